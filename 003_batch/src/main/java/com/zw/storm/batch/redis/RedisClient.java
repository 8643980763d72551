/*
 * Wraps a Redis deployment reached through Sentinel in static helper methods that store and read
 * strings, hashes, lists, serialized maps and JSON values. Building an instance (normally through
 * getInstance) fills the shared sentinel set and password and creates the shared
 * JedisSentinelPool. Every data method then borrows a connection with getJedis, switches it to the
 * requested database index, and hands it back with returnResource in a finally block. Most methods
 * log or swallow exceptions and return null, an empty result or a partial result instead of
 * throwing.
 */
package com.zw.storm.batch.redis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;


public class RedisClient {
	private static Logger logger = LogManager.getLogger(RedisClient.class);

	private static JdbcTemplate mysqlJdbcTemplate;

	public static void setMysqlJdbcTemplate(JdbcTemplate mysqlJdbcTemplate) {
		RedisClient.mysqlJdbcTemplate = mysqlJdbcTemplate;
	}


	/**
	 * Static and shared by every instance, so each constructor call adds its sentinels to those
	 * already collected.
	 */
	private static  Set<String> sentinelSet   = new HashSet<>();
	/**
	 * Holds the first instance built by getInstance; the static methods work on the shared pool
	 * whether or not this is set.
	 */
	public static RedisClient redisClient = null;
	private static String password = null;



	//	解析sentinel 
	public RedisClient(String sentinels ,String pwd) {
		// Splits a comma-separated list, e.g. "h1:26379,h2:26379" gives two entries; a repeated
		// entry collapses in the set.
		String[] sentinelArray = sentinels.split(",");
		for (String member : sentinelArray){
			sentinelSet.add(member); 
		}
		password =  pwd; 
		// Runs only after the sentinels and password are stored, because initialPool reads both
		// from the static fields.
		initialPool();
	}
	
	/**
	 * Synchronized, so only one instance is ever built; arguments passed on later calls are
	 * ignored once it exists.
	 */
	public static synchronized RedisClient getInstance(String sentinels ,String password) {
		 if (RedisClient.redisClient == null) {
			 RedisClient.redisClient = new RedisClient(sentinels,password);
		 }
		 return RedisClient.redisClient;
	}

	// 最大活跃数量
	private static int MAX_ACTIVE = 200;
	// 最大保存的空闲连接
	private static int MAX_IDLE = 50;
	// 获取连接时最大等待时间
	private static int MAX_WAIT = 10000;
	// 超时时间
	private static int TIMEOUT = 100000;
	// 从池中获取连接时进行测试
	private static boolean TEST_ON_BORROW = true;
	// jedis池
	private static JedisSentinelPool jedisPool = null;


	/**
	 *
	 * redis初始化
	 */
	private static void initialPool() {
		try {
			JedisPoolConfig config = new JedisPoolConfig();
			config.setMaxTotal(MAX_ACTIVE);
			config.setMaxIdle(MAX_IDLE);
			config.setMaxWaitMillis(MAX_WAIT);
			config.setTestOnBorrow(TEST_ON_BORROW);
			// With no sentinels known the pool stays null, and getJedis then returns null to every
			// caller.
			if (!sentinelSet.isEmpty() ) {
				// Connects to the master group named "mymaster" through the collected sentinels,
				// using the shared password.
				jedisPool = new JedisSentinelPool("mymaster",sentinelSet, config, password);
			}
		} catch (Exception e) {
			// Creation errors are only logged, leaving jedisPool null so the next getJedis call
			// tries again.
			logger.error("First create JedisPool error : " + e);
		}
	}

	/**
	 * Re-checks for null under the class lock, so concurrent callers do not build two pools.
	 */
	private static synchronized void poolInit() {
		if (jedisPool == null) {
			initialPool();
		}
	}

	/**
	 * 同步获取Jedis实例
	 *
	 * @param dbIndex db index
	 * @return Jedis
	 */
	public synchronized static Jedis getJedis(int dbIndex) {
		// A missing pool triggers initialization; poolInit builds a new pool only when the field
		// is null.
		if (jedisPool == null || jedisPool.isClosed()) {
			poolInit();
		}
		Jedis jedis = null;

		try {
			if (jedisPool != null) {
				jedis = jedisPool.getResource();
				// The borrowed connection keeps the selected database, so each caller selects its
				// own index after borrowing.
				jedis.select(dbIndex);
			}
		} catch (Exception e) {
			// On failure the error is logged and null is returned, or the connection if it was
			// borrowed before select failed.
			logger.error("Get jedis error : " + e);
		}

		return jedis;
	}

	/**
	 * 释放jedis资源
	 *
	 * @param jedis jedis instance
	 */
	public static void returnResource(Jedis jedis) {
		// Accepts null so the finally blocks can call it even when getJedis returned nothing.
		if (jedis != null && jedisPool != null) {
			jedisPool.returnResource(jedis);
		}
	}

