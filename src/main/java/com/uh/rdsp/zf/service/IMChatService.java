package com.uh.rdsp.zf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.uh.rdsp.zf.push.XmppConnectionManager;
import com.uh.rdsp.zf.util.DebugLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * While it runs, the chat messages that reach the shared XMPP connection are logged, as LoginTask
 * logs the offline ones.
 */
public class IMChatService extends Service {
	private final String TAG = "IMChatService";
	private XMPPConnection connection;

	private final PacketListener chatListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			Message message = (Message) packet;
			DebugLog.debug(TAG, message.getFrom() + " message: " + message.getBody());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		connection = XmppConnectionManager.getInstance().getConnection();
		connection.addPacketListener(chatListener, new MessageTypeFilter(Message.Type.chat));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		connection.removePacketListener(chatListener);
		super.onDestroy();
	}
}
