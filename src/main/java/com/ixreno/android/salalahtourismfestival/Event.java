/*
 * Mutable holder for one event's date, English and Arabic names and descriptions, and image links.
 * Each field has its own getter and setter, none of them checks anything, and any field that is
 * never set stays null.
 */
package com.ixreno.android.salalahtourismfestival;

/**
 * One festival event as read from the SOAP answer. images holds comma-separated links.
 */
public class Event {

	/**
	 * images stays a single string, so any code that shows the pictures must split it on commas
	 * itself.
	 */
	String date, nameEnglish, nameArabic, descriptionEnglish, descriptionArabic, images;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNameEnglish() {
		return nameEnglish;
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public String getNameArabic() {
		return nameArabic;
	}

	public void setNameArabic(String nameArabic) {
		this.nameArabic = nameArabic;
	}

	public String getDescriptionEnglish() {
		return descriptionEnglish;
	}

	public void setDescriptionEnglish(String descriptionEnglish) {
		this.descriptionEnglish = descriptionEnglish;
	}

	public String getDescriptionArabic() {
		return descriptionArabic;
	}

	public void setDescriptionArabic(String descriptionArabic) {
		this.descriptionArabic = descriptionArabic;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
