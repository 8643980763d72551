/*
 * Registers the "addressInfoHBaseBolt" Spring bean. buildBolt records the component id and
 * parallelism hint on the BoltBuilder base, then returns an AddressInfoHBaseBolt for table
 * "POSITION_INFO". The bolt uses an AddressInfoMapper on field "address" in column family "0", the
 * "HB_CONFIG" config key, and the batch size and flush interval from StormProps.
 */
package com.zw.storm.batch.storm.bolt.builder;

import com.zw.storm.batch.mapper.AddressInfoMapper;
import com.zw.storm.batch.storm.bolt.AddressInfoHBaseBolt;
import com.zw.storm.batch.storm.props.StormProps;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AddressInfoBoltBuilder extends BoltBuilder implements Serializable {



    private static final long serialVersionUID = -2273310968042603785L;
    @Autowired
    private StormProps stormProps;

    /**
     * The task count comes from the hbaseDataBolt parallelism property.
     */
    @Value("${storm.props.bolt.hbaseDataBolt.parallelismHint}")
    private Integer taskNum;




    @Override
    @Bean(name = "addressInfoHBaseBolt")
    public AddressInfoHBaseBolt buildBolt() {
        // getId and getParallelismHint return these values only after this bean method has run.
        super.setId("addressInfoHBaseBolt");
        super.setParallelismHint(taskNum);
        AddressInfoMapper addressInfoMapper = new AddressInfoMapper();
        addressInfoMapper.setFieldKey("address");
        addressInfoMapper.setColumnFamily("0");
        return new AddressInfoHBaseBolt("POSITION_INFO",addressInfoMapper)
                .withConfigKey("HB_CONFIG")
                .withBatchSize(stormProps.getBatchSize())
                .withFlushIntervalSecs(stormProps.getFlushIntervalSecs());
    }
}
