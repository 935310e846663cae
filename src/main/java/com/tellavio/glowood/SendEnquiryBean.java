/*
 * Holds one inquiry as eight strings, with getters and setters and no checks, so any field may be
 * null. DataBaseHelper writes the eight fields to its eight columns and fills a new bean from each
 * row it reads.
 */
package com.tellavio.glowood;

/**
 * One inquiry about a design: the sender's contact details and the design asked about.
 */
public class SendEnquiryBean {

	private String name;
	private String contactNumber;
	private String company;
	private String email;
	private String category;
	private String designNo;
	/**
	 * Kept as text in whatever format the caller supplies; its SQLite column is TEXT as well.
	 */
	private String date;
	private String imageUrl;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getDesignNo() {
		return designNo;
	}
	public void setDesignNo(String designNo) {
		this.designNo = designNo;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
