/*
 * Starts MainActivity under Robolectric and prints the home screen's three entry labels. It then
 * prints each interior and each exterior category on its own line, indented by two spaces.
 */
package com.tellavio.glowood;

import android.widget.TextView;

import com.tellavio.glowood.beans.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start (README): MainActivity under Robolectric until home shows, then what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		MainActivity activity = Ui.home();
		System.out.println("Home screen:");
		for (int id : new int[] { R.id.home_interior, R.id.home_exterior, R.id.home_inquiries })
			System.out.println("  [" + ((TextView) activity.findViewById(id)).getText() + "]");
		System.out.println("Interior categories:");
		// Each bean prints as its category name through toString.
		for (CategoryBean bean : activity.getWholeCategory().getIntCatAL())
			System.out.println("  " + bean);
		System.out.println("Exterior categories:");
		for (CategoryBean bean : activity.getWholeCategory().getExtCatAl())
			System.out.println("  " + bean);
	}
}
