/*
 * An HBaseBolt built from a table name and an HBaseMapper, whose setters return this subclass
 * type. A call chain such as new AddressInfoHBaseBolt(t, m).withConfigKey(k).withBatchSize(n) then
 * still yields an AddressInfoHBaseBolt.
 */
package com.zw.storm.batch.storm.bolt;

import org.apache.storm.hbase.bolt.HBaseBolt;
import org.apache.storm.hbase.bolt.mapper.HBaseMapper;

/**
 * HBaseBolt for the AddressInfoMapper rows; the with* setters keep this type for the bolt builder.
 */
public class AddressInfoHBaseBolt extends HBaseBolt {

    /**
     * Storm serializes bolts into the topology, so the class keeps one fixed serial id.
     */
    private static final long serialVersionUID = 1L;

    public AddressInfoHBaseBolt(String tableName, HBaseMapper mapper) {
        super(tableName, mapper);
    }

    @Override
    public AddressInfoHBaseBolt withConfigKey(String configKey) {
        // Calls the inherited setter only for its effect, then returns this object under the
        // subclass type.
        super.withConfigKey(configKey);
        return this;
    }

    @Override
    public AddressInfoHBaseBolt withBatchSize(int batchSize) {
        super.withBatchSize(batchSize);
        return this;
    }

    @Override
    public AddressInfoHBaseBolt withFlushIntervalSecs(int flushIntervalSecs) {
        super.withFlushIntervalSecs(flushIntervalSecs);
        return this;
    }
}
