/*
 * Extends ContactInfo with getters for a short code, a cursor, channel, transport and channel-info
 * types, an int mode and a JSON array of entries.
 */
package obfuscated;

import org.json.JSONArray;

public interface AudioConfig extends ContactInfo {
	short getCode();

	DataCursor getConfig();

	GroupFilterType getChannel();

	PrivilegeType getTransport();

	int getMode();

	GroupAttrCode getChannelInfo();

	JSONArray getEntries();
}
