/*
 * Opens AddressInfoSourceSpout with a proxy collector that records each emitted tuple, replaces
 * its queue with one holding a single tuple, and checks that two nextTuple calls emit it once.
 * HbaseDataSourcesSpout.nextTuple is then called on an empty queue. That passes if it returns
 * before the timeout.
 */
package com.zw.storm.batch.storm.spout;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.storm.spout.ISpoutOutputCollector;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;
import org.junit.Test;

/**
 * The spouts hand on one queued tuple a call and return at once on an empty queue, so the executor thread is
 * never held.
 */
public class SpoutQueueTest {

    /**
     * The 10000 ms timeout turns a nextTuple that blocks on an empty queue into a failure instead
     * of a hang.
     */
    @Test(timeout = 10000)
    public void nextTupleEmitsWhatIsQueuedAndReturnsOnAnEmptyQueue() {
        List<Object> emitted = new ArrayList<>();
        AddressInfoSourceSpout spout = new AddressInfoSourceSpout();
        spout.open(null, null, new SpoutOutputCollector((ISpoutOutputCollector) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ISpoutOutputCollector.class}, (proxy, method, args) -> {
                    if ("emit".equals(method.getName())) {
                        // In ISpoutOutputCollector.emit(streamId, tuple, messageId), args[1] is
                        // the tuple's values.
                        emitted.add(args[1]);
                    }
                    return null;
                })));
        // The queue is set after open, so it replaces whatever open assigned.
        spout.queue = new LinkedBlockingQueue<>();
        spout.queue.add(new Values("30.572", "104.066", "{}"));
        spout.nextTuple();
        spout.nextTuple();
        assertEquals(1, emitted.size());

        // This spout is never opened and has no collector, so only the return from an empty queue
        // is checked.
        HbaseDataSourcesSpout dataSpout = new HbaseDataSourcesSpout();
        dataSpout.queue = new LinkedBlockingQueue<>();
        dataSpout.nextTuple();
    }
}
