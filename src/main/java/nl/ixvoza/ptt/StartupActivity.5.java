package nl.ixvoza.ptt;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.fenmezo.PocApplication;
import com.telralor.bluetooth.MOSEventHandler;
import java.util.List;

import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;
import nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer;
import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;

import obfuscated.ActionType;
import obfuscated.ContactService;
import obfuscated.CouchbaseLiteManager;
import obfuscated.VolumeController;
import obfuscated.APIAgent;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.ApiManager;
import obfuscated.BluetoothServer;
import obfuscated.UIController;
import obfuscated.BuildFlags;
import obfuscated.AudioRouting;
import obfuscated.AppRestartStateMachine;
import obfuscated.TimeUtils;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PocBroadcastUtils;
import obfuscated.SettingsMgr;
import obfuscated.UiEventStateMachine;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType;
import obfuscated.ClientType;

import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova host activity. It forwards hardware PTT and headset keys to the web UI as javascript
 * calls through JsBridge, and mirrors its lifecycle into the static flags of GlobalSettingsAgent.
 */
@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {

	/**
	 * Static, so it is shared by every instance. It is fetched lazily in handleMediaButton,
	 * restoreStateOnResume and onPause, and each of them checks for null first.
	 */
	private static KeyguardManager keyguardManager = null;

	private static boolean firstRun = true;

	// Key code of the 5-pole headset PTT key; 286 where it cannot be looked up by name
	public static final int headsetHookPttKeyCode = android.os.Build.VERSION.SDK_INT >= 21 ? KeyEvent
			.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT") : 286;

	private Handler handler;

	private Context appContext = null;

	private boolean contentViewSet = false;

	private boolean pocAlertShown = false;

	private boolean isPaused = false;

	private long appOnResumeTimeStamp = 0;

	private boolean cameFromBackground = false;

	private boolean isBackgrounded;

	public SharedPreferences preferences;
	private boolean accessoryActive;
	private boolean appInitialized;
	private long keyDownTime;
	private long keyUpTime;
	private boolean isAppVisible;
	private boolean keyReleased;
	private final Handler handler2;

	private List<Integer> grantedResults;
	
	private boolean callStateIdle;

	boolean allPermissionsGranted;
	int androidApiLevel;
	boolean autoLoginEnabled;
	boolean bootCompleted;
	private boolean isActionPending; 

	public MobileAPIReceiver mobileApiReceiver;
	public BluetoothHeadsetStateReceiver headsetStateReceiver;

	private final MOSEventHandler mosEventHandler;

	private final BroadcastReceiver connectivityReceiver;
	
	private final BroadcastReceiver devicePttDownReceiver;
      
	private final BroadcastReceiver batteryReceiver;

	private BroadcastReceiver broadcastReceiver;

	/**
	 * Request codes handled: 2 starts the contact load, 3 starts audio routing, 7 opens the
	 * gallery and 8 opens the camera. Each action runs here only if the permission is already
	 * granted. Otherwise only the system prompt is raised. Unknown codes do nothing, and any
	 * exception is only logged.
	 */
	public void requestPermission(String permission, int requestcode) {
		try {
			switch (requestcode) {
			case 2:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
					// Set only when a prompt was actually shown, not when the permission was
					// already held.
					GlobalSettingsAgent.CONTACT_PERMISSION_REQUESTED = true;
				} else {
					UIController.getInstance().startContactLoad();
				}
				break;
			case 3:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
				} else {
					AudioRouting.getInstance().startRouting();
				}
				break;

			case 7:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
				} else {
					startGalleryIntent();
				}
				break;

			case 8:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
				} else {
					startCameraIntent();
				}
				break;
				
			default:
				break;
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[0]);
		}
	}

	private void noOp() {
	}

	/**
	 * Acts only while the keyguard restricts input or the current action type is not normal. In
	 * any other state these broadcasts are ignored here.
	 */
	public void handleMediaButton(Intent intent ) {
		String action = intent
				.getAction();
        
		if (keyguardManager == null) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------------ManageKeyguard initialize---------------",new Object[0]);
			keyguardManager = (KeyguardManager) getApplicationContext().getSystemService("keyguard");
		}
		if (action != null) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","---------handleMediaButtonEvents -----------" + action,new Object[0]);
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF,new Object[0]);
			ContactService mgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CALLS_INTERFACE);
			mgr.getCount();
			if ((keyguardManager.inKeyguardRestrictedInputMode() || (GlobalSettingsAgent.CURRENT_ACTION_TYPE != ActionType.ENUM_ACTION_NORMAL))){
				if(PocMisc.getInstance().isPkaModeSet()){
				}	
				// A down is dropped when the client is wifi-only, is the donor radio client, is
				// not initialized, or already holds the floor. This keeps a repeated down
				// broadcast from sending a second press. The up path skips the floor check, so a
				// release always goes through once initialized.
				if(action.equals("nl.ixvoza.ptt.action.headset_down_key_pressed")){
					if(ApiManager.getInstance().isWifiOnly() || GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO || appInitialized == false
                            || GlobalSettingsAgent.IS_FLOOR_ACQUIRED == true){ return; }
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------handleMediaButtonEvents acquireFloor ------",new Object[0]);
					// The locked flag is true when the device is locked or the screen display is
					// off.
					acquireFloor2(KeyguardState.getInstance().isDeviceLocked() || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF ? true: false,1); 
				}else if(action.equals("nl.ixvoza.ptt.action.headset_up_key_pressed")){
					if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO || appInitialized == false) {return;}
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------handleMediaButtonEvents releaseFloor ------",new Object[0]);
					releaseFloor2(1);
				}
			}
	 	}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean shouldHandled = false;
		// The 5-pole PTT key acquires the floor immediately, with no press timing. Only in PKA
		// mode is the real lock state passed; otherwise the flag is always false.
		if (keyCode == headsetHookPttKeyCode) {
			AppLogger.logDebugFormat(
					"nl.ixvoza.ptt.StartupActivity",
					"-----------onKeyDown------GENERIC_5POLE_WA_PTT_KEY----Is Floor Acquired ?"
							+ GlobalSettingsAgent.IS_FLOOR_ACQUIRED,
					new Object[0]);
			if(PocMisc.getInstance().isPkaModeSet()){
				acquireFloor2(KeyguardState.getInstance().isDeviceLocked(),1);
			}else{
				acquireFloor2(false,1);
			}
			shouldHandled = true;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
						"KEYCODE_BACK is pressed!!!", new Object[0]);
				// let the web UI handle the back button
				String uiCB = "javascript: PlatformSpec.backKeyPressed()";
				JsBridge.getInstance().callJsFunction(uiCB);
				break;
			  }
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_HEADSETHOOK:{
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------- onKeyDown KEYCODE_HEADSETHOOK ------",new Object[0]);
	                 if(appInitialized){
		                  // The time is recorded only while keyReleased is set and is then
		                  // cleared. Auto-repeated downs during a hold therefore keep the first
		                  // timestamp.
		                  if(keyReleased){
		                         keyDownTime = TimeUtils.getCurrentTimeMillis() ;
		                         keyReleased = false;
		                         AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------- onKeyDown KdownTime ------" + keyDownTime,new Object[0]);
		                  }
		                  shouldHandled = true;
	                  }
				} 
			}
		}
		return shouldHandled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean shouldHandled = false;

		// The release is sent here, but the method still returns false for this key unless the
		// switch below also matches it.
		if (keyCode == headsetHookPttKeyCode) {
			AppLogger.logDebugFormat(
					"nl.ixvoza.ptt.StartupActivity",
					"-----------onKeyUp------GENERIC_5POLE_WA_PTT_KEY----Is Floor Acquired ?"
							+ GlobalSettingsAgent.IS_FLOOR_ACQUIRED,
					new Object[0]);
			releaseFloor2(1);
		}
				
		switch (keyCode) {
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_HEADSETHOOK:{
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------onKeyUp :KeyEvent.KEYCODE_HEADSETHOOK ------",new Object[0]);
                if(appInitialized){
                    keyUpTime = TimeUtils.getCurrentTimeMillis() ;
                    // The hold length decides the action. For example, down at 1000 ms and up at
                    // 1350 ms gives 350, and isWithinAudioDelay(350) picks acquire or release. If
                    // no down was recorded, keyDownTime is 0 and the delay equals the current
                    // clock value.
                    long timeDelay = keyUpTime - keyDownTime;
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","timeDelay is" + timeDelay ,new Object[0]);
                    isAppVisible = DeviceSpecificConfiguration.isWithinAudioDelay(timeDelay);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","shouldAcquireOrReleaseFloorOnHeadsetHookPressed(timeDelay)" + isAppVisible ,new Object[0]);
                    // Reset so the next press starts timing afresh. keyReleased lets the next down
                    // record its time.
                    keyUpTime = 0;
                    keyReleased = true;
                    keyDownTime = 0;
                    if (isAppVisible){
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-----------------Press so Dail A Call----Is Floor Acquired ?"+ GlobalSettingsAgent.IS_FLOOR_ACQUIRED,new Object[0]);
                        if(PocMisc.getInstance().isPkaModeSet()){
                        	acquireFloor2(KeyguardState.getInstance().isDeviceLocked(),1);
						}else{  
							acquireFloor2(false,1);
						}
                    }else{
                    	releaseFloor2(1);
                    }
                    shouldHandled = true;
                }
			}
		}
		return shouldHandled;
	}
	
	/**
	 * Sends PlatformSpec.pttKeyPressed with a one-element array. For locked=true and type 1, the
	 * element holds isPhoneScreenLocked true and accessoryType 1. It does not set
	 * IS_FLOOR_ACQUIRED. Failures are logged and never thrown.
	 */
	private void  acquireFloor2(boolean pIsPhoneScreenLocked,int pAccessoryType)
	{
		try
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------Inside acquireFloor()------", new Object[0]);
			JSONObject obj;
			JSONArray jArray = null;
			try {
				 jArray = new JSONArray();
				 obj = new JSONObject();
				 obj.put("isPhoneScreenLocked", pIsPhoneScreenLocked);
				 obj.put("accessoryType",pAccessoryType);
				 jArray.put(obj);
				 AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = "+jArray,new Object[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");
			String uiCB = "javascript: PlatformSpec.pttKeyPressed("+jArray+")";
			JsBridge.getInstance().callJsFunction(uiCB);
		}
		catch(Exception e)
		{
			AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
		}
	}
	
	private void  releaseFloor2(int pAccessoryType)
	{
		try
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------Inside releaseFloor()-----------", new Object[0]);
			// Cleared before the UI is told, which lets handleMediaButton accept the next headset
			// down again.
			GlobalSettingsAgent.IS_FLOOR_ACQUIRED = false;
			JSONObject obj;
			JSONArray jArray = null;
			try {
				 jArray = new JSONArray();
				 obj = new JSONObject();
				 obj.put("accessoryType",pAccessoryType);
				 jArray.put(obj);
				 AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "JSON array data = "+jArray,new Object[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED releaseFloor");
			String uiCB = "javascript: PlatformSpec.pttKeyReleased("+jArray+")";
			JsBridge.getInstance().callJsFunction(uiCB);
		}
		catch(Exception e)
		{
			AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
		}
	}
	
	/**
	 * Without a network, it listens for the first network-up broadcast, marks the first net-up as
	 * pending, sets both state machines and reports the app as not initialized to the UI. A fake
	 * UI gets the lifecycle state instead. With a network, it clears the pending flag and reports
	 * the engine state.
	 */
	private void checkNetworkAndInit()
    {
        if (ApiManager.getInstance().hasValidNetwork() == false)
        {
            // The receiver held in batteryReceiver is the one registered for the network-up
            // action.
            if (batteryReceiver != null)
            {
                IntentFilter mIntentFilter = new IntentFilter();
                mIntentFilter.addAction("nl.ixvoza.ptt.action.first_time_network_up");
                PocBroadcastUtils.registerReceiver2(getApplicationContext(),batteryReceiver, mIntentFilter);
            }
            ApiManager.getInstance().setFirstNetUp(true);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","---------- Network is Down, so listen to Broadcast for Network Up --------",new Object[0]);
            UiEventStateMachine.getInstance().setState(3);
            AppRestartStateMachine.getInstance().setState(18);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","---------- App Launch: Network is Down --------",new Object[0]);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED onAppNotInitializedCB");
            if(GlobalSettingsAgent.IS_FAKE_UI_ENABLED == false)
            {
                String uiCB = "javascript: CdeLifeCycleCB.onAppNotInitializedCB(1053)";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
            else
            {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------Network down Loading fake UI--------",new Object[0]);
                UIController.getInstance().sendLifeCycleStateToUI();
            }
        }
        else
        {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------callAppinit called in MainActivity---------------",new Object[0]);
            ApiManager.getInstance().setFirstNetUp(false);
            UIController.getInstance().onEngineStateChanged();
        }
    }
 
	public void startApp() {
		try {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------------- appStart() ---------------------",new Object[0]);
			// Any failure while creating or starting the timer is logged, and startup still
			// returns normally.
			Force3GUpTimer mForce3GUpTimer = new Force3GUpTimer(10000, 2000);
			mForce3GUpTimer.start();
		} 
		catch (Exception e) {
			AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------exited appStart of MainActivity---------------",new Object[0]);
		
	}

	public void moveToBackground() {
		moveTaskToBack(true);
	}

	public void hideKeyboard() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// getCurrentFocus() can be null when nothing has focus. The resulting
					// exception is caught and only logged.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------------Success in hideSoftInputFromWindow-----",new Object[0]);
				} catch (Exception e) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","Exception in dismiss softkeyboard ="+ e.getMessage(),new Object[0]);

				}
			}
		});

	}
	
	@Override
	public void onResume() {
		super.onResume();
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--------------- onResume() ------------"+ PocApplication.appContext+"---GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED:"+GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED,new Object[0]);
		GlobalSettingsAgent.IS_APP_STOPPED = false;
		GlobalSettingsAgent.IS_APP_IN_FOREGROUND = true;
		// A PTT press made while away sends the UI home only during a normal action. The pressed
		// flag is cleared either way.
		if(PocMisc.getInstance().isPttKeyPressed())
		{
			if(GlobalSettingsAgent.CURRENT_ACTION_TYPE == ActionType.ENUM_ACTION_NORMAL)
			{
				String uiCB = "javascript: PlatformSpec.moveToHomeScreen()";
				JsBridge.getInstance().callJsFunction(uiCB);
			}
			PocMisc.getInstance().setPttKeyPressed(false);
		}
		appOnResumeTimeStamp = System.currentTimeMillis();
		isBackgrounded = false;
		// Cleared so that the next onPause registers the hard-key receiver again.
		if(cameFromBackground){
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-----------unRegisterPTTHardKeyReceiver() ---mIsDeviceHardkeyReceiverRegisterd--"+ cameFromBackground,new Object[0]);
			cameFromBackground = false;
			PocBroadcastUtils.unregisterReceiver2(getApplicationContext(), connectivityReceiver);
		}
    
		// On API 23 and above with auto-login, everything below is skipped, including the deferred
		// restoreStateOnResume.
		if ((android.os.Build.VERSION.SDK_INT >= 23 && autoLoginEnabled == true)) 
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--- Ignore onResume() till taskOnCreate() finish ---",new Object[0]);
		}
		else
		{
        if (BuildFlags.couchbaseEnabled && GlobalSettingsAgent.getInstance().isXcapCgpEnabled())
        {
            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
			if (couchBaseLiteManager!=null) 
			{
				if (couchBaseLiteManager.getState() == CouchbaseLiteManager.DbState.STATE_INITIALIZED 
						&& UiEventStateMachine.getInstance().getState() == 2 && !GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
				{
					couchBaseLiteManager.start();
				}
				couchBaseLiteManager.activate();
				couchBaseLiteManager.reconnect();
			}
        }
		// With no Cordova view left, a restart broadcast is scheduled 1500 ms ahead on the
		// elapsed-realtime clock and the service is killed. The alarm is exact from API 19 and
		// fires even in idle mode from API 23.
		if(appView == null){
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","Cordova activity instance null restartng application",new Object[0]);
			// the Cordova view is gone: schedule a restart of the application
			Intent intent = new Intent(PocApplication.appContext,AppRestartAlarmReceivcer.class);
			intent.setAction("nl.ixvoza.ptt.action.restart_app");

			AlarmManager mAlarmManager = (AlarmManager)PocApplication.appContext.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(PocApplication.appContext, 0, intent, 0);
			int lResurrectionAlarm = 1500;
			if(Build.VERSION.SDK_INT >= 23)
			{
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","restarting app calling setExactAndAllowWhileIdle",new Object[0]);
				mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + lResurrectionAlarm,pendingIntent);
			}
			else if(Build.VERSION.SDK_INT >= 19)
          {
              mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+lResurrectionAlarm, pendingIntent);
          }
          else
          {
              mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+lResurrectionAlarm, pendingIntent);
          }
          killAppService();
		}
		// A repeating alert tone is stopped on return only if it has repeated at least once and
		// either tone mode is 1.
		if ((AlertRepeateReceiver.repeatCount != 0 && (SettingsMgr.getInstance().getIpaTonePlayMode() == 1 || SettingsMgr.getInstance().getMcaTonePlayMode() == 1)))
		{
			APIAgent.resetTonePlay();
			UIController.getInstance().cancelRepeatAlarm();
		}

		// Deferred 100 ms on handler2 so onResume itself stays short.
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				restoreStateOnResume();
			}
		}, 100);
	}
	}

	/**
	 * Avoid blocking up the main thread -> Move some stuff to handler code
	 */
	private void restoreStateOnResume()
	{
		try
		{
			if (keyguardManager == null)
			{
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------------ManageKeyguard initialize---------------",new Object[0]);
				keyguardManager = (KeyguardManager) getSystemService("keyguard");
			}
			boolean lockstate=keyguardManager.isKeyguardLocked();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","lockstate:taskOnResume "+lockstate,new Object[0]);
			// Tells the UI it is in the foreground (false) together with the current keyguard lock
			// state.
			String uiCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB(false," + lockstate + ")";
			JsBridge.getInstance().callJsFunction(uiCB);

			boolean isKeyguardLocked = false,isKeyguardSecure = false;
			boolean inKeyguardRestrictedInputMode = keyguardManager.inKeyguardRestrictedInputMode();
			boolean getAlertOnLockScreen = KeyguardState.getInstance().getAlertOnLockScreen();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				isKeyguardLocked = keyguardManager.isKeyguardLocked();
				isKeyguardSecure = keyguardManager.isKeyguardSecure();
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------mIsPocAlertShown--" + pocAlertShown +"-----inKeyguardRestrictedInputMode--" + inKeyguardRestrictedInputMode
					+"--Call Active--" + GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED + "--getAlertOnLockScreen--" + getAlertOnLockScreen
					+"--isKeyguardLocked" + isKeyguardLocked + "--isKeyguardSecure--" + isKeyguardSecure,new Object[0]);

			// A pending alert is shown again only outside restricted input, with no call activity
			// open, and when alerts on the lock screen are allowed.
			if (pocAlertShown && (!inKeyguardRestrictedInputMode) && (GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false) && getAlertOnLockScreen)
			{
				clearWindowFlags();
				KeyguardState.getInstance().setAppState(false);
				showPocAlert();
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------------- onResume Size lock is off------",new Object[0]);
			}

			GlobalSettingsAgent.IS_APP_IN_BACKGROUND = false;
			isPaused=false;

			if ((GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1))
			{
				try
				{
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----- onResume() >> Starting MOS BT server -----",new Object[0]);

					BluetoothAdapter btAdapter = null;
					// BluetoothManager exists from API 18. An absent adapter fails at isEnabled(),
					// and that failure is logged by the inner catch.
					if (android.os.Build.VERSION.SDK_INT >= 18) {
						BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
						btAdapter = btManager.getAdapter();
					} else {
						btAdapter = BluetoothAdapter.getDefaultAdapter();
					}
					BluetoothServer.sourceAckDelay = getResources().getInteger(R.integer.bt_source_ack_delay);
					if (btAdapter.isEnabled()) {
						// Started only from state 0, so repeated resumes never start the server
						// twice.
						if (BluetoothServer.getInstance(this.getApplicationContext()).getState() == 0) {
							BluetoothServer.getInstance(this.getApplicationContext()).start();
						}
					} else {
						AppLogger.writeUiLog("nl.ixvoza.ptt.StartupActivity","----- onResume() >> Bluetooth is disabled! -----");
					}

				} catch (Exception e)
				{
					AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
				}
			}

			updateAppStateToCde(false);

			if ((BuildFlags.volumeSupportEnabled == true) && (GlobalSettingsAgent.IS_APP_INITIALIZED == true) 
					&& !PocMisc.getInstance().isDeviceOnGsmCall())
			{
				// send the recently updated volume level to UI
				VolumeController.getInstance(appContext).sendVolumeLevelsToUi();
			}
			// A pending move to background is carried out after resume, except for the donor radio
			// client. The flag is cleared in both cases.
			if(PocMisc.getInstance().isMoveToBackgroundPending())
			{
				if(!(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO)) {
					moveTaskToBack(true);
				}
				PocMisc.getInstance().setMoveToBackgroundPending(false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--------------- onPause() called ---------------",new Object[0]);
		GlobalSettingsAgent.IS_APP_IN_FOREGROUND = false;
		// Skipped while finishing, so no database stop, UI callback or receiver registration
		// happens on the way out.
		if(!this.isFinishing()){
			if(BuildFlags.couchbaseEnabled)
			{
				CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
				if (couchBaseLiteManager!=null) {
					if (couchBaseLiteManager.getState() == CouchbaseLiteManager.DbState.STATE_INITIALIZED) {
						couchBaseLiteManager.stop(1);
					}
				}
			}
			if (keyguardManager == null) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------------ManageKeyguard initialize---------------",new Object[0]);
				keyguardManager = (KeyguardManager) getSystemService("keyguard");
			}

			boolean lockstate = keyguardManager.isKeyguardLocked();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","lockstate:onPause "+lockstate,new Object[0]);
			String uiCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB(true," + lockstate + ")";
			JsBridge.getInstance().callJsFunction(uiCB);
			registerHardKeyReceiver();
		}
		// The background flag is set only once the app is initialized, but isPaused is always set.
		if(GlobalSettingsAgent.IS_APP_INITIALIZED)
		{
			GlobalSettingsAgent.IS_APP_IN_BACKGROUND = true;
		}
		isPaused=true;
		updateInteractiveState();
		updateAppStateToCde(true);
	}

	public void registerHardKeyReceiver()
	{
		// cameFromBackground keeps the receiver from being registered twice before onResume clears
		// it.
		if(!cameFromBackground)
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------mIsDeviceHardkeyReceiverRegisterd----------"+ cameFromBackground,new Object[0]);
            IntentFilter mDevicePTTPressedfilter = new IntentFilter();
            mDevicePTTPressedfilter.addAction("nl.ixvoza.ptt.action.device_ptt_down_keypressed");
            PocBroadcastUtils.registerReceiver2(getApplicationContext(), devicePttDownReceiver, mDevicePTTPressedfilter);
            cameFromBackground = true;
		}
	}
}
