package com.zw.storm.batch.datasources;

import java.util.concurrent.LinkedBlockingQueue;

import org.apache.storm.tuple.Values;

public class AddressInfoSources {

	/**
	 * Public and lazily set; pubMsg and getMsg assume getInstance has already run.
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
				// The queue is unbounded, so put only blocks when interrupted, never because it is
				// full.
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
		// Reached only after an interrupt, with the interrupt flag set again, so callers must
		// handle a null message.
		return null;
	}
}
