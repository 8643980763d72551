/*
 * Exports rows from the HBase tables POSITIONAL and ALARM_HANDLE into numbered CSV files, using
 * start and end timestamps and a target directory typed on standard input. Each export opens a
 * ResultScanner through HBaseStream and reads the vehicle UUID, the time and, for alarms, the
 * alarm type from fixed byte offsets in the row key. Every cell becomes a single-quoted
 * 'NAME':'value' pair, and the column-name arrays below decide whether its bytes are decoded as
 * INTEGER, BIGINT, DOUBLE or UTF-8 text. The pairs are parsed into a JSONObject and buffered;
 * every 4999 objects, and once more when the scan ends, the buffer is written through
 * CSVWriterUtil and cleared.
 */
package com.zw.storm.batch.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.service.ExportService;
import com.zw.storm.batch.utils.CSVWriterUtil;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.UuidUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.springframework.stereotype.Service;

@Service
public class ExportServiceImpl implements ExportService {

	 /**
	  * Positional qualifiers whose cell bytes getResultData decodes with PhType.INTEGER; this list
	  * is checked before the other two, so SIGNAL_STATE, which BIGINT_COLUMN also holds, is
	  * decoded as an integer.
	  */
	 private final static String[] INT_COLUMN = {
		   "SIGNAL_STATE",// 信号状态
		   "WINCH_STATUS",//卷扬状态
		   "WINCH_ORIENTATION",//卷扬方向
		   "WINCH_SPEED",//卷扬速度
		   "WINCH_TIME",//卷扬时间
		   "WINCH_COUNTER",//卷扬计数器
		   "WINCH_ROTATE_TIME",//卷扬转速时间戳
		   "TEMP_VALUE_ONE",//温度1数值
		   "TEMP_TIME_ONE",//温度1时间戳
		   "TEMP_HIGH_LOW_ONE",//温度1高低位标志
		   "TEMP_VALUE_TWO",//温度2数值
		   "TEMP_TIME_TWO",//温度2时间戳
		   "TEMP_HIGH_LOW_TWO",//温度2高低位标志
		   "TEMP_VALUE_THREE",//温度3数值
		   "TEMP_TIME_THREE",//温度3时间戳
		   "TEMP_HIGH_LOW_THREE",//温度3高低位标志
		   "TEMP_VALUE_FOUR",//温度4数值
		   "TEMP_TIME_FOUR",//温度4时间戳
		   "TEMP_HIGH_LOW_FOUR",//温度4高低位标志
		   "TEMP_VALUE_FIVE",//温度5数值
		   "TEMP_TIME_FIVE",//温度5时间戳
		   "TEMP_HIGH_LOW_FIVE",//温度5高低位标志
		   "WETNESS_VALUE_ONE",//湿度1数值
		   "WETNESS_TIME_ONE",//湿度1时间戳
		   "WETNESS_HIGH_LOW_ONE",//湿度1高低位标志
		   "WETNESS_VALUE_TWO",//湿度2数值
		   "WETNESS_TIME_TWO",//湿度2时间戳
		   "WETNESS_HIGH_LOW_TWO",//湿度2高低位标志
		   "WETNESS_VALUE_THREE",//湿度3数值
		   "WETNESS_TIME_THREE",//湿度3时间戳
		   "WETNESS_HIGH_LOW_THREE",//湿度3高低位标志
		   "WETNESS_VALUE_FOUR",//湿度4数值
		   "WETNESS_TIME_FOUR",//湿度4时间戳
		   "WETNESS_HIGH_LOW_FOUR",//湿度4高低位标志
		   "BATTERY_ELECTRICITY",//电池电量
		   "BATTERY_VOLTAGE",//电池电压
		   "LOCATION_TYPE",//定位类型
		   "ABNORMITY_STATUS",//异常状态
		   "ABNORMITY_TYPE",//异常类型
		   "ABNORMITY_LEVEL",//异常等级
		   "ABNORMITY_FATIGUE_TIME",//异常疲劳时长
		   "ABNORMITY_MEDIA_TOTAL",//异常多媒体数据总量
		   "DRIVER_STATUS",//司机状态
		   "DRIVER_TYPE",//司机类型
		   "DRIVER_LEVEL",//司机级别
		   "DRIVER_MEDIA_TOTAL",//司机多媒体数据总量
		   "DRIVER_RESERVE_VALUE",//司机保留值
		   "AIR_COMP_STATUS",//空压机状态
		   "ROAD_MARKINGS_TYPE",//公路标志类型
		   "ROAD_MARKINGS_DATA",//公路标志数据
		   "LIMITING_VELOCITY",//限速值
		   "IO_ONE",//IO输入输出状态1
		   "IO_TWO",//IO输入输出状态2
		   "IO_THREE",//IO输入输出状态3
		   "IO_FOUR",//IO输入输出状态4
		   "WORK_INSPECTION_METHOD_ONE",//工作检查方法1
		   "WORKING_POSITION_ONE",//工作位置1
		   "IMPORTANT_DATA_ONE",//重要数据1
		   "WORK_INSPECTION_METHOD_TWO",//工作检查方法2
		   "WORKING_POSITION_TWO",//工作位置2
		   "IMPORTANT_DATA_TWO",//重要数据2
		   "SIGNAL_STRENGTH",//信号强度
	 	};

