// Stand-in for the push service's client: the push server is not rebuilt here. Its messages reach
// the app as the broadcast that the manifest registers PushReceiver for.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	/**
	 * Empty; the real call starts the push service.
	 */
	public void initialize(Context context) {
	}
}
