package com.zw.storm.batch.storm.spout.builder;

import org.apache.storm.topology.IComponent;

/**
 * The topology wiring reads the id and parallelism after buildSpout has set them.
 */
public abstract class SpoutBuilder {

    private Integer parallelismHint = 1;

    private String id;

    public abstract IComponent buildSpout();

    public Integer getParallelismHint() {
        return parallelismHint;
    }

    public String getId() {
        return id;
    }

    public void setParallelismHint(Integer parallelismHint) {
        this.parallelismHint = parallelismHint;
    }

    public void setId(String id) {
        this.id = id;
    }
}
