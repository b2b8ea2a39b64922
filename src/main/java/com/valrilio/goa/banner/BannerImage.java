/*
 * Holds one banner entry read by Gson from a JSON array. ID is an Integer, so it stays null when
 * the key is absent rather than becoming zero.
 */
package com.valrilio.goa.banner;

public class BannerImage {

	private Integer ID;
	private String ImagePath;
	private String URL;
	private String ImageTitle;

	public Integer getID() {
		return ID;
	}

	public void setID(Integer iD) {
		ID = iD;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getImageTitle() {
		return ImageTitle;
	}

	public void setImageTitle(String imageTitle) {
		ImageTitle = imageTitle;
	}

}
