/*
 * Drives a logged-in program through calls and checks the call-history callbacks the page
 * receives. Before each action the test records the output size as a mark, then waits for a
 * callback line printed after that mark and parses its JSON with GroupsJobTest.payload. Two
 * outgoing calls to one number and one incoming call give two threads. Deleting a record and a
 * thread succeeds once and answers ERROR 1 when repeated. The history survives a restart and
 * login, and deleteAllThreads empties it.
 */
package nl.ixvoza.ptt.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import nl.ixvoza.ptt.host.PttHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the call history the calls leave, listed, detailed, deleted by record and thread, and cleared, from the page. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    /**
     * Booted by the test and closed after it; it stays null if the test fails before booting.
     */
    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void callsShowInTheHistoryWhichIsDeletedRefusedAndCleared() throws Exception {
        host = ListsSession.loggedIn();
        JSONObject first = callAlice();
        assertEquals("tel:+15550100002", first.getString("threadId"));
        assertEquals(2, first.getInt("callDirection"));
        // The first detail's threadId is used below as that record's threadRecId.
        String firstRecord = first.getJSONArray("details").getJSONObject(0).getString("threadId");
        // A second call to the same number adds a record to the same thread, so the list later
        // holds two threads, not three.
        callAlice();

        int mark = mark();
        host.engine("incoming-call", "private", "15550100003", "name=Bob");
        // Lets the incoming call set up before it is ended.
        host.idle(300);
        host.engine("call-end");
        JSONObject bob = GroupsJobTest.payload(host.await(mark, "HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(", 10000),
                "HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(").getJSONObject(0);
        assertEquals("tel:+15550100003", bob.getString("threadId"));
        assertEquals("Bob", bob.getString("originator"));

        JSONArray list = list();
        assertEquals(list.toString(), 2, list.length());

        mark = mark();
        host.exec("HistoryMgmtPlugin", "deleteHistoryThreadRecord", "[[{\"threadId\":\"tel:+15550100002\",\"threadRecId\":\"" + firstRecord + "\"}]]");
        // Removes the digits after "Plugin" so the whole result line can be compared whatever they
        // are.
        assertEquals("result HistoryMgmtPlugin OK {\"threadId\":\"tel:+15550100002\",\"threadRecId\":\"" + firstRecord + "\"}",
                host.await(mark, "result HistoryMgmtPlugin", 10000).replaceFirst("Plugin\\d+", "Plugin"));
        mark = mark();
        host.exec("HistoryMgmtPlugin", "deleteHistoryThread", "[\"tel:+15550100003\"]");
        assertTrue(host.await(mark, "result HistoryMgmtPlugin", 10000).endsWith(" OK \"tel:+15550100003\""));
        list = list();
        assertEquals(list.toString(), 1, list.length());
        // The remaining thread is the first number's, with one of its two records left.
        assertEquals(1, list.getJSONObject(0).getJSONArray("details").length());

        // A record or a thread the history does not hold: the page gets ERROR with the failure code, and the history stays.
        mark = mark();
        // The same record again; its result is awaited first so both answers follow the mark in
        // order.
        host.exec("HistoryMgmtPlugin", "deleteHistoryThreadRecord", "[[{\"threadId\":\"tel:+15550100002\",\"threadRecId\":\"" + firstRecord + "\"}]]");
        host.await(mark, "result HistoryMgmtPlugin", 10000);
        host.exec("HistoryMgmtPlugin", "deleteHistoryThread", "[\"tel:+15550100003\"]");
        host.idle(300);
        List<String> results = ListsSession.lines(host, mark, "result HistoryMgmtPlugin");
        assertEquals(results.toString(), 2, results.size());
        // Both repeated deletions must fail with code 1, and the list below still holds one
        // thread.
        assertTrue(results.toString(), results.get(0).endsWith(" ERROR 1") && results.get(1).endsWith(" ERROR 1"));
        assertEquals(1, list().length());

        // After a restart the page is sent the history with the other lists.
        mark = mark();
        // The restart drops the page state, so login must send the history again, here one thread.
        host.restart();
        host.login();
        assertEquals(1, GroupsJobTest.payload(host.await(mark, "HistoryMgrCB.updateHistoryThreadRecordsCB(", 10000),
                "HistoryMgrCB.updateHistoryThreadRecordsCB(").length());

        mark = mark();
        host.exec("HistoryMgmtPlugin", "deleteAllThreads", "[[]]");
        // The result payload of a full clear is the string "OK".
        assertTrue(host.await(mark, "result HistoryMgmtPlugin", 10000).endsWith(" OK \"OK\""));
        assertEquals(0, list().length());
    }

    /** A call to Alice and its end; the thread the page is sent. */
    private JSONObject callAlice() throws Exception {
        // The mark is taken before dialing, so both awaits look only at this call's output; ending
        // the call produces the history update that is returned.
        int mark = mark();
        host.exec("CallHandlerPlugin", "makePrivateCall", "[[{\"teluri\":\"tel:+15550100002\",\"subsName\":\"Alice\",\"callScreen\":1}]]");
        host.await(mark, "CallStatusCB.callConnected(", 10000);
        host.exec("CallHandlerPlugin", "endCall", "[]");
        return GroupsJobTest.payload(host.await(mark, "HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(", 10000),
                "HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(").getJSONObject(0);
    }

    /** The whole history as the page is sent it (the date changes, and the page gets every thread again). */
    private JSONArray list() throws Exception {
        int mark = mark();
        // A date-change broadcast with no extras makes the program resend every thread.
        host.broadcast(Intent.ACTION_DATE_CHANGED, Map.of());
        return GroupsJobTest.payload(host.await(mark, "HistoryMgrCB.updateHistoryThreadRecordsCB(", 10000),
                "HistoryMgrCB.updateHistoryThreadRecordsCB(");
    }

    /**
     * The count of output lines so far; await and ListsSession.lines scan only lines after it.
     */
    private int mark() {
        return host.output().size();
    }
}
