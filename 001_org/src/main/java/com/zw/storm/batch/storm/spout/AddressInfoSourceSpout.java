package com.zw.storm.batch.storm.spout;

import com.zw.storm.batch.datasources.AddressInfoSources;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Values;
import org.springframework.context.ApplicationContext;

/**
 * Spout that emits tuples taken from the shared queue returned by
 * AddressInfoSources.getInstance(), declared as three fields val1, val2, val3.
 */
public class AddressInfoSourceSpout extends BaseRichSpout {
  private static Logger logger = LogManager.getLogger(HbaseDataSourcesSpout.class);

  public LinkedBlockingQueue<Values> queue;
  public ApplicationContext context;
  private SpoutOutputCollector collector;

  @Override
  public void open(Map map, TopologyContext topologyContext,
      SpoutOutputCollector spoutOutputCollector) {
    this.collector = spoutOutputCollector;

    queue = AddressInfoSources.getInstance();
  }

  @Override
  public void nextTuple() {
    try {
      Values v;
      // poll() does not wait: one queued tuple is emitted a call, and an empty queue returns at
      // once, so the spout thread can go on with acks, fails and shutdown.
      if ((v = queue.poll()) != null){
        logger.info("地址信息队列剩余消费数："+queue.size());
        collector.emit(v);
      }
    } catch (Exception e) {
      // An exception from emit lands here and ends this call; the next nextTuple call polls
      // again.
      e.printStackTrace();
    }
  }

  @Override
  public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
    // Every emitted Values must hold exactly three entries to match these fields.
    outputFieldsDeclarer.declare(new Fields("val1","val2","val3"));
  }
}
