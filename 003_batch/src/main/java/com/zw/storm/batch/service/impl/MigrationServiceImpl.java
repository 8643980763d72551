/*
 * Copies vehicle position rows and alarm handling rows from two backup HBase tables into new
 * tables with a new rowkey layout. For each scanned row, the cells are decoded by column name into
 * typed text (INTEGER, DOUBLE, BIGINT or UTF-8), joined into a single-quoted JSON string and
 * parsed with fastjson. The parsed values are then re-encoded into a PutCustom keyed by vehicle
 * UUID plus time. Finished Puts wait in static lists that are written either when they reach
 * batchSize or by a timer task every 10 seconds, and both paths lock the service instance; a
 * static counter totals the rows written by both migrations and is printed after each write.
 */
package com.zw.storm.batch.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.entity.PositionInfo;
import com.zw.storm.batch.service.MigrationService;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.PutCustom;
import com.zw.storm.batch.utils.UuidUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.Utils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. The queued rows and the running count live in static fields, and only
 * batchSize is injected, so every instance shares one set of buffers.
 */
@Service
public class MigrationServiceImpl implements MigrationService {

	/**
	 * Positional column names whose source cells hold INTEGER encoding. getResultData checks this
	 * array before DOUBLE_COLUMN and BIGINT_COLUMN, so a name listed in more than one array is
	 * decoded with the first match. Adding a name here changes only how it is read; query2Column
	 * or query3Column decides how it is written, so both places must agree.
	 */
	private static final String[] INT_COLUMN = { "SIGNAL_STATE", "WINCH_STATUS",
			"WINCH_ORIENTATION", "WINCH_SPEED", "WINCH_TIME", "WINCH_COUNTER",
			"WINCH_ROTATE_TIME", "TEMP_VALUE_ONE", "TEMP_TIME_ONE",
			"TEMP_HIGH_LOW_ONE", "TEMP_VALUE_TWO", "TEMP_TIME_TWO",
			"TEMP_HIGH_LOW_TWO", "TEMP_VALUE_THREE", "TEMP_TIME_THREE",
			"TEMP_HIGH_LOW_THREE", "TEMP_VALUE_FOUR", "TEMP_TIME_FOUR",
			"TEMP_HIGH_LOW_FOUR", "TEMP_VALUE_FIVE", "TEMP_TIME_FIVE",
			"TEMP_HIGH_LOW_FIVE", "WETNESS_VALUE_ONE", "WETNESS_TIME_ONE",
			"WETNESS_HIGH_LOW_ONE", "WETNESS_VALUE_TWO", "WETNESS_TIME_TWO",
			"WETNESS_HIGH_LOW_TWO", "WETNESS_VALUE_THREE",
			"WETNESS_TIME_THREE", "WETNESS_HIGH_LOW_THREE",
			"WETNESS_VALUE_FOUR", "WETNESS_TIME_FOUR",
			"WETNESS_HIGH_LOW_FOUR", "BATTERY_ELECTRICITY",
			"BATTERY_VOLTAGE", "LOCATION_TYPE", "ABNORMITY_STATUS",
			"ABNORMITY_TYPE", "ABNORMITY_LEVEL", "ABNORMITY_FATIGUE_TIME",
			"ABNORMITY_MEDIA_TOTAL", "DRIVER_STATUS", "DRIVER_TYPE",
			"DRIVER_LEVEL", "DRIVER_MEDIA_TOTAL", "DRIVER_RESERVE_VALUE",
			"AIR_COMP_STATUS", "ROAD_MARKINGS_TYPE", "ROAD_MARKINGS_DATA",
			"LIMITING_VELOCITY", "IO_ONE", "IO_TWO", "IO_THREE", "IO_FOUR",
			"WORK_INSPECTION_METHOD_ONE", "WORKING_POSITION_ONE",
			"IMPORTANT_DATA_ONE", "WORK_INSPECTION_METHOD_TWO",
			"WORKING_POSITION_TWO", "IMPORTANT_DATA_TWO", "SIGNAL_STRENGTH" };

	/**
	 * Positional columns decoded as BIGINT when read. The write side in query3Column encodes the
	 * same names as BIGINT.
	 */
	private static final String[] BIGINT_COLUMN = { "SIGNAL_STATE",
			"CONTINUE_TIME_ONE", "WORK_TOTAL_ONE", "STANDBY_TOTAL_ONE",
			"HALT_TOTAL_ONE", "CONTINUE_TIME_TWO", "WORK_TOTAL_TWO",
			"STANDBY_TOTAL_TWO", "HALT_TOTAL_TWO" };

	/**
	 * Positional columns decoded as DOUBLE. The decoded Double is printed into the JSON as text,
	 * so a cell holding 12.5 becomes '12.5' and is handed back to PhTypeUtil as a string on write.
	 */
	private static final String[] DOUBLE_COLUMN = { "CHECK_DATA_ONE",
			"CHECK_DATA_TWO", "MILEAGE_SPEED", "MILEAGE_TOTAL" };

	/**
	 * Alarm handling columns decoded as INTEGER by getAlarmHandleResultData. The JSONObject
	 * overloads of query1Column and query2Column encode the same names as INTEGER again.
	 */
	private static final String[] INT_COLUMN_ALARM_HANDLE = { "ALARM_SOURCE",
			"STATUS", "MONITOR_TYPE", "PROTOCOL_TYPE", "PUSH_TYPE",
			"CAL_STANDARD", "SPEED_TYPE", "SPEED_TIME" };

	/**
	 * Alarm columns decoded as BIGINT. On write, ALARM_END_TIME is multiplied by 1000 while
	 * HANDLE_TIME is passed through as read.
	 */
	private static final String[] BIGINT_COLUMN_ALARM_HANDLE = {
			"ALARM_END_TIME", "HANDLE_TIME" };

	/**
	 * Alarm columns decoded as DOUBLE and written back as DOUBLE.
	 */
	private static final String[] DOUBLE_COLUMN_ALARM_HANDLE = { "SPEED_LIMIT",
			"SEVERITY", "MAX_SPEED" };


	/**
	 * Pending Puts for HBaseStream.hTable. batchCommit fills it, and it is drained either there or
	 * by the timer task in migratePositional_350_360_to_362. Both touch it only while holding the
	 * instance lock, since LinkedList itself has no locking.
	 */
	private static List<Put> hlist = new LinkedList<Put>();
	/**
	 * Pending Puts for HBaseStream.hTable_a. alarmBatchCommit fills it, and the alarm timer task
	 * drains it under the same lock.
	 */
	private static List<Put> ahlist = new LinkedList<Put>();
	/**
	 * Running number of rows written, added to after each successful table put from either list.
	 * It is static and never reset, so a second migration in the same JVM keeps counting from the
	 * first one's total.
	 */
	private static Long ccount = 0L;

	/**
	 * Flush threshold read from the hbase.batch.size property. Both commit methods compare list
	 * sizes to it with ==, so it has to be at least 1 for the size-triggered flush ever to fire.
	 */
	@Value("${hbase.batch.size}")
	private Integer batchSize;

