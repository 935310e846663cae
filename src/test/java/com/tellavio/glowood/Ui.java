package com.tellavio.glowood;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.meetme.android.horizontallistview.HorizontalListView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would: starts MainActivity, taps, and idles until the screen settles. */
final class Ui {

	private Ui() {
	}

	/** Runs the main looper until the condition holds (the servers answer on other threads). */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Advancing the clock lets layout passes and animations run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static Fragment current(Activity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** MainActivity started and showing its home screen. */
	static MainActivity home() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		until(() -> current(activity) instanceof HomeFragment);
		return activity;
	}

	static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Home, then a category list (its home entry and list id), then the category at a row. */
	static DetailInfo gallery(MainActivity activity, int homeEntry, int listId, int row) {
		tap(activity, homeEntry);
		ListView list = activity.findViewById(listId);
		list.performItemClick(null, row, 0);
		until(() -> current(activity) instanceof DetailInfo);
		return (DetailInfo) current(activity);
	}

	static boolean loaded(View galleryRow) {
		Object tag = galleryRow.findViewById(R.id.galleryImage).getTag();
		return DetailInfo.ImageTag.INIT.equals(((DetailInfo.ImageTag) tag).getInit());
	}

	/** The gallery of a category, then a tap on one of its images once it has loaded. */
	static ViewImage viewer(MainActivity activity, int homeEntry, int listId, int row, int image) {
		gallery(activity, homeEntry, listId, row);
		HorizontalListView strip = activity.findViewById(R.id.hlvCustomList);
		until(() -> loaded(strip.getChildAt(image)));
		strip.performItemClick(strip.getChildAt(image), image, 0);
		until(() -> current(activity) instanceof ViewImage);
		return (ViewImage) current(activity);
	}
}
