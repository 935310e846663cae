/*
 * Stores inquiries in one SQLite table and reads them back. The caller calls open() once to fetch
 * the writable database into db; insertInquiry then adds a row and getAllAInquiry returns every
 * row. Both use db, so they need open() first. COLUMNS fixes one order, and the insert values, the
 * query projection and the cursor indexes 0 to 7 all follow it.
 */
package com.tellavio.glowood;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Local SQLite store of the inquiries sent from SendInquiryFragment.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "glowood.db";
	private static final String TABLE = "inquiry";
	private static final String[] COLUMNS = { "name", "contact_number",
			"company", "email", "category", "design_no", "date", "image_url" };

	private SQLiteDatabase db;

	public DataBaseHelper(Context context) {
		// At version 1, onCreate runs only when the database file does not exist yet.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, contact_number TEXT,"
				+ " company TEXT, email TEXT, category TEXT, design_no TEXT, date TEXT, image_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	public void insertInquiry(SendEnquiryBean bean) {
		String[] values = { bean.getName(), bean.getContactNumber(),
				bean.getCompany(), bean.getEmail(), bean.getCategory(),
				bean.getDesignNo(), bean.getDate(), bean.getImageUrl() };
		ContentValues row = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++)
			row.put(COLUMNS[i], values[i]);
		// A null bean field is put as null and stored as SQL NULL.
		db.insert(TABLE, null, row);
	}

	// Every stored inquiry, oldest first.
	public ArrayList<SendEnquiryBean> getAllAInquiry() {
		ArrayList<SendEnquiryBean> list = new ArrayList<SendEnquiryBean>();
		// Sorting by _id, which AUTOINCREMENT raises on every insert, returns the rows in
		// insertion order.
		Cursor c = db.query(TABLE, COLUMNS, null, null, null, null, "_id");
		while (c.moveToNext()) {
			SendEnquiryBean bean = new SendEnquiryBean();
			bean.setName(c.getString(0));
			bean.setContactNumber(c.getString(1));
			bean.setCompany(c.getString(2));
			bean.setEmail(c.getString(3));
			bean.setCategory(c.getString(4));
			bean.setDesignNo(c.getString(5));
			bean.setDate(c.getString(6));
			bean.setImageUrl(c.getString(7));
			list.add(bean);
		}
		c.close();
		return list;
	}
}
