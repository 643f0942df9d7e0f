/*
 * Connects the app's group, camping, scan-list, camp-info and channel-group operations to native
 * CdeApi functions through one lazily created instance. Most methods follow the same pattern: copy
 * app objects or JSON into SWIG structs and arrays, call one native function, read the error enum
 * straight back, and return a JSON value, Group, ErrorType, flag or count. getStoredGroups drives
 * appendGroups, which counts groups, fetches them, fetches each group's members, and builds one
 * JSON object per group using the small count, favourite and mapping helpers. The only mutable
 * field, lastStatus, is written by loadQuery, createTgscList and loadList and read back through
 * loadAll, so a caller has to read it right after the call it cares about. One string setting is
 * also kept in the default SharedPreferences through getLabel and setKey.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_CALL_PERMISSION_TYPE;
import com.kn.jni.KN_CAMPING_STATE;
import com.kn.jni.KN_CallPermissionInfo;
import com.kn.jni.KN_CampInfo;
import com.kn.jni.KN_Channel_Group_Info;
import com.kn.jni.KN_Channel_Group_Info_Array;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GROUP_PRIVILEGE;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_GRP_FILTER_TYPE;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_GroupInfo;
import com.kn.jni.KN_GroupInfo_Array;
import com.kn.jni.KN_MEMBER_PRIVILEGE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_MemberInfo_Array;
import com.kn.jni.KN_TGSc_Group_Info;
import com.kn.jni.KN_TGSc_Group_Info_Array;
import com.kn.jni.SWIGTYPE_p_KN_CAMPING_STATE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton wrapper over the native CdeApi group, camping, scan-list and channel calls. Each call
 * allocates its own error holder and maps the native result to a ErrorType, JSON, Group or plain
 * value. Exceptions are printed or logged and turned into a failure value rather than rethrown.
 */
public class GroupsManager implements ProfileStore {
    /**
     * Tag passed as the first argument of the AppLogger debug, UI and exception calls in this
     * class.
     */
    private final String logTag = "com.fenmezo.groups.GroupsManager";
    /**
     * Created on the first getInstance call and kept for the life of the process; every caller
     * shares this one object and its lastStatus.
     */
    private static GroupsManager instance = null;
    
    /**
     * Outcome of the latest loadQuery, createTgscList or loadList call, returned by loadAll; it
     * starts as success, and no other method changes it.
     */
    private ErrorType lastStatus = ErrorType.ENUM_SUCCESS;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private GroupsManager() {

    }

    /**
     * Synchronized on the class, so two threads that race on the first call still end up with the
     * same instance.
     */
    public synchronized static GroupsManager getInstance() {
        if (instance == null) {
            instance = new GroupsManager();
        }
        return instance;
    }
    
    /**
     * Asks the native side how many groups match the filter and returns the count read from the
     * out-parameter. The error holder is only logged, so the value in count is returned whatever
     * the error. It returns 0 if any exception is thrown, and appendGroups treats 0 as "no groups
     * for this filter".
     */
    private int getNumberOfGroups(KN_GRP_FILTER_TYPE grpFilterType) {
        int groupCount = 0;

        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            // intp wraps one native int; cast() hands its pointer to the native call, which writes
            // the count that value() later reads.
            intp count = new intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED getNumberOfGroups");
            CdeApi.KN_GetNumOfGroups(grpFilterType, count.cast(), errorCode);
            AppLogger.logDebugFormat(logTag, "getNumberOfGroups: Error code: " + CdeApi.get_enum_KN_ERROR(errorCode));
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED getNumberOfGroups--> errorCode:" + CdeApi.get_enum_KN_ERROR(errorCode));

            AppLogger.logDebugFormat(logTag, "Groups Count: " + count.value());

            groupCount = count.value();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return groupCount;
    }
    
    /**
     * Same pattern as getNumberOfGroups, but for one group id. A return of 0 makes appendGroups
     * skip the group and makes getGroupFromCde allocate a zero-length member array.
     */
    private int getGroupMemberCount(String groupId) {
        int memberCount = 0;

        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            intp count = new intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED getGroupSize");
            CdeApi.KN_GetNumOfGroupMembers(groupId, count.cast(), errorCode);

            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "KN_GetNumOfGroupMembers: " + resultCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED getGroupSize--> errorCode: " + resultCode);
            AppLogger.logDebugFormat(logTag, "Members Count: " + count.value());

            memberCount = count.value();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return memberCount;
    }


    /**
     * Builds one array that holds both filters' groups: the PRE_ARRANGED pass runs first, then the
     * CORPORATE_PRE_ARRANGED pass appends after it. appendGroups fills the array in place, so an
     * exception in the second pass still returns what the first pass added.
     */
    public JSONArray getStoredGroups() {
        JSONArray mGroupsJsonArray =  null;
        try {
            AppLogger.logDebugFormat(logTag, "------ IGroupsManager:getStoredGroups() ------");
            mGroupsJsonArray =  new JSONArray();
            appendGroups(KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED, mGroupsJsonArray);
            // The corporate pass is also the one that refreshes the camped group id in
            // GlobalSettingsAgent, so that refresh happens once per getStoredGroups call, after
            // the first pass.
            appendGroups(KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED, mGroupsJsonArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mGroupsJsonArray;
    }

    /**
     * The native call returns a short, and any value of 1 or more counts as favourite. The error
     * holder is not read, so a failed lookup is judged only by the returned value; an exception
     * gives false.
     */
    public boolean isFavorite(String groupId) {
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            short isFavorite = CdeApi.KN_IsFavorite(groupId, errorCode);

            return (isFavorite >= 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
    
    /**
     * Only PRE_ARRANGED maps to the app's pre-arranged value; every other filter, including
     * corporate and any unexpected one, gets the corporate value it starts with.
     */
    private int getSubscriptionType(KN_GRP_FILTER_TYPE grpType) {
        int subscriptionType = GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED.getValue();

        if (grpType == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED)
            subscriptionType = GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED.getValue();

        return subscriptionType;
    }
    
    /**
     * Maps the four known native group privileges to PrivilegeType values as ints for JSON.
     * KN_GRP_PRI_INVALID, null or any other constant falls through to the invalid value.
     */
    private int groupPrivilegeToType(KN_GROUP_PRIVILEGE privilege) {
        int grpprivilege = PrivilegeType.ENUM_PRIVILEGE_INVALID.getValue();

        if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_NORMAL)
            grpprivilege = PrivilegeType.ENUM_PRIVILEGE_NORMAL.getValue();
        else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_SUPERVISOR)
            grpprivilege = PrivilegeType.ENUM_PRIVILEGE_SUPERVISOR.getValue();
        else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_DISPATCHER)
            grpprivilege = PrivilegeType.ENUM_PRIVILEGE_DISPATCHER.getValue();
        else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_INTER_OP)
            grpprivilege = PrivilegeType.ENUM_PRIVILEGE_INTER_OP.getValue();

        return grpprivilege;
    }
    
