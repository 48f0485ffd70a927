package com.days30.home;

import android.app.Application;

import app.db.ArmsCalendarDbHelper;
import app.db.ArmsCalendarLevelsDbHelper;

/**
 * The app's Application. It makes itself the instance that getInstance() returns before the
 * helpers load, since their static fields read it, then copies and opens both prebuilt databases.
 */
public class WorkoutApp extends Application {
	private static WorkoutApp instance;

	public static WorkoutApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before the helpers are built, because their static fields read getInstance(),
		// which is null until now.
		instance = this;

		ArmsCalendarDbHelper calendarDbHelper = new ArmsCalendarDbHelper(this);
		// Copy before open so the open finds the file. An existing file is kept, with its saved
		// progress.
		calendarDbHelper.createDatabaseIfNeeded();
		calendarDbHelper.openDatabase();

		ArmsCalendarLevelsDbHelper levelsDbHelper = new ArmsCalendarLevelsDbHelper(this);
		levelsDbHelper.createDatabaseIfNeeded();
		levelsDbHelper.openLevelsDatabase();
	}
}
