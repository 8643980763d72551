/*
 * Takes each signal with its mean, stores the signal, and computes the population variance of all
 * stored signals around that mean. It emits one text field per tuple: the signal tagged as an
 * outlier if it lies beyond three standard deviations, otherwise the signal with its mean and
 * variance, each string ending in '&'.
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
import java.util.List;
import java.util.Map;

public class VarBolt extends BaseRichBolt{
	
	private OutputCollector collector;
	private List<Double> signals=new ArrayList<Double>();
	
	@Override
	public void prepare(Map stormConf, TopologyContext context,
			OutputCollector collector) {
	 this.collector=collector;
	}
	
	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("var"));
		
	}
	
	@Override
	public void execute(Tuple tuple) {
		double signal=tuple.getDoubleByField("signal");
		signals.add(signal);
		double mean=tuple.getDoubleByField("mean");
		double var=var(signals, mean);
		double sigma=Math.sqrt(var);
		// signals outside mean +/- 3 sigma are reported as outliers
		if(signal<(mean-3*sigma)||signal>(mean+3*sigma)){
			this.collector.emit(new Values("signal="+signal+"/"+"Outlier&"));
		}else{
			this.collector.emit(new Values("signal="+signal+"/"+"mean="+mean+"/"+"var="+var+"&"));
		}
	}
	
	private double var(List<Double> signals, double mean){
		double sum=0;
		for(double signal:signals){
			sum=sum+(signal-mean)*(signal-mean);
		}
		// Divides by the count rather than count minus one, so signals 1.0 and 3.0 around mean 2.0
		// give (1 + 1) / 2 = 1.0.
		return sum/signals.size();
		
	}
}
