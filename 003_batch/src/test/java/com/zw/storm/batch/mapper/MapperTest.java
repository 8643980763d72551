package com.zw.storm.batch.mapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.UuidUtils;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.UUID;

import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.ColumnList;
import org.apache.storm.tuple.Tuple;
import org.junit.Test;

public class MapperTest {

    private static final String VID = "0f8b8e3c-0000-4000-8000-00000000002a";

    static Tuple tuple(Object... values) {
        return (Tuple) Proxy.newProxyInstance(Tuple.class.getClassLoader(), new Class<?>[] {Tuple.class},
                (proxy, method, args) -> "getValues".equals(method.getName()) ? Arrays.asList(values) : null);
    }

    private static byte[] column(ColumnList cols, String name) {
        for (ColumnList.Column column : cols.getColumns()) {
            if (Bytes.toString(column.getQualifier()).equals(name)) {
                return column.getValue();
            }
        }
        return null;
    }

    @Test
    public void integratedStatisticRowsAreKeyedByVehicleAndDay() {
        IntegratedStatisticMapper mapper = new IntegratedStatisticMapper();
        mapper.setColumnFamily("0");
        Tuple t = tuple(VID + "INT", "{\"vehicleId\":\"" + VID + "\",\"dayTime\":1766505600,\"gpsMile\":12.5,\"travelTimes\":2}");
        byte[] uuid = UuidUtils.getBytesFromUUID(UUID.fromString(VID));
        assertArrayEquals(Bytes.add(uuid, PhTypeUtil.toBytes(1766505600L, PhType.BIGINT)), mapper.rowKey(t));
        ColumnList cols = mapper.columns(t);
        assertEquals(12.5, (Double) PhTypeUtil.toObject(column(cols, "GPS_MILE"), PhType.DOUBLE), 0);
        assertEquals(2L, PhTypeUtil.toObject(column(cols, "TRAVEL_TIMES"), PhType.BIGINT));
        assertNull(column(cols, "DOWN_TIME"));
        assertNull(mapper.rowKey(tuple(VID + "HS", "{}")));
    }

    @Test
    public void positionStatisticAndAddressRows() {
        PositionStatisticMapper positions = new PositionStatisticMapper();
        positions.setColumnFamily("0");
        Tuple t = tuple(VID + "HS", "{\"vehicleId\":\"" + VID + "\",\"address\":\"Wuhan\",\"addrCount\":3}");
        assertEquals("Wuhan", Bytes.toString(Arrays.copyOfRange(positions.rowKey(t), 16, 21)));
        assertEquals(3, PhTypeUtil.toObject(column(positions.columns(t), "ADDR_COUNT"), PhType.INTEGER));

        AddressInfoMapper addresses = new AddressInfoMapper();
        addresses.setColumnFamily("0");
        Tuple a = tuple("30.123", "114.305", "{\"city\":\"Wuhan\",\"province\":\"Hubei\"}");
        assertEquals("114.305\u000030.123", Bytes.toString(addresses.rowKey(a)));
        assertEquals("Wuhan", Bytes.toString(column(addresses.columns(a), "CITY")));
    }
}
