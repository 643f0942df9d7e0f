/*
 * Seeds a per-device directory with bundled asset files (certificates, XML settings and audio
 * clips), then imports any overriding files from a ptt_config folder on external storage and
 * removes leftover .bak files. The directory path comes from DataConnectionControl.getImsi().
 * copyConfigFiles drives the sequence, and each step swallows and logs its own errors. Whether an
 * existing asset copy is replaced depends on comparing two DataConnectionControl values and, for
 * one XML file, on a SharedPreferences flag.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigFilesCopier {
	private static ConfigFilesCopier instance = null;

	private ConfigFilesCopier() {
	}

	/**
	 * Lazily creates the single instance on first call.
	 */
	public static ConfigFilesCopier getInstance() {
		if (instance == null) {
			instance = new ConfigFilesCopier();
		}

		return instance;
	}

	public boolean copyConfigFiles(Context cxt) {
		String path_to_file = "";
		boolean fileCopyStatus = false;
		// File names are appended directly to this value; the media files below add their own "/".
		path_to_file = DataConnectionControl.getInstance().getImsi();
		File dir;
		try {
			dir = new File(path_to_file);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","--------copyConfigFiles(): " + path_to_file + "---------");
			copyAssetFile(cxt, "couchbaseserver.cer", path_to_file + "couchbaseserver.cer");
			copyAssetFile(cxt, "kn_up_custom_fenmezo.xml", path_to_file
					+ "kn_up_custom_fenmezo.xml");
			copyAssetFile(cxt, "kn_up_custom.xml", path_to_file
					+ "kn_up_custom.xml");
			copyAssetFile(cxt, "kn_kodiakincludedcacert.pem", path_to_file
					+ "kn_kodiakincludedcacert.pem");
			copyAssetFile(cxt, "preCallFakeMedia0.amr", path_to_file
					+ "/preCallFakeMedia0.amr");
			copyAssetFile(cxt, "preCallFakeMedia1.amr", path_to_file
					+ "/preCallFakeMedia1.amr");
			copyAssetFile(cxt, "preCallFakeMedia2.amr", path_to_file
					+ "/preCallFakeMedia2.amr");
			copyAssetFile(cxt, "preCallFakeMedia3.amr", path_to_file
					+ "/preCallFakeMedia3.amr");
			copyAssetFile(cxt, "preCallFakeMedia4.amr", path_to_file
					+ "/preCallFakeMedia4.amr");
			copyAssetFile(cxt, "preCallFakeMedia5.amr", path_to_file
					+ "/preCallFakeMedia5.amr");
			copyAssetFile(cxt, "preCallFakeMedia6.amr", path_to_file
					+ "/preCallFakeMedia6.amr");
			copyAssetFile(cxt, "preCallFakeMedia7.amr", path_to_file
					+ "/preCallFakeMedia7.amr");
			copyAssetFile(cxt, "preCallFakeMedia.opus", path_to_file
					+ "/preCallFakeMedia.opus");
			// Imported files run after the asset copies, so a ptt_config file with the same name
			// replaces the bundled one.
			if (isSdConfigDirPresent(cxt)) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","--------isConfigDirExists()....");
				importSdConfigFolder(cxt, path_to_file);
			}
			// Set before the .bak cleanup and regardless of individual copy failures, since
			// copyAssetFile logs its errors instead of throwing; true means only that no exception
			// escaped the steps above.
			fileCopyStatus = true;

			try {
				// listFiles() returns null if the path is not a readable directory; the resulting
				// NullPointerException is caught by the inner handler and does not clear
				// fileCopyStatus.
				for (File file : dir.listFiles()) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","Private path file :" + file.getName());

					if (file.getName().endsWith(".bak")) {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","Private path file with .bak: " + file.getName());

						file.delete();

					}
				}
			} catch (Exception ex) {
				AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","--------Private path file with .bak: Exception! ", ex);
			}

		} catch (Exception e) {
			AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","--------copyConfigFiles(): Error! ", e);
		}

		return fileCopyStatus;
	}

	/**
	 * Three cases: a missing target that is not flagged encrypted is copied from assets;
	 * otherwise, when getNetworkType() differs from getSignalLevel(), the target is deleted and
	 * copied again; otherwise it is left alone. Example: a missing kn_up_custom_fenmezo.xml
	 * flagged encrypted skips the first branch, and it is still copied in the second if the two
	 * values differ.
	 */
	private void copyAssetFile(Context cxt, String assetFile, String outFilePath) {

		try {
			File kopcCfgFile = new File(outFilePath);

			if (!kopcCfgFile.exists() && !isCustomFileEncrypted(cxt, assetFile)) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
						"-----------copyFile(): File = " + assetFile + " does not exist; creating------");
				InputStream dataInputStream = cxt.getAssets().open(assetFile);
				try {
					OutputStream databaseOutputStream = new FileOutputStream(kopcCfgFile);
					try {
						// Transferring bytes from inputfile to outputfile
						byte[] buffer = new byte[1024];
						int length;
						while ((length = dataInputStream.read(buffer)) > 0) {
							databaseOutputStream.write(buffer, 0, length);
						}
						databaseOutputStream.flush();
					} finally {
						// Closing the streams
						databaseOutputStream.close();
					}
				} finally {
					dataInputStream.close();
				}
			} else if (DataConnectionControl.getInstance().getNetworkType() != DataConnectionControl
					.getInstance().getSignalLevel()) {
				if (kopcCfgFile.exists()) {
					kopcCfgFile.delete();
				}
				// A fresh File object re-checks existence after the delete; if the delete failed,
				// the old file stays and nothing is copied.
				File kopcCfgFile1 = new File(outFilePath);
				if (!kopcCfgFile1.exists()) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
							"-----------copyFile(): Upgrade/Downgrade Version  Detected------");
					InputStream dataInputStream = cxt.getAssets().open(assetFile);
					try {
						OutputStream databaseOutputStream = new FileOutputStream(kopcCfgFile1);
						try {
							// Transferring bytes from inputfile to outputfile
							byte[] buffer = new byte[1024];
							int length;
							while ((length = dataInputStream.read(buffer)) > 0) {
								databaseOutputStream.write(buffer, 0, length);
							}
							databaseOutputStream.flush();
						} finally {
							// Closing the streams
							databaseOutputStream.close();
						}
					} finally {
						dataInputStream.close();
					}
				}
			} else {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
						"-----------copyFile(): File = " + assetFile + " already exist------");
			}
		} catch (Exception e) {
			AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
					"-----------copyFile(): Error! ", e);
		}
	}

	/**
	 * Method to read value from SharedPreferece which denotes whether the file is encoded or not
	 * @param cxt context used to open the preferences
	 * @param assetFile name of the asset file
	 * @return true if the custom file is marked as encrypted
     */
	private boolean isCustomFileEncrypted(Context cxt, String assetFile) {
		// Only kn_up_custom_fenmezo.xml can be reported as encrypted; every other asset gets false
		// without reading preferences.
		boolean booleanValue = false;
		if (assetFile.equals("kn_up_custom_fenmezo.xml")) {
			SharedPreferences prefs = cxt.getSharedPreferences("IS_CUSTOM_FILE_ENCRYPTED", Context.MODE_PRIVATE);
			//"IS_CUSTOM_FILE_ENCRYPTED" key is retrieved from the storage using the Shared Preference
			booleanValue = prefs.getBoolean("IS_CUSTOM_FILE_ENCRYPTED", false);
		}
		return booleanValue;
	}

	/**
	 * Moves each entry of the external ptt_config folder into privatePath, replacing any existing
	 * file of the same name, then tries to delete the folder.
	 */
	private void importSdConfigFolder(Context cxt, String privatePath) {
		String sdPath = Environment.getExternalStorageDirectory().toString()
				+ "/ptt_config";

		try {
			File dir = new File(sdPath);
			if (dir.exists()) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","dir exist copy to assets and delete the directory...");
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","sdPath" + sdPath + " private path "
						+ privatePath);
				// list() returns null if the path is not a directory; the loop then throws and the
				// catch below logs the failure.
				String[] name = dir.list();
				for (int i = 0; i < name.length; i++) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","delete file " + name[i]);
					String pr = privatePath + name[i];
					String sd = sdPath + "/" + name[i];
					File old = new File(pr);
					if (old.exists()) {
						// Deleting first makes copyCustomFile, which skips existing targets,
						// always write a fresh copy.
						old.delete();
					}
					copyCustomFile(cxt, sd, pr);
					File sdFile = new File(sd);
					File prFile = new File(pr);
					// The source is removed only when the copy matches its byte length, so a
					// failed or partial copy leaves the original on external storage for a later
					// run.
					if (prFile.exists() && prFile.length() == sdFile.length()) {
						sdFile.delete();
					}
				}
				// File.delete() does not remove a non-empty directory, so the folder remains if
				// any source file was kept.
				dir.delete();
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","copy folder fails...");
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","copy folder Success...");
	}

	/**
	 * Copies sd to pr only when pr does not exist yet; an existing target is kept unchanged.
	 */
	private void copyCustomFile(Context cxt, String sd, String pr) {
		try {
			File in = new File(sd);
			File out = new File(pr);
			if (!out.exists()) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
						"-----------copyCustomFile(): File = " + out + " doesnt exist------");
				InputStream dataInputStream = new FileInputStream(in);
				try {
					OutputStream databaseOutputStream = new FileOutputStream(out);
					try {
						// Transferring bytes from inputfile to outputfile
						byte[] buffer = new byte[1024];
						int length;
						while ((length = dataInputStream.read(buffer)) > 0) {
							databaseOutputStream.write(buffer, 0, length);
						}
						databaseOutputStream.flush();
					} finally {
						// Closing the streams
						databaseOutputStream.close();
					}
				} finally {
					dataInputStream.close();
				}
			} else {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
						"-----------copyCustomFile(): File = " + out + " already exist------");
			}
		} catch (Exception e) {
			AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.ConfigFilesCopier",
					"-----------copyCustomFile(): Error! ", e);
		}
	}

	//Method to check whether the ptt_config folder exists on mounted external storage
	private boolean isSdConfigDirPresent(Context cxt) {
		String sdStatus = Environment.getExternalStorageState();
		File dir = null;
		boolean configFileDirExists = false;
		// Any state other than MEDIA_MOUNTED, including read-only, is treated as no config folder.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			String sdPath = Environment.getExternalStorageDirectory().toString()
					+ "/ptt_config";
			try {
				dir = new File(sdPath);
				if (dir.exists()) {
					configFileDirExists = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.ConfigFilesCopier","SD Card Busy/Not Available");
		}
		return configFileDirExists;

	}
}
