/*
 * Wraps the SQLite file pincode.db, which holds three tables: place rows with state, district,
 * place name and pin code, plus circle and operator rows that each have a name and a description.
 * open() builds the helper and stores a writable handle in the static mDb, which every insert,
 * query and delete uses, so open() must come before them. close() then ends that handle for all
 * DBA instances at once. Inserts go through ContentValues, and reads run raw SQL and copy one
 * column of each row into a list of strings.
 */
package com.king.mobilenumbertracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBA {

	public static final String OCOLUMN_ID = "_id";
	public static final String OCOLUMN_OP = "OP_NAME";
	public static final String OCOLUMN_DESC = "OP_DESC";
	public static final String DISTINCT = "DISTINCT";
	public static final String INDIASERIAL_ID = "SERIAL_ID";
	public static final String INDIACOLUMNPIN_NAME = "PINCODEPLACE_NAME";
	public static final String INDIACOLUMNPIN_NO = "PINCODEPLACE_NO";
	public static final String CCOLUMN_ID = "_id";
	public static final String CCOLUMN_CIRCLE = "CIRCLE_NAME";
	public static final String CCOLUMN_DESC = "CIRCLE_DESC";
	public static final String INDIA_STATENAME = "STATE_NAME";
	public static final String INDIA_DISTRICNAME = "DISTRIC_NAME";
	
	private static final String DATABASE_NAME = "pincode.db";
	public static final String TABLE_INDIAPINLIST = "TABLE_INDIAPINLIST";
	public static final String TABLE_CLIST = "TABLE_CLIST";
	public static final String TABLE_OLIST = "TABLE_OLIST";

	private static final String DBTABLE_INDIAPINLIST = " create table TABLE_INDIAPINLIST ("
			+ INDIASERIAL_ID
			+ " integer primary key autoincrement, "
			+ INDIA_STATENAME
			+ " text , "
			+ INDIA_DISTRICNAME
			+ " text , "
			+ INDIACOLUMNPIN_NAME
			+ " text , "
			+ INDIACOLUMNPIN_NO
			+ " text);";

	private static final String DBTABLE_OPERATOR = " create table TABLE_OLIST ("
			+ OCOLUMN_ID
			+ " integer primary key autoincrement, "
			+ OCOLUMN_OP
			+ " text , "
			+ OCOLUMN_DESC + " text);";

	static final String DBTABLE_CIRCLE = " create table TABLE_CLIST ("
			+ CCOLUMN_ID
			+ " integer primary key autoincrement, "
			+ CCOLUMN_CIRCLE
			+ " text , "
			+ CCOLUMN_DESC + " text);";

	private static final int DATABASE_VERSION = 1;

	private final Context mCtx;

	/**
	 * Static, so every DBA instance shares the handle set by the latest open(), and a close() from
	 * any one of them affects the rest.
	 */
	private static SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	public DBA(Context ctx) {
		this.mCtx = ctx;
	}

	public DBA open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		System.out.println("Database opened");
		return this;
	}

	public void close() {
		mDbHelper.close();
		mDb.close();
		System.out.println("Database closed");
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// Version 1; raising it makes SQLiteOpenHelper call onUpgrade, which drops all three
			// tables and their rows before recreating them.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created; the three tables start empty and
			// are filled through the insert methods.
			db.execSQL(DBTABLE_INDIAPINLIST);
			db.execSQL(DBTABLE_CIRCLE);
			db.execSQL(DBTABLE_OPERATOR);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_INDIAPINLIST);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLIST);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_OLIST);
			onCreate(db);
		}
	}

	public long insertStateDistricPlacePinDetail(String statename,
			String districname, String placeName, String pinNumber) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(INDIA_STATENAME, statename);
		initialValues.put(INDIA_DISTRICNAME, districname);
		initialValues.put(INDIACOLUMNPIN_NAME, placeName);
		initialValues.put(INDIACOLUMNPIN_NO, pinNumber);
		// Returns the new row id, or -1 when SQLite rejects the insert.
		return mDb.insert(TABLE_INDIAPINLIST, null, initialValues);
	}

	public List<String> getPinCodeNumber() {
		List<String> list = new ArrayList<String>();
		// DISTINCT applies to the whole selected row, and both selected columns are
		// PINCODEPLACE_NO, so each pin code appears once; column 0 is read.
		Cursor c = mDb.rawQuery(
				"SELECT DISTINCT(PINCODEPLACE_NO),PINCODEPLACE_NO FROM "
						+ TABLE_INDIAPINLIST, null);

		if (c.moveToFirst()) {
			do {
				list.add(c.getString(0).toString());

			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	public List<String> getPinCodePlaceName() {

		List<String> list = new ArrayList<String>();

		// DISTINCT covers the pair of pin code and place name, so a pin code shared by two places
		// yields two rows, and column 1, the place name, is kept.
		Cursor c = mDb.rawQuery(
				"SELECT DISTINCT(PINCODEPLACE_NO),PINCODEPLACE_NAME FROM "
						+ TABLE_INDIAPINLIST, null);

		if (c.moveToFirst()) {
			do {
				list.add(c.getString(1).toString());
			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	public List<String> getAll4DigitNumber() {
		List<String> list = new ArrayList<String>();
		// Same query as getPinCodePlaceName but reads column 0, so it returns pin codes, repeated
		// once for each distinct place name under them.
		Cursor c = mDb
				.rawQuery(
						"SELECT DISTINCT(PINCODEPLACE_NO),PINCODEPLACE_NAME FROM "
								+ TABLE_INDIAPINLIST, null);
		if (c.moveToFirst()) {
			do {
				list.add(c.getString(0).toString());
			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	public long insertCircle(String circleName, String circleDesc) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(CCOLUMN_CIRCLE, circleName);
		initialValues.put(CCOLUMN_DESC, circleDesc);

		return mDb.insert(TABLE_CLIST, null, initialValues);
	}

	public long insertOperator(String operatorName, String operatorDesc) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(OCOLUMN_OP, operatorName);
		initialValues.put(OCOLUMN_DESC, operatorDesc);

		return mDb.insert(TABLE_OLIST, null, initialValues);
	}

	public List<String> getSavedCirclesDesc() {

		List<String> list = new ArrayList<String>();

		// With SELECT * the columns are _id, CIRCLE_NAME and CIRCLE_DESC, so index 2 is the
		// description.
		Cursor c = mDb.rawQuery("SELECT * FROM " + TABLE_CLIST, null);

		if (c.moveToFirst()) {
			do {
				list.add(c.getString(2).toString());

			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	public List<String> getSavedOperatorsName() {
		List<String> list = new ArrayList<String>();
		// Index 2 of SELECT * here is OP_DESC, so the list holds operator descriptions.
		Cursor c = mDb.rawQuery("SELECT * FROM " + TABLE_OLIST, null);
		if (c.moveToFirst()) {
			do {
				list.add(c.getString(2).toString());
			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	public void delete_Saved_Circles() {
		// A null where clause deletes every row, but the autoincrement counter is not reset, so
		// later ids keep rising.
		mDb.delete(TABLE_CLIST, null, null);

	}

	public void delete_Saved_Operators() {
		mDb.delete(TABLE_OLIST, null, null);

	}

}
