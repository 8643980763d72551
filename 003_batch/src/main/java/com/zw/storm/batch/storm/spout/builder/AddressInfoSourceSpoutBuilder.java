/*
 * Spring configuration whose factory method creates the address-info spout bean. It also records
 * the component id under which the topology registers that spout.
 */
package com.zw.storm.batch.storm.spout.builder;

import com.zw.storm.batch.storm.spout.AddressInfoSourceSpout;

import java.io.Serializable;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AddressInfoSourceSpoutBuilder extends SpoutBuilder implements Serializable {
    @Override
    @Bean(name = "addressInfoSourceSpout")
    public AddressInfoSourceSpout buildSpout() {
        // The id is set only when Spring calls this factory method, so getId() returns it after
        // the spout bean has been created.
        super.setId("addressInfoSourceSpout");
        return new AddressInfoSourceSpout();
    }
}
