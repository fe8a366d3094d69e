/*
 * Robolectric tests for the number lookup screens and their databases. lookup types into a field,
 * presses a button and returns the text of the latest dialog. The first three tests drive the
 * country choice, the Indian series screen and the country code screen. The last calls the data
 * methods of MobileCircleDatabase, DBA and DataHelper directly, then clears what it wrote to DBA
 * and DataHelper.
 */
package com.king.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString();
	}

	private static String lookup(Activity screen, int input, int button, String text) {
		((EditText) screen.findViewById(input)).setText(text);
		screen.findViewById(button).performClick();
		return dialogText();
	}

	@Test
	public void countryChoiceOpensEachLookupScreen() {
		// Spinner position 0 leads to PhoneNumberLocator and position 1 to MobileLocater2.
		AndroidSpinnerExampleActivity choice = Robolectric.buildActivity(AndroidSpinnerExampleActivity.class).setup().get();
		choice.findViewById(R.id.button1).performClick();
		assertEquals(PhoneNumberLocator.class.getName(),
				shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
		((Spinner) choice.findViewById(R.id.spinner)).setSelection(1);
		// Idling delivers the spinner's selection callback before the next press.
		shadowOf(Looper.getMainLooper()).idle();
		choice.findViewById(R.id.button1).performClick();
		assertEquals(MobileLocater2.class.getName(),
				shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void indianSeriesShowsOperatorCircleCompanyAndLogo() {
		PhoneNumberLocator screen = Robolectric.buildActivity(PhoneNumberLocator.class).setup().get();
		// The number field's adapter holds 27 entries from the shipped data.
		assertEquals(27, screen.number.getAdapter().getCount());

		String shown = lookup(screen, R.id.enterfourdigitnumber, R.id.searchphonenumber, "9028");
		// A known four-digit series gives operator, circle and company lines, and the dialog shows
		// that operator's logo.
		assertTrue(shown, shown.contains("Operator: TATA DOCOMO"));
		assertTrue(shown, shown.contains("Circle: Mumbai Metro Telecom Circle"));
		assertTrue(shown, shown.contains("Company: Tata Teleservices Limited"));
		ImageView logo = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv);
		assertEquals(R.drawable.tatadocomo, shadowOf(logo.getDrawable()).getCreatedFromResId());

		// An unknown four-digit series ends with the no-result line.
		assertTrue(lookup(screen, R.id.enterfourdigitnumber, R.id.searchphonenumber, "1234")
				.endsWith("No result found"));

		ShadowToast.reset();
		// Three digits are rejected with a toast, and the dialog text read back is empty.
		assertEquals("", lookup(screen, R.id.enterfourdigitnumber, R.id.searchphonenumber, "981"));
		assertEquals("Please Enter First Four Digit Number", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherCountryCodeShowsItsRow() {
		MobileLocater2 screen = Robolectric.buildActivity(MobileLocater2.class).setup().get();
		// A known three-digit country code shows its operators and circle, and also sets
		// Constant's icon value and coordinates for that country.
		String shown = lookup(screen, R.id.editText1, R.id.button1, "971");
		assertTrue(shown, shown.contains("Etisalat, du\n971Circle.United Arab Emirates\n"));
		assertEquals(971, Constant.ICON_VALUE);
		assertEquals(23.42, Constant.LATITUDE, 0.001);
		// An unlisted three-digit code and a two-digit code end with different messages.
		assertTrue(lookup(screen, R.id.editText1, R.id.button1, "123").endsWith("Not available :\n"));
		assertTrue(lookup(screen, R.id.editText1, R.id.button1, "97").endsWith("Wrong Number:\n"));
	}

	@Test
	public void dataCallsWorkOnTheShippedDatabases() {
		Context context = RuntimeEnvironment.getApplication();
		MobileCircleDatabase circles = new MobileCircleDatabase(context);
		// These values come from the database files shipped with the app, so changing that data
		// changes the expected results.
		assertEquals("7", circles.getFromDb());
		assertEquals("6", circles.getPInFromDB());
		assertEquals(22, circles.getAllOperators().size());
		assertEquals("Bharti Airtel Limited", circles.getAllOperatorsDesc().get(1));
		assertEquals("KA", circles.getAllCircles().get(2));
		assertEquals("[Kerala, IDEA, Idea Cellular Limited]", circles.getPinLocation("9847").toString());
		// The result starts with a summary line for the first match, then a place and pin pair for
		// each match.
		assertEquals(Arrays.asList("Connaught Place,Pincode->>110001", "Connaught Place", "110001",
				"Parliament Street", "110001"), circles.getAllPinCodeNumber("110001"));
		// place matches regardless of case and returns name and pin; code and pinCode return only
		// the names.
		assertEquals(Arrays.asList("Fort", "400001"), circles.place("fort"));
		assertEquals(Arrays.asList("Fort"), circles.code("FORT"));
		assertEquals(Arrays.asList("Fort"), circles.pinCode("400001"));
		assertEquals(12, circles.getAllPlaceName().size());
		assertEquals("New Delhi", circles.getAllPlaceNameDesc().get(0));

		// open returns the DBA itself, so it can be chained from the constructor.
		DBA dba = new DBA(context).open();
		dba.insertStateDistricPlacePinDetail("Goa", "North Goa", "Panaji", "403001");
		dba.insertStateDistricPlacePinDetail("Goa", "North Goa", "Altinho", "403001");
		// getPinCodeNumber lists each pin once, while getAll4DigitNumber keeps one entry per
		// inserted row.
		assertEquals(Arrays.asList("403001"), dba.getPinCodeNumber());
		assertEquals(Arrays.asList("403001", "403001"), dba.getAll4DigitNumber());
		assertEquals(Arrays.asList("Panaji", "Altinho"), dba.getPinCodePlaceName());
		dba.insertCircle("KL", "Kerala");
		dba.insertOperator("IDEA", "Idea Cellular");
		// Saved circles are read back by description and saved operators by name.
		assertEquals(Arrays.asList("Kerala"), dba.getSavedCirclesDesc());
		assertEquals(Arrays.asList("Idea Cellular"), dba.getSavedOperatorsName());
		// Both deletes clear their whole tables, as the empty reads below show.
		dba.delete_Saved_Circles();
		dba.delete_Saved_Operators();
		assertTrue(dba.getSavedCirclesDesc().isEmpty());
		assertTrue(dba.getSavedOperatorsName().isEmpty());
		dba.close();

		DataHelper helper = new DataHelper(context);
		helper.insert("880", "Grameenphone", "880Circle.Bangladesh", "23.68", "90.35");
		helper.insert("977", "Ncell", "977Circle.Nepal", "28.39", "84.12");
		// Each row comes back as code, operator and circle joined without a separator; here the
		// 977 row comes before the 880 row.
		assertEquals(Arrays.asList("977Ncell977Circle.Nepal", "880Grameenphone880Circle.Bangladesh"),
				helper.selectAll());
		// The lookup is checked through Constant's coordinates, which it sets from the row's
		// latitude and longitude.
		helper.selectStateOperator("880");
		assertEquals(23.68, Constant.LATITUDE, 0.001);
		assertEquals(90.35, Constant.LONGITUDE, 0.001);
		// deleteAll leaves the table empty for later runs.
		helper.deleteAll();
		assertTrue(helper.selectAll().isEmpty());
	}
}
