/*
 * Stores looked-up mobile numbers with their operator, state and coordinates, all as text, in one
 * SQLite table. The constructor opens the database and compiles a single insert statement that
 * insert() rebinds on each call. selectStateOperator reads back every row for a number and also
 * copies values into static fields of Constant.
 */
package com.king.mobilenumbertracker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
	private static final String DATABASE_NAME = "mobileNumberfinderdatabase";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "mobileNumberfinder";

	private Context context;
	private SQLiteStatement insertStmt;
	private static String COL_NUMBER = "mobilenumber";
	private static String COL_OPERATOR = "operatorname";
	private static String COL_STATE = "statename";
	private static  String LATITUDE = "lat";
	private static  String LONGITUDE = "lang";

	private static final String INSERT = "insert into "
			+ TABLE_NAME + " (" + COL_NUMBER
			+ ", " + COL_OPERATOR + ", " + COL_STATE + 
			" ," + LATITUDE+ " , "+ LONGITUDE +
			" ) values (?, ?, ? ,? ,?)";

	private SQLiteDatabase db;



	public DataHelper(Context context) {
		this.context = context;
		OpenHelper openHelper = new OpenHelper(this.context);
		this.db = openHelper.getWritableDatabase();
		// Compiled once and reused; each insert overwrites all five bindings before executing, so
		// nothing carries over between calls.
		this.insertStmt = this.db.compileStatement(INSERT);
	}

	public long insert(String mobileNumber, String operatorName , String stateName, String latitude, String longitude) {
		// bindString throws IllegalArgumentException for null, so every argument must be non-null.
		this.insertStmt.bindString(1, mobileNumber);
		this.insertStmt.bindString(2, operatorName);
		this.insertStmt.bindString(3, stateName);
		this.insertStmt.bindString(4, latitude);
		this.insertStmt.bindString(5, longitude);
		
		return this.insertStmt.executeInsert();
	}

	public void deleteAll() {
		
		this.db.delete(TABLE_NAME, null, null);
	}

	public List<String> selectAll() {
		List<String> list = new ArrayList<String>();
		Cursor cursor = this.db.query(TABLE_NAME, new String[] { COL_NUMBER, COL_OPERATOR, COL_STATE },

				null, null, null, null, COL_NUMBER + " desc");
		if (cursor.moveToFirst()) {
			do {
				// The three values are joined with no separator.
				list.add(cursor.getString(0) + cursor.getString(1) +cursor.getString(2));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	public List<String> selectStateOperator(String number) {

		List<String> list = new ArrayList<String>();

		String sql = "Select * from " + TABLE_NAME+ " Where "+COL_NUMBER+" = ?";

		Cursor cursor = this.db.rawQuery(sql, new String[] { number });
		if (cursor.moveToFirst()) {
			do {
				// Column 0 is id, so columns 1 to 3 are number, operator name and state name; the
				// list grows by three for each matching row.
				list.add(cursor.getString(1));
				list.add(cursor.getString(2));
				list.add(cursor.getString(3));
				// Constant fields are overwritten on each row, so after the loop they hold the
				// last matching row; StateName takes column 2, the operatorname column.
				Constant.StateName = cursor.getString(2);	
				// Coordinates are stored as text and parsed here; non-numeric text throws
				// NumberFormatException.
				Constant.LATITUDE  = Double.parseDouble(cursor.getString(4));	
				Constant.LONGITUDE = Double.parseDouble(cursor.getString(5));	
				// split takes a regular expression, so "Circle." matches Circle plus any one
				// character; a state value of "7Circle.x" splits into "7" and "x", and ICON_VALUE
				// becomes 7.
				Constant.ICON_VALUE = Integer.parseInt(cursor.getString(3).split("Circle.")[0]);
				
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, "
					+ COL_NUMBER + " TEXT, " + COL_OPERATOR + " TEXT, " + COL_STATE
					+ " TEXT ,"+ LATITUDE
					+ " TEXT , "+ LONGITUDE + " TEXT" + ")");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}
}
