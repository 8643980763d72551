package com.zw.storm.batch.entity;

/**
 * Phoenix column types whose byte encodings PhTypeUtil writes and reads.
 */
public enum PhType {
    BIGINT, INTEGER, DOUBLE
}
