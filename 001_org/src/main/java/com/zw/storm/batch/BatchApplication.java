/*
 * Boots the Spring Boot context, pulls the AppRun bean from it and passes that bean a function
 * type. It passes the whole argument array when arguments are given, and otherwise one token typed
 * at a console prompt that lists four numbered choices.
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

		ConfigurableApplicationContext context = SpringApplication.run(BatchApplication.class, args);
		AppRun appRun = context.getBean(AppRun.class);
		if(args!=null&&args.length>0){
			appRun.runner(args);
		}else {
			// no arguments given: ask for the function type on the console
			Scanner scanner = new Scanner(System.in);
			System.out.println("请输入功能类型[1:本地storm调试;2：导出功能;3:导入功能;4:数据库迁移]");
			// next() blocks until the first whitespace-separated token arrives, and only that
			// token is forwarded.
			String type = scanner.next();
			appRun.runner(type);
		}
	}
}
