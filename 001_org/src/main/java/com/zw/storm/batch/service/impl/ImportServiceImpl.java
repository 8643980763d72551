/*
 * Imports CSV files from a directory named on standard input into HBase, one batch of Puts per
 * file. Each of the three import methods prompts for the directory, stores it in the path field
 * and collects matching files with the recursive getFileList. It then parses each file into beans
 * with BeanCsv and turns every bean into a Put keyed by the vehicle UUID bytes followed by time
 * bytes. The two alarm-handling imports write to HBaseStream.hTable_a and return false at the
 * first failing file. The position import writes to HBaseStream.hTable and carries on past
 * failures. Every cell goes into column family "0", stamped with the record's time.
 */
package com.zw.storm.batch.service.impl;

import au.com.bytecode.opencsv.CSVReader;

import com.norletor.beancsv.BeanCsv;
import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.entity.AlarmHandleInfo;
import com.zw.storm.batch.entity.PhType;
import com.zw.storm.batch.entity.PositionInfo;
import com.zw.storm.batch.service.ImportService;
import com.zw.storm.batch.utils.PhTypeUtil;
import com.zw.storm.batch.utils.PutCustom;
import com.zw.storm.batch.utils.UuidUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.storm.hbase.common.Utils;
import org.springframework.stereotype.Service;

/**
 * Registered with Spring as the ImportService implementation. None of its methods take arguments.
 * Each one blocks until a directory token is typed or piped on standard input, so it can only
 * finish in a process whose standard input can supply that token.
 */
@Service
public class ImportServiceImpl implements ImportService {

    /**
     * Directory entered by the most recent import call. Each import overwrites it right after
     * reading the console and passes it straight to getFileList. No other member reads it, so
     * between calls it only reflects the last prompt.
     */
    String path = "";        //文件目录

