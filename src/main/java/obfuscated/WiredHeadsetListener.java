/*
 * Single-method callback that receives a WiredHeadsetState value.
 */
package obfuscated;

public interface WiredHeadsetListener {
    void onWiredHeadsetChanged(WiredHeadsetState wiredHeadsetState);
}
