package obfuscated;

/**
 * Enumeration to define different theme colors used in application
 * 
 */
public enum ThemeColor {
	/**
	 * There are no explicit codes. Only declaration order tells the values apart numerically.
	 */
	ENUM_VIOLET,
	ENUM_INDIGO,
	ENUM_GREEN,
	ENUM_BLUE,
	ENUM_YELLOW,
	ENUM_ORANGE,
	ENUM_RED,
	ENUM_BLACK,
	ENUM_WHITE,
	ENUM_BROWN,
	ENUM_PURPLE};
