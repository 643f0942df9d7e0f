/*
 * Wraps one ApiAgent in a lazily created, process-wide instance: getInstance builds it once, and
 * the constructor registers eventListener with the agent so agent events come back through this
 * class. Most public methods forward straight to an agent method, some testing agent for null
 * first and returning a fallback. Network changes, whether from the use-Wi-Fi setting or from
 * agent events, become JNIBridge event calls, mostly on short-lived threads so callers do not wait
 * on native code. Wi-Fi setting changes share one single-thread executor and the handler's lock;
 * the Context used for network binding comes from the agent, so setContext must have run first,
 * and networkCheckTimer polls for a usable network once started.
 */
package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.CountDownTimer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

/**
 * Methods that test agent for null return a fallback (null, false, 0, -1, true or a default enum)
 * or do nothing when it is missing; methods without that test throw NullPointerException instead.
 */
public class DataConnectionControl 
{
    
    /**
     * Created on the first getInstance call under the class lock, then kept for the life of the
     * process.
     */
    private static DataConnectionControl instance = null;
    /**
     * Assigned once in the constructor and never reassigned in this class.
     */
    private ApiAgent agent = null;
    private final int  retryLimit = 20;
    /**
     * Runs Wi-Fi setting tasks one at a time on a single worker; onUseWifiEnable and
     * onUseWifiDisable both submit here.
     */
    private final ExecutorService wifiSettingExecutor = Executors.newSingleThreadExecutor();
    
    private DataConnectionControl() {
        agent = ApiAgent.getInstance();
        // Instance field initializers run before this constructor body, so eventListener is
        // already built when it is handed to the agent.
        agent.setEventListener(eventListener);
    }
        
    /**
     * If the device has a Valid network 
     */
    public boolean hasValidNetwork() {
        boolean bval =false;
        // No null check: a missing agent makes this throw, and networkCheckTimer calls it on each
        // tick until a network is found.
        bval = agent.hasValidNetwork(); 
        return bval; 
    }
    
    /**
     * Returns the agent's Wi-Fi SSID, or null when there is no agent.
     */
    public String getAgentInfo()
    {
        return agent != null ? agent.getWifiSsid() : null;
    }
    
    /**
     * Only resets the agent's heartbeat alarm; it does not call any of the stop methods that
     * stopServices uses.
     */
    public void shutdown() {
        if ( agent != null ) agent.resetCdeHeartBeatAlarm();
    }
 
    /**
     * Synchronized on the class so concurrent first calls cannot build two instances and register
     * two listeners with the agent.
     */
    public static synchronized DataConnectionControl getInstance() {
        if (instance == null) {
            instance = new DataConnectionControl();
        }
        return instance;
    }

    
    /**
     * Synchronized on this, the same lock handleWifiSettingChange already holds when it calls
     * here; Java monitors are reentrant, so that nested call does not block. The id sent to native
     * code is always -1.
     */
    public synchronized void sendEvent( final int event)
    {
        JNIBridge.receivedEvent( event, -1 );
    }
    
    /**
     * Ignored when agent is null, in which case getContext and the network binding methods fail
     * later.
     */
    public void setContext(Context context){
    	if(agent!=null)
    		agent.setContext(context);
    }
    
    /**
     * Unlike setContext this does not test agent; bindToNetwork, setFallbackEnabled and
     * changeDrxMode all dereference what it returns.
     */
    public Context getContext(){
    	return agent.getContext();
    }
    
    public void setActivity(Activity activity){
    	if(agent!=null){
			agent.setActivity(activity);
    	}
    }
    
    /**
     * Returns the agent's Activity, which is itself a Context, rather than the application
     * context.
     */
    public Context getAppContext() {
        return agent.getActivity();
    }
    
