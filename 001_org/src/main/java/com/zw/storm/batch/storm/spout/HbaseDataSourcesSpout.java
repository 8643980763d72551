/*
 * Feeds the topology from an in-process queue. Open sets up HBase table access, the queue from
 * HbaseDataSources, two Spring contexts and the Redis client. Each later nextTuple call then moves
 * at most one queued Values onto the output stream as a (key, value) tuple. The setters for
 * sentinels and password must run before open, because open passes both to the Redis client.
 * Tuples are emitted without a message id, so Storm neither tracks nor replays them.
 */
package com.zw.storm.batch.storm.spout;

import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.datasources.HbaseDataSources;
import com.zw.storm.batch.redis.RedisClient;
import com.zw.storm.batch.utils.SpringContext;
import com.zw.storm.batch.utils.SpringSchedulerContext;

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

public class HbaseDataSourcesSpout extends BaseRichSpout {
  private static Logger logger = LogManager.getLogger(HbaseDataSourcesSpout.class);

  public LinkedBlockingQueue<Values> queue;
  public ApplicationContext context;
  private SpoutOutputCollector collector;
  public ApplicationContext schedulerContext;
  private String sentinels;
  private String password;

  @Override
  public void open(Map map, TopologyContext topologyContext,
      SpoutOutputCollector spoutOutputCollector) {
    this.collector = spoutOutputCollector;

    HBaseStream.initHTable();
    queue = HbaseDataSources.getInstance();

    context = SpringContext.instance().getContext();

    schedulerContext = SpringSchedulerContext.instance().getContext();

    // The return value is discarded; the call is made only for its effect. If the setters were
    // never called, both arguments are null here.
    RedisClient.getInstance(sentinels,password);
  }

  @Override
  public void nextTuple() {
    try {
      Values v;
      // poll() does not wait: one queued tuple is emitted a call, and an empty queue returns at
      // once, so the spout thread can go on with acks, fails and shutdown.
      if ((v = queue.poll()) != null){
        logger.info("队列剩余消费数："+queue.size());
        collector.emit(v);
      }
    } catch (Exception e) {
      // The exception is swallowed so that one failed emit does not end the spout; that tuple is
      // already off the queue and is not retried.
      e.printStackTrace();
    }
  }

  @Override
  public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
    // The bolts group on the field name "key", so renaming it breaks the topology wiring. Each
    // emitted Values must hold exactly two entries in this order.
    outputFieldsDeclarer.declare(new Fields("key","value"));
  }

  public void setSentinels(String sentinels) {
    this.sentinels = sentinels;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
