/*
 * Turns yesterday's stored position records into published PositionalInfo messages, each with a
 * city or province added. getDataSources finds the Redis keys for yesterday's start-of-day seconds
 * ending in "|p" and reads each key's list of HBase row keys. Each list then goes to the shared
 * executor as a separate task, which batch-fetches the rows, publishes one message per row and
 * then an "over" marker for that key. getReserve looks for a city in three places in turn: an
 * HBase cache keyed by rounded coordinates, then positionInfoDao, then an HTTP reverse-geocode
 * whose full address is also published. The static setters must run before getDataSources.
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
public class DataSourcesScheduled {

    @Value("${redis.sentinels}")
    private String sentinels;
    @Value("${redis.password}")
    private String password;
    /**
     * Static so that the anonymous tasks and the static methods share them; they are filled only
     * through the static setters below.
     */
    private static PlatformDao platformDao;
    private static ThreadPoolTaskExecutor taskExecutor;
    private static PositionInfoDao positionInfoDao;
    /**
     * Base URL of the reverse geocoder (regeo), the setting geocode.url.
     */
    private static String geocodeUrl;
    /**
     * Sent as the key parameter on every reverse-geocode request.
     */
    private final static String key = "YOUR_AMAP_API_KEY";
    /**
     * Only cells whose qualifier is in this list are copied into the row's JSON; all other columns
     * are dropped.
     */
    private final static String[] FILTER_COLUMN=new String[]{"ALARM","GPS_MILE","LATITUDE","LONGTITUDE","RESERVE","STATUS","PLATE_NUMBER","SPEED"};
    public void getDataSources(){
        // The pattern is built from yesterday's start in epoch seconds; for example, 1700006400000
        // ms gives "*1700006400|p".
        Set<String> vidSet = RedisClient.queryKeys("*" + Converter.getBeginDayOfYesterday().getTime() / 1000 + "|p", 1);
        // With no matching keys nothing is submitted and no marker is published.
        if(vidSet.size()>0){
            for (String vidstr : vidSet) {
                List<String> rowList = new LinkedList<String>();
                try {
                    // On a read failure no task is submitted and no "over" is published for this key.
                    rowList = RedisClient.lrangePipeline(vidstr, 0, -1, 1);
                    // A key whose list is empty is skipped and gets no "over" marker.
                    if(rowList.size() == 0)continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                // The row list is read before the task is submitted, so the task keeps it even if
                // clearHistoData deletes the Redis key afterwards.
                List<String> finalRowList = rowList;
                // Tasks run on the pool, so getDataSources returns before they finish, and
                // messages from different keys may interleave.
                taskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Result[] rs = new Result[] {};
                        try {
                            // An IOException here skips every row of this key and its "over"
                            // marker.
                            rs = HBaseStream.queryHbaseBatch(finalRowList);
                            byte[] rowkey = null;
                            for (Result result : rs) {
                                rowkey = result.getRow();
                                // The first 16 bytes of the row key are the vehicle UUID, and the
                                // bytes after them hold the time that getVtime reads.
                                byte[] vidArr = Arrays.copyOfRange(rowkey, 0, 16);
                                String vid = UuidUtils.getUUIDFromBytes(vidArr).toString();
                                String datas = "";
                                for (Cell cell : result.listCells()) {
                                    String columnName = Bytes.toString(CellUtil.cloneQualifier(cell));
                                    if(ArrayUtils.contains(FILTER_COLUMN,columnName)){
                                        // Each value goes through JSON.toJSONString, so it becomes
                                        // a quoted string; for example, SPEED with the value 60
                                        // adds 'SPEED':"60",.
                                        datas+= "'" + Bytes.toString(CellUtil.cloneQualifier(cell)) + "':" + JSON.toJSONString(Bytes.toString(CellUtil.cloneValue(cell))) + ",";
                                    }
                                }
                                // If no listed column matched, datas is empty and the row holds only
                                // the id and time (fastjson takes the trailing comma).
                                final String positionalInfoStr = "{'VEHICLE_ID':'" + vid + "','VTIME':'" + getVtime(rowkey) + "'," + datas.substring(0, Math.max(datas.length() - 1, 0)) + "}";
                                // The per-row catch lets the other rows and the "over" marker go
                                // on after one bad row, which is not published.
                                try {
                                    JSONObject jsonObject = JSON.parseObject(positionalInfoStr);
                                    PositionalInfo positionalInfo = new PositionalInfo();
                                    positionalInfo.setVehicleId(vid);
                                    // VTIME is parsed from its quoted decimal text.
                                    positionalInfo.setVtime(jsonObject.getLongValue("VTIME"));
                                    positionalInfo.setAlarm(jsonObject.getString("ALARM"));
                                    positionalInfo.setGpsMile(jsonObject.getString("GPS_MILE"));
                                    String latitude = jsonObject.getString("LATITUDE");
                                    positionalInfo.setLatitude(latitude);
                                    String longtitude = jsonObject.getString("LONGTITUDE");
                                    positionalInfo.setLongtitude(longtitude);
                                    String reserve ="";
                                    // Missing coordinates, or ones that are exactly "0.0", skip
                                    // the city lookup and keep an empty reserve; text such as "0"
                                    // or "0.00" is still looked up.
                                    if(latitude != null && !"0.0".equals(latitude) && longtitude != null && !"0.0".equals(longtitude) ){
                                        reserve = getReserve(latitude, longtitude);
                                    }
                                    positionalInfo.setReserve(reserve);
                                    positionalInfo.setStatus(jsonObject.getString("STATUS"));
                                    positionalInfo.setPlateNumber(jsonObject.getString("PLATE_NUMBER"));
                                    positionalInfo.setSpeed(jsonObject.getString("SPEED"));
                                    HbaseDataSources.pubMsg(new Values(vid,positionalInfo));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Marks the end of this key by sending its first 36 characters, the
                            // length of a UUID in text form, with "over".
                            HbaseDataSources.pubMsg(new Values(vidstr.substring(0,36),"over"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public void clearHistoData(){
        // Deletes the same key set that getDataSources reads, so calling it first leaves nothing
        // to process.
        RedisClient.delMore( "*"+Converter.getBeginDayOfYesterday().getTime()/1000+"|p", 1 );
    }

    // Reads the timestamp that follows the 16-byte vehicle id in the row key; the first byte is ignored.
    private Long getVtime(byte[] rowkey){
        // Needs a row key of at least 24 bytes, because vtime[1] to vtime[7] are read; bytes after
        // index 7 are ignored.
        byte[] vtime = new byte[rowkey.length-16];
        System.arraycopy(rowkey, 16, vtime, 0, rowkey.length-16);
        // Bytes 1 to 7 form a big-endian number; for example, vtime[6]=0x01 and vtime[7]=0x02 with
        // the rest zero give 258.
        return ((long)(vtime[1] & 0xff) << 48)
                + ((long)(vtime[2] & 0xff) << 40)
                + ((long)(vtime[3] & 0xff) << 32)
                + ((long)(vtime[4] & 0xff) << 24)
                + ((long)(vtime[5] & 0xff) << 16)
                + ((long)(vtime[6] & 0xff) <<  8)
                + ((long)(vtime[7] & 0xff) <<  0);
    }

    private String getReserve(String latitude, String longtitude){
        // Truncates to three decimals so nearby points share one cache key, e.g. "30.123456"
        // becomes "30.123"; a string without "." yields its first three characters. Shorter
        // values are kept whole.
        latitude = latitude.substring(0,Math.min(latitude.indexOf(".")+4, latitude.length()));
        longtitude = longtitude.substring(0,Math.min(longtitude.indexOf(".")+4, longtitude.length()));
        byte[] latitudeByte = Utils.toBytes(latitude);
        byte[] longtitudeByte=Utils.toBytes(longtitude);
        // The cache row key is the longitude bytes followed by the latitude bytes.
        byte[] rowkey = Bytes.add(longtitudeByte,latitudeByte);
        Result rs = null;
        try {
            // If the read fails, rs stays null and the lookup falls through to the database and
            // then the geocoder.
            rs = HBaseStream.getCity(rowkey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String reserve ="";
        // When the cache row exists, the last CITY cell wins; a row without a CITY cell returns an
        // empty reserve and makes no further lookup.
        if(rs != null && !rs.isEmpty()){
            for (Cell cell : rs.listCells()) {
                String columnName = Bytes.toString(CellUtil.cloneQualifier(cell));
                if("CITY".equals(columnName)){
                    reserve = Bytes.toString(CellUtil.cloneValue(cell));
                }
            }
        }else{
            // Looks up the truncated coordinates, the same ones used for the cache key.
            String city = positionInfoDao.getCity(latitude, longtitude);
            if(city !=null && !city.isEmpty()) {
                reserve = city;
            }else {
                // A successful call also publishes the full address through saveAddress.
                JSONObject obj = reverseGeocode(latitude,longtitude);
                // A failed request gives no answer and no city.
                if (obj == null) {
                    return reserve;
                }
                city = obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("city");
                // If fastjson finds an empty JSON array in the city field, getString returns "[]";
                // an empty array, like a null or empty city, falls back to the province.
                if (city == null || city.isEmpty()|| "[]".equals(city)) {
                    reserve = obj.getJSONObject("regeocode").getJSONObject("addressComponent").getString("province");
                }else{
                    reserve = city;
                }
            }
        }
        return reserve;
    }

    public static JSONObject reverseGeocode(String latitude,String longitude) {
        // The location goes longitude first and then latitude, within a 1000 radius, with
        // extensions=all.
        String requestUrl = geocodeUrl + "?key=" + key +
                "&location=" + longitude+ "," + latitude +
                "&radius=1000&extensions=all";
        String res = "";
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            InputStream inputStream = conn.getInputStream();
            byte[] data = readInputStream(inputStream);
            inputStream.close();
            conn.disconnect();
            res = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the request failed, res is "", which parses to null: nothing is saved and null is
        // returned.
        JSONObject obj = JSONObject.parseObject(res);
        if (obj != null) {
            // The address is published before returning, so each successful response is sent once.
            saveAddress(latitude,longitude,obj);
        }
        return obj;
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1; the caller closes the
     * stream.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }

    /**
     * All fields come from regeocode.addressComponent, except street and number, which come from
     * its nested streetNumber, and formatted_address, which comes from regeocode. If any of these
     * objects is missing, the call throws, and the exception goes back through reverseGeocode to
     * the caller.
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
        // Publishes the coordinates as passed in, with the address serialized as JSON text.
        AddressInfoSources.pubMsg(new Values(latitude,longitude,JSON.toJSONString(info)));
    }

    public static PlatformDao getPlatformDao() {
        return platformDao;
    }

    public static void setPlatformDao(PlatformDao platformDao) {
        DataSourcesScheduled.platformDao = platformDao;
    }

    public static ThreadPoolTaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * This must be set before getDataSources, which submits every key's task to this executor.
     */
    public static void setTaskExecutor(ThreadPoolTaskExecutor taskExecutor) {
        DataSourcesScheduled.taskExecutor = taskExecutor;
    }

    public static PositionInfoDao getPositionInfoDao() {
        return positionInfoDao;
    }

    /**
     * getReserve queries this when the HBase cache has no row for the point.
     */
    public static void setPositionInfoDao(PositionInfoDao positionInfoDao) {
        DataSourcesScheduled.positionInfoDao = positionInfoDao;
    }

    /**
     * The start of every request URL that reverseGeocode builds.
     */
    public static void setGeocodeUrl(String geocodeUrl) {
        DataSourcesScheduled.geocodeUrl = geocodeUrl;
    }

}
