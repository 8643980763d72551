package com.zw.storm.batch.entity;

import java.util.UUID;

import lombok.Data;

/**
 *
 * 综合统计信息实体
 *
 */
@Data
public class IntegratedStatisticsInfo {
    /**
     * Each new instance gets a fresh random UUID string as its key, so two objects built for the
     * same vehicle never share an id.
     */
    private String id=UUID.randomUUID().toString();//主键
    private String vehicleId="";//唯一标识——取车辆id
    private String plateNumber="";//车牌号
    private Double gpsMile;//gps总里程(公里)
    private Integer travelTime;//行车时间（分钟）
    private Integer downTime;//停止时间（分钟）
    private Integer overSpeedTimes;//超速次数
    private Integer travelTimes;//行车次数
    private Integer alarmTimes;//报警总量
    private Double nightTravelMile;//夜间行驶里程（公里）
    private Long dayTime;//时间轴

}
