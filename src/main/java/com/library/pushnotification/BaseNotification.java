package com.library.pushnotification;

import android.content.Context;
import android.content.Intent;

/**
 * Base class we have to implement on the project level push notification receiver 
 * to customize the below callback methods  
 */
public class BaseNotification {

	/*
	 * Callback method the will be calls when new notification is received at app level
	 * 
	 * @return void
	 */
	public void onMessageRecieved(Context context,String message, String extraKey,
			String extraValue) {
	}
	
	/*
	 * Callback method the will be calls when new notification is received at app level
	 * The title and message are extracted and passed to this method
	 * 
	 * @return void
	 */
	public void onMessageRecieved(Context context,String title, String message) {

	}
	
	/*
	 * Callback method the will be calls when new notification is received at app level
	 * 
	 * @return void
	 */
	public void onMessageRecieved(Context context,Intent notification){
		
	}

    /*
	 * Callback method the will be calls when new notification is received at app level
	 *
	 * @return void
	 */
	public void onMessageRecieved(Context context,NotificationModel notificationModel) {

	}
	
	/*
	 * Callback method that receives the registration ID
	 * 
	 * @return void
	 */
	public void onRegistered(Context context,String registrationId) {

	}
	
	/*
	 * Callback method that receives the registration ID
	 * 
	 * @return void
	 */
	public void onRegistered(String registrationId){
		
	}
}
