/*
 * Single callback reporting a finished request with its type, identifier, display name, alert type
 * and call type.
 */
package obfuscated;

public interface RequestCallback {

    void onRequestComplete(String requestType, String identifier, String displayName, AlertType errorType, CallType2 callType);
}
