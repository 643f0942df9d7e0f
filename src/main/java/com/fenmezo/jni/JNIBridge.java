/*
 * Lets native code read device and network values, send SMS, set alarms and drive Bluetooth RFCOMM
 * links through static methods, and forwards platform events back into native code through native
 * instance methods. The constructor stores itself in the static instance and caches the
 * DataConnectionControl singleton. getValueOf turns an integer key into a string, mostly from that
 * manager. The received* receivers renumber incoming event codes, build semicolon-separated
 * address payloads and call the matching native method on the stored instance. Until the
 * constructor has run, getValueOf returns null and the receivers drop every event because instance
 * is null.
 */
package com.fenmezo.jni;

import com.fenmezo.PocApplication;

import java.util.Locale;

import obfuscated.ApiAgent;
import obfuscated.AppLogger;
import obfuscated.AudioRouting;
import obfuscated.BluetoothServer;
import obfuscated.BtRfcommManager;
import obfuscated.BuildFlags;
import obfuscated.CallsHandler;
import obfuscated.ClientIpAddressHandler;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DataConnectionControl;
import obfuscated.NetworkInfoHolder;
import obfuscated.TalkRequestType;
import obfuscated.FloorManager;
import obfuscated.UIController;
import obfuscated.GlobalSettingsAgent;
import obfuscated.PocMisc;
import obfuscated.UiEventStateMachine;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.RequestEvent;
import obfuscated.CallSession;
import obfuscated.ProfileStore;
import obfuscated.EventListener;

/**
 * JNIBridge hosts all the methods which are accessed using jni.
 */

public class JNIBridge {
	private static String cachedString = null;
	/**
	 * Set by the constructor; every static receiver forwards to native code through it and does
	 * nothing while it is null.
	 */
	private static JNIBridge instance = null;
	/**
	 * Cached by the constructor and cleared by cleanUpJniLayer; getValueOf returns null and
	 * sendSMS, enable3G and onCDELogRollOver skip their work while it is null.
	 */
	private static DataConnectionControl droidApiManager = null;
    private static final String CLASS_NAME = "com.fenmezo.jni.JNIBridge";

	/**
	 * Each construction overwrites the static fields, so the most recently created object receives
	 * all forwarded events.
	 */
	public JNIBridge() {
		instance = this;
		droidApiManager = DataConnectionControl.getInstance();
		AppLogger.logDebugFormat(CLASS_NAME, "JNIBridge Called");
	}

