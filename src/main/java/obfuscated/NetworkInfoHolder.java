/*
 * Keeps the latest cell and Wi-Fi readings in one eagerly created instance and formats them as
 * semicolon-separated strings. buildWifiInfo emits a fixed leading 2 followed by type, SSID, link
 * speed and strength. buildCellInfo starts with getBearerType's code, takes MCC and MNC from
 * GlobalSettingsAgent rather than from this object's fields, and then adds the cell identifiers.
 * Most setters are synchronized, but the builders read the fields without locking.
 */
package obfuscated;

public class NetworkInfoHolder {
	private static  final NetworkInfoHolder instance = new NetworkInfoHolder();
	private String mcc;
	private String mnc;
	private String cellId;
	private String cId;
	private String lac;
	private String tac;
	private String psc;
	private String wifiNwType;
	private String wifiSsid;
	private String wifiStrength;
	private String wifiLinkSpeed;

	/**
	 * With these defaults an untouched instance produces the Wi-Fi string "2;802.11b;;0;0" and
	 * empty cell identifiers.
	 */
	private NetworkInfoHolder() {
		mcc = "";
		mnc = "";
		cellId = "";
		cId = "";
		lac = "";
		tac = "";
		psc = "";
		wifiNwType = "802.11b";
		wifiSsid = "";
		wifiStrength = "0";
		wifiLinkSpeed = "0";
	}

	public static NetworkInfoHolder getInstance() {
		return instance;
	}

	public String buildWifiInfo() {
		String wifiInfo = "2;" + wifiNwType + ";" + wifiSsid + ";" + wifiLinkSpeed + ";" + wifiStrength;
		AppLogger.logPluginCall(AppLogger.cpltTag, "com.fenmezo.platform.NetworkInfoHolder", AppLogger.pltTag, "WIFI_SSID " + wifiSsid + " WIFI_LINK_SPEED " + wifiLinkSpeed + " WIFI_STRENGTH " + wifiStrength);
		return wifiInfo;
	}

	public String buildCellInfo() {
		String cellInfo = getBearerType() + ";" + GlobalSettingsAgent.getInstance().getMcc() + ";" + GlobalSettingsAgent.getInstance().getMnc() + ";" + cellId + ";" + cId + ";" + lac + ";" + tac + ";" + psc;
		return cellInfo;
	}

	/**
	 * Returns 7 whenever fake LTE is enabled; otherwise the signal-strength code is mapped.
	 */
	public int getBearerType() {
		int bearerType;
		if(AudioRouting.getInstance().isFakeLteEnabled())
		{
			bearerType = 7;
		} else
		{
			int signalStrength = DataConnectionControl.getInstance().getSignalStrength();
			bearerType = mapCellBearerType(signalStrength);
		}
		return bearerType;
	}

	/**
	 * Maps the signal-strength code onto a bearer code: 13 or 19 give 7, 2 gives 4, 3 gives 5, and
	 * 1 or 7 give 3. Any unlisted value, such as 4 or 11, falls back to 8, the same result as 0.
	 */
	private int mapCellBearerType(int result)
	{
		int bearerType = 8;
		switch(result)
		{
		default:
			break;

		case 19:
		case 13:
			bearerType = 7;
			break;

		case 5:
		case 6:
		case 8:
		case 9:
		case 10:
		case 12:
		case 14:
		case 15:
			bearerType = 6;
			break;

		case 7:
		case 1:
			bearerType = 3;
			break;

		case 3:
			bearerType = 5;
			break;

		case 2:
			bearerType = 4;
			break;

		case 0:
			bearerType = 8;
			break;
		}
		AppLogger.logDebugFormat("com.fenmezo.platform.NetworkInfoHolder", (new StringBuilder()).append("getCELL_BEARER_TYPE: Input = ").append(result).append(";Output = ").append(bearerType).toString(), new Object[0]);
		return bearerType;
	}

	public void setMcc(String mcc)
	{
		this.mcc = mcc;
	}

	public void setMnc(String mnc)
	{
		this.mnc = mnc;
	}

	public synchronized void setCellId(String cellId)
	{
		// Empty strings are ignored, so a blank reading keeps the last known cell id; a null
		// argument throws NullPointerException.
		if(!cellId.equals(""))
			this.cellId = cellId;
	}

	public synchronized void setLac(String lac)
	{
		this.lac = lac;
	}

	public synchronized void setTac(String tac)
	{
		this.tac = tac;
	}

	public synchronized void setPsc(String psc)
	{
		this.psc = psc;
	}

	public synchronized void setWifiNwType(String wifiNwType)
	{
		this.wifiNwType = wifiNwType;
	}

	public synchronized void setWifiSsid(String wifiSsid)
	{
		this.wifiSsid = wifiSsid;
	}

	public synchronized void setWifiStrength(String wifiStrength)
	{
		this.wifiStrength = wifiStrength;
	}

	public synchronized void setCId(String cId)
	{
		// Uses the same empty-string guard as setCellId, keeping the last non-empty value.
		if(!cId.equals(""))
			this.cId = cId;
	}

	public synchronized void setWifiLinkSpeed(String wifiLinkSpeed)
	{
		this.wifiLinkSpeed = wifiLinkSpeed;
	}
}
