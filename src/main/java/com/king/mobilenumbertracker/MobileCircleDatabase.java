/*
 * Ships a prebuilt SQLite file, number.db, from the app's assets into the app's databases folder
 * and answers read queries against it. The constructor sets the shared DATABASE_PATH, copies the
 * asset through createdatabase and copydatabase when no file is found there, and then stores an
 * open writable handle in sqlDatabase. Every query method reads through that one handle, so the
 * constructor must finish before any of them runs. One group of queries covers the circles,
 * operators and circle_operator tables; the other reads TABLE_INDIAPINLIST for place names and pin
 * codes. Column positions come from SELECT *, so they follow the column order of the bundled
 * tables.
 */
package com.king.mobilenumbertracker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MobileCircleDatabase extends SQLiteOpenHelper
{	
	private final Context mContext;
    private static String DATABASE_PATH = "";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "number.db";
    
    /**
     * Handle used by every query method; set at the end of the constructor and replaced by open(),
     * which opens the same file path directly.
     */
    private SQLiteDatabase sqlDatabase;
    
    public MobileCircleDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        // DATABASE_PATH is static and shared by all instances. It must be set before checkdatabase
        // runs, because checkdatabase builds the file path from it. It is the folder the helper
        // opens its file in.
        DATABASE_PATH = mContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // Only file presence is tested, so a file left from an earlier copy, even an incomplete
        // one, is kept and nothing is copied.
        boolean dbExist = checkdatabase();
            if(!dbExist) {
                System.out.println("Database doesn't exist");
                try {
                    createdatabase();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        // onCreate and onUpgrade are empty, so opening through the helper leaves the copied tables
        // untouched whatever version handling it does.
        sqlDatabase = this.getWritableDatabase();
    }
    
    /**
     * Opens the copied database file for reading and writing.
     * */
    public void open() {
    	// Bypasses the helper and opens by full path, so it needs DATABASE_PATH set and the file
    	// copied by the constructor; the new handle replaces the one from getWritableDatabase.
    	sqlDatabase = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }
    
    /**
     * Rechecks presence itself, so a call when the file is already there only prints a message and
     * returns.
     */
    public void createdatabase() throws IOException {
        boolean dbExist = checkdatabase();
        if(dbExist) {
        	System.out.println("database exists");
            return;
        }
        else {
        	System.out.println("database does not exist");
        	// Opening the helper first makes the databases folder exist, so the FileOutputStream
        	// in copydatabase can create its file there. Closing it again leaves no journal of the
        	// empty file, so the helper then opens the copied one.
        	this.getReadableDatabase();
        	this.close();
        	try {
            	System.out.println("copy database");
                copydatabase();
                System.out.println("database copied");
            }
            catch (IOException e) {
                // The IOException becomes an Error, which the constructor's catch of IOException
                // does not take, so a failed copy ends construction with that Error.
                throw new Error("Error copying database");
            }
        }
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     * */
    private boolean checkdatabase() {
    	boolean checkdb = false;
    	String myPath = DATABASE_PATH + DATABASE_NAME;
        try {
            File dbfile = new File(myPath);
            // Existence of the path alone decides the result; the file is not opened or checked
            // for tables.
            checkdb = dbfile.exists();
        }
        catch(SQLiteException e) {
            System.out.println("checkdatabase -> Database doesn't exist : " + myPath);
            checkdb = false;
        }
        return checkdb;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copydatabase() throws IOException {
        //Open your local db as the input stream
        InputStream myinput = mContext.getAssets().open(DATABASE_NAME);
        // Path to the just created empty db
        String outfilename = DATABASE_PATH + DATABASE_NAME;
        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at the end of the asset, which ends the loop; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            while ((length = myinput.read(buffer))>0){
                myoutput.write(buffer, 0, length);
            }
            myoutput.flush();
        } finally {
            //Close the streams, also when a read or write fails
            myoutput.close();
            myinput.close();
        }
    }
    
    /**
     * Creates nothing; the tables queried by this class come from the copied asset file.
     */
    @Override
	public void onCreate(SQLiteDatabase db)
	{
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}
	
	/**
     * Executes each non-blank SQL statement of the list.
     * @param db Database on which to Exec SQL
     * @param list List of SQL Statement
     */
    private void execMultipleSQL(SQLiteDatabase db, String[] list) {
        // Entries that are empty after trimming are skipped, so a list such as {"CREATE ...", "
        // "} runs only the first statement.
        for (String s : list) {
            if (s.trim().length() > 0) {
                db.execSQL(s);
            }
        }
    }
	
	/**
	 * Joins circle_operator to circles and operators on their code columns for the given number,
	 * bound as a parameter, and returns location, operator and company in that order from the
	 * first matching row. The vector is empty when nothing matches or the query throws, and the
	 * error is logged under the database name as tag.
	 */
	public Vector <String>getLocation (String numberString) {
		Cursor cursor = null;
		Vector <String> circleResult = new Vector <String>();
        try {
			String sql = 		"SELECT " +
								"c.desc as location, " +
								"o.name as operator, " +
								"o.company  FROM " +
								"circles c, " +
								"operators o, " +
								"circle_operator co " +
								"WHERE " +
								"co.number = ? AND " +
								"co.operator=o.code AND " +
								"co.circle=c.code";
			String[] args = new String[1];
			args[0] = numberString;
			cursor = sqlDatabase.rawQuery(sql, args);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                	circleResult.add(cursor.getString(cursor.getColumnIndex("location")));
                	circleResult.add(cursor.getString(cursor.getColumnIndex("operator")));
                	circleResult.add(cursor.getString(cursor.getColumnIndex("company")));
                }
            }
        }
        catch (Exception e) {
        	Log.e(DATABASE_NAME, "An error occured while getting location for " + numberString + " : " + e.toString());
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return circleResult;
    }
	
	/**
	 * Collects the second column (index 1) of every circle_operator row; a NULL in that column
	 * makes getString return null and toString throw.
	 */
	public List<String> getAll4Digit() {
		List<String> all4Digit = new ArrayList<String>();
	 
		String selectQuery = "SELECT * FROM circle_operator";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);
	 
		if (cursor.moveToFirst()) {
			do {
				all4Digit.add(cursor.getString(1).toString());
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return all4Digit;
	}
	
	/**
	 * Returns the row count of circles as text, read from the single row count(*) yields; it stays
	 * the empty string if the query throws.
	 */
	public String getFromDb () {
        Cursor cursor = null;
        String count = "";
        try {
        	String sql = "SELECT count(*) FROM circles";
            cursor = sqlDatabase.rawQuery(sql, new String[] {});
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    count = cursor.getString(0);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }
	
	/**
	 * Collects index 1 of each circles row; getAllCirclesDesc takes index 2 from the same table.
	 */
	public List<String> getAllCircles() {
		List<String> circles = new ArrayList<String>();
	 
		String selectQuery = "SELECT * FROM circles";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);
	 
		if (cursor.moveToFirst()) {
			do {
				circles.add(cursor.getString(1).toString());
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circles;
	}
	
	public List<String> getAllCirclesDesc() {
		List<String> circleDescs = new ArrayList<String>();
	 
		String selectQuery = "SELECT * FROM circles";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);
	 
		if (cursor.moveToFirst()) {
			do {
				circleDescs.add(cursor.getString(2).toString());
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circleDescs;
	}
	
	/**
	 * Same pattern over operators: index 1 here, index 2 in getAllOperatorsDesc.
	 */
	public List<String> getAllOperators() {
		List<String> operators = new ArrayList<String>();
	 
		String selectQuery = "SELECT * FROM operators";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);
	 
		if (cursor.moveToFirst()) {
			do {
				operators.add(cursor.getString(1).toString());
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return operators;
	}
	
	public List<String> getAllOperatorsDesc() {
		List<String> operatorDescs = new ArrayList<String>();
	 
		String selectQuery = "SELECT * FROM operators";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);
	 
		if (cursor.moveToFirst()) {
			do {
				operatorDescs.add(cursor.getString(2).toString());
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return operatorDescs;
	}
	
	/**
	 * Runs the same join as getLocation with the same bound parameter and returns the same three
	 * values from the first row, or an empty vector when nothing matches or the query throws.
	 */
	public Vector<String> getPinLocation(String numberString) {
		String selectQuery = "SELECT c.desc as location, o.name as operator, o.company FROM circles c, operators o, circle_operator co WHERE co.number = ? AND co.operator=o.code AND co.circle=c.code";
		Cursor cursor = null;
		String[] params = new String[] { numberString };
		Vector<String> pinLocation = new Vector<String>();
		try {
			cursor = sqlDatabase.rawQuery(selectQuery, params);
			if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                	pinLocation.add(cursor.getString(cursor.getColumnIndex("location")));
                	pinLocation.add(cursor.getString(cursor.getColumnIndex("operator")));
                	pinLocation.add(cursor.getString(cursor.getColumnIndex("company")));
                }
            }
		}
		catch (Exception e) {
        	Log.e(DATABASE_NAME, "An error occured while getting location for " + numberString + " : " + e.toString());
            e.printStackTrace();
        }
		finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
		return pinLocation;
	}
	
	/**
	 * Count of TABLE_INDIAPINLIST rows as text, or the empty string if the query throws, for
	 * example when the copied file has no such table.
	 */
	public String getPInFromDB () {
        Cursor cursor = null;
        String count = "";
        try {
        	String sql = "SELECT count(*) FROM TABLE_INDIAPINLIST";
            cursor = sqlDatabase.rawQuery(sql, new String[] {});
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    count = cursor.getString(0);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

	/**
	 * Matches rows whose PINCODEPLACE_NO or PINCODEPLACE_NAME equals str; COLLATE NOCASE binds to
	 * the second comparison only, so the name test ignores case and the number test does not.
	 */
	public List<String> getAllPinCodeNumber(String str) {
		List<String> all = new ArrayList<String>();

		String selectQuery = "SELECT * FROM  TABLE_INDIAPINLIST WHERE PINCODEPLACE_NO" +" = ?"+
				 " OR " + " PINCODEPLACE_NAME" +" = ?" + " COLLATE NOCASE";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, new String[] { str, str });

		if (cursor.moveToFirst()) {
			// Before the loop the first row's index 3 and 4 are joined into one labelled entry;
			// the loop then adds index 3 and 4 of every row, the first included. Rows (A,1) and
			// (B,2) give [A,Pincode->>1, A, 1, B, 2].
			all.add(cursor.getString(3).toString() + ",Pincode->>" + cursor.getString(4).toString());
			do {

				all.add(cursor.getString(3).toString());
				all.add(cursor.getString(4).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return all;
	}
	
	/**
	 * Index 3 of each row whose PINCODEPLACE_NAME equals str, ignoring case.
	 */
	public List<String> code(String str) {
		List<String> all = new ArrayList<String>();

		String selectQuery = "SELECT * FROM  TABLE_INDIAPINLIST WHERE" + " PINCODEPLACE_NAME" +" = ?" + " COLLATE NOCASE";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, new String[] { str });

		if (cursor.moveToFirst()) {
			do {

				all.add(cursor.getString(3).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return all;
	}
	
	/**
	 * Same match as getAllPinCodeNumber without the leading combined entry: index 3 and 4
	 * alternate, two entries per row.
	 */
	public List<String> place(String str) {
		List<String> all = new ArrayList<String>();

		String selectQuery = "SELECT * FROM  TABLE_INDIAPINLIST WHERE PINCODEPLACE_NO" +" = ?"+
				 " OR " + " PINCODEPLACE_NAME" +" = ?"+ " COLLATE NOCASE";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, new String[] { str, str });

		if (cursor.moveToFirst()) {
			do {

				all.add(cursor.getString(3).toString());
				all.add(cursor.getString(4).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return all;
	}
	
	/**
	 * Index 3 of each row whose PINCODEPLACE_NO equals str under NOCASE collation.
	 */
	public List<String> pinCode(String str) {
		List<String> all = new ArrayList<String>();

		String selectQuery = "SELECT * FROM  TABLE_INDIAPINLIST WHERE PINCODEPLACE_NO" +" = ?" + " COLLATE NOCASE";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, new String[] { str });

		if (cursor.moveToFirst()) {
			do {

				all.add(cursor.getString(3).toString());
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return all;
	}
	
	/**
	 * Index 2 of every TABLE_INDIAPINLIST row; getAllPlaceNameDesc builds the same list.
	 */
	public List<String> getAllPinCodeNumberDesc() {
		List<String> districts = new ArrayList<String>();

		String selectQuery = "SELECT * FROM TABLE_INDIAPINLIST";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				districts.add(cursor.getString(2).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return districts;
	}

	/**
	 * Index 3 and 4 of every row in pairs, so entries 2k and 2k+1 come from row k.
	 */
	public List<String> getAllPlaceName() {
		List<String> placesAndPinCodes = new ArrayList<String>();

		String selectQuery = "SELECT * FROM TABLE_INDIAPINLIST";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				placesAndPinCodes.add(cursor.getString(3).toString());
				placesAndPinCodes.add(cursor.getString(4).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return placesAndPinCodes;
	}
	
	/**
	 * Index 4 only, one entry per row.
	 */
	public List<String> getAllPINCODEName() {
		List<String> pinCodes = new ArrayList<String>();

		String selectQuery = "SELECT * FROM TABLE_INDIAPINLIST";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				pinCodes.add(cursor.getString(4).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return pinCodes;
	}

	public List<String> getAllPlaceNameDesc() {
		List<String> districts = new ArrayList<String>();

		String selectQuery = "SELECT * FROM TABLE_INDIAPINLIST";
		Cursor cursor = sqlDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				districts.add(cursor.getString(2).toString());

			} while (cursor.moveToNext());
		}
		cursor.close();
		return districts;
	}
}
