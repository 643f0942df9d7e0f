package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J12 and J13 during a call: the PTT key moves the floor (the program tells the page, the page
 * takes and releases the floor through CallHandlerPlugin), and a wired or Bluetooth headset takes
 * the call audio from the speaker and gives it back (AudioRouter, started by the connected call).
 */
@RunWith(RobolectricTestRunner.class)
public class InCallDevicesTest {

    private static final String PRESSED = "script javascript: PlatformSpec.pttKeyPressed(";
    private static final String RELEASED = "script javascript: PlatformSpec.pttKeyReleased(";
    private static final String GRANTED = "script javascript:CallStatusCB.updateFloorStatus(2,0,1)";
    private static final String IDLE = "script javascript:CallStatusCB.updateFloorStatus(4,0,1)";
    private static final String ROUTE_SPEAKER = "script javascript:AppSettingsCB.onSuccessIsSpeakerEnabled(true)";
    private static final String ROUTE_HEADSET = "script javascript:AppSettingsCB.onSuccessIsSpeakerEnabled(false)";

    private PttHost host;
    private AudioManager audio;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void pttKeyMovesTheFloorAndHeadsetsTakeTheCallAudio() {
        host = new PttHost().boot().login();
        audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int mark = mark();
        call("groupCall", "[[{\"id\":\"grp1\",\"groupName\":\"Team\",\"callScreen\":1}]]");
        assertTrue(lines(mark, "script javascript:CallStatusCB.callConnected(2)").size() == 1);
        // The connected call starts the routing: no headset, so the speaker, in communication mode.
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        call("releaseFloor", "[]");

        // The PTT key in the activity: the page hears press and release and moves the floor.
        mark = mark();
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 228));
        pageAnswers(mark, PRESSED, "acquireFloor", GRANTED);
        mark = mark();
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 228));
        pageAnswers(mark, RELEASED, "releaseFloor", IDLE);

        // The user leaves the app: during a call the vendor key goes to the page as well, without
        // bringing the app forward (before login it does: HardKeysTest).
        host.home();
        mark = mark();
        vendorKey(KeyEvent.ACTION_DOWN);
        assertTrue(host.outputSince(mark).toString(), lines(mark, "activity ").isEmpty());
        pageAnswers(mark, PRESSED, "acquireFloor", GRANTED);
        mark = mark();
        vendorKey(KeyEvent.ACTION_UP);
        pageAnswers(mark, RELEASED, "releaseFloor", IDLE);

        // A wired headset takes the call audio from the speaker and gives it back.
        mark = mark();
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset").putExtra("microphone", 1));
        assertRoute(mark, ROUTE_HEADSET, false);
        mark = mark();
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertRoute(mark, ROUTE_SPEAKER, true);

        // A Bluetooth headset: the program opens its voice audio (headset profile) and turns the speaker off.
        List<Integer> btAudio = btAudioStates();
        mark = mark();
        host.btHeadset(true, "00:1A:7D:DA:71:13");
        host.idle(1500); // the router waits a second for the headset
        assertRoute(mark, ROUTE_HEADSET, false);
        assertTrue(btAudio.toString(), btAudio.contains(BluetoothHeadset.STATE_AUDIO_CONNECTED));
        mark = mark();
        host.btHeadset(false, "00:1A:7D:DA:71:13");
        host.idle(1500);
        assertRoute(mark, ROUTE_SPEAKER, true);

        // Silent mode turns the call audio on the phone down to its lowest level; back to normal, it returns to its level.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 5, 0);
        ringer(AudioManager.RINGER_MODE_SILENT);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

        // The call ends: routing stops (normal mode), and a headset no longer reroutes.
        call("endCall", "[]");
        host.idle(600);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        mark = mark();
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset").putExtra("microphone", 1));
        assertEquals(List.of(), lines(mark, "script javascript:AppSettingsCB."));
    }

    /** The program's line to the page, then the page's floor action and the floor status it gets back. */
    private void pageAnswers(int mark, String toPage, String action, String floor) {
        host.settle();
        List<String> keys = lines(mark, "script javascript: PlatformSpec.pttKey");
        assertEquals(host.outputSince(mark).toString(), 1, keys.size());
        assertTrue(keys.toString(), keys.get(0).startsWith(toPage) && keys.get(0).contains("\"accessoryType\":3"));
        int at = mark();
        call(action, "[]");
        assertEquals(host.outputSince(at).toString(), floor, lines(at, "script javascript:CallStatusCB.updateFloorStatus").stream()
                .reduce((a, b) -> b).orElse(""));
    }

    private void assertRoute(int mark, String report, boolean speaker) {
        host.idle(300);
        List<String> reports = lines(mark, "script javascript:AppSettingsCB.onSuccessIsSpeakerEnabled");
        assertFalse(host.outputSince(mark).toString(), reports.isEmpty());
        assertEquals(report, reports.get(reports.size() - 1));
        assertEquals(speaker, audio.isSpeakerphoneOn());
    }

    private void ringer(int mode) {
        audio.setRingerMode(mode);
        send(host, new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).putExtra(AudioManager.EXTRA_RINGER_MODE, mode));
        host.idle(700);
    }

    /** What the headset's audio link does, as the Bluetooth stack announces it. */
    private static List<Integer> btAudioStates() {
        List<Integer> states = Collections.synchronizedList(new ArrayList<Integer>());
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1));
            }
        }, new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));
        return states;
    }

    /** The vendor's PTT key broadcast, as the runner's {@code android.intent.extra.KEY_EVENT:key=down/228} types it. */
    private void vendorKey(int action) {
        host.broadcast("com.fenmezo.intent.action.PTT_BUTTON", Map.of(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, 228)));
    }

    private void call(String action, String args) {
        host.exec("CallHandlerPlugin", action, args);
        host.idle(400);
    }

    private int mark() {
        return host.output().size();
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
}
