/*
 * Abstract base for bolt factories: subclasses create the component in buildBolt and store its
 * topology id and parallelism hint here.
 */
package com.zw.storm.batch.storm.bolt.builder;

import org.apache.storm.topology.IComponent;

public abstract class BoltBuilder {

    /**
     * Stays 1 until a subclass calls the setter.
     */
    private Integer parallelismHint = 1;

    private String id;


    public abstract IComponent buildBolt();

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
