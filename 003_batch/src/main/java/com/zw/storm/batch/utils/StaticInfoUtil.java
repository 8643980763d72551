/*
 * Shared constants for the batch jobs: a push flag for alarm monitoring data, the two push types,
 * a Redis database index, the codes under which some alarm kinds are stored, record field key
 * names, and the HBase ZooKeeper configuration property names.
 */
package com.zw.storm.batch.utils;

/**
 * 静态信息打包类
 * 
 */

public class StaticInfoUtil {
  /**
   * 报警监控数据推送标志
   */
  public static final int ALARM_DATA = 0xC10;
  /**
   * 监控推送类型：
   */
  public final static int PART_PUSH = 1;
  /**
   * PART_PUSH and ALL_PUSH are the two values of the monitoring push type.
   */
  public final static int ALL_PUSH = 2;
  
  /**
   * 两个数据库的 KEY
   */
  public final static int REDIS_TWO_DATABASE = 2;

  /**
   * 车辆路面标志
   */
  public final static String PLATFORM_SPEED_ALARM = "76"; // 平台限速报警标志，入库为76
  /**
   * The alarm codes are kept as strings, matching the stored form noted beside each one.
   */
  public final static String SENSOR_SPEED_ALARM = "67"; // 车载超速报警标志，入库为67
  public final static String ASO_BATTERY_ALARM = "113"; // aso低电压预警 入库为113
  public final static String F3_BATTERY_ALARM = "108"; // f3低电压预警 入库为108
  
  /**
   * Each field key constant holds a string equal to its own name, so it can be used directly as a
   * map or column key.
   */
  public final static String WARN_TIME_BEGIN = "WARN_TIME_BEGIN";
  public final static String WARN_TIME_END = "WARN_TIME_END";
  public final static String DRIVER_ID_NUMBER = "DRIVER_ID_NUMBER"; // 从业人员身份证号
  public final static String TOP_SPEED = "TOP_SPEED";
  public final static String BEGIN_LONGTITUDE = "BEGIN_LONGTITUDE";
  public final static String BEGIN_LATITUDE = "BEGIN_LATITUDE";
  public final static String END_LONGTITUDE = "END_LONGTITUDE";
  public final static String END_LATITUDE = "END_LATITUDE";
  public final static String OVERSPEED_RATE = "OVERSPEED_RATE";
  public final static String SPEED_LIMIT = "SPEED_LIMIT";
  public final static String SPEED = "SPEED";
  public final static String LINE_CARD_NUMBER="LINE_CARD_NUMBER";
  public final static String ABNORMAL_TYPE="ABNORMAL_TYPE";
  public final static String ALLOW_NUMBER="ALLOW_NUMBER";
  public final static String ACTUAL_NUMBER="ACTUAL_NUMBER";
  public final static String VIDEO_FILENAME="VIDEO_FILENAME";
  public final static String LONGTITUDE="LONGTITUDE";
  public final static String LATITUDE="LATITUDE";
  /**
   * Key under which the HBase configuration is looked up.
   */
  public static final String CONFIG_KEY_HBASE = "HB_CONFIG";

  /**
   * These are the standard HBase client property names for the ZooKeeper client port, quorum hosts
   * and parent znode path.
   */
  public static String PROP_CLIENT_PORT = "hbase.zookeeper.property.clientPort";
  public static String PROP_HBASE_HOST = "hbase.zookeeper.quorum";
  public static String PROP_HBASE_PATH = "zookeeper.znode.parent";
}
