/*
 * Bundles an interior and an exterior list of CategoryBean and makes the pair Parcelable.
 * writeToParcel writes the interior list, then the exterior one, and the private Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.tellavio.glowood.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

public class WholeCategory implements Parcelable{

	/**
	 * Android's Parcelable contract needs this static CREATOR; it rebuilds objects through the
	 * private Parcel constructor.
	 */
	public static final Parcelable.Creator<WholeCategory> CREATOR = new Parcelable.Creator<WholeCategory>() {
        @Override
        public WholeCategory createFromParcel(Parcel in) {
            return new WholeCategory(in);
        }

        @Override
        public WholeCategory[] newArray(int size) {
            return new WholeCategory[size];
        }
    };
	private ArrayList<CategoryBean> intCatAL;
	private ArrayList<CategoryBean> extCatAl;
	public ArrayList<CategoryBean> getIntCatAL() {
		return intCatAL;
	}
	public void setIntCatAL(ArrayList<CategoryBean> intCatAL) {
		this.intCatAL = intCatAL;
	}
	public ArrayList<CategoryBean> getExtCatAl() {
		return extCatAl;
	}
	public void setExtCatAl(ArrayList<CategoryBean> extCatAl) {
		this.extCatAl = extCatAl;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(intCatAL);
		dest.writeTypedList(extCatAl);
		
	}
	
	/**
	 * Fresh lists are made first because readTypedList fills the list it is given.
	 */
	private WholeCategory(Parcel in)
	{
		Log.d("New tag", "in null?"+(intCatAL==null));
		intCatAL = new ArrayList<CategoryBean>();
		extCatAl = new ArrayList<CategoryBean>();
		in.readTypedList(intCatAL, CategoryBean.CREATOR);
		in.readTypedList(extCatAl, CategoryBean.CREATOR);
	}
	/**
	 * Both lists stay null until their setters are called.
	 */
	public WholeCategory()
	{
		
	}
}
