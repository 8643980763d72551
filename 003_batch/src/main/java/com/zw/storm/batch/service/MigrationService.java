package com.zw.storm.batch.service;

/**
 * Migrations between the protocol numbers named in each method.
 */
public interface MigrationService {
    void autobiography_positional_350_360_to_362();
    void  autobiography_alarm_350_to_370();
}
