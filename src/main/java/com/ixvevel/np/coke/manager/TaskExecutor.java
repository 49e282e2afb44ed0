/*
 * Wraps a single-thread executor, so submitted runnables run one at a time, in submission order,
 * on one background thread. submit returns the Future, which callers can use to wait or cancel.
 */
package com.ixvevel.np.coke.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

    private final ExecutorService executor;

    TaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

}
