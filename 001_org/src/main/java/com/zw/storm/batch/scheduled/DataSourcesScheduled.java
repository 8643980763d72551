/*
 * Turns yesterday's per-vehicle lists of HBase row keys, held in Redis, into position records for
 * the topology. getDataSources finds the Redis keys ending in yesterday's start-of-day epoch
 * seconds plus "|p" and reads each key's list. It hands each list to the shared executor, whose
 * task batch-reads the rows from HBase, builds one PositionalInfo per row with a city name from
 * getReserve, and publishes it through HbaseDataSources, followed by an "over" message for the
 * key. getReserve tries the HBase city table, then PositionInfoDao, then the reverse geocoding
 * service, and reverseGeocode publishes each parsed answer through AddressInfoSources. The static
 * executor and DAOs must be set through their setters before getDataSources runs.
 */
package com.zw.storm.batch.scheduled;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.storm.batch.dao.PlatformDao;
import com.zw.storm.batch.dao.PositionInfoDao;
import com.zw.storm.batch.datasources.AddressInfoSources;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.datasources.HbaseDataSources;
import com.zw.storm.batch.entity.AddressInfo;
import com.zw.storm.batch.entity.PositionalInfo;
import com.zw.storm.batch.redis.RedisClient;
import com.zw.storm.batch.utils.Converter;
import com.zw.storm.batch.utils.UuidUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.Utils;
import org.apache.storm.tuple.Values;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Component
public class DataSourcesScheduled{
    @Value("${redis.sentinels}")
    private String sentinels;

    @Value("${redis.password}")
    private String password;
    /**
     * Static so that the anonymous tasks and the static helpers can reach it; it is filled only
     * through its static setter below.
     */
    private static PlatformDao platformDao;

    private static ThreadPoolTaskExecutor taskExecutor;

    private static PositionInfoDao positionInfoDao;
    private static final String KEY = "YOUR_AMAP_KEY";

    /**
     * Only these HBase column qualifiers are copied into the JSON text built for each row; every
     * other column is skipped.
     */
    private static final String[] FILTER_COLUMN = new String[]{"ALARM","GPS_MILE","LATITUDE","LONGTITUDE","RESERVE","STATUS","PLATE_NUMBER","SPEED"};

