/*
 * Robolectric tests that build the app's activities, click their views and check which screen each
 * click opens, using the intent that the shadow activity records for each started activity. Some
 * tests set static fields on Constant before building an activity: isFirst for the consent screen,
 * and EXIT_URL, which points the exit dialog at a local HttpServer or at a closed port. The server
 * field is shared with tearDown, which stops it after each test. setUp runs AsyncTask work inline,
 * so one idle of the main looper delivers its results.
 */
package com.king.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private HttpServer server;

	@Before
	public void setUp() {
		// With the inline executor, background work runs on the calling thread. Its posted results
		// then wait only on the main looper, which the tests idle by hand.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void tearDown() {
		// Only the exit-dialog test creates a server, so the field is null in the other tests;
		// stop(0) frees the port without waiting for exchanges to finish.
		if (server != null) {
			server.stop(0);
		}
	}

	/**
	 * getNextStartedActivity takes the recorded intent off the queue, so each call uses up one
	 * started activity. If nothing was started, getComponent is called on null and the test fails
	 * with an exception.
	 */
	private static String startedActivity(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void consentOpensPolicyThenHelpAndLaterLaunchesGoToStart() throws Exception {
		Constant.isFirst = false;
		ActivityController<PolicyMain> controller = Robolectric.buildActivity(PolicyMain.class).setup();
		PolicyMain policy = controller.get();
		policy.findViewById(R.id.txtLostpassword).performClick();
		Intent next = shadowOf(policy).getNextStartedActivity();
		assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());
		PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
		assertEquals("file:///android_asset/PrivacyPolicy.htm",
				shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Reads the asset directly to check the policy text, since the WebView shadow only records
		// the URL.
		assertTrue(new String(page.getAssets().open("PrivacyPolicy.htm").readAllBytes()).contains("Call log"));

		policy.findViewById(R.id.btnFoo).performClick();
		assertEquals(SlidingHelp.class.getName(), startedActivity(policy));
		assertTrue(policy.isFinishing());
		// Ends the first activity before a fresh PolicyMain is built for the second launch.
		controller.pause().stop().destroy();

		// Set again so the second launch starts from the same value, whatever the first run left
		// in the static field.
		Constant.isFirst = false;
		PolicyMain again = Robolectric.buildActivity(PolicyMain.class).setup().get();
		assertEquals(Start.class.getName(), startedActivity(again));
	}

	@Test
	public void helpLeadsToStartWhoseButtonsOpenEachScreen() {
		SlidingHelp help = Robolectric.buildActivity(SlidingHelp.class).setup().get();
		help.findViewById(R.id.start).performClick();
		assertEquals(Start.class.getName(), startedActivity(help));

		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Parallel arrays: clicking buttons[i] must start screens[i], so both must keep six
		// entries in the same order.
		int[] buttons = { R.id.locator, R.id.calllog, R.id.contacts, R.id.phonedetails,
				R.id.location, R.id.callerid };
		Class<?>[] screens = { AndroidSpinnerExampleActivity.class, CallLog.class,
				ContactList.class, PhoneSpecification.class, CurrentLocationShow.class,
				CallerIdSetting.class };
		for (int i = 0; i < buttons.length; i++) {
			start.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), startedActivity(start));
		}
	}

	@Test
	public void reminderAlarmPostsNotificationThatOpensHelp() throws Exception {
		Robolectric.buildActivity(Start.class).setup();
		Context context = RuntimeEnvironment.getApplication();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Fires the first scheduled alarm's PendingIntent directly instead of advancing the clock;
		// idling the main looper then runs whatever handles it.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager notifications = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) needs at least one posted notification and fails with an index error otherwise.
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Mobile Number Locator!",
				notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(SlidingHelp.class.getName(), shadowOf(notification.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void exitDialogShowsServedImageAndOpensPromotedLink() throws Exception {
		// A 7 by 5 image, so a width of 7 shows that the served bitmap replaced the placeholder.
		BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		// Port 0 lets the system pick a free port; getAddress then reports the one it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The text file holds the image URL and the link joined by '&'. The assertions expect the
		// first part to be shown and the second to be opened on click.
		serve("/e.txt", (base + "/a.png&https://promo.example/app").getBytes());
		serve("/a.png", png.toByteArray());
		server.start();
		Constant.EXIT_URL = base + "/e.txt";

		Start start = Robolectric.buildActivity(Start.class).setup().get();
		start.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView shown = (ImageView) dialog.findViewById(R.id.exitimage);
		assertEquals(7, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

		shown.performClick();
		assertEquals("https://promo.example/app",
				shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void offlineExitDialogKeepsPlaceholderAndStillExits() throws Exception {
		// Binding a free port and closing it at once leaves an address that refuses connections,
		// which makes the download fail as if offline.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		Constant.EXIT_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/e.txt";

		Start start = Robolectric.buildActivity(Start.class).setup().get();
		start.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ImageView shown = (ImageView) dialog.findViewById(R.id.exitimage);
		// After a failed download the image still comes from the icon resource, and a click opens
		// the fixed offline link instead.
		assertEquals(R.drawable.icon, shadowOf(shown.getDrawable()).getCreatedFromResId());
		shown.performClick();
		assertEquals(Constant.OFFLINE_EXIT_LINK,
				shadowOf(start).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.exit).performClick();
		assertTrue(start.isFinishing());
	}

	@Test
	public void simplePlaneLeavesItsCornersTrianglesAndTexturesInMesh() {
		// With half-width 2 and half-height 3, the four corners run from (-2,-3) to (2,3). Each
		// corner takes three floats, so vertices[9..10] belong to the fourth corner. Two triangles
		// use six indices, and each corner has two texture floats.
		SimplePlane plane = new SimplePlane(2, 3);
		float[] vertices = new float[12];
		plane.mVerticesBuffer.get(vertices);
		assertEquals(-2, vertices[0], 0);
		assertEquals(-3, vertices[1], 0);
		assertEquals(2, vertices[9], 0);
		assertEquals(3, vertices[10], 0);
		short[] indices = new short[6];
		plane.mIndicesBuffer.get(indices);
		assertEquals("[0, 1, 2, 1, 3, 2]", java.util.Arrays.toString(indices));
		assertEquals(6, plane.mNumOfIndices);
		float[] texture = new float[8];
		plane.mTextureBuffer.get(texture);
		assertEquals("[0.0, 1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 0.0]", java.util.Arrays.toString(texture));
	}

	/**
	 * Registers a handler that answers every request on the path with status 200 and the fixed
	 * body. Passing body.length sets Content-Length, and closing the stream ends the exchange.
	 */
	private void serve(String path, final byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
	}
}
