/*
 * Copies a prebuilt SQLite file of arm-workout days, exercises and tips out of the app assets into
 * the app's databases folder, then reads and updates it through one static handle. Callers run
 * createDatabaseIfNeeded first, then openDatabase, then the query and update methods, and finally
 * close. The file is copied only when it is missing, so status changes written by updateDayStatus
 * stay in place across later launches. Every query method builds plain model objects from a
 * cursor, and on SQLException it logs the error and returns the list built so far instead of
 * throwing.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.data.model.Exercise;
import app.data.model.WorkoutDay;
import app.data.model.WorkoutExercise;

import com.days30.home.WorkoutApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ArmsCalendarDbHelper extends SQLiteOpenHelper {
	static String packageName = WorkoutApp.getInstance().getPackageName();
	
	/**
	 * One name serves as the asset to copy, the file on disk and the helper's own database, so all
	 * three must match.
	 */
	private static String DATABASE_NAME = "db_arms_calender";

	private static String DATABASE_PATH = WorkoutApp.getInstance().getApplicationInfo().dataDir + "/databases/";

	private final Context context;

	/**
	 * Static, so every instance shares one handle. It is null until openDatabase runs, and a query
	 * made before that throws NullPointerException, which the SQLException catches below do not
	 * handle.
	 */
	public static SQLiteDatabase database;

	public ArmsCalendarDbHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the helper creates no tables, and the
		// schema comes only from the copied asset.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}
	


	/**
	 * Checks only whether the file exists, so an existing file is kept as it is and a newer asset
	 * is not copied over it.
	 */
	public void createDatabaseIfNeeded() {
		if (checkDatabase()) {
			// Nothing to do, DB exists
		} else {
			// create DB
			this.getReadableDatabase().close();
			try {
				copyDatabase(); // copy the database to the databases folder
			} catch (IOException ex) {
				// The IOException becomes an unchecked Error, so a failed copy stops the caller
				// instead of leaving a half-written database unnoticed.
				throw new Error("Error copying database");
			}
		}

	}
	
	
	
	
	private boolean checkDatabase() {
		File databaseFile = new File(DATABASE_PATH + DATABASE_NAME);
		// Existence alone counts, so even an empty file makes createDatabaseIfNeeded skip the
		// copy.
		return databaseFile.exists();
	}

	private void copyDatabase() throws IOException {
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = DATABASE_PATH + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. A 2500-byte asset is written as 1024, 1024 and then
		// 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.close();
		myOutput.flush();
		myInput.close();
	}
	
	
	public void openDatabase() {
		// Opens read-write, so updateDayStatus can write to it, and replaces the shared static
		// handle that all query methods use.
		database = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME,
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	


	/**
	 * Returns one WorkoutDay per row of tbl_days, in whatever order SQLite returns them, because
	 * no ordering is given. An empty table gives an empty list.
	 */
	public List<WorkoutDay> getDays() {
		String tableName = "tbl_days";
		String[] columns = { 
				"day_id", 
				"day_flag", 
				"day_name", 
				"day_status_flag", 
				"day_comment" 
		};
		List<WorkoutDay> days =  new ArrayList<WorkoutDay>();
		
		
		try {
			Cursor cursor = database.query(tableName, columns, null, null, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				WorkoutDay dayObj = new WorkoutDay();
				dayObj.setId(cursor.getInt(0));
				// Integer columns become booleans by "> 0": 1 gives true and 0 gives false.
				dayObj.setFlag(cursor.getInt(1) > 0);
				dayObj.setName(cursor.getString(2));
				dayObj.setStatusFlag(cursor.getInt(3) > 0);
				dayObj.setComment(cursor.getString(4));
								
				days.add(dayObj);				
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLException ex) {
			Log.e("DB Error", ex.toString());
			ex.printStackTrace();
		}

		return days;
	}
	
	

	public List<Exercise> getExercises() {
		String tableName = "tbl_exercises";
		String[] columns = { 
				"exercise_id", 
				"exercise_name", 
				"exercise_image_name" 
		};
		List<Exercise> exercises =  new ArrayList<Exercise>();
		
		
		try {
			Cursor cursor = database.query(tableName, columns, null, null, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				Exercise exerciseObj = new Exercise();
				exerciseObj.setId(cursor.getInt(0));
				exerciseObj.setName(cursor.getString(1));
				exerciseObj.setImageName(cursor.getString(2));
								
				exercises.add(exerciseObj);				
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLException ex) {
			Log.e("DB Error", ex.toString());
			ex.printStackTrace();
		}

		return exercises;
	}
	
	/**
	 * Writes the status as a raw int, which getDays later reads back as true only when it is above
	 * 0. The id is passed as a bound argument. It returns false when no row has that day_id.
	 */
	public boolean updateDayStatus(int status, int id) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("day_status_flag", status);
		String[] where = { String.valueOf(id) };
		return database.update("tbl_days", contentValues,
				"day_id=?", where) > 0;
	}
	
	
	public ArrayList<String> getTips() {
		String tableName = "tbl_tips";
		String[] columns = { 
				"tip_id", 
				"tip_content" 
		};
		
		ArrayList<String> tips = new ArrayList<String>();
		
		
		try {
			Cursor cursor = database.query(tableName, columns, null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				// Only tip_content at index 1 is kept; tip_id is selected but not read.
				tips.add(cursor.getString(1));		
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLException ex) {
			Log.e("DB ERROR", ex.toString());
			ex.printStackTrace();
		}

		return tips;
	}
	
	public List<WorkoutExercise> getExerciseDetails(int dayId){
		String tableName = "tbl_exercisedetail";
		String[] columns = { 
				"exercise_day_id", 
				"exercise_id", 
				"exercise_count", 
				"exercise_time", 
				"exercise_name",
				"exercise_typeflag"
		};
		// The int is joined straight into the clause, so dayId 4 gives "exercise_day_id = 4". No
		// match gives an empty list.
		String selection = "exercise_day_id = " + dayId;
		List<WorkoutExercise> exerciseDetails =  new ArrayList<WorkoutExercise>();
		
		
		try {
			Cursor cursor = database.query(tableName, columns, selection, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				WorkoutExercise exerciseObj = new WorkoutExercise();
				exerciseObj.setDayId(cursor.getInt(0));
				exerciseObj.setExerciseId(cursor.getInt(1));
				exerciseObj.setCount(cursor.getInt(2));
				exerciseObj.setTime(cursor.getInt(3));
				exerciseObj.setName(cursor.getString(4));
				exerciseObj.setTypeFlag(cursor.getInt(5) > 0);
								
				exerciseDetails.add(exerciseObj);				
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLException ex) {
			Log.e("DB ERROR", ex.toString());
			ex.printStackTrace();
		}

		return exerciseDetails;			
	}

	
	@Override
	public void close() {
		// Closes the shared static handle rather than the helper's own one, so later queries need
		// openDatabase again.
		database.close();
	}
	
	
	/**
	 * Returns "a" when no row matches. The cursor is closed either way.
	 */
	public String getExerciseImageName(int exerciseId){
		String tableName = "tbl_exercises";
		String[] columns = { 
				"exercise_image_name" 
		};
		String selection = "exercise_id = " + exerciseId;
		String imageName = "a";
		
		try {

			Cursor cursor = database.query(tableName, columns, selection, null, null, null, null, null);
			// When several rows match, only the first is used.
			if (cursor.moveToFirst()) {
				imageName = cursor.getString(0);
			}
			cursor.close();
			
		} catch (Exception ex) {
			// fall back to the default image name
		}
		
		return imageName;
	}
}
