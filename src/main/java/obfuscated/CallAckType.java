/*
 * Five acknowledgement constants, ordered as declared, with no behaviour attached.
 */
package obfuscated;

public enum CallAckType
{
	PRIVATE_CALL_ACK, GROUP_CALL_ACK, FLOOR_RELEASE_ACK, FLOOR_REQUESTED_ACK, END_CALL_ACK
}
