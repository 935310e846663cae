/*
 * Builds a swipeable product-image gallery from an argument bundle that holds parallel arrays of
 * image URLs and design names, a start index, a category string and a category bean, and adds side
 * buttons that fill one shared tooltip container. onCreateView wires everything: ImagePagerAdapter
 * creates each page and resizes its image once the bitmap arrives, while the features, tech and
 * info buttons clear the container, hide the bars through removeBars and insert a view built by
 * getToolTipView or loaded from a URL on the bean. getToolTipView turns the category string into a
 * number through isExterior and getCategoryId, then picks a layout, fixed text or string-array
 * resource from that number. The pager's current item is the index shared by every lookup into
 * imageUrls and names. The remaining buttons use it to open other fragments in frame_container or
 * to queue a download of the image on screen.
 */
package com.tellavio.glowood;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tellavio.glowood.beans.CategoryBean;
import com.tellavio.glowood.views.TouchImageView;

import java.io.File;
import java.util.Arrays;

/**
 * Fragment that pages through one category's product images and shows a side tooltip for the
 * current item. The tooltip holds features, technical specs or general info, and its content is
 * chosen by getCategoryId(). All lookups go by the current pager index into imageUrls and
 * names.
 */
public class ViewImage extends BaseActivity
{
	
	/**
	 * Image-loading settings built once in onCreateView and shared by every pager page and by the
	 * features and tech tooltip images.
	 */
	DisplayImageOptions options;
	ImageView centerImage;
	ImageButton feat;
	ImageButton tech;
	ImageButton info;
	Dialog dialog;
	String[] values = {"Size", "Thickeness"};
	/**
	 * Outer tooltip panel. Between uses it is INVISIBLE rather than GONE, and any of the three
	 * side buttons makes it VISIBLE.
	 */
	RelativeLayout tooltip;
	/**
	 * Container inside tooltip whose child is the current tooltip body. Every side button and
	 * every pager touch empties it first, so it never holds bodies from two clicks.
	 */
	RelativeLayout toolTipContents;
	/**
	 * Its current item is the index used for imageUrls, names and the download URL.
	 */
	ViewPager pager;
	/**
	 * Holds the image view of the page the adapter instantiated most recently. Because the pager
	 * also builds neighbouring pages, that is not necessarily the page on screen.
	 */
	ImageView imageView;
	/**
	 * Start page read from the arguments; it is used only for the first setCurrentItem.
	 */
	int pagerPosition;
	/**
	 * Index into names for tooltip lookups. It is refreshed from pager.getCurrentItem() on drags,
	 * on features and info clicks, and inside getToolTipView, so between those events it can
	 * differ from the page shown.
	 */
	int namePosition;
	/**
	 * Value returned by the pager's touch listener. removeBars sets it to true and a move resets
	 * it to false.
	 */
	boolean pressed=false;
	Context context;
	/**
	 * Pointer arrow beside the tooltip; its Y is moved level with whichever side button was
	 * pressed.
	 */
	ImageView tip;
	/**
	 * Image URLs, one pager page each; the array length sets the page count.
	 */
	String[] imageUrls;
	/**
	 * Design names paired with imageUrls by index. They are shown under each page and passed to
	 * getToolTipView as designNo.
	 */
	String[] names;
	/**
	 * Category key with underscores, compared exactly in getCategoryId and displayed with
	 * underscores turned into spaces. It must be present in the arguments, because equals and
	 * replace are called on it without a null check and would throw NullPointerException.
	 */
	String category;
	/**
	 * Zoomable view for the features image when the bean supplies a features URL; it is replaced
	 * on each features click.
	 */
	TouchImageView featureImageV;
	TouchImageView techImageV;
	/**
	 * Most recent tech tooltip body, built either during a pager drag or by a tech click.
	 */
	View techView;
	/**
	 * Category bean from the arguments. When its features URL, tech-spec URL or info text is
	 * non-null, that value replaces the built-in tooltip content of the same kind.
	 */
	CategoryBean catBeanSel;
	
	Matrix matrix = new Matrix();
	
	Matrix savedMatrix = new Matrix();
	
	// We can be in one of these 3 states
	static final int NONE = 0;
	
	static final int DRAG = 1;
	
	static final int ZOOM = 2;
	
	int mode = NONE;
	
	// Remember some things for zooming
	PointF startPoint = new PointF();
	
	PointF midPoint = new PointF();
	
	float oldDist = 1f;
	
	/**
	 * With sidebarButton false, the action bar and the button row are each toggled: shown if
	 * hidden, hidden if shown, so two taps in a row restore the starting state. With sidebarButton
	 * true, both are hidden whatever their state, which clears the screen for the tooltip. Every
	 * call also sets pressed to true.
	 */
	public void removeBars(View rootView, boolean sidebarButton)
	{
		boolean actionBarShowing = getActivity().getActionBar().isShowing();
		if(!actionBarShowing && !sidebarButton)
		{
			getActivity().getActionBar().show();
		}
		else
		{
			getActivity().getActionBar().hide();
		}
		
		LinearLayout linearLayout_buttons = (LinearLayout) rootView.findViewById(R.id.linearLayout_buttons);
		if(linearLayout_buttons.getVisibility() != View.VISIBLE && !sidebarButton)
		{
			linearLayout_buttons.setVisibility(View.VISIBLE);
		}
		else
		{
			// GONE rather than INVISIBLE frees the row's space in the layout while it is hidden.
			linearLayout_buttons.setVisibility(View.GONE);
		}
		pressed = true;
	}
	
