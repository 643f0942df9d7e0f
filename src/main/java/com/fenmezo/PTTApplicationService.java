/*
 * Keeps the app alive as an Android service: it holds a foreground notification, relaunches
 * StartupActivity when the service is recreated or its task is swiped away, and listens for
 * headset buttons and headset plug events. onCreate sets up the notification channel and picks
 * between a blank foreground notification and the presence notification. It then installs two
 * UIController callbacks: one rebuilds the presence notification, the other registers a contacts
 * content observer. That observer runs on its own handler thread and passes changed contact
 * numbers and deleted contact ids to other components, throttled by a last-updated time kept in
 * GlobalSettingsAgent. onDestroy tears down the registrations and ends the whole process.
 */
package com.fenmezo;

import android.Manifest;
import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import nl.ixvoza.ptt.HeadsetControlEventReceiver;
import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.receivers.WiredHeadsetplugReciever;

import obfuscated.AccountConfig;
import obfuscated.UiEventStateMachine;
import obfuscated.UIController;
import obfuscated.GlobalSettingsAgent;
import obfuscated.BuildFlags;
import obfuscated.Callback;
import obfuscated.ActionCallback;
import obfuscated.CouchbaseLiteManager;
import obfuscated.PocMisc;
import obfuscated.ContactSyncManager;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DialPlan;
import obfuscated.FeatureFlags;
import obfuscated.AppLogger;
import obfuscated.AppNotifications;
import obfuscated.PresenceState;
import obfuscated.PocAlertQueue;
import obfuscated.InterfaceType2;
import obfuscated.InterfaceRegistry;
import obfuscated.ToneManager;

public class PTTApplicationService extends Service {
	
	/**
	 * Static and set in onCreate from PocApplication.appContext; showPresenceNotification uses it
	 * without a null check, so it must not run before onCreate has assigned it.
	 */
	public static NotificationManager notificationManager;
	/**
	 * Filled lazily by getContext; showPresenceNotification builds nothing while this is still
	 * null.
	 */
	private Context context;
    private final IBinder binder = new LocalBinder();
    private AudioManager audioManager = null;
	ContentObserver contactObserver=null;
	/**
	 * State shared with ContactChangeObserver. syncIntervalMillis is the minimum gap in
	 * milliseconds between a contact change and the stored last-update time; it starts at 100 and
	 * is raised to 10000 below API 18. Example: a stored time of 5,000 and a change at 5,050 gives
	 * 50, which is not over 100, so that change is skipped.
	 */
	long changeTimestamp=0l,lastSyncTime=0l,syncIntervalMillis=100l;
	
	public Context getContext() {
		if(context == null){
				context = getApplicationContext();
			}
		return context;
	}
	
	/**
	 * Rebuilds the presence notification each time UIController performs it; it is installed only
	 * on the presence-notification branch of onCreate.
	 */
	private final Callback presenceListener = new Callback() {
		
		@Override
		public void perform() {
			showPresenceNotification();
			
		}
	};
	
