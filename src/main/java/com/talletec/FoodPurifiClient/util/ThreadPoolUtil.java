/*
 * Runs background tasks on one shared static thread pool, which close or closeNow shuts down for
 * good.
 */
package com.talletec.FoodPurifiClient.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {

    /**
     * Core and maximum size are both 60, so the pool never grows past 60 threads. Once 60 threads
     * are busy and 200 tasks are waiting, further tasks are silently discarded, as are tasks
     * submitted after shutdown.
     */
    private final static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(60, 60, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(200), new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(0);
        private final String threadPrefix = "javafx-base-pool-";

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, threadPrefix + threadNumber.getAndIncrement());
        }
    }, new ThreadPoolExecutor.DiscardPolicy());


    public static void close() {
        EXECUTOR.shutdown();
    }

    public static void closeNow() {
        EXECUTOR.shutdownNow();
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }


}
