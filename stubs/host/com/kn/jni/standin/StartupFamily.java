// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// StartupFamily: the start-up jobs of the stand-in engine: engine init, subscription and
// activation, auto-login, login and registration, logout (stop) and shutdown, with the
// subscriber they work on.
package com.kn.jni.standin;

import com.kn.jni.KN_AUTOLOGIN_STATE;
import com.kn.jni.KN_AVAILABILITY_STATUS;
import com.kn.jni.KN_CARRIER_TYPE;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_DATA_SESSION_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.kn.jni.KN_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_TYPE;
import com.kn.jni.KN_SUB_CONFIG_INFO_TYPE;

/**
 * The start-up family, as CdeLifecycleManager drives it: KN_InitEngine is answered by
 * KN_OnInitCompleteCB; KN_GetSubscriptionStatus reports NOT_CONFIGURED until KN_ActivateService
 * has activated the subscriber (answered by KN_OnSubscriberConfigInfoChangeCB with SUB_STATUS
 * ENABLED); KN_GetAutoLoginState is ENABLED after a login (a logout keeps it); KN_Login is
 * answered by KN_OnServerRequestSendingCB(LOGIN), then KN_OnServerResponseRecievedCB(LOGIN,
 * STATUS_SUCCESS) and (ALL_REG_SUCCESS, STATUS_SUCCESS); KN_SetClientFeatureSet of an active
 * subscriber by (UPDATE_FEATURE_SET, STATUS_SUCCESS); KN_StopEngine by (LOGOUT,
 * LOGOUT_SUCCESS); KN_ShutdownEngine by KN_OnShutDownCompleteCB. An activation goes on to the
 * engine's own login; KN_ReConnect logs in again. The subscriber's own presence (available or DND,
 * as KN_SetSubscriberAvailabilityStatus asks; offline until registered and while the data session
 * is down) is reported by KN_OnSelfPresenceChangeCB. While the data session is down a login waits
 * and activation and presence changes fail, as they need the server; when it returns, a
 * registered engine re-establishes its transport (KN_OPTYPE_TRANSPORT in progress, success).
 */
final class StartupFamily {

    /** Where the engine stands in its life cycle. */
    enum Phase { NOT_INITIALISED, INITIALISED, LOGGING_IN, REGISTERED, STOPPED, SHUT_DOWN }

    /** The subscriber and the engine's life-cycle state (guarded by the class lock). */
    static final class State {
        Phase phase = Phase.NOT_INITIALISED;
        String mdn = "15550100001";
        String name = "PTT Subscriber";
        /** The dial plan the server provisions with the subscriber: country code, international and national prefix. */
        String[] dialPlan = {"1", "011", "1"};
        String activationKey;
        KN_SUBSCRIPTION_STATUS subscription = KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_NOT_CONFIGURED;
        KN_SUBSCRIPTION_TYPE subscriptionType = KN_SUBSCRIPTION_TYPE.KN_SUB_TYPE_CORPORATE;
        KN_CLIENT_TYPE clientType = KN_CLIENT_TYPE.KN_HANDSET_CLIENT;
        KN_CARRIER_TYPE carrierType = KN_CARRIER_TYPE.KN_ON_CARRIER;
        KN_AUTOLOGIN_STATE autoLogin = KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_DISABLED;
        String featureSet = "";
        boolean wifiOnly;
        int alarmEngine = -1;
        boolean dataUp = true;
        short logToConsole;
        short logToFile;
        String clientConfig;
        KN_AVAILABILITY_STATUS availability = KN_AVAILABILITY_STATUS.KN_AVAILABLE;
        KN_PRESENCE_STATUS presence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
    }

    static State state = new State();

    /** The stand-in engine's own build, reported by KN_GetEngineBuildInfo. */
    private static final String[] BUILD = {"1", "0", "0", "stand-in"};

    private StartupFamily() {
    }

