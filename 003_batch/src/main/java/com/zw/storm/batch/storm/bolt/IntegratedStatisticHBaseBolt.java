/*
 * Subclasses HBaseBolt so that a table name and an HBaseMapper make the bolt and its fluent
 * setters keep the subclass type. Each override applies the inherited setting and returns this
 * object. Chained configuration therefore ends with an IntegratedStatisticHBaseBolt rather than a
 * plain HBaseBolt.
 */
package com.zw.storm.batch.storm.bolt;

import org.apache.storm.hbase.bolt.HBaseBolt;
import org.apache.storm.hbase.bolt.mapper.HBaseMapper;

/**
 * HBaseBolt for the IntegratedStatisticMapper rows; the with* setters keep this type for the bolt builder.
 */
public class IntegratedStatisticHBaseBolt extends HBaseBolt {

    /**
     * A fixed serial id, since Storm serializes the bolt as part of the topology.
     */
    private static final long serialVersionUID = 1L;

    public IntegratedStatisticHBaseBolt(String tableName, HBaseMapper mapper) {
        super(tableName, mapper);
    }

    @Override
    public IntegratedStatisticHBaseBolt withConfigKey(String configKey) {
        super.withConfigKey(configKey);
        return this;
    }

    @Override
    public IntegratedStatisticHBaseBolt withBatchSize(int batchSize) {
        super.withBatchSize(batchSize);
        return this;
    }

    @Override
    public IntegratedStatisticHBaseBolt withFlushIntervalSecs(int flushIntervalSecs) {
        super.withFlushIntervalSecs(flushIntervalSecs);
        return this;
    }
}