	/**
	 * Returns null only when the manager is not cached; otherwise keys without a case give an
	 * empty string, and if a case throws, the exception is logged and whatever value was assigned
	 * before the throw is returned.
	 */
	public static String getValueOf(int key) {
		String retValue = null;

		if (droidApiManager == null)
			return retValue;
        String switchClassName = CLASS_NAME;
        AppLogger.logDebugFormat(switchClassName, "-------------------getValueOf Java ----------"
                + key);

		AppLogger.logDebugFormat(switchClassName, "----- getValueOf() >> Enter! -----");

		// Starting from a non-null empty string means unknown keys, and cases that throw before
		// assigning, return "" rather than null.
		retValue = new String();
		try {
			switch (key) {

			case 0:
				retValue = droidApiManager.getRadioState();
				break;

			case 24:
				retValue = droidApiManager.getDataState();
				break;

			case 2:
				retValue = droidApiManager.getDeviceId();
				break;

			case 3:
				retValue = droidApiManager.getImei();
				break;

			// When the device configuration requires it, the CDE interface is started before the
			// address is read; the wifi address is used only when wifi use is enabled and the
			// network is up, otherwise the cellular address is used.
			case 23: { // KEY_CLIENT_IPADDRESS
                String switchName = CLASS_NAME;
				if (DeviceSpecificConfiguration.isCdeStartRequired()) {

					CallSession cde = (CallSession) InterfaceRegistry.getInstance()
							.getInterface(
									InterfaceType2.ENUM_CDE_INTERFACE);

					cde.start();

					AppLogger.logDebugFormat(switchName, "getValueOf - KEY_CLIENT_IPADDRESS ="
							+ GlobalSettingsAgent.getInstance()
									.getCarrierType());

				}
				if(GlobalSettingsAgent.getInstance().isUseWifiEnabled() &&
                        droidApiManager.isNetworkUp()) {
                    retValue = ClientIpAddressHandler.getInstance().getFormattedWifiIpAddress();
                } else {
                    retValue = ClientIpAddressHandler.getInstance().getFormattedCellularIpAddress();
                }

                if (null == retValue) {
                    if (GlobalSettingsAgent.getInstance().isUseWifiEnabled() ) {
                        if (droidApiManager.isNetworkUp()) {
                            retValue = "35;0.0.0.0;"
                                    + droidApiManager.getAgentInfo() + ";35;0.0.0.0;"
                                    + droidApiManager.getAgentInfo() + ";2";
                        } else {
                            retValue = "28;0.0.0.0;;28;0.0.0.0;;"
                                    + mapCellBearerType(DataConnectionControl.getInstance().getSignalStrength());
                        }
                    } else {

                        retValue = "28;0.0.0.0;;28;0.0.0.0;;"
                                + mapCellBearerType(DataConnectionControl.getInstance().getSignalStrength());
                    }
                 }
				break;
			}
			case 35:
				retValue = "";
				break;

			case 7:
				retValue = DeviceSpecificConfiguration.getManufacturer();
				break;

			case 8:
				retValue = DeviceSpecificConfiguration.getModel();
				break;

			// Four semicolon-separated fields, the last two fixed at "0", e.g. "N;C;0;0" for
			// network name N and carrier name C.
			case 4:
				retValue = droidApiManager.getNetworkName() + ";"
						+ droidApiManager.getCarrierName() + ";" + "0"
						+ ";" + "0";

				break;

			case 12:
				retValue = droidApiManager.getLacId();
				break;

			case 13:
				retValue = droidApiManager.getOperatorCode();
				break;

			case 14:
				retValue = droidApiManager.getMncCode();
				break;

			case 6:
				// Four semicolon-separated fields in the order status, mode, class, subtype.
				retValue = droidApiManager.getNetworkStatus() + ";"
						+ droidApiManager.getNetworkMode() + ";"
						+ droidApiManager.getNetworkClass() + ";"
						+ droidApiManager.getNetworkSubtype();

				break;

			case 1:
                // With feature 4 enabled the operator name is blanked; a null operator name is
                // also normalised to "" below.
                if ( DataConnectionControl.getInstance().isFeatureEnabled(4) ) {
                    retValue = "";
                } else {
                    retValue = droidApiManager.getOperatorName();
                }
				if (retValue == null) {
					retValue = "";
				}
				break;

			case 9:
				retValue = droidApiManager.getDeviceModel();
				break;
			case 16:
				retValue = droidApiManager.getSimState();
				break;

			case 10:
				// Integer values are sent as decimal text, so a level of 85 becomes "85".
				retValue = Integer.toString(droidApiManager.getBatteryLevel());
				break;

			case 11:
				retValue = Integer.toString(droidApiManager.getBatteryHealth());
				break;

			case 15:
				retValue = droidApiManager.getCellId();
				break;

			case 41 :
				AppLogger.logDebugFormat(CLASS_NAME,"----- getValueOf() >> Fetching KEY_PLT_GET_CLIENT_BASEBAND! -----");
				retValue = DataConnectionControl.getInstance().getDensityName();
				break;

			case 42 :
				AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching KEY_DEVICE_APN_INFO! -----");
				// Sends "0" when isCharging returns true and "1" otherwise.
				boolean isLiteClientInstalled = DataConnectionControl.getInstance().isCharging();
				if(isLiteClientInstalled)
					retValue = "0";
				else
					retValue = "1";
				AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching KEY_DEVICE_APN_INFO! -----" + retValue);
				break;

			case 43 :
				retValue = DataConnectionControl.getInstance().getWakeLockTag();
				AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching KEY_PLT_GET_CLIENT_BUILD_VERSION! -----" + retValue);
				break;
			case 44:
				retValue = DeviceSpecificConfiguration.getVoiceStreamType() + "";
				AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching KEY_AUDIO_SOURCE! -----" + retValue);
				break;
			case 45:
				retValue = DeviceSpecificConfiguration.getVoiceAudioStream() + "";
				AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching KEY_AUDIO_STREAM_TYPE! -----" + retValue);
				break;
			case 46:
				retValue = GlobalSettingsAgent.getDefaultValue() + "";
				AppLogger.logDebugFormat(CLASS_NAME, ("-----KEY_AUDIO_INIT_AT -----" + retValue) );
				break;
			case 47:
					// Six semicolon-separated fields: network name, carrier name, modem, software
					// and hardware versions, and build name.
					retValue = droidApiManager.getNetworkName()
								+ ";" + droidApiManager.getCarrierName() + ";"
								+ droidApiManager.getModemVersion() + ";"
								+ droidApiManager.getSoftwareVersion() + ";"
								+ droidApiManager.getHardwareVersion() + ";"
								+ droidApiManager.getBuildName();

					AppLogger.logDebugFormat(CLASS_NAME, ("-----KEY_PLT_GET_CARRIER_INFO -----" + retValue) );
					break;
			case 48:
				retValue = Locale.getDefault().getLanguage();
				AppLogger.logDebugFormat(CLASS_NAME, ("-----KEY_DEVICE_DEFAULT_LOCAL -----" + retValue) );
				break;
			case 49:
				retValue = Integer.toString(DataConnectionControl.getInstance().getBuildNumber()) ;
				AppLogger.logDebugFormat(CLASS_NAME, ("-----KEY_PLT_GET_APP_VERSION_ID -----" + retValue) );
				break;
			case 50: // selected group name
				ProfileStore groupsObj = (ProfileStore) InterfaceRegistry.getInstance().getInterface(
						InterfaceType2.ENUM_GROUPS_INTERFACE);
				retValue = groupsObj.getLabel();
				AppLogger.logDebugFormat(CLASS_NAME, ("-----KEY_PLT_GET_APP_VERSION_ID -----" + retValue) );
				break;
			case 52:
				// Only with the DRX feature bit set is a value produced; otherwise retValue stays
				// "". A non-positive default is replaced, so 0 or -1 yields "1280" while 640
				// yields "640".
				if(GlobalSettingsAgent.getInstance().isDrxFeatureBitEnabled()){
					final PocApplication app = (PocApplication) UIController.getInstance().getContext();
					int value = app.getDefaultDrxValue();
					if(value <= 0) value = 1280;
					retValue = Integer.toString(value);
					AppLogger.logDebugFormat(CLASS_NAME, ("-----KN_PLT_GET_DEF_DRX_VAL -----" + retValue) );
				} else {
					AppLogger.logDebugFormat(CLASS_NAME,
							("-----KN_PLT_GET_DEF_DRX_VAL: instaDrxSupported is disabled -----" ));
				}
                break;
			case 54: { // session token
				// The token comes straight from the CDE interface; a null token is returned as
				// null.
				CallSession cde = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
				String sessionToken = cde.getSessionToken();
				retValue = sessionToken;
			}
				break;
			case 34:
                retValue = droidApiManager.getSimState();
				break;
			case 25:
				retValue = droidApiManager.getWakeLockTag();
				break;
			case 38:
                retValue = droidApiManager.getWakeLockCount()+"";
				break;
            case 39:
                AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching CLIENT_NETWORK_INFO_WIFI! -----");
                // Battery and wake lock status are logged before the network info string is built,
                // here and for key 40.
                DataConnectionControl.getInstance().logBatteryStatus();
                DataConnectionControl.getInstance().logWakeLockStatus();
                retValue = NetworkInfoHolder.getInstance().buildWifiInfo();
                break;
            case 40:
                AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Fetching CLIENT_NETWORK_INFO_CELL! -----");
                DataConnectionControl.getInstance().logBatteryStatus();
                DataConnectionControl.getInstance().logWakeLockStatus();
                retValue = NetworkInfoHolder.getInstance().buildCellInfo();
                break;
			}

		} catch (Exception e) {
			AppLogger.logUi(CLASS_NAME, e.toString());
		}
		// The session token (key 54) is kept out of the log.
		AppLogger.logDebugFormat(CLASS_NAME, "retValue = " + (key == 54 ? "***" : retValue));
		AppLogger.logDebugFormat(CLASS_NAME, "----- getValueOf() >> Exist! -----");
		return retValue;
	}

