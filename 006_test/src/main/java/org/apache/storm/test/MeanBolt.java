/*
 * Keeps a running average of every signal this bolt instance has received and emits each incoming
 * value paired with that average. Values build up in a list that is never cleared, and the mean is
 * recomputed from the whole list on each tuple.
 */
package org.apache.storm.test;

import backtype.storm.task.OutputCollector;
import backtype.storm.task.TopologyContext;
import backtype.storm.topology.OutputFieldsDeclarer;
import backtype.storm.topology.base.BaseRichBolt;
import backtype.storm.tuple.Fields;
import backtype.storm.tuple.Tuple;
import backtype.storm.tuple.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeanBolt extends BaseRichBolt{
	
	private OutputCollector collector;
	private List<Double> signals=new ArrayList<Double>();
	private HashMap<Double, Double> signalWithMean=null;
	
	@Override
	public void prepare(Map stormConf, TopologyContext context,
			OutputCollector collector) {
	   this.collector=collector;
	}
	
	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("signal", "mean"));
	}
	
	@Override
	public void execute(Tuple tuple) {
		double signal=tuple.getDoubleByField("gaussian random signal");
		signals.add(signal);
		// The list is never empty here because add ran first; for example, after 1.0 and 3.0 the
		// sum is 4.0 over size 2, giving mean 2.0.
		double mean=sum(signals)/signals.size();
		this.collector.emit(new Values(signal, mean));
	}
	
	private double sum(List<Double> signals){
		double sum=0;
		for(int i=0;i<signals.size();i++){
			sum=sum+signals.get(i);
		}
		return sum;
	}
}
