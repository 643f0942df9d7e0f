package obfuscated;

/**
 * Declaration order sets each ordinal() to the hex value noted beside it; inserting or reordering
 * constants shifts those values.
 */
public enum ConfigInfoType {
    ENUM_DISPATCH_SW_UPGRADE_INFO,          //0x0
    ENUM_NETWORK_DOWN_WAIT_TIMER_INFO,      //0x1
    ENUM_ON_DMND_LOCATION_CONFIG_INFO,      //0x2
    ENUM_TGSC_CONFIG_INFO,                  //0x3
    ENUM_DISP_LIST_RETR_INT,                //0x4
    ENUM_MSYNC_AND_PTX_CONFIG_INFO,         //0x5
    ENUM_IPA_ALERT_TIMER_CONFIG_INFO,       //0x6
    ENUM_PTX_CONFIG_INFO,                   //0x7
    ENUM_IP_CAP_PREF_CONFIG_INFO,           //0x8
    ENUM_INVALID_CONFIG_TYPE;               //0x9
}
