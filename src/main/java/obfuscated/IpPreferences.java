/*
 * Holds one process-wide set of cellular and Wi-Fi IPv4/IPv6 address strings plus an active
 * bearer, and turns the addresses into an IP preference per bearer. Callers fill the addresses
 * through the setters. getCellularIpPref and getWifiIpPref then pick an address family from which
 * of the two addresses are non-null, ask the CallSession found in InterfaceRegistry for address
 * info, and map its ipPrefConcluded integer onto a preference. Each result is cached in a field,
 * so a failed or unmatched query returns the last known preference. The single instance comes from
 * getInstance through a lazily initialised holder class.
 */
package obfuscated;

import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_IP_FAMLY_E;
import com.kn.jni.KN_IP_PREFERENCE_E;

import org.json.JSONObject;

public class IpPreferences {

    private static String logTag = IpPreferences.class.getCanonicalName();

    /**
     * Null means the address is unknown; the preference getters test only whether each address is
     * null and use the text just for logging.
     */
    private String ipv6CellularAddress = null;
    private String ipv4CellularAddress = null;
    private String ipv6WifiAddress = null;
    private String ipv4WifiAddress = null;

    /**
     * Cached results, returned as they are when a query fails or concludes a value matching
     * neither IPv4 nor IPv6; Wi-Fi starts at IPv4 and cellular at IPv6.
     */
    private KN_IP_PREFERENCE_E wifiIpPref = KN_IP_PREFERENCE_E.KN_IP_PREF_IPV4;
    private KN_IP_PREFERENCE_E cellularIpPref = KN_IP_PREFERENCE_E.KN_IP_PREF_IPV6;
    /**
     * Stored and logged only; nothing in this class reads it to decide which preference getter
     * applies.
     */
    private NetworkBearer activeBearer = NetworkBearer.ENUM_NETWORK_BEARER_3G;

    /**
     * Private so that the holder class below creates the only instance.
     */
    private IpPreferences(){

    }


    /**
     * Queries the 3G bearer on every call and overwrites the cached cellular preference only when
     * the concluded value matches an IPv4 or IPv6 ordinal.
     */
    public KN_IP_PREFERENCE_E getCellularIpPref() {

        try {

            CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

            // Default to both families, narrowed below by which addresses are known
            KN_IP_FAMLY_E preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_BOTH;

            AppLogger.logDebugFormat(logTag, "getCellularIpPref ipv6CIpAddress: " + ipv6CellularAddress + " ipv4CIpAddress: " + ipv4CellularAddress, new Object[0]);

            // Both addresses known gives BOTH, one known gives that family, and when neither is
            // known the BOTH default above stays.
            if (ipv6CellularAddress != null && ipv4CellularAddress != null) {
                preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_BOTH;
            } else if (ipv4CellularAddress != null && ipv6CellularAddress == null) {
                preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_IPV4;
            } else if (ipv6CellularAddress != null && ipv4CellularAddress == null) {
                preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_IPV6;
            }

            JSONObject CELLULARinfoObject = pocEngineMgr.getAddressInfo(KN_BEARER_TYPE.KN_NETWORK_BEARER_3G, preferedIP);

            // getInt and getString throw when a key is missing or has the wrong type; the catch
            // then leaves cellularIpPref at its previous value.
            int ipPrefConcluded = CELLULARinfoObject.getInt("ipPrefConcluded");
            String ipPrefFallback = CELLULARinfoObject.getString("ipPrefFallback");

            AppLogger.logDebugFormat(logTag, "value: " + ipPrefConcluded, new Object[0]);

            // The comparison uses enum ordinals, so the number returned must follow
            // KN_IP_PREFERENCE_E's declaration order; any other number leaves the cache unchanged.
            if (ipPrefConcluded == KN_IP_PREFERENCE_E.KN_IP_PREF_IPV4.ordinal()) {
                cellularIpPref = KN_IP_PREFERENCE_E.KN_IP_PREF_IPV4;
            } else if (ipPrefConcluded == KN_IP_PREFERENCE_E.KN_IP_PREF_IPV6.ordinal()) {
                cellularIpPref = KN_IP_PREFERENCE_E.KN_IP_PREF_IPV6;
            }

            AppLogger.logDebugFormat(logTag, "getCellularIpPref cellularIpPref: " + cellularIpPref, new Object[0]);
        }
        catch (Exception Ex){
            // A failed registry lookup (a null interface throws here too) or a failed query ends
            // up in this block, and the cached value below is returned.
            AppLogger.logDebugFormat(logTag, "getCellularIpPref Exception: " + Ex.getMessage(), new Object[0]);
        }

        return cellularIpPref;
    }

