/*
 * Forwards camera-button and PTT-down broadcasts to the shared PttKeyHandler singleton as a key
 * event with the value 200, but only while the PoC app is not reported in the foreground; every
 * other action is ignored.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DataConnectionControl;
import obfuscated.PttKeyHandler;
import obfuscated.AppLogger;

public class PTTKeyBCReceiver extends BroadcastReceiver{
    /**
     * Both actions are matched by exact, case-sensitive equals against the broadcast action, so a
     * null action or a different letter case matches neither.
     */
    private final String cameraButtonAction = "android.intent.action.CAMERA_BUTTON";
    private final String pttDownAction = "com.enqualcomm.s02.pttDown";
    private final String logTag = "nl.ixvoza.ptt.receivers.PTTKeyBCReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (cameraButtonAction.equals(intent.getAction()) || pttDownAction.equals(intent.getAction())) {
            try {
                // The key is passed on only while isPocAppInForeground() is false. Exceptions are
                // logged and not rethrown.
                if (!DataConnectionControl.getInstance().isPocAppInForeground()) {
                    AppLogger.logDebugFormat(logTag, "-------PTTKeyBCReceiver onReceive---------"+intent.getAction(), new Object[0]);
                    PttKeyHandler.getInstance().handlePttKeyEvent(context, 200);
                }
            } catch (Exception e) {
                AppLogger.logDebugFormat(logTag, "Exception during PTT key Press");
            }
        }
    }
}
