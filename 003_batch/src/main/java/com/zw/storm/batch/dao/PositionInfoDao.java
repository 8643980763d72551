package com.zw.storm.batch.dao;

import com.zw.storm.batch.entity.IntegratedStatisticsInfo;
import com.zw.storm.batch.entity.PositionStatistic;

import java.util.List;

public interface PositionInfoDao {

	/**
	 * 统计信息入库
	 * @param integratedStatisticsInfo
	 */
	public void addIntegratedStatistics(IntegratedStatisticsInfo integratedStatisticsInfo);
	
	/**
	 * 清空表数据
	 */
	public void emptyTable();
	
	/**
	 * The table name is concatenated into SQL, so it must be a plain table identifier.
	 */
	public void emptyTable(String tableName);
	
	/**
	 * 往位置统计表中添加记录
	 * @param positionStatistic
	 */
	public void addPositionStatistic(PositionStatistic positionStatistic);
	
	/**
	 * 获取hbase表中的车辆vgid
	 * @return
	 */
	public List<byte[]> getVidInfo();
	
	/**
	 * 获取经纬度定位的城市名字
	 * @param lat
	 * @param lon
	 * @return
	 */
	public String getCity(String lat,String lon);
}
