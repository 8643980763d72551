/*
 * Counts, for each vehicle, how many position records fall in each city and tracks the four
 * extreme points of its positions; when that vehicle's "over" marker arrives, it emits one JSON
 * record per city. execute routes each tuple by its second field. A PositionalInfo goes to
 * dealJsonObject, which updates result through dealDataWithCity and extremePoints through
 * dealData. The string "over" triggers the merge: it copies the vehicle's extremes into each of
 * its city records, emits them and drops both of the vehicle's entries. Between tuples, both maps
 * live only in this task's memory.
 */
package com.zw.storm.batch.storm.bolt;

import com.alibaba.fastjson.JSON;
import com.zw.storm.batch.entity.PositionStatistic;
import com.zw.storm.batch.entity.PositionalInfo;
import com.zw.storm.batch.utils.Converter;
import com.zw.storm.batch.utils.SpringContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.storm.task.OutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;
import org.apache.storm.tuple.Values;
import org.springframework.context.ApplicationContext;

public class HotSpotBolt extends BaseRichBolt {
    private static final long serialVersionUID = 1L;
    public static ApplicationContext context;
    private OutputCollector outputCollector;
    /**
     * Each task holds its own maps, created in prepare; the fields grouping on "key" sends a
     * vehicle's positions and its "over" marker to one task.
     */
    private Map<String, Map<String, PositionStatistic>> result = new ConcurrentHashMap<>();
    /**
     * Per-vehicle extremes. The East and West pairs hold the position with the largest and
     * smallest longitude, and the North and South pairs hold the largest and smallest latitude
     * seen so far; each pair is one record's longitude and latitude.
     */
    private Map<String, PositionStatistic> extremePoints = new ConcurrentHashMap<>();

    @Override
    public void prepare(Map map, TopologyContext topologyContext, OutputCollector outputCollector) {
        this.outputCollector = outputCollector;
        result = new ConcurrentHashMap<>(16);
        extremePoints = new ConcurrentHashMap<>(16);
        // context is a static field, so every task in the same worker JVM shares whichever value
        // was assigned last.
        context = SpringContext.instance().getContext();
    }

