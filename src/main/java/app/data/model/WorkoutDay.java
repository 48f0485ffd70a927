/*
 * Mutable holder for one calendar day, filled field by field by the day-reading helpers and read
 * back by the tests.
 */
package app.data.model;

/**
 * One row of a tbl_days table: a day of the 30-day calendar.
 */
public class WorkoutDay {
	private int id;
	/**
	 * In the shipped data this is false for day 1 and true for day 7, whose comment is "Rest day".
	 */
	private boolean flag;
	private String name;
	/**
	 * Flipped by updateDayStatus: 1 marks the day done, 0 marks it not done.
	 */
	private boolean statusFlag;
	private String comment;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isStatusFlag() {
		return statusFlag;
	}

	public void setStatusFlag(boolean statusFlag) {
		this.statusFlag = statusFlag;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
