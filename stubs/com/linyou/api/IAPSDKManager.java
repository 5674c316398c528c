/*
 * Stand-in for the payment and data-report SDK. No billing service is reached: init answers done
 * with no gifts, every order answers not paid, and each report is only logged under the tag
 * "IAPSDKManager".
 */
package com.linyou.api;

import android.app.Activity;
import android.util.Log;

import com.linyou.interfaces.OnIapInitListener;
import com.linyou.interfaces.OnIapPurchaseListener;

import java.util.HashMap;

public class IAPSDKManager {
	private static final String TAG = "IAPSDKManager";
	private static final int INIT_DONE = 0;
	private static final int NOT_PAID = 2;
	private static final IAPSDKManager INSTANCE = new IAPSDKManager();

	public static IAPSDKManager getInstance() {
		return INSTANCE;
	}

	public void initFromActivity(Activity activity, OnIapInitListener listener) {
		Log.i(TAG, "initFromActivity");
		listener.setOnListener(INIT_DONE, "init done", "");
	}

	public void order1(Activity activity, String paycode, String extra, OnIapPurchaseListener listener) {
		Log.i(TAG, "order1 " + paycode);
		listener.setOnListener(NOT_PAID, "not paid: no billing service");
	}

	public void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
	}

	public void gameLevel(int type, String level) {
		Log.i(TAG, "gameLevel type=" + type + " level=" + level);
	}

	public void playerInfo(Activity activity, HashMap<String, String> map) {
		Log.i(TAG, "playerInfo " + map);
	}

	public void actEvent(Activity activity, HashMap<String, String> map, String type) {
		Log.i(TAG, "actEvent type=" + type + " " + map);
	}

	public void playLevel(int level) {
		Log.i(TAG, "playLevel " + level);
	}

	public void gameEvent(Activity activity, String eventId) {
		Log.i(TAG, "gameEvent " + eventId);
	}

	public void giftEvent(Activity activity, HashMap<String, String> map, String type) {
		Log.i(TAG, "giftEvent type=" + type + " " + map);
	}
}
