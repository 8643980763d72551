/*
 * Spring configuration that creates the HbaseDataSourcesSpout bean and records its component id on
 * the builder. It hands the Redis sentinel list and password, read from properties, to the spout
 * itself.
 */
package com.zw.storm.batch.storm.spout.builder;

import com.zw.storm.batch.storm.spout.HbaseDataSourcesSpout;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HbaseDataSourcesSpoutBuilder extends SpoutBuilder implements Serializable {

    /**
     * Filled in from the Spring property redis.sentinels before buildSpout runs.
     */
    @Value("${redis.sentinels}")
    private String sentinels;

    @Value("${redis.password}")
    private String password;

    @Override
    @Bean(name = "hbaseDataSourcesSpout")
    public HbaseDataSourcesSpout buildSpout() {
        // The id is set on this builder on every call, so it must match the id the topology
        // expects for this spout.
        super.setId("hbaseDataSourcesSpout");
        HbaseDataSourcesSpout hbaseDataSourcesSpout = new HbaseDataSourcesSpout();
        // The spout opens its Redis client on the worker, so the settings travel with it.
        hbaseDataSourcesSpout.setSentinels(sentinels);
        hbaseDataSourcesSpout.setPassword(password);
        return hbaseDataSourcesSpout;
    }
}
