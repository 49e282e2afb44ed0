// Stand-in for the Colombia ad SDK core: runs SDK tasks; type 1 runs on the main thread (where the
// trackers live), any other type on a background thread.
package com.ixvevel.colombia.android.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task, int type) {
        if (type == 1)
            main.post(task);
        else
            background.execute(task);
    }
}