	/**
	 * The message is dropped silently, after the entry log, when the manager is not cached.
	 */
	public static void sendSMS(long msgId, String destinationAddr,
			String message) {
		AppLogger.logDebugFormat(CLASS_NAME, "Entering SendSMS");
		if (droidApiManager != null) {
			droidApiManager.sendMessage(msgId, destinationAddr, message);
		}
	}

	/**
	 * A null or empty array is rejected and logged before the manager is touched; otherwise the
	 * whole array is passed on.
	 */
	public static void enable3G(String[] ipAddressArray) {

		if(ipAddressArray == null) {
			AppLogger.logDebugFormat(CLASS_NAME, "enable3G failed!!! IP Address Array is null;");
			return;
		}

		if (ipAddressArray.length == 0) {
			AppLogger.logDebugFormat(CLASS_NAME, "enable3G returned;IP Address is empty");
			return;
		}

		AppLogger.logDebugFormat(CLASS_NAME, "Enter enable3G");

		if (droidApiManager != null) {
			droidApiManager.setIpAddresses(ipAddressArray);
		}
		AppLogger.logDebugFormat(CLASS_NAME, "Exit enable3G");
	}

	/**
	 * The id is forwarded unchanged to native code only when an instance exists.
	 */
	public static void receivedAlarmEvent(long id) {
		AppLogger.logDebugFormat(CLASS_NAME, "JNIBridge --> receivedAlarmEvent: " + id);
		if (instance != null) {
			instance.onReceiveAlarmEvent(id);
		}
	}


