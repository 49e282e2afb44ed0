package com.library.managers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.library.helpers.ExclusiveThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskManagerLIFO {
	private static TaskManagerLIFO mInstanse = null;

	private ExclusiveThreadPoolExecutor mThreadPoolExecuter;
	private Boolean isMultipleCallAllowed = false;
	
	public interface TaskListner
	{
		public void doBackGroundTask();
		public void onBackGroundTaskCompleted();
	}

	@SuppressLint("NewApi")
	public TaskManagerLIFO()
	{
		// LinkedBlockingDeque needs API 9, so older devices fall back to a plain FIFO queue and
		// lose the newest-first order.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
			mThreadPoolExecuter = new ExclusiveThreadPoolExecutor(new LIFOLinkedBlockingDeque());
		else
			mThreadPoolExecuter = new ExclusiveThreadPoolExecutor(new LinkedBlockingQueue<Runnable>());
	}

	/**
	 *	Executes given taskListner in a background thread 
	 *	If multiple scroll or click events occurs, we can call this method, so that latest view only will be loaded instantly, instead of all intermediate calls..
	 *	
	 * @param uniqueKey :: Unique identifier for invoking taskListner 
	 * @param taskListner :: Instance of TaskListner
	 */
	public void queueJob(TaskListner taskListner, String uniqueKey)
	{
		TaskExecutor taskExecuter = new TaskExecutor(taskListner, uniqueKey);
		// uniqueKey must be non-null, since hashCode and equals call methods on it.
		mThreadPoolExecuter.execute(taskExecuter);
	}
	
	/**
	 *	Executes given taskListner in a background thread 
	 *	If multiple scroll or click events occurs, we can call this method, so that latest view only will be loaded instantly, instead of all intermediate calls..
	 *	
	 * @param uniqueKey :: Unique identifier for invoking taskListner 
	 * @param taskListner :: Instance of TaskListner
	 * @param isConcurrentTaskAllowed :: <code>false</code> means a particular taskListner with uniqueKey will run only once, When other (with same uniqueKey) takskListners are running.. 
	 *			<code>true</code> means a taskListner with uniqueKey will run always..
	 */
	public void queueJob(TaskListner taskListner, String uniqueKey, Boolean isConcurrentTaskAllowed)
	{
		// This flag belongs to the manager, not the task, and stays set for later queueJob calls
		// that do not pass it.
		this.isMultipleCallAllowed = isConcurrentTaskAllowed;
		queueJob(taskListner, uniqueKey);
	}

	private class TaskExecutor implements Runnable
	{
		TaskListner taskListner = null;
		/** 
		 * By this unique id we find out the taskListners implementing same operation
		 */
		String uniqueKey = null;
		TaskHandler taskHandler = null;

		/** 
		 * To find out the taskListners implementing same operation which are going to be called after some time..
		 */
		long currentTime = 0;

		private TaskExecutor(TaskListner taskListener, String uniqueKey){
			this.taskListner = taskListener;
			this.uniqueKey = uniqueKey;
			this.currentTime = System.currentTimeMillis();
			// Handler() binds to the Looper of the creating thread, so queueJob must run on a
			// thread with a Looper; completion is delivered there.
			taskHandler = new TaskHandler(taskListener);
		}

		@Override
		public void run() {
			// If doBackGroundTask throws, no message is sent and onBackGroundTaskCompleted is
			// never called.
			taskListner.doBackGroundTask();

			Message msg = Message.obtain();
			msg.obj = "Task Performed";
			taskHandler.sendMessage(msg);

		}	

		/**
		 *  Overriden the equals method on behalf of uniqueKey and timeFrame within which the taskListner will be considered as same.
		 *  So the execution is LIFO with uniqueTasks
		 */
		@Override
		public boolean equals(Object o) {
			// Uses the other task's creation time: one made 12000 ms ago gives 12000 > 10000, so
			// it never matches.
			long diffeTime = System.currentTimeMillis()-((TaskExecutor)o).currentTime;
			Boolean isExcuteLatestTaskOnly = true;

			if (diffeTime > 10000)
				isExcuteLatestTaskOnly = false;

			return (((TaskExecutor)o).uniqueKey.equals(uniqueKey) && isExcuteLatestTaskOnly && !isMultipleCallAllowed);
		}

		@Override
		public int hashCode() {
			return this.uniqueKey.hashCode();
		}
	}

	/**
	 * Static so it holds no reference to the enclosing manager.
	 */
	static class TaskHandler extends Handler 
	{
		private final TaskListner taskListner;

		TaskHandler(TaskListner taskListener) {
			this.taskListner = taskListener;
		}

		@Override
		public void handleMessage(Message msg) {
			if (taskListner != null) 
				taskListner.onBackGroundTaskCompleted();
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private class LIFOLinkedBlockingDeque extends LinkedBlockingDeque<Runnable> {
	    private static final long serialVersionUID = 1L;

	    @Override
	    public boolean add(Runnable r) {
	        return super.offerFirst(r);
	    }

	    @Override
	    public void put(Runnable r) throws InterruptedException {
	        super.putFirst(r);
	    }

	    @Override
	    public boolean offer(Runnable o) {
	        return super.offerFirst(o);
	    }

	    @Override
	    public boolean offer(Runnable o, long timeout, TimeUnit unit)
	            throws InterruptedException {
	        return super.offerFirst(o, timeout, unit);
	    }
	}
}