	/**
	 * Inflates viewimage, reads the arguments, sets up the pager and attaches the touch, save,
	 * album, inquiry, back and side-button listeners, then returns the root view. No tooltip
	 * content is built here; that happens only on clicks and drags.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View rootView = inflater.inflate(R.layout.viewimage, container, false);
		// The action bar starts shown on every creation, so the first plain tap on the pager
		// (removeBars with false) hides it.
		getActivity().getActionBar().show();
		Bundle bundle = getArguments();
		assert bundle != null;
		// URLs and design names arrive under separate keys and are paired only by index.
		imageUrls = bundle.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		pagerPosition = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		names = bundle.getStringArray("com.nostra13.example.universalimageloader.NAMES");
		// The name index reads the same IMAGE_POSITION key as pagerPosition, so both start on the
		// same page, which is 0 when the key is absent.
		namePosition = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		category = bundle.getString("CATEGORY");
		// catBeanSel is dereferenced on the next line, so the bundle must carry a "category_bean"
		// parcelable or a NullPointerException is thrown here.
		catBeanSel = bundle.getParcelable("category_bean");
		Log.d("ViewImage", catBeanSel.getCategoryTable());
		// Empty URIs and failed loads show fixed drawables. Bitmaps are decoded with an integer
		// subsampling factor and EXIF orientation applied, stored as RGB_565 (2 bytes a pixel
		// against 4 for ARGB_8888), cached on disk and faded in over 300 ms. The previous drawable
		// is kept until the new one arrives.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.glowood).showImageOnFail(R.drawable.error1).resetViewBeforeLoading(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300)).build();
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(imageUrls);
		pager.setAdapter(adapter);
		// The start page is selected after setAdapter, because the pager has no pages to select
		// until it has an adapter.
		pager.setCurrentItem(pagerPosition);
		// Every touch first empties and hides the tooltip and arrow, so tapping or swiping the
		// image dismisses it. The listener's return value decides whether ViewPager's own
		// onTouchEvent also runs: true after removeBars, false after a move.
		this.pager.setOnTouchListener(new View.OnTouchListener()
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// toolTipContents, tooltip and tip are assigned further down in onCreateView; this
				// works because touches arrive only after the root view has been returned and
				// attached.
				toolTipContents.removeAllViews();
				tooltip.setVisibility(View.INVISIBLE);
				tip.setVisibility(View.INVISIBLE);
				switch(event.getAction())
				{
				// A press toggles the action bar and button row through removeBars with false,
				// which also sets pressed to true. The down event is therefore reported as
				// consumed and the pager's own handler skips it.
				case MotionEvent.ACTION_DOWN:
					if(event.getAction() != MotionEvent.ACTION_MOVE)
					{
						removeBars(rootView, false);
					}
					break;
				// names must be at least as long as imageUrls, or the index taken from the
				// pager overruns it.
				case MotionEvent.ACTION_MOVE:
					// Setting pressed to false makes this event and later ones return false, so
					// ViewPager handles the drag and can change page.
					pressed = false;
					// Keeps namePosition in step with the page during a drag. The tech button
					// reads names[namePosition] without refreshing it, so this value matters
					// there.
					namePosition = pager.getCurrentItem();
					techView = getToolTipView(inflater, names[namePosition], 2);
					break;
				default:
					break;
				}
				// For actions other than down and move, such as up, the last stored value is
				// returned: true after a plain tap and false after a drag.
				return pressed;
			}
			
		});
		// The "Saving..." toast appears before the download is even queued. A failure inside
		// saveImageToSD shows a second toast.
		ImageButton save = (ImageButton) rootView.findViewById(R.id.save_side_button);
		save.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Toast.makeText(getActivity(), "Saving...", Toast.LENGTH_LONG).show();
				saveImageToSD();
			}
		});
		// Opens SitePhotosFragment for the design on the current page, passing its name as
		// "imageName". The replace call sits on the back stack, so going back returns to this
		// gallery.
		Button albumB = (Button) rootView.findViewById(R.id.buttonAlbum);
		albumB.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				Log.d("ViewImage", "insideOnClickListner,position:" + names[namePosition]);
				SitePhotosFragment sitePhotos = new SitePhotosFragment();
				Bundle bundle = new Bundle();
				bundle.putString("imageName", names[pager.getCurrentItem()]);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				sitePhotos.setArguments(bundle);
				ft.addToBackStack(null);
				ft.replace(R.id.frame_container, sitePhotos, null);
				ft.commit();
			}
		});
		// Opens SendInquiryFragment with the IMAGES, NAMES and CATEGORY keys that onCreateView
		// reads, and sets both position keys to the current page, so the next fragment receives
		// the same gallery data.
		final Button buttonFav = (Button) rootView.findViewById(R.id.buttonFav);
		buttonFav.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				Bundle bundle = new Bundle();
				
				bundle.putStringArray("com.nostra13.example.universalimageloader.IMAGES", imageUrls);
				bundle.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", pager.getCurrentItem());
				
				bundle.putStringArray("com.nostra13.example.universalimageloader.NAMES", names);
				bundle.putInt("com.nostra13.example.universalimageloader.NAME_POSITION", pager.getCurrentItem());
				
				bundle.putString("CATEGORY", category);
				
				SendInquiryFragment sif = new SendInquiryFragment();
				
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.addToBackStack(null);
				ft.replace(R.id.frame_container, sif, null);
				ft.commit();
				sif.setArguments(bundle);
			}
		});
		// The button with id buttonShare acts as back. popBackStackImmediate pops the top
		// back-stack transaction synchronously instead of scheduling it.
		Button back = (Button) rootView.findViewById(R.id.buttonShare);
		back.setOnClickListener(new View.OnClickListener()

		{
			@Override
			public void onClick(View v)
			{
				getFragmentManager().popBackStackImmediate();
			}
		});
		tooltip = (RelativeLayout) rootView.findViewById(R.id.info_left_tooltip);
		toolTipContents = (RelativeLayout) rootView.findViewById(R.id.tooltip_contents);
		Log.d("ViewImage:Alex", "tooltip:" + (tooltip == null));
		// INVISIBLE rather than GONE keeps tooltip and tip in the layout, so the side-button
		// handlers can read tooltip's screen position and set tip's Y before showing them.
		tooltip.setVisibility(View.INVISIBLE);
		tip = (ImageView) (rootView.findViewById(R.id.tip));
		tip.setVisibility(View.INVISIBLE);
		// All three side buttons follow the same steps: empty toolTipContents, hide the bars,
		// insert a body, show tooltip, then move tip level with the pressed button.
		feat = (ImageButton) rootView.findViewById(R.id.features_side_button);
		tech = (ImageButton) rootView.findViewById(R.id.techinfo_side_button);
		info = (ImageButton) rootView.findViewById(R.id.info_side_button);
		Log.d("ViewImage:Alex", "getTop" + feat.getTop());
		
		Log.d("ViewImage", "centerImage:" + (imageView == null));
		
		feat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// The current page is read first so that the text fallback below describes the
				// page on screen.
				namePosition = pager.getCurrentItem();
				feat.setClickable(false);
				toolTipContents.removeAllViews();
				// With sidebarButton true, removeBars hides both bars instead of toggling them.
				removeBars(rootView, true);
				// The body is built in a Runnable posted to the main thread's queue, so it runs
				// after this click handler returns. Tooltip and tip are therefore made visible
				// below before the body is added.
				toolTipContents.post(new Runnable()
				{
					public void run()
					{
						// A features URL on the bean replaces the built-in text: the image is
						// loaded into a zoomable view capped at 4x. Otherwise getToolTipView
						// builds option 1 for names[namePosition] as it stands when the Runnable
						// runs.
						if(catBeanSel.getFeaturesURL() != null)
						{
							View v = inflater.inflate(R.layout.image_change_tooltip, null);
							featureImageV = (TouchImageView) v.findViewById(R.id.image_from_server);
							
							imageLoader.displayImage(catBeanSel.getFeaturesURL(), featureImageV, options, new SimpleImageLoadingListener());
							featureImageV.setMaxZoom(4f);
							toolTipContents.addView(v);
							
						}
						else
						{
							toolTipContents.addView(getToolTipView(inflater, names[namePosition], 1));
						}
						// Both the container and the outer panel are asked to re-measure now that
						// the child has changed.
						toolTipContents.requestLayout();
						tooltip.requestLayout();
					}
				});
				tooltip.setVisibility(View.VISIBLE);
				// locTip receives the pressed button's position in the window, and tip's Y is set
				// 10 pixels above it. For example, a button at window y=400 puts tip at y=390 in
				// its parent's coordinates.
				int[] locTip = new int[2];
				int[] locTool = new int[2];
				v.getLocationInWindow(locTip);
				tooltip.getLocationOnScreen(locTool);
				tip.setY(locTip[1] - 10);
				tip.setVisibility(View.VISIBLE);
				Log.d("ViewImage:Alex", "LocOnScreen" + (locTip[1] - locTool[1]));
				feat.setClickable(true);
			}
		});
		tech.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This handler does not reread pager.getCurrentItem(), so names[namePosition] is
				// the name stored by the last drag or by a features or info click.
				removeBars(rootView, true);
				tech.setClickable(false);
				toolTipContents.removeAllViews();
				// Without a tech-spec URL, the option-2 view from getToolTipView is used;
				// otherwise the URL is loaded into a zoomable view capped at 4x. Unlike in the
				// features handler, the body is added synchronously.
				if(catBeanSel.getTechSpechURL() == null)
				{
					techView = getToolTipView(inflater, names[namePosition], 2);
					
				}
				else
				{
					techView = inflater.inflate(R.layout.image_change_tooltip, null);
					techImageV = (TouchImageView) techView.findViewById(R.id.image_from_server);
					techImageV.setMaxZoom(4f);
					imageLoader.displayImage(catBeanSel.getTechSpechURL(), techImageV, options, new SimpleImageLoadingListener());
					
				}
				toolTipContents.addView(techView);
				Log.d("ViewImage", "" + (toolTipContents == null) + (inflater == null) + (names == null));
				tooltip.setVisibility(View.VISIBLE);
				int[] locTip = new int[2];
				int[] locTool = new int[2];
				v.getLocationInWindow(locTip);
				toolTipContents.getLocationOnScreen(locTool);
				Log.d("ViewImage", "buttonY:" + locTip[1]);
				Log.d("ViewImage", "Cont.Y:" + locTool[1]);
				// Same 10-pixel offset above the button as in the features handler; locTool is
				// read from toolTipContents here instead of tooltip.
				tip.setY(locTip[1] - 10);
				tip.setVisibility(View.VISIBLE);
				Log.d("ViewImage:Alex", "LocOnScreen" + (locTip[1] - locTool[1]));
				tech.setClickable(true);
			}
		});
		info.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				namePosition = pager.getCurrentItem();
				info.setClickable(false);
				toolTipContents.removeAllViews();
				// Option 3 shows the category title and the info text. Tapping that text closes
				// the tooltip again.
				toolTipContents.addView(getToolTipView(inflater, names[namePosition], 3));
				removeBars(rootView, true);
				tooltip.setVisibility(View.VISIBLE);
				int[] locTip = new int[2];
				int[] locTool = new int[2];
				v.getLocationInWindow(locTip);
				tooltip.getLocationOnScreen(locTool);
				tip.setY(locTip[1] - 10);
				tip.setVisibility(View.VISIBLE);
				Log.d("ViewImage:Alex", "LocOnScreen" + (locTip[1] - locTool[1]));
				info.setClickable(true);
			}
		});
		return rootView;
	}
	
	// option: 1 = features, 2 = technical specs, 3 = info
	@SuppressLint("InflateParams")
	public View getToolTipView(LayoutInflater inflator, String designNo, int option)
	{
		// Returns a newly inflated view with no parent, for the caller to add. Inflating with a
		// null root drops the root's layout_* attributes, so layout parameters come from the later
		// addView. The option values are 1, 2 and 3; any other value returns null.
		View toolTipView = null;
		// namePosition is refreshed here, but the caller has already evaluated designNo, so the
		// text describes whatever name was passed in.
		namePosition = pager.getCurrentItem();
		Log.d("getToolTip", designNo);
		
		// Ids come from getCategoryId: positive for non-exterior categories, negative for listed
		// exterior ones, and 0 for an unlisted exterior name. Ids 0, 18 and 19, like any other
		// unlisted value, reach default and get features_tooltip, the same layout as id 1.
		if(option == 1)
		{
			switch(getCategoryId(designNo))
			{
			case 1:
				toolTipView = inflator.inflate(R.layout.features_tooltip, null);
				break;
			case 2:
				toolTipView = inflator.inflate(R.layout.metal_wall_decor_features, null);
				break;
			
				/*
				 * Wall Cladding
				 */
				// THREE D BOARD
			
