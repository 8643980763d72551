/*
 * Drives the console modes through AppRun.runner against live HBase tables. One Spring context and
 * AppRun are shared by the whole class. Each row-writing test stores source cells under a random
 * vehicle id and time, stamped with its own cellTime. It then feeds the prompt answers through a
 * replaced System.in and checks the CSV files or the target rows. Because the export and migration
 * ranges run from cellTime to cellTime + 1, each test sees only its own cells.
 */
package com.zw.storm.batch.storm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zw.storm.batch.BatchApplication;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.service.ExportService;
import com.zw.storm.batch.service.ImportService;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.UuidUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Console modes 2 (export), 3 (import) and 4 (migration) through AppRun, against HBase. Source rows use the
 * 3.5.0/3.6.0 layouts that export and migration read; imported and migrated rows the new ones.
 */
public class AppRunModesTest {

    private static final byte[] FAMILY = Bytes.toBytes("0");
    private static ConfigurableApplicationContext context;
    private static AppRun appRun;
    /**
     * Saved before any test replaces System.in, so stop can put it back.
     */
    private static final InputStream STDIN = System.in;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A cell time range that no other test or run uses. */
    private final long cellTime = 1_000_000_000_000L + new Random().nextInt(1_000_000_000) * 10L;

    @BeforeClass
    public static void start() {
        // Started once for all tests, since starting Spring and connecting to HBase is costly.
        context = SpringApplication.run(BatchApplication.class);
        appRun = context.getBean(AppRun.class);
        // Opens the static HBaseStream tables that the tests write and read directly.
        HBaseStream.initHTable();
    }

    @AfterClass
    public static void stop() {
        // The original input is restored before the context closes.
        System.setIn(STDIN);
        context.close();
    }

    @Test
    public void positionalExportedByMode2ImportsWithMode3() throws Exception {
        UUID vid = UUID.randomUUID();
        // A random time too, so rows from repeated runs do not collide.
        long vtime = 1_500_000_000L + new Random().nextInt(100_000);
        // The source key has one leading byte before the key that positionalKey builds; the
        // imported row at 833 is read without that byte.
        Put put = new Put(Bytes.add(new byte[] {3}, positionalKey(vid, vtime)));
        // The quote, apostrophe and comma check that CSV quoting survives both the export and the
        // import.
        put.addColumn(FAMILY, Bytes.toBytes("PLATE_NUMBER"), cellTime, Bytes.toBytes("A-1'2,3\"45"));
        put.addColumn(FAMILY, Bytes.toBytes("ASSIGNMENT_NAME"), cellTime, Bytes.toBytes("north,team"));
        put.addColumn(FAMILY, Bytes.toBytes("MILEAGE_TOTAL"), cellTime, PhTypeUtil.toBytes(12.5, PhType.DOUBLE));
        HBaseStream.hTable.put(put);

        File dir = folder.newFolder();
        // The answers are version, table, start time, end time and an output directory ending in a
        // separator.
        runner("2", "3.6.0", "POSITIONAL", cellTime, cellTime + 1, dir + "/");
        List<String> lines = Files.readAllLines(new File(dir, "POSITIONAL_0.csv").toPath());
        // The header plus one data line, since only this test's cell carries cellTime.
        assertEquals(2, lines.size());
        // Limit 7 splits off only the first six fields and leaves the rest of the line in the last
        // element. Field 1 is the vehicle id and field 5 the time.
        assertEquals(vid + "," + vtime, lines.get(1).split(",", 7)[1] + "," + lines.get(1).split(",", 7)[5]);

        // Import answers come in a different order: table, version, then the directory, without a
        // trailing separator.
        runner("3", "POSITIONAL", "3.6.0", dir.getPath());
        Result row = HBaseStream.hTable.get(new Get(positionalKey(vid, vtime)));
        assertEquals("A-1'2,3\"45", value(row, "PLATE_NUMBER"));
        assertEquals("north,team", value(row, "ASSIGNMENT_NAME"));
        assertEquals(12.5, PhTypeUtil.toObject(row.getValue(FAMILY, Bytes.toBytes("MILEAGE_TOTAL")), PhType.DOUBLE));
        // The imported cell is stamped with the row's vtime, not with the cellTime of the source.
        assertEquals(vtime, row.getColumnLatestCell(FAMILY, Bytes.toBytes("PLATE_NUMBER")).getTimestamp());
    }