    /**
     * Member counterpart of groupPrivilegeToType, mapping into PrivilegeKind. An unmatched or null
     * privilege yields PrivilegeKind's invalid value.
     */
    private int memberPrivilegeToType(KN_MEMBER_PRIVILEGE privilege) {
        int memberPrivilege = PrivilegeKind.ENUM_PRIVILEGE_INVALID.getValue();

        if (privilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL)
            memberPrivilege = PrivilegeKind.ENUM_PRIVILEGE_NORMAL.getValue();
        else if (privilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR)
            memberPrivilege = PrivilegeKind.ENUM_PRIVILEGE_SUPERVISOR.getValue();
        else if (privilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER)
            memberPrivilege = PrivilegeKind.ENUM_PRIVILEGE_DISPATCHER.getValue();
        else if (privilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INTER_OP)
            memberPrivilege = PrivilegeKind.ENUM_PRIVILEGE_INTER_OP.getValue();

        return memberPrivilege;
    }
    
    /**
     * Only normal and broadcast attributes are recognised; anything else returns the invalid
     * attribute code.
     */
    private int groupAttrToType(KN_GRP_ATTR_TYPE grpType) {
        int grpAttr = GroupAttrCode.ENUM_GRP_ATTR_INVALID.getValue();

        if (grpType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_NORMAL)
            grpAttr = GroupAttrCode.ENUM_GRP_ATTR_NORMAL.getValue();
        else if (grpType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_BROADCAST)
            grpAttr = GroupAttrCode.ENUM_GRP_ATTR_BROADCAST.getValue();

        return grpAttr;
    }

