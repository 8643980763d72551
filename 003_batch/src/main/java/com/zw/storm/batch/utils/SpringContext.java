/*
 * Holds one Spring application context per JVM, built from storm-spring.xml on the classpath the
 * first time instance() is called. The nested holder class defers that build until first use, and
 * the JVM's class initialization makes it happen once even under concurrent calls.
 */
package com.zw.storm.batch.utils;

import java.io.Serializable;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringContext implements Serializable {

  private final ApplicationContext context;

  private static final long serialVersionUID = 1L;

  private SpringContext() {
    context = new ClassPathXmlApplicationContext("storm-spring.xml");
  }

  private static class SpringContextHelper implements Serializable {
    
    private static final long serialVersionUID = 1L;
    /**
     * Created when SpringContextHelper is first loaded, which only instance() triggers.
     */
    private static final SpringContext INSTANCE = new SpringContext();
  }

  public static SpringContext instance() {
    return SpringContextHelper.INSTANCE;
  }

  public ApplicationContext getContext() {
    return this.context;
  }
}
