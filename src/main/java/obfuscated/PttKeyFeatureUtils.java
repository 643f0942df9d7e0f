/*
 * Tracks which PTT key modes are currently supported and tells the web UI the highest one.
 * addSupportType and removeSupportType edit a Vector that ignores duplicates, and each then calls
 * updatePttKeySupport. That method acts only when PKA mode is set and posts the update to the
 * startup activity's UI thread.
 */
package obfuscated;

import java.util.Collections;
import java.util.Vector;

import nl.ixvoza.ptt.StartupActivity;

public class PttKeyFeatureUtils {

	private static PttKeyFeatureUtils instance = null;
	private final Vector<PttKeyMode> supportTypes = new Vector<PttKeyMode>();
	
	public static PttKeyFeatureUtils getInstance() {
		
		if (instance == null) {
			instance = new PttKeyFeatureUtils();
		}
		return instance;
	}

	public void addSupportType(final PttKeyMode obj) {
		
		try {
			if (!supportTypes.contains(obj)) {
				supportTypes.add(obj);
			}
			updatePttKeySupport();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void removeSupportType(final PttKeyMode obj) {
		
		supportTypes.remove(obj);
		updatePttKeySupport();
	}
	
	private void updatePttKeySupport() {	
		
		if (PocMisc.getInstance().isPkaModeSet()) {
			// The app context is cast to StartupActivity to reach its UI thread; a failed cast or
			// a null context is caught and printed.
			try {
				((StartupActivity) DataConnectionControl.getInstance().getAppContext()).runOnUiThread(new Runnable() {

			        @Override
			        public void run() {
			        	AppLogger.logDebugFormat("nl.ixvoza.ptt.util.PttKeyFeatureUtils", "PTT key support Types :"+supportTypes.toString());
			        	// An empty set sends nothing, so removing the last mode leaves the UI on
			        	// its previous value.
			        	if (supportTypes.isEmpty()) {
			        		return;
			        	}
						// Picks the highest mode by PttKeyMode's natural ordering, and only its
						// numeric value is passed to the script.
						PttKeyMode maxValue = Collections.max(supportTypes);	
						AppLogger.logDebugFormat("nl.ixvoza.ptt.util.PttKeyFeatureUtils", "High priority in Available PTT keys  "+maxValue);
						
				    	String uiCB = "javascript:  PlatformSpec.pttKeySupportType("+maxValue.getValue()+")";
				    	JsBridge.getInstance().callJsFunction(uiCB);
			        }
			    });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