	/**
	 * Installed at the end of onCreate. Repeated runs are harmless because registerContactObserver
	 * does nothing once contactObserver is set.
	 */
	private final ActionCallback contactsListener = new ActionCallback() {
		
		@Override
		public void execute() {
			AppLogger.logDebugFormat("PTTApplicationService", "---- NativeSyncContentObserver : within registerForContentObserver()--- ");
			registerContactObserver();
		}
	};
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		AppLogger.logDebugFormat("PTTApplicationService", "--------- PTTApplicationService: onLowMemory() --------");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLogger.logDebugFormat("PTTApplicationService", "--------------- onStartCommandReceived start id " + startId + ": " + intent);
		// Asks the system to recreate the service after it is killed. The new onCreate then runs
		// the relaunch logic below.
		return START_STICKY_COMPATIBILITY;
	}
	
	@Override
    public void onCreate() {
		try{
			AppLogger.logDebugFormat("PTTApplicationService", "--------- PTTApplicationService: onCreate() --------");
	        super.onCreate();
			context=getContext();
			// On API 26+ the "default" channel must exist before showPresenceNotification builds
			// with that channel id, so it is created first here.
			notificationManager = (NotificationManager) PocApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel chan1 = new NotificationChannel("default",
						"Primary Channel", NotificationManager.IMPORTANCE_LOW);
				chan1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				notificationManager.createNotificationChannel(chan1);
			}


			AppLogger.logDebugFormat("PTTApplicationService", "------ Before startForeground ------");
			// Below API 18, except on one device model, the service goes foreground with an empty
			// Notification under id 1. Otherwise the presence notification is posted under id 34,
			// and presenceListener is installed so later updates rebuild it. If
			// GlobalSettingsAgent is not activated, that second path posts nothing and the service
			// does not go foreground here.
			if (android.os.Build.VERSION.SDK_INT < 18 && !DeviceSpecificConfiguration.getModel().contains("FZ-X1")) {
				Notification notification = new Notification();

				this.startForeground(1, notification);
			}
			else {
				UIController.getInstance().setObserver(presenceListener);
				this.showPresenceNotification();
			}
			AppLogger.logDebugFormat("PTTApplicationService", "------ After startForeground ------");
			AppLogger.logDebugFormat("PTTApplicationService", "---------Started by user or Restarted by System after crash ,Decide on the prior logs--------");
			// With no launch request recorded, the service treats itself as started without the UI
			// and may bring StartupActivity up itself. On API 23+ this happens only after clearing
			// notifications and cancelling the repeat timer, and only when every permission is
			// granted and battery optimization is ignored. Below 23 only the manual-logout flag
			// decides.
			if(!UiEventStateMachine.getInstance().isLaunchRequest()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				AppNotifications.clearAllNotifications(getApplicationContext());
				AppLogger.logDebugFormat("PTTApplicationService", "---------canceling Alert RepeatingAlarm--------");
				cancelAlertAlarm();
				if(hasRequiredPermissions()){
				if (isBatteryOptimizationIgnored()) {
					// The preference file and its key share one name. A missing value reads as
					// false, so the app is relaunched unless a manual logout was stored.
					SharedPreferences manaLogout=getSharedPreferences("MANUAL_LOGOUT",0);
					boolean ismanualLogedout=manaLogout.getBoolean("MANUAL_LOGOUT",false);
					AppLogger.logDebugFormat("PTTApplicationService", "---------ismanualLogedout---------" +ismanualLogedout);
					if(!ismanualLogedout) {
						// The move-to-background flag is set before the activity starts so the
						// activity can read it. FLAG_ACTIVITY_NEW_TASK is required because the
						// start comes from a service context, not an activity.
						PocMisc.getInstance().setMoveToBackgroundPending(true);
						Intent launchApp = new Intent(this, StartupActivity.class);
						launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						launchApp.setAction("android.intent.action.MAIN");
						getApplicationContext().startActivity(launchApp);
						AppLogger.logDebugFormat("PTTApplicationService", "---------Called StartupActivity ---------");
					}
				}

				}
			}
			else{

				SharedPreferences manaLogout=getSharedPreferences("MANUAL_LOGOUT",0);
				boolean ismanualLogedout=manaLogout.getBoolean("MANUAL_LOGOUT",false);
				AppLogger.logDebugFormat("PTTApplicationService", "---------ismanualLogedout---------" +ismanualLogedout);

				if(!ismanualLogedout) {
					PocMisc.getInstance().setMoveToBackgroundPending(true);
					Intent launchApp = new Intent(this, StartupActivity.class);
					launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					launchApp.setAction("android.intent.action.MAIN");
					getApplicationContext().startActivity(launchApp);
					AppLogger.logDebugFormat("PTTApplicationService", "---------Called StartupActivity ---------");
				}
			}
			 }
			// The headset plug receiver is a shared singleton and is unregistered again in
			// onDestroy.
			audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			ComponentName mediaButtonReceiver = new ComponentName(getPackageName(), HeadsetControlEventReceiver.class.getName());
			audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);	
			getApplicationContext().registerReceiver(WiredHeadsetplugReciever.getInstance(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
			// This runs last, so any exception in an earlier step skips the contacts observer
			// callback along with the receiver registrations.
			UIController.getInstance().setObserver(contactsListener);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
		}

	public void cancelAlertAlarm(){
		try{
			UIController.getInstance().cancelRepeatTimer();

		}catch (Exception e){
			AppLogger.logVerboseFormat("PTTApplicationService", "Error!", e);
		}
	}

	/**
	 * Collects every missing permission and returns true only when none are missing.
	 * WRITE_EXTERNAL_STORAGE counts only with extendedFeatures, and WRITE_CONTACTS, CALL_PHONE and
	 * ACCESS_COARSE_LOCATION count only on API 26+. Example: an API 25 device missing only
	 * CALL_PHONE returns true. checkSelfPermission needs API 23, which both callers check first.
	 * Any exception is logged and the method returns true.
	 */
	public boolean hasRequiredPermissions() {
		try {
			List<String> permList= new ArrayList<>();
			boolean granted = true;
			if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				permList.add(Manifest.permission.RECORD_AUDIO);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				permList.add(Manifest.permission.READ_PHONE_STATE);

			}
			if ((BuildFlags.extendedFeatures) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
				permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				permList.add(Manifest.permission.READ_CONTACTS);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
					permList.add(Manifest.permission.WRITE_CONTACTS);
				}
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					permList.add(Manifest.permission.CALL_PHONE);
				}
				if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}
			}

			// Copying the list to an array and testing its length gives the same result as testing
			// whether the list is empty.
			String[] permissionList = new String[permList.size()];
			permissionList = permList.toArray(permissionList);
			if (permissionList.length == 0) {
				granted = true;
			} else {
				granted = false;
			}
			return granted;
		} catch (Exception e) {
			AppLogger.logDebugFormat("PTTApplicationService", e.getMessage());
			return true;
		}
	}


	/**
	 * Returns false when the PowerManager service is unavailable. isIgnoringBatteryOptimizations
	 * needs API 23, which callers check first.
	 */
	public boolean isBatteryOptimizationIgnored() {
		boolean isIgnoringBatteryOptimizations = false;
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		if (pm != null) {
			isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(getPackageName());
			AppLogger.logDebugFormat("PTTApplicationService", "-------isIgnoringBatteryOptimizations ? --------" + isIgnoringBatteryOptimizations + getPackageName());
			return isIgnoringBatteryOptimizations;
		}
		return isIgnoringBatteryOptimizations;
	}

	/**
	 * Refreshes the GlobalSettingsAgent context only when no launch request is recorded. The
	 * notification is built only when the app is activated and this.context is set. The body shows
	 * the offline text, but on API 23+ it shows a prompt to open the app instead unless battery
	 * optimization is ignored and all permissions are granted; one device model always gets the
	 * offline text and a vector icon.
	 */
	public void showPresenceNotification(){
		if(!UiEventStateMachine.getInstance().isLaunchRequest()) {
			GlobalSettingsAgent.getInstance().setContext(getApplicationContext());
		}
		boolean activated = GlobalSettingsAgent.getInstance().isActivated();
		try {

			if ((activated) && (this.context != null)) {
				// Ids 34 and 38 are cleared first, so the repost under id 34 below never sits
				// beside an older copy or the id 38 notification.
				notificationManager.cancel(34);
				notificationManager.cancel(38);

				int resourceId;

				CharSequence tickerSubtext2;
				CharSequence contentSubtext2;
				if(DeviceSpecificConfiguration.getModel().contains("E4610")){
					resourceId= R.drawable.self_presence_offline_vector;
				}else{
					resourceId = R.drawable.self_presence_offline;	
				}

				if (Build.VERSION.SDK_INT >= 23) {
					if((this.isBatteryOptimizationIgnored() && this.hasRequiredPermissions())||DeviceSpecificConfiguration.getModel().contains("E4610")){
						contentSubtext2 = this.context.getString(R.string.str_presence_offline);
						tickerSubtext2 = this.context.getString(R.string.str_presence_offline);
					}else {
						contentSubtext2 = this.context.getString(R.string.str_att_need_touch_shw_app);
						tickerSubtext2 = this.context.getString(R.string.str_att_need_touch_shw_app);
					}
				}else{
					contentSubtext2 = this.context.getString(R.string.str_presence_offline);
					tickerSubtext2 = this.context.getString(R.string.str_presence_offline);
				}


		
				Intent notificationIntent = new Intent(this.context, StartupActivity.class);
	
				
				notificationIntent.setAction("android.intent.action.MAIN");
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
				// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent
				// instead of creating a new one.
				PendingIntent contentIntent = PendingIntent.getActivity(this.context, 
						0,
						notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
	
				long when = System.currentTimeMillis();
				CharSequence contentTitle = this.context.getString(R.string.str_presence_dlg_title);
				NotificationCompat.Builder builder = null;
				// The channel id matches the one created in onCreate; the two-argument builder is
				// needed from API 26.
				if (Build.VERSION.SDK_INT >= 26) {
					builder = new NotificationCompat.Builder(this.context, "default");
				} else {
					builder = new NotificationCompat.Builder(this.context);
				}


	
				if (android.os.Build.VERSION.SDK_INT >= 22) {
					builder.setGroup("presNotifyGrp");
				}
				builder.setSmallIcon(resourceId);
				builder.setTicker(tickerSubtext2);
				builder.setContentText(contentSubtext2);
				builder.setContentTitle(contentTitle);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
				}
				builder.setWhen(when);
				builder.setContentIntent(contentIntent);
				// Ongoing, so the user cannot swipe it away while it backs the foreground service.
				builder.setOngoing(true);
				Notification finalNotification = builder.build();
				// Reusing id 34 replaces the current foreground notification instead of adding a
				// second one.
				this.startForeground(34, finalNotification);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		AppLogger.logDebugFormat("PTTApplicationService", "-------- PTTApplicationService onBind() --------------");
		return this.binder;
	}
	
	@Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AppLogger.logDebugFormat("PTTApplicationService", "--------------- onTaskRemoved ------------");

        if (BuildFlags.extendedFeatures && GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
        	CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
        	couchBaseLiteManager.stop();
        }
        if(PocMisc.getInstance().isAppInit()){
			PocMisc.getInstance().setMoveToBackgroundPending(true);
			Intent launchApp=new Intent(this,StartupActivity.class);
			launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			launchApp.setAction("android.intent.action.MAIN");
			getApplicationContext().startActivity(launchApp);
		} else if(UiEventStateMachine.getInstance().getState() == 2) {
            AppLogger.logDebugFormat("PTTApplicationService", "--------------- onTaskRemoved !STATE__LOGGED_IN going to restart the app ------------");
			AppNotifications.showPresenceNotificationApi18(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
			
            // The app context held by DataConnectionControl is cast to StartupActivity. When none
            // is held, the restart step is skipped.
            StartupActivity startupActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
            if (startupActivity != null) {
                startupActivity.restartApp(false);
            }
        } else {
            AppLogger.logDebugFormat("PTTApplicationService", "--------------- onTaskRemoved !STATE_NOT_LOGGED_IN going to kill the app ------------");
            StartupActivity startupActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
            if (startupActivity != null) {
                startupActivity.killAppService();
            }
            // stopAppService releases resources first. stopSelf then leads to onDestroy, which
            // ends the process.
            stopAppService();
            stopSelf();
        }
	}
	
	@Override
	public void onDestroy() {
		try{
	        super.onDestroy();
	        AppLogger.logDebugFormat("PTTApplicationService", "--------------- PTTApplicationService onDestroy ------------");
	        if (android.os.Build.VERSION.SDK_INT >= 18) {
		        AppLogger.logDebugFormat("PTTApplicationService", "--------------- PTTApplicationService onDestroy 4.3 so calling fake notification icon------------");
	        	UIController.getInstance().clearObserver();
	        }
	        
			DataConnectionControl.getInstance().connect();
			
	        UIController.getInstance().clearReceiver();
	        UiEventStateMachine.getInstance().setLaunchRequest(false);
			if(BuildFlags.extendedFeatures) {
			}
			UIController.getInstance().clearObserver2();
			// Relies on this.context, which onCreate sets.
			unregisterContactObserver();
			getApplicationContext().unregisterReceiver(WiredHeadsetplugReciever.getInstance());
		}catch (Exception e)
		{
			AppLogger.logVerboseFormat("PTTApplicationService", "Error in Service onDestroy()", e);
		}
	    
         PocAlertQueue.getInstance().clearAlerts();
		 AppLogger.logDebugFormat("PTTApplicationService", "---------------Normal exit PTTApplicationService onDestroy ------------");
	      
        AppLogger.logDebugFormat("PTTApplicationService", "---------------Exiting PTTApplicationService onDestroy ------------");
    	// Killing the process also ends the observer's HandlerThread, which is never quit
    	// separately.
    	android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@SuppressWarnings("deprecation")
	private void stopAppService(){
		try {
			AppLogger.logDebugFormat("PTTApplicationService", "----Enter onStopService() ----");
			if (DataConnectionControl.getInstance().getContext() == null) {
				DataConnectionControl.getInstance().setContext(getApplicationContext());
			}
			DataConnectionControl.getInstance().startScan();
			DataConnectionControl.getInstance().send3GDown();

			DataConnectionControl.getInstance().shutdown();
			if (BuildFlags.extendedFeatures)
			{
				StartupActivity starAct=(StartupActivity) DataConnectionControl.getInstance().getAppContext();

				if (starAct != null)
				starAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FeatureFlags knGeoLocation = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);
						knGeoLocation.stopLocating();

					}
				});
			}

			// isImsRestrictionOn returns an int, and only the value 1 enables this branch.
			if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
				PocApplication pocApp = (PocApplication) this.getApplicationContext();

				if (pocApp.isVerizonDrxBroken() && pocApp.isPackageSupported()) {
					pocApp.changeDrxMode(0);
					pocApp.removeRoutes();
				}
			}

			ToneManager.getInstance().releaseSoundResources();
			if (android.os.Build.VERSION.SDK_INT >= 18 || DeviceSpecificConfiguration.getModel().contains("FZ-X1")) {
				AppLogger.logDebugFormat("PTTApplicationService", "--------------- killAppService 4.3 so calling fake notification icon------------");
				if (GlobalSettingsAgent.getInstance().isActivated()) {
					AppNotifications.clearAllNotifications(getApplicationContext());
					AppNotifications.showPresenceNotificationApi18(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
				}
				UIController.getInstance().clearObserver();
			}
			AppLogger.logDebugFormat("PTTApplicationService", "----Exit onStopService()  ----");
		}catch (Exception orEx)
		{
			AppLogger.logException("PTTApplicationService", orEx);
		}
	}

	/**
	 * Registers at most once while contactObserver is non-null. The URI is the contacts URI with
	 * "#" appended, and notifyForDescendants is false. Each registration starts a new
	 * HandlerThread, so onChange and its provider queries run off the main thread.
	 */
	public void registerContactObserver()
	{
		if (contactObserver == null) {
			Uri uriContactsListen;
			uriContactsListen = ContactsContract.Contacts.CONTENT_URI.buildUpon().appendEncodedPath("#").build();
			AppLogger.logDebugFormat("PTTApplicationService", "Register listening for native contacts changes. [" + uriContactsListen + "]");
			HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
			handlerThread.start();
			Handler handler = new Handler(handlerThread.getLooper());
			contactObserver = new ContactChangeObserver(handler);
			getContentResolver().registerContentObserver(uriContactsListen, false, contactObserver);
		}
	}
	
	/**
	 * Does nothing when no observer was registered. It unregisters through this.context.
	 */
	private void unregisterContactObserver(){
		AppLogger.logDebugFormat("PTTApplicationService", "---- unRegisterContentObserver()--- ");
		
		 if(contactObserver != null){
	        context.getContentResolver().unregisterContentObserver(contactObserver);
	     }
	}
	
	public class LocalBinder extends Binder {
    }

	/**
	 * Compares contact changes against the stored last-update time and pushes new or changed
	 * numbers, or deleted contact ids, to other components.
	 */
	class ContactChangeObserver extends ContentObserver{
		public ContactChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public boolean deliverSelfNotifications() {
			return false;
		}

		@Override		
		public void onChange(boolean selfChange) {
			if(GlobalSettingsAgent.suppressContactSync){
				lastSyncTime=System.currentTimeMillis();
			}
			else{
				if(Build.VERSION.SDK_INT<18){
					syncIntervalMillis=10000;
				}
				changeTimestamp = System.currentTimeMillis();
				lastSyncTime=GlobalSettingsAgent.getInstance().getLastUpdatedTime();
				if (changeTimestamp-lastSyncTime > syncIntervalMillis
						&& (AccountConfig.accountName != null) && (!AccountConfig.accountName.equals(""))) {
					Account account = new Account(AccountConfig.accountName, "com.fenmezo.ptt.auth_example");
					AppLogger.logDebugFormat("PTTApplicationService", "onChange!? account: " + AccountConfig.accountName + "selfChange :" + selfChange);
					Cursor query = null;
					if (Build.VERSION.SDK_INT >= 18) {
						String[] projection = new String[]{
								ContactsContract.Data._ID,
								ContactsContract.Data.CONTACT_ID,
								ContactsContract.Data.DISPLAY_NAME,
								ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP,
								ContactsContract.CommonDataKinds.Phone.NUMBER};
						// The timestamp column is compared with lastSyncTime in milliseconds.
						// Results come newest first, ties ordered by contact id.
						String selection = "contact_last_updated_timestamp > ?";
						String[] selectionArgs = new String[]{"" + lastSyncTime};
						query = getApplicationContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, "contact_last_updated_timestamp desc, contact_id desc");
					} else {
						String[] projection = new String[]{
								ContactsContract.Data._ID,
								ContactsContract.Data.CONTACT_ID,
								ContactsContract.Data.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.Phone.NUMBER};

						query = getApplicationContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, null, null, null);
					}

					// Rows found are treated as added or changed contacts. No rows at all leads to
					// a check for deletions.
					if (query.getCount() > 0) {

						while (query.moveToNext()) {
							String LastTSValue = "";
							if (Build.VERSION.SDK_INT >= 18) {
								LastTSValue = query.getString(query.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));
							}
							String displayName = query.getString(query.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
							String contactId = query.getString(query.getColumnIndex(ContactsContract.Data.CONTACT_ID));

							String number = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// Uses the row's own number when it is non-null, longer than 7
							// characters before stripping, and a global phone number after
							// stripFormatting. Otherwise every data row of that contact is
							// queried, and each number that passes both checks after stripping is
							// sent. One contact can therefore produce several callNumber calls.
							if (number != null && number.length() > 7 && (PhoneNumberUtils.isGlobalPhoneNumber(DialPlan.getInstance().stripFormatting(number)))) {
								number = DialPlan.getInstance().stripFormatting(number);
								UIController.getInstance().callNumber(number, contactId);
							} else {
								// Second try
								String[] projection = {
										ContactsContract.Data._ID,
										ContactsContract.Data.DISPLAY_NAME,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
										ContactsContract.CommonDataKinds.Phone.NUMBER};
								String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?";
								String[] selectionArgs = {String.valueOf(contactId)};
								Cursor phoneCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
										new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
												ContactsContract.CommonDataKinds.Phone.NUMBER,
												ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
												ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
												ContactsContract.CommonDataKinds.Phone.TYPE,
												ContactsContract.CommonDataKinds.Phone.LABEL}, selection, selectionArgs, null);
								while (phoneCursor.moveToNext()) {
									String contnumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
									if (contnumber != null) {
										contnumber = DialPlan.getInstance().stripFormatting(contnumber);
										if (PhoneNumberUtils.isGlobalPhoneNumber(contnumber) && contnumber.length() > 7)
												UIController.getInstance().callNumber(contnumber, contactId);
									}
								}
								phoneCursor.close();
							}
						}

					}
					// To invoke Delete contact API here
					else if (query.getCount() == 0) {
						// DeletedContacts needs API 18. It looks up contacts deleted after
						// lastSyncTime.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {

							String selection = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?";
							String[] selectionArgs = {String.valueOf(lastSyncTime)};
							Cursor cursor = context.getContentResolver().query(ContactsContract.DeletedContacts.CONTENT_URI, new String[]{ContactsContract.DeletedContacts.CONTACT_ID},
											selection, selectionArgs, null);
							if (cursor != null && cursor.getCount() == 0) {
								cursor.close();
							} else if (cursor != null && cursor.getCount() > 0) {
								ArrayList<String> deletedContacts = new ArrayList<String>();
								while (cursor.moveToNext()) {
									String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_ID));
									deletedContacts.add(contactId);
								}
								cursor.close();
								if (deletedContacts != null && deletedContacts.size() > 0) {
									// The HashSet removes duplicate ids, so each contact is
									// deleted once; the deletion order is not kept. Null or empty
									// ids are skipped.
									HashSet contactIds = new HashSet(deletedContacts);
									for (Object contactId : contactIds) {
										if ((contactId != null) && (!contactId.equals(""))) {
											ContactSyncManager.SingletonHolder.getInstance().deleteSyncedRawContacts(contactId.toString());
										}
									}
								}
							}
						}
					}

					query.close();
					// Only a completed sync moves the persisted sync time forward, so a skipped
					// change is picked up by the next sync.
					lastSyncTime = System.currentTimeMillis();
					// The next onChange reads this stored value in its throttle check, so changes
					// arriving within syncIntervalMillis after this point are skipped.
					GlobalSettingsAgent.getInstance().setLastUpdatedTime(lastSyncTime);
				}
			}
		}
	}
}
