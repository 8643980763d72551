/*
 * Holds static handles to five HBase tables. It offers batch gets, single gets and scans of column
 * family "0" over them, plus date helpers. initHTable must run first, because the query and scan
 * methods use the static tables it assigns. Scans choose their table by exact name and return null
 * for any name they do not map, so callers must check the scanner. getDayBefore yields two
 * yyyy-MM-dd strings, and dateToStamp turns each one into epoch seconds at GMT+8 midnight.
 */
package com.zw.storm.batch.datasources;

import com.zw.storm.batch.utils.Converter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.util.Bytes;

/**
 * 获取hbase中A和P开头的表的所有数据的流数据实体(类，对象)
 * */
public class HBaseStream {
	private static String[] cs={"STATUS","LONGTITUDE","LATITUDE","SPEED","GPS_MILE","ALARM","RESERVE","PLATE_NUMBER"};
	public static transient HTable hTable,hTable_bak,hTable_a,hTable_a_bak,hTable_POSITION_INFO;
	/**
	 * HBaseConfiguration.create loads the HBase default and site settings found on the classpath,
	 * and all five tables share this one configuration.
	 */
	private static final Configuration conf = HBaseConfiguration.create();
	/**
	 * Returns false on the first IOException. Tables opened before the failure stay assigned, and
	 * the later ones keep their previous values.
	 */
	public static boolean initHTable(){
		boolean success = true;
		try {
				hTable = new HTable(conf, "POSITIONAL");
				hTable_bak = new HTable(conf, "POSITIONAL_BAK");
				hTable_a = new HTable(conf, "ALARM_HANDLE");
				hTable_a_bak = new HTable(conf, "ALARM_HANDLE_BAK");
				hTable_POSITION_INFO=new HTable(conf,"POSITION_INFO");
			} catch (IOException e) {
				success = false;
			}
		return success;
	}
	/**
	 * 批量查询 Hbase 表
	 *
	 * @param rowkeyList
	 * @return 返回
	 * @throws IOException
	 */
	public static Result[] queryHbaseBatch( List<String> rowkeyList) throws IOException

	{
		List<Get> getList = new ArrayList<>();
		for (String rowkey : rowkeyList)
		{
			// Each rowkey string goes through Converter.hexStrToByteArray before the Get is built,
			// so the strings must be in the form that converter accepts.
			Get get = new Get(Converter.hexStrToByteArray(rowkey));
			getList.add(get);
		}
		long start=System.currentTimeMillis();
		// A single call fetches all rows, and the results come back in the same order as the
		// rowkey list.
		Result[] results = hTable.get(getList);
		long end=System.currentTimeMillis();
		System.out.println("查询耗时："+(end-start));

		return results;
	}


	public static Result getCity( byte[] rowkey ) throws IOException

	{


		Get get = new Get(rowkey);
		long start=System.currentTimeMillis();
		// Reads from POSITION_INFO using the raw rowkey bytes as given, with no conversion.
		Result results = hTable_POSITION_INFO.get(get);
		long end=System.currentTimeMillis();
		System.out.println("查询城市耗时："+(end-start));

		return results;
	}

	/**
	 * 全表扫描
	 *
	 * @param tableName
	 * @return 返回
	 * @throws IOException
	 */
	@SuppressWarnings("deprecation")
	public static ResultScanner scanTable(String tableName,long startTime, long endTime) throws IOException{
		ResultScanner rs = null;
		Scan scan = new Scan();
		// Caching 1000 rows fetches that many rows per round trip. Turning off block caching keeps
		// a large scan from flooding the region server cache.
		scan.setCaching(1000);
		scan.setCacheBlocks(false);
		scan.addFamily(Bytes.toBytes("0")); // 这里也可以指定要查询的列
		// The HBase time range includes startTime and excludes endTime, and it is compared with
		// cell timestamps.
		scan.setTimeRange(startTime, endTime);
		// This overload maps only POSITIONAL and ALARM_HANDLE; the backup tables give null here.
		if ("POSITIONAL".equals(tableName)) {
			rs = 	hTable.getScanner(scan);
		}else if ("ALARM_HANDLE".equals(tableName)) {
			rs = 	hTable_a.getScanner(scan);
		}

		return rs;
	}

