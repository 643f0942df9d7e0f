/*
 * Lists four camping states that carry no explicit codes, only their declaration ordinals.
 */
package obfuscated;

public enum CampingState {
	
	ENUM_CAMPING_STATE_OFF,
	ENUM_CAMPING_STATE_ON,
	ENUM_CAMPING_STATE_NOT_ALLOWED,
	ENUM_CAMPING_STATE_INVALID
}
