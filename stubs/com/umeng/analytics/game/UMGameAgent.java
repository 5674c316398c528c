/*
 * Stand-in for the analytics service's game agent: it sends nothing and only logs, under the tag
 * "UMGameAgent", the lifecycle calls it receives.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}
}
