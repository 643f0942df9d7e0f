package obfuscated;

/**
 * Enum specifying subscription state of the user
 */
public enum SubscriptionState {
    ENUM_SUBSCRIPTION_NOT_CONFIGURED(0x0),
    /**Subscription for the user is configured and enabled on the network*/
    ENUM_SUBSCRIPTION_ENABLED,                
    /**Subscription for the user is cancelled on the network*/
    ENUM_SUBSCRIPTION_CANCELLED,            
    /**Subscription for the user is deleted on the network*/
    ENUM_SUBSCRIPTION_DELETED,                
    /** SIM Swap is detected for the the user */
    ENUM_SUBSCRIPTION_SIM_SWAP,               
    /** Data reset is detected for the the user */
    ENUM_SUBSCRIPTION_DATA_RESET,             
    /** Subscription client type changed */
    KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED,      
    /** Subscription credentials changed */
    KN_SUBSCRIPTION_CRED_CHANGED,            
    /** Subscription MSISDN changed */
    KN_SUBSCRIPTION_MSISDN_CHANGED,   
    /**
     * Implicit codes run from ENABLED at 1 up to this constant at 9.
     */
    ENUM_INVALID_SUBSCRIPTION_STATE,
    /**
     * The explicit code 0x416 breaks the sequence; a constant added after it would get 0x417.
     */
    ENUM_NETWORK_ERROR(0x416),

    ;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    SubscriptionState(int value) {
        ordinalValue = value;
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    SubscriptionState() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    /**
     * There is no getter here, so ordinalValue is read only inside the enum.
     */
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
