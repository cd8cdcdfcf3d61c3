/*
 * Gives out one string cache per directory and process, and writes each value as a file through a
 * DiskCacheStore. The factory methods create the directory if it is missing and hand it to the
 * store along with size and count limits. The store enforces those limits each time put records a
 * file. Instances are kept in a static map and reused on later lookups.
 */
package com.velnotra.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCache {
	private static Map<String, DataCache> instances;
	public static List<String> cacheKeys;
	/** 缓存文件管理器 */
	private DiskCacheStore engine;

	static {
		instances = new HashMap<String, DataCache>();
	}

	/**
	 * 返回默认的缓存数据工厂（大小最大为50M，缓存数量无限制）
	 * 
	 * @param ctx
	 *            需要运用本工具的Context
	 * @return DataCache缓存数据工厂
	 */
	public static DataCache getCache(Context ctx) {
		return getNamedCache(ctx, "ACache");
	}

	/**
	 * 返回在指定目录下的默认大小最大为50M的缓存工厂（缓存数量无限制）
	 * 
	 * @param ctx
	 *            需要运用本工具的Context
	 * @param cacheName
	 *            缓存目录名
	 * @return DataCache缓存数据工厂
	 */
	public static DataCache getNamedCache(Context ctx, String cacheName) {
		// The size limit passed is 50,000,000, and the store compares it against file lengths in
		// bytes; a count limit of Integer.MAX_VALUE leaves the number of files effectively
		// unbounded.
		return getCacheAt(new File(ctx.getCacheDir(), cacheName), 50 * 1000
				* 1000, Integer.MAX_VALUE);
	}

	/**
	 * 返回在指定目录下、指定大小、指定数量的缓存工厂
	 * 
	 * @param fileloc
	 *            缓存数据的存放位置
	 * @param sizeinMB
	 *            允许的缓存文件的最大体积
	 * @param maxCount
	 *            允许的缓存文件的最大数量
	 * @return DataCache缓存数据工厂
	 */
	public static DataCache getCacheAt(File fileloc, long sizeinMB, int maxCount) {
		// The key is the absolute path plus the process id, so two calls with the same directory
		// in one process share an instance, and the later call's limits are ignored.
		DataCache instance = instances.get(fileloc.getAbsoluteFile()
				+ pidSuffix());
		if (instance == null) {
			instance = new DataCache(fileloc, sizeinMB, maxCount);
			instances.put(fileloc.getAbsolutePath() + pidSuffix(), instance);
		}
		return instance;
	}

	/**
	 * 获得进程编号后缀数字
	 * 
	 * @return 该进程的id
	 */
	private static String pidSuffix() {
		return "_" + android.os.Process.myPid();
	}

	private DataCache(File fileloc, long sizeinMB, int maxCount) {
		if (!fileloc.exists())
			if (!fileloc.mkdirs())
				throw new RuntimeException("can't make dirs in "
						+ fileloc.getAbsolutePath());
		engine = new DiskCacheStore(this, fileloc, sizeinMB, maxCount);
	}

	/**
	 * 缓存数据的创建、写入
	 * 
	 * @param key
	 *            缓存的key
	 * @param value
	 *            缓存的value
	 */
	public void put(String key, String value) {
		File file = engine.fileFor(key);
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// This runs in finally, so the file is counted, and may trigger evictions, even when
			// opening or writing threw.
			engine.recordFile(file);
		}

	}
}
