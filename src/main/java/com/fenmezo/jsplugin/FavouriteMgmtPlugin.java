/*
 * Adds or removes favorites, for contacts or for groups, from a JSON array of ids sent by the web
 * layer. For each of the four actions, `execute` takes the first inner array of `data`, hands a
 * `Runnable` to the Cordova thread pool and returns true at once. The `Runnable` calls
 * `FavoritesManager` for each id and sorts the ids into success and failure lists by the returned
 * `ErrorType`. It sends both lists back, converted by `JsonConverter`, as one OK result. Null or
 * empty data, an unknown action, or an exception raised before the task is queued falls through to
 * an ERROR result and a false return.
 */
package com.fenmezo.jsplugin;

import java.util.Vector;

import obfuscated.AppLogger;
import obfuscated.FavoriteKind;
import obfuscated.FavoritesManager;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.JsonConverter;
import obfuscated.ErrorType;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 * Provides plugin callbacks for favorite management jobs like adding 
 * and removing favorites.
 * 
 */
public class FavouriteMgmtPlugin extends CordovaPlugin {

	/**
	 * Tag for the log lines written by `execute` and by the queued tasks.
	 */
	private static final String TAG = "com.fenmezo.jsplugin.FavouriteMgmtPlugin";
	/**
	 * Action names are compared exactly and case-sensitively with `String.equals` against the
	 * action argument of `execute`.
	 */
	private static final String ADD_CONTACT_FAVORITE = "addContactFavorite";
	private static final String REMOVE_CONTACT_FAVORITE = "removeContactFavorite";
	private static final String ADD_GROUP_FAVORITE = "addGroupFavorite";
	private static final String REMOVE_GROUP_FAVORITE = "removeGroupFavorite";

	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
		try {
			// `data` may be null here, so it is only logged when present.
			if ( data != null ) {
				AppLogger.logDebugFormat(TAG,"FavouriteMgmtPlugin UI -> Platform JSON = " + data.toString());
			}
			if (action.equals(ADD_CONTACT_FAVORITE)) { /* Add Contact to Favorite for particular User Id */
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED ADD_CONTACT_FAVORITE Plugin");
				AppLogger.logDebugFormat(TAG, "ADD_CONTACT_FAVORITE Plugin");
				// Expected shape is `[[{"id": "..."}, ...]]`. When `data` is null or empty this
				// branch does not return, so control leaves the if chain and the ERROR result
				// below is sent.
				if (data != null && data.length() > 0) {
					final JSONArray contactsJsonArray = data.getJSONArray(0);
					// The work runs on a pool thread, so `execute` returns true before any
					// favorite is added and the OK result is sent later from that thread.
					// Exceptions thrown inside `run()` are not caught by the catch block of
					// `execute`.
					cordova.getThreadPool().execute(new Runnable() {

						@Override
						public void run() {
							// telUri is declared outside the loop. If reading "id" fails for an
							// element, that element is skipped and left out of the result lists.
							String telUri = null;
							// The manager is looked up inside `run`, on the pool thread, once per
							// request.
							FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance()
									.getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
							Vector<String> successVec = new Vector<String>();
							Vector<String> failureVec = new Vector<String>();
							// The initial `ENUM_FAILURE` is overwritten by every call. Only
							// `ENUM_SUCCESS` counts as success; any other returned value puts the
							// id in the failure list.
							ErrorType ec = ErrorType.ENUM_FAILURE;
							for (int i = 0; i < contactsJsonArray.length(); i++) {
								try {
									telUri = contactsJsonArray.getJSONObject(i).getString("id");
								} catch (JSONException e) {
									e.printStackTrace();
									continue;
								}
								// Example: for ids `"a"` and `"b"` where only `"b"` is rejected,
								// `successVec` ends as `["a"]` and `failureVec` as `["b"]`.
								ec = favoritesMgr.addFavorite(telUri, FavoriteKind.FavoriteType.EnumFavIsContact);
								if (ec == ErrorType.ENUM_SUCCESS) {
									AppLogger.logDebugFormat(TAG, "Add Favorite Contact ENUM_SUCCESS - Teluri = " + telUri);
									successVec.add(telUri);
								} else {
									AppLogger.logDebugFormat(TAG, "Add Favorite Contact ENUM_FAILURE - Teluri = " + telUri);
									failureVec.add(telUri);
								}
							}
							// OK is sent even when every id failed or the input array was empty,
							// in which case one or both lists are empty.
							JSONArray jsonArray = JsonConverter.favoritesToJson(successVec, failureVec);
							callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
						}

					});
					return true;
				}
			}
            else if (action.equals(ADD_GROUP_FAVORITE)) { /* Add Group to Favorite for particular User Id */
            	AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED ADD_GROUP_FAVORITE Plugin");
				AppLogger.logDebugFormat(TAG, "ADD_GROUP_FAVORITE Plugin");
				// Same null or empty check as the contact branch; failing it leads to the ERROR
				// result.
				if (data != null && data.length() > 0) {
					final JSONArray jsonArray = data.getJSONArray(0);
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							// Same flow as adding a contact favorite, with `EnumFavIsGroup` as the
							// kind.
							String telUri = null;
							FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance()
									.getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
							Vector<String> successVec = new Vector<String>();
							Vector<String> failureVec = new Vector<String>();
							ErrorType ec = ErrorType.ENUM_FAILURE;
							// The loop reads the captured input array. The result array declared
							// after the loop with the same name only shadows it from that
							// declaration on.
							for (int i = 0; i < jsonArray.length(); i++) {
								try {
									telUri = jsonArray.getJSONObject(i).getString("id");
								} catch (JSONException e) {
									e.printStackTrace();
									continue;
								}
								ec = favoritesMgr.addFavorite(telUri, FavoriteKind.FavoriteType.EnumFavIsGroup);
								if (ec == ErrorType.ENUM_SUCCESS) {
									AppLogger.logDebugFormat(TAG, "Add Favorite Group ENUM_SUCCESS - Teluri = " + telUri);
									successVec.add(telUri);
								} else {
									AppLogger.logDebugFormat(TAG, "Add Favorite Group ENUM_FAILURE - Teluri = " + telUri);
									failureVec.add(telUri);
								}
							}
							// This local `jsonArray` holds the output and shadows the captured
							// input array of the same name for the rest of `run`.
							JSONArray jsonArray = JsonConverter.favoritesToJson(successVec, failureVec);
							callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
						}
					});
					return true;
				}
            }
        	else if (action.equals(REMOVE_CONTACT_FAVORITE)) { /* Remove Contact from Favorite for particular User Id */
        		AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED REMOVE_CONTACT_FAVORITE Plugin");
				AppLogger.logDebugFormat(TAG, "REMOVE_CONTACT_FAVORITE Plugin");
				if (data != null && data.length() > 0) {
					final JSONArray jsonArray = data.getJSONArray(0);
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							// Same flow as adding a contact favorite, but calling `removeFavorite`
							// with `EnumFavIsContact`.
							String telUri = null;
							FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance()
									.getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
							Vector<String> successVec = new Vector<String>();
							Vector<String> failureVec = new Vector<String>();
							ErrorType ec = ErrorType.ENUM_FAILURE;
							for (int i = 0; i < jsonArray.length(); i++) {
								try {
									telUri = jsonArray.getJSONObject(i).getString("id");
								} catch (JSONException e) {
									e.printStackTrace();
									continue;
								}
								// An id that is not currently a favorite is sorted by whatever
								// `ErrorType` `removeFavorite` returns; anything other than
								// `ENUM_SUCCESS` lands in the failure list.
								ec = favoritesMgr.removeFavorite(telUri, FavoriteKind.FavoriteType.EnumFavIsContact);
								if (ec == ErrorType.ENUM_SUCCESS) {
									AppLogger.logDebugFormat(TAG, "Remove Favorite Contact ENUM_SUCCESS - Teluri = " + telUri);
									successVec.add(telUri);
								} else {
									AppLogger.logDebugFormat(TAG, "Remove Favorite Contact ENUM_FAILURE - Teluri = " + telUri);
									failureVec.add(telUri);
								}
							}
							// The output array shadows the captured input array from here on, as
							// in the other branches.
							JSONArray jsonArray = JsonConverter.favoritesToJson(successVec, failureVec);
							callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
						}
					});
					return true;
				}
        	}
        	else if (action.equals(REMOVE_GROUP_FAVORITE)) { /* Remove Group from Favorite for particular User Id */
        		AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED REMOVE_GROUP_FAVORITE Plugin");
				AppLogger.logDebugFormat(TAG, "REMOVE_GROUP_FAVORITE Plugin");
				if (data != null && data.length() > 0) {
					final JSONArray jsonArray = data.getJSONArray(0);
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							// Same flow as removing a contact favorite, with `EnumFavIsGroup` as
							// the kind.
							String telUri = null;
							FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance()
									.getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
							Vector<String> successVec = new Vector<String>();
							Vector<String> failureVec = new Vector<String>();
							ErrorType ec = ErrorType.ENUM_FAILURE;
							for (int i = 0; i < jsonArray.length(); i++) {
								try {
									telUri = jsonArray.getJSONObject(i).getString("id");
								} catch (JSONException e) {
									e.printStackTrace();
									continue;
								}
								// Each id is removed independently, so one failure does not stop
								// the remaining ids from being processed.
								ec = favoritesMgr.removeFavorite(telUri, FavoriteKind.FavoriteType.EnumFavIsGroup);
								if (ec == ErrorType.ENUM_SUCCESS) {
									AppLogger.logDebugFormat(TAG, "Remove Favorite Group ENUM_SUCCESS - Teluri = " + telUri);
									successVec.add(telUri);
								} else {
									AppLogger.logDebugFormat(TAG, "Remove Favorite Group ENUM_FAILURE - Teluri = " + telUri);
									failureVec.add(telUri);
								}
							}
							// Output is built from both lists even if all ids failed, and sent
							// with OK status.
							JSONArray jsonArray = JsonConverter.favoritesToJson(successVec, failureVec);
							callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
						}
					});
					return true;
				}
        	}
		}catch (Exception e) {
			// Logged with `logUi` rather than the debug logger. Only exceptions thrown on the
			// calling thread, before a task is queued, reach this block.
			AppLogger.logUi(TAG, "Exception in FavoriteMgmtPlugin execute() : " + e);
		}
    	// Reached on an exception, an unknown action, or null or empty data in any branch.
    	callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        return false;
	}

}
