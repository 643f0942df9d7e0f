/*
 * Holds the state of one accessory link as a process-wide singleton. It turns the accessory's
 * semicolon-separated KEY=VALUE messages into fields, and builds outgoing ack and request lines in
 * the same format. parseMessage splits a message and hands each pair to applyParameter, which
 * updates the matching field; values absent from a message keep whatever an earlier message set.
 * buildAck and buildRequest echo the last SI, VI and TI back to the accessory, and buildRequest
 * emits an event only when its bit in the FR bitmask is set. The interface type stored here is
 * read by TransportManager to pick the transport.
 */
package obfuscated;

public class AccessoryState
{
    /**
     * Created lazily by getInstance and never reset, so every field below persists across messages
     * for the life of the process.
     */
    private static AccessoryState instance = null;
    
    /**
     * Action string chosen by setEventType from the last ET or EA entry; it reads "NONE" until
     * then and after any code outside 100 to 113.
     */
    private String eventAction = "NONE";
    private final String  defaultValue = "NONE";
    /**
     * SI, VI and TI come from the last message that carried them, and -1 means none has arrived
     * yet; they are echoed unchanged in every ack and request.
     */
    private int sessionIdentifier = -1;
    private int versionIdentifier = -1;
    private int transactionIdentifier = -1;
    /**
     * Set from AT only for codes 1, 2 and 3, and stays null until one of those arrives.
     */
    private String accessoryType = null;
    private String modelName    = null;
    private long  featureCapabilities = -1;
    /**
     * FR bitmask; the initial -1 has every bit set, so before any FR entry arrives
     * isFeatureRequested reports every listed event as requested.
     */
    private long featuresRequested = -1;
    /**
     * Set from CT; it decides how IN and UR are read. 0 or 1 gives a single entry through getIndex
     * and getFirstUri, 2 gives a list through getIndexList and getUriList, and any other value
     * makes all four return their empty result.
     */
    private int callType = 0;
    /**
     * IN and UR are kept as the raw comma-separated text and are only split when a getter asks for
     * them.
     */
    private String index = null;
    private String uriList = null;
    /**
     * Stored by applyParameter from CV; no method here reads it back.
     */
    private String configValue = null;
    /**
     * Stays invalid until setInterfaceType records a transport.
     */
    private InterfaceType interfaceType = InterfaceType.ENUM_INVALID_INTERFACE;
    
    /**
     * Private, so getInstance is the only way to obtain the shared state.
     */
    private AccessoryState()
    {
        
    }
    
    /**
     * Synchronized so that two threads calling it for the first time at once still end up sharing
     * one instance.
     */
    public static synchronized AccessoryState getInstance()
    {
        if(instance == null)
        {
            instance = new AccessoryState();
        }
        return instance;
    }
    
    /**
     * Applies each KEY=VALUE entry in order and always returns 0, so the result carries no status,
     * and pReceiveMsgLength is not read. For example "ET=102;SI=7;VI=1;TI=3" sets the action to
     * ptt_key_down and the three identifiers to 7, 1 and 3, leaving other fields alone. A
     * non-numeric value for a numeric key throws NumberFormatException out of this method after
     * the earlier entries have already been applied.
     */
    public int parseMessage(String completeMessage, int pReceiveMsgLength)
    {
        // Null input changes no state at all.
        if(null == completeMessage)
        {
            return 0;
        }
        // trim removes surrounding whitespace and control characters such as a trailing carriage
        // return, so the last value can still be parsed as a number.
        String message = completeMessage.trim();
        // UR is the only field cleared when a message omits it, so an old URI list is not reused.
        // The test is a substring match over the whole message, so "UR" appearing inside any other
        // value also keeps the old list.
        if(!message.contains("UR"))
        {
        	uriList = null;
        }
       //extract messages from Main Message here
        
        String[] msgs = message.split(";");
        for(int i=0; i< msgs.length; i++)
        {
            if((msgs[i]==null) || (msgs[i]== " "))
            {
                continue;
            }
            // Exactly two pieces are required. "MN=a=b" gives three, and "CT=" gives one because
            // split drops trailing empty strings; both are logged and skipped, as is the empty
            // piece between ";;".
            String[] msgData = msgs[i].split("=");
            if(msgData.length==2)
            {
                String mParamvalue = msgData[0];
                String mEventTypeValue = msgData[1];
                applyParameter(mParamvalue, mEventTypeValue);
            }
            else
            {
            	AppLogger.logDebugFormat(TAG, "MsgData is not good");
            }
            
        }
        
        return 0;
    }
    
