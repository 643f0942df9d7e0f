package nl.ixvoza.ptt.settings;

import static nl.ixvoza.ptt.settings.EngineeringOptionsTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import obfuscated.GlobalSettingsAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J9: settings, speed dial and the avatar, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /**
     * Settings set through the plugin are read back, also after the user restarts the app, from the
     * preferences file where the code stores them; a speed-dial key assigned is reported; restore
     * brings the defaults.
     */
    @Test
    public void settingsChangedThroughThePluginAreReadBack() throws Exception {
        host = new PttHost().boot();
        host.exec("SettingsMgrPlugin", "setAudibleAlert", "[false]");
        host.exec("SettingsMgrPlugin", "setAlertRepeat", "[\"2\"]");
        host.exec("SettingsMgrPlugin", "setUseWiFi", "[false]");
        assertEquals("OK false", result(host.exec("SettingsMgrPlugin", "isAudibleAlertEnabled", "[]")));
        assertEquals("OK 2", result(host.exec("SettingsMgrPlugin", "getAlertRepeatMode", "[]")));
        assertEquals("OK false", result(host.exec("SettingsMgrPlugin", "isUseWiFiEnabled", "[]")));
        assertTrue(result(host.exec("SettingsMgrPlugin", "getSettingsData", "[]")).contains("\"audioalertenabled\":false,\"alertrepeattype\":\"2\""));

        List<String> restart = host.restart();
        assertTrue(restart.toString(), restart.contains("activity StartupActivity finished") && restart.contains("activity StartupActivity resumed"));
        Context app = RuntimeEnvironment.getApplication();
        String stored = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/" + app.getPackageName() + "_preferences.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("<string name=\"alertrepeat\">2</string>"));
        assertEquals("OK false", result(host.exec("SettingsMgrPlugin", "isAudibleAlertEnabled", "[]")));
        assertEquals("OK 2", result(host.exec("SettingsMgrPlugin", "getAlertRepeatMode", "[]")));
        assertEquals("OK false", result(host.exec("SettingsMgrPlugin", "isUseWiFiEnabled", "[]")));

        host.exec("CallHandlerPlugin", "assignContact", "[{\"teluri\":\"tel:+15550002\",\"channelIndex\":\"speedDialTwo\",\"showToast\":false}]");
        assertTrue(host.exec("SettingsMgrPlugin", "getSpeedDialData", "[]").contains(
                "script javascript:AppSettingsCB.setSpeedDialDataCB([{\"channelIndex\":\"speedDialTwo\",\"teluri\":\"tel:+15550002\"}])"));

        assertEquals("OK true", result(host.exec("SettingsMgrPlugin", "restoreSettings", "[]")));
        assertEquals("OK true", result(host.exec("SettingsMgrPlugin", "isAudibleAlertEnabled", "[]")));
    }

    /** The settings statistics the page sends reach the engine, each setting with its count; the display name is set. */
    @Test
    public void settingStatisticsAndDisplayNameReachTheEngine() {
        host = new PttHost().boot().login();
        host.exec("SettingsMgrPlugin", "sendSettingUIStat", "[[{\"SettingsType\":0,\"SettingsValue\":3},{\"SettingsType\":5,\"SettingsValue\":1}]]");
        host.idle(300);
        String engine = host.engine("settings").get(0);
        assertTrue(engine, engine.contains("settingInfo=[KN_SET_VIBRATE_ALERT=3, KN_SET_BLUETOOTH=1]"));

        List<String> named = host.exec("SettingsMgrPlugin", "setDisplayName", "[\"Ann Smith\"]");
        named.addAll(host.idle(500));
        assertTrue(named.toString(), named.contains("script javascript:AppSettingsCB.displayNameSuccessCB({\"displayName\":\"Ann Smith\"})"));
    }

    /**
     * An image the user picks in the gallery is cropped by the phone's crop app (the host answers
     * both, as a user who picks), stored under the avatar path and reported to the page; so is a
     * picture the user takes with the camera.
     */
    @Test
    public void avatarPickedAndCroppedIsStoredAndReported() throws Exception {
        host = new PttHost().boot();

        List<String> lines = host.exec("SettingsMgrPlugin", "selectAvatarImageVia", "[2]");
        assertTrue(lines.toString(), lines.toString().contains("activity-for-result 2 ") && lines.toString().contains("user picks "));
        String cropped = null;
        String script = null;
        for (String l : lines) {
            if (l.startsWith("activity-for-result 5 ") && l.contains("crop app writes 96x96 to file:")) {
                cropped = l.substring(l.lastIndexOf("to file:") + "to file:".length(), l.length() - 1);
            }
            if (l.startsWith("script javascript: AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB(")) {
                script = l;
            }
        }
        assertTrue(lines.toString(), cropped != null && script != null);
        String name = script.substring(script.indexOf('(') + 1, script.indexOf(')'));
        File stored = new File(GlobalSettingsAgent.getInstance().getAvatarPath() + name + ".png");
        assertTrue(stored.isFile());
        android.graphics.Bitmap avatar = BitmapFactory.decodeFile(stored.getPath());
        assertEquals(avatar.getWidth(), avatar.getHeight()); // the crop's square (the code compresses it further)
        assertFalse(new File(cropped).exists());

        host.exec("SettingsMgrPlugin", "clearTempAvatar", "[\"" + name + "\"]");
        assertFalse(stored.exists());

        // The camera path: the phone's camera writes its picture where the program asks, the crop app crops it.
        String camera = host.exec("SettingsMgrPlugin", "selectAvatarImageVia", "[1]").toString();
        assertTrue(camera, camera.contains("(camera writes 320x240 to content://media/external/images/media/1)")
                && camera.contains("activity-for-result 5 content://media/external/images/media/1#")
                && camera.contains("crop app writes 96x96") && camera.contains("AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB("));
    }

    /** On a phone of twice the base density the stored avatar is 48dp: 96 pixels, the crop's size. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void avatarIsStoredAtItsPixelSizeOnADenseScreen() throws Exception {
        host = new PttHost().boot();
        String lines = host.exec("SettingsMgrPlugin", "selectAvatarImageVia", "[2]").toString();
        String script = lines.substring(lines.indexOf("AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB("));
        String name = script.substring(script.indexOf('(') + 1, script.indexOf(')'));
        File stored = new File(GlobalSettingsAgent.getInstance().getAvatarPath() + name + ".png");
        assertEquals(96, BitmapFactory.decodeFile(stored.getPath()).getWidth());
    }
}
