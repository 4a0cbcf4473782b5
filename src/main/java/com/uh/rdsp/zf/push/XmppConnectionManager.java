/*
 * Lazily creates one shared instance, and through it a connection that is rebuilt whenever the
 * previous one has dropped. Both getters are synchronized, so threads asking at the same time get
 * the same object.
 */
package com.uh.rdsp.zf.push;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Holds the app's one XMPP connection. The host, which is also the XMPP domain, is this machine
 * ("localhost") unless the system property "zf.xmpp.host" names another.
 */
public class XmppConnectionManager {
	/**
	 * R.integer.xmpp_port (res/values/integers.xml); the callers give no Context to read it with.
	 */
	public static final int XMPP_PORT = 5222;

	private static XmppConnectionManager xmppConnectionManager;
	private XMPPConnection connection;

	private XmppConnectionManager() {
	}

	public static synchronized XmppConnectionManager getInstance() {
		if (xmppConnectionManager == null) {
			xmppConnectionManager = new XmppConnectionManager();
		}
		return xmppConnectionManager;
	}

	/**
	 * Made on first use, and again once the last one is no longer connected; not yet connected.
	 * It logs in with the plain iq-auth, whose failures carry the error that LoginTask reads.
	 */
	public synchronized XMPPConnection getConnection() {
		if (connection == null || !connection.isConnected()) {
			ConnectionConfiguration config = new ConnectionConfiguration(
					System.getProperty("zf.xmpp.host", "localhost"), XMPP_PORT);
			config.setSASLAuthenticationEnabled(false);
			// A dropped connection is replaced, not reconnected, so listeners added to the old
			// object do not carry over to the new one.
			connection = new XMPPConnection(config);
		}
		return connection;
	}
}
