/*
 * Sends audio to a Bluetooth headset by holding the headset profile proxy and restarting voice
 * recognition on a connected device, and separately turns SCO audio on and off through
 * AudioManager. startRoutingAudioToBt asks the adapter for the proxy, which arrives later in
 * serviceListener.onServiceConnected. That callback stores the proxy and the chosen device, which
 * stopRoutingAudioToBt later uses to end recognition and close the proxy. The static routingActive
 * flag links these steps: it turns repeated starts and stops into no-ops, and tells a late
 * callback to release the proxy. The adapter and AudioManager lookups read the context stored by
 * the first getInstance call.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import java.util.List;

public class BluetoothHeadsetHandler
{

	/**
	 * Created lazily by getInstance and never replaced.
	 */
	private static BluetoothHeadsetHandler instance = null;
	/**
	 * Set from the first getInstance call and never replaced by later calls.
	 */
	private static Context appContext = null;

	/**
	 * True from a start request until stop, or reset to false at once when the proxy request is
	 * refused.
	 */
	private static boolean routingActive = false;
	/**
	 * Set in onServiceConnected and read in stopRoutingAudioToBt.
	 */
	private BluetoothProfile headsetProfile = null;
	/**
	 * Set in onServiceConnected to the device whose recognition was restarted.
	 */
	private BluetoothDevice connectedDevice = null;

	private BluetoothHeadsetHandler()
	{
	}

	/**
	 * Keeps the application context rather than the passed one, so it outlives any activity. A
	 * null context on the first call throws.
	 */
	public static BluetoothHeadsetHandler getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new BluetoothHeadsetHandler();
		}
		if (appContext == null)
		{
			appContext = context.getApplicationContext();
		}
		return instance;
	}

	public boolean startRoutingAudioToBt()
	{
		// Starts true, so a call while routing is already active reports success without asking
		// for a new proxy.
		boolean lIsProfileConnected = true;
		AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "startRoutingAudioToBt()");
		if(routingActive)
		{
			AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "startRoutingAudioToBt() >> BT is already started!");
		} else
		{
			// Set before the request, so the asynchronous onServiceConnected finds routing active
			// and keeps the proxy.
			routingActive = true;

			// Establish connection to the proxy.
			lIsProfileConnected = getBluetoothAdapter().getProfileProxy(appContext, serviceListener, BluetoothProfile.HEADSET);
			// getProfileProxy returns false when the request cannot be made. Copying that result
			// clears the flag, so the method returns false and the next call tries again.
			routingActive = lIsProfileConnected;
		}
		return lIsProfileConnected;
	}

	public void stopRoutingAudioToBt()
	{
		AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt()");
		if(!routingActive)
		{
			AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> BT is already stopped!");
		} else
		{
			// Cleared first, so a proxy that has not arrived yet is closed by onServiceConnected
			// instead of being kept.
			routingActive = false;

			if (headsetProfile == null)
			{
				AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> profile proxy is null.");
			} else
			{
				try
				{
					// The proxy was requested for the HEADSET profile. A failure here or in the
					// calls below is caught and printed.
					BluetoothHeadset bh = (BluetoothHeadset) headsetProfile;


					if(null != connectedDevice)
					{
						AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> Stoping voice recognition");
						// Stop the voice recognition on the remembered device
						bh.stopVoiceRecognition(connectedDevice);
					} else
					{
						AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> BluetootDevice instance is null");
					}

					// Close the profile connection.
					getBluetoothAdapter().closeProfileProxy(BluetoothProfile.HEADSET, headsetProfile);

				}
				catch(Exception e)
				{
					// Failures only print, and routingActive stays false either way.
					e.printStackTrace();
				}
			}
		}
	}


	private BluetoothAdapter getBluetoothAdapter()
	{
		BluetoothAdapter lBtAdapter = null;
		// Below 18 the static default adapter is used. Otherwise the adapter comes from the
		// BluetoothManager system service.
		if (DataConnectionControl.getInstance().getConnectionState() < 18)
		{
			lBtAdapter = BluetoothAdapter.getDefaultAdapter();
		} else
		{
			BluetoothManager btManager = (BluetoothManager)appContext.getSystemService(Context.BLUETOOTH_SERVICE);
			lBtAdapter = btManager.getAdapter();
		}
		return lBtAdapter;
	}

	/**
	 * Receives the proxy asked for in startRoutingAudioToBt. The Bluetooth framework calls it, not
	 * this class.
	 */
	private final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener()
	{

		// Only logs; the stored proxy and device are left as they are.
		public void onServiceDisconnected(int profile)
		{
			AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceDisconnected()");
		}

		public void onServiceConnected(int profile, BluetoothProfile proxy)
		{
			AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected()");
			if(proxy != null)
			{
				if (!routingActive)
				{
					// Routing was stopped before the proxy arrived, so release it unused.
					getBluetoothAdapter().closeProfileProxy(BluetoothProfile.HEADSET, proxy);
					return;
				}
				// The proxy is kept so stopRoutingAudioToBt can stop recognition and close it.
				headsetProfile = proxy;
				BluetoothHeadset bh = (BluetoothHeadset) headsetProfile;

				// Restart voice recognition on the first connected device
				List<BluetoothDevice> devices = bh.getConnectedDevices();
				// Only the first non-null device is used, then the loop breaks. With no connected
				// devices, connectedDevice keeps its earlier value.
				for(BluetoothDevice device : devices) {
					if(device != null) {
						AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected() >> Starting voice recognition");
						// Recognition is stopped, then started again after a 100 ms pause. An
						// interrupt during the pause is printed and the restart still goes ahead.
						bh.stopVoiceRecognition(device);
						try
						{
							Thread.sleep(100);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						// The result is only logged; the device is remembered even when starting
						// fails.
						boolean lIsRetrialsuccess = bh.startVoiceRecognition(device);
						AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected() >> Is retrial success = " + lIsRetrialsuccess);
						// Remembered so stopRoutingAudioToBt ends recognition on the same device.
						connectedDevice = device;
						break;
					}
				}
			} else
			{
				AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected() >> profile proxy is null.");
			}
		}
	};

	/**
	 * <p>
	 * Start SCO Audio
	 * </p>
	 * <p>
	 * Description:
	 * <ul>
	 * <li>Start SCO Audio if it is available off call and not already on</li>
	 * </ul>
	 * </p>
	 *
	 */

	public void startScoAudio()
	{
		// The state is logged before any change, so the log shows the value that was found.
		AudioManager lAudioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "Start lAudioManager.isBluetoothScoOn()."+lAudioManager.isBluetoothScoOn());

		if (lAudioManager.isBluetoothScoAvailableOffCall())
		{
			if ( !lAudioManager.isBluetoothScoOn())
			{
				// The SCO flag is set before the connection starts. stopScoAudio undoes these two
				// steps in reverse order.
				lAudioManager.setBluetoothScoOn(true);
				lAudioManager.startBluetoothSco();
			}
		}
	}

	/**
	 * <p>
	 * Stop SCO Audio
	 * </p>
	 * <p>
	 * Description:
	 * <ul>
	 * <li>Stop SCO Audio if it is available off call and currently on</li>
	 * </ul>
	 * </p>
	 *
	 */

	public void stopScoAudio()
	{
		AudioManager lAudioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		AppLogger.logDebugFormat ("com.fenmezo.audio.BluetoothHeadsetHandler", "Stop lAudioManager.isBluetoothScoOn()."+lAudioManager.isBluetoothScoOn());

		// When SCO is not available off call, nothing is changed.
		if (lAudioManager.isBluetoothScoAvailableOffCall())
		{
			if (lAudioManager.isBluetoothScoOn())
			{
				lAudioManager.stopBluetoothSco();
				lAudioManager.setBluetoothScoOn(false);
			}
		}
	}

}
