package obfuscated;

/**
 * Switches of the environment this client is deployed in (not android.os.Environment).
 */
public class Environment {

    // Fall back from XCAP group sync to the engine when camping or Wi-Fi use is switched off.
    public static boolean fallbackEnabled = true;

    // The Couchbase client is not part of this build.
    public static boolean couchbaseSupported = false;
}
