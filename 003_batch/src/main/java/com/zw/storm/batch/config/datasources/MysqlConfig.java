/*
 * Declares the MySQL DataSource and a JdbcTemplate on it as named Spring beans. The template bean
 * receives the data source bean by name, so the two are created in that order.
 */
package com.zw.storm.batch.config.datasources;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.jdbc.DataSourceBuilder;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The MySQL data source (zw_m_config), beside HbaseConfig's Phoenix one.
 */
@Configuration
public class MysqlConfig {

	@Bean(name = "mysqlDataSource")
	@ConfigurationProperties(prefix = "spring.datasource.mysqldatasource")
	public DataSource dataSource() {
		// Builds an empty DataSource that ConfigurationProperties then fills from the properties
		// under the given prefix.
		return DataSourceBuilder.create().build();
	}

	/**
	 * PlatformDaoImpl injects it by the field name mysqlTemplate.
	 */
	@Bean(name = "mysqlTemplate")
	public JdbcTemplate jdbcTemplate(@Qualifier("mysqlDataSource") DataSource dataSource) {
		// The qualifier ties this template to the bean named mysqlDataSource, not to whichever
		// DataSource type matching would choose.
		return new JdbcTemplate(dataSource);
	}
}
