/*
 * Looks up a contact's presence through the native member-info call and maps the status to the
 * app's PresenceState.
 */
package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

public class PresenceHelper {
    /**
     * Only the AVAILABLE and DND status values map to other states; a null ID, any other status
     * and any exception all give offline.
     */
    public static PresenceState getPresence(String contactId) {
        PresenceState state = PresenceState.ENUM_PRESENCE_OFFLINE;
        if(contactId == null) {
            return PresenceState.ENUM_PRESENCE_OFFLINE;
        }

        try {
            String CONTACT_GROUP_ID = "11111111111";
            KN_MemberInfo contactInfo = new KN_MemberInfo();
            SWIGTYPE_p__KN_ERROR perror = CdeApi.new_KN_ERROR();
            // The call fills contactInfo in place, and the status is then read from that object.
            CdeApi.KN_GetMemberInfo(CONTACT_GROUP_ID, contactId, contactInfo, perror);

            KN_PRESENCE_STATUS presence = contactInfo.getMembericontype();
            if(presence == KN_PRESENCE_STATUS.KN_ICON_AVAILABLE) {
                state = PresenceState.ENUM_PRESENCE_AVAILABLE;
            }
            else if(presence == KN_PRESENCE_STATUS.KN_ICON_DND) {
                state = PresenceState.ENUM_PRESENCE_DND;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            return PresenceState.ENUM_PRESENCE_OFFLINE;
        }

        return state;
    }
}
