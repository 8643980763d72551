/*
 * Reads vehicle ids from the zw_m_config table through the JdbcTemplate bean named mysqlTemplate.
 */
package com.zw.storm.batch.dao.impl;

import com.zw.storm.batch.dao.PlatformDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

@Configuration
public class PlatformDaoImpl implements PlatformDao{
	
	/**
	 * Resource resolves by field name first, so a bean named mysqlTemplate must exist.
	 */
	@Resource
	private JdbcTemplate mysqlTemplate;
	
	/**
	 * 获取flag为1的车辆id
	 * @return
	 */
	@Override
	public List<String> getVidArr(){
		String sql = "select DISTINCT VEHICLE_ID  from zw_m_config where flag = 1";
		// DISTINCT keeps duplicate ids out of the list, and the list is empty when no row has flag
		// 1.
		return mysqlTemplate.queryForList(sql, String.class);
	}

	/**
	 * @return the mysqlTemplate
	 */
	public JdbcTemplate getMysqlTemplate() {
		return mysqlTemplate;
	}

	/**
	 * @param mysqlTemplate the mysqlTemplate to set
	 */
	public void setMysqlTemplate(JdbcTemplate mysqlTemplate) {
		this.mysqlTemplate = mysqlTemplate;
	}

}
