package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

/***
 * This class provides API's(delete, query, insert, update etc.) to the Databases
 * and Schema management.
 *
 */
public final class DBContentProvider {

	private static final String TAG = "TOI_DATABASE";
	
	/**
	 * All members are static, so the private constructor keeps the class from being instantiated.
	 */
	private DBContentProvider() {
		// do nothing
	}

	/**
	 * Deletes given records from given table
	 * 
	 * @param context
	 *            context
	 * @param tableType
	 *            table name
	 * @param whereClause
	 *            where clause
	 * @param whereArgs
	 *            where args
	 * @return number of rows affected
	 */
	public static int delete(Context context, DBContent.TABLE_TYPE tableType,
			String whereClause, final String[] whereArgs) {
		// The table name is always tableType.toString(), so each TABLE_TYPE constant's string form
		// must match an existing table name.
		SQLiteDatabase myLiteDatabase = BaseDBHelper.getInstance(context).getWritableDB();
		// A null whereClause deletes every row in the table. The returned count is the number of
		// rows removed.
		int i = myLiteDatabase.delete(tableType.toString(), whereClause,
				whereArgs);
		return i;
	}

	/**
	 * Insert a record in a table, resolving conflicts with the given
	 * conflict algorithm.
	 * 
	 * @param context
	 *            context
	 * @param tableType
	 *            table name
	 * @param nullColumnHash
	 *            nullable column name
	 * @param values
	 *            content values
	 * @param conflictAlgorithm
	 *            conflict algorithm
	 * @return row id
	 */
	public static long insertWithOnConflict(Context context, final DBContent.TABLE_TYPE tableType,
			final String nullColumnHash, final ContentValues values,
			final int conflictAlgorithm) {
		SQLiteDatabase myLiteDatabase = BaseDBHelper.getInstance(context).getWritableDB();
		// The row id is returned as given by SQLiteDatabase, which is -1 when no row was inserted.
		long id = myLiteDatabase.insertWithOnConflict(tableType.toString(),
				nullColumnHash, values, conflictAlgorithm);
		return id;
	}

	/**
	 * Insert a record into table.
	 * 
	 * @param context
	 *            context
	 * @param tableType
	 *            table name
	 * @param nullColumnHash
	 *            nullable column name
	 * @param values
	 *            content values
	 * @return row id
	 */
	public static long insert(Context context, DBContent.TABLE_TYPE tableType, String nullColumnHash,
			ContentValues values) {
		SQLiteDatabase myLiteDatabase = BaseDBHelper.getInstance(context).getWritableDB();
		// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so callers
		// must check the id.
		long id = myLiteDatabase.insert(tableType.toString(), nullColumnHash, values);
		return id;
	}

	/**
	 * Query a particular table and return cursor with results.
	 * 
	 * @param context
	 *            context
	 * @param tableType
	 *            table name
	 * @param columns
	 *            columns
	 * @param selection
	 *            selection
	 * @param selectionArgs
	 *            selectionArgs
	 * @param orderBy
	 *            orderBy
	 * @return cursor
	 */
	public static Cursor query(Context context, DBContent.TABLE_TYPE tableType, String[] columns,
			String selection, String[] selectionArgs, String orderBy) {
		// Reads use the readable handle. The returned Cursor is open, and the caller owns it and
		// must close it.
		SQLiteDatabase myLiteDatabase = BaseDBHelper.getInstance(context).getReadableDB();
		// groupBy and having are always passed as null, so no grouping is possible through this
		// method.
		Cursor cursor = myLiteDatabase.query(tableType.toString(), columns,
				selection, selectionArgs, null, null, orderBy);
		return cursor;
	}

	/**
	 * Update the table with given content values.
	 * 
	 * @param context
	 *            context
	 * @param tableType
	 *            table name
	 * @param values
	 *            content values
	 * @param whereClause
	 *            where clause
	 * @param whereArgs
	 *            where args
	 * @return int
	 */
	public static int update(Context context, DBContent.TABLE_TYPE tableType,
			ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase sqliteDatabase = BaseDBHelper.getInstance(context).getWritableDB();
		// A null whereClause updates every row. The returned value is the number of rows changed.
		int i = sqliteDatabase.update(tableType.toString(), values,
				whereClause, whereArgs);
		return i;
	}

	/**
	 * Runs a raw SQL query. This would be advanced querying.
	 * 
	 * @param context
	 *            context
	 * @param query
	 *            query string
	 * @param selectionArgs
	 *            selection arguments
	 * @return Cursor
	 */
	public static Cursor rawQuery(Context context, String query,
			String[] selectionArgs) {
		SQLiteDatabase sqliteDatabase = BaseDBHelper.getInstance(context).getReadableDB();
		// The query text is passed through unchanged. Values belong in selectionArgs, bound to '?'
		// placeholders. The caller must close the returned Cursor.
		Cursor cursor = sqliteDatabase.rawQuery(query, selectionArgs);
		return cursor;
	}

	/*
	 * Executes a single SQL statement on the writable database.
	 * 
	 *@param query SQL statement
	 */
	public static void execSQL(Context context, String query) {
		SQLiteDatabase sqliteDatabase = BaseDBHelper.getInstance(context).getWritableDB();
		// SQLiteDatabase.execSQL runs one statement and returns no result, so it is not meant for
		// SELECT.
		sqliteDatabase.execSQL(query);
	}

	/**
	 * Drops the given table and recreates the schema.
	 * 
	 * @param context
	 *            context
	 * @param tableType
	 *            table name
	 */
	public static void clearData(Context context, DBContent.TABLE_TYPE tableType) {
		BaseDBHelper baseDBHelper = BaseDBHelper.getInstance(context);
		SQLiteDatabase myLiteDatabase =  baseDBHelper.getWritableDB();
		// The table name is concatenated straight into the SQL, so it must be a plain identifier.
		String query = "DROP TABLE IF EXISTS " + tableType.toString();
		myLiteDatabase.execSQL(query);
		// onCreate runs for the whole helper after only one table was dropped. Its statements must
		// therefore cope with the other tables still existing.
		baseDBHelper.onCreate(myLiteDatabase);
	}
}
