/*
 * Declares exports of positional and alarm-handling data, each reporting success as a boolean.
 */
package com.zw.storm.batch.service;

public interface ExportService {
    boolean exportPositional_350_360();
    boolean exportAlarmHandle_350_360(String tableVersion);
    boolean exportPositional_370();
    boolean exportAlarmHandle_370(String tableVersion);
}
