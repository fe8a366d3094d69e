package com.king.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void consentOpensPolicyThenHelpAndLaterLaunchesGoToStart() {
		ActivityController<PolicyMain> controller = Robolectric.buildActivity(PolicyMain.class).setup();
		PolicyMain policy = controller.get();
		policy.findViewById(R.id.txtLostpassword).performClick();
		Intent next = shadowOf(policy).getNextStartedActivity();
		assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());
		PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
		assertEquals("file:///android_asset/PrivacyPolicy.htm",
				shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());

		policy.findViewById(R.id.btnFoo).performClick();
		assertEquals(SlidingHelp.class.getName(),
				shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
		assertTrue(policy.isFinishing());
		controller.pause().stop().destroy();

		Constant.isFirst = false;
		PolicyMain again = Robolectric.buildActivity(PolicyMain.class).setup().get();
		assertEquals(Start.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
