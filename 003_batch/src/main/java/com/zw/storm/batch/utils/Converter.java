/*
 * Static helpers that turn loosely typed values into numbers, fall back to defaults on bad input,
 * and convert between Unix seconds and "yyyy-MM-dd HH:mm:ss" text in the default time zone. They
 * also build yesterday's midnight and read ACC and speeding bits from status words. Parsing
 * helpers route through toBlank, so null turns into empty text and then takes the failure path.
 */
package com.zw.storm.batch.utils;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 类型与时间转换；时间戳为 Unix 秒，时间文本格式为 yyyy-MM-dd HH:mm:ss
 */
public class Converter {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 十六进制文本转字节数组，如 "0a1b" 转为 {0x0a, 0x1b}
     */
    public static byte[] hexStrToByteArray(String hex) {
        // Odd-length input drops its last character, because length / 2 rounds down: "abc" gives
        // one byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair parses to 0..255, and the byte cast wraps values over 127: "ff" gives 255,
            // stored as -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 昨天零点
     */
    public static Date getBeginDayOfYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The time is set to midnight before one day is subtracted. The calendar handles month and
        // year rollover, so 1 March becomes the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static String toBlank(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 空值或非数字为 0
     */
    public static double toDouble(Object value) {
        try {
            // Null becomes "", which fails to parse and gives 0.0. So does "abc", while "12.5 "
            // gives 12.5.
            return Double.parseDouble(toBlank(value).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static int toInteger(Object value) {
        return toInteger(value, 0);
    }

    public static int toInteger(Object value, int defaultValue) {
        try {
            // Text outside the int range, such as "3000000000", or with a fraction, such as "1.5",
            // gives defaultValue.
            return Integer.parseInt(toBlank(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Long toLong(Object value) {
        try {
            // Returns a boxed 0 rather than null on bad input.
            return Long.valueOf(toBlank(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static BigInteger toBigInteger(long value) {
        return BigInteger.valueOf(value);
    }

    public static String convertUnixToDatetime(long unixSeconds) {
        // Seconds are scaled to milliseconds; for example, 0 formats as the epoch in the local
        // zone.
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(new Date(unixSeconds * 1000));
    }

    /**
     * 时间文本转 Unix 秒；空或格式错误为 0
     */
    public static long convertToUnixTimeStamp(String datetime) {
        try {
            // Milliseconds divided by 1000 drop the sub-second part. A null text makes parse throw
            // NullPointerException, which is caught here, so 0 stands for every failure.
            return new SimpleDateFormat(DATE_TIME_FORMAT).parse(datetime).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * 两个时间文本相差的秒数（end - start）
     */
    public static long getTimeDiffS(String start, String end) {
        // A bad side counts as 0, so a valid start with an unparsable end gives a large negative
        // value.
        return convertToUnixTimeStamp(end) - convertToUnixTimeStamp(start);
    }

    /**
     * 十进制状态字：第 0 位为 ACC
     */
    public static Map<String, Object> getStatus(String status) {
        Map<String, Object> result = new HashMap<>(4);
        // The status is read as a decimal number; text that is not a number gives 0.
        long value = toLong(status);
        // Stores a Long, 0 or 1: for example, 5 & 1 = 1 and 6 & 1 = 0.
        result.put("acc", value & 1);
        return result;
    }

    /**
     * 32 位二进制文本的状态字（高位在前）：第 0 位为 ACC，第 1 位为超速报警
     */
    public static JSONObject getStatus_TH(String status) {
        JSONObject result = new JSONObject();
        // Index 31 is the last character, the lowest bit, and index 30 is the next bit up. Text
        // shorter than 32 characters throws, and the values stay the strings "0" or "1".
        result.put("acc", String.valueOf(status.charAt(31)));
        result.put("overSpeedAlarm", String.valueOf(status.charAt(30)));
        return result;
    }
}
