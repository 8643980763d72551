/*
 * Writes a list of JSON records to a CSV file, using one of six fixed column lists chosen by a
 * type code. The header line comes straight from that list, then each record becomes one row whose
 * cells are looked up by column name in list order, so keys a record has outside the list are
 * dropped and listed keys it lacks give empty cells. The whole text is built in memory first and
 * handed to writeToFile in a single write, which replaces any file already at the path.
 */
package com.zw.storm.batch.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CSVWriterUtil {
	/**
	 * 导出csv方法
	 * @param flatJson json数据
	 * @param fileName 文件路径
	 * @param type 页面类型
	 * @throws IOException
	 */
    public void writeAsCSV(List<JSONObject> flatJson, String fileName, int type) throws IOException {
        // Types 1 to 6 each select one column list below; the list fixes both the header line and
        // the cell order of every row.
        List<String> headers = null;
        switch(type){
			case 1:
				headers = posCollectHeaders();
				break;
			case 2:
				headers = aposCollectHeaders();
				break;
			case 3:
				headers = bdtdposCollectHeaders();
				break;
			case 4:
				headers = integratedposCollectHeaders();
				break;
			case 5:
				headers = infoposCollectHeaders();
				break;
			case 6:
				headers = statisticposCollectHeaders();
				break;
			default:
				break;
		}
        // Header names are joined without quoting, which holds because none of the listed names
        // contains a comma or quote.
        String output = StringUtils.join(headers.toArray(), ",")+"\n";
        // With an empty record list the file holds only the header line and its trailing newline.
        for(JSONObject map : flatJson){
            // Each row ends with a bare "\n" line break, the same as the header line.
            output = output +  getCommaSeparatedRow(headers, map) + "\n";
        }
        writeToFile(output, fileName);
    }

    /**
     * An IOException while opening, writing or flushing is printed and thrown on to the caller.
     */
    private void writeToFile(String output, String fileName) throws IOException {
        BufferedWriter writer=null;
        try {
            // FileWriter opened this way truncates an existing file rather than appending, and
            // encodes with the platform default charset.
            writer = new BufferedWriter(new FileWriter(fileName));
            writer.write(output);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrowing after printing lets writeAsCSV's caller see the failure; the finally
            // block still closes the writer first.
            throw e;
        } finally {
            // Runs on success and failure alike, so the file handle is released even when the
            // write throws.
            close(writer);
        }
    }

    /**
     * A failure on close is printed and not rethrown; the output was already flushed.
     */
    private void close(BufferedWriter writer) {
        try {
            // The null check covers a FileWriter constructor that threw before writer was
            // assigned.
            if(writer != null) writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one CSV line in header order. A value holding a comma, quote or line break is quoted,
     * with its quotes doubled; in the five columns below commas become semicolons first.
     */
    private String getCommaSeparatedRow(List<String> headers, JSONObject map) {
        List<String> items =new ArrayList<String> ();
        for(String header : headers){
            // A key that is missing and a key mapped to null both give an empty cell; any other
            // value is turned to text by string concatenation, so numbers print in their default
            // form.
            String value = map.get(header) == null ? "" : map.get(header) +"";
            //下列字段中的逗号替换为分号，避免打乱列
            if(header.equals("ASSIGNMENT_NAME") || header.equals("ALARM_START_LOCATION") 
            		|| header.equals("ALARM_END_LOCATION") || header.equals("PROFESSIONALS_NAME") 
            		|| header.equals("FENCE_NAME")){
            	// replaceAll takes a regex, but a lone comma has no special meaning there, so this
            	// swaps every comma literally; for example a FENCE_NAME of "A,B" becomes "A;B" and
            	// then needs no quoting in the next step.
            	value = value.replaceAll(",", ";");
            }
            // The check covers comma, double quote, carriage return and line feed; any one of them
            // would otherwise split or shift the row when read back.
            if (StringUtils.containsAny(value, ",\"\r\n")) {
                // For example the value He said "hi" is written as "He said ""hi""" with outer
                // quotes added and each inner quote doubled.
                value = "\"" + value.replace("\"", "\"\"") + "\"";
            }
            items.add(value);
        }
        // The result carries no line ending; writeAsCSV appends the newline after each row.
        return StringUtils.join(items.toArray(), ",");
    }

    private List<String> collectHeaders(List<Map<String, String>> flatJson) {
        List<String> headers = new ArrayList<String>();
        headers.addAll(flatJson.get(0).keySet());
        return headers;
    }
    /**
     * 获取位置采集下的字段
     * @return
     */
    private List<String> posCollectHeaders() {
    	// Type 1 columns; list order is output order, and each name must match the record key
    	// exactly as spelled here, for example LONGTITUDE, or that cell comes out empty.
    	List<String> headers = new ArrayList<String>();
    	headers.add("ID");
    	headers.add("VEHICLE_ID");
    	headers.add("DEVICE_NUMBER");
    	headers.add("SIM_CARD");
    	// ASSIGNMENT_NAME is one of the five columns whose commas getCommaSeparatedRow turns into
    	// semicolons.
    	headers.add("ASSIGNMENT_NAME");
    	headers.add("VTIME");
    	headers.add("ALARM");
    	headers.add("STATUS");
    	headers.add("LONGTITUDE");
    	headers.add("LATITUDE");
    	headers.add("ADDRESS");
    	headers.add("HEIGHT");
    	headers.add("RECORDER_SPEED");
    	headers.add("SPEED");
    	headers.add("ANGLE");
    	headers.add("TEMPERTURE");
    	headers.add("RESERVE");
    	headers.add("GPS_MILE");
    	headers.add("DEVICE_ID_ONE");
    	headers.add("DEVICE_ID_TWO");
    	headers.add("MESSAGE_LENGTH_ONE");
    	headers.add("MESSAGE_LENGTH_TWO");
    	headers.add("TOTAL_OILWEAR_ONE");
    	headers.add("TOTAL_OILWEAR_TWO");
    	headers.add("OILTANK_TEMPERATURE_ONE");
    	headers.add("OILTANK_TEMPERATURE_TWO");
    	headers.add("TRANSIENT_OILWEAR_ONE");
    	headers.add("TRANSIENT_OILWEAR_TWO");
    	headers.add("TOTAL_TIME_ONE");
    	headers.add("TOTAL_TIME_TWO");
    	headers.add("PLATE_NUMBER");
    	headers.add("VEHICLE_TYPE");
    	headers.add("FUEL_TYPE");
    	headers.add("AIR_CONDITION_STATUS");
    	headers.add("SATELLITE_NUMBER");
    	headers.add("OIL_TANK_ID_ONE");
    	headers.add("OIL_TANK_ID_TWO");
    	headers.add("OIL_TANK_MSG_LENGTH_ONE");
    	headers.add("OIL_TANK_MSG_LENGTH_TWO");
    	headers.add("FUEL_TEM_ONE");
    	headers.add("FUEL_TEM_TWO");
    	headers.add("ENVIRONMENT_TEM_ONE");
    	headers.add("ENVIRONMENT_TEM_TWO");
    	headers.add("FUEL_AMOUNT_ONE");
    	headers.add("FUEL_AMOUNT_TWO");
    	headers.add("FUEL_SPILL_ONE");
    	headers.add("FUEL_SPILL_TWO");
    	headers.add("OIL_TANK_ONE");
    	headers.add("OIL_TANK_TWO");
    	headers.add("AD_HEIGHT_ONE");
    	headers.add("OIL_HEIGHT_ONE");
    	headers.add("AD_HEIGHT_TWO");
    	headers.add("OIL_HEIGHT_TWO");
    	headers.add("MILEAGE_SPEED");
    	headers.add("MILEAGE_TOTAL");
    	headers.add("WINCH_STATUS");
    	headers.add("WINCH_ORIENTATION");
    	headers.add("WINCH_SPEED");
    	headers.add("WINCH_TIME");
    	headers.add("WINCH_COUNTER");
    	headers.add("WINCH_ROTATE_TIME");
    	headers.add("TEMP_VALUE_ONE");
    	headers.add("TEMP_TIME_ONE");
    	headers.add("TEMP_HIGH_LOW_ONE");
    	headers.add("TEMP_VALUE_TWO");
    	headers.add("TEMP_TIME_TWO");
    	headers.add("TEMP_HIGH_LOW_TWO");
    	headers.add("TEMP_VALUE_THREE");
    	headers.add("TEMP_TIME_THREE");
    	headers.add("TEMP_HIGH_LOW_THREE");
    	headers.add("TEMP_VALUE_FOUR");
    	headers.add("TEMP_TIME_FOUR");
    	headers.add("TEMP_HIGH_LOW_FOUR");
    	headers.add("TEMP_VALUE_FIVE");
    	headers.add("TEMP_TIME_FIVE");
    	headers.add("TEMP_HIGH_LOW_FIVE");
    	headers.add("WETNESS_VALUE_ONE");
    	headers.add("WETNESS_TIME_ONE");
    	headers.add("WETNESS_HIGH_LOW_ONE");
    	headers.add("WETNESS_VALUE_TWO");
    	headers.add("WETNESS_TIME_TWO");
    	headers.add("WETNESS_HIGH_LOW_TWO");
    	headers.add("WETNESS_VALUE_THREE");
    	headers.add("WETNESS_TIME_THREE");
    	headers.add("WETNESS_HIGH_LOW_THREE");
    	headers.add("WETNESS_VALUE_FOUR");
    	headers.add("WETNESS_TIME_FOUR");
    	headers.add("WETNESS_HIGH_LOW_FOUR");
    	headers.add("UPLOAD_TIME");
    	headers.add("BATTERY_ELECTRICITY");
    	headers.add("BATTERY_VOLTAGE");
    	headers.add("SIGNAL_STRENGTH");
    	headers.add("TERMINAL_VERSION");
    	headers.add("LOCATION_TYPE");
    	headers.add("ABNORMITY_STATUS");
    	headers.add("ABNORMITY_TYPE");
    	headers.add("ABNORMITY_LEVEL");
    	headers.add("ABNORMITY_FATIGUE_TIME");
    	headers.add("ABNORMITY_MEDIA_TOTAL");
    	headers.add("ABNORMITY_MEDIA_INFO");
    	headers.add("DRIVER_STATUS");
    	headers.add("DRIVER_TYPE");
    	headers.add("DRIVER_LEVEL");
    	headers.add("DRIVER_MEDIA_TOTAL");
    	headers.add("DRIVER_RESERVE_VALUE");
    	headers.add("DRIVER_MEDIA_INFO");
    	headers.add("AIR_COMP_STATUS");
    	headers.add("ORIGINAL_LONGTITUDE");
    	headers.add("ORIGINAL_LATITUDE");
    	headers.add("ROAD_MARKINGS_TYPE");
    	headers.add("ROAD_MARKINGS_DATA");
    	headers.add("LIMITING_VELOCITY");
    	headers.add("IO_ONE");
    	headers.add("IO_TWO");
    	headers.add("IO_THREE");
    	headers.add("IO_FOUR");
    	headers.add("SIGNAL_STATE");
    	headers.add("WORK_INSPECTION_METHOD_ONE");
    	headers.add("WORKING_POSITION_ONE");
    	headers.add("CONTINUE_TIME_ONE");
    	headers.add("CHECK_DATA_ONE");
    	headers.add("WORK_TOTAL_ONE");
    	headers.add("STANDBY_TOTAL_ONE");
    	headers.add("HALT_TOTAL_ONE");
    	headers.add("IMPORTANT_DATA_ONE");
    	headers.add("WORK_INSPECTION_METHOD_TWO");
    	headers.add("WORKING_POSITION_TWO");
    	headers.add("CONTINUE_TIME_TWO");
    	headers.add("CHECK_DATA_TWO");
    	headers.add("WORK_TOTAL_TWO");
    	headers.add("STANDBY_TOTAL_TWO");
    	headers.add("HALT_TOTAL_TWO");
    	headers.add("IMPORTANT_DATA_TWO");
    	return headers;
    }
    /**
     * 获取报警字段
     * @return
     */
    private List<String> aposCollectHeaders() {
    	// Type 2 columns, 36 in all; ASSIGNMENT_NAME, PROFESSIONALS_NAME, the two ALARM_*_LOCATION
    	// columns and FENCE_NAME in this list all get the comma-to-semicolon swap.
    	List<String> headers = new ArrayList<String>();
    	headers.add("ID");
    	headers.add("PLATE_NUMBER");
    	headers.add("ASSIGNMENT_NAME");
    	headers.add("PROFESSIONALS_NAME");
    	headers.add("ALARM_TYPE");
    	headers.add("ALARM_START_TIME");
    	headers.add("ALARM_END_TIME");
    	headers.add("ALARM_START_LOCATION");
    	headers.add("ALARM_END_LOCATION");
    	headers.add("ALARM_SOURCE");
    	headers.add("SPEED");
    	headers.add("ANGLE");
    	headers.add("POSITIONAL_ID");
    	headers.add("PERSON_ID");
    	headers.add("PERSON_NAME");
    	headers.add("HANDLE_TIME");
    	headers.add("STATUS");
    	headers.add("HANDLE_TYPE");
    	headers.add("DESCRIPTION");
    	headers.add("HEIGHT");
    	headers.add("RECORDER_SPEED");
    	headers.add("FENCE_TYPE");
    	headers.add("FENCE_NAME");
    	headers.add("MONITOR_TYPE");
    	headers.add("PROTOCOL_TYPE");
    	headers.add("SWIFT_NUMBER");
    	headers.add("VEHICLE_ID");
    	headers.add("PUSH_TYPE");
    	headers.add("CAL_STANDARD");
    	headers.add("SPEED_TYPE");
    	headers.add("SEVERITY");
    	headers.add("SPEED_LIMIT");
    	headers.add("SPEED_TIME");
    	headers.add("MAX_SPEED");
    	headers.add("GROUP_ID");
    	headers.add("REMARK");
    	return headers;
    }
    /**
     * 获取北斗定位字段
     * @return
     */
    private List<String> bdtdposCollectHeaders() {
    	// Type 3 columns, 21 in all; here the longitude key is LONGITUDE, unlike the LONGTITUDE
    	// key used by types 1 and 5, so the records for this type must use that spelling.
    	List<String> headers = new ArrayList<String>();
    	headers.add("ID");
    	headers.add("PEOPLE_ID");
    	headers.add("ALTITUDE");
    	headers.add("BATTERY_VOLTAGE");
    	headers.add("SIGNAL_STRENGTH");
    	headers.add("BEARING");
    	headers.add("LATITUDE");
    	headers.add("LONGITUDE_HEMISPHERE");
    	headers.add("LOCATION_TYPE");
    	headers.add("PROTOCOL_TYPE");
    	headers.add("SATELLITES_NUMBER");
    	headers.add("USER_CODE");
    	headers.add("SPEED");
    	headers.add("VTIME");
    	headers.add("LATITUDE_HEMISPHERE");
    	headers.add("LONGITUDE");
    	headers.add("MONITOR_OBJECT");
    	headers.add("GROUP_NAME");
    	headers.add("IMEI");
    	headers.add("SIM_CARD");
    	headers.add("ADDRESS");
    	return headers;
    }
    /**
     * 获取综合统计字段
     * @return
     */
    private List<String> integratedposCollectHeaders() {
    	// Type 4 columns, 11 in all, one row per record of per-vehicle totals.
    	List<String> headers = new ArrayList<String>();
    	headers.add("ID");
    	headers.add("VEHICLE_ID");
    	headers.add("PLATE_NUMBER");
    	headers.add("GPS_MILE");
    	headers.add("TRAVEL_TIME");
    	headers.add("DOWN_TIME");
       	headers.add("OVER_SPEED_TIMES");
    	headers.add("TRAVEL_TIMES");
    	headers.add("ALARM_TIMES");
       	headers.add("NIGHT_TRAVEL_MILE");
    	headers.add("DAY_TIME");
    	return headers;
    }
    /**
     * 获取信息点字段
     * @return
     */
    private List<String> infoposCollectHeaders(){
    	// Type 5 columns, 19 in all; values such as POIS or ROADS that hold commas are quoted
    	// whole rather than having commas swapped, since they are not in the swap list.
    	List<String> headers = new ArrayList<String>();
    	headers.add("ID");
    	headers.add("LONGTITUDE");
    	headers.add("LATITUDE");
    	headers.add("ADCODE");
    	headers.add("BUILDING");
    	headers.add("BUILDING_TYPE");
    	headers.add("CITY");
    	headers.add("CITY_CODE");
    	headers.add("DISTRICT");
    	headers.add("NEIGHBORHOOD");
    	headers.add("NEIGHBORHOOD_TYPE");
    	headers.add("PROVINCE");
    	headers.add("STREET");
    	headers.add("STREET_NUMBER");
    	headers.add("TOWNSHIP");
    	headers.add("CROSSES");
    	headers.add("FORMATTED_ADDRESS");
    	headers.add("POIS");
    	headers.add("ROADS");
    	return headers;
    }
    /**
     * 获取统计数据
     * @return
     */
    private List<String> statisticposCollectHeaders(){
    	// Type 6 columns, 11 in all; unlike the other five lists this one has no ID column and
    	// starts with VEHICLE_ID.
    	List<String> headers = new ArrayList<String>();
    	headers.add("VEHICLE_ID");
    	headers.add("ADDRESS");
    	headers.add("ADDR_COUNT");
    	headers.add("LONGTITUDE_NORTH");
    	headers.add("LATITUDE_NORTH");
    	headers.add("LONGTITUDE_SOUTH");
    	headers.add("LATITUDE_SOUTH");
    	headers.add("LONGTITUDE_EAST");
    	headers.add("LATITUDE_EAST");
    	headers.add("LONGTITUDE_WEST");
    	headers.add("LATITUDE_WEST");
    	return headers;
    }
}
