// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// GroupsFamily: the groups of the stand-in engine, as GroupsManager and CdeLifecycleManager
// drive them: create, update, delete, list and look up groups and their members; call
// permissions; camping; talk-group scan lists and their mode; channel groups; groups pushed or
// removed by the server.
package com.kn.jni.standin;

import com.kn.jni.KN_CALL_OPR_PERMISSION;
import com.kn.jni.KN_CAMPING_STATE;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GROUP_PRIVILEGE;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_GRP_FILTER_TYPE;
import com.kn.jni.KN_GRP_STATUS;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_INCALL_PERMISSION;
import com.kn.jni.KN_MEMBER_CORP;
import com.kn.jni.KN_MEMBER_TYPE;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The group table. Groups the subscriber creates are KN_SELF_CREATED_PRE_ARRANGED_GROUP (filter
 * PRE_ARRANGED); groups the server pushes are KN_CORPORATE_PRE_ARRANGED_GROUP (filter
 * CORPORATE_PRE_ARRANGED). KN_CreateGroup writes the new id into the caller's byte buffer and its
 * length into the caller's cell, and is answered by KN_OnGroupMgmtInfoChangeCB(KN_DB_GROUP_CREATED);
 * KN_UpdateGroup by KN_DB_GROUP_MODIFIED; KN_DeleteGroup by KN_DB_GROUP_DELETED carrying the id
 * (the group also leaves the favourites, the scan lists, the channels and the camp). Camping
 * answers with KN_OnServerResponseRecievedCB(CAMPED_GROUP_UPDATE / UPDATE_CAMP_SETTINGS), scan
 * list changes with KN_DB_TGSC_LIST_* carrying the list ids, the scan mode with
 * KN_DB_TGSC_LIST_MODE_UPDATED carrying an int cell.
 */
final class GroupsFamily {

    static final int MAX_SELF_GROUPS = 10;
    static final int MAX_CORPORATE_GROUPS = 50;
    static final int MAX_GROUP_MEMBERS = 30;
    static final int MAX_SCAN_LISTS = 5;
    static final int MAX_GROUPS_IN_SCAN_LIST = 16;

    static final class Group {
        String id;
        String name;
        KN_GRP_TYPE type;
        KN_GRP_ATTR_TYPE attr = KN_GRP_ATTR_TYPE.KN_GRP_ATTR_NORMAL;
        KN_GROUP_PRIVILEGE privilege = KN_GROUP_PRIVILEGE.KN_GRP_PRI_NORMAL;
        final Map<String, Lists.Member> members = new LinkedHashMap<>();
        KN_CALL_OPR_PERMISSION initiate = KN_CALL_OPR_PERMISSION.KN_CALL_OPR_PERMISSION_ALLOWED;
        KN_CALL_OPR_PERMISSION receive = KN_CALL_OPR_PERMISSION.KN_CALL_OPR_PERMISSION_ALLOWED;
        KN_INCALL_PERMISSION inCall = KN_INCALL_PERMISSION.KN_INCALL_PERMISSION_TALK_LISTEN;

        boolean corporate() {
            return type == KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP;
        }

        @Override
        public String toString() {
            return id + " '" + name + "' " + (corporate() ? "corporate" : "self-created") + " members=" + members.values();
        }
    }

    static final class ScanList {
        String id;
        String name;
        boolean active;
        final Map<String, Long> groups = new LinkedHashMap<>();
    }

    static final class State {
        final Map<String, Group> groups = new LinkedHashMap<>();
        final Map<String, ScanList> scanLists = new LinkedHashMap<>();
        final List<String> channels = new ArrayList<>();
        long nextGroup = 1;
        long nextScanList = 1;
        String campedGroup;
        KN_CAMPING_STATE campingState = KN_CAMPING_STATE.KN_CAMPING_STATE_OFF;
        String campInfoGroup = "";
        short campMode;
        short scanMode;
    }

    static State state = new State();

    private GroupsFamily() {
    }