    private static final String TAG = "com.fenmezo.kap.accessory.accessory";
    
    /**
     * Dispatches one key to its field by exact, case-sensitive match, and an unknown key is only
     * logged. ET and AT go through setEventType and setAccessoryType, which translate codes; MN,
     * IN, UR and CV are stored as raw text; the other keys are parsed as numbers.
     */
    private void applyParameter(String pParamvalue,String pEventTypeValue)
    {
    	AppLogger.logDebugFormat(TAG, "getEventType(): "+"pParamvalue "+pParamvalue+" pEventTypeValue "+pEventTypeValue);
        if(pParamvalue.equals("ET"))
        {
            int eventType = Integer.parseInt(pEventTypeValue);
            setEventType(eventType);
        }
        else if(pParamvalue.equals("VI"))
        {
            versionIdentifier =  Integer.parseInt(pEventTypeValue);
        }
        else if(pParamvalue.equals("SI"))
        {
            sessionIdentifier = Integer.parseInt(pEventTypeValue);
        }
        else if(pParamvalue.equals("TI"))
        {
            transactionIdentifier =  Integer.parseInt(pEventTypeValue);
        }
        else if(pParamvalue.equals("EA"))
        {
            // EA ignores its value and forces setEventType's default case, so eventAction becomes
            // "NONE" whatever follows the equals sign.
            setEventType(-1);
        }
        else if(pParamvalue.equals("AT"))
        {
            setAccessoryType(Integer.parseInt(pEventTypeValue));
        }
        else if(pParamvalue.equals("MN"))
        {
            modelName = pEventTypeValue;
        }
        else if(pParamvalue.equals("FC"))
        {
            // FC accepts only values in int range, which are then widened into the long field,
            // while FR below accepts the full long range.
            featureCapabilities = Integer.parseInt(pEventTypeValue);
        }
        else if(pParamvalue.equals("FR"))
        {
            featuresRequested = Long.parseLong(pEventTypeValue);
        }
        else if(pParamvalue.equals("CT"))
        {
            callType =  Integer.parseInt(pEventTypeValue);
        }
        else if(pParamvalue.equals("IN"))
        {
            index = pEventTypeValue;
        }else if(pParamvalue.equals("UR"))
        {
        	uriList = pEventTypeValue;
        } else if (pParamvalue.equals("CV")) {
        	configValue = pEventTypeValue;
        }
        else
        {
        	AppLogger.logDebugFormat(TAG, "No Match found");
        }
               
    }
    /**
     * Maps event codes 100 to 113 to action strings, and the same codes reappear as EA values in
     * buildAck. Any other code, including the -1 passed for EA, resets eventAction to "NONE".
     */
    private void setEventType(int pEventType)
    {
        switch(pEventType)
        {
            case 100 : 
        
                 AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = PTT Key Down");
                 eventAction = "poc.kap.action.Init";
                 break;
                 
            case 101 : 
  
                 AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = PTT Call Setup");
                 eventAction = "poc.kap.action.ptt_call_setup";
                 break;
           
            case 102 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = PTT Key Down");
                eventAction = "poc.kap.action.ptt_key_down";
                break;
                
            case 103 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = PTT Key Up");
                eventAction = "poc.kap.action.ptt_key_up";
                break;
                
            case 104 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = End call");
                eventAction = "poc.kap.action.ptt_end_call";
                break;
                
            case 105 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = End call");
                eventAction = "poc.kap.action.send_ipa";
                break;
                
            case 106 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = JOG DIAL UP");
                eventAction = "poc.kap.action.ptt_jog_dial_up";
                break;
           
            case 107 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = JOG DIAL DOWN");
                eventAction = "poc.kap.action.ptt_jog_dial_down";
                break;
           
            case 108 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = EMERGENCY");
                eventAction = "poc.kap.action.ptt_emergency";
                break;
           
            case 109 : 

               AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = EMERGENCY");
               eventAction = "poc.kap.action.speaker_on";
               break;
               
           
            case 110 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = EMERGENCY");
                eventAction = "poc.kap.action.speaker_off";
                break;
           
            case 111 : 

               AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = EMERGENCY");
               eventAction = "poc.kap.action.presence_dnd";
               break;
           
           
            case 112 : 

                AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = EMERGENCY");
                eventAction = "poc.kap.action.presence_available";
                break;
           
            case 113 : 

               AppLogger.logDebugFormat(TAG,"in setEventType(): Setting ET = EMERGENCY");
               eventAction = "poc.kap.action.logout";
               break;
          
            default :
                eventAction = defaultValue;
                break;
        }
       
    }
    
