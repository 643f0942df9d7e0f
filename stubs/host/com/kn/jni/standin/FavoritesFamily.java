// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// FavoritesFamily: the favourites of the stand-in engine, as FavoritesManager, ContactsManager,
// GroupsManager and CdeLifecycleManager drive them: add, remove, ask, and the caps.
package com.kn.jni.standin;

import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FAVORITE_TYPE;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The favourites: contacts (by their URI) and groups (by their id). KN_AddToFavorites takes an
 * existing contact or group only, once, up to the cap KN_GetMaxFavoriteCount reports for its type
 * (then KN_MAX_FAVORITE_CONTACT_REACHED / KN_MAX_FAVORITE_GROUP_REACHED); KN_RemoveFromFavorites
 * takes a favourite only; KN_IsFavorite returns 1 or 0. Each change is announced with
 * KN_OnGroupMgmtInfoChangeCB(KN_DB_FAVORITE_LIST_UPDATED). A contact or group that is deleted
 * leaves the favourites.
 */
final class FavoritesFamily {

    static final int MAX_FAVORITE_CONTACTS = 20;
    static final int MAX_FAVORITE_GROUPS = 10;

    static final class State {
        /** Favourite id (contact URI or group id) to its type. */
        final Map<String, KN_FAVORITE_TYPE> favorites = new LinkedHashMap<>();
    }

    static State state = new State();

    private FavoritesFamily() {
    }

    static void install() {
        Lists.reg("KN_AddToFavorites", a -> add(Natives.ptr(a, 0), Natives.ptr(a, 2)));
        Lists.reg("KN_RemoveFromFavorites", a -> remove((String) a[0], Natives.ptr(a, 1)));
        Lists.reg("KN_IsFavorite", a -> {
            Engine.ok(Natives.ptr(a, 1));
            return (short) (isFavorite((String) a[0]) ? 1 : 0);
        });
        Lists.reg("KN_GetMaxFavoriteCount", a -> {
            KN_FAVORITE_TYPE type = KN_FAVORITE_TYPE.swigToEnum(Natives.toInt(a[0]));
            if (type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_INVALID) {
                return Engine.answer(Natives.ptr(a, 2), KN_ERROR.KN_INVALID_ARGS);
            }
            Engine.memory.setCell(Natives.ptr(a, 1), cap(type));
            return Engine.ok(Natives.ptr(a, 2));
        });

        EngineEvents.on("favorites", "favorites: the engine's favourites", a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (Lists.LOCK) {
                state = new State();
            }
        });
    }

    private static int cap(KN_FAVORITE_TYPE type) {
        return type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT ? MAX_FAVORITE_CONTACTS : MAX_FAVORITE_GROUPS;
    }

    /** The id a favourite is kept under: a contact's URI, a group's id, else the id as given. */
    private static String canonical(String id) {
        if (id == null) {
            return null;
        }
        if (GroupsFamily.exists(id)) {
            return id;
        }
        Lists.Member contact = ContactsFamily.find(id);
        return contact != null ? contact.uri : id;
    }

    static boolean isFavorite(String id) {
        synchronized (Lists.LOCK) {
            return id != null && state.favorites.containsKey(canonical(id));
        }
    }

    /** Drops a deleted contact or group from the favourites (no notification of its own). */
    static void forget(String id) {
        synchronized (Lists.LOCK) {
            state.favorites.remove(id);
        }
    }

    private static short add(long entry, long error) {
        String id = Lists.str(entry, "entryId");
        KN_FAVORITE_TYPE type = KN_FAVORITE_TYPE.swigToEnum((int) Lists.num(entry, "entryType"));
        boolean known = type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT ? ContactsFamily.exists(id)
                : type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP && GroupsFamily.exists(id);
        if (Lists.empty(id) || !known) {
            return Engine.answer(error, KN_ERROR.KN_FAVORITE_INVALID_ENTRY);
        }
        String key = canonical(id);
        if (state.favorites.containsKey(key)) {
            return Engine.answer(error, KN_ERROR.KN_FAVORITE_ALREADY_EXISTS);
        }
        int count = 0;
        for (KN_FAVORITE_TYPE t : state.favorites.values()) {
            if (t == type) {
                count++;
            }
        }
        if (count >= cap(type)) {
            return Engine.answer(error, type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT
                    ? KN_ERROR.KN_MAX_FAVORITE_CONTACT_REACHED : KN_ERROR.KN_MAX_FAVORITE_GROUP_REACHED);
        }
        state.favorites.put(key, type);
        Lists.changed(KN_DB_STATUS.KN_DB_FAVORITE_LIST_UPDATED, 0L);
        return Engine.ok(error);
    }

    private static short remove(String id, long error) {
        if (id == null || state.favorites.remove(canonical(id)) == null) {
            return Engine.answer(error, KN_ERROR.KN_FAVORITE_INVALID_ENTRY);
        }
        Lists.changed(KN_DB_STATUS.KN_DB_FAVORITE_LIST_UPDATED, 0L);
        return Engine.ok(error);
    }

    static String describe() {
        synchronized (Lists.LOCK) {
            return "favorites=" + state.favorites;
        }
    }
}