    static void install() {
        Natives.register("KN_InitEngine", a -> initEngine(Natives.ptr(a, 0)));
        Natives.register("KN_GetSubscriptionStatus", a -> readCell(Natives.ptr(a, 0), Natives.ptr(a, 1), "subscription"));
        Natives.register("KN_GetSubscriptionType", a -> readCell(Natives.ptr(a, 0), Natives.ptr(a, 1), "subscriptionType"));
        Natives.register("KN_GetClientType", a -> readCell(Natives.ptr(a, 0), Natives.ptr(a, 1), "clientType"));
        Natives.register("KN_GetCarrierType", a -> readCell(Natives.ptr(a, 0), Natives.ptr(a, 1), "carrierType"));
        Natives.register("KN_GetAutoLoginState", a -> readCell(Natives.ptr(a, 0), Natives.ptr(a, 1), "autoLogin"));
        Natives.register("KN_SetAutoLoginState", a -> setAutoLogin(Natives.toInt(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_SetActivationKey", a -> setActivationKey((String) a[0], Natives.ptr(a, 1)));
        Natives.register("KN_ActivateService", a -> activate(Natives.ptr(a, 0)));
        Natives.register("KN_SetClientFeatureSet", a -> setFeatureSet((String) a[0], Natives.ptr(a, 1)));
        Natives.register("KN_GetActiveFeatureSet", a -> getFeatureSet((byte[]) a[0], Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Natives.register("KN_Login", a -> login(Natives.ptr(a, 0)));
        Natives.register("KN_StopEngine", a -> stop(Natives.ptr(a, 0)));
        Natives.register("KN_ReConnect", a -> reconnect(Natives.ptr(a, 0)));
        Natives.register("KN_ShutdownEngine", a -> shutdown(Natives.ptr(a, 0), Natives.toInt(a[1])));
        Natives.register("KN_GetEngineBuildInfo", a -> buildInfo(Natives.ptr(a, 0), Natives.ptr(a, 2)));
        Natives.register("KN_SetWifiOnlyClient", a -> setWifiOnly(Natives.ptr(a, 0)));
        Natives.register("KN_InitAlarmEngine", a -> initAlarmEngine(Natives.toShort(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_GetSubscriberName", a -> getName((byte[]) a[0], Natives.ptr(a, 2), Natives.ptr(a, 3)));
        Natives.register("KN_GetSelfMobileNumber", a -> getMdn((byte[]) a[0], Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Natives.register("KN_SetSubscriberAvailabilityStatus", a -> setAvailability(Natives.toInt(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_GetSubscriberPresenceStatus", a -> getPresence(Natives.ptr(a, 0), Natives.ptr(a, 1)));
        Natives.register("KN_GetCDEDialPlan", a -> getDialPlan(a));
        Natives.register("KN_GetConfigInfo", a -> getConfigInfo(Natives.toInt(a[0]), Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Natives.register("kn_plt_set_log_to_console", a -> setLog(true, Natives.toShort(a[0])));
        Natives.register("kn_plt_set_log_to_file", a -> setLog(false, Natives.toShort(a[0])));

        EngineEvents.on("data-down", "data-down: the data session drops", a -> dataSession(false));
        EngineEvents.on("data-up", "data-up: the data session returns", a -> dataSession(true));
        EngineEvents.on("subscriber", "subscriber <mdn> [name...]: the subscriber the server knows", StartupFamily::subscriber);
        EngineEvents.on("subscription", "subscription <ENABLED|CANCELLED|DELETED|...>: the server changes the subscription status",
                a -> serverSubscription(a[0]));
        EngineEvents.on("subscription-type", "subscription-type <CORPORATE|PUBLIC|CORPORATE_PUBLIC>: the kind of subscription the server provisions",
                a -> serverSubscriptionType(a[0]));
        EngineEvents.on("forced-logout", "forced-logout: the server logs the subscriber out", a -> forcedLogout());
        EngineEvents.on("client-config", "client-config <xml...>: the client configuration the server provisions",
                a -> clientConfig(String.join(" ", a)));
        EngineEvents.on("autologin", "autologin <on|off>: the stored auto-login state", a -> autoLogin(a[0]));
        EngineEvents.on("state", "state: the engine's start-up state", a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (StartupFamily.class) {
                state = new State();
            }
        });
    }

    // ---- natives ---------------------------------------------------------------------------

    private static synchronized short initEngine(long error) {
        if (state.phase == Phase.LOGGING_IN || state.phase == Phase.REGISTERED) {
            return Engine.answer(error, KN_ERROR.KN_CANNOT_CALL_THE_API);
        }
        state.phase = Phase.INITIALISED;
        Engine.upcall("KN_OnInitCompleteCB", KN_STATUS.KN_STATUS_SUCCESS.swigValue(), KN_ERROR.KN_SUCCESS.swigValue());
        return Engine.ok(error);
    }

    private static boolean running() {
        return state.phase != Phase.NOT_INITIALISED && state.phase != Phase.SHUT_DOWN;
    }

    private static synchronized short readCell(long cell, long error, String what) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        int value;
        switch (what) {
            case "subscription":
                value = state.subscription.swigValue();
                break;
            case "subscriptionType":
                value = state.subscriptionType.swigValue();
                break;
            case "clientType":
                value = state.clientType.swigValue();
                break;
            case "carrierType":
                value = state.carrierType.swigValue();
                break;
            default:
                value = state.autoLogin.swigValue();
        }
        Engine.memory.setCell(cell, value);
        return Engine.ok(error);
    }

    private static synchronized short setAutoLogin(int value, long error) {
        state.autoLogin = KN_AUTOLOGIN_STATE.swigToEnum(value);
        return Engine.ok(error);
    }

    private static synchronized short setActivationKey(String key, long error) {
        state.activationKey = key;
        return Engine.ok(error);
    }

    private static synchronized short activate(long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (state.subscription == KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            return Engine.answer(error, KN_ERROR.KN_POC_SERVICE_ALREADY_ACTIVATED);
        }
        if (!state.dataUp) {
            Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_ACTIVATION.swigValue(),
                    KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_HTTP_FAILED.swigValue(), 0L);
            return Engine.ok(error);
        }
        state.subscription = KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED;
        subscriberConfigChanged(KN_SUB_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_SUB_STATUS, state.subscription.swigValue());
        // The activated subscriber is logged in by the engine itself (the app's state after
        // SUBSCRIBER_ACTIVATED is 18, "contacting server", and it sends no login of its own),
        // once the server has registered it: a moment in which the app handles the activation.
        Engine.post(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        sendLogin();
        return Engine.ok(error);
    }

    /** Upcalls KN_OnSubscriberConfigInfoChangeCB with one entry whose data is an int cell. */
    private static void subscriberConfigChanged(KN_SUB_CONFIG_INFO_TYPE type, int value) {
        Memory mem = Engine.memory;
        long data = mem.newCell("int", value);
        long info = mem.alloc("KN_SubscriberConfigInfo", Memory.Kind.STRUCTS, 1);
        mem.put(info, "configInfoType", type.swigValue());
        mem.put(info, "data", data);
        long list = mem.alloc("KN_SubscriberConfigInfo*", Memory.Kind.POINTERS, 1);
        mem.put(list, "", info);
        Engine.upcall("KN_OnSubscriberConfigInfoChangeCB", list, 1L);
    }

    private static synchronized short setFeatureSet(String featureSet, long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        state.featureSet = featureSet;
        // The feature set of a subscriber not yet activated goes to the server with the
        // activation; an active subscriber's goes at once, and the server acknowledges it.
        if (state.subscription == KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_FEATURE_SET.swigValue(),
                    KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue(), 0L);
        }
        return Engine.ok(error);
    }

    private static synchronized short getFeatureSet(byte[] buffer, long lengthCell, long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        Engine.writeBytes(buffer, lengthCell, state.featureSet);
        return Engine.ok(error);
    }

    private static synchronized short login(long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (state.subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            return Engine.answer(error, KN_ERROR.KN_POC_SERVICE_NOT_CONFIGURED);
        }
        sendLogin();
        return Engine.ok(error);
    }

    /** A re-login: the engine drops its registration and logs in again (waiting for data, as a login does). */
    private static synchronized short reconnect(long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (state.subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            return Engine.answer(error, KN_ERROR.KN_POC_SERVICE_NOT_CONFIGURED);
        }
        state.presence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
        sendLogin();
        return Engine.ok(error);
    }

    /** The login goes to the server, which accepts it once the data session is up (caller holds the class lock). */
    private static void sendLogin() {
        state.phase = Phase.LOGGING_IN;
        Engine.upcall("KN_OnServerRequestSendingCB", KN_OPERATION_TYPE.KN_OPTYPE_LOGIN.swigValue());
        if (state.dataUp) {
            completeLogin();
        }
    }

    /** The server accepts the login and every registration (caller holds the class lock). */
    private static void completeLogin() {
        state.phase = Phase.REGISTERED;
        state.autoLogin = KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_ENABLED;
        Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_LOGIN.swigValue(),
                KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue(), 0L);
        Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_ALL_REG_SUCCESS.swigValue(),
                KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue(), 0L);
        selfPresence(state.availability == KN_AVAILABILITY_STATUS.KN_DND ? KN_PRESENCE_STATUS.KN_ICON_DND
                : KN_PRESENCE_STATUS.KN_ICON_AVAILABLE);
    }

    /** The subscriber's own presence changes; the engine reports it (caller holds the class lock). */
    private static void selfPresence(KN_PRESENCE_STATUS presence) {
        state.presence = presence;
        Engine.upcall("KN_OnSelfPresenceChangeCB", Engine.memory.newCell("int", presence.swigValue()));
    }

    private static synchronized short stop(long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        // A logout keeps the stored auto-login state (the app keeps its own manual-logout flag).
        state.phase = Phase.STOPPED;
        state.presence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
        Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_LOGOUT.swigValue(),
                KN_SERVER_RESPONSE_CODE.KN_SERV_LOGOUT_SUCCESS.swigValue(), 0L);
        return Engine.ok(error);
    }

    private static synchronized short shutdown(long error, int reason) {
        KN_SHUTDOWN_REASON why = KN_SHUTDOWN_REASON.swigToEnum(reason);
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        state.phase = Phase.SHUT_DOWN;
        state.presence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
        Engine.upcall("KN_OnShutDownCompleteCB", why.swigValue());
        return Engine.ok(error);
    }

    private static synchronized short buildInfo(long info, long error) {
        Engine.memory.put(info, "majorVersion", BUILD[0]);
        Engine.memory.put(info, "minorVersion", BUILD[1]);
        Engine.memory.put(info, "patchNum", BUILD[2]);
        Engine.memory.put(info, "buildDate", BUILD[3]);
        return Engine.ok(error);
    }

    private static synchronized short setWifiOnly(long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        state.wifiOnly = true;
        return Engine.ok(error);
    }

    private static synchronized short initAlarmEngine(short mode, long error) {
        state.alarmEngine = mode;
        PlatformFamily.initAlarms(mode);
        return Engine.ok(error);
    }

    /** The user's availability goes to the presence server: only while registered with a data session. */
    private static synchronized short setAvailability(int value, long error) {
        KN_AVAILABILITY_STATUS status = KN_AVAILABILITY_STATUS.swigToEnum(value);
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (state.phase != Phase.REGISTERED) {
            return Engine.answer(error, KN_ERROR.KN_NOT_LOGGED_IN);
        }
        if (!state.dataUp) {
            return Engine.answer(error, KN_ERROR.KN_NETWORK_ERROR);
        }
        if (status == KN_AVAILABILITY_STATUS.KN_INVALID_AVAIL_STS) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_ARGS);
        }
        state.availability = status;
        selfPresence(status == KN_AVAILABILITY_STATUS.KN_DND ? KN_PRESENCE_STATUS.KN_ICON_DND : KN_PRESENCE_STATUS.KN_ICON_AVAILABLE);
        return Engine.ok(error);
    }

    private static synchronized short getPresence(long cell, long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        Engine.memory.setCell(cell, state.presence.swigValue());
        return Engine.ok(error);
    }

    /** (cc, ccSize, ccLength, idc, idcSize, idcLength, ndc, ndcSize, ndcLength, error) */
    private static synchronized short getDialPlan(Object[] a) {
        long error = Natives.ptr(a, 9);
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (state.subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            return Engine.answer(error, KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE);
        }
        for (int k = 0; k < 3; k++) {
            Engine.writeBytes((byte[]) a[3 * k], Natives.ptr(a, 3 * k + 2), state.dialPlan[k]);
        }
        return Engine.ok(error);
    }

    private static synchronized short getConfigInfo(int type, long info, long error) {
        if (!running()) {
            return Engine.answer(error, KN_ERROR.KN_CLIENT_NOT_INITIALIZED);
        }
        if (type != KN_CONFIG_INFO_TYPE.KN_CLIENT_CONFIG_INFO.swigValue() || state.clientConfig == null) {
            return Engine.answer(error, KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE);
        }
        Engine.memory.put(info, "pFileContent", state.clientConfig);
        Engine.memory.put(info, "fileLen", state.clientConfig.length());
        return Engine.ok(error);
    }

    private static synchronized Object setLog(boolean console, short value) {
        if (console) {
            state.logToConsole = value;
        } else {
            state.logToFile = value;
        }
        return null;
    }

    private static synchronized short getName(byte[] buffer, long lengthCell, long error) {
        if (state.subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            return Engine.answer(error, KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE);
        }
        Engine.writeBytes(buffer, lengthCell, state.name);
        return Engine.ok(error);
    }

    private static synchronized short getMdn(byte[] buffer, long lengthCell, long error) {
        if (state.subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
            return Engine.answer(error, KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE);
        }
        Engine.writeBytes(buffer, lengthCell, state.mdn);
        return Engine.ok(error);
    }

    // ---- server-side events ----------------------------------------------------------------

    static synchronized String dataSession(boolean up) {
        state.dataUp = up;
        Engine.upcall("KN_OnDataSessionStatusChangeCB",
                (up ? KN_DATA_SESSION_STATUS.KN_DATA_SESSION_UP : KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN).swigValue());
        if (up && state.phase == Phase.LOGGING_IN) {
            completeLogin();
        } else if (state.phase == Phase.REGISTERED) {
            if (up) {
                // The registered engine re-establishes its transport to the server. That takes the
                // server longer than the program takes to handle the in-progress report (on a thread
                // of its own), so success is reported after that handling has ended.
                Engine.upcallAwaitingHandlers(2000, "KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_TRANSPORT.swigValue(),
                        KN_SERVER_RESPONSE_CODE.KN_SERV_TRANSPORT_INPROGRESS.swigValue(), 0L);
                state.presence = state.availability == KN_AVAILABILITY_STATUS.KN_DND ? KN_PRESENCE_STATUS.KN_ICON_DND
                        : KN_PRESENCE_STATUS.KN_ICON_AVAILABLE;
                Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_TRANSPORT.swigValue(),
                        KN_SERVER_RESPONSE_CODE.KN_SERV_TRANSPORT_SUCCESS.swigValue(), 0L);
            } else {
                state.presence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
            }
        }
        return "data session " + (up ? "up" : "down");
    }

    private static synchronized String subscriber(String[] args) {
        if (args.length == 0) {
            throw new IllegalArgumentException("subscriber <mdn> [name...]");
        }
        state.mdn = args[0];
        if (args.length > 1) {
            state.name = String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length));
        }
        return "subscriber " + state.mdn + " " + state.name;
    }

    private static synchronized String serverSubscription(String status) {
        String name = status.startsWith("KN_") ? status : "KN_SUBSCRIPTION_" + status.toUpperCase();
        state.subscription = KN_SUBSCRIPTION_STATUS.valueOf(name);
        if (running()) {
            subscriberConfigChanged(KN_SUB_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_SUB_STATUS, state.subscription.swigValue());
        }
        return "subscription " + state.subscription;
    }

    private static synchronized String serverSubscriptionType(String type) {
        state.subscriptionType = KN_SUBSCRIPTION_TYPE.valueOf("KN_SUB_TYPE_" + type.toUpperCase());
        if (running()) {
            subscriberConfigChanged(KN_SUB_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_SUB_TYPE, state.subscriptionType.swigValue());
        }
        return "subscription type " + state.subscriptionType;
    }

    private static synchronized String forcedLogout() {
        if (state.phase != Phase.REGISTERED && state.phase != Phase.LOGGING_IN) {
            throw new IllegalStateException("forced-logout: the subscriber is not logged in (" + state.phase + ")");
        }
        state.phase = Phase.STOPPED;
        state.presence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
        Engine.upcall("KN_OnServerResponseRecievedCB", KN_OPERATION_TYPE.KN_OPTYPE_LOGIN.swigValue(),
                KN_SERVER_RESPONSE_CODE.KN_SERV_SERVER_FORCED_LOGOUT.swigValue(), 0L);
        return "forced logout";
    }

    private static synchronized String clientConfig(String xml) {
        state.clientConfig = xml.isEmpty() ? null : xml;
        return "client config " + (state.clientConfig == null ? "none" : state.clientConfig.length() + " chars");
    }

    private static synchronized String autoLogin(String onOff) {
        state.autoLogin = "on".equalsIgnoreCase(onOff) ? KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_ENABLED
                : KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_DISABLED;
        return "autologin " + state.autoLogin;
    }

    static synchronized String describe() {
        return "phase=" + state.phase + " subscription=" + state.subscription + " autoLogin=" + state.autoLogin
                + " presence=" + state.presence + " mdn=" + state.mdn + " name=" + state.name + " dataUp=" + state.dataUp
                + " featureSet=" + state.featureSet + " callback=" + (Engine.hasCallback() ? "set" : "none");
    }
}