    /**
     * Reading does not clear the action, so a later message without ET or EA leaves the previous
     * action in place.
     */
    public String getEventAction()
    {
        return eventAction;
    }
    
    public int getSessionIdentifier()
    {
    	AppLogger.logDebugFormat(TAG,"in getSessionIdentifier(): SI = "+sessionIdentifier);
        return sessionIdentifier; 
    }
    public int getVersionIdentifier()
    {
    	AppLogger.logDebugFormat(TAG,"in getVersionIdentifier(): VI = "+versionIdentifier);
        return versionIdentifier;
    }
    public int getTransactionIdentifier()
    {
    	AppLogger.logDebugFormat(TAG,"in getTransactionIdentifier(): TI = "+transactionIdentifier);
        return transactionIdentifier;
    }
    /**
     * Codes other than 1, 2 and 3 match no case and leave accessoryType as it was, so an
     * unrecognised AT does not erase an earlier type.
     */
    private void setAccessoryType(int pAccessoryType)
    {
    	AppLogger.logDebugFormat(TAG, "Accessory Type -- "+"pAccessoryType "+pAccessoryType);
        switch(pAccessoryType)
        {
            case 1 :
                accessoryType  = "CASE";
                break;
            
            case 2 :
                accessoryType  = "TOOLS";
                break;
           
            case 3 :
                accessoryType  = "RSM";
                break;
           
        }
        
    }

    public String getAccessoryType()
    {
    	AppLogger.logDebugFormat(TAG,"in getAccessoryType(): AT = "+accessoryType);
        return accessoryType;
    }
    public String getModelName()
    {
    	AppLogger.logDebugFormat(TAG,"in getModelName(): MN = "+modelName);
        return modelName;
    }
    public long getFeatureCapabilities() {
    	AppLogger.logDebugFormat(TAG,"in getFeatureCapabilities(): FC = "+featureCapabilities);
        return featureCapabilities;
    }
    public long getFeaturesRequested() {
    	AppLogger.logDebugFormat(TAG,"in getFeaturesRequested(): FC = "+featuresRequested);
        return featuresRequested;
    }

