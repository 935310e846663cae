/*
 * Robolectric tests of browsing: from home into the interior or exterior category list, from a
 * category into its gallery, and from a gallery image into the viewer. They check which fragment
 * ends up shown, the arguments it receives, and the toast shown when a category has no images or
 * no network is available. They also cover answers that arrive after the activity was stopped or
 * recreated, and a gallery tap made before its image has loaded.
 */
package com.tellavio.glowood;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The category lists, the gallery strip and opening the viewer. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Argument keys under which the gallery receives its image URL array and its design name
	 * array.
	 */
	private static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
	private static final String NAMES = "com.nostra13.example.universalimageloader.NAMES";

	@Test
	public void interiorCategoryOpensItsGalleryInPositionOrderAndBackLeadsHome() {
		MainActivity activity = Ui.home();
		DetailInfo gallery = Ui.gallery(activity, R.id.home_interior, R.id.list_interior, 0);
		// The cat title shows the display name, while the CATEGORY argument holds the category's
		// table name with underscores.
		assertEquals("Natural Veneer Art", ((TextView) activity.findViewById(R.id.cat)).getText().toString());
		Bundle args = gallery.getArguments();
		assertArrayEquals(new String[] { "NVA-101", "NVA-102", "NVA-103" }, args.getStringArray(NAMES));
		assertEquals("Natural_Veneer_Art", args.getString("CATEGORY"));

		Ui.tap(activity, R.id.back_button);
		assertTrue(Ui.current(activity) instanceof FindPeopleFragment);
		Ui.tap(activity, R.id.back_button_findpeople);
		assertTrue(Ui.current(activity) instanceof HomeFragment);
	}

	@Test
	public void emptyCategoryAndNoNetworkToastAndStay() {
		MainActivity activity = Ui.home();
		Ui.tap(activity, R.id.home_interior);
		ListView list = activity.findViewById(R.id.list_interior);
		// Position 2 is the third interior category, one without images, so no gallery opens.
		list.performItemClick(null, 2, 0);
		Ui.until(() -> "No Images".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Ui.current(activity) instanceof FindPeopleFragment);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping a category that has images yields the connection toast
		// instead of a gallery.
		shadowOf(cm).setActiveNetworkInfo(null);
		list.performItemClick(null, 0, 0);
		Ui.until(() -> "Please check your network connection".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Ui.current(activity) instanceof FindPeopleFragment);
	}

	@Test
	public void exteriorCategoryOpensItsGalleryAndNoNetworkToasts() {
		MainActivity activity = Ui.home();
		DetailInfo gallery = Ui.gallery(activity, R.id.home_exterior, R.id.list_exterior, 0);
		assertEquals("Natural Siding", ((TextView) activity.findViewById(R.id.cat)).getText().toString());
		assertArrayEquals(new String[] { "NS-301", "NS-302" }, gallery.getArguments().getStringArray(NAMES));
		Ui.tap(activity, R.id.back_button);
		assertTrue(Ui.current(activity) instanceof PhotosFragment);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		((ListView) activity.findViewById(R.id.list_exterior)).performItemClick(null, 1, 0);
		// The exterior list words its toast differently from the interior one, and each wording is
		// matched exactly.
		Ui.until(() -> "Check Your Network Connection".equals(ShadowToast.getTextOfLatestToast()));
		Ui.tap(activity, R.id.back_button_photosfragment);
		assertTrue(Ui.current(activity) instanceof HomeFragment);
	}

	@Test
	public void anAnswerAfterTheUserLeftOrTurnedTheScreenDoesNotCrash() throws InterruptedException {
		// Each pair is a home entry and the list it opens; both lists run the same two scenarios
		// on a fresh activity.
		int[][] screens = { { R.id.home_interior, R.id.list_interior }, { R.id.home_exterior, R.id.list_exterior } };
		for (int[] screen : screens) {
			ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
			Ui.until(() -> Ui.current(app.get()) instanceof HomeFragment);
			Ui.tap(app.get(), screen[0]);
			// Left while the query runs: the gallery is there on return.
			((ListView) app.get().findViewById(screen[1])).performItemClick(null, 0, 0);
			// The gallery arrives while the activity is stopped with its state saved.
			app.pause().stop().saveInstanceState(new Bundle());
			Ui.until(() -> Ui.current(app.get()) instanceof DetailInfo);
			app.start().resume();
			Ui.tap(app.get(), R.id.back_button);

			// Turned when the answer is in but not yet shown: it reaches a list that has gone, and
			// the new activity loads home as at any start.
			((ListView) app.get().findViewById(screen[1])).performItemClick(null, 0, 0);
			// A fixed wait is used because the answer gives no visible sign before it is shown;
			// recreate then replaces the activity under it.
			Thread.sleep(1500);
			app.recreate();
			Ui.until(() -> Ui.current(app.get()) instanceof HomeFragment);
		}
	}

	@Test
	public void galleryOpensTheViewerOnlyForALoadedImage() {
		MainActivity activity = Ui.home();
		// initloader gives the shared loader its configuration before its cache is cleared.
		// Clearing drops bitmaps that other tests left in memory, and pausing holds back every
		// load so the strip stays unloaded.
		new BaseActivity().initloader(activity);
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().pause();
		DetailInfo gallery = Ui.gallery(activity, R.id.home_interior, R.id.list_interior, 0);
		HorizontalListView strip = activity.findViewById(R.id.hlvCustomList);
		// There is one strip row per design of the category.
		assertEquals(3, strip.getChildCount());
		// Tapped before its image has come in: nothing happens.
		strip.performItemClick(strip.getChildAt(1), 1, 0);
		// Running the main looper's pending work gives the tap every chance to open the viewer
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Ui.current(activity) instanceof DetailInfo);

		ImageLoader.getInstance().resume();
		for (int i = 0; i < 3; i++) {
			int row = i;
			Ui.until(() -> Ui.loaded(strip.getChildAt(row)));
			assertNotNull(((ImageView) strip.getChildAt(i).findViewById(R.id.galleryImage)).getDrawable());
		}
		strip.performItemClick(strip.getChildAt(1), 1, 0);
		Ui.until(() -> Ui.current(activity) instanceof ViewImage);
		ViewImage viewer = (ViewImage) Ui.current(activity);
		// The viewer opens on the tapped position, 1, with the gallery's full URL array and the
		// selected category.
		assertEquals(1, viewer.pager.getCurrentItem());
		assertArrayEquals(gallery.getArguments().getStringArray(IMAGES), viewer.imageUrls);
		assertEquals("Natural_Veneer_Art", viewer.catBeanSel.getCategoryTable());
	}
}
