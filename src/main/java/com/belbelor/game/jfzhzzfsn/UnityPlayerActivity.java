/*
 * Hosts a Unity player as the activity's whole content and relays lifecycle, focus, configuration,
 * key and motion events to it, pausing and resuming the analytics agent along with it. The other
 * public methods connect game logic to payment, channel-exit and reporting SDKs. Calls that open
 * SDK screens run on the UI thread, and their results go back to named Unity objects through
 * UnityPlayer.UnitySendMessage. Reporting methods run on the calling thread and turn string
 * arguments into ints or maps before passing them on.
 */
package com.belbelor.game.jfzhzzfsn;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import com.linyou.api.ApiDriverManager;
import com.linyou.api.IAPSDKManager;
import com.linyou.api.Utils;
import com.linyou.interfaces.OnIapInitListener;
import com.linyou.interfaces.OnIapPurchaseListener;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	private int myCode;
	/**
	 * Time of the last accepted pay request in epoch milliseconds. It starts at 0, so the first
	 * request always passes the gap check.
	 */
	private long mPayTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		UMGameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		UMGameAgent.onResume(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to the player. Other key events take normal dispatch
		// to onKeyDown or onKeyUp, which inject them too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
		/**
	 * 初始化支付SDK，并把初始化结果回传给Unity
	 */
	public void init() {
		runOnUiThread(new Runnable() {
			public void run() {
				ApiDriverManager.getIapSdkApi().initFromActivity(UnityPlayerActivity.this, new OnIapInitListener() {
					
					@Override
					public void setOnListener(int code, String msg, String gifts) {
						Log.i("Unity", "code:"+code+" \n msg:"+msg+" \n gifts:"+gifts);
						// Only gifts reaches Unity. The code is stored in myCode, and msg is only
						// logged.
						myCode = code;
						UnityPlayer.UnitySendMessage("PayManage", "PayControlCallBack", gifts);
					}
				});
			}
		});

	}
	/**
	 * 调用sdk支付方法
	 * 
	 * @param paycode
	 *            支付代码
	 * 
	 */
	public void pay(final String paycode) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Requests within 1000 ms of the last accepted one are dropped with no callback.
				// For example, calls at 5000, 5600 and 6100 ms place orders only at 5000 and 6100.
				// The check runs on the UI thread, so mPayTime is only touched there.
				if ((System.currentTimeMillis() - mPayTime) > 1000) {
					mPayTime = System.currentTimeMillis();
					IAPSDKManager.getInstance().order1(UnityPlayerActivity.this, paycode, null,
							new OnIapPurchaseListener() {

								@Override
								public void setOnListener(int status,String msg) {
									// Unity receives the SDK status rather than the requested pay code.
									UnityPlayer.UnitySendMessage("PayManage", "CallBack",status+"");
								}
							});
				}
			}
		});
	}

	/* 调用sdk显示更多游戏界面 */
	public void more() {
		runOnUiThread(new Runnable() {
			public void run() {
				IAPSDKManager.getInstance().moreGame(UnityPlayerActivity.this);
			}
		});
	}
	
	/*渠道退出接口*/
	public void exit() {
		runOnUiThread(new Runnable() {
			public void run() {
				UCGameSdk.defaultSdk().exit(UnityPlayerActivity.this, new UCCallbackListener<String>() {

		            @Override
		            public void callback(int statuscode, String data) {
		            	// Status 10 sends "3000" to ExitGameCallBack. Any other status sends
		            	// "3002".
		            	if (10 == statuscode) {
			                // 确定退出
			            	UnityPlayer.UnitySendMessage("AndroidIFConnecter", "ExitGameCallBack","3000");
			             } else {
			                // 取消退出
			            	UnityPlayer.UnitySendMessage("AndroidIFConnecter", "ExitGameCallBack","3002");
			            }
		            }
		        });

			}
		});  
	}
	/*游戏接入从三方平台获取的数据上报*/
	public void gameLevel(String type,String level) {
		// type must parse as an int, or NumberFormatException reaches the caller.
		ApiDriverManager.getIapSdkApi().gameLevel(Integer.parseInt(type),level);
		
	}
	/*游戏玩家信息数据上报*/
	public void playerInfo(String map) {
		HashMap<String,String> params = Utils.stringToMap(map);
		// Stores the text between the first and second double quote of the raw string. For
		// {"name":"x"} that is name. A string with no quote throws ArrayIndexOutOfBoundsException.
		params.put("playerInfo",map.split("\"")[1]);
		ApiDriverManager.getIapSdkApi().playerInfo(this,params);
	}
	/*活动事件数据上报*/
	public void actEvent(String map){
		HashMap<String,String> params = Utils.stringToMap(map);
		// EventName becomes the event type and is removed from the parameters. If the key is
		// missing, the type is null.
		String type = params.get("EventName");
		params.remove("EventName");
		ApiDriverManager.getIapSdkApi().actEvent(this, params,type);
	}
	/* 登录统计过渡页 */
	public void playLevel(String level) {
		ApiDriverManager.getIapSdkApi().playLevel(Integer.parseInt(level));
	}
	public void gameEvent(String eventId){
		ApiDriverManager.getIapSdkApi().gameEvent(this, eventId);
	}
	/*礼包事件上报，其余字段值用逗号拼接为SingleState*/
	public void giftEvent(String map){
		HashMap<String,String> params = Utils.stringToMap(map);
		// A missing GiftID gives "Giftnull", because string concatenation turns null into text.
		String type = "Gift"+params.get("GiftID");
		params.remove("GiftID");
		String singleState = "";
		// HashMap iteration order is unspecified, so the joined order is not fixed. For example,
		// {GiftID=7, a=x, b=y} gives type Gift7 and a SingleState of "x,y" or "y,x".
		for(String value : params.values()){
			if(singleState.equals("")){
				singleState = value;
			} else {
				singleState = singleState + "," +value;
			}
		}
		// SingleState is added after the join, so its own value is never part of it.
		params.put("SingleState", singleState);
		Log.e("Unity", "hasmap:"+params.toString());
		ApiDriverManager.getIapSdkApi().giftEvent(this, params,type);
	}
	
}
