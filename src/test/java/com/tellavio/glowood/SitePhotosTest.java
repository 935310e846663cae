/*
 * Robolectric tests of the site photos album, opened from the viewer of the first interior design.
 * They cover paging and tapping a page to toggle the action bar. They also cover saving the image
 * as numbered PNG files under a Glowood folder on external storage, and the failure when that
 * folder cannot be made.
 */
package com.tellavio.glowood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The album pager, its action bar toggle and saving numbered PNGs. */
@RunWith(RobolectricTestRunner.class)
public class SitePhotosTest {

	private static MainActivity album() {
		MainActivity activity = (MainActivity) Ui.viewer(Ui.home(), R.id.home_interior, R.id.list_interior, 0, 0)
				.getActivity();
		Ui.tap(activity, R.id.buttonAlbum);
		return activity;
	}

	@Test
	public void albumPagesTogglesTheBarSavesNumberedPngsAndGoesBack() {
		MainActivity activity = album();
		ViewPager pager = activity.findViewById(R.id.site_photos_pager);
		// The album has a single page here, so once laid out the pager's one child is that page.
		assertEquals(1, pager.getAdapter().getCount());
		Ui.until(() -> pager.getChildCount() == 1);
		ActionBar bar = activity.getActionBar();
		boolean shown = bar.isShowing();
		assertTrue(pager.getChildAt(0).performClick());
		Ui.until(() -> bar.isShowing() != shown);

		File dir = new File(Environment.getExternalStorageDirectory(), "Glowood");
		// The first save has no number and later ones take 1 and 2; each name must be absent
		// before its save and non-empty after.
		for (String name : new String[] { "glowood.PNG", "glowood1.PNG", "glowood2.PNG" }) {
			assertFalse(new File(dir, name).exists());
			Ui.tap(activity, R.id.buttonSave);
			assertEquals("Saving Image:Successful", ShadowToast.getTextOfLatestToast());
			assertTrue(new File(dir, name).length() > 0);
		}

		Ui.tap(activity, R.id.buttonBack);
		Ui.until(() -> Ui.current(activity) instanceof ViewImage);
	}

	@Test
	public void saveFailsWhenTheFolderCannotBeMade() throws Exception {
		MainActivity activity = album();
		File blocker = new File(Environment.getExternalStorageDirectory(), "Glowood");
		// A plain file under the folder's name means the folder cannot be created.
		assertTrue(blocker.createNewFile());
		Ui.tap(activity, R.id.buttonSave);
		assertEquals("Saving Image:Failed", ShadowToast.getTextOfLatestToast());
	}
}