	/**
	 * Events are forwarded only when an instance exists; any exception, including one from the
	 * native call, is printed and not rethrown.
	 */
	public static void receivedEvent(int eventType, long id) {
        try{
            AppLogger.logDebugFormat(CLASS_NAME, "JNIBridge --> receivedEvent:Enter" + eventType + "\t"+ id);
            if (instance != null) {
                AppLogger.logDebugFormat(CLASS_NAME, "In onReceiveEvent()");
                // Maps native event codes to the codes expected by onReceiveEvent
                switch (eventType) {
                    case 0:
                        // For example, platform event 23 reaches native code as 20 and 41 as 53;
                        // codes not listed here, such as 2, are dropped.
                        instance.onReceiveEvent(21, id);
                        break;
                    case 1:
                        instance.onReceiveEvent(22, id);
                        break;
                    case 17:
                        instance.onReceiveEvent(17, id);
                        break;
                    case 18:
                        instance.onReceiveEvent(18, id);
                        break;
                    case 23:
                        instance.onReceiveEvent(20, id);
                        break;
                    case 30:
                        instance.onReceiveEvent(30, id);
                        break;
                    case 31:
                        instance.onReceiveEvent(31, id);
                        break;
                    case 37:
                        instance.onReceiveEvent(32, id);
                        break;
                    case 38:
                        instance.onReceiveEvent(33, id);
                        break;
                    case 41:
                        instance.onReceiveEvent(53, id);
                        break;
                }
            }
            AppLogger.logDebugFormat(CLASS_NAME, "JNIBridge --> receivedEvent:Exit " + eventType + "\t" + id);
        } catch( Exception ex) {
            ex.printStackTrace();
        }
	}

