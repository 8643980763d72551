/*
 * Turns a tuple of latitude, longitude and a JSON address record into one HBase row. rowKey parses
 * the JSON into an instance field and builds the key from the two coordinates. columns then reads
 * that same field, so rowKey must run before columns for each tuple.
 */
package com.zw.storm.batch.mapper;

import com.alibaba.fastjson.JSON;
import com.zw.storm.batch.entity.AddressInfo;

import java.util.List;

import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.ColumnList;
import org.apache.storm.hbase.common.Utils;
import org.apache.storm.tuple.Tuple;

public class AddressInfoMapper extends AbstractHBaseMapper {
	private static final long serialVersionUID = 8631331519419286996L;
	private AddressInfo addressInfo;
	@Override
	public byte[] rowKey(Tuple tuple) {
		List<Object> values = tuple.getValues();
		// Values are read by fixed position: 0 is latitude, 1 is longitude, 2 is the JSON;
		// String.valueOf turns a null entry into the text "null" instead of failing.
		String latitude =  String.valueOf(values.get(0));
		String longitude = String.valueOf(values.get(1));
		String obj =  String.valueOf(values.get(2));
		addressInfo = JSON.parseObject(obj, AddressInfo.class);

		// The key is longitude bytes, one zero byte, then latitude bytes; e.g. "116.4" and "39.9"
		// give 5 + 1 + 4 = 10 bytes.
		byte[] latitudeByte = Utils.toBytes(latitude);
		byte[] longitudeByte = Utils.toBytes(longitude);
		// longitude + 0 + latitude
		return Bytes.add(longitudeByte, new byte[] {0}, latitudeByte);
	}

	@Override
	public ColumnList columns(Tuple tuple) {
		ColumnList cols = new ColumnList();
		addColumn(addressInfo, cols);
		return cols;
	}

	/**
	 * Each field becomes one qualifier in the mapper's column family; a value whose bytes come
	 * back null writes no cell, because the inherited addColumn returns early.
	 */
	private void addColumn(AddressInfo info, ColumnList cols) {
		addColumn(cols, "ID", Utils.toBytes(info.getId()));
		addColumn(cols, "ADCODE", Utils.toBytes(info.getAdcode()));
		addColumn(cols, "CITY", Utils.toBytes(info.getCity()));
		addColumn(cols, "CITY_CODE", Utils.toBytes(info.getCityCode()));
		addColumn(cols, "DISTRICT", Utils.toBytes(info.getDistrict()));
		addColumn(cols, "PROVINCE", Utils.toBytes(info.getProvince()));
		addColumn(cols, "STREET", Utils.toBytes(info.getStreet()));
		addColumn(cols, "STREET_NUMBER", Utils.toBytes(info.getStreetNumber()));
		addColumn(cols, "TOWNSHIP", Utils.toBytes(info.getTownship()));
		addColumn(cols, "FORMATTED_ADDRESS", Utils.toBytes(info.getFormattedAddress()));
	}

}
