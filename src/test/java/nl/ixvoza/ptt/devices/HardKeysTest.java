package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.send;
import static nl.ixvoza.ptt.devices.DevicesSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Collections;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: PTT and other hardware keys, sent as Android sends them, reach the page. */
@RunWith(RobolectricTestRunner.class)
public class HardKeysTest {

    private static final String DEVICE_DOWN = "script javascript: PlatformSpec.pttKeyPressed([{\"accessoryType\":3,\"isPhoneScreenLocked\":false}])";
    private static final String DEVICE_UP = "script javascript: PlatformSpec.pttKeyReleased([{\"accessoryType\":3,\"isPhoneScreenLocked\":false}])";

    /** The code the activity maps every device PTT key to. */
    private static final int PTT_KEY = 228;

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /** The PTT key in the activity, the headset's media button and a vendor PTT key broadcast. */
    @Test
    public void pttKeysReachThePageAsPressAndRelease() {
        host = new PttHost().boot();

        int mark = host.output().size();
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, PTT_KEY));
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, PTT_KEY));
        host.settle();
        assertEquals(List.of(DEVICE_DOWN, DEVICE_UP), scripts(host, mark));

        mark = host.output().size();
        send(host, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        send(host, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        assertEquals(List.of(
                "script javascript: PlatformSpec.pttKeyPressed([{\"isPhoneScreenLocked\":false,\"accessoryType\":1}])",
                "script javascript: PlatformSpec.pttKeyReleased([{\"accessoryType\":1}])"), scripts(host, mark));

        // While the app is at the front the activity gets the key itself: the vendor broadcast is left alone.
        mark = host.output().size();
        send(host, vendorKey(KeyEvent.ACTION_DOWN));
        assertEquals(List.of(), host.outputSince(mark));

        // In the background, before login (no UI state yet), the press brings the app forward and the release goes to the page.
        toBackground();
        mark = host.output().size();
        send(host, vendorKey(KeyEvent.ACTION_DOWN));
        send(host, vendorKey(KeyEvent.ACTION_UP));
        List<String> lines = host.outputSince(mark);
        assertTrue(lines.toString(), lines.get(0).startsWith("activity StartupActivity new intent #Intent;action=android.intent.action.MAIN;"));
        assertEquals(List.of("script javascript: PlatformSpec.pttKeyReleased([{\"isPhoneScreenLocked\":false,\"accessoryType\":3}])"), scripts(host, mark));
    }

    private Intent vendorKey(int action) {
        return new Intent("com.fenmezo.intent.action.PTT_BUTTON").putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, PTT_KEY));
    }

    /** Android's view of the process once the user has left the app: no longer in the foreground. */
    static void toBackground() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), new String[] {app.getPackageName()});
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }
}
