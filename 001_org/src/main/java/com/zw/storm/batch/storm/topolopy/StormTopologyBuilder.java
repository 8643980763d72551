/*
 * Spring configuration that builds the Storm topology as a bean from injected spouts and bolts.
 * Each component has a builder object that supplies its id and parallelism hint. Two independent
 * flows are wired. In the track flow, the HBase data spout feeds a splitting bolt and a hotspot
 * bolt, both fields-grouped by "key". These then feed an integrated-statistics bolt and a
 * position-statistics bolt by shuffle. In the address flow, the address info spout feeds its HBase
 * bolt by shuffle. The builder is returned as a bean; it is not submitted here.
 */
package com.zw.storm.batch.storm.topolopy;

import com.zw.storm.batch.storm.bolt.AddressInfoHBaseBolt;
import com.zw.storm.batch.storm.bolt.HbaseDataBolt;
import com.zw.storm.batch.storm.bolt.HotSpotBolt;
import com.zw.storm.batch.storm.bolt.IntegratedStatisticHBaseBolt;
import com.zw.storm.batch.storm.bolt.PositionStatisticHBaseBolt;
import com.zw.storm.batch.storm.bolt.builder.AddressInfoBoltBuilder;
import com.zw.storm.batch.storm.bolt.builder.HbaseDataBoltBuilder;
import com.zw.storm.batch.storm.bolt.builder.HotSpotBoltBulider;
import com.zw.storm.batch.storm.bolt.builder.IntegratedStatisticBoltBuilder;
import com.zw.storm.batch.storm.bolt.builder.PositionStatisticBoltBuilder;
import com.zw.storm.batch.storm.spout.AddressInfoSourceSpout;
import com.zw.storm.batch.storm.spout.HbaseDataSourcesSpout;
import com.zw.storm.batch.storm.spout.builder.AddressInfoSourceSpoutBuilder;
import com.zw.storm.batch.storm.spout.builder.HbaseDataSourcesSpoutBuilder;

import org.apache.storm.topology.TopologyBuilder;
import org.apache.storm.tuple.Fields;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class StormTopologyBuilder {
  /**
   * These injected instances are the very components placed in the topology, so any properties
   * Spring set on them travel with them.
   */
  @Autowired
  private HbaseDataSourcesSpout hbaseDataSourcesSpout;
  @Autowired
  private HbaseDataSourcesSpoutBuilder hbaseDataSourcesSpoutBuilder;

  @Autowired
  private HbaseDataBolt hbaseDataBolt;
  @Autowired
  private HbaseDataBoltBuilder hbaseDataBoltBuilder;

  @Autowired
  private IntegratedStatisticHBaseBolt integratedStatisticHBaseBolt;
  @Autowired
  private IntegratedStatisticBoltBuilder integratedStatisticBoltBuilder;

  @Autowired
  private HotSpotBolt hotSpotBolt;
  @Autowired
  private HotSpotBoltBulider hotSpotBoltBulider;

  @Autowired
  private PositionStatisticHBaseBolt positionStatisticHBaseBolt;
  @Autowired
  private PositionStatisticBoltBuilder positionStatisticBoltBuilder;

  @Autowired
  private AddressInfoSourceSpout addressInfoSourceSpout;
  @Autowired
  private AddressInfoSourceSpoutBuilder addressInfoSourceSpoutBuilder;

  @Autowired
  private AddressInfoHBaseBolt addressInfoHBaseBolt;
  @Autowired
  private AddressInfoBoltBuilder addressInfoBoltBuilder;

  /**
   * The ids from the builders must all differ, since Storm's TopologyBuilder rejects an id that is
   * used twice. Each grouping names an upstream id, so that component must be registered under the
   * same id.
   */
  @Bean(name = "topologyBuilder")
  public TopologyBuilder buildTopology(){
    TopologyBuilder topologyBuilder = new TopologyBuilder();

    /**轨迹数据拆解*/
    topologyBuilder.setSpout(hbaseDataSourcesSpoutBuilder.getId(),
        hbaseDataSourcesSpout,hbaseDataSourcesSpoutBuilder.getParallelismHint());

    /**轨迹数据切割*/
    topologyBuilder.setBolt(hbaseDataBoltBuilder.getId(),
        hbaseDataBolt,hbaseDataBoltBuilder.getParallelismHint())
       .fieldsGrouping(hbaseDataSourcesSpoutBuilder.getId(), new Fields("key"));

    /**轨迹综合信息统计*/
    topologyBuilder.setBolt(integratedStatisticBoltBuilder.getId(),
        integratedStatisticHBaseBolt,integratedStatisticBoltBuilder.getParallelismHint())
        .shuffleGrouping(hbaseDataBoltBuilder.getId());

    /**热点区域计算*/
    topologyBuilder.setBolt(hotSpotBoltBulider.getId(),
        hotSpotBolt,hotSpotBoltBulider.getParallelismHint())
        .fieldsGrouping(hbaseDataSourcesSpoutBuilder.getId(), new Fields("key"));

    /**车辆出行点统计*/
    topologyBuilder.setBolt(positionStatisticBoltBuilder.getId(),
        positionStatisticHBaseBolt,positionStatisticBoltBuilder.getParallelismHint())
        .shuffleGrouping(hotSpotBoltBulider.getId());

    /**地址增量信息更新*/
    topologyBuilder.setSpout(addressInfoSourceSpoutBuilder.getId(),
        addressInfoSourceSpout,addressInfoSourceSpoutBuilder.getParallelismHint());

    // Shuffle grouping spreads the address tuples evenly over this bolt's tasks, with no key
    // affinity.
    topologyBuilder.setBolt(addressInfoBoltBuilder.getId(),
        addressInfoHBaseBolt,addressInfoBoltBuilder.getParallelismHint())
        .shuffleGrouping(addressInfoSourceSpoutBuilder.getId());

    return topologyBuilder;
  }
}
