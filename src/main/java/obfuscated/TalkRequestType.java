/*
 * Three talk-request constants, ordered as declared, with no behaviour attached.
 */
package obfuscated;

public enum TalkRequestType
{
	TALK_PERMIT_REQ, FIRST_PACKET_RECEIVED_REQ, TALK_BUSRT_END_REQ
}
