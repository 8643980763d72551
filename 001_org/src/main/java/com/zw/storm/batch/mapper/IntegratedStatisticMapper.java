/*
 * Builds HBase row keys and statistic columns only for tuples whose first value ends in the type
 * suffix INT after a 36-character prefix, with the record as JSON in the second value. rowKey
 * filters on that suffix and parses the JSON into a field. It keys the row by vehicle id bytes
 * followed by the day time encoded as BIGINT. columns then writes that same field out as typed
 * columns, so the two calls must come in that order for each tuple.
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
        String keyStr = String.valueOf(values.get(0));
		// the part after the 36-character prefix names the record type
		keyStr = keyStr.substring(36,keyStr.length());
		if(!"INT".equals(keyStr)){
			// Null is returned without touching the field, so the field keeps the previously
			// parsed record.
			return null;
		}
		String positionalJson = String.valueOf(values.get(1));
		integratedStatisticsInfo = JSON.parseObject(positionalJson, IntegratedStatisticsInfo.class);
		// UUID.fromString throws IllegalArgumentException if the vehicle id is not in standard
		// UUID text form.
		byte[] vehicleIdByte = UuidUtils.getBytesFromUUID(UUID.fromString(integratedStatisticsInfo.getVehicleId()));
		byte[] dayTime = PhTypeUtil.toBytes(integratedStatisticsInfo.getDayTime(), PhType.BIGINT);
		return Bytes.add(vehicleIdByte,dayTime);
    }

    @Override
    public ColumnList columns(Tuple tuple) {

    	ColumnList cols = new ColumnList();
		addColumn(integratedStatisticsInfo,cols);
        return cols;
	}

	private void addColumn(IntegratedStatisticsInfo info,ColumnList cols){
		addColumn(cols,"ID", Utils.toBytes(info.getId()));
		addColumn(cols,"PLATE_NUMBER", Utils.toBytes(info.getPlateNumber()));
		addColumn(cols,"GPS_MILE", PhTypeUtil.toBytes(info.getGpsMile(), PhType.DOUBLE));
		addColumn(cols,"TRAVEL_TIME", PhTypeUtil.toBytes(info.getTravelTime(), PhType.BIGINT));
		addColumn(cols,"DOWN_TIME", PhTypeUtil.toBytes(info.getDownTime(), PhType.BIGINT));
		addColumn(cols,"OVER_SPEED_TIMES", PhTypeUtil.toBytes(info.getOverSpeedTimes(), PhType.BIGINT));
		addColumn(cols,"TRAVEL_TIMES", PhTypeUtil.toBytes(info.getTravelTimes(), PhType.BIGINT));
		addColumn(cols,"ALARM_TIMES", PhTypeUtil.toBytes(info.getAlarmTimes(), PhType.BIGINT));
		addColumn(cols,"NIGHT_TRAVEL_MILE", PhTypeUtil.toBytes(info.getNightTravelMile(), PhType.DOUBLE));
	}

}