	/**
	 * Copies rows of POSITIONAL_BAK whose time falls between two millisecond values typed on
	 * standard input into the table behind HBaseStream.hTable. The scan is read on this thread
	 * while a background task flushes the pending list every 10 seconds, so rows reach the target
	 * both in full batches and in timed partial batches.
	 */
	@Override
	public void migratePositional_350_360_to_362(){
		// Declared outside the try so the finally block can close the scanner even when an
		// IOException ends the scan early.
		ResultScanner rs = null;
		try {
			// Reads the two bounds from standard input. The method blocks until both numbers are
			// typed.
			Scanner scanner = new Scanner(System.in);
			// Index 0 is the start and index 1 the end, in the order scanTableByTime receives
			// them.
			Long[] time = new Long[2];
			// The prompt asks for the start time in milliseconds.
			System.out.println("请输入开始时间" + "(毫秒)");
			// nextLong throws if the console input is not a whole number. That exception is not an
			// IOException, so it is not caught here and leaves the method.
			time[0] = scanner.nextLong();
			// The prompt asks for the end time in milliseconds.
			System.out.println("请输入结束时间" + "(毫秒)");
			time[1] = scanner.nextLong();
			// time is created as a two-element array just above, so the time-bounded scan is the
			// branch that runs.
			if (time != null) {
				// Time-bounded scan over the backup table. The two typed bounds are passed through
				// unchanged.
				rs = HBaseStream.scanTableByTime("POSITIONAL_BAK", time);
			} else {
				// Whole-table scan, reached only when time is null.
				rs = HBaseStream.scanTable("POSITIONAL_BAK");
			}
			// The empty Result only makes the first while test pass. rs.next() replaces it before
			// any use, and the loop ends when the scanner returns null at the end of the scan.
			Result rr = new Result();
			// The pool threads are daemons, so they do not keep the JVM alive on their own. The
			// pool is shut down once the scan and the last timed flush are done.
			ScheduledExecutorService executorService = new ScheduledThreadPoolExecutor(2,
					new BasicThreadFactory.Builder().namingPattern("schedule-pool").daemon(true).build());
			// Runs right away, then every 10 seconds. It writes whatever is in hlist, adds that
			// count to ccount and empties the list. It shares hlist and ccount with batchCommit on
			// the scanning thread, under the same lock.
			executorService.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					// Inside the anonymous Runnable, this would be a different object. The outer
					// instance is named here so the task shares the monitor that the synchronized
					// batchCommit uses; without it, a flush could run while batchCommit is adding
					// to or clearing hlist.
					synchronized (MigrationServiceImpl.this) {
						try {
							// The first run fires at once, while the scan is only starting, so it
							// usually writes an empty list.
							HBaseStream.hTable.put(hlist);
							// Only written rows are counted and cleared; after an IOException
							// they stay queued for the next run.
							ccount += hlist.size();
							// Prints the running total ("current migration total") after each
							// timed write.
							System.out.println("当前迁移总数:"+ccount);
							hlist.clear();
						} catch (IOException e) {
							// Catching the IOException keeps the task scheduled. An exception
							// escaping run() would suppress all later runs of a
							// scheduleAtFixedRate task.
							e.printStackTrace();
						}
					}

				}
			},0,10,TimeUnit.SECONDS);
			// When the scan result is null, the read loop, the one-minute wait and the shutdown
			// below are all skipped.
			if (rs != null) {
				// Holds the current row's key and is reassigned for each non-empty row.
				byte[] rowkey = null;
				// Ends once rs.next() returns null. Empty results are skipped without ending the
				// loop.
				while (rr != null) {
					// rs.next() returns the next row, or null once the scan is exhausted. Null
					// both skips the body and ends the loop.
					rr = rs.next();
					// Null marks the end. An empty Result carries no cells to copy and is passed
					// over.
					if (rr != null && !rr.isEmpty()) {
						rowkey = rr.getRow();
						// The source rowkey holds a 16-byte vehicle UUID at offsets 1..16. Byte 0
						// is not read. A 25-byte key gives id = bytes 1..16 and a time tail =
						// bytes 17..24.
						byte[] vidArr = Arrays.copyOfRange(rowkey, 1, 17);
						// batchCommit parses this UUID text back into the same 16 bytes when it
						// builds the new rowkey.
						String vid = UuidUtils.getUUIDFromBytes(vidArr).toString();
						// datas is built as a run of 'NAME':'value', pairs. Every pair ends with a
						// comma, which is cut off below before the closing brace.
						String datas = "";
						for (Cell cell : rr.listCells()) {
							// Each call appends one pair, or nothing, to datas.
							// UnsupportedEncodingException from it is an IOException, so it lands
							// in the outer catch and stops the whole scan.
							datas = getResultData(cell, datas);
						}
						// The JSON is built by string joining; text values come quoted and escaped
						// by fastjson. A row whose only cell is the skipped "_0" column has no
						// values to copy and is passed over.
						if (datas.isEmpty()) {
							continue;
						}
						// Example: a UUID string for vid, VTIME 1500000000000 and one cell SPEED
						// "60" give {'VEHICLE_ID':'<uuid>','VTIME':'1500000000000','SPEED':"60"}.
						// fastjson accepts the single quotes. The typed values are quoted too, so
						// every value reaches the setters as a string.
						String positionalInfoStr = "{'VEHICLE_ID':'" + vid
								+ "','VTIME':'"
								+ getVtime(rowkey)
								+ "',"
								+ datas.substring(0, datas.length() - 1) + "}";
						// parseObject gives a JSONObject keyed by column name. A column absent
						// from the row is simply missing from it, not an error.
						JSONObject jsonObject = JSON
								.parseObject(positionalInfoStr);
						// Every field is read as a string, or as a long for VTIME, and the typed
						// encoding is applied again when the Put is built. A key missing from the
						// row gives null from getString and 0 from getLongValue.
						PositionInfo positionInfo = new PositionInfo();
						// ID is taken from the source row's own ID column; it is not derived from
						// the key.
						positionInfo.setId(jsonObject.getString("ID"));
						positionInfo.setVehicleId(jsonObject
								.getString("VEHICLE_ID"));
						// getLongValue parses the quoted digit string built above back into a
						// long, the same value batchCommit puts into the new key.
						positionInfo.setVtime(jsonObject
								.getLongValue("VTIME"));
						positionInfo.setDeviceNumber(jsonObject
								.getString("DEVICE_NUMBER"));
						positionInfo.setSimCard(jsonObject
								.getString("SIM_CARD"));
						positionInfo.setAssignmentName(jsonObject
								.getString("ASSIGNMENT_NAME"));
						positionInfo.setAlarm(jsonObject.getString("ALARM"));
						positionInfo
								.setStatus(jsonObject.getString("STATUS"));
						positionInfo.setLongtitude(jsonObject
								.getString("LONGTITUDE"));
						positionInfo.setLatitude(jsonObject
								.getString("LATITUDE"));
						positionInfo
								.setHeight(jsonObject.getString("HEIGHT"));
						positionInfo.setRecorderSpeed(jsonObject
								.getString("RECORDER_SPEED"));
						positionInfo.setSpeed(jsonObject.getString("SPEED"));
						positionInfo.setAngle(jsonObject.getString("ANGLE"));
						positionInfo.setTemperture(jsonObject
								.getString("TEMPERTURE"));
						positionInfo.setReserve(jsonObject
								.getString("RESERVE"));
						positionInfo.setGpsMile(jsonObject
								.getString("GPS_MILE"));
						positionInfo.setDeviceIdOne(jsonObject
								.getString("DEVICE_ID_ONE"));
						positionInfo.setDeviceIdTwo(jsonObject
								.getString("DEVICE_ID_TWO"));
						positionInfo.setMessageLengthOne(jsonObject
								.getString("MESSAGE_LENGTH_ONE"));
						positionInfo.setMessageLengthTwo(jsonObject
								.getString("MESSAGE_LENGTH_TWO"));
						positionInfo.setTotalOilwearOne(jsonObject
								.getString("TOTAL_OILWEAR_ONE"));
						positionInfo.setTotalOilwearTwo(jsonObject
								.getString("TOTAL_OILWEAR_TWO"));
						positionInfo.setOiltankTemperatureOne(jsonObject
								.getString("OILTANK_TEMPERATURE_ONE"));
						positionInfo.setOiltankTemperatureTwo(jsonObject
								.getString("OILTANK_TEMPERATURE_TWO"));
						positionInfo.setTransientOilwearOne(jsonObject
								.getString("TRANSIENT_OILWEAR_ONE"));
						positionInfo.setTransientOilwearTwo(jsonObject
								.getString("TRANSIENT_OILWEAR_TWO"));
						positionInfo.setTotalTimeOne(jsonObject
								.getString("TOTAL_TIME_ONE"));
						positionInfo.setTotalTimeTwo(jsonObject
								.getString("TOTAL_TIME_TWO"));
						positionInfo.setPlateNumber(jsonObject
								.getString("PLATE_NUMBER"));
						positionInfo.setVehicleType(jsonObject
								.getString("VEHICLE_TYPE"));
						positionInfo.setFuelType(jsonObject
								.getString("FUEL_TYPE"));
						positionInfo.setAirConditionStatus(jsonObject
								.getString("AIR_CONDITION_STATUS"));
						positionInfo.setSatelliteNumber(jsonObject
								.getString("SATELLITE_NUMBER"));
						positionInfo.setOilTankIdOne(jsonObject
								.getString("OIL_TANK_ID_ONE"));
						positionInfo.setOilTankIdTwo(jsonObject
								.getString("OIL_TANK_ID_TWO"));
						positionInfo.setOilTankMsgLengthOne(jsonObject
								.getString("OIL_TANK_MSG_LENGTH_ONE"));
						positionInfo.setOilTankMsgLengthTwo(jsonObject
								.getString("OIL_TANK_MSG_LENGTH_TWO"));
						positionInfo.setFuelTemOne(jsonObject
								.getString("FUEL_TEM_ONE"));
						positionInfo.setFuelTemTwo(jsonObject
								.getString("FUEL_TEM_TWO"));
						positionInfo.setEnvironmentTemOne(jsonObject
								.getString("ENVIRONMENT_TEM_ONE"));
						positionInfo.setEnvironmentTemTwo(jsonObject
								.getString("ENVIRONMENT_TEM_TWO"));
						positionInfo.setFuelAmountOne(jsonObject
								.getString("FUEL_AMOUNT_ONE"));
						positionInfo.setFuelAmountTwo(jsonObject
								.getString("FUEL_AMOUNT_TWO"));
						positionInfo.setFuelSpillOne(jsonObject
								.getString("FUEL_SPILL_ONE"));
						positionInfo.setFuelSpillTwo(jsonObject
								.getString("FUEL_SPILL_TWO"));
						positionInfo.setOilTankOne(jsonObject
								.getString("OIL_TANK_ONE"));
						positionInfo.setOilTankTwo(jsonObject
								.getString("OIL_TANK_TWO"));
						positionInfo.setAdHeightOne(jsonObject
								.getString("AD_HEIGHT_ONE"));
						positionInfo.setOilHeightOne(jsonObject
								.getString("OIL_HEIGHT_ONE"));
						positionInfo.setAdHeightTwo(jsonObject
								.getString("AD_HEIGHT_TWO"));
						positionInfo.setOilHeightTwo(jsonObject
								.getString("OIL_HEIGHT_TWO"));
						positionInfo.setMileageSpeed(jsonObject
								.getString("MILEAGE_SPEED"));
						positionInfo.setMileageTotal(jsonObject
								.getString("MILEAGE_TOTAL"));
						positionInfo.setWinchStatus(jsonObject
								.getString("WINCH_STATUS"));
						positionInfo.setWinchOrientation(jsonObject
								.getString("WINCH_ORIENTATION"));
						positionInfo.setWinchSpeed(jsonObject
								.getString("WINCH_SPEED"));
						positionInfo.setWinchTime(jsonObject
								.getString("WINCH_TIME"));
						positionInfo.setWinchCounter(jsonObject
								.getString("WINCH_COUNTER"));
						positionInfo.setWinchRotateTime(jsonObject
								.getString("WINCH_ROTATE_TIME"));
						positionInfo.setTempValueOne(jsonObject
								.getString("TEMP_VALUE_ONE"));
						positionInfo.setTempTimeOne(jsonObject
								.getString("TEMP_TIME_ONE"));
						positionInfo.setTempHighLowOne(jsonObject
								.getString("TEMP_HIGH_LOW_ONE"));
						positionInfo.setTempValueTwo(jsonObject
								.getString("TEMP_VALUE_TWO"));
						positionInfo.setTempTimeTwo(jsonObject
								.getString("TEMP_TIME_TWO"));
						positionInfo.setTempHighLowTwo(jsonObject
								.getString("TEMP_HIGH_LOW_TWO"));
						positionInfo.setTempValueThree(jsonObject
								.getString("TEMP_VALUE_THREE"));
						positionInfo.setTempTimeThree(jsonObject
								.getString("TEMP_TIME_THREE"));
						positionInfo.setTempHighLowThree(jsonObject
								.getString("TEMP_HIGH_LOW_THREE"));
						positionInfo.setTempValueFour(jsonObject
								.getString("TEMP_VALUE_FOUR"));
						positionInfo.setTempTimeFour(jsonObject
								.getString("TEMP_TIME_FOUR"));
						positionInfo.setTempHighLowFour(jsonObject
								.getString("TEMP_HIGH_LOW_FOUR"));
						positionInfo.setTempValueFive(jsonObject
								.getString("TEMP_VALUE_FIVE"));
						positionInfo.setTempTimeFive(jsonObject
								.getString("TEMP_TIME_FIVE"));
						positionInfo.setTempHighLowFive(jsonObject
								.getString("TEMP_HIGH_LOW_FIVE"));
						positionInfo.setWetnessValueOne(jsonObject
								.getString("WETNESS_VALUE_ONE"));
						positionInfo.setWetnessTimeOne(jsonObject
								.getString("WETNESS_TIME_ONE"));
						positionInfo.setWetnessHighLowOne(jsonObject
								.getString("WETNESS_HIGH_LOW_ONE"));
						positionInfo.setWetnessValueTwo(jsonObject
								.getString("WETNESS_VALUE_TWO"));
						positionInfo.setWetnessTimeTwo(jsonObject
								.getString("WETNESS_TIME_TWO"));
						positionInfo.setWetnessHighLowTwo(jsonObject
								.getString("WETNESS_HIGH_LOW_TWO"));
						positionInfo.setWetnessValueThree(jsonObject
								.getString("WETNESS_VALUE_THREE"));
						positionInfo.setWetnessTimeThree(jsonObject
								.getString("WETNESS_TIME_THREE"));
						positionInfo.setWetnessHighLowThree(jsonObject
								.getString("WETNESS_HIGH_LOW_THREE"));
						positionInfo.setWetnessValueFour(jsonObject
								.getString("WETNESS_VALUE_FOUR"));
						positionInfo.setWetnessTimeFour(jsonObject
								.getString("WETNESS_TIME_FOUR"));
						positionInfo.setWetnessHighLowFour(jsonObject
								.getString("WETNESS_HIGH_LOW_FOUR"));
						// UPLOAD_TIME is in none of the type arrays, so it travels as UTF-8 text
						// both ways.
						positionInfo.setUploadTime(jsonObject
								.getString("UPLOAD_TIME"));
						positionInfo.setBatteryElectricity(jsonObject
								.getString("BATTERY_ELECTRICITY"));
						positionInfo.setBatteryVoltage(jsonObject
								.getString("BATTERY_VOLTAGE"));
						positionInfo.setSignalStrength(jsonObject
								.getString("SIGNAL_STRENGTH"));
						positionInfo.setTerminalVersion(jsonObject
								.getString("TERMINAL_VERSION"));
						positionInfo.setLocationType(jsonObject
								.getString("LOCATION_TYPE"));
						positionInfo.setAbnormityStatus(jsonObject
								.getString("ABNORMITY_STATUS"));
						positionInfo.setAbnormityType(jsonObject
								.getString("ABNORMITY_TYPE"));
						positionInfo.setAbnormityLevel(jsonObject
								.getString("ABNORMITY_LEVEL"));
						positionInfo.setAbnormityFatigueTime(jsonObject
								.getString("ABNORMITY_FATIGUE_TIME"));
						positionInfo.setAbnormityMediaTotal(jsonObject
								.getString("ABNORMITY_MEDIA_TOTAL"));
						positionInfo.setAbnormityMediaInfo(jsonObject
								.getString("ABNORMITY_MEDIA_INFO"));
						positionInfo.setDriverStatus(jsonObject
								.getString("DRIVER_STATUS"));
						positionInfo.setDriverType(jsonObject
								.getString("DRIVER_TYPE"));
						positionInfo.setDriverLevel(jsonObject
								.getString("DRIVER_LEVEL"));
						positionInfo.setDriverMediaTotal(jsonObject
								.getString("DRIVER_MEDIA_TOTAL"));
						positionInfo.setDriverReserveValue(jsonObject
								.getString("DRIVER_RESERVE_VALUE"));
						positionInfo.setDriverMediaInfo(jsonObject
								.getString("DRIVER_MEDIA_INFO"));
						positionInfo.setAirCompStatus(jsonObject
								.getString("AIR_COMP_STATUS"));
						positionInfo.setOriginalLongtitude(jsonObject
								.getString("ORIGINAL_LONGTITUDE"));
						positionInfo.setOriginalLatitude(jsonObject
								.getString("ORIGINAL_LATITUDE"));
						positionInfo.setRoadMarkingsType(jsonObject
								.getString("ROAD_MARKINGS_TYPE"));
						positionInfo.setRoadMarkingsData(jsonObject
								.getString("ROAD_MARKINGS_DATA"));
						positionInfo.setLimitingVelocity(jsonObject
								.getString("LIMITING_VELOCITY"));
						positionInfo.setIoOne(jsonObject.getString("IO_ONE"));
						positionInfo.setIoTwo(jsonObject.getString("IO_TWO"));
						positionInfo
								.setIoThree(jsonObject.getString("IO_THREE"));
						positionInfo
								.setIoFour(jsonObject.getString("IO_FOUR"));
						positionInfo.setSignalState(jsonObject
								.getString("SIGNAL_STATE"));
						positionInfo.setWorkInspectionMethodOne(jsonObject
								.getString("WORK_INSPECTION_METHOD_ONE"));
						positionInfo
								.setWorkingPositionOne(jsonObject
										.getString("WORKING_POSITION_ONE"));
						positionInfo.setContinueTimeOne(jsonObject
								.getString("CONTINUE_TIME_ONE"));
						positionInfo.setCheckDataOne(jsonObject
								.getString("CHECK_DATA_ONE"));
						positionInfo.setWorkTotalOne(jsonObject
								.getString("WORK_TOTAL_ONE"));
						positionInfo.setStandbyTotalOne(jsonObject
								.getString("STANDBY_TOTAL_ONE"));
						positionInfo.setHaltTotalOne(jsonObject
								.getString("HALT_TOTAL_ONE"));
						positionInfo
								.setImportantDataOne(jsonObject
										.getString("IMPORTANT_DATA_ONE"));
						positionInfo
								.setWorkInspectionMethodTwo(jsonObject
										.getString("WORK_INSPECTION_METHOD_TWO"));
						positionInfo
								.setWorkingPositionTwo(jsonObject
										.getString("WORKING_POSITION_TWO"));
						positionInfo.setContinueTimeTwo(jsonObject
								.getString("CONTINUE_TIME_TWO"));
						positionInfo.setCheckDataTwo(jsonObject
								.getString("CHECK_DATA_TWO"));
						positionInfo.setWorkTotalTwo(jsonObject
								.getString("WORK_TOTAL_TWO"));
						positionInfo.setStandbyTotalTwo(jsonObject
								.getString("STANDBY_TOTAL_TWO"));
						positionInfo.setHaltTotalTwo(jsonObject
								.getString("HALT_TOTAL_TWO"));
						positionInfo
								.setImportantDataTwo(jsonObject
										.getString("IMPORTANT_DATA_TWO"));
						// Queues the row and writes the batch once batchSize rows are pending.
						batchCommit(positionInfo);
					}
				}
				// Waits one minute after the scan ends so the 10-second timer can flush the last
				// partial batch before the method returns.
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					// If the wait is interrupted, the stack trace is printed and the pool is shut
					// down straight away. That can leave the final partial batch in hlist.
					e.printStackTrace();
				}
				// shutdown lets a flush that has already started finish, but starts no new runs.
				// Puts still in the static hlist stay there until a later flush writes them.
				executorService.shutdown();
			}
		} catch (IOException e) {
			// An IOException from rs.next or from cell decoding ends the migration early. Only the
			// trace is printed and the method returns normally, so the caller is not told.
			e.printStackTrace();
		} finally {
			if (rs != null) {
				// Runs on every exit path that got a scanner, including after an exception.
				rs.close();
			}
		}
	}

	/**
	 * Copies every row of ALARM_HANDLE_BAK, with no time bounds, into HBaseStream.hTable_a. It
	 * follows the same pattern as the positional migration: a scan on this thread, a 10-second
	 * timer flushing ahlist, and a one-minute wait before stopping the pool. Each row's JSON is
	 * handed to alarmBatchCommit, which builds the new key from vehicle, start time and alarm
	 * type.
	 */
	@Override
	public void migrateAlarm_350_to_370() {
		ResultScanner rs = null;
		try {
			// No bounds are read from the console; the whole backup table is scanned.
			rs = HBaseStream.scanTable("ALARM_HANDLE_BAK");
			// Non-null start value for the loop test, as in the positional migration.
			Result rr = new Result();
			// Daemon pool of two threads; only one task is scheduled on it.
			ScheduledExecutorService executorService = new ScheduledThreadPoolExecutor(2,
					new BasicThreadFactory.Builder().namingPattern("schedule-pool").daemon(true).build());
			// Flushes ahlist every 10 seconds, starting at once. It shares ahlist and ccount with
			// alarmBatchCommit on the scanning thread, under the same lock.
			executorService.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					// Same monitor as alarmBatchCommit, so a timed flush never interleaves with
					// adding to or clearing ahlist.
					synchronized (MigrationServiceImpl.this) {
						try {
							// The first run fires at once and writes whatever is queued, usually
							// nothing yet.
							HBaseStream.hTable_a.put(ahlist);
							// ccount is shared with the positional migration, so the printed total
							// includes rows from both if both run in one JVM.
							ccount += ahlist.size();
							System.out.println("当前迁移总数:"+ccount);
							ahlist.clear();
						} catch (IOException e) {
							// Caught so the timer keeps running. The unwritten Puts stay in ahlist
							// for the next run.
							e.printStackTrace();
						}
					}

				}
			},0,10,TimeUnit.SECONDS);
			// When the scan result is null, the read loop, the wait and the shutdown are all
			// skipped.
			if (rs != null) {
				byte[] rowkey = null;
				while (rr != null) {
					rr = rs.next();
					// Null ends the loop, and empty results are skipped.
					if (rr != null && !rr.isEmpty()) {
						rowkey = rr.getRow();
						// Source alarm key layout: byte 0 not read, bytes 1..4 alarm type, bytes
						// 5..12 start time, bytes 13 to the end vehicle UUID. For a 29-byte key
						// the UUID is bytes 13..28.
						byte[] alarmStartTimeByte = Arrays.copyOfRange(rowkey, 5, 13);
						// The slice runs to the end of the key and is passed to
						// UuidUtils.getUUIDFromBytes as it is, so the key length decides how many
						// bytes it gets.
						byte[] vidArr = Arrays.copyOfRange(rowkey, 13, rowkey.length);
						String datas = "";
						for (Cell cell : rr.listCells()) {
							// Appends typed pairs using the alarm arrays. GROUP_ID becomes UUID
							// text and "_0" is skipped.
							datas = getAlarmHandleResultData(cell, datas);
						}
						// A row whose only cell is "_0" yields an empty string and is passed over.
						if (datas.isEmpty()) {
							continue;
						}
						// ALARM_START_TIME is put into the JSON as decoded from the key.
						// alarmBatchCommit multiplies it by 1000 only for the new rowkey, while
						// the cell timestamps use the value as it is.
						String positionalInfoStr = "{'ALARM_TYPE':'" + getAlarmType(rowkey,1) + "','ALARM_START_TIME':'" + getVtimea(alarmStartTimeByte)+ "','VEHICLE_ID':'" + UuidUtils.getUUIDFromBytes(vidArr).toString()
								+"',"
								+ datas.substring(0, datas.length() - 1) + "}";
						// The JSONObject keeps every value as the text put into it.
						// alarmBatchCommit and the query methods parse numbers out of it again.
						JSONObject jsonObject = JSON
								.parseObject(positionalInfoStr);
						// Unlike the positional path, the JSONObject is passed on directly instead
						// of being mapped into an entity.
						alarmBatchCommit(jsonObject);

					}
				}
				// Gives the 10-second timer several more runs to write the last partial batch
				// before the pool stops.
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					// An interrupt prints the trace and goes straight to shutdown.
					e.printStackTrace();
				}
				// No further timed flushes start after this. Anything left in ahlist waits in the
				// static list.
				executorService.shutdown();
			}
		} catch (IOException e) {
			// An IOException from the scan or from decoding ends the run early with only a printed
			// trace.
			e.printStackTrace();
		} finally {
			if (rs != null) {
				// Releases the scanner on both the normal and the exception path.
				rs.close();
			}
		}

	}

	/**
	 * 批量插入到hbase
	 * 
	 * @param positionInfo
	 */
	private synchronized void batchCommit(PositionInfo positionInfo){
		// Builds the new positional rowkey: the 16 bytes of the vehicle UUID followed by VTIME
		// encoded as BIGINT. Since the UUID comes first, rows of one vehicle sit next to each
		// other in the target. The method is synchronized on the instance, the same monitor the
		// timer task takes, so adding and flushing never overlap.
		byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(positionInfo
				.getVehicleId()));
		// VTIME is the value getVtime decoded from the source key, for example 1500000000000.
		byte[] time = PhTypeUtil.toBytes(positionInfo.getVtime(),PhType.BIGINT);
		// Bytes.add concatenates the two arrays into a new one.
		byte[] rowKey = Bytes.add(id, time);
		// All columns of the row go into this one Put before it is queued.
		PutCustom put = new PutCustom(rowKey);
		// Together, the four helpers add every PositionInfo field. Each writes distinct
		// qualifiers, so their order only sets the order in which cells are added.
		query0Column(put, positionInfo);
		query1Column(put, positionInfo);
		query2Column(put, positionInfo);
		query3Column(put, positionInfo);
		// The timer task may write this Put before the size check below ever triggers.
		hlist.add(put);
		// Flushes only when the size equals batchSize exactly. If the timer task drains the list
		// between adds, counting starts again from its new size. A null batchSize makes this
		// comparison throw on unboxing.
		if (hlist.size() == batchSize) {
			try {
				// Writes the whole list in one table call. Example: with batchSize 500, the 500th
				// queued row sends all 500 Puts.
				HBaseStream.hTable.put(hlist);
				// The list is cleared and ccount increased only when put succeeds. After an
				// IOException the rows stay queued, and the timer task tries them again.
				hlist.clear();
				// Adding batchSize equals the number of rows just written, because the list size
				// matched it exactly.
				ccount+=batchSize;
				System.out.println("当前迁移总数:" + ccount);
			} catch (IOException e) {
				// After a failed write, the next add makes the list longer than batchSize, so the
				// size check no longer matches and only the timer task writes these rows.
				e.printStackTrace();
			}
		}
	}

	/**
	 * New alarm rowkey = vehicle UUID (16 bytes) + start time × 1000 as BIGINT + alarm type as
	 * INTEGER. For example, a start time of 1500000000 is stored in the key as 1500000000000.
	 */
	private synchronized void alarmBatchCommit(JSONObject jsonObject) {
		// VEHICLE_ID is the UUID text that migrateAlarm_350_to_370 built from the key slice; it is
		// parsed back into bytes here.
		byte[] vidArr = UuidUtils.getBytesFromUUID(UUID.fromString(jsonObject.getString("VEHICLE_ID")));
		// Long.parseLong throws NumberFormatException on a missing or non-numeric
		// ALARM_START_TIME, which stops the whole scan loop.
		byte[] alarmStartTimeByte = PhTypeUtil.toBytes(Long.parseLong(jsonObject.getString("ALARM_START_TIME")) * 1000, PhType.BIGINT);
		// ALARM_TYPE is the int from getAlarmType printed into the JSON. It is encoded again as
		// INTEGER for the tail of the key.
		byte[] alarmTypeByte = PhTypeUtil.toBytes(jsonObject.getString("ALARM_TYPE"),PhType.INTEGER);
		// Concatenates vehicle, scaled start time and alarm type. Two alarms of different types
		// that start at the same time on the same vehicle get different keys.
		byte[] rowKey = Bytes.add(vidArr,alarmStartTimeByte,alarmTypeByte);
		PutCustom put = new PutCustom(rowKey);
		// The JSONObject overloads of the query helpers are chosen here by argument type.
		query0Column(put,jsonObject);
		query1Column(put, jsonObject);
		query2Column(put, jsonObject);
		ahlist.add(put);
		// Same exact-size trigger as batchCommit. After a failed write the list grows past
		// batchSize, and only the timer writes it.
		if (ahlist.size() == batchSize) {
			try {
				// Writes to the alarm target table, not to hTable.
				HBaseStream.hTable_a.put(ahlist);
				ahlist.clear();
				ccount+=batchSize;
				System.out.println("当前迁移总数:" + ccount);
			} catch (IOException e) {
				// The rows stay in ahlist for the timer's next attempt.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 定位信息
	 * 
	 * @param put
	 * @param positionInfo
	 */
	private void query0Column(PutCustom put, PositionInfo positionInfo)  {
		// ID is stored as string bytes in family "0", with VTIME as the cell timestamp, so the
		// copy keeps the source time rather than the write time.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ID"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getId()));
	}

	/**
	 * These columns are stored as raw string bytes. The columns in query2Column and query3Column
	 * that appear in the type arrays are encoded with PhTypeUtil in the matching type.
	 */
	private void query1Column(PutCustom put, PositionInfo positionInfo) {
		// Every cell added here uses family "0" and VTIME as timestamp. The values go through
		// Utils.toBytes as plain strings.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DEVICE_NUMBER"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getDeviceNumber()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SIM_CARD"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getSimCard()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ASSIGNMENT_NAME"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getAssignmentName()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ALARM"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getAlarm()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("STATUS"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getStatus()));
		// Coordinates stay as the source text; none of the positional type arrays list them.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("LONGTITUDE"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getLongtitude()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("LATITUDE"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getLatitude()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("HEIGHT"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getHeight()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("RECORDER_SPEED"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getRecorderSpeed()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SPEED"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getSpeed()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ANGLE"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getAngle()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TEMPERTURE"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getTemperture()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("RESERVE"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getReserve()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("GPS_MILE"), positionInfo
				.getVtime(), Utils.toBytes(positionInfo.getGpsMile()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DEVICE_ID_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getDeviceIdOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DEVICE_ID_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getDeviceIdTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("MESSAGE_LENGTH_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getMessageLengthOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("MESSAGE_LENGTH_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getMessageLengthTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TOTAL_OILWEAR_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTotalOilwearOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TOTAL_OILWEAR_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTotalOilwearTwo()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("OILTANK_TEMPERATURE_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOiltankTemperatureOne()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("OILTANK_TEMPERATURE_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOiltankTemperatureTwo()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TRANSIENT_OILWEAR_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTransientOilwearOne()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TRANSIENT_OILWEAR_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTransientOilwearTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TOTAL_TIME_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTotalTimeOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TOTAL_TIME_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTotalTimeTwo()));
		// PLATE_NUMBER and the other text fields come back unescaped by fastjson, so the text
		// matches what was read from the source cell.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PLATE_NUMBER"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getPlateNumber()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("VEHICLE_TYPE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getVehicleType()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_TYPE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelType()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("AIR_CONDITION_STATUS"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getAirConditionStatus()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SATELLITE_NUMBER"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getSatelliteNumber()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("OIL_TANK_ID_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilTankIdOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("OIL_TANK_ID_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilTankIdTwo()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("OIL_TANK_MSG_LENGTH_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilTankMsgLengthOne()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("OIL_TANK_MSG_LENGTH_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilTankMsgLengthTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_TEM_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelTemOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_TEM_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelTemTwo()));
	}

	/**
	 * Writes the environment and fuel columns as text, then the mileage, winch, temperature,
	 * wetness, battery, abnormity, driver and air-comp columns. Names listed in INT_COLUMN or
	 * DOUBLE_COLUMN are encoded with PhTypeUtil in that type, and the rest are written as string
	 * bytes.
	 */
	private void query2Column(PutCustom put, PositionInfo positionInfo) {
		// Environment temperatures are in no type array, so they stay text.
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ENVIRONMENT_TEM_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getEnvironmentTemOne()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ENVIRONMENT_TEM_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getEnvironmentTemTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_AMOUNT_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelAmountOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_AMOUNT_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelAmountTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_SPILL_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelSpillOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FUEL_SPILL_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getFuelSpillTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("OIL_TANK_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilTankOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("OIL_TANK_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilTankTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("AD_HEIGHT_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getAdHeightOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("OIL_HEIGHT_ONE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilHeightOne()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("AD_HEIGHT_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getAdHeightTwo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("OIL_HEIGHT_TWO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOilHeightTwo()));
		// The value was decoded as DOUBLE from the source and printed into the JSON. It is encoded
		// back as DOUBLE here, and the INTEGER and BIGINT columns below follow the same round
		// trip.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("MILEAGE_SPEED"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getMileageSpeed(),PhType.DOUBLE));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("MILEAGE_TOTAL"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getMileageTotal(),PhType.DOUBLE));
		// The INTEGER block starts here. A column missing from the source row reaches this point
		// as null from getString, and PhTypeUtil's handling of null decides that cell.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("WINCH_STATUS"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWinchStatus(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WINCH_ORIENTATION"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWinchOrientation(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("WINCH_SPEED"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWinchSpeed(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("WINCH_TIME"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWinchTime(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("WINCH_COUNTER"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWinchCounter(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WINCH_ROTATE_TIME"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWinchRotateTime(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempValueOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempTimeOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_HIGH_LOW_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempHighLowOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempValueTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempTimeTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_HIGH_LOW_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempHighLowTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_VALUE_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempValueThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_TIME_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempTimeThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_HIGH_LOW_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempHighLowThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_VALUE_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempValueFour(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempTimeFour(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_HIGH_LOW_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempHighLowFour(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_VALUE_FIVE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempValueFive(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_TIME_FIVE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempTimeFive(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TEMP_HIGH_LOW_FIVE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getTempHighLowFive(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_VALUE_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessValueOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_TIME_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessTimeOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_HIGH_LOW_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessHighLowOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_VALUE_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessValueTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_TIME_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessTimeTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_HIGH_LOW_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessHighLowTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_VALUE_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessValueThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_TIME_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessTimeThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_HIGH_LOW_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessHighLowThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_VALUE_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessValueFour(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_TIME_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessTimeFour(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WETNESS_HIGH_LOW_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWetnessHighLowFour(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("UPLOAD_TIME"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getUploadTime()));
		// Battery values were decoded as INTEGER and are written as INTEGER.
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("BATTERY_ELECTRICITY"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getBatteryElectricity(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("BATTERY_VOLTAGE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getBatteryVoltage(),PhType.INTEGER));
		// Only SIGNAL_STRENGTH is wrapped, so a failure to encode it drops just that cell and the
		// rest of the row is still written.
		try {
			put.addColumn(put, Utils.toBytes("0"),
					Utils.toBytes("SIGNAL_STRENGTH"), positionInfo
							.getVtime(), PhTypeUtil.toBytes(positionInfo
							.getSignalStrength(),PhType.INTEGER));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// TERMINAL_VERSION is not in INT_COLUMN, so it is written as text.
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("TERMINAL_VERSION"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getTerminalVersion()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("LOCATION_TYPE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getLocationType(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ABNORMITY_STATUS"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getAbnormityStatus(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ABNORMITY_TYPE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getAbnormityType(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ABNORMITY_LEVEL"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getAbnormityLevel(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ABNORMITY_FATIGUE_TIME"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getAbnormityFatigueTime(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ABNORMITY_MEDIA_TOTAL"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getAbnormityMediaTotal(),PhType.INTEGER));
		// The media info columns are free text in the source and are copied as text.
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ABNORMITY_MEDIA_INFO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getAbnormityMediaInfo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DRIVER_STATUS"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getDriverStatus(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DRIVER_TYPE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getDriverType(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DRIVER_LEVEL"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getDriverLevel(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("DRIVER_MEDIA_TOTAL"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getDriverMediaTotal(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("DRIVER_RESERVE_VALUE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getDriverReserveValue(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("DRIVER_MEDIA_INFO"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getDriverMediaInfo()));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("AIR_COMP_STATUS"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getAirCompStatus(),PhType.INTEGER));
		// The original coordinates are copied as text, like LONGTITUDE and LATITUDE.
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ORIGINAL_LONGTITUDE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOriginalLongtitude()));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ORIGINAL_LATITUDE"),
				positionInfo.getVtime(), Utils.toBytes(positionInfo
						.getOriginalLatitude()));
	}

	/**
	 * Writes the road marking, IO, signal state and work-inspection columns. INT_COLUMN names get
	 * INTEGER; CONTINUE_TIME, WORK_TOTAL, STANDBY_TOTAL and HALT_TOTAL get BIGINT; CHECK_DATA gets
	 * DOUBLE. These match the arrays used when reading.
	 */
	private void query3Column(PutCustom put, PositionInfo positionInfo) {
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ROAD_MARKINGS_TYPE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getRoadMarkingsType(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("ROAD_MARKINGS_DATA"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getRoadMarkingsData(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("LIMITING_VELOCITY"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getLimitingVelocity(),PhType.INTEGER));
		// IO_ONE to IO_FOUR are each listed in INT_COLUMN and written as INTEGER.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("IO_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getIoOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("IO_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getIoTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("IO_THREE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getIoThree(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("IO_FOUR"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getIoFour(),PhType.INTEGER));
		// SIGNAL_STATE is in both INT_COLUMN and BIGINT_COLUMN. Reading checks INT_COLUMN first,
		// so the source value is decoded as INTEGER, but it is written here as BIGINT.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SIGNAL_STATE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getSignalState(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WORK_INSPECTION_METHOD_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWorkInspectionMethodOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WORKING_POSITION_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWorkingPositionOne(),PhType.INTEGER));
		// BIGINT matches BIGINT_COLUMN, so a decoded long such as 86400 is written back as BIGINT.
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("CONTINUE_TIME_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getContinueTimeOne(),PhType.BIGINT));
		// DOUBLE column. The Double printed into the JSON, for example '3.5', is encoded back as
		// DOUBLE.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("CHECK_DATA_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getCheckDataOne(),PhType.DOUBLE));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("WORK_TOTAL_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWorkTotalOne(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("STANDBY_TOTAL_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getStandbyTotalOne(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("HALT_TOTAL_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getHaltTotalOne(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("IMPORTANT_DATA_ONE"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getImportantDataOne(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WORK_INSPECTION_METHOD_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWorkInspectionMethodTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("WORKING_POSITION_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWorkingPositionTwo(),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("CONTINUE_TIME_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getContinueTimeTwo(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("CHECK_DATA_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getCheckDataTwo(),PhType.DOUBLE));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("WORK_TOTAL_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getWorkTotalTwo(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("STANDBY_TOTAL_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getStandbyTotalTwo(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("HALT_TOTAL_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getHaltTotalTwo(),PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"),
				Utils.toBytes("IMPORTANT_DATA_TWO"),
				positionInfo.getVtime(), PhTypeUtil.toBytes(positionInfo
						.getImportantDataTwo(),PhType.INTEGER));
	}

	/**
	 * 告警信息
	 * 
	 * @param put
	 * @param jsonObject
	 */
	private void query0Column(PutCustom put, JSONObject jsonObject)  {
		// alarmBatchCommit has already parsed ALARM_START_TIME once, so the repeated parses in
		// these helpers see a value known to be numeric.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ID"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("ID")));
	}

	/**
	 * Writes the alarm's descriptive and handling columns. Text columns go as string bytes.
	 * ALARM_SOURCE, STATUS, MONITOR_TYPE, PROTOCOL_TYPE, PUSH_TYPE, CAL_STANDARD and SPEED_TYPE go
	 * as INTEGER, and ALARM_END_TIME and HANDLE_TIME as BIGINT.
	 */
	private void query1Column(PutCustom put, JSONObject jsonObject) {
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PLATE_NUMBER"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("PLATE_NUMBER")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ASSIGNMENT_NAME"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("ASSIGNMENT_NAME")));
		// PROFESSIONALS_NAME and the other plain columns are copied as text.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PROFESSIONALS_NAME"),
				Long.parseLong(jsonObject.getString("ALARM_START_TIME")),
				Utils.toBytes(jsonObject.getString("PROFESSIONALS_NAME")));
		// An empty or missing end time is passed on as null. Otherwise it is scaled by 1000 the
		// same way as the start time in the rowkey. The empty-string test comes first, and
		// "".equals(null) is false, so a null value goes on to the null check.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ALARM_END_TIME"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				!"".equals(jsonObject.getString("ALARM_END_TIME")) && jsonObject
						.getString("ALARM_END_TIME") != null ? Long
						.parseLong(jsonObject.getString("ALARM_END_TIME")) * 1000
						: null,PhType.BIGINT));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ALARM_START_LOCATION"),
				Long.parseLong(jsonObject.getString("ALARM_START_TIME")),
				Utils.toBytes(jsonObject.getString("ALARM_START_LOCATION")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ALARM_END_LOCATION"),
				Long.parseLong(jsonObject.getString("ALARM_START_TIME")),
				Utils.toBytes(jsonObject.getString("ALARM_END_LOCATION")));
		// ALARM_SOURCE was decoded as INTEGER and passed along as text; it is encoded back as
		// INTEGER.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ALARM_SOURCE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")),PhTypeUtil.toBytes(
				jsonObject.getString("ALARM_SOURCE"),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SPEED"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("SPEED")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("ANGLE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("ANGLE")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("POSITIONAL_ID"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("POSITIONAL_ID")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PERSON_ID"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("PERSON_ID")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PERSON_NAME"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("PERSON_NAME")));
		// HANDLE_TIME is written as read, without the ×1000 applied to the start and end times.
		// Example: a read value of 1500000000 stays 1500000000.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("HANDLE_TIME"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")),PhTypeUtil.toBytes(
				jsonObject.getString("HANDLE_TIME"),PhType.BIGINT));
		// STATUS is listed in INT_COLUMN_ALARM_HANDLE and goes back as INTEGER.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("STATUS"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")),PhTypeUtil.toBytes(
				jsonObject.getString("STATUS"),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("HANDLE_TYPE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("HANDLE_TYPE")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("DESCRIPTION"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("DESCRIPTION")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("HEIGHT"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("HEIGHT")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("RECORDER_SPEED"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("RECORDER_SPEED")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FENCE_TYPE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("FENCE_TYPE")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("FENCE_NAME"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("FENCE_NAME")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("MONITOR_TYPE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("MONITOR_TYPE"),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PROTOCOL_TYPE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("PROTOCOL_TYPE"),PhType.INTEGER));
		// SWIFT_NUMBER is in no type array and stays text.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SWIFT_NUMBER"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("SWIFT_NUMBER")));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("PUSH_TYPE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("PUSH_TYPE"),PhType.INTEGER));
		// A blank or missing CAL_STANDARD is written as integer 0 instead of being passed on
		// empty.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("CAL_STANDARD"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				!StringUtils.isNotBlank(jsonObject.getString("CAL_STANDARD")) ? "0"
						: jsonObject.getString("CAL_STANDARD"),PhType.INTEGER));
		// Unlike CAL_STANDARD, SPEED_TYPE has no blank default, so a missing value reaches
		// PhTypeUtil as null.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SPEED_TYPE"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("SPEED_TYPE"),PhType.INTEGER));
	}

	/**
	 * Writes the speed and severity columns, then GROUP_ID and REMARK. SEVERITY, SPEED_LIMIT and
	 * MAX_SPEED go as DOUBLE and SPEED_TIME as INTEGER, matching the arrays used on read.
	 */
	private void query2Column(PutCustom put, JSONObject jsonObject) {
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SEVERITY"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("SEVERITY"),PhType.DOUBLE));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SPEED_LIMIT"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("SPEED_LIMIT"),PhType.DOUBLE));
		// SPEED_TIME is in INT_COLUMN_ALARM_HANDLE, unlike the other speed values, so it goes as
		// INTEGER.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("SPEED_TIME"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("SPEED_TIME"),PhType.INTEGER));
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("MAX_SPEED"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), PhTypeUtil.toBytes(
				jsonObject.getString("MAX_SPEED"),PhType.DOUBLE));
		// GROUP_ID goes back to its 16-byte UUID form, the inverse of the decoding in
		// getAlarmHandleResultData. A null or empty value is passed on as a null cell value.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("GROUP_ID"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")),
				jsonObject.getString("GROUP_ID") != null
						&& !"".equals(jsonObject.getString("GROUP_ID")) ? UuidUtils
						.getBytesFromUUID(UUID.fromString(jsonObject
								.getString("GROUP_ID"))) : null);
		// REMARK is copied as text.
		put.addColumn(put,Utils.toBytes("0"), Utils.toBytes("REMARK"), Long
				.parseLong(jsonObject.getString("ALARM_START_TIME")), Utils
				.toBytes(jsonObject.getString("REMARK")));
	}

	/**
	 * Decodes four bytes starting at srcPos as an INTEGER. System.arraycopy throws if the key is
	 * shorter than srcPos + 4.
	 */
	private int getAlarmType(byte[] rowkey, int srcPos) {
		// 创建新数组
		byte[] alarmType = new byte[4];
		// 复制指定长度与位置的数组
		System.arraycopy(rowkey, srcPos, alarmType, 0, 4);
		// The (int) cast unboxes the Object from PhTypeUtil, which has to be an Integer here or
		// the cast throws ClassCastException. migrateAlarm_350_to_370 passes srcPos 1, so key
		// bytes 1 to 4 are read.
		return (int)PhTypeUtil.toObject(alarmType,PhType.INTEGER);
	}



	/**
	 * 获取查询的信息
	 * 
	 * @param cell
	 * @param datas
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private String getResultData(Cell cell, String datas)
			throws UnsupportedEncodingException {

		// The qualifier bytes are decoded as UTF-8 to get the name used for the array lookups.
		String columnName = new String(CellUtil.cloneQualifier(cell), "utf-8");

		// Example: a WINCH_STATUS cell decoding to 3 appends 'WINCH_STATUS':'3', to datas.
		if (ArrayUtils.contains(INT_COLUMN, columnName)) {
			datas += "'"
					+ columnName
					+ "':'"
					+ PhTypeUtil.toObject(CellUtil.cloneValue(cell),PhType.INTEGER)
					+ "',";
		} else if (ArrayUtils.contains(DOUBLE_COLUMN, columnName)) {
			// The Double goes in through string concatenation, so 12.5 becomes '12.5'.
			datas += "'"
					+ columnName
					+ "':'"
					+ PhTypeUtil.toObject(CellUtil.cloneValue(cell),PhType.DOUBLE)
					+ "',";
		}else if (ArrayUtils.contains(BIGINT_COLUMN, columnName)) {
			// BIGINT columns appear as their decimal digits, for example
			// 'WORK_TOTAL_ONE':'86400',.
			datas += "'"
					+ columnName
					+ "':'"
					+PhTypeUtil.toObject(CellUtil.cloneValue(cell),PhType.BIGINT)
					+ "',";
		} else {
			// The "_0" column is left out of the JSON. Every other unlisted column is read as
			// UTF-8 text.
			if (!"_0".equals(columnName))
				datas += "'"
						+ columnName
						+ "':"
						+ JSON.toJSONString(new String(CellUtil.cloneValue(cell), "utf-8"))
						+ ",";
		}
		// Returns the grown string. Java strings are immutable, so the caller has to keep the
		// result.
		return datas;

	}

	/**
	 * Same as getResultData, using the alarm type arrays, and GROUP_ID is turned into its UUID
	 * text.
	 */
	private String getAlarmHandleResultData(Cell cell, String datas)
			throws UnsupportedEncodingException {

		// The qualifier is decoded as in getResultData.
		String columnName = new String(CellUtil.cloneQualifier(cell), "utf-8");

		// Alarm INTEGER columns. For example, STATUS decoding to 1 appends 'STATUS':'1',.
		if (ArrayUtils.contains(INT_COLUMN_ALARM_HANDLE, columnName)) {
			datas += "'"
					+ columnName
					+ "':'"
					+ PhTypeUtil.toObject(CellUtil.cloneValue(cell),PhType.INTEGER)
					+ "',";
		} else if (ArrayUtils.contains(DOUBLE_COLUMN_ALARM_HANDLE, columnName)) {
			// DOUBLE alarm columns are printed as text, for example 'SPEED_LIMIT':'80.0',.
			datas += "'"
					+ columnName
					+ "':'"
					+ PhTypeUtil.toObject(CellUtil.cloneValue(cell),PhType.DOUBLE)
					+ "',";
		}else if (ArrayUtils.contains(BIGINT_COLUMN_ALARM_HANDLE, columnName)) {
			// BIGINT alarm columns. For example, HANDLE_TIME decoding to 1500000000 appends
			// 'HANDLE_TIME':'1500000000',.
			datas += "'"
					+ columnName
					+ "':'"
					+PhTypeUtil.toObject(CellUtil.cloneValue(cell),PhType.BIGINT)
					+ "',";
		}else if ("GROUP_ID".equals(columnName)) {
			// The GROUP_ID bytes become their UUID text, which query2Column turns back into 16
			// bytes.
			datas += "'"
					+ columnName
					+ "':'"
					+ UuidUtils.getUUIDFromBytes(CellUtil.cloneValue(cell)).toString()
					+ "',";
		} else {
			// Remaining columns other than "_0" are taken as UTF-8 text, escaped and quoted by
			// fastjson.
			if (!"_0".equals(columnName))
				datas += "'"
						+ columnName
						+ "':"
						+ JSON.toJSONString(new String(CellUtil.cloneValue(cell), "utf-8"))
						+ ",";
		}
		// Returns the extended string for the caller to carry into the next cell.
		return datas;

	}

	/**
	 * Reads the 8-byte time that follows the 17-byte prefix of a positional key. Byte 0 of that
	 * tail is not read, so only the low 56 bits make up the result. For example, tail bytes 80 00
	 * 00 01 5D 00 00 00 give 0x15D000000.
	 */
	private Long getVtime(byte[] rowkey) {
		// Accumulates the result. Each byte is masked with 0xff so a negative byte does not
		// sign-extend into the higher bits.
		long rt = 0;
		// 创建新数组
		byte[] vtime = new byte[rowkey.length - 17];
		// 复制指定长度与位置的数组
		System.arraycopy(rowkey, 17, vtime, 0, rowkey.length - 17);
		// Byte 1 of the tail lands in bits 48 to 55 and byte 7 in bits 0 to 7, a big-endian read.
		// A key shorter than 25 bytes leaves the array too short, and indexing throws.
		rt += (((long) vtime[1] & 0xff) << 48);
		rt += (((long) vtime[2] & 0xff) << 40);
		rt += (((long) vtime[3] & 0xff) << 32);
		rt += (((long) vtime[4] & 0xff) << 24);
		rt += (((long) vtime[5] & 0xff) << 16);
		rt += (((long) vtime[6] & 0xff) << 8);
		rt += (((long) vtime[7] & 0xff) << 0);
		// Returned as a boxed Long, which the JSON string concatenation prints in decimal.
		return rt;
	}

	/**
	 * Same big-endian decode of bytes 1..7 as getVtime, for an 8-byte array that is already
	 * sliced. Byte 0 is not read.
	 */
	private Long getVtimea(byte[] vtime) {
		// Starts at zero and adds each masked byte at its place.
		long rt = 0;
		// vtime must hold at least 8 bytes. migrateAlarm_350_to_370 passes the 8-byte slice of key
		// bytes 5 to 12.
		rt += (((long) vtime[1] & 0xff) << 48);
		rt += (((long) vtime[2] & 0xff) << 40);
		rt += (((long) vtime[3] & 0xff) << 32);
		rt += (((long) vtime[4] & 0xff) << 24);
		rt += (((long) vtime[5] & 0xff) << 16);
		rt += (((long) vtime[6] & 0xff) << 8);
		rt += (((long) vtime[7] & 0xff) << 0);
		// The decimal form of this value becomes ALARM_START_TIME in the JSON.
		return rt;
	}
	
	

}