    static void install() {
        Lists.reg("KN_GetNumOfGroups", a -> numGroups(Natives.toInt(a[0]), Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetAllGroupsInfo", a -> allGroups(Natives.toInt(a[0]), Natives.toInt(a[1]), Natives.ptr(a, 2), Natives.ptr(a, 3)));
        Lists.reg("KN_GetNumOfGroupMembers", a -> numMembers((String) a[0], Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetGroupInfo", a -> groupInfo((String) a[0], Natives.ptr(a, 1), Natives.toInt(a[3]), Natives.ptr(a, 4), Natives.ptr(a, 5)));
        Lists.reg("KN_CreateGroup", a -> create(Natives.toInt(a[0]), (String) a[1], Natives.toInt(a[2]), Natives.ptr(a, 3),
                (byte[]) a[4], Natives.ptr(a, 5), Natives.ptr(a, 6)));
        Lists.reg("KN_UpdateGroup", a -> update((String) a[0], (String) a[1], Natives.toInt(a[2]), Natives.ptr(a, 3), Natives.ptr(a, 4)));
        Lists.reg("KN_DeleteGroup", a -> delete((String) a[0], Natives.ptr(a, 1)));
        Lists.reg("KN_GetMaxGroupsLimit", a -> limit(Natives.toInt(a[0]), false, Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetMaxGroupMembersLimit", a -> limit(Natives.toInt(a[0]), true, Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetSubscriberGroupCallPermission", a -> permission((String) a[0], Natives.ptr(a, 1), Natives.ptr(a, 4)));
        Lists.reg("KN_SetCampedGroup", a -> setCamped((String) a[0], Natives.ptr(a, 1)));
        Lists.reg("KN_RemoveCampedGroup", a -> removeCamped((String) a[0], Natives.ptr(a, 1)));
        Lists.reg("KN_GetCampedGroupId", a -> getCamped((byte[]) a[1], Natives.ptr(a, 2), Natives.ptr(a, 3)));
        Lists.reg("KN_SetCampingState", a -> setCampingState(Natives.toInt(a[0]), Natives.ptr(a, 1)));
        Lists.reg("KN_GetCampingState", a -> {
            Engine.memory.setCell(Natives.ptr(a, 0), state.campingState.swigValue());
            return Engine.ok(Natives.ptr(a, 1));
        });
        Lists.reg("KN_SetCampInfo", a -> setCampInfo(Natives.ptr(a, 0), Natives.ptr(a, 2)));
        Lists.reg("KN_GetCampInfo", a -> {
            Engine.memory.put(Natives.ptr(a, 0), "groupId", state.campInfoGroup);
            Engine.memory.put(Natives.ptr(a, 0), "modeEnabled", state.campMode);
            return Engine.ok(Natives.ptr(a, 2));
        });
        Lists.reg("KN_GetChannelGroupCount", a -> {
            Engine.memory.setCell(Natives.ptr(a, 0), state.channels.size());
            return Engine.ok(Natives.ptr(a, 1));
        });
        Lists.reg("KN_GetChannelGroupList", a -> channels(Natives.ptr(a, 0), (int) Natives.toLong(a[1]), Natives.ptr(a, 2)));
        Lists.reg("KN_CreateNewTGScList", a -> createScanList((String) a[0], (int) Natives.toLong(a[1]), Natives.ptr(a, 2),
                (byte[]) a[3], Natives.ptr(a, 4), Natives.toShort(a[5]), Natives.ptr(a, 6)));
        Lists.reg("KN_UpdateTGScList", a -> updateScanList((String) a[0], (int) Natives.toLong(a[1]), Natives.ptr(a, 2),
                (String) a[3], Natives.toShort(a[4]), Natives.ptr(a, 5)));
        Lists.reg("KN_DeleteTGScList", a -> deleteScanList((String) a[0], Natives.ptr(a, 1)));
        Lists.reg("KN_AddGroupsToTGScList", a -> scanListGroups((String) a[0], (int) Natives.toLong(a[1]), Natives.ptr(a, 2), true, Natives.ptr(a, 3)));
        Lists.reg("KN_UpdateGroupsInTGScList", a -> scanListGroups((String) a[0], (int) Natives.toLong(a[1]), Natives.ptr(a, 2), false, Natives.ptr(a, 3)));
        Lists.reg("KN_RemoveGroupsFromTGScList", a -> removeFromScanList((String) a[0], (int) Natives.toLong(a[1]), (String[]) a[2], Natives.ptr(a, 3)));
        Lists.reg("KN_SetTGScMode", a -> setScanMode(Natives.toShort(a[0]), Natives.ptr(a, 1)));
        Lists.reg("KN_GetTGScMode", a -> {
            Engine.ok(Natives.ptr(a, 0));
            return state.scanMode;
        });
        Lists.reg("KN_GetNoOfTGScLists", a -> {
            Engine.memory.setCell(Natives.ptr(a, 0), state.scanLists.size());
            return Engine.ok(Natives.ptr(a, 1));
        });
        Lists.reg("KN_GetNoOfGroupsInTGScList", a -> groupsInScanList((String) a[0], Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetTGScList", a -> scanList((String) a[0], Natives.ptr(a, 1), Natives.ptr(a, 3), (int) Natives.toLong(a[4]), Natives.ptr(a, 5)));
        Lists.reg("KN_GetAllTGScLists", a -> allScanLists((int) Natives.toLong(a[0]), Natives.ptr(a, 1), Natives.ptr(a, 2)));

        EngineEvents.on("group-push", "group-push <id|new> <name> [member-number...]: the server adds or changes a corporate group (name: '_' for space)",
                GroupsFamily::push);
        EngineEvents.on("group-remove", "group-remove <id>: the server removes a group", a -> remove(a[0]));
        EngineEvents.on("group-permission", "group-permission <id> <initiate:allowed|denied> <receive:allowed|denied> <incall:talk|listen>: the server changes the subscriber's call permissions in a group",
                GroupsFamily::permissionEvent);
        EngineEvents.on("channels", "channels [group-id...]: the server assigns the channel groups (in channel order)",
                GroupsFamily::channelsEvent);
        EngineEvents.on("groups", "groups: the engine's groups, camp and scan lists", a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (Lists.LOCK) {
                state = new State();
            }
        });
    }

    // ---- for the other families (callers hold Lists.LOCK or take it) ---------------------------

    static Group find(String id) {
        synchronized (Lists.LOCK) {
            return id == null ? null : state.groups.get(id);
        }
    }

    static boolean exists(String id) {
        return find(id) != null;
    }

    static String nameOf(String id) {
        Group g = find(id);
        return g == null ? null : g.name;
    }

    /** The member with this number or URI of the group, or null. */
    static Lists.Member member(String groupId, String uri) {
        Group g = find(groupId);
        return g == null ? null : g.members.get(Lists.key(uri));
    }

    // ---- group table -----------------------------------------------------------------------

    private static boolean matches(Group g, KN_GRP_FILTER_TYPE filter) {
        switch (filter) {
            case KN_GROUP_FILTER_PRE_ARRANGED:
                return !g.corporate();
            case KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED:
                return g.corporate();
            case KN_GROUP_FILTER_ALL:
                return true;
            default:
                return false;
        }
    }

    private static List<Group> filtered(int filter) {
        KN_GRP_FILTER_TYPE f = KN_GRP_FILTER_TYPE.swigToEnum(filter);
        List<Group> out = new ArrayList<>();
        for (Group g : state.groups.values()) {
            if (matches(g, f)) {
                out.add(g);
            }
        }
        return out;
    }

    private static short numGroups(int filter, long cell, long error) {
        if (filter == KN_GRP_FILTER_TYPE.KN_INVALID_FILTER_TYPE.swigValue()) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_ARGS);
        }
        Engine.memory.setCell(cell, filtered(filter).size());
        return Engine.ok(error);
    }

    private static short allGroups(int filter, int n, long array, long error) {
        if (n < 0 || filter == KN_GRP_FILTER_TYPE.KN_INVALID_FILTER_TYPE.swigValue()) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_ARGS);
        }
        List<Group> groups = filtered(filter);
        for (int i = 0; i < n && i < groups.size(); i++) {
            long info = Lists.slot(array, i);
            if (info != 0) {
                fillGroupInfo(info, groups.get(i));
            }
        }
        return Engine.ok(error);
    }

    private static void fillGroupInfo(long info, Group g) {
        Memory mem = Engine.memory;
        mem.put(info, "groupName", g.name);
        mem.put(info, "groupId", g.id);
        mem.put(info, "availableMembers", (short) g.members.size());
        mem.put(info, "totalGroupMembers", (short) g.members.size());
        mem.put(info, "groupType", g.type.swigValue());
        mem.put(info, "groupStatus", KN_GRP_STATUS.KN_GRP_RECORD_FINAL.swigValue());
        mem.put(info, "GroupPrivilege", g.privilege.swigValue());
        mem.put(info, "attrType", g.attr.swigValue());
        mem.put(info, "isFavorite", (short) (FavoritesFamily.isFavorite(g.id) ? 1 : 0));
        mem.put(info, "bIsLocWatcher", (short) 0);
        fillPermission(mem.child(info, "sCallPermInfo", "KN_CallPermissionInfo"), g);
    }

    private static void fillPermission(long perm, Group g) {
        Engine.memory.put(perm, "eCallInitiatePermVal", g.initiate.swigValue());
        Engine.memory.put(perm, "eCallReceivePermVal", g.receive.swigValue());
        Engine.memory.put(perm, "eInCallPermVal", g.inCall.swigValue());
    }

    private static short numMembers(String id, long cell, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            Engine.memory.setCell(cell, 0);
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        Engine.memory.setCell(cell, g.members.size());
        return Engine.ok(error);
    }

    private static short groupInfo(String id, long info, int n, long members, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (n < 0) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        fillGroupInfo(info, g);
        int i = 0;
        for (Lists.Member m : g.members.values()) {
            if (i == n) {
                break;
            }
            long slot = Lists.slot(members, i++);
            if (slot != 0) {
                Lists.fillMemberInfo(slot, m);
            }
        }
        return Engine.ok(error);
    }

    private static boolean nameTaken(String name, String exceptId) {
        for (Group g : state.groups.values()) {
            if (g.name.equals(name) && !g.id.equals(exceptId)) {
                return true;
            }
        }
        return false;
    }

    private static int countOfType(KN_GRP_TYPE type) {
        int n = 0;
        for (Group g : state.groups.values()) {
            if (g.type == type) {
                n++;
            }
        }
        return n;
    }

    /** Reads and checks a new member list for a group; null when it may be stored. */
    private static KN_ERROR readMembers(int n, long array, List<Lists.Member> members) {
        if (n > MAX_GROUP_MEMBERS) {
            return KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED;
        }
        KN_ERROR bad = Lists.readIdentities(array, n, members);
        if (bad == KN_ERROR.KN_MEMBER_ALREADY_EXISTS) {
            return KN_ERROR.KN_MEMBER_EXIST_IN_GROUP;
        }
        if (bad == null && n == 0) {
            return KN_ERROR.KN_INVALID_COUNT;
        }
        return bad;
    }

    private static short create(int type, String name, int n, long array, byte[] idBuffer, long idLength, long error) {
        KN_GRP_TYPE t = KN_GRP_TYPE.swigToEnum(type);
        if (t != KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP) {
            return Engine.answer(error, KN_ERROR.KN_FEATURE_NOT_SUPPORTED);
        }
        if (Lists.empty(name)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_NAME);
        }
        if (nameTaken(name, null)) {
            return Engine.answer(error, KN_ERROR.KN_GROUP_ALREADY_EXISTS);
        }
        if (countOfType(t) >= MAX_SELF_GROUPS) {
            return Engine.answer(error, KN_ERROR.KN_MAX_GROUPS_EXCEEDED);
        }
        List<Lists.Member> members = new ArrayList<>();
        KN_ERROR bad = readMembers(n, array, members);
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        Group g = new Group();
        g.id = String.valueOf(8000000000L + state.nextGroup++);
        g.name = name;
        g.type = t;
        for (int i = 0; i < members.size(); i++) {
            Lists.Member m = members.get(i);
            g.members.put(m.phone, m);
            Engine.memory.put(Lists.slot(array, i), "uri", m.uri);
        }
        state.groups.put(g.id, g);
        Engine.writeBytes(idBuffer, idLength, g.id);
        Lists.changed(KN_DB_STATUS.KN_DB_GROUP_CREATED, 0L);
        return Engine.ok(error);
    }

    private static short update(String id, String name, int n, long array, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (g.corporate()) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_PRIVILEGE);
        }
        if (Lists.empty(name)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_NAME);
        }
        if (nameTaken(name, id)) {
            return Engine.answer(error, KN_ERROR.KN_GROUP_ALREADY_EXISTS);
        }
        List<Lists.Member> members = new ArrayList<>();
        KN_ERROR bad = readMembers(n, array, members);
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        g.name = name;
        g.members.clear();
        for (int i = 0; i < members.size(); i++) {
            Lists.Member m = members.get(i);
            g.members.put(m.phone, m);
            Engine.memory.put(Lists.slot(array, i), "uri", m.uri);
        }
        Lists.changed(KN_DB_STATUS.KN_DB_GROUP_MODIFIED, 0L);
        return Engine.ok(error);
    }

    /** Drops the group and everything that names it; upcalls KN_DB_GROUP_DELETED. */
    private static void drop(Group g) {
        state.groups.remove(g.id);
        FavoritesFamily.forget(g.id);
        state.channels.remove(g.id);
        for (ScanList l : state.scanLists.values()) {
            l.groups.remove(g.id);
        }
        if (g.id.equals(state.campedGroup)) {
            state.campedGroup = null;
        }
        if (g.id.equals(state.campInfoGroup)) {
            state.campInfoGroup = "";
            state.campMode = 0;
        }
        Lists.changed(KN_DB_STATUS.KN_DB_GROUP_DELETED, Lists.struct("KN_POC_GRP_DATA_T", "grpId", g.id));
    }

    private static short delete(String id, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (g.corporate()) {
            return Engine.answer(error, KN_ERROR.KN_DELETE_GROUP_FAILED);
        }
        drop(g);
        return Engine.ok(error);
    }

    private static short limit(int type, boolean members, long cell, long error) {
        KN_GRP_TYPE t = KN_GRP_TYPE.swigToEnum(type);
        int value;
        if (members) {
            value = MAX_GROUP_MEMBERS;
        } else if (t == KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP) {
            value = MAX_SELF_GROUPS;
        } else if (t == KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP) {
            value = MAX_CORPORATE_GROUPS;
        } else {
            return Engine.answer(error, KN_ERROR.KN_FEATURE_NOT_SUPPORTED);
        }
        Engine.memory.setCell(cell, value);
        return Engine.ok(error);
    }

    private static short permission(String id, long perm, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        fillPermission(perm, g);
        return Engine.ok(error);
    }

    // ---- members of a group (KN_AddMembers / KN_SetMemberName / KN_DeleteMembers) ---------------

    static short addMembers(String id, int n, long array, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (g.corporate()) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_PRIVILEGE);
        }
        List<Lists.Member> members = new ArrayList<>();
        KN_ERROR bad = readMembers(n, array, members);
        if (bad == null && g.members.size() + members.size() > MAX_GROUP_MEMBERS) {
            bad = KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED;
        }
        for (Lists.Member m : members) {
            if (bad == null && g.members.containsKey(m.phone)) {
                bad = KN_ERROR.KN_MEMBER_EXIST_IN_GROUP;
            }
        }
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        for (int i = 0; i < members.size(); i++) {
            g.members.put(members.get(i).phone, members.get(i));
            Engine.memory.put(Lists.slot(array, i), "uri", members.get(i).uri);
        }
        Lists.changed(KN_DB_STATUS.KN_DB_GROUP_MODIFIED, 0L);
        return Engine.ok(error);
    }

    static short renameMember(String id, String uri, String name, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        Lists.Member m = g.members.get(Lists.key(uri));
        if (m == null) {
            return Engine.answer(error, KN_ERROR.KN_NOT_GROUP_MEMBER);
        }
        if (Lists.empty(name)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_MEMBER_NAME);
        }
        m.name = name;
        Lists.changed(KN_DB_STATUS.KN_DB_MEMBER_NAME_CHANGED, 0L);
        return Engine.ok(error);
    }

    static short deleteMembers(String id, int n, String[] uris, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (g.corporate()) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_PRIVILEGE);
        }
        if (uris == null || n <= 0 || n > uris.length || n >= g.members.size()) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        for (int i = 0; i < n; i++) {
            if (!g.members.containsKey(Lists.key(uris[i]))) {
                return Engine.answer(error, KN_ERROR.KN_NOT_GROUP_MEMBER);
            }
        }
        for (int i = 0; i < n; i++) {
            g.members.remove(Lists.key(uris[i]));
        }
        Lists.changed(KN_DB_STATUS.KN_DB_GROUP_MODIFIED, 0L);
        return Engine.ok(error);
    }

    // ---- camping ---------------------------------------------------------------------------

    private static void campAck(KN_OPERATION_TYPE op) {
        Lists.roundTrip();
        Engine.upcall("KN_OnServerResponseRecievedCB", op.swigValue(), KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue(), 0L);
    }

    private static short setCamped(String id, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (!g.corporate()) {
            return Engine.answer(error, KN_ERROR.KN_CANNOT_CAMP_PUBLIC_GROUP);
        }
        state.campedGroup = id;
        campAck(KN_OPERATION_TYPE.KN_OPTYPE_CAMPED_GROUP_UPDATE);
        Lists.changed(KN_DB_STATUS.KN_DB_CAMPED_GROUP_UPDATED, 0L);
        return Engine.ok(error);
    }

    private static short removeCamped(String id, long error) {
        Group g = state.groups.get(id);
        if (g == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        if (!g.corporate()) {
            return Engine.answer(error, KN_ERROR.KN_CANNOT_UNCAMP_PUBLIC_GROUP);
        }
        if (!id.equals(state.campedGroup)) {
            return Engine.answer(error, KN_ERROR.KN_CANNOT_REMOVE_NON_CAMPED_GROUP);
        }
        state.campedGroup = null;
        campAck(KN_OPERATION_TYPE.KN_OPTYPE_CAMPED_GROUP_UPDATE);
        Lists.changed(KN_DB_STATUS.KN_DB_CAMPED_GROUP_UPDATED, 0L);
        return Engine.ok(error);
    }

    private static short getCamped(byte[] buffer, long length, long error) {
        if (state.campedGroup == null) {
            Engine.memory.setCell(length, 0);
            return Engine.answer(error, KN_ERROR.KN_NO_CAMPED_GROUP);
        }
        Engine.writeBytes(buffer, length, state.campedGroup);
        return Engine.ok(error);
    }

    private static short setCampingState(int value, long error) {
        KN_CAMPING_STATE s = KN_CAMPING_STATE.swigToEnum(value);
        if (s != KN_CAMPING_STATE.KN_CAMPING_STATE_ON && s != KN_CAMPING_STATE.KN_CAMPING_STATE_OFF) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_ARGS);
        }
        state.campingState = s;
        return Engine.ok(error);
    }

    private static short setCampInfo(long info, long error) {
        String id = Lists.str(info, "groupId");
        short mode = (short) Lists.num(info, "modeEnabled");
        if (mode != 0 && !state.groups.containsKey(id)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
        }
        state.campInfoGroup = id == null ? "" : id;
        state.campMode = mode;
        campAck(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_CAMP_SETTINGS);
        return Engine.ok(error);
    }

    // ---- channels --------------------------------------------------------------------------

    private static short channels(long array, int n, long error) {
        if (n < 0) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        for (int i = 0; i < n && i < state.channels.size(); i++) {
            long ch = Lists.slot(array, i);
            Group g = state.groups.get(state.channels.get(i));
            if (ch == 0 || g == null) {
                continue;
            }
            Engine.memory.put(ch, "channelIndex", (short) (i + 1));
            Engine.memory.put(ch, "grpID", g.id);
            Engine.memory.put(ch, "priority", (long) (i + 1));
            Engine.memory.put(ch, "avatarID", "0");
            Engine.memory.put(ch, "groupName", g.name);
        }
        return Engine.ok(error);
    }

    // ---- talk-group scan lists -------------------------------------------------------------

    /** Upcalls a KN_DB_TGSC_LIST_* change with the ids of the lists concerned. */
    private static void scanListChanged(KN_DB_STATUS status, String... ids) {
        long info = Engine.memory.alloc("KN_TGSC_LIST_Change_Info", Memory.Kind.STRUCTS, 1);
        Engine.memory.put(info, "noOfLists", (long) ids.length);
        Engine.memory.put(info, "pScanListId", ids);
        Lists.changed(status, info);
    }

    /** Reads n caller KN_TGSc_Group_Info entries (group id, priority); null when all are good. */
    private static KN_ERROR readScanGroups(long array, int n, Map<String, Long> out) {
        if (n < 0 || (n > 0 && array == 0)) {
            return KN_ERROR.KN_INVALID_COUNT;
        }
        for (int i = 0; i < n; i++) {
            long e = Lists.slot(array, i);
            String id = e == 0 ? null : Lists.str(e, "grpID");
            if (id == null || !state.groups.containsKey(id)) {
                return KN_ERROR.KN_SCAN_LIST_GROUP_INVALID_ID;
            }
            if (out.put(id, Lists.num(e, "priority")) != null) {
                return KN_ERROR.KN_SCAN_LIST_GROUP_ALREADY_IN_LIST;
            }
        }
        return null;
    }

    private static void makeActive(ScanList list, boolean active) {
        if (active) {
            for (ScanList l : state.scanLists.values()) {
                l.active = false;
            }
        }
        list.active = active;
    }

    private static short createScanList(String name, int n, long array, byte[] idBuffer, long idLength, short active, long error) {
        if (Lists.empty(name)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_NAME_SIZE);
        }
        if (state.scanLists.size() >= MAX_SCAN_LISTS) {
            return Engine.answer(error, KN_ERROR.KN_MAX_SCANLISTS_EXCEEDED);
        }
        if (n > MAX_GROUPS_IN_SCAN_LIST) {
            return Engine.answer(error, KN_ERROR.KN_SCANLIST_ENTRY_LIMIT_REACHED);
        }
        Map<String, Long> groups = new LinkedHashMap<>();
        KN_ERROR bad = readScanGroups(array, n, groups);
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        ScanList l = new ScanList();
        l.id = "SL" + state.nextScanList++;
        l.name = name;
        l.groups.putAll(groups);
        state.scanLists.put(l.id, l);
        makeActive(l, active != 0);
        Engine.writeBytes(idBuffer, idLength, l.id);
        scanListChanged(KN_DB_STATUS.KN_DB_TGSC_LIST_CREATED, l.id);
        return Engine.ok(error);
    }

    private static short updateScanList(String name, int n, long array, String id, short active, long error) {
        ScanList l = state.scanLists.get(id);
        if (l == null) {
            return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_INVALID_ID);
        }
        if (Lists.empty(name)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_NAME_SIZE);
        }
        if (n > MAX_GROUPS_IN_SCAN_LIST) {
            return Engine.answer(error, KN_ERROR.KN_SCANLIST_ENTRY_LIMIT_REACHED);
        }
        Map<String, Long> groups = new LinkedHashMap<>();
        KN_ERROR bad = readScanGroups(array, n, groups);
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        l.name = name;
        l.groups.clear();
        l.groups.putAll(groups);
        makeActive(l, active != 0);
        scanListChanged(KN_DB_STATUS.KN_DB_TGSC_LIST_UPDATED, l.id);
        return Engine.ok(error);
    }

    private static short deleteScanList(String id, long error) {
        if (state.scanLists.remove(id) == null) {
            return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_INVALID_ID);
        }
        scanListChanged(KN_DB_STATUS.KN_DB_TGSC_LIST_DELETED, id);
        return Engine.ok(error);
    }

    private static short scanListGroups(String id, int n, long array, boolean add, long error) {
        ScanList l = state.scanLists.get(id);
        if (l == null) {
            return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_INVALID_ID);
        }
        Map<String, Long> groups = new LinkedHashMap<>();
        KN_ERROR bad = readScanGroups(array, n, groups);
        if (bad == null && n == 0) {
            bad = KN_ERROR.KN_INVALID_COUNT;
        }
        for (String g : groups.keySet()) {
            if (bad == null && l.groups.containsKey(g) == add) {
                bad = add ? KN_ERROR.KN_SCAN_LIST_GROUP_ALREADY_IN_LIST : KN_ERROR.KN_SCAN_LIST_GROUP_INVALID_ID;
            }
        }
        if (bad == null && add && l.groups.size() + groups.size() > MAX_GROUPS_IN_SCAN_LIST) {
            bad = KN_ERROR.KN_SCANLIST_ENTRY_LIMIT_REACHED;
        }
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        l.groups.putAll(groups);
        scanListChanged(add ? KN_DB_STATUS.KN_DB_TGSC_LIST_GROUP_ADDED : KN_DB_STATUS.KN_DB_TGSC_LIST_GROUP_UPDATED, l.id);
        return Engine.ok(error);
    }

    private static short removeFromScanList(String id, int n, String[] groupIds, long error) {
        ScanList l = state.scanLists.get(id);
        if (l == null) {
            return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_INVALID_ID);
        }
        if (groupIds == null || n <= 0 || n > groupIds.length) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        for (int i = 0; i < n; i++) {
            if (!l.groups.containsKey(groupIds[i])) {
                return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_GROUP_INVALID_ID);
            }
        }
        for (int i = 0; i < n; i++) {
            l.groups.remove(groupIds[i]);
        }
        scanListChanged(KN_DB_STATUS.KN_DB_TGSC_LIST_GROUP_DELETED, l.id);
        return Engine.ok(error);
    }

    private static short setScanMode(short mode, long error) {
        state.scanMode = (short) (mode != 0 ? 1 : 0);
        Lists.changed(KN_DB_STATUS.KN_DB_TGSC_LIST_MODE_UPDATED, Engine.memory.newCell("int", state.scanMode));
        return Engine.ok(error);
    }

    private static short groupsInScanList(String id, long cell, long error) {
        ScanList l = state.scanLists.get(id);
        if (l == null) {
            Engine.memory.setCell(cell, 0);
            return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_INVALID_ID);
        }
        Engine.memory.setCell(cell, l.groups.size());
        return Engine.ok(error);
    }

    private static void fillScanListInfo(long info, ScanList l) {
        Engine.memory.put(info, "scanListId", l.id);
        Engine.memory.put(info, "scanListName", l.name);
        Engine.memory.put(info, "noOfGroups", (long) l.groups.size());
        Engine.memory.put(info, "isActive", (short) (l.active ? 1 : 0));
    }

    private static short scanList(String id, long info, long array, int n, long error) {
        ScanList l = state.scanLists.get(id);
        if (l == null) {
            return Engine.answer(error, KN_ERROR.KN_SCAN_LIST_INVALID_ID);
        }
        fillScanListInfo(info, l);
        int i = 0;
        for (Map.Entry<String, Long> g : l.groups.entrySet()) {
            if (i == n) {
                break;
            }
            long e = Lists.slot(array, i++);
            if (e != 0) {
                Engine.memory.put(e, "grpID", g.getKey());
                Engine.memory.put(e, "priority", g.getValue());
            }
        }
        return Engine.ok(error);
    }

    private static short allScanLists(int n, long array, long error) {
        int i = 0;
        for (ScanList l : state.scanLists.values()) {
            if (i == n) {
                break;
            }
            long e = Lists.slot(array, i++);
            if (e != 0) {
                fillScanListInfo(e, l);
            }
        }
        return Engine.ok(error);
    }

    // ---- server-side events ----------------------------------------------------------------

    /**
     * A corporate group the server adds or changes: KN_DB_GROUP_UPDATED with a KN_GroupDeltaInfo
     * whose delta list holds the members added (change bit MEMBER_ADD). When members were removed
     * the first entry carries MEMBER_DELETE instead, which makes the app fetch the whole group.
     */
    private static String push(String[] args) {
        if (args.length < 2) {
            throw new IllegalArgumentException("group-push <id|new> <name> [member-number...]");
        }
        synchronized (Lists.LOCK) {
            Group g = state.groups.get(args[0]);
            boolean isNew = g == null;
            if (isNew) {
                g = new Group();
                g.id = "new".equals(args[0]) ? String.valueOf(8000000000L + state.nextGroup++) : args[0];
                g.type = KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP;
            }
            g.name = args[1].replace('_', ' ');
            Map<String, Lists.Member> members = new LinkedHashMap<>();
            for (String number : Arrays.copyOfRange(args, 2, args.length)) {
                Lists.Member m = new Lists.Member();
                m.uri = Lists.eventUri(number);
                m.phone = Lists.key(m.uri);
                Lists.Member contact = ContactsFamily.find(m.phone);
                m.name = contact != null ? contact.name : m.phone;
                m.corp = KN_MEMBER_CORP.KN_MEMBER_CORP_CORPORATE;
                m.type = KN_MEMBER_TYPE.KN_MEMBER_TYPE_CORPORATE;
                members.put(m.phone, m);
            }
            List<Lists.Member> added = new ArrayList<>();
            for (Lists.Member m : members.values()) {
                if (!g.members.containsKey(m.phone)) {
                    added.add(m);
                }
            }
            boolean removed = false;
            for (String k : g.members.keySet()) {
                removed |= !members.containsKey(k);
            }
            g.members.clear();
            g.members.putAll(members);
            state.groups.put(g.id, g);

            Memory mem = Engine.memory;
            long delta = mem.alloc("KN_GroupDeltaInfo", Memory.Kind.STRUCTS, 1);
            mem.put(delta, "ChangeType", 0x2 | (added.isEmpty() ? 0 : 0x40) | (removed ? 0x20 : 0));
            mem.put(delta, "groupId", g.id);
            mem.put(delta, "groupName", g.name);
            mem.put(delta, "groupPriviledge", g.privilege.swigValue());
            mem.put(delta, "grpAttr", g.attr.swigValue());
            mem.put(delta, "groupMemberCount", g.members.size());
            mem.put(delta, "SizeOfDeltaStruct", (int) Memory.STRIDE);
            int entries = added.size() + (removed ? 1 : 0);
            mem.put(delta, "NumberOfElemet", entries);
            if (entries > 0) {
                long list = mem.alloc("KN_GroupDataFromServer", Memory.Kind.STRUCTS, entries);
                int i = 0;
                if (removed) {
                    mem.put(list, "changeBit", 0x20);
                    i++;
                }
                for (Lists.Member m : added) {
                    long e = list + (i++) * Memory.STRIDE;
                    mem.put(e, "changeBit", 0x40);
                    mem.put(e, "mUri", m.uri);
                    mem.put(e, "mName", m.name);
                    mem.put(e, "mSupervisor", 0);
                    mem.put(e, "mClientType", m.clientType.swigValue());
                    mem.put(e, "mContactType", m.corp.swigValue());
                }
                mem.put(delta, "deltaList", list);
            }
            Lists.changed(KN_DB_STATUS.KN_DB_GROUP_UPDATED, delta);
            return "group " + (isNew ? "pushed " : "changed ") + g;
        }
    }

    private static String remove(String id) {
        synchronized (Lists.LOCK) {
            Group g = state.groups.get(id);
            if (g == null) {
                throw new IllegalArgumentException("group-remove: no group " + id);
            }
            drop(g);
            return "group removed " + id;
        }
    }

    private static String permissionEvent(String[] args) {
        if (args.length < 4) {
            throw new IllegalArgumentException("group-permission <id> <allowed|denied> <allowed|denied> <talk|listen>");
        }
        synchronized (Lists.LOCK) {
            Group g = state.groups.get(args[0]);
            if (g == null) {
                throw new IllegalArgumentException("group-permission: no group " + args[0]);
            }
            g.initiate = "denied".equalsIgnoreCase(args[1]) ? KN_CALL_OPR_PERMISSION.KN_CALL_OPR_PERMISSION_NOT_ALLOWED
                    : KN_CALL_OPR_PERMISSION.KN_CALL_OPR_PERMISSION_ALLOWED;
            g.receive = "denied".equalsIgnoreCase(args[2]) ? KN_CALL_OPR_PERMISSION.KN_CALL_OPR_PERMISSION_NOT_ALLOWED
                    : KN_CALL_OPR_PERMISSION.KN_CALL_OPR_PERMISSION_ALLOWED;
            g.inCall = "listen".equalsIgnoreCase(args[3]) ? KN_INCALL_PERMISSION.KN_INCALL_PERMISSION_LISTEN_ONLY
                    : KN_INCALL_PERMISSION.KN_INCALL_PERMISSION_TALK_LISTEN;
            Lists.changed(KN_DB_STATUS.KN_DB_GROUP_CALL_PERMISSION_UPDATED, Lists.struct("KN_POC_GRP_DATA_T", "grpId", g.id));
            return "group " + g.id + " permissions initiate=" + g.initiate + " receive=" + g.receive + " incall=" + g.inCall;
        }
    }

    private static String channelsEvent(String[] args) {
        synchronized (Lists.LOCK) {
            for (String id : args) {
                if (!state.groups.containsKey(id)) {
                    throw new IllegalArgumentException("channels: no group " + id);
                }
            }
            state.channels.clear();
            state.channels.addAll(Arrays.asList(args));
            Lists.changed(KN_DB_STATUS.KN_DB_CHANNEL_LIST_UPDATED, 0L);
            return "channels " + state.channels;
        }
    }

    static String describe() {
        synchronized (Lists.LOCK) {
            StringBuilder b = new StringBuilder("groups=" + state.groups.size());
            for (Group g : state.groups.values()) {
                b.append(" [").append(g).append(FavoritesFamily.isFavorite(g.id) ? " favourite" : "").append(']');
            }
            b.append(" camped=").append(state.campedGroup).append(" campingState=").append(state.campingState)
                    .append(" campInfo=").append(state.campInfoGroup).append('/').append(state.campMode)
                    .append(" scanMode=").append(state.scanMode).append(" channels=").append(state.channels);
            for (ScanList l : state.scanLists.values()) {
                b.append(" scanList[").append(l.id).append(" '").append(l.name).append("'")
                        .append(l.active ? " active " : " ").append(l.groups).append(']');
            }
            return b.toString();
        }
    }
}
