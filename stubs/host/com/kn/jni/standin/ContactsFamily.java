// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// ContactsFamily: the contact list of the stand-in engine, as ContactsManager and PresenceHelper
// drive it: add, rename, delete, count, list and look up contacts; contacts pushed or removed by
// the server.
package com.kn.jni.standin;

import com.kn.jni.KN_CDE_CHANGE_TYPE_E;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MEMBER_CORP;
import com.kn.jni.KN_MEMBER_TYPE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts, kept as the members of the pseudo-group "11111111111" (the id ContactsManager and
 * PresenceHelper pass), keyed by the digits of the number. KN_AddMembers checks every identity
 * (number size, own number, duplicates, the contact limit), stores them, writes each one's URI
 * (tel:+digits) back into the caller's KN_MemberIdentity and is answered by
 * KN_OnGroupMgmtInfoChangeCB(KN_DB_CONTACT_ADDED); KN_SetMemberName by KN_DB_CONTACT_RENAMED;
 * KN_DeleteMembers by KN_DB_CONTACT_DELETED (a deleted contact is no favourite any more). For
 * another group id these three act on the group's members (GroupsFamily). Contacts the server
 * pushes or removes come as KN_DB_CONTACT_UPDATED with a KN_ChangeInfoList.
 */
final class ContactsFamily {

    /** The group id under which the engine keeps the contacts. */
    static final String CONTACT_GROUP = "11111111111";

    /** The limits the engine reports (KN_GetNumOfContactByType: public, corporate). */
    static final int MAX_PUBLIC_CONTACTS = 200;
    static final int MAX_CORPORATE_CONTACTS = 1000;

    static final class State {
        final Map<String, Lists.Member> contacts = new LinkedHashMap<>();
    }

    static State state = new State();

    private ContactsFamily() {
    }

    static void install() {
        Lists.reg("KN_GetNumOfContactMembers", a -> count(Natives.ptr(a, 0), Natives.ptr(a, 1)));
        Lists.reg("KN_GetAllContactsInfo", a -> all(Natives.toInt(a[0]), Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetNumOfContactByType", a -> limits(Natives.ptr(a, 0), Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_AddMembers", a -> add((String) a[0], Natives.toInt(a[1]), Natives.ptr(a, 2), Natives.ptr(a, 3)));
        Lists.reg("KN_SetMemberName", a -> rename((String) a[0], (String) a[1], (String) a[2], Natives.ptr(a, 3)));
        Lists.reg("KN_DeleteMembers", a -> delete((String) a[0], Natives.toInt(a[1]), (String[]) a[2], Natives.ptr(a, 3)));
        Lists.reg("KN_GetMemberInfo", a -> memberInfo((String) a[0], (String) a[1], Natives.ptr(a, 2), Natives.ptr(a, 4)));

        EngineEvents.on("contact-push", "contact-push <number> [name...]: the server adds (or renames) a corporate contact",
                ContactsFamily::push);
        EngineEvents.on("contact-remove", "contact-remove <number|tel-uri>: the server removes a contact",
                a -> remove(a[0]));
        EngineEvents.on("contacts", "contacts: the engine's contact list", a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (Lists.LOCK) {
                state = new State();
            }
        });
    }

    // ---- for the other families (callers hold Lists.LOCK or take it) ---------------------------

    /** The contact with this number or URI, or null. */
    static Lists.Member find(String uriOrNumber) {
        synchronized (Lists.LOCK) {
            return state.contacts.get(Lists.key(uriOrNumber));
        }
    }

    static boolean exists(String uri) {
        return find(uri) != null;
    }

    /** The contact's name, or null when the number is no contact. */
    static String nameOf(String uri) {
        Lists.Member m = find(uri);
        return m == null ? null : m.name;
    }

    // ---- natives ---------------------------------------------------------------------------

    private static short count(long cell, long error) {
        Engine.memory.setCell(cell, state.contacts.size());
        return Engine.ok(error);
    }

    private static short all(int n, long array, long error) {
        if (n < 0) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        int i = 0;
        for (Lists.Member m : state.contacts.values()) {
            if (i == n) {
                break;
            }
            long info = Lists.slot(array, i++);
            if (info != 0) {
                Lists.fillMemberInfo(info, m);
            }
        }
        return Engine.ok(error);
    }

    private static short limits(long publicCell, long corporateCell, long error) {
        Engine.memory.setCell(publicCell, MAX_PUBLIC_CONTACTS);
        Engine.memory.setCell(corporateCell, MAX_CORPORATE_CONTACTS);
        return Engine.ok(error);
    }

    private static int personalCount() {
        int n = 0;
        for (Lists.Member m : state.contacts.values()) {
            if (m.corp == KN_MEMBER_CORP.KN_MEMBER_CORP_PERSONAL) {
                n++;
            }
        }
        return n;
    }

    private static short add(String groupId, int n, long array, long error) {
        if (!CONTACT_GROUP.equals(groupId)) {
            return GroupsFamily.addMembers(groupId, n, array, error);
        }
        List<Lists.Member> added = new ArrayList<>();
        KN_ERROR bad = Lists.readIdentities(array, n, added);
        if (bad == null && n == 0) {
            bad = KN_ERROR.KN_INVALID_COUNT;
        }
        if (bad != null) {
            return Engine.answer(error, bad);
        }
        for (Lists.Member m : added) {
            if (state.contacts.containsKey(m.phone)) {
                return Engine.answer(error, KN_ERROR.KN_MEMBER_ALREADY_EXISTS);
            }
        }
        if (personalCount() + added.size() > MAX_PUBLIC_CONTACTS) {
            return Engine.answer(error, KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED);
        }
        for (int i = 0; i < added.size(); i++) {
            Lists.Member m = added.get(i);
            state.contacts.put(m.phone, m);
            Engine.memory.put(Lists.slot(array, i), "uri", m.uri);
        }
        Lists.changed(KN_DB_STATUS.KN_DB_CONTACT_ADDED, 0L);
        return Engine.ok(error);
    }

