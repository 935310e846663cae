/*
 * Robolectric tests of startup: both category lists load in serial order and home appears, even
 * when the lists arrive after the user has left. The tests also check the home entries, their
 * custom font and the screens they open. They cover ParseHelper's null answer for an unknown type
 * and WholeCategory's survival of a parcel round trip.
 */
package com.tellavio.glowood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.tellavio.glowood.beans.CategoryBean;
import com.tellavio.glowood.beans.WholeCategory;
import com.tellavio.glowood.parseConnections.ParseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start, the home screen and the font widgets. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Collects each bean's toString, which is its category name.
	 */
	private static List<String> names(List<CategoryBean> beans) {
		List<String> names = new ArrayList<String>();
		for (CategoryBean bean : beans)
			names.add(bean.toString());
		return names;
	}

	@Test
	public void startLoadsBothListsInSerialOrderAndShowsHome() {
		MainActivity activity = Ui.home();
		WholeCategory whole = activity.getWholeCategory();
		assertEquals(Arrays.asList("Natural Veneer Art", "Metal Wall Decor", "WPC Wave Board 6mm"),
				names(whole.getIntCatAL()));
		assertEquals(Arrays.asList("Natural Siding", "Lap Siding", "Fence"), names(whole.getExtCatAl()));
		CategoryBean first = whole.getIntCatAL().get(0);
		assertEquals("Natural_Veneer_Art", first.getCategoryTable());
		// The features URL points into the Parse server's file store; the second category has
		// none, so its URL is null.
		assertTrue(first.getFeaturesURL().startsWith("http://127.0.0.1:1337/parse/files/"));
		assertNotNull(first.getTechSpechURL());
		assertNotNull(first.getInfo());
		assertNull(whole.getIntCatAL().get(1).getFeaturesURL());
	}

	@Test
	public void listsThatComeAfterTheUserLeftShowHome() {
		// Left before the lists come in (visible() would take them in first).
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		app.pause().stop().saveInstanceState(new Bundle());
		// Home still appears after the lists come in, which rests on the state-loss-tolerant
		// commit in MainActivity.
		Ui.until(() -> Ui.current(app.get()) instanceof HomeFragment);
	}

	@Test
	public void homeEntriesOpenTheirScreens() {
		MainActivity activity = Ui.home();
		TextView entry = activity.findViewById(R.id.home_interior);
		// Any typeface other than the default shows that a custom font was applied.
		assertNotSame(Typeface.DEFAULT, entry.getTypeface());

		Ui.tap(activity, R.id.home_interior);
		ListView interior = activity.findViewById(R.id.list_interior);
		assertEquals(3, interior.getAdapter().getCount());
		assertEquals("Metal Wall Decor", interior.getAdapter().getItem(1).toString());
		Ui.tap(activity, R.id.back_button_findpeople);
		assertTrue(Ui.current(activity) instanceof HomeFragment);

		Ui.tap(activity, R.id.home_exterior);
		ListView exterior = activity.findViewById(R.id.list_exterior);
		assertEquals("Fence", exterior.getAdapter().getItem(2).toString());
		Ui.tap(activity, R.id.back_button_photosfragment);

		Ui.tap(activity, R.id.home_inquiries);
		assertTrue(Ui.current(activity) instanceof SeeEnquiryFragment);
		// The category lists add no back stack entry and the saved inquiries add one, so the count
		// is 1 after all three trips.
		assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void parseHelperAnswersNullForAnUnknownType() throws Exception {
		Ui.home();
		// Type 0 is treated as unknown and answered with null rather than an exception.
		assertNull(new ParseHelper().getCategories(0));
	}

	@Test
	public void wholeCategorySurvivesAParcel() {
		WholeCategory whole = Ui.home().getWholeCategory();
		Parcel parcel = Parcel.obtain();
		whole.writeToParcel(parcel, 0);
		// Rewinds to the start; reading from the write position would find no data.
		parcel.setDataPosition(0);
		WholeCategory copy = WholeCategory.CREATOR.createFromParcel(parcel);
		assertEquals(names(whole.getIntCatAL()), names(copy.getIntCatAL()));
		assertEquals(names(whole.getExtCatAl()), names(copy.getExtCatAl()));
		CategoryBean a = whole.getIntCatAL().get(0), b = copy.getIntCatAL().get(0);
		assertEquals(Arrays.asList(a.getCategoryTable(), a.getFeaturesURL(), a.getTechSpechURL(), a.getInfo()),
				Arrays.asList(b.getCategoryTable(), b.getFeaturesURL(), b.getTechSpechURL(), b.getInfo()));
		// A null features URL stays null through the parcel.
		assertNull(copy.getExtCatAl().get(0).getFeaturesURL());
	}
}
