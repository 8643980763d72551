package com.zw.storm.batch.redis;

import java.io.Serializable;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Java serialization of the values RedisClient stores as bytes.
 */
public class ObjectTranscoder {

    public static byte[] serialize(Object value) {
        return SerializationUtils.serialize((Serializable) value);
    }

    public static Object deserialize(byte[] in) {
        return SerializationUtils.deserialize(in);
    }
}
