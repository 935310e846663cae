/*
 * Lists the category beans from the whole_category argument and, on a tap, queries that category's
 * Parse table in the background and opens DetailInfo with the results. The tap handler stores the
 * chosen bean and its table name in fields. RemoteDataTask reads that name off the UI thread and
 * fills imageUrls and names. Its onPostExecute then passes both arrays to DetailInfo in a Bundle.
 * The back button swaps in HomeFragment, and the title bar is pushed below the action bar when the
 * theme defines one.
 */
package com.tellavio.glowood;

import android.app.Fragment;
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

public class PhotosFragment extends Fragment {

	static String values[] = { "Coloured Siding", "Natural Siding",
			"Primered Siding", "Lap Siding", "Wall Plank", "Groove Siding",
			"Square Groove Siding", "Flexy Boards", "Floor Decks", "Fence" };
	ListView item;
	int heightOfActionBar;
	ParseFile image;
	String itemValue;
	ProgressDialog dialog;
	List<ParseObject> ob;
	String urlArray;
	String nameArray;
	public String imageUrls[];
	public String names[];
	WholeCategory wholeBean;
	CategoryBean catBeanSel;

	ArrayList<String> ar = new ArrayList<String>();
	ArrayList<String> ar_name = new ArrayList<String>();

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_photos,
				container, false);
		LinearLayout title_bar = (LinearLayout) rootView
				.findViewById(R.id.title_bar_linearlayout);
		Button back = (Button) rootView
				.findViewById(R.id.back_button_photosfragment);

		TypedValue tv = new TypedValue();
		// When the theme doesn't resolve actionBarSize, heightOfActionBar keeps its default of 0
		// and the title bar gets no top margin.
		if (getActivity().getTheme().resolveAttribute(
				android.R.attr.actionBarSize, tv, true)) {
			heightOfActionBar = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}

		// The params object is changed in place; the view has not been laid out yet, so its first
		// layout picks up the new margin without a setLayoutParams call.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title_bar.getLayoutParams();
		params.topMargin = heightOfActionBar;

		item = (ListView) rootView.findViewById(R.id.list_exterior);

		// The fragment must be created with arguments holding a WholeCategory under this key, or
		// wholeBean is null and the adapter line throws.
		wholeBean = getArguments().getParcelable(
				"whole_category");
		ArrayAdapter<CategoryBean> adapter = new ArrayAdapter<CategoryBean>(
				getActivity(), R.layout.interior_listview,
				R.id.interior_list_text, wholeBean.getExtCatAl());

		item.setAdapter(adapter);

		// List view Item Click Listener

		item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// Both fields are set on the UI thread before execute, so the background query and
				// onPostExecute see this tap's table name and bean.
				catBeanSel = (CategoryBean) parent.getItemAtPosition(position);
				itemValue = catBeanSel.getCategoryTable();

				Log.e("WHAT THE F***", "WTF !!" + itemValue);
				new RemoteDataTask().execute();

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces the current fragment without addToBackStack, so this transaction is not
				// recorded for popBackStack.
				HomeFragment hf = new HomeFragment();
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.frame_container, hf);
				ft.commit();
			}
		});

		return rootView;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	// Result: true = images loaded, null = no images, false = network/query failure
	private class RemoteDataTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		}

		@Override
		protected Boolean doInBackground(Void... params) {

			if (!isNetworkAvailable()) {
				return false;
			} else {

				try {

					// itemValue is used as the Parse class name, so each category bean points at
					// its own table; rows come back sorted by their position field, lowest first.
					ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
							itemValue);
					query.orderByAscending("position");
					ob = query.find();

					if (ob.size() != 0) {
						// Arrays are sized to the result, so with three rows both get indices 0 to
						// 2 in position order and imageUrls[i] and names[i] describe the same row.
						imageUrls = new String[ob.size()];
						names = new String[ob.size()];

						for (int i = 0; i < ob.size(); i++) {
							ParseObject imgObject = ob.get(i);

							// A row without a wallpapers file or a Name value makes get return
							// null and this line or the next throw; the generic catch below turns
							// that into false.
							imageUrls[i] = ((ParseFile) imgObject
									.get("wallpapers")).getUrl();
							names[i] = imgObject.get("Name").toString();

						}
						return true;
					} else {
						return null;
					}
				} catch (ParseException e) {
					Log.e("ParseException", "parse: " + e);
				} catch (Exception e) {
					e.printStackTrace();

				}
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean b) {
			// A screen that has gone while the query ran (the activity turned or closed) shows
			// nothing.
			if (!isAdded())
				return;

			// The null case must be tested before b == true, since comparing a null Boolean with
			// true unboxes it and throws NullPointerException.
			if (b == null) {
				Toast.makeText(getActivity(), "No Images", Toast.LENGTH_SHORT)
						.show();

			} else if (b == true) {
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
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();

				ft.replace(R.id.frame_container, detInfo, "Exterior");
				ft.addToBackStack("PhotosFragment");
				// The user may have left the app while the query ran, after its state was saved.
				ft.commitAllowingStateLoss();
				// The bundle holds its own references to the arrays, so clearing the fields drops
				// only this fragment's references; the next task allocates new arrays.
				imageUrls = null;
				names = null;

			} else

				Toast.makeText(getActivity(),
						"Check Your Network Connection", Toast.LENGTH_LONG)
						.show();

			// Runs for all three outcomes while the screen is there.
			dialog.dismiss();

		}
	}

}
