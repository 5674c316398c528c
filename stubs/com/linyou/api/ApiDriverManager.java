/* Stand-in for the payment SDK's driver entry: it hands on the one IAPSDKManager. */
package com.linyou.api;

public class ApiDriverManager {
	public static IAPSDKManager getIapSdkApi() {
		return IAPSDKManager.getInstance();
	}
}