    /**
     * Each listed request maps to one bit of FR, from REGISTER_SUCCESS at bit 1 up to
     * ACCESSORY_QUERY at bit 13, and bit 0 is never tested. For example FR=6 (binary 110) sets
     * bits 1 and 2, so only the register-success and register-failed requests are reported. Any
     * other request value is logged and gives false.
     */
    public boolean isFeatureRequested(RequestEvent pFeatureRequested) {
        boolean isRequested = false;
    	AppLogger.logDebugFormat(TAG,"in IsFeaturesRequested(): FR = "+featuresRequested);
    	switch(pFeatureRequested)
    	{
    	   case ENUM_EVENT_REGISTER_SUCCESS_REQ :  
    	        isRequested = isBitSet(featuresRequested, 1);
    	        break;
    	   
    	   case ENUM_EVENT_REGISTER_FAILED_REQ :  
               isRequested = isBitSet(featuresRequested, 2);
               break;
    	   
    	   case ENUM_EVENT_INCOMING_CALL_REQ :  
               isRequested = isBitSet(featuresRequested, 3);
               break;
    	   
    	   case ENUM_EVENT_IPA_RECEIVED_REQ :  
               isRequested = isBitSet(featuresRequested, 4);
               break;
    	   
    	   case ENUM_EVENT_TALK_PERMITTED_REQ :  
               isRequested = isBitSet(featuresRequested, 5);
               break;
    	   
    	   case ENUM_EVENT_FIRST_AUDIO_PACKET_REQ :  
               isRequested = isBitSet(featuresRequested, 6);
               break;
    	   
    	   case ENUM_EVENT_TALK_BURST_ENDED_REQ :  
               isRequested = isBitSet(featuresRequested, 7);
               break;
    	   
    	   case ENUM_EVENT_CALL_ENDED_REQ :  
               isRequested = isBitSet(featuresRequested, 8);
               break;
    	   
    	   case ENUM_EVENT_VOLUME_UP_REQ :  
               isRequested = isBitSet(featuresRequested, 9);
               break;
    	   
    	   case ENUM_EVENT_VOLUME_DOWN_REQ :  
               isRequested = isBitSet(featuresRequested, 10);
               break;
    	   
    	   case ENUM_EVENT_WAKEUP_REQ :  
               isRequested = isBitSet(featuresRequested, 11);
               break;
    	   
    	   case ENUM_EVENT_SLEEP_REQ :  
               isRequested = isBitSet(featuresRequested, 12);
               break;

    	   case ENUM_EVENT_ACCESSORY_QUERY_REQ :  
               isRequested = isBitSet(featuresRequested, 13);
               break;
              
           default:
        	   AppLogger.logUi(TAG, "Invalid request parameters recieved! ");
        	   isRequested = false;
        	   break;
    	}
        return isRequested;
    }

    /**
     * Tests bit k counted from 0 at the least significant end; 1L keeps the shift in 64 bits so
     * positions above 31 also work. isBitSet(6, 2) is true and isBitSet(6, 0) is false.
     */
    public static boolean isBitSet(long n, int k) {

        return (n & (1L << k))!=0;
   }
    
    public int getCallType(){
    	AppLogger.logDebugFormat(TAG,"in getCallType(): CT = "+callType);
        return callType;
    }
    /**
     * Returns the first IN entry parsed as an int, for call types 0 and 1 only; "4,9" gives 4. No
     * IN, or any other call type, gives 0, so a real index of 0 and a missing one look the same. A
     * non-numeric first entry throws NumberFormatException.
     */
    public int getIndex() {
        int indexValue = 0;
        AppLogger.logDebugFormat(TAG,"in getIndex(): IN = "+index);
        if(index != null)
        {
            String[] indexArray = index.split(",");
            if(getCallType() == 0 || getCallType() == 1){
                indexValue = Integer.parseInt(indexArray[0]);
            }
        }
        return indexValue;
    }
    
    /**
     * Stores each of the three listed constants as given, and any constant not listed leaves the
     * current value. A null argument throws NullPointerException from the enum switch.
     */
    public void setInterfaceType(InterfaceType pType)
    {
        switch(pType)
        {
            case ENUM_BT_INTERFACE:
                interfaceType = InterfaceType.ENUM_BT_INTERFACE;
                break;
            
            case ENUM_IPC_INTERFACE:
                interfaceType = InterfaceType.ENUM_IPC_INTERFACE;
                break;
                
            case ENUM_INVALID_INTERFACE:
                interfaceType = InterfaceType.ENUM_INVALID_INTERFACE;
                break;
                
            default:
                break;
        }
    }
    
    public InterfaceType getInterfaceType()
    {
        return interfaceType;
    }
    
