/*
 * Runs the Bluetooth accessory server obtained from KapBluetoothServer.getInstance:
 * initiateConnection resets and starts it, releaseConnection stops it, sendKapMessage writes to
 * it, and receiveEvent hands an event to JNIBridge. Each of these spawns a new worker thread and
 * returns at once, so the caller never waits for Bluetooth work and never sees its failures, which
 * are only logged. The static context is the shared state: it must be set through setContext
 * first, or the server workers just log a warning. notifyLoginConnected decides from subscription
 * and Bluetooth state whether to report a connected event through receiveEvent.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.fenmezo.jni.JNIBridge;

/**
 * Manager to handle starting and stopping of KapBluetoothServer
 * This Manager is also responsible to write messages to the BT server
 * 
 */

public class BtRfcommManager 
{
	/**
	 * Created eagerly at class load, so getInstance needs no null check or locking.
	 */
	private static final BtRfcommManager instance = new BtRfcommManager();
	/**
	 * Returned by initiateConnection on both branches and by getHandle; nothing in this class
	 * reassigns it.
	 */
	private static String handle = "12345";
	/**
	 * Static, so it is shared by every worker thread this class starts; it stays null until
	 * setContext is called.
	 */
	private static Context context = null;

	private BtRfcommManager()
	{

	}

	/**
	 * Writes the static field, so the value applies to the one shared manager and all later worker
	 * threads.
	 */
	public void setContext(Context context) 
	{
		this.context = context;
	}

	public static BtRfcommManager getInstance()
	{
		return instance;
	}

	/**
	 * Only mode 1 with a non-null context starts a worker; mode 0, say, or a null context only
	 * logs. The handle comes back before the worker runs, so it tells the caller nothing about
	 * whether the server started.
	 */
	public String initiateConnection(int connMode)
	{
		AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- initiateBtRfcommConnection() >> Connection Mode = "
						+ connMode + "-----");

