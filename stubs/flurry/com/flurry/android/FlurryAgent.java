package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which can't be had here: it only logs each call the app
 * makes, and sends nothing.
 */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	/**
	 * Ignores apiKey and starts no session, unlike Flurry, which starts one.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
	}

	public static void onPageView() {
		Log.i(TAG, "onPageView");
	}
}
