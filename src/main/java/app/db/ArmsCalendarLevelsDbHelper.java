/*
 * Copies a prebuilt SQLite file of leveled arm-workout plans from the app assets into the app's
 * databases folder, then reads and updates it through a static handle of its own. The file holds
 * three parallel sets of tables: tbl_days with tbl_exercisedetail, tbl_days2 with
 * tbl_exercisedetail2, and tbl_days3 with tbl_exercisedetail3. Each set has a days reader, an
 * exercise-detail reader filtered by day id, and a status updater, and the methods carry a
 * matching suffix (none, 2 or 3). Callers run createDatabaseIfNeeded, then openLevelsDatabase,
 * then any query or update, and close last. Failed queries log the error and return what was read
 * so far.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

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

public class ArmsCalendarLevelsDbHelper extends SQLiteOpenHelper {
	static String packageName = WorkoutApp.getInstance().getPackageName();
	
	/**
	 * Serves as the asset name, the file name on disk and the helper's database name, so all three
	 * must agree.
	 */
	private static String DATABASE_NAME = "db_arms_calender_levels";

	private static String DATABASE_PATH = WorkoutApp.getInstance().getApplicationInfo().dataDir + "/databases/";

	private final Context context;

	/**
	 * This static field is separate from the one in ArmsCalendarDbHelper, so both database files
	 * can be open at the same time. It is null until openLevelsDatabase runs, and any query before
	 * then throws NullPointerException, which is not caught.
	 */
	public static SQLiteDatabase database;

	public ArmsCalendarLevelsDbHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: every table comes from the copied asset,
		// and none is created here.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}
	


	/**
	 * Copies only when the file is absent. After the first launch the on-disk file, with its
	 * updated status flags, is kept, and a changed asset is not copied over it.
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
				// The checked IOException becomes an Error, so a failed copy reaches the caller as
				// an unchecked failure.
				throw new Error("Error copying database");
			}
		}

	}
	
	
	
	
	private boolean checkDatabase() {
		File databaseFile = new File(DATABASE_PATH + DATABASE_NAME);
		// Only existence is tested, so a zero-length file still counts as present.
		return databaseFile.exists();
	}

	private void copyDatabase() throws IOException {
		// The asset must sit at the asset root under exactly DATABASE_NAME.
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = DATABASE_PATH + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// The loop stops when read returns -1. A 1500-byte asset is written as 1024 and then 476
		// bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.close();
		myOutput.flush();
		myInput.close();
	}
	
	
	public void openLevelsDatabase() {
		// Must run before any query or update in this class, and it opens the file read-write so
		// the updateDayStatus methods can write.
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
	 * Set 1 details. The int dayId is joined into the clause, so dayId 7 gives "exercise_day_id =
	 * 7". An unknown day gives an empty list.
	 */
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
				// The type flag is true only for values above 0.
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
	
	/**
	 * Set 1 days, one WorkoutDay per row with no ordering clause. An empty table gives an empty
	 * list.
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
				// Both flags map 0 to false and any positive value to true.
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
	
	/**
	 * Set 1 status update on tbl_days only. It returns true when at least one row with that day_id
	 * changed, and false for an unknown id.
	 */
	public boolean updateDayStatus(int status, int id) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("day_status_flag", status);
		String[] where = { String.valueOf(id) };
		return database.update("tbl_days", contentValues,
				"day_id=?", where) > 0;
	}
	
	/**
	 * Set 2 days, read from tbl_days2 with the same columns and mapping as getDays. Its day ids
	 * are the ones getExerciseDetails2 filters on and updateDayStatus2 matches.
	 */
	public List<WorkoutDay> getDays2() {
		String tableName = "tbl_days2";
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
	
	/**
	 * Set 2 details, read from tbl_exercisedetail2 and filtered by exercise_day_id the same way as
	 * getExerciseDetails.
	 */
	public List<WorkoutExercise> getExerciseDetails2(int dayId){
		String tableName = "tbl_exercisedetail2";
		String[] columns = { 
				"exercise_day_id", 
				"exercise_id", 
				"exercise_count", 
				"exercise_time", 
				"exercise_name",
				"exercise_typeflag"
		};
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
	
	
	/**
	 * Changes day_status_flag in tbl_days2 only. Rows with the same day_id in tbl_days or
	 * tbl_days3 keep their status.
	 */
	public boolean updateDayStatus2(int status, int id) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("day_status_flag", status);
		String[] where = { String.valueOf(id) };
		return database.update("tbl_days2", contentValues,
				"day_id=?", where) > 0;
	}
	
	/**
	 * Set 3 days, read from tbl_days3 with the same mapping. These pair with getExerciseDetails3
	 * and updateDayStatus3.
	 */
	public List<WorkoutDay> getDays3() {
		String tableName = "tbl_days3";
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
	
	/**
	 * Set 3 details, read from tbl_exercisedetail3. An unknown dayId gives an empty list.
	 */
	public List<WorkoutExercise> getExerciseDetails3(int dayId){
		String tableName = "tbl_exercisedetail3";
		String[] columns = { 
				"exercise_day_id", 
				"exercise_id", 
				"exercise_count", 
				"exercise_time", 
				"exercise_name",
				"exercise_typeflag"
		};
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
	
	
	/**
	 * Updates tbl_days3 only, and returns false when no row has that day_id.
	 */
	public boolean updateDayStatus3(int status, int id) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("day_status_flag", status);
		String[] where = { String.valueOf(id) };
		return database.update("tbl_days3", contentValues,
				"day_id=?", where) > 0;
	}
	
	
	@Override
	public void close() {
		// Closes this class's static handle rather than the helper's own, so later queries need
		// openLevelsDatabase again.
		database.close();
	}
}
