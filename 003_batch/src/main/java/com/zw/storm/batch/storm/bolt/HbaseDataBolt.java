/*
 * Builds per-vehicle, per-day driving statistics from position records, and when a vehicle's
 * "over" marker arrives, emits each day's totals as JSON and discards that vehicle's state. For
 * records with positive GPS mileage, mileageReport decodes acc and the overspeed flag. It then
 * updates the vehicle's form for that day through setGpsTime, setTravelTime, setDownTime and
 * setAlarmStatus, or creates a form through addPositionInfoForm and setPositionInfoTime. Forms sit
 * in result and are changed in place, so the order in which records arrive shapes the time
 * segments. copyProperties turns a form into the emitted IntegratedStatisticsInfo, and the tuple
 * is acked after its branch returns.
 */
package com.zw.storm.batch.storm.bolt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zw.storm.batch.dao.PositionInfoDao;
import com.zw.storm.batch.entity.IntegratedStatisticsInfo;
import com.zw.storm.batch.entity.PositionInfoForm;
import com.zw.storm.batch.entity.PositionalInfo;
import com.zw.storm.batch.utils.Converter;
import com.zw.storm.batch.utils.SpringContext;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.storm.task.OutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;
import org.apache.storm.tuple.Values;
import org.springframework.context.ApplicationContext;

/**
 * 数据处理bolt，按日统计位置信息并发送综合统计数据
 */
public class HbaseDataBolt extends BaseRichBolt {
    private static Logger logger = LogManager.getLogger(HbaseDataBolt.class);
    private OutputCollector outputCollector;
    public static PositionInfoDao positionInfoDao;
    /**
     * Maps a vehicle id to a list of single-entry maps, each keyed by a day string and holding
     * that day's form. mileageReport searches this list for the day, and addPositionInfoForm
     * appends new days to it.
     */
    private Map<String, List<Map<String, PositionInfoForm>>> result;
    public ApplicationContext context;

    @Override
    public void prepare(Map map, TopologyContext topologyContext, OutputCollector outputCollector) {
        this.outputCollector = outputCollector;
        result = new ConcurrentHashMap<>(16);
        context = SpringContext.instance().getContext();
    }

