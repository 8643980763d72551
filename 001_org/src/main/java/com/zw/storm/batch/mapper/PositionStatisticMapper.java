/*
 * Builds HBase row keys and position statistic columns only for tuples whose first value ends in
 * the type suffix HS after a 36-character prefix, with the record as JSON in the second value.
 * rowKey keys each row by vehicle id bytes followed by the address bytes, so rows for one vehicle
 * differ only by address. columns writes the count as INTEGER and the eight boundary coordinates
 * as plain bytes, taken from the record that rowKey stored.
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
        String keyStr = String.valueOf(values.get(0));
		// the part after the 36-character prefix names the record type
		keyStr = keyStr.substring(36,keyStr.length());
		if(!"HS".equals(keyStr)){
			// Returning null leaves the stored record unchanged. A 38-character key ending in HS
			// passes the check, while a key shorter than 36 characters makes substring throw.
			return null;
		}
		String positionalJson = String.valueOf(values.get(1));
		positionStatistic = JSON.parseObject(positionalJson, PositionStatistic.class);
		byte[] vehicleIdByte = UuidUtils.getBytesFromUUID(UUID.fromString(positionStatistic.getVehicleId()));
		byte[] addressByte = Utils.toBytes(positionStatistic.getAddress());
		// The address is appended directly, with no separator between it and the vehicle id.
		return Bytes.add(vehicleIdByte,addressByte);
    }

    @Override
    public ColumnList columns(Tuple tuple) {

    	ColumnList cols = new ColumnList();
		addColumn(positionStatistic,cols);
        return cols;
	}

	private void addColumn(PositionStatistic info,ColumnList cols){
		addColumn(cols,"ADDR_COUNT", PhTypeUtil.toBytes(info.getAddrCount(), PhType.INTEGER));
		addColumn(cols,"LONGTITUDE_NORTH", Utils.toBytes(info.getLongtitudeNorth()));
		addColumn(cols,"LATITUDE_NORTH", Utils.toBytes(info.getLatitudeNorth()));
		addColumn(cols,"LONGTITUDE_SOUTH", Utils.toBytes(info.getLongtitudeSouth()));
		addColumn(cols,"LATITUDE_SOUTH", Utils.toBytes(info.getLatitudeSouth()));
		addColumn(cols,"LONGTITUDE_EAST", Utils.toBytes(info.getLongtitudeEast()));
		addColumn(cols,"LATITUDE_EAST", Utils.toBytes(info.getLatitudeEast()));
		addColumn(cols,"LONGTITUDE_WEST", Utils.toBytes(info.getLongtitudeWest()));
		addColumn(cols,"LATITUDE_WEST", Utils.toBytes(info.getLatitudeWest()));
	}

}
