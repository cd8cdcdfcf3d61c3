/*
 * Tracks the files of one cache directory and keeps their number and total byte length within
 * limits by deleting the files with the oldest recorded times. The constructor starts a background
 * CacheIndexLoader that fills fileTimes and the counters from files already on disk. Callers then
 * map a key to a file with fileFor, write it, and report it through recordFile. fileTimes,
 * totalSize and fileCount are shared between that loader thread and the callers.
 */
package com.velnotra.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCacheStore {

	final DataCache owner;
	/** 缓存文件的所在路径 */
	protected File dir;
	/** 每次存入缓存的时间 */
	final Map<File, Long> fileTimes;
	/** 缓存总大小 */
	final AtomicLong totalSize;
	/** 缓存文件数量 */
	final AtomicInteger fileCount;

	/** 缓存的最大容量 */
	private final long maxSize;
	/** 缓存的最大数量 */
	private final int maxCount;

	DiskCacheStore(DataCache owner, File fileloc, long sizeinMB, int maxCount) {
		this.owner = owner;
		fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		dir = fileloc;
		maxSize = sizeinMB;
		this.maxCount = maxCount;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startLoader();
	}

	/**
	 * 通过key找到存储在本地的缓存文件
	 * 
	 * @param key
	 *            缓存文件名key
	 * @return 该key名下的File对象
	 */
	File fileFor(String key) {
		// The file name is the decimal hash code of the key, so "abc" becomes 96354.
		File file = new File(dir, "" + key.hashCode());
		return file;
	}

	/**
	 * 开启异步加载缓存文件集合与获得总体积的线程
	 */
	private void startLoader() {
		CacheIndexLoader loader = new CacheIndexLoader(this);
		new Thread(loader).start();
	}

	/**
	 * 加入一个缓存文件的同时，检查是否有其他过期的缓存文件可以一并删除<br>
	 * 该方法确保了缓存文件的容量、数量都不能超过限定值
	 * 
	 * @param file
	 *            要加入缓存的文件
	 */
	void recordFile(File file) {
		// 文件数量最大值限制
		int fileCountAfterAdd = fileCount.get();
		// The pre-increment counts the new file. With maxCount 3 and 3 files tracked, 4 > 3 evicts
		// one and drops the count to 2; then 3 passes, and the addAndGet below restores the count
		// to 3.
		while (++fileCountAfterAdd > maxCount) {
			long freedSize = this.evictOldest();
			totalSize.addAndGet(-freedSize);
			fileCountAfterAdd = fileCount.addAndGet(-1);
		}
		fileCount.addAndGet(1);

		// 文件总体积最大数限制
		long sizeofFile = fileSize(file);
		long sizeAfterAdd = totalSize.get() + sizeofFile;
		// Evicts until the new file fits or no files are tracked.
		while (sizeAfterAdd > maxSize && !fileTimes.isEmpty()) {
			long freedSize = this.evictOldest();
			sizeAfterAdd = totalSize.addAndGet(-freedSize) + sizeofFile;
		}
		totalSize.addAndGet(sizeofFile);

		Long time = Long.valueOf(System.currentTimeMillis());
		file.setLastModified(time);
		fileTimes.put(file, time);
	}

	/**
	 * 探测删除最旧的文件
	 * 
	 * @return 删除的文件的长度
	 */
	private long evictOldest() {
		if (fileTimes.isEmpty())
			return 0;

		Set<Map.Entry<File, Long>> oldfiles = fileTimes.entrySet();
		File oldestFile = null;
		Long oldestDate = null;
		// Iterating a synchronized map's entry set must hold the map's lock; the scan keeps the
		// entry with the smallest time, which is the oldest.
		synchronized (fileTimes) {
			for (Map.Entry<File, Long> entry : oldfiles) {
				if (oldestFile == null) {
					oldestFile = entry.getKey();
					oldestDate = entry.getValue();
					continue;
				}
				Long entryDate = entry.getValue();
				if (entryDate < oldestDate.longValue()) {
					oldestFile = entry.getKey();
					oldestDate = entryDate;
				}
			}
		}
		long fileSize = fileSize(oldestFile);
		// The map entry is dropped whether or not the delete succeeds.
		oldestFile.delete();
		fileTimes.remove(oldestFile);

		return fileSize;
	}

	/**
	 * Returns the size of the file.
	 */
	final long fileSize(File f) {
		return f.length();
	}
}
