/*
 * Pairs a title string with a list of names; both start as null until set.
 */
package in.rallatec.nusi.models;

import java.util.ArrayList;

public class MapPojo {private ArrayList<String> arrayListOfName;
	private String Title;

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object.
	 */
	public ArrayList<String> getArrayListOfName() {
		return arrayListOfName;
	}

	public void setArrayListOfName(ArrayList<String> arrayListOfName) {
		this.arrayListOfName = arrayListOfName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
