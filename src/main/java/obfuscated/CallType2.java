/*
 * Gives each call type a fixed integer code from zero to seven, returned by getValue, with zero
 * held by ENUM_INVALID_CALL_TYPE.
 */
package obfuscated;

public enum CallType2 {

	ENUM_INVALID_CALL_TYPE(0), 
	ENUM_ONE_TO_ONE_PRIVATE_CALL(1), 
	ENUM_PRE_ARRANGED_GROUP_CALL(2), 
	ENUM_ADHOC_GROUP_CALL(3), 
	ENUM_CONFERENCE_CALL(4),
	ENUM_INSTANT_PERSONAL_ALERT(5),
	ENUM_ANY_CALL_TYPE(6),
	ENUM_BROADCAST_GROUP_CALL(7);

	private int value;

	CallType2(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
}
