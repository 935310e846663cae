package com.tellavio.glowood;

import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.tellavio.glowood.beans.CategoryBean;
import com.tellavio.glowood.beans.WholeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the interior categories passed in as "whole_category". A tap queries that category's Parse
 * table and opens DetailInfo with the results.
 */
public class FindPeopleFragment extends BaseActivity {
	ProgressDialog dialog;
	ListView grid;
	public String[] imageUrls;

	public String[] names;
	// list of categories to click
	ListView item;
	ArrayList<String> ar = new ArrayList<String>();
	List<ParseObject> ob;
	ParseFile image;
	String urlArray;
	String nameArray;
	String itemValue;
	ArrayList<String> ar_name = new ArrayList<String>();
	// to store the height of the actionbar
	int heightOfActionBar;
	View rootView;

	CategoryBean catBeanSel;
	WholeCategory wholeCat;

	String button_str;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_find_people,
				container, false);
		// "whole_category" must be present, and the log below reads element 0, so the list must
		// not be empty.
		wholeCat = getArguments().getParcelable("whole_category");

		Log.d("NewTag",
				"wholeCat findPeopleFrag is null?" + (wholeCat == null));
		Log.d("NewTag",
				"wholeCat.getIntCatAl findPeopleFrag is null?"
						+ (wholeCat.getIntCatAL().get(0)));
		item = (ListView) rootView.findViewById(R.id.list_interior);

		ArrayAdapter<CategoryBean> adapter = new ArrayAdapter<CategoryBean>(
				getActivity(), R.layout.interior_listview,
				R.id.interior_list_text, wholeCat.getIntCatAL());

		item.setAdapter(adapter);

		// ListViewClick Events
		item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				catBeanSel = (CategoryBean) parent.getItemAtPosition(position);
				Log.d("NewTag", "BeanSel:" + catBeanSel.getCategoryTable());

				// The selected bean's table name is the Parse class queried, and it is also passed
				// on as CATEGORY.
				itemValue = catBeanSel.getCategoryTable();
				// calling the parsecall here
				new RemoteDataTask().execute();

			}

		});

		// Top Title Bar Stuff

		LinearLayout title_bar = (LinearLayout) rootView
				.findViewById(R.id.title_bar_linearlayout);
		Button back = (Button) rootView.findViewById(R.id.back_button_findpeople);

		// getting the height of the actionbar
		TypedValue tv = new TypedValue();
		// Pushes the title bar below the action bar. If the attribute is not resolved, the margin
		// stays 0.
		if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize,
				tv, true))
			heightOfActionBar = TypedValue.complexToDimensionPixelSize(
					tv.data, getResources().getDisplayMetrics());
		// Add layparams to set margin of layout
		RelativeLayout.LayoutParams layPar = (RelativeLayout.LayoutParams) title_bar
				.getLayoutParams();
		layPar.topMargin = heightOfActionBar;
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeFragment hf = new HomeFragment();
				// Replaces this screen with a new HomeFragment without adding a back stack entry.
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.frame_container, hf);

				ft.commit();
			}
		});
		return rootView;
	}

	// for Network connectivity
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The dialog is dismissed here so it does not outlive the fragment's window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	// Async and Parse Calls should not be in UI thread so this class is defined
	private class RemoteDataTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Create a progressdialog
			dialog = new ProgressDialog(getActivity());
			// Not cancelable, so the list cannot be tapped again while a query runs.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			// Set progressdialog message
			dialog.setMessage("Loading...");

			// Show progressdialog
			dialog.show();

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Three states. true means results are ready, false means offline or an error (network
			// toast), and null means the table has no rows ("No Images" toast).
			Boolean b = null;

			// just in case
			if (!isNetworkAvailable()) {
				return false;
			}

			try {

				ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
						itemValue);
				// Rows follow the "position" column, which sets the gallery order.
				query.orderByAscending("position");
				ob = query.find();

				Log.d("FindPeopleFragment", "obSize:" + ob.size());
				if (ob.size() == 0)
					return null;
				// Locate images in the wallpapers column
				// ob mean list of Parse Objects
				imageUrls = new String[ob.size()];
				names = new String[ob.size()];
				for (int i = 0; i < ob.size(); i++) {
					ParseObject po = ob.get(i);
					// Every row needs a "wallpapers" file and a "Name". If either is missing, the
					// generic catch returns false and the network toast is shown.
					imageUrls[i] = ((ParseFile) po.get("wallpapers")).getUrl();
					names[i] = po.get("Name").toString();
				}

				b = true;

			} catch (com.parse.ParseException e) {
				Log.e("ParseException", "parse: " + e);
				b = false;
			} catch (final Exception e) {
				e.printStackTrace();
				b = false;
			}

			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// A screen that has gone while the query ran (the activity turned or closed) shows
			// nothing.
			if (!isAdded())
				return;
			// If ParseQuery returned no rows
			if (result == null) {
				Toast.makeText(getActivity(), "No Images", Toast.LENGTH_SHORT)
						.show();
				// If True
			} else if (result) {

				DetailInfo detInfo = new DetailInfo();

				Bundle bundle = new Bundle();
				bundle.putStringArray(
						"com.nostra13.example.universalimageloader.IMAGES",
						imageUrls);
				bundle.putStringArray(
						"com.nostra13.example.universalimageloader.NAMES",
						names);
				bundle.putString("CATEGORY", itemValue);
				bundle.putParcelable("category_bean", catBeanSel);
				detInfo.setArguments(bundle);

				// Cleared once they are bundled. The bundle keeps the arrays for DetailInfo.
				imageUrls = null;
				names = null;
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.frame_container, detInfo, "Interior");

				// Back from DetailInfo returns to this category list.
				ft.addToBackStack("FindPeopleFragment");

				// The user may have left the app while the query ran, after its state was saved.
				ft.commitAllowingStateLoss();

			} else {
				// Please Check X NetWork Connection
				Toast toast = Toast.makeText(getActivity(),
						"Please check your network connection",
						Toast.LENGTH_LONG);
				toast.show();
			}

			// Reached in all three branches while the screen is there; onStop closes the dialog
			// otherwise.
			dialog.dismiss();
		}
	}
}
