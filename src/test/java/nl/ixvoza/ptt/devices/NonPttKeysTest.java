package nl.ixvoza.ptt.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: keys that are no PTT key are not sent to the page as PTT. */
@RunWith(RobolectricTestRunner.class)
public class NonPttKeysTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /** Keys the receivers must not take for PTT: other media keys, a vendor broadcast without a key event, a non-PTT key in the activity. */
    @Test
    public void keysThatAreNoPttKeyAreNotSentAsPtt() {
        host = new PttHost().boot();
        HardKeysTest.toBackground();
        int mark = host.output().size();
        send(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        send(new Intent("android.intent.action.PTT.down"));
        send(new Intent("com.fenmezo.intent.action.speed_dial"));
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        host.settle();
        assertEquals(List.of(), host.outputSince(mark));
    }

    private void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        host.settle();
    }
}
