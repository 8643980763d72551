/*
 * Integration tests that start the application's Spring Boot context and query real Phoenix and
 * MySQL tables. One test checks the beans, the topology and the settings, and counts rows in each
 * table through both templates. The other writes a position row under a fresh vehicle id and
 * expects PositionInfoDao to list that id.
 */
package com.zw.storm.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zw.storm.batch.dao.PositionInfoDao;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.storm.AppRun;
import com.zw.storm.batch.storm.props.StormProps;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.SpringContext;
import com.zw.storm.batch.utils.UuidUtils;

import java.util.Arrays;
import java.util.UUID;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.topology.TopologyBuilder;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the program's Spring context and the topology's storm-spring.xml against the services of services.sh.
 */
public class BatchApplicationContextTest {

    /**
     * Every table here must answer a count query through the Phoenix template.
     */
    private static final String[] PHOENIX_TABLES = {"POSITIONAL", "POSITIONAL_BAK", "ALARM_HANDLE", "ALARM_HANDLE_BAK",
            "POSITION_INFO", "INTEGRATED_STATISTICS", "POSITION_STATISTIC"};

    @Test
    public void contextHasBeansSettingsAndTables() {
        // try-with-resources closes the Boot context at the end of the block.
        try (ConfigurableApplicationContext context = SpringApplication.run(BatchApplication.class)) {
            assertNotNull(context.getBean(AppRun.class));
            assertNotNull(context.getBean("topologyBuilder", TopologyBuilder.class).createTopology());
            assertEquals("storm-batch", context.getBean(StormProps.class).getTopologyName());
            checkTables(context);
        }
        // Runs the same checks on the context that SpringContext holds, after the Boot context
        // above has been closed.
        checkTables(SpringContext.instance().getContext());
    }

    /** Vehicles with positions from yesterday to today (days of GMT+8, whatever this machine's zone). */
    @Test
    public void vehiclesWithPositionsOfYesterdayAreListed() throws Exception {
        try (ConfigurableApplicationContext context = SpringApplication.run(BatchApplication.class)) {
            // A random vehicle id, so the lookup below can only match this row.
            byte[] vid = UuidUtils.getBytesFromUUID(UUID.randomUUID());
            // The time lies 60 past the start given by the first element of getDayBefore, so it
            // falls in the listed range.
            long vtime = Long.parseLong(HBaseStream.dateToStamp(HBaseStream.getDayBefore()[0])) + 60;
            HBaseStream.initHTable();
            // The row key is the 16-byte vehicle id followed by the 8-byte BIGINT time. The single
            // cell makes the row exist.
            HBaseStream.hTable.put(new Put(Bytes.add(vid, PhTypeUtil.toBytes(vtime, PhType.BIGINT)))
                    .addColumn(Bytes.toBytes("0"), Bytes.toBytes("_0"), Bytes.toBytes("x")));
            // Byte arrays compare by identity with equals, so Arrays.equals compares their
            // content.
            assertTrue(context.getBean(PositionInfoDao.class).getVidInfo().stream().anyMatch(v -> Arrays.equals(v, vid)));
        }
    }

    private void checkTables(ApplicationContext context) {
        JdbcTemplate hbaseTemplate = context.getBean("hbaseTemplate", JdbcTemplate.class);
        for (String table : PHOENIX_TABLES) {
            // queryForObject throws when a table is absent, so a missing table fails the test with
            // that exception.
            assertNotNull(hbaseTemplate.queryForObject("select count(*) from " + table, Long.class));
        }
        JdbcTemplate mysqlTemplate = context.getBean("mysqlTemplate", JdbcTemplate.class);
        // The MySQL side of the same check, through the template bean that MysqlConfig names.
        assertNotNull(mysqlTemplate.queryForObject("select count(*) from zw_m_config", Long.class));
    }
}