    @Override
    public void execute(Tuple tuple) {
        List<Object> fields = tuple.getValues();
        // The second field is turned into text only to test for the "over" marker. Any other value
        // is cast to PositionalInfo; a failed cast or processing error is printed, and the tuple
        // then causes no change.
        String vstr = String.valueOf(fields.get(1));
        if (!"over".equals(vstr)) {
            try {
                PositionalInfo positionalInfo = (PositionalInfo) fields.get(1);
                dealJsonObject(positionalInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("over".equals(vstr)) {
            String vid = String.valueOf(fields.get(0));
            // An "over" marker emits results for vid only and removes only vid. Nothing is
            // emitted unless both city counts and extremes exist.
            if ((null != result) && (result.size() > 0) && (null != extremePoints) && (extremePoints.size() > 0)) {
                // The three nested loops visit every vehicle, city and extremes entry, but the key
                // test passes only vid's cities, paired with vid's own extremes. Each city of vid
                // is therefore emitted once, and all of them carry the same eight extreme
                // coordinates.
                for (Map.Entry<String, Map<String, PositionStatistic>> entry : result.entrySet()) {
                    Map<String, PositionStatistic> map = entry.getValue();
                    for (Map.Entry<String, PositionStatistic> entry1 : map.entrySet()) {
                        PositionStatistic ps = entry1.getValue();
                        for (Map.Entry<String, PositionStatistic> entry2 : extremePoints.entrySet()) {
                            PositionStatistic ps2 = entry2.getValue();
                            if (entry.getKey().equals(vid) && entry.getKey().equals(entry2.getKey())) {
                                ps.setLongtitudeEast(ps2.getLongtitudeEast());
                                ps.setLatitudeEast(ps2.getLatitudeEast());
                                ps.setLongtitudeSouth(ps2.getLongtitudeSouth());
                                ps.setLatitudeSouth(ps2.getLatitudeSouth());
                                ps.setLongtitudeWest(ps2.getLongtitudeWest());
                                ps.setLatitudeWest(ps2.getLatitudeWest());
                                ps.setLongtitudeNorth(ps2.getLongtitudeNorth());
                                ps.setLatitudeNorth(ps2.getLatitudeNorth());
                                // Each tuple is (vehicleId + "HS", JSON of the city statistic),
                                // matching the two fields declared in declareOutputFields.
                                outputCollector.emit(new Values(ps.getVehicleId() + "HS", JSON.toJSONString(ps)));
                            }
                        }
                    }
                }
                System.out.println("执行完毕=====================");
                // Removal sits inside the guard, so when either map is empty the vehicle's
                // remaining entry stays until a later marker.
                result.remove(vid);
                extremePoints.remove(vid);
            }
        }
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
        outputFieldsDeclarer.declare(new Fields("val1", "val2"));
    }

    /**
     * 统计集合点
     * @param positional 参数
     */
    private void dealJsonObject(PositionalInfo positional) {
        // Each field is normalized to a string by Converter.toBlank. City counting is skipped when
        // the reserve field is blank, while the extreme-point update runs either way.
        String vehicleId = Converter.toBlank(positional.getVehicleId());
        String reserve = Converter.toBlank(positional.getReserve());// CityName
        String longtitude = Converter.toBlank(positional.getLongtitude());
        String latitude = Converter.toBlank(positional.getLatitude());

        if (!Converter.toBlank(reserve).equals("")) {//获取城市信息
            dealDataWithCity(vehicleId, reserve);
        }
        dealData(vehicleId, longtitude, latitude);
    }

    /**
     * Counts records per city for one vehicle: a known city's addrCount rises by one, and a new
     * city gets a PositionStatistic with count 1. For example, records with cities A, A, B leave A
     * at 2 and B at 1. The inner map is changed in place, so putting it back into result for a
     * known vehicle stores the same map again.
     */
    private void dealDataWithCity(String vehicleId, String reserve) {
        if (null != result && result.size() > 0 && result.containsKey(vehicleId)) {
            Map<String, PositionStatistic> map = result.get(vehicleId);
            if (null != map && map.size() > 0 && map.containsKey(reserve)) {
                PositionStatistic ps = map.get(reserve);
                ps.setAddrCount(ps.getAddrCount() + 1);
            } else {
                PositionStatistic ps = new PositionStatistic();
                ps.setVehicleId(vehicleId);
                ps.setAddress(reserve);
                ps.setAddrCount(1);
                map.put(reserve, ps);
                result.put(vehicleId, map);
            }
        } else {
            PositionStatistic ps = new PositionStatistic();
            ps.setVehicleId(vehicleId);
            ps.setAddress(reserve);
            ps.setAddrCount(1);
            Map<String, PositionStatistic> map = new HashMap<>();
            map.put(reserve, ps);
            result.put(vehicleId, map);
        }
    }


    /**
     * Only records with a non-blank vehicle id other than the text "null", and with both
     * coordinates above zero, reach the extremes; zero or negative coordinates never move any
     * extreme. The first accepted position fills all four pairs, and a later one replaces a pair
     * only when strictly beyond it, so ties keep the earlier point.
     */
    private void dealData(String vehicleId, String longtitude, String latitude) {
        if (!Converter.toBlank(vehicleId).equals("")) {
            if (!Converter.toBlank(vehicleId).equals("null")) {
                if (!Converter.toBlank(longtitude).equals("")) {
                    if (!Converter.toBlank(latitude).equals("")) {
                        if ((Converter.toDouble(longtitude) > 0) && (Converter.toDouble(latitude) > 0)) {
                            if ((null != extremePoints) && (extremePoints.size() > 0) && extremePoints.containsKey(vehicleId)) {
                                PositionStatistic ps = extremePoints.get(vehicleId);
                                // Example: a first point (116.3, 39.9) and then (116.5, 39.8) make
                                // both East and South (116.5, 39.8), while West and North stay at
                                // the first point.
                                if (Converter.toDouble(longtitude) > Converter.toDouble(ps.getLongtitudeEast())) {
                                    ps.setLongtitudeEast(longtitude);
                                    ps.setLatitudeEast(latitude);
                                }
                                if (Converter.toDouble(longtitude) < Converter.toDouble(ps.getLongtitudeWest())) {
                                    ps.setLongtitudeWest(longtitude);
                                    ps.setLatitudeWest(latitude);
                                }
                                if (Converter.toDouble(latitude) < Converter.toDouble(ps.getLatitudeSouth())) {
                                    ps.setLongtitudeSouth(longtitude);
                                    ps.setLatitudeSouth(latitude);
                                }
                                if (Converter.toDouble(latitude) > Converter.toDouble(ps.getLatitudeNorth())) {
                                    ps.setLongtitudeNorth(longtitude);
                                    ps.setLatitudeNorth(latitude);
                                }
                            } else {
                                PositionStatistic ps = new PositionStatistic();
                                ps.setVehicleId(vehicleId);
                                ps.setLongtitudeEast(longtitude);
                                ps.setLatitudeEast(latitude);
                                ps.setLongtitudeSouth(longtitude);
                                ps.setLatitudeSouth(latitude);
                                ps.setLongtitudeWest(longtitude);
                                ps.setLatitudeWest(latitude);
                                ps.setLongtitudeNorth(longtitude);
                                ps.setLatitudeNorth(latitude);
                                extremePoints.put(vehicleId, ps);
                            }
                        }
                    }
                }
            }
        }
    }
}