    /** Version 3.5.0 stores the start time in seconds and the import turns it into milliseconds; 3.6.0 keeps it. */
    @Test
    public void alarmHandleImportsInBothVersions() throws Exception {
        UUID vid = UUID.randomUUID();
        long start = 1_600_000_000L + new Random().nextInt(100_000);
        // Built by bakAlarmKey, with the start time in seconds.
        Put put = new Put(bakAlarmKey(vid, start));
        put.addColumn(FAMILY, Bytes.toBytes("PLATE_NUMBER"), cellTime, Bytes.toBytes("B-1"));
        put.addColumn(FAMILY, Bytes.toBytes("SPEED_LIMIT"), cellTime, PhTypeUtil.toBytes(80.0, PhType.DOUBLE));
        HBaseStream.hTable_a.put(put);

        File dir = folder.newFolder();
        runner("2", "3.5.0", "ALARM_HANDLE", cellTime, cellTime + 1, dir + "/");
        // This export names its file without an underscore, unlike POSITIONAL_0.csv.
        List<String> lines = Files.readAllLines(new File(dir, "ALARM_HANDLE0.csv").toPath());
        assertEquals(2, lines.size());

        runner("3", "ALARM_HANDLE", "3.5.0", dir.getPath());
        // After the 3.5.0 import, the start in the key is in milliseconds.
        Result row350 = HBaseStream.hTable_a.get(new Get(alarmKey(vid, start * 1000)));
        assertEquals("B-1", value(row350, "PLATE_NUMBER"));
        assertEquals(80.0, PhTypeUtil.toObject(row350.getValue(FAMILY, Bytes.toBytes("SPEED_LIMIT")), PhType.DOUBLE));
        // ALARM_END_TIME was an empty field: no value is written for it
        assertArrayEquals(new byte[0], row350.getValue(FAMILY, Bytes.toBytes("ALARM_END_TIME")));

        // The same CSV imported as 3.6.0 lands under a second key, whose start is unchanged.
        runner("3", "ALARM_HANDLE", "3.6.0", dir.getPath());
        assertEquals("B-1", value(HBaseStream.hTable_a.get(new Get(alarmKey(vid, start))), "PLATE_NUMBER"));
    }

    @Test
    public void exportOfAnEmptyRangeWritesOnlyTheHeader() throws Exception {
        File dir = folder.newFolder();
        // The fresh cellTime leaves the range empty, so the file holds only the header.
        runner("2", "3.6.0", "POSITIONAL", cellTime, cellTime + 1, dir + "/");
        List<String> lines = Files.readAllLines(new File(dir, "POSITIONAL_0.csv").toPath());
        assertEquals(1, lines.size());
        // 27 is the length of "ID,VEHICLE_ID,DEVICE_NUMBER", the first three column names.
        assertEquals("ID,VEHICLE_ID,DEVICE_NUMBER", lines.get(0).substring(0, 27));
    }

    /** A CSV that cannot be written, or a file that cannot be read, ends with false. */
    @Test
    public void failedExportOrImportReturnsFalse() throws Exception {
        File dir = folder.newFolder();
        // Only start, end and directory are answered, because the service method is called
        // directly. The directory "missing/" does not exist, so the CSV cannot be created.
        stdin(cellTime, cellTime + 1, dir + "/missing/");
        assertFalse(context.getBean(ExportService.class).exportPositional_350_360());

        // The VEHICLE_ID field is not UUID text, so the import cannot build a row key from it.
        Files.write(new File(dir, "POSITIONAL_0.csv").toPath(), "ID,VEHICLE_ID\n1,no-uuid\n".getBytes(StandardCharsets.UTF_8));
        stdin(dir.getPath());
        assertFalse(context.getBean(ImportService.class).importPositional());
    }

