/*
 * Holds one About Us entry read by Gson, which matches JSON keys to these field names as written.
 * Id, Description and Title must keep their exact spelling.
 */
package com.valrilio.goa.aboutus.setter;

public class SetterAboutUs {

	private int Id;
	private String Description;
	private String Title; 

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
