package com.library.helpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A Runnable is dropped on submission while an equal one (by equals/hashCode) is still tracked as
 * queued or running.
 */
public class ExclusiveThreadPoolExecutor extends ThreadPoolExecutor {
	/**
	 * Time idle threads above the core size are kept alive
	 */
	private static final long KEEP_ALIVE_TIME = 1L;

	/**
	 * Core pool size for thread pool
	 */
	private static final int CORE_POOL_SIZE = 5;
	
	/**
	 * Max pool size for thread pool
	 */
	private static final int MAX_POOL_SIZE = 20;

	/**
	 * Set containing runnables to be executed
	 */
	private Set<Runnable> mSetRunnables;

	public ExclusiveThreadPoolExecutor() {
		// With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never starts more than the
		// core number of threads. MAX_POOL_SIZE and KEEP_ALIVE_TIME therefore have no effect with
		// this constructor.
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
	}

	public ExclusiveThreadPoolExecutor(BlockingQueue<Runnable> workQueue) {
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				workQueue);
	}

	public ExclusiveThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		mSetRunnables = Collections.synchronizedSet(new HashSet<Runnable>());
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		// If r is not in the set, the whole set is cleared, so every tracked Runnable becomes
		// submittable again.
		if (!mSetRunnables.remove(r)) {
			mSetRunnables.clear();
		}
	}

	@Override
	protected void beforeExecute(Thread t, final Runnable r) {
		super.beforeExecute(t, r);
		// This replaces the worker thread's handler before each task. A task that throws is
		// untracked so it can be resubmitted.
		t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				mSetRunnables.remove(r);
			}
		});
	}

	@Override
	public void execute(Runnable command) {
		// A duplicate is ignored silently, with no exception or return value to signal it.
		if (!mSetRunnables.add(command)) {
			return;
		}
		// The command is added before super.execute and removed again if it is rejected, so a
		// rejected command is never tracked.
		try {
			super.execute(command);
		} catch (RuntimeException e) {
			mSetRunnables.remove(command);
			throw e;
		}
	}
}
