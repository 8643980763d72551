/*
 * Holds the Storm topology and HBase batching settings, each filled in by Spring from the property
 * key in its @Value placeholder, with Lombok @Data generating the getters and setters other beans
 * read. The initial values on the Integer fields last only until Spring injects the resolved
 * property over them.
 */
package com.zw.storm.batch.storm.props;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
public class StormProps {

    /**
     * 创建拓扑名称
     */
    @Value("${storm.props.topologyName}")
    private String topologyName;

    /**
     * worker 数量(默认1)
     */
    @Value("${storm.props.topologyWorkers}")
    private Integer topologyWorkers = 1;

    /**
     * 队列最大任务数量
     */
    @Value("${storm.props.topologyTransferBufferSize}")
    private Integer topologyTransferBufferSize = 32;

    /**
     * 线程接收器缓存任务数量(2的次幂)
     */
    @Value("${storm.props.topologyExecutorReceiveBufferSize}")
    private Integer topologyExecutorReceiveBufferSize = 16384;

    /**
     * 线程发送器缓存任务数量(2的次幂)
     */
    @Value("${storm.props.topologyExecutorSendBufferSize}")
    private Integer topologyExecutorSendBufferSize = 16384;

    /**
     * The three HBase settings below are primitive ints, so unlike the Integer fields above they
     * hold 0 until Spring injects them.
     */
    @Value("${hbase.batch.size}")
    private int batchSize;

    @Value("${hbase.flush.interval}")
    private int flushIntervalSecs;

    @Value("${hbase.bucket.size.positional}")
    private int bucketSize;
}
