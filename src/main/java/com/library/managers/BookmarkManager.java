/*
 * Stores bookmarked BusinessObjects in a database table and keeps an in-memory list that mirrors
 * it. A single instance, bound to the application context, loads the list when it is created. It
 * reloads the list from the database after each insert, delete or bulk update. isBookmarked checks
 * for duplicates against that list by id. The raw-string and MSID queries go straight to the
 * database and do not use the list.
 */
package com.library.managers;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.db.helper.DBContent;
import com.library.util.Serializer;
import com.library.util.TimestampUtil;

import java.util.ArrayList;

public class BookmarkManager {

     private Context mContext;

     private ArrayList<BusinessObject> mBookarkedItemList = null;

     private static BookmarkManager mBookmarkManager;

     public enum BusinessObjectType {
          NEWS, PHOTO, VIDEO, MOVIEW_REVIEW, PHOTO_STORY
     }


     private BookmarkManager (Context context) {
          this.mContext = context;
          updateList();
     }

     /**
      * Storing the application context keeps the singleton from holding on to an Activity. Later
      * calls ignore the context they are given.
      */
     public static synchronized BookmarkManager getInstance (Context context) {
          if (mBookmarkManager == null) {
               mBookmarkManager = new BookmarkManager(
                     context.getApplicationContext());
          }
          return mBookmarkManager;
     }

     private void updateList() {
          mBookarkedItemList = DBContent.BookMark
                .getAllBookmarks(mContext);
     }

     public boolean addBookmark(BusinessObject businessObject, BusinessObjectType type) {
          if (!isBookmarked(businessObject)) {
               ContentValues values = new ContentValues();
               values.put("bookmark_item", Serializer.serialize(businessObject));
               values.put("bookmark_string", new Gson().toJson(businessObject));
               values.put("bookmark_id", businessObject.getId());
               // The type is stored by enum ordinal, for example PHOTO as 1. Reordering or
               // inserting enum constants would change how existing rows are read.
               values.put("bookmark_type", type.ordinal());
               values.put("bookmark_time_stamp", TimestampUtil.getDateTime());
               // The list is reloaded after the insert so later isBookmarked calls see the new id.
               DBContent.BookMark.insert(mContext, null, values);
               updateList();
               return true;
          } else {
               return false;
          }
     }

     public void clearBookMark() {
          // Empties both the table and the cached list without reloading from the database.
          DBContent
                .clearData(mContext, DBContent.BookMarkColumns.TBL_TYPE);
          if (mBookarkedItemList != null)
               mBookarkedItemList.clear();
     }

     public boolean deleteBookmark(BusinessObject businessObject) {
          if (businessObject != null) {
               // Rows are deleted by id. The method returns true for any non-null object, whether
               // or not a row matched.
               DBContent.BookMark.delete(mContext, businessObject.getId());
               updateList();
               return true;
          } else {
               return false;
          }
     }

     /**
      * Returns the cached list field itself, replacing a null list with an empty one first. It
      * reflects later reloads only until updateList swaps in a new list.
      */
     public ArrayList<BusinessObject> getBookmarksList() {
          if (mBookarkedItemList == null)
               mBookarkedItemList = new ArrayList<BusinessObject>();
          return mBookarkedItemList;
     }

     public ArrayList<String> getRawBookmarkList() {
          return DBContent.BookMark
                .getRawBookmarks(mContext);
     }
     
     /**
      * Queries the database directly by the stored type ordinal.
      */
     public ArrayList<String> getUnUpdatedMSID(int type) {
          return DBContent.BookMark
                .getUnUpdatedMSID(mContext, type);
     }

     /**
      * Matches on id only, in a linear scan of the cached list. An object whose id is null throws
      * rather than returning false.
      */
     public boolean isBookmarked(BusinessObject businessObject) {
          String businessObjectId = businessObject.getId();
          if (businessObjectId == null)
               throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
          for (BusinessObject temp : mBookarkedItemList) {
               if (businessObjectId.equals(temp.getId()))
                    return true;
          }
          return false;
     }
     
     public void updateDB(ArrayList<?> list) {
          // The list is reloaded so the cache reflects the bulk update.
          DBContent.BookMark.updateDB(mContext, list);
          updateList();
     }
}