    /**
     * Appends one JSON object per group of the given filter to the caller's array. The steps run
     * in order: read the upgrade flag, count the groups, optionally refresh the camped id,
     * preallocate and fetch all groups, then fetch each group's detail and members. Only
     * JSONException is caught here; any other exception goes up to getStoredGroups with the array
     * left partly filled.
     */
    private void appendGroups(KN_GRP_FILTER_TYPE grpType, JSONArray mGroupsJsonArray) {

        try {
            // Read once before the loop, so every group in this pass gets the same migration
            // decision.
            boolean isUpgrade = (GlobalSettingsAgent.getInstance().getDoImageColorUpgrade());

            // One error holder serves KN_GetAllGroupsInfo and every per-group KN_GetGroupInfo
            // call. Each call overwrites it, and it is read straight after each call.
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            // The count comes first because the native fetch fills exactly numGroups preallocated
            // slots.
            int numGroups = getNumberOfGroups(grpType);
            // An empty camped group id is stored as ""
            if(GlobalSettingsAgent.imsRestrictionFlag){
                if(grpType == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED){
                    // getKey returns the camped id or "" when the native call fails, and the
                    // result is stored in GlobalSettingsAgent for other code to read.
                    String campedGroupID = getKey ();
                    if (campedGroupID ==null){
                        campedGroupID = "";
                    }
                    AppLogger.logDebugFormat(logTag, "---- GOT CAMPED GROUP ID IS: " + campedGroupID);
                    GlobalSettingsAgent.getInstance().setCampGroupId(campedGroupID);
                }
            }else{
                AppLogger.logDebugFormat(logTag, "---- TALK GROUP FEATURE DISABLED  ----");
            }

            // A zero count, which is also what a failed or throwing count call returns, leaves the
            // array untouched for this filter.
            if (numGroups == 0) {
                AppLogger.logDebugFormat(logTag, "No Groups Present for the requested Group Type");
            } else {

                // Each slot needs its own KN_GroupInfo before the call, because the native side
                // fills the structs in place rather than creating them.
                KN_GroupInfo_Array allGroups = new KN_GroupInfo_Array(numGroups);
                KN_GroupInfo grp;
                for (int i = 0; i < numGroups; i++) {
                    grp = new KN_GroupInfo();
                    allGroups.setitem(i, grp);
                }
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED KN_GetAllGroupsInfo");
                CdeApi.KN_GetAllGroupsInfo(grpType, numGroups, allGroups.cast(), errorCode);
                int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED KN_GetAllGroupsInfo --> errorCode: " + resultCode);
                AppLogger.logUi(logTag,
                        "KN_GetAllGroupsInfo: " + resultCode);


                // If the bulk fetch fails, nothing is appended for this filter; getStoredGroups
                // still runs the other filter's pass.
                if (KN_ERROR.swigToEnum(resultCode) != KN_ERROR.KN_SUCCESS)
                {
                    AppLogger.logDebugFormat(logTag, "Error in fetching groups " + KN_ERROR.swigToEnum(resultCode));
                } else {
                    // One buffer of 250 member slots is built once per call and reused for every
                    // group in the loop, and is rebuilt larger when a group has more members.
                    // KN_GetGroupInfo refills the first groupSize slots for each group, and only
                    // those slots are read back.
                    int membersCapacity = 250;
                    KN_MemberInfo_Array members = new KN_MemberInfo_Array(membersCapacity);

                    KN_MemberInfo member;
                    // The bound matches the starting capacity of 250, so every slot has a struct
                    // before the first KN_GetGroupInfo call.
                    for (int j = 0; j < 250; j++) {
                        member = new KN_MemberInfo();
                        members.setitem(j, member);
                    }

                    for (int i = 0; i < numGroups; i++) {
                        KN_GroupInfo grpInfo = null;
                        grpInfo = allGroups.getitem(i);
                        // The id is taken from the filled struct and reused for the member count,
                        // the favourite lookup and every ImageColorDBHelper call below.
                        String grpID = grpInfo.getGroupId();

                        // One extra native call per group to size the member fetch.
                        int groupSize = getGroupMemberCount(grpID);

                        // Groups with no members, including those whose count call failed or
                        // threw, are left out of the JSON entirely.
                        if (groupSize == 0) {
                            continue;
                        } else {
                            // Example: with capacity 250, a group of 300 members makes a new
                            // 300-slot array; a later group of 120 reuses it and fills only slots
                            // 0 to 119.
                            if (groupSize > membersCapacity) {
                                membersCapacity = groupSize;
                                members = new KN_MemberInfo_Array(membersCapacity);
                                for (int j = 0; j < membersCapacity; j++) {
                                    members.setitem(j, new KN_MemberInfo());
                                }
                            }
                            // grpInfo is the same struct returned by the bulk fetch, and this call
                            // refills it with the group's detail and writes members into the first
                            // groupSize slots.
                            CdeApi.KN_GetGroupInfo(grpInfo.getGroupId(), grpInfo, groupSize, members.cast(), errorCode);
                            AppLogger.logUi(logTag,
                                    "KN_GetGroupInfo: " + CdeApi.get_enum_KN_ERROR(errorCode));

                            // A group whose detail fetch fails is skipped and the loop moves on,
                            // so one failing group does not drop the rest.
                            if (KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(errorCode)) !=
                                    KN_ERROR.KN_SUCCESS) {
                                continue;
                            } else {
                                // Each group object always has groupName, id, favorite,
                                // subscriptionType, privilegeType, color, avatar, memb, members
                                // and call_permissions; isLocationWatcher and groupAttrType are
                                // added only when their settings are on.
                                JSONObject grpJson = new JSONObject();
                                grpJson.put("groupName", grpInfo.getGroupName());
                                grpJson.put("id", grpID);

                                // isFavorite makes another native call for each group.
                                grpJson.put("favorite", this.isFavorite(grpID));
                                grpJson.put("subscriptionType", this.getSubscriptionType(grpType));
                                grpJson.put("privilegeType", this.groupPrivilegeToType(grpInfo.getGroupPrivilege()));
                                // The isLocationWatcher key is present only when
                                // isXcapCgpEnabled() is true, so readers of this JSON must allow
                                // for it to be missing.
                                if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                    grpJson.put("isLocationWatcher", grpInfo.getBIsLocWatcher());
                                    AppLogger.logDebugFormat(logTag, "----- groupName is ----" + grpInfo.getGroupName()
                                            + "--isLocationWatcher----" + grpInfo.getBIsLocWatcher());
                                }

                                ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
                                // Upgrade path: read the group's stored avatar bytes and colour
                                // string, delete the old row, then insert a new row built from
                                // them. If there is no bitmap and the colour is empty, no new row
                                // is written and the group is left without one.
                                if (isUpgrade) {
                                    byte[] data = helper.getAvatarBytes(grpID);
                                    String colorString = helper.getColorAsString(grpID);
                                    // The delete runs before the insert, and both use the same
                                    // group id, so the new row replaces the old one rather than
                                    // sitting beside it.
                                    helper.deleteImageColor(grpID);
                                    AppLogger.logDebugFormat(logTag, "----- colorString is ----" + colorString + "--data----" + data);

                                    // A missing colour is turned into "" so the equals calls below
                                    // cannot throw.
                                    if (colorString == null)
                                        colorString = "";

                                    // Black or empty maps to 0, blue to 1, brown to 2, green to 6
                                    // and purple to 8; any other string keeps 0. Example: a colour
                                    // equal to ThemeColor.ENUM_GREEN.toString() stores theme 6.
                                    int themeId = 0;

                                    if (colorString.equals(ThemeColor.ENUM_BLACK.toString()) || colorString.equals("")) {
                                        themeId = 0;
                                    } else if (colorString.equals(ThemeColor.ENUM_BLUE.toString())) {
                                        themeId = 1;
                                    } else if (colorString.equals(ThemeColor.ENUM_BROWN.toString())) {
                                        themeId = 2;
                                    } else if (colorString.equals(ThemeColor.ENUM_GREEN.toString())) {
                                        themeId = 6;
                                    } else if (colorString.equals(ThemeColor.ENUM_PURPLE.toString())) {
                                        themeId = 8;
                                    }
                                    Bitmap bmp = null;

                                    if (data != null) {
                                        // Decoding is tried only when avatar bytes exist; a decode
                                        // that yields null takes the no-bitmap branch below.
                                        bmp = PocMisc.getInstance().decodeBitmap(data);
                                    }
                                    // The current time in milliseconds is both the file name
                                    // handed to saveBitmapToInternalStorage and the image id
                                    // stored in the row, which ties the file to the row.
                                    long imageUniqueId = System.currentTimeMillis();

                                    // Whenever a bitmap was decoded, it is saved under
                                    // imageUniqueId and the row records that id with the theme.
                                    if ((bmp != null) && (!colorString.equals("") || colorString.equals(""))) {
                                        ImageUtils.saveBitmapToInternalStorage(bmp, imageUniqueId + "");
                                        helper.insertImageColor(grpID, imageUniqueId, themeId);
                                    } else if ((bmp == null) && !colorString.equals("")) {
                                        // With no bitmap but a non-empty colour, the row stores
                                        // image id 0 together with the theme id.
                                        helper.insertImageColor(grpID, Long.parseLong("0"), themeId);
                                    }

                                    // The path is the avatar directory plus the id plus ".png";
                                    // the existence check below only picks which debug line to
                                    // log.
                                    String filePath = GlobalSettingsAgent.getInstance().getAvatarPath() + imageUniqueId + ".png";
                                    File f = new File(filePath);

                                    if (f.exists()) {
                                        AppLogger.logDebugFormat(logTag, "----- Image is private path----");
                                    } else {
                                        AppLogger.logDebugFormat(logTag, "----- No Image is private path----");
                                    }
                                }

                                // These reads come after any migration above, so they return the
                                // newly inserted values; the avatar id is sent as a string.
                                grpJson.put("color", helper.getColor(grpID));
                                String imageId = String.valueOf(helper.getAvatar(grpID));
                                grpJson.put("avatar", imageId);

                                // memb is the native member count, which can be larger than the
                                // number of entries in members, because slots without an identity
                                // or URI are skipped.
                                grpJson.put("memb", groupSize);


                                // This defaults to normal, so when the broadcast feature flag is
                                // off the groupAttrType key is omitted and members are always
                                // listed.
                                int groupAttrTypegrpJson = GroupAttrCode.ENUM_GRP_ATTR_NORMAL.ordinal();

                                if (GlobalSettingsAgent.broadcastGroupFeatureEnabled) {
                                    groupAttrTypegrpJson = this.groupAttrToType(grpInfo.getAttrType());
                                    grpJson.put("groupAttrType", groupAttrTypegrpJson);
                                    AppLogger.logDebugFormat(logTag, "-----BGC Group Name Info----" + grpInfo.getGroupName()
                                            + "grpAttrType : " + groupAttrTypegrpJson + "numberOfMembers : " + groupSize);
                                }

                                JSONArray grpMemArray = new JSONArray();
                                // Broadcast groups get an empty members array, while memb still
                                // carries their count.
                                if (groupAttrTypegrpJson != GroupAttrCode.ENUM_GRP_ATTR_BROADCAST.ordinal()) {
                                    // Only the first groupSize slots are read, so leftover members
                                    // from a larger earlier group in a reused buffer are never
                                    // picked up.
                                    for (int k = 0; k < groupSize; k++) {
                                        member = members.getitem(k);
                                        KN_MemberIdentity id = member.getMemberIdentity();

                                        // Slots the native call left without an identity are
                                        // skipped.
                                        if (id == null)
                                            continue;

                                        String strTelUri = id.getUri();
                                        String strPMdn = id.getPhoneNumber();

                                        // Members without a URI are left out.
                                        if (strTelUri != null) {
                                            JSONObject mem = new JSONObject();
                                            mem.put("subsName", id.getName());
                                            mem.put("mdn", strPMdn);
                                            mem.put("privilegeType", this.memberPrivilegeToType(member.getMPrivilege()));
                                            // The client type is sent as the enum's ordinal, so
                                            // its number depends on the order of constants in that
                                            // enum.
                                            mem.put("clientType", member.getClientType().ordinal());

                                            grpMemArray.put(mem);
                                        }
                                    }
                                }
                                grpJson.put("members", grpMemArray);

                                // The permissions come from the struct already filled by
                                // KN_GetGroupInfo; no separate native call is made, unlike
                                // listByKey.
                                grpJson.put("call_permissions", populateCallPermission(grpInfo.getSCallPermInfo()));

                                // Only groups whose detail fetch succeeded reach the shared array,
                                // in the native order.
                                mGroupsJsonArray.put(grpJson);
                            }
                        }
                    }
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
    
    /**
     * Creates a self-created pre-arranged group natively from the members in pocGroup's config. On
     * success it writes the returned id into pocGroup and returns it; otherwise it returns null
     * and leaves the reason in lastStatus for loadAll. A null pocGroup returns null with
     * lastStatus still success.
     */
    @Override
    public String loadQuery (Group pocGroup) {
        // Reset at entry, so loadAll reports only this call.
        this.lastStatus = ErrorType.ENUM_SUCCESS;
        String result = null;

        if (pocGroup == null) {
            return result;
        }

        try {
            // Each config item is cast to AudioControl; any other type throws ClassCastException,
            // which the catch turns into a failure status.
            DataCursor cfgMembers = pocGroup.getConfig ();
            int iLen = cfgMembers.size ();
            String strGroupId = pocGroup.getNumber();
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(iLen);

            for (int j = 0; j < iLen; j++) {
                AudioControl pocMember = (AudioControl) cfgMembers.itemAt(j);
                KN_MemberIdentity member = new KN_MemberIdentity();
                // The native name is set from getNumber(), the phone number from getName() and the
                // URI from getLabel(); loadQueryFor uses the same mapping, and getGroupFromCde
                // reverses it through setName, setValue and setLabel.
                member.setName(pocMember.getNumber());
                member.setPhoneNumber(pocMember.getName());
                member.setUri(pocMember.getLabel());
                members.setitem(j, member);
            }
            
            // Fixed 200-byte buffer for the new id. The native call writes the used length into
            // grpIdLen, and only that many bytes are turned into the string.
            byte[] grpId = new byte[200];
            intp grpIdLen = new intp ();
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED createGroup");
            // Groups created here are always of the self-created pre-arranged type, the same type
            // getSize asks the member limit for.
            KN_GRP_TYPE groupType =KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP ;
            CdeApi.KN_CreateGroup (groupType, strGroupId, iLen, members.cast (), grpId, grpIdLen.cast (), errorCode);
            int errrCode_groupId = CdeApi.get_enum_KN_ERROR (errorCode);
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED createGroup--> errorCode:" + errrCode_groupId);
            KN_ERROR knErr = KN_ERROR.swigToEnum(errrCode_groupId);

            AppLogger.logDebugFormat(logTag, "KN_CreateGroup error code: " + knErr);

            if (knErr == KN_ERROR.KN_SUCCESS) {
                if (grpId.length > 0) {
                    // Decodes with the platform default charset. Example: if grpIdLen is 12, bytes
                    // 0 to 11 form the id and the rest of the buffer is ignored.
                    String groupId= new String(grpId, 0, grpIdLen.value());
                    AppLogger.logDebugFormat(logTag, "Group Created With ID: " + groupId);
                    pocGroup.setNumber(groupId);
                    return groupId;
                }
            } else if (knErr == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED ||
                    knErr == KN_ERROR.KN_INVALID_COUNT) {
                // Both KN_GROUP_MEMBER_LIMIT_REACHED and KN_INVALID_COUNT are reported to callers
                // as the member-limit status.
                this.lastStatus = ErrorType.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED;
                return null;
            } else if (knErr == KN_ERROR.KN_MAX_GROUPS_EXCEEDED) {
                this.lastStatus = ErrorType.ENUM_MAX_GROUPS_LIMIT_REACHED;
                return null;
            } else if (knErr == KN_ERROR.KN_GROUP_ALREADY_EXISTS) {
                this.lastStatus = ErrorType.ENUM_ENTRY_ALREADY_EXISTS;
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any native error not handled above, and any exception, ends here with a plain failure
        // status.
        this.lastStatus = ErrorType.ENUM_FAILURE;

        return result;
    }
    
    /**
     * Deletes the group with this id natively and returns success only when the native call
     * reports KN_SUCCESS; every other code and any exception give failure. lastStatus is not
     * touched.
     */
    @Override
    public ErrorType loadByName (String id) {
        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED deleteGroup");
            CdeApi.KN_DeleteGroup(id, errorCode);
            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED deleteGroup--> errorCode:" + resultCode);
            AppLogger.logDebugFormat(logTag, "KN_DeleteGroup error code: " + resultCode);


            KN_ERROR knErr = KN_ERROR.swigToEnum(resultCode);

            if (knErr == KN_ERROR.KN_SUCCESS)
                return ErrorType.ENUM_SUCCESS;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }
    
    /**
     * Sends pocGroup's name, number and config members to KN_UpdateGroup with the same member
     * mapping as loadQuery. Success, already-exists and the two member-limit codes each get their
     * own ErrorType; everything else is a failure. Unlike loadQuery, the result is only returned
     * and not stored in lastStatus.
     */
    @Override
    public ErrorType loadQueryFor (Group pocGroup, String existingGroupId) {
        try {
            if (pocGroup == null) {
                return ErrorType.ENUM_FAILURE;
            }

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            DataCursor cfgMembers = pocGroup.getConfig ();
            int iLen = cfgMembers.size ();
            AppLogger.logDebugFormat(logTag, "------Update Group Members Size is " + iLen);
            String strGroupId = pocGroup.getNumber();
            KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(iLen);

            for (int k = 0; k < iLen; k++) {
                AudioControl pocMember = (AudioControl) cfgMembers.itemAt(k);
                KN_MemberIdentity mem = new KN_MemberIdentity();
                mem.setName(pocMember.getNumber());
                mem.setPhoneNumber(pocMember.getName());
                mem.setUri(pocMember.getLabel());
                members.setitem(k, mem);
            }

            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED updateGroupInfo");
            CdeApi.KN_UpdateGroup (pocGroup.getName(), strGroupId, iLen, members.cast (), errorCode);

            int error = CdeApi.get_enum_KN_ERROR (errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_UpdateGroup error code:" + error);
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED updateGroupInfo--> errorCode:" + error);
            KN_ERROR knErr = KN_ERROR.swigToEnum(error);

            if (knErr == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            } else if (knErr == KN_ERROR.KN_GROUP_ALREADY_EXISTS) {
                return ErrorType.ENUM_ENTRY_ALREADY_EXISTS;
            } else if (knErr == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED ||
                    knErr == KN_ERROR.KN_INVALID_COUNT) {
                return ErrorType.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }
    /**
     * Returns lastStatus without resetting it, so repeated reads give the same value until the
     * next loadQuery, createTgscList or loadList call.
     */
    @Override
    public ErrorType loadAll () {
        return this.lastStatus;
    }
    
    /**
     * Returns the native maximum member count for self-created pre-arranged groups, or 0 when the
     * call fails or throws.
     */
    @Override
    public int getSize() {
        int result = 0;

        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            intp count = new intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED getMaxMembersLimit");
            KN_GRP_TYPE grpType =KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP;
            CdeApi.KN_GetMaxGroupMembersLimit(grpType, count.cast(), errorCode);
            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED getMaxMembersLimit--> errorCode:" + resultCode);
            AppLogger.logDebugFormat(logTag, "--- KN_GetMaxGroupMembersLimit error code:" + resultCode);


            if (KN_ERROR.swigToEnum(resultCode) == KN_ERROR.KN_SUCCESS) {
                result = count.value();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
    /**
     * Plain factory for an empty Group.
     */
    public Group newPocGroup() {
        Group g = new Group();
        return g;
    }

    /**
     * Returns a Contact, which is the member type getGroupFromCde adds to groups.
     */
    public AudioControl newPocMember() {
        AudioControl member = new Contact();
        return member;
    }
    
    /**
     * Fetches one group and its members from the native side into a new Group. It never returns
     * null: on a native error or an exception it returns a freshly constructed Group with nothing
     * set.
     */
    public Group getGroupFromCde(String groupId) {
        Group pocGroup = null;
        AppLogger.logDebugFormat(logTag, "-----getGroupFromCDE() >>  groupId = " + groupId + "-----");

        try {
            pocGroup = new Group();

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            KN_GroupInfo grpInfo = null;


            grpInfo = new KN_GroupInfo();

            // The member array is sized exactly to this count. A count of 0 gives a zero-length
            // array, and KN_GetGroupInfo is still called with size 0.
            int groupSize = getGroupMemberCount(groupId);

            KN_MemberInfo_Array members = new KN_MemberInfo_Array(groupSize);

            KN_MemberInfo member;
            for (int j = 0; j < groupSize; j++) {
                member = new KN_MemberInfo();
                members.setitem(j, member);
            }
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED getGroupFromCDE");
            CdeApi.KN_GetGroupInfo(groupId, grpInfo, groupSize, members.cast(), errorCode);

            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "-----getGroupFromCDE():KN_GetGroupInfo >> Error Code = " + resultCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED getGroupFromCDE--> errorCode:" + resultCode);

            if (KN_ERROR.swigToEnum(resultCode) == KN_ERROR.KN_SUCCESS) {

                KN_GROUP_PRIVILEGE privilege = grpInfo.getGroupPrivilege();
                String name = grpInfo.getGroupName();
                // The enabled flag carries the favourite state through a separate native call.
                boolean enabled = this.isFavorite(groupId);
                String number = grpInfo.getGroupId();

                pocGroup.setName(name);
                pocGroup.setEnabled(enabled);
                pocGroup.setNumber(number);

                if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                    // setLevel receives the location-watcher flag, and only while
                    // isXcapCgpEnabled() is true.
                    pocGroup.setLevel(grpInfo.getBIsLocWatcher());
                    AppLogger.logDebugFormat(logTag, "-----isLocationWatcher----" + grpInfo.getBIsLocWatcher());
                }

                KN_GRP_TYPE groupType = grpInfo.getGroupType();

                AppLogger.logDebugFormat(logTag, "-----" + "getGroupFromCDE() >> grpPrivi = " + privilege + "; grp name = " +
                        name + "; is favorite = " + enabled + "; grp Id = " + number + "-----" + " ");

                // Group types other than these two leave the Group's filter type unset.
                if (groupType == KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP) {
                    pocGroup.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED);
                } else if (groupType == KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP) {
                    pocGroup.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED);
                }

                // Same mapping as groupPrivilegeToType, but it stores enum constants on the Group
                // rather than ints. An unmatched privilege leaves the Group's default unchanged.
                if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_INVALID) {
                    pocGroup.setPrivilege(PrivilegeType.ENUM_PRIVILEGE_INVALID);
                } else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_NORMAL) {
                    pocGroup.setPrivilege(PrivilegeType.ENUM_PRIVILEGE_NORMAL);
                } else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_SUPERVISOR) {
                    pocGroup.setPrivilege(PrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
                } else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_DISPATCHER) {
                    pocGroup.setPrivilege(PrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
                } else if (privilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_INTER_OP) {
                    pocGroup.setPrivilege(PrivilegeType.ENUM_PRIVILEGE_INTER_OP);
                }

                // The call permissions are stored as the same one-element JSON array used in the
                // group list.
                pocGroup.setExtraData(populateCallPermission(grpInfo.getSCallPermInfo()));

                for (int i = 0; i < groupSize; i++) {
                    member = members.getitem(i);
                    KN_MemberIdentity id = member.getMemberIdentity();

                    if (id == null)
                        continue;

                    String strTelUri = id.getUri();
                    String strPMdn = id.getPhoneNumber();

                    if (strTelUri != null) {
                        KN_MEMBER_PRIVILEGE privilegeType = member.getMPrivilege();
                        // The try sits inside the loop, so a NullPointerException while filling
                        // one member drops only that member and the others are still added.
                        try {
                            Contact pocGroupMember = new Contact();
                            pocGroupMember.setName(id.getName());
                            // The value keeps the raw number as returned, and the alternate number
                            // holds the DialPlan-formatted version of it.
                            pocGroupMember.setValue(strPMdn);
                            pocGroupMember.setLabel(strTelUri);

                            strPMdn = DialPlan.getInstance().formatMdn(strPMdn);
                            pocGroupMember.setAltNumber(strPMdn);

                            if (privilegeType == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INVALID) {
                                pocGroupMember.setRoute(PrivilegeKind.ENUM_PRIVILEGE_INVALID);
                            } else if (privilegeType == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL) {
                                pocGroupMember.setRoute(PrivilegeKind.ENUM_PRIVILEGE_NORMAL);
                            } else if (privilegeType == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR) {
                                pocGroupMember.setRoute(PrivilegeKind.ENUM_PRIVILEGE_SUPERVISOR);
                            } else if (privilegeType == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER) {
                                pocGroupMember.setRoute(PrivilegeKind.ENUM_PRIVILEGE_DISPATCHER);
                            } else if (privilegeType == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INTER_OP) {
                                pocGroupMember.setRoute(PrivilegeKind.ENUM_PRIVILEGE_INTER_OP);
                            }

                            // The client type is stored as the enum ordinal, the same encoding as
                            // the clientType key in appendGroups.
                            pocGroupMember.setClientType(member.getClientType().ordinal());

                            pocGroup.addMember(pocGroupMember);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }

                }
                return pocGroup;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A new Group replaces the partly filled one, so a failed fetch never returns half-set
        // fields.
        pocGroup = new Group();

        return pocGroup;
    }
    
    /**
     * Reads the camped group id into a 200-byte buffer and returns the used bytes as a string. A
     * native error or exception returns "", which appendGroups passes on to GlobalSettingsAgent.
     */
    @Override
    public String getKey() {
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            byte[] groupId = new byte[200];
            intp grpIdLen = new intp();
            CdeApi.KN_GetCampedGroupId(200,
                    groupId, grpIdLen.cast(), errorCode);
            int uiCode1 = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi(logTag, "KN_GetCampedGroupId: " +
                    uiCode1);
            if (KN_ERROR.swigToEnum(uiCode1) == KN_ERROR.KN_SUCCESS) {
                String str = new String(groupId, 0, grpIdLen.value());
                AppLogger.logUi(logTag, "KN_GetCampedGroupId: Group_ID" +
                        str);
                return str;
            }
        }
        catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return "";
    }
    /**
     * Asks the native side to make groupId the camped group. A null id fails without any native
     * call; otherwise the result depends only on the native error code.
     */
    @Override
    public ErrorType deleteByName (String groupId) {
        try {
            if (groupId == null) {
                return ErrorType.ENUM_FAILURE;
            }

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED setCampedGroup");
            CdeApi.KN_SetCampedGroup(groupId, errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_SetCampedGroup error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED " + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Counterpart of deleteByName that removes groupId as the camped group, with the same null
     * check and result mapping.
     */
    @Override
    public ErrorType findRecord (String groupId) {
        try {
            if (groupId == null) {
                return ErrorType.ENUM_FAILURE;
            }

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED removeCampedGroup");
            CdeApi.KN_RemoveCampedGroup(groupId, errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- removeCampedGroup error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED " + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return (ErrorType.ENUM_SUCCESS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Maps ON and OFF to the native states. Any other value, including null and the invalid state,
     * sends KN_CAMPING_STATE_INVALID to the native side, and the return value then depends only on
     * the native error.
     */
    @Override
    public ErrorType loadRecord (CampingState state) {
        try {

            AppLogger.logDebugFormat(logTag, "--- setCampingState Start:" + state);


            KN_CAMPING_STATE campingState = KN_CAMPING_STATE.KN_CAMPING_STATE_INVALID;
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            if (state == CampingState.ENUM_CAMPING_STATE_ON) {
                campingState = KN_CAMPING_STATE.KN_CAMPING_STATE_ON;
            } else if (state == CampingState.ENUM_CAMPING_STATE_OFF) {
                campingState = KN_CAMPING_STATE.KN_CAMPING_STATE_OFF;
            }


            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED setCampingState");
            CdeApi.KN_SetCampingState(campingState, errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- setCampingState error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED " + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return (ErrorType.ENUM_SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }

    /**
     * No try/catch here, so an exception from the native layer reaches the caller. A native error
     * gives the invalid state; after success, ON maps to ON and every other native state maps to
     * OFF.
     */
    @Override
    public CampingState getRecord () {
        CampingState campingStateLocal = CampingState.ENUM_CAMPING_STATE_INVALID;
        SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
        SWIGTYPE_p_KN_CAMPING_STATE campingState;
        // Allocates a native holder for the out-parameter; its value is read back through
        // get_enum_KN_CAMPING_STATE only after a successful call.
        campingState = CdeApi.new_KN_CAMPING_STATE();
        CdeApi.KN_GetCampingState(campingState, errorCode);
        AppLogger.logDebugFormat(logTag, "KN_GetCampingState:" + CdeApi.get_enum_KN_ERROR (errorCode));
        int error = CdeApi.get_enum_KN_ERROR(errorCode);
        KN_ERROR knErr = KN_ERROR.swigToEnum(error);
        if (knErr != KN_ERROR.KN_SUCCESS) {
            campingStateLocal = CampingState.ENUM_CAMPING_STATE_INVALID;
        } else {
            KN_CAMPING_STATE camping_STATE = KN_CAMPING_STATE.swigToEnum(CdeApi.get_enum_KN_CAMPING_STATE(campingState));
            if (camping_STATE == KN_CAMPING_STATE.KN_CAMPING_STATE_ON) {
                campingStateLocal = CampingState.ENUM_CAMPING_STATE_ON;
            } else {
                campingStateLocal = CampingState.ENUM_CAMPING_STATE_OFF;
            }

            AppLogger.logDebugFormat(logTag, "campingState:"+campingStateLocal);
        }
        return campingStateLocal;
    }
    /**
     * Creates a scan list from the first element of the array only. That element holds
     * scanListName, groupCount, isActive and groupsInfo entries with groupID and priority. It
     * returns the new list id, or null with lastStatus set to failure; any missing key throws
     * JSONException and takes the failure path.
     */
    public String createTgscList(JSONArray tgscListdata) {
        try {
            this.lastStatus = ErrorType.ENUM_SUCCESS;

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            String scanListName = tgscListdata.getJSONObject(0).getString("scanListName");

            int groupCount = tgscListdata.getJSONObject(0).getInt("groupCount");
            JSONArray groupInfoArray = tgscListdata.getJSONObject(0).getJSONArray("groupsInfo");
            boolean isActiveBoolean = tgscListdata.getJSONObject(0).getBoolean("isActive");
            // The native side takes the active flag as a short, so true becomes 1 and false
            // becomes 0.
            short isActive = (short)(isActiveBoolean ? 1 : 0);
            // groupCount sets both the native array size and the count passed to
            // KN_CreateNewTGScList, while the loop below runs over every groupsInfo entry.
            KN_TGSc_Group_Info_Array groupInfo = new KN_TGSc_Group_Info_Array(groupCount);

            for (int i = 0; i < groupInfoArray.length(); i++) {
                KN_TGSc_Group_Info group = new KN_TGSc_Group_Info();
                JSONObject jsonObj = (JSONObject) groupInfoArray.get(i);
                String groupID = jsonObj.getString("groupID");
                String priority = jsonObj.getString("priority");
                group.setGrpID(groupID);
                // Priority arrives as a string and is parsed with Long.decode, so "16", "0x10" and
                // "#10" all give 16, while "010" is read as octal and gives 8. A malformed value
                // throws NumberFormatException and the method fails.
                group.setPriority(Long.decode(priority));
                groupInfo.setitem(i,group);
            }

            // Same fixed 200-byte id buffer and length out-parameter pattern as loadQuery.
            byte[] scanlistId = new byte[200];
            intp tgscListLen = new intp();
            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_CreateNewTGScList");
            CdeApi.KN_CreateNewTGScList (scanListName, groupCount, groupInfo.cast (), scanlistId, tgscListLen.cast (), isActive, errorCode);
            int errrCode_tgListId = CdeApi.get_enum_KN_ERROR (errorCode);
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED KN_CreateNewTGScList --> errorCode:" + errrCode_tgListId);
            KN_ERROR knErr = KN_ERROR.swigToEnum(errrCode_tgListId);

            AppLogger.logDebugFormat(logTag, "createTGScList error code: " + knErr);

            if (knErr == KN_ERROR.KN_SUCCESS) {
                if (scanlistId.length > 0) {
                    String tgscId = new String(scanlistId, 0, tgscListLen.value());
                    AppLogger.logDebugFormat(logTag, "TGSc List With ID: " + tgscId);
                    return tgscId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.lastStatus = ErrorType.ENUM_FAILURE;
        return null;
    }

    /**
     * Returns true only when the native call succeeds and returns 1 or more; an error, 0 or an
     * exception gives false.
     */
    public boolean isTgscEnabled() {
        boolean isTGScEnabled =  false;

        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetTGScMode");
            short value =  CdeApi.KN_GetTGScMode(errorCode);

            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_GetTGScMode error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED -> KN_GetTGScMode" + error);
            KN_ERROR knErr = KN_ERROR.swigToEnum(error);
            if (knErr == KN_ERROR.KN_SUCCESS) {

                if(value >= 1) {
                    isTGScEnabled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTGScEnabled;
    }
    /**
     * Sends 1 for enabled and 0 for disabled, and returns success only when the native call
     * reports KN_SUCCESS.
     */
    public ErrorType setTgscMode(boolean isEnabled) {
        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            short actValue = (short)(isEnabled ? 1 : 0);

            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_SetTGScMode" + actValue);
            CdeApi.KN_SetTGScMode(actValue, errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- setTGScMode error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_SetTGScMode" + error);


            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return (ErrorType.ENUM_SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }
    /**
     * Adds groups to an existing list, using scanListID, groupCount and groupsInfo. Here priority
     * is read with getLong, whereas the other scan-list methods decode it from a string.
     */
    public ErrorType addGroupsToTgscList(JSONObject objTGScList) {
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            String scnalistID = objTGScList.getString("scanListID");
            JSONArray groupInfoArray = objTGScList.getJSONArray("groupsInfo");
            int groupCount = objTGScList.getInt("groupCount");
            KN_TGSc_Group_Info_Array groupInfo = new KN_TGSc_Group_Info_Array(groupCount);


            // The loop is bounded by groupCount, so if groupsInfo holds fewer entries,
            // getJSONObject throws and the method returns failure before any native call.
            for (int i =  0; i < groupCount; i++) {
                KN_TGSc_Group_Info objGrpsInfo = new KN_TGSc_Group_Info();
                JSONObject objGrps = groupInfoArray.getJSONObject(i);
                String grpID =  objGrps.getString("groupID");
                long priority = objGrps.getLong("priority");
                objGrpsInfo.setGrpID(grpID);
                objGrpsInfo.setPriority(priority);
                groupInfo.setitem(i, objGrpsInfo);
            }
            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_AddGroupsToTGScList");
            CdeApi.KN_AddGroupsToTGScList(scnalistID,groupCount, groupInfo.cast(),errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_AddGroupsToTGScList error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED ->KN_AddGroupsToTGScList " + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return (ErrorType.ENUM_SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Updates priorities of groups in a list and takes the same keys as addGroupsToTgscList.
     * Priority is parsed with Long.decode, so "0x10" becomes 16. If groupsInfo is shorter than
     * groupCount, the call fails before reaching the native side.
     */
    @Override
    public ErrorType loadObject(JSONObject updateGroupsData) {
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            String scanlistID = updateGroupsData.getString("scanListID");
            JSONArray groupInfoArray = updateGroupsData.getJSONArray("groupsInfo");
            int groupCount = updateGroupsData.getInt("groupCount");
            KN_TGSc_Group_Info_Array groupInfo = new KN_TGSc_Group_Info_Array(groupCount);

            for (int i =  0; i < groupCount; i++) {
                KN_TGSc_Group_Info objGrpsInfo = new KN_TGSc_Group_Info();
                String grpID =  groupInfoArray.getJSONObject(i).getString("groupID");
                String priority = groupInfoArray.getJSONObject(i).getString("priority");
                objGrpsInfo.setGrpID(grpID);
                objGrpsInfo.setPriority(Long.decode(priority));
                groupInfo.setitem(i, objGrpsInfo);
            }
            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_UpdateGroupsInTGScList");
            CdeApi.KN_UpdateGroupsInTGScList(scanlistID,groupCount, groupInfo.cast(),errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_UpdateGroupsInTGScList error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED -->KN_UpdateGroupsInTGScList " + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return (ErrorType.ENUM_SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Removes groups from a list. groupIDs is an array of objects, each holding a groupID. The
     * String array is sized by groupCount, so more groupIDs entries than groupCount throws
     * ArrayIndexOutOfBoundsException inside the loop and the method returns failure.
     */
    @Override
    public ErrorType deleteObject(JSONObject objTGScList) {
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            String scanlistID = objTGScList.getString("scanListID");
            JSONArray grpID = objTGScList.getJSONArray("groupIDs");
            int groupCount  = objTGScList.getInt("groupCount");
            String groupIDs[] = new String[groupCount];

            for (int i = 0; i < grpID.length(); i++) {
                String groupID = grpID.getJSONObject(i).getString("groupID");
                groupIDs[i] = groupID;
            }
            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_RemoveGroupsFromTGScList");
            CdeApi.KN_RemoveGroupsFromTGScList(scanlistID, groupCount, groupIDs,errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_RemoveGroupsFromTGScList error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED ->KN_RemoveGroupsFromTGScList " + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return (ErrorType.ENUM_SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorType.ENUM_FAILURE;
    }
    /**
     * Deletes a whole scan list by id; success only on KN_SUCCESS, failure on any other code or an
     * exception.
     */
    public ErrorType deleteTgscList(String scanlistId) {
        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED KN_DeleteTGScList");
            CdeApi.KN_DeleteTGScList(scanlistId, errorCode);
            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED KN_DeleteTGScList --> errorCode:" + resultCode);
            AppLogger.logDebugFormat(logTag, "KN_DeleteTGScList error code: " + resultCode);


            if (KN_ERROR.swigToEnum(resultCode) == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Replaces a list's name, groups and active flag. The input is an array whose first element
     * holds groupCount and a scanListData object with scanListID, scanListName, groupsInfo and
     * isActive; groupCount is read from the outer object. lastStatus is set to success at entry
     * and to failure on every failing path.
     */
    @Override
    public ErrorType loadList(JSONArray scanlistUpdateObj) {
        try {
            this.lastStatus = ErrorType.ENUM_SUCCESS;

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            JSONObject scnalistData = scanlistUpdateObj.getJSONObject(0);
            int groupCount = scnalistData.getInt("groupCount");
            JSONObject scnalistData1 =  scnalistData.getJSONObject("scanListData");

            String scanListID = scnalistData1.getString("scanListID");
            String scanListName = scnalistData1.getString("scanListName");
            JSONArray groupInfoArray = scnalistData1.getJSONArray("groupsInfo");

            boolean isActiveBoolean = scnalistData1.getBoolean("isActive");
            short isActive = (short)(isActiveBoolean ? 1 : 0);

            KN_TGSc_Group_Info_Array groupInfo = new KN_TGSc_Group_Info_Array(groupCount);

            for (int i = 0; i < groupInfoArray.length(); i++) {
                KN_TGSc_Group_Info group = new KN_TGSc_Group_Info();
                JSONObject jsonObj = (JSONObject) groupInfoArray.get(i);
                String groupID = jsonObj.getString("groupID");
                String priority = jsonObj.getString("priority");
                group.setGrpID(groupID);
                // Same Long.decode parsing as createTgscList, so hex and octal strings are
                // accepted.
                group.setPriority(Long.decode(priority));
                groupInfo.setitem(i,group);
            }

            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_UpdateTGScList");
            CdeApi.KN_UpdateTGScList(scanListName, groupCount, groupInfo.cast(), scanListID, isActive, errorCode);
            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED KN_UpdateTGScList --> errorCode:" + resultCode);
            KN_ERROR knErr = KN_ERROR.swigToEnum(resultCode);
            AppLogger.logDebugFormat(logTag, "KN_UpdateTGScList error code: " + knErr);

            if (knErr == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.lastStatus = ErrorType.ENUM_FAILURE;
        return ErrorType.ENUM_FAILURE;

    }

    @Override
    public String getLabel() {
        // Reads the string stored under this key in the default SharedPreferences, returning "0"
        // when nothing has been stored; setKey writes the same key.
        final String MODE_STATE = "tgsc.mode.state";
        Context context = DataConnectionControl.getInstance().getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPreferences.getString(MODE_STATE, "0");

    }

    @Override
    public void setKey(String value) {
        // The context comes from DataConnectionControl, so it must already be available there
        // before this is called.
        Context context = DataConnectionControl.getInstance().getContext();
        final String MODE_STATE = "tgsc.mode.state";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes synchronously and reports whether the write succeeded; the outcome is
        // only logged and not returned.
        boolean result = sharedPreferences.edit().putString(MODE_STATE, value).commit();
        if (result) {
            AppLogger.logDebugFormat(logTag, "setStoreTGSCModeState() >> TGSC mode state stored successfully.");
        } else {
            AppLogger.logInfoFormat(logTag, "setStoreTGSCModeState() >> Failed to store TGSC mode state.");
        }
    }
    /* Call permission info starts here */
    @Override
    public JSONArray listByKey(String grpID){
        // Fetches the subscriber's call permissions for one group into a fresh struct. It returns
        // a one-element array holding initiate, receive and incall as enum ordinals, or null on a
        // native error or a JSONException; other runtime exceptions reach the caller.
        AppLogger.logDebugFormat(logTag, "Entering getCallPermission" + grpID );
        JSONArray perArray = null;
        try {
            // The ordinal of the MAX constant is the number of constants declared before it; for
            // example, if it is the fourth constant the count passed is 3.
            int numOfPer = KN_CALL_PERMISSION_TYPE.KN_CALL_PERMISSION_TYPE_MAX.ordinal();
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            KN_CallPermissionInfo callPermObj =  new KN_CallPermissionInfo();
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED KN_GetSubscriberGroupCallPermission");
            CdeApi.KN_GetSubscriberGroupCallPermission(grpID, callPermObj,numOfPer,errorCode);
            int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED KN_GetSubscriberGroupCallPermission--> errorCode:" + resultCode);
            KN_ERROR knErr = KN_ERROR.swigToEnum(resultCode);
            if (knErr == KN_ERROR.KN_SUCCESS) {
                perArray = new JSONArray();
                JSONObject per = new JSONObject();
                per.put("initiate",callPermObj.getECallInitiatePermVal().ordinal() );
                per.put("receive",callPermObj.getECallReceivePermVal().ordinal() );
                per.put("incall",callPermObj.getEInCallPermVal().ordinal() );
                perArray.put(per);
            } else {
                AppLogger.logDebugFormat(logTag, "KN_GetSubscriberGroupCallPermission error code: " + knErr);
            }
        }catch (JSONException e){
            AppLogger.logDebugFormat(logTag, "Exception getCallPermission ");
        }
        AppLogger.logDebugFormat(logTag, "Exiting getCallPermission " + perArray);
        return perArray;
    }
    /**
     * Builds the same one-element initiate, receive and incall array as listByKey, but from a
     * struct that has already been filled. appendGroups and getGroupFromCde both use it so the two
     * outputs share one shape.
     */
    private JSONArray populateCallPermission(KN_CallPermissionInfo callPermObj){
        AppLogger.logDebugFormat(logTag, "Entering populateCallPermission " );
        JSONArray perArray = null;
        try{
            perArray = new JSONArray();
            JSONObject per = new JSONObject();
            per.put("initiate",callPermObj.getECallInitiatePermVal().ordinal() );
            per.put("receive",callPermObj.getECallReceivePermVal().ordinal() );
            per.put("incall",callPermObj.getEInCallPermVal().ordinal() );
            perArray.put(per);
        }catch (JSONException e){
            e.printStackTrace();
        }
        AppLogger.logDebugFormat(logTag, "Exiting populateCallPermission " + perArray.toString());
        return perArray;
    }
    /* Call permission info ends here */
    @Override
    public JSONArray listAll() {
        // Returns the channel group list as one JSON object per channel with channelIndex, grpID,
        // priority, avatarID and grpName. The array is never null: a zero count, a native error or
        // an exception all return it empty.
        AppLogger.logDebugFormat(logTag,"-----getChannelGrpList() -----");
        JSONArray chGrpList = new JSONArray();
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            int numOfChannels = getChannelGroupCount();

            if (numOfChannels == 0) {
                AppLogger.logDebugFormat(logTag, "----- Channel Count from CDE is 0 return ---");

            } else {

                // One preallocated struct per channel, because the native call fills the slots in
                // place.
                KN_Channel_Group_Info_Array  chGrpInfo = new KN_Channel_Group_Info_Array(numOfChannels);
                for(int a = 0; a < numOfChannels; a++) {
                    KN_Channel_Group_Info ch = new KN_Channel_Group_Info();
                    chGrpInfo.setitem(a, ch);
                }

                AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED KN_GetChannelGroupList");
                CdeApi.KN_GetChannelGroupList(chGrpInfo.cast(),numOfChannels, errorCode);
                int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
                AppLogger.logDebugFormat(logTag, "-----KN_GetChannelGroupList() Error Code = " + resultCode);
                AppLogger.logPluginCall (AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED KN_GetChannelGroupList--> errorCode:" + resultCode);
                if (KN_ERROR.swigToEnum(resultCode) == KN_ERROR.KN_SUCCESS) {

                    for(int b = 0;  b < numOfChannels; b++) {
                        JSONObject obj  = new JSONObject();
                        // Each getitem call returns a wrapper over the same native slot b, so the
                        // five reads see one channel's data.
                        obj.put("channelIndex",chGrpInfo.getitem(b).getChannelIndex());
                        obj.put("grpID",chGrpInfo.getitem(b).getGrpID());
                        obj.put("priority",chGrpInfo.getitem(b).getPriority());
                        obj.put("avatarID",chGrpInfo.getitem(b).getAvatarID());
                        obj.put("grpName",chGrpInfo.getitem(b).getGroupName());
                        chGrpList.put(obj);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(logTag,  "-----KN_GetChannelGroupList() Exception ");

        }
        return chGrpList;
    }
    /**
     * Returns the native channel group count, or 0 on a native error. There is no try/catch, so an
     * exception from the native call reaches the caller.
     */
    public int getChannelGroupCount() {
        int chGrpCount = 0;

        SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
        unsigned_intp count = new unsigned_intp();
        CdeApi.KN_GetChannelGroupCount(count.cast(),errorCode);
        int resultCode = CdeApi.get_enum_KN_ERROR(errorCode);
        if (KN_ERROR.swigToEnum(resultCode) == KN_ERROR.KN_SUCCESS) {
            AppLogger.logDebugFormat(logTag,  "---------CDE Returned getChannelGrpCount  " + count.value());
            // SWIG's unsigned int wrapper returns a long, which the cast narrows to int.
            chGrpCount = (int) count.value();
        }
        return chGrpCount;

    }

    /**
     * Stores the camp group id and mode (1 for enabled, 0 for disabled) natively in one struct. It
     * returns true only on KN_SUCCESS; an exception is logged and gives false.
     */
    @Override
    public boolean loadFlag(String grpId, boolean isEnabled) {
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            short actValue = (short)(isEnabled ? 1 : 0);

            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_SetCampInfo" + actValue);
            KN_CampInfo campObj = new KN_CampInfo();
            campObj.setGroupId(grpId);
            campObj.setModeEnabled(actValue);
            CdeApi.KN_SetCampInfo(campObj, errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_SetCampInfo error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_SetCampInfo" + error);


            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                return true;
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(logTag, "--- KN_SetCampInfo Exception " +e.getMessage());
        }

        return false;
    }

    /**
     * Reads the native camp info into a one-element array with mode and defaultgrpId, or returns
     * null on a native error or an exception.
     */
    @Override
    public JSONArray listRecent() {
        JSONArray arr = null;
        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall (AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetCampInfo");
            KN_CampInfo campObj = new KN_CampInfo();
            CdeApi.KN_GetCampInfo(campObj,errorCode);
            int error = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logDebugFormat(logTag, "--- KN_GetCampInfo error code:" + error);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetCampInfo" + error);

            if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
                boolean isCampingEnabled =  false;
                // Only an exact value of 1 counts as enabled here, unlike isTgscEnabled, which
                // accepts any value of 1 or more.
                if(campObj.getModeEnabled() == 1 ){
                    isCampingEnabled = true;
                }
                arr = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("mode",isCampingEnabled);
                obj.put("defaultgrpId",campObj.getGroupId());
                arr.put(obj);
            }

        } catch (Exception e) {
            AppLogger.logDebugFormat(logTag, "--- KN_SetCampInfo Exception " +e.getMessage());
        }
        return arr;
    }


}
