// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// PresenceFamily: the presence of other users as the stand-in engine knows it, reported in
// KN_MemberInfo.membericontype and changed by the server.
package com.kn.jni.standin;

import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_PRESENCE_STATUS;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Presence of other users, by number. A user the server has said nothing about counts as
 * available (the default status each presence report also carries). The event "presence"
 * stores what the server publishes and reports it with
 * KN_OnGroupMgmtInfoChangeCB(KN_DB_CONTACT_PRESENCE_CHANGE, KN_Presentity_List).
 */
final class PresenceFamily {

    static final KN_PRESENCE_STATUS DEFAULT = KN_PRESENCE_STATUS.KN_ICON_AVAILABLE;

    static final class State {
        final Map<String, KN_PRESENCE_STATUS> presence = new HashMap<>();
    }

    static State state = new State();

    private PresenceFamily() {
    }

    static void install() {
        EngineEvents.on("presence", "presence <number|tel-uri> <available|dnd|offline|silent|unreachable|unknown> [<number> <status>...]: the server publishes others' presence",
                PresenceFamily::publish);
        EngineEvents.onReset(() -> {
            synchronized (Lists.LOCK) {
                state = new State();
            }
        });
    }

    /** The presence of the user with this number or URI. */
    static KN_PRESENCE_STATUS presenceOf(String uri) {
        synchronized (Lists.LOCK) {
            KN_PRESENCE_STATUS p = state.presence.get(Lists.key(uri));
            return p == null ? DEFAULT : p;
        }
    }

    private static KN_PRESENCE_STATUS parse(String word) {
        String w = word.toUpperCase();
        for (KN_PRESENCE_STATUS p : KN_PRESENCE_STATUS.values()) {
            if (p.name().equals(w) || p.name().equals("KN_ICON_" + w)) {
                return p;
            }
        }
        throw new IllegalArgumentException("unknown presence '" + word + "'");
    }

    private static String publish(String[] args) {
        if (args.length < 2 || args.length % 2 != 0) {
            throw new IllegalArgumentException("presence <number> <status> [<number> <status>...]");
        }
        synchronized (Lists.LOCK) {
            Map<String, KN_PRESENCE_STATUS> changes = new LinkedHashMap<>();
            for (int i = 0; i < args.length; i += 2) {
                changes.put(Lists.eventUri(args[i]), parse(args[i + 1]));
            }
            Memory mem = Engine.memory;
            long infos = mem.alloc("KN_Presentity_Info", Memory.Kind.STRUCTS, changes.size());
            long pointers = mem.alloc("KN_PresentityInfo_Array", Memory.Kind.POINTERS, changes.size());
            int i = 0;
            for (Map.Entry<String, KN_PRESENCE_STATUS> c : changes.entrySet()) {
                state.presence.put(Lists.key(c.getKey()), c.getValue());
                long info = infos + i * Memory.STRIDE;
                mem.put(info, "uri", c.getKey());
                mem.put(info, "presenceStatus", c.getValue().swigValue());
                mem.put(info, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                Generic.setitem(pointers, i++, info);
            }
            long list = mem.alloc("KN_Presentity_List", Memory.Kind.STRUCTS, 1);
            mem.put(list, "count", (long) changes.size());
            mem.put(list, "defaultPresenceStatus", DEFAULT.swigValue());
            mem.put(list, "presentityList", pointers);
            Lists.changed(KN_DB_STATUS.KN_DB_CONTACT_PRESENCE_CHANGE, list);
            return "presence " + changes;
        }
    }
}
