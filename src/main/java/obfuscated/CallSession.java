package obfuscated;

import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_IP_FAMLY_E;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contract for a call session: JSON views of its state, result-code lookups keyed by several
 * inputs, request and listener setters, and start2, stop and close for its lifecycle.
 */
public interface CallSession {
	JSONObject getSessionJson();

	String getSessionToken();

	int findByState(SubscriptionKind state);

	int findByEvent(FavouriteType favourite);

	int findByRouteMode(ConfigInfoType config);

	ResultCode getDefaultResult();

	ResultCode getResultForAppState(KN_APP_STATE state);

	ResultCode getResultForName(String name);

	ResultCode getResultForParams(AvailabilityStatus params);

	ResultCode getResultForFlag(boolean flag);

	/**
	 * Both enum arguments come from the native JNI layer, so callers pass the native bearer and IP
	 * family values.
	 */
	JSONObject getAddressInfo(KN_BEARER_TYPE family, KN_IP_FAMLY_E type);

	void setPriority(int value);

	void setRequest(TraversalEvent request);

	/**
	 * Same as setRequest, but the request carries a JSON argument array.
	 */
	void setRequestWithArgs(TraversalEvent request, JSONArray args);

	void setAudioListener(CallEventListener listener);

	void setEventListener(AppEvent listener);

	void setJsonArray(JSONArray value);

	void setJsonObject(JSONObject value);

	String convertName(String name);

	ResultCode getAltResult();

	void applyJson(JSONObject json);

	ResultCode getStatusResult();

	ResultCode getNamedResult(String name);

	ResultCode getDetailResult();

	ResultCode getErrorResult();

	ResultCode getPendingResult();

	PresenceState getStateInfo();

	int getPriority();

	SubscriptionKind getStateType();

	String getSessionName();

	int[] getIntArray();

	SubscriptionState getAudioSettings();

	ClientType getConnectionInfo();

	void close();

	String[] getStringArray();

	String getParams();

	NetworkBearer getMediaState();

	String getRouteName();

	String getTokenValue();

	boolean isActive();

	JSONObject getStatusJson();

	JSONArray getJsonArray();

	ResultCode getLastResult();

	JSONObject getJsonState();

	void start2();

	void stop();
}
