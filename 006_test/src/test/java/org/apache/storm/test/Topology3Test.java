package org.apache.storm.test;

import static org.junit.Assert.assertTrue;

import backtype.storm.LocalCluster;
import backtype.storm.StormSubmitter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Topology3's main submits its topology (here to a LocalCluster) and the HdfsBolt fills a file:// directory
 * with the variance bolt's lines.
 */
public class Topology3Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void varianceLinesReachTheOutputFile() throws Exception {
        File out = folder.newFolder();
        LocalCluster cluster = new LocalCluster();
        // Routes StormSubmitter's submissions into this LocalCluster, so main runs unchanged
        // without a remote nimbus.
        StormSubmitter.setLocalNimbus(cluster);
        try {
            // The second argument is the output URI; InitHdfsBolt splits it into a file system URL
            // and a path.
            Topology3.main(new String[] {"topology3", out.toURI().toString()});
            List<String> lines = new ArrayList<>();
            // Up to 120 one-second rounds re-read every .txt file from scratch. The HdfsBolt syncs
            // every 10 records, so 10 lines are what the test waits for.
            for (int i = 0; i < 120 && lines.size() < 10; i++) {
                Thread.sleep(1000);
                lines.clear();
                for (File file : out.listFiles((dir, name) -> name.endsWith(".txt"))) {
                    lines.addAll(Files.readAllLines(file.toPath()));
                }
            }
            assertTrue(lines.size() >= 10);
            // Each line is either "signal=…/mean=…/var=…&" or "signal=…/Outlier&"; the line itself
            // is the failure message.
            assertTrue(lines.get(0), lines.get(0).matches("signal=-?[0-9.E-]+/(mean=-?[0-9.E-]+/var=[0-9.E-]+|Outlier)&"));
        } finally {
            // The cluster is shut down in finally so a failed wait does not leave its threads
            // running.
            cluster.shutdown();
        }
    }
}
