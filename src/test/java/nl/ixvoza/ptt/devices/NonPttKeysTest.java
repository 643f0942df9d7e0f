package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        send(host, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        send(host, new Intent("android.intent.action.PTT.down"));
        send(host, new Intent("com.fenmezo.intent.action.speed_dial"));
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        host.settle();
        assertEquals(List.of(), host.outputSince(mark));
    }
}
