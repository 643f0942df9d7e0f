/*
 * Declares the calls the client makes on the optional sync module. They cover its lifecycle
 * (initialize, start, stop, reconnect), sync and replication control, local database views, resets
 * and dumps, and network settings such as the IP family, address and heartbeat timer. The methods
 * return nothing or only state, sequence or document strings.
 */
package obfuscated;

import com.kn.jni.IP_family_e;

/**
 * The Couchbase Lite sync module (com.fenmezo.couchbase.CouchBaseLiteManager), loaded by
 * InterfaceRegistry through reflection when that module is present; it is not part of this
 * project. These are the calls the client makes on it.
 */
public interface CouchbaseLiteManager {

    /**
     * The two states getState reports.
     */
    public enum DbState {
        STATE_UNINITIALIZED,
        STATE_INITIALIZED
    }

    public DbState getState();

    public boolean isReady();

    public void initialize();

    public void init();

    public void reinitialize();

    public void activate();

    public void start();

    public void reconnect();

    public void stop();

    /**
     * Overload of stop that also passes an int reason.
     */
    public void stop(int reason);

    public void sync(int mode);

    public void startSync();

    public void stopSync();

    public void startLocalSync();

    public void startReplication();

    public void startReplications();

    public void pullUpdates();

    public void setSyncMode(int mode);

    public void setSyncState(int state);

    public void markOffline();

    public void handleClockChange();

    public void createViews();

    public void refreshViews();

    public void resetDatabase();

    public void deleteDatabase();

    public void dumpPlatformDb();

    public void dumpUserDb();

    public int getCurrentSequence();

    /**
     * The three document queries each take a filter string and return their result as a string.
     */
    public String getMetaDocs(String filter);

    public String getContentDocs(String filter);

    public String getDeliveryDocs(String filter);

    public boolean isPlayServicesAvailable();

    public void requestNetworkTime();

    public void requestGcmInfo(int type);

    public IP_family_e getIpFamily();

    public void setAddressFamily(IP_family_e family);

    public void setIpAddress(String ipAddress);

    public void setHeartbeatTimer(int timer);

    public void stopAudioRecorder();
}
