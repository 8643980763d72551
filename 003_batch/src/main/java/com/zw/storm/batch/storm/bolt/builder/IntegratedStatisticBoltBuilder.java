/*
 * Registers the "integratedStatisticHBaseBolt" bean. buildBolt records the id and parallelism hint
 * on the base class, then returns an IntegratedStatisticHBaseBolt for table
 * "INTEGRATED_STATISTICS". The bolt uses an IntegratedStatisticMapper on field
 * "integratedStatistic" in column family "0", the "HB_CONFIG" config key, and the StormProps batch
 * size and flush interval.
 */
package com.zw.storm.batch.storm.bolt.builder;

import com.zw.storm.batch.mapper.IntegratedStatisticMapper;
import com.zw.storm.batch.storm.bolt.IntegratedStatisticHBaseBolt;
import com.zw.storm.batch.storm.props.StormProps;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class IntegratedStatisticBoltBuilder extends BoltBuilder implements Serializable {



    private static final long serialVersionUID = -2273310968042603785L;
    @Autowired
    private StormProps stormProps;

    /**
     * The task count comes from the same hbaseDataBolt parallelism property that the other bolt
     * builders use.
     */
    @Value("${storm.props.bolt.hbaseDataBolt.parallelismHint}")
    private Integer taskNum;




    @Override
    @Bean(name = "integratedStatisticHBaseBolt")
    public IntegratedStatisticHBaseBolt buildBolt() {
        super.setId("integratedStatisticHBaseBolt");
        super.setParallelismHint(taskNum);
        // The mapper's field key names the tuple field holding the record to write, and every
        // column goes into family "0".
        IntegratedStatisticMapper integratedStatisticMapper = new IntegratedStatisticMapper();
        integratedStatisticMapper.setFieldKey("integratedStatistic");
        integratedStatisticMapper.setColumnFamily("0");
        return new IntegratedStatisticHBaseBolt("INTEGRATED_STATISTICS",integratedStatisticMapper)
                .withConfigKey("HB_CONFIG")
                .withBatchSize(stormProps.getBatchSize())
                .withFlushIntervalSecs(stormProps.getFlushIntervalSecs());
    }
}
