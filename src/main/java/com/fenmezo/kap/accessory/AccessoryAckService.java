/*
 * Turns in-app ack and notification requests into accessory messages. An "accessory_ack" intent
 * becomes an ack built from its event and status extras, and a "poc_notification" intent becomes a
 * request built from its type extra. AccessoryState builds both, and either one is broadcast under
 * "kod.poc" in the "kodevent" extra.
 */
package com.fenmezo.kap.accessory;

import android.app.IntentService;
import android.content.Intent;

import obfuscated.AckEvent;
import obfuscated.ResultCode2;
import obfuscated.RequestEvent;
import obfuscated.AccessoryState;
import obfuscated.AppLogger;

public class AccessoryAckService extends IntentService {

	private final String tag = "com.fenmezo.kap.accessory.AccessoryAckService";

	public AccessoryAckService() {
		super("AccessoryAckService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();

			if (action != null) {
				if (action.equals("accessory_ack")) {
					try {
						String event = intent.getStringExtra("accessory_event");
						String status = intent.getStringExtra("accessory_event_status");

						// valueOf throws on a missing or unknown name. The catch below then logs
						// it and nothing is broadcast.
						String ackEvent = AccessoryState.getInstance().buildAck(AckEvent.valueOf(event), ResultCode2.valueOf(status));
						// A null message from AccessoryState means nothing is sent. The same holds
						// for the notification branch.
						if (ackEvent != null) {
							Intent accessoryIntent = new Intent("kod.poc");
							accessoryIntent.putExtra("kodevent", ackEvent);
							getApplicationContext().sendBroadcast(accessoryIntent);

						}
					}
					catch (Exception e) {
						AppLogger.logDebugFormat(tag, e.toString());
					}
				}
				else if (action.equals("poc_notification")) {
					try {
						String notifEvent = intent.getStringExtra("poc_notification_type");

						String notificationEvent = AccessoryState.getInstance().buildRequest(RequestEvent.valueOf(notifEvent));
						if (notificationEvent != null) {
							Intent accessoryIntent = new Intent("kod.poc");
							accessoryIntent.putExtra("kodevent", notificationEvent);
							getApplicationContext().sendBroadcast(accessoryIntent);
						}
					}
					catch (Exception e) {
						AppLogger.logDebugFormat(tag, e.toString());
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.logDebugFormat(tag, "------onDestroy()------");
	}
}