		/**
		 * Positional qualifiers decoded with PhType.BIGINT, but only when they are not in
		 * INT_COLUMN or DOUBLE_COLUMN.
		 */
		private final static String[] BIGINT_COLUMN = {
		   "SIGNAL_STATE",
		   "CONTINUE_TIME_ONE",//持续时长1
		   "WORK_TOTAL_ONE",//工作总量1
		   "STANDBY_TOTAL_ONE",//待机总量1
		   "HALT_TOTAL_ONE",//停机总量1
		   "CONTINUE_TIME_TWO",//持续时长2
		   "WORK_TOTAL_TWO",//工作总量2
		   "STANDBY_TOTAL_TWO",//待机总量2
		   "HALT_TOTAL_TWO",//停机总量2
		   };
		  
		/**
		 * Positional qualifiers decoded with PhType.DOUBLE.
		 */
		private final static String[] DOUBLE_COLUMN = {
			   "CHECK_DATA_ONE",//检查数据1
			   "CHECK_DATA_TWO",//检查数据2
			   "MILEAGE_SPEED",//速度里程
			   "MILEAGE_TOTAL"//总量里程
		   };
		
		/**
		 * ALARM_HANDLE qualifiers decoded with PhType.INTEGER by getAlarmHandleResultData; the two
		 * lists below give the DOUBLE and BIGINT columns of that table.
		 */
		private final static String[] INT_COLUMN_ALARM_HANDLE = {
				   "ALARM_SOURCE",//报警来源
				   "STATUS",//处理状态
				   "MONITOR_TYPE",//监控类型
				   "PROTOCOL_TYPE",
				   "PUSH_TYPE",
				   "CAL_STANDARD",//计算标准
				   "SPEED_TYPE",
				   "SPEED_TIME"
		};	
	
		private final static String[] BIGINT_COLUMN_ALARM_HANDLE = {
				   "ALARM_END_TIME",//报警结束时间
				   "HANDLE_TIME",//处理时间
		   };
		  	
		private final static String[] DOUBLE_COLUMN_ALARM_HANDLE = {
				   "SPEED_LIMIT",//限速值
				   "SEVERITY",//严重度
				   "MAX_SPEED"//最高速度
			   };
			   