    @Test
    public void migrationCopiesPositionalBakIntoTheNewLayout() throws Exception {
        UUID vid = UUID.randomUUID();
        long vtime = 1_550_000_000L + new Random().nextInt(100_000);
        // The source row goes to the backup table under a key with a leading byte.
        Put put = new Put(Bytes.add(new byte[] {2}, positionalKey(vid, vtime)));
        put.addColumn(FAMILY, Bytes.toBytes("SPEED"), cellTime, Bytes.toBytes("42"));
        put.addColumn(FAMILY, Bytes.toBytes("PLATE_NUMBER"), cellTime, Bytes.toBytes("B'1"));
        HBaseStream.hTable_bak.put(put);
        byte[] newKey = positionalKey(vid, vtime);
        // The new key is absent before the run, so finding it afterwards proves that the migration
        // wrote it.
        assertFalse(HBaseStream.hTable.exists(new Get(newKey)));

        // Migration answers: table, version, start time, end time.
        runner("4", "POSITIONAL", "3.6.0", cellTime, cellTime + 1);
        assertEquals("42", value(HBaseStream.hTable.get(new Get(newKey)), "SPEED"));
        assertEquals("B'1", value(HBaseStream.hTable.get(new Get(newKey)), "PLATE_NUMBER"));
    }

    @Test
    public void migrationCopiesAlarmHandleBakIntoTheNewLayout() throws Exception {
        UUID vid = UUID.randomUUID();
        long start = 1_650_000_000L + new Random().nextInt(100_000);
        Put put = new Put(bakAlarmKey(vid, start));
        put.addColumn(FAMILY, Bytes.toBytes("DESCRIPTION"), cellTime, Bytes.toBytes("it's \"ok\""));
        HBaseStream.hTable_a_bak.put(put);

        // This run answers only table and version.
        runner("4", "ALARM_HANDLE", "3.6.0");
        // The migrated key carries the start multiplied by 1000.
        assertEquals("it's \"ok\"", value(HBaseStream.hTable_a.get(new Get(alarmKey(vid, start * 1000))), "DESCRIPTION"));
    }

    /** Vehicle id and time; the 3.5.0/3.6.0 layout puts a salt byte before it. */
    private static byte[] positionalKey(UUID vid, long vtime) {
        // 16 UUID bytes plus an 8-byte BIGINT make a 24-byte key.
        return Bytes.add(UuidUtils.getBytesFromUUID(vid), PhTypeUtil.toBytes(vtime, PhType.BIGINT));
    }

    private static byte[] alarmKey(UUID vid, long start) {
        // 16 + 8 + 4 bytes: vehicle, start, then the INTEGER alarm type.
        return Bytes.add(UuidUtils.getBytesFromUUID(vid), PhTypeUtil.toBytes(start, PhType.BIGINT), PhTypeUtil.toBytes(7, PhType.INTEGER));
    }

    /** The 3.5.0/3.6.0 layout: salt byte, alarm type 7, start time, vehicle. */
    private static byte[] bakAlarmKey(UUID vid, long start) {
        // 1 + 4 + 8 + 16 = 29 bytes.
        return Bytes.add(new byte[] {1}, PhTypeUtil.toBytes(7, PhType.INTEGER),
                Bytes.add(PhTypeUtil.toBytes(start, PhType.BIGINT), UuidUtils.getBytesFromUUID(vid)));
    }

    private static String value(Result row, String column) {
        return Bytes.toString(row.getValue(FAMILY, Bytes.toBytes(column)));
    }

    /** Runs a mode with the console answers typed one line at a time, as each prompt's Scanner reads them. */
    private static void runner(String mode, Object... answers) throws Exception {
        stdin(answers);
        // Runs the mode in this thread, so the answers must be in place before the call.
        appRun.runner(mode);
    }

    private static void stdin(Object... answers) {
        StringBuilder text = new StringBuilder();
        for (Object answer : answers) {
            text.append(answer).append('\n');
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        // Each bulk read stops after a newline. A Scanner created for one prompt then buffers only
        // its own line and leaves the rest for the next prompt's Scanner. A ByteArrayInputStream
        // would let the first Scanner take every answer.
        System.setIn(new InputStream() {
            private int pos;

            @Override
            public int read() {
                // & 0xff maps a byte to 0..255, so a byte value of -1 is not taken for the end of
                // the stream.
                return pos < bytes.length ? bytes[pos++] & 0xff : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (pos >= bytes.length) {
                    return -1;
                }
                int n = 0;
                while (n < len && pos < bytes.length) {
                    b[off + n++] = bytes[pos];
                    // The newline itself is copied before the loop stops, so the reader sees a
                    // complete line.
                    if (bytes[pos++] == '\n') {
                        break;
                    }
                }
                return n;
            }
        });
    }
}
