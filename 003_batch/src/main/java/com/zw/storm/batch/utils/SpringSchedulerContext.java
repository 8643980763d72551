package com.zw.storm.batch.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives one lazily built Spring context from scheduler-spring.xml per JVM, by the same
 * holder-class pattern as SpringContext. Unlike that class it is not Serializable, so it is meant
 * for use within one process.
 */
public class SpringSchedulerContext {
	private final ApplicationContext context;
	
	  private SpringSchedulerContext() {
		  context = new ClassPathXmlApplicationContext("scheduler-spring.xml");
	  }
	  
	  private static class SpringContextHelper {
		    
	    private static final SpringSchedulerContext INSTANCE = new SpringSchedulerContext();
	  }
	  
	  public static SpringSchedulerContext instance() {
		    return SpringContextHelper.INSTANCE;
		  }
	  
	  public ApplicationContext getContext() {
		    return this.context;
	}
}
