/*
 * Defines the data source bound to the spring.datasource.hbasedatasource properties, plus a
 * transaction manager and a JdbcTemplate that both use it. The Qualifier annotations tie each of
 * them to this data source by bean name.
 */
package com.zw.storm.batch.config.datasources;

import java.io.Serializable;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.jdbc.DataSourceBuilder;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

@Configuration
public class HbaseConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primary makes this the DataSource injected wherever no qualifier is given, so other data
	 * sources must be chosen by name.
	 */
	@Primary  
	@Bean(name = "hbaseDataSource")  
	@ConfigurationProperties(prefix = "spring.datasource.hbasedatasource")
    public  DataSource dataSource() {  
        return DataSourceBuilder.create().build();  
    }
	//创建hbaseDataSource的TransactionManager  
	@Bean(name = "hbaseTransactionManager")  
    public DataSourceTransactionManager transactionManager(@Qualifier("hbaseDataSource") DataSource dataSource) {  
        return new DataSourceTransactionManager(dataSource);  
    }  
    @Bean(name = "hbaseTemplate")  
    public JdbcTemplate jdbcTemplate(@Qualifier("hbaseDataSource") DataSource dataSource) {  
        return new JdbcTemplate(dataSource);  
    }
}
