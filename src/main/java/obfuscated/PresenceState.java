package obfuscated;

/**
 * Enum specifying presence of a user
 *
 */
public enum PresenceState {

	/**
	 * Offline
	 */
	ENUM_PRESENCE_OFFLINE,
	/**
	 * Available
	 */
	ENUM_PRESENCE_AVAILABLE,
	/**
	 * Do not disturb mode.
	 */
	ENUM_PRESENCE_DND,
	/**
	 * Silent mode
	 */
	ENUM_PRESENCE_SILENT,
	/**
	 * Unreachable
	 */
	ENUM_PRESENCE_UNREACHABLE,
	/**
	 * Pending
	 */
	ENUM_PRESENCE_PENDING,
	/**
	 * No presence
	 */
	ENUM_PRESENCE_IGNORE,
	/**
	 * Unknown state
	 */
	ENUM_PRESENCE_UNKNOWN,
	/**
	 * Invalid presence state
	 */
	KN_INVALID_ICON_TYPE
	;

	/**
	 * This initializer runs once per constant in declaration order, giving OFFLINE 0 through
	 * KN_INVALID_ICON_TYPE 8. Reordering changes the codes.
	 */
	private final int ordinalValue = OrdinalCounter.nextValue++;

	public int getValue() {
		return ordinalValue;
	}

	static class OrdinalCounter
	{
		private static int nextValue = 0;
	}
};
