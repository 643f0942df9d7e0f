/*
 * Decides whether the app runs on an accepted handset by matching the platform's reported model
 * name against a fixed list of model strings, and separately asks the package manager whether the
 * telephony feature is declared. isSupportedDevice fills the shared static list through
 * loadSupportedModels and then scans it, so the list holds entries only once that check has run.
 * hasTelephony goes through the application context held statically by PocApplication.
 */
package obfuscated;

import android.content.pm.PackageManager;
import android.os.Build;

import com.fenmezo.PocApplication;

import java.util.ArrayList;

/// <summary>Checks that the application is running on the supported device.</summary>
public class DeviceSupport {
    
    static String lastModel = null;
    /**
     * Shared static list of model substrings; it starts empty, and the scan in isSupportedDevice
     * stops at the first entry that matches.
     */
    static final ArrayList<String> supportedModels = new ArrayList<String>();

    /**
     * Appends each known model string to the shared list and returns that same list object, so
     * callers iterate the static field itself.
     */
    private static ArrayList<String> loadSupportedModels(){
        
        // Entries are matched as case-sensitive substrings of the device model, so a short entry
        // also accepts any longer model name that contains it.
        supportedModels.add("XP7700");
        supportedModels.add("TC75");
        supportedModels.add("E6790");
        supportedModels.add("Smart-Ex 01");
        supportedModels.add("LG-V930");
        supportedModels.add("E4710");
        supportedModels.add("SGH-I547");
        supportedModels.add("SGH-I337");
        supportedModels.add("SM-T337A");
        supportedModels.add("SM-G900A");
        supportedModels.add("SM-G870A");
        supportedModels.add("E6560");
        supportedModels.add("TC55");
        supportedModels.add("TC56");
        supportedModels.add("SM-G890A");
        supportedModels.add("SM-G891A");
        supportedModels.add("SM-G892A");
        supportedModels.add("SM-G930");
        supportedModels.add("E6820");
        supportedModels.add("SM-T377A");
        supportedModels.add("SM-J320A");
        supportedModels.add("K88");
        supportedModels.add("LG-V520");
        supportedModels.add("SM-T707A");
        supportedModels.add("SGH-I337M");
        supportedModels.add("SM-G900W8");
        supportedModels.add("SM-N900W8");
        supportedModels.add("SM-N910W8");
        supportedModels.add("SM-N915W8");
        supportedModels.add("SGH-I547C");
        supportedModels.add("E4710B");
        supportedModels.add("E6560C");
        supportedModels.add("HTC One_M8");
        supportedModels.add("SM-G870w");
        supportedModels.add("STV100-3");
        supportedModels.add("BBB100-1");
        supportedModels.add("STH100-1");
        supportedModels.add("SGH-I317M");
        supportedModels.add("XP7700");
        supportedModels.add("XP8800");
        supportedModels.add("SM-G870W");
        supportedModels.add("4027A");
        supportedModels.add("4033A");
        supportedModels.add("4003A");
        supportedModels.add("Y360-U23");
        supportedModels.add("SM-J100MU");
        supportedModels.add("SM-G920I");
        supportedModels.add("ONE TOUCH 4033X");
        supportedModels.add("5050A");
        supportedModels.add("SM-A300F");
        supportedModels.add("AX1030");
        supportedModels.add("AX570");
        supportedModels.add("MotoE2(4G-LTE)");
        supportedModels.add("E2006");
        supportedModels.add("E6782");
        supportedModels.add("SM-G900V");
        supportedModels.add("SCH-I545");
        supportedModels.add("SCH-I435");
        supportedModels.add("XT1030");
        supportedModels.add("XT1080");
        supportedModels.add("C811");
        supportedModels.add("SM-N910V");
        supportedModels.add("Nexus 6");
        supportedModels.add("S50c");
        supportedModels.add("FZ-X1");
        supportedModels.add("SM-T537V");
        supportedModels.add("SM-G925V");
        supportedModels.add("SM-N920V");
        supportedModels.add("XT1585");
        supportedModels.add("SM-G935V");
        supportedModels.add("E6810");
        supportedModels.add("E6830");
        supportedModels.add("E6833");
        supportedModels.add("SM-T377V");
        supportedModels.add("LG-H700");
        supportedModels.add("SM-G950U");
        supportedModels.add("E4750");
        supportedModels.add("SM-G390W");
        supportedModels.add("SM-G920P");
        supportedModels.add("SM-G930P");
        supportedModels.add("RG310");
        supportedModels.add("RG160");
        supportedModels.add("DH-B310K");
        supportedModels.add("SM-J700F");
        supportedModels.add("H960"); 
        supportedModels.add("LG-H850");
        supportedModels.add("cp200_row");
        supportedModels.add("RG500");
        supportedModels.add("RG220");
        supportedModels.add("RG730");
        supportedModels.add("RG740");
        supportedModels.add("SM-G389F");
        supportedModels.add("E4610");
        supportedModels.add("SAMSUNG-SM-J327A");
        supportedModels.add("iX101D1");
        supportedModels.add("SM-G955W");
        supportedModels.add("SM-G950W");
        supportedModels.add("LEX L10ig");
        supportedModels.add("LEX F10");
        supportedModels.add("SM-N950U");
        supportedModels.add("G011A");
        supportedModels.add("G011C");
        supportedModels.add("Pixel");
        supportedModels.add("Pixel XL");
        supportedModels.add("Pixel 2");
        supportedModels.add("SM-J320V");
        
        return supportedModels;
    }
    
    /// <summary>Checks that the device has one of supported models.</summary> 
    //return true if the device is supported; false otherwise
    public static boolean isSupportedDevice() {
        
        // The list is filled by this call rather than when the class loads.
        final ArrayList<String> devicecheck = loadSupportedModels();
        boolean z = false;
        
        for(final String modelcheck:devicecheck){
        	// Substring test: a model of "SAMSUNG-SM-G900A" contains the entry "SM-G900A" and so
        	// counts as supported, while a model containing no entry leaves z false.
        	if(Build.MODEL.contains(modelcheck)){
        		z = true;
        		break;
        	}
        }

        return z;
    }
    
    /// <summary>Checks that the device has telephony support.</summary> 
    //return true if the device has telephony support; false otherwise
    public static boolean hasTelephony()
    {
        // The answer reflects the features the device declares to the package manager, not whether
        // a SIM or network is present.
        PackageManager pm = PocApplication.appContext.getPackageManager();

        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
