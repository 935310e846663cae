/*
 * Carries one category between screens as a Parcelable. writeToParcel writes six fields, and the
 * private Parcel constructor reads them back in exactly the same order, so adding or moving a
 * field means changing both together. CREATOR is what Android uses to rebuild the bean from a
 * parcel. Strings may be null: Parcel writes and reads a null string as null, so an absent
 * features URL stays absent after the round trip.
 */
package com.tellavio.glowood.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a category index: its name, the Parse class of its images and its optional
 * features, tech-spec and info content.
 */
public class CategoryBean implements Parcelable {

	public static final Parcelable.Creator<CategoryBean> CREATOR = new Parcelable.Creator<CategoryBean>() {
		@Override
		public CategoryBean createFromParcel(Parcel in) {
			return new CategoryBean(in);
		}

		@Override
		public CategoryBean[] newArray(int size) {
			return new CategoryBean[size];
		}
	};
	private String categoryName;
	private String categoryTable;
	private String featuresURL;
	private String info;
	/**
	 * The class offers a setter but no getter; the value still goes into every parcel.
	 */
	private int serialNo;
	private String techSpechURL;

	public CategoryBean() {
	}

	private CategoryBean(Parcel in) {
		categoryName = in.readString();
		categoryTable = in.readString();
		featuresURL = in.readString();
		info = in.readString();
		serialNo = in.readInt();
		techSpechURL = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryName);
		dest.writeString(categoryTable);
		dest.writeString(featuresURL);
		dest.writeString(info);
		dest.writeInt(serialNo);
		dest.writeString(techSpechURL);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	// The row text of the category lists.
	@Override
	public String toString() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getCategoryTable() {
		return categoryTable;
	}
	public void setCategoryTable(String categoryTable) {
		this.categoryTable = categoryTable;
	}
	public String getFeaturesURL() {
		return featuresURL;
	}
	public void setFeaturesURL(String featuresURL) {
		this.featuresURL = featuresURL;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}
	public String getTechSpechURL() {
		return techSpechURL;
	}
	public void setTechSpechURL(String techSpechURL) {
		this.techSpechURL = techSpechURL;
	}
}
