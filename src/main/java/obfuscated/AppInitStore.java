package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stores the app initialization state in shared preferences
 */
public class AppInitStore 
{
	/**
	 * Created on the first getInstance call. setContext must run before saveAppInit or isAppInit,
	 * because both read preferences through context.
	 */
	private static AppInitStore instance;
	private Context context;
	private SharedPreferences prefs = null;
	private Boolean appInit = false;

	private AppInitStore() {

	}
	/**
	 * Function to return singleton instance of AppInitStore class
	 * @return AppInitStore
	 */
	public static AppInitStore getInstance() 
	{
		if (instance == null) {
			instance = new AppInitStore();
		}
		return instance;
	}

	/**
	 * Function to set the context of application
	 */
	public void setContext(Context context) 
	{
		this.context = context;
	}

	/**
	 *  Store the status of BT IPC APP INIT
	 *  is updated or not.
	 * @param val
	 */
	public void saveAppInit(boolean val) 
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEditor = prefs.edit();
		// The flag is kept under app_init in the default shared preferences. commit writes
		// synchronously, and its result only decides which debug line is logged.
		prefEditor.putBoolean("app_init", val);

		if (prefEditor.commit()) 
		{
			AppLogger.logDebugFormat(
					"com.fenmezo.kap.accessory.AccessoryUtils",
					"------------BT IPC APP INIT STATE successfully added to Shared preference------------");
		} else 
		{
			AppLogger.logDebugFormat(
					"com.fenmezo.kap.accessory.AccessoryUtils",
					"------------Shared preference failed to add EBT IPC APP INIT STATE-----------");
		}
	}

	/**
	 * Check to see if the APP_INIT value status
	 * @return appInit
	 */	
	public boolean isAppInit() 
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The last value read serves as the default, so if the key is missing the method returns
		// the previous result, false on first use.
		appInit = prefs.getBoolean("app_init", appInit);

		return appInit;
	}

	/**
	 * This method converts a string value to corresponding AckEvent enum.
	 * Initially accepts string, compares and returns the ENUM value 
	 * @param str
	 * @return
	 */
	public AckEvent toAckEvent(String str)
	{
		// Matching is exact and case-sensitive. Any unmatched string maps to ENUM_EVENT_INIT_ACK,
		// and a null str throws NullPointerException.
		return str.equals("poc.kap.action.Init") ? AckEvent.ENUM_EVENT_INIT_ACK :
			str.equals("poc.kap.action.ptt_call_setup") ? AckEvent.ENUM_EVENT_PTT_CALL_SETUP_ACK :
				str.equals("poc.kap.action.ptt_end_call") ? AckEvent.ENUM_EVENT_PTT_END_CALL_ACK :
					str.equals("poc.kap.action.ptt_key_down") ? AckEvent.ENUM_EVENT_PTT_KEY_DOWN_ACK :
						str.equals("poc.kap.action.ptt_key_up") ? AckEvent.ENUM_EVENT_PTT_KEY_UP_ACK :
							str.equals("poc.kap.action.send_ipa") ? AckEvent.ENUM_EVENT_SEND_IPA_ACK :
								str.equals("poc.kap.action.ptt_jog_dial_up") ? AckEvent.ENUM_EVENT_JOG_DIAL_UP_ACK :
									str.equals("poc.kap.action.ptt_jog_dial_down") ? AckEvent.ENUM_EVENT_JOG_DIAL_DOWN_ACK :
										str.equals("poc.kap.action.ptt_emergency") ? AckEvent.ENUM_EVENT_EMERGENCY_ACK :
											str.equals("poc.kap.action.speaker_on") ? AckEvent.ENUM_EVENT_SPEAKER_ON_ACK :
												str.equals("poc.kap.action.speaker_off") ? AckEvent.ENUM_EVENT_SPEAKER_OFF_ACK :
													str.equals("poc.kap.action.presence_dnd") ? AckEvent.ENUM_EVENT_PRESENCE_DND_ACK :
														str.equals("poc.kap.action.presence_available") ? AckEvent.ENUM_EVENT_PRESENCE_AVAILABLE_ACK :
															str.equals("poc.kap.action.logout") ? AckEvent.ENUM_EVENT_LOGOUT_ACK : AckEvent.ENUM_EVENT_INIT_ACK;

	}
}
