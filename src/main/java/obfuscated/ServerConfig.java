/*
 * Holds server and database settings in one lazily created shared instance, filled by parseConfig
 * from the JSON state of the CDE call session. The constructor sets the database names to pttdata
 * and ptxdata. The URLs, auth key, pv version and subscriber number stay null until parseConfig or
 * a setter fills them.
 */
package obfuscated;

import org.json.JSONObject;

public class ServerConfig {
    private static ServerConfig instance;
    private String ptxServerUrl = null;
    private String pttServerUrl = null;
    public String ptxDataBaseName = "ptxdata";
    public String pttDataBaseName = null;
    private String authServerUrl = null;
    private String pvVersion = null;
    private String subscriberMdn = null;
    private String authKey = null;

    public String getSubscriberMdn() {
        return subscriberMdn;
    }

    public void setSubscriberMdn(String subscriberMDN) {
        this.subscriberMdn = subscriberMDN;
    }

    private ServerConfig() {
        this.setPttDataBaseName("pttdata");
        this.setPtxDataBaseName("ptxdata");
    }

    public String getPvVersion() {
        return pvVersion;
    }

    public void setPvVersion(String pvVersion) {

        this.pvVersion = pvVersion;
    }

    /**
     * Created on first call and shared afterwards, so values parsed once are seen by every caller.
     */
    public static ServerConfig getInstance() {

        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public void setAuthServerUrl(String cbAuthServerUrl) {
        this.authServerUrl = cbAuthServerUrl;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getPtxServerUrl() {
        return ptxServerUrl;
    }

    public void setPtxServerUrl(String cbPTXServerUrl) {
        this.ptxServerUrl = cbPTXServerUrl;
    }

    public String getPtxDataBaseName() {
        return ptxDataBaseName;
    }

    public void setPtxDataBaseName(String ptxDataBaseName) {
        this.ptxDataBaseName = ptxDataBaseName;
    }

    public String getPttDataBaseName() {
        return pttDataBaseName;
    }

    public void setPttDataBaseName(String pttDataBaseName) {
        this.pttDataBaseName = pttDataBaseName;
    }

    public String getPttServerUrl() {
        return pttServerUrl;
    }

    public void setPttServerUrl(String cbPTTServerUrl) {
        this.pttServerUrl = cbPTTServerUrl;
    }

    /**
     * Keys are read and stored one at a time in this order, so a missing key throws JSONException
     * at that point. Fields set earlier keep the new values, and later ones keep their previous
     * values. Any exception, including one from an unregistered interface, is only logged.
     */
    public void parseConfig() {
        try {
            CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            JSONObject jsonObject = pocEngineMgr.getJsonState();
            this.setAuthKey(jsonObject.getString("authKey"));
            this.setPttServerUrl(jsonObject.getString("pttURL"));
            this.setPtxServerUrl(jsonObject.getString("ptxURL"));
            this.setAuthServerUrl(jsonObject.getString("authURL"));
            this.setPvVersion(jsonObject.getString("pv"));
            this.setSubscriberMdn(jsonObject.getString("mdn"));
        } catch (Exception ex) {
            AppLogger.logDebugFormat("XmlConfigParser",
                    "Exception in parseMSConfigData:" + ex.getMessage());
        }
    }

}
