/*
 * Bridges the app's contact model to the native CDE member store through CdeApi. Each operation
 * allocates a native error holder, makes one KN_ call, reads the code back through
 * get_enum_KN_ERROR and swigToEnum, and maps it to an ErrorType or builds JSON. getStoredContacts
 * reads every member into a JSON array, merges avatar and color values from ImageColorDBHelper,
 * and rebuilds telUriCache from the members' numbers. getContactInfo produces the same kind of
 * object for a single member. The singleton owns telUriCache, which the cache helpers at the end
 * share. Most exceptions are caught and turned into a failure value, 0 or null.
 */
package obfuscated;

import android.graphics.Bitmap;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MEMBER_PRIVILEGE;
import com.kn.jni.KN_MEMBER_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_MemberInfo_Array;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsManager implements ContactApi {

    private static ContactsManager instance = null;

    /**
     * Passed as the first argument to KN_AddMembers, KN_GetMemberInfo, KN_DeleteMembers and
     * KN_SetMemberName.
     */
    private final String ownNumber = "11111111111";

    private final String LOG_TAG = "com.fenmezo.contacts.ContactsManager";

    /**
     * Key and value are both the part of a member URI after its first colon, so the map serves as
     * a concurrent set of numbers known to the store.
     */
    ConcurrentHashMap<String, String> telUriCache = null;

    private ContactsManager() {
        telUriCache = new ConcurrentHashMap<String, String>();
    }

    /**
     * Lazily created and synchronized, so concurrent first calls share one instance.
     */
    public synchronized static ContactsManager getInstance() {
        if (instance == null) {
            instance = new ContactsManager();
        }

        return instance;
    }

    /**
     * Reads the member count through the intp out-parameter. The error code is only logged, not
     * checked, and 0 is returned if any exception is thrown.
     */
    public int getContactCount() {
        int count = 0;
        try {
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            intp intVal = new intp();

            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                    AppLogger.pltCdeTag,
                    "CALLED getNumberOfCdeContacts");
            // Call api to get total number of contacts present in CDE.
            CdeApi.KN_GetNumOfContactMembers(intVal.cast(), errorCode);
            AppLogger.logDebugFormat(LOG_TAG,
                    "KN_GetNumOfContactMembers: " + CdeApi.get_enum_KN_ERROR(errorCode));

            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
                    AppLogger.cdePltTag,
                    "RETURNED getNumberOfCdeContacts--> errorCode:"
                            + errorCode);

            AppLogger.logDebugFormat(LOG_TAG, "Contacts Count: " + intVal.value());
            count = intVal.value();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Adds every entry in one KN_AddMembers call. On success it copies each member's URI back into
     * its ContactEntry and, where possible, the stored and formatted phone number. Null or empty
     * input fails without a native call.
     */
    @Override
    public ErrorType addEntries(Vector<ContactEntry> contacts) {
        try {
            if (contacts == null) {
                return ErrorType.ENUM_FAILURE;
            }

            if (contacts.size() == 0) {
                return ErrorType.ENUM_FAILURE;
            }

            // Declaring number of contacts are to be added
            int contactSize = contacts.size();

            KN_MemberIdentity_Array memberArray = new KN_MemberIdentity_Array(contactSize);
            int loop_i = 0;

            // Loop around the number of contacts
            for (loop_i = 0; loop_i < contactSize; loop_i++) {

                ContactEntry pocContact = contacts.elementAt(loop_i);

                // Adding contact name and number to contact entry.
                KN_MemberIdentity contact = new KN_MemberIdentity();
                // getNumber returns the entry's name field, so the native identity gets the
                // contact's name here and its number on the next line.
                contact.setName(pocContact.getNumber());
                contact.setPhoneNumber(pocContact.getName());

                memberArray.setitem(loop_i, contact);
            }

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                    AppLogger.pltCdeTag, "CALLED addContacts");
            // Cde api to add contacts to cde.
            CdeApi.KN_AddMembers(ownNumber, contactSize, memberArray.cast(), errorCode);

            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi(LOG_TAG, "KN_AddMembers: " + errorVal);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
                    AppLogger.cdePltTag,
                    "RETURNED addContacts--> errorCode:" + errorCode);

            // Only the codes checked below get their own ErrorType; any other code falls through
            // to ENUM_FAILURE.
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            // If error code is success then
            if (errorOut == KN_ERROR.KN_SUCCESS) {

                // Loop for number of contact to be added.
                for (loop_i = 0; loop_i < contactSize; loop_i++) {

                    // Get poc contact from the vector list
                    ContactEntry pocContact = contacts.elementAt(loop_i);
                    // The same array passed to KN_AddMembers is read back, and getUri on each item
                    // supplies that contact's URI.
                    KN_MemberIdentity memberIdentity = memberArray.getitem(loop_i);

                    // if member identity exist
                    if (memberIdentity != null) {
                        // Get the uri for member identity
                        String telUriName = memberIdentity.getUri();
                        pocContact.setUri(telUriName);

                        // A failure for one contact is caught here, so the rest of the batch is
                        // still processed.
                        try {
                            // get member info corresponding to member tel uri
                            // from CDE
                            KN_MemberInfo tmpMemberInfo = new KN_MemberInfo();
                            CdeApi.KN_GetMemberInfo(ownNumber, telUriName, tmpMemberInfo,
                                    errorCode);
                            errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
                            AppLogger.logUi(LOG_TAG, "---- KN_GetMemberInfo : " + errorVal);
                            // Reassigning errorOut does not change the result: inside this branch
                            // the method returns ENUM_SUCCESS even if every lookup fails.
                            errorOut = KN_ERROR.swigToEnum(errorVal);

                            // if error code returned is succes
                            if (errorOut == KN_ERROR.KN_SUCCESS) {
                                // get member identity from member info
                                KN_MemberIdentity tmpMemberIdentity = tmpMemberInfo
                                        .getMemberIdentity();

                                // get mobile number from member identity
                                String mobileNum = tmpMemberIdentity.getPhoneNumber();

                                // if mobile number is not null
                                if (mobileNum != null) {
                                    // Only non-null numbers are written, so a contact keeps
                                    // whatever number and formatted number it already had.
                                    AppLogger.logDebugFormat(LOG_TAG,
                                            "---- CDE Returned Number = " + mobileNum);
                                    // set phone number to contact entry
                                    pocContact.setPhoneNumber(mobileNum);
                                    // format the mobile number to user
                                    // readable format
                                    mobileNum = DialPlan.getInstance().formatMdn(mobileNum);

                                    // setting formatted number to contact
                                    // entry
                                    pocContact.setFormattedNumber(mobileNum);
                                }
                            }
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }
                    }

                }

                return ErrorType.ENUM_SUCCESS;
            } else if (errorOut == KN_ERROR.KN_MEMBER_ALREADY_EXISTS) {
                return ErrorType.ENUM_ENTRY_ALREADY_EXISTS;
            } else if (errorOut == KN_ERROR.KN_CANNOT_ADD_SELF_URI) {
                return ErrorType.ENUM_CANNOT_ADD_SELF;
            } else if (errorOut == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED) {
                return ErrorType.ENUM_MAX_CONTACT_LIMIT_REACHED;
            } else if (errorOut == KN_ERROR.KN_INVALID_NUMBER_SIZE) {
                return ErrorType.ENUM_INVALID_NUMBER_SIZE;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Returns an int code rather than the enum; any member type not matched below, including null,
     * gives ENUM_INVALID.
     */
    private int mapSubscriptionType(KN_MEMBER_TYPE type) {
        int subType = SubscriptionType.ENUM_INVALID.getValue();

        if (type == KN_MEMBER_TYPE.KN_MEMBER_TYPE_CORPORATE) {
            subType = SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION.getValue();
        } else if (type == KN_MEMBER_TYPE.KN_MEMBER_TYPE_PUBLIC) {
            subType = SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION.getValue();
        } else if (type == KN_MEMBER_TYPE.KN_MEMBER_TYPE_PUBLIC_CORPORATE) {
            subType = SubscriptionType.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION.getValue();
        }

        return subType;
    }

    /**
     * Any status other than the three matched below falls back to offline, so an unmapped native
     * status shows as offline.
     */
    private int mapPresenceStatus(KN_PRESENCE_STATUS presence) {
        int presenceState = PresenceState.ENUM_PRESENCE_OFFLINE.getValue();

        if (presence == KN_PRESENCE_STATUS.KN_ICON_AVAILABLE) {
            presenceState = PresenceState.ENUM_PRESENCE_AVAILABLE.getValue();
        } else if (presence == KN_PRESENCE_STATUS.KN_ICON_DND) {
            presenceState = PresenceState.ENUM_PRESENCE_DND.getValue();
        } else if (presence == KN_PRESENCE_STATUS.KN_ICON_UNKNOWN) {
            presenceState = PresenceState.ENUM_PRESENCE_UNKNOWN.getValue();
        }

        return presenceState;
    }

    /**
     * Unmatched or null privileges map to ENUM_PRIVILEGE_INVALID.
     */
    private int mapPrivilege(KN_MEMBER_PRIVILEGE knPrivilege) {
        int privilege = PrivilegeKind.ENUM_PRIVILEGE_INVALID.getValue();

        if (knPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL) {
            privilege = PrivilegeKind.ENUM_PRIVILEGE_NORMAL.getValue();
        } else if (knPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR) {
            privilege = PrivilegeKind.ENUM_PRIVILEGE_SUPERVISOR.getValue();
        } else if (knPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER) {
            privilege = PrivilegeKind.ENUM_PRIVILEGE_DISPATCHER.getValue();
        }
        return privilege;
    }

    /**
     * Builds one JSON object per stored member that has a non-empty phone number. Along the way it
     * rebuilds telUriCache and, when the upgrade flag is set, migrates each member's avatar and
     * color record. Returns an empty array when there are no members or the native call fails. A
     * JSONException returns the entries gathered so far, while other exceptions propagate to the
     * caller.
     */
    public JSONArray getStoredContacts() {
        JSONArray mContactsJsonArray = null;

        try {
            // Read once before the loop, so either every listed member is migrated or none is.
            boolean isUpgrade = GlobalSettingsAgent.getInstance().getDoImageColorUpgrade();
            mContactsJsonArray = new JSONArray();

            // Clean up the cache
            clearCache();

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            int contactSize = getContactCount();

            if (contactSize == 0) {
                AppLogger.logDebugFormat(LOG_TAG,
                        "------ getStoredContacts(): No Contacts Present ------");
            } else {
                // Every slot is filled with a fresh KN_MemberInfo before the native call, which is
                // then given the array to write into.
                KN_MemberInfo_Array kn_memberInfoarray = new KN_MemberInfo_Array(contactSize);

                int loop_i = 0;
                while (loop_i < contactSize) {

                    KN_MemberInfo contact = new KN_MemberInfo();
                    kn_memberInfoarray.setitem(loop_i, contact);
                    loop_i++;
                }

                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                        AppLogger.pltCdeTag,
                        "CALLED getStoredContacts");
                // Get contacts details from the CDE.
                CdeApi.KN_GetAllContactsInfo(contactSize, kn_memberInfoarray.cast(), errorCode);

                int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
                KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

                if (errorOut == KN_ERROR.KN_SUCCESS) {
                    int loopCounter = 0;
                    while (loopCounter < contactSize) {
                        JSONObject jsonObject = new JSONObject();
                        KN_MemberInfo contact = kn_memberInfoarray.getitem(loopCounter);
                        KN_MemberIdentity kn_identity = contact.getMemberIdentity();

                        String mobileNumber = kn_identity.getPhoneNumber();
                        // Skip contacts without a mobile number.
                        if (mobileNumber != null && mobileNumber.length() > 0) {
                            jsonObject.put("subsName", kn_identity.getName());
                            jsonObject.put("mdn", kn_identity.getPhoneNumber());
                            jsonObject.put("presence",
                                    mapPresenceStatus(contact.getMembericontype()));
                            jsonObject.put("subscriptionType",
                                    mapSubscriptionType(contact.getMembertype()));
                            // One more native call per listed member.
                            jsonObject.put("favorite", isFavorite(kn_identity.getUri()));
                            jsonObject.put("teluri", kn_identity.getUri());

                            jsonObject.put("contactType", contact.getMemberCorp().ordinal());

                            String telUri = kn_identity.getUri();

                            // Add contacts to cache
                            if (telUriCache != null) {
                                // Keeps only the text after the first colon. For example,
                                // "tel:5551234" becomes "5551234"; a URI with no colon gives
                                // indexOf -1, so the whole string is kept.
                                String num = telUri.substring(telUri.indexOf(":") + 1);
                                telUriCache.put(num, num);
                            }

                            ImageColorDBHelper imageColorDbHelper = ImageColorDBHelper
                                    .getInstance();
                            if (isUpgrade) {
                                // The old avatar bytes and color name are read before
                                // deleteImageColor removes the record, and a new record is
                                // inserted below.
                                byte[] imagestream = imageColorDbHelper.getAvatarBytes(telUri);
                                String colorString = imageColorDbHelper.getColorAsString(telUri);
                                imageColorDbHelper.deleteImageColor(telUri);

                                AppLogger.logDebugFormat(LOG_TAG, "----- colorString is ----"
                                        + colorString + "--data----" + imagestream);
                                if (colorString == null) {
                                    colorString = "";
                                }

                                // Black or an empty or missing name gives 0, blue 1, brown 2,
                                // green 6 and purple 8. Any other name keeps the initial 0.
                                int color = 0;
                                if (colorString.equals(ThemeColor.ENUM_BLACK.toString())
                                        || colorString.equals("")) {
                                    color = 0;
                                } else if (colorString.equals(ThemeColor.ENUM_BLUE.toString())) {
                                    color = 1;
                                } else if (colorString.equals(ThemeColor.ENUM_BROWN.toString())) {
                                    color = 2;
                                } else if (colorString.equals(ThemeColor.ENUM_GREEN.toString())) {
                                    color = 6;
                                } else if (colorString.equals(ThemeColor.ENUM_PURPLE.toString())) {
                                    color = 8;
                                }

                                Bitmap avatarImage = null;

                                if (imagestream != null) {
                                    avatarImage = PocMisc.getInstance()
                                            .decodeBitmap(imagestream);
                                }

                                long time = System.currentTimeMillis();

                                // The second operand is always true, so this branch runs whenever
                                // a bitmap was decoded. The bitmap is saved under the current time
                                // in milliseconds, and that same number is stored as the avatar
                                // value.
                                if (((avatarImage != null) && (!colorString.equals("")
                                        || colorString.equals("")))) {
                                    ImageUtils.saveBitmapToInternalStorage(avatarImage,
                                            time + "");
                                    imageColorDbHelper.insertImageColor(telUri, time, color);
                                } else if (avatarImage == null && !colorString.equals("")) {
                                    imageColorDbHelper.insertImageColor(telUri,
                                            Long.parseLong("0"), color);
                                }

                                // Builds the expected saved-file path from the same timestamp. The
                                // existence check that follows only logs.
                                String pictureFileName = GlobalSettingsAgent.getInstance()
                                        .getAvatarPath()
                                        + time
                                        + ".png";
                                File protectedPicturePath = new File(pictureFileName);
                                if ((protectedPicturePath).exists()) {
                                    AppLogger.logDebugFormat(LOG_TAG,
                                            "----- Image is private path----");
                                } else {
                                    AppLogger.logDebugFormat(LOG_TAG,
                                            "----- No Image is private path----");
                                }

                            }
                            // Read after any migration above, so the JSON reflects the rewritten
                            // record.
                            jsonObject.put("color", imageColorDbHelper.getColor(telUri));
                            String avatar = String.valueOf(imageColorDbHelper.getAvatar(telUri));
                            jsonObject.put("avatar", avatar);

                            jsonObject.put("privilegeType",
                                    mapPrivilege(contact.getMPrivilege()));

                            jsonObject.put("clientType", contact.getClientType().ordinal());

                            mContactsJsonArray.put(jsonObject);
                        }
                        loopCounter++;
                    }

                } else {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
                            AppLogger.cdePltTag,
                            "Failed getStoredContacts--> errorCode:"
                                    + errorVal);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mContactsJsonArray;
    }

    /**
     * Despite its name, passes the whole array to KN_DeleteMembers in one call. A null or empty
     * array fails without a native call, and only KN_SUCCESS counts as success.
     */
    @Override
    public ErrorType addNames(String[] names) {
        if (names == null) {
            return ErrorType.ENUM_FAILURE;
        }

        int contactSize = names.length;
        if (contactSize == 0) {
            return ErrorType.ENUM_FAILURE;
        }

        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                    AppLogger.pltCdeTag, "CALLED deleteContacts");
            // Call to cde api to delete contact(s)
            CdeApi.KN_DeleteMembers(ownNumber, names.length, names, errorCode);

            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi(LOG_TAG, "KN_DeleteContacts Error code: " + errorVal);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
                    AppLogger.cdePltTag,
                    "RETURNED deleteContacts--> errorCode:" + errorVal);
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            if (errorOut == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Sets the display name of the member identified by telUri through KN_SetMemberName. Either
     * argument being null fails before any native call.
     */
    @Override
    public ErrorType addEntry(String name, String telUri) {

        try {

            if (telUri == null || name == null) {
                return ErrorType.ENUM_FAILURE;
            }

            AppLogger.logDebugFormat(LOG_TAG,
                    "Calling CDE API to Update contact. Name=" + name + ", TelUri=" + telUri);

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                    AppLogger.pltCdeTag,
                    "CALLED updateContactInfo");
            // Cde api to change contacts name
            CdeApi.KN_SetMemberName(ownNumber, telUri, name, errorCode);

            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi(LOG_TAG, "KN_SetMemberName Error code: " + errorVal);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
                    AppLogger.cdePltTag,
                    "RETURNED updateContactInfo--> errorCode:" + errorVal);
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            if (errorOut == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Returns a blank entry with the field defaults, normal privilege and public subscription, and
     * no URI.
     */
    @Override
    public ContactEntry getEntry() {
        ContactEntry obj = new ContactEntry();

        return obj;
    }

    /**
     * Method will tell whether a contact is marked as favorite contact or not.
     * 
     * @param contactTelUri
     *            A string variable specifying tel uri of the contact.
     * @return return true if contact is marked as favorite contact else return
     *         false.
     */
    private boolean isFavorite(String contactTelUri) {
        // This initial true is always overwritten: the native result decides it, and an exception
        // makes it false.
        boolean isFavContact = true;
        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
            // Getting value from CDE to check wether this contact is marked
            // as favourite or not
            short isFavoriteVal = CdeApi.KN_IsFavorite(contactTelUri, errorCode);

            // If more than zero is returned then contact is marked as
            // favourite
            if (isFavoriteVal >= 1) {
                isFavContact = true;
            } else {
                // contact is not favourite contact
                isFavContact = false;
            }
        } catch (Exception e) {
            isFavContact = false;
            e.printStackTrace();
        }

        return isFavContact;
    }

    /**
     * Looks up one member by URI and returns its stored name. Returns null if the lookup fails or
     * throws; exceptions are only logged.
     */
    public String getParticipantName(String telUri) {
        String pocNumInviter = null;
        try {

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            KN_MemberInfo tmpMemberInfo = new KN_MemberInfo();
            CdeApi.KN_GetMemberInfo(ownNumber, telUri, tmpMemberInfo, errorCode);
            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi(LOG_TAG, "---- KN_GetMemberInfo : " + errorVal);
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            if (errorOut == KN_ERROR.KN_SUCCESS) {
                KN_MemberIdentity tmpMemberIdentity = tmpMemberInfo.getMemberIdentity();
                pocNumInviter = tmpMemberIdentity.getName();
                AppLogger.logUi(LOG_TAG, "---- Name of the Participant: " + pocNumInviter);
            }
        } catch (Exception e) {
            AppLogger.logUi(LOG_TAG, "Error in getAdhocPariciapantsName() : " + e.getMessage());
        }

        return pocNumInviter;
    }

    /**
     * Builds the same keys as a getStoredContacts entry for one member, except privilegeType, and
     * adds the caller's ChangeType. It does not touch telUriCache or migrate image data. Returns
     * null when the lookup fails or a JSONException occurs; other exceptions propagate.
     */
    public JSONObject getContactInfo(String teluri, int ChangeType) {
        try {
            JSONObject jsonObject = new JSONObject();
            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            KN_MemberInfo tmpMemberInfo = new KN_MemberInfo();
            CdeApi.KN_GetMemberInfo(ownNumber, teluri, tmpMemberInfo, errorCode);
            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi(LOG_TAG, "---- KN_GetMemberInfo : " + errorVal);
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            if (errorOut == KN_ERROR.KN_SUCCESS) {
                KN_MemberIdentity tmpMemberIdentity = tmpMemberInfo.getMemberIdentity();

                jsonObject.put("subsName", tmpMemberIdentity.getName());
                jsonObject.put("mdn", tmpMemberIdentity.getPhoneNumber());
                jsonObject.put("presence",
                        mapPresenceStatus(tmpMemberInfo.getMembericontype()));
                jsonObject.put("subscriptionType",
                        mapSubscriptionType(tmpMemberInfo.getMembertype()));
                jsonObject.put("favorite", isFavorite(tmpMemberIdentity.getUri()));
                jsonObject.put("teluri", tmpMemberIdentity.getUri());
                jsonObject.put("ChangeType", ChangeType);

                jsonObject.put("contactType", tmpMemberInfo.getMemberCorp().ordinal());
                
                jsonObject.put("clientType", tmpMemberInfo.getClientType().ordinal());

                ImageColorDBHelper imageColorDbHelper = ImageColorDBHelper.getInstance();
                jsonObject.put("color", imageColorDbHelper.getColor(teluri));

                String avatar = String.valueOf(imageColorDbHelper.getAvatar(teluri));
                jsonObject.put("avatar", avatar);

                return jsonObject;
            }

        } catch (JSONException e) {
        }
        return null;

    }

    /**
     * Returns the live map, not a copy, so callers' changes affect this manager's cache.
     */
    public ConcurrentHashMap<String, String> getTelUriCache() {
        return this.telUriCache;
    }

    public void clearCache() {
        if (this.telUriCache != null) {
            telUriCache.clear();
        }
    }

    public void removeFromCache(String contact) {
        if (this.telUriCache != null) {
            telUriCache.remove(contact);
        }
    }

    /**
     * Callers must pass the bare number, since getStoredContacts keys entries by the URI text
     * after the colon.
     */
    public void addToCache(String contact) {
        if (this.telUriCache != null) {
            telUriCache.put(contact, contact);
        }
    }
}
