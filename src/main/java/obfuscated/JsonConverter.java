/*
 * Turns call, contact, group, favourite, alert and talk-group data into org.json objects and
 * arrays, each built by a static method whose only shared state is the TAG log tag. Inputs come
 * either from arguments or, for the history and camping methods, from singletons and from
 * interfaces fetched out of InterfaceRegistry. The two history methods walk a DataCursor of call
 * entries, nest per-call detail records under "details", and call reset() on the calls interface
 * only after every cursor has been read. Most methods catch JSONException, log it, and return
 * whatever array was built so far, which can be empty.
 */
package obfuscated;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    /**
     * Log tag given as the first argument to every AppLogger call in this class; the
     * printStackTrace paths do not use it.
     */
    private static final String	TAG	= "nl.ixvoza.ptt.util.JSONObjectData";

    /**
     * All members are static, so an instance carries no state.
     */
    public JsonConverter() {
	super();
    }

    /**
     * Wraps one incoming-call description in a single-element array; callId and callType are
     * stored as JSON numbers and the rest as strings, and a null string argument makes put drop
     * that key instead of storing JSON null.
     */
    public static JSONArray toIncomingCallJson(String displayName, String mdn, String originatorName, long callId,
	    int mCallType, String groupId) {
	JSONArray jsonArray = null;
	try {
	    // The array exists before any put runs, so a JSONException returns it empty rather than
	    // null.
	    jsonArray = new JSONArray();
	    JSONObject jsonObject = new JSONObject();
	    jsonObject.put("displayName", displayName);
	    jsonObject.put("mdn", mdn);
	    jsonObject.put("originatorName", originatorName);
	    jsonObject.put("callId", callId);
	    jsonObject.put("callType", mCallType);
	    jsonObject.put("groupId", groupId);
	    jsonArray.put(jsonObject);
	    AppLogger.logDebugFormat(TAG, "getInComingCallData JSON array :: " + jsonArray);
	}
	catch (JSONException e) {
	    AppLogger.logException(TAG, e);
	}
	return jsonArray;
    }

    /**
     * Builds a single-element array for one contact; state, subscription type and privilege go out
     * as their getValue() results, while type and id are written as strings under "color" and
     * "avatar". Only JSONException is caught, so a null contact or a null status text throws to
     * the caller.
     */
    public static JSONArray contactToJson(ExtendedContactInfo contact) {
	JSONArray jsonArray = null;
	String mdn = contact.getStatusText();
	try {
	    jsonArray = new JSONArray();
	    JSONObject jsonObject = new JSONObject();
	    jsonObject.put("subsName", contact.getNumber());
	    // "mdn" gets the status text with its "tel:" prefix cut when present, while "teluri" below
	    // keeps the text unchanged.
	    if (mdn.startsWith("tel:")) {
		mdn = mdn.substring(5);
	    }
	    jsonObject.put("mdn", mdn);
	    jsonObject.put("presence", contact.getState().getValue());
	    jsonObject.put("subscriptionType", contact.getSubscriptionType().getValue());
	    jsonObject.put("favorite", contact.isActive());
	    jsonObject.put("teluri", contact.getStatusText());
	    jsonObject.put("privilegeType", contact.getPrivilege().getValue());
	    jsonObject.put("color", Integer.toString(contact.getType()));
	    jsonObject.put("avatar", Long.toString(contact.getId()));
	    jsonArray.put(jsonObject);
	    AppLogger.logDebugFormat(TAG, "Contact JSON array = " + jsonArray.toString());
	}
	catch (JSONException e) {
	    AppLogger.logException(TAG, e);
	}
	return jsonArray;
    }

    /**
     * Convert Group Object to JSON data.
     * 
     * @param group
     * @return JSONArray
     */
    public static JSONArray groupToJson(Group group) {
	JSONArray jsonArray = null;
	JSONObject jsonGroup;
	int i = -1;
	JSONArray groupMembers = null;
	try {
	    jsonArray = new JSONArray();
	    jsonGroup = new JSONObject();
	    // A null group skips all puts and yields an empty array, not null.
	    if (group != null) {
		jsonGroup.put("groupName", group.getNumber());
		jsonGroup.put("id", group.getName());
		jsonGroup.put("favorite", group.isActive());
		jsonGroup.put("subscriptionType", group.getChannel().getValue());
		jsonGroup.put("privilegeType", group.getTransport().getValue());
		jsonGroup.put("color", Integer.toString(group.getType()));
		jsonGroup.put("avatar", Long.toString(group.getId()));
		jsonGroup.put("avatar", Long.toString(group.getId()));
		// isLocationWatcher is written only when the XCAP setting is on, so readers must treat the
		// key as optional.
		if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
		    jsonGroup.put("isLocationWatcher", group.getCode());
		}

		// Group Members
		DataCursor groupGroupMemberCollection = group.getConfig();
		// With no member cursor, groupMembers stays null, "memb" is never written, and the put of
		// "members" below removes the key instead of writing an empty list.
		if (groupGroupMemberCollection != null) {
		    groupMembers = new JSONArray();
		    // Broadcast groups report their member count from getMode(); other groups use the
		    // cursor's size, so i keeps -1 only when there is no cursor.
		    if (group.getChannelInfo().getValue() == GroupAttrCode.ENUM_GRP_ATTR_BROADCAST.ordinal()) {
			jsonGroup.put("memb", group.getMode());
		    }
		    else {
			i = groupGroupMemberCollection.size();
			jsonGroup.put("memb", i);
		    }
		    // Each pass reads the handle's current value; a null value adds no member entry.
		    Handle iterator = groupGroupMemberCollection.currentItem();
		    while (iterator.isValid()) {
			Contact groupMember = (Contact) iterator.getValue();
			if (groupMember != null) {
			    JSONObject jsonGroupMember = new JSONObject();
			    // The member's number goes under "subsName" and its name under "mdn", the same
			    // number-to-subsName pairing contactToJson uses.
			    jsonGroupMember.put("subsName", groupMember.getNumber());
			    String mdn = groupMember.getName();

			    jsonGroupMember.put("mdn", mdn);
			    jsonGroupMember.put("presence", groupMember.getContactInfo().getValue());
			    jsonGroupMember.put("privilegeType", groupMember.getRouteValue().getValue());
			    jsonGroupMember.put("avatar", "");
			    jsonGroupMember.put("teluri", groupMember.getLabel());
			    jsonGroupMember.put("color", Integer.toString(groupMember.getType()));
			    jsonGroupMember.put("avatar", Long.toString(groupMember.getId()));
			    jsonGroupMember.put("clientType", groupMember.getClientType());

			    groupMembers.put(jsonGroupMember);
			}

		    }
		}
		jsonGroup.put("members", groupMembers);
		// call_permissions is written from getEntries() whether or not a member cursor exists.
		jsonGroup.put("call_permissions", group.getEntries());

		jsonArray.put(jsonGroup);
		AppLogger.logDebugFormat(TAG, "Group ADD / EDIT JSONARRAY :: " + jsonArray);
	    }
	}
	catch (JSONException e) {
	    AppLogger.logException(TAG, e);
	}

	return jsonArray;
    }

    /**
     * Convert History(Threads) to JSON data
     * 
     * @return
     */
    public static JSONArray initialHistoryToJson() {
	// Unlike historyToJson, entries come from findByRef for any call type, detail rows come from
	// listGroupsBy with the entry's remote id, "id" is always the group id, and "participants" is
	// left out when either source array is null. The array is created outside the try, so the
	// method returns an array or throws, never null.
	JSONArray jsonArray = new JSONArray();
	try {

	    AppLogger.logDebugFormat(TAG, "-----Entry getHistoryRecordsJsonArrayInitial ----");
	    CallsManager callsManager = (CallsManager) InterfaceRegistry.getInstance().getInterface(
		    InterfaceType2.ENUM_CALLS_INTERFACE);
	    DataCursor collection = callsManager.findByRef(CallType2.ENUM_ANY_CALL_TYPE);
	    AppLogger.logDebugFormat(TAG, "-----History records collection size() : " + collection.size());

	    Handle iterator = collection.currentItem();
	    while (iterator.isValid()) {
		AdhocCall callEntry = (AdhocCall) iterator.getValue();
		JSONObject jsonObject = new JSONObject();

		// A null entry is not appended, so the result can be shorter than collection.size().
		if (callEntry != null) {
		    jsonObject.put("timeStamp", Long.toString(callEntry.getTimeStamp()));

		    CallType2 callType = callEntry.getCallType();
		    ImageColorDBHelper colorDBHelper = ImageColorDBHelper.getInstance();
		    // Only these four call types get color and avatar, both looked up by remote id; any
		    // other type, broadcast group calls included, gets neither key.
		    switch (callType) {
		    case ENUM_ADHOC_GROUP_CALL:
			jsonObject.put("color", Integer.toString(colorDBHelper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(colorDBHelper.getAvatar(callEntry.getRemoteId())));
			break;
		    case ENUM_INSTANT_PERSONAL_ALERT:
			jsonObject.put("color", Integer.toString(colorDBHelper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(colorDBHelper.getAvatar(callEntry.getRemoteId())));
			break;
		    case ENUM_ONE_TO_ONE_PRIVATE_CALL:
			jsonObject.put("color", Integer.toString(colorDBHelper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(colorDBHelper.getAvatar(callEntry.getRemoteId())));
			break;
		    case ENUM_PRE_ARRANGED_GROUP_CALL:
			jsonObject.put("color", Integer.toString(colorDBHelper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(colorDBHelper.getAvatar(callEntry.getRemoteId())));
			break;

		    }

		    // Entries use the key "calltype" while detail rows below use "callType"; readers
		    // depend on these exact spellings.
		    jsonObject.put("calltype", callType.getValue());
		    jsonObject.put("callDirection", callEntry.getDirection().getValue());
		    jsonObject.put("calledParty", callEntry.getCalledParty());
		    jsonObject.put("groupName", callEntry.getGroupName());
		    jsonObject.put("calledPartyId", callEntry.getTargetId());
		    jsonObject.put("callId", callEntry.getCallId());
		    jsonObject.put("id", callEntry.getGroupId());
		    jsonObject.put("originator", callEntry.getOriginator());
		    jsonObject.put("originatorId", callEntry.getSessionId());
		    jsonObject.put("phoneNumber", callEntry.getNumber());
		    jsonObject.put("threadId", callEntry.getRemoteId());

		    String[] participants = callEntry.getParticipants();
		    String[] ack = callEntry.getAcknowledgedParticipants();

		    // Both arrays must be non-null; each participant object takes its name from
		    // participants and its id from ack at the same index.
		    if (participants != null && ack != null) {
			AppLogger.logDebugFormat(TAG, "History Participants Not NULL!!");
			int size = ack.length;
			JSONArray jsonArraySub = new JSONArray();
			for (int i = 0; i < size; ++i) {
			    JSONObject jObj = new JSONObject();
			    jObj.put("name", participants[i]);
			    jObj.put("id", ack[i]);
			    jsonArraySub.put(jObj);

			}
			jsonObject.put("participants", jsonArraySub);
		    }

		    // Detail rows for this entry are fetched by its remote id, the same value written as
		    // threadId.
		    DataCursor collection2 = callsManager.listGroupsBy(callEntry.getRemoteId());
		    JSONArray jArray = new JSONArray();
		    CallStats objDR;
		    Handle iterator2 = collection2.currentItem();
		    AppLogger.logDebugFormat(TAG, "History-detail records collection size() : " + collection2.size());
		    while (iterator2.isValid()) {
			BroadcastCall pocCallDetailRecord = (BroadcastCall) iterator2.getValue();
			JSONObject jObj = new JSONObject();
			if (pocCallDetailRecord != null) {

			    // Check for BGC call delivery report
			    if (GlobalSettingsAgent.featureFlagAa
				    && pocCallDetailRecord.getCallType() == CallType2.ENUM_BROADCAST_GROUP_CALL
				    && pocCallDetailRecord.isBGCStatsAvailable()) {
				// A delivery report needs the feature flag, a broadcast group call type on the
				// detail record itself, and available stats; null stats leave the key out.
				JSONObject jsonDR = new JSONObject();
				// Delivery Reports
				objDR = pocCallDetailRecord.getStats();
				if (objDR != null) {
				    jsonDR.put("success", objDR.getSuccessCount());
				    jsonDR.put("failure", objDR.getFailureRejectCount());
				    jsonDR.put("total", objDR.getTotalMemCount());
				    jObj.put("delivery_report", jsonDR);
				}
			    }
			    // End of BGC call delivery report

			    jObj.put("callDuration", Long.toString(pocCallDetailRecord.getTimeDuration()));
			    // timeStampOne and timeStampTwo hold the call time as strings, while timeStampOrig
			    // below holds the same time as a JSON number.
			    jObj.put("timeStampOne", Long.toString(pocCallDetailRecord.getCallTime()));
			    jObj.put("timeStampTwo", Long.toString(pocCallDetailRecord.getCallTime()));
			    jObj.put("threadId", pocCallDetailRecord.getThreadId());
			    jObj.put("callDirection", pocCallDetailRecord.getDirection().getValue());
			    jObj.put("callType", pocCallDetailRecord.getCallType().getValue());
			    jObj.put("originator", pocCallDetailRecord.getOriginatorName());
			    jObj.put("timeStampOrig", pocCallDetailRecord.getCallTime());
			}
			// A null detail record still appends an empty object, so "details" keeps one slot per
			// item read.
			jArray.put(jObj);
		    }
		    jsonObject.put("details", jArray);
		    jsonArray.put(jsonObject);
		}
	    }
	    // reset() runs only after all cursors above are read, and is skipped when a JSONException
	    // leaves the try early.
	    CallsManager manager = (CallsManager) InterfaceRegistry.getInstance().getInterface(
		    InterfaceType2.ENUM_CALLS_INTERFACE);
	    manager.reset();
	}
	catch (JSONException e) {
	    AppLogger.logException(TAG, e);
	}
	return jsonArray;
    }

    /**
     * Builds the thread list from listGroups(); every entry gets a "participants" array, and its
     * "id" depends on call type: the session id for personal alerts and one-to-one calls, the
     * group id for the three group kinds. Any other call type gets no id, color or avatar.
     */
    public static JSONArray historyToJson() {
	JSONArray jsonArray = new JSONArray();
	try {

	    CallsManager callsManager = (CallsManager) InterfaceRegistry.getInstance().getInterface(
		    InterfaceType2.ENUM_CALLS_INTERFACE);
	    DataCursor collection = callsManager.listGroups();
	    AppLogger.logDebugFormat(TAG, "History records collection size() : " + collection.size());
	    CallStats objDR;
	    Handle iterator = collection.currentItem();
	    while (iterator.isValid()) {
		AdhocCall callEntry = (AdhocCall) iterator.getValue();
		JSONObject jsonObject = new JSONObject();

		// A null entry adds nothing, so the array can hold fewer items than the cursor.
		if (callEntry != null) {
		    jsonObject.put("timeStamp", Long.toString(callEntry.getTimeStamp()));

		    CallType2 callType = callEntry.getCallType();
		    ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
		    switch (callType) {
		    case ENUM_BROADCAST_GROUP_CALL:
			jsonObject.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
			jsonObject.put("id", callEntry.getGroupId());
			break;
		    case ENUM_ADHOC_GROUP_CALL:
			jsonObject.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
			jsonObject.put("id", callEntry.getGroupId());
			break;
		    case ENUM_INSTANT_PERSONAL_ALERT:
			jsonObject.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
			jsonObject.put("id", callEntry.getSessionId());
			break;
		    case ENUM_ONE_TO_ONE_PRIVATE_CALL:
			jsonObject.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
			jsonObject.put("id", callEntry.getSessionId());
			break;
		    case ENUM_PRE_ARRANGED_GROUP_CALL:
			jsonObject.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
			jsonObject.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
			jsonObject.put("id", callEntry.getGroupId());
			break;

		    }

		    jsonObject.put("calltype", callType.getValue());
		    jsonObject.put("callDirection", callEntry.getDirection().getValue());
		    jsonObject.put("calledParty", callEntry.getCalledParty());
		    jsonObject.put("groupName", callEntry.getGroupName());
		    jsonObject.put("calledPartyId", callEntry.getTargetId());
		    jsonObject.put("callId", callEntry.getCallId());
		    jsonObject.put("originator", callEntry.getOriginator());
		    jsonObject.put("originatorId", callEntry.getSessionId());
		    jsonObject.put("phoneNumber", callEntry.getNumber());
		    jsonObject.put("threadId", callEntry.getRemoteId());

		    String[] participants = callEntry.getParticipants();
		    String[] ack = callEntry.getAcknowledgedParticipants();

		    // Names come from participants and ids from ack at the same index, with ack's length
		    // setting how many are written.
		    if ((participants != null) && (ack != null)) {
			AppLogger.logDebugFormat(TAG, "History Participants Not NULL!!");
			int liSize = ack.length;
			JSONArray sub = new JSONArray();
			for (int i = 0; i < liSize; ++i) {
			    JSONObject jObj = new JSONObject();
			    jObj.put("name", participants[i]);
			    jObj.put("id", ack[i]);
			    sub.put(jObj);
			}
			jsonObject.put("participants", sub);
		    }
		    else {
			// Writing an empty array keeps "participants" present on every entry even when either
			// source array is null.
			JSONArray sub = new JSONArray();
			jsonObject.put("participants", sub);
		    }

		    // List for Details call records .............
		    DataCursor collection2 = callsManager.listAll();

		    // Details come from listAll(), which takes no entry-specific argument and is called
		    // again for each entry; each row's own threadId is written below.
		    JSONArray jArray = new JSONArray();
		    Handle iterator2 = collection2.currentItem();
		    AppLogger.logDebugFormat(TAG, "History-detail records collection size() : " + collection2.size());
		    while (iterator2.isValid()) {
			BroadcastCall pocCallDetailRecord = (BroadcastCall) iterator2.getValue();
			JSONObject jObj = new JSONObject();
			if (pocCallDetailRecord != null) {

			    // Every detail row repeats the parent entry's color, avatar and id, chosen by the
			    // parent's call type rather than the row's.
			    switch (callType) {
			    case ENUM_BROADCAST_GROUP_CALL:

				jObj.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
				jObj.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
				jObj.put("id", callEntry.getGroupId());
				break;
			    case ENUM_ADHOC_GROUP_CALL:
				jObj.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
				jObj.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
				jObj.put("id", callEntry.getGroupId());
				break;
			    case ENUM_INSTANT_PERSONAL_ALERT:
				jObj.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
				jObj.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
				jObj.put("id", callEntry.getSessionId());
				break;
			    case ENUM_ONE_TO_ONE_PRIVATE_CALL:
				jObj.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
				jObj.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
				jObj.put("id", callEntry.getSessionId());
				break;
			    case ENUM_PRE_ARRANGED_GROUP_CALL:
				jObj.put("color", Integer.toString(helper.getColor(callEntry.getRemoteId())));
				jObj.put("avatar", Long.toString(helper.getAvatar(callEntry.getRemoteId())));
				jObj.put("id", callEntry.getGroupId());
				break;

			    }
			    // Here the delivery report depends on the parent entry's call type, whereas
			    // initialHistoryToJson tests the detail record's own type.
			    switch (callType) {
			    case ENUM_BROADCAST_GROUP_CALL:

				if (GlobalSettingsAgent.featureFlagAa && pocCallDetailRecord.isBGCStatsAvailable()) {
				    objDR = pocCallDetailRecord.getStats();
				    if (objDR != null) {
					JSONObject jsonDR = new JSONObject();

					jsonDR.put("success", objDR.getSuccessCount());
					jsonDR.put("failure", objDR.getFailureRejectCount());
					jsonDR.put("total", objDR.getTotalMemCount());

					jObj.put("delivery_report", jsonDR);
				    }
				}
				break;

			    }

			    jObj.put("callDuration", Long.toString(pocCallDetailRecord.getTimeDuration()));
			    jObj.put("timeStampOne", Long.toString(pocCallDetailRecord.getCallTime()));
			    jObj.put("timeStampTwo", Long.toString(pocCallDetailRecord.getCallTime()));
			    jObj.put("threadId", pocCallDetailRecord.getThreadId());
			    jObj.put("callDirection", pocCallDetailRecord.getDirection().getValue());
			    jObj.put("callType", pocCallDetailRecord.getCallType().getValue());
			    jObj.put("originator", pocCallDetailRecord.getOriginatorName());
			    jObj.put("timeStampOrig", pocCallDetailRecord.getCallTime());
			}

			// A null detail record still appends an empty object.
			jArray.put(jObj);
		    }
		    jsonObject.put("details", jArray);

		    jsonArray.put(jsonObject);
		}

	    }

	    // Logs the whole serialized array, so the cost of this line grows with the size of the
	    // history.
	    AppLogger.logDebugFormat(TAG, "History Threads = " + jsonArray + " Array length=" + jsonArray.length());

	    CallsManager manager = (CallsManager) InterfaceRegistry.getInstance().getInterface(
		    InterfaceType2.ENUM_CALLS_INTERFACE);
	    // As in initialHistoryToJson, reset() follows all reads and is skipped if a JSONException
	    // ends the try early.
	    manager.reset();

	    AppLogger.logDebugFormat(TAG, "------------Clear History objects-----------");

	}
	catch (JSONException e) {
	    AppLogger.logException(TAG, e);
	}
	return jsonArray;
    }

    /**
     * Every Exception is caught, including one from a null logEntry or a null enum getter, so an
     * object is returned even then, possibly partly filled. deviceLockStatus is written as the
     * string "true" or "false", not a JSON boolean, and alertQueueSize is the current count from
     * the PocAlertQueue singleton.
     */
    public static JSONObject callAlertToJson(CallLogEntry logEntry, boolean isDeviceLock) {
	JSONObject jsonObject = new JSONObject();
	try {
	    jsonObject.put("displayName", logEntry.getDisplayName());
	    jsonObject.put("teluri", logEntry.getTelUri());
	    jsonObject.put("name", logEntry.getName());
	    jsonObject.put("alertType", logEntry.getAlertType().getValue());
	    jsonObject.put("callType", logEntry.getCallType().getValue());
	    jsonObject.put("timeStamp", logEntry.getTimeMillis());
	    jsonObject.put("deviceLockStatus", String.valueOf(isDeviceLock));
	    jsonObject.put("alertQueueSize", PocAlertQueue.getInstance().getAlertCount());
	}
	catch (Exception e) {
	    AppLogger.logUi(TAG, "Error in getCallAlertJsonArray() :: " + e.getMessage());
	}

	AppLogger.logDebugFormat(TAG, "getCallAlertJson = " + jsonObject);
	return jsonObject;
    }

    /**
     * Returns a two-element array, success object first and failure second, each list kept in
     * vector order; empty vectors give empty lists and any exception, such as a null vector, makes
     * the result null. For example success ["a"] and an empty failure vector give
     * [{"success":[{"id":"a"}]},{"failure":[]}].
     */
    public static JSONArray favoritesToJson(Vector<String> successVec, Vector<String> failureVec) {
	JSONArray jsonArray = null;
	try {

	    JSONArray jsonArraySuccess = new JSONArray();
	    for (int i = 0; i < successVec.size(); i++) {
		JSONObject jsonObjectSuccess = new JSONObject();
		jsonObjectSuccess.put("id", successVec.get(i));
		jsonArraySuccess.put(jsonObjectSuccess);
	    }
	    JSONArray jsonArrayFailure = new JSONArray();
	    for (int i = 0; i < failureVec.size(); i++) {
		JSONObject jsonObjectFailure = new JSONObject();
		jsonObjectFailure.put("id", failureVec.get(i));
		jsonArrayFailure.put(jsonObjectFailure);
	    }
	    jsonArray = new JSONArray();
	    JSONObject jsonObject1 = new JSONObject();
	    // putOpt skips only null values; both arrays are always non-null here, so both keys are
	    // written.
	    jsonObject1.putOpt("success", jsonArraySuccess);
	    JSONObject jsonObject2 = new JSONObject();
	    jsonObject2.putOpt("failure", jsonArrayFailure);
	    jsonArray.put(jsonObject1);
	    jsonArray.put(jsonObject2);

	    AppLogger.logDebugFormat(TAG, "Favorite JSON from Platform to UI = " + jsonArray);
	}
	catch (Exception e) {
	    AppLogger.logDebugFormat(TAG, "Error in getFavoriteJsonArray() :: " + e);
	    jsonArray = null;
	}
	return jsonArray;
    }

    /**
     * Returns null for a null cursor; otherwise one object per index from 0 to size()-1, read with
     * itemAt. A JSONException only prints its stack trace, and the partly built object is still
     * appended, keeping one entry per index.
     */
    public static JSONArray nativeContactsToJson(DataCursor contactsDataCursor) {
	JSONArray jsonArray = null;
	if (contactsDataCursor == null) {
	    return jsonArray;
	}
	int collectionSize = contactsDataCursor.size();
	jsonArray = new JSONArray();
	for (int i = 0; i < collectionSize; i++) {
	    ProfileSource contactSource = (ProfileSource) contactsDataCursor.itemAt(i);
	    JSONObject object = new JSONObject();
	    JSONArray jsonNumbers = new JSONArray();
	    try {
		object.put("displayName", contactSource.getName());
		object.put("id", contactSource.getId());
		// Both the loop test and the body re-read getSettings().currentItem(); each pass appends
		// that item's label as {"value":...}.
		while (contactSource.getSettings().currentItem().isValid()) {
		    JSONObject numberObject = new JSONObject();
		    numberObject.put("value", ((Labelled) contactSource.getSettings().currentItem().getValue()).getLabel());
		    jsonNumbers.put(numberObject);
		}
		object.put("phoneNumbers", jsonNumbers);
	    }
	    catch (JSONException e) {
		e.printStackTrace();
	    }
	    jsonArray.put(object);
	}
	return jsonArray;
    }

    /**
     * To get JSON object for TGS status.
     */
    public static JSONArray talkGroupStatusToJson(int errorCode) {
	JSONArray talkGroupArray = null;
	try {
	    talkGroupArray = new JSONArray();
	    JSONObject talkGroupObject = new JSONObject();
	    // tgs_enabled comes from PocMisc's session flag here, not from the camping state that
	    // campingStateToJson reads.
	    talkGroupObject.put("tgs_enabled", PocMisc.getInstance().isSessionFlag());
	    talkGroupObject.put("talk_group_id", GlobalSettingsAgent.getInstance().getCampGroupId());

	    // Zero means no error and leaves the key out, so talkGroupStatusToJson(0) gives
	    // [{"tgs_enabled":...,"talk_group_id":...}] and any other code adds "errorCode".
	    if (errorCode != 0) {
		talkGroupObject.put("errorCode", errorCode);
	    }

	    talkGroupArray.put(talkGroupObject);
	}
	catch (JSONException e) {
	    e.printStackTrace();
	}
	return talkGroupArray;
    }

    /**
     * To get JSON data for TGS camping state and group id.
     */
    public static JSONArray campingStateToJson() {
	JSONArray talkGroupArray = null;
	try {
	    talkGroupArray = new JSONArray();
	    JSONObject talkGroupObject = new JSONObject();
	    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry.getInstance().getInterface(
		    InterfaceType2.ENUM_GROUPS_INTERFACE);
	    // ON and OFF both report the stored key as talk_group_id and differ only in tgs_enabled,
	    // while NOT_ALLOWED sends an empty id. Any other state, null included, leaves the object
	    // empty but it is still appended, so the array holds one element unless a JSONException
	    // occurs first.
	    CampingState campingState = groupsManager.getRecord();

	    if (campingState == CampingState.ENUM_CAMPING_STATE_ON) {
		talkGroupObject.put("tgs_enabled", true);
		talkGroupObject.put("talk_group_id", groupsManager.getKey());
	    }
	    else if (campingState == CampingState.ENUM_CAMPING_STATE_OFF) {
		talkGroupObject.put("tgs_enabled", false);
		talkGroupObject.put("talk_group_id", groupsManager.getKey());
	    }
	    else if (campingState == CampingState.ENUM_CAMPING_STATE_NOT_ALLOWED) {
		talkGroupObject.put("tgs_enabled", false);
		talkGroupObject.put("talk_group_id", "");
	    }
	    talkGroupArray.put(talkGroupObject);
	}
	catch (JSONException e) {
	    e.printStackTrace();
	}
	return talkGroupArray;
    }

}
