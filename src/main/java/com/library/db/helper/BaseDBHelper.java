/*
 * Opens the app's SQLite database, named by DB_NAME at version 1, and creates its feed, bookmark
 * and read tables. getInstance hands out one shared helper built on the application context.
 * Callers then fetch handles through getDB, getReadableDB or getWritableDB, which cache them.
 * closeDatabase closes and forgets the readable and writable handles. On a version change in
 * either direction, only the feed table is dropped and rebuilt.
 */
package com.library.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.library.db.helper.DBContent.BookMarkColumns;
import com.library.db.helper.DBContent.FeedColumns;
import com.library.db.helper.DBContent.ReadColumns;

/**
 * The Class BaseDBHelper.
 */
public class BaseDBHelper extends SQLiteOpenHelper {
	private static final String TAG = BaseDBHelper.class.getSimpleName();

	/** The Constant DB_NAME. */
	private static final String DB_NAME = "BT_DB";

	/**
	 * Cached by getReadableDB and getWritableDB and cleared only by closeDatabase.
	 */
	private volatile SQLiteDatabase readableDatabase;

	private volatile SQLiteDatabase writableDatabase;

	/** The m db. */
	private static SQLiteDatabase mDB;

	/** The instance. */
	private static BaseDBHelper INSTANCE;

	/**
	 * Instantiates a new base database.
	 * 
	 * @param context
	 *            the context
	 */
	public BaseDBHelper(Context context) {
		super(context, DB_NAME, null, 1);

	}

	private void createBookMarkTable(SQLiteDatabase db) {

		// When an insert omits them, the timestamp defaults to the insert time and the type to -1.
		final String sql_create = "CREATE TABLE IF NOT EXISTS "
				+ BookMarkColumns.TABLE_NAME + " ("
				+ BookMarkColumns.COL_BMARK_ID + " INTEGER PRIMARY KEY"
				+ " , " + BookMarkColumns.COL_BMARK_ITEM + " TEXT " + ", "
				+ BookMarkColumns.COL_BMARK_TIME_STAMP
				+ " DATETIME DEFAULT CURRENT_TIMESTAMP " + ", "
				+ BookMarkColumns.COL_BMARK_STRING + " TEXT " + ", "
				+ BookMarkColumns.COL_BMARK_TYPE + " INTEGER NOT NULL "
				+ "DEFAULT (-1) " + ")";
		db.execSQL(sql_create);

	}

	private void createFeedTable(SQLiteDatabase db) {

		// A second row with an existing url replaces the first, so each url has at most one row.
		final String sql_create = "CREATE TABLE IF NOT EXISTS "
				+ FeedColumns.TABLE_NAME + " (" + FeedColumns.COL_FEED_ID
				+ " INTEGER PRIMARY KEY" + " , " + FeedColumns.COL_FEED_URL
				+ " TEXT UNIQUE ON CONFLICT REPLACE" + ", "
				+ FeedColumns.COL_FEED_CONTENT + " TEXT" + ", "
				+ FeedColumns.FEED_TIME_STAMP + " TEXT" + ", "
				+ FeedColumns.USER_TYPE + " INTEGER)";

		db.execSQL(sql_create);

	}

	private void createReadTable(SQLiteDatabase db) {

		final String sql_create = "CREATE TABLE IF NOT EXISTS "
				+ ReadColumns.TABLE_NAME + " (" + ReadColumns.COL_READ_ID
				+ " INTEGER PRIMARY KEY" + " )";
		db.execSQL(sql_create);

	}

	/**
	 * The application context is kept so the single helper does not hold an Activity; calls after
	 * the first ignore their context.
	 */
	public static synchronized BaseDBHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new BaseDBHelper(context.getApplicationContext());
		}
		return INSTANCE;
	}

	public synchronized void closeDatabase() {
		if (readableDatabase != null && readableDatabase.isOpen()) {
			readableDatabase.close();
		}
		if (writableDatabase != null && writableDatabase.isOpen()) {
			writableDatabase.close();
		}
		writableDatabase = null;
		readableDatabase = null;
	}

	public synchronized SQLiteDatabase getDB() {
		// Reopens the handle when it was closed elsewhere.
		if (mDB == null || !mDB.isOpen()) {
			mDB = getWritableDatabase();
		}
		return mDB;
	}

	public synchronized SQLiteDatabase getReadableDB() {
		// Only null is checked, so a handle closed outside closeDatabase is still returned.
		if (readableDatabase == null) {
			readableDatabase = getReadableDatabase();
		}
		return readableDatabase;
	}

	public synchronized SQLiteDatabase getWritableDB() {
		if (writableDatabase == null) {
			writableDatabase = getWritableDatabase();
		}
		return writableDatabase;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
	 * .SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createFeedTable(db);
		createBookMarkTable(db);
		createReadTable(db);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.database.sqlite.SQLiteOpenHelper#onDowngrade(android.database
	 * .sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the feed table is discarded. onCreate's IF NOT EXISTS then rebuilds it and leaves
		// bookmark and read rows in place.
		db.execSQL("DROP TABLE IF EXISTS " + FeedColumns.TABLE_NAME);
		onCreate(db);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
	 * .SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Same as onDowngrade: feed rows are lost, bookmarks and read ids survive.
		db.execSQL("DROP TABLE IF EXISTS " + FeedColumns.TABLE_NAME);
		onCreate(db);
	}

}
