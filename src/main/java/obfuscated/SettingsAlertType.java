package obfuscated;

/**
 * Enum specifying type of Messaging Alert settings.
 *
 */
public enum SettingsAlertType {

    ENUM_SETTINGS_MESSAGE_ALERT(0x0),

    ENUM_SETTINGS_GEOFENCE_ALERT(0x1);

    /**
     * Message alert is 0 and geofence 1; no getter exposes the value.
     */
    private int value;

    private SettingsAlertType(int value) {
        this.value = value;
    }
}