   /**
    * Maps a signal strength value from the manager into codes 3 to 8: 1 or 7 gives 3, 2 gives 4, 3
    * gives 5, 13 or 19 gives 7, the listed set from 5 to 15 gives 6, and 0, 4, 11 or any unlisted
    * value gives 8. It is synchronized on the class, the same lock receivedEventString holds.
    */
   private static synchronized int mapCellBearerType(int type) {

        int cdeValueFinal;

        AppLogger.logDebugFormat(CLASS_NAME, "----- getCELL_BEARER_TYPE() >> type = " + type);

        switch (type){
            case 0:
                cdeValueFinal = 8;
                AppLogger.logDebugFormat(CLASS_NAME, "----- getCELL_BEARER_TYPE() >> Invalid bearer type = " + cdeValueFinal);
                break;
            case 1:
            case 7:
                cdeValueFinal = 3;
                break;
            case 2:
                cdeValueFinal = 4;
                break;
            case 3:
                cdeValueFinal = 5;
                break;
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                cdeValueFinal = 6;
                break;
            case 13:
            case 19:
                cdeValueFinal = 7;
                break;
            default:
                cdeValueFinal = 8;
                AppLogger.logDebugFormat(CLASS_NAME, "----- getCELL_BEARER_TYPE() >> Final = " + cdeValueFinal);
                break;
        }

        return cdeValueFinal;
    }

