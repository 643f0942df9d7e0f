package nl.ixvoza.ptt.system;

import static org.junit.Assert.assertTrue;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the device's network changes reach the engine (bearer, address, Wi-Fi details) and the page. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void networkLostAndWifiUpReachTheEngineAndThePage() {
        PttHost host = new PttHost().boot().login();
        List<String> out = host.network("none");
        out.addAll(host.idle(1500));
        assertTrue(out.toString(), out.contains("script javascript: PocAlertCB.networkDownDialogCB()"));
        String platform = Sessions.engine(host, "platform");
        assertTrue(platform, platform.contains("cell=false") && platform.contains("session=down"));

        out = host.network("wifi");
        out.addAll(host.idle(1500));
        platform = Sessions.engine(host, "platform");
        // The engine has the Wi-Fi bearer with its address, and asked the app for the Wi-Fi details.
        assertTrue(platform, platform.contains("bearer=2 wifi=true") && platform.contains("session=up"));
        assertTrue(platform, platform.contains("wifiInfo=2;802.11b;ptt-office;72;"));
        // Back on a network, the client registers again.
        int inProgress = out.indexOf("script javascript:PocAlertCB.transportInProgressCB()");
        assertTrue(out.toString(), inProgress >= 0 && inProgress < out.indexOf("script javascript:PocAlertCB.transportSuccessCB()"));
        // Registered again, the client takes calls and alerts.
        out = host.engine("incoming-call", "private", "15550100002", "name=Bob");
        out.addAll(host.idle(500));
        assertTrue(out.toString(), Sessions.has(out, "script javascript:CallStatusCB.callIncoming("));
        host.engine("call-end");
        out = host.engine("alert", "15550100003", "name=Carol");
        out.addAll(host.idle(500));
        assertTrue(out.toString(), Sessions.has(out, "script javascript:PocAlert.displayPocAlert("));
        host.close();
    }
}
