/*
 * Keeps the app's user settings in the default SharedPreferences of a context that is set once on
 * a lazily created singleton, plus one small separate preference file for client upgrade data.
 * Most setters write one key, commit it at once, log the commit result and swallow exceptions.
 * Most getters read one key with a fixed default and fall back to a hard-coded value when the read
 * throws, for example before setContext has run. A few settings are not stored here but handed to
 * speaker, data connection or engine singletons, and some setters also refresh audio routing or
 * restart the app. setDefaultSettings and resetClientSpecificSettings write many keys in a single
 * commit. getSettingsData and getUsageInfo gather stored values and engine state into a
 * one-element JSON array.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.KeyCharacterMap;

import com.fenmezo.PocApplication;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the two audio profile fields, no setting is cached in memory; each preference getter
 * reads SharedPreferences again, so a write by any setter is seen by the next read.
 */
public class SettingsMgr
{
  // Audio profile before and after the last selection; a change triggers a restart
  static String previousAudioProfile;
  static String selectedAudioProfile;
  /**
   * Created on the first getInstance call and kept for the life of the process; the private
   * constructor leaves getInstance as the only way to obtain it.
   */
  private static SettingsMgr instance = null;
  private final String avatarExtension = ".png";
  /**
   * Null until setContext is called. Setters that check it do nothing while it is null, while
   * getters without the check throw inside their try and return their fallback value instead of
   * the stored one.
   */
  private Context context = null;

  private SettingsMgr() {
  }

  /**
   * Must run before any preference access; because the instance is shared, a later call switches
   * every following read and write to the new context.
   */
  public void setContext(Context appContext) {
    this.context = appContext;
  }

  /**
   * Synchronized so that two threads calling at the same moment cannot each create an instance;
   * after the first call every caller gets the same object.
   */
  public static synchronized SettingsMgr getInstance() {
    if (instance == null) {
      instance = new SettingsMgr();
    }
    return instance;
  }

