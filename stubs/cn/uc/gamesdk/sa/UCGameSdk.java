/*
 * Stand-in for the channel's sign-in and exit service, which is not rebuilt here: exit asks in a
 * plain confirmation dialog and answers status 10 for exit, 11 for cancel.
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class UCGameSdk {
	private static final int EXIT_CONFIRMED = 10;
	private static final int EXIT_CANCELLED = 11;
	private static final UCGameSdk INSTANCE = new UCGameSdk();

	public static UCGameSdk defaultSdk() {
		return INSTANCE;
	}

	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(EXIT_CONFIRMED, "exit");
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(EXIT_CANCELLED, "cancel");
					}
				})
				.show();
	}
}
