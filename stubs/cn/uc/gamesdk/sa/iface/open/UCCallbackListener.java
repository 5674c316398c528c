/* Stand-in for the channel SDK's callback: what UCGameSdk.exit answers. */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T data);
}
