/*
 * Shows the chosen design's name, category and image, and records an inquiry once the user fills
 * in four contact fields. The arguments bundle supplies the URL and name arrays, two indices into
 * them and the category. The send button saves a SendEnquiryBean through DataBaseHelper, then
 * mails the same details on a worker thread and toasts the result back on the UI thread.
 * AnimateFirstDisplayListener fades an image in only the first time its URL is shown.
 */
package com.tellavio.glowood;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SendInquiryFragment extends BaseActivity {

	DisplayImageOptions options;
	String[] imageUrls;
	String[] names;
	String category;
	int pagerPosition;
	int namePosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.send_inquiry,
				container, false); 

		ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		
		Bundle bundle = this.getArguments();
		// The bundle must hold both arrays and CATEGORY; a missing int key reads as 0, while a
		// missing array or category leaves null and the lines below throw.
		imageUrls = bundle
				.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		names = bundle
				.getStringArray("com.nostra13.example.universalimageloader.NAMES");
		pagerPosition = bundle
				.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION");
		namePosition = bundle
				.getInt("com.nostra13.example.universalimageloader.NAME_POSITION");
		category = bundle.getString("CATEGORY");
		// Underscores become spaces only for display, so Lap_Siding shows as Lap Siding, while the
		// saved bean keeps the raw category.
		final String cat = category.replace("_", " ");
		
		// No displayer is set, so the fade comes from AnimateFirstDisplayListener instead; glowood
		// shows while loading and for an empty URL.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.glowood)
				.showImageForEmptyUri(R.drawable.glowood)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.cacheOnDisk(true).build();
		TextView send_product_name = (TextView)rootView.findViewById(R.id.send_product_name);
		// namePosition must be a valid index into names.
		send_product_name.setText(names[namePosition]);
		final TextView send_cat = (TextView)rootView.findViewById(R.id.send_product_cat);
		send_cat.setText(cat);
		ImageView send_image = (ImageView)rootView.findViewById(R.id.send_image);
		// CENTER draws the image at its own size in the middle of the view, with no scaling.
		send_image.setScaleType(ImageView.ScaleType.CENTER);
		// Called before imageLoader is used on the next line.
		initloader(this.getActivity());
		
		imageLoader.displayImage(imageUrls[pagerPosition],send_image, options,
				animateFirstListener);						
		
		Button send = (Button)rootView.findViewById(R.id.send_button);
		send.setOnClickListener(new View.OnClickListener() {

			
			@Override 
			public void onClick(View v) {
				
				EditText name = (EditText)rootView.findViewById(R.id.send_name);
				EditText contact_number = (EditText)rootView.findViewById(R.id.send_contact_number);
				EditText company = (EditText)rootView.findViewById(R.id.send_company);
				EditText email = (EditText)rootView.findViewById(R.id.send_email);
				
				String name_str = name.getText().toString().trim();
				String contact_number_str = contact_number.getText().toString().trim();
				String company_str = company.getText().toString().trim();
				String email_str = email.getText().toString().trim();
				
				// Each field was trimmed, so input of only spaces counts as empty and nothing is
				// saved or sent.
				if(name_str.isEmpty() || contact_number_str.isEmpty() || company_str.isEmpty() || email_str.isEmpty()){
					
					Toast.makeText(getActivity(), "Please fill in all the fields", Toast.LENGTH_SHORT).show();
					
				}else{
					
					// The inquiry is written to the database before the mail thread starts, so it
					// is kept whether or not the mail goes out.
					DataBaseHelper dbconn = new DataBaseHelper(getActivity());
					dbconn.open();
					SendEnquiryBean seb = new SendEnquiryBean();
					seb.setName(name_str);
					seb.setContactNumber(contact_number_str);
					seb.setCompany(company_str);
					seb.setEmail(email_str);
					seb.setCategory(category);
					seb.setDesignNo(names[namePosition]);
					// The pattern gives a two-digit day, a month without a leading zero and a
					// four-digit year.
					SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
					sdf.applyPattern("dd/M/yyyy");
					Date date = new Date();
					
					seb.setDate(sdf.format(date));
					Log.d("SendInquiryFragment", "theImage url inserted :" + imageUrls[namePosition] );
					
					// This stored URL is the one SeeEnquiryFragment later loads for this inquiry's
					// row.
					seb.setImageUrl(imageUrls[namePosition]);
					dbconn.insertInquiry(seb);
					dbconn.close();
				
				 // Mail is sent off the UI thread
				 Thread t = new Thread(new Runnable(){
				// These initializers run when the Runnable is created on the UI thread. run() only
				// uses the resulting strings and the activity, and never touches the views.
				EditText name = (EditText)rootView.findViewById(R.id.send_name);
				EditText contact_number = (EditText)rootView.findViewById(R.id.send_contact_number);
				EditText company = (EditText)rootView.findViewById(R.id.send_company);
				EditText email = (EditText)rootView.findViewById(R.id.send_email);
				TextView product_name = (TextView)rootView.findViewById(R.id.send_product_name);
				TextView product_cat = (TextView)rootView.findViewById(R.id.send_product_cat);
				final Activity activity = getActivity();
					
					String name_str = name.getText().toString().trim();
					String contact_number_str = contact_number.getText().toString().trim();
					String company_str = company.getText().toString().trim();
					String email_str = email.getText().toString().trim();
					final String product_name_str = product_name.getText().toString().trim();
					String product_cat_str = product_cat.getText().toString().trim();
					final String email_body = "\n Name: " + name_str + "\n City: "
							+ company_str + "\n Contact: " + contact_number_str + "\n Email: "
							+ email_str + "\n Product Name: " + product_name_str + "\n Category: " + product_cat_str;				

					@Override			
					public void run() {
							// Starts as success and is replaced only when sendMail throws.
							String shown = "Inquiry Sent";
							try {								
								GMailSender sender = new GMailSender(
										"sender@mail.example", "YOUR_PASSWORD");
								sender.sendMail(
										"Inquiry about:" + product_name_str + ","
												+ product_cat_str,
										"\nInquiry:" + email_body,
										"sender@mail.example",
										"info@company.example");						

							} catch (Exception e) {
								
								// A mail failure is logged, and the user is told below.
								Log.e("error", "EmailError:" + e.getMessage(), e);
								shown = "Inquiry not sent";
							}
							// Shown once delivery is known.
							final String result = shown;
							// activity was captured on the UI thread when the Runnable was
							// created, and the toast must be posted back because this worker
							// thread cannot show it.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
								}
							});
					}
				
				});
				 t.start();
				}
				
			}
			});
		
		Button back = (Button)rootView.findViewById(R.id.send_cancel);
		back.setOnClickListener(new View.OnClickListener() {
			
	
			@Override
			public void onClick(View v) {
				// Popping returns to the previous fragment.
				getFragmentManager().popBackStack();
				
			}
		});
		
		return rootView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so one record of shown URLs is shared by every listener for the
		 * life of the process, and each call on it is synchronized.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap gets no animation and is not recorded, so a later successful load of
			// that URL still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				// For example, the first display of a URL fades in over 500 ms and records it, and
				// showing the same URL again skips the fade.
				if (firstDisplay) {

					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
