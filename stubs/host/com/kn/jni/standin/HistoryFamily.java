// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// HistoryFamily: the call history natives of the stand-in engine, as CallsManager drives them:
// threads, the records of a thread, one record's details, delete and clear. They read and
// change the store CallHistory, which the calls family fills from the calls and alerts.
package com.kn.jni.standin;

import com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE;
import com.kn.jni.KN_ERROR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers the history natives from CallHistory. Threads are listed newest first, each by its
 * newest record; a thread's records newest first. KN_ClearAllCallHistRecs(null, null) clears
 * everything, (thread, null) one thread, (thread, &id) one record of it; what is cleared is gone
 * from every later query.
 */
final class HistoryFamily {

    private HistoryFamily() {
    }

    static void install() {
        Lists.reg("KN_GetNumOfCallHistThreads", a -> {
            Engine.memory.setCell(Natives.ptr(a, 0), CallHistory.threadIds().size());
            return Engine.ok(Natives.ptr(a, 1));
        });
        Lists.reg("KN_GetAllCallHistThreads", a -> allThreads(Natives.toInt(a[0]), Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetNumOfCallHistThreadedCallRecs", a -> threadCount((String) a[0], Natives.ptr(a, 1), Natives.ptr(a, 2)));
        Lists.reg("KN_GetCallHistThreadedCallRecs", a -> threadRecords((String) a[0], Natives.toInt(a[1]), Natives.ptr(a, 2), Natives.ptr(a, 3)));
        Lists.reg("KN_GetCallHistRecDetails", a -> details(Natives.toLong(a[0]), Natives.ptr(a, 1), Natives.ptr(a, 3)));
        Lists.reg("KN_ClearAllCallHistRecs", a -> clear((String) a[0], Natives.ptr(a, 1), Natives.ptr(a, 2)));

        EngineEvents.on("history", "history: the engine's call history records", a -> describe());
    }

    /** A thread's records, newest first. */
    private static List<CallHistory.Record> newestFirst(String threadId) {
        List<CallHistory.Record> records = threadId == null ? new ArrayList<>() : CallHistory.thread(threadId);
        Collections.reverse(records);
        return records;
    }

    private static void fillRecord(long rec, CallHistory.Record r) {
        Memory mem = Engine.memory;
        mem.put(rec, "id", r.id);
        mem.put(rec, "threadId", r.threadId);
        mem.put(rec, "timeStamp", r.timeStamp);
        mem.put(rec, "durationInSecs", r.durationInSecs);
        mem.put(rec, "recordType", r.type.swigValue());
        mem.put(rec, "callDir", r.dir.swigValue());
        mem.put(rec, "flags", r.flags.swigValue());
        mem.put(rec, "callerName", r.callerName);
        mem.put(rec, "callingPartyId", r.callingPartyId);
    }

    private static void fillDetails(long details, CallHistory.Record r) {
        Memory mem = Engine.memory;
        fillRecord(mem.child(details, "callRec", "KN_CallHistRec"), r);
        long p = mem.child(details, "participants", "KN_CallHistCallParticipants");
        mem.put(p, "type", r.participantsType.swigValue());
        mem.put(p, "displayName", r.displayName);
        mem.put(p, "numOfAdhocParticipants", (long) r.adhocParticipantIds.length);
        long u = mem.child(p, "u", "KN_CallHistCallParticipants_u");
        boolean group = r.participantsType == KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_GROUP;
        boolean adhoc = r.participantsType == KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_ADHOC;
        mem.put(u, "contactId", group || adhoc ? null : r.partyId);
        mem.put(u, "groupId", group ? r.partyId : null);
        mem.put(u, "adhocCallParticipantIds", adhoc ? r.adhocParticipantIds.clone() : null);
    }

    private static short allThreads(int n, long array, long error) {
        if (n < 0) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_COUNT);
        }
        List<String> threads = CallHistory.threadIds();
        for (int i = 0; i < n && i < threads.size(); i++) {
            long d = Lists.slot(array, i);
            List<CallHistory.Record> records = newestFirst(threads.get(i));
            if (d != 0 && !records.isEmpty()) {
                fillDetails(d, records.get(0));
            }
        }
        return Engine.ok(error);
    }

    private static short threadCount(String threadId, long cell, long error) {
        int n = newestFirst(threadId).size();
        Engine.memory.setCell(cell, n);
        return n == 0 ? Engine.answer(error, KN_ERROR.KN_DB_RECORD_NOT_FOUND) : Engine.ok(error);
    }

    private static short threadRecords(String threadId, int n, long array, long error) {
        List<CallHistory.Record> records = newestFirst(threadId);
        if (records.isEmpty()) {
            return Engine.answer(error, KN_ERROR.KN_DB_RECORD_NOT_FOUND);
        }
        for (int i = 0; i < n && i < records.size(); i++) {
            long rec = Lists.slot(array, i);
            if (rec != 0) {
                fillRecord(rec, records.get(i));
            }
        }
        return Engine.ok(error);
    }

    private static short details(long id, long details, long error) {
        CallHistory.Record r = CallHistory.get(id);
        if (r == null) {
            return Engine.answer(error, KN_ERROR.KN_DB_RECORD_NOT_FOUND);
        }
        fillDetails(details, r);
        return Engine.ok(error);
    }

    private static short clear(String threadId, long idCell, long error) {
        int removed;
        if (idCell != 0) {
            long id = Engine.memory.cell(idCell) & 0xFFFFFFFFL;
            removed = CallHistory.removeIf(r -> r.id == id && (threadId == null || threadId.equals(r.threadId)));
        } else if (threadId != null) {
            removed = CallHistory.removeIf(r -> threadId.equals(r.threadId));
        } else {
            CallHistory.removeIf(r -> true);
            return Engine.ok(error);
        }
        return removed > 0 ? Engine.ok(error) : Engine.answer(error, KN_ERROR.KN_DB_RECORD_NOT_FOUND);
    }

    static String describe() {
        List<CallHistory.Record> records = CallHistory.records();
        StringBuilder b = new StringBuilder("history=" + records.size());
        for (CallHistory.Record r : records) {
            b.append(" [").append(r).append(']');
        }
        return b.toString();
    }
}
