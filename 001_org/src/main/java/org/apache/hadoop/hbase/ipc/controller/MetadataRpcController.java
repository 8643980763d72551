/*
 * Wraps another HBase RPC controller. Calls on the four Phoenix system tables get the metadata
 * priority read once from the configuration at construction. Any other table is left to the
 * delegate's own priority choice.
 */
package org.apache.hadoop.hbase.ipc.controller;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.ipc.DelegatingPayloadCarryingRpcController;
import org.apache.hadoop.hbase.ipc.PayloadCarryingRpcController;
import org.apache.hadoop.hbase.ipc.PhoenixRpcSchedulerFactory;
import org.apache.phoenix.jdbc.PhoenixDatabaseMetaData;

/**
 * RPC controller that gives calls on Phoenix system tables the configured metadata priority.
 */
class MetadataRpcController extends DelegatingPayloadCarryingRpcController {
  private int priority;

  private static final List<String> SYSTEM_TABLE_NAMES =
      new ImmutableList.Builder<String>().add(PhoenixDatabaseMetaData.SYSTEM_CATALOG_NAME)
          .add(PhoenixDatabaseMetaData.SYSTEM_STATS_NAME)
          .add(PhoenixDatabaseMetaData.SYSTEM_SEQUENCE_NAME)
          .add(PhoenixDatabaseMetaData.SYSTEM_FUNCTION_NAME).build();

  public MetadataRpcController(PayloadCarryingRpcController delegate, Configuration conf) {
    super(delegate);
    this.priority = PhoenixRpcSchedulerFactory.getMetadataPriority(conf);
  }

  @Override
  public void setPriority(TableName tn) {
    // The match is an exact string comparison on the full table name, so names that differ in case
    // or namespace prefix go to the delegate.
    if (SYSTEM_TABLE_NAMES.contains(tn.getNameAsString())) {
      // This calls the int overload, not the TableName method, so the call does not recurse.
      this.setPriority(priority);
    } else {
      super.setPriority(tn);
    }
  }
}