	public static String buildKey(String user, String tableName, String type) {
		// Commas in the user part become underscores, e.g. ("a,b", "t", "x") gives "a_b_t_x".
		return user.replace(",", "_") + "_" + tableName + "_" + type;
	}

	/**
	 * 判断key是否存在
	 *
	 * @param key     key
	 * @param dbIndex db index
	 * @return boolean
	 */
	public static boolean isContainsKey(String key, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			// Returns false both when the key is absent and when no connection could be obtained.
			if (jedis != null && jedis.exists(key)) {
				return true;
			}
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}

		return false;
	}


	/**
	 * set string to redis
	 *
	 * @param key     key
	 * @param value   value
	 * @param dbIndex db index
	 */
	public static void setString(String key, String value, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			// A null or empty value is stored as an empty string.
			value = StringUtils.isNotEmpty(value) ? value : "";
			jedis.set(key, value);
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}
	}


	/**
	 * set string to redis with expire time
	 *
	 * @param key     key
	 * @param seconds seconds
	 * @param value   value
	 * @param dbIndex db index
	 */
	public static void set(String key, int seconds, String value, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			value = StringUtils.isNotEmpty(value) ? value : "";
			// Stores the value with a time-to-live of the given number of seconds.
			jedis.setex(key, seconds, value);
		} catch (Exception e) {
			logger.error("Set keyex error : " + e);
		} finally {
			returnResource(jedis);
		}
	}


	/**
	 * get value from redis
	 *
	 * @param key     key
	 * @param dbIndex db index
	 * @return String
	 */
	public static String get(String key, int dbIndex) {
		Jedis jedis = null;
		String result = null;
		try {
			jedis = getJedis(dbIndex);
			// Checks EXISTS first, so a missing key or no connection gives null without issuing
			// GET.
			if (jedis == null || !jedis.exists(key)) {
				return null;
			}
			result = jedis.get(key);
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * delete key from redis
	 *
	 * @param key     key
	 * @param dbIndex db index
	 * @return Long
	 */
	public static Long del(String key, int dbIndex) {

		Jedis jedis = null;
		Long result = null;
		try {
			jedis = getJedis(dbIndex);
			// A missing key returns null rather than a zero count; exceptions are discarded and
			// also give null.
			if (jedis == null || !jedis.exists(key)) {
				return null;
			}
			result = jedis.del(key);
		} catch (Exception e) {

		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * Reads a range of ids from the list at keyIds, then fetches the hash at objectKeyId plus each
	 * id in one pipeline. For ids ["1","2"] and prefix "obj:" it loads the hashes "obj:1" and
	 * "obj:2". Returns null when the id list does not exist.
	 */
	public static List lrangeOil(String keyIds, String objectKeyId, long start, long end, int dbIndex) throws Exception {
		List list = new ArrayList();
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			//Pipeline
			Pipeline pipeline = jedis.pipelined();
			
			if (jedis == null || !jedis.exists(keyIds.getBytes())) {
				return null;
			}
			List<String> jsonStrList = jedis.lrange(keyIds, start, end);
			// Insertion order matches the list order, so results come back in list order; a
			// repeated id keeps one entry, holding the later response.
			Map<String, Response<Map<String, String>>> responses = new LinkedHashMap<>();
			for (String key : jsonStrList) {
				String objectKey = objectKeyId + key;
				responses.put(key, pipeline.hgetAll(objectKey));
			}
			// Responses can only be read after sync, which sends all queued HGETALL commands
			// together.
			pipeline.sync();

			for (String key : responses.keySet()) {
				list.add(responses.get(key).get());
			}


		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}

		return list;


	}

	/**
	 * query keys
	 *
	 * @param pattern key pattern
	 * @param dbIndex db index
	 * @return Set<String>
	 */
	public static Set<String> queryKeys(String pattern, int dbIndex) {
		Jedis jedis = null;
		Set<String> keys = null;
		try {
			jedis = getJedis(dbIndex);
			if (jedis != null) {
				// Uses KEYS, which matches the pattern across the whole selected database in one
				// call.
				keys = jedis.keys(pattern);
			}
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}
		return keys;
	}

	/**
	 * get list len
	 *
	 * @param key     key
	 * @param dbIndex db index
	 * @return Long
	 */
	public static Long getListLen(String key, int dbIndex) {
		Long len = null;
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			// Returns null for a missing key rather than a length of zero.
			if (jedis == null || !jedis.exists(key.getBytes())) {
				return null;
			}
			len = jedis.llen(key);
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}

		return len;
	}

	/**
	 * batchd del by key pattern
	 *
	 * @param pattern
	 * @param dbIndex
	 */
	public static void batchDel(String pattern, int dbIndex) {

		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			if (jedis != null) {
				// Lists matching keys first, then deletes each one that still exists at the moment
				// it is reached.
				Set<String> set = jedis.keys(pattern);
				Iterator<String> it = set.iterator();
				while (it.hasNext()) {
					String keyStr = it.next();
					if (jedis.exists(keyStr)) {
						jedis.del(keyStr);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}
	}

	/**
	 * set map
	 *
	 * @param key
	 * @param map
	 * @param dbIndex
	 * @param <T>
	 */
	@SuppressWarnings("hiding")
	public static <T> void setMap(String key, Map<String, T> map, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			// Stores the map under the key's bytes as a single value built by
			// ObjectTranscoder.serialize, not as a Redis hash.
			jedis.set(key.getBytes(), ObjectTranscoder.serialize(map));
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}
	}

	/**
	 * @param key
	 * @param dbIndex
	 * @param <T>
	 * @return Map<String, T>
	 */
	@SuppressWarnings({"unchecked", "hiding"})
	public static <T> Map<String, T> getMap(String key, int dbIndex) {
		Jedis jedis = null;
		// Stays an empty map if reading or deserializing throws, so callers get empty on error and
		// null only when the key is missing.
		Map<String, T> map = new HashMap<String, T>();
		try {
			jedis = getJedis(dbIndex);
			if (jedis == null || !jedis.exists(key.getBytes())) {
				return null;
			}
			byte[] in = jedis.get(key.getBytes());
			map = (Map<String, T>) ObjectTranscoder.deserialize(in);
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}

		return map;
	}


	/**
	 * set expire time
	 *
	 * @param key     key
	 * @param seconds seconds
	 * @param dbIndex db index
	 * @throws Exception
	 */
	public static Long setExpire(String key, int seconds, int dbIndex) throws Exception {
		Jedis jedis = null;
		Long time = null;
		try {
			jedis = getJedis(dbIndex);
			// Returns the EXPIRE reply; null means the call failed or no connection was obtained.
			time = jedis.expire(key, seconds);
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}
		return time;
	}

	/**
	 * getKeysByPattern
	 *
	 * @param pattern
	 * @param dbIndex
	 * @return
	 */
	public static Set getKeysByPattern(String pattern, int dbIndex) {
		Jedis jedis = null;
		Set keys = null;
		try {
			jedis = getJedis(dbIndex);
			// Failures are discarded and leave the result null.
			keys = jedis.keys(pattern);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}
		return keys;
	}

	/**
	 * delMore
	 *
	 * @param pattern
	 * @param dbIndex
	 */
	public static void delMore(String pattern, int dbIndex) {
		// Keys are listed on one borrowed connection and deleted on a second. A null key set
		// throws inside the try, so nothing is deleted and no error is logged.
		Set<String> set = getKeysByPattern(pattern, dbIndex);
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			Pipeline pl = jedis.pipelined();
			String keyStr;
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				keyStr = it.next();
				pl.del(keyStr);
			}
			// All queued DEL commands are sent in one round trip here.
			pl.sync();
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}
	}

	/**
	 * getArr
	 *
	 * @param pattern
	 * @param dbIndex
	 * @return
	 */
	public static JSONArray getArr(String pattern, int dbIndex) {
		JSONArray jsonArray = new JSONArray();
		Set<String> set = getKeysByPattern(pattern, dbIndex);
		// A HashMap, so the order of elements in the returned array follows hash order, not key
		// order.
		Map<String, Response<String>> responseMap = new HashMap<>();
		String keyStr;
		String k;
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			Pipeline pl = jedis.pipelined();
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				keyStr = it.next();
				responseMap.put(keyStr, pl.get(keyStr));
			}
			pl.sync();
			Iterator<String> keyIterator = responseMap.keySet().iterator();
			while (keyIterator.hasNext()) {
				k = keyIterator.next();
				// Each stored string is parsed with JSON.parse, so every value under the pattern
				// is expected to hold JSON text.
				jsonArray.add(JSON.parse(responseMap.get(k).get()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			returnResource(jedis);
		}
		return jsonArray;
	}

	/**
	 * getListString
	 *
	 * @param pattern
	 * @param dbIndex
	 * @return
	 */
	public static List<String> getListString(String pattern, int dbIndex) {
		List<String> list = new LinkedList<>();
		Jedis jedis = null;
		// Called before the try block, so an exception there reaches the caller instead of being
		// caught.
		Set<String> set = getKeysByPattern(pattern, dbIndex);
		String keyStr;
		Iterator<String> it = set.iterator();
		try {
			jedis = getJedis(dbIndex);
			Pipeline pl = jedis.pipelined();
			while (it.hasNext()) {
				keyStr = it.next();
				Response<String> v = pl.get(keyStr);
				// Syncs after each queued GET so the value can be read at once, giving one round
				// trip per key.
				pl.sync();
				// Keeps only distinct values, in the order they are first read.
				if (!list.contains(v.get())) {
					list.add(v.get());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			returnResource(jedis);
		}
		return list;
	}

	/**
	 * setValueNx  setNx
	 *
	 * @param key
	 * @param value
	 * @param timeOut
	 * @param dbIndex
	 * @return
	 */
	public static String setValueNx(String key, String value, Integer timeOut, int dbIndex) {
		Jedis jedis = null;
		String result = null;
		try {
			jedis = getJedis(dbIndex);
			// Unboxes timeOut, so a null timeout throws, is swallowed, and the method returns
			// null; zero or negative skips EXPIRE.
			if (timeOut > 0) {
				jedis.expire(key, timeOut);
			}
			// Uses SET with the NX flag, so an existing key is left unchanged and the reply is
			// null; a successful write returns the SET reply.
			result = jedis.set(key, value, "nx");
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * getHashField
	 *
	 * @param key
	 * @param field
	 * @param dbIndex
	 * @return
	 */
	public static String getHashField(String key, String field, int dbIndex) {
		Jedis jedis = null;
		String result = null;
		try {
			jedis = getJedis(dbIndex);
			result = jedis.hget(key, field);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * getHashValues
	 *
	 * @param hashId
	 * @param dbIndex
	 * @return
	 */
	public static Map<String, String> getHashValues(String hashId, int dbIndex) {
		Jedis jedis = null;
		Map<String, String> result = null;
		try {
			jedis = getJedis(dbIndex);
			// Returns the whole hash as a field-to-value map, or null if the call failed.
			result = jedis.hgetAll(hashId);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * setHashField
	 *
	 * @param key
	 * @param field
	 * @param value
	 * @param dbIndex
	 */
	public static void setHashField(String key, String field, String value, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			jedis.hset(key, field, value);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

	}

	/**
	 * lpush
	 *
	 * @param key
	 * @param value
	 * @param dbIndex
	 */
	public static void lpush(String key, String value, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			// Pushes onto the head of the list, so a later lpop on the same key returns this value
			// first.
			jedis.lpush(key, value);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}
	}

	public static String lpop(String key, int dbIndex) {
		Jedis jedis = null;
		String result = null;
		try {
			jedis = getJedis(dbIndex);
			// Null when the list is empty or missing, and also when the call failed.
			result = jedis.lpop(key);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * hget
	 *
	 * @param key
	 * @param field
	 * @param dbIndex
	 */
	public static String hget(String key, String field, int dbIndex) {
		Jedis jedis = null;
		String result = null;
		try {
			jedis = getJedis(dbIndex);
			result = jedis.hget(key, field);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * hdel
	 *
	 * @param key
	 * @param field
	 * @param dbIndex
	 */
	public static void hdel(String key, String field, int dbIndex) {
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			jedis.hdel(key, field);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}
	}

	/**
	 * llist
	 *
	 * @param key
	 * @param dbIndex
	 */
	public static List<String> llist(String key, int dbIndex) {
		Jedis jedis = null;
		List<String> result = null;
		try {
			jedis = getJedis(dbIndex);
			// The range 0 to -1 covers the whole list.
			result = jedis.lrange(key, 0, -1);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * @param key
	 * @param dbIndex
	 */
	public static Long getTTL(String key, int dbIndex) {
		Jedis jedis = null;
		Long result = null;
		try {
			jedis = getJedis(dbIndex);
			// Returns the TTL reply for the key, or null if the call failed.
			result = jedis.ttl(key);
		} catch (Exception e) {
		} finally {
			returnResource(jedis);
		}

		return result;
	}

	/**
	 * lrangePipeline, strips the first and last character of each list value
	 *
	 */
	public static List<String> lrangePipeline(String key, long start, long end, int dbIndex) throws Exception {
		// The surrounding quote characters come off each value, e.g. "\"abc\"" becomes "abc". A
		// value shorter than two characters throws, is logged, and the list gathered so far is
		// returned.
		List<String> list = new LinkedList<>();
		Jedis jedis = null;
		try {
			jedis = getJedis(dbIndex);
			//Pipeline
			Pipeline pipeline = jedis.pipelined();

			// A missing key returns null, unlike an error, which returns the list built so far.
			if (jedis == null || !jedis.exists(key.getBytes())) {
				return null;
			}
			Response<List<String>> jsonStrList = pipeline.lrange(key, start, end);
			// The LRANGE result is only available after sync sends the pipelined command.
			pipeline.sync();
			if (jsonStrList != null) {
				for (String str : jsonStrList.get()) {
					list.add(str.substring(1, str.length() - 1));
				}
			}
		} catch (Exception e) {
			logger.error("Set key error : " + e);
		} finally {
			returnResource(jedis);
		}
		return list;
	}

	public static void putTreeCache() {
	}




}
