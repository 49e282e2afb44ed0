package com.library.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.DBContent;

import java.util.ArrayList;

/**
 * It contains id's of read items
 * This class will use in Lists to understand the read.. unread of the items
 */
public class ReadManager {

	/**
	 * Created once, lazily, from the application context, so the cached read ids are shared
	 * app-wide and loaded from the database only on first use.
	 */
	private static ReadManager mReadManager = null;
	// To store the read items
	private ArrayList<String> mReadItemIdList = null;
	private Context mContext = null;	
	private Boolean mEnableDebugging = true;		

	private ReadManager(Context context)
	{
		this.mContext = context;
		// Enable the debugging, if the debug mode is on, so that the developer can identify his mistakes with businessObject id. 
		mEnableDebugging = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		// Loads every stored id up front; isRead only ever checks this memory list, never the
		// database.
		getAllRead();
	}

	private void getAllRead()
	{
		mReadItemIdList = com.library.db.helper.DBContent.Read.getAllRead(mContext);
	}

	public static ReadManager getInstance(Context context)
	{		
		if(mReadManager == null)
			mReadManager = new ReadManager(context.getApplicationContext());

		return mReadManager;
	}

	/*
	 * Adds the provided BO id to the list of already read Ids
	 * 
	 * @param bO of BusinessObject
	 * @return void
	 */
	public void addReadItem(BusinessObject bO)
	{
		// The isRead check keeps duplicates out of both the list and the database; a null id
		// throws here in debuggable builds.
		if(!isRead(bO)){
			mReadItemIdList.add(bO.getId());//Add item to Memory List
			com.library.db.helper.DBContent.Read.insert(mContext,bO.getId());//add item to persistent stored database
		}
	}

	/*
	 * Clears the read item list
	 * 
	 * @return void
	 */
	public void clearReadItems(){
		// The database table is cleared before the memory list, so both end up empty together.
		com.library.db.helper.DBContent.clearData( mContext,com.library.db.helper.DBContent.ReadColumns.TBL_TYPE);
		if(mReadItemIdList != null){
			mReadItemIdList.clear();
		}
	}

	/*
	 * To Check whether item is present in Read list or not
	 * 
	 * @return boolean
	 */
	public boolean isRead(BusinessObject bO)
	{	
		String itemId = bO.getId();

		if(itemId == null)
		{
			if(mEnableDebugging)
				throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
			else
				return false;
		}

		// Linear scan, so each lookup grows with the number of read items.
		for(String item:mReadItemIdList)
		{
			if(itemId.equals(item))
				return true;
		}		

		return false;
	}
}
