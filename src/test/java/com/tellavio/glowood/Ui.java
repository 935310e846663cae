package com.tellavio.glowood;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Drives the app as a user would: starts MainActivity, taps, and idles until the screen settles. */
final class Ui {

	private Ui() {
	}

	/** Runs the main looper until the condition holds (the servers answer on other threads). */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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
}
