/*
 * Lazily created shared instance, guarded by a lock. Each job runs doBackGroundTask on a worker
 * thread, then posts onBackGroundTaskCompleted through a Handler chosen when the job was queued.
 */
package com.library.managers;

import android.os.Handler;
import android.os.Looper;

import com.library.helpers.ExclusiveThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * First-in first-out sibling of TaskManagerLIFO: jobs run on a worker pool in the order queued,
 * and each completion is posted to the Looper of the thread that queued it (the main Looper when
 * that thread has none).
 */
public class TaskManager {
	private static TaskManager mInstanse = null;

	/**
	 * An unbounded queue, so queueJob never rejects work for lack of space.
	 */
	private final ExclusiveThreadPoolExecutor mThreadPoolExecuter =
			new ExclusiveThreadPoolExecutor(new LinkedBlockingQueue<Runnable>());

	public interface TaskListner
	{
		public void doBackGroundTask();
		public void onBackGroundTaskCompleted();
	}

	public static synchronized TaskManager getInstanse() {
		if (mInstanse == null) {
			mInstanse = new TaskManager();
		}
		return mInstanse;
	}

	public void queueJob(final TaskListner taskListner) {
		Looper looper = Looper.myLooper();
		// The Handler is built on the calling thread at queue time, which is why completion lands
		// there; a calling thread with no Looper gets the main one.
		final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
		mThreadPoolExecuter.execute(new Runnable() {
			@Override
			public void run() {
				// If the background step throws, no completion is posted.
				taskListner.doBackGroundTask();
				handler.post(new Runnable() {
					@Override
					public void run() {
						taskListner.onBackGroundTaskCompleted();
					}
				});
			}
		});
	}
}