    /** Binds the process to the Wi-Fi network, when there is one. */
    public void bindToWifiNetwork() {
        bindToNetwork(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Binds the process to the cellular network, when there is one. */
    public void bindToMobileNetwork() {
        bindToNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Scans every network the ConnectivityManager reports and binds the process to the first whose
     * capabilities include the transport; networks whose capabilities come back null are skipped.
     * If none matches, the current binding is left as it was and only a log line is written.
     */
    private void bindToNetwork(int transport) {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(transport)) {
                // bindProcessToNetwork routes this process's later socket traffic over that
                // network; a false result is only logged, and the loop still stops at this first
                // match.
                boolean bound = cm.bindProcessToNetwork(network);
                AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "bindToNetwork transport=" + transport + " bound=" + bound);
                return;
            }
        }
        AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "bindToNetwork: no network with transport " + transport);
    }

    /** With Wi-Fi use off, the mobile network carries the data again. */
    public void setFallbackEnabled(boolean enabled) {
        // true pins traffic to cellular through bindToMobileNetwork; false clears any binding,
        // whichever network it pointed at.
        if (enabled) {
            bindToMobileNetwork();
        } else {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null network removes the process binding, so traffic follows the system default
            // network again.
            cm.bindProcessToNetwork(null);
        }
    }

    /** Once the default screen is up after login, the PTT DRX cycle is turned on (the teardown turns it off with mode 0). */
    public void changeDrxMode() {
        ((PocApplication) getContext().getApplicationContext()).changeDrxMode(1);
    }

    /** A forced logout stops what the agent runs for the session: data monitor, signal poll, idle check and network timer. */
    public void stopServices() {
        // Each of the four calls tests agent for null, so this does nothing without an agent; in
        // order they release the Wi-Fi lock, stop the signal poll, unregister the high-priority
        // network and call agent.logRollOver.
        stopDataMonitor();
        stopSignalPoll();
        stopIdleCheck();
        stopNetworkTimer();
    }

    public void startAgent(){
    	if(agent!=null)
    		agent.startAgent();
    }
    
    /**
     * This and the unguarded getters below hand back the agent's value unchanged, here from
     * getRoamingStatus2; with no agent they throw NullPointerException.
     */
    public int getSignalLevel(){
    	return agent.getRoamingStatus2();
    }
    
    public int getNetworkType(){
    	return agent.getStoredAppVersion();
    }
    
    public int getConnectionState(){
    	return agent.getSdkVersion();
    }
    
    public void resetAgent(){
    	agent.storeAppVersion();
    }
    
    /**
     * Exceptions from agent.connect are logged and swallowed, so the caller gets no sign that
     * connecting failed.
     */
    public void connect(){
    	try
        {
               if(agent!=null)
            	   agent.connect();    
        }
        catch (Exception e )
        {
               AppLogger.logException( "com.fenmezo.platform.DroidApiManager", e );
        }       
    }
    
    public String getDeviceId(){
    	return agent.getImei();
    }
    
    public int getSignalStrength(){
    	return agent.getNetworkType();
    }
    
    public String getOperatorName(){
    	return agent.getImsi();
    }
    
    public String getNetworkName(){
    	return agent.getHomeMcc();
    }
    
    public String getCarrierName(){
    	return agent.getHomeMnc();
    }
    
    public String getNetworkStatus(){
    	return agent.getCurrentMcc();
    }
    
    public String getNetworkMode(){
    	return agent.getCurrentMnc();
    }
    
    public String getNetworkClass(){
    	return agent.getLac();
    }
    
    public String getNetworkSubtype(){
    	return agent.getCellId();
    }
        
    public String getDataState(){
    	return agent.getMsisdn();
    }
    
    public String getRadioState(){
    	return agent.getRingerModeName();
    }
    
    public String getPhoneType(){
    	return agent.getModel();
    }
    
    public String getSimState(){
    	return agent.getCellInfoCacheName();
    }
    
    public String getAddress(){
    	return agent.getBuildNumber();
    }
    
    public void startCall(){
    	if(agent!=null)
    		agent.startCall();
    }
    
    public void startScan(){
    	if(agent!=null)
    		agent.startSensorListener();
    }
    
    public void send3GDown(){
    	if(agent!=null)
    		agent.stopLocationListening();
    }
    
    public void sendWifiDown(){
    	if(agent!=null)
    		agent.stopLocationUpdateTimer();
    }
        
    public int getWakeLockCount(){
    	return agent.getCdeFlagValue();
    }
    
    public String getWakeLockTag(){
    	return agent.getPlatformVersionTag();
    }
        
    public int getBatteryLevel(){
    	return agent.getBatteryStatus();
    }
    
    public int getBatteryHealth(){
    	return agent.getRoamingStatus();
    }
    
    /**
     * The value from agent.getBatteryStatus is not used; only the missing-agent case writes a log
     * line here.
     */
    public void logBatteryStatus(){
    	if(agent!=null)
    		agent.getBatteryStatus();    	
    	else
    			  AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "getBatteryStatus() >> APIAgent instance is NULL.");
    }
        
    public void logWakeLockStatus(){
    	if(agent!=null)
    		agent.printWakeLockStatus();
    	else
    			  AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "printWakeLockStatus() >> APIAgent instance is NULL.");
    }
    
    /**
     * No null check, unlike most setters in this class.
     */
    public void setFirstNetUp(boolean firstNetUp){
    	agent.setFirstNetUp(firstNetUp);
    }
        
    /**
     * Passes duration as given to agent.vibrateDevice; enableDataForId calls it with 1000.
     */
    public void setDuration(int duration){
    	agent.vibrateDevice(duration);
    }
    
    /**
     * Passes msgId, address and text through unchanged; there is no null check on agent.
     */
    public void sendMessage(long msgId, String destinationAddr, String message){
    	agent.sendTextMessage(msgId, destinationAddr, message);
    }
    
    /**
     * Calls the static ApiAgent.setAudioInCall, so it does not depend on the agent field; any
     * exception is printed and swallowed.
     */
    public void stopCellularScan(){
    	try {
			ApiAgent.setAudioInCall();
		} catch (Exception e) {
			e.printStackTrace();
		}        	
    }
    
    public void stopNetworkTimer(){
    	if(agent!=null)
    		agent.logRollOver();
    }
    
    /**
     * Answers from the static ApiAgent.isDeviceOnCall, not from the agent field.
     */
    public boolean isWifiOnly(){
    	return ApiAgent.isDeviceOnCall();
    }
    
    /**
     * Counterpart of stopCellularScan, calling ApiAgent.unsetAudioInCall with the same
     * catch-and-print handling.
     */
    public void startCellularScan(){
    	try {
			ApiAgent.unsetAudioInCall();
		} catch (Exception e) {
			e.printStackTrace();
		}        	
    }
    
    /**
     * Vibrate path: BuildFlags.toneSettingEnabled is set and tone play is off. It vibrates for 1000 ms only
     * when the network is available and no hot SIM swap is detected; otherwise it does nothing.
     * Every other flag combination plays tone id when agent exists.
     */
    public void enableDataForId(long id){
    	if(BuildFlags.toneSettingEnabled && !SettingsMgr.getInstance().isTonePlayEnabled()){
    		// tones are off: vibrate instead
    		if(GlobalSettingsAgent.getInstance().isNetworkAvailable() && !PocMisc.getInstance().getHotSimSwapDetected()) {
    			try{
    				// setDuration does not test agent, so a missing agent surfaces here as an
    				// exception that is caught and printed instead of reaching the caller.
    				setDuration(1000);
    			}catch(Exception exp){
    				exp.printStackTrace();
    			}
    		}
    	} else if(agent!=null) {
    		agent.playTone(id, true);
    	}
    }

    public void disableDataForId(long id){
    	// This test is the exact negation of the vibrate test in enableDataForId, so a tone is
    	// stopped only in the setting states where it would have been played; with the flag set
    	// and tone play off it is false and nothing happens.
    	if(!BuildFlags.toneSettingEnabled || SettingsMgr.getInstance().isTonePlayEnabled()){
    		if(agent!=null){
    			agent.playTone(id, false);
    		}

    	}
    }
    
    public void disableDataForType(int id){
    	// Besides the tone settings, a detected hot SIM swap suppresses the in-call tone; agent is
    	// not null-checked here.
    	if(!PocMisc.getInstance().getHotSimSwapDetected() && (!BuildFlags.toneSettingEnabled || SettingsMgr.getInstance().isTonePlayEnabled())){
    		agent.playInCallTones(id);
    	}
    } 
    
    /**
     * Stops tone id whatever the tone flags say, unlike disableDataForId.
     */
    public void releaseDataForId(long id){
    	if(agent!=null)
    		agent.playTone(id, false);
    }    
    
    public boolean isDataEnabledForId(long id){
    	return agent!=null ? agent.isFloorTone(id) : false;
    }
    
    public int getActiveCount() {
        return agent != null ? agent.getCallState() : 0;
    }
    
    public String getCellId(){
    	return agent.getLogPath();
    }
    
    public String getLacId(){
    	return agent.getCrashPath();
    }
    
    public String getMncCode(){
    	return agent.getRecordPath();
    }
    
    public String getImsi(){
    	return agent.getTracePath();
    }
    
    public String getOperatorCode(){
    	return agent.getBasePath();
    }

    public String getImei(){
    	return agent.getSdcardPath();
    }

    public String getDataPath(){
    	return agent.getDataPath();
    }

    /**
     * Guarded like stopSignalPoll, which stopServices calls.
     */
    public void startSignalPoll()
    {
    	if(agent!=null)
    		agent.startSignalPoll();
    }
    
    public void stopSignalPoll()
    {
    	if(agent!=null)
    		agent.stopSignalPoll();
    }
    
    public boolean isNetworkUp() {
        return agent != null ? agent.isNetworkUp() : false;
    }
    
    public boolean isWifiUp() {
    	return agent != null ? agent.isWifiUp() : false;
    }
    
    public boolean isRoaming(){
    	return agent.isMobileDataConnected();
    }
	
    /**
     * Work runs on a background worker so the caller never waits for the synchronized handler or
     * the JNI calls. Calls share one worker, so back-to-back enable and disable calls run in the
     * order they were made.
     */
    public void onUseWifiEnable(final boolean isFromSetting){
        AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "------- Entering onUsewifiEnable ---------");
        // The Thread object serves only as a Runnable: the executor calls its run on the shared
        // worker, so no extra thread starts and setName renames that worker.
        Thread wifiEnabledThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("onUsewifiEnable Thread");
                handleWifiSettingChange( true ,isFromSetting);
            }
        });
        wifiSettingExecutor.execute(wifiEnabledThread);
    }
    
    
    /**
     * send the event to platform indicating Wifi UP/Down 
     */
    private synchronized void handleWifiSettingChange( boolean wifiEnabled ,boolean isFromSetting){
    	AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "-------onUseWifiSettingsChanged: ---------"+wifiEnabled);
        // Enable path: event 37 goes out first through sendEvent, then code 34 if the agent
        // reports Wi-Fi up; otherwise code 29 is sent, or, when DeviceSpecificConfiguration's
        // tablet check holds, eventListener gets type 6, which sends 29 from its own thread unless
        // data connect is suppressed.
        if ( wifiEnabled ) {
            sendEvent( 37 );
            if ( isWifiUp() ) {
                JNIBridge.receivedEventString( 34, "","" );
            }
            else {
            	AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager","-------onUsewifiEnable Wifi is Down ---------");
            	
            	AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager","-------7.8 so try Send 3G up---------");
            	if ( DeviceSpecificConfiguration.isSamsungTablet() ) {
            	    // Calling the listener directly takes the listener's own lock while this
            	    // object's lock is still held.
            	    eventListener.onReceiveEvent( 6 ,-1);
            	}
            	else {
            	    JNIBridge.receivedEventString( 29, "","" );
            	}
            }
            
            // The ENUM_EVENT_APP_NTWK_WAIT event is tracked only when isFromSetting is false; the
            // disable path follows the same rule.
            if(!isFromSetting){
            	UIController.getInstance().trackAppEvent( AppEvent.ENUM_EVENT_APP_NTWK_WAIT );
            }
        } 
        else {
            // Disable path: code 35, then event 38, then code 29 if isCbsConnected or
            // isMobileImsConnected reports true, all on the worker thread in that order.
            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager","-------sendWifiDown-----" );
            JNIBridge.receivedEventString(  35, "","" );
            sendEvent( 38 );
            
            if( ApiAgent.getInstance().isCbsConnected() || ApiAgent.getInstance().isMobileImsConnected() ){
        	JNIBridge.receivedEventString( 29, "","" );
        }
            if(!isFromSetting){
            	UIController.getInstance().trackAppEvent( AppEvent.ENUM_EVENT_APP_NTWK_WAIT );
            }
        }
    }
    
    /**
     * Mirror of onUseWifiEnable that runs the disable path of handleWifiSettingChange on the same
     * worker.
     */
    public void onUseWifiDisable(final boolean isFromSetting){
        AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "------- Entering onUsewifiDisable ---------");
        
        Thread wifiDisableThread = new Thread( new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName( "onUsewifiDisable Thread" );
                handleWifiSettingChange( false,isFromSetting );
            }
        });
        
        wifiSettingExecutor.execute(wifiDisableThread);
    }
    
    /**
     * With any of isCbsConnected, isMobileImsConnected or isMobileDataConnected true, code 29 is
     * sent from a new thread; otherwise the else branch decides on code 28. These queries go to
     * ApiAgent.getInstance() rather than the agent field.
     */
    public void send3GUp(){
    	AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager","------- Entering send3GUp ---------");
    	if ( ApiAgent.getInstance().isCbsConnected() || ApiAgent.getInstance().isMobileImsConnected() || ApiAgent.getInstance().isMobileDataConnected() ) {
	    	Thread threeGUp = new Thread( new Runnable() {
	            @Override
	            public void run() {
	                Thread.currentThread().setName( "send3GUp Thread" );
	                JNIBridge.receivedEventString(  29, "","" );
	            }
	        });
	    	
	        threeGUp.start();
    	} else {
    	   AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager","-------send3GDown-----" );

    	   // Reaching here means isMobileDataConnected returned false, so this test passes unless
    	   // that state changes between the two queries, and code 28 is sent from a new thread.
    	   if ( !ApiAgent.getInstance().isMobileDataConnected() || ( DeviceSpecificConfiguration.isNotNexus6() && !ApiAgent.getInstance().isMobileImsConnected() ) ) {
    	       Thread threeGUp = new Thread(new Runnable() {
                   @Override
                   public void run() {
                       Thread.currentThread().setName("send3GDown Thread");
                       JNIBridge.receivedEventString(28, "", "");
                   }
               });

    	       threeGUp.start();

    	       AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "-------send3GUp, High Prior/Moble Data is Down ---------");
    	   }
    	}

    }
    
    public void sendWifiUp(){
    	AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "------- Entering sendWifiUp ---------");
		// Code 34 is sent only while GlobalSettingsAgent reports the use-Wi-Fi setting on;
		// otherwise the call only logs.
		if(GlobalSettingsAgent.getInstance().isUseWifiEnabled()){
	    	Thread wifiUp = new Thread( new Runnable() {
	            @Override
	            public void run() {
	                Thread.currentThread().setName("sendWifiUp Thread");
	                JNIBridge.receivedEventString(  34, "","" );
	            }
	        });
	    	
	        wifiUp.start();
		} else {
			AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Use wifi disabled ---------");
		}
    }
        
    /**
     * Acquires the agent's Wi-Fi lock; stopDataMonitor releases it, and stopServices calls that.
     */
    public void startDataMonitor() {
        if ( agent != null ) agent.acquireWifiLock();
    }
    
    public void stopDataMonitor() {
        if ( agent != null ) agent.releaseWifiLock();
    }
    
    /**
     * The missing-agent fallback here is -1, while getActiveCount and getNetworkCount fall back to
     * 0.
     */
    public int getPriority() {
        return agent != null ? agent.getNetworkType2() : -1;
    }
    
    /**
     * The array goes to agent.enable3GRoutes as given; nothing is checked here.
     */
    public void setIpAddresses( String[] addrs ) {
        if ( agent != null ) agent.enable3GRoutes( addrs );
    }
    
    public void requestNetwork() {
        if ( agent != null ) agent.enable3GForPtxUrl();
    }
    
    /**
     * The lock covers only creating and starting the thread; the native call for code 28 runs on
     * that thread, independent of this lock.
     */
    public synchronized void sendNetworkDown() {
        Thread netConnectThread = new Thread( new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName( "sendNetworkDown Thread" );
                JNIBridge.receivedEventString( 28, "","" );
            }
        });
        
        netConnectThread.start(); 
    }
    
    public String getDensityName() {
        return agent.getBasebandVersion();
    }
    
    public BluetoothHeadsetState getBluetoothHeadsetState() {
        
        if (agent == null) {
            return null;
        }
        
        // Each call writes a debug log line with the state it returns.
        if(agent.isBluetoothHeadsetConnected() == true){
        	AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "----- getBluetoothHeadsetState() >> BT state = Connected");
        	return BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED;
        } else {
        	AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "----- getBluetoothHeadsetState() >> BT state = Disconnected");
        	return BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
        }
    }
    
    public void setBluetoothConnected( boolean connected ) {
        if ( agent != null ) agent.setBluetoothHeadsetConnected( connected );
    }
    
    public void setBluetoothAudio( boolean connected ) {
        if ( agent != null ) agent.setBluetoothA2dpConnected( connected );
    }
    
    /**
     * Answers from agent.isBluetoothA2dpConnected, not from isBluetoothHeadsetConnected used by
     * getBluetoothHeadsetState; false without an agent.
     */
    public boolean isBluetoothHeadsetOn() {
        return agent != null ? agent.isBluetoothA2dpConnected() : false;
    }
    
    /**
     * Same shape as getBluetoothHeadsetState without logging: null without an agent, else mapped
     * from agent.isConnected.
     */
    public WiredHeadsetState getWiredHeadsetState() {
        
        if (agent == null) {
            return null;
        }
        
        if(agent.isConnected() == true){
        	return WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED;
        } else {
        	return WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED;
        }
    }
    
    public void setWiredHeadsetConnected( boolean connected ) {
        if ( agent != null ) agent.setConnected(connected);
    }
    
    /**
     * Without an agent this logs and returns ENUM_DENSITY_UNKOWN instead of null, unlike the
     * headset state getters.
     */
    public DensityLevel getScreenDensity() {
        if ( agent != null ) {
            return agent.getScreenDensity();
        }
        AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "Object mApiAgent is null. So returning density as UnKnown");
        return DensityLevel.ENUM_DENSITY_UNKOWN;
    }
    
    /**
     * Registers the agent's high-priority network; stopIdleCheck undoes it.
     */
    public void startIdleCheck() {
        if ( agent != null ) agent.registerHighPriorityNetwork();
    }
    
    public void stopIdleCheck() {
        if ( agent != null ) agent.unregisterHighPriorityNetwork();
    }
    
    /**
     * Showing and removing the dialog are both ignored without an agent.
     */
    public void showNetworkDownDialog() {
        if ( agent != null ) agent.showNetworkDownDialog();
    }
    
    public void removeNetworkDownDialog() {
        if ( agent != null ) agent.removeNetworkDownDialog();
    }
    
    public void setWaitingForNetwork( boolean waiting ) {
        if ( agent != null ) agent.setWaitingForNetwork( waiting );
    }
    
    public boolean isPttBlocked() {
        return agent != null ? agent.isPttBlocked() : false;
    }
    
    public String getDeviceModel() {
        return agent.getWifiFlag();
    }
    
    /**
     * Falls back to true without an agent, the opposite of every other boolean fallback in this
     * class.
     */
    public boolean isPocAppInForeground() {
        return agent != null ? agent.isPocAppInForeground() : true;
    }
    
	public void startSensorListener() {
		if (agent != null) {
			agent.acquireScreenDimWakeLock();
		}
	}
    
	public boolean isCharging() {
        return agent.isLiteClient();
    }
	
    public void stopCallMonitor() {
        if ( agent != null ) agent.sendNetworkUpdate();
    }

    public int getNetworkCount() {
        return agent != null ? agent.getCurrentNetworkType() : 0;
    }
    
    public boolean isFeatureEnabled( int featureID ) {
        return agent != null ? agent.isPackageRequested( featureID ) : false;
    }
    
    public String getModemVersion() {
    	return agent.getHomeSid();
    }
    
    public String getSoftwareVersion() {
    	return agent.getHomeNid();
    }
    
    public String getHardwareVersion() {
    	return agent.getDeviceType();
    }
    
    public String getBuildName() {
    	return agent.getVersionCode();
    }
    
    public int getBuildNumber() {
    	return agent.getCarrierNetworkType();
    }
    
    /**
     * secs goes to agent.sendTimeout unchanged; nothing happens without an agent.
     */
    public void setIntervalSecs( long secs ) 
    {
    	if(agent!=null)
            agent.sendTimeout(secs);
    }
    
    public void setScreenOn( boolean screenOn ) {
    	agent.sendScreenState(screenOn);
    }

    /**
     * Returns the agent's result; with no null check a missing agent throws.
     */
    public boolean setSpeakerphoneEnabled( boolean enabled ) {
    	return agent.setSpeakerphoneEnabled(enabled);
    }
    
    /**
     * Receives agent events. The handler is synchronized on this listener object, so events are
     * taken one at a time, but most cases only start a thread and return, so their native calls
     * can overlap and finish in no fixed order.
     */
    private final AgentListener eventListener = new AgentListener() 
    {
        @Override
        synchronized public void onReceiveEvent(int type, long id) 
        {                       
            switch( type )
            {
                // wifi up
                case 34:
                {
                    // A fresh thread per event, so the agent's calling thread never waits on the
                    // native call.
                    Thread wifiEnabledThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Entering wifi Up---------");
                            Thread.currentThread().setName( "EVENT WIFI UP Thread" );
                            
                            // A failure in the native call is logged and the thread still writes
                            // its exit line.
                            try {
                                JNIBridge.receivedEventString( 34, "","" );
                            }
                            catch (Exception e) {
                                AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- WiFi Up thread failed---------");
                            }

                            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Exiting wifi Up---------");
                        }
                    });
                    wifiEnabledThread.start();
                    break;
                }
                // wifi down
                case 35:
                {
                    Thread wifiDisabledThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Entering wifi Down ---------");
                            Thread.currentThread().setName( "EVENT WIFI DOWN Thread" );
                            
                            JNIBridge.receivedEventString(  35, "", "" );
                            
                            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Exiting wifi Down---------");
                        }
                    });
                    wifiDisabledThread.start();
                    break;
                }
                // data connected
                case 6:
                {
                    // When data connect is suppressed the event is dropped: no thread is started
                    // and no native call is made.
                    if (!PocMisc.getInstance().isDataConnectSuppressed()) {
                        Thread netConnectThread = new Thread( new Runnable() {
                            @Override
                            public void run() {
                                Thread.currentThread().setName( "EVENT DATA CONNECTED Thread" );
                                
                                AppLogger.logDebugFormat("com.fenmezo.platform.DroidApiManager", "Entering 3G UP: ID who notified =" + id);
                                try {
                                    AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- sleeping  Logic starts ---------" );
                                    
                                    if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() != 1 ) {
                                    }
                                    JNIBridge.receivedEventString(  29, "","" );
                                  
                                    GlobalSettingsAgent.getInstance().isImsRestrictionOn();
                                } 
                                catch (Exception e) {
                                    AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- 3G Up thread failed---------" );	
                                }
                                
                                AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Exiting 3G up---------" );
                            }
                        });
                        netConnectThread.start();                            		
                    }
                    break;
                }
                
                // data disconnected
                case 7: 
                {
                    // Unlike the connected case, this one is never suppressed; code 28 goes out on
                    // a new thread.
                    Thread netDisConnectThread = new Thread( new Runnable() {
                        @Override
                        public void run() {
                            Thread.currentThread().setName( "EVENT DATA DISCONNECTED Thread" );
                            
                            JNIBridge.receivedEventString(  28, "","" );
                        }
                    });
                    netDisConnectThread.start();
                    
                    break;
                }
                
                // Logs out, then blocks the calling thread for 2000 ms on models containing E4710
                // or 5000 ms otherwise, while holding the listener lock, so later events wait that
                // long.
                case 2:
                {
                    UIController.getInstance().logout();
                    try 
                    {
                        if(DeviceSpecificConfiguration.getModel().contains("E4710")){
                            Thread.sleep(2000);
                        }else
                            Thread.sleep(5000);
                    } 
                    catch ( InterruptedException e ) {
                        e.printStackTrace();
                    }
                    break;
                }
                
                // Logs out like type 2 but returns at once with no pause.
                case 36:
                {
                    UIController.getInstance().logout();
                    break;
                }
                
                // Any other type is passed with its id to JNIBridge.receivedEvent on a new thread,
                // one thread per event.
                default: {
                    Thread callJNIThread = new Thread ( new Runnable() {
                        @Override
                        public void run() {
                            Thread.currentThread().setName("onReceiveEvent default Thread ");
                            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Entering onReceiveEvent default case ---------" + id );

                            JNIBridge.receivedEvent(type, id);

                            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Exiting onReceiveEvent default case ---------" + id );
                        }
                    });
                    callJNIThread.start();
                    break;
                }
            }
        }
    };
    
    /**
     * Android CountDownTimer running 30000 ms with a tick every 2000 ms, so up to about 15 checks
     * before onFinish; it does nothing until start() is called and delivers its callbacks through
     * a Handler on the looper of the thread that built this instance.
     */
    public final CountDownTimer networkCheckTimer = new CountDownTimer( 30000, 2000 ) {
        
        // Shared by onTick and onFinish within one run; set only around a successful check and
        // cleared afterwards.
        private boolean networkFound = false;
        
        @Override
        public void onTick( long millisUntilFinished ) {
            
            if ( networkFound ) {
                AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "--------- Timer is Stopped --------" );
                return;
            }
            
            DataConnectionControl droidMgr = DataConnectionControl.getInstance();
            // No valid network yet: return and let the next tick, or onFinish after 30 s, check
            // again.
            if(!hasValidNetwork()) {
                AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- POC does not have a Valid network ----------" );
                return;
            }
            
            // Set before cancel so that no later callback of this run repeats the activation check;
            // cleared once the check is done so a later run checks again.
            networkFound = true;
            // cancel stops further ticks, and CountDownTimer then skips onFinish for this run as
            // well.
            cancel();
            
            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- POC has Valid network ----------" );
            // A valid network that is also up triggers the activation check; otherwise this run
            // ends with only a log line, since the timer is already cancelled.
            if ( droidMgr.isNetworkUp() ) {
                CdeLifecycleManager.getInstance().checkActivationStatus();
            } else {
                AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Network/Wifi is Not Up ------" );
            }
            networkFound = false;
        }
        
        // Reached only when 30 s pass without a successful tick; a final check either reports
        // ENUM_CELLULAR_NETWORK_DISABLED for app init to UIController, or runs the same up and
        // activation check as onTick.
        @Override
        public void onFinish() {
            AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "--------- onFinish ---------" );
            
            if ( !networkFound ) {

                DataConnectionControl droidMgr = DataConnectionControl.getInstance();
                if(!hasValidNetwork()) {
                    AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- POC does not have a Valid network; Perhaps 3G/Wifi is Disabled in Settings ----------" );
                    
                    UIController.getInstance().onOperationResult(OperationType.ENUM_OPERATION_APP_INIT, ErrorType.ENUM_CELLULAR_NETWORK_DISABLED);
                    return;
                }
                
                AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- POC has Valid network ----------" );
                if ( droidMgr.isNetworkUp() ) {
                    CdeLifecycleManager.getInstance().checkActivationStatus();
                } else {
                    AppLogger.logDebugFormat( "com.fenmezo.platform.DroidApiManager", "------- Network/Wifi is Not Up ------" );
                }
            } 
            else {
                networkFound = false;
            }
        }    
    };
}
