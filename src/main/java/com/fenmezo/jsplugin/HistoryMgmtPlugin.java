/*
 * Handles Cordova calls from the UI for history threads, mostly passing deletions to the calls
 * interface on Cordova's thread pool and replying from there. execute matches the action string.
 * Each delete branch gets a ContactService from InterfaceRegistry and maps ENUM_SUCCESS to OK and
 * any other ErrorType to ERROR carrying its numeric value. HISTORY_DATA passes an array to
 * SecondaryDisplayNotificationManager and replies OK at once. Unmatched actions and caught
 * exceptions end in ERROR and false.
 */
package com.fenmezo.jsplugin;

import obfuscated.ContactService;
import obfuscated.AppLogger;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.ErrorType;
import obfuscated.SecondaryDisplayNotificationManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HistoryMgmtPlugin Class - Cordova plugin bridge used by the UI for history actions.
 */
public class HistoryMgmtPlugin extends CordovaPlugin {
	private static final String TAG = "com.fenmezo.jsplugin.HistoryMgmtPlugin";
	private static final String GET_HISTORY_THREADS = "getHistoryThreads";
	private static final String GET_HISTORY_THREAD_DETAIL = "getHistoryThreadDetail";
	public static final String DELETE_HISTORY_THREAD = "deleteHistoryThread";
	public static final String DELETE_HISTORY_THREAD_RECORD = "deleteHistoryThreadRecord";
	public static final String DELETE_ALL_HISTORY_THREADS = "deleteAllThreads";
	public static final String HISTORY_DATA = "historyData";

	/**
	 * Main entry point for all CordovaPlugin interactions with JAVA. This will
	 * dispatch to the individual APIs based on the action name.
	 */
	@Override
	public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext)  {
		// Exceptions thrown on this thread are caught below; those thrown inside pool tasks are
		// not, since the tasks run after execute returns.
		try{
			if(data != null)
			{
				AppLogger.logDebugFormat(TAG,"HistoryMgmtPlugin UI -> Platform JSON = " + data.toString());
			}

			if(action.equals(GET_HISTORY_THREADS))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_HISTORY_THREADS Plugin");
				AppLogger.logDebugFormat(TAG,"GET_HISTORY_THREADS Plugin");
				// Returns true without sending any result.
				return true;
			}
			else if(action.equals(GET_HISTORY_THREAD_DETAIL))
			{
				// Do Nothing
			}
			else if(action.equals(DELETE_HISTORY_THREAD))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED DELETE_HISTORY_THREAD Plugin");
				AppLogger.logDebugFormat(TAG,"DELETE_HISTORY_THREAD Plugin");
				final String threadId;
				if(data != null)
				{
					// data[0] is the thread id string, which is sent back in the OK result.
					threadId = data.getString(0);
					cordova.getThreadPool().execute(new Runnable() {
			            public void run() {
							ContactService mgr = (ContactService)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
							// The thread is passed to updateContact on the calls interface, and
							// the ErrorType it returns decides the reply.
							ErrorType errorType = mgr.updateContact(threadId);
							if(errorType == ErrorType.ENUM_SUCCESS)
							{
								callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, threadId));
							}
							else
							{
								callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, errorType.getValue()));
							}
						}
					 });
				}
				return true;
			}
			else if(action.equals(DELETE_HISTORY_THREAD_RECORD))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED DELETE_HISTORY_THREAD_RECORD Plugin");
				AppLogger.logDebugFormat(TAG,"DELETE_HISTORY_THREAD_RECORD Plugin");
				if(data != null)
				{
					// data[0][0] must hold threadId and threadRecId. Each lookup that fails is
					// printed and leaves its variable null.
					final JSONArray jsonArray = data.getJSONArray(0);
					cordova.getThreadPool().execute(new Runnable() {
			            public void run() {
			            	JSONObject jsonObject = null;
			            	try {
							jsonObject = jsonArray.getJSONObject(0);
			            	} catch (JSONException e1) {
			            		e1.printStackTrace();
			            	}
			            	String threadId = null;
			            	try {
			            		threadId = jsonObject.getString("threadId");
			            	} catch (JSONException e) {
			            		e.printStackTrace();
			            	}
			            	String threadRecId = null;
			            	try {
			            		threadRecId = jsonObject.getString("threadRecId");
			            	} catch (JSONException e) {
			            		e.printStackTrace();
			            	}
							// threadRecId arrives as a string and is parsed to a long before
							// findContactSince is called, so "42" becomes 42L.
							long id = Long.parseLong(threadRecId);
							ContactService mgr = (ContactService)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
							ErrorType errorType = mgr.findContactSince(threadId, id);
							if(errorType == ErrorType.ENUM_SUCCESS)
							{
								// On success the request object itself is returned, so the UI gets
								// back the threadId and threadRecId it sent.
								callbackContext.sendPluginResult( new PluginResult(PluginResult.Status.OK, jsonObject));
							}
							else
							{
								callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, errorType.getValue()));
							}
						}
					 });
				}
				return true;
			}
			else if(action.equals(DELETE_ALL_HISTORY_THREADS))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED DELETE_ALL_HISTORY_THREADS Plugin");
				AppLogger.logDebugFormat(TAG,"DELETE_ALL_HISTORY_THREADS Plugin");
				// The payload is never read; data only has to be non-null for the task to start.
				if(data != null)
				{
					cordova.getThreadPool().execute(new Runnable() {
			            public void run() {
							ContactService mgr = (ContactService)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
							ErrorType errorType = mgr.syncContacts();
							if(errorType == ErrorType.ENUM_SUCCESS)
							{
								callbackContext.sendPluginResult( new PluginResult(PluginResult.Status.OK));
								// The secondary display history is cleared only after a successful
								// sync, and after the OK result has been sent.
								SecondaryDisplayNotificationManager.getInstance().clearHistory();
							}
							else
							{
								callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, errorType.getValue()));
							}
					 	}
					 });
				}
				return true;
			}
			else if(action.equals(HISTORY_DATA) ) {
				// There is no null check here: null data throws, and the catch below turns it into
				// the ERROR result.
				JSONArray array = data.getJSONArray(0);
				SecondaryDisplayNotificationManager.getInstance().loadHistory(array);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
			}

		}catch(Exception e)
		{
			AppLogger.logUi(TAG, "Exception in HistoryMgmtPlugin execute() : " + e);
		}
		// Also reached by GET_HISTORY_THREAD_DETAIL, which has no return of its own.
		callbackContext.sendPluginResult( new PluginResult(PluginResult.Status.ERROR));
		return false;
	}
}
