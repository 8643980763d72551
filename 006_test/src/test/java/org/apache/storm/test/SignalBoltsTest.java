/*
 * Runs MeanBolt and VarBolt outside a cluster. A proxy collector records each emitted values list
 * in emitted, and proxy Tuples answer getDoubleByField from name and value pairs. The tests then
 * compare the emitted values and lines with means, variances and an outlier worked out by hand.
 */
package org.apache.storm.test;

import static org.junit.Assert.assertEquals;

import backtype.storm.task.IOutputCollector;
import backtype.storm.task.OutputCollector;
import backtype.storm.topology.IRichBolt;
import backtype.storm.tuple.Tuple;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * MeanBolt's running mean and VarBolt's variance around the incoming mean, with its 3 sigma outliers.
 */
public class SignalBoltsTest {

    /**
     * The values lists in the order the bolt emitted them, one per executed tuple.
     */
    private final List<List<Object>> emitted = new ArrayList<>();

    @Test
    public void meanBoltEmitsEachSignalWithTheMeanOfAllSoFar() {
        IRichBolt bolt = prepared(new MeanBolt());
        for (double signal : new double[] {1.0, 3.0, 8.0}) {
            bolt.execute(tuple("gaussian random signal", signal));
        }
        // The mean runs over every signal so far: 1, then (1+3)/2 = 2, then (1+3+8)/3 = 4, each
        // paired with the signal.
        assertEquals(Arrays.asList(Arrays.<Object>asList(1.0, 1.0), Arrays.<Object>asList(3.0, 2.0),
                Arrays.<Object>asList(8.0, 4.0)), emitted);
    }

    @Test
    public void varBoltGivesTheVarianceAndMarksSignalsBeyondThreeSigma() {
        IRichBolt bolt = prepared(new VarBolt());
        bolt.execute(tuple("signal", 1.0, "mean", 2.0));
        bolt.execute(tuple("signal", 3.0, "mean", 2.0));
        // With mean 2, the signals 1 and 3 give ((1−2)² + (3−2)²) / 2 = 1. This is the second line
        // emitted, index 1.
        assertEquals("signal=3.0/mean=2.0/var=1.0&", emitted.get(1).get(0));
        for (int i = 0; i < 18; i++) {
            bolt.execute(tuple("signal", 0.0, "mean", 0.0));
        }
        // twenty signals around mean 0: variance (1 + 9 + 100) / 21, sigma 2.29, so 10 is an outlier
        bolt.execute(tuple("signal", 10.0, "mean", 0.0));
        // Three sigma is 3 × 2.29 ≈ 6.87, below 10, so the 21st line, index 20, carries Outlier
        // instead of the mean and the variance.
        assertEquals("signal=10.0/Outlier&", emitted.get(20).get(0));
    }

    private IRichBolt prepared(IRichBolt bolt) {
        bolt.prepare(null, null, new OutputCollector((IOutputCollector) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IOutputCollector.class}, (proxy, method, args) -> {
                    if ("emit".equals(method.getName())) {
                        emitted.add((List<Object>) args[2]);
                    }
                    return null;
                })));
        return bolt;
    }

    /**
     * Takes names and values alternately, e.g. ("signal", 1.0, "mean", 2.0). Only getDoubleByField
     * answers, from the map; every other Tuple method gives null.
     */
    private static Tuple tuple(Object... namesAndValues) {
        Map<Object, Object> fields = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return (Tuple) Proxy.newProxyInstance(Tuple.class.getClassLoader(), new Class<?>[] {Tuple.class},
                (proxy, method, args) -> "getDoubleByField".equals(method.getName()) ? fields.get(args[0]) : null);
    }
}