	@Override
	public boolean exportPositional_350_360() {
		// The inputs are read in this order before the try block, so non-numeric input throws from
		// nextLong and no scan is opened.
		Scanner scanner = new Scanner(System.in);
		System.out.println("请输入导出开始时间戳（毫秒）：");
		long startTime = scanner.nextLong();
		System.out.println("请输入导出结束时间戳（毫秒）：");
		long endTime = scanner.nextLong();
		
		System.out.println("请输入文件导出的路径（绝对路径）：");
		String filePath = scanner.next();
		
		if(startTime>endTime){
			System.out.println("输入的时间异常");
			return false;
		}
		ResultScanner rs = null;
		try {
			// Both timestamps zero means no time filter, so the whole table is scanned.
			if(startTime==0&&endTime==0){
				rs = HBaseStream.scanTable("POSITIONAL");
			}else{
				rs  = HBaseStream.scanTable("POSITIONAL",startTime,endTime);	
			}
		    // Seeded with a non-null Result so the loop body runs; the loop stops only after
		    // rs.next() has returned null.
		    Result rr = new Result();
			if(rs!=null){
				byte[] rowkey = null;
	        	int i = 0;
	        	List<JSONObject> rjson = new LinkedList<JSONObject>();
				while(rr !=null){
					try{
						rr = rs.next();
						
						// End of scan: the remainder is flushed. With 10000 rows, files 0 and 1
						// hold 4999 each and file 2 holds 2, so i ends at 3 and the total is
						// (3-1)*4999+2 = 10000. The directory is joined without a separator, so it
						// must end with one.
						if(rr ==null || rr.isEmpty()){
							CSVWriterUtil writer = new CSVWriterUtil(); 
					        writer.writeAsCSV(rjson,filePath+"POSITIONAL_"+i+++".csv",1);
					        System.out.println("POSITIONAL_"+(i-1)+".csv 完毕");
					        System.out.println("导出完毕，总共导出"+((i-1)*4999+rjson.size())+"条数据,生成"+i+"个csv文件");
					        rjson.clear();
							continue;
						}
						rowkey = rr.getRow();
						
						// Row key layout: byte 0 is skipped, bytes 1 to 16 hold the vehicle UUID,
						// and the time starts at byte 17.
						byte[] vidArr = Arrays.copyOfRange(rowkey, 1, 17);
						String vid = UuidUtils.getUUIDFromBytes(vidArr).toString();
						String datas = "";
						for (Cell cell : rr.listCells()){
							datas = getResultData(cell, datas);
						}
						// substring drops the trailing comma left by the last pair; a row with no
						// exported cells leaves datas empty, substring throws, and the generic
						// handler below reports the row and skips it.
						String positionalInfoStr = "{'VEHICLE_ID':'"+vid+"','VTIME':'"
								+getVtime(rowkey)+"',"+datas.substring(0, datas.length()-1)+"}";
						rjson.add(JSON.parseObject(positionalInfoStr));
						// A full buffer goes to POSITIONAL_<i>.csv; i is incremented after the
						// name is built, so files are numbered from 0.
						if(rjson.size()==4999){
							CSVWriterUtil writer = new CSVWriterUtil(); 
					        writer.writeAsCSV(rjson,filePath+"POSITIONAL_"+i+++".csv",1);
					        rjson.clear();
					        System.out.println("POSITIONAL_"+(i-1)+".csv 完毕");
						}
				}catch(IOException e){
					// A failed scan or CSV write ends the export with false.
					e.printStackTrace();
					return false;
				}catch(Exception e){
					System.out.println("数据异常"+e);
				}
					}
		}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// The scanner is closed on every exit, including the early false returns inside the
			// loop.
			if (rs != null) {
				rs.close();
			}
		}
	}

	
	@Override
	public boolean exportAlarmHandle_350_360(String tableVersion) {
		// Both version entry points share one routine; the row key layout follows tableVersion,
		// not which entry point was called.
		return exportAlarmHandle(tableVersion);
	}


	@Override
	public boolean exportPositional_370() {
		//TODO 具体逻辑
		return false;
	}

	@Override
	public boolean exportAlarmHandle_370(String tableVersion) {
		return exportAlarmHandle(tableVersion);
	}
	
