package org.apache.storm.test;

import java.net.URI;

import org.apache.storm.hdfs.bolt.HdfsBolt;
import org.apache.storm.hdfs.bolt.format.DefaultFileNameFormat;
import org.apache.storm.hdfs.bolt.format.DelimitedRecordFormat;
import org.apache.storm.hdfs.bolt.rotation.FileSizeRotationPolicy;
import org.apache.storm.hdfs.bolt.rotation.FileSizeRotationPolicy.Units;
import org.apache.storm.hdfs.bolt.sync.CountSyncPolicy;

public class InitHdfsBolt {

	/**
	 * The HdfsBolt that writes each tuple of the variance bolt as one line into files under path,
	 * e.g. hdfs://namenode:8020/storm/var/ or file:///tmp/var/ (the local file system, no HDFS server).
	 * The files are synced every 10 lines and a new one is started after 5 MB.
	 */
	public static HdfsBolt setHdfsBolt(String path) {
		URI uri = URI.create(path);
		String fsUrl = uri.getScheme() + "://" + (uri.getAuthority() == null ? "/" : uri.getAuthority());
		return new HdfsBolt()
				.withFsUrl(fsUrl)
				.withFileNameFormat(new DefaultFileNameFormat().withPath(uri.getPath()))
				.withRecordFormat(new DelimitedRecordFormat())
				.withSyncPolicy(new CountSyncPolicy(10))
				.withRotationPolicy(new FileSizeRotationPolicy(5.0f, Units.MB));
	}
}
