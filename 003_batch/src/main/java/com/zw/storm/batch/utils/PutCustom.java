/*
 * Extends the HBase Put with a helper that writes a cell only when its value is non-null and
 * non-empty.
 */
package com.zw.storm.batch.utils;

import org.apache.hadoop.hbase.client.Put;

public class PutCustom extends Put {
    
    public PutCustom(byte[] row) {
        super(row);
    }
    
    /**
     * The cell is added to the Put passed in, not to this object.
     */
    public void addColumn (Put put, byte[] family,
            byte[] qualifier, long ts, byte[] value) {
        if (null == value) {
            return;
        }
        if (0 == value.length) {
            return;
        }
        put.addColumn(family, qualifier, ts, value);
    }

}
