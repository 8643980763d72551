/*
 * Builds HBase rows of daily vehicle statistics from tuples whose first value is a key and whose
 * second is a JSON record. rowKey accepts only keys whose text after the first 36 characters is
 * exactly "INT". For those it parses the JSON into an instance field and returns the vehicle id
 * bytes followed by the day time. columns then writes that same field, so it relies on rowKey
 * having run first on the same tuple.
 */
package com.zw.storm.batch.mapper;

import com.alibaba.fastjson.JSON;
import com.zw.storm.batch.entity.IntegratedStatisticsInfo;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.UuidUtils;

import java.util.List;
import java.util.UUID;

import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.ColumnList;
import org.apache.storm.hbase.common.Utils;
import org.apache.storm.tuple.Tuple;

public class IntegratedStatisticMapper extends AbstractHBaseMapper {
	private static final long serialVersionUID = 8631331519419286996L;
	private IntegratedStatisticsInfo integratedStatisticsInfo;
	@Override
	public byte[] rowKey(Tuple tuple) {
		List<Object> values = tuple.getValues();
		String keyStr =  String.valueOf(values.get(0));
		// A key shorter than 36 characters makes substring throw; e.g. 36 characters followed by
		// "INT" leaves "INT".
		keyStr = keyStr.substring(36, keyStr.length());
		if(!"INT".equals(keyStr)){
			// Any other suffix yields a null key without parsing, so the stored record is not
			// replaced.
			return null;
		}
		String positionalJson =  String.valueOf(values.get(1));
		integratedStatisticsInfo = JSON.parseObject(positionalJson, IntegratedStatisticsInfo.class);

		// UUID.fromString throws IllegalArgumentException when the vehicle id is not in UUID text
		// form.
		byte[] vehicleIdByte = UuidUtils.getBytesFromUUID(UUID.fromString(integratedStatisticsInfo.getVehicleId()));

		// dayTime is encoded as BIGINT through PhTypeUtil and appended directly after the id
		// bytes, with no separator.
		byte[] dayTime = PhTypeUtil.toBytes(integratedStatisticsInfo.getDayTime(), PhType.BIGINT);
		return  Bytes.add(vehicleIdByte, dayTime);
	}

	@Override
	public ColumnList columns(Tuple tuple) {
		ColumnList cols = new ColumnList();
		addColumn(integratedStatisticsInfo, cols);
		return cols;
	}

	/**
	 * Numeric fields go through PhTypeUtil with the type named for each column, text fields
	 * through Utils.toBytes; any null byte array is skipped by the inherited addColumn.
	 */
	private void addColumn(IntegratedStatisticsInfo info, ColumnList cols) {
		addColumn(cols, "ID", Utils.toBytes(info.getId()));
		addColumn(cols, "PLATE_NUMBER", Utils.toBytes(info.getPlateNumber()));
		addColumn(cols, "GPS_MILE", PhTypeUtil.toBytes(info.getGpsMile(), PhType.DOUBLE));
		addColumn(cols, "TRAVEL_TIME", PhTypeUtil.toBytes(info.getTravelTime(), PhType.BIGINT));
		addColumn(cols, "DOWN_TIME", PhTypeUtil.toBytes(info.getDownTime(), PhType.BIGINT));
		addColumn(cols, "OVER_SPEED_TIMES", PhTypeUtil.toBytes(info.getOverSpeedTimes(), PhType.BIGINT));
		addColumn(cols, "TRAVEL_TIMES", PhTypeUtil.toBytes(info.getTravelTimes(), PhType.BIGINT));
		addColumn(cols, "ALARM_TIMES", PhTypeUtil.toBytes(info.getAlarmTimes(), PhType.BIGINT));
		addColumn(cols, "NIGHT_TRAVEL_MILE", PhTypeUtil.toBytes(info.getNightTravelMile(), PhType.DOUBLE));
		
	}

}
