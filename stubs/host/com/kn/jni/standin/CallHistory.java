// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// CallHistory: the stand-in engine's call history store. The calls family adds a record for
// each finished call, missed-call alert and instant personal alert; the lists family answers
// the history natives (threads, records, details, clearing) from the same store.
package com.kn.jni.standin;

import com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE;
import com.kn.jni.KN_CALL_HIST_REC_DIR;
import com.kn.jni.KN_CALL_HIST_REC_FLAGS;
import com.kn.jni.KN_CALL_HIST_REC_TYPE;
import com.kn.jni.KN_CH_Operation;
import com.kn.jni.KN_DB_STATUS;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Predicate;

/**
 * The call history records, oldest first. A thread is every record with one threadId: the peer's
 * URI as the call named it for private calls and alerts, the group id for group and broadcast
 * calls, the members' URIs joined by ';' for ad-hoc calls. Records are read and changed under
 * the class lock; {@link #add} assigns the id and tells the app through
 * KN_OnGroupMgmtInfoChangeCB(KN_DB_CALL_HISTORY_UPDATED, KN_CALL_HISTORY_DATA).
 */
final class CallHistory {

    /** One history record, with the fields of KN_CallHistRec and KN_CallHistCallParticipants. */
    static final class Record {
        long id;
        final String threadId;
        final KN_CALL_HIST_REC_TYPE type;
        final KN_CALL_HIST_REC_DIR dir;
        /** One KN_CALL_HIST_REC_FLAGS value (the wrapper reads it as one enum constant). */
        KN_CALL_HIST_REC_FLAGS flags;
        /** The originator's name: the remote talker's for incoming records, the subscriber's for outgoing. */
        final String callerName;
        /** The originator's number. */
        final String callingPartyId;
        /** The other party as the list shows it: peer name or number, group name, ad-hoc call name. */
        final String displayName;
        final KN_CALL_HIST_CALL_PARTICIPANTS_TYPE participantsType;
        /** The contact (private, alert) or group id of the other party; null for ad-hoc. */
        final String partyId;
        /** The ad-hoc members' URIs; empty for other types. */
        final String[] adhocParticipantIds;
        /** Start, in seconds since the epoch. */
        final long timeStamp;
        final long durationInSecs;

        Record(String threadId, KN_CALL_HIST_REC_TYPE type, KN_CALL_HIST_REC_DIR dir, KN_CALL_HIST_REC_FLAGS flags,
                String callerName, String callingPartyId, String displayName,
                KN_CALL_HIST_CALL_PARTICIPANTS_TYPE participantsType, String partyId, String[] adhocParticipantIds,
                long timeStamp, long durationInSecs) {
            this.threadId = threadId;
            this.type = type;
            this.dir = dir;
            this.flags = flags;
            this.callerName = callerName;
            this.callingPartyId = callingPartyId;
            this.displayName = displayName;
            this.participantsType = participantsType;
            this.partyId = partyId;
            this.adhocParticipantIds = adhocParticipantIds == null ? new String[0] : adhocParticipantIds.clone();
            this.timeStamp = timeStamp;
            this.durationInSecs = durationInSecs;
        }

        @Override
        public String toString() {
            return "#" + id + " " + type + " " + dir + " " + flags + " thread=" + threadId + " name=" + displayName
                    + " caller=" + callerName + " at=" + timeStamp + " duration=" + durationInSecs + "s";
        }
    }

    private static final List<Record> records = new ArrayList<>();
    private static long nextId = 1;

    private CallHistory() {
    }

    /** Stores a record under a new id and tells the app that the history gained it. */
    static long add(Record r) {
        synchronized (CallHistory.class) {
            r.id = nextId++;
            records.add(r);
        }
        notifyChange(KN_CH_Operation.KN_CH_REC_ADD, r.threadId, r.id);
        return r.id;
    }

    /** Upcalls KN_OnGroupMgmtInfoChangeCB(KN_DB_CALL_HISTORY_UPDATED) for a record or thread change. */
    static void notifyChange(KN_CH_Operation op, String threadId, long recordId) {
        Memory mem = Engine.memory;
        long data = mem.alloc("KN_CALL_HISTORY_DATA", Memory.Kind.STRUCTS, 1);
        mem.put(data, "ch_operation", op.swigValue());
        mem.put(data, "threadId", threadId);
        mem.put(data, "recordId", (int) recordId);
        Engine.upcall("KN_OnGroupMgmtInfoChangeCB", KN_DB_STATUS.KN_DB_CALL_HISTORY_UPDATED.swigValue(), data);
    }

    /** Every record, oldest first (a copy of the list; the records themselves are shared). */
    static synchronized List<Record> records() {
        return new ArrayList<>(records);
    }

    static synchronized Record get(long id) {
        for (Record r : records) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The records of one thread, oldest first. */
    static synchronized List<Record> thread(String threadId) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.threadId.equals(threadId)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The thread ids, the thread with the newest record first. */
    static synchronized List<String> threadIds() {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            ids.add(records.get(i).threadId);
        }
        return new ArrayList<>(ids);
    }

    /** Removes the records that match; returns how many went. */
    static synchronized int removeIf(Predicate<Record> which) {
        int before = records.size();
        records.removeIf(which);
        return before - records.size();
    }

    static synchronized void clear() {
        records.clear();
        nextId = 1;
    }
}
