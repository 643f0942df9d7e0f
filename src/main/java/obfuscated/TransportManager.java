/*
 * Sends acknowledgements and outgoing event requests to an accessory over the link that
 * AccessoryState records. That link is either Bluetooth through KapBluetoothServer or a started
 * AccessoryAckService intent. As an EventListener it receives onAckResult and onRequest calls, and
 * each reads the current interface type afresh. The singleton holds one Context, which setContext
 * must supply before either callback runs. Requests are also gated on AppInitStore reporting the
 * app as initialised, while acks go out regardless.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;

import com.fenmezo.kap.accessory.AccessoryAckService;

public class TransportManager implements EventListener {
	private static TransportManager instance = null;
	/**
	 * Fetched again from KapBluetoothServer.getInstance on every Bluetooth send, so this field
	 * only holds the last instance used.
	 */
	private static KapBluetoothServer btTransport = null;
	private Context context = null;

	private TransportManager() {
	}

	/**
	 * Must be called before either callback, since both transports and AppInitStore are handed
	 * this context.
	 */
	public void setContext(Context ctx) {
		this.context = ctx;
	}

	public static synchronized TransportManager getInstance() {
		if (instance == null) {
			instance = new TransportManager();
		}
		return instance;
	}

	@Override
	public void onAckResult(AckEvent eventAck, ResultCode2 ackStatus) {
		AppLogger
				.logDebugFormat(
						"com.fenmezo.kap.accessory.transport.TransportManager",
						"----- sendAck() >> ACK = " + eventAck + "; Status = "
								+ ackStatus + " -----");
		switch (getInterfaceType()) {
		case ENUM_BT_INTERFACE:
			AppLogger
					.logDebugFormat(
							"com.fenmezo.kap.accessory.transport.TransportManager",
							"----- sendAck() >> ENUM_BT_INTERFACE -----");
			btTransport = KapBluetoothServer.getInstance(context);
			btTransport.writeAck(eventAck, ackStatus);
			break;

		case ENUM_IPC_INTERFACE:
			AppLogger
					.logDebugFormat(
							"com.fenmezo.kap.accessory.transport.TransportManager",
							"----- sendAck() >> ENUM_IPC_INTERFACE -----");
			Intent intent = new Intent(context,
					AccessoryAckService.class);
			// The IPC path sends the ack type and status as their string names under these action
			// and extra keys, so the receiving service has to use the same keys and names to
			// recover them.
			intent.setAction("accessory_ack");
			intent.putExtra("accessory_event", eventAck.toString());
			intent.putExtra("accessory_event_status", ackStatus.toString());
			context.startService(intent);
			break;

		default:
			AppLogger
					.logDebugFormat(
							"com.fenmezo.kap.accessory.transport.TransportManager",
							"----- sendAck() >> ENUM_INVALID_INTERFACE -----");
			break;
		}
	}

	@Override
	public void onRequest(RequestEvent eventRqst) {
		AppLogger.logDebugFormat(
				"com.fenmezo.kap.accessory.transport.TransportManager",
				"----- sendRequest() >> Request type = " + eventRqst + " -----");
		AppInitStore.getInstance().setContext(context);
		// Requests are dropped without any log when the app is not initialised; onAckResult has no
		// such check.
		if (AppInitStore.getInstance().isAppInit()) {
			switch (getInterfaceType()) {
			case ENUM_BT_INTERFACE:
				AppLogger
						.logDebugFormat(
								"com.fenmezo.kap.accessory.transport.TransportManager",
								"----- sendRequest() >> ENUM_BT_INTERFACE -----");
				btTransport = KapBluetoothServer.getInstance(context);
				btTransport.writeRequest(eventRqst);
				break;

			case ENUM_IPC_INTERFACE:
				AppLogger
						.logDebugFormat(
								"com.fenmezo.kap.accessory.transport.TransportManager",
								"----- sendRequest() >> ENUM_IPC_INTERFACE -----");
				Intent intent = new Intent(context,
						AccessoryAckService.class);
				// Requests use their own action and extra key, separate from the ack keys, so the
				// same service can tell the two kinds apart.
				intent.setAction("poc_notification");
				intent.putExtra("poc_notification_type", eventRqst.toString());
				context.startService(intent);
				break;

			default:
				AppLogger
						.logDebugFormat(
								"com.fenmezo.kap.accessory.transport.TransportManager",
								"----- sendRequest() >> ENUM_INVALID_INTERFACE -----");
				break;
			}
		}

	}

	/**
	 * Delegates to AccessoryState, so every send follows whatever interface was last set there.
	 */
	public InterfaceType getInterfaceType() {
		return AccessoryState.getInstance().getInterfaceType();
	}
}
