/*
 * Turns a Storm tuple holding latitude, longitude and a JSON address record into an HBase row key
 * and a set of address columns. rowKey parses the JSON into a field, and columns reads that field
 * back, so rowKey must run first for each tuple. Otherwise columns emits whatever record was
 * parsed last, or throws a NullPointerException if none was parsed yet.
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
	/**
	 * Written by rowKey and read by columns; it holds only the most recently parsed record.
	 */
	private AddressInfo addressInfo;

    @Override
    public byte[] rowKey(Tuple tuple) {
        List<Object> values = tuple.getValues();
        // String.valueOf turns a null value into the text "null", which then becomes part of the
        // key instead of failing.
        String latitude = String.valueOf(values.get(0));
        String longitude = String.valueOf(values.get(1));
        String obj = String.valueOf(values.get(2));
        addressInfo = JSON.parseObject(obj, AddressInfo.class);
        byte[] latitudeByte = Utils.toBytes(latitude);
        byte[] longitudeByte = Utils.toBytes(longitude);
        // row key: longitude, a zero byte separator, then latitude
        return Bytes.add(longitudeByte,new byte[] { 0x0 },latitudeByte);
    }

    @Override
    public ColumnList columns(Tuple tuple) {

    	ColumnList cols = new ColumnList();
		addColumn(addressInfo,cols);
        return cols;
	}

	/**
	 * Writes ten address fields, each through the inherited three-argument addColumn under a fixed
	 * upper-case column name.
	 */
	private void addColumn(AddressInfo info,ColumnList cols){
		addColumn(cols,"ID", Utils.toBytes(info.getId()));
		addColumn(cols,"ADCODE", Utils.toBytes(info.getAdcode()));
		addColumn(cols,"CITY", Utils.toBytes(info.getCity()));
		addColumn(cols,"CITY_CODE", Utils.toBytes(info.getCityCode()));
		addColumn(cols,"DISTRICT", Utils.toBytes(info.getDistrict()));
		addColumn(cols,"PROVINCE", Utils.toBytes(info.getProvince()));
		addColumn(cols,"STREET", Utils.toBytes(info.getStreet()));
		addColumn(cols,"STREET_NUMBER", Utils.toBytes(info.getStreetNumber()));
		addColumn(cols,"TOWNSHIP", Utils.toBytes(info.getTownship()));
		addColumn(cols,"FORMATTED_ADDRESS", Utils.toBytes(info.getFormattedAddress()));
	}

}
