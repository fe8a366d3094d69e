/*
 * Robolectric tests for the caller-ID path. Setup saves two circles and the middle position
 * through CallerIdSetting, and phoneState sends phone-state broadcasts to the app. One test checks
 * that ringing from a saved circle shows a centered toast with number, contact name and circle,
 * repeated about once a second. Another checks that an unsaved circle shows nothing, and a third
 * that going idle stops the repeat. Utils.time is static, so it is cleared first to keep a timer
 * from carrying over between tests.
 */
package com.king.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {

	@Before
	public void saveKarnatakaAndKeralaAtMiddle() {
		HostProvider.rows = new MatrixCursor(new String[] { PhoneLookup.DISPLAY_NAME });
		HostProvider.rows.addRow(new Object[] { "Asha" });
		// Every contacts lookup returns this one row, so every ringing number resolves to the same
		// name.
		Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);
		Utils.time = null;

		// Rows 2 and 5 of the circle list are ticked; the ringing tests use numbers from these two
		// circles.
		CallerIdSetting settings = Robolectric.buildActivity(CallerIdSetting.class).setup().get();
		((ListView) settings.findViewById(R.id.circles)).setItemChecked(2, true);
		((ListView) settings.findViewById(R.id.circles)).setItemChecked(5, true);
		settings.findViewById(R.id.middle).performClick();
		settings.findViewById(R.id.save).performClick();
		assertTrue(settings.isFinishing());
		// The "Saved" toast from the click is cleared so toast counts in each test start at zero.
		ShadowToast.reset();
	}

	private static void phoneState(String state, String number) {
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, state);
		intent.putExtra("incoming_number", number);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idling runs the broadcast's receiver before the test inspects toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ringingFromSavedCircleShowsToastAtSavedPositionEverySecond() {
		// A fresh settings screen reads the stored values back, showing the save persisted.
		CallerIdSetting again = Robolectric.buildActivity(CallerIdSetting.class).setup().get();
		assertTrue(((ListView) again.findViewById(R.id.circles)).isItemChecked(2));
		assertTrue(((RadioButton) again.findViewById(R.id.middle)).isChecked());

		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919845012345");
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Gravity.CENTER, toast.getGravity());
		String text = ((TextView) toast.getView().findViewById(R.id.label_text)).getText().toString();
		assertTrue(text, text.contains("+919845012345\n"));
		assertTrue(text, text.contains("Asha\n\nKarnataka Telecom Circle (Bengaluru, Mysuru and the state),..."));

		// After the first toast, five simulated seconds add five more, one per second.
		int shown = ShadowToast.shownToastCount();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(shown + 5, ShadowToast.shownToastCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		int total = ShadowToast.shownToastCount();
		// Across about 35 simulated seconds only 20 to 22 toasts appear in all, so the repeat
		// stops after roughly 20 seconds. The range allows for where the first and last ticks
		// fall.
		assertTrue(String.valueOf(total), total >= 20 && total <= 22);

		// A location text shorter than the cut shows whole.
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919847012345");
		text = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.label_text)).getText().toString();
		// Even when nothing is cut, the text ends with the ellipsis.
		assertTrue(text, text.endsWith("\n\nKerala, IDEA, Idea Cellular Limited..."));
	}

	@Test
	public void ringingFromUnsavedCircleShowsNothing() {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919810012345");
		// Not even a first toast appears for a circle that was not saved.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void idleAfterRingingCancelsTheToastTimer() {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919845012345");
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		int shown = ShadowToast.shownToastCount();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// No toast is added after going idle, and the one-time flag is left cleared.
		assertEquals(shown, ShadowToast.shownToastCount());
		assertTrue(!Utils.onetime);
	}
}
