package com.zw.storm.batch.datasources;

import java.util.concurrent.LinkedBlockingQueue;

import org.apache.storm.tuple.Values;

public class HbaseDataSources {

	/**
	 * Same contract as AddressInfoSources: getInstance must run before publishing or consuming.
	 */
	public static LinkedBlockingQueue<Values> queue;
	/**
	 * 获取队列实例
	 * @return
	 */
	public static synchronized LinkedBlockingQueue<Values> getInstance(){
		if(queue == null){
			queue = new LinkedBlockingQueue<Values>();
		}

		return queue;

	}

	/**
	 * 发布消息
	 * @param values
	 */
	public static void pubMsg(Values values){
		if(values != null){
			try {
				// Unbounded queue, so producers never block because it is full.
				queue.put(values);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * 消息消费
	 * @return
	 */
	public static Values getMsg(){
		try {
			return queue.take();
		} catch (InterruptedException e) {

			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
		// Null is returned only after an interrupt, with the thread's interrupt flag set again.
		return null;
	}

}
