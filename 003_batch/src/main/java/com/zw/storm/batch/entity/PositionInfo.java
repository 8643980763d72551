package com.zw.storm.batch.entity;

import com.norletor.annotation.CsvColumn;

import lombok.Data;

/**
 * 原始数据
 */
@Data
public class PositionInfo {

	/** 1.ID */
	@CsvColumn(name="ID", orderKey="A")
	private String id;
	/** 车辆ID */
	@CsvColumn(name="VEHICLE_ID", orderKey="AB")
	private String vehicleId;
	/** 终端号 */
	@CsvColumn(name="DEVICE_NUMBER", orderKey="AC")
	private String deviceNumber;
	/** SIM卡号 */
	@CsvColumn(name="SIM_CARD", orderKey="AD")
	private String simCard; 
	/** 分配名称 */
	@CsvColumn(name="ASSIGNMENT_NAME", orderKey="AE")
	private String assignmentName = null; 
	/** 数据时间 */
	@CsvColumn(name="VTIME", orderKey="AF")
	private Long vtime; 
	/** 报警状态  */
	@CsvColumn(name="ALARM", orderKey="AG")
	private String alarm; 	
	/** 车辆状态  */
	@CsvColumn(name="STATUS", orderKey="AH")
	private String status;
	/** 经度  */
	@CsvColumn(name="LONGTITUDE", orderKey="AI")
	private String longtitude;
	/** 纬度  */
	@CsvColumn(name="LATITUDE", orderKey="AJ")
	private String latitude;
	/** 高度  */
	@CsvColumn(name="HEIGHT", orderKey="AL")
	private String height;
	/** 速度  */
	@CsvColumn(name="SPEED", orderKey="AN")
	private String speed;
	/** 方向  */
	@CsvColumn(name="ANGLE", orderKey="AO")
	private String angle;
	/** 温度  */
	@CsvColumn(name="TEMPERTURE", orderKey="AP")
	private String temperture;
	/** 备用  */
	@CsvColumn(name="RESERVE", orderKey="AQ")
	private String reserve;
	/** GPS里程  */
	@CsvColumn(name="GPS_MILE", orderKey="AR")
	private String gpsMile;
	/** 设备id1  */
	@CsvColumn(name="DEVICE_ID_ONE", orderKey="AS")
	private String  deviceIdOne;
	/** 设备id2  */
	@CsvColumn(name="DEVICE_ID_TWO", orderKey="AT")
	private String  deviceIdTwo;
	/** 消息长度1  */
	@CsvColumn(name="MESSAGE_LENGTH_ONE", orderKey="AU")
	private String  messageLengthOne;
	/** 消息长度2  */
	@CsvColumn(name="MESSAGE_LENGTH_TWO", orderKey="AV")
	private String  messageLengthTwo;
	/** 累计油耗1  */
	@CsvColumn(name="TOTAL_OILWEAR_ONE", orderKey="AW")
	private String  totalOilwearOne;
	/** 累计油耗2  */
	@CsvColumn(name="TOTAL_OILWEAR_TWO", orderKey="AX")
	private String  totalOilwearTwo;
	/** 油箱温度1  */
	@CsvColumn(name="OILTANK_TEMPERATURE_ONE", orderKey="AY")
	private String  oiltankTemperatureOne;
	/** 油箱温度2 */
	@CsvColumn(name="OILTANK_TEMPERATURE_TWO", orderKey="AZ")
	private String  oiltankTemperatureTwo;
	/** 瞬时油耗1  */
	@CsvColumn(name="TRANSIENT_OILWEAR_ONE", orderKey="BA")
	private String  transientOilwearOne;
	/** 瞬时油耗2  */
	@CsvColumn(name="TRANSIENT_OILWEAR_TWO", orderKey="BB")
	private String  transientOilwearTwo;
	/** 传感器累计时间1  */
	@CsvColumn(name="TOTAL_TIME_ONE", orderKey="BC")
	private String  totalTimeOne;
	/** 传感器累计时间2  */
	@CsvColumn(name="TOTAL_TIME_TWO", orderKey="BD")
	private String  totalTimeTwo;
	/** 车牌号  */
	@CsvColumn(name="PLATE_NUMBER", orderKey="BE")
	private String  plateNumber;
	/** 车型  */
	@CsvColumn(name="VEHICLE_TYPE", orderKey="BF")
	private String  vehicleType;
	/** 燃料类型  */
	@CsvColumn(name="FUEL_TYPE", orderKey="BG")
	private String  fuelType;
	/** 空调状态  */
	@CsvColumn(name="AIR_CONDITION_STATUS", orderKey="BH")
	private String  airConditionStatus;
	/** 有效卫星数  */
	@CsvColumn(name="SATELLITE_NUMBER", orderKey="BI")
	private String  satelliteNumber;
	/** 油箱传感器ID ONE */
	@CsvColumn(name="OIL_TANK_ID_ONE", orderKey="BJ")
	private String  oilTankIdOne;
	/** 油箱传感器ID TWO */
	@CsvColumn(name="OIL_TANK_ID_TWO", orderKey="BK")
	private String  oilTankIdTwo;
	/** 油箱传感器obd消息长度 ONE */
	@CsvColumn(name="OIL_TANK_MSG_LENGTH_ONE", orderKey="BL")
	private String  oilTankMsgLengthOne;
	/** 油箱传感器obd消息长度 TWO */
	@CsvColumn(name="OIL_TANK_MSG_LENGTH_TWO", orderKey="BM")
	private String  oilTankMsgLengthTwo;
	/** 燃料温度1  */
	@CsvColumn(name="FUEL_TEM_ONE", orderKey="BN")
	private String  fuelTemOne;
	/** 燃料温度2  */
	@CsvColumn(name="FUEL_TEM_TWO", orderKey="BO")
	private String  fuelTemTwo;
	/** 环境温度1  */
	@CsvColumn(name="ENVIRONMENT_TEM_ONE", orderKey="BP")
	private String  environmentTemOne;
	/** 环境温度2  */
	@CsvColumn(name="ENVIRONMENT_TEM_TWO", orderKey="BQ")
	private String  environmentTemTwo;
	/** 计量燃料量1  */
	@CsvColumn(name="FUEL_AMOUNT_ONE", orderKey="BR")
	private String  fuelAmountOne;
	/** 计量燃料量2  */
	@CsvColumn(name="FUEL_AMOUNT_TWO", orderKey="BS")
	private String  fuelAmountTwo;
	/** 燃料泄漏状态1  */
	@CsvColumn(name="FUEL_SPILL_ONE", orderKey="BT")
	private String  fuelSpillOne;
	/** 燃料泄漏状态2  */
	@CsvColumn(name="FUEL_SPILL_TWO", orderKey="BU")
	private String  fuelSpillTwo;
	/** 油箱状态1  */
	@CsvColumn(name="OIL_TANK_ONE", orderKey="BV")
	private String  oilTankOne;
	/** 油箱状态2  */
	@CsvColumn(name="OIL_TANK_TWO", orderKey="BW")
	private String  oilTankTwo;
	/** A/D输入电压1  */
	@CsvColumn(name="AD_HEIGHT_ONE", orderKey="BX")
	private String  adHeightOne;
	/** 油高1  */
	@CsvColumn(name="OIL_HEIGHT_ONE", orderKey="BY")
	private String  oilHeightOne;
	/** A/D输入电压2  */
	@CsvColumn(name="AD_HEIGHT_TWO", orderKey="BZ")
	private String  adHeightTwo;
	/** 油高2  */
	@CsvColumn(name="OIL_HEIGHT_TWO", orderKey="CA")
	private String  oilHeightTwo;
	/** 记录仪速度  */
	@CsvColumn(name="RECORDER_SPEED", orderKey="AM")
	private String  recorderSpeed;
	/** 地址  */
	@CsvColumn(name="ADDRESS", orderKey="AK")
	private String  address;
	/** 绞盘累计旋转圈时间  */
	@CsvColumn(name="WINCH_ROTATE_TIME", orderKey="CI")
	private String  winchRotateTime;
	/** 绞盘计数器  */
	@CsvColumn(name="WINCH_COUNTER", orderKey="CH")
	private String  winchCounter;
	/** 绞盘累计工作时间  */
	@CsvColumn(name="WINCH_TIME", orderKey="CG")
	private String  winchTime;
	/** 绞盘转速  */
	@CsvColumn(name="WINCH_SPEED", orderKey="CF")
	private String  winchSpeed;
	/** 绞盘方向  */
	@CsvColumn(name="WINCH_ORIENTATION", orderKey="CE")
	private String  winchOrientation;
	/** 绞盘状态  */
	@CsvColumn(name="WINCH_STATUS", orderKey="CD")
	private String  winchStatus;
	/** 小计里程  */
	@CsvColumn(name="MILEAGE_TOTAL", orderKey="CC")
	private String  mileageTotal;
	/** 小计速度  */
	@CsvColumn(name="MILEAGE_SPEED", orderKey="CB")
	private String  mileageSpeed;
	/** 超温报警温度1  */
	@CsvColumn(name="TEMP_VALUE_ONE", orderKey="CJ")
	private String  tempValueOne;
	/** 超温报警时间1  */
	@CsvColumn(name="TEMP_TIME_ONE", orderKey="CK")
	private String  tempTimeOne;
	/** 超温报警高低温1  */
	@CsvColumn(name="TEMP_HIGH_LOW_ONE", orderKey="CL")
	private String  tempHighLowOne;
	/** 超温报警温度2  */
	@CsvColumn(name="TEMP_VALUE_TWO", orderKey="CM")
	private String  tempValueTwo;
	/** 超温报警时间2  */
	@CsvColumn(name="TEMP_TIME_TWO", orderKey="CN")
	private String  tempTimeTwo;
	/** 超温报警高低温2  */
	@CsvColumn(name="TEMP_HIGH_LOW_TWO", orderKey="CO")
	private String  tempHighLowTwo;
	/** 超温报警温度3  */
	@CsvColumn(name="TEMP_VALUE_THREE", orderKey="CP")
	private String  tempValueThree;
	/** 超温报警时间3  */
	@CsvColumn(name="TEMP_TIME_THREE", orderKey="CQ")
	private String  tempTimeThree;
	/** 超温报警高低温3  */
	@CsvColumn(name="TEMP_HIGH_LOW_THREE", orderKey="CR")
	private String  tempHighLowThree;
	/** 超温报警温度4  */
	@CsvColumn(name="TEMP_VALUE_FOUR", orderKey="CS")
	private String  tempValueFour;
	/** 超温报警时间4  */
	@CsvColumn(name="TEMP_TIME_FOUR", orderKey="CT")
	private String  tempTimeFour;
	/** 超温报警高低温4  */
	@CsvColumn(name="TEMP_HIGH_LOW_FOUR", orderKey="CU")
	private String  tempHighLowFour;
	/** 超温报警温度5  */
	@CsvColumn(name="TEMP_VALUE_FIVE", orderKey="CV")
	private String  tempValueFive;
	/** 超温报警时间5  */
	@CsvColumn(name="TEMP_TIME_FIVE", orderKey="CW")
	private String  tempTimeFive;
	/** 超温报警高低温5  */
	@CsvColumn(name="TEMP_HIGH_LOW_FIVE", orderKey="CX")
	private String  tempHighLowFive;
	/** 超湿报警湿度1  */
	@CsvColumn(name="WETNESS_VALUE_ONE", orderKey="CY")
	private String  wetnessValueOne;
	/** 超湿报警时间1  */
	@CsvColumn(name="WETNESS_TIME_ONE", orderKey="CZ")
	private String  wetnessTimeOne;
	/** 超湿报警高低湿1  */
	@CsvColumn(name="WETNESS_HIGH_LOW_ONE", orderKey="DA")
	private String  wetnessHighLowOne;
	/** 湿度报警湿度2  */
	@CsvColumn(name="WETNESS_VALUE_TWO", orderKey="DB")
	private String  wetnessValueTwo ;
	/** 湿度报警时间2 */
	@CsvColumn(name="WETNESS_TIME_TWO", orderKey="DC")
	private String  wetnessTimeTwo;
	/** 湿度报警高低湿度2  */
	@CsvColumn(name="WETNESS_HIGH_LOW_TWO", orderKey="DD")
	private String  wetnessHighLowTwo;
	/** 湿度报警湿度3  */
	@CsvColumn(name="WETNESS_VALUE_THREE", orderKey="DE")
	private String  wetnessValueThree;
	/** 湿度报警时间3 */
	@CsvColumn(name="WETNESS_TIME_THREE", orderKey="DF")
	private String  wetnessTimeThree;
	/** 湿度报警高低湿度3  */
	@CsvColumn(name="WETNESS_HIGH_LOW_THREE", orderKey="DG")
	private String  wetnessHighLowThree;
	/** 湿度报警湿度4  */
	@CsvColumn(name="WETNESS_VALUE_FOUR", orderKey="DH")
	private String  wetnessValueFour ;
	/** 湿度报警时间4 */
	@CsvColumn(name="WETNESS_TIME_FOUR", orderKey="DI")
	private String  wetnessTimeFour;
	/** 湿度报警高低湿度4  */
	@CsvColumn(name="WETNESS_HIGH_LOW_FOUR", orderKey="DJ")
	private String  wetnessHighLowFour;
	/** 上传时间  */
	@CsvColumn(name="UPLOAD_TIME", orderKey="DK")
	private String  uploadTime;
	/** 电池电量  */
	@CsvColumn(name="BATTERY_ELECTRICITY", orderKey="DL")
	private String  batteryElectricity;
	/** 蓄电池电压  */
	@CsvColumn(name="BATTERY_VOLTAGE", orderKey="DM")
	private String  batteryVoltage;
	/** 信号强度  */
	@CsvColumn(name="SIGNAL_STRENGTH", orderKey="DN")
	private String  signalStrength;
	/** 终端软件版本  */
	@CsvColumn(name="TERMINAL_VERSION", orderKey="DO")
	private String  terminalVersion;
	/** 定位类型  */
	@CsvColumn(name="LOCATION_TYPE", orderKey="DP")
	private String  locationType;
	/** 异常状态  */
	@CsvColumn(name="ABNORMITY_STATUS", orderKey="DQ")
	private String  abnormityStatus;
	/** 异常类型  */
	@CsvColumn(name="ABNORMITY_TYPE", orderKey="DR")
	private String  abnormityType;
	/** 异常等级  */
	@CsvColumn(name="ABNORMITY_LEVEL", orderKey="DS")
	private String  abnormityLevel;
	/** 异常疲劳时间  */
	@CsvColumn(name="ABNORMITY_FATIGUE_TIME", orderKey="DT")
	private String  abnormityFatigueTime;
	/** 异常多媒体总数  */
	@CsvColumn(name="ABNORMITY_MEDIA_TOTAL", orderKey="DU")
	private String  abnormityMediaTotal;
	/** 异常多媒体信息  */
	@CsvColumn(name="ABNORMITY_MEDIA_INFO", orderKey="DV")
	private String  abnormityMediaInfo;
	/** 驾驶员状态  */
	@CsvColumn(name="DRIVER_STATUS", orderKey="DW")
	private String  driverStatus;
	/** 驾驶员状态类型  */
	@CsvColumn(name="DRIVER_TYPE", orderKey="DX")
	private String  driverType;
	/** 驾驶员状态等级 */
	@CsvColumn(name="DRIVER_LEVEL", orderKey="DY")
	private String  driverLevel;
	/** 驾驶员状态多媒体总数  */
	@CsvColumn(name="DRIVER_MEDIA_TOTAL", orderKey="DZ")
	private String  driverMediaTotal;
	/** 驾驶员状态保留值  */
	@CsvColumn(name="DRIVER_RESERVE_VALUE", orderKey="EA")
	private String  driverReserveValue;
	/** 驾驶员状态多媒体信息  */
	@CsvColumn(name="DRIVER_MEDIA_INFO", orderKey="EB")
	private String  driverMediaInfo;
	/** 空气压缩机状态  */
	@CsvColumn(name="AIR_COMP_STATUS", orderKey="EC")
	private String  airCompStatus;
	/** 原始经度  */
	@CsvColumn(name="ORIGINAL_LONGTITUDE", orderKey="ED")
	private String  originalLongtitude;
	/** 原始纬度  */
	@CsvColumn(name="ORIGINAL_LATITUDE", orderKey="EE")
	private String  originalLatitude;
	/** 道路标识类型  */
	@CsvColumn(name="ROAD_MARKINGS_TYPE", orderKey="EF")
	private String  roadMarkingsType;
	/** 道路标识数据  */
	@CsvColumn(name="ROAD_MARKINGS_DATA", orderKey="EG")
	private String  roadMarkingsData;
	/** 限制速度  */
	@CsvColumn(name="LIMITING_VELOCITY", orderKey="EH")
	private String  limitingVelocity;
	/** IO输入1  */
	@CsvColumn(name="IO_ONE", orderKey="EI")
	private String  ioOne;
	/** IO输入2  */
	@CsvColumn(name="IO_TWO", orderKey="EJ")
	private String  ioTwo;
	/** IO输入3  */
	@CsvColumn(name="IO_THREE", orderKey="EK")
	private String  ioThree;
	/** IO输入4  */
	@CsvColumn(name="IO_FOUR", orderKey="EL")
	private String  ioFour;
	/** 信号状态  */
	@CsvColumn(name="SIGNAL_STATE", orderKey="EM")
	private String  signalState;
	/** 钻机作业检测方式1  */
	@CsvColumn(name="WORK_INSPECTION_METHOD_ONE", orderKey="EN")
	private String  workInspectionMethodOne;
	/** 钻机高度1  */
	@CsvColumn(name="WORKING_POSITION_ONE", orderKey="EO")
	private String  workingPositionOne;
	/** 钻机连续作业时长1  */
	@CsvColumn(name="CONTINUE_TIME_ONE", orderKey="EP")
	private String  continueTimeOne;
	/** 钻机钻孔检测仪数据1  */
	@CsvColumn(name="CHECK_DATA_ONE", orderKey="EQ")
	private String  checkDataOne;
	/** 钻机小计工作时间1  */
	@CsvColumn(name="WORK_TOTAL_ONE", orderKey="ER")
	private String  workTotalOne;
	/** 钻机小计待机时间1  */
	@CsvColumn(name="STANDBY_TOTAL_ONE", orderKey="ES")
	private String  standbyTotalOne;
	/** 钻机小计停机时间1  */
	@CsvColumn(name="HALT_TOTAL_ONE", orderKey="ET")
	private String  haltTotalOne;
	/** 钻机钻孔重要数据1  */
	@CsvColumn(name="IMPORTANT_DATA_ONE", orderKey="EU")
	private String  importantDataOne;
	/** 钻机作业检测方式2  */
	@CsvColumn(name="WORK_INSPECTION_METHOD_TWO", orderKey="EV")
	private String  workInspectionMethodTwo;
	/** 钻机高度2  */
	@CsvColumn(name="WORKING_POSITION_TWO", orderKey="EW")
	private String  workingPositionTwo;
	/** 钻机连续作业时长2  */
	@CsvColumn(name="CONTINUE_TIME_TWO", orderKey="EX")
	private String  continueTimeTwo;
	/** 钻机钻孔检测仪数据2  */
	@CsvColumn(name="CHECK_DATA_TWO", orderKey="EY")
	private String  checkDataTwo;
	/** 钻机小计工作时间2  */
	@CsvColumn(name="WORK_TOTAL_TWO", orderKey="EZ")
	private String  workTotalTwo;
	/** 钻机小计待机时间2  */
	@CsvColumn(name="STANDBY_TOTAL_TWO", orderKey="FA")
	private String  standbyTotalTwo;
	/** 钻机小计停机时间2  */
	@CsvColumn(name="HALT_TOTAL_TWO", orderKey="FB")
	private String  haltTotalTwo;
	/** 钻机钻孔重要数据2  */
	@CsvColumn(name="IMPORTANT_DATA_TWO", orderKey="FC")
	private String  importantDataTwo;
	
}
