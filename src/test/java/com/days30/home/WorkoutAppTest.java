/*
 * Checks the application's startup effects: the singleton is set and both prebuilt database
 * handles point into the app's databases folder and can be read. It also checks that repeating the
 * copy and open keeps a file that already exists, and that close shuts the shared handle.
 */
package com.days30.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import app.db.ArmsCalendarDbHelper;
import app.db.ArmsCalendarLevelsDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutAppTest {

	@Test
	public void startCopiesAndOpensBothDatabases() {
		WorkoutApp app = (WorkoutApp) RuntimeEnvironment.getApplication();
		// onCreate stored this instance before building any helper.
		assertSame(app, WorkoutApp.getInstance());
		// The helpers' static path is the databases folder of the first app this test JVM made.
		assertTrue(ArmsCalendarDbHelper.database.getPath().endsWith("/databases/db_arms_calender"));
		assertTrue(ArmsCalendarLevelsDbHelper.database.getPath().endsWith("/databases/db_arms_calender_levels"));
		// Reading through fresh helpers shows both opened files hold the shipped 30 days.
		assertEquals(30, new ArmsCalendarDbHelper(app).getDays().size());
		assertEquals(30, new ArmsCalendarLevelsDbHelper(app).getDays3().size());
	}

	@Test
	public void anExistingFileIsKeptAndCloseClosesTheHandle() {
		WorkoutApp app = (WorkoutApp) RuntimeEnvironment.getApplication();
		ArmsCalendarDbHelper helper = new ArmsCalendarDbHelper(app);
		// Day 2 is marked done first, so a recopy from the asset would show up as the mark being
		// lost.
		assertTrue(helper.updateDayStatus(1, 2));
		try {
			helper.createDatabaseIfNeeded();
			helper.openDatabase();
			assertTrue(helper.getDays().get(1).isStatusFlag());
		} finally {
			// The reset runs while the handle is still open, before close below.
			helper.updateDayStatus(0, 2);
		}
		// The static handle is captured first so it can still be checked after close.
		SQLiteDatabase handle = ArmsCalendarDbHelper.database;
		helper.close();
		assertFalse(handle.isOpen());
	}
}
