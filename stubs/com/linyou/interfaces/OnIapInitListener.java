/* Stand-in for the payment SDK's init listener: what initFromActivity answers. */
package com.linyou.interfaces;

public interface OnIapInitListener {
	void setOnListener(int code, String msg, String gifts);
}
