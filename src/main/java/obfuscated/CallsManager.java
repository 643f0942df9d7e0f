/*
 * Wraps the native call engine for the app: placing private, pre-arranged, ad hoc and broadcast
 * group calls, floor requests and releases, ending calls, instant personal alerts, clearing call
 * history, and reading history into Java objects. One lazily created instance holds two Vectors,
 * one of AdhocCall summary entries and one of BroadcastCall detail records. findByRef,
 * listGroupsBy and updateRecordDetails refill them, while listGroups, listAll and the Handle
 * iterators read them back without fetching again. Each native call writes into an error holder
 * that is read back and mapped to an ErrorType, and an exception always ends in a failure or null
 * result.
 */
package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_CALL_HIST_REC_DIR;
import com.kn.jni.KN_CALL_HIST_REC_FLAGS;
import com.kn.jni.KN_CALL_HIST_REC_TYPE;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CallHistCallParticipants;
import com.kn.jni.KN_CallHistRec;
import com.kn.jni.KN_CallHistRecDetails;
import com.kn.jni.KN_CallHistRecDetailsNew_Array;
import com.kn.jni.KN_CallHistRecNew_Array;
import com.kn.jni.KN_CallInfo;
import com.kn.jni.KN_Delivery_Report;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Struct_Array;
import com.kn.jni.KN_UI_CALL_SCREEN;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;

import java.util.Vector;

/**
 * Its ContactService methods map onto call operations: findContact requests the floor, addContact
 * ends a call, removeContact releases the floor, and syncContacts, updateContact and
 * findContactSince clear call history.
 */
public class CallsManager implements ContactService {

   /**
    * Holds the error of the most recent failed make*Call. Each make method resets it to KN_SUCCESS
    * first, so it reflects only the last attempt. It is static, so all callers share it.
    */
   private static KN_ERROR sLastErrorCode = KN_ERROR.KN_SUCCESS;
   /**
    * Set true by setFlag after each successful call setup; nothing in this class sets it back to
    * false. Read through isEnabled.
    */
   private static boolean isOutgoingCall = false;
   /**
    * Created on the first getInstance call and kept for the life of the class.
    */
   private static CallsManager instance = null;

   /**
    * Summary entries (AdhocCall objects) built by findByRef and updateRecordDetails; the element
    * type is Object, so readers must cast.
    */
   private final Vector<Object> callEntries = new Vector<>();
   /**
    * Per-record details (BroadcastCall objects) built by listGroupsBy and updateRecordDetails.
    */
   private final Vector<CallStatsProvider> detailRecords = new Vector<>();
   /**
    * Forward iterator over detailRecords whose position survives between calls. Its release clears
    * the shared Vector itself, not just the position.
    */
   private final Handle detailRecordIterator = new Handle() {
      // Index of the next element getValue will return.
      int _index = 0;

      @Override
      public void release() {
         if (detailRecords != null) {
            detailRecords.clear();
         }
         _index = 0;
      }

      @Override
      public boolean isValid() {
         // Valid only while the position is inside the list and the element there is non-null, so
         // a null element ends iteration even if more items follow.
         return detailRecords != null && _index < detailRecords.size() && detailRecords.get(_index) != null;
      }

      @Override
      public Object getValue() {
         // Returns the element at the current position, then advances. There is no bounds check,
         // so callers must test isValid first or Vector.get throws ArrayIndexOutOfBoundsException.
         return (detailRecords != null) ? detailRecords.get(_index++) : null;
      }
   };
   /**
    * Same iterator shape as detailRecordIterator, over callEntries; findByRef releases it to empty
    * the list and rewind before refilling.
    */
   private final Handle callEntryIterator = new Handle() {
      int _index = 0;

      @Override
      public void release() {
         if (callEntries != null) {
            callEntries.clear();
         }
         _index = 0;
      }

      @Override
      public boolean isValid() {
         return callEntries != null && _index < callEntries.size() && callEntries.get(_index) != null;
      }

      @Override
      public Object getValue() {
         return (callEntries != null) ? callEntries.get(_index++) : null;
      }
   };
   /**
    * Cursor returned by findByRef and listGroups. It is the same object on every call, so its
    * contents change whenever callEntries is rebuilt.
    */
   private final DataCursor callEntryList = new DataCursor() {

      @Override
      public int size() {
         return (callEntries != null) ? callEntries.size() : 0;
      }

      @Override
      public Handle currentItem() {
         // Always returns the one shared iterator, never a fresh one, so all readers share a
         // single position.
         return callEntryIterator;
      }

      @Override
      public Object itemAt(int a_index) {
         return (callEntries != null) ? callEntries.get(a_index) : null;
      }

      // Clears the entries but leaves the iterator position as it was. isValid still turns false
      // because the size becomes 0, and findByRef rewinds the position by releasing the iterator
      // itself.
      @Override
      public void release() {
         if (callEntries != null) {
            callEntries.clear();
         }
      }
   };

   /**
    * Cursor over detailRecords, returned by listGroupsBy and listAll; like callEntryList it is
    * shared and reused.
    */
   private final DataCursor detailRecordList = new DataCursor() {

      @Override
      public int size() {
         return (detailRecords != null) ? detailRecords.size() : 0;
      }

      @Override
      public Handle currentItem() {
         return detailRecordIterator;
      }

      @Override
      public Object itemAt(int a_index) {
         return (detailRecords != null) ? detailRecords.get(a_index) : null;
      }

      @Override
      public void release() {
         if (detailRecords != null) {
            detailRecords.clear();
         }
      }
   };

   /**
    * Private, so getInstance is the only way to obtain an instance.
    */
   private CallsManager() {
   }

   /**
    * Synchronized, so two threads making the first call cannot create two instances.
    */
   public static synchronized CallsManager getInstance() {
      if (instance == null) {
         instance = new CallsManager();
      }
      return instance;
   }

