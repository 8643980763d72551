/*
 * Emits a stream of random values drawn from a standard normal distribution, one single-field
 * tuple per call to nextTuple, with a 200 ms pause after each emission. The collector saved in
 * open is used by every nextTuple call, so open must run first.
 */
package org.apache.storm.test;

import backtype.storm.spout.SpoutOutputCollector;
import backtype.storm.task.TopologyContext;
import backtype.storm.topology.OutputFieldsDeclarer;
import backtype.storm.topology.base.BaseRichSpout;
import backtype.storm.tuple.Fields;
import backtype.storm.tuple.Values;
import backtype.storm.utils.Utils;

import java.util.Map;
import java.util.Random;

public class GaussianSpout extends BaseRichSpout{
	
	private SpoutOutputCollector collector;

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// The field name must match the name MeanBolt reads with getDoubleByField.
		declarer.declare(new Fields("gaussian random signal"));
	}
	
	@Override
	public void open(Map conf, TopologyContext context,
			SpoutOutputCollector collector) {
		this.collector = collector;
	}
	
	@Override
	public void nextTuple() {
		Random r=new Random();
		// nextGaussian gives mean 0 and standard deviation 1.
		double signal=r.nextGaussian();
		this.collector.emit(new Values(signal));
		Utils.sleep(200);
	}
}
