/*
 * Robolectric tests of the inquiry flow: from the viewer of NVA-102 the user opens the send
 * screen, fills four fields and sends. Before each test a GreenMail SMTP server starts on a free
 * port, and the mail.smtp system properties point the app's mail sender at it without SSL; after
 * each test it stops. The tests check the toast, the stored row and the received mail. They also
 * cover a blank field, a failed send and the list of saved inquiries.
 */
package com.tellavio.glowood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jakarta.mail.internet.MimeMessage;

/** Sending an inquiry (stored and mailed) and the saved inquiries. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

	private GreenMail smtp;

	@Before
	public void startSmtp() {
		// dynamicPort picks a free port, so the real port is read back from the server for
		// mail.smtp.port.
		smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.setUser("sender@mail.example", "sender@mail.example", "YOUR_PASSWORD");
		smtp.start();
		// GMailSender reads these properties in its constructor, so they must be set before the
		// app creates a sender.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		System.setProperty("mail.smtp.ssl.enable", "false");
	}

	@After
	public void stopSmtp() {
		smtp.stop();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The send screen for Natural Veneer Art's second design, NVA-102. */
	private static Activity sendScreen() {
		Activity activity = Ui.viewer(Ui.home(), R.id.home_interior, R.id.list_interior, 0, 1).getActivity();
		Ui.tap(activity, R.id.buttonFav);
		Ui.until(() -> Ui.current(activity) instanceof SendInquiryFragment);
		return activity;
	}

	/**
	 * Fills the four fields and taps send. The contact number carries surrounding spaces, which
	 * the first test expects to be trimmed in both the stored row and the mail.
	 */
	private static void fill(Activity activity, String company) {
		((TextView) activity.findViewById(R.id.send_name)).setText("Asha");
		((TextView) activity.findViewById(R.id.send_contact_number)).setText(" 98765 ");
		((TextView) activity.findViewById(R.id.send_company)).setText(company);
		((TextView) activity.findViewById(R.id.send_email)).setText("asha@example.com");
		Ui.tap(activity, R.id.send_button);
	}

	/**
	 * Opens a second helper on the same database file, calling open() first because reading uses
	 * the database it fetches.
	 */
	private static List<SendEnquiryBean> stored(Activity activity) {
		DataBaseHelper db = new DataBaseHelper(activity);
		db.open();
		List<SendEnquiryBean> rows = db.getAllAInquiry();
		db.close();
		return rows;
	}

	@Test
	public void sendStoresTheInquiryAndMailsIt() throws Exception {
		Activity activity = sendScreen();
		View screen = activity.findViewById(R.id.frame_container);
		assertEquals("NVA-102", text(screen, R.id.send_product_name));
		assertEquals("Natural Veneer Art", text(screen, R.id.send_product_cat));
		ImageView image = activity.findViewById(R.id.send_image);
		// NVA-102 is a portrait image; the placeholder is square.
		Ui.until(() -> image.getDrawable().getIntrinsicHeight() > image.getDrawable().getIntrinsicWidth());

		fill(activity, "Acme");
		Ui.until(() -> "Inquiry Sent".equals(ShadowToast.getTextOfLatestToast()));
		// Waits up to ten seconds for one message to arrive.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("Inquiry about:NVA-102,Natural Veneer Art", mail.getSubject());
		assertEquals("sender@mail.example", mail.getFrom()[0].toString());
		assertEquals("info@company.example", mail.getAllRecipients()[0].toString());
		String body = GreenMailUtil.getBody(mail);
		// The company field appears in the body under the City label.
		assertTrue(body, body.contains("Name: Asha") && body.contains("City: Acme")
				&& body.contains("Contact: 98765") && body.contains("Email: asha@example.com"));

		List<SendEnquiryBean> rows = stored(activity);
		assertEquals(1, rows.size());
		SendEnquiryBean row = rows.get(0);
		String[] urls = ((ViewImage) activity.getFragmentManager().findFragmentByTag("DetailInfo")).imageUrls;
		// The category is stored as the table name, not the display name. The date uses a
		// two-digit day, an unpadded month and a four-digit year. The image URL is the viewer's
		// entry at position 1, the design shown.
		assertEquals(Arrays.asList("Asha", "98765", "Acme", "asha@example.com", "Natural_Veneer_Art", "NVA-102",
				new SimpleDateFormat("dd/M/yyyy").format(new Date()), urls[1]),
				Arrays.asList(row.getName(), row.getContactNumber(), row.getCompany(), row.getEmail(),
						row.getCategory(), row.getDesignNo(), row.getDate(), row.getImageUrl()));

		Ui.tap(activity, R.id.send_cancel);
		Ui.until(() -> Ui.current(activity) instanceof ViewImage);
	}

	@Test
	public void aBlankFieldStoresAndMailsNothing() {
		Activity activity = sendScreen();
		fill(activity, "   ");
		// Checked right after the tap with no wait, so the blank check takes effect on the tap
		// itself; three spaces count as blank.
		assertEquals("Please fill in all the fields", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stored(activity).size());
		assertEquals(0, smtp.getReceivedMessages().length);
	}

	@Test
	public void anUnsentMailIsLoggedToldAndTheInquiryStaysStored() {
		Activity activity = sendScreen();
		// Stopping the server before sending makes the connection fail.
		smtp.stop();
		fill(activity, "Acme");
		Ui.until(() -> "Inquiry not sent".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!ShadowLog.getLogsForTag("error").isEmpty());
		// The row is still stored although mailing failed.
		assertEquals(1, stored(activity).size());
	}

	@Test
	public void savedInquiriesListEveryStoredOne() {
		MainActivity activity = Ui.home();
		// These are the features and tech-spec images of the first interior category, one
		// landscape and one portrait, so each row's loaded image can be told apart from the square
		// error1 fallback.
		String[] urls = { activity.getWholeCategory().getIntCatAL().get(0).getFeaturesURL(),
				activity.getWholeCategory().getIntCatAL().get(0).getTechSpechURL() };
		DataBaseHelper db = new DataBaseHelper(activity);
		db.open();
		// Only design number, date and image URL are set; the other fields are stored as null.
		for (int i = 0; i < 2; i++) {
			SendEnquiryBean bean = new SendEnquiryBean();
			bean.setDesignNo("NVA-10" + i);
			bean.setDate("1" + i + "/12/2026");
			bean.setImageUrl(urls[i]);
			db.insertInquiry(bean);
		}
		db.close();

		Ui.tap(activity, R.id.home_inquiries);
		ListView list = activity.findViewById(R.id.enquiry_listview);
		// Both rows are listed, in insertion order.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("NVA-10" + i, text(row, R.id.design_no_see_inquiry_textview));
			assertEquals("1" + i + "/12/2026", text(row, R.id.see_inquiry_date_textview));
			ImageView image = row.findViewById(R.id.see_inquiries_imageview);
			// The features image is landscape, the tech-spec one portrait; error1 is square.
			boolean landscape = i == 0;
			Ui.until(() -> {
				Drawable d = image.getDrawable();
				return d != null && (d.getIntrinsicWidth() > d.getIntrinsicHeight()) == landscape
						&& d.getIntrinsicWidth() != d.getIntrinsicHeight();
			});
		}
	}
}
