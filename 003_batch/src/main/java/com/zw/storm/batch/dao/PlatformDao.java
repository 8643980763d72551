/*
 * Contract for fetching the ids of vehicles whose config flag is 1.
 */
package com.zw.storm.batch.dao;

import java.util.List;

public interface PlatformDao {

	/**
	 * 获取flag为1的车辆id
	 * @return
	 */
	public List<String> getVidArr();
}
