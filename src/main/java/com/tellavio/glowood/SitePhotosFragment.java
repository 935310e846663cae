/*
 * Shows a fixed array of drawable images in a swipeable pager, with a back button that pops the
 * fragment back stack and a save button that writes the image now on screen to external storage as
 * a PNG. onCreateView wires the pager and both buttons. The save handler uses the pager's current
 * index to pick a drawable from the same array the adapter was built from, and hands it to
 * saveImageDrawableToSDCard, whose boolean result picks the toast text.
 */
package com.tellavio.glowood;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SitePhotosFragment extends Fragment {
	private final String tag="SitePhotosFragment";
	private ViewPager imagePager;
	/**
	 * Holds the drawable ids shown by the pager and looked up on save; pager positions index
	 * straight into this array, so both uses must see the same order.
	 */
	private int[] GalImages = new int[] {
			R.drawable.home_1
			};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d(tag,"Indsde!");
		View rootView = inflater.inflate(R.layout.site_photos_fragment,
				container, false);

		imagePager = (ViewPager) rootView.findViewById(R.id.site_photos_pager);
		imagePager.setAdapter(new ImageAdapter(getActivity(), GalImages,getActivity().getActionBar()));
		imagePager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(tag, "clicked received");
				
			}
		});
		Button back = (Button)rootView.findViewById(R.id.buttonBack);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d(tag,"insideBackOnClick");
				getFragmentManager().popBackStack();
            }
          }); 
		
		Button save = (Button)rootView.findViewById(R.id.buttonSave);
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d(tag,"getCurrentItem:"+imagePager.getCurrentItem());
				// The pager position doubles as the array index, which holds because the adapter
				// was created from GalImages.
				Toast.makeText(getActivity(), "Saving Image:"+ (saveImageDrawableToSDCard(GalImages[imagePager.getCurrentItem()])?"Successful" : "Failed"), Toast.LENGTH_SHORT).show();
            }
          }); 
		
		return rootView;
	}
	
	private boolean saveImageDrawableToSDCard(int resourceId)
	{
	 boolean result=false;
	  Bitmap bm = BitmapFactory.decodeResource(getResources(), resourceId);
	 // Every save goes into a Glowood folder at the root of external storage.
	 File direct = new File(Environment.getExternalStorageDirectory() + "/Glowood");

	      // Creates the folder and any missing parents on the first save.
	      if(!direct.exists())
	        direct.mkdirs();


	    String extStorageDirectory = direct.getPath();

	     FileOutputStream outStream = null;
	    try {
	    File file = new File(extStorageDirectory, "glowood.PNG");
	    // Name selection, for example: if glowood.PNG and glowood1.PNG exist, the loop tries
	    // glowood1.PNG, then glowood2.PNG, and writes there.
	    int runningNum = 1;
	    // pick the first file name not already taken
	    while(file.exists())
	    {
	      file = new File(extStorageDirectory, "glowood" + runningNum + ".PNG");
	      runningNum++;
	    }

	      outStream = new FileOutputStream(file);
	    // PNG is lossless, so Android ignores the quality value of 100 here.
	    boolean success =bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
	      outStream.flush();
	      outStream.close();
	    // True only when compress reports success and flush and close throw nothing; any
	    // IOException leaves the result false.
	    result = success;
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }

	 return result;
	}
}
