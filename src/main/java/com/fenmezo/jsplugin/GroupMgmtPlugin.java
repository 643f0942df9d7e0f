/*
 * Receives Cordova calls from the web UI about groups and scan lists, parses the JSON for each one
 * and passes it to platform singletons. execute compares the action string with the constants
 * below. Most branches read the first object of the first array in data, build or fill a platform
 * object, call UIController, SettingsMgr or the groups interface, and return true. Some branches
 * send an OK result, some run work on Cordova's thread pool and answer later, and some send
 * nothing. Null data in a checked branch, an unmatched action, or any caught exception ends in an
 * ERROR result and false. The speech engine and its start latch are the only state kept between
 * calls; they are guarded by the plugin's monitor and released in onDestroy.
 */
package com.fenmezo.jsplugin;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;

import java.util.concurrent.CountDownLatch;

import obfuscated.AppLogger;
import obfuscated.DataConnectionControl;
import obfuscated.AudioControl;
import obfuscated.AvatarState;
import obfuscated.Group;
import obfuscated.GroupAttrCode;
import obfuscated.GroupFilterType;
import obfuscated.GroupsManager;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.PrivilegeKind;
import obfuscated.ProfileStore;
import obfuscated.SettingsMgr;
import obfuscated.UIController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMgmtPlugin extends CordovaPlugin {
	private static final String TAG = "com.fenmezo.jsplugin.GroupMgmtPlugin";
	/**
	 * Action names are matched with String.equals, so each value must match the action string
	 * exactly, including case.
	 */
	private final String CREATE_GROUP = "createGroup";
	private final String UPDATE_GROUP = "updateGroup";
	private final String DELETE_GROUP = "deleteGroup"; 
	private static final String CREATE_TALK_GROUP_SCLIST = "createNewTGScListFromUI";
	private static final String DELETE_TALK_GROUP_SCLIST = "deleteTGScListFromUI";
	private static final String ADD_GRP_TO_TALK_GRP_SCLIST = "addGroupsToTGScListFromUI";
	private static final String REMOVE_GRP_FROM_TALK_GRP_SCLIST = "removeGroupsFromTGScListFromUI";
	private static final String UPDATE_TALK_GROUP = "updateGroupsInTGScListFromUI";
	private static final String SET_TGSC_MODE = "setTGScModeFromUI";
	private static final String UPDATE_TALK_GROUP_LIST = "updateTGScListFromUI";
	private static final String	STORE_TGSC_MODE_STATE = "setgscModeState";
	private static final String GET_CALL_PERMISSIONS = "getCallPermissions";
	private static final String CHECK_BOX_CHANGED = "checkBoxChanged";
	private static final String SET_CAMP_MODE = "setCampMode";
	private static final String SCAN_MODE_SELECTED_GROUPID = "scanModeSelectedGroupId";

	/**
	 * Speech engine shared by every CHECK_BOX_CHANGED announcement. It is null until the first
	 * announcement made while touch exploration is on, and null again after onDestroy. It is read
	 * and written only under the plugin's monitor.
	 */
	private TextToSpeech ttobj = null;
	/**
	 * The engine's onInit or onDestroy counts this down once. Announcements that arrive before
	 * initialization block on it, and later ones pass straight through.
	 */
	private CountDownLatch ttsInitLatch = null;

	/**
	 * Main entry point for all CordovaPlugin interactions with JAVA. This will
	 * dispatch to the individual APIs based on the action name.
	 */
	@Override
	public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) {
		// Every exception from the branches below, including the JSONException thrown for a
		// missing key, reaches the catch at the end, which logs it and falls through to the ERROR
		// result.
		try {
			// Alias used by the GET_CALL_PERMISSIONS task, so its result can be sent from the pool
			// thread after execute has returned.
			final CallbackContext runnableContext = callbackContext;
			// Only the logging is guarded here. CREATE_GROUP, CHECK_BOX_CHANGED and UPDATE_GROUP
			// read data without a null check, so null data there throws and ends in ERROR.
			if (data != null) {
				AppLogger.logDebugFormat(TAG, "GroupMgmtPlugin UI -> Platform JSON = "
						+ data.toString());
			}

			if (action.equals(CREATE_GROUP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED CREATE_GROUP Plugin");
				AppLogger.logDebugFormat(TAG, "CREATE_GROUP Plugin");
				
				// Payload shape: data[0] is an array whose first object describes the group; any
				// objects after index 0 are ignored.
				JSONArray jsonArray = data.getJSONArray(0);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				// The group comes from GroupsManager.newPocGroup, whereas UPDATE_GROUP builds its
				// group with new Group().
				Group group = GroupsManager.getInstance().newPocGroup();
				group.setName(jsonObject.getString("groupName"));
				group.setEnabled(jsonObject.getBoolean("favorite"));
				// Color and avatar are passed to the AvatarState singleton, not stored on the
				// group object.
				AvatarState cacheHelper = AvatarState.getInstance();
				cacheHelper.setColor(jsonObject.getInt("color"));
				cacheHelper.setAvatarId(jsonObject.getLong("avatar"));
				JSONArray memArray = jsonObject.getJSONArray("members");
				// Each entry in members becomes one member, added in array order; an empty array
				// yields a group with no members.
				for (int i = 0; i < memArray.length(); i++) {
					JSONObject memObject = memArray.getJSONObject(i);
					AudioControl member = GroupsManager.getInstance().newPocMember();
					member.setName(memObject.getString("subsName"));
					String number = memObject.getString("teluri");
					// The value is the number without a leading "tel:", so "tel:1234" gives
					// "1234". An empty teluri leaves the value unset, and the label set below
					// keeps the raw string in every case.
					if (number != null && !number.equals("")) {
						if (number.startsWith("tel:")) {
							number = number.substring(4);
						}
						member.setValue(number);
					}
					member.setLabel(memObject.getString("teluri"));
					group.addMember(member);
				}
				// createGroup is called on the thread that called execute, and OK is sent once it
				// returns.
				UIController.getInstance().createGroup(group);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
				
				
			}else if(action.equals(CHECK_BOX_CHANGED))
			{
				// The text to announce is expected under "str" in data[0][0]. It is read inside
				// the task, so a missing key is only printed there.
				JSONArray jsonArray = data.getJSONArray(0);
				final JSONObject jsonObject = jsonArray.getJSONObject(0);
				
				// Runs on the thread pool because of the wait below. This action never sends a
				// plugin result; it only returns true.
				cordova.getThreadPool().execute(new Runnable() {
	                    public void run() {
	                        
	                        // Nothing is spoken unless the accessibility service reports that
	                        // touch exploration is on.
	                        AccessibilityManager am = (AccessibilityManager) DataConnectionControl.getInstance().getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
	                        if(am != null)
	                        {
	                                boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();
	                                if(isExploreByTouchEnabled)
	                                {
	                                    try
	                                    {
	                                    	// One engine is created lazily and reused for later
	                                    	// announcements. Initialization is asynchronous, and
	                                    	// onInit releases the announcements waiting on it.
	                                    	final TextToSpeech tts;
	                                    	final CountDownLatch initLatch;
	                                    	// The engine and latch are copied to locals under the
	                                    	// monitor, so onDestroy can clear the fields without
	                                    	// affecting this task. The wait happens outside the
	                                    	// lock, so other tasks and onDestroy are not held up.
	                                    	synchronized (GroupMgmtPlugin.this)
	                                    	{
	                                    	if(ttobj == null)
	                                        {
	                                        	AppLogger.logDebugFormat(TAG, "UPDATE_GROUP Plugin tts init");
	                                        	// The latch is created before the engine, so onInit,
	                                        	// which may fire at any time after construction,
	                                        	// always has a latch to count down.
	                                        	final CountDownLatch latch = new CountDownLatch(1);
	                                        	ttsInitLatch = latch;
	                                            ttobj = new TextToSpeech(DataConnectionControl.getInstance().getContext(),new TextToSpeech.OnInitListener() {
	                                               @Override
	                                               public void onInit(int status) {
	                                                   AppLogger.logDebugFormat(TAG, "UPDATE_GROUP Plugin tts onInit");
	                                                   // onInit counts down whatever the status is, so a
	                                                   // failed initialization also releases the waiting
	                                                   // tasks.
	                                                   latch.countDown();
	                                               }
	                                           });
	                                        }
	                                    	tts = ttobj;
	                                    	initLatch = ttsInitLatch;
	                                    	}

	                                        // Wait for the initialization started above to
	                                        // finish before speaking.
	                                        if(initLatch != null)
	                                        {
	                                            // Blocks this pool thread until onInit or onDestroy
	                                            // counts the latch down. The latch then stays at
	                                            // zero, so later announcements do not wait. An
	                                            // interrupt ends the task without speaking.
	                                            initLatch.await();
	                                        }
	                                        if(tts != null)
	                                        {
	                                            AppLogger.logDebugFormat(TAG, "UPDATE_GROUP Plugin speak");
	                                            // QUEUE_ADD places the text after any utterance
	                                            // still playing instead of cutting that utterance
	                                            // off.
	                                            tts.speak(jsonObject.getString("str"), TextToSpeech.QUEUE_ADD, null);
	                                        }
	                                    } 
	                                    catch (JSONException e) {
	                                        e.printStackTrace();
	                                    } catch (InterruptedException e) {
	                                        e.printStackTrace();
	                                    }
	                                }
	                            }
	                            
	                        }                            
	                 });
				return true;
			}
			else if (action.equals(UPDATE_GROUP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED UPDATE_GROUP Plugin");
				AppLogger.logDebugFormat(TAG, "UPDATE_GROUP Plugin");
				
				// Same payload shape as CREATE_GROUP, plus id, groupAttrType, subscriptionType,
				// oldGroupName and isCdeCall, and privilegeType on each member. Every key is
				// required, since each get call throws when its key is missing.
				JSONArray jsonArray = data.getJSONArray(0);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				
				// A new Group identified by the id string passed to setNumber; only the fields set
				// below are carried to updateGroup.
				Group group = new Group();
				group.setNumber(jsonObject.getString("id"));
				group.setName(jsonObject.getString("groupName"));
				group.setEnabled(jsonObject.getBoolean("favorite"));
				
				// Only the broadcast attribute is copied, together with the member count from
				// memb; any other groupAttrType value sets neither the attribute nor the count.
				if (jsonObject.getInt("groupAttrType") == GroupAttrCode.ENUM_GRP_ATTR_BROADCAST.getValue()) {
					group.setGroupAttr(GroupAttrCode.ENUM_GRP_ATTR_BROADCAST);
					group.setMemberCount(jsonObject.getInt("memb"));
				}
					
				AvatarState cacheHelper = AvatarState.getInstance();
				cacheHelper.setColor(jsonObject.getInt("color"));
				cacheHelper.setAvatarId(jsonObject.getLong("avatar"));
				
				// Each of the three known subscriptionType values maps to its filter type; any
				// other value becomes ENUM_INVALID_FILTER_TYPE.
				if (jsonObject.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED.getValue())
					group.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED);
				else if (jsonObject.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED.getValue())
					group.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED);
				else if (jsonObject.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_ALL.getValue())
					group.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_ALL);
				else
					group.setFilterType(GroupFilterType.ENUM_INVALID_FILTER_TYPE);
				AppLogger.logDebugFormat(TAG,"Group SubscriptionType :: " + group.getChannel());
				
				JSONArray memArray = jsonObject.getJSONArray("members");
				for (int i = 0; i < memArray.length(); i++) {
					JSONObject memObject = memArray.getJSONObject(i);
					AudioControl member = GroupsManager.getInstance().newPocMember();
					member.setName(memObject.getString("subsName"));
					String number = memObject.getString("teluri");
					if (number != null && !number.equals("")) {
						if (number.startsWith("tel:")) {
							number = number.substring(4);
						}
						member.setValue(number);
					}
					member.setLabel(memObject.getString("teluri"));
					// privilegeType is matched against five known values. An unknown value leaves
					// setRoute uncalled, so the logged route value is whatever the new member
					// started with.
					if (memObject.getInt("privilegeType") == PrivilegeKind.ENUM_PRIVILEGE_NORMAL.getValue())
						member.setRoute(PrivilegeKind.ENUM_PRIVILEGE_NORMAL);
					else if (memObject.getInt("privilegeType") == PrivilegeKind.ENUM_PRIVILEGE_SUPERVISOR.getValue())
						member.setRoute(PrivilegeKind.ENUM_PRIVILEGE_SUPERVISOR);
					else if (memObject.getInt("privilegeType") == PrivilegeKind.ENUM_PRIVILEGE_INVALID.getValue())
						member.setRoute(PrivilegeKind.ENUM_PRIVILEGE_INVALID);
					else if (memObject.getInt("privilegeType") == PrivilegeKind.ENUM_PRIVILEGE_INTER_OP.getValue())
						member.setRoute(PrivilegeKind.ENUM_PRIVILEGE_INTER_OP);
					else if (memObject.getInt("privilegeType") == PrivilegeKind.ENUM_PRIVILEGE_DISPATCHER.getValue())
						member.setRoute(PrivilegeKind.ENUM_PRIVILEGE_DISPATCHER);
					AppLogger.logDebugFormat(TAG," -------------- Member PrivilegeType ------------- "+ member.getRouteValue());
					
					group.addMember(member);
				}
				// oldGroupName and isCdeCall are passed to updateGroup unchanged.
				String oldGroupName = jsonObject.getString("oldGroupName");
				boolean updateToCDE = jsonObject.getBoolean("isCdeCall");
				UIController.getInstance().updateGroup(group, oldGroupName, updateToCDE);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;

			} else if (action.equals(DELETE_GROUP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED DELETE_GROUP Plugin");
				AppLogger.logDebugFormat(TAG, "DELETE_GROUP Plugin");
				// With null data this branch sends nothing itself and falls through to the ERROR
				// result after the if chain; the later branches that check data behave the same
				// way.
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					String groupId = jsonObject.getString("id");
					UIController.getInstance().deleteGroup(groupId);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if (action.equals(CREATE_TALK_GROUP_SCLIST)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED CREATE_TALK_GROUP_SCLIST Plugin");
				AppLogger.logDebugFormat(TAG, "CREATE_TALK_GROUP_SCLIST Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					// The whole inner array is passed on. This branch and the other scan-list
					// branches below return true without sending a plugin result.
					UIController.getInstance().createTGScList(jsonArray);
					return true;
				}
				
				
			}else if (action.equals(DELETE_TALK_GROUP_SCLIST)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED DELETE_TALK_GROUP_SCLIST Plugin");
				AppLogger.logDebugFormat(TAG, "DELETE_TALK_GROUP_SCLIST Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonTGSc = jsonArray.getJSONObject(0);
					// Only scanListID from the first object is used.
					String scanListId = jsonTGSc.getString("scanListID");
					UIController.getInstance().deleteTGScList(scanListId);
					return true;
				}
				
				
			}else if (action.equals(ADD_GRP_TO_TALK_GRP_SCLIST)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED ADD_GRP_TO_TALK_GRP_SCLIST Plugin");
				AppLogger.logDebugFormat(TAG, "ADD_GRP_TO_TALK_GRP_SCLIST Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonObj = jsonArray.getJSONObject(0);
					UIController.getInstance().addTGScGroup(jsonObj);
					return true;
				}
				
				
			}else if (action.equals(REMOVE_GRP_FROM_TALK_GRP_SCLIST)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED REMOVE_GRP_FROM_TALK_GRP_SCLIST Plugin");
				AppLogger.logDebugFormat(TAG, "REMOVE_GRP_FROM_TALK_GRP_SCLIST Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonObj = jsonArray.getJSONObject(0);
					UIController.getInstance().removeTGScGroup(jsonObj);
					return true;
				}
				
				
			}else if (action.equals(UPDATE_TALK_GROUP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED UPDATE_TALK_GROUP Plugin");
				AppLogger.logDebugFormat(TAG, "UPDATE_TALK_GROUP Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					JSONObject jsonObj = jsonArray.getJSONObject(0);
					UIController.getInstance().updateTGScGroup(jsonObj);
					return true;
				}
				
				
			}else if (action.equals(SET_TGSC_MODE)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_TGSC_MODE Plugin");
				AppLogger.logDebugFormat(TAG, "SET_TGSC_MODE Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					// The only input is the boolean scanModeStatus in data[0][0].
					boolean scanModeStatus = jsonArray.getJSONObject(0).getBoolean("scanModeStatus");
					UIController.getInstance().setTGScMode(scanModeStatus);
					return true;
				}
			}
			else if (action.equals(UPDATE_TALK_GROUP_LIST)) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED UPDATE_TALK_GROUP_LIST Plugin");
				AppLogger.logDebugFormat(TAG, "UPDATE_TALK_GROUP_LIST Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					UIController.getInstance().updateTGScList(jsonArray);
					return true;
				}
				
			}else if (action.equals(STORE_TGSC_MODE_STATE) ) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED STORE_TGSC_MODE_STATE Plugin");
				AppLogger.logDebugFormat(TAG, "STORE_TGSC_MODE_STATE Plugin");
				if(data != null )
				{
					// Unlike the other branches, data[0] here is a plain string, not an array.
					String tgscMode = data.getString(0);
					// The groups interface from the registry is cast to ProfileStore. An object of
					// another type throws ClassCastException, which the catch below handles.
					ProfileStore groupsManager = (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
					groupsManager.setKey(tgscMode);
					return true;				
				}

			}else if (action.equals(GET_CALL_PERMISSIONS) ) {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_CALL_PERMISSIONS Plugin");
				AppLogger.logDebugFormat(TAG, "GET_CALL_PERMISSIONS Plugin");
				if(data != null )
				{
					// data[0] is the group id string. The reply is an array holding one object
					// with grpId and the call_permissions returned by listByKey.
					final String grpId = data.getString(0);
					cordova.getThreadPool().execute(new Runnable() {
	                    public void run() {
	                        	try{
		                            JSONArray retArray = new JSONArray();
		                            JSONObject grp = new JSONObject();
		                            grp.put("grpId", grpId );
		                            ProfileStore groupsManager = (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
									grp.put("call_permissions", groupsManager.listByKey(grpId));
									retArray.put(grp);
		                            // Sent from the pool thread. If building the reply throws
		                            // JSONException, it is only logged and no result follows.
		                            runnableContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, retArray));
	                        	}catch (JSONException e) {
	                                AppLogger.logDebugFormat(TAG, "GET_CALL_PERMISSIONS Plugin Exception");
	                            }
	                     }
	                 });
					
					return true;				
				}
				
			}else if(action.equals(SET_CAMP_MODE))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_CAMP_MODE Plugin");
				AppLogger.logDebugFormat(TAG, "SET_CAMP_MODE Plugin");
				
				if (data != null) {
					JSONArray jsonArray = data.getJSONArray(0);
					// The object is captured as final and passed to setCampInfo on a pool thread.
					// execute returns true at once and no result is sent.
					final JSONObject obj = jsonArray.getJSONObject(0);
					cordova.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            UIController.getInstance().setCampInfo(obj);
                        }
                    });
					return true;
				}
			}
			else if(action.equals(SCAN_MODE_SELECTED_GROUPID))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SCAN_MODE_SELECTED_GROUPID Plugin");
				AppLogger.logDebugFormat(TAG, "SCAN_MODE_SELECTED_GROUPID Plugin");
				if (data != null) {
					AppLogger.logDebugFormat(TAG, "SCAN_MODE_SELECTED_GROUPID data != null");
					JSONArray jsonArray = data.getJSONArray(0);
					// Takes groupId from data[0][0] and stores it in SettingsMgr, then replies OK.
					String scanModeSelectedGroupId = jsonArray.getJSONObject(0).getString("groupId");
					AppLogger.logDebugFormat(TAG, "SCAN_MODE_SELECTED_GROUPID Plugin scanModeSelectedGroupId = " + scanModeSelectedGroupId);
					SettingsMgr.getInstance().setScanModeSelectedGroupId(scanModeSelectedGroupId);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
				else
				{
					// After this log line the shared ERROR result below is sent.
					AppLogger.logDebugFormat(TAG, "SCAN_MODE_SELECTED_GROUPID data == null");
				}
			}
			
		} catch (Exception e) {
			// Caught exceptions are logged and reported to the UI through the ERROR result below.
			AppLogger.logUi(TAG, "Exception in GroupMgmtPlugin execute() : " + e);
		}
		// Reached by an unmatched action, by a branch that found null data, or after a caught
		// exception; false is returned to Cordova in every such case.
		callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
		return false;
	}

	@Override
	public void onDestroy() {
		// Holds the same monitor as the announcement task, so the fields are never cleared while
		// that task is checking or copying them.
		synchronized (this) {
			if (ttobj != null) {
				// Shuts the engine down. Setting the field to null makes the next announcement
				// create a new engine.
				ttobj.shutdown();
				ttobj = null;
			}
			if (ttsInitLatch != null) {
				// Counting down frees any task still waiting for onInit, so pool threads are not
				// left blocked after the plugin is destroyed.
				ttsInitLatch.countDown();
				ttsInitLatch = null;
			}
		}
		super.onDestroy();
	}
	
}
