/*
 * Runs a bound Android service that connects to one BLE device by address and turns its GATT
 * events into app broadcasts. A client binds through LocalBinder, calls initialize and then
 * connect. Once connected, service discovery starts; a matching service triggers a read of one
 * listed characteristic, and that read's callback enables notifications on it. Each notification
 * goes out as an Intent carrying the first byte of the value, and a disconnect sends its own
 * Intent and releases the connection. The bluetoothGatt field is the shared handle: connect sets
 * it, close clears it, and the callbacks act through it.
 */
package com.fenmezo.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.UUID;

import obfuscated.BLEServiceManager;
import obfuscated.AppLogger;
import obfuscated.PocBroadcastUtils;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
public class BluetoothLeService extends Service {

	private final static String TAG = BluetoothLeService.class.getName();
	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothGatt bluetoothGatt;
	private String deviceAddress;
	private final IBinder binder = new LocalBinder();

	/**
	 * Lets a client in the same process reach this service instance after binding, so it can call
	 * initialize, connect and close directly.
	 */
	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
    }

	/**
	 * Matched against discovered services with equalsIgnoreCase, so upper- and lower-case entries
	 * both match.
	 */
	private static final String[] serviceUuids = new String[] {
		"89A8591D-BB19-485B-9F59-58492BC33E24",
		"032889a0-5cc1-11e5-bfac-0002a5d5c51b",
		"8925D23D-03E4-4447-826C-418DADC7F483"
	};

	/**
	 * Parsed with UUID.fromString and compared as UUID objects, so case does not matter here
	 * either; array order sets which characteristic onServicesDiscovered tries first.
	 */
	private static final String[] characteristicUuids= new String[] {
		"894C8042-E841-461C-A5C9-5A73D25DB08E",
		"192707e0-5cc1-11e5-b199-0002a5d5c51b",
		"14C56166-6888-4089-B0CE-269D098FE528"
	};

	/**
	 * Only printed by dumpUuids; no connection code reads these names.
	 */
	private static final String[] deviceNames = new String[] {"B-DEVICE" ,"M-DEVICE","K-DEVICE"};

	/**
	 * Each callback starts the next GATT step after connect: discovery, one read, then enabling
	 * notifications.
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {

			if (newState == BluetoothProfile.STATE_CONNECTED) {
				AppLogger.logDebugFormat(TAG, "Connected to GATT server, and trying to discover service", new Object[0]);
				// Uses the stored bluetoothGatt rather than the gatt argument; the result arrives
				// later in onServicesDiscovered, and the logged boolean only says whether the
				// request was accepted.
				final boolean lDiscoveredBLE = bluetoothGatt.discoverServices();
				AppLogger.logDebugFormat(TAG, "Attempting to start service discovery:" + lDiscoveredBLE, new Object[0]);
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				AppLogger.logDebugFormat(TAG, "Disconnected from GATT server,trying to close Gatt connection.", new Object[0]);
				// The disconnected Intent is sent before cleanup starts.
				broadcastUpdate("nl.ixvoza.ptt.action.ble_ptt_disconnected",null);
				// Closes and nulls bluetoothGatt, so a later connect to the same address builds a
				// new handle instead of reusing this one.
				disconnect();
				try {
					AppLogger.logDebugFormat(TAG,"Trying to close all BLE resources", new Object[0]);
					// Any exception from the manager's teardown is logged and swallowed, so the
					// callback still reaches the pause below.
					BLEServiceManager.getInstance().disconnect();
					AppLogger.logDebugFormat(TAG,"Closed all BLE resources", new Object[0]);
				} catch (final Exception ex) {
					AppLogger.logDebugFormat(TAG,"exception on attempting to close resources excep:" + ex.toString(), new Object[0]);
					ex.printStackTrace();
				}

				try {
					// Holds the callback thread for 200 ms after cleanup; an interrupt is only
					// printed.
					Thread.sleep(200);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
			try{
				if (status == BluetoothGatt.GATT_SUCCESS) {
					boolean lgattStatus= false;

					// For all available Services
					for (final BluetoothGattService service : gatt.getServices()) {
						AppLogger.logDebugFormat(TAG, "Service: "+ service.getUuid(), new Object[0]);

						// For all available Service Uuids
						for (final String bleService : serviceUuids) {
							if(bleService.equalsIgnoreCase(service.getUuid().toString())){
								AppLogger.logDebugFormat(TAG, "Service Connected.. " + bleService, new Object[0]);
								broadcastUpdate("nl.ixvoza.ptt.action.ble_ptt_connected", null);

								// For all available Characterstics Uuids
								for(final String character : characteristicUuids){
									try{
										// When the service lacks this UUID, getCharacteristic
										// gives null; a resulting NullPointerException is caught
										// and the next UUID is tried.
										lgattStatus=gatt.readCharacteristic(service.getCharacteristic(UUID.fromString(character)));

										// At most one read is started per matched service: the
										// loop stops at the first read request that is accepted,
										// and its result comes back in onCharacteristicRead.
										if(lgattStatus){
											AppLogger.logDebugFormat(TAG, "gattStatus Success for characterstics :: " + character, new Object[0]);
											break;
										}
									}catch(final NullPointerException npExp){
										continue;
									}
								}
								AppLogger.logDebugFormat(TAG, "Read Charecteristics ", new Object[0]);
								// Stops comparing this service with the remaining service UUIDs;
								// the outer loop still moves on to the next discovered service.
								break;
							}
						}
					}
				} else {
					AppLogger.logDebugFormat(TAG, "onServicesDiscovered received: " + status, new Object[0]);
				}
			}catch(final Exception ex){
				ex.printStackTrace();
			}
		}

		// Turns on local notification delivery, then, for a listed characteristic, writes
		// ENABLE_NOTIFICATION_VALUE to its Client Characteristic Configuration descriptor so the
		// device starts sending updates. Only logs if initialize or connect has not run.
		private void enableNotification(final BluetoothGattCharacteristic characteristic,final boolean enabled) {
			if (bluetoothAdapter == null || bluetoothGatt == null) {
				AppLogger.logDebugFormat(TAG, "BluetoothAdapter not initialized", new Object[0]);
			} else {
				bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

				for(final String character : characteristicUuids){
					final UUID bleUUID= UUID.fromString(character);
					if(bleUUID != null){
						if(bleUUID.equals(characteristic.getUuid())){
							AppLogger.logDebugFormat(TAG, "Characterstics from BLE Connected.. " + character, new Object[0]);
							final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
							descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							bluetoothGatt.writeDescriptor(descriptor);
						}
					}
				}
			}
		}

		@Override
	    public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
			AppLogger.logDebugFormat(TAG, "onCharacteristicRead()>>> ", new Object[0]);
	        // A successful read of a listed characteristic enables notifications for it whatever
	        // value was read; failed reads are ignored.
	        if (status == BluetoothGatt.GATT_SUCCESS) {
	        	AppLogger.logDebugFormat(TAG, "onCharacteristicRead()>>> BluetoothGatt.GATT_SUCCESS ", new Object[0]);
	        	for(final String character : characteristicUuids){
					final UUID bleUUID= UUID.fromString(character);
					if(bleUUID != null){
						if(bleUUID.equals(characteristic.getUuid())){
							enableNotification(characteristic,true);
							AppLogger.logDebugFormat(TAG, "onCharacteristicRead()>>> CharacteristicNotification set ", new Object[0]);
						}
					}
				}
	        }
	    }

		@Override
		public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
			AppLogger.logDebugFormat(TAG, "onCharacteristicChanged()>>>", new Object[0]);
			// Each notification becomes a button Intent carrying the first byte of the new value.
			broadcastUpdate("nl.ixvoza.ptt.action.ble_ptt_button", characteristic);
			AppLogger.logDebugFormat(TAG, "onCharacteristicChanged()>>> characteristic broadcasted ", new Object[0]);
		}
	};

	/**
	 * The data extra is added only when a characteristic is given and its value has at least one
	 * byte; later bytes are dropped. The byte is widened to int with its sign, so 0x01 sends 1 and
	 * 0xFF sends -1.
	 */
	private void broadcastUpdate(final String action,final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		if (characteristic != null) {
			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final int lData = data[0];
				intent.putExtra("nl.ixvoza.ptt.extra.ble_ptt_data",lData);
				AppLogger.logDebugFormat(TAG, "Data to be broadcast from BLE device is "+lData, new Object[0]);
			}
		}

		AppLogger.logDebugFormat(TAG, "broadcastUpdate()>>> Broadcasting Intent action = " + action, new Object[0]);
		PocBroadcastUtils.sendBroadcast(getApplicationContext(), intent);
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(final Intent intent) {
		// Unbinding closes the GATT connection, so a fresh connect call is needed afterwards.
		close();
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		try{
			// Only logs; the GATT handle is released by close, which onUnbind calls, not here.
			super.onDestroy();
			AppLogger.logDebugFormat(TAG,"--------------- BlutoothLEService onDestroy ------------", new Object[0]);
		}catch(final Exception ex){
			AppLogger.logDebugFormat(TAG,"---------------Exception thrown while destroying BLE service------------" + ex.toString(), new Object[0]);
		}
	}

	/**
	 * Needs to return true before connect or disconnect do anything, since both check
	 * bluetoothAdapter. The manager is cached after the first call, but the adapter is fetched
	 * again on every call; returns false if either is unavailable.
	 */
	public boolean initialize() {

		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				AppLogger.logDebugFormat(TAG, "Unable to initialize BluetoothManager.", new Object[0]);
				return false;
			}
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			AppLogger.logDebugFormat(TAG, "Unable to obtain a BluetoothAdapter.", new Object[0]);
			return false;
		}

		return true;
	}

	/**
	 * Clears the handle's cached service list. getMethod throws rather than returning null when
	 * refresh is absent, so any failure lands in the catch and yields false.
	 */
	private boolean refreshDeviceCache(final BluetoothGatt gatt) {
		boolean lReturnValue = false;
		try {
			// Hidden API, reached through reflection
			final Method localMethod = gatt.getClass().getMethod("refresh");
			if (localMethod != null) {
				lReturnValue = ((Boolean) localMethod.invoke(gatt)).booleanValue();
			}
		} catch (final Exception e) {
			AppLogger.logDebugFormat(TAG, "An exception occured while refreshing device", new Object[0]);
		}
		return lReturnValue;
	}

	/**
	 * Returns true once a connection attempt has started, not when the link is up; the outcome
	 * arrives in onConnectionStateChange. A null address or an uninitialized adapter returns
	 * false.
	 */
	public boolean connect(final String address) {
		boolean result = false;

		if (bluetoothAdapter == null || address == null) {
			AppLogger.logDebugFormat(TAG, "BluetoothAdapter not initialized or unspecified address.", new Object[0]);
		} else if (deviceAddress != null && address.equals(deviceAddress)
				&& bluetoothGatt != null) {
			// Same address with a live handle: the existing handle reconnects, and the result is
			// whether that request was accepted.
			AppLogger.logDebugFormat(TAG, "Trying to use an existing mBluetoothGatt for connection.", new Object[0]);
			if (bluetoothGatt.connect()) {
				result = true;
			} else {
				result = false;
			}
		} else {

			// getRemoteDevice throws IllegalArgumentException for a malformed address, and it is
			// not caught here.
			final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
			if (device == null) {
				AppLogger.logDebugFormat(TAG,	"Device not found.  Unable to connect.", new Object[0]);
			} else {
				// autoConnect false asks for a direct connection attempt; the new handle replaces
				// the field's previous value.
				bluetoothGatt = device.connectGatt(this, false, gattCallback);

				// Runs right after the handle is created, before discovery can begin, so discovery
				// does not rely on a cached service list.
				refreshDeviceCache(bluetoothGatt);

				AppLogger.logDebugFormat(TAG, "Trying to create a new connection.", new Object[0]);
				// Stored so a later connect with the same address takes the reuse branch while the
				// handle is still set.
				deviceAddress = address;
				result = true;
			}
		}

		return result;
	}

	/**
	 * Same effect as close, but skipped when initialize never obtained an adapter.
	 */
	public void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			AppLogger.logDebugFormat(TAG, "BluetoothAdapter not initialized", new Object[0]);
		} else {
			try {
				close();
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void close() {
		if (bluetoothGatt != null) {
			try {
				bluetoothGatt.disconnect();
			} catch (final Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					// In finally, so the handle is closed even if disconnect throws; the field is
					// then nulled, while deviceAddress is kept.
					bluetoothGatt.close();
				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			}
			bluetoothGatt = null;
		}
	}

	/**
	 * Logs the device names as they are and each UUID as Base64 of its UTF-8 bytes; Base64.DEFAULT
	 * ends each encoded string with a newline. Static, so it needs no connection or instance.
	 */
	public static void dumpUuids() {
		AppLogger.logDebugFormat("", "......................................................................................", new Object[0]);

		AppLogger.logDebugFormat("", "................. Names.........................", new Object[0]);

		for(int startPosition=0;startPosition<deviceNames.length;startPosition++){
			AppLogger.logDebugFormat("", " " + deviceNames[startPosition], new Object[0]);
		}
		AppLogger.logDebugFormat("", "................. Service .........................", new Object[0]);
		for(int startPosition=0;startPosition<serviceUuids.length;startPosition++){
			try {
				final String encodedSerivce = Base64.encodeToString(serviceUuids[startPosition].getBytes("UTF-8"), Base64.DEFAULT);
				AppLogger.logDebugFormat("", " " + encodedSerivce, new Object[0]);
			} catch (final UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		AppLogger.logDebugFormat("", ".................Characterstics .........................", new Object[0]);
		for(int startPosition=0;startPosition<characteristicUuids.length;startPosition++){
			try {
				final String encodedCharacterstics = Base64.encodeToString(characteristicUuids[startPosition].getBytes("UTF-8"), Base64.DEFAULT);
				AppLogger.logDebugFormat("", " " + encodedCharacterstics, new Object[0]);
			} catch (final UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		AppLogger.logDebugFormat("", "......................................................................................", new Object[0]);
	}


}
