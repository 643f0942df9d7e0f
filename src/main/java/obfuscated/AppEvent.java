package obfuscated;

/**
 * This enumeration provides the events sent to application.
 *
 */
public enum AppEvent {
	/*
	 * Events indicating app is waiting for android(cordova) to inject data.
	 */
	ENUM_EVENT_APP_DATA_INIT, 
	/**
	 * Event signalling application has started waiting for network resource.
	 */
	ENUM_EVENT_APP_NTWK_WAIT,
	/**
	 * Event indicating application UI has rendered and is completely visible.
	 */
	ENUM_EVENT_APP_UI_READY,
	/**
	 * Value indicating invalid event
	 */
	ENUM_INVALID_EVENT;

}