			case 16:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness, null);
				((TextView) toolTipView.findViewById(R.id.raw_materials_feature_textview)).setText("Paper Board");
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("2 mm");
				break;
			// WPC WAVE BOARD
			case 3:
				// The raw_materials_thickness_size_features layout has three fields: raw material,
				// thickness and size.
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.wood_plastic_composite_board));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_6mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			case 4:
			case 5:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.wood_plastic_composite_board));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// MDF
			case 6:
			// Interior-grade ids 6–11 and exterior-grade ids 28–33 share branches in pairs, so a
			// board shows the same features under either category name.
			case 28:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_5mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			case 7:
			case 29:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			case 8:
			case 30:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_8mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			case 9:
			case 31:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_15mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			case 10:
			case 32:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_10mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			case 11:
			case 33:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// ARTIFICIAL LEATHER AND WAVE BOARD
			case 12:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf_artificial_leather));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_5mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// MDF POLYVINYL
			case 13:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf_polyvinyl));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_5mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// POLY GRILL BOARD
			case 14:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf_polyvinyl));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_10mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			
			// LEATHER POLYVINYL PANEL
			case 15:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf_leather_poly));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_10mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_48x48));
				break;
			// GLO DECOR
			case 34:
				// This category uses the face layout and fills the face field instead of a
				// raw-material field.
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.mdf_poly));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_6mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// COCO PANEL
			case 17:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.raw_materials_coconut_shell_plywood));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_4_2));
				break;
			
			/*
			 * Mosaics
			 */
			case 20:
				// Mosaics put their material in the face field. Where no single value applies, the
				// thickness or size field gets a literal that points the user to the product
				// image.
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_woodMosaic));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Besides Product Image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_12x12));
				break;
			case 21:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_glass));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(R.string.thickness_8mm);
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_300x300));
				break;
			case 22:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_acrilyicSolidSurface));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Besides Product Image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_12x12));
				break;
			// STONE PEBBLE MOSAIC
			case 23:
				// Besides face, thickness and size, this case also fills a raw-material field. Two
				// thicknesses go on separate lines, and two sizes are joined with "&".
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.raw_materials_stone_shell_resin));
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_stonePebbleMosaic));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Stone Pebble Mosaic:18mm\nShell Pebble Mosaic:12mm");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_12x12) + "&" + "600mmx300mm");
				break;
			// FAUX LEATHER HEXA MOSAIC
			case 24:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_fauxLeatherMosaic));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_12x12));
				break;
			// SHELL MOSAIC
			case 25:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_sea_riverShell));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Besides product Image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_12x12));
				break;
			// MOULDED LEATHER PANEL
			case 26:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_fauxleather_highElasticPUFoam));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Besides product image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText("Besides Product Image");
				break;
			case 27:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_fauxleather_highElasticPUFoam));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Besides product image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText("Besides Product Image");
				break;
			case 35:
				// The face_base_thickness_size layout adds a base field; its thickness lists two
				// products on separate lines.
				toolTipView = inflator.inflate(R.layout.face_base_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText(getText(R.string.face_recon_veneer_art));
				((TextView) toolTipView.findViewById(R.id.base_feature_textview)).setText(getText(R.string.base_recon_veneer_gurjan_plywood));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Recon Veneer Art:7mm" + "\n" + "Recon Decorative Plywood:3.5mm");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// ACRYLIC BORDER
			case 36:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.raw_material_acrylic_solid_surface));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_6mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_4_6_and_6_6));
				break;
			case 37:
				toolTipView = inflator.inflate(R.layout.rawmaterial_face_thickness_size, null);
				((TextView) toolTipView.findViewById(R.id.face_feature_textview)).setText("Metal");
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("See besides product image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_12x12));
				break;
			case 38:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText("Old Wood");
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText("Besides product Image");
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText("Besides product Image");
				break;
			case 39:
			case 40:
			case 41:
				// Ids 39–41, which include every unlisted non-exterior category, get
				// features_default with nothing filled in.
				toolTipView = inflator.inflate(R.layout.features_default, null);
				break;
			
			/*
			 * Exterior
			 */
			// NATURAL SIDING
			case -1:
				// Exterior features layout: the product name is designNo with underscores turned
				// into spaces, for example "Lap_Siding_01" is shown as "Lap Siding 01". Thickness,
				// size, colour and weight follow.
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_8mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_6X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_natural));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_5kgs));
				break;
			// PRIMERED
			case -2:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_8mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_6X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_primer_coatdl));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_5kgs));
				break;
			// LAP SIDING
			case -3:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_11mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_6X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_primer_coatdl));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_6_89kgs));
				break;
			// WALL PLANK
			case -4:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_25mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_4X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_natural));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_8_22kgs));
				break;
			// GROOVE SIDING
			case -5:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_11mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_8X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_primer_coatdl));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_8_88kgs));
				break;
			// SQUARE GROOVE SIDING
			case -6:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_11mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_2X4ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_natural));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_10_49kgs));
				break;
			// FLEXY BOARDS
			case -7:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText("4mm," + getText(R.string.thickness_6mm) + ", " + getText(R.string.thickness_8mm) + ", " + getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_4X8));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText("N/A");
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText("N/A");
				// Only this category sets colour and weight to the literal "N/A".
				break;
			// DECK
			case -8:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_25mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_12X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_natural));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_29_20kgs));
				break;
			// FENCE
			case -9:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_17mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_4X3_3ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_primer_coatdl));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_2_11kgs));
				break;
			// Exterior MDF Wave Board 5mm
			case -10:
				// Exterior ids -10 to -15 use the interior MDF layout and text, not the exterior
				// layout.
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_5mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// Exterior MDF Wave Board 12mm
			case -11:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// Exterior MDF Grill Board 8mm
			case -12:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_8mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// Exterior MDF Grill Board 15mm
			case -13:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_15mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// Exterior MDF Dual Grill Board 10mm
			case -14:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_10mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// Exterior MDF Wave Grill Board 12mm
			case -15:
				toolTipView = inflator.inflate(R.layout.raw_materials_thickness_size_features, null);
				((TextView) toolTipView.findViewById(R.id.raw_material_feature_textview)).setText(getText(R.string.mdf));
				((TextView) toolTipView.findViewById(R.id.thickness_features_textview)).setText(getText(R.string.thickness_12mm));
				((TextView) toolTipView.findViewById(R.id.size_features_textview)).setText(getText(R.string.size_8x4));
				break;
			// COLOURED SIDING
			case -16:
				toolTipView = inflator.inflate(R.layout.exterior_features, null);
				((TextView) toolTipView.findViewById(R.id.ext_feat_product_name)).setText(designNo.replace('_', ' '));
				((TextView) toolTipView.findViewById(R.id.ext_feat_thickness_textview)).setText(getText(R.string.thickness_8mm));
				((TextView) toolTipView.findViewById(R.id.ext_feat_size_textview)).setText(getText(R.string.size_6X10ft));
				((TextView) toolTipView.findViewById(R.id.ext_feat_colour_textview)).setText(getText(R.string.colour_natural));
				((TextView) toolTipView.findViewById(R.id.ext_feat_weight_textview)).setText(getText(R.string.weight_5kgs));
				break;
			default:
				toolTipView = inflator.inflate(R.layout.features_tooltip, null);
				break;
			}
			
		}
		else if(option == 2)
		{
			// Exterior categories start from the installation layout. Ids 0, -1 to -5 and -16
			// replace it with the list layout below; every other exterior id returns the
			// installation layout as inflated.
			if(isExterior(designNo))
			{
				toolTipView = inflator.inflate(R.layout.exterior_tech_spec_instalation, null);
				switch(getCategoryId(designNo))
				{
				case 0:
					// NATURAL SIDING
				case -1:
					// PRIMERED SIDING
				case -2:
					// LAP SIDING
				case -3:
					// WALL PLANK
				case -4:
					// GROOVE SIDING
				case -5:
					// COLOURED SIDING
				case -16:
					// These siding ids swap in the tech_info list layout, filled from the default
					// tech map.
					toolTipView = inflator.inflate(R.layout.tech_info, null);
					ListView techList = (ListView) toolTipView.findViewById(R.id.techinfo_list_listview);
					// Tapping any row empties the container and hides the tooltip and arrow.
					techList.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							toolTipContents.removeAllViews();
							tooltip.setVisibility(View.INVISIBLE);
							tip.setVisibility(View.INVISIBLE);
							
						}
					});
					
					// Every siding id in this group lists the same default_tech_map rows.
					techList.setAdapter(new techListAdapter(getActivity(), R.layout.tech_info_listlayout, getResources().getStringArray(R.array.default_tech_map)));
					break;
				default:
					break;
				}
			}
			else
			{
				
				// Non-exterior categories always get the list layout; the string array is chosen
				// by id below.
				toolTipView = inflator.inflate(R.layout.tech_info, null);
				
				ListView techList = (ListView) toolTipView.findViewById(R.id.techinfo_list_listview);
				techList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						toolTipContents.removeAllViews();
						tooltip.setVisibility(View.INVISIBLE);
						tip.setVisibility(View.INVISIBLE);
						
					}
				});
				String[] s;
				if(isExterior(designNo))
				{
					s = getResources().getStringArray(R.array.exterior_tech_map);
					switch(getCategoryId(designNo))
					{
					case 0:
						// NATURAL SIDING
					case -1:
						// PRIMERED SIDING
					case -2:
						// LAP SIDING
					case -3:
						// WALL PLANK
					case -4:
						// GROOVE SIDING
					case -5:
						// COLOURED SIDING
					case -16:
						s = getResources().getStringArray(R.array.default_tech_map);
						break;
					// EXTERIOR MDF WAVE BOARD 5
					case -10:
						s = getResources().getStringArray(R.array.ext_mdf_waveboard_five);
						break;
					// EXTERIOR MDF WAVE BOARD 12
					case -11:
						s = getResources().getStringArray(R.array.ext_mdf_waveboard_twelve);
						break;
					// EXTERIOR MDF GRILL BOARD 8
					case -12:
						s = getResources().getStringArray(R.array.ext_mdf_grillboard_eight);
						break;
					// EXTERIOR MDF GRILL BOARD 15
					case -13:
						s = getResources().getStringArray(R.array.ext_mdf_grillboard_fifteen);
						break;
					// EXTERIOR MDF DUAL GRILL BOARD 10
					case -14:
						s = getResources().getStringArray(R.array.ext_mdf_dualgrillboard_ten);
						break;
					// EXTERIOR MDF WAVE GRILL BOARD 12
					case -15:
						s = getResources().getStringArray(R.array.ext_mdf_wavegrillboard_twelve);
						break;
					
					}
				}
				else
				{
					// Ids 2, 17 and 19, and every unlisted id (20–27 and 36–41), use
					// default_tech_map.
					switch(getCategoryId(designNo))
					{
					
					case 1:
						s = getResources().getStringArray(R.array.naturalveenerart_tech_map);
						break;
					case 2:
						s = getResources().getStringArray(R.array.default_tech_map);
						break;
					case 3:
						s = getResources().getStringArray(R.array.wpcwaveboard_six_tech_map);
						break;
					case 4:
						s = getResources().getStringArray(R.array.wpcwaveboard_twelve_tech_map);
						break;
					case 5:
						s = getResources().getStringArray(R.array.wpcgrillboard_twelve_tech_map);
						break;
					case 6:
						s = getResources().getStringArray(R.array.mdf_waveboard_five_tech_map);
						break;
					case 7:
						s = getResources().getStringArray(R.array.mdf_waveboard_twelve_tech_map);
						break;
					case 8:
						s = getResources().getStringArray(R.array.mdf_grillboard_eight_tech_map);
						break;
					case 9:
						s = getResources().getStringArray(R.array.mdf_grillboard_fifteen_tech_map);
						break;
					case 10:
						s = getResources().getStringArray(R.array.mdf_dual_grillboard_tech_map);
						break;
					case 11:
						s = getResources().getStringArray(R.array.mdf_wave_grillboard_tech_map);
						break;
					// LEATHER WAVE BOARD
					case 12:
						s = getResources().getStringArray(R.array.leather_wave_board_tech_map);
						break;
					// MDF POLY WAVEBOARD
					case 13:
						s = getResources().getStringArray(R.array.mdf_poly_wave_board_tech_map);
						break;
					// POLY GRILLBOARD
					case 14:
						s = getResources().getStringArray(R.array.poly_grill_board_tech_map);
						break;
					case 15:
						s = getResources().getStringArray(R.array.art_board_tech_map);
						break;
					case 16:
						s = getResources().getStringArray(R.array.three_d_board_tech_map);
						break;
					// default sits among the cases, but Java takes it only when no label matches,
					// so its position changes nothing.
					default:
						s = getResources().getStringArray(R.array.default_tech_map);
						break;
					
					// Exterior-grade ids 28–33 use the ext_mdf_* arrays rather than the interior
					// MDF tech maps.
					case 28:
						s = getResources().getStringArray(R.array.ext_mdf_waveboard_five);
						break;
					case 29:
						s = getResources().getStringArray(R.array.ext_mdf_waveboard_twelve);
						break;
					case 30:
						s = getResources().getStringArray(R.array.ext_mdf_grillboard_eight);
						break;
					case 31:
						s = getResources().getStringArray(R.array.ext_mdf_grillboard_fifteen);
						break;
					case 32:
						s = getResources().getStringArray(R.array.ext_mdf_dualgrillboard_ten);
						break;
					case 33:
						s = getResources().getStringArray(R.array.ext_mdf_wavegrillboard_twelve);
						break;
					// GLO DECOR
					case 34:
						s = getResources().getStringArray(R.array.glo_decor_tech_map);
						break;
					case 35:
						s = getResources().getStringArray(R.array.recon_veneer_art_tech_map);
						break;
					case 18:
						s = getResources().getStringArray(R.array.abs_door_tech_map);
						break;
					case 17:
						s = getResources().getStringArray(R.array.default_tech_map);
						break;
					case 19:
						s = getResources().getStringArray(R.array.default_tech_map);
						break;
					}
				}
				// Every path above assigns s, as Java's definite-assignment check requires: the
				// exterior branch assigns it before its switch, and the other branch through its
				// default.
				techListAdapter adapter = new techListAdapter(getActivity(), R.layout.tech_info_listlayout, s);
				
				techList.setAdapter(adapter);
				
			}
		}
		else if(option == 3)
		{
			toolTipView = inflator.inflate(R.layout.naturalveneerart_info, null);
			TextView title = (TextView) toolTipView.findViewById(R.id.info_sidebar_title_textview);
			// The title is the category with underscores turned into spaces, for example
			// "Coco_Panel" shows "Coco Panel".
			title.setText(category.replace('_', ' '));
			TextView content = (TextView) toolTipView.findViewById(R.id.info_sidebar_content_textview);
			// Info text on the bean, when present, takes precedence over every built-in string.
			if(catBeanSel.getInfo() != null)
			{
				content.setText(catBeanSel.getInfo());
			}
			else
			{
				
				if(isExterior(designNo))
				{
					// Exterior categories default to exterior_info. Only ids -10 to -15 replace
					// it, using the same MDF board strings as interior ids 6–11.
					content.setText(R.string.exterior_info);
					Log.d("newViewImage", "categoryId:" + getCategoryId(designNo));
					switch(getCategoryId(designNo))
					{
					case -12:
						content.setText(R.string.mdf_grill_board_eight);
						break;
					case -13:
						content.setText(R.string.mdf_grill_board_fifteen);
						break;
					case -14:
						content.setText(R.string.mdf_dual_grill_board);
						break;
					case -15:
						content.setText(R.string.mdf_wave_grill_board);
						break;
					case -11:
						content.setText(R.string.mdf_waveboard_twelve);
						break;
					case -10:
						content.setText(R.string.mdf_waveboard_five);
						break;
					default:
						break;
					}
				}
				else
				{
					// Each non-exterior id has its own string, except pairs 6/28 through 11/33 and
					// the pair 26/27, which share one. Unlisted ids, including 39–41, get a
					// literal placeholder.
					switch(getCategoryId(designNo))
					{
					case 1:
						content.setText(R.string.naturalveenerart_info);
						break;
					case 2:
						content.setText(R.string.metalwalldecor_info);
						break;
					case 3:
						content.setText(R.string.wpcwaveboard_six_info);
						break;
					case 4:
						content.setText(R.string.wpcwaveboard_twelve_info);
						break;
					case 5:
						content.setText(R.string.wpcgrillboard_twelve_info);
						break;
					case 6:
					case 28:
						content.setText(R.string.mdf_waveboard_five);
						break;
					case 7:
					case 29:
						content.setText(R.string.mdf_waveboard_twelve);
						break;
					case 8:
					case 30:
						content.setText(R.string.mdf_grill_board_eight);
						break;
					case 9:
					case 31:
						content.setText(R.string.mdf_grill_board_fifteen);
						break;
					case 10:
					case 32:
						content.setText(R.string.mdf_dual_grill_board);
						break;
					case 11:
					case 33:
						content.setText(R.string.mdf_wave_grill_board);
						break;
					case 12:
						content.setText(R.string.leather_wave_board);
						break;
					// MDF POLY WAVE BOARD
					case 13:
						content.setText(R.string.mdf_poly_wave_board);
						break;
					// POLY GRILL BOARD
					case 14:
						content.setText(R.string.poly_grill_board);
						break;
					case 15:
						content.setText(R.string.art_board);
						break;
					case 16:
						content.setText(R.string.three_d_board);
						break;
					case 17:
						content.setText(R.string.coco_panel);
						break;
					case 18:
						content.setText(R.string.abs_door);
						break;
					case 19:
						content.setText(R.string.mosaics);
						break;
					case 20:
						content.setText(R.string.info_wood_mosaic);
						break;
					case 21:
						content.setText(R.string.info_glass_mosaic);
						break;
					case 22:
						content.setText(R.string.info_solid_surface_mosaic);
						break;
					case 23:
						content.setText(R.string.info_pebble_mosaic);
						break;
					case 24:
						content.setText(R.string.info_faux_leather_mosaic);
						break;
					case 25:
						content.setText(R.string.info_shell_mosaic);
						break;
					case 26:
						content.setText(R.string.info_moulded_leather_panel);
						break;
					case 27:
						content.setText(R.string.info_moulded_leather_panel);
						break;
					
					case 34:
						content.setText(R.string.info_glo_decor);// GLO DECOR
						break;
					case 35:
						content.setText(R.string.recon_veneer_art_info);
						break;
					case 36:
						content.setText(R.string.info_solid_surface_border);
						break;
					case 37:
						content.setText(R.string.metalmosaic_info);
						break;
					case 38:
						content.setText(R.string.antiquewood_mosaic_info);
						break;
					default:
						content.setText("Defaut text");
						break;
					}
				}
			}
			// findViewById returns null when the layout lacks the id, so the listener is attached
			// only when the view exists. A tap hides the tooltip and arrow but leaves the body in
			// toolTipContents until the next touch or side button empties it.
			if(content != null)
			{
				content.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						tooltip.setVisibility(View.INVISIBLE);
						tip.setVisibility(View.INVISIBLE);
					}
				});
			}
		}
		// Every call in this class passes 1, 2 or 3, so the value handed to addView is a view.
		return toolTipView;
	}
	
	/**
	 * The decision depends on category alone: it is exterior when PhotosFragment.values contains
	 * the category with underscores turned into spaces. For example, "Lap_Siding" matches an entry
	 * "Lap Siding". The comparison is exact and case-sensitive.
	 */
	private boolean isExterior(String designNo)
	{
		
		// Arrays.asList wraps the array without copying it, and contains scans it linearly.
		String[] ext = PhotosFragment.values;
		Log.d("ViewImage", "Inside isExterior:" + Arrays.asList(ext).contains(category.replace('_', ' ')) + " DesignNo:" + designNo + " Category:" + category);
		if(Arrays.asList(ext).contains(category.replace('_', ' ')))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Maps category to a fixed number through exact, case-sensitive equals checks, where the first
	 * match wins. Non-exterior categories get 1–41, with unlisted ones getting 41; listed exterior
	 * categories get -1 to -16, and unlisted ones keep 0. These numbers are the case labels of
	 * every switch in getToolTipView, so renumbering a category means editing all of them.
	 */
	private int getCategoryId(String designNo)
	{
		// 0 survives only for exterior names missing from the chain below. The non-exterior chain
		// ends in an else, so it never returns 0.
		int categoryId = 0;
		Log.d("New tag", "!ext:" + (!isExterior(designNo)));
		// isExterior runs again here after the log call; both calls read the same category, so
		// they agree.
		if(!isExterior(designNo))
		{
			Log.d("New tag", "inside !extcategory:" + category);
			// "Natural_Veneer_Art" gives 1, while "Natural Veneer Art" with spaces matches nothing
			// and gives 41.
			if(category.equals("Natural_Veneer_Art"))
			{
				categoryId = 1;
				
				Log.d("New Tag", "returning " + categoryId);
				
			}
			else if(category.equals("Metal_Wall_Decor"))
			{
				categoryId = 2;
			}
			else if(category.equals("WPC_Wave_Board_6mm"))
			{
				categoryId = 3;
			}
			else if(category.equals("WPC_Wave_Board_12mm"))
			{
				categoryId = 4;
			}
			else if(category.equals("WPC_Grill_Board_12mm"))
			{
				categoryId = 5;
			}
			else if(category.equals("MDF_Wave_Board_5mm_Interior_Grade"))
			{
				categoryId = 6;
			}
			else if(category.equals("MDF_Wave_Board_12mm_Interior_Grade"))
			{
				categoryId = 7;
			}
			else if(category.equals("MDF_Grill_Board_8mm_Interior_Grade"))
			{
				categoryId = 8;
			}
			else if(category.equals("MDF_Grill_Board_15mm_Interior_Grade"))
			{
				categoryId = 9;
			}
			else if(category.equals("MDF_Dual_Grill_Board_10mm_Interior_Grade"))
			{
				categoryId = 10;
			}
			else if(category.equals("MDF_Wave_Grill_Board_12mm_Interior_Grade"))
			{
				categoryId = 11;
				
			}
			else if(category.equals("Leather_Wave_Board_5mm"))
			{
				categoryId = 12;
			}
			else if(category.equals("Poly_Wave_Board_5mm"))
			{
				categoryId = 13;
			}
			else if(category.equals("Poly_Grill_Board_10mm"))
			{
				categoryId = 14;
				
			}
			else if(category.equals("ART_Board_10mm"))
			{
				categoryId = 15;
				
			}
			else if(category.equals("threeD_Board"))
			{
				categoryId = 16;
				
			}
			
			else if(category.equals("Coco_Panel"))
			{
				categoryId = 17;
				
			}
			else if(category.equals("ABS_Door"))
			{
				categoryId = 18;
				
			}
			else if(category.equals("Mosaics"))
			{
				categoryId = 19;
				
			}
			else if(category.equals("Wood_Mosaic"))
			{
				categoryId = 20;
				
			}
			else if(category.equals("Glass_Mosaic"))
			{
				categoryId = 21;
				
			}
			else if(category.equals("Solid_Surface_Mosaic"))
			{
				categoryId = 22;
				
			}
			else if(category.equals("Pebble_Mosaic"))
			{
				categoryId = 23;
				
			}
			else if(category.equals("Faux_Leather_Mosaic"))
			{
				categoryId = 24;
				
			}
			else if(category.equals("Shell_Mosaic"))
			{
				categoryId = 25;
				
			}
			else if(category.equals("Moulded_Leather_Panel"))
			{
				categoryId = 26;
				
			}
			else if(category.equals("Moulded_Leather_Panel"))
			{
				categoryId = 27;
				
			}
			// EXTERIOR
			else if(category.equals("MDF_Wave_Board_5mm_Exterior_Grade"))
			{
				categoryId = 28;
				
			}
			else if(category.equals("MDF_Wave_Board_12mm_Exterior_Grade"))
			{
				categoryId = 29;
				
			}
			else if(category.equals("MDF_Grill_Board_8mm_Exterior_Grade"))
			{
				categoryId = 30;
				
			}
			else if(category.equals("MDF_Grill_Board_15mm_Exterior_Grade"))
			{
				categoryId = 31;
				
			}
			else if(category.equals("MDF_Dual_Grill_Board_10mm_Exterior_Grade"))
			{
				categoryId = 32;
				
			}
			else if(category.equals("MDF_Wave_Grill_Board_12mm_Exterior_Grade"))
			{
				categoryId = 33;
				
			}
			// GLO DECOR
			else if(category.equals("Glo_Decor_6mm"))
			{
				categoryId = 34;
				
			}
			// RECON DECOR
			else if(category.equals("Recon_Veneer_Art"))
			{
				categoryId = 35;
				
			}
			else if(category.equals("Solid_Surface_Border"))
			{
				categoryId = 36;
				
			}
			else if(category.equals("Metal_Mosaic"))
			{
				categoryId = 37;
				
			}
			else if(category.equals("Antique_Wood_Mosaic"))
			{
				categoryId = 38;
				
			}
			else if(category.equals("Cube_Mosaic"))
			{
				Log.d("NewTag", "Alex:CubeMosaic");
				categoryId = 39;
				
			}
			else if(category.equals("Alabaster_Sheet"))
			{
				categoryId = 40;
				
			}
			else if(category.equals("MDF_Wave_Board_25mm_Exterior_Grade"))
			{
				categoryId = 41;
				
			}
			else
			{
				categoryId = 41;
				
			}
			
		}
		else
		{
			// An exterior category missing from this chain returns 0. Option 1 then uses its
			// default layout, option 2 treats it as part of the siding group, and option 3 shows
			// exterior_info.
			Log.d("ViewImage", "insideElse");
			// Natural Siding
			if(category.equals("Natural_Siding"))
			{
				categoryId = -1;
			}
			// Primered Siding
			else if(category.equals("Primered_Siding"))
			{
				categoryId = -2;
			}
			// Lap Siding
			else if(category.equals("Lap_Siding"))
			{
				categoryId = -3;
			}
			// Plank
			else if(category.equals("Wall_Plank"))
			{
				categoryId = -4;
			}
			// Groove
			else if(category.equals("Groove_Siding"))
			{
				categoryId = -5;
			}
			// Square groove
			else if(category.equals("Square_Groove_Siding"))
			{
				categoryId = -6;
			}
			// Flexy boards
			else if(category.equals("Flexy_Boards"))
			{
				categoryId = -7;
			}
			// Decks
			else if(category.equals("Floor_Decks"))
			{
				categoryId = -8;
			}
			// Fence
			else if(category.equals("Fence"))
			{
				categoryId = -9;
			}
			else if(category.equals("Exterior_MDF_Wave_Board_5mm"))
			{
				categoryId = -10;
			}
			// EXTERIOR MDF WAVE BOARD 12MM
			else if(category.equals("Exterior_MDF_Wave_Board_12mm"))
			{
				categoryId = -11;
			}
			// EXTERIOR MDF GRILL BOARD 8MM
			else if(category.equals("Exterior_MDF_Grill_Board_8mm"))
			{
				categoryId = -12;
			}
			// EXTERIOR MDF GRILL BOARD 15MM
			else if(category.equals("Exterior_MDF_Grill_Board_15mm"))
			{
				categoryId = -13;
			}
			// EXTERIOR MDF DUAL GRILL BOARD 10MM
			else if(category.equals("Exterior_MDF_Dual_Grill_Board_10mm"))
			{
				categoryId = -14;
			}
			// EXTERIOR MDF WAVE GRILL BOARD 12MM
			else if(category.equals("Exterior_MDF_Wave_Grill_Board_12mm"))
			{
				categoryId = -15;
			}
			// Coloured Siding
			else if(category.equals("Coloured_Siding"))
			{
				categoryId = -16;
			}
		}
		return categoryId;
	}
	
	/**
	 * Builds one page per URL: it inflates item_pager_image, fills the category and design labels,
	 * starts the image load and resizes the image view once the bitmap arrives.
	 */
	private class ImagePagerAdapter extends PagerAdapter
	{
		
		/**
		 * The reference passed in (imageUrls), so its length is the page count.
		 */
		private String[] images;
		
		/**
		 * The inflater is taken from the activity once at construction, so the adapter must be
		 * created while the fragment is attached, as it is in onCreateView.
		 */
		private LayoutInflater inflater;
		/**
		 * Size of the latest bitmap to finish loading, shared by all pages and overwritten by each
		 * completed load.
		 */
		int imageWidth;
		int imageHeight;
		RelativeLayout.LayoutParams layoutParams;
		
		ImagePagerAdapter(String[] images)
		{
			this.images = images;
			inflater = getActivity().getLayoutInflater();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// The object passed in is the page view itself, because instantiateItem returns
			// imageLayout as the key.
			container.removeView((View) object);
		}
		
		@Override
		public int getCount()
		{
			return images.length;
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup view, int position)
		{
			// Inflated with attachToRoot false, so it takes the container's layout params without
			// being added yet; it is added at index 0 below and returned as the page key.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			assert imageLayout != null;
			imageView = (ImageView) imageLayout.findViewById(R.id.image_center);
			TextView tv = (TextView) imageLayout.findViewById(R.id.cat_textview);
			
			// Category label: underscores become spaces, and "threeD_Board" is shown as "3d
			// Board".
			String cat = category.replace("_", " ");
			if(cat.equals("threeD Board"))
			{
				cat = "3d Board";
			}
			tv.setText(cat);
			TextView designText = (TextView) imageLayout.findViewById(R.id.design_no_textview);
			// Page count comes from images, so names must have at least as many entries.
			designText.setText(names[position]);
			// adjusting the image to fit screen size
			initloader(getActivity());
			
			// Loads images[position] with the shared options. In the callbacks, view is the image
			// view this load targets.
			imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener()
			{
				
				@Override
				public void onLoadingStarted(String imageUri, View view)
				{
					Log.d("ViewImage", "beforeLoadMethod" + view.getWidth());
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason)
				{
					switch(failReason.getType())
					{
					default:
						break;
					}
					
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
					imageWidth = loadedImage.getWidth();
					imageHeight = loadedImage.getHeight();
					try
					{
						WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
						Display display = wm.getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);
						
						// Width and height of the default display, in pixels.
						int width = size.x;
						int height = size.y;
						// The cast truncates width/1.5 before the multiplication by 100, and
						// integer division by imageWidth gives the percentage that fits two thirds
						// of the screen width. heightMul is the percentage that fits 80% of the
						// height. For a 1080x1920 screen and an 800x600 bitmap: 720*100/800 = 90
						// and 1920*0.8*100/600 = 256.
						int widthMul = (int) (width / 1.5) * 100 / imageWidth;
						int heightMul = (int) (height * 0.8 * 100.0 / imageHeight);
						// The smaller percentage satisfies both limits, 90 in the example. Small
						// bitmaps are scaled up: a 200x100 bitmap on the same screen gives
						// min(360, 1536) = 360, that is 720x360.
						int finalMul = Math.min(widthMul, heightMul);
						Log.d("ViewImage", "widthMul:" + widthMul);
						Log.d("ViewImage", "widthMul:" + heightMul);
						
						// At 90%, 800x600 becomes 720x540, centred in the page's RelativeLayout.
						layoutParams = new RelativeLayout.LayoutParams(imageWidth * finalMul / 100, imageHeight * finalMul / 100);
						layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
						// The loaded page's own view, and its own params: a later page finishing
						// before the runnable runs keeps its size to itself.
						final RelativeLayout.LayoutParams pageParams = layoutParams;
						// The params are applied now and again in the posted Runnable, which also
						// asks the image view and its page to lay out again after the current
						// message is handled.
						view.setLayoutParams(pageParams);
						
						pager.post(new Runnable()
						{
							
							@Override
							public void run()
							{
								view.setLayoutParams(pageParams);
								view.requestLayout();
								imageLayout.requestLayout();
								
							}
						});
						
						Log.d("ViewImage", "ScreenSize:Width:" + (imageView.getId() == R.id.image_center) + width + "height" + height);
						Log.d("ViewImage", "ImageSize:Width:" + imageWidth + "height" + imageHeight);
						Log.d("ViewImage", "ResizedSize:Width:" + imageWidth * finalMul / 100 + "height" + imageHeight * finalMul / 100);
						Log.d("ViewImage", "ImageViewSize:Width:" + imageView.getWidth() + "height" + imageView.getHeight());
						Log.d("ViewImage", "ImageViewParams:" + imageView.getLayoutParams().width + ":" + imageView.getLayoutParams().height);
					}
					catch(Exception e)
					{
						
					}
				}
			});
			Log.d("ViewImage", "Adapter image:" + imageView.getLayoutParams().width + ":" + imageView.getLayoutParams());
			// Index 0 places the new page before any children the container already holds.
			view.addView(imageLayout, 0);
			return imageLayout;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Pages are keyed by their own view, so the check compares the view with the key
			// directly.
			return view.equals(object);
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}
		
		@Override
		public Parcelable saveState()
		{
			// Returning null means the adapter adds nothing to the pager's saved state, and
			// restoreState has nothing of its own to restore.
			return null;
		}
	}
	
	// Rows are "name|value" entries
	private class techListAdapter extends ArrayAdapter<String>
	{
		/**
		 * Row layout, inflated once for every getView call.
		 */
		int resource;
		String val[];
		
		public techListAdapter(Context context, int resource, String[] objects)
		{
			// The array also goes to super, so getCount follows its length, while getView reads it
			// through val.
			super(context, resource, objects);
			val = objects;
			this.resource = resource;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The rows below split the entry on "\\|". The backslashes are needed because split
			// takes a regex, and a bare | is an empty alternation that would split between every
			// character. "Density|750" gives name "Density" and value "750". Anything after a
			// second | is dropped, and an entry with no | throws ArrayIndexOutOfBoundsException on
			// [1].
			View rowView = inflater.inflate(resource, parent, false);
			((TextView) rowView.findViewById(R.id.tech_parameter_name_textview)).setText(val[position].split("\\|")[0]);
			((TextView) rowView.findViewById(R.id.tech_parameter_value_textview)).setText(val[position].split("\\|")[1]);
			return rowView;
		}
	}
	
	/**
	 * Queues a DownloadManager download of the image on the current page. Any failure, such as a
	 * malformed URL or a missing download service, is printed and shown.
	 */
	private void saveImageToSD()
	{
		try
		{
			File direct = new File(Environment.getExternalStorageDirectory() + "/" + "sample_files");
			if(!direct.exists())
			{
				direct.mkdirs();
			}
			
			DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
			// The URL is taken at call time from the page on screen. Uri.parse does not validate
			// it, so a bad URL surfaces when the Request is built, since the Request accepts only
			// http and https URIs.
			Uri downloadUri = Uri.parse(imageUrls[pager.getCurrentItem()]);
			DownloadManager.Request request = new DownloadManager.Request(downloadUri);
			// Allowed on Wi-Fi or mobile data but not while roaming. Every save targets the same
			// file name, Gallery.jpg, inside Pictures/Gallery (a public directory must be a
			// standard one).
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle("Gallery").setDescription("Gallery.").setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "Gallery/Gallery" + ".jpg");
			
			// enqueue only queues the request; the system service downloads after this method
			// returns. A later network or storage failure therefore reaches neither the catch
			// block nor a toast here.
			mgr.enqueue(request);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_LONG).show();
		}
	}
	
}
