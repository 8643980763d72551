package com.zw.storm.batch.entity;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * 定位信息实体
 *
 */
@Data
public class PositionalInfo implements Serializable{//定位信息数据

    /**
     * Fixed version id keeps serialized instances compatible while the field set stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;//主键
    /**
     * Byte form of the vehicle id, kept beside the string vehicleId for use as an HBase row key.
     */
    private byte[] vehicleIdHbase;//用于HBASE存储主键的车辆id
    private String vehicleId;//车辆id
    private long vtime;//上报时间
    private String alarm;//报警类型
    private String status;//位置状态
    private String longtitude;//经度
    private String latitude;//纬度
    private String speed;//车速
    private String reserve;//保留
    private String gpsMile;//GPS里程
    private String plateNumber;//车牌号

}
