package nl.ixvoza.ptt.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: other apps start a call with a tel: URI, and send Mobile-API commands through the call activity. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    static final String CALLER = "nl.ixvoza.ptt.LaunchCallActivityFromExternal";

    @Test
    public void telUriFromAnotherAppStartsACallToThatNumber() {
        PttHost host = new PttHost().boot().login();
        // A number the engine cannot format is refused as the code refuses it: no call, a toast.
        List<String> out = host.start(CALLER, "tel:12", null);
        assertTrue(out.toString(), out.contains("toast Unable to make the call"));
        assertFalse(out.toString(), Sessions.has(out, "callFromNativeDialPad"));

        out = host.start(CALLER, "tel:(555)%20010-0002", null);
        assertTrue(out.toString(), out.contains("script javascript: PlatformSpec.callFromNativeDialPad(15550100002)"));
        assertTrue(out.toString(), out.contains("activity LaunchCallActivityFromExternal finished"));
        // The page's dial handler places the call to the number it was given.
        host.exec("CallHandlerPlugin", "makePrivateCall",
                "[[{\"teluri\":\"tel:+15550100002\",\"subsName\":\"\",\"callScreen\":1}]]");
        host.idle(300);
        String calls = Sessions.engine(host, "calls");
        assertTrue(calls, calls.contains("out tel:+15550100002 KN_CONNECTED"));

        // While that call is up, another app's call is refused.
        out = host.start(CALLER, "tel:5550100003", null);
        assertTrue(out.toString(), out.contains("toast A PTT call is already in progress"));
        assertFalse(out.toString(), Sessions.has(out, "callFromNativeDialPad"));

        // A Mobile-API command sent to the call activity is relayed (a global broadcast) to the
        // client's receiver, which hands it to the page.
        Map<String, Object> api = new HashMap<>();
        api.put("@action", "com.fenmezo.intent.action.mobileapi");
        api.put("PTTData", "CT=1;UR=tel:+15550100002");
        out = host.start(CALLER, null, api);
        out.addAll(host.idle(500));
        assertTrue(out.toString(), out.contains("script javascript:PlatformSpec.kAccessCommandCB({\"kAccessCommand\":\"CT=1;UR=tel:+15550100002\"})"));
        host.close();
    }
}
