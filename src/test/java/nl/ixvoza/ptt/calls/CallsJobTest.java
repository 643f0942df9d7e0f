package nl.ixvoza.ptt.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: PTT calls from the page and from the server, through the program started as the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class CallsJobTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /** A private call and a group call go up, release and take the floor and end; a call from another subscriber comes in. */
    @Test
    public void callsGoUpMoveTheFloorAndEnd() {
        host = new PttHost().boot().login();

        int mark = mark();
        call("makePrivateCall", "[[{\"teluri\":\"tel:+15550100002\",\"subsName\":\"Bob\",\"callScreen\":1}]]");
        assertInOrder(mark, "script javascript:CallStatusCB.callConnected(1)", "script javascript:CallStatusCB.updateFloorStatus(2,0,1)",
                "script javascript:CallStatusCB.talkerChangedCB({\"talkerName\":\"PTT Subscriber\",\"talkerMDN\":\"15550100001\"");
        mark = mark();
        call("releaseFloor", "[]");
        assertInOrder(mark, "script javascript:CallStatusCB.updateFloorStatus(1,0,1)", "script javascript:CallStatusCB.updateFloorStatus(4,0,1)");
        assertTrue(line(mark, "result CallHandlerPlugin").endsWith(" OK \"OK\""));
        mark = mark();
        call("acquireFloor", "[]");
        assertInOrder(mark, "script javascript:CallStatusCB.updateFloorStatus(2,0,1)");
        mark = mark();
        call("endCall", "[]");
        host.await(mark, "script javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(", 3000);
        // The engine reports from its own thread, so the plugin's answer may come before or after its report.
        assertInOrder(mark, "script javascript:CallStatusCB.callDisconnected(1,1)",
                "script javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB([{");
        assertTrue(line(mark, "result CallHandlerPlugin").endsWith(" OK 0"));
        assertTrue(line(mark, "HistoryMgrCB").contains("\"calledPartyId\":\"tel:+15550100002\""));

        mark = mark();
        call("groupCall", "[[{\"id\":\"grp1\",\"groupName\":\"Team\",\"callScreen\":1}]]");
        assertInOrder(mark, "script javascript:CallStatusCB.callConnected(2)", "script javascript:CallStatusCB.updateFloorStatus(2,0,1)");
        call("releaseFloor", "[]");
        mark = mark();
        host.engine("floor-taken", "15550100003", "name=Carol");
        assertInOrder(mark, "script javascript:CallStatusCB.updateFloorStatus(3,0,1)",
                "script javascript:CallStatusCB.talkerChangedCB({\"talkerName\":\"Carol\",\"talkerMDN\":\"15550100003\"");
        host.engine("floor-idle");
        mark = mark();
        call("endCall", "[]");
        host.await(mark, "script javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(", 3000);
        assertInOrder(mark, "script javascript:CallStatusCB.callDisconnected(1,2)");
        assertTrue(line(mark, "HistoryMgrCB").contains("\"groupName\":\"Team\""));

        mark = mark();
        host.engine("incoming-call", "private", "15550100004", "name=Dave");
        host.idle(300);
        assertInOrder(mark, "script javascript:CallStatusCB.callIncoming([{\"displayName\":\"Dave\",\"mdn\":\"15550100004\",\"originatorName\":\"Dave\",\"callId\":3,\"callType\":1}])",
                "script javascript:CallStatusCB.updateFloorStatus(3,0,1)",
                "script javascript:CallStatusCB.talkerChangedCB({\"talkerName\":\"Dave\"");
        mark = mark();
        host.engine("call-end");
        host.await(mark, "script javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(", 3000);
        assertInOrder(mark, "script javascript:CallStatusCB.callDisconnected(1,", "script javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB([{");
    }

    /** Calls the code or the engine refuses reach the page as the disconnect reason the code maps (or as ERROR). */
    @Test
    public void refusedCallsReachThePageAsTheMappedReason() {
        host = new PttHost().boot().login();

        int mark = mark();
        call("makePrivateCall", "[[{\"teluri\":\"\",\"subsName\":\"Nobody\",\"callScreen\":1}]]");
        call("adhocCall", "[[]]");
        List<String> results = results(mark);
        assertEquals(results.toString(), 2, results.size());
        assertTrue(results.toString(), results.get(0).endsWith(" ERROR \"Error\"") && results.get(1).endsWith(" ERROR \"Error\""));
        assertTrue(host.engine("calls").get(0).startsWith("engine no call up"));

        mark = mark();
        call("makePrivateCall", "[[{\"teluri\":\"tel:+15550100001\",\"subsName\":\"Me\",\"callScreen\":1}]]");
        host.engine("peer", "15550100006", "dnd");
        call("makePrivateCall", "[[{\"teluri\":\"tel:+15550100006\",\"subsName\":\"Dee\",\"callScreen\":1}]]");
        host.engine("peer", "15550100007", "offline");
        call("makePrivateCall", "[[{\"teluri\":\"tel:+15550100007\",\"subsName\":\"Off\",\"callScreen\":1}]]");
        host.engine("data-down");
        call("makePrivateCall", "[[{\"teluri\":\"tel:+15550100002\",\"subsName\":\"Bob\",\"callScreen\":1}]]");
        host.engine("data-up");
        host.idle(300);
        assertEquals(List.of("script javascript:CallStatusCB.callDisconnected(19,1)", "script javascript:CallStatusCB.callDisconnected(4,1)",
                "script javascript:CallStatusCB.callDisconnected(17,1)", "script javascript:CallStatusCB.callDisconnected(10,1)"),
                lines(mark, "script javascript:CallStatusCB.callDisconnected"));

        // The server takes the call up and drops it: the page hears of it from the call status.
        host.engine("peer", "15550100008", "unavailable");
        mark = mark();
        call("makePrivateCall", "[[{\"teluri\":\"tel:+15550100008\",\"subsName\":\"Una\",\"callScreen\":1}]]");
        assertEquals(List.of("script javascript:CallStatusCB.callDisconnected(5,1)"), lines(mark, "script javascript:CallStatusCB.callDisconnected"));
    }

    /** The floor during a call: refused while another talks, revoked by the server; the speaker switch; ending a call the server ended; the tone-play switch. */
    @Test
    public void floorAndSpeakerDuringACall() {
        host = new PttHost().boot().login();
        call("groupCall", "[[{\"id\":\"grp1\",\"groupName\":\"Team\",\"callScreen\":1}]]");
        call("releaseFloor", "[]");
        host.engine("floor-taken", "15550100003", "name=Carol");

        int mark = mark();
        call("acquireFloor", "[]");
        assertEquals(List.of("script javascript:CallStatusCB.updateFloorStatus(6,0,1)"), lines(mark, "script javascript:CallStatusCB.updateFloorStatus"));

        host.engine("floor-idle");
        call("acquireFloor", "[]");
        mark = mark();
        host.engine("floor-revoked", "0");
        assertEquals(List.of("script javascript:CallStatusCB.updateFloorStatus(5,0,23)", "script javascript:CallStatusCB.updateFloorStatus(4,0,1)"),
                lines(mark, "script javascript:CallStatusCB.updateFloorStatus"));

        // The page's speaker switch turns the speakerphone off, and leaves Wi-Fi alone.
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiBefore = wifi.isWifiEnabled();
        assertTrue(audio.isSpeakerphoneOn());
        mark = mark();
        call("toggleSpeaker", "[false]");
        assertTrue(host.outputSince(mark).contains("script javascript:CallStatusCB.onSuccessToggleSpeakerCB(false)"));
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(wifiBefore, wifi.isWifiEnabled());

        // The server ends the call; the page's end call then finds no call and is told of a normal end.
        host.engine("call-end");
        host.idle(300);
        mark = mark();
        call("endCall", "[]");
        assertInOrder(mark, "script javascript:CallStatusCB.callDisconnected(1,1)", "result CallHandlerPlugin");
        assertTrue(line(mark, "result CallHandlerPlugin").endsWith(" OK 1042"));

        // The page's tone-play switch sets the engine's dynamic tone-play mode.
        call("setSUITonePlay", "[true]");
        assertTrue(host.engine("calls").get(0).endsWith(" dynamicTonePlay=1"));
    }

    /** A CallHandlerPlugin action, then time for its thread and the engine's answers. */
    private void call(String action, String args) {
        host.exec("CallHandlerPlugin", action, args);
        host.idle(400);
    }

    private int mark() {
        return host.output().size();
    }

    /** Each expected prefix matches a later line than the one before. */
    private void assertInOrder(int mark, String... prefixes) {
        List<String> lines = host.outputSince(mark);
        int at = 0;
        for (String p : prefixes) {
            while (at < lines.size() && !lines.get(at).startsWith(p)) {
                at++;
            }
            assertTrue("no line " + p + " in order in " + lines, at < lines.size());
            at++;
        }
    }

    private List<String> lines(int mark, String prefix) {
        List<String> out = new ArrayList<>();
        for (String l : host.outputSince(mark)) {
            if (l.startsWith(prefix)) {
                out.add(l);
            }
        }
        return out;
    }

    private List<String> results(int mark) {
        return lines(mark, "result ");
    }

    private String line(int mark, String part) {
        for (String l : host.outputSince(mark)) {
            if (l.contains(part)) {
                return l;
            }
        }
        return "";
    }
}
