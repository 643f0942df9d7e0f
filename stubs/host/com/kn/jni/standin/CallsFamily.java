// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// CallsFamily: the PTT call jobs of the stand-in engine: making private, pre-arranged group,
// ad-hoc and broadcast calls, taking and releasing the floor, ending calls, incoming calls and
// the floor moves of other talkers; instant personal alerts, missed-call alerts and pager
// messages. Finished calls and alerts go into CallHistory.
package com.kn.jni.standin;

import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_CALL_ALERT_TYPE;
import com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE;
import com.kn.jni.KN_CALL_HIST_REC_DIR;
import com.kn.jni.KN_CALL_HIST_REC_FLAGS;
import com.kn.jni.KN_CALL_HIST_REC_TYPE;
import com.kn.jni.KN_CALL_STATUS;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FLOOR_STATUS;
import com.kn.jni.KN_FLOOR_STATUS_REASON;
import com.kn.jni.KN_SUB_CONFIG_INFO_TYPE;
import com.kn.jni.KN_USER_TYPE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls family, as CallsManager and the callback handler of CdeLifecycleManager drive it.
 * KN_MakeCall of a registered subscriber writes a new call id and is answered by
 * KN_OnCallStatusChangeCB (id, DIALING, floor REQUESTED), (id, CONNECTED, REQUESTED), then the
 * grant of the caller's floor: (id, FLOOR_CHANGE, GRANTED) with KN_OnCallInfoChangeCB naming the
 * subscriber as talker. KN_AcquireFloor is answered by FLOOR_CHANGE GRANTED (+ talker), or DENIED
 * while another talker holds the floor or on a broadcast call received; a second request within
 * FLOOR_REQUEST_INTERVAL_MS fails with KN_POC_TOO_FREQUENT_FLR_REQUESTS. KN_ReleaseFloor of a held
 * floor by FLOOR_CHANGE RELEASED, then IDLE. KN_EndCall by (id, DISCONNECTED, IDLE, NORMAL).
 * Every status upcall carries the call's floor state at that moment. One call is up at a time.
 * Refusals the code handles (KN_MakeCall): KN_NOT_LOGGED_IN, KN_NETWORK_ERROR while the data
 * session is down, KN_MAX_CALL_LIMIT_REACHED, KN_CANNOT_CALL_TO_SELF_MDN, KN_MEMBER_DND and
 * KN_MEMBER_OFFLINE from the called subscriber's state (event "peer", else the presence published by
 * PresenceFamily: DND, OFFLINE; UNREACHABLE counts as unavailable), KN_INVALID_MEMBER for an
 * empty number, KN_INVALID_SIZE for an ad-hoc list of 0 or more than KN_GetMaxAdhocGrpSizeValue.
 * A called subscriber who is unavailable, unknown or deactivated makes the call dial and then
 * disconnect with the matching reason. KN_SendInstantPersonalAlert writes an alert id and is
 * answered by KN_onIpaDeliveryStatusCb(id, 1, KN_SUCCESS), or fails at once (DND, OFFLINE,
 * NOT_EXISTS) or in the delivery report (unavailable, unknown, deactivated). Event "ipa-timer"
 * provisions the alert timer (KN_CONFIG_INFO_IPA_ALERT_TIMER). KN_SetDynamicTonePlayMode stores
 * whether the engine plays its call tones in dynamic mode (event "calls" reports it).
 */
final class CallsFamily {

    /** Least time between two floor requests on one call (the engine's request rate limit). */
    static final long FLOOR_REQUEST_INTERVAL_MS = 250;

    /** A call the engine holds. */
    static final class Call {
        final long id;
        final KN_CALL_TYPE type;
        final boolean outgoing;
        /** The called party as the call named it (private), the group id, or the ad-hoc thread id. */
        final String party;
        /** The name the call carries: group name, peer name, or null. */
        final String displayName;
        final String[] members;
        /** The originator of an incoming call. */
        final String originatorNumber;
        final String originatorName;
        KN_CALL_STATUS status = KN_CALL_STATUS.KN_DIALING;
        KN_FLOOR_STATUS floor = KN_FLOOR_STATUS.KN_FLOOR_REQUESTED;
        /** Who holds the floor when it is TAKEN. */
        String talkerNumber;
        String talkerName;
        KN_USER_TYPE talkerType = KN_USER_TYPE.KN_USER_NORMAL;
        final long startMillis = System.currentTimeMillis();
        long connectMillis;
        long lastFloorRequest;

