/*
 * Fetches category rows from the Parse backend and maps each row to a CategoryBean. The type
 * constant picks the exterior or the interior index class, and rows come back sorted by Sr_no in
 * ascending order. The result list keeps the server's order.
 */
package com.tellavio.glowood.parseConnections;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.tellavio.glowood.beans.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ParseHelper {

	public static final int EXT_TYPE = 1;
	public static final int INT_TYPE = 2;

	/**
	 * Runs a blocking query and throws ParseException on failure. Returns null for any type other
	 * than EXT_TYPE or INT_TYPE.
	 */
	public ArrayList<CategoryBean> getCategories(int type)
			throws ParseException {
		List<ParseObject> rows = null;
		ParseQuery<ParseObject> query = null;
		if (type == EXT_TYPE) {
			query = new ParseQuery<ParseObject>("ExteriorCategoryIndex");
		} else if (type == INT_TYPE) {
			query = new ParseQuery<ParseObject>("InteriorCategoryIndex");
		}
		else
		{
			return null;
		}
		query.orderByAscending("Sr_no");
			// find() blocks until the server answers, so callers must not run this on the UI
			// thread.
			rows = query.find();
		ArrayList<CategoryBean> catList = new ArrayList<CategoryBean>();
		for (ParseObject obj : rows) {
			CategoryBean catBean = new CategoryBean();
			Log.d("NewTag", obj.getString("CatergoryName"));
			catBean.setCategoryName(obj.getString("CatergoryName"));
			catBean.setCategoryTable(obj.getString("TableName"));
			// Features and TechSpec are optional files; a URL is set only when the file is
			// present.
			if (obj.getParseFile("Features") != null)
				catBean.setFeaturesURL(obj.getParseFile("Features").getUrl());
			catBean.setInfo(obj.getString("Info"));
			// Parse returns 0 for a missing Sr_no.
			catBean.setSerialNo(obj.getInt("Sr_no"));
			if (obj.getParseFile("TechSpec") != null)
				catBean.setTechSpechURL(obj.getParseFile("TechSpec").getUrl());
			catList.add(catBean);
		}
		return catList;
	}
}
