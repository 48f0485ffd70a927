/*
 * Checks the calendar helper's reads and its one write against the shipped asset rows. Each test
 * reads through helper methods backed by the database that the application opened. Writes persist
 * in that file between tests. For that reason, each test that changes a day's status puts it back
 * in a finally block.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.model.Exercise;
import app.data.model.WorkoutDay;
import app.data.model.WorkoutExercise;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs on the shipped asset data, through the handle that WorkoutApp opened at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmsCalendarDbHelperTest {
	/**
	 * A new helper per test instance is enough, since the tests rely on the database the
	 * application opened at startup.
	 */
	private final ArmsCalendarDbHelper helper = new ArmsCalendarDbHelper(RuntimeEnvironment.getApplication());

	@Test
	public void getDaysReadsTheThirtyDaysInOrder() {
		// Days come back ordered by id, so list index i holds day i + 1.
		List<WorkoutDay> days = helper.getDays();
		assertEquals(30, days.size());
		WorkoutDay first = days.get(0);
		assertEquals(1, first.getId());
		assertEquals("Day 1", first.getName());
		assertFalse(first.isFlag());
		assertFalse(first.isStatusFlag());
		assertEquals("Workout", first.getComment());
		WorkoutDay rest = days.get(6);
		assertEquals(7, rest.getId());
		assertTrue(rest.isFlag());
		assertEquals("Rest day", rest.getComment());
		assertEquals("Day 30", days.get(29).getName());
	}

	@Test
	public void updateDayStatusMarksADayDoneAndNotDone() {
		// The status change is written to the database file and would leak into later tests, so
		// the finally block always resets day 5.
		try {
			assertTrue(helper.updateDayStatus(1, 5));
			assertTrue(helper.getDays().get(4).isStatusFlag());
			// The neighbour check shows that only the row with id 5 was changed.
			assertFalse(helper.getDays().get(5).isStatusFlag());
			assertTrue(helper.updateDayStatus(0, 5));
			assertFalse(helper.getDays().get(4).isStatusFlag());
			// A day id with no row gives false instead of throwing.
			assertFalse(helper.updateDayStatus(1, 99));
		} finally {
			helper.updateDayStatus(0, 5);
		}
	}

	@Test
	public void getExercisesAndTheirImageNames() {
		List<Exercise> exercises = helper.getExercises();
		assertEquals(5, exercises.size());
		assertEquals(1, exercises.get(0).getId());
		assertEquals("Arm Circles", exercises.get(0).getName());
		assertEquals("arm_circles", exercises.get(0).getImageName());
		assertEquals("plank", helper.getExerciseImageName(5));
		// An unknown exercise id yields "a" rather than null or an exception.
		assertEquals("a", helper.getExerciseImageName(99));
	}

	@Test
	public void getExerciseDetailsReadsOnlyThatDaysExercises() {
		// Only day 6's rows are returned, five of them, ordered from exercise 1 to exercise 5.
		List<WorkoutExercise> details = helper.getExerciseDetails(6);
		assertEquals(5, details.size());
		WorkoutExercise circles = details.get(0);
		assertEquals(6, circles.getDayId());
		assertEquals(1, circles.getExerciseId());
		assertEquals(16, circles.getCount());
		assertEquals(0, circles.getTime());
		assertEquals("Arm Circles", circles.getName());
		assertFalse(circles.isTypeFlag());
		WorkoutExercise plank = details.get(4);
		assertEquals(5, plank.getExerciseId());
		assertEquals(26, plank.getTime());
		assertTrue(plank.isTypeFlag());
		// A day with no rows gives an empty list, not null.
		assertTrue(helper.getExerciseDetails(99).isEmpty());
	}

	@Test
	public void getTipsReadsEveryTipsContent() {
		// Tips are compared as one list, so both their content and their order must match.
		assertEquals(Arrays.asList(
				"Warm up your arms for a few minutes before each workout.",
				"Drink water before, during and after your workout.",
				"Take the rest days: muscles grow while they recover."), helper.getTips());
	}
}
