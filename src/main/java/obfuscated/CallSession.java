/*
 * Declares a call session whose lookups take native KN_ enums for app state, bearer type and IP
 * family. Most results come back as ErrorType values or org.json objects.
 */
package obfuscated;

import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_IP_FAMLY_E;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contract for a call session: JSON views of its state, result-code lookups keyed by several
 * inputs, request and listener setters, and start, stop and close for its lifecycle.
 */
public interface CallSession {
	JSONObject getSessionJson();

	String getSessionToken();

	/**
	 * These three lookups each map a state, favourite or config value to an int.
	 */
	int findByState(SubscriptionKind state);

	int findByEvent(FavouriteType favourite);

	int findByRouteMode(ConfigInfoType config);

	ErrorType getDefaultResult();

	ErrorType getResultForAppState(KN_APP_STATE state);

	ErrorType getResultForName(String name);

	ErrorType getResultForParams(AvailabilityStatus params);

	ErrorType getResultForFlag(boolean flag);

	/**
	 * Takes the bearer type first and the IP family second, and returns JSON.
	 */
	JSONObject getAddressInfo(KN_BEARER_TYPE family, KN_IP_FAMLY_E type);

	void setPriority(int value);

	void setRequest(ScreenId request);

	/**
	 * Takes the same request type as setRequest together with a JSON array of arguments.
	 */
	void setRequestWithArgs(ScreenId request, JSONArray args);

	/**
	 * Listeners are set separately: one observer for the engine, one for app events.
	 */
	void setAudioListener(EngineObserver listener);

	void setEventListener(AppEvent listener);

	void setJsonArray(JSONArray value);

	void setJsonObject(JSONObject value);

	String convertName(String name);

	ErrorType getAltResult();

	void applyJson(JSONObject json);

	ErrorType getStatusResult();

	ErrorType getNamedResult(String name);

	ErrorType getDetailResult();

	ErrorType getErrorResult();

	ErrorType getPendingResult();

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

	ErrorType getLastResult();

	JSONObject getJsonState();

	/**
	 * start and stop pair up, while close is declared apart from them.
	 */
	void start();

	void stop();
}
