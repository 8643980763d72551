/*
 * Registers the "hotSpotBolt" bean. buildBolt records its id and a parallelism hint read from the
 * hbaseDataBolt property on the base class, then returns a new HotSpotBolt.
 */
package com.zw.storm.batch.storm.bolt.builder;

import com.zw.storm.batch.storm.bolt.HotSpotBolt;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HotSpotBoltBulider   extends BoltBuilder implements Serializable{
    @Value("${storm.props.bolt.hbaseDataBolt.parallelismHint}")
    private Integer taskNum;

    @Override
    @Bean("hotSpotBolt")
    public HotSpotBolt buildBolt() {
        super.setId("hotSpotBolt");
        super.setParallelismHint(taskNum);
        return new HotSpotBolt();
    }
}
