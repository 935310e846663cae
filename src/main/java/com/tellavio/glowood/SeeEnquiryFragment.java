/*
 * Lists the inquiries returned by getAllAInquiry from the local database, each row showing its
 * design number, date and image. onCreateView reads the list through DataBaseHelper, closes the
 * connection and hands the beans to SeeEnquiryAdapter. The adapter builds a row per position and
 * loads that row's image URL through the inherited imageLoader. The top bar is offset by the
 * action bar height when the theme defines one.
 */
package com.tellavio.glowood;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SeeEnquiryFragment extends BaseActivity {

	ListView enquiryListView;
	int heightOfActionBar;
	LinearLayout topBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.see_enquiry_fragment,
				container, false);
		enquiryListView = (ListView) rootView
				.findViewById(R.id.enquiry_listview);
		Log.d("SeeEnquiryFragment", "heightofActionBar:" + heightOfActionBar);
		topBar = (LinearLayout) rootView.findViewById(R.id.top_bar_linear_layout);
		
		TypedValue tv = new TypedValue();
		if (getActivity().getTheme().resolveAttribute(
				android.R.attr.actionBarSize, tv, true)) {
			heightOfActionBar = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}
		
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar
				.getLayoutParams();
		params.topMargin = heightOfActionBar;  
		  
		// The read runs synchronously here, and the connection is closed before the adapter is
		// built because the beans are already held in the returned list.
		DataBaseHelper dbconn = new DataBaseHelper(getActivity());
		dbconn.open();
		List<SendEnquiryBean> beanList = dbconn.getAllAInquiry();
		dbconn.close();

		SeeEnquiryAdapter adapter = new SeeEnquiryAdapter(getActivity(),
				R.layout.see_inquiry_list_layout, beanList);
		enquiryListView.setAdapter(adapter);

		return rootView;
	}

	/**
	 * Keeps the same list given to ArrayAdapter, so getView indexes exactly the rows ArrayAdapter
	 * counts.
	 */
	class SeeEnquiryAdapter extends ArrayAdapter<SendEnquiryBean> {
		DisplayImageOptions options;
		ArrayList<SendEnquiryBean> list;
		Context context;

		private int resource;

		public SeeEnquiryAdapter(Context context, int resource,
				List<SendEnquiryBean> objects) {
			super(context, resource, objects);
			this.context = context;
			this.resource = resource;
			// The cast requires getAllAInquiry to return an ArrayList; any other List type throws
			// ClassCastException here.
			this.list = (ArrayList<SendEnquiryBean>) objects;
		 	// Called here, before any getView uses imageLoader.
		 	initloader(getActivity());
			
			// A null or empty URL shows the glowood drawable and a failed load shows error1;
			// RGB_565 stores two bytes per pixel instead of four, and loaded images fade in over
			// 300 ms.
			options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.glowood)
				.showImageOnFail(R.drawable.error1).resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300))
				.build();
		}

		
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is not reused, so each row has
			// its own views for the listener below to touch.
			final View rowView = inflater.inflate(resource, null);
			 
			TextView designNo = (TextView) rowView
					.findViewById(R.id.design_no_see_inquiry_textview);
			Log.d("SeeEnquiryFragment", "designNo:" + (designNo==null));
			designNo.setText(list.get(position).getDesignNo());
					
			TextView date = (TextView) rowView
					.findViewById(R.id.see_inquiry_date_textview);
			date.setText(list.get(position).getDate());
			Log.d("SeeEnquiryFragment",
					"image urlReceived:" + list.get(position).getImageUrl());
			String imageUrl = list.get(position).getImageUrl();
			final ImageView designImage = (ImageView) rowView
					.findViewById(R.id.see_inquiries_imageview);
			imageLoader.displayImage(imageUrl, designImage , options,new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					switch (failReason.getType()) {
					case IO_ERROR:
						break;
					case DECODING_ERROR:
						break;
					case NETWORK_DENIED:
						break;
					case OUT_OF_MEMORY:
						break;
					case UNKNOWN:
						break;
					}
					
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					// Posting to the list defers the relayout to its next UI-thread pass, so the
					// row resizes to fit the loaded bitmap.
					enquiryListView.post(new Runnable() {
					     public void run() {
					      designImage.requestLayout();
					      rowView.requestLayout();
					     }
					   });
				}
			});

			return rowView;
		}
	}
}
