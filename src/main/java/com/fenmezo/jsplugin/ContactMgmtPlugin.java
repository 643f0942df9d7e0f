/*
 * Routes contact actions from the web layer to native contact handling. `execute` matches the
 * action string against the constants below and reads what it needs from the first element of the
 * JSON argument array. It then passes a built `ContactEntry`, or a list of tel URIs, to the
 * `UIController` singleton. Add, update and delete send OK after the controller call returns. The
 * list request and the three notification actions return true without sending any result from
 * here. An unknown action, or any exception while parsing or dispatching, falls through to an
 * ERROR result and a false return.
 */
package com.fenmezo.jsplugin;

import java.util.Vector;

import obfuscated.AppLogger;
import obfuscated.AvatarState;
import obfuscated.ContactApi;
import obfuscated.ContactEntry;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.SubscriptionType;
import obfuscated.UIController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Provides plugin callbacks for contact management jobs like adding, updating and deleting contacts.
 *
 */
public class ContactMgmtPlugin extends CordovaPlugin {

	/**
	 * Tag for the debug log lines written by `execute`; the plugin-call log lines use the logger's
	 * own tags instead.
	 */
	private static final String TAG = "com.fenmezo.jsplugin.ContactMgmtPlugin";
	/**
	 * Action names are compared exactly and case-sensitively with `String.equals` against the
	 * action argument of `execute`.
	 */
	private static final String ADD_CONTACT = "addContact";
	private static final String DELETE_CONTACT = "deleteContact";
	private static final String UPDATE_CONTACT = "updateContact";
	private static final String GET_CONTACT_LIST = "getNativeContacts";
	private static final String ADD_CONTACTS_SUCCESS_TO_PLT = "addContactSuccessToPLT";
	private static final String CONTACTS_COLLECTION_TO_PLT = "contactCollectionToPLT";
	private static final String DELETE_CONTACTS_SUCCESS_TO_PLT = "deleteContactSuccessToPLT";

	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
		try {
			// `data` may be null here, so it is only logged when present.
			if (data != null) {
				AppLogger.logDebugFormat(TAG, "ContactMgmtPlugin UI -> Platform JSON = " + data.toString());
			}
			if (action.equals(ADD_CONTACT)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED ADD_CONTACT Plugin");
				AppLogger.logDebugFormat(TAG, "ADD_CONTACT Plugin");
				// Expected shape is `[[{name, number, favorite, color, avatar}]]`. Only the first
				// object of the first inner array is used. Null or empty data adds nothing but
				// still gets OK.
				if (data != null && data.length() > 0) {
					final JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					ContactApi contactsMgr = (ContactApi) InterfaceRegistry.getInstance().getInterface(
							InterfaceType2.ENUM_CONTACTS_INTERFACE);
					// A missing or mistyped key throws `JSONException` part way through filling
					// the entry, which skips `addContacts` and ends in the ERROR result below.
					ContactEntry contact = contactsMgr.getEntry();
					contact.setName(jsonObject.getString("name"));
					contact.setPhoneNumber(jsonObject.getString("number"));
					contact.setFavorite(jsonObject.getBoolean("favorite"));
					// Color and avatar id go onto the shared `AvatarState` instance, not onto the
					// entry, and are set before `addContacts` is called.
					AvatarState aHelper = AvatarState.getInstance();
					aHelper.setColor(jsonObject.getInt("color"));
					aHelper.setAvatarId(jsonObject.getLong("avatar"));
					// The single entry is wrapped in a one-element `Vector` because `addContacts`
					// takes a list.
					Vector<ContactEntry> contactList = new Vector<ContactEntry>();
					contactList.add(contact);
					UIController.getInstance().addContacts(contactList);
				}
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;

			}
			else if (action.equals(UPDATE_CONTACT)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED UPDATE_CONTACT Plugin");
				AppLogger.logDebugFormat(TAG, "UPDATE_CONTACT Plugin");
				if (data != null && data.length() > 0) {
					// The inner array must hold three objects in this order: index 0 the contact
					// fields, index 1 `{"teluri": ...}`, index 2 `{"oldSubsName": ...}`. With
					// fewer than three, the read throws and the call ends in ERROR.
					final JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					JSONObject jsontelUri = jsonArray.getJSONObject(1);
					String telUri = jsontelUri.getString("teluri");
					JSONObject jsonOldName = jsonArray.getJSONObject(2);
					String oldName = jsonOldName.getString("oldSubsName");
					ContactApi contactsMgr = (ContactApi) InterfaceRegistry.getInstance().getInterface(
							InterfaceType2.ENUM_CONTACTS_INTERFACE);
					ContactEntry contact = contactsMgr.getEntry();

					contact.setName(jsonObject.getString("name"));
					contact.setPhoneNumber(jsonObject.getString("number"));
					contact.setUri(telUri);
					AvatarState aHelper = AvatarState.getInstance();
					aHelper.setColor(jsonObject.getInt("color"));
					aHelper.setAvatarId(jsonObject.getLong("avatar"));
					// The subscription type arrives as an integer and is compared with each enum
					// constant's `getValue()`. A number matching none of the three maps to
					// `ENUM_INVALID` instead of failing.
					int type = jsonObject.getInt("subscriptionType");
					if ( type == SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION.getValue() ) {
						contact.setSubscriptionType(SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION);
					}
					else if ( type == SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION.getValue() ) {
						contact.setSubscriptionType(SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION);
					}
					else if ( type == SubscriptionType.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION.getValue() ) {
						contact.setSubscriptionType(SubscriptionType.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION);
					}
					else {
						contact.setSubscriptionType(SubscriptionType.ENUM_INVALID);
					}
					contact.setFavorite(jsonObject.getBoolean("favorite"));
					// The tel URI is passed both on the entry and as a separate argument, together
					// with the previous name.
					UIController.getInstance().updateContact(contact, telUri, oldName);
				}
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;

			}
			else if (action.equals(DELETE_CONTACT)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED DELETE_CONTACT Plugin");
				AppLogger.logDebugFormat(TAG, "DELETE_CONTACT Plugin");
				// Expected shape is `[[{"teluri": "a"}, {"teluri": "b"}]]`, which gives `numArray`
				// `{"a", "b"}` in the same order. An empty inner array passes an empty `String`
				// array. `data` is read without a null or length check, so null or empty data
				// throws and reaches the ERROR result.
				final JSONArray jsonArray = data.getJSONArray(0);
				String[] numArray = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					numArray[i] = jsonObject.getString("teluri");
				}
				UIController.getInstance().deleteContacts(numArray);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
			}
			else if ( action.equals(GET_CONTACT_LIST)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_CONTACT_LIST Plugin");
				AppLogger.logDebugFormat(TAG, "GET_CONTACTS_LIST Plugin");
				// Only the permission check is triggered; no plugin result is sent from this
				// method for this action.
				UIController.getInstance().checkContactsPermission();
				return true;
			}
			else if ( action.equals(ADD_CONTACTS_SUCCESS_TO_PLT)) {

				// Answered with true and nothing else: no work is done and no plugin result is
				// sent.
				return true;
			}
			else if ( action.equals(CONTACTS_COLLECTION_TO_PLT) ) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED CONTACTS_COLLECTION_TO_PLT Plugin");
				AppLogger.logDebugFormat(TAG, "CONTACTS_COLLECTION_TO_PLT Plugin");
				return true;
			}
			else if ( action.equals(DELETE_CONTACTS_SUCCESS_TO_PLT) ) {

				return true;
			}
		} catch (Exception e) {
			// Reached on any exception, including `JSONException` for a missing key or wrong value
			// type; control then falls through to the ERROR result.
			AppLogger.logDebugFormat(TAG, "Exception in ContactsPlugin execute() : " + e);
		}
    	// Also reached for any action name not matched above.
    	callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        return false;
	}
}
