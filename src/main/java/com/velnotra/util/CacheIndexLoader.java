/*
 * Runs on its own thread to index an existing cache directory: it records each file's
 * last-modified time in the store's map, then publishes the summed sizes and the file count.
 */
package com.velnotra.util;

import java.io.File;

class CacheIndexLoader implements Runnable {
	final DiskCacheStore store;

	CacheIndexLoader(DiskCacheStore self) {
		this.store = self;
	}

	@Override
	public void run() {
		int fileCount = 0;
		int totalSize = 0;
		File[] files = store.dir.listFiles();

		if (files != null) {
			for (File file : files) {
				totalSize += store.fileSize(file);
				++fileCount;
				store.fileTimes.put(file, Long.valueOf(file.lastModified()));
			}
			store.totalSize.set(totalSize);
			store.fileCount.set(fileCount);
		}
	}
}
