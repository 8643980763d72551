/*
 * Declares one import of positional data and two of alarm-handling data, each returning a success
 * flag.
 */
package com.zw.storm.batch.service;

public interface ImportService {
    boolean importPositional();
    boolean importAlarmHandle_350();
    boolean importAlarmHandle_360();
}
