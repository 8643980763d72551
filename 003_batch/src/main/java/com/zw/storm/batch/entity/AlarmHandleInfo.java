/*
 * Holds one alarm-handling record as a flat bean whose fields are all mapped to named CSV columns
 * through CsvColumn annotations, each with an orderKey string. The orderKey values, compared as
 * plain strings, sort with "A" first, then "AB" through "AZ", then "BA" through "BJ". Because of
 * that, vehicleId's key "BA" falls after swiftNumber's "AZ" even though vehicleId is the second
 * field declared. Only alarmStartTime is typed Long. Every other field is a String, including
 * alarmEndTime and handleTime, so any conversion of those values is left to whatever reads or
 * writes the bean.
 */
package com.zw.storm.batch.entity;

import com.norletor.annotation.CsvColumn;
import lombok.Data;

@Data
public class AlarmHandleInfo {
    /**主键ID**/
    @CsvColumn(name="ID",orderKey="A")
    private String id;
    /**车辆ID   VEHICLE_ID**/
    @CsvColumn(name="VEHICLE_ID",orderKey="BA")
    private String vehicleId;  //车辆ID   VEHICLE_ID
    /**报警开始时间**/
    @CsvColumn(name="ALARM_START_TIME",orderKey="AF")
    private Long alarmStartTime;  //报警开始时间
    /**报警类型**/
    @CsvColumn(name="ALARM_TYPE",orderKey="AE")
    private String alarmType;  //报警类型
    /** 车牌号 PLATE_NUMBER **/
    @CsvColumn(name="PLATE_NUMBER",orderKey="AB")
    private String plateNumber;
    /**所属运力 ASSIGNMENT_NAME**/
    @CsvColumn(name="ASSIGNMENT_NAME",orderKey="AC")
    private String assignmentName;
    /**从业人员名称**/
    @CsvColumn(name="professionalsName",orderKey="AD")
    private String professionalsName;
    /**报警结束时间**/
    @CsvColumn(name="ALARM_END_TIME",orderKey="AG")
    private String alarmEndTime;  //报警结束时间
    /**报警开始位置 ALARM_START_LOCATION**/
    @CsvColumn(name="ALARM_START_LOCATION",orderKey="AH")
    private String alarmStartLocation;
    /**报警结束位置 ALARM_END_LOCATION **/
    @CsvColumn(name="ALARM_END_LOCATION",orderKey="AI")
    private String alarmEndLocation;
    /**报警来源**/
    @CsvColumn(name="ALARM_SOURCE",orderKey="AJ")
    private String alarmSource;  //报警来源
    /**速度**/
    @CsvColumn(name="SPEED",orderKey="AK")
    private String speed;  //速度
    /**角度**/
    @CsvColumn(name="ANGLE",orderKey="AL")
    private String angle;  //角度

    /**定位ID**/
    @CsvColumn(name="POSITIONAL_ID",orderKey="AM")
    private String positionalId;  //POSITIONAL_ID
    /**人员ID**/
    @CsvColumn(name="PERSON_ID",orderKey="AN")
    private String personId;  //PERSON_ID
    /**人员名称**/
    @CsvColumn(name="PERSON_NAME",orderKey="AO")
    private String personName;  //PERSON_NAME
    /** 处理时间**/
    @CsvColumn(name="HANDLE_TIME",orderKey="AP")
    private String handleTime;
    /** 状态**/
    @CsvColumn(name="STATUS",orderKey="AQ")
    private String status;
    /**处理类型**/
    @CsvColumn(name="HANDLE_TYPE",orderKey="AR")
    private String handleType;
    /**描述**/
    @CsvColumn(name="DESCRIPTION",orderKey="AS")
    private String description;
    /**高度**/
    @CsvColumn(name="HEIGHT",orderKey="AT")
    private String height;

    /**记录仪速度 RECORDER_SPEED**/
    @CsvColumn(name="RECORDER_SPEED",orderKey="AU")
    private String recorderSpeed;
    /** 围栏类型 FENCE_TYPE**/
    @CsvColumn(name="FENCE_TYPE",orderKey="AV")
    private String fenceType;
    /**围栏名称 FENCE_NAME**/
    @CsvColumn(name="FENCE_NAME",orderKey="AW")
    private String fenceName;
    /**监听类型 MONITOR_TYPE**/
    @CsvColumn(name="MONITOR_TYPE",orderKey="AX")
    private String monitorType;
    /**协议类型 PROTOCOL_TYPE**/
    @CsvColumn(name="PROTOCOL_TYPE",orderKey="AY")
    private String protocolType;
    /**流水号 SWIFT_NUMBER **/
    @CsvColumn(name="SWIFT_NUMBER",orderKey="AZ")
    private String  swiftNumber;
    /**推送类型 PUSH_TYPE**/
    @CsvColumn(name="PUSH_TYPE",orderKey="BB")
    private String pushType;
    /**计算标准 CAL_STANDARD**/
    @CsvColumn(name="CAL_STANDARD",orderKey="BC")
    private String calStandard;
    /**超速行驶类型 SPEED_TYPE**/
    @CsvColumn(name="SPEED_TYPE",orderKey="BD")
    private String speedType;
    /**严重程度 SEVERITY**/
    @CsvColumn(name="SEVERITY",orderKey="BE")
    private String severity;
    /**限速速度 SPEED_LIMIT**/
    @CsvColumn(name="SPEED_LIMIT",orderKey="BF")
    private String speedLimit;
    /**超速时间 SPEED_TIME**/
    @CsvColumn(name="SPEED_TIME",orderKey="BG")
    private String speedTime;
    /**最大速度 MAX_SPEED**/
    @CsvColumn(name="MAX_SPEED",orderKey="BH")
    private String maxSpeed;
    /**组ID GROUP_ID**/
    @CsvColumn(name="GROUP_ID",orderKey="BI")
    private String groupId;
    /**备注 REMARK**/
    @CsvColumn(name="REMARK",orderKey="BJ")
    private String remark;



}