	public static ResultScanner scanTable( String tableName ) throws IOException
	{
		ResultScanner rs = null;
		Scan scan = new Scan();
		scan.setCaching(1000);
		scan.setCacheBlocks(false);
		scan.addFamily(Bytes.toBytes("0")); // 这里也可以指定要查询的列
		if ("POSITIONAL".equals(tableName)) {
			rs = 	hTable.getScanner(scan);
		}else if ("ALARM_HANDLE".equals(tableName)) {
			rs = 	hTable_a.getScanner(scan);
		}else if ("POSITIONAL_BAK".equals(tableName)) {
			rs = 	hTable_bak.getScanner(scan);
		}else if ("ALARM_HANDLE_BAK".equals(tableName)) {
			rs = 	hTable_a_bak.getScanner(scan);
		}
		return rs;
	}

	public static ResultScanner scanTableByTime(String tableName,Long[] time) throws IOException
	{
		ResultScanner rs = null;
		Scan scan = new Scan();
		scan.setCaching(1000);
		scan.setCacheBlocks(false);
		scan.addFamily(Bytes.toBytes("0")); // 这里也可以指定要查询的列
		// The time array must hold at least two elements, used as the start and the exclusive end
		// of the range.
		scan.setTimeRange(time[0],time[1]);

		if ("POSITIONAL".equals(tableName)) {
			rs = 	hTable.getScanner(scan);
		}else if ("ALARM_HANDLE".equals(tableName)) {
			rs = 	hTable_a.getScanner(scan);
		}else if ("POSITIONAL_BAK".equals(tableName)) {
			rs = 	hTable_bak.getScanner(scan);
		}else if ("ALARM_HANDLE_BAK".equals(tableName)) {
			rs = 	hTable_a_bak.getScanner(scan);
		}

		return rs;
	}


	/**
	 * 获取昨天时间:yyyy-MM-dd
	 *
	 * */
	public static String[] getDayBefore() {
		String[] timeArr=new String[2];
		SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
		String ct = "";
		Calendar calendar = Calendar.getInstance();
		String dates=new Date().toString();
		//从日期字符串中截取时区缩写
		String zone=dates.substring(dates.length()-8,dates.length()-5);
		// Date.toString ends in "zzz yyyy", so the three characters starting eight from the end
		// are the zone abbreviation. With a length n string, indices n-8 to n-5 give "CST" on a
		// China-zone host, and only a three-letter abbreviation is compared whole.
		if(zone.equals("CST")){
			Date date=new Date();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_MONTH,-1);
			date=calendar.getTime();
			// In this branch the formatter keeps the JVM default zone, which reported CST.
			ct =df.format(date);
		}else{
			// Under EDT or any other zone the day is formatted in GMT+8, so "yesterday" follows the
			// GMT+8 calendar.
			df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			Date date=new Date();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_MONTH,-1);
			date=calendar.getTime();
			ct =df.format(date);
		}
		timeArr[0]=ct;
		// Today is formatted with the same formatter and zone as yesterday, so both strings follow
		// the same calendar.
		timeArr[1]=df.format(new Date());
		return timeArr;
	}
	/**
	 * 日期转时间戳
	 * @param s
	 * @return
	 * @throws ParseException
	 */
	public static String dateToStamp(String s ) throws ParseException{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date date = simpleDateFormat.parse(s);
		// The formatter parses the date as midnight at GMT+8. The milliseconds are then divided by
		// 1000, giving seconds as a decimal string that getVidInfo compares with VTIME.
		return String.valueOf(date.getTime()/1000);
	}

}
