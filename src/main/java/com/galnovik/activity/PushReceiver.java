/*
 * Turns push broadcasts into system notifications. onReceive reads the action code, decodes the
 * JSON payload into a PushModel, and calls showNotification only when the message targets phones.
 * Tapping the notification opens the payload's URL.
 */
package com.galnovik.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	private Notification notification;

	private NotificationManager notiManager;

	private PushModel pushData;

	private Intent mIntent;

	private PendingIntent mPendingIntent;

	/**
	 * Set by onReceive and read by showNotification, so showNotification needs onReceive to run
	 * first.
	 */
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;

		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		// Only action 10001 is handled; every other action is ignored.
		switch (bundle.getInt("action")) {
		case 10001:// message payload received
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// Decoded with the platform default charset.
				String data = new String(payload);
				Log.d("GetuiSdkDemo", "Got Payload:" + data);
				try {
					JSONObject object = new JSONObject(data);
					pushData = new PushModel();
					// getString throws JSONException when a key is missing, so a payload lacking
					// any of the seven keys shows nothing and only prints the stack trace.
					pushData.type = object.getString("type");
					pushData.title = object.getString("title");
					pushData.content = object.getString("content");
					pushData.url = object.getString("url");
					pushData.isphone = object.getString("isphone");
					pushData.ispad = object.getString("ispad");
					pushData.id = object.getString("id");
					// isphone must be exactly "1".
					if (pushData.isphone.equals("1")) {
						showNotification(pushData.type, pushData.title,
								pushData.content, pushData.url);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	public void showNotification(String type, String title, String content,
			String url) {
		notiManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mPendingIntent = PendingIntent
				.getActivity(mContext, 0, mIntent, 0);
		notification = new Notification.Builder(mContext).setContentTitle(title)
				.setContentText(content).setContentIntent(mPendingIntent).build();
		notification.icon = R.drawable.icon_72;
		notification.tickerText = content;
		// DEFAULT_ALL asks for the default sound, vibration and lights, and FLAG_AUTO_CANCEL
		// removes the notification when it is tapped.
		notification.defaults = Notification.DEFAULT_ALL;

		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The fixed id 0 makes each new notification replace the previous one.
		notiManager.notify(0, notification);
	}

}
