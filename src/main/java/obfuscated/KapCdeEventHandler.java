/*
 * Turns accessory button and command events into intent actions and passes them to
 * AccessoryCommandReceiver together with the context stored by getInstance(). The single method
 * onKapBtMsgReceived() is synchronized on the shared instance, so events are handled one at a
 * time, and it does nothing until a non-null context has been supplied. Init and disconnect events
 * add or remove a PTT key support type instead of sending an intent, and the call setup event
 * builds its intent in setUpPocCall(), adding the call type, the URI and one or all contact
 * indices as extras.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class KapCdeEventHandler
{   
    private static final String TAG = "com.fenmezo.kap.accessory.KapCdeEventHandler";

    // Context supplied by the caller of getInstance()
    private static Context context = null;    
    /**
     * Eager singleton: every caller gets the same handler, and the static context is replaced by
     * whatever the latest getInstance() caller passed in.
     */
    private static final KapCdeEventHandler INSTANCE = new KapCdeEventHandler();
    
    private KapCdeEventHandler(){
        
    }
    
    /**
     * Storing a null context here makes every later event be dropped until a non-null context is
     * stored again.
     */
    public static KapCdeEventHandler getInstance(Context context){
        KapCdeEventHandler.context = context;
        return INSTANCE;
    }
    
    /**
     * Ptt UI events being handled:
     * EVENT_INIT
     * EVENT_KAP_DISCONNECTED
     * EVENT_JOG_DIAL_DOWN
     * EVENT_JOG_DIAL_UP
     * EVENT_KAP_PTT_KEY_FUN_ASSGN_NEXT_KEY
     * EVENT_KAP_PTT_KEY_FUN_ASSGN_PREV_KEY
     * EVENT_KAP_PTT_KEY_HOT_FUN_ASSGN_KEY
     * EVENT_PRESENCE_AVAILABLE
     * EVENT_PRESENCE_DND
     * EVENT_LOGOUT
     * EVENT_PTT_END_CALL
     * EVENT_PTT_CALL_SETUP
     * 	Start a call using Btphone 
     *   ///accessory_key_call_type   Call type = Private one to one, group or one to many
     * 	 ///accessory_key_index        A single index of a contact in the contact list
     * 	 ///accessory_key_index        An array of indices into the contact list (used for 
     * 	 ///                           one to many call setup only)
     *  ///accessory_key_uri          A contact URI 
     * EVENT_PTT_KEY_DOWN
     * EVENT_PTT_KEY_UP
     * EVENT_SEND_IPA
     * EVENT_SPEAKER_OFF
     * EVENT_SPEAKER_ON
     * EVENT_EMERGENCY
     * 
     */

    public synchronized void onKapBtMsgReceived(UiEvent event, CallType call_type, int[] index, String uri)
    {
        // Synchronized on the singleton, so two events arriving together are handled one after the
        // other.
        AppLogger.logDebugFormat(TAG, "-----OnKapBtMsgReceivedCB() >> Event = " + event + "-----");
        
        if(context == null)
        {
            AppLogger.logDebugFormat(TAG, "-----OnKapBtMsgReceivedCB() >> Context is Null; Aborting! -----");
            return;
        }

        // The stored context is handed to AppInitStore again on every event, so that store follows
        // the latest context given to getInstance().
        AppInitStore.getInstance().setContext(context);
         
        Intent qpwIntent;
        switch(event)
        {
        case EVENT_JOG_DIAL_DOWN:
            //UI notified
            qpwIntent = new Intent();
            qpwIntent.setAction("poc.kap.action.ptt_jog_dial_down");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, qpwIntent);
            break;
            
        case EVENT_JOG_DIAL_UP:
            //UI notified
            qpwIntent = new Intent();
            qpwIntent.setAction("poc.kap.action.ptt_jog_dial_up");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, qpwIntent);
            break;
            
        case EVENT_KAP_DISCONNECTED:
            // The feature flag picks which PTT key mode is removed, and the EVENT_INIT branch
            // below uses the same flag, so the add and the remove refer to the same mode for a
            // given flag value.
            if (GlobalSettingsAgent.featureFlagAd) {
                PttKeyFeatureUtils.getInstance().removeSupportType(PttKeyMode.ENUM_PTT_KEY_BTRSM_MULTIFUNCTION);
            } else {
                PttKeyFeatureUtils.getInstance().removeSupportType(PttKeyMode.ENUM_PTT_KEY_BTRSM);
            }
            break;
        case EVENT_INIT:
            if (GlobalSettingsAgent.featureFlagAd) {
                PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_BTRSM_MULTIFUNCTION);
            } else {
                PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_BTRSM);
            }
            break;
            
        case EVENT_KAP_PTT_KEY_FUN_ASSGN_NEXT_KEY:
        {
            //UI notified
            Intent nextKeyI = new Intent();
            nextKeyI.setAction("poc.kap.action.multifunction.key_pressed");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, nextKeyI);
            break;
        }
        // The previous-key and hot-key events are accepted but produce no intent and no other
        // action.
        case EVENT_KAP_PTT_KEY_FUN_ASSGN_PREV_KEY:
            break;
        case EVENT_KAP_PTT_KEY_HOT_FUN_ASSGN_KEY:
            break;
        case EVENT_PRESENCE_AVAILABLE:
        {
            //UI notified
            Intent avlbleIntent = new Intent();
            avlbleIntent.setAction("poc.kap.action.presence_available");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, avlbleIntent);
            break;
        }
        case EVENT_PRESENCE_DND:
        {
            //UI notified
            Intent dndIntent = new Intent();
            dndIntent.setAction("poc.kap.action.presence_dnd");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, dndIntent);
            break;
        }
         
        case EVENT_LOGOUT:
        {
            //UI notified
            Intent logoutIntent = new Intent();
            logoutIntent.setAction("poc.kap.action.logout");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, logoutIntent);
            break;
        }
        case EVENT_PTT_END_CALL:
        {
            // With the simple UI build flag set, the end-call event is only logged and no intent
            // is sent.
            if(BuildFlags.isSimpleUI) {
                AppLogger.logDebugFormat(TAG, "-----OnKapBtMsgReceivedCB() >> PoCMacro.isSimpleUI Aborting! -----");
                break;
            }
            //UI notified
            Intent endCallI = new Intent();
            endCallI.setAction("poc.kap.action.ptt_end_call");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, endCallI);
            break;
        }
        case EVENT_PTT_CALL_SETUP:
            setUpPocCall(call_type, index, uri);
            break;
        case EVENT_PTT_KEY_DOWN:
        {
            TelephonyManager tMgr =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            
            if(!PocMisc.getInstance().isPkaModeSet())
            {
                
            }
            // The key-released flag is cleared before the key-down intent is sent and set again on
            // key-up, so code that reads it while handling the intent already sees the new key
            // state.
            GlobalSettingsAgent.getInstance().setBtAccessoryKeyReleased(false);
            // UI notified
            Intent keyDnIntent = new Intent();
            keyDnIntent.setAction("poc.kap.action.ptt_key_down");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, keyDnIntent);
            break;
        }
        case EVENT_PTT_KEY_UP:
        {
            GlobalSettingsAgent.getInstance().setBtAccessoryKeyReleased(true);
            //UI notified
            Intent keyUpIntent = new Intent();
            keyUpIntent.setAction("poc.kap.action.ptt_key_up");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, keyUpIntent);
            break;
            
        }
        case EVENT_SPEAKER_OFF:
        {
            //UI notified
            Intent speakerOffI = new Intent();
            speakerOffI.setAction("poc.kap.action.speaker_off");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, speakerOffI);
            break;
            
        }
        case EVENT_SPEAKER_ON:
        {
            //UI notified
            Intent speakerOnI = new Intent();
            speakerOnI.setAction("poc.kap.action.speaker_on");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, speakerOnI);
            break;
            
        }
        case EVENT_EMERGENCY:
        {
            //UI notified
            Intent emergencyI = new Intent();
            emergencyI.setAction("poc.kap.action.ptt_emergency");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, emergencyI);
            break;
            
        }
        case EVENT_SEND_IPA:
        {
            //UI notified
            Intent sendIpaI = new Intent();
            // Only the first entry of index is sent; a null index sends no index extra, and the
            // URI extra is added even when uri is null.
            if(null != index)
            {
                sendIpaI.putExtra("accessory_key_index", index[0]);
            }
            sendIpaI.putExtra("accessory_key_uri", uri);
            sendIpaI.setAction("poc.kap.action.send_ipa");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, sendIpaI);
            break;
        }
        default:
        {
            //UI notified
            Intent invalidI = new Intent();
            // Any event without its own case is still passed on, as the invalid action, rather
            // than dropped.
            invalidI.setAction("poc.kap.action.invalid");
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, invalidI);
            break;
        }
        }
    }
    
    /**
     * Always sends the call setup intent, even for an unknown call type, in which case it carries
     * only the action with no extras.
     */
    private void setUpPocCall(CallType call_type, int[] index, String uri)
    {
        AppLogger.logDebugFormat(TAG, "----- setUpPocCall() >> Call type = " + call_type + "-----");
        
        Intent callSetupIntent = new Intent();
        callSetupIntent.setAction("poc.kap.action.ptt_call_setup");
        
        switch(call_type)
        {
        case CALL_TYPE_URI_ONE2ONE:
            // Start a Private call to a contact using Btphone
            // accessory_key_index  An index of a contact in the contact list 
            if(null != index)
            {
                // One-to-one and group calls send the first index as a single int, while
                // one-to-many sends the whole array under the same key; for index {4, 9} the extra
                // is 4 for a one-to-one call and {4, 9} for one-to-many, so the receiver must read
                // the type that matches the call type extra.
                callSetupIntent.putExtra("accessory_key_index", index[0]);
            }
            // accessory_key_uri  A contact URI 
            callSetupIntent.putExtra("accessory_key_call_type", CallType.CALL_TYPE_URI_ONE2ONE.getValue());
            callSetupIntent.putExtra("accessory_key_uri", uri);
            break;
        case CALL_TYPE_URI_GROUPCALL:
            // Start a Group call
            // accessory_key_index        A single index of a contact in the contact list
            if(null != index)
            {
                callSetupIntent.putExtra("accessory_key_index", index[0]);
            }
            // accessory_key_uri  A contact URI
            callSetupIntent.putExtra("accessory_key_call_type", CallType.CALL_TYPE_URI_GROUPCALL.getValue());
            callSetupIntent.putExtra("accessory_key_uri", uri);
            break;
        case CALL_TYPE_URI_ONE2MANY:
            // Start a one to many call using Btphone 
            // accessory_key_index  An array of indices into the contact list 
            if(null != index)
            {
                callSetupIntent.putExtra("accessory_key_index", index);
            }
            // accessory_key_uri  A contact URI 
            callSetupIntent.putExtra("accessory_key_call_type", CallType.CALL_TYPE_URI_ONE2MANY.getValue());
            callSetupIntent.putExtra("accessory_key_uri", uri);
            break;
        default:
            AppLogger.logDebugFormat(TAG, "----- setUpPocCall() >> Invalid Call type! -----");
            break;
        }
        // Uses the context stored by getInstance(); onKapBtMsgReceived() has already checked that
        // it is not null before calling here.
        AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, callSetupIntent);
    }
    
}
