/*
 * Starts the Spring Boot batch application, seeds HBase and Redis with one vehicle's positions for
 * yesterday, runs console mode 1 and then polls the Phoenix tables until the topology has written
 * its results. The order matters: the context supplies the Redis settings, and both
 * HBaseStream.initHTable and RedisClient.getInstance must run before hTable or getJedis is used.
 * waitForRow is shared by both the mode test and the polling of each table, because the topology
 * writes asynchronously after runner returns.
 */
package com.zw.storm.batch.storm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zw.storm.batch.BatchApplication;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.redis.RedisClient;
import com.zw.storm.batch.scheduled.DataSourcesScheduled;
import com.zw.storm.batch.utils.Converter;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.UuidUtils;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;

import redis.clients.jedis.Jedis;

/**
 * Console mode 1: yesterday's positions (Redis keys and POSITIONAL rows) run through the LocalCluster
 * topology into INTEGRATED_STATISTICS, POSITION_STATISTIC and POSITION_INFO (addresses from stubs/geocode).
 */
public class StatisticsTopologyTest {

    @Test
    public void modeOneFillsTheStatisticsTables() throws Exception {
        // The Environment read below comes from this context, so it is created before HBase and
        // Redis are set up.
        ConfigurableApplicationContext context = SpringApplication.run(BatchApplication.class);
        Environment env = context.getEnvironment();
        HBaseStream.initHTable();
        RedisClient.getInstance(env.getProperty("redis.sentinels"), env.getProperty("redis.password"));

        // A fresh vehicle id means the VEHICLE_ID queries below cannot match rows left by earlier
        // runs.
        UUID vid = UUID.randomUUID();
        // Epoch seconds of yesterday's start. Row keys are offsets from it: 30000 s is 08:20, and
        // 36000 s is 10:00, with each later position 600 s after the one before.
        long day = Converter.getBeginDayOfYesterday().getTime() / 1000;
        // near the gazetteer's Chengdu entry, at a place no earlier run has looked up
        String latitude = "30.5" + (10 + new Random().nextInt(90));
        // The longitude is built like the latitude, e.g. "104.047", and each position appends one
        // more digit, e.g. "104.0471".
        String longtitude = "104.0" + (10 + new Random().nextInt(90));
        // Each row gives latitude, longitude and GPS mileage. The GPS_MILE of 15.0 asserted below
        // is the last reading minus the first, 115.0 − 100.0, and the test expects 4 of these 5
        // positions to be counted for the city.
        String[][] positions = {
                {latitude + "1", longtitude + "1", "100.0"},
                {"0.0", "0.0", "104.0"},
                {latitude + "2", longtitude + "2", "106.5"},
                {latitude + "3", longtitude + "3", "112.0"},
                {"30.5", "104.1", "115.0"}};  // fewer than three decimals
        Jedis jedis = RedisClient.getJedis(1);
        // The Redis list in database 1 is keyed "vehicleId-daySeconds|p", and each element is a
        // JSON-quoted hex row key.
        String key = vid + "-" + day + "|p";
        // first a row with none of the columns the topology reads
        byte[] bareKey = Bytes.add(UuidUtils.getBytesFromUUID(vid), PhTypeUtil.toBytes(day + 30000, PhType.BIGINT));
        HBaseStream.hTable.put(new Put(bareKey).addColumn(Bytes.toBytes("0"), Bytes.toBytes("HEIGHT"), Bytes.toBytes("5")));
        // rpush appends, so this bare row is the first key the topology reads for the vehicle.
        jedis.rpush(key, "\"" + Bytes.toHex(bareKey) + "\"");
        for (int i = 0; i < positions.length; i++) {
            byte[] rowKey = Bytes.add(UuidUtils.getBytesFromUUID(vid), PhTypeUtil.toBytes(day + 36000 + i * 600, PhType.BIGINT));
            Put put = new Put(rowKey);
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("LATITUDE"), Bytes.toBytes(positions[i][0]));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("LONGTITUDE"), Bytes.toBytes(positions[i][1]));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("GPS_MILE"), Bytes.toBytes(positions[i][2]));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("SPEED"), Bytes.toBytes("50"));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("STATUS"), Bytes.toBytes("1"));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("ALARM"), Bytes.toBytes("0"));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("PLATE_NUMBER"), Bytes.toBytes("C-777"));
            HBaseStream.hTable.put(put);
            jedis.rpush(key, "\"" + Bytes.toHex(rowKey) + "\"");
        }
        // The connection goes back to the pool before the topology runs and opens its own
        // connections.
        RedisClient.returnResource(jedis);

        // Blocks only as long as runner does; results are awaited in waitForRow.
        context.getBean(AppRun.class).runner("1");

        // VEHICLE_ID is queried as the same 16 bytes used in the row keys.
        JdbcTemplate phoenix = context.getBean("hbaseTemplate", JdbcTemplate.class);
        byte[] vehicle = UuidUtils.getBytesFromUUID(vid);
        Map<String, Object> integrated = waitForRow(phoenix,
                "select GPS_MILE, PLATE_NUMBER, DAY_TIME from INTEGRATED_STATISTICS where VEHICLE_ID = ?", vehicle);
        assertEquals(15.0, ((Number) integrated.get("GPS_MILE")).doubleValue(), 0.001);
        assertEquals("C-777", integrated.get("PLATE_NUMBER"));
        // DAY_TIME is the start of the day the positions belong to, in seconds.
        assertEquals(day, ((Number) integrated.get("DAY_TIME")).longValue());
        Map<String, Object> hotSpot = waitForRow(phoenix,
                "select ADDRESS, ADDR_COUNT from POSITION_STATISTIC where VEHICLE_ID = ?", vehicle);
        assertEquals("成都市", hotSpot.get("ADDRESS"));
        assertEquals(4, ((Number) hotSpot.get("ADDR_COUNT")).intValue());
        // This query uses the prefixes without their appended digit, so the test expects the
        // address row stored under three decimals, e.g. 30.5471 as "30.547".
        Map<String, Object> address = waitForRow(phoenix,
                "select CITY, PROVINCE, STREET from POSITION_INFO where LONGTITUDE = ? and LATITUDE = ?", longtitude, latitude);
        assertEquals("成都市", address.get("CITY"));
        assertEquals("红星路", address.get("STREET"));
    }

    /** A geocoder that does not answer gives no address and no exception. */
    @Test
    public void aFailedGeocoderRequestGivesNoAnswer() throws Exception {
        Properties settings = new Properties();
        // geocode.url is read from the properties so the static URL can be put back afterwards;
        // otherwise later tests in the same JVM would keep the failing address.
        settings.load(getClass().getResourceAsStream("/application.properties"));
        // Nothing is expected to answer on port 1 of localhost, so the request fails.
        DataSourcesScheduled.setGeocodeUrl("http://localhost:1/regeo");
        try {
            assertNull(DataSourcesScheduled.reverseGeocode("30.5", "104.1"));
        } finally {
            DataSourcesScheduled.setGeocodeUrl(settings.getProperty("geocode.url"));
        }
    }

    /**
     * Polls up to 120 times, one second apart, so the wait is about two minutes. It returns the
     * first row of the first non-empty result.
     */
    private static Map<String, Object> waitForRow(JdbcTemplate phoenix, String sql, Object... args) throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            List<Map<String, Object>> rows = phoenix.queryForList(sql, args);
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
            Thread.sleep(1000);
        }
        // fail always throws an AssertionError, so the return below is never reached.
        fail("no row for " + sql);
        return null;
    }
}
