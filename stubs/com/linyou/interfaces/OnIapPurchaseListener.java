/* Stand-in for the payment SDK's purchase listener: what order1 answers. */
package com.linyou.interfaces;

public interface OnIapPurchaseListener {
	void setOnListener(int status, String msg);
}
