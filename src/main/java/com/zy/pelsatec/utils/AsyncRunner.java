package com.zy.pelsatec.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work (e.g. PayTask.payV2, which waits for the Alipay flow) on a background thread.
 * Nothing is posted back: the task itself hands UI work to the main thread.
 */
public final class AsyncRunner {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private AsyncRunner() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
