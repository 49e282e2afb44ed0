/*
 * Gives static access to the feed, bookmark and read tables through DBContentProvider. Each nested
 * class pairs a column interface, naming the table, its columns and its TABLE_TYPE, with static
 * methods that build queries, content values and selections. Reads run raw SQL, walk the cursor
 * row by row and close it in a finally block; all but getFeed swallow SQLiteException and return
 * whatever they collected. The bookmark and feed lists first probe the table for a timestamp
 * column, then query again with ORDER BY when it exists. Bookmark items and user-type feeds pass
 * through Serializer.
 */
package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.util.Serializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public abstract class DBContent {

    private static final String TAG = "TOI_DATABASE";

    /**
     * Instantiates a new dB content.
     */
    protected DBContent() {
    }

    /**
     * Clears all data from the given table
     * 
     * @param context
     */
    public static void clearData(Context context, TABLE_TYPE table) {
        DBContentProvider.clearData(context, table);
    }

    /**
     * Gracefully close.
     * 
     * @param cursor
     *            the cursor
     */
    private static void gracefullyClose(Cursor cursor) {
        // Null-safe and skips cursors that are already closed, so it can run after the probe query
        // and again in finally.
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * The Interface BookMarkColumns.
     */
    public interface BookMarkColumns {

        /** The Constant TABLE_NAME. */
        String TABLE_NAME = "bookmark_table";

        /** The Constant COL_BMARK_ID. */
        String COL_BMARK_ID = "bookmark_id";

        /** The Constant COL_BMARK_ITEM. */
        String COL_BMARK_ITEM = "bookmark_item";

        /** The Constant COL_BMARK_TYPE. */
        String COL_BMARK_TYPE = "bookmark_type";

        /** The Constant COL_BMARK_STRING. */
        String COL_BMARK_STRING = "bookmark_string";

        /** The time stamp. */
        String COL_BMARK_TIME_STAMP = "bookmark_time_stamp";

        /** The Constant TBL_TYPE. */
        TABLE_TYPE TBL_TYPE = TABLE_TYPE.BOOKMARK;

    }

    /**
     * The Class BookMark.
     */
    public static final class BookMark extends DBContent implements
            BookMarkColumns {

        /**
         * Delete.
         * 
         * @param context
         *            the context
         * @param key
         *            the key
         */
        public static void delete(Context context, String key) {
            // The id goes in as a bound argument, so key is matched as a value and not read as
            // SQL.
            String keys[] = { key };
            DBContentProvider.delete(context, TABLE_TYPE.BOOKMARK, BookMarkColumns.COL_BMARK_ID
                    + "=?", keys);
        }

        /**
         * Gets the all bookmarks.
         * @param context
         *            the context
         * @return the all bookmarks
         */
        @SuppressWarnings({ "unchecked" })
        public static ArrayList<BusinessObject> getAllBookmarks(Context context) {
            // The first query only probes the table's columns; when bookmark_time_stamp exists,
            // the ordered query replaces it.
            String selectQuery = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = null;
            ArrayList<BusinessObject> list;
            list = new ArrayList<BusinessObject>();
            try {
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.getColumnIndex(BookMarkColumns.COL_BMARK_TIME_STAMP) != -1) {
                    selectQuery = "SELECT * FROM " + BookMarkColumns.TABLE_NAME
                            + " ORDER BY " + BookMarkColumns.COL_BMARK_TIME_STAMP
                            + " DESC";
                }
                // The probe cursor is closed before the variable is reused for the real query.
                gracefullyClose(cursor);
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        final BusinessObject object;
                        final String bookmarkString;
                        bookmarkString = cursor.getString(cursor
                                .getColumnIndex(BookMarkColumns.COL_BMARK_ITEM));
                        // Rows whose item does not deserialize come back null and are left out;
                        // getUnUpdatedMSID returns the ids of exactly those rows.
                        object = (BusinessObject) Serializer
                                .deserializeBookmark(bookmarkString);
                        if (object != null) {
                            list.add(object);
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (SQLiteException e) {
                // On SQLiteException the rows gathered so far are returned, possibly none.
                final String msg = "ex " + e.toString();
            } finally {
                gracefullyClose(cursor);
            }
            return list;
        }

        /**
         * Returns every stored item string unchanged, in the table's default order, including
         * strings that would not deserialize.
         */
        public static ArrayList<String> getRawBookmarks(Context context) {
            final String selectQuery = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = null;
            ArrayList<String> list;
            list = new ArrayList<String>();
            try {
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        final String bookmarkString;
                        bookmarkString = cursor.getString(cursor
                                .getColumnIndex(BookMarkColumns.COL_BMARK_ITEM));
                        list.add(bookmarkString);
                        cursor.moveToNext();
                    }
                }

            } catch (SQLiteException e) {
                final String msg = "ex " + e.toString();
            } finally {
                gracefullyClose(cursor);
            }
            return list;
        }

        /**
         * Returns the ids of bookmarks of the given type whose item fails to deserialize. For type
         * 2 with the timestamp column present, the query becomes SELECT * FROM bookmark_table
         * WHERE bookmark_type = 2 ORDER BY bookmark_time_stamp DESC. Rows inserted without a type
         * carry the default -1.
         */
        public static ArrayList<String> getUnUpdatedMSID(Context context,
                int type) {
            final ArrayList<String> list;
            Cursor cursor = null;
            String selectQuery = "";
            String id = "";
            list = new ArrayList<String>();
            try {
                selectQuery = "SELECT * FROM " + TABLE_NAME;
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.getColumnIndex(BookMarkColumns.COL_BMARK_TIME_STAMP) != -1) {
                    selectQuery = "SELECT * FROM " + TABLE_NAME
                            + " WHERE bookmark_type = " + type + " ORDER BY "
                            + BookMarkColumns.COL_BMARK_TIME_STAMP + " DESC";
                } else {
                    selectQuery = "SELECT * FROM " + TABLE_NAME
                            + " WHERE bookmark_type = " + type;
                }
                gracefullyClose(cursor);
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        final BusinessObject object;
                        String bookmarkString = "";
                        bookmarkString = cursor.getString(cursor
                                .getColumnIndex(BookMarkColumns.COL_BMARK_ITEM));
                        // The id is read before deserializing, and empty or null ids are never
                        // added.
                        id = cursor.getString(cursor
                                .getColumnIndex(BookMarkColumns.COL_BMARK_ID));
                        object = (BusinessObject) Serializer
                                .deserializeBookmark(bookmarkString);
                        if (object == null) {
                            if (!TextUtils.isEmpty(id)) {
                                list.add(id);
                            }

                        }
                        cursor.moveToNext();
                    }
                }
            } catch (SQLiteException e) {
                final String msg = "ex " + e.toString();
            } finally {
                gracefullyClose(cursor);
            }
            return list;
        }

        /**
         * Method to insert data into the Bookmark database.
         * 
         * @param context
         * @param bookMarkItem
         * @param contentValues
         */
        public static void insert(Context context, String bookMarkItem,
                ContentValues contentValues) {

            // Columns missing from contentValues fall back to the defaults declared in
            // BaseDBHelper: the insert time and type -1.
            DBContentProvider.insert(context, BookMarkColumns.TBL_TYPE,
                    bookMarkItem, contentValues);
        }

        /**
         * Updates the bookmarks list by updating each item individually
         * 
         * @param context
         * @param bookmarkList
         */
        public static void updateDB(Context context,
                ArrayList<?> bookmarkList) {
            BusinessObject object;
            // Every element is cast to BusinessObject, so the list may hold only those or nulls.
            // Nulls and objects without an id are skipped, and each remaining object is written
            // with its own update.
            for (int i = 0; i < bookmarkList.size(); i++) {
                object = (BusinessObject) bookmarkList.get(i);
                if (object != null && !TextUtils.isEmpty(object.getId())) {
                    updateDBRow(context, object, object.getId());
                }
            }
        }

        /**
         * Updates the single row in bookmarks database
         * 
         * @param context
         * @param businessObject
         * @param id
         */
        private static void updateDBRow(Context context,
                BusinessObject businessObject, String id) {
            try {
                ContentValues values = new ContentValues();
                // Only the item column is rewritten; the timestamp, type and string keep their
                // stored values.
                values.put(BookMarkColumns.COL_BMARK_ITEM,
                        Serializer.serialize(businessObject));
                DBContentProvider.update(context, TBL_TYPE, values,
                        COL_BMARK_ID + "=?", new String[] { id });
            } catch (Exception e) {
                // Failures are printed and swallowed, so one bad item does not stop updateDB's
                // loop.
                e.printStackTrace();
            }

        }

    }

    /**
     * The Interface FeedColumns.
     */
    public interface FeedColumns {

        /** The Constant TABLE_NAME. */
        String TABLE_NAME = "feed_table";

        /** The Constant COL_FEED_ID. */
        String COL_FEED_ID = "feed_id";

        /** The Constant COL_FEED_URL. */
        String COL_FEED_URL = "feed_url";

        /** The Constant COL_FEED_CONTENT. */
        String COL_FEED_CONTENT = "feed_content";

        /** The Constant FEED_TIME_STAMP. */
        String FEED_TIME_STAMP = "feed_time_stamp";

        /** The Constant USER_TYPE. */
        String USER_TYPE = "feed_user_type";

        /** The Constant TBL_TYPE. */
        TABLE_TYPE TBL_TYPE = TABLE_TYPE.FEED;

    }

    /**
     * The Class Feed.
     */
    public static final class Feed extends DBContent implements FeedColumns {

        /**
         * Delete feed.
         * 
         * @param context
         *            the context
         * @param feedUrl
         *            the feed url
         */
        public static void deleteFeed(Context context, String feedUrl) {
            // String.valueOf turns a null url into the text "null", so the delete then matches
            // that literal string.
            final String[] whereArgs = { String.valueOf(feedUrl) };
            DBContentProvider.delete(context, FeedColumns.TBL_TYPE, COL_FEED_URL
                    + "=?", whereArgs);
        }

        /**
         * Gets the arraylist of stored urls.
         * 
         * @param context
         *            the context
         * @return the arraylist of stored urls
         */
        public static ArrayList<String> getArrayListofStoredUrls(Context context) {

            // Probe query as in getAllBookmarks; without feed_time_stamp, the unordered query is
            // used as is.
            final String query = "SELECT * FROM " + TABLE_NAME;

            String selectQuery = query;
            Cursor cursor = null;
            ArrayList<String> feedMainList;
            feedMainList = new ArrayList<String>();

            try {
                String feedUrl;
                cursor = DBContentProvider.rawQuery(context, query, null);
                if (cursor.getColumnIndex(FeedColumns.FEED_TIME_STAMP) != -1) {
                    // Timestamps are stored as text of epoch milliseconds, so DESC compares
                    // strings. While all values have the same digit count, for example 13, string
                    // order equals numeric order: newest first.
                    selectQuery = "SELECT * FROM " + FeedColumns.TABLE_NAME
                            + " ORDER BY " + FeedColumns.FEED_TIME_STAMP
                            + " DESC";
                }
                gracefullyClose(cursor);
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {

                        feedUrl = cursor.getString(cursor
                                .getColumnIndex(FeedColumns.COL_FEED_URL));
                        // Rows with an empty or null url are skipped.
                        if (!TextUtils.isEmpty(feedUrl)) {
                            feedMainList.add(feedUrl);
                        }
                        cursor.moveToNext();
                    }
                }

            } catch (SQLiteException ex) {
                final String msg = "ex " + ex.toString();
            } finally {
                gracefullyClose(cursor);
            }

            return feedMainList;
        }

        /**
         * Gets the feed.
         * 
         * @param context
         *            the context
         * @param feedUrl
         *            the feed url
         * @param feedMainList
         *            the feed main list
         * @param urlFeedMap
         *            the url feed map
         * @param userType
         *            the user type
         * @param objectType
         *            the object type
         * @return the feed
         */
        public static Boolean getFeed(Context context, String feedUrl,
                Map<String, Object> feedMainList,
                Map<String, String> urlFeedMap, Boolean userType,
                Class<?> objectType) {
            // The url is bound, and since feed_url is unique at most one row matches; only the
            // first row is read.
            final String selectQuery = "SELECT * FROM " + TABLE_NAME
                    + " WHERE " + COL_FEED_URL + "=?";
            String timeStamp;
            String feed;
            Cursor cursor = null;
            Boolean result = false;
            // Unlike the other reads there is no catch here, so an SQLiteException reaches the
            // caller, while the cursor is still closed.
            try {
                cursor = DBContentProvider.rawQuery(context, selectQuery,
                        new String[] { feedUrl });
                if (cursor.moveToFirst()) {
                    timeStamp = cursor.getString(cursor
                            .getColumnIndex(FEED_TIME_STAMP));
                    feed = cursor.getString(cursor
                            .getColumnIndex(COL_FEED_CONTENT));
                    // userType is unboxed and must not be null. True stores the deserialized
                    // object, false the raw text.
                    if (userType) {
                        feedMainList.put(feedUrl, Serializer.deserialize(feed));
                    } else {
                        feedMainList.put(feedUrl, feed);

                    }
                    // urlFeedMap receives the stored timestamp text under the same url key.
                    urlFeedMap.put(feedUrl, timeStamp);
                    result = true;
                }

            } finally {
                gracefullyClose(cursor);
            }

            return result;
        }

        /**
         * Insert feed.
         * 
         * @param context
         *            the context
         * @param feedUrl
         *            the feed url
         * @param feedContent
         *            the feed content
         * @param userType
         *            the user type
         */
        public static void insertFeed(Context context, String feedUrl,
                String feedContent, Boolean userType) {
            final ContentValues values = new ContentValues();
            values.put(COL_FEED_URL, feedUrl);
            values.put(COL_FEED_CONTENT, feedContent);
            // Stored as decimal text of milliseconds since the epoch, which
            // getArrayListofStoredUrls sorts as a string.
            values.put(FEED_TIME_STAMP,
                    String.valueOf(new Date().getTime()));
            // userType is unboxed here too and saved as 1 for true or 0 for false.
            if (userType) {
                values.put(USER_TYPE, 1);
            } else {
                values.put(USER_TYPE, 0);
            }
            // Both CONFLICT_REPLACE and the column's own ON CONFLICT REPLACE apply, so an existing
            // row for the same url is deleted. The new row is then inserted with a newly assigned
            // feed_id.
            DBContentProvider.insertWithOnConflict(context, TBL_TYPE, null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);

        }

    }

    /**
     * The Interface ReadColumns.
     */
    public interface ReadColumns {

        /** The Constant TABLE_NAME. */
        String TABLE_NAME = "read_table";

        /** The Constant COL_READ_ID. */
        String COL_READ_ID = "read_id";

        /** The Constant TBL_TYPE. */
        TABLE_TYPE TBL_TYPE = TABLE_TYPE.READ;

    }

    /**
     * The Class Read.
     */
    public static final class Read extends DBContent implements ReadColumns {

        /**
         * Delete.
         * 
         * @param context
         *            the context
         * @param key
         *            the key
         */
        public static void delete(Context context, String key) {
            final String[] keys = { key };
            // Removes the read id given, matched by bound value.
            DBContentProvider.delete(context, TBL_TYPE, COL_READ_ID + "=?", keys);
        }

        /**
         * Gets all read ids.
         * 
         * @param context
         *            the context
         * @return the read
         */
        public static ArrayList<String> getAllRead(Context context) {
            final ArrayList<String> readList = new ArrayList<String>();
            final String selectQuery = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = null;
            try {
                // Returns all read ids in the table's default order; an SQLiteException is
                // swallowed and the ids read so far are returned.
                cursor = DBContentProvider.rawQuery(context, selectQuery, null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        readList.add(cursor.getString(cursor
                                .getColumnIndex(COL_READ_ID)));
                        cursor.moveToNext();
                    }
                }
            } catch (SQLiteException ex) {
            } finally {
                gracefullyClose(cursor);
            }

            return readList;
        }

        /**
         * Insert.
         * 
         * @param context
         *            the context
         * @param msid
         *            the msid
         */
        public static void insert(Context context, String msid) {
            final ContentValues values = new ContentValues();
            // read_id is the table's INTEGER PRIMARY KEY, so msid must be an integer in text form;
            // SQLite rejects other values for such a column.
            values.put(ReadColumns.COL_READ_ID, msid);
            DBContentProvider.insert(context, TBL_TYPE, COL_READ_ID, values);
        }
    }

    /**
     * The tables; toString gives the table name.
     */
    public enum TABLE_TYPE {
        /**
         * Each constant's toString returns the same text as the matching TABLE_NAME constant, so a
         * rename must change both.
         */
        FEED {
            @Override
            public String toString() {
                return "feed_table";
            }
        },
        BOOKMARK {
            @Override
            public String toString() {
                return "bookmark_table";
            }
        },
        READ {
            @Override
            public String toString() {
                return "read_table";
            }
        }
    }

}
