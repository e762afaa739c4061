/*
 * Runs the push broadcast receiver end to end under Robolectric: message builds a JSON payload,
 * and send broadcasts it the way the push service would, then returns every notification posted so
 * far. The tests check two cases. A phone-targeted message with action 10001 becomes one tappable
 * notification, and other payloads or actions post nothing.
 */
package com.galnovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The push service's message broadcast, to the receiver that the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	/**
	 * isphone is the only field the tests vary; every value is a string, even the numeric-looking
	 * flags and id.
	 */
	static JSONObject message(String isphone) throws Exception {
		return new JSONObject().put("type", "1").put("title", "New pictures").put("content", "Ten to colour")
				.put("url", "http://localhost/pictures").put("isphone", isphone).put("ispad", "0").put("id", "7");
	}

	static List<Notification> send(int action, JSONObject payload) {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app; the JSON text travels as bytes in the
		// payload extra, and action goes as an int extra.
		app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_APP_ID").setPackage(app.getPackageName())
				.putExtra("action", action).putExtra("payload", payload.toString().getBytes()));
		// Broadcasts are delivered on the main looper, so the receiver has run only after the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void phoneMessageBecomesNotification() throws Exception {
		List<Notification> shown = send(10001, message("1"));
		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals("New pictures", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Ten to colour", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Ten to colour", notification.tickerText.toString());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals(Uri.parse("http://localhost/pictures"), tap.getData());
	}

	@Test
	public void otherMessagesAreDropped() throws Exception {
		// Notifications pile up within one test, so each zero also shows that no earlier send in
		// this test posted anything.
		assertEquals(0, send(10001, message("0")).size());
		JSONObject missingKey = message("1");
		missingKey.remove("ispad");
		assertEquals(0, send(10001, missingKey).size());
		assertEquals(0, send(10002, message("1")).size());
	}
}
