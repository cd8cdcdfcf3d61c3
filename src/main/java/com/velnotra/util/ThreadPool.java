/*
 * Hands out one process-wide cached thread pool for short background work, created on the first
 * getExecutor call and reused by every later call.
 */
package com.velnotra.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <b>后台线程池</b>
 * <p/>
 * 界面之外的短任务（如进度动画）在这里执行。
 */
public class ThreadPool {

    private static ExecutorService executor;

    /**
     * 第一次调用时创建，之后一直复用同一个线程池
     */
    public static synchronized Executor getExecutor() {
        // Synchronized, so two first callers can't both create a pool.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
