package com.zw.storm.batch.mapper;

import org.apache.storm.hbase.bolt.mapper.HBaseMapper;
import org.apache.storm.hbase.common.ColumnList;
import org.apache.storm.tuple.Tuple;

/**
 * Base for the HBase mappers: subclasses fill rowKey and columns, and use addColumn to put values
 * under the configured column family.
 */
public class AbstractHBaseMapper implements HBaseMapper {

	private static final long serialVersionUID = -2827145435638397171L;
	
	String fieldKey;
	byte[] columnFamily;

	/**
	 * set field key
	 * @param fieldKey
	 */
	public void setFieldKey(String fieldKey){
		this.fieldKey = fieldKey;
	}
	
	/**
	 * set column family
	 * @param columnFamily
	 */
	public void setColumnFamily(String columnFamily){
		// Encoded with the platform default charset. This must be set before any addColumn call,
		// or the cells get a null family.
		this.columnFamily = columnFamily.getBytes();
	}
	
	@Override
	public byte[] rowKey(Tuple tuple) {
		// Returns null here; subclasses supply the real key.
		return null;
	}

	@Override
	public ColumnList columns(Tuple tuple) {
		return null;
	}
	
	/**
	 * add column to list, skipping null values
	 * @param cols
	 * @param columnName
	 * @param columnValue
	 */
	void addColumn(ColumnList cols, String columnName, byte[] columnValue) {
		// A null value adds no cell at all, not an empty one, so absent fields leave the column
		// unset.
		if (columnValue == null) {
			return;
		}
		cols.addColumn(this.columnFamily,columnName.getBytes(), columnValue);
	}
	
	/**
	 * add column with timestamp to list, skipping null values
	 * @param cols
	 * @param columnName
	 * @param ts
	 * @param columnValue
	 */
	void addColumn(ColumnList cols, String columnName, long ts, byte[] columnValue) {
		if (columnValue == null) {
			return;
		}
		cols.addColumn(this.columnFamily, columnName.getBytes(), ts, columnValue);
	}

}