   /**
    * Reads the number of call history threads from the native layer through an int pointer. The
    * native error code is only logged, not checked. Returns 0 if anything throws.
    */
   @Override
   public int getCount() {
      int a_count = 0;
      try {
         SWIGTYPE_p__KN_ERROR e = CdeApi.new_KN_ERROR();
         intp threadsCount = new intp();
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED getNumberOfCallHistoryEntries");
         CdeApi.KN_GetNumOfCallHistThreads(threadsCount.cast(), e);
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "KN_GetNumOfCallHistThreads: Error code: " + CdeApi.get_enum_KN_ERROR(e));
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED getNumberOfCallHistoryEntries"
                                 + "--> errorCode:" + e);
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "Call History Count: " + threadsCount.value());
         a_count = threadsCount.value();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return a_count;
   }

   /**
    * Passes null for both the thread id and the time to the native clear call. Only KN_SUCCESS
    * gives ENUM_SUCCESS; any other code or an exception gives ENUM_FAILURE.
    */
   @Override
   public ErrorType syncContacts() {
      try {
         SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED deleteCallHistory");
         CdeApi.KN_ClearAllCallHistRecs(null, null, ret_val);
         int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED deleteCallHistory"
                                 + "--> errorCode:" + codeValue);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_ClearAllCallHistRecs: " + codeValue);
         if (KN_ERROR.swigToEnum(codeValue).equals(KN_ERROR.KN_SUCCESS)) {
            return ErrorType.ENUM_SUCCESS;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Same native clear call as syncContacts, limited by the given thread id and with a null time.
    * The result is mapped the same way.
    */
   @Override
   public ErrorType updateContact(String a_callId) {
      try {
         SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED deleteCallHistoryThread");
         CdeApi.KN_ClearAllCallHistRecs(a_callId, null, ret_val);
         int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_ClearAllCallHistRecs: " + codeValue);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED deleteCallHistoryThread"
                                 + "--> errorCode:" + codeValue);
         if (KN_ERROR.swigToEnum(codeValue).equals(KN_ERROR.KN_SUCCESS)) {
            return ErrorType.ENUM_SUCCESS;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Same clear call with both a thread id and a time in seconds. The time is copied into an
    * unsigned int pointer, because the native API takes it by pointer.
    */
   @Override
   public ErrorType findContactSince(String a_callId, long a_timeInSecs) {
      try {
         SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
         unsigned_intp timeInSecs = new unsigned_intp();
         timeInSecs.assign(a_timeInSecs);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED deleteThreadRecord");
         CdeApi.KN_ClearAllCallHistRecs(a_callId, timeInSecs.cast(), error);
         int codeValue = CdeApi.get_enum_KN_ERROR(error);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_ClearAllCallHistRecs: " + codeValue);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED deleteThreadRecord"
                                 + "--> errorCode:" + codeValue);
         KN_ERROR ret_val = KN_ERROR.swigToEnum(codeValue);
         if (ret_val.equals(KN_ERROR.KN_SUCCESS)) {
            return ErrorType.ENUM_SUCCESS;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Returns the stored error without clearing it. A null id, an empty list or an exception in a
    * make method leaves it at KN_SUCCESS.
    */
   public KN_ERROR getLastErrorCode() {
      AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "mLastKnownErrorCode = " + sLastErrorCode);
      return sLastErrorCode;
   }

   /**
    * Starts a pre-arranged group call to a_grpId and returns the native call id as a decimal
    * string. Returns null when the id is null, the native call fails or an exception occurs; a
    * failure code is kept for getLastErrorCode.
    */
   public String makePreArrangedGroupCall(String a_grpId, String a_grpName, int a_displayWindow) {
      String a_callId = null;
      try {
         // Reset before any check, so an early exit leaves no stale error from an earlier call.
         sLastErrorCode = KN_ERROR.KN_SUCCESS;
         if (a_grpId != null) {
            ApiAgent.getInstance().logMemoryUsage();
            KN_CallInfo callInfo = new KN_CallInfo();
            // The group is addressed only by its id: the member identity is an empty struct and
            // the member count is 0.
            callInfo.setCalltype(KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL);
            callInfo.setPCalledPartyId(a_grpId);
            callInfo.setPMemberIdentity(new KN_MemberIdentity());
            callInfo.setPMemCount(0);
            // A null name only leaves the display name unset; the call still goes ahead.
            if (a_grpName == null) {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "------ Group Name is Null ------");
            } else {
               callInfo.setDisplayName(a_grpName);
            }
            SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
            unsigned_intp callId = new unsigned_intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.csk1Tag,
               AppLogger.pltCdeTag, "CALLED makePreArrangedGroupCall");
            // a_displayWindow is converted to the native screen enum before the call. Any
            // exception from this point on ends in a null return.
            CdeApi.KN_MakeCall(callInfo, callId.cast(), KN_UI_CALL_SCREEN.swigToEnum(a_displayWindow), ret_val);
            int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
            AppLogger.logUi("com.fenmezo.calls.CallsManager", "makePreArrangedGroupCall: " + codeValue);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
               AppLogger.cdePltTag, "RETURNED makePreArrangedGroupCall"
                                    + "--> errorCode:" + codeValue);
            // On success the outgoing flag is set and the unsigned id becomes text, e.g. 42
            // becomes "42".
            if (KN_ERROR.swigToEnum(codeValue).equals(KN_ERROR.KN_SUCCESS)) {
               setFlag(true);
               a_callId = Long.toString(callId.value());
            } else {
               sLastErrorCode = KN_ERROR.swigToEnum(codeValue);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return a_callId;
   }

   /**
    * Same flow as makePreArrangedGroupCall, but places a one-to-one private call to a_contactId
    * and sets no display name.
    */
   public String makePrivateCall(String a_contactId, int a_displayWindow) {
      String a_callId = null;
      try {
         sLastErrorCode = KN_ERROR.KN_SUCCESS;
         if (a_contactId != null) {
            ApiAgent.getInstance().logMemoryUsage();
            KN_CallInfo callInfo = new KN_CallInfo();
            callInfo.setCalltype(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL);
            callInfo.setPCalledPartyId(a_contactId);
            callInfo.setPMemberIdentity(new KN_MemberIdentity());
            callInfo.setPMemCount(0);
            SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
            unsigned_intp callId = new unsigned_intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.csk1Tag,
               AppLogger.pltCdeTag, "CALLED makePrivateCall");
            CdeApi.KN_MakeCall(callInfo, callId.cast(), KN_UI_CALL_SCREEN.swigToEnum(a_displayWindow), ret_val);
            int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
            AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_MakeCall: " + codeValue);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
               AppLogger.cdePltTag, "RETURNED makePrivateCall"
                                    + "--> errorCode:" + codeValue);
            if (KN_ERROR.swigToEnum(codeValue).equals(KN_ERROR.KN_SUCCESS)) {
               setFlag(true);
               a_callId = Long.toString(callId.value());
            } else {
               sLastErrorCode = KN_ERROR.swigToEnum(codeValue);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return a_callId;
   }

   /**
    * Ad hoc group call to a list of numbers. Null or empty input returns null without calling
    * native code and without touching the outgoing flag.
    */
   public String makeAdhocGroupCall(String[] a_phoneNumbers, int a_displayWindow) {
      String a_callId = null;
      try {
         sLastErrorCode = KN_ERROR.KN_SUCCESS;
         // A null array counts as length 0.
         int length = (a_phoneNumbers != null) ? a_phoneNumbers.length : 0;
         if (length != 0) {
            ApiAgent.getInstance().logMemoryUsage();
            // Builds a native array with one identity per number, each with its URI set to that
            // number; e.g. two numbers give an array of 2 and a member count of 2.
            KN_MemberIdentity_Struct_Array memberIds = new KN_MemberIdentity_Struct_Array(length);
            for (int i = 0; i < length; i++) {
               final KN_MemberIdentity memberIdentity = new KN_MemberIdentity();
               memberIdentity.setUri(a_phoneNumbers[i]);
               memberIds.setitem(i, memberIdentity);
            }
            KN_CallInfo callInfo = new KN_CallInfo();
            callInfo.setCalltype(KN_CALL_TYPE.KN_ADHOC_GROUP_CALL);
            callInfo.setPMemberIdentity(memberIds.cast());
            // Equals length, because the array is known to be non-null here.
            callInfo.setPMemCount(a_phoneNumbers.length);
            SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
            unsigned_intp callId = new unsigned_intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.csk1Tag,
               AppLogger.pltCdeTag, "CALLED makeAdhocGroupCall");
            CdeApi.KN_MakeCall(callInfo, callId.cast(), KN_UI_CALL_SCREEN.swigToEnum(a_displayWindow), ret_val);
            int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
            AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_MakeCall: " + codeValue);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
               AppLogger.cdePltTag, "RETURNED makeAdhocGroupCall"
                                    + "--> errorCode:" + codeValue);
            if (KN_ERROR.swigToEnum(codeValue).equals(KN_ERROR.KN_SUCCESS)) {
               setFlag(true);
               a_callId = Long.toString(callId.value());
            } else {
               sLastErrorCode = KN_ERROR.swigToEnum(codeValue);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return a_callId;
   }

   /**
    * Requests the floor for the given call id; a null id fails at once, without a native call.
    */
   @Override
   public ErrorType findContact(String callId) {
      try {
         // For floor acquire
         if (callId == null)
            return ErrorType.ENUM_FAILURE;
         SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
         // Long.decode accepts decimal, 0x hex and leading-zero octal, so "0x1F" and "31" name the
         // same call. Text that is not a number throws NumberFormatException, and the method
         // returns ENUM_FAILURE.
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "CDE acquireFloor - Long.decode(callId) : " + Long.decode(callId));
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED acquireFloor");
         CdeApi.KN_AcquireFloor(Long.decode(callId), error);
         int codeValue = CdeApi.get_enum_KN_ERROR(error);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_AcquireFloor: " + codeValue);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED acquireFloor"
                                 + "--> errorCode:" + codeValue);
         KN_ERROR ret_val = KN_ERROR.swigToEnum(codeValue);
         if (ret_val.equals(KN_ERROR.KN_SUCCESS)) {
            return ErrorType.ENUM_SUCCESS;
         } else if (ret_val.equals(KN_ERROR.KN_POC_TOO_FREQUENT_FLR_REQUESTS)) {
            return ErrorType.ENUM_TOO_MANY_FLOOR_REQUESTS;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Ends the call with the given id, decoded as in findContact, passing a callDrop of 0. An
    * invalid-call-id code maps to ENUM_INVALID_CALL_ID, and all other failures map to
    * ENUM_FAILURE.
    */
   @Override
   public ErrorType addContact(String callId) {
      try {
         // For End call
         if (callId == null)
            return ErrorType.ENUM_FAILURE;
         SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
         short callDrop = 0;
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED endCall");
         CdeApi.KN_EndCall(Long.decode(callId), callDrop, error);
         int codeValue = CdeApi.get_enum_KN_ERROR(error);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_EndCall: " + codeValue);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED endCall"
                                 + "--> errorCode:" + codeValue);
         KN_ERROR ret_val = KN_ERROR.swigToEnum(codeValue);
         if (ret_val.equals(KN_ERROR.KN_SUCCESS)) {
            return ErrorType.ENUM_SUCCESS;
         } else if (ret_val.equals(KN_ERROR.KN_INVALID_CALL_ID)) {
            return ErrorType.ENUM_INVALID_CALL_ID;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Releases the floor for the given call id. Only success is told apart; every other code or
    * exception gives ENUM_FAILURE.
    */
   @Override
   public ErrorType removeContact(String callId) {
      try {
         // For floor release
         if (callId == null)
            return ErrorType.ENUM_FAILURE;

         SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "CDE releaseFloor - Long.decode(callId) : " + Long.decode(callId));
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED releaseFloor");
         CdeApi.KN_ReleaseFloor(Long.decode(callId), error);
         int codeValue = CdeApi.get_enum_KN_ERROR(error);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "KN_ReleaseFloor: " + codeValue);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED releaseFloor"
                                 + "--> errorCode:" + codeValue);
         KN_ERROR ret_val = KN_ERROR.swigToEnum(codeValue);
         if (ret_val.equals(KN_ERROR.KN_SUCCESS)) {
            return ErrorType.ENUM_SUCCESS;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Sends an instant personal alert to phoneNumber. Five native member errors keep their own
    * ErrorType, while other codes and exceptions give ENUM_FAILURE. The alert id the native layer
    * writes is only logged, never returned.
    */
   public ErrorType sendInstantPersonalAlert(String phoneNumber, int displayWindow) {
      try {
         if (phoneNumber == null)
            return ErrorType.ENUM_FAILURE;
         SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
         unsigned_intp unIPAID = new unsigned_intp();
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED sendInstantPersonalAlert");
         CdeApi.KN_SendInstantPersonalAlert(phoneNumber, unIPAID.cast(), KN_UI_CALL_SCREEN.swigToEnum(displayWindow), ret_val);
         int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
         AppLogger.logUi("com.fenmezo.calls.CallsManager", "------------------- KN_SendInstantPersonalAlert Error Code: " + codeValue + "IPA Sent ID" + unIPAID);
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED sendInstantPersonalAlert"
                                 + "--> errorCode:" + codeValue);
         KN_ERROR err = KN_ERROR.swigToEnum(codeValue);
         if (err == KN_ERROR.KN_SUCCESS) {
            return ErrorType.ENUM_SUCCESS;
         } else if (err == KN_ERROR.KN_MEMBER_DND) {
            return ErrorType.ENUM_MEMBER_DND;
         } else if (err == KN_ERROR.KN_MEMBER_OFFLINE) {
            return ErrorType.ENUM_MEMBER_OFFLINE;
         } else if (err == KN_ERROR.KN_MEMBER_NOT_EXISTS) {
            return ErrorType.ENUM_MEMBER_NOT_EXISTS;
         } else if (err == KN_ERROR.KN_CDF_SUBSCRIBER_DEACTIVATED) {
            return ErrorType.ENUM_CDF_SUBSCRIBER_DEACTIVATED;
         } else if (err == KN_ERROR.KN_USER_TEMPORARY_UNAVAILABLE) {
            return ErrorType.ENUM_USER_TEMPORARY_UNAVAILABLE;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return ErrorType.ENUM_FAILURE;
   }

   /**
    * Static helper returning how many records one history thread holds. Unlike the instance
    * methods it has no try block, so exceptions reach the caller. The native error is only logged.
    */
   public static int getCallThreadCount(String a_callId) {
      SWIGTYPE_p__KN_ERROR e = CdeApi.new_KN_ERROR();
      intp threadCount = new intp();

      AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
         AppLogger.pltCdeTag, "CALLED testKN_GetNumOfCallHistThreadedCallRecs");
      CdeApi.KN_GetNumOfCallHistThreadedCallRecs(a_callId, threadCount.cast(), e);
      AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "KN_GetNumOfCallHistThreadedCallRecs: Error code: " + CdeApi.get_enum_KN_ERROR(e));
      AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
         AppLogger.cdePltTag, "RETURNED testKN_GetNumOfCallHistThreadedCallRecs"
                              + "--> errorCode:" + CdeApi.get_enum_KN_ERROR(e));
      AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "Call Thread Count: " + threadCount.value());
      return threadCount.value();
   }

   /**
    * Returns the maximum ad hoc group size reported by the native layer, with no check or
    * conversion.
    */
   @Override
   public int getState() {
      AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
         AppLogger.pltCdeTag, "CALLED getMaxNoOfAllowedParticipantsForQuickGroupCall");
      final int maxAdhocSize = CdeApi.KN_GetMaxAdhocGrpSizeValue();
      AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- KN_GetMaxAdhocGrpSizeValue: " + maxAdhocSize);
      AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
         AppLogger.cdePltTag, "RETURNED getMaxNoOfAllowedParticipantsForQuickGroupCall"
                              + "--> size:" + maxAdhocSize);
      return maxAdhocSize;
   }

   /**
    * Reports the static outgoing-call flag.
    */
   @Override
   public boolean isEnabled() {
      AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "------------isOutgoingCall(): " + isOutgoingCall);
      return isOutgoingCall;
   }

   /**
    * Writes the static field, so every caller of the singleton sees the new value.
    */
   @Override
   public void setFlag(boolean isEnabled) {
      isOutgoingCall = isEnabled;
      AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "------------setOutgoingCall(): " + isOutgoingCall);
   }

   /**
    * Rebuilds callEntries from every history thread and returns the shared cursor over it. Only
    * entries whose mapped type equals a_callType are kept, unless ENUM_ANY_CALL_TYPE is passed.
    * Records that are null, have no inner record or have no direction are skipped. An exception is
    * logged, and the cursor is returned holding the entries added before it.
    */
   @Override
   public DataCursor findByRef(CallType2 a_callType) {
      try {
         KN_CallHistRecDetails record;
         KN_CallHistRec callHistRec;
         KN_CALL_HIST_REC_DIR recDir;
         long callId;
         long timeOfCall;

         // Releasing the iterator clears callEntries and rewinds it, so old entries never mix with
         // new ones. This happens before the count check, so an empty history yields an empty
         // list.
         callEntryIterator.release();
         // getCount catches its own exceptions and returns 0, so a failed count also yields an
         // empty list.
         final int count = getCount();
         if (count == 0) {
            return callEntryList;
         }

         // The native call fills slots supplied by the caller, so count empty records are created
         // first, and count is passed as the capacity.
         KN_CallHistRecDetailsNew_Array callHistory
            = new KN_CallHistRecDetailsNew_Array(count);

         for (int loop_i = 0; loop_i < count; loop_i++) {
            record = new KN_CallHistRecDetails();
            callHistory.setitem(loop_i,
               record);
         }

         SWIGTYPE_p__KN_ERROR e = CdeApi.new_KN_ERROR();
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED getCallhistory");
         CdeApi.KN_GetAllCallHistThreads(count, callHistory.cast(), e);
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "KN_GetCallHistoryEntries Error code: " + CdeApi.get_enum_KN_ERROR(e));
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED getCallhistory"
                                 + "--> errorCode:" + CdeApi.get_enum_KN_ERROR(e));
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "**************** Details ****************");
         for (int i = 0; i < count; i++) {

            record = callHistory.getitem(i);
            if (record == null) {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- record = null ----");
               continue;
            }

            callHistRec = record.getCallRec();
            if (callHistRec == null) {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- callHistRec = null ----");
               continue;
            }

            AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- Thread ID = " +
                                                                      callHistRec.getThreadId());
            // Maps the record type to a call type, with one-to-one private as the default for any
            // type not matched; e.g. an ADHOC record gives ENUM_ADHOC_GROUP_CALL.
            CallType2 callType2 = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;

            KN_CALL_HIST_REC_TYPE type = callHistRec.getRecordType();
            if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL) {
               callType2 = CallType2.ENUM_ADHOC_GROUP_CALL;
            } else
               if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL) {
                  callType2 = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
               } else
                  if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA) {
                     callType2 = CallType2.ENUM_INSTANT_PERSONAL_ALERT;
                  } else
                     if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_BGC_CALL) {
                        callType2 = CallType2.ENUM_BROADCAST_GROUP_CALL;
                     }

            if ((a_callType == callType2)
                || (a_callType == CallType2.ENUM_ANY_CALL_TYPE)) {
               // Direction starts as ENUM_MISSED. Without a flag, an incoming record becomes
               // RECEIVED and an outgoing one DIALLED. With a flag, an incoming record is MISSED
               // only when the flag is CALL_MISSED. A direction that is neither IN nor OUT stays
               // MISSED.
               CallDirection callDir = CallDirection.ENUM_MISSED;

               recDir = callHistRec.getCallDir();
               if (recDir == null) {
                  AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- recDir = null ----");
                  continue;
               }

               // The call id and timestamp come from the inner record; the thread id becomes the
               // remote id.
               callId = callHistRec.getId();
               timeOfCall = callHistRec.getTimeStamp();

               KN_CALL_HIST_REC_FLAGS flag = null;
               // Alerts skip reading flags, and an IllegalArgumentException from getFlags counts
               // as no flag, so both use the flag-less direction rules.
               if (callType2 != CallType2.ENUM_INSTANT_PERSONAL_ALERT) {
                  try {
                     flag = callHistRec.getFlags();

                  } catch (IllegalArgumentException ex) {
                     AppLogger.logUi("com.fenmezo.calls.CallsManager", "--- IllegalArgumentException; "
                                                                           + "No record Flag ---");
                  }
               }

               if (flag == null) {
                  if (recDir
                      == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
                     callDir = CallDirection.ENUM_RECEIVED;
                  } else
                     if (recDir
                         == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
                        callDir = CallDirection.ENUM_DIALLED;
                     }
               } else {
                  if (recDir
                      == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
                     if (flag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED) {
                        callDir = CallDirection.ENUM_MISSED;
                     } else {
                        callDir = CallDirection.ENUM_RECEIVED;
                     }
                  } else
                     if (recDir
                         == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
                        callDir = CallDirection.ENUM_DIALLED;
                     }
               }

               final AdhocCall callEntry = new AdhocCall(callType2);
               callEntry.setCallId(Long.toString(callId));
               callEntry.setDirection(callDir);
               // The history timestamp is multiplied by 1000 before it is stored, e.g. 5 becomes
               // 5000.
               callEntry.setTimeStamp(1000 * timeOfCall);

               callEntry.setRemoteId(callHistRec.getThreadId());

               final String callingPartId = callHistRec.getThreadId();

               // Incoming entries (received or missed) fill the originator, session id, number and
               // group fields. Dialled entries fill the target, called party and fields that
               // depend on the call type.
               if ((callDir == CallDirection.ENUM_RECEIVED)
                   || (callDir == CallDirection.ENUM_MISSED)) {

                  // Participants come from the outer record details, not from the inner record.
                  final KN_CallHistCallParticipants participants = record.getParticipants();
                  final String originator = participants.getDisplayName();
                  AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-----Call History name is ------- " + originator);
                  // A null or empty display name falls back to the thread id with "tel:" removed,
                  // e.g. "tel:+15" gives "+15".
                  if ((originator != null) && !originator.equals("")) {
                     callEntry.setOriginator(originator);

                  } else {
                     AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-- ENUM_RECEIVED; originator = null ----");
                     String callPartyNumber = callEntry.getRemoteId();
                     if (callPartyNumber != null) {
                        callPartyNumber =
                           callPartyNumber.replace("tel:", "");
                     }
                     callEntry.setOriginator(callPartyNumber);
                  }
                  callEntry.setSessionId(callingPartId);
                  if (((callType2 == CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL)
                       || (callType2 == CallType2.ENUM_INSTANT_PERSONAL_ALERT))
                      && (callingPartId != null)) {
                     // Here "tel:+" is removed, so "tel:+15" becomes "15", whereas the dialled
                     // branch removes only "tel:".
                     callEntry.setNumber(callingPartId.replace("tel:+", ""));
                  }

                  // Group entries take the originator as group name even when it is empty, and the
                  // thread id as group id.
                  if (((callType2 == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL)
                       || (callType2 == CallType2.ENUM_BROADCAST_GROUP_CALL))
                      && (originator != null)) {
                     AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- Pre-Group call ; originator -----" + originator);
                     callEntry.setGroupName(originator);
                     callEntry.setGroupId(callEntry.getRemoteId());
                  }

               } else 
                  if (callDir == CallDirection.ENUM_DIALLED) {
                     final KN_CallHistCallParticipants participants = record.getParticipants();

                     final String calledPartyName = participants.getDisplayName();

                     AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-----Call History name is ------- " + calledPartyName);

                     // Dialled entries use the thread id as target and the participants' display
                     // name as called party.
                     callEntry.setTargetId(callingPartId);
                     callEntry.setCalledParty(calledPartyName);

                     if ((callType2 == CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL)
                         || (callType2 == CallType2.ENUM_INSTANT_PERSONAL_ALERT)) {
                        // The number is set only when a display name exists, and it keeps the plus
                        // sign: "tel:+15" becomes "+15".
                        if (calledPartyName != null) {
                           callEntry.setNumber(callingPartId.replace("tel:", ""));
                        }
                     } else
                        if ((callType2 == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL)
                            || (callType2 == CallType2.ENUM_BROADCAST_GROUP_CALL)) {
                           if (calledPartyName != null) {
                              AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager",
                                 "--- Pre-Group call ; Called Party -----" + calledPartyName);
                              callEntry.setGroupName(calledPartyName);
                              callEntry.setGroupId(callingPartId);
                           }
                        } else 
                           if (callType2 == CallType2.ENUM_ADHOC_GROUP_CALL) {
                              // Ad hoc participant ids are turned into names through the contacts
                              // interface from InterfaceRegistry, and an unknown id falls back to
                              // the id itself, with "tel:" removed. A NullPointerException while
                              // naming one participant, including one from a null registry result,
                              // is caught so the loop goes on, and the raw id is still added as
                              // acknowledged.
                              final String[] ids = participants.getU().getAdhocCallParticipantIds();
                              if (ids != null) {
                                 final int length = ids.length;
                                 final ContactsManager contactService = (ContactsManager) InterfaceRegistry.getInstance().getInterface(
                                    InterfaceType2.ENUM_CONTACTS_INTERFACE);
                                 for (int i1 = 0; i1 < length; i1++) {
                                    if (ids[i1] != null) {
                                       try {
                                          String displayName = contactService.getParticipantName(ids[i1]);
                                          if (displayName == null) {
                                             displayName = new String(ids[i1]);
                                          }
                                          displayName = displayName.replace("tel:", "");
                                          callEntry.addParticipant(displayName);
                                       } catch (NullPointerException ex) {
                                          ex.printStackTrace();
                                       }
                                       callEntry.addAcknowledgedParticipant(ids[i1]);
                                    }
                                 }
                              }
                           }
                  }

               // Each entry that passed the type filter is appended, in the order the native array
               // holds them.
               callEntries.add(callEntry);
            }
         }
      } catch (Exception ex) {
         AppLogger.logException("com.fenmezo.calls.CallsManager", ex);
      }

      return callEntryList;
   }

   /**
    * Rebuilds detailRecords from the records of one history thread and returns the shared cursor.
    * a_threadId goes unchanged to both the count call and the fetch call. An exception is logged,
    * and the cursor keeps what was added before it.
    */
   @Override
   public DataCursor listGroupsBy(String a_threadId) {
      KN_CallHistRec callRecord;
      KN_CALL_HIST_REC_DIR recDir;
      long secondLevelThreadID;
      boolean deliveryReportAvail = false;

      try {
         // Clears detailRecords and rewinds its iterator before the rebuild.
         detailRecordIterator.release();
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "testKN_GetCallHistThreadedCallRecs: " + a_threadId);
         //To get the number of KN_CallHistCallRec in KN_CallHistRec
         final int threadCount
            = getCallThreadCount(a_threadId);

         // Slots are created in advance as in findByRef, sized from getCallThreadCount.
         KN_CallHistRecNew_Array callHistory
            = new KN_CallHistRecNew_Array(threadCount);
         for (int loop_i = 0; loop_i < threadCount; loop_i++) {
            callRecord = new KN_CallHistRec();
            callHistory.setitem(loop_i,
               callRecord);
         }
         SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED getCallDetailRecords");
         CdeApi.KN_GetCallHistThreadedCallRecs(a_threadId, threadCount,
            callHistory.cast(), ret_val);
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "KN_GetCallHistThreadedCallRecs Error code: " + CdeApi.get_enum_KN_ERROR(ret_val));
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED getCallDetailRecords"
                                 + "--> errorCode:" + CdeApi.get_enum_KN_ERROR(ret_val));
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "**************** Details **************** Thread Count " + threadCount);
         for (int i = 0; i < threadCount; i++) {
            // Reset for each record, so one record's delivery-report flag cannot carry over to the
            // next.
            deliveryReportAvail = false;
            callRecord = callHistory.getitem(i);
            if (callRecord == null) {
               continue;
            }

            recDir = callRecord.getCallDir();
            if (recDir == null) {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- recDir = null ----");
               continue;
            }

            CallType2 callType2 = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;

            KN_CALL_HIST_REC_TYPE type = callRecord.getRecordType();
            if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL) {
               callType2 = CallType2.ENUM_ADHOC_GROUP_CALL;
            } else
               if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL) {
                  callType2 = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
               } else
                  if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA) {
                     callType2 = CallType2.ENUM_INSTANT_PERSONAL_ALERT;
                  } else
                     if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_BGC_CALL) {
                        callType2 = CallType2.ENUM_BROADCAST_GROUP_CALL;
                     }
            //POC Record
            secondLevelThreadID =
               callRecord.getId();
            // Detail records are BroadcastCall objects whatever the call type; the type is passed
            // to the constructor and set again below.
            final BroadcastCall pocCallDetailRecord =
               new BroadcastCall(callType2);

            // The record is added before its fields are set, so if a later step throws, it stays
            // in the list partly filled.
            detailRecords.add(pocCallDetailRecord);
            
            final String name = callRecord.getCallerName();
            if (name != null) {
               pocCallDetailRecord.setOriginatorName(name);
            }

            KN_CALL_HIST_REC_FLAGS flag = null;
            CallDirection callDir = CallDirection.ENUM_MISSED;
            if (callType2 != CallType2.ENUM_INSTANT_PERSONAL_ALERT) {
               try {
                  flag = callRecord.getFlags();
               } catch (IllegalArgumentException ex) {
                  AppLogger.logUi("com.fenmezo.calls.CallsManager",
                     "--- IllegalArgumentException; " + "No record Flag ---");
               }
            }
            // Same direction rules as in findByRef, with one addition: an outgoing record flagged
            // BGC_STATS_RECVD marks a delivery report as available.
            if (flag == null) {
               if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
                  callDir = CallDirection.ENUM_RECEIVED;
               } else
                  if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
                     callDir = CallDirection.ENUM_DIALLED;
                  }
            } else {
               if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
                  if (flag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED) {
                     callDir = CallDirection.ENUM_MISSED;
                  } else {
                     callDir = CallDirection.ENUM_RECEIVED;
                  }
               } else
                  if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
                     callDir = CallDirection.ENUM_DIALLED;
                     if (flag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_BGC_STATS_RECVD) {
                        deliveryReportAvail = true;
                     }
                  }
            }

            // A delivery report is fetched only when the feature flag is on, the type is
            // broadcast, and this record is outgoing and carried the BGC_STATS_RECVD flag.
            if (GlobalSettingsAgent.featureFlagAa && callType2 == CallType2.ENUM_BROADCAST_GROUP_CALL && deliveryReportAvail) {
               // Writes the delivery counts into pocCallDetailRecord before its other fields are
               // set.
               getDeliveryReport(a_threadId, secondLevelThreadID, pocCallDetailRecord);
            }

            pocCallDetailRecord.setDirection(callDir);
            pocCallDetailRecord.setCallType(callType2);
            // The duration in seconds is stored as given. The call time is multiplied by 1000, and
            // the thread id field receives this record's own id.
            pocCallDetailRecord.setTimeDuration(callRecord.getDurationInSecs());
            pocCallDetailRecord.setCallTime(1000 * callRecord.getTimeStamp());
            pocCallDetailRecord.setThreadId(secondLevelThreadID);

         }

      } catch (Exception e) {
         AppLogger.logException("com.fenmezo.calls.CallsManager", e);
      }
      return detailRecordList;
   }

   /**
    * Replaces both lists with the single history record fetched by theCallID: one AdhocCall
    * summary and one BroadcastCall detail, so listGroups and listAll then return at most one item
    * each. An exception is printed and leaves the lists holding whatever was added before it; the
    * summary is added before the detail record.
    */
   public void updateRecordDetails(int theCallID) {
      long callId;
      try {
         boolean deliveryReportAvail = false;
         // Clears both Vectors and rewinds both iterators, so results from an earlier findByRef or
         // listGroupsBy are gone.
         callEntries.clear();
         callEntryIterator.release();
         detailRecords.clear();
         detailRecordIterator.release();
         KN_CallHistRecDetails callHistRecDetails = new KN_CallHistRecDetails();
         SWIGTYPE_p__KN_ERROR e = CdeApi.new_KN_ERROR();

         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
            AppLogger.pltCdeTag, "CALLED getUpdatedRecordDetails");
         // The native call fills callHistRecDetails in place. Its error code is only logged, so
         // the fields below are read whether or not it succeeded.
         CdeApi.KN_GetCallHistRecDetails(theCallID,
            callHistRecDetails, e);
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "KN_GetCallHistRecDetails Error code: " + CdeApi.get_enum_KN_ERROR(e));
         AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
            AppLogger.cdePltTag, "RETURNED getUpdatedRecordDetails"
                                 + "--> errorCode:" + CdeApi.get_enum_KN_ERROR(e));
         KN_CallHistRec callHistRec = callHistRecDetails.getCallRec();

         CallType2 callType2 = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;

         KN_CALL_HIST_REC_TYPE type = callHistRec.getRecordType();
         if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL) {
            callType2 = CallType2.ENUM_ADHOC_GROUP_CALL;
         } else
            if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL) {
               callType2 = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
            } else
               if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA) {
                  callType2 = CallType2.ENUM_INSTANT_PERSONAL_ALERT;
               } else
                  if (type == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_BGC_CALL) {
                     callType2 = CallType2.ENUM_BROADCAST_GROUP_CALL;
                  }

         final KN_CALL_HIST_REC_DIR recDir = callHistRec.getCallDir();
         // A null direction is only logged here, whereas the list methods skip such records. The
         // direction then stays ENUM_MISSED, because it matches neither IN nor OUT.
         if (recDir == null) {
            AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- recDir = null ----");
         }

         callId = callHistRec.getId();
         long timeOfCall = callHistRec.getTimeStamp();

         CallDirection callDir = CallDirection.ENUM_MISSED;

         KN_CALL_HIST_REC_FLAGS flag = null;
         if (callType2 != CallType2.ENUM_INSTANT_PERSONAL_ALERT) {
            try {
               flag = callHistRec.getFlags();
            } catch (IllegalArgumentException ex) {
               AppLogger.logUi("com.fenmezo.calls.CallsManager", "--- IllegalArgumentException; " + "No record Flag ---");
            }
         }
         if (flag == null) {
            if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
               callDir = CallDirection.ENUM_RECEIVED;
            } else
               if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
                  callDir = CallDirection.ENUM_DIALLED;
               }
         } else {
            if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
               if (flag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED) {
                  callDir = CallDirection.ENUM_MISSED;
               } else {
                  callDir = CallDirection.ENUM_RECEIVED;
               }
            } else
               if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
                  callDir = CallDirection.ENUM_DIALLED;
                  if (flag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_BGC_STATS_RECVD) {
                     deliveryReportAvail = true;
                  }
               }
         }

         final AdhocCall callEntry = new AdhocCall(callType2);
         callEntry.setCallId(Long.toString(callId));
         callEntry.setDirection(callDir);
         callEntry.setTimeStamp(1000 * timeOfCall);

         callEntry.setRemoteId(callHistRec.getThreadId());

         final String callingPartId = callHistRec.getThreadId();
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-----Call History callingPartId is ------- " + callingPartId);

         if ((callDir == CallDirection.ENUM_RECEIVED) || (callDir == CallDirection.ENUM_MISSED)) {

            final KN_CallHistCallParticipants participants =
               callHistRecDetails.getParticipants();
            final String originator = participants.getDisplayName();

            AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-----Call History name is ------- " + originator);
            // Unlike findByRef, the received branch sets the called party as well as the
            // originator, both from the same value.
            if ((originator != null) && !originator.equals("")) {
               callEntry.setOriginator(originator);
               callEntry.setCalledParty(originator);
            } else {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-- ENUM_RECEIVED; originator = null ----");
               String callPartyNumber = callEntry.getRemoteId();

               if (callPartyNumber != null) {
                  callPartyNumber = callPartyNumber.replace("tel:", "");
               }
               callEntry.setCalledParty(callPartyNumber);
               callEntry.setOriginator(callPartyNumber);
            }

            // For private calls and alerts, the session id and target id are also the thread id,
            // and the number has "tel:+" removed.
            if (((callType2 == CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL)
                 || (callType2 == CallType2.ENUM_INSTANT_PERSONAL_ALERT))
                && (callingPartId != null)) {
               callEntry.setNumber(callingPartId.replace("tel:+", ""));
               callEntry.setSessionId(callingPartId);
               callEntry.setTargetId(callingPartId);

            }

            if (((callType2 == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL)
                 || (callType2 == CallType2.ENUM_BROADCAST_GROUP_CALL))
                && (originator != null)) {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- Pre-Group call ; originator -----" + originator);
               callEntry.setGroupName(originator);
               callEntry.setGroupId(callEntry.getRemoteId());
            }
         } else
            if (callDir == CallDirection.ENUM_DIALLED) {
               final KN_CallHistCallParticipants participants =
                  callHistRecDetails.getParticipants();
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-----participants size ------- "
                                                                         + participants.getNumOfAdhocParticipants());
               final String calledPartyName = participants.getDisplayName();
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "-----Call History name is ------- " + calledPartyName);
               // A dialled entry gets an empty originator only when a display name exists;
               // otherwise the originator is left unset.
               if (calledPartyName != null) {
                  callEntry.setOriginator("");
               }
               callEntry.setSessionId(callingPartId);
               callEntry.setTargetId(callingPartId);
               callEntry.setCalledParty(calledPartyName);

               if ((callType2 == CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL)
                   || (callType2 == CallType2.ENUM_INSTANT_PERSONAL_ALERT)) {
                  if (calledPartyName != null) {
                     callEntry.setNumber(callingPartId.replace("tel:", ""));
                  }
               } else
                  if ((callType2 == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL)
                      || (callType2 == CallType2.ENUM_BROADCAST_GROUP_CALL)) {
                     if (calledPartyName != null) {
                        AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- Pre-Group call ; Called Party -----" + calledPartyName);
                        callEntry.setGroupName(calledPartyName);
                        callEntry.setGroupId(callingPartId);
                     }
                  } else
                     if (callType2 == CallType2.ENUM_ADHOC_GROUP_CALL) {
                        // Participants are resolved the same way as in findByRef.
                        final String[] ids = participants.getU().getAdhocCallParticipantIds();
                        if (ids != null) {
                           final int length = ids.length;
                           final ContactsManager contactService = (ContactsManager) InterfaceRegistry.getInstance().getInterface(
                              InterfaceType2.ENUM_CONTACTS_INTERFACE);
                           for (int i = 0; i < length; i++) {
                              if (ids[i] != null) {
                                 try {
                                    final String uri = ids[i];
                                    String displayName = contactService.getParticipantName(uri);
                                    if (displayName == null) {
                                       displayName = new String(ids[i]);
                                    }
                                    displayName = displayName.replace("tel:", "");
                                    callEntry.addParticipant(displayName);
                                 } catch (NullPointerException ex) {
                                    ex.printStackTrace();
                                 }
                                 callEntry.addAcknowledgedParticipant(ids[i]);
                              }
                           }
                        }
                     }
            }

         // The summary entry is stored before the detail record is built.
         callEntries.add(callEntry);
         //POC Record
         long secondLevelThreadID =
            callHistRec.getId();
         final BroadcastCall pocCallDetailRecord =
            new BroadcastCall(callType2);
         pocCallDetailRecord.setDirection(callDir);
         // Dialled records get an empty originator name; others take the caller name when the
         // native record has one.
         if (callDir == CallDirection.ENUM_DIALLED) {
            final String name = "";
            pocCallDetailRecord.setOriginatorName(name);
         } else {
            final String name = callHistRec.getCallerName();
            if (name != null) {
               pocCallDetailRecord.setOriginatorName(name);
            }
         }

         if (GlobalSettingsAgent.featureFlagAa
             && callType2 == CallType2.ENUM_BROADCAST_GROUP_CALL
             && deliveryReportAvail) {
            // The delivery report is fetched with this record's thread id and with its own id as
            // the record id.
            getDeliveryReport(callHistRec.getThreadId(), secondLevelThreadID, pocCallDetailRecord);
         }

         pocCallDetailRecord.setCallType(callType2);
         pocCallDetailRecord.setTimeDuration(callHistRec.getDurationInSecs());
         pocCallDetailRecord.setCallTime(1000 * timeOfCall);
         pocCallDetailRecord.setThreadId(secondLevelThreadID);
         // Unlike in listGroupsBy, the detail record is added only after all its fields are set.
         detailRecords.add(pocCallDetailRecord);
         AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "------ Exit getUpdatedRecordDetails------");
      } catch (Exception ee) {
         ee.printStackTrace();
      }
   }

   /**
    * Returns the current summary entries without fetching; they are whatever the last findByRef or
    * updateRecordDetails left.
    */
   @Override
   public DataCursor listGroups() {
      return callEntryList;
   }

   /**
    * Returns the current detail records without fetching; they are whatever the last listGroupsBy
    * or updateRecordDetails left.
    */
   @Override
   public DataCursor listAll() {
      return detailRecordList;
   }

   /**
    * Clears both lists through their cursors. The iterators are not rewound here, but isValid is
    * false while the lists are empty, and the next rebuild rewinds them.
    */
   @Override
   public void reset() {
      if (callEntryList != null && detailRecordList != null) {
         callEntryList.release();
         detailRecordList.release();
      }
   }

   /**
    * Fetches the delivery report for one record of a thread. Only on KN_SUCCESS does it mark
    * a_objDR as having broadcast stats and copy the counts into it; a failure code leaves a_objDR
    * unchanged. a_objDR must be a BroadcastCall, since any other type makes the cast throw, which
    * is caught and also leaves it unchanged.
    */
   public void getDeliveryReport(String threadID, long recId, CallStatsProvider a_objDR) {
      try {
         SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
         KN_Delivery_Report drContainer = new KN_Delivery_Report();
         AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag,
            AppLogger.uiCdeTag, "CALLED KN_GetDeliveryReport");
         CdeApi.KN_GetDeliveryReport(threadID, recId, drContainer,
            error);
         int codeValue = CdeApi.get_enum_KN_ERROR(error);
         AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag,
            AppLogger.cdeUiTag, "RETURNED ->KN_GetDeliveryReport "
                                + codeValue);
         KN_ERROR err = KN_ERROR.swigToEnum(codeValue);
         if (err == KN_ERROR.KN_SUCCESS) {
            final BroadcastCall statsRecord = ((BroadcastCall) a_objDR);
            statsRecord.setBGCStatsAvailable(true);
            // The counts copied are missed, offline, rejected and unavailable failures, then
            // successes and the total.
            statsRecord.setFailureMissedCount(drContainer.getNoOfFailCntMissed());
            statsRecord.setFailureOfflineCount(drContainer.getNoOfFailCntOffline());
            statsRecord.setFailureRejectCount(drContainer.getNoOfFailCntRejected());
            statsRecord.setFailureUnavailableCount(drContainer.getNoOfFailCntUnavailable());
            statsRecord.setSuccessCount(drContainer.getNoOfSuccessfulCalls());
            statsRecord.setTotalCount(drContainer.getTotalCount());

            AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "--- getDeliveryReport error code:" + codeValue);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Same flow as makePreArrangedGroupCall, using the broadcast call type. Success sets the
    * outgoing flag, and a failure code is kept for getLastErrorCode.
    */
   public String makeBroadcastGroupCall(String grpId, final String groupName, int displayWindow) {
      String a_callId = null;
      try {
         sLastErrorCode = KN_ERROR.KN_SUCCESS;
         if (grpId != null) {
            ApiAgent.getInstance().logMemoryUsage();
            KN_CallInfo callInfo = new KN_CallInfo();
            callInfo.setCalltype(KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL);
            callInfo.setPCalledPartyId(grpId);
            callInfo.setPMemberIdentity(new KN_MemberIdentity());
            callInfo.setPMemCount(0);
            if (groupName == null) {
               AppLogger.logDebugFormat("com.fenmezo.calls.CallsManager", "------ Group Name is Null ------");
            } else {
               callInfo.setDisplayName(groupName);
            }
            SWIGTYPE_p__KN_ERROR ret_val = CdeApi.new_KN_ERROR();
            unsigned_intp callId = new unsigned_intp();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.csk1Tag,
               AppLogger.pltCdeTag, "CALLED makeBroadcastGroupCall");
            CdeApi.KN_MakeCall(callInfo, callId.cast(), KN_UI_CALL_SCREEN.swigToEnum(displayWindow), ret_val);
            int codeValue = CdeApi.get_enum_KN_ERROR(ret_val);
            AppLogger.logUi("com.fenmezo.calls.CallsManager", "makeBroadcastGroupCall: " + codeValue);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag,
               AppLogger.cdePltTag, "RETURNED makeBroadcastGroupCall"
                                    + "--> errorCode:" + codeValue);
            if (KN_ERROR.swigToEnum(codeValue).equals(KN_ERROR.KN_SUCCESS)) {
               setFlag(true);
               a_callId = Long.toString(callId.value());
            } else {
               sLastErrorCode = KN_ERROR.swigToEnum(codeValue);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return a_callId;
   }
}
