/*
 * Builds HBase rows of position statistics from tuples whose first value is a key and whose second
 * is a JSON record. rowKey accepts only keys whose text after the first 36 characters is exactly
 * "HS". For those it parses the JSON into an instance field and keys the row by vehicle id bytes
 * followed by address bytes. columns writes the count and coordinates of that stored record, so
 * each call depends on a prior rowKey for the same tuple.
 */
package com.zw.storm.batch.mapper;

import com.alibaba.fastjson.JSON;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.entity.PositionStatistic;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.UuidUtils;

import java.util.List;
import java.util.UUID;

import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.ColumnList;
import org.apache.storm.hbase.common.Utils;
import org.apache.storm.tuple.Tuple;

public class PositionStatisticMapper extends AbstractHBaseMapper {
	private static final long serialVersionUID = 8631331519419286996L;
	private PositionStatistic positionStatistic;
	@Override
	public byte[] rowKey(Tuple tuple) {
		List<Object> values = tuple.getValues();
		String keyStr =  String.valueOf(values.get(0));
		// A key shorter than 36 characters makes substring throw; any suffix other than "HS"
		// returns a null key and leaves the stored record unchanged.
		keyStr = keyStr.substring(36, keyStr.length());
		if(!"HS".equals(keyStr)){
			return null;
		}
		String positionalJson =  String.valueOf(values.get(1));
		positionStatistic = JSON.parseObject(positionalJson, PositionStatistic.class);

		byte[] vehicleIdByte = UuidUtils.getBytesFromUUID(UUID.fromString(positionStatistic.getVehicleId()));
		byte[] addressByte = Utils.toBytes(positionStatistic.getAddress());
		// With no separator, everything after the id bytes in the key is the address.
		return Bytes.add(vehicleIdByte, addressByte);
	}

	@Override
	public ColumnList columns(Tuple tuple) {
		ColumnList cols = new ColumnList();
		addColumn(positionStatistic, cols);
		return cols;
	}

	/**
	 * ADDR_COUNT is encoded as INTEGER through PhTypeUtil and the coordinates through
	 * Utils.toBytes. The qualifier strings are the stored column names, so readers must use them
	 * exactly as spelled here.
	 */
	private void addColumn(PositionStatistic info, ColumnList cols) {
		addColumn(cols, "ADDR_COUNT", PhTypeUtil.toBytes(info.getAddrCount(), PhType.INTEGER));
		addColumn(cols, "LONGTITUDE_NORTH", Utils.toBytes(info.getLongtitudeNorth()));
		addColumn(cols, "LATITUDE_NORTH", Utils.toBytes(info.getLatitudeNorth()));
		addColumn(cols, "LONGTITUDE_SOUTH", Utils.toBytes(info.getLongtitudeSouth()));
		addColumn(cols, "LATITUDE_SOUTH", Utils.toBytes(info.getLatitudeSouth()));
		addColumn(cols, "LONGTITUDE_EAST", Utils.toBytes(info.getLongtitudeEast()));
		addColumn(cols, "LATITUDE_EAST", Utils.toBytes(info.getLatitudeEast()));
		addColumn(cols, "LONGTITUDE_WEST", Utils.toBytes(info.getLongtitudeWest()));
		addColumn(cols, "LATITUDE_WEST", Utils.toBytes(info.getLatitudeWest()));
	}

}