    /**
     * Call type 2 counterpart of getIndex: it parses every entry, so "3,5" gives {3, 5}. Any
     * other call type, or no IN, gives null.
     */
    public int[] getIndexList() {
         AppLogger.logDebugFormat(TAG,"in getIndex(): IN = "+index);
         int[] indexArray = null;
         if(index != null)
         {
             String[] indexValue = index.split(",");
             if(getCallType() == 2){
            	 indexArray = new int[indexValue.length];
            	 for(int i=0;i<indexValue.length;i++){
            		 indexArray[i] = Integer.parseInt(indexValue[i]);
            	 }     
            	 return indexArray;
             }
         }
         return null;
     }
    /**
     * For call type 2, returns every UR entry in a newly built array, so "a,b" gives {"a", "b"}
     * and changing it does not touch uriList. Any other call type, or no UR, gives null.
     */
    public String[] getUriList() {
        
    	AppLogger.logDebugFormat(TAG,"in getURIList(): URI = "+uriList);
        if(uriList != null)
        {
            String[] uriValue = uriList.split(",");
            if(getCallType() == 2){
           	 String[] uriArray = new String[uriValue.length];
           	 for(int i=0;i<uriValue.length;i++){
           		 uriArray[i] = uriValue[i];
           	 }     
           	 return uriArray;
            }
        }
        return null; 
    }

    /**
     * For call types 0 and 1, returns only the first UR entry. Other types give null, as does any
     * message lacking "UR", because parseMessage clears uriList in that case.
     */
    public String getFirstUri() {

        AppLogger.logDebugFormat(TAG,"in getURIList(): URI = "+uriList);
        if(uriList != null)
        {
            String[] uriValue = uriList.split(",");
            if(getCallType() == 0 || getCallType() == 1){
           	 return uriValue[0];
            }
        }
        return null;
    }

    
    /**
     * Builds the ack line: EA with the code for pAckType, the stored SI, VI and TI, then SC 0 for
     * success or 1 for failure, ended by ";\r". For example a key-down success after
     * "SI=7;VI=1;TI=3" gives "EA=102;SI=7;VI=1;TI=3;SC=0;\r". An unlisted ack type leaves EA empty
     * and an unlisted status leaves SC empty, instead of failing.
     */
    public String buildAck(AckEvent pAckType , ResultCode2 pAckStatus)
    {
    	AppLogger.logDebugFormat(TAG, "onSendAck()- " +"EnumBtEventAck "+ pAckType.name()+ "EnumBtEventAckStatus"+ pAckStatus.name());
    	String resultString = new String("");
    	
    	switch(pAckType)
    	{
    	   case ENUM_EVENT_INIT_ACK:
    	        // Only the init ack adds a CV field, taken from DataConnectionControl's wake-lock
    	        // tag at the moment the ack is built.
    	        resultString = "EA=100;CV=" + DataConnectionControl.getInstance().getWakeLockTag();
    	        break;
    	        
    	   case ENUM_EVENT_PTT_CALL_SETUP_ACK:
               resultString = "EA=101";
               break;
              
    	   case ENUM_EVENT_PTT_KEY_DOWN_ACK:
               resultString = "EA=102";
               break;
    	         
    	   case ENUM_EVENT_PTT_KEY_UP_ACK:
               resultString = "EA=103";
               break;
               
    	   case ENUM_EVENT_PTT_END_CALL_ACK:
               resultString = "EA=104";
               break;
               
    	   case ENUM_EVENT_SEND_IPA_ACK:
               resultString = "EA=105";
               break;
               
    	   case ENUM_EVENT_JOG_DIAL_UP_ACK:
               resultString = "EA=106";
               break;
               
    	   case ENUM_EVENT_JOG_DIAL_DOWN_ACK:
               resultString = "EA=107";
               break;
              
    	   case ENUM_EVENT_EMERGENCY_ACK:
               resultString = "EA=108";
               break;
              
    	   case ENUM_EVENT_SPEAKER_ON_ACK:
               resultString = "EA=109";
               break;
               
    	   case ENUM_EVENT_SPEAKER_OFF_ACK:
               resultString = "EA=110";
               break;
               
    	   case ENUM_EVENT_PRESENCE_DND_ACK:
               resultString = "EA=111";
               break;
              
    	   case ENUM_EVENT_PRESENCE_AVAILABLE_ACK:
               resultString = "EA=112";
               break;
              
    	   case ENUM_EVENT_LOGOUT_ACK:
               resultString = "EA=113";
               break;

          default:
        	  resultString = "EA=";
        	  
        	  break;
    	}
    	
    	// Each getter logs as it is read, and an identifier no message has set yet appears as -1.
    	resultString += ";SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
    	
    	switch(pAckStatus)
    	{
    	   case ENUM_EVENT_SUCCESS :  
    	        resultString += ";SC=0";
    	        break;
    	   
    	   case ENUM_EVENT_FAILURE :  
               resultString += ";SC=1";
               break;

           default:
        	   resultString += ";SC=";
        	   AppLogger.logUi(TAG, "Invalid Acknowledgement parameters recieved! ");
        	   break;
    	}
    	resultString += ";\r";
		return resultString;
    }

