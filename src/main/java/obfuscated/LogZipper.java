/*
 * Writes a set of files into one zip archive. The constructor stores the input paths and the
 * target path and immediately runs doZip, so creating an instance is the whole operation; nothing
 * is returned or thrown. doZip copies each file in 1 KB chunks into its own entry. An IOException,
 * such as a missing input file, is logged and ends the run, leaving a partial archive if output
 * had already started.
 */
package obfuscated;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogZipper {
	private String[] files;
	private String zipFile;

	public LogZipper(String[] files, String zipFile) {
		this.files = files;
		this.zipFile = zipFile;
		doZip();
	}

	private void doZip() {
		try {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> start -----");

			// ensure parameters are in order
			if (zipFile == null || zipFile.equals("")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> mZipfile is NULL; Aborting! -----");
				return;
			}
			if (files == null) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> mFiles is NULL; Aborting! -----");
				return;
			}
			byte[] buffer = new byte[1024];

			FileOutputStream fileOutput = new FileOutputStream(zipFile);
			ZipOutputStream zipOutput = new ZipOutputStream(fileOutput);
			try {

			for (int i = 0; i < files.length; i++) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> Adding ./" + files[i]);
				FileInputStream fin = new FileInputStream(files[i]);
				try {
				// Entry names are the paths exactly as passed, so absolute paths such as
				// <filesDir>/adb.txt appear as nested folders inside the archive.
				zipOutput.putNextEntry(new ZipEntry(files[i]));
				int length;
				while ((length = fin.read(buffer)) > 0) {
					zipOutput.write(buffer, 0, length);
				}
				zipOutput.closeEntry();
				} finally {
					fin.close();
				}
			}
			} finally {
				// The nested finally blocks close the zip stream and then the file stream even
				// when a copy throws, so the target file is released before the IOException
				// reaches the catch.
				try {
					zipOutput.close();
				} finally {
					fileOutput.close();
				}
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> " + zipFile + " file has been created! -----");
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> exit -----");
		}
		catch (IOException ioe) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomZipMaker", "----- doZip() >> IOException :" + ioe.getMessage());
		}
	}
}
