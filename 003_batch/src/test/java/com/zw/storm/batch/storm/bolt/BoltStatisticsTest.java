/*
 * Drives HbaseDataBolt and HotSpotBolt without a cluster by handing them proxy Tuples and a proxy
 * IOutputCollector. The collector records each emitted values list in emitted and counts acks in
 * acked; JUnit makes a new instance for each test, so both start empty. run prepares a bolt,
 * executes one tuple per position and then a ("vehicle", "over") tuple, and the test reads the
 * JSON forms emitted after that marker.
 */
package com.zw.storm.batch.storm.bolt;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.zw.storm.batch.entity.IntegratedStatisticsInfo;
import com.zw.storm.batch.entity.PositionStatistic;
import com.zw.storm.batch.entity.PositionalInfo;

import java.lang.reflect.Proxy;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.storm.task.IOutputCollector;
import org.apache.storm.task.OutputCollector;
import org.apache.storm.topology.IRichBolt;
import org.apache.storm.tuple.Tuple;
import org.junit.Test;

/**
 * The daily statistics of HbaseDataBolt and the hot spots and extremes of HotSpotBolt, for one vehicle's
 * positions followed by its "over" marker.
 */
public class BoltStatisticsTest {

    private static final String VID = "5b2c7a4e-0000-4000-8000-000000000007";
    private static final long TEN_O_CLOCK = 1766455200L;  // positions from here on, within one day

    /**
     * Each entry is the values list that the bolt passed as the third argument of
     * IOutputCollector.emit.
     */
    private final List<List<Object>> emitted = new ArrayList<>();
    private int acked;

    @Test
    public void hbaseDataBoltCountsMileageTravelParkingAndOverspeedEdges() {
        HbaseDataBolt bolt = new HbaseDataBolt();
        // minutes after ten, GPS mileage, speed, status (acc bit), alarm (bit 1: overspeed)
        run(bolt,
                position(0, "100", "50", "1", "0", "", ""),
                position(10, "105", "50", "1", "2", "", ""),
                position(20, "110", "0", "0", "2", "", ""),
                position(30, "110", "0", "0", "0", "", ""),
                position(40, "112", "60", "1", "2", "", ""));
        assertEquals(1, emitted.size());
        // The first value is the vehicle id with "INT" appended, and the second is the form as
        // JSON.
        assertEquals(VID + "INT", emitted.get(0).get(0));
        IntegratedStatisticsInfo info = JSON.parseObject((String) emitted.get(0).get(1), IntegratedStatisticsInfo.class);
        assertEquals(12.0, info.getGpsMile(), 0);
        assertEquals(600, (int) info.getTravelTime());
        assertEquals(600, (int) info.getDownTime());
        assertEquals(2, (int) info.getTravelTimes());
        assertEquals(2, (int) info.getOverSpeedTimes());
        assertEquals(2, (int) info.getAlarmTimes());
        // dayTime is computed in the JVM's default zone, the same as the expected start of day, so
        // the assertion holds in any zone.
        ZonedDateTime time = Instant.ofEpochSecond(TEN_O_CLOCK).atZone(ZoneId.systemDefault());
        assertEquals(time.toLocalDate().atStartOfDay(time.getZone()).toEpochSecond(), (long) info.getDayTime());
        // Five positions plus the "over" marker give six tuples, and each is acked once.
        assertEquals(6, acked);
    }

    @Test
    public void hbaseDataBoltKeepsAFormForEachDay() {
        // 24 * 60 minutes after ten is ten o'clock the next day, so the third position opens a
        // second form and the bolt emits two.
        run(new HbaseDataBolt(),
                position(10, "100", "50", "1", "0", "", ""),
                position(20, "106", "50", "1", "0", "", ""),
                position(24 * 60, "200", "50", "1", "0", "", ""));
        assertEquals(2, emitted.size());
        IntegratedStatisticsInfo first = JSON.parseObject((String) emitted.get(0).get(1), IntegratedStatisticsInfo.class);
        IntegratedStatisticsInfo second = JSON.parseObject((String) emitted.get(1).get(1), IntegratedStatisticsInfo.class);
        // The first day holds only 100 and 106, so its mileage is 6.
        assertEquals(6.0, first.getGpsMile(), 0);
        assertEquals(86400, second.getDayTime() - first.getDayTime());
    }