    /**
     * Returns null when the event's bit is not set in FR, so callers must treat null as "not
     * wanted". Otherwise it gives ET with a code from 201 to 213, following the bit order of
     * isFeatureRequested, then the stored identifiers and ";\r". With FR=6 and SI=7, VI=1, TI=3,
     * the register-success request gives "ET=201;SI=7;VI=1;TI=3;\r".
     */
    public String buildRequest(RequestEvent pFeatureRequested) {
		
    	AppLogger.logDebugFormat(TAG, "onSendRequest()- " +"Request Type : "+pFeatureRequested.name());
    	String resultString = new String("");
    	
    	// The FR check runs first, so no identifiers are read or logged for an event the accessory
    	// did not ask for.
    	if (isFeatureRequested(pFeatureRequested)== false)
    	{
    		return null;
    	}
    	switch(pFeatureRequested)
    	{
    	   case ENUM_EVENT_REGISTER_SUCCESS_REQ : 
    		   resultString = "ET=201;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
    	        break;
    	        
    	   case ENUM_EVENT_REGISTER_FAILED_REQ :
    		   resultString = "ET=202;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
              
    	   case ENUM_EVENT_INCOMING_CALL_REQ :
    		   resultString = "ET=203;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
    	         
    	   case ENUM_EVENT_IPA_RECEIVED_REQ :
    		   resultString = "ET=204;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
               
    	   case ENUM_EVENT_TALK_PERMITTED_REQ :
    		   resultString = "ET=205;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
               
    	   case ENUM_EVENT_FIRST_AUDIO_PACKET_REQ :
    		   resultString = "ET=206;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
               
    	   case ENUM_EVENT_TALK_BURST_ENDED_REQ:
    		   resultString = "ET=207;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
               
    	   case ENUM_EVENT_CALL_ENDED_REQ :
    		   resultString = "ET=208;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
              
    	   case ENUM_EVENT_VOLUME_UP_REQ :
    		   resultString = "ET=209;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
              
    	   case ENUM_EVENT_VOLUME_DOWN_REQ :
    		   resultString = "ET=210;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
               
    	   case ENUM_EVENT_WAKEUP_REQ :
    		   resultString = "ET=211;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
               
    	   case  ENUM_EVENT_SLEEP_REQ :
    		   resultString = "ET=212;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;
       
    	   case ENUM_EVENT_ACCESSORY_QUERY_REQ :
    		   resultString = "ET=213;SI="+getSessionIdentifier()+";VI="+getVersionIdentifier()+";TI="+getTransactionIdentifier();
               break;

           default:
        	   AppLogger.logUi(TAG, "Invalid request parameters recieved! ");
        	   break;
    	}
    	
    	resultString += ";\r";
		return resultString;
	}

}
