/*
 * Writes statistics rows and reads vehicle ids and city names through the JdbcTemplate named
 * hbaseTemplate, which HbaseConfig defines. Writes use UPSERT, so a row with an existing key is
 * overwritten rather than duplicated.
 */
package com.zw.storm.batch.dao.impl;

import com.zw.storm.batch.dao.PositionInfoDao;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.IntegratedStatisticsInfo;
import com.zw.storm.batch.entity.PositionStatistic;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import lombok.Data;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
@Data
public class PositionInfoDaoImpl implements PositionInfoDao{

	/**
	 * Injected by field name, matching the hbaseTemplate bean from HbaseConfig.
	 */
	@Resource
	private JdbcTemplate hbaseTemplate;
	
	@Override
	public void addIntegratedStatistics(IntegratedStatisticsInfo integratedStatisticsInfo) {
		String sql = "UPSERT INTO INTEGRATED_STATISTICS(id,VEHICLE_ID, PLATE_NUMBER, GPS_MILE, TRAVEL_TIME, DOWN_TIME, OVER_SPEED_TIMES, TRAVEL_TIMES, ALARM_TIMES, NIGHT_TRAVEL_MILE, DAY_TIME) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
		// The parameter order must match the eleven columns listed in the statement, because
		// binding is by position.
		Object[] params = new Object[] {integratedStatisticsInfo.getId(),integratedStatisticsInfo.getVehicleId(),integratedStatisticsInfo.getPlateNumber(),integratedStatisticsInfo.getGpsMile(),integratedStatisticsInfo.getTravelTime(),integratedStatisticsInfo.getDownTime(),integratedStatisticsInfo.getOverSpeedTimes(),integratedStatisticsInfo.getTravelTimes(),integratedStatisticsInfo.getAlarmTimes(),integratedStatisticsInfo.getNightTravelMile(),integratedStatisticsInfo.getDayTime()};
		hbaseTemplate.update(sql, params);
	}

	@Override
	public void emptyTable() {
	}
	
	@Override
	public void emptyTable(String tableName) {
		// The table name is joined straight into the statement, and every row of that table is
		// removed.
		String sql = "delete from "+tableName;
		hbaseTemplate.update(sql);
	}
	
	@Override
	public void addPositionStatistic(PositionStatistic positionStatistic){
		// The tab before VEHICLE_ID is only whitespace inside the column list.
		String sql = "UPSERT INTO POSITION_STATISTIC(\tVEHICLE_ID, ADDRESS, ADDR_COUNT, LONGTITUDE_NORTH, LATITUDE_NORTH, LONGTITUDE_SOUTH, LATITUDE_SOUTH, LONGTITUDE_EAST, LATITUDE_EAST, LONGTITUDE_WEST, LATITUDE_WEST) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
		Object[] params = new Object[] {positionStatistic.getVehicleId(),positionStatistic.getAddress(),positionStatistic.getAddrCount(),positionStatistic.getLongtitudeNorth(),
				positionStatistic.getLatitudeNorth(),positionStatistic.getLongtitudeSouth(),positionStatistic.getLatitudeSouth(),positionStatistic.getLongtitudeEast(),
				positionStatistic.getLatitudeEast(),positionStatistic.getLongtitudeWest(),positionStatistic.getLatitudeWest()
				};
		hbaseTemplate.update(sql, params);
	}
	
	@Override
	public List<byte[]> getVidInfo(){
		String sql = "select DISTINCT VEHICLE_ID vehicleId from positional where vtime >=? and vtime<=?";
		// Yesterday to today (midnight, GMT+8), in seconds as VTIME holds them.
		String[] days = HBaseStream.getDayBefore();
		try {
			// Each row is read as a raw byte array. A ParseException from the date conversion is
			// rethrown unchecked, so callers need no checked handling.
			return hbaseTemplate.queryForList(sql, byte[].class, Long.valueOf(HBaseStream.dateToStamp(days[0])), Long.valueOf(HBaseStream.dateToStamp(days[1])));
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public String getCity(String latitude, String longtitude) {
		String sql="select distinct CITY,PROVINCE from position_info where LATITUDE = ? and LONGTITUDE= ?";
		// Spring's column maps ignore key case, so the lowercase keys "city" and "province" below
		// find the CITY and PROVINCE columns.
		List<Map<String, Object>> list=this.hbaseTemplate.queryForList(sql, latitude, longtitude);
		// Only the first row is used. The city wins when it is non-empty and not the literal "[]",
		// the province is the fallback, and an empty string means neither was usable or no row
		// matched.
		if(list!=null&&list.size()>0){
			Object city=list.get(0).get("city");
			if(city!=null){
				String cityStr=city.toString();
				if(cityStr!=null&&!cityStr.isEmpty()&&!"[]".equals(cityStr)){
					return cityStr;
				}
			}
			Object province=list.get(0).get("province");
			if(province!=null){
				String provinceStr=province.toString();
				if(provinceStr!=null&&!provinceStr.isEmpty()&&!"[]".equals(provinceStr)){
					return provinceStr;
				}
			}
		}
		return "";
	}

}
