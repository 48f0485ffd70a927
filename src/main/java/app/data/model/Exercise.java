/*
 * Plain mutable holder for one exercise: its id, display name and image name, set one field at a
 * time and read back through getters.
 */
package app.data.model;

/**
 * One row of tbl_exercises.
 */
public class Exercise {
	private int id;
	private String name;
	private String imageName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
