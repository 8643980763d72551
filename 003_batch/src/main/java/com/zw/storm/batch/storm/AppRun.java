/*
 * Starts the batch program in a mode chosen by a type code, or submits the topology to a cluster.
 * runner(String) either runs the injected TopologyBuilder on an in-process LocalCluster for "1"
 * or, for "2", "3" and "4", prepares tables through HBaseStream.initHTable. It then reads a table
 * name and a version from standard input to pick an export, import or migration job.
 * runner(String[]) names the topology from its first argument and submits it with worker and
 * buffer settings from StormProps.
 */
package com.zw.storm.batch.storm;

import com.zw.storm.batch.datasources.HBaseStream;
import com.zw.storm.batch.service.ExportService;
import com.zw.storm.batch.service.ImportService;
import com.zw.storm.batch.service.MigrationService;
import com.zw.storm.batch.storm.props.StormProps;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.storm.Config;
import org.apache.storm.LocalCluster;
import org.apache.storm.StormSubmitter;
import org.apache.storm.generated.AlreadyAliveException;
import org.apache.storm.generated.AuthorizationException;
import org.apache.storm.generated.InvalidTopologyException;
import org.apache.storm.topology.TopologyBuilder;
import org.springframework.stereotype.Service;

@Service
public class AppRun {

    private static Logger logger = LogManager.getLogger(AppRun.class);

    @Resource
    private StormProps stormProps;

    @Resource
    private TopologyBuilder topologyBuilder;

    @Resource
    private ExportService exportService;

    @Resource
    private ImportService importService;

    @Resource
    private MigrationService migrationService;


    /**
     * Any other type code does nothing. Each input is read as one whitespace-separated token and
     * matched case-sensitively, and a name or version that matches nothing ends the mode without
     * running a job.
     */
    public void runner(String type) throws InvalidTopologyException, AuthorizationException, AlreadyAliveException {
        Scanner scanner = new Scanner(System.in);
        switch (type){
            case "1":
                Config config = new Config();
                localSubmit("test",topologyBuilder,config);
                break;
            case "2":
                HBaseStream.initHTable();
                System.out.println("请输入数据库版本：");
                String tableVersion = scanner.next();
                System.out.println("请输入数据库表名（如：POSITIONAL,ALARM_HANDLE）：");
                String tableName = scanner.next();
                // Export runs only for versions 3.5.0 and 3.6.0; the ALARM_HANDLE export also
                // receives the version string.
                if(("3.5.0".equals(tableVersion) || "3.6.0".equals(tableVersion))){
                    if( "POSITIONAL".equals(tableName)){
                        exportService.exportPositional_350_360();
                    }
                    if( "ALARM_HANDLE".equals(tableName)){
                        exportService.exportAlarmHandle_350_360(tableVersion);
                    }
                }
                break;
            case "3":
                HBaseStream.initHTable();
                System.out.println("请输入导入的数据库表名（如：POSITIONAL,ALARM_HANDLE）：");
                String importTableName = scanner.next();
                System.out.println("请输入数据库版本：");
                String tableversion = scanner.next();
                // POSITIONAL is imported whatever version was entered; ALARM_HANDLE needs 3.5.0 or
                // 3.6.0 to pick an import.
                if( "POSITIONAL".equals(importTableName)){
                    importService.importPositional();
                }else if("ALARM_HANDLE".equals(importTableName)){
                    if("3.5.0".equals(tableversion)) {
                        importService.importAlarmHandle_350();
                    }
                    if("3.6.0".equals(tableversion)) {
                        importService.importAlarmHandle_360();
                    }
                }
                // Printed whether or not a job ran, for example also for ALARM_HANDLE with version
                // 3.7.0.
                System.out.println("success");
                break;
            case "4":
                HBaseStream.initHTable();
                System.out.println("请输入迁移的数据库表名（如：POSITIONAL,ALARM_HANDLE）：");
                String migrationTableName = scanner.next();
                System.out.println("请输入数据库版本：");
                scanner.next();
                // The migration is chosen by table name alone.
                if( "POSITIONAL".equals(migrationTableName)){
                    migrationService.migratePositional_350_360_to_362();
                }
                if( "ALARM_HANDLE".equals(migrationTableName)){
                    migrationService.migrateAlarm_350_to_370();
                }
                break;
            default:
                break;
        }

    }

    /**
     * arg must hold at least one element; arg[0] replaces the topology name in stormProps before
     * submission.
     */
    public void runner(String[] arg) throws InvalidTopologyException, AuthorizationException, AlreadyAliveException {
        Config config = new Config();
        stormProps.setTopologyName(arg[0]);
        remoteSubmit(stormProps,topologyBuilder,config);
    }

    /**
     * 提交topology到集群运行
     * @param stormProps 配置信息
     * @param builder builder
     * @param conf conf
     *  @throws InvalidTopologyException
     * @throws AuthorizationException
     * @throws AlreadyAliveException
     */
    private static void remoteSubmit(StormProps stormProps, TopologyBuilder builder, Config conf) throws InvalidTopologyException, AuthorizationException, AlreadyAliveException {
        logger.info("集群模式");
        // The worker count and the three buffer sizes below come from StormProps, and an HB_CONFIG
        // map is put in the config just as in localSubmit.
        conf.setNumWorkers(stormProps.getTopologyWorkers());

        Map<String, String> hbconf = new HashMap<>(16);
        hbconf.put("test", "test");
        conf.put("HB_CONFIG", hbconf);

        conf.put("topology.transfer.buffer.size", stormProps.getTopologyTransferBufferSize());
        conf.put("topology.executor.receive.buffer.size", stormProps.getTopologyExecutorReceiveBufferSize());
        conf.put("topology.executor.send.buffer.size", stormProps.getTopologyExecutorSendBufferSize());
        // Storm rejects the submission with AlreadyAliveException if a topology of this name is
        // already running, or with InvalidTopologyException if the topology is invalid.
        StormSubmitter.submitTopology(stormProps.getTopologyName(), conf, builder.createTopology());
    }

    /**
     * 提交topology到本地运行
     * @param name name
     * @param builder builder
     * @param conf conf
     */
    private static void localSubmit(String name, TopologyBuilder builder, Config conf) {
        // Debug logging is on and parallelism is capped at one, so each component runs as a single
        // task in the local run.
        conf.setDebug(true);
        conf.setMaxTaskParallelism(1);

        Map<String, String> hbconf = new HashMap<>(16);
        hbconf.put("test", "test");
        conf.put("HB_CONFIG", hbconf);

        // The topology runs inside this JVM's LocalCluster, and the method returns right after
        // submission without waiting for it.
        LocalCluster cluster = new LocalCluster();
        cluster.submitTopology(name, conf, builder.createTopology());
    }
}
