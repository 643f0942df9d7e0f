package obfuscated;

import org.json.JSONArray;

public interface FeatureFlags {
    /**
     * Enable/Disable logging
     */
    boolean isLoggingEnabled();
    /**
     * Enable/Disable read receipts
     */
    boolean isReadReceiptsEnabled();
    /**
     * Enable/Disable logs over server
     */
    boolean isServerLoggingEnabled();
    /**
     * Date time flag
     */
    boolean isDateTimeEnabled();
    /**
     * Edge config flag
     */
    boolean isEdgeConfigEnabled();
    /**
     * The only member that returns data rather than a boolean; entries come as a JSONArray.
     */
    JSONArray getFeatureList();
    
}
