package obfuscated;

import org.json.JSONArray;

public interface FeatureFlags {
    /**
     * Starts locating (UIController, once Play services are available)
     */
    boolean start();
    /**
     * Stops locating (on app exit)
     */
    boolean stopLocating();
    /**
     * Stops the fused location updates (LocationPlugin.unregisterListeners)
     */
    boolean isFeatureA();
    /**
     * Requests a fused location when no provider has a last known one
     */
    boolean isFeatureD();
    /**
     * Edge config flag
     */
    boolean isEdgeConfigEnabled();
    /**
     * The only member that returns data rather than a boolean; entries come as a JSONArray.
     */
    JSONArray getFeatureList();
    
}
