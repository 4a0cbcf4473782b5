/*
 * A service that logs incoming chat messages. onCreate takes the current connection from
 * XmppConnectionManager and adds chatListener, filtered to chat-type messages. It also registers
 * follow, so every connection created later gets the same listener and becomes the tracked one.
 * onDestroy undoes both steps, and no binding is offered.
 */
package com.uh.rdsp.zf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.uh.rdsp.zf.push.XmppConnectionManager;
import com.uh.rdsp.zf.util.DebugLog;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * While it runs, the chat messages that reach the shared XMPP connection are logged, as LoginTask
 * logs the offline ones. A re-login makes a new connection (XmppConnectionManager): the listener
 * follows each one as it connects.
 */
public class IMChatService extends Service {
	private final String TAG = "IMChatService";
	/**
	 * Always the last connection seen: first the one from onCreate, then each newly created one.
	 * onDestroy removes the listener from this one only.
	 */
	private XMPPConnection connection;

	private final PacketListener chatListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			Message message = (Message) packet;
			DebugLog.debug(TAG, message.getFrom() + " message: " + message.getBody());
		}
	};

	private final ConnectionCreationListener follow = new ConnectionCreationListener() {
		@Override
		public void connectionCreated(Connection created) {
			// Fires for any connection created in the process, so this field is overwritten each
			// time.
			connection = (XMPPConnection) created;
			connection.addPacketListener(chatListener, new MessageTypeFilter(Message.Type.chat));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		connection = XmppConnectionManager.getInstance().getConnection();
		connection.addPacketListener(chatListener, new MessageTypeFilter(Message.Type.chat));
		Connection.addConnectionCreationListener(follow);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		Connection.removeConnectionCreationListener(follow);
		connection.removePacketListener(chatListener);
		super.onDestroy();
	}
}
