/*
 * XXService calls it on the main thread through its Handler, passing an empty reason on success.
 */
package com.uh.rdsp.zf.chat;

/**
 * Told by XXService how its chat connection stands (XXService.CONNECTED, CONNECTING or
 * DISCONNECTED) and why.
 */
public interface IConnectionStatusCallback {
	public void connectionStatusChanged(int connectedState, String reason);
}
