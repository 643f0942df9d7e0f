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
        assertTrue(out.toString(), out.contains("script javascript:PocAlertCB.transportSuccessCB()"));
        host.close();
    }
}