    public void getDataSources() {
        // getTime()/1000 turns milliseconds into seconds: if yesterday began at epoch second
        // 1700000000, the keys matching *1700000000|p are fetched.
        Set<String> vidSet = RedisClient.queryKeys("*"+ Converter.getBeginDayOfYesterday().getTime()/1000+"|p",1);

        if(vidSet.size()>0) {
            for(String vidstr:vidSet) {
                List<String> rowList = new LinkedList<>();
                try{
                     // The whole list is read; if the read throws, no task runs and no "over" is sent
                     // for this key.
                     rowList = RedisClient.lrangePipeline(vidstr,0,-1,1);
                    // An empty list starts no task and sends no "over" for this key.
                    if(rowList.size()==0)continue;
                }catch (Exception e){
                    e.printStackTrace();
                    continue;
                }
                // Copied into an effectively final local so that the anonymous Runnable can
                // capture it.
                List<String> finalRowList = rowList;
                // Each key is handled on the executor, so keys run concurrently and their messages
                // may interleave; getDataSources returns before the tasks finish.
                taskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Result[] rs = new Result[0];
                        try {
                            // One batch read covers all rows of the list; an IOException here
                            // skips the whole key, including its "over" message.
                            rs = HBaseStream.queryHbaseBatch(finalRowList);
                            //遍历查询结果
                            byte[] rowkey = null;
                            for (Result result : rs) {
                                rowkey = result.getRow();
                                // The first 16 bytes of a row key are the vehicle UUID; the bytes
                                // after them hold the time read by getVtime.
                                byte[] vidArr = Arrays.copyOfRange(rowkey,0,16);
                                String vid = UuidUtils.getUUIDFromBytes(vidArr).toString();
                                String datas = "";
                                for (Cell cell : result.listCells()) {
                                    String columnName = Bytes.toString(CellUtil.cloneQualifier(cell));
                                    if (ArrayUtils.contains(FILTER_COLUMN, columnName)) {
                                        // Each matching column appends 'NAME':'value', so SPEED
                                        // with the value 60 adds 'SPEED':'60', to the text.
                                        datas += "'" + Bytes.toString(CellUtil.cloneQualifier(cell)) + "'" + ":" + "'" + Bytes.toString(CellUtil.cloneValue(cell)) + "',";
                                    }
                                }
                                // The substring drops the trailing comma. If no column matched,
                                // datas is empty and the row holds only the id and time (fastjson
                                // takes the trailing comma).
                                String positionalInfoStr = "{'VEHICLE_ID':'"+vid+"','VTIME':'"+getVtime(rowkey) +"',"+datas.substring(0,Math.max(datas.length()-1,0))+"}";
                                // A failure while parsing or resolving the city loses only this
                                // row, and the loop goes on to the next one.
                                try {
                                    JSONObject jsonObject = JSON.parseObject(positionalInfoStr);
                                    PositionalInfo positionalInfo = new PositionalInfo();
                                    positionalInfo.setVehicleId(vid);
                                    positionalInfo.setVtime(jsonObject.getLongValue("VTIME"));
                                    positionalInfo.setAlarm(jsonObject.getString("ALARM"));
                                    positionalInfo.setGpsMile(jsonObject.getString("GPS_MILE"));
                                    String latitude = jsonObject.getString("LATITUDE");
                                    positionalInfo.setLatitude(latitude);
                                    String longtitude = jsonObject.getString("LONGTITUDE");
                                    positionalInfo.setLongtitude(longtitude);
                                    String reserve = "";
                                    // A coordinate that is missing or exactly "0.0" skips the city
                                    // lookup and leaves reserve empty.
                                    if(latitude != null && !"0.0".equals(latitude) && longtitude != null && !"0.0".equals(longtitude)){
                                        reserve = getReserve(latitude,longtitude);
                                    }
                                    positionalInfo.setReserve(reserve);
                                    positionalInfo.setStatus(jsonObject.getString("STATUS"));
                                    positionalInfo.setPlateNumber(jsonObject.getString("PLATE_NUMBER"));
                                    positionalInfo.setSpeed(jsonObject.getString("SPEED"));
                                    // The tuple carries the vehicle id first, then its record.
                                    HbaseDataSources.pubMsg(new Values(vid,positionalInfo));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Sent after every row of the key, including rows that failed, to mark
                            // the key as done; the id is the first 36 characters of the Redis key,
                            // the text length of a UUID.
                            HbaseDataSources.pubMsg(new Values(vidstr.substring(0, 36),"over"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    /**
     * Deletes the same keys that getDataSources reads, so calling it first leaves nothing to
     * process.
     */
    public void clearHistoData(){
        RedisClient.delMore("*"+ Converter.getBeginDayOfYesterday().getTime()/1000+"|p",1);
    }

    /**
     * Takes the bytes after the 16-byte id and joins those at positions 1 to 7 big-endian into a
     * long. For example, bytes 00 00 00 00 00 00 01 00 give 256. Fewer than 8 bytes after the id
     * throw ArrayIndexOutOfBoundsException.
     */
    private Long getVtime(byte[] rowkey) {
        byte[] vtime = new byte[rowkey.length - 16];
        System.arraycopy(rowkey, 16, vtime, 0, rowkey.length - 16);
        return ((long) vtime[1] & 0xff) << 48
                | ((long) vtime[2] & 0xff) << 40
                | ((long) vtime[3] & 0xff) << 32
                | ((long) vtime[4] & 0xff) << 24
                | ((long) vtime[5] & 0xff) << 16
                | ((long) vtime[6] & 0xff) << 8
                | ((long) vtime[7] & 0xff) << 0;
    }
    /**
     * Resolves a city name for a point from three sources in order, stopping at the first one that
     * answers: the HBase city table, the database, then the web service. It returns "" when none
     * of them gives a name.
     */
    private String getReserve(String latitude,String longtitude){
        // A value with fewer than three digits after the "." (or shorter than three characters
        // without one) is kept whole.
        latitude = latitude.substring(0,Math.min(latitude.indexOf(".")+4,latitude.length()));
        longtitude = longtitude.substring(0,Math.min(longtitude.indexOf(".")+4,longtitude.length()));
        String reserve = "";
        byte[] latitudeByte = Utils.toBytes(latitude);
        byte[] longtitudeByte = Utils.toBytes(longtitude);
        // The lookup row key is the longitude bytes followed by the latitude bytes.
        byte[] rowkey = Bytes.add(longtitudeByte,latitudeByte);
        Result rs = null;
        try {
            // An IOException leaves rs null, and the lookup falls through to the database.
            rs = HBaseStream.getCity(rowkey);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if(rs != null && !rs.isEmpty()){
            for (Cell cell : rs.listCells()) {
                String columnName = Bytes.toString(CellUtil.cloneQualifier(cell));
                // Only the CITY column is used; a found row without it yields "".
                if("CITY".equals(columnName)){
                    reserve = Bytes.toString(CellUtil.cloneValue(cell));
                }
            }
        }else{
            String city = positionInfoDao.getCity(latitude,longtitude);
            if(city != null && !city.isEmpty()){
                reserve = city;
            }else{
                JSONObject obj = reverseGeocode(latitude,longtitude);
                // A failed request gives no answer and no city.
                if(obj == null){
                    return reserve;
                }
                city = obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("city");
                // The service can send an empty city as the text "[]", which counts as missing
                // here, and then the province is used instead.
                if(city != null && !city.isEmpty() && !"[]".equals(city)){
                    reserve = city;
                }else{
                    reserve = obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("province");
                }

            }
        }
        return reserve;
    }

    /**
     * GET请求获取逆地址信息
     * @return
     */
    public static JSONObject reverseGeocode(String latitude,String longitude){
        String res = "";
        // The location is sent as longitude,latitude with a radius of 1000 and extensions=all; the
        // whole body is read as UTF-8 and parsed.
        String requestUrl = "http://restapi.amap.com/v3/geocode/regeo?key="+KEY+"&location="+longitude+","+latitude+"&radius=1000&extensions=all";
            try {
                URL url = new URL(requestUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(true);
                conn.setDoInput(true);


                InputStream inputStream = conn.getInputStream();
                byte[] data = readInputStream (inputStream);
                inputStream.close();
                conn.disconnect();
                res = new String(data, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the request failed, res is "" and parsing it gives null: nothing is saved and
            // null is returned.
            JSONObject obj = JSONObject.parseObject(res);
            if(obj != null){
                saveAddress(latitude,longitude,obj);
            }
        return obj;
    }
    /**
     * Copies the stream to its end in 1024-byte chunks and returns all of the bytes; closing the
     * stream is left to the caller.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }
    /**
     * Copies fields from regeocode.addressComponent, its streetNumber object and
     * regeocode.formatted_address into an AddressInfo, then publishes latitude, longitude and its
     * JSON text. An answer without regeocode or addressComponent throws NullPointerException at
     * the chained call. Through getReserve, that exception loses the row in the task.
     */
    private static void saveAddress(String latitude,String longitude,JSONObject obj){
        AddressInfo info = new AddressInfo();
        info.setAdcode(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("adcode"));
        info.setCity(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("city"));
        info.setCityCode(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("citycode"));
        info.setDistrict(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("district"));
        info.setNeighborhoodType(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("neighborhoodType"));
        info.setProvince(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("province"));
        info.setStreet(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getJSONObject("streetNumber").getString("street"));
        info.setStreetNumber(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getJSONObject("streetNumber").getString("number"));
        info.setTownship(obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("township"));
        info.setFormattedAddress(obj.getJSONObject("regeocode").getString("formatted_address"));
        AddressInfoSources.pubMsg(new Values(latitude,longitude,JSON.toJSONString(info)));
    }

    public static PlatformDao getPlatformDao() {
        return platformDao;
    }

    /**
     * Sets a static field that is shared by every instance and task.
     */
    public static void setPlatformDao(PlatformDao platformDao) {
        DataSourcesScheduled.platformDao = platformDao;
    }

    public static ThreadPoolTaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * getDataSources submits its tasks here; if this was never set, the first key with rows throws
     * NullPointerException.
     */
    public static void setTaskExecutor(ThreadPoolTaskExecutor taskExecutor) {
        DataSourcesScheduled.taskExecutor = taskExecutor;
    }

    public static PositionInfoDao getPositionInfoDao() {
        return positionInfoDao;
    }

    /**
     * getReserve uses this DAO whenever HBase has no matching row.
     */
    public static void setPositionInfoDao(PositionInfoDao positionInfoDao) {
        DataSourcesScheduled.positionInfoDao = positionInfoDao;
    }
}
