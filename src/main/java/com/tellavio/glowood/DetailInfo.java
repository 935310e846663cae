/*
 * Shows a horizontal gallery of images whose URLs, names, category and category bean arrive as
 * fragment arguments. The adapter binds each row with a NOT_INIT tag holding its position and
 * hands the URL to the inherited imageLoader. When a load completes, the listener stores the
 * bitmap by that position, flips the tag to INIT, and resizes the view to fit a third of the
 * screen width and 80% of its height. Tapping a loaded row replaces this fragment with ViewImage,
 * passing the same arguments plus the position; the back button pops the back stack.
 */
package com.tellavio.glowood;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tellavio.glowood.beans.CategoryBean;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DetailInfo extends AbsListViewBaseActivity {

	DisplayImageOptions options;
	String[] imageUrls;
	String[] names;
	/**
	 * One slot per URL, indexed by the position in each view's tag; a slot stays null until its
	 * image finishes loading.
	 */
	Bitmap[] loadedBitmaps;
	String category;
	CategoryBean catBeanSel;

	HorizontalListView horiList;
	/**
	 * Display size in pixels, set in onCreateView before the adapter is attached; the load
	 * listener reads it to scale images.
	 */
	int width, height;

	ItemAdapter adapt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.detailinfo, container, false);

		Bundle bundle = getArguments();
		// These keys match the ones FindPeopleFragment writes, so both arrays arrive parallel:
		// index i of names belongs to index i of imageUrls.
		imageUrls = bundle
				.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		names = bundle
				.getStringArray("com.nostra13.example.universalimageloader.NAMES");

		category = bundle.getString("CATEGORY");
		catBeanSel = bundle.getParcelable("category_bean");

		// Sized from imageUrls, the same array the adapter shows, so every tag position fits
		// inside this array.
		loadedBitmaps = new Bitmap[imageUrls.length];

		TextView tv = (TextView) rootView.findViewById(R.id.cat);
		// Underscores become spaces before display, so "threeD_Board" turns into "threeD Board"
		// and is then shown as "3d Board".
		String cat = category.replace("_", " ");
		if (cat.equals("threeD Board"))
			cat = "3d Board";
		tv.setText(cat);

		// Add options to display image
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.glowood)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.showImageOnFail(R.drawable.error1).cacheInMemory(true)
				.cacheOnDisk(true).build();

		// used for Image layout and params
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		width = size.x;
		height = size.y;
		horiList = (HorizontalListView) rootView
				.findViewById(R.id.hlvCustomList);
		// The adapter holds imageUrls directly, so its row positions are indexes into imageUrls,
		// names and loadedBitmaps.
		adapt = new ItemAdapter(getActivity(), R.layout.galleryimagesholder,
				imageUrls);
		horiList.setAdapter(adapt);
		horiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("NewTag", ((ImageTag) view.findViewById(R.id.galleryImage)
						.getTag()).getInit());
				if (view.findViewById(R.id.galleryImage) != null){
					// Only INIT rows open the viewer; a row still loading keeps NOT_INIT, so the
					// tap is ignored.
					if (((ImageTag) view.findViewById(R.id.galleryImage)
						.getTag()).getInit().equals(ImageTag.INIT)) {
					// Ready for click
					ViewImage viewImage = new ViewImage();
					Bundle bundle = new Bundle();
					bundle.putStringArray(
							"com.nostra13.example.universalimageloader.IMAGES",
							imageUrls);
					bundle.putStringArray(
							"com.nostra13.example.universalimageloader.NAMES",
							names);
					// The same position serves for image and name because the two arrays are
					// parallel.
					bundle.putInt(
							"com.nostra13.example.universalimageloader.IMAGE_POSITION",
							position);
					bundle.putInt(
							"com.nostra13.example.universalimageloader.NAME_POSITION",
							position);
					// Category and bean are forwarded unchanged so the next screen receives the
					// full argument set this one got.
					bundle.putString("CATEGORY", category);
					bundle.putParcelable("category_bean", catBeanSel);
					viewImage.setArguments(bundle);
					try{
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.remove(DetailInfo.this);
					ft.replace(R.id.frame_container, viewImage, "DetailInfo");
					// The back-stack entry lets a later pop bring this gallery back.
					ft.addToBackStack("DetailInfo");

					ft.commit();
					}catch(NullPointerException nep){
						
					}
				}
				}
			}
		});// Listener

		Button back = (Button) rootView.findViewById(R.id.back_button);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("DetailInfo", "Inside back click");
				// This pops synchronously, returning to the screen under the entry this fragment
				// was added with.
				getFragmentManager().popBackStackImmediate();
			}
		});
		return rootView;
	}

	class ItemAdapter extends ArrayAdapter<String> {

		/**
		 * A single listener instance serves every row, so its record of shown URIs covers the
		 * whole gallery.
		 */
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		Context context;
		int resource;
		String[] objects;

		public ItemAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
			this.context = context;
			this.resource = resource;
			this.objects = objects;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			Log.d("NewTag", "positionOutside:" + position);
			Log.d("NewTag", getItem(position));
			// A view is inflated only when none is recycled; the holder saves the findViewById
			// lookup on later binds.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.galleryimagesholder, parent, false);
				holder = new ViewHolder();
				holder.v = (ImageView) convertView
						.findViewById(R.id.galleryImage);
				// A row gets a new tag for its position each time it is bound, recycled or not.
				// It starts as NOT_INIT, so clicks wait for the load.
				holder.v.setTag(new ImageTag(ImageTag.NOT_INIT, position));// Tag
				Log.d("NewTag", "position:" + position);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				holder.v.setTag(new ImageTag(ImageTag.NOT_INIT, position));
			}

			initloader(getActivity());
			// The listener's onLoadingComplete receives this same ImageView, which is how it reads
			// the tag set just above.
			imageLoader.displayImage(getItem(position), holder.v, options,
					animateFirstListener);

			return convertView;
		}

		class ViewHolder {
			ImageView v;
		}

	}

	// Tag on a gallery image: load state and list position
	class ImageTag {
		/**
		 * INIT marks a row whose image has loaded; NOT_INIT marks one still waiting.
		 */
		public static final String INIT = "INIT";
		public static final String NOT_INIT = "NOT_INIT";
		String init;
		int pos;

		public ImageTag(String init, int pos) {
			this.init = init;
			this.pos = pos;
		}

		public String getInit() {
			return init;
		}

		public void setInit(String init) {
			this.init = init;
		}

		public int getPos() {
			return pos;
		}

		public void setPos(int pos) {
			this.pos = pos;
		}

	}

	private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * URIs already faded in once; a later bind of the same URI shows without the 500 ms fade.
		 */
		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		public void onLoadingComplete(final String imageUri, View view,
				final Bitmap loadedImage) {

			if (loadedImage != null && view != null) {
				// The position comes from the tag getView set, so a recycled view maps to its
				// current row.
				int pos = ((ImageTag) view.getTag()).getPos();
				loadedBitmaps[pos] = loadedImage;
				view.setTag(new ImageTag(ImageTag.INIT, pos));
				final ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
				final FrameLayout.LayoutParams layPar = (FrameLayout.LayoutParams) imageView
						.getLayoutParams();
				try {

					// Integer percentages. For a 1080x1920 screen and a 400x600 image: widthMul =
					// 360*100/400 = 90, heightMul = 1920*0.8*100/600 = 256.
					int widthMul = (width / 3 * 100) / loadedImage.getWidth();
					int heightMul = (int) ((height * .8 * 100) / loadedImage
							.getHeight());
					// The smaller percentage keeps the aspect ratio; in the example, 90 gives a
					// 360x540 view.
					int finalMul = Math.min(widthMul, heightMul);
					final int finalWidth = loadedImage.getWidth() * finalMul
							/ 100;
					final int finalHeight = loadedImage.getHeight() * finalMul
							/ 100;
					layPar.height = finalHeight;
					layPar.width = finalWidth;
					layPar.gravity = Gravity.CENTER;
					// Posting applies the new size on the UI thread's queue, after the current
					// pass.
					horiList.post(new Runnable() {

						@Override
						public void run() {
							// The size check stops a loop: notifyDataSetChanged rebinds the row,
							// the image loads again, and the second time the size already matches,
							// so nothing is reset.
							if (imageView.getWidth() != finalWidth
									|| imageView.getHeight() != finalHeight) {
								imageView.setLayoutParams(layPar);
								imageView.requestLayout();
								adapt.notifyDataSetChanged();
							}

						}
					});

					Log.d("DetailInfo", "ImageWidth:" + loadedImage.getWidth()
							+ " ImageHeight" + loadedImage.getHeight());
					Log.d("DetailInfo", "ViewWidth:" + imageView.getWidth()
							+ " ImageHeight" + imageView.getHeight());
					Log.d("DetailInfo",
							"ViewLayWidth:"
									+ imageView.getLayoutParams().width
									+ " ImageLayHeight"
									+ imageView.getLayoutParams().height);
				} catch (Exception e) {

				}

			}
		}
	}

}
