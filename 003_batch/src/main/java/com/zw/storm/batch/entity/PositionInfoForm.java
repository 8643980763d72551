package com.zw.storm.batch.entity;

import java.io.Serializable;
import java.math.BigInteger;

import lombok.Data;

/**
 * 单个车辆单日的里程、行驶、驻车与超速统计中间结果
 */
@Data
public class PositionInfoForm implements Serializable {
    private static final long serialVersionUID = 1L;
    private String vehicleId;//车辆id
    private String plateNumber;//车牌号
    private BigInteger dayTime;//当日零点时间戳
    private String startTime;//当日最早上报时间
    private String endTime;//当日最晚上报时间
    private String startMileage;//起始里程
    private String endMileage;//结束里程
    private double gpsMile;//里程
    private String travelTime_start = "";//行驶开始时间
    private String travelTime_end = "";//行驶结束时间
    private String downTime_start = "";//驻车开始时间
    private String downTime_end = "";//驻车结束时间
    private Double travelTime;//行驶时长（秒）
    private Double downTime;//驻车时长（秒）
    private Integer travelTimes;//行驶次数
    private Integer overSpeedTimes;//超速次数
    private Integer alarmTimes;//报警次数
    private String overSpeedAlarmStatus = "0";//当前超速状态
    private Double nightTravelMile;//夜间行驶里程
}
