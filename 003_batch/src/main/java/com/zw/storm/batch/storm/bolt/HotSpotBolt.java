/*
 * Counts how often each vehicle reports each city (the reserve value) and tracks the vehicle's
 * easternmost, westernmost, southernmost and northernmost positions. Position tuples go through
 * dealJsonObject, which feeds dealDataWithCity for city counts and dealData for extremes, both
 * keyed by vehicle id. When an "over" marker for a vehicle arrives, execute copies that vehicle's
 * extremes into each of its city records, emits each record as JSON, and then drops the vehicle's
 * state. Every tuple is acked at the end of execute, including tuples whose processing threw.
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

public class HotSpotBolt extends  BaseRichBolt{
    private static final long serialVersionUID = 1L;
    private OutputCollector outputCollector;
    /**
     * Vehicle id -> city (reserve) -> count. Each task holds its own maps, created in prepare; the
     * fields grouping on "key" sends a vehicle's positions and its "over" marker to one task.
     */
    private Map<String,Map<String,PositionStatistic>> result = new ConcurrentHashMap<String,Map<String,PositionStatistic>>();

    /**
     * Vehicle id to one PositionStatistic whose east, west, south and north fields hold the
     * coordinates of the most extreme accepted position so far.
     */
    private Map<String,PositionStatistic> extremePoints = new ConcurrentHashMap<String,PositionStatistic>();
    /**
     * Static, so every HotSpotBolt task in one worker JVM shares whichever context prepare
     * assigned last.
     */
    public static  ApplicationContext context;

    public void prepare(Map map, TopologyContext topologyContext, OutputCollector outputCollector) {
        this.outputCollector = outputCollector;
        // Fresh maps here give each task empty state once the bolt has been deserialized on its
        // worker.
        result =  new ConcurrentHashMap<String,Map<String,PositionStatistic>>(16);
        extremePoints =  new ConcurrentHashMap<String,PositionStatistic>(16);
        context = SpringContext.instance().getContext();
    }

    public void execute(Tuple tuple) {


         // Field 0 carries the vehicle key and field 1 carries either a PositionalInfo or the
         // marker string "over".
         List<Object> fields =tuple.getValues();


         // String.valueOf uses the object's toString, so only the literal marker string matches
         // "over".
         String vstr = String.valueOf(fields.get(1));
         if(!"over".equals(vstr)){
             try {
                 // If field 1 is any other type, the cast throws, the catch below swallows it, and
                 // the tuple is skipped.
                 PositionalInfo positionalInfo = (PositionalInfo)fields.get(1);
                 dealJsonObject(positionalInfo);

             } catch (Exception e) {
                 // Errors are only printed, and the tuple is still acked below, so a failed tuple
                 // is not replayed.
                 e.printStackTrace();
             }
         }

        if("over".equals(vstr)){

             String vid =String.valueOf(fields.get(0));

             // This check looks at all vehicles, not just vid, so a vehicle with no city records
             // or no extreme points emits nothing.
             if(null!=result && result.size()>0 && null!=extremePoints && extremePoints.size()>0){


                 // Only vid's city records are emitted. Each city record gets a copy of that
                 // vehicle's four extreme points.
                 for(Map.Entry<String,Map<String,PositionStatistic>> entry1 :result.entrySet()){

                        Map<String,PositionStatistic> map =  entry1.getValue();

                        for(Map.Entry<String,PositionStatistic> entry2 :map.entrySet()){

                            PositionStatistic ps = entry2.getValue();

                            for(Map.Entry<String,PositionStatistic> entry3 :extremePoints.entrySet()){

                                PositionStatistic ps2 = entry3.getValue();

                                // The extremes loop scans every vehicle to find vid's entry.
                                // Example: vid "A" with cities X (count 3) and Y (count 1) emits
                                // two tuples, both keyed "AHS", each carrying A's four extreme
                                // points.
                                if(entry1.getKey().equals(vid) && entry1.getKey().equals(entry3.getKey())){

                                    ps.setLongtitudeEast(ps2.getLongtitudeEast());
                                    ps.setLatitudeEast(ps2.getLatitudeEast());
                                    ps.setLongtitudeSouth(ps2.getLongtitudeSouth());
                                    ps.setLatitudeSouth(ps2.getLatitudeSouth());
                                    ps.setLongtitudeWest(ps2.getLongtitudeWest());
                                    ps.setLatitudeWest(ps2.getLatitudeWest());
                                    ps.setLongtitudeNorth(ps2.getLongtitudeNorth());
                                    ps.setLatitudeNorth(ps2.getLatitudeNorth());

                                    // The key is the vehicle id plus "HS", and the value is the
                                    // whole statistic as JSON, including the address, the count
                                    // and the extremes.
                                    outputCollector.emit(new Values(ps.getVehicleId()+"HS",JSON.toJSONString(ps)));
                                }
                            }

                        }

                 }
                      System.out.println("执行完毕=====================");

             }
             // Only the finished vehicle is cleared, also when it had no extreme points; the other
             // vehicles stay in memory.
             result.remove(vid);
             extremePoints.remove(vid);



         }
        // Acked on every path: position, marker or failed cast.
        outputCollector.ack(tuple);
    }



    public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
        // val1 carries the "HS"-suffixed vehicle id and val2 carries the JSON statistic.
        outputFieldsDeclarer.declare(new Fields("val1","val2"));

    }

    /**
     * 根据vehicleID分类处理数据
     * @param positional
     */
    private void dealJsonObject(PositionalInfo positional) {
        String vehicleId = Converter.toBlank(positional.getVehicleId());
        String reserve = Converter.toBlank(positional.getReserve());
        String longtitude = Converter.toBlank(positional.getLongtitude());
        String latitude =Converter.toBlank(positional.getLatitude());
        //按车辆统计出现的城市
        if(!Converter.toBlank(reserve).equals("")){
            dealDataWithCity(vehicleId,reserve);
        }
        //按车辆获得东西南北四个点
        dealData(vehicleId,longtitude,latitude);
    }

    /**
     *计算出现次数
     * @param vehicleId
     * @param reserve
     */
    private void dealDataWithCity(String vehicleId,String reserve){
        // An existing vehicle either has its city count incremented or gains a new city at 1.
        // Example: reserves X, X, Y give X=2 and Y=1.
        if(null!=result && result.size()>0 && result.containsKey(vehicleId)){

            Map<String,PositionStatistic> map = result.get(vehicleId);
            if(null!=map && map.size()>0 && map.containsKey(reserve)){
                PositionStatistic ps =  map.get(reserve);
                ps.setAddrCount(ps.getAddrCount()+1);

            }else{
                PositionStatistic ps = new PositionStatistic();
                ps.setVehicleId(vehicleId);
                ps.setAddress(reserve);
                ps.setAddrCount(1);
                map.put(reserve,ps);
                result.put(vehicleId,map);
            }

        }else{
            //没有相同车辆id则从此重新创建
            PositionStatistic ps = new PositionStatistic();
            ps.setVehicleId(vehicleId);
            ps.setAddress(reserve);
            ps.setAddrCount(1);
            Map<String,PositionStatistic> map = new HashMap<String,PositionStatistic>();
            map.put(reserve,ps);
            result.put(vehicleId,map);
        }

    }



    private void dealData(String vehicleId,String longtitude,String latitude){
        // A position is ignored for extremes when the vehicle id is empty or "null", when either
        // coordinate is empty, or when either coordinate is not above 0.0.
        if(!Converter.toBlank(vehicleId).equals("")
                && !Converter.toBlank(vehicleId).equals("null")
                && !Converter.toBlank(longtitude).equals("")
                && !Converter.toBlank(latitude).equals("")
                && Converter.toDouble(longtitude) > 0.0
                && Converter.toDouble(latitude) > 0.0) {
            // The four checks are independent, so one position can become, for example, both the
            // east and the north point.
            if (null != extremePoints && extremePoints.size() > 0 && extremePoints.containsKey(vehicleId)) {

                PositionStatistic ps = extremePoints.get(vehicleId);

                //东 经度增加,纬度不变
                if (Converter.toDouble(longtitude) > Converter.toDouble(ps.getLongtitudeEast())) {
                    ps.setLongtitudeEast(longtitude);
                    ps.setLatitudeEast(latitude);
                }

                //西 经度减小,纬度不变
                if (Converter.toDouble(longtitude) < Converter.toDouble(ps.getLongtitudeWest())) {
                    ps.setLongtitudeWest(longtitude);
                    ps.setLatitudeWest(latitude);
                }

                //南 纬度减小，经度不变
                if (Converter.toDouble(latitude) < Converter.toDouble(ps.getLatitudeSouth())) {
                    ps.setLongtitudeSouth(longtitude);
                    ps.setLatitudeSouth(latitude);
                }

                //北 纬度增大，经度不变
                if (Converter.toDouble(latitude) > Converter.toDouble(ps.getLatitudeNorth())) {
                    ps.setLongtitudeNorth(longtitude);
                    ps.setLatitudeNorth(latitude);
                }
            } else {
                // The first accepted position seeds all four extremes. Example: first (116.3,
                // 39.9) and then (116.5, 39.8); east and south become (116.5, 39.8), while west
                // and north stay at (116.3, 39.9).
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
