/*
 * Spring configuration that wires the spout and bolt beans into one Storm TopologyBuilder, taking
 * each component's id and parallelism from its builder bean. Tuples from the HBase spout go to two
 * independent chains: HbaseDataBolt into the integrated statistics bolt, and HotSpotBolt into the
 * position statistics bolt. The address-info spout feeds its own HBase bolt, separate from both
 * chains.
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

    @Bean(name = "topologyBuilder")
    public TopologyBuilder buildTopology() {
        // The spout and bolt fields are autowired beans, so Spring has already run their builders'
        // factory methods; that is where builders such as AddressInfoSourceSpoutBuilder set the
        // ids read here.
        TopologyBuilder topologyBuilder = new TopologyBuilder();
        //集成统计的spout和bolt
        topologyBuilder.setSpout(hbaseDataSourcesSpoutBuilder.getId(), hbaseDataSourcesSpout, hbaseDataSourcesSpoutBuilder.getParallelismHint());
        // Fields grouping on "key" sends every tuple with the same key value to the same
        // HbaseDataBolt task, whatever the parallelism. The hot-spot bolt below subscribes to the
        // same spout with the same grouping, so each spout tuple reaches both bolts.
        topologyBuilder.setBolt(hbaseDataBoltBuilder.getId(), hbaseDataBolt, hbaseDataBoltBuilder.getParallelismHint()).fieldsGrouping(hbaseDataSourcesSpoutBuilder.getId(), new Fields("key"));
        // Shuffle grouping spreads HbaseDataBolt output evenly at random over the statistics
        // tasks, so no task is bound to particular keys.
        topologyBuilder.setBolt(integratedStatisticBoltBuilder.getId(), integratedStatisticHBaseBolt, integratedStatisticBoltBuilder.getParallelismHint()).shuffleGrouping(hbaseDataBoltBuilder.getId());
        //热点统计bolt
        topologyBuilder.setBolt(hotSpotBoltBulider.getId(), hotSpotBolt, hotSpotBoltBulider.getParallelismHint()).fieldsGrouping(hbaseDataSourcesSpoutBuilder.getId(), new Fields("key"));
        // Subscribes to the hot-spot bolt's default stream, shuffled, so position statistics tasks
        // get no key affinity.
        topologyBuilder.setBolt(positionStatisticBoltBuilder.getId(), positionStatisticHBaseBolt, positionStatisticBoltBuilder.getParallelismHint()).shuffleGrouping(hotSpotBoltBulider.getId());
        //地址信息spout和bolt
        topologyBuilder.setSpout(addressInfoSourceSpoutBuilder.getId(), addressInfoSourceSpout, addressInfoSourceSpoutBuilder.getParallelismHint());
        // The address chain shares no component with the HBase chains, so its tuples never reach
        // the statistics bolts.
        topologyBuilder.setBolt(addressInfoBoltBuilder.getId(), addressInfoHBaseBolt, addressInfoBoltBuilder.getParallelismHint()).shuffleGrouping(addressInfoSourceSpoutBuilder.getId());
        // Returns the builder itself; createTopology() must still be called on it to obtain a
        // topology that can be submitted.
        return topologyBuilder;
    }
}
