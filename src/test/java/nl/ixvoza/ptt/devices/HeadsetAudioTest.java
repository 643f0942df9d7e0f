/*
 * Boots the host without logging in and drives it with system broadcasts, checking the first page
 * script each one produces. Plugging in a wired headset, or connecting a headset-profile Bluetooth
 * device, makes the code report the speaker off; unplugging or disconnecting reports it on again.
 * Before each send the test records the output size as a mark, so scripts(host, mark) returns only
 * the lines that step caused. All steps share one host and run in order, so each one starts from
 * the route the previous step left.
 */
package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.send;
import static nl.ixvoza.ptt.devices.DevicesSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: wired and Bluetooth headsets change the audio path the code reports to the page. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetAudioTest {

    /**
     * The exact line the page must receive first when audio leaves the speaker; SPEAKER_ON is its
     * counterpart for when audio returns.
     */
    private static final String SPEAKER_OFF = "script javascript:CallStatusCB.onSuccessToggleSpeakerCB(false)";
    private static final String SPEAKER_ON = "script javascript:CallStatusCB.onSuccessToggleSpeakerCB(true)";

    /**
     * Stays null if construction or boot throws, which is why close checks it before closing.
     */
    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void headsetsTakeTheAudioFromTheSpeakerAndGiveItBack() {
        host = new PttHost().boot();

        // Android's sticky wired-headset broadcast: plugged, then unplugged.
        int mark = host.output().size();
        // The plug intent carries state 1 with name and microphone extras, as the system's
        // broadcast does.
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset").putExtra("microphone", 1));
        List<String> plugged = scripts(host, mark);
        assertEquals(SPEAKER_OFF, plugged.get(0));
        // The support-type line is checked with contains rather than by index, so only the speaker
        // report has to come first; on failure the message shows the whole list.
        assertTrue(plugged.toString(), plugged.contains("script javascript:  PlatformSpec.pttKeySupportType(2)"));

        mark = host.output().size();
        // An unplug needs only state 0.
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertEquals(SPEAKER_ON, scripts(host, mark).get(0));

        // A Bluetooth headset connects and disconnects (headset profile state).
        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1A:7D:DA:71:13");
        mark = host.output().size();
        // Taking a fresh mark here keeps the wired-headset lines out of this step's check.
        send(host, btHeadset(headset, BluetoothProfile.STATE_CONNECTED));
        assertEquals(SPEAKER_OFF, scripts(host, mark).get(0));

        mark = host.output().size();
        send(host, btHeadset(headset, BluetoothProfile.STATE_DISCONNECTED));
        assertEquals(SPEAKER_ON, scripts(host, mark).get(0));
    }

    /**
     * Builds the intent the headset profile broadcasts on a connection change, with the new state
     * under EXTRA_STATE and the device under EXTRA_DEVICE.
     */
    private static Intent btHeadset(BluetoothDevice device, int state) {
        return new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }
}
