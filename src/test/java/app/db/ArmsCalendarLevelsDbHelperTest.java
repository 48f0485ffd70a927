/*
 * Checks that the levels helper keeps its three levels apart, each with its own days table and its
 * own exercise table. Methods with no suffix, suffix 2 and suffix 3 read and write levels one, two
 * and three. Status writes go to the shipped file and are always undone in a finally block.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.model.WorkoutDay;
import app.data.model.WorkoutExercise;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs on the shipped levels file, through the handle that WorkoutApp opened at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmsCalendarLevelsDbHelperTest {
	private final ArmsCalendarLevelsDbHelper helper = new ArmsCalendarLevelsDbHelper(RuntimeEnvironment.getApplication());

	@Test
	public void eachLevelReadsItsOwnDaysAndExercises() {
		assertEquals(30, helper.getDays().size());
		assertEquals(30, helper.getDays2().size());
		assertEquals(30, helper.getDays3().size());
		assertEquals("Day 30", helper.getDays3().get(29).getName());
		// Day 1's values step up with each level: circle counts 11, 22, 33 and plank times 21, 42,
		// 63.
		assertCircleCountAndPlankTime(helper.getExerciseDetails(1), 11, 21);
		assertCircleCountAndPlankTime(helper.getExerciseDetails2(1), 22, 42);
		assertCircleCountAndPlankTime(helper.getExerciseDetails3(1), 33, 63);
		assertTrue(helper.getExerciseDetails2(99).isEmpty());
	}

	@Test
	public void eachLevelsUpdateChangesOnlyItsOwnTable() {
		try {
			// Each level marks a different day (2, 3, 4), so the checks below can tell which table
			// a write reached.
			assertTrue(helper.updateDayStatus(1, 2));
			assertTrue(helper.updateDayStatus2(1, 3));
			assertTrue(helper.updateDayStatus3(1, 4));
			assertDone(helper.getDays(), true, false, false);
			assertDone(helper.getDays2(), false, true, false);
			assertDone(helper.getDays3(), false, false, true);
			// A missing day id returns false on level three as well.
			assertFalse(helper.updateDayStatus3(1, 99));
		} finally {
			// Resetting all three days keeps the shared file as shipped for the other tests.
			helper.updateDayStatus(0, 2);
			helper.updateDayStatus2(0, 3);
			helper.updateDayStatus3(0, 4);
		}
	}

	/**
	 * Row 0 is the counted circles exercise and row 4 the timed plank.
	 */
	private static void assertCircleCountAndPlankTime(List<WorkoutExercise> details, int count, int time) {
		assertEquals(5, details.size());
		assertEquals(count, details.get(0).getCount());
		assertEquals(time, details.get(4).getTime());
		assertTrue(details.get(4).isTypeFlag());
	}

	/** Whether days 2, 3 and 4 of one level are done. */
	private static void assertDone(List<WorkoutDay> days, boolean day2, boolean day3, boolean day4) {
		// Days 2 to 4 sit at list indexes 1 to 3.
		assertEquals(day2, days.get(1).isStatusFlag());
		assertEquals(day3, days.get(2).isStatusFlag());
		assertEquals(day4, days.get(3).isStatusFlag());
	}
}
