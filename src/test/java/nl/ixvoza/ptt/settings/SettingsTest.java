package nl.ixvoza.ptt.settings;

import static nl.ixvoza.ptt.settings.EngineeringOptionsTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import obfuscated.GlobalSettingsAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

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

    /** Settings set through the plugin are read back; a speed-dial key assigned is reported; restore brings the defaults. */
    @Test
    public void settingsChangedThroughThePluginAreReadBack() {
        host = new PttHost().boot();
        host.exec("SettingsMgrPlugin", "setAudibleAlert", "[false]");
        host.exec("SettingsMgrPlugin", "setAlertRepeat", "[\"2\"]");
        host.exec("SettingsMgrPlugin", "setUseWiFi", "[false]");
        assertEquals("OK false", result(host.exec("SettingsMgrPlugin", "isAudibleAlertEnabled", "[]")));
        assertEquals("OK 2", result(host.exec("SettingsMgrPlugin", "getAlertRepeatMode", "[]")));
        assertEquals("OK false", result(host.exec("SettingsMgrPlugin", "isUseWiFiEnabled", "[]")));
        assertTrue(result(host.exec("SettingsMgrPlugin", "getSettingsData", "[]")).contains("\"audioalertenabled\":false,\"alertrepeattype\":\"2\""));

        host.exec("CallHandlerPlugin", "assignContact", "[{\"teluri\":\"tel:+15550002\",\"channelIndex\":\"speedDialTwo\",\"showToast\":false}]");
        assertTrue(host.exec("SettingsMgrPlugin", "getSpeedDialData", "[]").contains(
                "script javascript:AppSettingsCB.setSpeedDialDataCB([{\"channelIndex\":\"speedDialTwo\",\"teluri\":\"tel:+15550002\"}])"));

        assertEquals("OK true", result(host.exec("SettingsMgrPlugin", "restoreSettings", "[]")));
        assertEquals("OK true", result(host.exec("SettingsMgrPlugin", "isAudibleAlertEnabled", "[]")));
    }

    /** An image picked from the gallery is cropped by the crop app, stored under the avatar path and reported to the page. */
    @Test
    public void avatarPickedAndCroppedIsStoredAndReported() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.example.crop";
        crop.activityInfo.name = "com.example.crop.CropActivity";
        crop.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        crop.activityInfo.applicationInfo.packageName = "com.example.crop";
        Intent cropQuery = new Intent("com.android.camera.action.CROP").setType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(cropQuery, crop);
        host = new PttHost().boot();

        List<String> lines = host.exec("SettingsMgrPlugin", "selectAvatarImageVia", "[2]");
        assertTrue(lines.toString(), lines.toString().contains("activity-for-result 2 "));
        Activity a = host.activity();

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers with the picked image; the crop app is asked for a 96x96 square.
        int mark = host.output().size();
        shadowOf(a).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        host.settle();
        assertTrue(host.outputSince(mark).toString(), host.outputSince(mark).toString().contains("activity-for-result 5 "));

        // The crop app writes its square into the output the program gave it and answers.
        File cropped = new File(Environment.getExternalStorageDirectory(), "TEMP_AVATAR_IMAGE.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        mark = host.output().size();
        Intent cropRequest = new Intent("com.android.camera.action.CROP").setData(Uri.fromFile(picked))
                .setComponent(new android.content.ComponentName("com.example.crop", "com.example.crop.CropActivity"));
        shadowOf(a).receiveResult(cropRequest, Activity.RESULT_OK, new Intent());
        host.settle();
        String script = null;
        for (String l : host.outputSince(mark)) {
            if (l.startsWith("script javascript: AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB(")) {
                script = l;
            }
        }
        assertTrue(host.outputSince(mark).toString(), script != null);
        String name = script.substring(script.indexOf('(') + 1, script.indexOf(')'));
        File stored = new File(GlobalSettingsAgent.getInstance().getAvatarPath() + name + ".png");
        assertTrue(stored.isFile());
        assertFalse(cropped.exists());

        host.exec("SettingsMgrPlugin", "clearTempAvatar", "[\"" + name + "\"]");
        assertFalse(stored.exists());
    }
}
