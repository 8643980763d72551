/*
 * Storm spout that drains a process-wide queue of address records, obtained from
 * AddressInfoSources in open(), and emits each record as a three-field tuple. Storm calls open
 * once per spout task, then calls nextTuple repeatedly. Tuples are emitted without a message id,
 * so Storm does not track or replay them.
 */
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

public class AddressInfoSourceSpout extends BaseRichSpout {

    private static Logger logger = LogManager.getLogger(HbaseDataSourcesSpout.class);

    /**
     * Assigned in open(), which Storm runs in the worker after the spout is deserialized, so the
     * queue is the instance held in that worker's JVM.
     */
    public LinkedBlockingQueue<Values> queue;
    public ApplicationContext context;

    private SpoutOutputCollector collector;

    @Override
    public void open(Map map, TopologyContext topologyContext, SpoutOutputCollector spoutOutputCollector) {
        this.collector = spoutOutputCollector;
        this.queue = AddressInfoSources.getInstance();
    }

    @Override
    public void nextTuple() {
        try {
            Values values = null;
            // poll() does not wait: one queued tuple is emitted a call, and an empty queue returns
            // at once. Storm calls nextTuple again.
            if ((values = queue.poll()) != null) {
                logger.info("地址信息队列剩余消费数："+queue.size());
                this.collector.emit(values);
            }
        } catch (Exception e) {
            // The error is only printed and not rethrown, so the spout task stays alive and the
            // next nextTuple call polls again.
            e.printStackTrace();
        }
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer outputFieldsDeclarer) {
        // Every Values put on the address queue must hold exactly three elements in this order to
        // match these field names.
        outputFieldsDeclarer.declare(new Fields("val1", "val2", "val3"));
    }
}
