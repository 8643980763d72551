/*
 * Converts a UUID to 16 bytes and back, as two big-endian longs, most significant first.
 */
package com.zw.storm.batch.utils;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * UUID 与 HBase 行键中 16 字节形式的互转
 */
public class UuidUtils {

    public static UUID getUUIDFromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reads the first 16 bytes; longer input ignores the rest, and shorter input throws
        // BufferUnderflowException.
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public static byte[] getBytesFromUUID(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
