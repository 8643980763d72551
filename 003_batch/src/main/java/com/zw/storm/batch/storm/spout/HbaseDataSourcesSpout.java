/*
 * Storm spout that emits tuples taken from the shared HbaseDataSources queue. In open() it
 * prepares the HBase table access, fetches the queue and two Spring contexts, and initializes the
 * Redis client using the sentinel list and password set on this instance. Each nextTuple call
 * emits at most one tuple, with no message id.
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

    /**
     * Like context, this is looked up in open() on the worker rather than passed in with the
     * serialized spout.
     */
    public ApplicationContext schedulerContext;

    /**
     * redis 哨兵节点地址
     */
    private String sentinels;

    /**
     * redis 哨兵连接密码
     */
    private String password;

    @Override
    public void open(Map map, TopologyContext topologyContext, SpoutOutputCollector spoutOutputCollector) {
        this.collector = spoutOutputCollector;
        HBaseStream.initHTable();
        this.queue = HbaseDataSources.getInstance();
        this.context = SpringContext.instance().getContext();
        this.schedulerContext = SpringSchedulerContext.instance().getContext();
        // Uses the values passed to the setters below; they must be set before the spout is
        // submitted, because only state carried on the serialized instance reaches open() in the
        // worker, otherwise null is passed.
        RedisClient.getInstance(this.sentinels, this.password);
    }

    @Override
    public void nextTuple() {
        try {
            Values values = null;
            // poll() does not wait: one queued tuple is emitted a call, and an empty queue returns
            // at once so the executor thread can go on with acks and shutdown.
            if ((values = this.queue.poll()) != null) {
                logger.info("队列剩余消费数："+this.queue.size());
                this.collector.emit(values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
        // Downstream bolts group on "key", so each queued Values must have the key first and the
        // value second.
        outputFieldsDeclarer.declare(new Fields("key", "value"));
    }

    /**
     * Must be called before topology submission so the value travels with the serialized spout
     * into open().
     */
    public void setSentinels(String sentinels) {
        this.sentinels = sentinels;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
