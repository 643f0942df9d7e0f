// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// SettingsFamily: what the engine takes from the settings and the page's support calls: the
// screens and tabs the user goes through (UI statistics), the app's events, the settings
// statistics the page sends, and the subscriber's display name.
package com.kn.jni.standin;

import com.kn.jni.KN_APP_EVENT;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SETTING_TYPE;
import com.kn.jni.KN_SUBSCRIPTION_STATUS;
import com.kn.jni.KN_TAB_INFO;
import com.kn.jni.KN_UI_COMPONENT;
import com.kn.jni.KN_UI_EVENT;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings family, as CdeLifecycleManager drives it: KN_TrackUserAction(_CQI) records a screen
 * or the app coming into focus, KN_SetTabInfo the tab shown, KN_TrackAppEvent an app event (UI
 * ready, waiting for the network), KN_SetSettingInfo the settings statistics (type and count of
 * each); all of them need an engine that has been initialised. KN_SetSubscriberName renames the
 * subscriber (the name KN_GetSubscriberName reads), which needs an activated subscription, and is
 * answered by KN_OnGroupMgmtInfoChangeCB(KN_DB_SUBSCRIBER_NAME_UPDATED).
 * The event {@code settings} says what the engine has taken.
 */
final class SettingsFamily {

    /** What the engine was told (guarded by the class lock). */
    static final class State {
        final List<String> userActions = new ArrayList<>();
        final List<String> appEvents = new ArrayList<>();
        final List<String> settingInfo = new ArrayList<>();
        KN_TAB_INFO tab;
    }

    static State state = new State();

    private SettingsFamily() {
    }

    static void install() {
        Natives.register("KN_TrackUserAction", a -> trackUserAction(Natives.toInt(a[0]), Natives.toInt(a[1]), 0, Natives.ptr(a, 2)));
        Natives.register("KN_TrackUserAction_CQI", a -> trackUserAction(Natives.toInt(a[0]), Natives.toInt(a[1]),
                Natives.ptr(a, 3), Natives.ptr(a, 2)));
        Natives.register("KN_SetTabInfo", a -> setTab(Natives.toInt(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_TrackAppEvent", a -> trackAppEvent(Natives.toInt(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_SetSettingInfo", a -> setSettingInfo(Natives.ptr(a, 0), Natives.toLong(a[1]), Natives.ptr(a, 2)));
        Natives.register("KN_SetSubscriberName", a -> setName((String) a[0], Natives.ptr(a, 1)));

        EngineEvents.on("settings", "settings: what the engine took of screens, tabs, app events, setting statistics and the display name",
                a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (SettingsFamily.class) {
                state = new State();
            }
        });
    }

    private static boolean initialised() {
        synchronized (StartupFamily.class) {
            return StartupFamily.state.phase != StartupFamily.Phase.NOT_INITIALISED
                    && StartupFamily.state.phase != StartupFamily.Phase.SHUT_DOWN;
        }
    }

    // ---- natives ---------------------------------------------------------------------------

    private static synchronized short trackUserAction(int component, int event, long cqi, long error) {
        if (!initialised()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        String action = KN_UI_COMPONENT.swigToEnum(component) + " " + KN_UI_EVENT.swigToEnum(event);
        if (cqi != 0) {
            action += " cqi requestors=" + Natives.toInt(Engine.memory.get(cqi, "pMemCount") == null ? 0 : Engine.memory.get(cqi, "pMemCount"));
        }
        state.userActions.add(action);
        return Engine.ok(error);
    }

    private static synchronized short setTab(int tab, long error) {
        if (!initialised()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        state.tab = KN_TAB_INFO.swigToEnum(tab);
        return Engine.ok(error);
    }

    private static synchronized short trackAppEvent(int event, long error) {
        if (!initialised()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        state.appEvents.add(KN_APP_EVENT.swigToEnum(event).toString());
        return Engine.ok(error);
    }

    /** The array holds count KN_SettingInfo* pointers, each to a struct (settingType, count). */
    private static synchronized short setSettingInfo(long array, long count, long error) {
        if (!initialised()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (count > 0 && array == 0) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_ARGS);
        }
        for (int i = 0; i < count; i++) {
            long at = Natives.toLong(Engine.memory.get(array + i * Memory.STRIDE, ""));
            Object type = Engine.memory.get(at, "settingType");
            Object n = Engine.memory.get(at, "count");
            state.settingInfo.add(KN_SETTING_TYPE.swigToEnum(Natives.toInt(type == null ? 0 : type)) + "=" + Natives.toInt(n == null ? 0 : n));
        }
        return Engine.ok(error);
    }

    private static short setName(String name, long error) {
        synchronized (StartupFamily.class) {
            if (StartupFamily.state.subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
                return Engine.answer(error, KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE);
            }
            if (name == null || name.trim().isEmpty()) {
                return Engine.answer(error, KN_ERROR.KN_INVALID_ARGS);
            }
            StartupFamily.state.name = name;
            Lists.changed(KN_DB_STATUS.KN_DB_SUBSCRIBER_NAME_UPDATED, 0L);
            return Engine.ok(error);
        }
    }

    // ---- server-side view --------------------------------------------------------------------

    static String describe() {
        String name;
        synchronized (StartupFamily.class) {
            name = StartupFamily.state.name;
        }
        synchronized (SettingsFamily.class) {
            return "tab=" + state.tab + " userActions=" + state.userActions + " appEvents=" + state.appEvents
                    + " settingInfo=" + state.settingInfo + " name=" + name;
        }
    }
}
