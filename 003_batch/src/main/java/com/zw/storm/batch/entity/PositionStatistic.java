/*
 * Records how often a vehicle visited an address and its northernmost, southernmost, easternmost
 * and westernmost points as longitude/latitude strings; Lombok @Data generates accessors.
 */
package com.zw.storm.batch.entity;

import lombok.Data;

@Data
public class PositionStatistic {
    private String vehicleId="";//车辆Id
    private String address="";//地址
    private Integer addrCount=0;//访问次数
    /**
     * Each direction's pair belongs to one point.
     */
    private String longtitudeNorth="";//经度（北边，最大纬度）
    private String latitudeNorth="";//纬度（北边，最大纬度）
    private String longtitudeSouth="";//经度（南边，最小纬度）
    private String latitudeSouth="";//纬度（南边，最小纬度）
    private String longtitudeEast="";//经度（东边，最大经度）
    private String latitudeEast="";//纬度（东边，最大经度）
    private String longtitudeWest="";//经度（西边，最小经度）
    private String latitudeWest="";//纬度（西边，最小经度）


}