  public void setBluetoothEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The key bluetoothcontrolkey is the same one that isBluetoothEnabled, setDefaultSettings
        // and getSettingsData use, so a value written here shows up in all three.
        boolean bool = localSharedPreferences.edit().putBoolean("bluetoothcontrolkey", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setBluetoothEnabled() >> Is Bt enabled = " + isEnabled + "; Is comment success = " + bool, new Object[0]);
        // AudioPathMgr hears of the change only after a successful commit. The routing refresh
        // below does not depend on the commit. It needs BuildFlags.isSimpleUI, no call in progress,
        // and GlobalSettingsAgent.pocCallActive.
        if (bool) {
          SpeakerController.getInstance().onBtSettingChanged();
        }
        if ((BuildFlags.isSimpleUI) && (!ApiAgent.isDeviceOnCall()) && (GlobalSettingsAgent.pocCallActive)) {
          AudioRouter.getInstance(this.context).refreshRouting();
        }
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------------ setBluetoothEnabled Failed-----", new Object[0]);
        localException.printStackTrace();
      }
  }

  public void setVibrateAlertEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Read back by isVibrateAlertEnabled, which isAlertAllowedByRingerMode consults in vibrate
        // and normal ringer modes; no other component is told of the change here.
        boolean bool = localSharedPreferences.edit().putBoolean("vibrate", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setVibrateAlertEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setVibrateAlertEnabled Failes --------", new Object[0]);
        localException.printStackTrace();
      }
  }

  public void setAudioAlertEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("audiblealert", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAudioAlertEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAudioAlertEnabled Failed --------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Only the message and geofence alert types have keys; any other type, including null, matches
   * neither branch, so nothing is written or logged.
   */
  public void setAlertAudioEnabled(SettingsAlertType settingsType, boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences;
        boolean bool;
        if (settingsType == SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT) {
          localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
          bool = localSharedPreferences.edit().putBoolean("messageAudioAlertEnabled", isEnabled).commit();
          AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- ENUM_SETTINGS_MESSAGE_ALERT : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
        } else if (settingsType == SettingsAlertType.ENUM_SETTINGS_GEOFENCE_ALERT) {
          localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
          bool = localSharedPreferences.edit().putBoolean("geoFenceAudioAlertEnabled", isEnabled).commit();
          AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- ENUM_SETTINGS_GEOFENCE_ALERT : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
        }
      } catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setGCMAudioAlertEnabled Failed --------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Returns true for any type other than message or geofence and when the key is missing; an
   * exception while reading, such as with no context, also leaves the initial true.
   */
  public synchronized boolean isAlertAudioEnabled(SettingsAlertType settingsType)
  {
    boolean bool = true;
    try {
      if (settingsType == SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT)
        bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("messageAudioAlertEnabled", true);
      else if (settingsType == SettingsAlertType.ENUM_SETTINGS_GEOFENCE_ALERT) {
        bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("geoFenceAudioAlertEnabled", true);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------isGCMAudioAlertEnabled: " + bool + "-----------", new Object[0]);
    return bool;
  }

  /**
   * Stored as text; getAlertRepeatType parses it back to an int, so a non-numeric string is later
   * read as 0 outside the simple UI, and the simple UI ignores it altogether.
   */
  public void setAlertRepeatType(String type)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("alertrepeat", type).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAlertRepeatType : -------- set Value is---------- " + type + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAlertRepeatType Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored as given with no check; getSettingsData reports it under the same key name, with an
   * empty string when it was never set.
   */
  public void setScanModeSelectedGroupId(String groupId)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("scanModeSelectedGroupId", groupId).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- scanModeSelectedGroupId() : -------- set Value is---------- " + groupId + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- scanModeSelectedGroupId() Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * The assignment number is used directly as the preference key and the URI as its value, so only
   * keys named speedDialOne to speedDialNine are later returned by getSpeedDialData. showToast
   * only goes to the log.
   */
  public void setSpeedDial(String teluri, String assignmentNumber, Boolean showToast)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString(assignmentNumber, teluri).commit();
        // Reads the key back right after the commit to log what is now stored, showing "0" if it
        // is absent.
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setSpeedial :retrieved value" + localSharedPreferences.getString(assignmentNumber, "0"), new Object[0]);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setSpeedial : -------- set Value is---------- " + teluri + " Comment is " + bool, new Object[0]);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setSpeedial : -------- showToast Value is ----" + showToast, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setSpeedial Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored under notificationipa; isIpaNotificationEnabled and getSettingsData read it, both
   * treating a missing key as true.
   */
  public void setIpaEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("notificationipa", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setIPAEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setIPAEnabled Failed ------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored under notifmissedcall, which resetClientSpecificSettings sets back to true.
   */
  public void setMissCallAlertEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("notifmissedcall", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setMissCallAlertEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setMissCallAlertEnabled failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * The avatar flag lives under the key groupicon, which isAvatarEnabled and getSettingsData read
   * with default false.
   */
  public void setAvatarEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("groupicon", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAvatarEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAvatarEnabled Failed --------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored under groupcolor; both setDefaultSettings and resetClientSpecificSettings put it back
   * to true.
   */
  public void setGroupColorEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("groupcolor", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setGrpCntColorEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setGrpCntColorEnabled Failed ------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Runs the engine name check on a new thread so the caller does not wait for it; the method
   * returns before any result is known and nothing is stored in preferences.
   */
  public void setDisplayName(final String nickName)
  {
    Thread localThread = new Thread() {
      public void run() {
        Thread.currentThread().setName("setDisplayName Thread");
        CallSession pocEngineMgr = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
        // A null or empty name is dropped without any callback to the UI.
        if (nickName != null) {
          int i = nickName.length();
          if (i > 0) {
            ErrorType errType = pocEngineMgr.getResultForName(nickName);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setDispayName errorCode :: " + errType, new Object[0]);
            // Only failure is reported, and always as a plain ENUM_FAILURE whatever error type the
            // engine returned; on success this method sends no callback.
            if (errType != ErrorType.ENUM_SUCCESS)
              UIController.getInstance().onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ErrorType.ENUM_FAILURE);
          }
        }
      }
    };
    localThread.start();
  }

  public void setAutoStart(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("autostart", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setAutoStart : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-------- setAutoStart failed ------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored under autodownload; setDefaultSettings resets it to false, and
   * resetClientSpecificSettings does so only when messaging alerts are supported.
   */
  public void setPttAutoDownloadEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("autodownload", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setPtxAutoDownloadEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-------- setPtxAutoDownloadEnabled failed ------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * The choice goes straight to AudioPathMgr and no preference is written. isSpeakerEnabled also
   * asks AudioPathMgr, while getSettingsData reports the stored speakerstate key, so the two can
   * differ.
   */
  public void setSpeakerEnabled(boolean isEnabled)
  {
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-------- setSpeakerEnabled() ------", new Object[0]);
    SpeakerController.getInstance().onSpeakerSettingChanged(isEnabled);
  }

  /**
   * Stored only; the getter and getSettingsData both treat a missing key as false.
   */
  public void setVolKeyAsPttKeyEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("isVolKeyAsPttKeyEnable", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setVolKeyAsPttKeyEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setVolKeyAsPttKeyEnabled Failed ----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored as text; getContactSortType parses it to an int and turns non-numeric text into 0.
   */
  public void setContactSortType(String type)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("contactssorting", type).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setContactSortType : -------- set Value is---------- " + type + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setContactSortType Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * The log line runs even with no context; unlike most setters, the commit result is neither
   * logged nor checked.
   */
  public void setCount(int count)
  {
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----setcount : -------- method is called---------- " + count, new Object[0]);
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        localSharedPreferences.edit().putInt("count", count).commit();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
  }

  /**
   * Returns 0 when the key is missing and also when the read fails.
   */
  public int getCount()
  {
    int i = 0;
    try {
      i = PreferenceManager.getDefaultSharedPreferences(this.context).getInt("count", 0);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----Getcount : -------- getcount---------- " + i, new Object[0]);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return i;
  }

  /**
   * Stored under historyssorting. When the key is absent, getSettingsData reports ASC or DESC
   * depending on BuildFlags.messagingAlertsSupported.
   */
  public void setHistorySortType(String type)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("historyssorting", type).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setContactSortType : -------- set Value is---------- " + type + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setContactSortType Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored only; resetClientSpecificSettings puts it back to false.
   */
  public void setHideOfflineContactEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("isHideOfflineContact", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setHideOfflineContactEnabled : -------- set Value is---------- " + isEnabled + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setHideOfflineContactEnabled Failed ----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Nothing is stored here. The choice goes straight to DataConnectionControl with true as the
   * argument, whereas updateDataConnection passes false for the same calls.
   */
  public void setDataConnectionEnabled(boolean isEnabled)
  {
    if (this.context != null)
      if (isEnabled) {
        DataConnectionControl.getInstance().onUseWifiEnable(true);
      } else {
        DataConnectionControl.getInstance().onUseWifiDisable(true);
        // A new timer is built with 10000 and 1000 and started on each disable, so repeated calls
        // each start their own timer.
        MobileDataIpTimer dataIpTimer = new MobileDataIpTimer(10000L, 1000L);
        dataIpTimer.start();
      }
  }

  public void setPrivacyMode(String privacyMode)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("privacymode", privacyMode).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "setPrivacyMode() >> set Value = " + privacyMode + "; Is commit success? " + bool, new Object[0]);
        // These two calls run whether or not the commit succeeded. The routing refresh uses the
        // same condition as in setBluetoothEnabled.
        SpeakerController.getInstance().resetSpeakerPref();
        VolumeController.getInstance(this.context).updateInCallVolume();
        if ((BuildFlags.isSimpleUI) && (!ApiAgent.isDeviceOnCall()) && (GlobalSettingsAgent.pocCallActive)) {
          AudioRouter.getInstance(this.context).refreshRouting();
        }
      } catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "setPrivacyMode() >> Failed! " + localException.getMessage(), new Object[0]);
        localException.printStackTrace();
      }
    else
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "setPrivacyMode() >> Failure! Application context is null...", new Object[0]);
  }

  /**
   * Stages every default on one editor and commits once, so the whole set is written together or,
   * if something throws before the commit, not at all. The return value is the commit result and
   * stays false when context is null or an exception occurs.
   */
  public boolean setDefaultSettings()
  {
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "--- SettingsMgr SetDefaultSettings start ---", new Object[0]);
    boolean bool = false;
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putBoolean("bluetoothcontrolkey", true);
        localEditor.putBoolean("vibrate", true);
        localEditor.putBoolean("audiblealert", true);
        localEditor.putString("alertrepeat", "0");
        localEditor.putString("ipa_toneplay_mode", "0");
        localEditor.putString("mca_toneplay_mode", "0");
        localEditor.putBoolean("notificationipa", true);
        localEditor.putBoolean("notifmissedcall", true);
        localEditor.putBoolean("groupicon", false);
        localEditor.putBoolean("groupcolor", true);
        localEditor.putBoolean("autostart", true);
        localEditor.putBoolean("autodownload", false);
        localEditor.putBoolean("extraspeakerstate", true);
        localEditor.putString("privacymode", "1");
        // The speaker defaults to off when PoC call volume should be muted or a Bluetooth or wired
        // headset is connected at the moment this runs, and to on otherwise. Example: with a wired
        // headset plugged in, speakerstate is written as false.
        if ((GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute()) || (DataConnectionControl.getInstance().getBluetoothHeadsetState() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) || (DataConnectionControl.getInstance().getWiredHeadsetState() == WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED))
          localEditor.putBoolean("speakerstate", false);
        else {
          localEditor.putBoolean("speakerstate", true);
        }
        localEditor.putBoolean("isVolKeyAsPttKeyEnable", false);
        localEditor.putString("contactssorting", "0");
        // This put is replaced by one of the two in the branch below, because an editor keeps the
        // last value staged for a key: ASC with messaging alerts, DESC without.
        localEditor.putString("historyssorting", "ASC");
        if (BuildFlags.messagingAlertsSupported)
          localEditor.putString("historyssorting", "ASC");
        else {
          localEditor.putString("historyssorting", "DESC");
        }
        localEditor.putBoolean("isHideOfflineContact", false);
        if ((BuildFlags.wifiSettingSupported) && (!DeviceSpecificConfiguration.isUseWifiRestricted()))
          localEditor.putBoolean("usewifikey", true);
        else
          localEditor.putBoolean("usewifikey", true);
        localEditor.putBoolean("call_reconnect_tone", true);
        localEditor.putString("str_alert_tone_sel_key", "0");

        // Without messaging alert support these four keys stay absent, and readers fall back to
        // their own defaults of true and "0".
        if (BuildFlags.messagingAlertsSupported) {
          localEditor.putBoolean("messageAudioAlertEnabled", true);
          localEditor.putString("str_msg_tone_sel_key", "0");
          localEditor.putBoolean("geoFenceAudioAlertEnabled", true);
          localEditor.putString("str_geofence_tone_sel_key", "0");
        }

        localEditor.putBoolean("isVibrateCall", false);

        // Devices with PTT key slots get three records, ptt_key_db_id_1 to ptt_key_db_id_3, each a
        // JSON string holding slotId i, selectedAction "5" and uri "2". getSettingsData builds the
        // same shape as its fallback when a slot key is missing.
        if (DeviceSpecificConfiguration.hasPttKeySlots()) {
          localEditor.putBoolean("lock_screen_state", false);

          for (int i = 1; i <= 3; i++) {
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("slotId", i);
            localJSONObject.put("selectedAction", "5");
            localJSONObject.put("uri", "2");
            localEditor.putString("ptt_key_db_id_" + i, localJSONObject.toString());
          }

        }

        // The default follows feature 3 of DataConnectionControl: "1" when it is enabled, else
        // "0". These are the same fallbacks getCallPriorityMode, getCallPriority and
        // getSettingsData use for a missing key.
        if (BuildFlags.callPrioritySupported)
        {
          if (DataConnectionControl.getInstance().isFeatureEnabled(3))
            localEditor.putString("call_priority", "1");
          else {
            localEditor.putString("call_priority", "0");
          }
        }
        if (BuildFlags.pttKeyUserAssignSupported) {
          localEditor.putString("ptt_key_user_assign", "2");
          // camerasupported is computed from the device at this moment through isCameraSupported
          // rather than written as a constant.
          localEditor.putBoolean("camerasupported", isCameraSupported());
        }
        if (BuildFlags.audioProfileSupported) {
          localEditor.putString("audio_profile", "0");
        }
        if (BuildFlags.accessoryCompatibilitySupported) {
          localEditor.putString("accessory_compatibility", "0");
        }

        localEditor.putBoolean("backgroundCallMode", false);

        if (BuildFlags.isSimpleUI) {
          localEditor.putBoolean("toneplayenabled", true);
          localEditor.putBoolean("screenlockenabled", false);
        }

        localEditor.putBoolean("scantalkbackMode", true);

        // Nothing reaches storage before this commit; its result is what the method returns.
        bool = localEditor.commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setDefaultSettings End : " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setDefaultSettings Failed ---- ", new Object[0]);
        localException.printStackTrace();
      }
    else {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "--- SettingsMgr mContext is NULL ---", new Object[0]);
    }
    return bool;
  }

  /**
   * Resets a subset of what setDefaultSettings writes, again in one commit whose result is
   * returned. Keys such as bluetoothcontrolkey, vibrate, privacymode and speakerstate keep their
   * current values.
   */
  public boolean resetClientSpecificSettings() {
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "--- SettingsMgr resetClientSpecificSettings start ---", new Object[0]);
    boolean bool = false;
    if (this.context != null) {
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putString("alertrepeat", "0");
        localEditor.putString("mca_toneplay_mode", "0");
        localEditor.putBoolean("notifmissedcall", true);
        localEditor.putBoolean("groupicon", false);
        localEditor.putBoolean("groupcolor", true);
        // Reads the committed mode, not this editor's staged values. Only mode 1 is reset to "0"
        // and any other value is kept; for example, a stored "2" stays "2".
        if (getIpaTonePlayMode() == 1) {
          localEditor.putString("ipa_toneplay_mode", "0");
        }
        // The key is removed rather than given a value, so readers fall back to ASC or DESC
        // according to BuildFlags.messagingAlertsSupported at read time.
        localEditor.remove("historyssorting");
        localEditor.putBoolean("isHideOfflineContact", false);
        // Unlike in setDefaultSettings, autodownload is reset here only when messaging alerts are
        // supported.
        if (BuildFlags.messagingAlertsSupported) {
          localEditor.putBoolean("autodownload", false);
          localEditor.putBoolean("messageAudioAlertEnabled", true);
          localEditor.putString("str_msg_tone_sel_key", "0");
          localEditor.putBoolean("geoFenceAudioAlertEnabled", true);
          localEditor.putString("str_geofence_tone_sel_key", "0");
        }
        if (BuildFlags.isSimpleUI) {
          localEditor.putBoolean("toneplayenabled", true);
          localEditor.putBoolean("screenlockenabled", false);
        }

        // Rewrites the three PTT key slot records with the same JSON that setDefaultSettings uses,
        // replacing any custom assignments saved by setPttKeyData.
        if (DeviceSpecificConfiguration.hasPttKeySlots()) {
          for (int i = 1; i <= 3; i++) {
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("slotId", i);
            localJSONObject.put("selectedAction", "5");
            localJSONObject.put("uri", "2");
            localEditor.putString("ptt_key_db_id_" + i, localJSONObject.toString());
          }
        }

        localEditor.putBoolean("scantalkbackMode", true);

        bool = localEditor.commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- resetClientSpecificSettings End : " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- resetClientSpecificSettings Failed ---- ", new Object[0]);
        localException.printStackTrace(); } 
    }
    else {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "--- resetClientSpecificSettings mContext is NULL ---", new Object[0]);
    }
    return bool;
  }

  /**
   * A missing key reads as true, but a failed read, for example with no context set, returns false
   * because the exception skips the assignment.
   */
  public synchronized boolean isBluetoothEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("bluetoothcontrolkey", true);
    }
    catch (Exception localException) {
      AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------isBTEnabled(): Error in reading shared preference", localException);
    }
    return bool;
  }

  /**
   * Both a missing key and a failed read give "0".
   */
  public synchronized String getSearchBy()
  {
    String str = "0";
    try {
      str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("setSearchBy", "0");
    }
    catch (Exception localException) {
      AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------getSearchBy(): Error in reading shared preference", localException.getMessage());
    }
    return str;
  }

  /**
   * Returns true whenever nothing throws. The commit result is not checked, so a commit that
   * returns false still reports true. Only an exception gives false.
   */
  public boolean setSearchBy(String searchByValue)
  {
    boolean bool = false;
    try {
      AppLogger.logDebugFormat("TAG", "setSearchBy:" + searchByValue, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putString("setSearchBy", searchByValue).commit();
      bool = true;
    } catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "Exception in setSearchBy:" + localException.getMessage(), new Object[0]);
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Both a missing key and a failed read give true, so alerts vibrate unless this is turned off.
   */
  public synchronized boolean isVibrateAlertEnabled()
  {
    boolean bool = true;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("vibrate", true);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------Is alert vibration enabled: " + bool + "-----------", new Object[0]);
    return bool;
  }

  /**
   * Same defaults as the vibrate flag: true when the key is missing and true when the read fails.
   */
  public synchronized boolean isAudioAlertEnabled()
  {
    boolean bool = true;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("audiblealert", true);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------Is alert audio enabled: " + bool + "-----------", new Object[0]);
    return bool;
  }

  /**
   * The switch values are AudioManager ringer modes: 0 is silent, 1 is vibrate, 2 is normal.
   */
  public boolean isAlertAllowedByRingerMode()
  {
    boolean bool = false;
    // There is no context check or try here, so with a null context this line throws a
    // NullPointerException to the caller.
    AudioManager localAudioManager = (AudioManager)this.context.getSystemService("audio");
    int i = localAudioManager.getRingerMode();
    switch (i)
    {
    // In vibrate mode either flag allows the alert; for example, vibrate off with audio on still
    // gives true, and only both off gives false.
    case 1:
      if (isVibrateAlertEnabled()) {
        bool = true; break;
      }
      if (isAudioAlertEnabled()) {
        bool = true; break;
      }
      bool = false;
      break;
    case 0:
      bool = false;
      break;
    // In normal mode only the vibrate flag decides; the audio flag is not consulted.
    case 2:
      bool = isVibrateAlertEnabled();
      break;
    // Any ringer value other than 0, 1 or 2 allows the alert.
    default:
      bool = true;
    }
    return bool;
  }

  /**
   * Returns true only when the audio alert flag is on and the ringer is in normal mode, 2; vibrate
   * or silent mode always gives false, whatever the flag.
   */
  public boolean shouldPlayAlertAudio() {
    boolean bool = false;
    AudioManager localAudioManager = (AudioManager)this.context.getSystemService("audio");
    int i = localAudioManager.getRingerMode();
    if ((!isAudioAlertEnabled()) || (i != 2))
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---------Do not play alert audio---------", new Object[0]);
    else {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---------Play alert audio---------", new Object[0]);
      bool = true;
    }
    return bool;
  }

  /**
   * In BuildFlags.isSimpleUI the stored repeat type is ignored and 0 is always returned.
   * Non-numeric stored text also gives 0.
   */
  public synchronized int getAlertRepeatType()
  {
    int i = 0;
    if (!BuildFlags.isSimpleUI)
      try {
        String str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("alertrepeat", "0");
        i = Integer.parseInt(str);
      }
      catch (Exception localException) {
        localException.printStackTrace();
      }
    else {
      i = 0;
    }
    return i;
  }

  /**
   * The name comes from the engine session, not from preferences; an empty string is returned if
   * the engine cannot be fetched or its call throws.
   */
  public synchronized String getDisplayName()
  {
    String str = "";
    try {
      CallSession engineMgr = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
      str = engineMgr.getSessionName();
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return str;
  }

  /**
   * A missing key gives true, but a failed read gives false because the initial value is kept.
   */
  public synchronized boolean isIpaNotificationEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("notificationipa", true);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Same pattern as the IPA flag: a missing key gives true and a failed read gives false.
   */
  public synchronized boolean isMissedCallNotificationEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("notifmissedcall", true);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * A missing key and a failed read both give false.
   */
  public synchronized boolean isAvatarEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("groupicon", false);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * A missing key gives true; a failed read gives false.
   */
  public synchronized boolean isGroupColorEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("groupcolor", true);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * A missing key gives true; a failed read gives false.
   */
  public synchronized boolean isAutostartEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("autostart", true);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  public synchronized boolean isSpeakerEnabled()
  {
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------isSpeakerEnabled()---------", new Object[0]);
    return SpeakerController.getInstance().isSpeakerOn();
  }

  /**
   * A missing key and a failed read both give false, matching the default written by
   * setDefaultSettings.
   */
  public synchronized boolean isVolKeyAsPttKeyEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("isVolKeyAsPttKeyEnable", false);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Parsed from the stored text; non-numeric text or a failed read gives 0.
   */
  public synchronized int getContactSortType()
  {
    int i = 0;
    try {
      String str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("contactssorting", "0");
      i = Integer.parseInt(str);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return i;
  }

  public synchronized boolean isHideOfflineContactEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("isHideOfflineContact", false);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Answers from GlobalSettingsAgent rather than from the usewifikey preference that
   * getSettingsData reports.
   */
  public synchronized boolean isUseWifiEnabled()
  {
    return GlobalSettingsAgent.getInstance().isUseWifiEnabled();
  }

  /**
   * Has three fallbacks. With no context set it returns -1. When the stored text is not a number
   * the exception path gives 1. When the key is missing the default follows
   * DeviceSpecificConfiguration: "1" if privacy mode defaults on, else "0", so on a default-off
   * device an absent key gives 0.
   */
  public synchronized int getPrivacyMode() {
    int i = -1;
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        i = !DeviceSpecificConfiguration.isPrivacyModeDefaultOn() ? Integer.parseInt(localSharedPreferences.getString("privacymode", "0")) : Integer.parseInt(localSharedPreferences.getString("privacymode", "1"));
      }
      catch (Exception localException)
      {
        i = 1;
        localException.printStackTrace();
      }
    return i;
  }

  /**
   * Returns the commit result, so false means the value may not have been stored; an exception is
   * logged and also gives false.
   */
  public synchronized boolean setCallReconnectToneEnabled(boolean isEnable) {
    boolean bool = false;
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putBoolean("call_reconnect_tone", isEnable);
      if (localEditor.commit()) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------setCallReconnectToneEnable(): Call reconnect tone preference successfully set to " + isEnable + " -----", new Object[0]);
        bool = true;
      } else {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------setCallReconnectToneEnable(): Setting call reconnect tone preference failed  -----", new Object[0]);
      }
    }
    catch (Exception localException) {
      AppLogger.logException("nl.ixvoza.ptt.util.SettingsMgr", localException);
    }
    return bool;
  }

  /**
   * Defaults to true both for a missing key and for a failed read.
   */
  public boolean isCallReconnectToneEnabled() {
    boolean bool = true;
    try {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------isCallReconnectToneEnabled()-----", new Object[0]);
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("call_reconnect_tone", true);
    }
    catch (Exception localException) {
      AppLogger.logException("nl.ixvoza.ptt.util.SettingsMgr", localException);
    }
    return bool;
  }

  public void setAlertTone(String selectedTone)
  {
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putString("str_alert_tone_sel_key", selectedTone).commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * The stored text is parsed after the try, so non-numeric text throws NumberFormatException to
   * the caller instead of falling back. A failed read leaves "0", which parses to 0.
   */
  public int getAlertTone() {
    String str = "0";
    try {
      str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("str_alert_tone_sel_key", "0");
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- alert selected : " + str + "-----------", new Object[0]);
    return Integer.parseInt(str);
  }

  /**
   * Alert types other than message and geofence return early without writing.
   */
  public void setAlertTone(SettingsAlertType settingsType, String selectedGcmTone) {
    try {
      SharedPreferences localSharedPreferences;
      if (settingsType == SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT) {
        localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        localSharedPreferences.edit().putString("str_msg_tone_sel_key", selectedGcmTone).commit(); } else {
        if (settingsType != SettingsAlertType.ENUM_SETTINGS_GEOFENCE_ALERT) return;
        localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        localSharedPreferences.edit().putString("str_geofence_tone_sel_key", selectedGcmTone).commit();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Types other than message and geofence keep "0" and return 0; as in the overload without a
   * type, parsing happens outside the try, so bad stored text throws to the caller.
   */
  public int getAlertTone(SettingsAlertType settingsType) {
    String str = "0";
    try {
      if (settingsType == SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT) {
        str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("str_msg_tone_sel_key", "0");
      } else if (settingsType == SettingsAlertType.ENUM_SETTINGS_GEOFENCE_ALERT) {
        str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("str_geofence_tone_sel_key", "0");
      }
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- getUserSelectedGCMTone : " + str + "-----------", new Object[0]);
    return Integer.parseInt(str);
  }

  /**
   * Builds one entry per non-empty slot among nine fixed keys, in order from speedDialOne to
   * speedDialNine, each with channelIndex set to the key and teluri set to the stored value.
   * Example: if only speedDialTwo and speedDialFive are set, the result is a two-element array in
   * that order. If a read throws, the entries added so far are returned.
   */
  public JSONArray getSpeedDialData()
  {
    JSONArray localJSONArray = new JSONArray();
    try
    {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);

      String speedDialOne = localSharedPreferences.getString("speedDialOne", "");
      // An unset key and a key holding an empty string are both skipped, since the read defaults
      // to an empty string.
      if (!"".equals(speedDialOne)){
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialOne");
        speedDialEntry.put("teluri", speedDialOne);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialTwo = localSharedPreferences.getString("speedDialTwo", "");
      if (!"".equals(speedDialTwo)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialTwo");
        speedDialEntry.put("teluri", speedDialTwo);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialThree = localSharedPreferences.getString("speedDialThree", "");
      if (!"".equals(speedDialThree)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialThree");
        speedDialEntry.put("teluri", speedDialThree);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialFour = localSharedPreferences.getString("speedDialFour", "");
      if (!"".equals(speedDialFour)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialFour");
        speedDialEntry.put("teluri", speedDialFour);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialFive = localSharedPreferences.getString("speedDialFive", "");
      if (!"".equals(speedDialFive)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialFive");
        speedDialEntry.put("teluri", speedDialFive);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialSix = localSharedPreferences.getString("speedDialSix", "");
      if (!"".equals(speedDialSix)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialSix");
        speedDialEntry.put("teluri", speedDialSix);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialSeven = localSharedPreferences.getString("speedDialSeven", "");
      if (!"".equals(speedDialSeven)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialSeven");
        speedDialEntry.put("teluri", speedDialSeven);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialEight = localSharedPreferences.getString("speedDialEight", "");
      if (!"".equals(speedDialEight)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialEight");
        speedDialEntry.put("teluri", speedDialEight);
        localJSONArray.put(speedDialEntry);
      }
      String speedDialNine = localSharedPreferences.getString("speedDialNine", "");
      if (!"".equals(speedDialNine)) {
        JSONObject speedDialEntry = new JSONObject();
        speedDialEntry.put("channelIndex", "speedDialNine");
        speedDialEntry.put("teluri", speedDialNine);
        localJSONArray.put(speedDialEntry);
      }
    }
    catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "Exception while fetching getSpeedDialData", new Object[0]);
      localException.printStackTrace();
    }
    return localJSONArray;
  }

  /**
   * Gathers stored preferences, engine values and global settings into one JSONObject under the
   * keys its consumer reads, and returns it inside a one-element array. The object is added to the
   * array only after every key is set, so any exception, such as a null engine from the registry,
   * yields an empty array.
   */
  public JSONArray getSettingsData() {
    JSONArray localJSONArray = new JSONArray();
    JSONObject localJSONObject = new JSONObject();
    try
    {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      boolean bool = localSharedPreferences.getBoolean("bluetoothcontrolkey", true);
      localJSONObject.put("bluetoothenabled", bool);

      bool = localSharedPreferences.getBoolean("vibrate", true);
      localJSONObject.put("vibratealertenabled", bool);

      bool = localSharedPreferences.getBoolean("audiblealert", true);
      localJSONObject.put("audioalertenabled", bool);

      String alertRepeatType = localSharedPreferences.getString("alertrepeat", "0");
      localJSONObject.put("alertrepeattype", alertRepeatType);

      String ipaTonePlayMode = localSharedPreferences.getString("ipa_toneplay_mode", "0");
      localJSONObject.put("IpaTonePlayMode", ipaTonePlayMode);

      // The language key is written by setCurrentLanguage through PocApplication.appContext; it is
      // read here through the context field.
      String currentLanguage = localSharedPreferences.getString("set_Current_Language", "0");
      localJSONObject.put("currentLanguage", currentLanguage);

      String mcaTonePlayMode = localSharedPreferences.getString("mca_toneplay_mode", "0");
      localJSONObject.put("McaTonePlayMode", mcaTonePlayMode);

      bool = localSharedPreferences.getBoolean("notificationipa", true);
      localJSONObject.put("ipaenabled", bool);

      String scanModeSelectedGroupId = localSharedPreferences.getString("scanModeSelectedGroupId", "");
      localJSONObject.put("scanModeSelectedGroupId", scanModeSelectedGroupId);

      bool = localSharedPreferences.getBoolean("notifmissedcall", true);
      localJSONObject.put("misscallalertenabled", bool);

      bool = localSharedPreferences.getBoolean("groupicon", false);
      localJSONObject.put("avatarenabled", bool);

      bool = localSharedPreferences.getBoolean("groupcolor", true);
      localJSONObject.put("colorenabled", bool);

      bool = localSharedPreferences.getBoolean("autostart", true);
      localJSONObject.put("autostartenabled", bool);

      // This reads the stored speakerstate key that setDefaultSettings writes, with default true.
      bool = localSharedPreferences.getBoolean("speakerstate", true);
      localJSONObject.put("speakerenabled", bool);

      bool = localSharedPreferences.getBoolean("isVolKeyAsPttKeyEnable", false);
      localJSONObject.put("volkeyaspptkeyenabled", bool);

      // This engine reference serves both displayname and activefs1 below; if the registry returns
      // null, the first call on it throws and the method returns an empty array.
      CallSession engineMgr = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

      String displayName = engineMgr.getSessionName();
      localJSONObject.put("displayname", displayName);

      String contactSortType = localSharedPreferences.getString("contactssorting", "0");
      localJSONObject.put("contactsorttype", contactSortType);
      // Goes through getSearchBy, whose own try turns a read failure into "0" without aborting
      // this method.
      localJSONObject.put("setSearchBy", getSearchBy());

      String prefValue = "";

      // The default chosen here is what applies after resetClientSpecificSettings removes the key.
      if (BuildFlags.messagingAlertsSupported)
        prefValue = localSharedPreferences.getString("historyssorting", "ASC");
      else {
        prefValue = localSharedPreferences.getString("historyssorting", "DESC");
      }
      localJSONObject.put("historysorttype", prefValue);

      bool = localSharedPreferences.getBoolean("isHideOfflineContact", false);
      localJSONObject.put("hideofflinecontactenabled", bool);

      // usewifikey defaults to true when the Wi-Fi setting is supported or the app runs under one
      // specific package name, and to false otherwise; a stored value overrides the default in
      // every case.
      if (BuildFlags.wifiSettingSupported)
        bool = localSharedPreferences.getBoolean("usewifikey", true);
      else if ((!BuildFlags.wifiSettingSupported) && (this.context.getPackageName().equals("com.verizon.pushtotalkplus")))
        bool = localSharedPreferences.getBoolean("usewifikey", true);
      else {
        bool = localSharedPreferences.getBoolean("usewifikey", false);
      }

      localJSONObject.put("usewifienabled", bool);

      // Unlike getPrivacyMode, the fallback here is always "1" and the value stays as text.
      prefValue = localSharedPreferences.getString("privacymode", "1");
      localJSONObject.put("privacymode", prefValue);

      bool = localSharedPreferences.getBoolean("call_reconnect_tone", true);
      localJSONObject.put("callreconnectenabled", bool);

      String activeFs1 = engineMgr.getTokenValue();
      localJSONObject.put("activefs1", activeFs1);

      ClientType clientTypeEnum = GlobalSettingsAgent.getInstance().getClientType();
      int i = clientTypeEnum.getValue();
      localJSONObject.put("clientType", i);
      String avatarPrivatePath = GlobalSettingsAgent.getInstance().getAvatarPath();
      localJSONObject.put("avatarprivatepath", avatarPrivatePath);
      localJSONObject.put("avatarfileextension", ".png");
      String selectedTone = localSharedPreferences.getString("str_alert_tone_sel_key", "0");
      localJSONObject.put("selectedTone", selectedTone);

      if (BuildFlags.messagingAlertsSupported) {
        boolean gcmAlertEnabled = localSharedPreferences.getBoolean("messageAudioAlertEnabled", true);
        localJSONObject.put("messageAudioAlertEnabled", gcmAlertEnabled);
        String gcmTone = localSharedPreferences.getString("str_msg_tone_sel_key", "0");
        localJSONObject.put("messageSelectedTone", gcmTone);
        gcmAlertEnabled = localSharedPreferences.getBoolean("geoFenceAudioAlertEnabled", true);
        localJSONObject.put("geoFenceAudioAlertEnabled", gcmAlertEnabled);
        gcmTone = localSharedPreferences.getString("str_geofence_tone_sel_key", "0");
        localJSONObject.put("geoFenceSelectedTone", gcmTone);
      }

      boolean flag = localSharedPreferences.getBoolean("isVibrateCall", false);
      localJSONObject.put("callVibrate", flag);

      // Slot data is read only on devices with PTT key slots; a missing slot key falls back to the
      // same JSON that setDefaultSettings writes for it.
      if (DeviceSpecificConfiguration.hasPttKeySlots()) {
        flag = localSharedPreferences.getBoolean("lock_screen_state", false);
        localJSONObject.put("lockScreenAction", flag);

        JSONArray slotArray = new JSONArray();
        for (int j = 1; j <= 3; j++) {
          // Each slot is parsed in its own try, so a slot with unparsable text is skipped and
          // slotData may hold fewer than three entries while the rest of the object is still
          // built.
          try {
            String slotValue = localSharedPreferences.getString("ptt_key_db_id_" + j, "{\"selectedAction\": \"5\",\"slotId\": " + j + ",\"uri\": \"2\"}");
            JSONObject slotObject = new JSONObject(slotValue);
            slotArray.put(slotObject);
          } catch (Exception slotException) {
            slotException.printStackTrace();
          }
        }

        localJSONObject.put("slotData", slotArray);
      }
      // The server URLs and database names are added only when messaging alerts are supported and
      // XCAP CGP is off.
      if ((BuildFlags.messagingAlertsSupported) && (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled())) {
        ServerConfig configParser = ServerConfig.getInstance();

        localJSONObject.put("cbPttUrl", configParser.getPttServerUrl());
        localJSONObject.put("cbPtxUrl", configParser.getPtxServerUrl());
        localJSONObject.put("cbPttDb", configParser.getPttDataBaseName());
        localJSONObject.put("cbPtxDb", configParser.getPtxDataBaseName());
        localJSONObject.put("cbPassword", "CB_PASSWORD_PLACEHOLDER");
      }

      localJSONObject.put("cbPassword", "CB_PASSWORD_PLACEHOLDER");

      bool = localSharedPreferences.getBoolean("autodownload", false);
      localJSONObject.put("autodownload", bool);

      if (BuildFlags.callPrioritySupported) {
        String callPriority = null;
        // Same feature-3 rule for the missing-key default as in setDefaultSettings and
        // getCallPriorityMode; the value is reported as raw text without range checking.
        if (DataConnectionControl.getInstance().isFeatureEnabled(3))
          callPriority = localSharedPreferences.getString("call_priority", "1");
        else {
          callPriority = localSharedPreferences.getString("call_priority", "0");
        }
        localJSONObject.put("callpriority", callPriority);
      }

      // camerasupported is recomputed from the device here rather than read back from the stored
      // key of the same name.
      if (BuildFlags.pttKeyUserAssignSupported) {
        String pttKey = localSharedPreferences.getString("ptt_key_user_assign", "0");
        localJSONObject.put("pttkeyuserassign", pttKey);
        localJSONObject.put("camerasupported", isCameraSupported());
      }

      if (BuildFlags.audioProfileSupported) {
        String audioProfile = localSharedPreferences.getString("audio_profile", "0");
        localJSONObject.put("audioprofile", audioProfile);
      }

      if (BuildFlags.accessoryCompatibilitySupported) {
        String accessoryCompatibility = localSharedPreferences.getString("accessory_compatibility", "0");
        localJSONObject.put("accessorycompatibility", accessoryCompatibility);
      }

      boolean backgroundCallMode = localSharedPreferences.getBoolean("backgroundCallMode", false);
      localJSONObject.put("backgroundcallmode", backgroundCallMode);

      if (BuildFlags.isSimpleUI) {
        localJSONObject.put("SUITonePlay", isTonePlayEnabled());
        localJSONObject.put("SUILockScreen", isScreenLockEnabled());
      }

      localJSONObject.put("talkbackVersion", PocApplication.talkBackVersion);

      // With messaging alerts and XCAP CGP on, the object built so far is passed to the engine
      // before upgradestatus and sellLocationDisplacement are added. upgradestatus is the opposite
      // of isXcapActivated.
      if ((BuildFlags.messagingAlertsSupported) && (GlobalSettingsAgent.getInstance().isXcapCgpEnabled())) {
        CallSession pocEngineMgr = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

        pocEngineMgr.setJsonObject(localJSONObject);
        localJSONObject.put("upgradestatus", !isXcapActivated());
        localJSONObject.put("sellLocationDisplacement", GlobalSettingsAgent.getInstance().getSelfLocationDisplacement());
      }

      // isTalkBackMode gives true when the key is missing, when no context is set and when reading
      // fails.
      localJSONObject.put("scantalkback", isTalkBackMode());

      localJSONArray.put(localJSONObject);
      // the password stays out of the log
      JSONObject loggedSettings = new JSONObject(localJSONObject.toString());
      loggedSettings.remove("cbPassword");
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "SettingsData: " + loggedSettings.toString(), new Object[0]);
    }
    catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "Exception while fetching settingsData", new Object[0]);
      localException.printStackTrace();
    }
    return localJSONArray;
  }

  /**
   * Collects configured limits from the engine, groups and calls interfaces into one object inside
   * an array, with the subscription type added as its numeric value. Any exception, including a
   * null interface or a count array shorter than two, returns an empty array because the object is
   * added last.
   */
  public JSONArray getUsageInfo() {
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "getUSageInfo ", new Object[0]);
    JSONArray localJSONArray = new JSONArray();
    JSONObject localJSONObject = new JSONObject();
    try
    {
      SubscriptionKind selfSubscription = GlobalSettingsAgent.getInstance().getSubscriptionType();
      CallSession pocEngineManager = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
      // Index 0 of this array holds the device contact limit and index 1 the corporate contact
      // limit.
      int[] contactCount = pocEngineManager.getIntArray();
      int MAX_CONFIGURED_DEVICE_CONTACTS = contactCount[0];
      int MAX_CONFIGURED_CORPORATE_CONTACTS = contactCount[1];
      int MAX_CONFIGURED_DEVICE_GROUPS = pocEngineManager.findByState(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC);
      int MAX_CONFIGURED_CORPORATE_GROUPS = pocEngineManager.findByState(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE);
      int MAX_CONFIGURED_FAV_CONTACTS = pocEngineManager.findByEvent(FavouriteType.ENUM_FAVOURITE_CONTACT);
      int MAX_CONFIGURED_FAV_GROUPS = pocEngineManager.findByEvent(FavouriteType.ENUM_FAVOURITE_GROUP);
      ProfileStore groupsManager = (ProfileStore)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
      int MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS = groupsManager.getSize();
      ContactService callsManager = (ContactService)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
      int MAX_CONFIGURED_ADHOC_MEMBERS = callsManager.getState();
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_DEVICE_CONTACTS: " + MAX_CONFIGURED_DEVICE_CONTACTS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_CORPORATE_CONTACTS: " + MAX_CONFIGURED_CORPORATE_CONTACTS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_DEVICE_GROUPS: " + MAX_CONFIGURED_DEVICE_GROUPS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_CORPORATE_GROUPS: " + MAX_CONFIGURED_CORPORATE_GROUPS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_FAV_CONTACTS: " + MAX_CONFIGURED_FAV_CONTACTS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_FAV_GROUPS: " + MAX_CONFIGURED_FAV_GROUPS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS = " + MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_ADHOC_MEMBERS = " + MAX_CONFIGURED_ADHOC_MEMBERS, new Object[0]);
      localJSONObject.put("subscriptiontype", selfSubscription.getValue());
      localJSONObject.put("maxpubliccontacts", MAX_CONFIGURED_DEVICE_CONTACTS);
      localJSONObject.put("maxcorpcontacts", MAX_CONFIGURED_CORPORATE_CONTACTS);
      localJSONObject.put("maxpublicgroups", MAX_CONFIGURED_DEVICE_GROUPS);
      localJSONObject.put("maxcorpgroups", MAX_CONFIGURED_CORPORATE_GROUPS);
      localJSONObject.put("maxfavcontacts", MAX_CONFIGURED_FAV_CONTACTS);
      localJSONObject.put("maxfavgroups", MAX_CONFIGURED_FAV_GROUPS);
      localJSONObject.put("maxpublicgroupmembers", MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS);
      localJSONObject.put("maxadhocgroupmembers", MAX_CONFIGURED_ADHOC_MEMBERS);
      localJSONArray.put(localJSONObject);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    return localJSONArray;
  }

  /**
   * Does nothing when DeviceSpecificConfiguration blocks data switching. The engine's bearer type
   * is fetched only for the log, and a null engine leaves it null.
   */
  public void updateDataConnection(boolean useWifiValue)
  {
    if (!DeviceSpecificConfiguration.isDataSwitchBlocked())
    {
      NetworkBearer bearerType = null;

      CallSession pocEngineManager = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
      if (pocEngineManager != null) {
        bearerType = pocEngineManager.getMediaState();
      }
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- retryButtonMsg , bearerType is----------" + bearerType, new Object[0]);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- useWifiValue is----------" + useWifiValue, new Object[0]);
      // Without network switch support, enabling Wi-Fi acts only if Wi-Fi is already up: it asks
      // the web layer to remove its network dialog and then resumes startup. Disabling hands off
      // to DataConnectionControl and starts a MobileDataIpTimer.
      if (!DeviceSpecificConfiguration.isNetworkSwitchSupported())
      {
        if (useWifiValue) {
          if (DataConnectionControl.getInstance().isWifiUp()) {
            String str = "javascript: PocAlertCB.removeNetworkDialogCB()";
            JsBridge.getInstance().callJsFunction(str);
            // The app context from DataConnectionControl is cast to StartupActivity; if it is some
            // other object, the ClassCastException is caught and only its message is logged.
            try {
              ((StartupActivity)DataConnectionControl.getInstance().getAppContext()).initOrResume();
            }
            catch (Exception localException) {
              AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----" + localException.getMessage(), new Object[0]);
            }
          }
        }
        else
        {
          DataConnectionControl.getInstance().onUseWifiDisable(false);
          MobileDataIpTimer dataIpTimer = new MobileDataIpTimer(10000L, 1000L);
          dataIpTimer.start();
        }
      }
      else if (useWifiValue) {
        // With network switch support, enabling goes straight to DataConnectionControl without
        // first checking that Wi-Fi is up.
        DataConnectionControl.getInstance().onUseWifiEnable(false);
      } else {
        DataConnectionControl.getInstance().onUseWifiDisable(false);
        MobileDataIpTimer dataIpTimer = new MobileDataIpTimer(10000L, 1000L);
        dataIpTimer.start();
      }
    }
  }

  /**
   * Stored only; isBatterySaverMode reads it back and treats a missing key as false.
   */
  public void setBatterySaverRevertValue(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("batterysaver", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setBatterySaverRevertValue >> Is enabled = " + isEnabled + "; Is comment success = " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------------ setBatterySaverRevertValue Failed-----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * A missing key and a failed read both give false.
   */
  public boolean isBatterySaverMode()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("batterysaver", false);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "....getBatterySaverMode.." + bool, new Object[0]);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Stored under isVibrateCall, which setDefaultSettings sets to false and getSettingsData reports
   * as callVibrate.
   */
  public void setVibrateCallOn(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("isVibrateCall", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setsetVibrateCallOn >> Is enabled = " + isEnabled + "; Is comment success = " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------------ setVibrateCallOn Failed-----", new Object[0]);
        localException.printStackTrace();
      }
  }

  public boolean isVibrateCallOn()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("isVibrateCall", false);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "....isVibrateCallOn.." + bool, new Object[0]);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Unlike most setters there is no context check; any exception is printed and not rethrown.
   * getSettingsData reports this key only on devices with PTT key slots.
   */
  public void setLockScreenState(boolean lockScreenAction)
  {
    try {
      AppLogger.logDebugFormat("TAG", "lockscreen state:" + lockScreenAction, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putBoolean("lock_screen_state", lockScreenAction).commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Not wrapped in a try, so a read failure propagates to the caller; a null context is logged and
   * gives false.
   */
  public boolean isXcapActivated()
  {
    boolean bool = false;
    if (this.context != null) {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("xcap.activation.status", false);
    } else {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "getXCAPCouchActivationStatus. Context is null", new Object[0]);
    }
    return bool;
  }

  /**
   * The commit result is not checked; with a null context nothing is written and the case is only
   * logged.
   */
  public void setXcapActivationStatus(boolean isActivated) {
    if (this.context != null) {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putBoolean("xcap.activation.status", isActivated).commit();
    } else {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "setXCAPCouchActivationStatus. Context is null", new Object[0]);
    }
  }
  /**
   * Stored as given; getAccessoryCompatibility returns null when it was never set, while
   * getSettingsData reports "0" in that case.
   */
  public void setAccessoryCompatibilityMode(String value) {
    try {
      AppLogger.logDebugFormat("TAG", "Accessory compatibility mode:" + value, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putString("accessory_compatibility", value).commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * The value is stored unchecked; getCallPriorityMode later maps anything other than 0, 1 or 2 to
   * 0, while getCallPriority returns the text as stored.
   */
  public void setCallPriority(String value) {
    try {
      AppLogger.logDebugFormat("TAG", "Accessory compatibility mode:" + value, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putString("call_priority", value).commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Writes any string under any key in the default preferences, so it can replace values that the
   * typed setters own, such as alertrepeat; only the value is logged, not the key.
   */
  public void setPreferenceValue(String key, String value) {
    try {
      AppLogger.logDebugFormat("TAG", "Accessory compatibility mode:" + value, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putString(key, value).commit();
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  /**
   * Parses the trimmed value and keeps it only if it is 0, 1 or 2. Examples: " 2 " gives 2, "7"
   * gives 0, and "x" fails to parse and gives 0. When the key is missing, the default follows
   * feature 3: 1 if enabled, otherwise 0.
   */
  public int getCallPriorityMode() {
    int i = 0;
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      String str;
      if (DataConnectionControl.getInstance().isFeatureEnabled(3))
        str = localSharedPreferences.getString("call_priority", "1");
      else {
        str = localSharedPreferences.getString("call_priority", "0");
      }
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- GSM_CALL_AS_PRIORITY : " + str + "-----------", new Object[0]);
      i = str == null ? 0 : Integer.parseInt(str.trim());
      switch (i)
      {
      case 0:
      case 1:
      case 2:
        break;
      default:
        i = 0;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      i = 0;
    }
    return i;
  }

  /**
   * Reads through PocApplication.appContext rather than the context field, so it works before
   * setContext. It returns the raw text without the range check done in getCallPriorityMode, and
   * "0" on any exception.
   */
  public String getCallPriority() {
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PocApplication.appContext);
      String str;
      if (DataConnectionControl.getInstance().isFeatureEnabled(3))
        str = localSharedPreferences.getString("call_priority", "1");
      else {
        str = localSharedPreferences.getString("call_priority", "0");
      }
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- GSM_CALL_AS_PRIORITY : " + str + "-----------", new Object[0]);
      return str; } catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "isGSMCallSetAsPriority() > Exception------ " + localException.getMessage(), new Object[0]);
      localException.printStackTrace();
      return "0";
    }
  }

  public void setPttKeyUserAssign(String value)
  {
    try {
      AppLogger.logDebugFormat("TAG", "PTT Key selected:" + value, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      localSharedPreferences.edit().putString("ptt_key_user_assign", value).commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Returns null both when the key was never written and when the read fails.
   */
  public String getAccessoryCompatibility() {
    String str = null;
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      str = localSharedPreferences.getString("accessory_compatibility", null);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- ACCESSOTY_COMPATIBILITY : " + str + "-----------", new Object[0]);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str;
  }

  /**
   * Returns null when the key was never written or the read fails; setDefaultSettings writes "2"
   * only when user assignment of the PTT key is supported.
   */
  public String getPttKeyUserAssign() {
    String str = null;
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      str = localSharedPreferences.getString("ptt_key_user_assign", null);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- PTT_KEY : " + str + "-----------", new Object[0]);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str;
  }

  /**
   * Starts from true. A device whose Build.MODEL contains the first listed name keeps true with no
   * further check. Otherwise a model containing any listed substring gives false, and every other
   * device gives true only if it reports a camera key.
   */
  public boolean isCameraSupported() {
    boolean bool = true;
    if (!Build.MODEL.contains("TC75"))
    {
      // These checks use DeviceSpecificConfiguration.getModel rather than Build.MODEL and match by
      // substring, so any model name containing a listed string counts as a match.
      if ((DeviceSpecificConfiguration.getModel().contains("XT1030")) || (DeviceSpecificConfiguration.getModel().contains("XT1080")) || (DeviceSpecificConfiguration.getModel().contains("TC55")) || (DeviceSpecificConfiguration.getModel().contains("SM-G930")) || (DeviceSpecificConfiguration.getModel().contains("XT1585")) || (DeviceSpecificConfiguration.getModel().contains("iX101D1")) || (DeviceSpecificConfiguration.getModel().contains("SM-G900V")) || (DeviceSpecificConfiguration.getModel().contains("SM-G900A")) || (DeviceSpecificConfiguration.getModel().contains("SM-J320A")) || (DeviceSpecificConfiguration.getModel().contains("SM-T377W")) || (DeviceSpecificConfiguration.getModel().contains("SM-T377A")) || (DeviceSpecificConfiguration.getModel().contains("K81")) || (DeviceSpecificConfiguration.getModel().contains("LG-V930")))
        bool = false;
      else {
        // 27 is KEYCODE_CAMERA
        bool = KeyCharacterMap.deviceHasKey(27) ? true : false;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- isCameraKeyAvilable : " + bool, new Object[0]);
      }
    }
    return bool;
  }

  /**
   * Saves the old and new profile in the static fields before writing, then lets
   * updateAudioProfile compare them. If no profile was stored before, previous is null and no
   * restart happens, so the first selection takes effect without one. Example: stored "0" and new
   * "1" restarts the app; new "0" does not.
   */
  public void setAudioProfile(String value) {
    try {
      previousAudioProfile = getInstance().getAudioProfile();
      selectedAudioProfile = value;
      AppLogger.logDebugFormat("TAG", "Audio profile selected:" + value, new Object[0]);

      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putString("audio_profile", value);
      // The commit result is not checked; the comparison that follows uses the in-memory values
      // either way.
      localEditor.commit();

      if (previousAudioProfile != null)
        updateAudioProfile();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Restarts only when selectedAudioProfile differs from previousAudioProfile. If this is called
   * before any setAudioProfile, selectedAudioProfile is null and the resulting
   * NullPointerException is caught and logged; a context that is not a StartupActivity is handled
   * the same way.
   */
  public void updateAudioProfile()
  {
    try {
      if (!selectedAudioProfile.equals(previousAudioProfile))
        ((StartupActivity)DataConnectionControl.getInstance().getAppContext()).restartApp(true);
    }
    catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----" + localException.getMessage(), new Object[0]);
    }
  }

  /**
   * Returns null when no profile was ever stored or the read fails; setAudioProfile relies on that
   * null to skip the restart check.
   */
  public String getAudioProfile() {
    String str = null;
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      str = localSharedPreferences.getString("audio_profile", null);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "----------- AUDIO_PROFILE : " + str + "-----------", new Object[0]);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    return str;
  }

  /**
   * Only the first array element is stored, as its JSON text, under ptt_key_db_id_ plus its
   * slotId. Example: a first element with slotId 2 writes ptt_key_db_id_2, since getString turns
   * the number 2 into "2". An empty array or a missing slotId throws JSONException, which is
   * caught, and nothing is written.
   */
  public void setPttKeyData(JSONArray data) {
    // The array is logged before the try, so a null argument throws NullPointerException to the
    // caller.
    AppLogger.logDebugFormat("TAG", data.toString(), new Object[0]);
    try {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();

      JSONObject localJSONObject = data.getJSONObject(0);
      localEditor.putString("ptt_key_db_id_" + localJSONObject.getString("slotId"), localJSONObject.toString()).commit();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  /**
   * Uses a separate private preference file rather than the default one and writes it in two
   * separate commits, so the dialog flag can be saved while the status code is not, or the other
   * way round.
   */
  public void setClientUpgradeShowDialog(int statusCode, boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = this.context.getSharedPreferences("client.upgrade.data", 0);
        boolean bool = localSharedPreferences.edit().putBoolean("client.upgrade.dialog.value", isEnabled).commit();
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        boolean statusCommitSuccess = localEditor.putInt("client.upgrade.status", statusCode).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setClientUpgradeShowDialogVal : -------- set Value is ?---------- " + isEnabled + "for statusCode :- " + statusCode + "commitSuccess ?" + bool + "commitStatuscodeSuccess ? " + statusCommitSuccess, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-------- setClientUpgradeShowDialogVal failed ------", new Object[0]);
        localException.printStackTrace();
      }
  }

  public void setIpaTonePlayMode(String type)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("ipa_toneplay_mode", type).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- isSetIpaTonePlayModeSet : -------- set Value is---------- " + type + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- isSetIpaTonePlayModeSet Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Non-numeric text or a failed read gives 0; resetClientSpecificSettings uses this value to
   * decide whether to reset mode 1.
   */
  public synchronized int getIpaTonePlayMode()
  {
    int i = 0;
    try {
      String str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("ipa_toneplay_mode", "0");
      i = Integer.parseInt(str);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return i;
  }

  public void setMcaTonePlayMode(String type)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putString("mca_toneplay_mode", type).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- isSetMcaTonePlayModeSet : -------- set Value is---------- " + type + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- isSetMcaTonePlayModeSet Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Non-numeric text or a failed read gives 0; both setDefaultSettings and
   * resetClientSpecificSettings write "0".
   */
  public synchronized int getMcaTonePlayMode()
  {
    int i = 0;
    try {
      String str = PreferenceManager.getDefaultSharedPreferences(this.context).getString("mca_toneplay_mode", "0");
      i = Integer.parseInt(str);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return i;
  }

  /**
   * Checks the context field but writes through PocApplication.appContext; getSettingsData reports
   * the key as currentLanguage, with default "0".
   */
  public void setCurrentLanguage(String type) {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PocApplication.appContext);
        boolean bool = localSharedPreferences.edit().putString("set_Current_Language", type).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setCurrentLanguage : -------- set Value is---------- " + type + "Comment is " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setCurrentLanguage Failed -----", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Stored only; setDefaultSettings and isBackgroundCallMode both use false as the default.
   */
  public void setBackgroundCallMode(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("backgroundCallMode", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setBackgroundCallMode >> Is enabled = " + isEnabled + "; Is commit success = " + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------------ setBackgroundCallMode Failed-----", new Object[0]);
        localException.printStackTrace();
      }
  }

  public boolean isBackgroundCallMode()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("backgroundCallMode", false);
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "....getBackgroundCallMode.." + bool, new Object[0]);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * setDefaultSettings and resetClientSpecificSettings write this key only in the simple UI, where
   * getSettingsData reports it as SUITonePlay.
   */
  public void setTonePlayEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("toneplayenabled", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setToneEnabled : -------- set Value is---------- " + isEnabled + "Success ?" + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setToneEnabled Failure --------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * Like the tone flag, this key is defaulted and reported only in the simple UI, where
   * getSettingsData reports it as SUILockScreen.
   */
  public void setLockScreenEnabled(boolean isEnabled)
  {
    if (this.context != null)
      try {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("screenlockenabled", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setLockScreenEnabled : -------- set Value is----------" + isEnabled + "Success ?" + bool, new Object[0]);
      }
      catch (Exception localException) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setLockScreenEnabled Failure --------", new Object[0]);
        localException.printStackTrace();
      }
  }

  /**
   * The default true matches what setDefaultSettings writes in BuildFlags.isSimpleUI.
   * getSettingsData includes this value only in that mode.
   */
  public boolean isTonePlayEnabled()
  {
    boolean bool = true;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("toneplayenabled", true); } catch (Exception localException) {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------Is Tone Play enabled: " + bool + "-----------", new Object[0]);
    return bool;
  }

  /**
   * The default false matches what setDefaultSettings writes in BuildFlags.isSimpleUI.
   * getSettingsData includes this value only in that mode.
   */
  public boolean isScreenLockEnabled()
  {
    boolean bool = false;
    try {
      bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("screenlockenabled", false); } catch (Exception localException) {
      localException.printStackTrace();
    }
    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "-----------Is Screen lock enabled: " + bool + "-----------", new Object[0]);
    return bool;
  }

  /**
   * Does nothing without a context. On failure only the exception message is logged, with no stack
   * trace.
   */
  public void setScanTalkBackMode(boolean isEnabled) {
    try {
      if (this.context != null) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean bool = localSharedPreferences.edit().putBoolean("scantalkbackMode", isEnabled).commit();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "---- setScanTalkBackMode >> Is enabled = " + isEnabled + "; Is commit success = " + bool, new Object[0]);
      }
    } catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "------------ setScanTalkBackMode Failed-----" + localException.getMessage(), new Object[0]);
    }
  }

  /**
   * Private and read only by getSettingsData for its scantalkback key; the initial true is kept
   * when no context is set or the read fails.
   */
  private boolean isTalkBackMode()
  {
    boolean bool = true;
    try {
      if (this.context != null) {
        bool = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("scantalkbackMode", true);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "....getTalkBackMode.." + bool, new Object[0]);
      } else {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "getTalkBackMode mContext is null", new Object[0]);
      }
    } catch (Exception localException) {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.util.SettingsMgr", "Exception in getTalkBackMode" + localException.getMessage(), new Object[0]);
    }
    return bool;
  }
}
