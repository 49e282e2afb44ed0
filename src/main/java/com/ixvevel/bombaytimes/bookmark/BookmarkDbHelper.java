/*
 * Stores bookmarks in the SQLite table bookmark_table, using the database that BaseDBHelper.getDB
 * returns. Each row holds an id, a serialized item, a JSON string, the type ordinal and an insert
 * timestamp. Reads rebuild BusinessObjects only from the serialized column via
 * Serializer.deserializeBookmark and skip rows that come back null. Both read methods first probe
 * the table's columns and sort newest first only when the timestamp column exists. SQLite errors
 * in delete and in the reads are swallowed: a delete that fails is rolled back, and a read returns
 * what it collected so far, possibly an empty list.
 */
package com.ixvevel.bombaytimes.bookmark;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.BaseDBHelper;
import com.library.util.Serializer;

import java.util.ArrayList;

class BookmarkDbHelper extends BaseDBHelper {
    public BookmarkDbHelper(Context context) {
        super(context);
    }

    /**
     * Values are bound through placeholders, and SQLite fills the timestamp with CURRENT_TIMESTAMP
     * text, which sorts in time order. No uniqueness check is made here;
     * BookmarkManager.addBookmark prevents duplicates by calling isBookmarked first. Errors from
     * execSQL are not caught.
     */
    public void insertBookmark(String item, String itemstring, String bookmarkId, int bookmarkType) {
        SQLiteDatabase db = getDB();
        String sql = "INSERT INTO bookmark_table(bookmark_id, bookmark_item, bookmark_string, bookmark_type, bookmark_time_stamp) VALUES("
                + "?,?,?,?,CURRENT_TIMESTAMP)";
        db.execSQL(sql, new Object[]{bookmarkId, item, itemstring, bookmarkType});
    }


    public void deleteBookmark(String bookmarkId) {
        SQLiteDatabase db = null;
        try {
            db = getDB();
            // Without setTransactionSuccessful, endTransaction rolls the delete back. The delete
            // removes every row with that id.
            db.beginTransaction();

            db.delete("bookmark_table", "bookmark_id=?", new String[]{bookmarkId});
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * bookmarkType is a BookmarkType ordinal, so reordering that enum changes which stored rows
     * each page shows.
     */
    public ArrayList<BusinessObject> getBookmarksByType(int bookmarkType) {
        SQLiteDatabase db = getDB();

        ArrayList<BusinessObject> list = new ArrayList<>();
        String qry;
        Cursor c = null;
        try {
            // This first query only inspects the column list and is closed before the real query
            // runs.
            c = db.rawQuery("SELECT * FROM " + "bookmark_table", null);

            // Older tables may lack the timestamp column, so only order by it when present
            if (c.getColumnIndex("bookmark_time_stamp") == -1) {
                qry = "SELECT * FROM " + "bookmark_table WHERE bookmark_type = " + bookmarkType;
            } else {
                qry = "SELECT * FROM " + "bookmark_table WHERE bookmark_type = " + bookmarkType + " ORDER BY bookmark_time_stamp DESC";
            }

            c.close();
            c = db.rawQuery(qry, null);


            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    // bookmark_item holds the Serializer.serialize output; the JSON column
                    // bookmark_string is never read back.
                    String strItem = c.getString(c.getColumnIndex("bookmark_item"));
                    BusinessObject bookMarkObj = (BusinessObject) Serializer.deserializeBookmark(strItem);
                    if (bookMarkObj != null) {
                        list.add(bookMarkObj);
                    }
                    c.moveToNext();
                }
            }
        } catch (SQLiteException ex) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Same probe and read as getBookmarksByType, but with no type filter; BookmarkManager keeps
     * its result as the cache behind isBookmarked.
     */
    public ArrayList<BusinessObject> getAllBookmarks() {
        SQLiteDatabase db = getDB();

        ArrayList<BusinessObject> list = new ArrayList<>();
        String qry;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM " + "bookmark_table", null);

            // Older tables may lack the timestamp column, so only order by it when present
            if (c.getColumnIndex("bookmark_time_stamp") == -1) {
                qry = "SELECT * FROM " + "bookmark_table";
            } else {
                qry = "SELECT * FROM " + "bookmark_table ORDER BY bookmark_time_stamp DESC";
            }

            c.close();
            c = db.rawQuery(qry, null);


            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {

                    String strItem = c.getString(c.getColumnIndex("bookmark_item"));
                    BusinessObject bookMarkObj = (BusinessObject) Serializer.deserializeBookmark(strItem);
                    if (bookMarkObj != null) {
                        list.add(bookMarkObj);
                    }
                    c.moveToNext();
                }
            }
        } catch (SQLiteException ex) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }
}
