/*
 * Pins the byte formats and conversions that row keys and column values depend on. PhTypeUtil's
 * Phoenix encodings are checked for exact bytes, round trips and null on empty input, along with
 * the 16-byte UUID form and its hex spelling, and Converter's time, status-word and lenient number
 * helpers.
 */
package com.zw.storm.batch.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zw.storm.batch.entity.PhType;

import java.util.UUID;

import org.junit.Test;

public class EncodingTest {

    @Test
    public void phoenixEncodingsRoundTripAndKeepSortOrder() {
        byte[] vtime = PhTypeUtil.toBytes(1500L, PhType.BIGINT);
        // a positive BIGINT: sign byte 0x80, then the value big-endian, as the row-key readers expect
        assertArrayEquals(new byte[] {(byte) 0x80, 0, 0, 0, 0, 0, 0x05, (byte) 0xdc}, vtime);
        // An int and a long of the same value encode identically as BIGINT.
        assertArrayEquals(vtime, PhTypeUtil.toBytes(1500, PhType.BIGINT));
        assertEquals(7, PhTypeUtil.toObject(PhTypeUtil.toBytes("7", PhType.INTEGER), PhType.INTEGER));
        assertEquals(12.5, (Double) PhTypeUtil.toObject(PhTypeUtil.toBytes("12.5", PhType.DOUBLE), PhType.DOUBLE), 0);
        // Empty and null input give null rather than bytes or an exception.
        assertNull(PhTypeUtil.toBytes("", PhType.INTEGER));
        assertNull(PhTypeUtil.toBytes(null, PhType.BIGINT));
    }

    @Test
    public void uuidAndHexRowKeys() {
        UUID id = UUID.fromString("0f8b8e3c-0000-4000-8000-00000000002a");
        byte[] bytes = UuidUtils.getBytesFromUUID(id);
        assertEquals(16, bytes.length);
        assertEquals(id, UuidUtils.getUUIDFromBytes(bytes));
        // The hex string is the UUID with its dashes removed, and both forms give the same 16
        // bytes.
        assertArrayEquals(bytes, Converter.hexStrToByteArray("0f8b8e3c00004000800000000000002a"));
    }

    @Test
    public void timesAndStatusWords() {
        long seconds = Converter.convertToUnixTimeStamp("2026-12-24 08:30:00");
        assertEquals("2026-12-24 08:30:00", Converter.convertUnixToDatetime(seconds));
        // From 08:30:00 to 08:31:30 is 90 seconds.
        assertEquals(90L, Converter.getTimeDiffS("2026-12-24 08:30:00", "2026-12-24 08:31:30"));
        // An empty date string gives 0 rather than an exception.
        assertEquals(0L, Converter.convertToUnixTimeStamp(""));
        assertEquals("1", Converter.toBlank(Converter.getStatus("3").get("acc")));
        assertEquals("0", Converter.toBlank(Converter.getStatus("").get("acc")));
        // In the 32-character bit string, the last two characters set overSpeedAlarm to "1".
        assertEquals("1", Converter.getStatus_TH("00000000000000000000000000000011").get("overSpeedAlarm"));
        assertEquals(0, Converter.toInteger(null));
        // Null and non-numeric input fall back to 0 instead of throwing.
        assertEquals(0.0, Converter.toDouble("x"), 0);
    }
}
