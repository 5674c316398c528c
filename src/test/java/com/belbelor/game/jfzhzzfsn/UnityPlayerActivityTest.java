/*
 * Launches UnityPlayerActivity under Robolectric and checks it only through the messages that
 * UnityPlayer, UMGameAgent and IAPSDKManager log, read back with ShadowLog. JUnit builds a new
 * instance for each test, so every test gets its own activity, already created, started, resumed
 * and visible by setup(). The helpers filter those messages by tag and prefix, and reported turns
 * a logged HashMap's printed form back into a map so tests can compare it whole.
 */
package com.belbelor.game.jfzhzzfsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Drives the activity as Robolectric launches it from the manifest and reads what the stand-ins log. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	/**
	 * setup() runs the whole launch sequence, so messages from the launch are already in the log
	 * when a test starts; tests either clear it or match on prefixes.
	 */
	private final ActivityController<UnityPlayerActivity> controller =
			Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	/**
	 * Kept separately so a test can compare it with controller.get() after a configuration change
	 * and tell whether the activity was rebuilt.
	 */
	private final UnityPlayerActivity activity = controller.get();

	/** The messages logged under the tag that start with the prefix, each without the prefix. */
	private static List<String> logged(String tag, String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// An empty prefix keeps every message under the tag; otherwise the prefix is cut off,
			// so "order1 001" with prefix "order1 " gives "001".
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	private static List<String> sentToUnity(String gameObjectAndMethod) {
		// UnitySendMessage logs "UnitySendMessage GO.Method: msg", so passing "PayManage.CallBack"
		// returns just the msg parts.
		return logged("UnityPlayer", "UnitySendMessage " + gameObjectAndMethod + ": ");
	}

	/** The one report logged by the SDK stand-in under the prefix, as a map printed like {a=x, b=y}. */
	private static Map<String, String> reported(String prefix) {
		List<String> reports = logged("IAPSDKManager", prefix);
		assertEquals(1, reports.size());
		String text = reports.get(0);
		Map<String, String> map = new HashMap<String, String>();
		// Drops the braces and splits on ", ", so "{a=x, b=y}" gives a→x and b→y; this only holds
		// while no key or value itself contains ", ".
		for (String entry : text.substring(1, text.length() - 1).split(", ")) {
			// The limit of 2 keeps any further '=' inside the value.
			String[] pair = entry.split("=", 2);
			map.put(pair[0], pair[1]);
		}
		return map;
	}

	private static Map<String, String> mapOf(String... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		// Arguments are read as key, value pairs; an odd count throws when the last key has no
		// value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void launchShowsThePlayerFocusedInAnUntitledRgbxWindow() {
		// Child 0 of android.R.id.content is the view given to setContentView.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof UnityPlayer);
		assertTrue(content.isFocused());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(PixelFormat.RGBX_8888, activity.getWindow().getAttributes().format);
	}

	@Test
	public void lifecycleReachesThePlayerAndTheAnalytics() {
		// Drops the launch's own messages so only the calls below are compared.
		ShadowLog.clear();
		controller.pause().resume();
		controller.windowFocusChanged(false);
		controller.pause().stop().destroy();
		// Stop is expected to log nothing, and destroy to end in quit; UMGameAgent is expected to
		// see only pause and resume.
		assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged false", "pause", "quit"),
				logged("UnityPlayer", ""));
		assertEquals(Arrays.asList("onPause", "onResume", "onPause"), logged("UMGameAgent", ""));
	}

	@Test
	public void declaredConfigurationChangeReachesThePlayerWithoutARestart() {
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		// Flips the orientation so the new configuration really differs from the current one.
		config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		// Robolectric recreates the activity on a configuration change unless the change is
		// declared as handled, so the same instance proves no restart.
		assertSame(activity, controller.get());
		assertEquals(1, logged("UnityPlayer", "configurationChanged").size());
	}

	@Test
	public void keysTouchesAndGenericMotionReachTheEngineOnce() {
		// A scroll from a mouse source goes through dispatchGenericMotionEvent rather than the
		// touch path.
		MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0);
		scroll.setSource(InputDevice.SOURCE_MOUSE);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		// This constructor makes an ACTION_MULTIPLE event carrying the characters "ab".
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(activity.dispatchGenericMotionEvent(scroll));
		// One message per dispatched event; an event delivered both directly and through the
		// focused view would push the count past 5.
		assertEquals(5, logged("UnityPlayer", "injectEvent").size());
	}

	@Test
	public void initSendsTheSdkGiftsToUnity() {
		activity.init();
		// initFromActivity answers with an empty gift string, so the single message is "".
		assertEquals(Arrays.asList(""), sentToUnity("PayManage.PayControlCallBack"));
	}

	@Test
	public void paySendsTheSdkStatusAndDropsACallWithinASecond() throws InterruptedException {
		activity.pay("001");
		// The repeat within a second is expected to be dropped, so status 2 (not paid) reaches
		// Unity once.
		activity.pay("001");
		assertEquals(Arrays.asList("2"), sentToUnity("PayManage.CallBack"));
		// Just over one second, so "002" falls outside the window and reaches order1.
		Thread.sleep(1001);
		activity.pay("002");
		assertEquals(Arrays.asList("001", "002"), logged("IAPSDKManager", "order1 "));
	}

	@Test
	public void moreOpensTheSdkGames() {
		activity.more();
		assertEquals(1, logged("IAPSDKManager", "moreGame").size());
	}

	@Test
	public void exitDialogAnswersUnityForEachButton() {
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
		for (int button : buttons) {
			activity.exit();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			// Runs whatever the click posted to the main looper before the next dialog or the
			// assertion.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("3000", "3002"), sentToUnity("AndroidIFConnecter.ExitGameCallBack"));
	}

	@Test
	public void levelsAndEventsReportTheirValues() {
		activity.gameLevel("2", "10");
		activity.playLevel("7");
		activity.gameEvent("e1");
		// The level type is passed on as a number, so the text "2" is logged as 2.
		assertEquals(Arrays.asList("type=2 level=10"), logged("IAPSDKManager", "gameLevel "));
		assertEquals(Arrays.asList("7"), logged("IAPSDKManager", "playLevel "));
		assertEquals(Arrays.asList("e1"), logged("IAPSDKManager", "gameEvent "));
	}

	@Test
	public void playerInfoAddsTheTextBetweenTheFirstTwoQuotes() {
		activity.playerInfo("{\"name\":\"Tom\",\"lv\":\"3\"}");
		// From the text, "name" lies between the first two quotes, so it is added under the key
		// playerInfo next to the parsed pairs.
		assertEquals(mapOf("name", "Tom", "lv", "3", "playerInfo", "name"), reported("playerInfo "));
	}

	@Test
	public void actEventReportsTheEventNameAsTheType() {
		activity.actEvent("{\"EventName\":\"signIn\",\"day\":\"2\"}");
		// EventName leaves the map and becomes the report's type.
		assertEquals(mapOf("day", "2"), reported("actEvent type=signIn "));
	}

	@Test
	public void giftEventJoinsTheOtherValuesIntoSingleState() {
		activity.giftEvent("{\"GiftID\":\"5\",\"a\":\"x\",\"b\":\"y\"}");
		activity.giftEvent("{\"a\":\"x\"}");
		Map<String, String> gift = reported("giftEvent type=Gift5 ");
		// SingleState joins the values in HashMap order, so it is compared as a set.
		assertEquals(new HashSet<String>(Arrays.asList("x", "y")),
				new HashSet<String>(Arrays.asList(gift.remove("SingleState").split(","))));
		assertEquals(mapOf("a", "x", "b", "y"), gift);
		// Without a GiftID the type becomes "Giftnull", and SingleState holds the one remaining
		// value.
		assertEquals(mapOf("a", "x", "SingleState", "x"), reported("giftEvent type=Giftnull "));
	}
}
