package nl.ixvoza.ptt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import com.fenmezo.PocApplication;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import obfuscated.APIAgent;
import obfuscated.ApiManager;
import obfuscated.AppLogger;
import obfuscated.BuildFlags;
import obfuscated.ClientType;
import obfuscated.CropOptionAdapter;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.ImageUtils;
import obfuscated.JsBridge;
import obfuscated.KeyguardState;
import obfuscated.LauncherItem;
import obfuscated.PocMisc;
import obfuscated.SettingsMgr;
import obfuscated.VolumeController;
import obfuscated.WiredHeadsetState;
import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the core logic for the application
 */
@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {

	private static KeyguardManager keyguardManager = null;
	private static String pendingAction;

	private long appOnResumeTimeStamp = 0;
	/**
	 * keyCodeFromString returns 0 for a name it does not know. That is why the PTT and speaker
	 * checks below test keyCode != 0 before comparing, so an unknown name never matches every key.
	 * The literal values are used on API levels without the lookup.
	 */
	private final int userKeyCode = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? KeyEvent.keyCodeFromString("KEYCODE_USER") : 228;
	private final int pttKeyCode = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? KeyEvent.keyCodeFromString("KEYCODE_PTT") : 228;
	private final int speakerKeyCode = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? KeyEvent.keyCodeFromString("KEYCODE_SPEAKER") : 223;
	private final int deviceKeyCode;
	private static boolean firstRun = true;
	private String cropSourceUri;
	private boolean callStateIdle;
	boolean allPermissionsGranted;
	public MobileAPIReceiver mobileApiReceiver;

    private boolean isBackgrounded = false;

    private HandlerThread handlerThread;
    private final Handler handler2;

    public static final int headsetHookPttKeyCode = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT") : 286;

	public SharedPreferences preferences;

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();

		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- key code is: " + keyCode, new Object[0]);
		// Fetch device lock state at the beginning for each event
		boolean mLockScreenState = KeyguardState.getInstance().isDeviceLocked();
		if (event.isLongPress()) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- event.isLongPress() is: " + keyCode, new Object[0]);

		}
		if (BuildFlags.featureEnabled)
		{
			pendingAction = SettingsMgr.getInstance().getPttKeyUserAssign();
			if (pendingAction != null && Integer.parseInt(pendingAction.trim())!= 3) {
				if (((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP))
						&& (Integer.parseInt(pendingAction.trim())== 0)) {
					// While the audio preview runs, the volume keys are returned unhandled so they
					// still change volume instead of acting as PTT.
					if (ApiManager.getInstance().isPtxAudioPreviewStarted()) {
						return false;
					} else {
						handlePttKeyEvent(event, mLockScreenState);
						return true;
					}
				}
				else if (((event.getKeyCode() == KeyEvent.KEYCODE_CAMERA) || (event.getKeyCode() == 223))
						&& (Integer.parseInt(pendingAction.trim())== 1))
				{
					handlePttKeyEvent(event, mLockScreenState);
					return true;
				}
			}

		}
		if (!callStateIdle) {
			handleNonTouchDeviceEvents(event);
			if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)|| (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					&& (DeviceSpecificConfiguration.getModel().contains("RG310") || DeviceSpecificConfiguration.getModel().contains("RG160")
							|| DeviceSpecificConfiguration.getModel().contains("DH-B310K"))) {
				return false;
			}
		}

		// Map device specific PTT keys to the common PTT key code 228
		if ((keyCode != 0 && keyCode == userKeyCode) || (keyCode != 0 && keyCode == pttKeyCode) || (keyCode == 211 && DeviceSpecificConfiguration.getModel().contains("PTM9100"))) {
			// Every branch of this chain maps to 228, so the first match wins. A model test only
			// matters together with its own key codes.
			keyCode = 228;
		} else if (keyCode == 220 || keyCode == 228 || keyCode == 181) {
			keyCode = 228;
		} else if (DeviceSpecificConfiguration.isOneTouchSpecialKey(keyCode)) {
			keyCode = 228;
		}
		else if (Build.MODEL.contains("KC-S701") && keyCode == 223) {
			keyCode = 228;
		} else if ((Build.MODEL.contains("DH-A101B-SA") || Build.MODEL.contains("DH-B210B-SA") || Build.MODEL.contains("DH-B201B-SA")) && keyCode == 224) {
			keyCode = 228;
		} else if ((keyCode == 230 || keyCode == 87) && android.os.Build.MODEL.contains("RG220")) {// for rg220
			keyCode = 228;
		  }
		else if(APIAgent.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) && keyCode == 0 && Build.MODEL.contains("RG310")){
			 keyCode = 228;
		}
		else if(DeviceSpecificConfiguration.getModel().contains("RG740") && (keyCode == 260 || keyCode == 191)){
			 keyCode = 228;
		}else if (Build.MODEL.contains("LG-H700") && keyCode == 165){
			keyCode = 228;
		}else if (DeviceSpecificConfiguration.getModel().contains("A100") && keyCode == 231) {
			keyCode = 228;
		}
		// This runs after the PTT mapping, so it compares the already-mapped code. A speaker key
		// becomes 223 and then reaches the speaker block after the switch.
		if (keyCode != 0 && keyCode == speakerKeyCode) {
			keyCode = 223;
		}

		// 214, and 223 on models other than the three listed, break out to the speaker block. 223
		// on the listed models is consumed with no action. Every unlisted code goes to the default
		// dispatch.
		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP: {
			// Both down and up are consumed so the system never sees half a key press, but only
			// ACTION_DOWN changes volume: 1000 for up, 1001 for down.
			if(GlobalSettingsAgent.overrideVolumeKeys) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------Volume increased: sending broadcast----", new Object[0]);
					VolumeController.getInstance(getApplicationContext()).handleVolumeKeyEvent2(1000);
				}
				return true;
			}
			return false;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN: {
			if(GlobalSettingsAgent.overrideVolumeKeys) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------Volume decreased: sending broadcast----", new Object[0]);
					VolumeController.getInstance(getApplicationContext()).handleVolumeKeyEvent2(1001);
				}
				return true;
			}
			return false;
		}
		case 85: {
			// Only on isPixel2 devices is this key routed to onKeyDown/onKeyUp. Elsewhere it is
			// returned unhandled.
			if (DeviceSpecificConfiguration.isPixel2()) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					onKeyDown(keyCode, event);
				} else {
					onKeyUp(keyCode, event);
				}
				return true;
			}
			return false;
		}
		case 214:
			break;
		case 223: {
			if (!DeviceSpecificConfiguration.getModel().contains("XT1030") && !DeviceSpecificConfiguration.getModel().contains("XT1080") && !DeviceSpecificConfiguration.getModel().contains("RG310")) {
				break;
			}
			return true;
		}
		case 228: {
			return handlePttKeyEvent(event, mLockScreenState);
		}
		default:
			return super.dispatchKeyEvent(event);
		}

		// Speaker key
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- key code is: " + keyCode, new Object[0]);
		// Only the press calls the JS speaker handler, but the release is still consumed by
		// returning true.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			final String uiCB = "javascript: PlatformSpec.speakerKeyPressed()";
			JsBridge.getInstance().callJsFunction(uiCB);
		}
		return true;
	}

	/**
	 * Returns whether the key was consumed. It returns false on background-PTT-only devices while
	 * volume override or PTT suppression is on, so the key passes on. The donor radio client
	 * consumes the key without calling JS.
	 */
	private boolean handlePttKeyEvent(KeyEvent event, boolean mLockScreenState) {
		boolean isKeyDispatched = false;
		if (DeviceSpecificConfiguration.isBgPttKeyOnly() && (GlobalSettingsAgent.overrideVolumeKeys || GlobalSettingsAgent.suppressPttKey)) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- handlePTTKeyEvent returned " + event.getKeyCode(), new Object[0]);
			isKeyDispatched = false;
		} else {
			if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				isKeyDispatched = true;
			}
			else
			{
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- event.getRepeatCount() is: " + event.getRepeatCount(), new Object[0]);

				if (DeviceSpecificConfiguration.isPttKeySupported(DeviceSpecificConfiguration.getModel())) {
					long mCurrentTimeStamp = System.currentTimeMillis();

					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "mAppOnResumeTimeStamp = " + appOnResumeTimeStamp, new Object[0]);
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "(mCurrentTimeStamp - mAppOnResumeTimeStamp)= " + (mCurrentTimeStamp - appOnResumeTimeStamp), new Object[0]);

					// This runs for any action within 500 ms of appOnResumeTimeStamp. Setting
					// isBackgrounded stops it from sending again while the flag stays true. A down
					// event in this window can also reach the regular pressed call below.
					if ((mCurrentTimeStamp - appOnResumeTimeStamp) <= 500) {
						try {
							if (!isBackgrounded) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--- Called PTT key press for one touch on PTT key only device -----", new Object[0]);
								// sending PTT Key event with status to JS
								JSONArray providedPttKeySupportedData = new JSONArray();

								JSONObject providedPttKeySupportedJsonData;

								providedPttKeySupportedJsonData = new JSONObject();

								// Typecast this parameter to the correct accessory type as enum is crt to js
								providedPttKeySupportedJsonData.put("accessoryType", 3);
								providedPttKeySupportedJsonData.put("isPhoneScreenLocked", mLockScreenState);

								providedPttKeySupportedData.put(providedPttKeySupportedJsonData);

								// passing Accessory information to JS
								JsBridge.getInstance().callJsFunction("javascript: PlatformSpec.pttKeyPressed(" + providedPttKeySupportedData + ")");
								isBackgrounded = true;
							}
						} catch (Exception e) {
							AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exception while handling PTT key---- " + e.getMessage(), new Object[0]);
						}
					}

				}

				// A repeat count of 0 skips auto-repeat, so holding the key sends one pressed
				// call. JS receives a one-element array, for example
				// PlatformSpec.pttKeyPressed([{"accessoryType":3,"isPhoneScreenLocked":false}]),
				// with "index":"" added when sendPttKeyIndex is set.
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {

					AppLogger.logDebugFormat("KeyCode", "DOWN Code: " + event.getKeyCode(), new Object[0]);

					final String uiCB = "javascript: PlatformSpec.pttKeyPressed(";

					JSONArray pttKeyData = new JSONArray();

					JSONObject pttJsonData = null;

					try {

						pttJsonData = new JSONObject();

						// Typecast this parameter to the correct accessory type as enum is crt to js
						pttJsonData.put("accessoryType", 3);
						pttJsonData.put("isPhoneScreenLocked", mLockScreenState);
						if(GlobalSettingsAgent.sendPttKeyIndex)
						{
							pttJsonData.put("index", "");
						}

						pttKeyData.put(pttJsonData);
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = " + pttKeyData, new Object[0]);
					} catch (JSONException e) {

						e.printStackTrace();
					}

					// passing Accessory information to JS
					JsBridge.getInstance().callJsFunction(uiCB + pttKeyData + ")");
					isKeyDispatched = true;
				} else if (event.getAction() == KeyEvent.ACTION_UP) {

					AppLogger.logDebugFormat("KeyCode", "UP Code: " + event.getKeyCode(), new Object[0]);

					final String uiCB = "javascript: PlatformSpec.pttKeyReleased(";

					JSONArray pttKeyData = new JSONArray();

					JSONObject pttJsonData = null;

					try {

						pttJsonData = new JSONObject();

						// Typecast this parameter to the correct accessory type as enum is crt to js
						pttJsonData.put("accessoryType", 3);
						pttJsonData.put("isPhoneScreenLocked", mLockScreenState);
						if(GlobalSettingsAgent.sendPttKeyIndex)
						{
							pttJsonData.put("index", "");
						}

						pttKeyData.put(pttJsonData);
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = " + pttKeyData, new Object[0]);
					} catch (JSONException e) {

						e.printStackTrace();
					}

					// passing Accessory information to JS
					JsBridge.getInstance().callJsFunction(uiCB + pttKeyData + ")");
					isKeyDispatched = true;
				}
			}
		}
		return isKeyDispatched;
	}

	public void resetLaunchedFlag() {
		// Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the flag is stored before the
		// tutorial flag is reset.
		SharedPreferences settings = getSharedPreferences("LAUNCHED", 0);
		settings.edit().putBoolean("LAUNCHED", false).commit();
		GlobalSettingsAgent.getInstance().setTutorialShown(false);
	}

	public static void unregisterBtCmdAckObserver()
	{
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- unRegisterBtCmdAckObserver() -----", new Object[0]);
		
	}

	protected int getBitmapByteSize(Bitmap bitmap) {
	    // getByteCount is absent before HONEYCOMB_MR1, so rowBytes × height is used. For a 96×96
	    // ARGB_8888 bitmap that is 384 × 96 = 36864 bytes.
	    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
	        return bitmap.getRowBytes() * bitmap.getHeight();
	    else
	        return bitmap.getByteCount();
	}

	/**
	 * Returns null if initCurveImage2 returns null. On any exception it returns the last bitmap
	 * reached, without the PNG round trip.
	 */
	public Bitmap getCompressedImage2(Bitmap yourSelectedImage) {
		Bitmap bitmap = yourSelectedImage;
		try {
			try {
				bitmap  = ImageUtils.initCurveImage2(bitmap,this);

				if (bitmap != null) {

					// This only sizes the buffer, assuming 4 bytes per pixel: 96 × 96 × 4 = 36864.
					// The stream grows if the PNG is larger.
					final int avatarSizeBytes = bitmap.getWidth() * bitmap.getHeight() * 4;

					final ByteArrayOutputStream images_out = new ByteArrayOutputStream(avatarSizeBytes);
					// PNG is lossless, so the quality value 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, images_out);
					images_out.flush();
					images_out.close();
					final byte[] img = images_out.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------- getCompressedImage() Ok---", new Object[0]);
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------- Error in getCompressedImage()---", new Object[0]);

		}
		return bitmap;

	}

	/**
	 * Every failure is logged and swallowed, so the caller gets no result and no crop activity
	 * starts.
	 */
	private void doCrop(Uri mImageCaptureUri, boolean isFromCamera) {

		try {
			final ArrayList<LauncherItem> cropOptions = new ArrayList<LauncherItem>();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setType("image/*");
			final List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
			int size = list.size();
			// With no crop handler, only one model takes the uncropped image directly. All others
			// just show the toast.
			if (size == 0) {
				Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
				if (DeviceSpecificConfiguration.getModel().contains("AX1030")) {
					Bitmap img = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
					setImageSelection(img);
				}
				return;
			} else {
				intent.setData(mImageCaptureUri);
				// Asks for a square 96×96 crop. return-data false makes the result go to
				// EXTRA_OUTPUT instead of the result intent.
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 96);
				intent.putExtra("outputY", 96);
				intent.putExtra("return-data", false);
				Uri imgUri = getTempAvatarImgUri2();
				// getTempAvatarImgUri2 returns null when the temp file could not be made, so the
				// crop is abandoned here.
				if (imgUri == null) {
					Toast.makeText(this, "Image adding failed", Toast.LENGTH_SHORT).show();
					return;
				}

				intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
				if (size == 1) {
					// For a camera image on this model, the output goes through the FileProvider
					// content URI with read and write grants instead of the file URI.
					if (isFromCamera && Build.MODEL.equals("BBB100-1")) {
						File imgFile = getTempAvatarFile();
						imgUri = FileProvider.getUriForFile(PocMisc.getInstance().getContext(), "nl.ixvoza.ptt.fileprovider1", imgFile);
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " image from camera for BB-100 ", new Object[0]);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					} else {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " image for other than BB-100 or From Gallery", new Object[0]);
					}
					final Intent i = new Intent(intent);
					ResolveInfo res = list.get(0);
					i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
					// REQUEST_CODE_CROP_IMAGE must match the code checked when the crop result
					// returns.
					startActivityForResult(i, REQUEST_CODE_CROP_IMAGE);
				} else {
					for (ResolveInfo res : list) {
						final LauncherItem co = new LauncherItem();
						co.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
						co.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
						co.intent = new Intent(intent);
						co.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
						cropOptions.add(co);
					}
					final CropOptionAdapter adapter = new CropOptionAdapter(getApplicationContext(), cropOptions);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Choose Crop App");
					builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							Intent cropIntent = cropOptions.get(item).intent;
							if (cropIntent != null) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------" + cropIntent, new Object[0]);
								startActivityForResult(Intent.createChooser(cropIntent, "Complete action using"), REQUEST_CODE_CROP_IMAGE);

							}
						}
					});

					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// getPath only yields a file path for file URIs. Dismissing the
							// chooser deletes the source image.
							File fdelete = new File(mImageCaptureUri.getPath());
							if (fdelete.exists()) {
								if (fdelete.delete()) {
									System.out.println("file Deleted :" + fdelete);

								}
							}

						}
					});

					final AlertDialog alert = builder.create();
					alert.show();

				}
			}
		} catch (Exception e1) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------Error in doCrop ()----", new Object[0]);
		}
	}

	private static final int REQUEST_CODE_CROP_IMAGE = 0x5;

	/**
	 * Returns null when getTempStorageDir returns null.
	 */
	public File getTempAvatarFile() {
		File file = null;
		try {

			file = new File(getTempStorageDir().toString(), "TEMP_AVATAR_IMAGE.jpg");
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Failed to get image file for BB-100 " + e.getMessage(), new Object[0]);
			e.printStackTrace();
		}

		return file;

	}

	/**
	 * mkdirs returns false when the directory already exists, hence the exists check. Returns null
	 * when storage is not mounted or the directory cannot be made. Callers that call toString on
	 * the result then throw and fall into their own catch.
	 */
	public File getTempStorageDir() {
		File file = null;
		try {
			if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
				String appName = PocApplication.appContext.getString(R.string.str_app_name);
				file = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), appName + "_temp");
				if (file != null) {
					if (!file.mkdirs()) {
						if (file.exists())
							return file;

						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "failed to create directory", new Object[0]);
						file = null;
					}
				}
			} else {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "External storage is not mounted READ/WRITE.", new Object[0]);

			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Exception in clearAndroidNImgFile()" + e.getMessage(), new Object[0]);
			e.printStackTrace();
		}
		return file;

	}

	public void clearTempAvatarFile() {

		try {

			// This deletes the copy under Pictures/<app name>_temp. The copy in the external
			// storage root is handled by clearTempAvatarImage.
			final File f = new File(getTempStorageDir().toString(), "TEMP_AVATAR_IMAGE.jpg");

			if (f.exists()) {
				f.delete();
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Exception in clearAndroidNImgFile()" + e.getMessage(), new Object[0]);
			e.printStackTrace();
		}

	}

	public void clearTempImage(String sUri) {

		try {
			final String uriLoc = GlobalSettingsAgent.getInstance().getAvatarPath() + sUri + ".png";
			final File filename = new File(uriLoc);
			if (filename.exists()) {
				filename.delete();
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------clearTempImage ---" + sUri + "------Deleted", new Object[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearTempAvatarImage() {
		try {
			final File f = new File(android.os.Environment.getExternalStorageDirectory().toString(), "TEMP_AVATAR_IMAGE.jpg");

			if (f.exists()) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------clearTempAvatarImage >>---" + f.getName() + "------Deleting..", new Object[0]);
				f.delete();
				// cropSourceUri is reset only when a file was actually deleted.
				cropSourceUri = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Uri getTempAvatarImgUri2() {
		Uri imgUri = null;
		try {
			final File tempImg = createTempAvatarFile();
			if (tempImg != null)
				imgUri = Uri.fromFile(tempImg);
			// If createTempAvatarFile returned null, this throws and is caught, and the method
			// returns null. doCrop relies on that.
			cropSourceUri = imgUri.toString();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------------getTempAvatarImgUri() >> ----------" + imgUri, new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgUri;
	}

	private File createTempAvatarFile() {
		File tempImg = null;
		try {
			tempImg = new File(android.os.Environment.getExternalStorageDirectory().toString(), "TEMP_AVATAR_IMAGE.jpg");
			// createNewFile returns false for an existing file, so a leftover file is reused. The
			// File is returned even when creation failed.
			tempImg.createNewFile();

		} catch (IOException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------------getTempAvatarImg() >> IOException----------", new Object[0]);
			e.printStackTrace();
		}
		return tempImg;
	}
}
