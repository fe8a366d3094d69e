/*
 * Robolectric tests for the call-log and contacts screens. Each test fills HostProvider's rows and
 * registers HostProvider under the authority the screen queries. It then builds the activity and
 * checks the texts and drawable resources of the rows the adapter builds. The call-log test also
 * taps a row and checks the dial intent. text reads a child TextView by id, and image gives the
 * resource id a child ImageView's drawable was created from.
 */
package com.king.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogContactsTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void callLogShowsEachCallWithOperatorAndTapDials() throws Exception {
		// Call dates are relative to the test clock, so the first row, dated 60000 ms back, reads
		// "1 minute ago".
		long now = System.currentTimeMillis();
		HostProvider.rows = new MatrixCursor(new String[] { Calls.NUMBER, Calls.TYPE, Calls.DATE,
				Calls.DURATION, Calls.CACHED_NAME });
		// The five rows cover: a spaced international number with a name, a ten-digit number with
		// no cached name, a five-digit number, another number shown with the default logo, and an
		// empty number.
		HostProvider.rows.addRow(new Object[] { "+91 98450 12345", Calls.INCOMING_TYPE, now - 60000, 125, "Asha" });
		HostProvider.rows.addRow(new Object[] { "9821012345", Calls.OUTGOING_TYPE, now - 7200000, 3725, null });
		HostProvider.rows.addRow(new Object[] { "12345", Calls.MISSED_TYPE, now - 86400000, 0, "Ravi" });
		HostProvider.rows.addRow(new Object[] { "5550001234", Calls.INCOMING_TYPE, now - 90000000, 45, "Lee" });
		HostProvider.rows.addRow(new Object[] { "", Calls.MISSED_TYPE, now - 95000000, 0, null });
		Robolectric.setupContentProvider(HostProvider.class, Calls.CONTENT_URI.getAuthority());

		CallLog screen = Robolectric.buildActivity(CallLog.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.contactList);
		// The adapter may not be set when setup returns. The test idles the main looper in 10 ms
		// steps, up to 200 times (about 2 seconds), until one appears.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, list.getAdapter().getCount());

		View asha = list.getAdapter().getView(0, null, list);
		assertEquals("Asha", text(asha, R.id.contactName));
		// 125 s is 2 min 5 s, shown as 02:05. The next row's 3725 s is 1 h 2 min 5 s, which adds
		// an hour field: 01:02:05.
		assertEquals("Call durartion: 02:05", text(asha, R.id.duration));
		assertEquals("1 minute ago", text(asha, R.id.time));
		assertEquals(R.drawable.incomming, image(asha, R.id.calltype));
		assertEquals(R.drawable.airtel, image(asha, R.id.contactPic));
		assertEquals("Karnataka Telecom Circle (Bengaluru, Mysuru and the state)", text(asha, R.id.contactDetails));

		View unnamed = list.getAdapter().getView(1, null, list);
		// With no cached name, the number itself fills the name field.
		assertEquals("9821012345", text(unnamed, R.id.contactName));
		assertEquals("Call durartion: 01:02:05", text(unnamed, R.id.duration));
		assertEquals(R.drawable.outgoning, image(unnamed, R.id.calltype));
		assertEquals(R.drawable.looplogo, image(unnamed, R.id.contactPic));

		View shortNumber = list.getAdapter().getView(2, null, list);
		assertEquals(R.drawable.missed, image(shortNumber, R.id.calltype));
		assertEquals(R.drawable.dummy, image(shortNumber, R.id.contactPic));
		assertEquals(R.drawable.dummy, image(list.getAdapter().getView(3, null, list), R.id.contactPic));
		// An empty number still yields a row, with an empty name.
		assertEquals("", text(list.getAdapter().getView(4, null, list), R.id.contactName));

		// The click puts the row's stored number into the tel: URI unchanged, spaces included.
		list.performItemClick(asha, 0, 0);
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+91 98450 12345", call.getDataString());
		// The closed cursor is no longer managed, so a restart does not requery it.
		assertTrue(shadowOf(screen).getManagedCursors().isEmpty());
	}

	@Test
	public void contactsShowNameNumberAndOperatorLogo() {
		// HostProvider ignores the projection, so the rows supply exactly the two columns
		// ContactList reads.
		HostProvider.rows = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
		HostProvider.rows.addRow(new Object[] { "Meera", "+91 98110 12345" });
		HostProvider.rows.addRow(new Object[] { "Tom", "5550001234" });
		Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);

		ContactList screen = Robolectric.buildActivity(ContactList.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.contactList);
		View meera = list.getAdapter().getView(0, null, list);
		assertEquals("Meera", text(meera, R.id.contactName));
		assertEquals("+91 98110 12345", text(meera, R.id.contact));
		// The first number's series picks an operator logo; the second matches no series and gets
		// the dummy image.
		assertEquals(R.drawable.vodafone, image(meera, R.id.contactpic));
		assertEquals(R.drawable.dummy, image(list.getAdapter().getView(1, null, list), R.id.contactpic));
	}
}
