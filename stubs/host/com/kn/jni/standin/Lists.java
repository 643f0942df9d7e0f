// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// Lists: what the list families (contacts, groups, favourites, call history, presence) share:
// one lock over all their data, the member record, and the helpers that read the caller's
// KN_MemberIdentity arrays and fill the caller's KN_MemberInfo structs.
package com.kn.jni.standin;

import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_MEMBER_CORP;
import com.kn.jni.KN_MEMBER_PRIVILEGE;
import com.kn.jni.KN_MEMBER_TYPE;

/**
 * Shared by ContactsFamily, GroupsFamily, FavoritesFamily, HistoryFamily and PresenceFamily.
 * Every native of these families runs under {@link #LOCK}, so the families may read each other's
 * data without lock ordering; upcalls are only posted to the engine thread, never made under it.
 * Users are told apart by the digits of their number: "tel:+15550100002", "+1 555 0100002" and
 * "15550100002" name the same user, whose URI is tel:+ followed by the digits.
 */
final class Lists {

    static final Object LOCK = new Object();

    /** A number has this many digits at least and at most (E.164 allows 15). */
    static final int MIN_DIGITS = 7;
    static final int MAX_DIGITS = 15;

    /** A user as a contact or a group member. */
    static final class Member {
        String uri;
        String name;
        String phone;
        KN_MEMBER_PRIVILEGE privilege = KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL;
        KN_MEMBER_CORP corp = KN_MEMBER_CORP.KN_MEMBER_CORP_PERSONAL;
        KN_MEMBER_TYPE type = KN_MEMBER_TYPE.KN_MEMBER_TYPE_PUBLIC;
        KN_CLIENT_TYPE clientType = KN_CLIENT_TYPE.KN_HANDSET_CLIENT;

        Member copy() {
            Member m = new Member();
            m.uri = uri;
            m.name = name;
            m.phone = phone;
            m.privilege = privilege;
            m.corp = corp;
            m.type = type;
            m.clientType = clientType;
            return m;
        }

        @Override
        public String toString() {
            return name + " <" + uri + ">";
        }
    }

    private Lists() {
    }

    /** Registers a native whose body runs under the lists' lock. */
    static void reg(String name, Natives.Native body) {
        Natives.register(name, a -> {
            synchronized (LOCK) {
                return body.call(a);
            }
        });
    }

    /** The digits that name a user ("" for null). */
    static String key(String uriOrNumber) {
        return uriOrNumber == null ? "" : uriOrNumber.replaceAll("[^0-9]", "");
    }

    static String uriOf(String digits) {
        return "tel:+" + digits;
    }

    static boolean validNumber(String digits) {
        return digits.length() >= MIN_DIGITS && digits.length() <= MAX_DIGITS;
    }

    static boolean isSelf(String digits) {
        synchronized (StartupFamily.class) {
            return digits.equals(key(StartupFamily.state.mdn));
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The element address in slot i of a caller's pointer array (0 when the slot is unset). */
    static long slot(long array, int i) {
        return array == 0 ? 0 : Natives.toLong(Generic.getitem(array, i));
    }

    static String str(long struct, String field) {
        Object v = Engine.memory.get(struct, field);
        return v == null ? null : v.toString();
    }

    static long num(long struct, String field) {
        Object v = Engine.memory.get(struct, field);
        return v == null ? 0 : Natives.toLong(v);
    }

    /**
     * Reads n caller KN_MemberIdentity structs into members (number from phoneNumber, else from
     * uri; name from name, else the contact's name, else the number). Returns null when all are
     * good, else the error: a slot without a valid number, the subscriber's own number, or a
     * number given twice.
     */
    static com.kn.jni.KN_ERROR readIdentities(long array, int n, java.util.List<Member> members) {
        if (n < 0 || (n > 0 && array == 0)) {
            return com.kn.jni.KN_ERROR.KN_INVALID_COUNT;
        }
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < n; i++) {
            long id = slot(array, i);
            if (id == 0) {
                return com.kn.jni.KN_ERROR.KN_INVALID_MEMBER;
            }
            String digits = key(str(id, "phoneNumber"));
            if (digits.isEmpty()) {
                digits = key(str(id, "uri"));
            }
            if (!validNumber(digits)) {
                return com.kn.jni.KN_ERROR.KN_INVALID_NUMBER_SIZE;
            }
            if (isSelf(digits)) {
                return com.kn.jni.KN_ERROR.KN_CANNOT_ADD_SELF_URI;
            }
            if (!seen.add(digits)) {
                return com.kn.jni.KN_ERROR.KN_MEMBER_ALREADY_EXISTS;
            }
            Member m = new Member();
            m.phone = digits;
            m.uri = uriOf(digits);
            m.name = str(id, "name");
            if (empty(m.name)) {
                Member contact = ContactsFamily.find(digits);
                m.name = contact != null ? contact.name : digits;
            }
            members.add(m);
        }
        return null;
    }

    /** Fills the caller's KN_MemberInfo at info with m (identity, presence, type, privilege, ...). */
    static void fillMemberInfo(long info, Member m) {
        Memory mem = Engine.memory;
        long id = mem.child(info, "memberIdentity", "KN_MemberIdentity");
        mem.put(id, "name", m.name);
        mem.put(id, "phoneNumber", m.phone);
        mem.put(id, "uri", m.uri);
        mem.put(info, "membericontype", PresenceFamily.presenceOf(m.uri).swigValue());
        mem.put(info, "membertype", m.type.swigValue());
        mem.put(info, "mPrivilege", m.privilege.swigValue());
        mem.put(info, "isFavorite", (short) (FavoritesFamily.isFavorite(m.uri) ? 1 : 0));
        mem.put(info, "memberCorp", m.corp.swigValue());
        mem.put(info, "clientType", m.clientType.swigValue());
    }

    /** How long the server takes to answer a request (the engine thread waits that long). */
    static final long ROUND_TRIP_MS = 50;

    /**
     * Lets the engine thread wait for the server's answer before the next upcall, as the real
     * engine's change notices follow the server's answer: the caller of the native has returned
     * and stored what the native wrote (a new group id, a contact's URI) before the notice comes.
     */
    static void roundTrip() {
        Engine.post(() -> {
            try {
                Thread.sleep(ROUND_TRIP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** Upcalls KN_OnGroupMgmtInfoChangeCB(status, payload) on the engine thread, after the server's answer. */
    static void changed(KN_DB_STATUS status, long payload) {
        roundTrip();
        Engine.upcall("KN_OnGroupMgmtInfoChangeCB", status.swigValue(), payload);
    }

    /** A one-element struct holding one string field, as payloads like KN_POC_GRP_DATA_T are. */
    static long struct(String type, String field, Object value) {
        long p = Engine.memory.alloc(type, Memory.Kind.STRUCTS, 1);
        Engine.memory.put(p, field, value);
        return p;
    }

    /** A number or URI given to an event, as a URI. */
    static String eventUri(String arg) {
        String digits = key(arg);
        if (!validNumber(digits)) {
            throw new IllegalArgumentException("not a number: " + arg);
        }
        return uriOf(digits);
    }
}
