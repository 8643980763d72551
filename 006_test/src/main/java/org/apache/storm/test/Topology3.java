/*
 * Builds and submits a linear pipeline: Gaussian values flow from the spout to the mean bolt, then
 * to the variance bolt, whose text output goes to an HDFS bolt. The first argument names the
 * topology, and the second is passed to InitHdfsBolt.setHdfsBolt as the output path.
 */
package org.apache.storm.test;

import backtype.storm.Config;
import backtype.storm.StormSubmitter;
import backtype.storm.topology.TopologyBuilder;

import org.apache.storm.hdfs.bolt.HdfsBolt;

public class Topology3 {
	
	private static final String GAUSSIAN_SPOUT_ID="gaussian-spout";
	private static final String MEAN_BOLT_ID="mean-bolt";
	private static final String VAR_BOLT_ID="var-bolt";
	private static final String HDFS_BOLT_ID="hdfs-bolt";
	
	public static void main(String[] args) {
		// Both arguments are checked before anything is built, so a missing one stops the program
		// with the usage message.
		if(args.length<2){
			throw new IllegalArgumentException("usage: Topology3 <topologyName> <outputPath>");
		}
		HdfsBolt hdfsBolt=InitHdfsBolt.setHdfsBolt(args[1]);
		TopologyBuilder builder=new TopologyBuilder();
		builder.setSpout(GAUSSIAN_SPOUT_ID, new GaussianSpout());
		builder.setBolt(MEAN_BOLT_ID, new MeanBolt()).shuffleGrouping(GAUSSIAN_SPOUT_ID);
		builder.setBolt(VAR_BOLT_ID, new VarBolt()).shuffleGrouping(MEAN_BOLT_ID);
		builder.setBolt(HDFS_BOLT_ID, hdfsBolt, 1).shuffleGrouping(VAR_BOLT_ID);
		
		// A failed submission is printed and thrown on, so the program ends with an error.
		if(args.length!=0){
			try {
				StormSubmitter.submitTopology(args[0], new Config(), builder.createTopology());
			} catch (Exception e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		}
	}
	
	
}