    /**
     * Same steps as getCellularIpPref, applied to the Wi-Fi bearer and the Wi-Fi address pair,
     * with the same fallback to the cached wifiIpPref.
     */
    public KN_IP_PREFERENCE_E getWifiIpPref() {

        try {
            CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

            // Default to both families, narrowed below by which addresses are known
            KN_IP_FAMLY_E preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_BOTH;

            AppLogger.logDebugFormat(logTag, "getWifiIpPref ipv6WIpAddress: " + ipv6WifiAddress + " ipv4WIpAddress: " + ipv4WifiAddress, new Object[0]);

            if (ipv6WifiAddress != null && ipv4WifiAddress != null) {
                preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_BOTH;
            } else if (ipv4WifiAddress != null && ipv6WifiAddress == null) {
                preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_IPV4;
            } else if (ipv6WifiAddress != null && ipv4WifiAddress == null) {
                preferedIP = KN_IP_FAMLY_E.KN_IP_FAMILY_IPV6;
            }

            JSONObject WIFinfoObject = pocEngineMgr.getAddressInfo(KN_BEARER_TYPE.KN_NETWORK_BEARER_WIFI, preferedIP);

            int ipPrefConcluded = WIFinfoObject.getInt("ipPrefConcluded");
            String ipPrefFallback = WIFinfoObject.getString("ipPrefFallback");

            AppLogger.logDebugFormat(logTag, "value: " + ipPrefConcluded, new Object[0]);

            if (ipPrefConcluded == KN_IP_PREFERENCE_E.KN_IP_PREF_IPV4.ordinal()) {
                wifiIpPref = KN_IP_PREFERENCE_E.KN_IP_PREF_IPV4;
            } else if (ipPrefConcluded == KN_IP_PREFERENCE_E.KN_IP_PREF_IPV6.ordinal()) {
                wifiIpPref = KN_IP_PREFERENCE_E.KN_IP_PREF_IPV6;
            }

            AppLogger.logDebugFormat(logTag, "getWifiIpPref wifiIpPref: " + wifiIpPref, new Object[0]);
        }
        catch (Exception Ex){
            AppLogger.logDebugFormat(logTag, "getWifiIpPref Exception: " + Ex.getMessage(), new Object[0]);
            Ex.printStackTrace();
        }

        return wifiIpPref;
    }


    public NetworkBearer getActiveBearer() {
        AppLogger.logDebugFormat(logTag, "getPTXActiveBearer = "+ activeBearer, new Object[0]);
        return activeBearer;
    }


    public void setActiveBearer(NetworkBearer activeBearer) {
        AppLogger.logDebugFormat(logTag,"setActivePTXBearer = "+ activeBearer, new Object[0]);
        this.activeBearer = activeBearer;
    }



    public String getIpv6WifiAddress() {
        return ipv6WifiAddress;
    }

    public void setIpv6WifiAddress(String ipv6WIpAddress) {
        this.ipv6WifiAddress = ipv6WIpAddress;
    }

    public String getIpv4WifiAddress() {
        return ipv4WifiAddress;
    }

    public void setIpv4WifiAddress(String ipv4WIpAddress) {
        this.ipv4WifiAddress = ipv4WIpAddress;
    }

    public String getIpv6CellularAddress() {
        return ipv6CellularAddress;
    }

    public void setIpv6CellularAddress(String ipv6CIpAddress) {
        this.ipv6CellularAddress = ipv6CIpAddress;
    }

    public String getIpv4CellularAddress() {
        return ipv4CellularAddress;
    }

    public void setIpv4CellularAddress(String ipv4CIpAddress) {
        this.ipv4CellularAddress = ipv4CIpAddress;
    }

    /**
     * The JVM initialises InstanceHolder on its first access from getInstance, which makes
     * creation lazy and thread-safe without any locking.
     */
    static class InstanceHolder{
        public static IpPreferences instance = new IpPreferences();
    }

    public static IpPreferences getInstance(){
        return InstanceHolder.instance;
    }

}
