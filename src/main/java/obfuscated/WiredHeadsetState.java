/*
 * Two wired headset states; getWiredHeadsetState returns null instead without an agent.
 */
package obfuscated;

public enum WiredHeadsetState {
    ENUM_WIRED_HEADSET_CONNECTED,
    ENUM_WIRED_HEADSET_DISCONNECTED
}
