/*
 * Converts between Java numbers or numeric text and the byte form Phoenix stores for BIGINT,
 * INTEGER and DOUBLE, through Phoenix's own PDataType instances. Both directions pick the codec
 * through dataType, so bytes written with one PhType must be read back with the same one.
 */
package com.zw.storm.batch.utils;

import com.zw.storm.batch.entity.PhType;

import org.apache.phoenix.schema.types.PDataType;
import org.apache.phoenix.schema.types.PDouble;
import org.apache.phoenix.schema.types.PInteger;
import org.apache.phoenix.schema.types.PLong;

/**
 * Phoenix 类型的字节编码：与 Phoenix 表中 BIGINT、INTEGER、DOUBLE 列及行键的存储一致
 */
public class PhTypeUtil {

    /**
     * 数值或数字文本转为 Phoenix 字节；null 或空文本返回 null（不写该列）
     */
    public static byte[] toBytes(Object value, PhType type) {
        if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
            return null;
        }
        PDataType dataType = dataType(type);
        // Text is parsed by the Phoenix type itself; non-text values go to toBytes unchanged.
        Object number = value instanceof String ? dataType.toObject(((String) value).trim()) : value;
        return dataType.toBytes(number);
    }

    public static Object toObject(byte[] bytes, PhType type) {
        return dataType(type).toObject(bytes);
    }

    private static PDataType dataType(PhType type) {
        switch (type) {
            case BIGINT:
                return PLong.INSTANCE;
            case INTEGER:
                return PInteger.INSTANCE;
            // Covers DOUBLE and any constant without its own case.
            default:
                return PDouble.INSTANCE;
        }
    }
}
