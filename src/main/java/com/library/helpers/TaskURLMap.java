/*
 * Pairs a task id with the URLs that task requested. The list is created with the object and
 * returned itself, so callers add URLs straight into it.
 */
package com.library.helpers;

import java.util.ArrayList;

/**
 * The URLs a task (activity) has requested, so FeedManager can drop their results once the task
 * removes its callbacks.
 */
public class TaskURLMap {
	/**
	 * 0 until setTaskId is called.
	 */
	private int taskId;
	private ArrayList<String> arrLstUrl = new ArrayList<String>();

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public ArrayList<String> getArrLstUrl() {
		return arrLstUrl;
	}
}
