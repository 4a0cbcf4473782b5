/*
 * A stateless forwarder; chat code gets exactly what calling getConnectState directly would
 * return.
 */
package com.uh.rdsp.zf.chat;

import android.content.Context;

/**
 * The network state for the chat screens, as util.NetUtil reads it.
 */
public class NetUtil {

	public static com.uh.rdsp.zf.util.NetUtil.NetWorkState getNetworkState(Context context) {
		return com.uh.rdsp.zf.util.NetUtil.getConnectState(context);
	}
}
