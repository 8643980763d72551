/*
 * Registers the "positionStatisticHBaseBolt" bean. buildBolt records the id and parallelism hint
 * on the base class, then returns a PositionStatisticHBaseBolt for table "POSITION_STATISTIC". The
 * bolt uses a PositionStatisticMapper on field "position" in column family "0", the "HB_CONFIG"
 * config key, and the StormProps batch size and flush interval.
 */
package com.zw.storm.batch.storm.bolt.builder;

import com.zw.storm.batch.mapper.PositionStatisticMapper;
import com.zw.storm.batch.storm.bolt.PositionStatisticHBaseBolt;
import com.zw.storm.batch.storm.props.StormProps;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PositionStatisticBoltBuilder extends BoltBuilder implements Serializable {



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
    @Bean(name = "positionStatisticHBaseBolt")
    public PositionStatisticHBaseBolt buildBolt() {
        super.setId("positionStatisticHBaseBolt");
        super.setParallelismHint(taskNum);
        // The mapper reads the "position" tuple field and writes its columns into family "0".
        PositionStatisticMapper positionStatisticMapper = new PositionStatisticMapper();
        positionStatisticMapper.setFieldKey("position");
        positionStatisticMapper.setColumnFamily("0");
        return new PositionStatisticHBaseBolt("POSITION_STATISTIC",positionStatisticMapper)
                .withConfigKey("HB_CONFIG")
                .withBatchSize(stormProps.getBatchSize())
                .withFlushIntervalSecs(stormProps.getFlushIntervalSecs());
    }
}
