/*
 * Wraps HBaseBolt for one table and HBaseMapper so that its configuration setters return
 * PositionStatisticHBaseBolt. Each override sets the value through the superclass and hands back
 * this same object, so chained setup calls keep the subclass type.
 */
package com.zw.storm.batch.storm.bolt;

import org.apache.storm.hbase.bolt.HBaseBolt;
import org.apache.storm.hbase.bolt.mapper.HBaseMapper;

/**
 * HBaseBolt for the PositionStatisticMapper rows; the with* setters keep this type for the bolt builder.
 */
public class PositionStatisticHBaseBolt extends HBaseBolt {

    /**
     * Kept constant because the bolt is serialized when Storm ships the topology.
     */
    private static final long serialVersionUID = 1L;

    public PositionStatisticHBaseBolt(String tableName, HBaseMapper mapper) {
        super(tableName, mapper);
    }

    @Override
    public PositionStatisticHBaseBolt withConfigKey(String configKey) {
        super.withConfigKey(configKey);
        return this;
    }

    @Override
    public PositionStatisticHBaseBolt withBatchSize(int batchSize) {
        super.withBatchSize(batchSize);
        return this;
    }

    @Override
    public PositionStatisticHBaseBolt withFlushIntervalSecs(int flushIntervalSecs) {
        super.withFlushIntervalSecs(flushIntervalSecs);
        return this;
    }
}