        Call(long id, KN_CALL_TYPE type, boolean outgoing, String party, String displayName, String[] members,
                String originatorNumber, String originatorName) {
            this.id = id;
            this.type = type;
            this.outgoing = outgoing;
            this.party = party;
            this.displayName = displayName;
            this.members = members;
            this.originatorNumber = originatorNumber;
            this.originatorName = originatorName;
        }
    }

    /** How another subscriber answers calls and alerts (event "peer"); AVAILABLE unless set. */
    enum Reach { AVAILABLE, DND, OFFLINE, UNAVAILABLE, UNKNOWN, DEACTIVATED }

    static final class State {
        final Map<Long, Call> calls = new LinkedHashMap<>();
        long nextCallId = 1;
        long nextAlertId = 1;
        final Map<String, Reach> peers = new HashMap<>();
        int maxAdhocMembers = 10;
        KN_APP_STATE appState = KN_APP_STATE.KN_APP_STATE_FOREGROUND;
        /** The dynamic tone-play mode the app last set (1 on, 0 off); null until set. */
        Short dynamicTonePlay;
    }

    static State state = new State();

    private CallsFamily() {
    }

    static void install() {
        Natives.register("KN_MakeCall", a -> makeCall(Natives.ptr(a, 0), Natives.ptr(a, 2), Natives.toInt(a[3]), Natives.ptr(a, 4)));
        Natives.register("KN_AcquireFloor", a -> acquireFloor(Natives.toLong(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_ReleaseFloor", a -> releaseFloor(Natives.toLong(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_EndCall", a -> endCall(Natives.toLong(a[0]), Natives.ptr(a, 2)));
        Natives.register("KN_GetMaxAdhocGrpSizeValue", a -> maxAdhoc());
        Natives.register("KN_CurrentAppState", a -> appState(Natives.toInt(a[0]), Natives.ptr(a, 1)));
        Natives.register("KN_SetDynamicTonePlayMode", a -> dynamicTonePlay(Natives.toShort(a[0]), Natives.ptr(a, 1)));
        // Overloaded: (uri, id, screen, error) and (uri, id, error).
        Natives.register("KN_SendInstantPersonalAlert", a -> sendAlert((String) a[0], Natives.ptr(a, 1),
                a.length == 4 ? Natives.ptr(a, 3) : Natives.ptr(a, 2)));

        EngineEvents.on("incoming-call", "incoming-call <private|group|broadcast|adhoc> <number> [group-id] [name=<talker>] "
                + "[group=<group name>]: another subscriber calls this one", CallsFamily::incomingCall);
        EngineEvents.on("floor-taken", "floor-taken <number> [name=<talker>] [role=normal|supervisor|dispatcher]: "
                + "another talker takes the floor of the call", CallsFamily::floorTaken);
        EngineEvents.on("floor-idle", "floor-idle: the talker lets the floor of the call go", a -> floorIdle());
        EngineEvents.on("floor-granted", "floor-granted: the server gives this subscriber the floor of the call",
                a -> floorGranted());
        EngineEvents.on("floor-revoked", "floor-revoked [0-4]: the server takes the floor back from this subscriber "
                + "(revoke reason code, default 0)", CallsFamily::floorRevoked);
        EngineEvents.on("call-end", "call-end [reason]: the other end or the server ends the call (a KN_FLOOR_STATUS_REASON, "
                + "e.g. normal, user_busy, KN_DISCONNECT_REASON_TEMPORARY_FAILURE; default normal)", CallsFamily::remoteEnd);
        EngineEvents.on("peer", "peer <number> <available|dnd|offline|unavailable|unknown|deactivated>: how another "
                + "subscriber answers calls and alerts (overrides the presence the 'presence' event published)", CallsFamily::peer);
        EngineEvents.on("alert", "alert <number> [name=<sender>]: an instant personal alert arrives", CallsFamily::alertReceived);
        EngineEvents.on("missed-call", "missed-call <private|group|broadcast|adhoc> <number> [group-id] [name=<caller>] "
                + "[group=<group name>]: the server reports a call this subscriber missed", CallsFamily::missedCall);
        EngineEvents.on("pager", "pager <number> <text...>: a pager-mode message arrives", CallsFamily::pager);
        EngineEvents.on("ipa-timer", "ipa-timer <seconds>: the server provisions the instant personal alert timer "
                + "(KN_CONFIG_INFO_IPA_ALERT_TIMER)", CallsFamily::ipaTimer);
        EngineEvents.on("calls", "calls: the calls the engine holds, and the call history", a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (CallsFamily.class) {
                state = new State();
            }
            CallHistory.clear();
        });
    }

    // ---- natives ---------------------------------------------------------------------------

    /** The subscriber as the start-up family knows it: {mdn, name}; null unless registered. */
    private static String[] registered() {
        synchronized (StartupFamily.class) {
            if (StartupFamily.state.phase != StartupFamily.Phase.REGISTERED) {
                return null;
            }
            return new String[] {StartupFamily.state.mdn, StartupFamily.state.name};
        }
    }

    private static boolean dataUp() {
        synchronized (StartupFamily.class) {
            return StartupFamily.state.dataUp;
        }
    }

    private static int selfClientType() {
        synchronized (StartupFamily.class) {
            return StartupFamily.state.clientType.swigValue();
        }
    }

    private static synchronized short makeCall(long info, long idCell, int screen, long error) {
        String[] self = registered();
        if (self == null) {
            return Engine.answer(error, KN_ERROR.KN_NOT_LOGGED_IN);
        }
        if (!dataUp()) {
            return Engine.answer(error, KN_ERROR.KN_NETWORK_ERROR);
        }
        if (!state.calls.isEmpty()) {
            return Engine.answer(error, KN_ERROR.KN_MAX_CALL_LIMIT_REACHED);
        }
        Memory mem = Engine.memory;
        Object t = mem.get(info, "calltype");
        KN_CALL_TYPE type = KN_CALL_TYPE.swigToEnum(t == null ? 0 : Natives.toInt(t));
        String party = (String) mem.get(info, "pCalledPartyId");
        String name = (String) mem.get(info, "displayName");
        String[] members = new String[0];
        Reach reach = Reach.AVAILABLE;
        switch (type) {
            case KN_ONE_TO_ONE_PRIVATE_CALL:
                if (digits(party).isEmpty()) {
                    return Engine.answer(error, KN_ERROR.KN_INVALID_MEMBER);
                }
                if (digits(party).equals(digits(self[0]))) {
                    return Engine.answer(error, KN_ERROR.KN_CANNOT_CALL_TO_SELF_MDN);
                }
                reach = reach(party);
                // The history and the call name the peer by its URI, whatever form the app gave.
                party = "tel:+" + digits(party);
                if (reach == Reach.DND) {
                    return Engine.answer(error, KN_ERROR.KN_MEMBER_DND);
                }
                if (reach == Reach.OFFLINE) {
                    return Engine.answer(error, KN_ERROR.KN_MEMBER_OFFLINE);
                }
                break;
            case KN_PRE_ARRANGED_GROUP_CALL:
            case KN_BROADCAST_GROUP_CALL:
                if (party == null || party.isEmpty()) {
                    return Engine.answer(error, KN_ERROR.KN_INVALID_GROUP_ID);
                }
                break;
            case KN_ADHOC_GROUP_CALL: {
                Object c = mem.get(info, "pMemCount");
                int count = c == null ? 0 : Natives.toInt(c);
                Object base = mem.get(info, "pMemberIdentity");
                if (count <= 0 || count > state.maxAdhocMembers || base == null || Natives.toLong(base) == 0) {
                    return Engine.answer(error, KN_ERROR.KN_INVALID_SIZE);
                }
                members = new String[count];
                for (int i = 0; i < count; i++) {
                    // The members lie one after another, as a C array of KN_MemberIdentity.
                    String uri = (String) mem.get(Natives.toLong(base) + i * Memory.STRIDE, "uri");
                    if (digits(uri).isEmpty()) {
                        return Engine.answer(error, KN_ERROR.KN_INVALID_MEMBER);
                    }
                    if (digits(uri).equals(digits(self[0]))) {
                        return Engine.answer(error, KN_ERROR.KN_CANNOT_CALL_TO_SELF_MDN);
                    }
                    members[i] = uri;
                }
                party = String.join(";", members);
                break;
            }
            default:
                return Engine.answer(error, KN_ERROR.KN_FEATURE_NOT_SUPPORTED);
        }
        Call call = new Call(state.nextCallId++, type, true, party, name, members, self[0], self[1]);
        Engine.memory.setCell(idCell, (int) call.id);
        status(call, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL);
        KN_FLOOR_STATUS_REASON refused = null;
        if (reach == Reach.UNAVAILABLE) {
            refused = KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE;
        } else if (reach == Reach.UNKNOWN) {
            refused = KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER;
        } else if (reach == Reach.DEACTIVATED) {
            refused = KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER;
        }
        if (refused != null) {
            state.calls.put(call.id, call);
            disconnect(call, refused);
            return Engine.ok(error);
        }
        state.calls.put(call.id, call);
        call.status = KN_CALL_STATUS.KN_CONNECTED;
        call.connectMillis = System.currentTimeMillis();
        status(call, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL);
        grant(call);
        return Engine.ok(error);
    }

    private static synchronized short acquireFloor(long callId, long error) {
        Call call = state.calls.get(callId);
        if (call == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_CALL_ID);
        }
        long now = System.currentTimeMillis();
        if (now - call.lastFloorRequest < FLOOR_REQUEST_INTERVAL_MS) {
            return Engine.answer(error, KN_ERROR.KN_POC_TOO_FREQUENT_FLR_REQUESTS);
        }
        call.lastFloorRequest = now;
        if (call.floor == KN_FLOOR_STATUS.KN_FLOOR_TAKEN
                || (!call.outgoing && call.type == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL)) {
            // Another talker holds the floor, or the call is a broadcast this subscriber only hears.
            floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_DENIED, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL,
                    call.talkerType);
            return Engine.ok(error);
        }
        grant(call);
        return Engine.ok(error);
    }

    private static synchronized short releaseFloor(long callId, long error) {
        Call call = state.calls.get(callId);
        if (call == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_CALL_ID);
        }
        if (call.floor == KN_FLOOR_STATUS.KN_FLOOR_GRANTED || call.floor == KN_FLOOR_STATUS.KN_FLOOR_REQUESTED) {
            call.floor = KN_FLOOR_STATUS.KN_FLOOR_RELEASED;
            floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_RELEASED, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL,
                    KN_USER_TYPE.KN_USER_NORMAL);
            idle(call);
        }
        return Engine.ok(error);
    }

    private static synchronized short endCall(long callId, long error) {
        Call call = state.calls.get(callId);
        if (call == null) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_CALL_ID);
        }
        disconnect(call, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL);
        return Engine.ok(error);
    }

    private static synchronized int maxAdhoc() {
        return state.maxAdhocMembers;
    }

    private static synchronized short appState(int value, long error) {
        state.appState = KN_APP_STATE.swigToEnum(value);
        return Engine.ok(error);
    }

    private static synchronized short dynamicTonePlay(short mode, long error) {
        state.dynamicTonePlay = mode;
        return Engine.ok(error);
    }

    private static synchronized short sendAlert(String uri, long idCell, long error) {
        String[] self = registered();
        if (self == null) {
            return Engine.answer(error, KN_ERROR.KN_NOT_LOGGED_IN);
        }
        if (!dataUp()) {
            return Engine.answer(error, KN_ERROR.KN_NETWORK_ERROR);
        }
        if (digits(uri).isEmpty() || digits(uri).equals(digits(self[0]))) {
            return Engine.answer(error, KN_ERROR.KN_MEMBER_NOT_EXISTS);
        }
        Reach reach = reach(uri);
        if (reach == Reach.DND) {
            return Engine.answer(error, KN_ERROR.KN_MEMBER_DND);
        }
        if (reach == Reach.OFFLINE) {
            return Engine.answer(error, KN_ERROR.KN_MEMBER_OFFLINE);
        }
        long id = state.nextAlertId++;
        Engine.memory.setCell(idCell, (int) id);
        KN_ERROR delivery = KN_ERROR.KN_SUCCESS;
        if (reach == Reach.UNAVAILABLE) {
            delivery = KN_ERROR.KN_USER_TEMPORARY_UNAVAILABLE;
        } else if (reach == Reach.UNKNOWN) {
            delivery = KN_ERROR.KN_USER_NON_POC_SUBSCRIBER;
        } else if (reach == Reach.DEACTIVATED) {
            delivery = KN_ERROR.KN_CDF_SUBSCRIBER_DEACTIVATED;
        }
        Engine.upcall("KN_onIpaDeliveryStatusCb", id, delivery == KN_ERROR.KN_SUCCESS ? 1 : 0, delivery.swigValue());
        if (delivery == KN_ERROR.KN_SUCCESS) {
            CallHistory.add(new CallHistory.Record("tel:+" + digits(uri), KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA,
                    KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT, KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MADE,
                    self[1], self[0], nameOf(uri), KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT, "tel:+" + digits(uri), null,
                    System.currentTimeMillis() / 1000, 0));
        }
        return Engine.ok(error);
    }

    // ---- call state and its upcalls (caller holds the class lock) ---------------------------

    /** KN_OnCallStatusChangeCB with the call's status and floor. */
    private static void status(Call call, KN_FLOOR_STATUS_REASON reason) {
        Engine.upcall("KN_OnCallStatusChangeCB", call.id, call.status.swigValue(), call.floor.swigValue(),
                reason.swigValue(), (call.floor == KN_FLOOR_STATUS.KN_FLOOR_TAKEN ? call.talkerType
                        : KN_USER_TYPE.KN_USER_NORMAL).swigValue());
    }

    private static void floorChange(Call call, KN_FLOOR_STATUS floor, KN_FLOOR_STATUS_REASON reason, KN_USER_TYPE user) {
        Engine.upcall("KN_OnCallStatusChangeCB", call.id, KN_CALL_STATUS.KN_FLOOR_CHANGE.swigValue(), floor.swigValue(),
                reason.swigValue(), user.swigValue());
    }

    /** This subscriber gets the floor: FLOOR_CHANGE GRANTED, and the subscriber is the talker. */
    private static void grant(Call call) {
        call.floor = KN_FLOOR_STATUS.KN_FLOOR_GRANTED;
        call.talkerNumber = null;
        call.talkerName = null;
        call.talkerType = KN_USER_TYPE.KN_USER_NORMAL;
        floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_GRANTED, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL,
                KN_USER_TYPE.KN_USER_NORMAL);
        String[] self = registered();
        talker(call, self == null ? "" : self[0], self == null ? "" : self[1], selfClientType());
    }

    private static void idle(Call call) {
        call.floor = KN_FLOOR_STATUS.KN_FLOOR_IDLE;
        call.talkerNumber = null;
        call.talkerName = null;
        call.talkerType = KN_USER_TYPE.KN_USER_NORMAL;
        floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_IDLE, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL,
                KN_USER_TYPE.KN_USER_NORMAL);
    }

    /** KN_OnCallInfoChangeCB naming the current talker. */
    private static void talker(Call call, String number, String name, int clientType) {
        Memory mem = Engine.memory;
        long who = identity(number, name);
        long info = mem.alloc("KN_TalkerInfo", Memory.Kind.STRUCTS, 1);
        mem.put(info, "pCurrentTalker", who);
        mem.put(info, "clientType", clientType);
        Engine.upcall("KN_OnCallInfoChangeCB", call.id, info);
    }

    /** A KN_MemberIdentity for a number: uri tel:+number, the number, and the name. */
    private static long identity(String number, String name) {
        long who = Engine.memory.alloc("KN_MemberIdentity", Memory.Kind.STRUCTS, 1);
        fillIdentity(who, number, name);
        return who;
    }

    private static void fillIdentity(long at, String number, String name) {
        Engine.memory.put(at, "uri", "tel:+" + digits(number));
        Engine.memory.put(at, "phoneNumber", digits(number));
        Engine.memory.put(at, "name", name);
    }

    /** The call ends: DISCONNECTED with the reason, and the call goes into the history. */
    private static void disconnect(Call call, KN_FLOOR_STATUS_REASON reason) {
        state.calls.remove(call.id);
        call.status = KN_CALL_STATUS.KN_DISCONNECTED;
        call.floor = KN_FLOOR_STATUS.KN_FLOOR_IDLE;
        status(call, reason);
        long seconds = call.connectMillis == 0 ? 0 : (System.currentTimeMillis() - call.connectMillis) / 1000;
        String[] self = registered();
        String selfName = self == null ? null : self[1];
        String selfNumber = self == null ? null : self[0];
        KN_CALL_HIST_REC_TYPE type;
        KN_CALL_HIST_CALL_PARTICIPANTS_TYPE participants;
        String shown;
        String partyId = call.party;
        switch (call.type) {
            case KN_PRE_ARRANGED_GROUP_CALL:
            case KN_BROADCAST_GROUP_CALL:
                type = call.type == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL ? KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_BGC_CALL
                        : KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL;
                participants = KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_GROUP;
                shown = call.displayName != null ? call.displayName : groupName(call.party);
                break;
            case KN_ADHOC_GROUP_CALL:
                type = KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL;
                participants = KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_ADHOC;
                shown = call.displayName != null ? call.displayName : String.join(", ", call.members);
                partyId = null;
                break;
            default:
                type = KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_PVT_CALL;
                participants = KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT;
                shown = call.outgoing ? (call.displayName != null ? call.displayName : nameOf(call.party))
                        : call.originatorName;
        }
        CallHistory.add(new CallHistory.Record(call.party, type,
                call.outgoing ? KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT : KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN,
                call.outgoing ? KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MADE : KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_RECVD,
                call.outgoing ? selfName : call.originatorName, call.outgoing ? selfNumber : call.originatorNumber,
                shown, participants, partyId, call.members, call.startMillis / 1000, seconds));
    }

    // ---- server-side events ----------------------------------------------------------------

    /** The one call up, or an IllegalStateException naming the event. */
    private static Call activeCall(String event) {
        if (state.calls.isEmpty()) {
            throw new IllegalStateException(event + ": no call is up");
        }
        return state.calls.values().iterator().next();
    }

    /** Splits words into positional ones and key=value options (a value runs to the next key=). */
    private static List<String> positional(String[] args, Map<String, String> options) {
        List<String> out = new ArrayList<>();
        String key = null;
        for (String w : args) {
            int eq = w.indexOf('=');
            if (eq > 0 && w.substring(0, eq).matches("[a-z]+")) {
                key = w.substring(0, eq);
                options.put(key, w.substring(eq + 1));
            } else if (key != null) {
                options.put(key, options.get(key) + " " + w);
            } else {
                out.add(w);
            }
        }
        return out;
    }

    private static KN_CALL_TYPE callType(String word) {
        switch (word.toLowerCase()) {
            case "private":
                return KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL;
            case "group":
                return KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL;
            case "broadcast":
                return KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL;
            case "adhoc":
                return KN_CALL_TYPE.KN_ADHOC_GROUP_CALL;
            default:
                throw new IllegalArgumentException("call type " + word + ": private, group, broadcast or adhoc");
        }
    }

    private static KN_USER_TYPE role(String word) {
        if (word == null) {
            return KN_USER_TYPE.KN_USER_NORMAL;
        }
        return KN_USER_TYPE.valueOf("KN_USER_" + word.toUpperCase());
    }

    private static synchronized String incomingCall(String[] args) {
        Map<String, String> opt = new HashMap<>();
        List<String> pos = positional(args, opt);
        if (pos.size() < 2) {
            throw new IllegalArgumentException("incoming-call <private|group|broadcast|adhoc> <number> [group-id] [name=...] [group=...]");
        }
        KN_CALL_TYPE type = callType(pos.get(0));
        String number = digits(pos.get(1));
        boolean group = type == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL || type == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL;
        if (group && pos.size() < 3) {
            throw new IllegalArgumentException("incoming-call " + pos.get(0) + " <number> <group-id>: a group call names its group");
        }
        if (registered() == null) {
            throw new IllegalStateException("incoming-call: the subscriber is not registered");
        }
        if (!state.calls.isEmpty()) {
            throw new IllegalStateException("incoming-call: call " + state.calls.keySet() + " is up");
        }
        String talkerName = opt.containsKey("name") ? opt.get("name") : nameOf(number);
        String groupId = group ? pos.get(2) : null;
        String shown = group ? (opt.containsKey("group") ? opt.get("group") : groupName(groupId)) : talkerName;
        String party = group ? groupId : "tel:+" + number;
        Call call = new Call(state.nextCallId++, type, false, party, shown, new String[0], number, talkerName);
        state.calls.put(call.id, call);

        Memory mem = Engine.memory;
        long info = mem.alloc("KN_CallInfo", Memory.Kind.STRUCTS, 1);
        mem.put(info, "calltype", type.swigValue());
        mem.put(info, "displayName", shown);
        if (group) {
            mem.put(info, "pCalledPartyId", groupId);
        }
        fillIdentity(mem.child(info, "callOriginator", "KN_MemberIdentity"), number, talkerName);
        // PTT calls are answered by the engine itself: the call comes in already accepted.
        Engine.upcall("KN_OnCallIncomingCB", call.id, info, 1);
        call.status = KN_CALL_STATUS.KN_CONNECTED;
        call.connectMillis = System.currentTimeMillis();
        call.floor = KN_FLOOR_STATUS.KN_FLOOR_TAKEN;
        call.talkerNumber = number;
        call.talkerName = talkerName;
        call.talkerType = role(opt.get("role"));
        status(call, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL);
        floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_TAKEN, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL, call.talkerType);
        talker(call, number, talkerName, KN_CLIENT_TYPE.KN_HANDSET_CLIENT.swigValue());
        return "incoming call " + call.id + " " + type + " from " + number + " (" + talkerName + ")"
                + (group ? " group " + groupId + " (" + shown + ")" : "");
    }

    private static synchronized String floorTaken(String[] args) {
        Map<String, String> opt = new HashMap<>();
        List<String> pos = positional(args, opt);
        if (pos.isEmpty()) {
            throw new IllegalArgumentException("floor-taken <number> [name=...] [role=normal|supervisor|dispatcher]");
        }
        Call call = activeCall("floor-taken");
        if (call.floor == KN_FLOOR_STATUS.KN_FLOOR_GRANTED) {
            throw new IllegalStateException("floor-taken: this subscriber holds the floor of call " + call.id
                    + "; raise floor-revoked first");
        }
        String number = digits(pos.get(0));
        call.floor = KN_FLOOR_STATUS.KN_FLOOR_TAKEN;
        call.talkerNumber = number;
        call.talkerName = opt.containsKey("name") ? opt.get("name") : nameOf(number);
        call.talkerType = role(opt.get("role"));
        floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_TAKEN, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL, call.talkerType);
        talker(call, number, call.talkerName, KN_CLIENT_TYPE.KN_HANDSET_CLIENT.swigValue());
        return "call " + call.id + ": floor taken by " + number + " (" + call.talkerName + ", " + call.talkerType + ")";
    }

    private static synchronized String floorIdle() {
        Call call = activeCall("floor-idle");
        idle(call);
        return "call " + call.id + ": floor idle";
    }

    private static synchronized String floorGranted() {
        Call call = activeCall("floor-granted");
        grant(call);
        return "call " + call.id + ": floor granted to this subscriber";
    }

    private static synchronized String floorRevoked(String[] args) {
        Call call = activeCall("floor-revoked");
        if (call.floor != KN_FLOOR_STATUS.KN_FLOOR_GRANTED) {
            throw new IllegalStateException("floor-revoked: this subscriber does not hold the floor of call " + call.id
                    + " (" + call.floor + ")");
        }
        int code = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        KN_FLOOR_STATUS_REASON reason = KN_FLOOR_STATUS_REASON.valueOf("KN_REVOKE_REASON_CODE_" + code);
        call.floor = KN_FLOOR_STATUS.KN_FLOOR_REVOKED;
        floorChange(call, KN_FLOOR_STATUS.KN_FLOOR_REVOKED, reason, KN_USER_TYPE.KN_USER_NORMAL);
        idle(call);
        return "call " + call.id + ": floor revoked (" + reason + ")";
    }

    private static synchronized String remoteEnd(String[] args) {
        Call call = activeCall("call-end");
        KN_FLOOR_STATUS_REASON reason = KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL;
        if (args.length > 0) {
            String r = args[0].toUpperCase();
            reason = KN_FLOOR_STATUS_REASON.valueOf(r.startsWith("KN_") ? r : "KN_DISCONNECT_REASON_" + r);
        }
        disconnect(call, reason);
        return "call " + call.id + " ended (" + reason + ")";
    }

    private static synchronized String peer(String[] args) {
        if (args.length < 2) {
            throw new IllegalArgumentException("peer <number> <available|dnd|offline|unavailable|unknown|deactivated>");
        }
        Reach reach = Reach.valueOf(args[1].toUpperCase());
        state.peers.put(digits(args[0]), reach);
        return "peer " + digits(args[0]) + " " + reach;
    }

    /** How a subscriber answers: as set by "peer", else from the presence the server published. */
    private static Reach reach(String uri) {
        Reach r = state.peers.get(digits(uri));
        if (r != null) {
            return r;
        }
        switch (PresenceFamily.presenceOf("tel:+" + digits(uri))) {
            case KN_ICON_DND:
                return Reach.DND;
            case KN_ICON_OFFLINE:
                return Reach.OFFLINE;
            case KN_ICON_UNREACHABLE:
                return Reach.UNAVAILABLE;
            default:
                return Reach.AVAILABLE;
        }
    }

    /** The contact's name for a number, or the number itself. */
    private static String nameOf(String number) {
        String name = ContactsFamily.nameOf("tel:+" + digits(number));
        return name != null ? name : digits(number);
    }

    /** The group's name, or its id. */
    private static String groupName(String groupId) {
        String name = GroupsFamily.nameOf(groupId);
        return name != null ? name : groupId;
    }

    private static synchronized String alertReceived(String[] args) {
        Map<String, String> opt = new HashMap<>();
        List<String> pos = positional(args, opt);
        if (pos.isEmpty()) {
            throw new IllegalArgumentException("alert <number> [name=...]");
        }
        String number = digits(pos.get(0));
        String name = opt.containsKey("name") ? opt.get("name") : nameOf(number);
        Engine.upcall("KN_OnIpaRecievedCB", identity(number, name));
        CallHistory.add(new CallHistory.Record("tel:+" + number, KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA,
                KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN, KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_RECVD,
                name, number, name, KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT, "tel:+" + number, null,
                System.currentTimeMillis() / 1000, 0));
        return "alert from " + number + " (" + name + ")";
    }

    private static synchronized String missedCall(String[] args) {
        Map<String, String> opt = new HashMap<>();
        List<String> pos = positional(args, opt);
        if (pos.size() < 2) {
            throw new IllegalArgumentException("missed-call <private|group|broadcast|adhoc> <number> [group-id] [name=...] [group=...]");
        }
        KN_CALL_TYPE type = callType(pos.get(0));
        String number = digits(pos.get(1));
        boolean group = type == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL || type == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL;
        if (group && pos.size() < 3) {
            throw new IllegalArgumentException("missed-call " + pos.get(0) + " <number> <group-id>: a group call names its group");
        }
        String name = opt.containsKey("name") ? opt.get("name") : nameOf(number);
        String groupId = group ? pos.get(2) : null;
        String groupName = group ? (opt.containsKey("group") ? opt.get("group") : groupName(groupId)) : null;

        Memory mem = Engine.memory;
        long info = mem.alloc("KN_CallAlertInfo", Memory.Kind.STRUCTS, 1);
        mem.put(info, "callAlertType", KN_CALL_ALERT_TYPE.KN_CALL_ALERT_TYPE_MISSED.swigValue());
        mem.put(info, "callType", type.swigValue());
        fillIdentity(mem.child(info, "callOriginator", "KN_MemberIdentity"), number, name);
        if (group) {
            long u = mem.child(info, "u", "KN_CallAlertInfo_u");
            long g = mem.child(u, "groupInfo", "KN_CallAlert_GroupInfo");
            mem.put(g, "groupID", groupId);
            mem.put(g, "groupName", groupName);
        }
        Engine.upcall("KN_OnCallAlertRecievedCB", info);

        KN_CALL_HIST_REC_TYPE recType = type == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL ? KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL
                : type == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL ? KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_BGC_CALL
                : type == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL ? KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL
                : KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_PVT_CALL;
        KN_CALL_HIST_CALL_PARTICIPANTS_TYPE participants = group ? KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_GROUP
                : type == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL ? KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_ADHOC
                : KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT;
        String thread = group ? groupId : "tel:+" + number;
        CallHistory.add(new CallHistory.Record(thread, recType, KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN,
                KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED, name, number, group ? groupName : name, participants,
                group ? groupId : thread, type == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL ? new String[] {thread} : null,
                System.currentTimeMillis() / 1000, 0));
        return "missed " + type + " from " + number + " (" + name + ")" + (group ? " group " + groupId + " (" + groupName + ")" : "");
    }

    private static synchronized String pager(String[] args) {
        if (args.length < 2) {
            throw new IllegalArgumentException("pager <number> <text...>");
        }
        String text = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        Memory mem = Engine.memory;
        long msg = mem.alloc("KN_PagerMsgInfo", Memory.Kind.STRUCTS, 1);
        mem.put(msg, "pSenderId", "tel:+" + digits(args[0]));
        mem.put(msg, "messageContent", text);
        Engine.upcall("KN_onPagerModeMsgReceivedCb", msg);
        return "pager message from " + digits(args[0]) + ": " + text;
    }

    /** KN_OnSubscriberConfigInfoChangeCB with one KN_CONFIG_INFO_IPA_ALERT_TIMER entry (an int cell). */
    private static synchronized String ipaTimer(String[] args) {
        if (args.length < 1) {
            throw new IllegalArgumentException("ipa-timer <seconds>");
        }
        int seconds = Integer.parseInt(args[0]);
        Memory mem = Engine.memory;
        long info = mem.alloc("KN_SubscriberConfigInfo", Memory.Kind.STRUCTS, 1);
        mem.put(info, "configInfoType", KN_SUB_CONFIG_INFO_TYPE.KN_CONFIG_INFO_IPA_ALERT_TIMER.swigValue());
        mem.put(info, "data", mem.newCell("int", seconds));
        long list = mem.alloc("KN_SubscriberConfigInfo*", Memory.Kind.POINTERS, 1);
        mem.put(list, "", info);
        Engine.upcall("KN_OnSubscriberConfigInfoChangeCB", list, 1L);
        return "instant personal alert timer " + seconds + " s";
    }

    static synchronized String describe() {
        StringBuilder b = new StringBuilder();
        for (Call c : state.calls.values()) {
            b.append("call ").append(c.id).append(' ').append(c.type).append(c.outgoing ? " out " : " in ")
                    .append(c.party).append(' ').append(c.status).append(" floor=").append(c.floor);
            if (c.floor == KN_FLOOR_STATUS.KN_FLOOR_TAKEN) {
                b.append(" talker=").append(c.talkerNumber).append(" (").append(c.talkerName).append(')');
            }
            b.append('\n');
        }
        if (state.calls.isEmpty()) {
            b.append("no call up\n");
        }
        for (CallHistory.Record r : CallHistory.records()) {
            b.append("history ").append(r).append('\n');
        }
        b.append("peers=").append(state.peers).append(" appState=").append(state.appState)
                .append(" dynamicTonePlay=").append(state.dynamicTonePlay);
        return b.toString();
    }

    /** The digits of a number or tel: URI ("tel:+1555 0100" gives "15550100"). */
    static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }
}
