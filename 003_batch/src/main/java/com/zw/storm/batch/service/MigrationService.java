/*
 * Declares two migration steps, one for positional data and one for alarm data, neither returning
 * a result.
 */
package com.zw.storm.batch.service;

public interface MigrationService {
    void migratePositional_350_360_to_362();
    void migrateAlarm_350_to_370();
}
