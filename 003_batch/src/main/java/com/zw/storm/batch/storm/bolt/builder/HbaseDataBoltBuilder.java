/*
 * Registers the "hbaseDataBolt" bean. buildBolt stores the id and the parallelism hint from
 * storm.props.bolt.hbaseDataBolt.parallelismHint on the base class, then returns a new
 * HbaseDataBolt with no further setup.
 */
package com.zw.storm.batch.storm.bolt.builder;

import com.zw.storm.batch.storm.bolt.HbaseDataBolt;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HbaseDataBoltBuilder extends BoltBuilder implements Serializable {

    @Value("${storm.props.bolt.hbaseDataBolt.parallelismHint}")
    private Integer taskNum;

    @Override
    @Bean(name = "hbaseDataBolt")
    public HbaseDataBolt buildBolt() {
        super.setId("hbaseDataBolt");
        super.setParallelismHint(taskNum);
        return new HbaseDataBolt();
    }
}
