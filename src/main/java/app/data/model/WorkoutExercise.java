/*
 * Mutable holder for one exercise within a day, joining the day and exercise ids with the
 * exercise's name and the amount to perform.
 */
package app.data.model;

/**
 * One row of a tbl_exercisedetail table: an exercise of a day, with its count and time.
 */
public class WorkoutExercise {
	private int dayId;
	private int exerciseId;
	/**
	 * The shipped rows use either this or time: Arm Circles on day 6 has count 16 and time 0.
	 */
	private int count;
	private int time;
	private String name;
	/**
	 * True on the timed rows, such as Plank with time 26; false on counted rows.
	 */
	private boolean typeFlag;

	public int getDayId() {
		return dayId;
	}

	public void setDayId(int dayId) {
		this.dayId = dayId;
	}

	public int getExerciseId() {
		return exerciseId;
	}

	public void setExerciseId(int exerciseId) {
		this.exerciseId = exerciseId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isTypeFlag() {
		return typeFlag;
	}

	public void setTypeFlag(boolean typeFlag) {
		this.typeFlag = typeFlag;
	}
}