    @Override
    public void execute(Tuple tuple) {
        List<Object> fields = tuple.getValues();
        String vstr = String.valueOf(fields.get(1));
        // The second field is either the string "over" or a PositionalInfo; any other value fails
        // the cast in the else branch.
        if (vstr.equals("over")) {
            String vid = String.valueOf(fields.get(0));
            // Inside this guard, vid is removed even when it has no list; when result is empty,
            // nothing is emitted or removed.
            if ((null != result) && (result.size() > 0)) {
                List<Map<String, PositionInfoForm>> clist = result.get(vid);
                if ((null != clist) && (clist.size() > 0)) {
                    for (Map<String, PositionInfoForm> map : clist) {
                        for (Map.Entry<String, PositionInfoForm> entry1 : map.entrySet()) {
                            PositionInfoForm pif = entry1.getValue();
                            // One IntegratedStatisticsInfo is built per stored day and keyed
                            // vehicleId + "INT", matching the declared "key" and "value" fields.
                            // An emit error is printed, and the loop goes on to the next day.
                            IntegratedStatisticsInfo integratedStatisticsInfo = new IntegratedStatisticsInfo();
                            copyProperties(integratedStatisticsInfo, pif);
                            try {
                                outputCollector.emit(new Values(integratedStatisticsInfo.getVehicleId() + "INT", JSON.toJSONString(integratedStatisticsInfo)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (clist != null) {
                    // clist.size() counts day forms, not records.
                    logger.info("监控对象：" + vid + " 已处理完毕，计算数量为：" + clist.size());
                }
                result.remove(vid);
            }
        } else {
            PositionalInfo positionalInfo = (PositionalInfo) fields.get(1);
            mileageReport(positionalInfo);
        }
        // The ack is reached after both the marker branch and the record branch.
        outputCollector.ack(tuple);
    }

    /**
     * 统计里程
     */
    private void mileageReport(PositionalInfo positional) {
        // vtime is the record time formatted by Converter, and vtimems is the raw value from
        // getVtime; the helpers compare vtimems with convertToUnixTimeStamp of stored formatted
        // times.
        String vtime = Converter.convertUnixToDatetime(positional.getVtime());
        Long vtimems = positional.getVtime();
        String alarm = Converter.toBlank(positional.getAlarm());    // 报警标识号
        String overSpeedAlarmStatus = getOverSpeedAlarm(alarm);     // 超速报警
        String gpsMile = Converter.toBlank(Converter.toDouble(positional.getGpsMile()));
        String speed = Converter.toBlank(positional.getSpeed());
        String status = Converter.toBlank(positional.getStatus());
        String acc = "0";
        // A 32-character status is decoded by getStatus_TH, whose overSpeedAlarm replaces the
        // value derived from alarm. A shorter status yields only acc, from getStatus, and a longer
        // one leaves acc at "0".
        if (Converter.toBlank(status).length() == 32) {
            JSONObject accStatus = Converter.getStatus_TH(status);
            acc = Converter.toBlank(accStatus.get("acc"));
            overSpeedAlarmStatus = Converter.toBlank(accStatus.get("overSpeedAlarm"));
        }

        if (Converter.toBlank(status).length() < 32) {
            acc = Converter.toBlank(Converter.getStatus(status).get("acc"));
        }

        String vehicleId = Converter.toBlank(positional.getVehicleId());
        String plateNumber = Converter.toBlank(positional.getPlateNumber());
        // timeYmd is the first ten characters of vtime and keys the day; a vtime shorter than ten
        // characters makes substring throw.
        String timeYmd = vtime.substring(0, 10);
        // Records without positive GPS mileage change no statistics at all.
        if (Converter.toDouble(gpsMile) > 0) {
            // A vehicle with no entry, or a known vehicle with a record on a day not yet in its
            // list, gets a new day form.
            if ((null != result && result.size() > 0) && result.containsKey(vehicleId)) {
                boolean found = false;
                List<Map<String, PositionInfoForm>> mapList = result.get(vehicleId);
                if (CollectionUtils.isNotEmpty(mapList)) {
                    // Only the first map holding timeYmd is updated, and the four helpers then run
                    // in fixed order on that same form.
                    for (Map<String, PositionInfoForm> tempM : mapList) {
                        if ((null != tempM && tempM.size() > 0) && tempM.containsKey(timeYmd)) {
                            PositionInfoForm pif = tempM.get(timeYmd);
                            /**
                             * 获取起始里程数
                             */
                            setGpsTime(vtime, vtimems, gpsMile, pif);

                            /**
                             * 获取行驶时间
                             */
                            setTravelTime(vtime, vtimems, speed, acc, pif);

                            /**
                             * 设置驻车时间
                             */
                            setDownTime(vtime, vtimems, speed, acc, pif);

                            /*
                             * 超速处理
                             */
                            setAlarmStatus(overSpeedAlarmStatus, timeYmd, tempM, pif);
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    addPositionInfoForm(vtime, overSpeedAlarmStatus, gpsMile, speed, acc, vehicleId, plateNumber, timeYmd);
                }
            } else {
                addPositionInfoForm(vtime, overSpeedAlarmStatus, gpsMile, speed, acc, vehicleId, plateNumber, timeYmd);
            }
        }
    }

    /**
     * A record at or before the form's start becomes the new start, one at or after its end
     * becomes the new end, and one in between changes nothing. gpsMile is end mileage minus start
     * mileage, floored at 0. Example: with start 1000 and end 1050, an earlier record at 990 gives
     * start 990 and gpsMile 60.
     */
    private void setGpsTime(String vtime, Long vtimems, String gpsMile, PositionInfoForm pif) {
        if (vtimems <= Converter.convertToUnixTimeStamp(pif.getStartTime())) {
            pif.setStartTime(vtime);
            pif.setStartMileage(gpsMile);
            double result = Converter.toDouble(pif.getEndMileage()) - Converter.toDouble(pif.getStartMileage());
            pif.setGpsMile(result >= 0 ? result : 0);
        } else if (vtimems >= Converter.convertToUnixTimeStamp(pif.getEndTime())) {
            pif.setEndTime(vtime);
            pif.setEndMileage(gpsMile);
            double result = Converter.toDouble(pif.getEndMileage()) - Converter.toDouble(pif.getStartMileage());
            pif.setGpsMile(result >= 0 ? result : 0);
        }
    }

    /**
     * A record counts as driving when acc is "1" and speed is above 0. The time a record adds to
     * the segment is added to the running total, which is capped at 86400 seconds, one day.
     */
    private void setTravelTime(String vtime, Long vtimems, String speed, String acc, PositionInfoForm pif) {
        // 行驶
        if (("1".equals(acc)) && (Converter.toDouble(speed) > 0)) {
            pif.setDownTime_start("");      // 清空驻车开始、驻车结束
            pif.setDownTime_end("");
            double curTravelTime = 0;
            // An empty start opens a segment at this record and counts one more trip without
            // adding time.
            if ("".equals(pif.getTravelTime_start())) {     // 初始化行驶开始和行驶结束时间
                pif.setTravelTime_start(vtime);
                pif.setTravelTime_end(vtime);
                pif.setTravelTimes(Converter.toInteger(pif.getTravelTimes(), 0) + 1);
            } else if (vtimems <= Converter.convertToUnixTimeStamp(pif.getTravelTime_start())) {
                curTravelTime = Converter.toDouble(Converter.getTimeDiffS(vtime, pif.getTravelTime_start()));
                pif.setTravelTime_start(vtime);
            } else if (vtimems >= Converter.convertToUnixTimeStamp(pif.getTravelTime_end())) {
                pif.setTravelTime_start(pif.getTravelTime_end());
                pif.setTravelTime_end(vtime);
                curTravelTime = Converter.toDouble(Converter.getTimeDiffS(pif.getTravelTime_start(), pif.getTravelTime_end()));
            }

            // 当日行驶时间累加
            double travelTime = Converter.toDouble(pif.getTravelTime()) + curTravelTime;
            if (travelTime > 86400) {
                pif.setTravelTime(Converter.toDouble(24 * 60 * 60));
            } else {
                pif.setTravelTime(travelTime);
            }
        }
    }

    /**
     * A record counts as parked when acc is "0" or speed is 0. Clearing the driving segment here
     * is what lets setTravelTime start and count a new segment on the next driving record; the
     * trip was counted when it started.
     */
    private void setDownTime(String vtime, Long vtimems, String speed, String acc, PositionInfoForm pif) {
        // 驻车
        if (("0".equals(acc)) || (Converter.toDouble(speed) == 0.0)) {
            // This condition and the one in setTravelTime never both hold. acc "1" with speed 0
            // counts as parked, and an acc other than "0" or "1" with positive speed counts as
            // neither.
            pif.setTravelTime_start("");    // 清空行驶开始、行驶结束
            pif.setTravelTime_end("");

            double curDownTime = 0;
            // Segments follow the same rules as in setTravelTime, and the total has the same
            // one-day cap, but opening a parked segment counts nothing.
            if ("".equals(pif.getDownTime_start())) {
                pif.setDownTime_start(vtime);
                pif.setDownTime_end(vtime);
            } else if (vtimems <= Converter.convertToUnixTimeStamp(pif.getDownTime_start())) {
                curDownTime = Converter.toDouble(Converter.getTimeDiffS(vtime, pif.getDownTime_start()));
                pif.setDownTime_start(vtime);
            } else if (vtimems >= Converter.convertToUnixTimeStamp(pif.getDownTime_end())) {
                pif.setDownTime_start(pif.getDownTime_end());
                pif.setDownTime_end(vtime);
                curDownTime = Converter.toDouble(Converter.getTimeDiffS(pif.getDownTime_start(), pif.getDownTime_end()));
            }
            // 当日驻车时间累加
            double downTime = Converter.toDouble(pif.getDownTime()) + curDownTime;
            if (downTime > 86400) {
                pif.setDownTime(Converter.toDouble(24 * 60 * 60));
            } else {
                pif.setDownTime(downTime);
            }
        }
    }

    /**
     * An overspeed is counted only on a change from a stored "0" to an incoming "1", so a run of
     * overspeeding records counts once, and a "0" rearms it. alarmTimes rises together with
     * overSpeedTimes.
     */
    private void setAlarmStatus(String overSpeedAlarmStatus, String timeYmd, Map<String, PositionInfoForm> tempM, PositionInfoForm pif) {
        if ("1".equals(overSpeedAlarmStatus) && "0".equals(pif.getOverSpeedAlarmStatus())) {
            pif.setOverSpeedAlarmStatus("1");
            pif.setOverSpeedTimes(Converter.toInteger(pif.getOverSpeedTimes()) + 1);
            pif.setAlarmTimes(Converter.toInteger(pif.getAlarmTimes()) + 1);
        }
        if ("0".equals(overSpeedAlarmStatus) && "1".equals(pif.getOverSpeedAlarmStatus())) {
            pif.setOverSpeedAlarmStatus("0");
        }

        // When reached from mileageReport, tempM already holds timeYmd, so this leaves the map
        // unchanged.
        tempM.computeIfAbsent(timeYmd, k -> getForm(pif));
    }

    private void addPositionInfoForm(String vtime, String overSpeedAlarmStatus, String gpsMile, String speed, String acc, String vehicleId, String plateNumber, String timeYmd) {
        PositionInfoForm pif = new PositionInfoForm();
        // dayTime is the timestamp of the record's day at " 00:00:00". The new form starts and
        // ends at this record, and since both mileages are gpsMile, its distance starts at 0.
        pif.setDayTime(Converter.toBigInteger(Converter.convertToUnixTimeStamp(timeYmd + " 00:00:00")));
        pif.setVehicleId(vehicleId);
        pif.setPlateNumber(plateNumber);
        pif.setStartTime(vtime);
        pif.setEndTime(vtime);
        pif.setStartMileage(gpsMile);
        pif.setEndMileage(gpsMile);
        pif.setGpsMile(Converter.toDouble(pif.getEndMileage()) - Converter.toDouble(pif.getStartMileage()));
        setPositionInfoTime(vtime, overSpeedAlarmStatus, speed, acc, pif);
        Map<String, PositionInfoForm> tempM = new HashMap<>(16);
        // getForm returns its argument, so the new single-entry map holds pif itself; the map is
        // appended to the vehicle's list, which is created on first use.
        tempM.computeIfAbsent(timeYmd, k -> getForm(pif));
        result.computeIfAbsent(vehicleId, k -> Lists.newArrayList()).add(tempM);
    }

    /**
     * Seeds a new form. A driving record opens a travel segment and counts one trip, a parked
     * record opens a parked segment, and an overspeeding record counts one overspeed and one
     * alarm. Each duration is getTimeDiffS of the same time twice. When the record is not
     * overspeeding, this method does not set overSpeedAlarmStatus.
     */
    private void setPositionInfoTime(String vtime, String overSpeedAlarmStatus, String speed, String acc, PositionInfoForm pif) {
        // 行驶
        if (("1".equals(acc)) && (Converter.toDouble(speed) > 0)) {
            pif.setTravelTime_start(vtime);
            pif.setTravelTime_end(vtime);
            pif.setTravelTime(Converter.toDouble(Converter.getTimeDiffS(pif.getTravelTime_start(), pif.getTravelTime_end())));
            pif.setTravelTimes(1);
        } else {
            pif.setTravelTime(0.0);
            pif.setTravelTimes(0);
        }

        // 停止
        if (("0".equals(acc)) || (Converter.toDouble(speed) == 0.0)) {
            pif.setDownTime_start(vtime);
            pif.setDownTime_end(vtime);
            pif.setDownTime(Converter.toDouble(Converter.getTimeDiffS(pif.getDownTime_start(), pif.getDownTime_end())));
        } else {
            pif.setDownTime(0.0);
        }

        if ("1".equals(overSpeedAlarmStatus)) {
            pif.setOverSpeedAlarmStatus("1");
            pif.setOverSpeedTimes(1);
            pif.setAlarmTimes(1);
        } else {
            pif.setOverSpeedTimes(0);
            pif.setAlarmTimes(0);
        }
    }

    public PositionInfoForm getForm(PositionInfoForm positionInfoForm) {
        return positionInfoForm;
    }

    private void copyProperties(IntegratedStatisticsInfo pi, PositionInfoForm pif) {
        pi.setAlarmTimes(Converter.toInteger(pif.getAlarmTimes()));
        pi.setDayTime(Converter.toLong(pif.getDayTime()));
        // DecimalFormat, with its default half-even rounding, rounds the durations to whole
        // seconds and gpsMile to two decimals (12.3456 becomes 12.35) before Converter parses the
        // text back.
        pi.setDownTime(Converter.toInteger(new DecimalFormat("0").format(pif.getDownTime())));
        pi.setGpsMile(Converter.toDouble(new DecimalFormat("0.00").format(pif.getGpsMile())));
        pi.setNightTravelMile(Converter.toDouble(pif.getNightTravelMile()));
        pi.setOverSpeedTimes(Converter.toInteger(pif.getOverSpeedTimes()));
        pi.setPlateNumber(Converter.toBlank(pif.getPlateNumber()));
        pi.setTravelTime(Converter.toInteger(new DecimalFormat("0").format(pif.getTravelTime())));
        pi.setTravelTimes(Converter.toInteger(pif.getTravelTimes()));
        pi.setVehicleId(Converter.toBlank(pif.getVehicleId()));
    }

    /**
     * 超速标识
     */
    private String getOverSpeedAlarm(String alarm) {
        try {
            if (alarm == null || "".equals(alarm)) {
                return "0";
            }
            int alarmStatus = Converter.toInteger(alarm);
            // Math.pow(2, 1) is 2, so only bit 1 of the alarm number is tested: alarm "6" gives 6
            // & 2 = 2 and returns "1", while alarm "5" gives 0 and returns "0". Blank input or any
            // exception gives "0".
            int status = (int) (alarmStatus & (long) Math.pow(2, 1));
            return Converter.toBlank(status == 0 ? 0 : 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
        outputFieldsDeclarer.declare(new Fields("key", "value"));
    }

    public static void setPositionInfoDao(PositionInfoDao positionInfoDao) {
        HbaseDataBolt.positionInfoDao = positionInfoDao;
    }

    public static PositionInfoDao getPositionInfoDao() {
        return positionInfoDao;
    }
}
