package obfuscated;

/**
 * Enum accessory interface type
 * 
 */
public enum InterfaceType 
{
	/**
	 * Indicates to use Bluetooth interface 
	 */
	ENUM_BT_INTERFACE,
		
	/**
	 * Indicates to use IPC interface 
	 */
	ENUM_IPC_INTERFACE,

	/**
	 * Indicates invalid interface
	 */
	ENUM_INVALID_INTERFACE,
}
