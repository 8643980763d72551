/*
 * Starts the Spring context, takes the AppRun bean from it and hands it a function type. The type
 * comes from the command-line arguments when any are given; otherwise the user is asked for it on
 * the console.
 */
package com.zw.storm.batch;

import com.zw.storm.batch.storm.AppRun;

import java.util.Scanner;

import org.apache.storm.generated.AlreadyAliveException;
import org.apache.storm.generated.AuthorizationException;
import org.apache.storm.generated.InvalidTopologyException;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
public class BatchApplication {

    public static void main(String[] args) throws InvalidTopologyException, AuthorizationException, AlreadyAliveException {
    	
    	ConfigurableApplicationContext context =SpringApplication.run(BatchApplication.class, args);
        AppRun appRun = context.getBean(AppRun.class);
        //有启动参数时直接执行，否则从控制台读取功能类型
        if(args!=null&&args.length>0){
        	appRun.runner(args);
        }else{
        	 // Scanner.next reads only the first whitespace-delimited token, so runner gets one
        	 // string here instead of the whole argument array.
        	 Scanner scanner = new Scanner(System.in);
             System.out.println("请输入功能类型[1:本地storm调试;2：导出功能;3:导入功能;4:数据库迁移]");
             String type = scanner.next();
             appRun.runner(type);
        }
    }
}
