/*
 * Handles accessory command messages on the IntentService worker thread, one at a time. The
 * "kodevent" string is parsed into the AccessoryState singleton, and an event the UI state or app
 * init does not allow gets a failure ack broadcast under "kod.poc". An INIT event is answered
 * through the transport interface listener, and a complete INIT marks the app as initialised. Any
 * other event type is rebroadcast as an intent whose action is that type, with call or IPA details
 * added from AccessoryState.
 */
package com.fenmezo.kap.accessory;

import android.app.IntentService;
import android.content.Intent;

import obfuscated.AckEvent;
import obfuscated.ResultCode2;
import obfuscated.InterfaceType;
import obfuscated.EventListener;
import obfuscated.AppInitStore;
import obfuscated.AccessoryState;
import obfuscated.AppLogger;
import obfuscated.PocBroadcastUtils;
import obfuscated.UiEventStateMachine;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;

public class AccessoryIntentService extends IntentService {
	private final String tag = "com.fenmezo.kap.accessory.AccessoryIntentService";

	public AccessoryIntentService() {
		super("AccessoryIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (action != null) {
				// AppInitStore gets this service as its context before any of the AppInitStore
				// calls below.
				AppInitStore.getInstance().setContext(this);
				AppLogger.logDebugFormat(tag, "------action------" + action);

				if (action.equals("kod.accessory")) {
					try {
                        /*1. Get requested data from the intent extra.
                         *2. Parse it and get its event type.
                         *3. Unless the event is INIT, send a failure ack when the UI state or app init does not allow the event.
                         */
						String reqMessage = intent.getStringExtra("kodevent");
						// A missing extra makes length() throw, and the catch at the end logs it.
						// Only a result of 0 goes on; any other result drops the message without
						// an ack.
						int result = AccessoryState.getInstance().parseMessage(reqMessage, reqMessage.length());
						if (result == 0) {
							String eventType = AccessoryState.getInstance().getEventAction();

							// Because && binds tighter than ||, this reads as (state 2 and app
							// initialised) or the event is Init. Init therefore always passes,
							// which lets the first handshake run before init is saved. For
							// example, ptt_call_setup in state 2 before init gets a failure ack.
							if (UiEventStateMachine.getInstance().getState() == 2
									&& AppInitStore.getInstance().isAppInit()
									|| eventType.equals("poc.kap.action.Init")) {
								//do nothing
							} else { //Send failure ack
								//send ACK as EnumEventAckStatus = ENUM_EVENT_FAILURE of event which was started from client
								String accessoryMessage = AccessoryState.getInstance().buildAck(AppInitStore.getInstance().toAckEvent(eventType), ResultCode2.ENUM_EVENT_FAILURE);
								Intent intent1 = new Intent("kod.poc");
								intent1.putExtra("kodevent", accessoryMessage);
								getApplicationContext().sendBroadcast(intent1);
							}

							AppLogger.logDebugFormat(tag, "------eventType------" + eventType);

							if(eventType != null) {
								// The outgoing intent's action is the event type string itself, so
								// receivers select events by that name.
								Intent pttAction = new Intent(eventType);
								if(eventType.equals("poc.kap.action.Init")) {
									// Marks the interface as IPC before the INIT parameters are
									// checked.
									AccessoryState.getInstance().setInterfaceType(InterfaceType.ENUM_IPC_INTERFACE);

									String mAccessoryType = AccessoryState.getInstance().getAccessoryType();
									String mModelName = AccessoryState.getInstance().getModelName();
									long mFeatureCapabilities = AccessoryState.getInstance().getFeatureCapabilities();
									long mFeaturesRequested = AccessoryState.getInstance().getFeaturesRequested();

									// The checks run in order: accessory type, model name, feature
									// capabilities, then features requested. The first value that
									// is null or -1 sends a failure INIT ack. Only when all four
									// are present does a success ack go out and saveAppInit(true)
									// run, which is what lets later non-Init events pass the check
									// above when the state is 2.
									if (mAccessoryType == null) {
										// Each INIT ack goes through the listener registered for
										// the transport interface, not through a "kod.poc"
										// broadcast. That listener is cast to EventListener in
										// every branch.
										EventListener pocEventListener = (EventListener) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
										pocEventListener.onAckResult(AckEvent.ENUM_EVENT_INIT_ACK, ResultCode2.ENUM_EVENT_FAILURE);
										AppLogger.logDebugFormat(tag, "Acme Accessory Cmd Receiver: mAccessoryType" + mAccessoryType + "EnumEventAck " + AckEvent.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + ResultCode2.ENUM_EVENT_FAILURE);
									} else if (mModelName == null) {
										EventListener pocEventListener = (EventListener) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
										pocEventListener.onAckResult(AckEvent.ENUM_EVENT_INIT_ACK, ResultCode2.ENUM_EVENT_FAILURE);
										AppLogger.logDebugFormat(tag, "Acme Accessory Cmd Receiver: mModelName" + mModelName + "EnumEventAck " + AckEvent.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + ResultCode2.ENUM_EVENT_FAILURE);
									} else if (mFeatureCapabilities == -1) {
										EventListener pocEventListener = (EventListener) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
										pocEventListener.onAckResult(AckEvent.ENUM_EVENT_INIT_ACK, ResultCode2.ENUM_EVENT_FAILURE);
										AppLogger.logDebugFormat(tag, "Acme Accessory Cmd Receiver: mFeatureCapabilities" + mFeatureCapabilities + "EnumEventAck " + AckEvent.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + ResultCode2.ENUM_EVENT_FAILURE);
									} else if (mFeaturesRequested == -1) {
										EventListener pocEventListener = (EventListener) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
										pocEventListener.onAckResult(AckEvent.ENUM_EVENT_INIT_ACK, ResultCode2.ENUM_EVENT_FAILURE);
										AppLogger.logDebugFormat(tag, "Acme Accessory Cmd Receiver: mFeaturesRequested" + mFeaturesRequested + "EnumEventAck " + AckEvent.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + ResultCode2.ENUM_EVENT_FAILURE);
									} else {
										EventListener pocEventListener = (EventListener) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
										pocEventListener.onAckResult(AckEvent.ENUM_EVENT_INIT_ACK, ResultCode2.ENUM_EVENT_SUCCESS);
										AppLogger.logDebugFormat(tag, "Acme Accessory Cmd Receiver: EnumEventAck " + AckEvent.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + ResultCode2.ENUM_EVENT_SUCCESS);
										AppInitStore.getInstance().saveAppInit(true);
									}
								}else if(eventType.equals("poc.kap.action.ptt_call_setup")) {
									int call_type = AccessoryState.getInstance().getCallType();
									// Call types 0 and 1 carry a single index and the first URI.
									// Type 2 puts the index list and URI list under the same keys.
									// Any other value sends the intent with no call extras.
									switch (call_type) {
										case 0:
											pttAction.putExtra("accessory_key_index", AccessoryState.getInstance().getIndex());
											pttAction.putExtra("accessory_key_call_type", call_type);
											pttAction.putExtra("accessory_key_uri", AccessoryState.getInstance().getFirstUri());
											break;
										case 1:
											pttAction.putExtra("accessory_key_index", AccessoryState.getInstance().getIndex());
											pttAction.putExtra("accessory_key_call_type", call_type);
											pttAction.putExtra("accessory_key_uri", AccessoryState.getInstance().getFirstUri());
											break;
										case 2:
											pttAction.putExtra("accessory_key_index", AccessoryState.getInstance().getIndexList());
											pttAction.putExtra("accessory_key_call_type", call_type);
											pttAction.putExtra("accessory_key_uri", AccessoryState.getInstance().getUriList());
											break;
										default:
											break;
									}
								}else if (eventType.equals("poc.kap.action.send_ipa")) {
									// send_ipa carries the index and first URI but no call type.
									pttAction.putExtra("accessory_key_index", AccessoryState.getInstance().getIndex());
									pttAction.putExtra("accessory_key_uri", AccessoryState.getInstance().getFirstUri());
								}

								// Init is fully handled above and never rebroadcast. Every other
								// event type is broadcast through PocBroadcastUtils, including
								// types that added no extras.
								if(!eventType.equals("poc.kap.action.Init")) {
									PocBroadcastUtils.sendBroadcast(getApplicationContext(), pttAction);
								}
							} else { //send failure ack
								String accessoryMessage = AccessoryState.getInstance().buildAck(AckEvent.valueOf(eventType),ResultCode2.ENUM_EVENT_FAILURE);
								Intent intent2 = new Intent("kod.poc");
								intent2.putExtra("kodevent", accessoryMessage);
								getApplicationContext().sendBroadcast(intent2);
							}
						}
					} catch (Exception e) {
						// A failure anywhere in parsing or handling is only logged, and no ack is
						// sent for it.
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
