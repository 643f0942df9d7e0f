/*
 * Four status constants, including success and failure, ordered as declared.
 */
package obfuscated;

public enum MosEventStatus
{
	NO_CONTACT_PRESENT, NO_GROUP_PRESENT, MOS_EVENT_SUCCESS, MOS_EVENT_FAILURE
}
