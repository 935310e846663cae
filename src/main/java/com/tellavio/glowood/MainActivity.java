/*
 * Starts the app: Parse is set up, then a background task queries the interior and exterior
 * category lists. On success the task stores both lists in wholeCategory and puts HomeFragment in
 * frame_container. If either query throws, the task returns null, the user gets a toast and home
 * is not shown. wholeCategory stays null until then, and HomeFragment reads it through
 * getWholeCategory.
 */
package com.tellavio.glowood;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tellavio.glowood.beans.WholeCategory;
import com.tellavio.glowood.parseConnections.InitParse;
import com.tellavio.glowood.parseConnections.ParseHelper;

/**
 * Launcher: sets up Parse, loads both category lists and shows the home screen.
 */
public class MainActivity extends Activity {

	private WholeCategory wholeCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before the task starts, since the task's queries go through Parse.
		InitParse.init(this);
		new LoadCategoriesTask().execute();
	}

	public WholeCategory getWholeCategory() {
		return wholeCategory;
	}

	// Parse queries block, so both lists load off the UI thread.
	private class LoadCategoriesTask extends AsyncTask<Void, Void, WholeCategory> {

		@Override
		protected WholeCategory doInBackground(Void... params) {
			try {
				ParseHelper helper = new ParseHelper();
				WholeCategory whole = new WholeCategory();
				whole.setIntCatAL(helper.getCategories(ParseHelper.INT_TYPE));
				whole.setExtCatAl(helper.getCategories(ParseHelper.EXT_TYPE));
				return whole;
			} catch (Exception e) {
				Log.e("MainActivity", "categories", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(WholeCategory whole) {
			if (whole == null) {
				Toast.makeText(MainActivity.this, "Please check your network connection",
						Toast.LENGTH_LONG).show();
				return;
			}
			wholeCategory = whole;
			// commitAllowingStateLoss lets the switch happen even when the task ends after the
			// activity has saved its state.
			getFragmentManager().beginTransaction()
					.replace(R.id.frame_container, new HomeFragment()).commitAllowingStateLoss();
		}
	}
}