		if (connMode == 1 && context != null)
		{

			try
			{

				// Reset, the optional sleep and start run off the caller's thread; a new thread
				// per call also means Looper.prepare runs once per thread.
				Thread thread = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						Thread.currentThread().setName(
								"initiateBtRfcommConnection Thread");
						try
						{
							// call on looper in worker thread
							Looper.prepare();
							// The server gets the application context derived from the stored one,
							// not the stored context itself.
							KapBluetoothServer mAccessorybtHandler = KapBluetoothServer
									.getInstance(context
											.getApplicationContext());

							BluetoothAdapter mBtAdapter = BluetoothAdapter
									.getDefaultAdapter();

							// reset runs before the adapter check, so the server is reset even
							// when Bluetooth turns out to be disabled.
							mAccessorybtHandler.reset();

							// On devices flagged by DeviceSpecificConfiguration, the worker waits
							// 200 ms between the reset and the adapter check.
							if (DeviceSpecificConfiguration.isS50cDevice()) 
							{
								Thread.sleep(200);
							}

							// The server is started only when Bluetooth is enabled; otherwise the
							// worker logs and the reset above stays in effect.
							if (mBtAdapter.isEnabled()
									&& mAccessorybtHandler != null)
							{
								// Start the KapBluetoothServer if STATE is none
								if (mAccessorybtHandler.getState() == 0)
								{
									// Start happens only from state 0; any other state leaves the
									// server as it is and logs a warning.
									mAccessorybtHandler.start();
								} else
								{
									AppLogger.logDebugFormat(
											"com.fenmezo.kap.accessory.KapAccessoryApiManager",
											"----- initiateBtRfcommConnection() >> Warning! STATE_NONE--------");
								}

							} else
							{
								AppLogger.logDebugFormat(
										"com.fenmezo.kap.accessory.KapAccessoryApiManager",
										"----- initiateBtRfcommConnection() >> Warning! Bluetooth is disabled --------");
							}

						} catch (Exception e)
						{
							// Errors from reset, sleep or start end here; the caller has already
							// returned, so they are only logged.
							AppLogger
									.logDebugFormat(
											"com.fenmezo.kap.accessory.KapAccessoryApiManager",
											"----- initiateBtRfcommConnection() >> Error! while starting KAP BT sever -----"
													+ e.getMessage());
							e.printStackTrace();
						}

					}
				});
				thread.setName("initBtRfComm");
				thread.start();

			} catch (Exception exec)
			{
				// Covers failures while creating or starting the worker thread; the handle is
				// still returned below.
				AppLogger.logDebugFormat(
						"com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"----- initiateBtRfcommConnection() >> Error! -----"
								+ exec.getMessage());
				exec.printStackTrace();
			}
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- initiateBtRfcommConnection() >> Handle = " + handle
							+ "-------");
			return handle;
		} else
		{

			AppLogger.logDebugFormat(
					"com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- initiateBtRfcommConnection() >> Warning! Context is NULL;  Handle = "
							+ handle + "-------");

			// Same handle as the success path, although no worker was started.
			return handle;
		}
	}

	public String getHandle() 
	{
		return handle;
	}

	/**
	 * Release the existing BT RF channel
	 * 
	 * @param handle
	 */

	public void releaseConnection(final String handle)
	{

		AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- releaseBtRfcommConnection() >> Handle = " + handle
						+ " ----");
		try
		{
			// Stop runs on its own thread with no ordering against earlier initiateConnection or
			// sendKapMessage threads, so a release issued right after an initiate may run before
			// the start.
			Thread thread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					Thread.currentThread().setName(
							"releaseBtRfcommConnection Thread");
					try
					{
						// The context is read when the worker runs, not when releaseConnection is
						// called; if it is null, nothing is stopped.
						if (context != null)
						{
							KapBluetoothServer kapBtServer = KapBluetoothServer
									.getInstance(context
											.getApplicationContext());
							kapBtServer.stop();
						} else
						{
							AppLogger
									.logDebugFormat(
											"com.fenmezo.kap.accessory.KapAccessoryApiManager",
											"----- releaseBtRfcommConnection() >> Warning! Context is NULL ----");
						}

					} catch (Exception e)
					{
						AppLogger
								.logDebugFormat(
										"com.fenmezo.kap.accessory.KapAccessoryApiManager",
										"----- releaseBtRfcommConnection() >> Error! while stoping KAP BT server----"
												+ e.getMessage());
						e.printStackTrace();
					}

				}
			});
			thread.setName("releaseRfComm");
			thread.start();
		} catch (Exception exec)
		{
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- releaseBtRfcommConnection() >> Error! ----"
							+ exec.getMessage());
			exec.printStackTrace();
		}
	}

	/**
	 * Writes a KAP message to the BT server on a worker thread
	 * 
	 * @param handle
	 * @param msg
	 * @param len
	 */

	public void sendKapMessage(final String handle, final String msg,
			final int len)
	{
		AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- sendBtKapMasg() ----");
		try
		{

			// Every message gets its own thread and no lock is taken here, so two quick calls are
			// not guaranteed to reach writeMessage in call order.
			Thread thread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (context != null)
						{
							KapBluetoothServer kapBtServer = KapBluetoothServer
									.getInstance(context
											.getApplicationContext());
							kapBtServer.writeMessage(msg);
						} else
						{
							AppLogger
									.logDebugFormat(
											"com.fenmezo.kap.accessory.KapAccessoryApiManager",
											"----- sendBtKapMasg() >> Warning! Context is NULL----");
						}

					} catch (Exception exec)
					{
						AppLogger
								.logDebugFormat(
										"com.fenmezo.kap.accessory.KapAccessoryApiManager",
										"----- sendBtKapMasg() >> Error! while writing KAP message ----"
												+ exec.getMessage());
						exec.printStackTrace();
					}
				}
			});
			thread.setName("sendKapMasg");
			thread.start();

		} catch (Exception e)
		{
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- sendBtKapMasg() >> Error! ----" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Forwards a BT event to the native layer on a worker thread
	 * 
	 * @param eventType
	 * @param argString
	 * @param argInt
	 */

	public void receiveEvent(final int eventType,final String argString,final int argInt)
	{
		AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- onReceiveBtEvent() ----");

		try
		{
			// Needs no context; eventType, argString and argInt go to JNIBridge.receivedBtEvent
			// unchanged.
			Thread thread = new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					JNIBridge.receivedBtEvent(eventType, argString,
							argInt);

				}
			});
			thread.setName("rcvdKapBtEvent");
			thread.start();

		} catch (Exception e)
		{
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- onReceiveBtEvent() >> Error!----" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Both branches report the same event, type 2 with an empty string and 1. With subscription
	 * enabled the test is the adapter being STATE_ON; otherwise it is the headset state from
	 * DataConnectionControl being ENUM_BLUETOOTH_HEADSET_CONNECTED.
	 */
	public void notifyLoginConnected() 
	{
		AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- onLoginSendBtConnectedState() ----");

		try
		{
			boolean isSubEnabled = GlobalSettingsAgent.isSubscriptionEnabled();

			if (isSubEnabled == true) {
				BluetoothAdapter btAdapter = BluetoothAdapter
						.getDefaultAdapter();

				// A null default adapter means the device has no Bluetooth support, so nothing is
				// reported.
				if (btAdapter == null) {

					AppLogger
							.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
									"----- onReceiveBtEvent(): Bluetooth adapter instance in NULL ----");
				} else if (btAdapter.getState() == BluetoothAdapter.STATE_ON) {

					receiveEvent(2,"",
									1);
				}
			} else 
			{
				BluetoothHeadsetState bt_Hs_State = DataConnectionControl.getInstance()
						.getBluetoothHeadsetState();

				if (bt_Hs_State == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
				{
					receiveEvent(2,"",
									1);
				}

			}

		} catch (Exception e)
		{
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- onReceiveBtEvent() >> Error!----" + e.getMessage());
			e.printStackTrace();
		}
	}

}