	private boolean exportAlarmHandle(String tableVersion){
		Scanner scanner = new Scanner(System.in);
		System.out.println("请输入导出开始时间戳（毫秒）：");
		long startTime = scanner.nextLong();
		System.out.println("请输入导出结束时间戳（毫秒）：");
		long endTime = scanner.nextLong();
		
		System.out.println("请输入文件导出的路径（绝对路径）：");
		String filePath = scanner.next();
		ResultScanner rs = null;
		try {
			// Unlike the positional export, the time range is always applied, and start greater
			// than end is not rejected.
			rs  = HBaseStream.scanTable("ALARM_HANDLE",startTime,endTime);
		    Result rr = new Result();
			if(rs!=null){
				byte[] rowkey = null;
				int i = 0;
				List<JSONObject> rjson = new LinkedList<JSONObject>();
				while(rr !=null){
					try{
						rr = rs.next();
						if(rr ==null || rr.isEmpty()){
							CSVWriterUtil writer = new CSVWriterUtil(); 
					        writer.writeAsCSV(rjson,filePath+"ALARM_HANDLE"+i+++".csv",2);
					        System.out.println("ALARM_HANDLE"+(i-1)+".csv 完毕");
					        System.out.println("导出完毕，总共导出"+((i-1)*4999+rjson.size())+"条数据,生成"+i+"个csv文件");
					        rjson.clear();
							continue;
						}
						rowkey = rr.getRow();
						String vid;
						Long alarmTime;
						int alarmType;
						// 3.7.0 keys put the UUID at bytes 1 to 16, the 8-byte time 12 bytes from
						// the end and the 4-byte type at the end; for a 29-byte key that is time
						// at 17 and type at 25.
						if("3.7.0".equals(tableVersion)){
							byte[] vidArr = Arrays.copyOfRange(rowkey, 1, 17);
							vid = UuidUtils.getUUIDFromBytes(vidArr).toString();
							alarmTime = getAlarmTime(rowkey,rowkey.length-4-8);// 就是一个时间戳
							alarmType = getAlarmType(rowkey, rowkey.length-4);
						} else if ("3.6.0".equals(tableVersion) || "3.5.0".equals(tableVersion)) {
							alarmType = getAlarmType(rowkey,1);
							alarmTime = getAlarmTime(rowkey,rowkey.length-16-8);// 就是一个时间戳
							byte[] vidArr = Arrays.copyOfRange(rowkey, rowkey.length-16, rowkey.length);
							vid = UuidUtils.getUUIDFromBytes(vidArr).toString();
						} else {
							// Any other version returns false at the first non-empty row. An empty
							// scan never reaches this line, so it still writes an empty file and
							// returns true.
							return false;
						}
						String datas = "";
						for (Cell cell : rr.listCells()){
								datas = getAlarmHandleResultData(cell , datas);
						}
						// The key-derived fields are put in front of the cell pairs and quoted
						// like them.
						String alarmHandleStr = "{'ALARM_TYPE':'"+alarmType+"','ALARM_START_TIME':'"+alarmTime+"','VEHICLE_ID':'"+vid+"',"+
						datas.substring(0, datas.length()-1)+"}";
						rjson.add(JSON.parseObject(alarmHandleStr));
						if(rjson.size()==4999){
							CSVWriterUtil writer = new CSVWriterUtil(); 
					        writer.writeAsCSV(rjson,filePath+"ALARM_HANDLE"+i+++".csv",2);
					        rjson.clear();
					        System.out.println("ALARM_HANDLE"+(i-1)+".csv 完毕");
						}
						
				}catch(IOException e){
					e.printStackTrace();
					return false;
				}catch(Exception e){
					System.out.println("数据异常"+e);
				}
					}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
	}
	
	
	/**
	 * Takes the bytes after the UUID, ignores the first, and reads the next seven as a big-endian
	 * value. A key shorter than 25 bytes throws here, and the caller skips the row.
	 */
	private Long getVtime(byte[] rowkey){
		byte[] vtime = new byte[rowkey.length-17];
		System.arraycopy(rowkey, 17, vtime, 0, rowkey.length-17);
		return ((long) (vtime[1] & 0xff) << 48) + ((long) (vtime[2] & 0xff) << 40)
				+ ((long) (vtime[3] & 0xff) << 32) + ((long) (vtime[4] & 0xff) << 24)
				+ ((long) (vtime[5] & 0xff) << 16) + ((long) (vtime[6] & 0xff) << 8)
				+ ((long) (vtime[7] & 0xff) << 0);
	}

	/**
	 * Same seven-byte big-endian decode as getVtime, over the 8 bytes at srcPos; byte srcPos
	 * itself is not used.
	 */
	private Long getAlarmTime(byte[] rowkey,int srcPos){
		byte[] alarmTime = new byte[8];
		System.arraycopy(rowkey, srcPos, alarmTime, 0, 8);
		return ((long) (alarmTime[1] & 0xff) << 48) + ((long) (alarmTime[2] & 0xff) << 40)
				+ ((long) (alarmTime[3] & 0xff) << 32) + ((long) (alarmTime[4] & 0xff) << 24)
				+ ((long) (alarmTime[5] & 0xff) << 16) + ((long) (alarmTime[6] & 0xff) << 8)
				+ ((long) (alarmTime[7] & 0xff) << 0);
	}
	
	/**
	 * Copies the 4 bytes at srcPos and decodes them with PhType.INTEGER.
	 */
	private int getAlarmType(byte[] rowkey,int srcPos){
		byte[] alarmType = new byte[4];
		System.arraycopy(rowkey, srcPos, alarmType, 0, 4);
		
		return (int) PhTypeUtil.toObject(alarmType, PhType.INTEGER);
	}
	
/**
 * Appends one pair per cell and returns the grown string; typed values are quoted as text, so 42
 * becomes 'NAME':'42'.
 */
private String getResultData (Cell cell, String datas) throws UnsupportedEncodingException{
		
		String columnName = new String(CellUtil.cloneQualifier(cell), "utf-8");
		
		if (ArrayUtils.contains(INT_COLUMN, columnName)) {// 整数类型
			 datas += ("'"+columnName+"':'"+PhTypeUtil.toObject(CellUtil.cloneValue(cell), PhType.INTEGER)+"',");
		} else if (ArrayUtils.contains(DOUBLE_COLUMN, columnName)) {
			datas += ("'"+columnName+"':'"+PhTypeUtil.toObject(CellUtil.cloneValue(cell), PhType.DOUBLE)+"',");
		} else if (ArrayUtils.contains(BIGINT_COLUMN, columnName)) {
			datas += ("'"+columnName+"':'"+PhTypeUtil.toObject(CellUtil.cloneValue(cell), PhType.BIGINT)+"',");
		} else if ("_0".equals(columnName)) {
			;
		}else {
			 // Unlisted columns are treated as UTF-8 text and passed through JSON.toJSONString, so
			 // quotes and escapes inside the value cannot break the object being assembled.
			 datas += ("'"+columnName+"':"+JSON.toJSONString(new String(CellUtil.cloneValue(cell),"utf-8"))+",");
		}
		
		return datas;
	}


private String getAlarmHandleResultData (Cell cell, String datas) throws UnsupportedEncodingException{
	
	String columnName = new String(CellUtil.cloneQualifier(cell), "utf-8");
	
	if (ArrayUtils.contains(INT_COLUMN_ALARM_HANDLE, columnName)) {// 整数类型
		 datas += ("'"+columnName+"':'"+PhTypeUtil.toObject(CellUtil.cloneValue(cell), PhType.INTEGER)+"',");
	} else if (ArrayUtils.contains(DOUBLE_COLUMN_ALARM_HANDLE, columnName)) {
		datas += ("'"+columnName+"':'"+PhTypeUtil.toObject(CellUtil.cloneValue(cell), PhType.DOUBLE)+"',");
	} else if (ArrayUtils.contains(BIGINT_COLUMN_ALARM_HANDLE, columnName)) {
		datas += ("'"+columnName+"':'"+PhTypeUtil.toObject(CellUtil.cloneValue(cell), PhType.BIGINT)+"',");
	} else if ("GROUP_ID".equals(columnName)) {
		 // GROUP_ID cells hold raw UUID bytes and are written in UUID string form.
		 datas += ("'"+columnName+"':'"+UuidUtils.getUUIDFromBytes(CellUtil.cloneValue(cell)).toString()+"',");
	} else if ("_0".equals(columnName)) {
		;
	}else {
		 datas += ("'"+columnName+"':"+JSON.toJSONString(new String(CellUtil.cloneValue(cell),"utf-8"))+",");
	}
	
	return datas;
}


}