    /**
     * Loads alarm-handling CSV rows into HBaseStream.hTable_a, scaling the alarm start time by
     * 1000 before it becomes part of the row key and the cell timestamp. Files are processed one
     * at a time. The first file that fails to open, parse, convert or write ends the method with
     * false; earlier files stay written and later files are never read. For example, with three
     * files where the second holds a malformed vehicle id, the first file's rows are stored, the
     * second throws inside the row loop, and the third is never opened.
     */
    @Override
    public boolean importAlarmHandle_350() {
        // Closing this Scanner would also close System.in, after which later imports in the same
        // process could no longer read a directory.
        Scanner scanner = new Scanner(System.in);
        System.out.println("请输入你要导入文件的目录：");
        // next() returns one whitespace-delimited token, so a directory path containing a space is
        // read only up to the first space.
        path = scanner.next();
        // An unreadable or non-directory path yields an empty list rather than an error, because
        // getFileList treats a null listFiles result as no files. The method then prints a count
        // of 0 and returns true.
        List<File> list = getFileList(path);
        // The count covers files from every subdirectory and is printed before any file is opened.
        System.out.println("文件总共：" + list.size());
        if (list.size() > 0) {
            for (File file : list) {
                // Try-with-resources closes the CSVReader, and the FileReader it wraps, whether
                // the file imports or fails. FileReader decodes with the JVM's default charset, so
                // the CSV text is read in whatever encoding the process runs with.
                try (CSVReader csvReader = new CSVReader(new FileReader(file))) {
                    // The whole file is parsed into a bean list before any Put is built. Memory
                    // use therefore grows with the file's row count, and a parse error aborts the
                    // file before any row is converted.
                    List<AlarmHandleInfo> alarmHandleInfoList = BeanCsv.parseBeans(csvReader, AlarmHandleInfo.class, true);  //CSV文件中的数据转换成了list对象
                    // A fresh list per file, so each batch write carries only this file's rows.
                    List<Put> hlist = new LinkedList<>();

                    for (AlarmHandleInfo info : alarmHandleInfoList) {
                        // The row key begins with the vehicle UUID's bytes, so all alarms of one
                        // vehicle sort together. UUID.fromString throws IllegalArgumentException
                        // on text that is not a UUID. That exception reaches the outer catch and
                        // stops the whole import.
                        byte[] vehicleIdByte = UuidUtils.getBytesFromUUID(UUID.fromString(info.getVehicleId()));
                        // The start time is multiplied by 1000 in this import only; a CSV value of
                        // 12 becomes 12000. That scaled value is used both for the key bytes and
                        // as every cell timestamp of the row.
                        Long alarmStartTime = info.getAlarmStartTime()*1000;
                        byte[] alarmStartTimeByte = PhTypeUtil.toBytes(alarmStartTime, PhType.BIGINT);
                        byte[] alarmTypeByte = PhTypeUtil.toBytes(info.getAlarmType(), PhType.INTEGER);
                        // Row key layout is vehicle id bytes, then start time bytes, then alarm
                        // type bytes, joined by Bytes.add. Two CSV rows with the same vehicle,
                        // start time and alarm type therefore address the same row. Their cells
                        // also share the timestamp, so both rows write to the same cells.
                        byte[] rowKey = Bytes.add(vehicleIdByte, alarmStartTimeByte, alarmTypeByte);

                        Put put = new Put(rowKey);
                        // Every column goes into family "0" with the scaled start time as an
                        // explicit cell timestamp instead of the server's write time, so importing
                        // the same file again targets the same cell versions. Plain values are
                        // converted with Storm's Utils.toBytes. Typed columns use PhTypeUtil with
                        // the PhType given for each.
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ID"),alarmStartTime, Utils.toBytes(info.getId()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PLATE_NUMBER"),alarmStartTime, Utils.toBytes(info.getPlateNumber()));
                        // ASSIGNMENT_NAME, PROFESSIONALS_NAME, ALARM_START_LOCATION and
                        // ALARM_END_LOCATION have every semicolon turned into a comma and are then
                        // trimmed; for example " a;b " becomes "a,b". A null value in any of them
                        // throws NullPointerException and fails the file.
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ASSIGNMENT_NAME"),alarmStartTime, Utils.toBytes(info.getAssignmentName().replaceAll(";", ",").trim()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PROFESSIONALS_NAME"),alarmStartTime, Utils.toBytes(info.getProfessionalsName().replaceAll(";", ",").trim()));
                        // End time is optional: null or empty text hands a null value to
                        // PhTypeUtil. Otherwise the text is parsed as a long and multiplied by
                        // 1000, so "45" is stored as 45000. The empty check runs first but is safe
                        // on null, because "".equals(null) is false. Non-numeric text throws
                        // NumberFormatException and fails the file.
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_END_TIME"),alarmStartTime, PhTypeUtil.toBytes(!"".equals(info.getAlarmEndTime()) && info.getAlarmEndTime() != null ? Long.parseLong(info.getAlarmEndTime())*1000 : null, PhType.BIGINT));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_START_LOCATION"),alarmStartTime, Utils.toBytes(info.getAlarmStartLocation().replaceAll(";", ",").trim()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_END_LOCATION"),alarmStartTime, Utils.toBytes(info.getAlarmEndLocation().replaceAll(";", ",").trim()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_SOURCE"),alarmStartTime, PhTypeUtil.toBytes(info.getAlarmSource(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED"),alarmStartTime, Utils.toBytes(info.getSpeed()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ANGLE"),alarmStartTime, Utils.toBytes(info.getAngle()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("POSITIONAL_ID"),alarmStartTime, Utils.toBytes(info.getPositionalId()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PERSON_ID"),alarmStartTime, Utils.toBytes(info.getPersonId()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PERSON_NAME"),alarmStartTime, Utils.toBytes(info.getPersonName()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("HANDLE_TIME"),alarmStartTime, PhTypeUtil.toBytes(info.getHandleTime(), PhType.BIGINT));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("STATUS"),alarmStartTime, PhTypeUtil.toBytes(info.getStatus(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("HANDLE_TYPE"),alarmStartTime, Utils.toBytes(info.getHandleType()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("DESCRIPTION"),alarmStartTime, Utils.toBytes(info.getDescription()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("HEIGHT"),alarmStartTime, Utils.toBytes(info.getHeight()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("RECORDER_SPEED"),alarmStartTime, Utils.toBytes(info.getRecorderSpeed()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("FENCE_TYPE"),alarmStartTime, Utils.toBytes(info.getFenceType()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("FENCE_NAME"),alarmStartTime, Utils.toBytes(info.getFenceName()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("MONITOR_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getMonitorType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PROTOCOL_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getProtocolType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SWIFT_NUMBER"),alarmStartTime, Utils.toBytes(info.getSwiftNumber()));

                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PUSH_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getPushType(), PhType.INTEGER));
                        // A blank CAL_STANDARD (null, empty or whitespace only) is replaced by "0"
                        // before encoding, while "2" passes through unchanged. The negated
                        // isNotBlank reads as isBlank.
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("CAL_STANDARD"),alarmStartTime, PhTypeUtil.toBytes(!StringUtils.isNotBlank(info.getCalStandard()) ? "0" : info.getCalStandard(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getSpeedType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SEVERITY"),alarmStartTime, PhTypeUtil.toBytes(info.getSeverity(), PhType.DOUBLE));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED_LIMIT"),alarmStartTime, PhTypeUtil.toBytes(info.getSpeedLimit(), PhType.DOUBLE));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED_TIME"),alarmStartTime, PhTypeUtil.toBytes(info.getSpeedTime(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("MAX_SPEED"),alarmStartTime, PhTypeUtil.toBytes(info.getMaxSpeed(), PhType.DOUBLE));
                        // GROUP_ID gets a null value when the text is null or empty; otherwise the
                        // text is parsed as a UUID and stored as its bytes. Whitespace-only text
                        // passes this check, so UUID.fromString throws and the file fails.
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("GROUP_ID"),alarmStartTime, info.getGroupId() != null && !"".equals(info.getGroupId()) ? UuidUtils.getBytesFromUUID(UUID.fromString(info.getGroupId())) : null);
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("REMARK"),alarmStartTime, Utils.toBytes(info.getRemark()));

                        hlist.add(put);
                    }
                    try {
                        // All puts of one file go to hTable_a in a single call. Nothing is written
                        // for a file until every one of its rows has been built, and a failed row
                        // discards the whole file. A failed put ends the run with false. The reader
                        // is closed on every path.
                        HBaseStream.hTable_a.put(hlist);
                    } catch (IOException e) {
                        // An IOException from the table write ends the whole import at once, and
                        // files not yet visited by the loop are skipped.
                        e.printStackTrace();
                        return false;
                    }
                } catch (FileNotFoundException e) {
                    // FileReader throws FileNotFoundException when a listed file has disappeared
                    // or cannot be opened. It is handled like every other failure, by returning
                    // false.
                    e.printStackTrace();
                    return false;
                }catch (Exception e) {
                    // Catches the runtime failures raised while building rows, such as a malformed
                    // UUID, a null text field or an unparsable end time, and turns each into a
                    // false return.
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // Reached only when every listed file was written, which includes the case of zero files.
        return true;
    }

    /**
     * Same import into the same table as importAlarmHandle_350, with one difference: the alarm
     * start time is used as read, not multiplied by 1000, for both the row key and the cell
     * timestamps. ALARM_END_TIME is still scaled. A row with start 12 and end 15 is keyed and
     * stamped with 12 and stores 15000 as its end time, while the 350 import keys the same row
     * with 12000. The same CSV row imported by both methods therefore lands in two different rows.
     */
    @Override
    public boolean importAlarmHandle_360() {
        Scanner scanner = new Scanner(System.in);
        System.out.println("请输入你要导入文件的目录：");
        path = scanner.next();
        List<File> list = getFileList(path);
        System.out.println("文件总共：" + list.size());
        if (list.size() > 0) {
            for (File file : list) {
                try (CSVReader csvReader = new CSVReader(new FileReader(file))) {
                    List<AlarmHandleInfo> alarmHandleInfoList = BeanCsv.parseBeans(csvReader, AlarmHandleInfo.class, true);  //CSV文件中的数据转换成了list对象
                    List<Put> hlist = new LinkedList<>();

                    for (AlarmHandleInfo info : alarmHandleInfoList) {
                        byte[] vehicleIdByte = UuidUtils.getBytesFromUUID(UUID.fromString(info.getVehicleId()));
                        // Taken unchanged from the CSV, so a value of 12 gives key bytes and cell
                        // timestamps of 12.
                        Long alarmStartTime = info.getAlarmStartTime();
                        byte[] alarmStartTimeByte = PhTypeUtil.toBytes(alarmStartTime, PhType.BIGINT);
                        byte[] alarmTypeByte = PhTypeUtil.toBytes(info.getAlarmType(), PhType.INTEGER);
                        // Same key layout as the 350 import: vehicle id, then start time, then
                        // alarm type.
                        byte[] rowKey = Bytes.add(vehicleIdByte, alarmStartTimeByte, alarmTypeByte);

                        Put put = new Put(rowKey);
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ID"),alarmStartTime, Utils.toBytes(info.getId()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PLATE_NUMBER"),alarmStartTime, Utils.toBytes(info.getPlateNumber()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ASSIGNMENT_NAME"),alarmStartTime, Utils.toBytes(info.getAssignmentName().replaceAll(";", ",").trim()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PROFESSIONALS_NAME"),alarmStartTime, Utils.toBytes(info.getProfessionalsName().replaceAll(";", ",").trim()));
                        // Unlike the start time in this method, the end time is still multiplied
                        // by 1000 when present.
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_END_TIME"),alarmStartTime, PhTypeUtil.toBytes(!"".equals(info.getAlarmEndTime()) && info.getAlarmEndTime() != null ? Long.parseLong(info.getAlarmEndTime())*1000 : null, PhType.BIGINT));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_START_LOCATION"),alarmStartTime, Utils.toBytes(info.getAlarmStartLocation().replaceAll(";", ",").trim()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_END_LOCATION"),alarmStartTime, Utils.toBytes(info.getAlarmEndLocation().replaceAll(";", ",").trim()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ALARM_SOURCE"),alarmStartTime, PhTypeUtil.toBytes(info.getAlarmSource(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED"),alarmStartTime, Utils.toBytes(info.getSpeed()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("ANGLE"),alarmStartTime, Utils.toBytes(info.getAngle()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("POSITIONAL_ID"),alarmStartTime, Utils.toBytes(info.getPositionalId()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PERSON_ID"),alarmStartTime, Utils.toBytes(info.getPersonId()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PERSON_NAME"),alarmStartTime, Utils.toBytes(info.getPersonName()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("HANDLE_TIME"),alarmStartTime, PhTypeUtil.toBytes(info.getHandleTime(), PhType.BIGINT));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("STATUS"),alarmStartTime, PhTypeUtil.toBytes(info.getStatus(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("HANDLE_TYPE"),alarmStartTime, Utils.toBytes(info.getHandleType()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("DESCRIPTION"),alarmStartTime, Utils.toBytes(info.getDescription()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("HEIGHT"),alarmStartTime, Utils.toBytes(info.getHeight()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("RECORDER_SPEED"),alarmStartTime, Utils.toBytes(info.getRecorderSpeed()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("FENCE_TYPE"),alarmStartTime, Utils.toBytes(info.getFenceType()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("FENCE_NAME"),alarmStartTime, Utils.toBytes(info.getFenceName()));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("MONITOR_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getMonitorType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PROTOCOL_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getProtocolType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SWIFT_NUMBER"),alarmStartTime, Utils.toBytes(info.getSwiftNumber()));

                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("PUSH_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getPushType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("CAL_STANDARD"),alarmStartTime, PhTypeUtil.toBytes(!StringUtils.isNotBlank(info.getCalStandard()) ? "0" : info.getCalStandard(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED_TYPE"),alarmStartTime, PhTypeUtil.toBytes(info.getSpeedType(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SEVERITY"),alarmStartTime, PhTypeUtil.toBytes(info.getSeverity(), PhType.DOUBLE));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED_LIMIT"),alarmStartTime, PhTypeUtil.toBytes(info.getSpeedLimit(), PhType.DOUBLE));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("SPEED_TIME"),alarmStartTime, PhTypeUtil.toBytes(info.getSpeedTime(), PhType.INTEGER));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("MAX_SPEED"),alarmStartTime, PhTypeUtil.toBytes(info.getMaxSpeed(), PhType.DOUBLE));
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("GROUP_ID"),alarmStartTime, info.getGroupId() != null && !"".equals(info.getGroupId()) ? UuidUtils.getBytesFromUUID(UUID.fromString(info.getGroupId())) : null);
                        put.addColumn(Utils.toBytes("0"), Utils.toBytes("REMARK"),alarmStartTime, Utils.toBytes(info.getRemark()));

                        hlist.add(put);
                    }
                    try {
                        // Writes to hTable_a, the table the 350 import also uses. Rows from both
                        // imports share one key space and differ only by the start-time value in
                        // the middle of the key.
                        HBaseStream.hTable_a.put(hlist);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // As in the 350 import, any failure returns false at once and leaves later
                        // files unread.
                        return false;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loads vehicle position CSV rows into HBaseStream.hTable. Each row is keyed by the vehicle
     * UUID bytes followed by the getVtime value, which also serves unscaled as every cell's
     * timestamp. Unlike the alarm imports, a failing file does not stop the loop: the error is
     * printed, the success flag is cleared and the next file is tried. With files A, B and C where
     * only B has a bad vehicle id, A and C are written and the method returns false.
     */
    @Override
    public boolean importPositional() {
        Scanner scanner = new Scanner(System.in);
        System.out.println("请输入你要导入文件的目录：");
        path = scanner.next();
        List<File> list = getFileList(path);
        System.out.println("文件总共：" + list.size());
        // Starts true and is only ever cleared. One failed file is enough to make the result
        // false, even if every later file succeeds.
        boolean success = true;
        if (list.size() > 0) {
            for (File file : list) {
                // The file name is printed before parsing, so the console shows which file a
                // following stack trace belongs to.
                System.out.println(file.getName());
                // The single catch below covers opening, parsing, row building and non-IO errors
                // for this file. Try-with-resources closes the reader in every case.
                try (CSVReader csvReader = new CSVReader(new FileReader(file))) {
                    List<PositionInfo> positionInfoList = BeanCsv.parseBeans(csvReader, PositionInfo.class, true);  //CSV文件中的数据转换成了list对象
                    List<Put> hlist = new LinkedList<>();

                    for (PositionInfo positionInfo : positionInfoList) {
                        // The row key is the vehicle UUID bytes followed by the vtime bytes, with
                        // no third part. Two CSV rows for the same vehicle at the same vtime share
                        // a row and write the same cells.
                        byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(positionInfo.getVehicleId()));
                        byte[] time = PhTypeUtil.toBytes(positionInfo.getVtime(), PhType.BIGINT);
                        byte[] rowKey = Bytes.add(id, time);
                        // PutCustom is added to the List<Put> below, so it is a Put subtype. The
                        // addColumn form used here takes the put itself as its first argument.
                        PutCustom put = new PutCustom(rowKey);
                        // Each column uses family "0" and vtime as the cell timestamp. The earlier
                        // columns encode the bean value with Utils.toBytes; most later ones use
                        // PhTypeUtil with an explicit PhType.
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ID"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getId()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DEVICE_NUMBER"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getDeviceNumber()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("SIM_CARD"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getSimCard()));
                        // ASSIGNMENT_NAME is the only column in this method that gets the
                        // semicolon-to-comma replacement and trim. A null value throws and marks
                        // the file as failed.
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ASSIGNMENT_NAME"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAssignmentName().replaceAll(";", ",").trim()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ALARM"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAlarm()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("STATUS"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getStatus()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("LONGTITUDE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getLongtitude()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("LATITUDE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getLatitude()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("HEIGHT"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getHeight()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("RECORDER_SPEED"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getRecorderSpeed()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("SPEED"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getSpeed()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ANGLE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAngle()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMPERTURE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTemperture()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("RESERVE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getReserve()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("GPS_MILE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getGpsMile()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DEVICE_ID_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getDeviceIdOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DEVICE_ID_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getDeviceIdTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("MESSAGE_LENGTH_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getMessageLengthOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("MESSAGE_LENGTH_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getMessageLengthTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TOTAL_OILWEAR_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTotalOilwearOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TOTAL_OILWEAR_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTotalOilwearTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OILTANK_TEMPERATURE_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOiltankTemperatureOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OILTANK_TEMPERATURE_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOiltankTemperatureTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TRANSIENT_OILWEAR_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTransientOilwearOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TRANSIENT_OILWEAR_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTransientOilwearTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TOTAL_TIME_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTotalTimeOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TOTAL_TIME_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTotalTimeTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("PLATE_NUMBER"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getPlateNumber()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("VEHICLE_TYPE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getVehicleType()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_TYPE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelType()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("AIR_CONDITION_STATUS"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAirConditionStatus()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("SATELLITE_NUMBER"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getSatelliteNumber()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_TANK_ID_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilTankIdOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_TANK_ID_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilTankIdTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_TANK_MSG_LENGTH_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilTankMsgLengthOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_TANK_MSG_LENGTH_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilTankMsgLengthTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_TEM_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelTemOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_TEM_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelTemTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ENVIRONMENT_TEM_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getEnvironmentTemOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ENVIRONMENT_TEM_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getEnvironmentTemTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_AMOUNT_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelAmountOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_AMOUNT_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelAmountTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_SPILL_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelSpillOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("FUEL_SPILL_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getFuelSpillTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_TANK_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilTankOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_TANK_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilTankTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("AD_HEIGHT_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAdHeightOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_HEIGHT_ONE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilHeightOne()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("AD_HEIGHT_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAdHeightTwo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("OIL_HEIGHT_TWO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOilHeightTwo()));
                        // From MILEAGE_SPEED onward, most values go through PhTypeUtil with
                        // DOUBLE, INTEGER or BIGINT per column instead of Utils.toBytes. Changing
                        // a column's PhType changes the bytes stored for it.
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("MILEAGE_SPEED"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getMileageSpeed(), PhType.DOUBLE));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("MILEAGE_TOTAL"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getMileageTotal(), PhType.DOUBLE));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WINCH_STATUS"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWinchStatus(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WINCH_ORIENTATION"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWinchOrientation(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WINCH_SPEED"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWinchSpeed(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WINCH_TIME"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWinchTime(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WINCH_COUNTER"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWinchCounter(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WINCH_ROTATE_TIME"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWinchRotateTime(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempValueOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempTimeOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_HIGH_LOW_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempHighLowOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempValueTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempTimeTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_HIGH_LOW_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempHighLowTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempValueThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempTimeThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_HIGH_LOW_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempHighLowThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempValueFour(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempTimeFour(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_HIGH_LOW_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempHighLowFour(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_VALUE_FIVE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempValueFive(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_TIME_FIVE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempTimeFive(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TEMP_HIGH_LOW_FIVE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getTempHighLowFive(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_VALUE_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessValueOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_TIME_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessTimeOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_HIGH_LOW_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessHighLowOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_VALUE_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessValueTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_TIME_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessTimeTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_HIGH_LOW_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessHighLowTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_VALUE_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessValueThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_TIME_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessTimeThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_HIGH_LOW_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessHighLowThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_VALUE_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessValueFour(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_TIME_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessTimeFour(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WETNESS_HIGH_LOW_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWetnessHighLowFour(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("UPLOAD_TIME"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getUploadTime()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("BATTERY_ELECTRICITY"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getBatteryElectricity(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("BATTERY_VOLTAGE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getBatteryVoltage(), PhType.INTEGER));
                        // SIGNAL_STRENGTH is the only column whose failure is tolerated. An
                        // exception while converting or adding it is printed, and the row
                        // continues with the remaining columns. An exception on any other column
                        // aborts the whole file.
                        try {
                            put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("SIGNAL_STRENGTH"), positionInfo.getVtime(),
                                    PhTypeUtil.toBytes(positionInfo.getSignalStrength(), PhType.INTEGER));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("TERMINAL_VERSION"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getTerminalVersion()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("LOCATION_TYPE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getLocationType(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ABNORMITY_STATUS"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getAbnormityStatus(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ABNORMITY_TYPE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getAbnormityType(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ABNORMITY_LEVEL"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getAbnormityLevel(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ABNORMITY_FATIGUE_TIME"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getAbnormityFatigueTime(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ABNORMITY_MEDIA_TOTAL"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getAbnormityMediaTotal(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ABNORMITY_MEDIA_INFO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getAbnormityMediaInfo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DRIVER_STATUS"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getDriverStatus(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DRIVER_TYPE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getDriverType(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DRIVER_LEVEL"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getDriverLevel(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DRIVER_MEDIA_TOTAL"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getDriverMediaTotal(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DRIVER_RESERVE_VALUE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getDriverReserveValue(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("DRIVER_MEDIA_INFO"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getDriverMediaInfo()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("AIR_COMP_STATUS"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getAirCompStatus(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ORIGINAL_LONGTITUDE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOriginalLongtitude()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ORIGINAL_LATITUDE"), positionInfo.getVtime(),
                                Utils.toBytes(positionInfo.getOriginalLatitude()));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ROAD_MARKINGS_TYPE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getRoadMarkingsType(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("ROAD_MARKINGS_DATA"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getRoadMarkingsData(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("LIMITING_VELOCITY"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getLimitingVelocity(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("IO_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getIoOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("IO_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getIoTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("IO_THREE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getIoThree(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("IO_FOUR"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getIoFour(), PhType.INTEGER));
                        // SIGNAL_STATE is encoded as BIGINT, unlike the INTEGER IO columns just
                        // before it.
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("SIGNAL_STATE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getSignalState(), PhType.BIGINT));
                        // In both work groups, CONTINUE_TIME, WORK_TOTAL, STANDBY_TOTAL and
                        // HALT_TOTAL use BIGINT and CHECK_DATA uses DOUBLE. The method, position
                        // and important-data columns use INTEGER.
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WORK_INSPECTION_METHOD_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWorkInspectionMethodOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WORKING_POSITION_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWorkingPositionOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("CONTINUE_TIME_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getContinueTimeOne(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("CHECK_DATA_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getCheckDataOne(), PhType.DOUBLE));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WORK_TOTAL_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWorkTotalOne(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("STANDBY_TOTAL_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getStandbyTotalOne(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("HALT_TOTAL_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getHaltTotalOne(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("IMPORTANT_DATA_ONE"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getImportantDataOne(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WORK_INSPECTION_METHOD_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWorkInspectionMethodTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WORKING_POSITION_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWorkingPositionTwo(), PhType.INTEGER));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("CONTINUE_TIME_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getContinueTimeTwo(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("CHECK_DATA_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getCheckDataTwo(), PhType.DOUBLE));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("WORK_TOTAL_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getWorkTotalTwo(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("STANDBY_TOTAL_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getStandbyTotalTwo(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("HALT_TOTAL_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getHaltTotalTwo(), PhType.BIGINT));
                        put.addColumn(put, Utils.toBytes("0"), Utils.toBytes("IMPORTANT_DATA_TWO"), positionInfo.getVtime(),
                                PhTypeUtil.toBytes(positionInfo.getImportantDataTwo(), PhType.INTEGER));

                        // Added only after all columns are set; the list is sent as one batch once
                        // the loop ends.
                        hlist.add(put);
                    }
                    try {
                        // Positions go to HBaseStream.hTable, a different table field from the one
                        // the alarm imports use.
                        HBaseStream.hTable.put(hlist);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A write failure only clears the flag, so the loop moves on to the next
                        // file instead of returning.
                        success = false;
                    }
                } catch (Exception e) {
                    // Any other failure for this file, such as a missing file or a bad row, is
                    // printed with its message and also clears the flag. When the failure comes
                    // from building rows, the rows already built are dropped, because the batch
                    // write never ran.
                    System.out.println("数据异常" + e);
                    e.printStackTrace();
                    success = false;
                }
            }
        }
        // False when any file failed; the other files are still imported.
        return success;
    }

    /**
     * 递归遍历目录以及子目录中的所有文件
     *
     * @param strPath 当前扫描路径
     */
    private List<File> getFileList(String strPath) {
        // Depth-first walk: a subdirectory's files are inserted where that subdirectory appears in
        // its parent's listing, so files from all levels end up in one flat list.
        LinkedList<File> filelist = new LinkedList<File>();
        File dir = new File(strPath);
        // listFiles returns null when the path is not a directory or cannot be read, which leaves
        // the list empty. The JDK does not guarantee the order of its result, so files may be
        // imported in a different order on different systems.
        File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                // Subdirectories are walked with no depth limit, and each level's list is appended
                // to this one.
                if (files[i].isDirectory()) { // 判断是文件还是文件夹
                    filelist.addAll(getFileList(files[i].getAbsolutePath())); // 获取文件绝对路径
                } else if (fileName.endsWith("csv")) { // 判断文件名是否以csv结尾
                    filelist.add(files[i]);
                }
            }
        }
        // Empty when nothing matched; the callers then report 0 files and return success without
        // writing.
        return filelist;
    }

}