	/**
	 * Synchronized on the class, so string events are handled one at a time and the one-second
	 * sleep in the wifi-up case also blocks mapCellBearerType callers. Payloads take the form
	 * "first address;second address;code", and anything thrown, including InterruptedException
	 * from the sleep, is printed and the event is abandoned.
	 */
	public synchronized static void receivedEventString(int eventType,
			String data, String ssid) {
        try{
            String wifi_ssid = "";
            String ip = "";
            AppLogger.logDebugFormat(CLASS_NAME, "JNIBridge --> receivedEventString: " + eventType + ", data=" + data);
            if (instance != null) {
                AppLogger.logDebugFormat(CLASS_NAME, "In receivedEventString()");
                DataConnectionControl apiInstance = DataConnectionControl.getInstance();
				String ipAdd;
                switch (eventType) {
                    case 12: // device IP set request
                        // The raw data is forwarded as event 19 with an empty SSID.
                        instance.onReceiveEventString(19, data, "");
                        break;

					case 34: { // wifi up
						DataConnectionControl.getInstance().stopIdleCheck();

                        // When the IMS restriction is not 1 and the internet APN flag is off or
                        // the model is one-touch, the idle check is only stopped at the top;
                        // otherwise, under restriction 1, the application may remove routes before
                        // the idle check is stopped again.
                        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() != 1 &&
                                (!BuildFlags.internetApnFlag || DeviceSpecificConfiguration.isOneTouchModel())) {
                            AppLogger.logDebugFormat(CLASS_NAME, "------ Do nothing on 7.8 INTERNET APN ----------");
                        } else {
							if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
								PocApplication app = (PocApplication) ApiAgent.getInstance().getContext();
								if (app.isVerizonDrxBroken() && app.isPackageSupported()) {
								  app.removeRoutes();
								}
							}
							DataConnectionControl.getInstance().stopIdleCheck();
						}
						AppLogger.logDebugFormat(CLASS_NAME, "------ Get Wifi IPAddress after sleep for 1 second ----------");
						// Waits one second while still holding the class lock before reading the
						// wifi addresses.
						Thread.sleep(1000);

						String[] ipAddressInArray = ClientIpAddressHandler.getInstance().getWifiIpAddress();

						if (ipAddressInArray[0] == null) {
							ipAddressInArray[0] = "0.0.0.0";
						}

						if (ipAddressInArray[1] == null) {
							ipAddressInArray[1] = "0.0.0.0";
						}

						wifi_ssid = apiInstance.getAgentInfo();

						if (ipAddressInArray[0]
								.equals("0.0.0.0")
								&& ipAddressInArray[1]
										.equals("0.0.0.0")) {
							ip = "0.0.0.0;0.0.0.0;2";
							instance.onReceiveEventString(
									26,
									ip, "");

							AppLogger.logDebugFormat(CLASS_NAME, "---------- JNI_EVENT_WIFI_UP_IP_NULL");
						} else {

							AppLogger.logDebugFormat(CLASS_NAME, "----------- JNI_EVENT_WIFI_UP");

							// With fake LTE off the payload ends in ";2" and goes out as event
							// 27; with fake LTE on it ends in ";7" and goes out as event 29.
							// Both carry the agent info as the SSID argument.
							if (!AudioRouting.getInstance().isFakeLteEnabled()) {
								ip = ipAddressInArray[0]
										+ ";" + ipAddressInArray[1];
								ip += ";2";
								AppLogger.logDebugFormat(CLASS_NAME, "--------JNI_EVENT_WIFI_UP" + ip.toString());
								instance.onReceiveEventString(27, ip, wifi_ssid);
							} else {
								ip = ipAddressInArray[0]
										+ ";" + ipAddressInArray[1];
								ip += ";7";
								AppLogger.logDebugFormat(CLASS_NAME, "--------JNI KEY_EVENT_NETWORK_UP" + ip.toString());
								instance.onReceiveEventString(29, ip, wifi_ssid);
							}
						}
					}
					break;
                    case 29: // mobile network up

					// After a hot SIM swap the method returns at once: no event is sent and the
					// exit log is skipped.
					if(!PocMisc.getInstance().getHotSimSwapDetected()) {
						if (BuildFlags.internetApnFlag &&
								!DeviceSpecificConfiguration.isOneTouchModel()) {
							DataConnectionControl.getInstance().startIdleCheck();

						} else {
							if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
								DataConnectionControl.getInstance().startIdleCheck();
							} else {
								AppLogger.logDebugFormat(CLASS_NAME, "------ Do nothing on 7.8 INTERNET APN ----------");
							}
						}
					} else {
						return;
					}

					ipAdd = ClientIpAddressHandler.getInstance().getCellularIpv4Address();

					if (ipAdd != null) {
						ipAdd += ";0.0.0.0";
						ipAdd += ";" + mapCellBearerType(DataConnectionControl.getInstance().getSignalStrength());

						AppLogger.logDebugFormat(CLASS_NAME, "------ JNI_EVENT_MOBILE_NETWORK_UP ---" + ipAdd.toString());
						CallsHandler.reconnecting = false;
						instance.onReceiveEventString(29, ipAdd, "");

					} else {
						ipAdd = "0.0.0.0;0.0.0.0";
						ipAdd += ";7";
						instance.onReceiveEventString(28, ipAdd, "");
						lockOnNetworkDown();
						AppLogger.logDebugFormat(CLASS_NAME, "JNI_EVENT_MOBILE_NETWORK_UP_IP_NULL");
					}

					break;

                    case 35: // wifi down
                        AppLogger.logDebugFormat(CLASS_NAME, "JNI_EVENT_WIFI_DOWN");
                        // The idle check restarts and reconnecting is set before event 26 is sent
                        // with the wifi code 2.
                        DataConnectionControl.getInstance().startIdleCheck();
                        ip = "0.0.0.0;0.0.0.0";
                        ip += ";2";
                        CallsHandler.reconnecting = true;
                        instance.onReceiveEventString(
                                26, ip, "");
                        break;
					case 28: // mobile network down

						AppLogger.logDebugFormat(CLASS_NAME, "JNI_EVENT_MOBILE_NETWORK_DOWN");
						// The wake lock step runs before event 28 is sent with the cellular code 7
						// and reconnecting is set.
						lockOnNetworkDown();

                        ip = "0.0.0.0;"
                                + "0.0.0.0";
                        ip += ";7";
                        CallsHandler.reconnecting = true;
                        instance.onReceiveEventString(
                                28, ip,
                                "");
						break;

                    case 40: // send config data to CDE
                        AppLogger.logDebugFormat(CLASS_NAME, "---------EVENT_SEND_CONFIG_DATA_TO_CDE --------");
                        // The data string is passed through unchanged as event 51.
                        instance.onReceiveEventString(51, data, "");
                        break;
                }