    private static short rename(String groupId, String uri, String name, long error) {
        if (!CONTACT_GROUP.equals(groupId)) {
            return GroupsFamily.renameMember(groupId, uri, name, error);
        }
        Lists.Member m = state.contacts.get(Lists.key(uri));
        if (m == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_MEMBER);
        }
        if (Lists.empty(name)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_CONTACT_NAME);
        }
        m.name = name;
        Lists.changed(KN_DB_STATUS.KN_DB_CONTACT_RENAMED, 0L);
        return Engine.ok(error);
    }

    private static short delete(String groupId, int n, String[] uris, long error) {
        if (!CONTACT_GROUP.equals(groupId)) {
            return GroupsFamily.deleteMembers(groupId, n, uris, error);
        }
        if (uris == null || n <= 0 || n > uris.length) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        for (int i = 0; i < n; i++) {
            if (!state.contacts.containsKey(Lists.key(uris[i]))) {
                return Engine.answer(error, KN_ERROR.KN_INVALID_MEMBER);
            }
        }
        for (int i = 0; i < n; i++) {
            Lists.Member m = state.contacts.remove(Lists.key(uris[i]));
            if (m != null) {
                FavoritesFamily.forget(m.uri);
            }
        }
        Lists.changed(KN_DB_STATUS.KN_DB_CONTACT_DELETED, 0L);
        return Engine.ok(error);
    }

    private static short memberInfo(String groupId, String uri, long info, long error) {
        Lists.Member m = CONTACT_GROUP.equals(groupId) ? state.contacts.get(Lists.key(uri))
                : GroupsFamily.member(groupId, uri);
        if (m == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_MEMBER);
        }
        Lists.fillMemberInfo(info, m);
        return Engine.ok(error);
    }

    // ---- server-side events ----------------------------------------------------------------

    /** Upcalls KN_DB_CONTACT_UPDATED with one KN_ChangeInfo. */
    private static void contactUpdated(String uri, KN_CDE_CHANGE_TYPE_E change) {
        Memory mem = Engine.memory;
        long changeInfo = mem.alloc("KN_ChangeInfo", Memory.Kind.STRUCTS, 1);
        mem.put(changeInfo, "uri", uri);
        mem.put(changeInfo, "changeType", change.swigValue());
        long list = mem.alloc("KN_ChangeInfoList", Memory.Kind.STRUCTS, 1);
        mem.put(list, "count", 1);
        mem.put(list, "pChangeInfo", changeInfo);
        mem.put(list, "SizeOfDeltaStruct", (int) Memory.STRIDE);
        Lists.changed(KN_DB_STATUS.KN_DB_CONTACT_UPDATED, list);
    }

    private static String push(String[] args) {
        if (args.length == 0) {
            throw new IllegalArgumentException("contact-push <number> [name...]");
        }
        synchronized (Lists.LOCK) {
            String uri = Lists.eventUri(args[0]);
            String digits = Lists.key(uri);
            Lists.Member m = state.contacts.get(digits);
            boolean isNew = m == null;
            if (isNew) {
                m = new Lists.Member();
                m.uri = uri;
                m.phone = digits;
                m.corp = KN_MEMBER_CORP.KN_MEMBER_CORP_CORPORATE;
                m.type = KN_MEMBER_TYPE.KN_MEMBER_TYPE_CORPORATE;
                state.contacts.put(digits, m);
            }
            m.name = args.length > 1 ? String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length))
                    : (isNew ? digits : m.name);
            contactUpdated(uri, isNew ? KN_CDE_CHANGE_TYPE_E.KN_CDE_EVENT_ADD : KN_CDE_CHANGE_TYPE_E.KN_CDE_EVENT_MODIFY);
            return "contact " + (isNew ? "pushed " : "changed ") + m;
        }
    }

    private static String remove(String arg) {
        synchronized (Lists.LOCK) {
            Lists.Member m = state.contacts.remove(Lists.key(arg));
            if (m == null) {
                throw new IllegalArgumentException("contact-remove: no contact " + arg);
            }
            FavoritesFamily.forget(m.uri);
            contactUpdated(m.uri, KN_CDE_CHANGE_TYPE_E.KN_CDE_EVENT_DELETE);
            return "contact removed " + m;
        }
    }

    static String describe() {
        synchronized (Lists.LOCK) {
            StringBuilder b = new StringBuilder("contacts=" + state.contacts.size());
            for (Lists.Member m : state.contacts.values()) {
                b.append(" [").append(m).append(' ').append(m.corp == KN_MEMBER_CORP.KN_MEMBER_CORP_CORPORATE ? "corporate" : "personal")
                        .append(' ').append(PresenceFamily.presenceOf(m.uri)).append(FavoritesFamily.isFavorite(m.uri) ? " favourite" : "")
                        .append(']');
            }
            return b.toString();
        }
    }
}