    @Test
    public void hotSpotBoltCountsCitiesAndKeepsExtremesOfPlacesWithOrWithoutAddress() {
        // Reserve carries the address name. Chengdu appears twice and Chongqing once, and the two
        // positions with an empty reserve add no city, so two records are emitted.
        run(new HotSpotBolt(),
                position(0, "1", "1", "1", "0", "104.06,30.57", "Chengdu"),
                position(1, "1", "1", "1", "0", "104.10,30.50", "Chengdu"),
                position(2, "1", "1", "1", "0", "103.90,30.65", ""),
                position(3, "1", "1", "1", "0", "0.0,0.0", ""),
                position(4, "1", "1", "1", "0", "106.55,29.56", "Chongqing"));
        assertEquals(2, emitted.size());
        for (List<Object> values : emitted) {
            PositionStatistic ps = JSON.parseObject((String) values.get(1), PositionStatistic.class);
            assertEquals("Chengdu".equals(ps.getAddress()) ? 2 : 1, (int) ps.getAddrCount());
            // Both records carry the same extremes, taken over the positions with or without an
            // address: east 106.55 (Chongqing) and west 103.90 (no address). The 0.0,0.0 point is
            // left out, or else west and south would be 0.0.
            assertEquals(Arrays.asList("106.55", "103.90", "30.65", "29.56"),
                    Arrays.asList(ps.getLongtitudeEast(), ps.getLongtitudeWest(), ps.getLatitudeNorth(), ps.getLatitudeSouth()));
        }
    }

    /** Two tasks in one worker; an "over" marker emits only its own vehicle, and a later task's prepare loses nothing. */
    @Test
    public void hotSpotBoltEmitsOnlyTheFinishedVehicleOfItsTask() {
        String other = "5b2c7a4e-0000-4000-8000-000000000008";
        HotSpotBolt bolt = new HotSpotBolt();
        bolt.prepare(null, null, collector());
        PositionalInfo position = position(0, "1", "1", "1", "0", "104.06,30.57", "Chengdu");
        bolt.execute(tuple(VID, position));
        position.setVehicleId(other);
        bolt.execute(tuple(other, position));
        // Only the second vehicle is finished, so exactly one record, keyed by its id plus "HS",
        // is expected.
        bolt.execute(tuple(other, "over"));
        assertEquals(1, emitted.size());
        assertEquals(other + "HS", emitted.get(0).get(0));
        // A second bolt prepared in the same worker must not wipe the first bolt's pending data
        // for VID.
        new HotSpotBolt().prepare(null, null, collector());
        bolt.execute(tuple(VID, "over"));
        assertEquals(2, emitted.size());
        assertEquals(VID + "HS", emitted.get(1).get(0));
        // The four tuples are two positions and two "over" markers.
        assertEquals(4, acked);
    }

    /**
     * place is "longitude,latitude", or empty for null coordinates. vtime is TEN_O_CLOCK plus the
     * minutes in seconds.
     */
    private static PositionalInfo position(int minutes, String gpsMile, String speed, String status, String alarm,
                                           String place, String reserve) {
        PositionalInfo info = new PositionalInfo();
        info.setVehicleId(VID);
        info.setVtime(TEN_O_CLOCK + minutes * 60L);
        info.setGpsMile(gpsMile);
        info.setSpeed(speed);
        info.setStatus(status);
        info.setAlarm(alarm);
        info.setLongtitude(place.isEmpty() ? null : place.split(",")[0]);
        info.setLatitude(place.isEmpty() ? null : place.split(",")[1]);
        info.setReserve(reserve);
        info.setPlateNumber("C-777");
        return info;
    }

    private void run(IRichBolt bolt, PositionalInfo... positions) {
        bolt.prepare(null, null, collector());
        for (PositionalInfo position : positions) {
            bolt.execute(tuple(VID, position));
        }
        bolt.execute(tuple(VID, "over"));
    }

    private OutputCollector collector() {
        IOutputCollector collector = (IOutputCollector) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IOutputCollector.class}, (proxy, method, args) -> {
                    if ("emit".equals(method.getName())) {
                        emitted.add((List<Object>) args[2]);
                    }
                    if ("ack".equals(method.getName())) {
                        acked++;
                    }
                    return null;
                });
        return new OutputCollector(collector);
    }

    /**
     * Only getValues answers, with the arguments in order. Any other Tuple method gives null, and
     * one with a primitive return type would throw NullPointerException.
     */
    private static Tuple tuple(Object... values) {
        return (Tuple) Proxy.newProxyInstance(Tuple.class.getClassLoader(), new Class<?>[] {Tuple.class},
                (proxy, method, args) -> "getValues".equals(method.getName()) ? Arrays.asList(values) : null);
    }
}