                AppLogger.logDebugFormat(CLASS_NAME, "------- Exiting receivedEventString---------");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

	/**
	 * Frees the native allocations, then clears the cached manager; the instance field is left
	 * set, so the event receivers keep forwarding to native code afterwards.
	 */
	public static void cleanUpJniLayer() {
		try {
			if (instance != null) {
				AppLogger.logDebugFormat(CLASS_NAME, "In cleanUpJniLayer()");
				instance.cleanJniBridgeAllocs();
				droidApiManager = null;
			}
		} catch( Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void finalize() {
		// Only logs; it releases nothing.
		AppLogger.logUi(CLASS_NAME, "Finalize");
	}

	/**
	 * A null manager, for example after cleanUpJniLayer, raises a NullPointerException that is
	 * caught and printed, so the cellular scan state is left unchanged.
	 */
	public static void setAudioInCall() {
		try {
			AppLogger.logUi(CLASS_NAME, "setAudioInCall()");

			droidApiManager.stopCellularScan();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void unsetAudioInCall() {
		try {
			AppLogger.logUi(CLASS_NAME, "unsetAudioInCall()");

			// This is the counterpart of setAudioInCall, with the same null handling.
			droidApiManager.startCellularScan();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void setDrxMode(int value, int duration) {
        AppLogger.logDebugFormat(CLASS_NAME, "Entering setDrxMode value=" + value + " duration=" + duration);
        // The value and duration are passed through unchanged to ApiAgent.
        ApiAgent.getInstance().setDrxCycle(value, duration);
    }

    /**
     * Returns the manager's isWifiOnly result, or false when that call throws, such as before the
     * manager is cached; it is synchronized on this object.
     */
    synchronized public boolean isDeviceOnCall() {
        boolean result = false;
        try {
            result = droidApiManager.isWifiOnly();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void onCDELogRollOver() {
        AppLogger.logDebugFormat(CLASS_NAME, "--------- onCDELogRollOver() --------");
        if( droidApiManager != null ) {
            // Stops the network timer only when the manager is cached.
            droidApiManager.stopNetworkTimer();
        }
    }

    public static void sendRequest(int requestType) {
        AppLogger.logDebugFormat(CLASS_NAME, "----- sendRequest() >> request Type = " + requestType);
        // The transport interface is looked up for every request type, before the switch.
        EventListener transport = (EventListener) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
        BluetoothServer btServer = BluetoothServer.getInstance();

        switch (requestType) {
            case 1:
                AppLogger.logDebugFormat(CLASS_NAME, "----- sendRequest() >> request = 1");
                // The floor manager is told about the first packet before the transport receives
                // the first-audio-packet request.
                FloorManager.getInstance().handleFirstPacketReceived();
                transport.onRequest(RequestEvent.ENUM_EVENT_FIRST_AUDIO_PACKET_REQ);
                break;
            case 2:
                AppLogger.logDebugFormat(CLASS_NAME, "----- sendRequest() >> MOS request = 2");
                // The talk-burst end request goes out only when metric support state is 1 and a
                // Bluetooth server exists; otherwise request 2 does nothing.
                if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1 && btServer != null) {
                    btServer.sendRequest(TalkRequestType.TALK_BUSRT_END_REQ);
                }
                break;
            default:
                AppLogger.logDebugFormat(CLASS_NAME, "----- sendRequest() >> Invalid request type is sent from native code");
        }
    }

    /**
     * Maps Bluetooth events 1, 2 and 3 to native codes 36, 35 and 37; a null argString becomes ""
     * for events 2 and 3 and a fixed non-empty string for event 1, and other event types are
     * dropped.
     */
    public static void receivedBtEvent(int eventType, String argString, int argInt) {
        try{
            AppLogger.logDebugFormat(CLASS_NAME, "--------receivedBtEvent-EventType: " + eventType + "----argString: " + argString + "----argInt: " + argInt);
            if (instance != null) {
                AppLogger.logDebugFormat(CLASS_NAME, "In receivedBtEvent()");
                switch (eventType) {
                    case 1:
                        if (argString != null) {
                            instance.onReceiveBtEvent(36, argString, argInt);
                        } else {
                            instance.onReceiveBtEvent(36, "12345", argInt);
                        }
                        break;
                    case 2:
                        if (argString != null) {
                            instance.onReceiveBtEvent(35, argString, argInt);
                        } else {
                            instance.onReceiveBtEvent(35, "", argInt);
                        }
                        break;
                    case 3:
                        if (argString != null) {
                            instance.onReceiveBtEvent(37, argString, argInt);
                        } else {
                            instance.onReceiveBtEvent(37, "", argInt);
                        }
                        break;
                }
            }
        } catch( Exception e){
            e.printStackTrace();
        }

    }

    public static String initiateBtConnection(int connMode) {
        // The returned handle identifies the connection in later sendKapBtMsg and
        // releaseBtConnection calls.
        String handle = BtRfcommManager.getInstance().initiateConnection(connMode);
        AppLogger.logDebugFormat(CLASS_NAME, "-----initiateBtConnection()-Mode: " + connMode + "-----Handle: " + handle);
        return handle;
    }

    public static void sendKapBtMsg(String handle, String msg, int len) {
        AppLogger.logDebugFormat(CLASS_NAME, "-----sendKapBtMsg()-handle: " + handle + "-----msg: " + msg + "-----length: " + len);
        BtRfcommManager.getInstance().sendKapMessage(handle, msg, len);
    }

    public static void releaseBtConnection(String handle) {
        AppLogger.logDebugFormat(CLASS_NAME, "-----releaseBtConnection()-handle: " + handle + "-----");
        BtRfcommManager.getInstance().releaseConnection(handle);
    }

	public static void setAlarm(int timeInSecs, long timer_id) {
		AppLogger.logDebugFormat(CLASS_NAME, "Entering setAlarm: TimeInSecs = " + timeInSecs + " ;Timer ID = " + timer_id);
		// Seconds are turned into milliseconds with int arithmetic, so 30 becomes 30000, and
		// values above 2147483 wrap around before being passed on.
		ApiAgent.getInstance().setAlarmForCDE(timeInSecs * 1000, timer_id);
		AppLogger.logDebugFormat(CLASS_NAME, "Exiting setAlarm");
	}

	public static void cancelAlarm(long timer_id) {
		AppLogger.logDebugFormat(CLASS_NAME, "Entering cancelAlarm: Timer ID = " + timer_id);
		// The alarm to cancel is identified by the same timer id given to setAlarm.
		ApiAgent.getInstance().cancelCdeAlarm(timer_id);
		AppLogger.logDebugFormat(CLASS_NAME, "Exiting cancelAlarm");
	}

	/* Native method definitions */
	public native void onReceiveEvent(int nEventCode, long id);

	/**
	 * Called by receivedAlarmEvent with the alarm id unchanged.
	 */
	public native void onReceiveAlarmEvent(long id);

	/**
	 * Called only from cleanUpJniLayer in this class.
	 */
	public native void cleanJniBridgeAllocs();

	/**
	 * The SSID argument carries the agent info for wifi-up events 27 and 29 and is empty for every
	 * other string event.
	 */
	public native void onReceiveEventString(int nEventCode, String data, String SSID);

	public native void onReceiveBtEvent(int nEventCode, String argString, int argInt);

		/**
		 * Only when the UI state machine reports state 2 or 5 is wake lock event 0 requested for
		 * 25 seconds, passed as 25000 ms; in other states nothing happens.
		 */
		private static void lockOnNetworkDown() {
		AppLogger.logDebugFormat(CLASS_NAME, "Enter LockOnNetworkDown " );
		int i = UiEventStateMachine.getInstance().getState();
			if (i == 2 || i == 5) {
                UIController
                        .getInstance()
                        .handleWakeLockEvent(0,
								(25 * 1000L));
			}
		}

}
