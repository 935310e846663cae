/*
 * Drives the image viewer fragment end to end under Robolectric. Each test reaches a ViewImage
 * through Ui.viewer or Ui.gallery, then works it with clicks, hand-built multi-pointer touch
 * events or direct field changes. It then checks the pager pages, the tooltips, the action bar and
 * button row, the download queue and the back stack. Most waits go through Ui.until, because
 * images arrive off the main thread and only show up once the main looper runs.
 */
package com.tellavio.glowood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellavio.glowood.views.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The viewer, its tooltips, saving an image and the album. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	/** Natural Veneer Art: its index row has Features, TechSpec and Info. */
	private static ViewImage veneer() {
		// Opens the first category of the interior list and taps its first image, so the viewer
		// starts at page 0.
		return Ui.viewer(Ui.home(), R.id.home_interior, R.id.list_interior, 0, 0);
	}

	/** Natural Siding: an exterior siding with none of them. */
	private static ViewImage siding() {
		return Ui.viewer(Ui.home(), R.id.home_exterior, R.id.list_exterior, 0, 0);
	}

	/**
	 * Clicks a side button and returns the single child of toolTipContents. A second call in the
	 * same test only returns if the old tooltip was replaced rather than added to, because a count
	 * of 2 never meets the wait.
	 */
	private static View tooltip(ViewImage viewer, int button) {
		assertTrue(viewer.getView().findViewById(button).performClick());
		Ui.until(() -> viewer.toolTipContents.getChildCount() == 1);
		assertEquals(View.VISIBLE, viewer.tooltip.getVisibility());
		assertEquals(View.VISIBLE, viewer.tip.getVisibility());
		return viewer.toolTipContents.getChildAt(0);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads one TextView from each page the pager holds now, in child order. Pages not yet created
	 * are missing, which is why later designs are checked with contains.
	 */
	private static List<String> pageTexts(ViewGroup pager, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++)
			texts.add(text(pager.getChildAt(i), id));
		return texts;
	}

	/**
	 * Builds one MotionEvent with a pointer for each x value, pointer ids 0 to n-1, all at y 100,
	 * with the same down time and event time.
	 */
	private static void touch(View view, int action, float... xs) {
		int n = xs.length;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		long now = SystemClock.uptimeMillis();
		// Meta state, button state, device, edge flags, source and flags are all 0, and both x and
		// y precision are 1.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Two fingers move apart from a span of `from` pixels to `to`. */
	private static void pinch(View view, float from, float to) {
		touch(view, MotionEvent.ACTION_DOWN, 0);
		// The second finger goes down as pointer index 1, encoded in the action's pointer-index
		// bits. The first finger stays at x 0 throughout, so the span is just the second finger's
		// x.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, from);
		for (int step = 1; step <= 10; step++)
			touch(view, MotionEvent.ACTION_MOVE, 0, from + (to - from) * step / 10);
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, to);
		touch(view, MotionEvent.ACTION_UP, 0);
	}

	/**
	 * This is the horizontal scale of the image matrix. The tests compare it with the scale found
	 * right after fitting, not with 1.
	 */
	private static float scale(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void pagerShowsEachDesignAndATapTogglesTheBars() {
		ViewImage viewer = veneer();
		ViewGroup pager = viewer.pager;
		View buttons = viewer.getView().findViewById(R.id.linearLayout_buttons);
		// The adapter reports all three designs, even though pageTexts only sees the pages already
		// created.
		assertEquals(3, viewer.pager.getAdapter().getCount());
		assertTrue(pageTexts(pager, R.id.design_no_textview).contains("NVA-101"));
		assertEquals("Natural Veneer Art", pageTexts(pager, R.id.cat_textview).get(0));
		// Waits for the first page's image before moving to the last page.
		Ui.until(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.image_center)).getDrawable() != null);
		viewer.pager.setCurrentItem(2);
		Ui.until(() -> pageTexts(pager, R.id.design_no_textview).contains("NVA-103"));

		ActionBar bar = viewer.getActivity().getActionBar();
		// Each bare ACTION_DOWN on the pager is expected to toggle the action bar and the button
		// row: the first hides them, the second shows them again.
		touch(pager, MotionEvent.ACTION_DOWN, 50);
		Ui.until(() -> !bar.isShowing());
		assertEquals(View.GONE, buttons.getVisibility());
		touch(pager, MotionEvent.ACTION_DOWN, 50);
		Ui.until(() -> bar.isShowing());
		assertEquals(View.VISIBLE, buttons.getVisibility());

		MainActivity activity = (MainActivity) viewer.getActivity();
		// The share button is expected to leave the viewer and show the DetailInfo gallery again.
		Ui.tap(activity, R.id.buttonShare);
		assertTrue(Ui.current(activity) instanceof DetailInfo);
	}

	/** The pages whose image has come in, each checked to be sized to its own image. */
	private static int pagesSizedToTheirImage(ViewGroup pager) {
		int loaded = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView image = pager.getChildAt(i).findViewById(R.id.image_center);
			Drawable d = image.getDrawable();
			if (d == null)
				continue;
			loaded++;
			ViewGroup.LayoutParams p = image.getLayoutParams();
			// Width must be positive, and the layout must be wider than tall exactly when the
			// drawable is. For example, an 800 by 600 drawable needs width greater than height.
			assertTrue(p.width > 0 && (p.width > p.height) == (d.getIntrinsicWidth() > d.getIntrinsicHeight()));
		}
		return loaded;
	}

	@Test
	public void eachPageIsSizedToItsOwnImageWhenBothComeInTogether() throws InterruptedException {
		MainActivity activity = Ui.home();
		Ui.gallery(activity, R.id.home_interior, R.id.list_interior, 0);
		HorizontalListView strip = activity.findViewById(R.id.hlvCustomList);
		Ui.until(() -> Ui.loaded(strip.getChildAt(0)));
		// Pausing the loader holds back both page images so they can complete together on resume.
		ImageLoader.getInstance().pause();
		strip.performItemClick(strip.getChildAt(0), 0, 0);
		Ui.until(() -> Ui.current(activity) instanceof ViewImage && ((ViewImage) Ui.current(activity)).pager.getChildCount() == 2);
		ViewGroup pager = ((ViewImage) Ui.current(activity)).pager;
		// NVA-101 (landscape) and NVA-102 (portrait) load while the main thread waits.
		ImageLoader.getInstance().resume();
		// The sleep lets the loader threads finish both images while the main looper is not run,
		// so their results queue up on it.
		Thread.sleep(2000);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs queued main-thread tasks one at a time and checks after each that every page with
		// an image is sized to that image. A page laid out with the other image's size fails at
		// once. The loop is capped at 1000 tasks.
		for (int task = 0; pagesSizedToTheirImage(pager) < 2; task++) {
			assertTrue(task < 1000);
			looper.runOneTask();
		}
		// Drains the remaining tasks, then repeats the check to catch a later task that resizes a
		// page.
		looper.idle();
		assertEquals(2, pagesSizedToTheirImage(pager));
	}

	@Test
	public void featuresImageZoomsWithAPinchUpToFourTimes() {
		ViewImage viewer = veneer();
		TouchImageView image = tooltip(viewer, R.id.features_side_button).findViewById(R.id.image_from_server);
		Ui.until(() -> image.getDrawable() != null && image.getWidth() > 0);
		float fitted = scale(image);
		assertTrue(fitted > 0);

		pinch(image, 400, 600);
		// A pinch from 400 to 600 pixels is a span ratio of 1.5, and the check accepts 1.2 to 1.6
		// times the fitted scale.
		assertTrue(scale(image) > 1.2f * fitted && scale(image) < 1.6f * fitted);
		pinch(image, 400, 4000);
		// 400 to 4000 is a tenfold span, but the scale is expected to stop at four times the
		// fitted one.
		assertEquals(4f * fitted, scale(image), 0.01f * fitted);
		pinch(image, 4000, 400);
		// Shrinking the span tenfold is expected to stop at the fitted scale, not go below it.
		assertEquals(fitted, scale(image), 0.01f * fitted);
	}

	@Test
	public void sidingTooltipsComeFromItsResources() {
		ViewImage viewer = siding();
		View features = tooltip(viewer, R.id.features_side_button);
		assertEquals("NS-301", text(features, R.id.ext_feat_product_name));
		assertEquals("8mm", text(features, R.id.ext_feat_thickness_textview));
		assertEquals("6ft x 10ft", text(features, R.id.ext_feat_size_textview));

		ListView tech = tooltip(viewer, R.id.techinfo_side_button).findViewById(R.id.techinfo_list_listview);
		// The test expects one tech row for each default_tech_map entry, with the first entry's
		// name|value split into its two TextViews.
		String[] rows = viewer.getResources().getStringArray(R.array.default_tech_map);
		assertEquals(rows.length, tech.getAdapter().getCount());
		View row = tech.getAdapter().getView(0, null, tech);
		assertEquals(rows[0], text(row, R.id.tech_parameter_name_textview) + "|" + text(row, R.id.tech_parameter_value_textview));

		View info = tooltip(viewer, R.id.info_side_button);
		assertEquals("Natural Siding", text(info, R.id.info_sidebar_title_textview));
		assertEquals(viewer.getString(R.string.exterior_info), text(info, R.id.info_sidebar_content_textview));
	}

	@Test
	public void techSpecImageAndInfoTextComeFromTheIndexRow() {
		ViewImage viewer = veneer();
		ImageView spec = tooltip(viewer, R.id.techinfo_side_button).findViewById(R.id.image_from_server);
		Ui.until(() -> spec.getDrawable() != null);

		View info = tooltip(viewer, R.id.info_side_button);
		assertEquals("Natural Veneer Art", text(info, R.id.info_sidebar_title_textview));
		assertEquals(viewer.catBeanSel.getInfo(), text(info, R.id.info_sidebar_content_textview));
	}

	@Test
	public void saveQueuesTheCurrentImageAndAlbumOpensSitePhotos() {
		ViewImage viewer = veneer();
		viewer.pager.setCurrentItem(1);
		Ui.tap(viewer.getActivity(), R.id.save_side_button);
		DownloadManager downloads = (DownloadManager) viewer.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		// The queued request's URI must be the URL of page 1, the page made current before save
		// was tapped.
		assertEquals(viewer.imageUrls[1], shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

		int depth = viewer.getFragmentManager().getBackStackEntryCount();
		Ui.tap(viewer.getActivity(), R.id.buttonAlbum);
		assertTrue(Ui.current(viewer.getActivity()) instanceof SitePhotosFragment);
		// Album is expected to push SitePhotosFragment, leaving the back stack one entry deeper.
		assertEquals(depth + 1, viewer.getActivity().getFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void categoryIdPicksTheTooltipLayout() {
		ViewImage viewer = veneer();
		LayoutInflater inflater = viewer.getActivity().getLayoutInflater();
		// Setting the category field directly shows that getToolTipView picks its layout from
		// category on each call. The last argument 1 is expected to give the features view and 2
		// the tech spec view.
		viewer.category = "Metal_Wall_Decor";
		assertEquals("Metal Wall Decor: see the product image for its features.",
				((TextView) viewer.getToolTipView(inflater, "X", 1)).getText().toString());
		viewer.category = "Some_New_Panel";
		// A category with no match is expected to fall back to a generic features text.
		assertEquals("The features of this design are shown beside the product image.",
				((TextView) viewer.getToolTipView(inflater, "X", 1)).getText().toString());
		viewer.category = "Lap_Siding";
		assertEquals("11mm", text(viewer.getToolTipView(inflater, "X", 1), R.id.ext_feat_thickness_textview));
		assertTrue(viewer.getToolTipView(inflater, "X", 2).findViewById(R.id.techinfo_list_listview) != null);
		viewer.category = "Fence";
		assertEquals("See the installation guide for the technical specification.",
				((TextView) viewer.getToolTipView(inflater, "X", 2)).getText().toString());
	}
}
