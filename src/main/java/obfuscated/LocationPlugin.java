/*
 * Tracks the device position from the GPS and network location providers and turns it into
 * degree-minute-second text for two consumers: a semicolon-separated report string pulled on
 * demand, and a JavaScript callback pushed to a web UI. The two listeners write raw fixes into
 * shared fields. getLocationInfo and reportUiLocation read those fields and move the published
 * position only when the new fix lies farther away than a configured displacement;
 * formatCoordinates then turns that position into text. requestInitialLocation or
 * startLocationUpdates obtains the LocationManager and registers the listeners; getLocationInfo
 * consumes and clears the fix flags, and removeAllUpdates or unregisterListeners stop the updates.
 * When no listener fix has arrived, getLocationInfo polls the last known locations and finally
 * takes coordinates from the geolocation interface.
 */
package obfuscated;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one LocationSource. The listener callbacks and the public methods share the
 * fields below, so a fix recorded by a callback is what the next getLocationInfo or
 * reportUiLocation call formats.
 */
public class LocationPlugin {

    /**
     * Null until requestInitialLocation or startLocationUpdates runs, or until a branch of
     * getLocationInfo or reportUiLocation fetches it lazily. removeAllUpdates dereferences it
     * directly, so each caller obtains it first.
     */
    private LocationManager locationManager = null;
    /**
     * Set by every gpsListener callback and cleared at the end of getLocationInfo and in
     * requestInitialLocation; reportUiLocation leaves it set. While it is true, both report
     * methods take their GPS branch, even when a network callback triggered the call.
     */
    private boolean hasGpsFix = false;
    /**
     * Consulted only when hasGpsFix is false, so a network fix is reported only if no GPS fix has
     * arrived since the flags were last cleared.
     */
    private boolean hasNetworkFix = false;
    private final boolean isActive = false;
    /**
     * GPS-branch output of formatCoordinates, for example "33:52:07.68S"; null until the first
     * formatting and reset to null by requestInitialLocation, in which case the reports fall back
     * to notAvailable.
     */
    private String gpsLatitudeText = null;
    private String gpsLongitudeText = null;
    private int updateCount = 0;
    private int retryCount = 0;
    /**
     * Taken from the latest GPS callback's Location even when the accuracy filter rejected that
     * fix's coordinates; it becomes the timestamp of the GPS report line.
     */
    private long gpsFixTime = 0;
    /**
     * The position last reported. Both report methods replace it only when the newest fix is more
     * than the displacement setting away from it; it starts at latitude 0, longitude 0.
     */
    private double lastPublishedLatitude = 0;
    private double lastPublishedLongitude = 0;
    /**
     * Best-accuracy GPS coordinates from the listener; the polling loop in getLocationInfo also
     * overwrites them with the last known GPS location.
     */
    private double lastGpsLatitude = 0;
    private double lastGpsLongitude = 0;
    /**
     * Newest network coordinates; unlike the GPS pair, every network callback overwrites them,
     * with no accuracy filter.
     */
    private double lastNetworkLatitude = 0;
    private double lastNetworkLongitude = 0;
    /**
     * Network-branch output of formatCoordinates, kept apart from the GPS text so each branch
     * reports only its own provider's formatting.
     */
    private String networkLatitudeText = null;
    private String networkLongitudeText = null;
    /**
     * Timestamp of the latest network callback, used as the first field of the network report
     * line.
     */
    private long networkFixTime = 0;
    /**
     * Placeholder values that getLocationInfo treats as missing cell data. A cell value equal to
     * one of these, or empty, is replaced with notAvailable.
     */
    private final String zeroLac4 = "0000";
    private final String zeroCellId7 = "0000000";
    private final String zeroShort1 = "0";
    private final String zeroShort2 = "0";
    /**
     * Substituted for every missing report field. It is also the default latitude and longitude
     * whenever no formatted text exists or the provider is disabled at report time.
     */
    private final String notAvailable = "NA";
    private final String zeroMccMnc = "000";
    /**
     * Smallest whole-metre GPS accuracy seen since the last reset; 0 means nothing is cached, so
     * the next GPS fix is accepted. It is reset by removeAllUpdates, unregisterListeners and both
     * branches of reportUiLocation.
     */
    private int cachedAccuracy = 0;
    /**
     * Accuracy in meters of the last network fix.
     */
    private float networkAccuracy = 0;
    /**
     * With INSTANCE_GEOLOCATION, each listener callback calls reportUiLocation(false), and
     * requestInitialLocation may call isFeatureD. With the other value, fixes are only stored for
     * getLocationInfo.
     */
    LocationSource source;

    public enum LocationSource {
        INSTANCE_APIAGENT,
        INSTANCE_GEOLOCATION
    }

    /**
     * Receives GPS fixes on the looper given at registration. It keeps coordinates only from fixes
     * at least as accurate as the best one cached, but it marks every fix as received.
     */
    private LocationListener gpsListener = new LocationListener() {

        public void onLocationChanged(Location location) {

            // Any exception, including one from reportUiLocation, is printed and absorbed here, so
            // formatting or UI failures do not propagate out of the callback.
            try {
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "----------mLocationListener onLocationChanged ----------- " + source, new Object[0]);

                if (location != null) {


                    double gpsLatitude = location.getLatitude();
                    double gpsLongitude = location.getLongitude();

                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin",
                            "Received gpsLatitude =" + gpsLatitude +
                                    " gpsLongitude = " + gpsLongitude, new Object[0]);

                    // The cast truncates: an accuracy of 7.9 m becomes 7. Location.getAccuracy
                    // returns 0.0 when the fix has no accuracy, which becomes 0 here.
                    int newAccuracy = (int) location.getAccuracy();

                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin",
                            "GPS Provider getAccuracy : " + newAccuracy +
                                    " Cached Accuracy: " + cachedAccuracy, new Object[0]);

                    // With 20 cached, a fix of 12 is accepted and becomes the new cache; a later
                    // fix of 35 is ignored, and the coordinates from the 12 m fix remain. A fix
                    // that truncates to 0 empties the cache, so the fix after it is accepted
                    // whatever its accuracy.
                    if (newAccuracy <= cachedAccuracy || cachedAccuracy == 0) {
                        cachedAccuracy = newAccuracy;
                        lastGpsLatitude = gpsLatitude;
                        lastGpsLongitude = gpsLongitude;
                    }
                    // The timestamp and flag are updated whether or not the coordinates were
                    // accepted, so a report can pair a newer time with coordinates from an
                    // earlier, more accurate fix.
                    gpsFixTime = location.getTime();
                    hasGpsFix = true;
                    boolean hasAccuracy = location.hasAccuracy();
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps CO-Ordinates Has Accuracy :- " + hasAccuracy, new Object[0]);

                    // Only the geolocation instance pushes every fix to the UI. Passing false
                    // keeps both listeners registered after the report.
                    if (source == LocationSource.INSTANCE_GEOLOCATION)
                        reportUiLocation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Receives network fixes. Every fix replaces the stored network coordinates, and its float
     * accuracy is kept for the UI report.
     */
    private final LocationListener networkListener = new LocationListener() {

        public void onLocationChanged(Location location) {

            try {
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "---------- mNetLocationListener onLocationChanged ----------- " + source, new Object[0]);

                if (location != null) {

                    double networkLatitude = location.getLatitude();
                    double networkLongitude = location.getLongitude();

                    lastNetworkLatitude = networkLatitude;
                    lastNetworkLongitude = networkLongitude;
                    networkAccuracy = location.getAccuracy();

                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin",
                            "Received networkLatitude =" + networkLatitude +
                                    " networkLongitude = " + networkLongitude, new Object[0]);

                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin",
                            "Network Provider getAccuracy : " + location.getAccuracy(), new Object[0]);

                    networkFixTime = location.getTime();
                    hasNetworkFix = true;

                    boolean hasAccuracy = location.hasAccuracy();
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network CO-Ordinates Has Accuracy :- " + hasAccuracy, new Object[0]);

                    // Because reportUiLocation checks hasGpsFix first, once any GPS fix has
                    // arrived this call reports the GPS data rather than the network fix just
                    // received.
                    if (source == LocationSource.INSTANCE_GEOLOCATION)
                        reportUiLocation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Only records the source. No LocationManager is obtained here, so requestInitialLocation or
     * startLocationUpdates has to run before updates arrive.
     */
    public LocationPlugin(LocationSource instance) {
        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Created LocationPlugin for :" + instance, new Object[0]);
        source = instance;
    }

    /**
     * Unregisters both listeners and clears the GPS accuracy cache. It is called from
     * getLocationInfo after each branch there has obtained locationManager.
     */
    private void removeAllUpdates() {
        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "removeLocationUpdates Start", new Object[0]);

        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "removeLocationUpdates mLocationListener", new Object[0]);
        }
        if (networkListener != null) {
            locationManager.removeUpdates(networkListener);
            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "removeLocationUpdates mNetLocationListener", new Object[0]);
        }
        // Clearing the cache lets the first GPS fix after the next registration be accepted
        // regardless of its accuracy.
        cachedAccuracy = 0;
        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "removeLocationUpdates End", new Object[0]);
    }

    // Return location string in the following format.
    // timestamp;latitude;longitude;cellId;mcc;mnc;lac
    // Returns "" if nothing could be built.
    public String getLocationInfo() {
        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Entering getLocationInfo :- " + this.source, new Object[0]);

        // The returned value. It stays empty if an exception is thrown before any append, or if
        // the polling branch finds no LocationManager.
        StringBuffer coordinates = new StringBuffer();

        // These defaults survive into the report whenever the chosen provider is disabled at
        // report time or no formatted text exists yet.
        String strLatitude = notAvailable;
        String strLongtitude = notAvailable;

        try {

            // Cell identity is read once per call and shared by every report line built below,
            // including the lines rebuilt on each polling attempt.
            String mcc = ApiAgent.getInstance().getCurrentMcc();
            String mnc = ApiAgent.getInstance().getCurrentMnc();
            String lac = ApiAgent.getInstance().getLac();
            String cellId = ApiAgent.getInstance().getCellId();

            // Examples: mcc "000" or "" becomes "NA"; lac "0000" or "0" becomes "NA"; cellId
            // "0000000" or "0" becomes "NA"; a value such as "310" passes through unchanged.
            if (mcc.equals(zeroMccMnc) || mcc.equals(""))
                mcc = notAvailable;

            if (mnc.equals(zeroMccMnc) || mnc.equals(""))
                mnc = notAvailable;

            if (lac.equals(zeroMccMnc) || lac.equals(zeroLac4) || lac.equals("") || lac.equals(zeroShort2))
                lac = notAvailable;

            if (cellId.equals(zeroMccMnc) || cellId.equals(zeroCellId7) || cellId.equals("") || cellId.equals(zeroShort1))
                cellId = notAvailable;

            // There are three cases in order of precedence: a GPS fix from the listener, then a
            // network fix from the listener, then polling. GPS wins even when a network fix is
            // newer.
            if (hasGpsFix) {
                if (locationManager == null) {
                    locationManager = (LocationManager) ApiAgent.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
                }

                boolean isGProviderEnabled = false;
                if (locationManager != null) {
                    isGProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Location Providers State :- " + isGProviderEnabled, new Object[0]);
                }
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS Before mLastCdePublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastCdePublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS mLastKnownGLatitudeDegrees =" + lastGpsLatitude +
                        " mLastKnownGLongitudeDegrees = " + lastGpsLongitude, new Object[0]);
                // With a setting of 50 m, a new GPS point 30 m from the published one leaves the
                // published point unchanged, and that point is formatted again; at 80 m the
                // published point moves. After requestInitialLocation, the distance is measured
                // from latitude 0, longitude 0.
                int difffLocation = calculateDistance(lastPublishedLatitude, lastPublishedLongitude, lastGpsLatitude, lastGpsLongitude);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Location provider difffLocation = " + difffLocation, new Object[0]);
                if (difffLocation > GlobalSettingsAgent.getInstance().getRemoteGpsLocDisplacement()) {
                    lastPublishedLatitude = lastGpsLatitude;
                    lastPublishedLongitude = lastGpsLongitude;
                }

                // Formats the published point, not necessarily the newest fix, into the GPS text
                // fields.
                formatCoordinates(lastPublishedLatitude, lastPublishedLongitude, true);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS After mLastCdePublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastCdePublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                // The provider state is checked at report time. If GPS was switched off after the
                // fix arrived, latitude and longitude are reported as NA while the timestamp still
                // comes from the fix.
                if (isGProviderEnabled && (gpsLatitudeText != null)) {
                    strLatitude = gpsLatitudeText;
                }
                if (isGProviderEnabled && (gpsLongitudeText != null)) {
                    strLongtitude = gpsLongitudeText;
                }
                String timeInMillis = ApiAgent.getInstance().formatTimeStamp(gpsFixTime);
                // The result has the shape "T;33:52:07.68S;151:12:32.4E;NA;310;NA;NA", where T is
                // the formatted fix time and cell fields normalised above show as NA.
                coordinates.append(timeInMillis + ";" + strLatitude + ";" + strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc + ";" + lac);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps Location is Found :- " + coordinates.toString(), new Object[0]);
                // The listener fix has been consumed, so both listeners are removed; a later call
                // reaches this branch only after a new registration delivers a fix.
                removeAllUpdates();
            } else if (hasNetworkFix) {
                if (locationManager == null) {
                    locationManager = (LocationManager) ApiAgent.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
                }

                boolean isNwrkProviderEnabled = false;
                if (locationManager != null) {
                    isNwrkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Location Providers State :- " + isNwrkProviderEnabled, new Object[0]);
                }
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network Before mLastCdePublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastCdePublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network mLastKnownNLatitudeDegrees =" + lastNetworkLatitude +
                        " mLastKnownNLongitudeDegrees = " + lastNetworkLongitude, new Object[0]);

                int difffLocation = calculateDistance(lastPublishedLatitude, lastPublishedLongitude, lastNetworkLatitude, lastNetworkLongitude);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network Provider difffLocation = " + difffLocation, new Object[0]);
                if (difffLocation > GlobalSettingsAgent.getInstance().getRemoteNetworkLocDisplacement()) {
                    lastPublishedLatitude = lastNetworkLatitude;
                    lastPublishedLongitude = lastNetworkLongitude;
                }

                formatCoordinates(lastPublishedLatitude, lastPublishedLongitude, false);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network After mLastCdePublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastCdePublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                if (isNwrkProviderEnabled && (networkLatitudeText != null)) {
                    strLatitude = networkLatitudeText;
                }
                if (isNwrkProviderEnabled && (networkLongitudeText != null)) {
                    strLongtitude = networkLongitudeText;
                }
                String timeInMillis = ApiAgent.getInstance().formatTimeStamp(networkFixTime);
                coordinates.append(timeInMillis + ";" + strLatitude + ";" + strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc + ";" + lac);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Location is Found :- " + coordinates.toString(), new Object[0]);
                removeAllUpdates();
            } else {
                // Neither listener has delivered a fix since the flags were last cleared, so the
                // last known location of each provider is polled instead.
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "No callback from both the providers GSP or Network fetching last known location", new Object[0]);
                if (locationManager == null) {
                    locationManager = (LocationManager) ApiAgent.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
                }
                // If no LocationManager can be obtained, nothing is appended and the method
                // returns an empty string.
                if (locationManager != null) {
                    boolean isGProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean isNwrkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- isGProviderEnabled:- " + isGProviderEnabled, new Object[0]);
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- isNwrkProviderEnabled:- " + isNwrkProviderEnabled, new Object[0]);

                    boolean hasLocationInfoFound = false;

                    // Makes at most three attempts and stops after the first attempt that finds a
                    // last known location. Each step clears the buffer before appending, so only
                    // the line from the final attempt survives.
                    for (int max_attempts = 0; !hasLocationInfoFound && max_attempts != 3; max_attempts++) {

                        if (isGProviderEnabled) {
                            if (coordinates.toString().length() > 0) {
                                coordinates.delete(0, coordinates.length());
                            }

                            try {
                                // A callback delivered on the main looper sets hasGpsFix, but this
                                // loop does not check that flag again; it reads only
                                // getLastKnownLocation.
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, ApiAgent.getInstance().getContext().getMainLooper());
                            } catch (IllegalArgumentException iae) {
                                iae.printStackTrace();
                            } catch (SecurityException se) {
                                se.printStackTrace();
                            }

                            try {
                                // Each attempt blocks the calling thread for 300 ms per enabled
                                // provider. With both providers enabled and nothing found, three
                                // attempts add up to 1800 ms of sleeping.
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            long timeInMillis;
                            Location clientLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            // A non-null last known location goes through the same displacement
                            // rule as a listener fix before being formatted into the GPS text
                            // fields.
                            if (clientLocation != null) {
                                double latitude = clientLocation.getLatitude();
                                double longtitude = clientLocation.getLongitude();
                                lastGpsLatitude = latitude;
                                lastGpsLongitude = longtitude;

                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "getLocationInfo GPS latitude =" + latitude +
                                        " longtitude = " + longtitude, new Object[0]);

                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS Before mLastCdePublishedLatitudeDegrees =" + lastPublishedLatitude +
                                        " mLastCdePublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS mLastKnownGLatitudeDegrees =" + lastGpsLatitude +
                                        " mLastKnownGLongitudeDegrees = " + lastGpsLongitude, new Object[0]);
                                int difffLocation = calculateDistance(lastPublishedLatitude, lastPublishedLongitude, lastGpsLatitude, lastGpsLongitude);
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Location provider difffLocation = " + difffLocation, new Object[0]);
                                if (difffLocation > GlobalSettingsAgent.getInstance().getRemoteGpsLocDisplacement()) {
                                    lastPublishedLatitude = lastGpsLatitude;
                                    lastPublishedLongitude = lastGpsLongitude;
                                }
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "GPS Provider getAccuracy : " + clientLocation.getAccuracy(), new Object[0]);
                                // The location's own time is used, which can be much older than
                                // this call because it is a cached last known position.
                                timeInMillis = clientLocation.getTime();
                                formatCoordinates(lastPublishedLatitude, lastPublishedLongitude, true);
                                // Setting this flag skips the network attempt below and ends the
                                // loop after this iteration.
                                hasLocationInfoFound = true;
                                if (gpsLatitudeText != null) {
                                    strLatitude = gpsLatitudeText;
                                }
                                if (gpsLongitudeText != null) {
                                    strLongtitude = gpsLongitudeText;
                                }
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- GPS_PROVIDER hasAccuracy :- " + clientLocation.hasAccuracy(), new Object[0]);
                                if (clientLocation.hasAccuracy()) {
                                    float accuracy = clientLocation.getAccuracy();
                                }
                            } else {
                                // No last known GPS location exists. The line uses the current
                                // time, and latitude and longitude stay NA unless an earlier step
                                // set them.
                                timeInMillis = System.currentTimeMillis();
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- GPS_PROVIDER Null :- ", new Object[0]);
                            }

                            coordinates.append(ApiAgent.getInstance().formatTimeStamp(timeInMillis) + ";" + strLatitude + ";" + strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc + ";" + lac);
                        }

                        // The network provider is tried only when the GPS attempt in this
                        // iteration found nothing.
                        if (isNwrkProviderEnabled && (!hasLocationInfoFound)) {
                            if (coordinates.toString().length() > 0) {
                                coordinates.delete(0, coordinates.length());
                            }

                            // An IllegalArgumentException or SecurityException from this call
                            // reaches the outer catch. That catch skips the flag reset and returns
                            // the buffer, which was just cleared, so the result is an empty
                            // string.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener, ApiAgent.getInstance().getContext().getMainLooper());

                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            long timeInMillis;
                            Location clientLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                            if (clientLocation != null) {
                                double latitude = clientLocation.getLatitude();
                                double longtitude = clientLocation.getLongitude();
                                lastNetworkLatitude = latitude;
                                lastNetworkLongitude = longtitude;

                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "getLocationInfo NETWORK latitude =" + latitude +
                                        " longtitude = " + longtitude, new Object[0]);

                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network Before mLastCdePublishedLatitudeDegrees =" + lastPublishedLatitude +
                                        " mLastCdePublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network mLastKnownNLatitudeDegrees =" + lastNetworkLatitude +
                                        " mLastKnownNLongitudeDegrees = " + lastNetworkLongitude, new Object[0]);

                                int difffLocation = calculateDistance(lastPublishedLatitude, lastPublishedLongitude, lastNetworkLatitude, lastNetworkLongitude);
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network Provider difffLocation = " + difffLocation, new Object[0]);
                                if (difffLocation > GlobalSettingsAgent.getInstance().getRemoteNetworkLocDisplacement()) {
                                    lastPublishedLatitude = lastNetworkLatitude;
                                    lastPublishedLongitude = lastNetworkLongitude;
                                }
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Network Provider getAccuracy : " + clientLocation.getAccuracy(), new Object[0]);
                                // As with GPS, the timestamp is the cached location's own time,
                                // not the current time.
                                timeInMillis = clientLocation.getTime();
                                formatCoordinates(lastPublishedLatitude, lastPublishedLongitude, false);
                                hasLocationInfoFound = true;
                                if (networkLatitudeText != null) {
                                    strLatitude = networkLatitudeText;
                                }
                                if (networkLongitudeText != null) {
                                    strLongtitude = networkLongitudeText;
                                }
                                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- NETWORK_PROVIDER hasAccuracy :- " + clientLocation.hasAccuracy(), new Object[0]);
                            } else {
                                timeInMillis = System.currentTimeMillis();
                            }
                            coordinates.append(ApiAgent.getInstance().formatTimeStamp(timeInMillis) + ";" + strLatitude + ";" + strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc + ";" + lac);
                        } else {
                            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Provider Not Enabled Or Gps Location Found :- ", new Object[0]);
                            if (coordinates.toString().length() > 0) {
                                coordinates.delete(0, coordinates.length());
                            }

                            long timeInMillis = System.currentTimeMillis();
                            coordinates.append(ApiAgent.getInstance().formatTimeStamp(timeInMillis) + ";" + strLatitude + ";" + strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc + ";" + lac);
                        }
                    }

                    // Both listeners registered during polling are removed, whatever the outcome.
                    removeAllUpdates();

                    // Runs only when no attempt produced a last known location from either
                    // provider.
                    if (!hasLocationInfoFound) {
                        long timeInMillis = System.currentTimeMillis();
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "No Location callback. Query using Fused Location API", new Object[0]);
                        // If nothing is registered for the geolocation interface, latitude and
                        // longitude remain NA.
                        FeatureFlags knGeoLocation = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);
                        {
                            String longtitude, latitude;
                            if (knGeoLocation != null) {
                                JSONArray jsonArray = knGeoLocation.getFeatureList();
                                if (jsonArray != null) {
                                    // Only the first array element is read. An empty array or a
                                    // missing key makes the JSON call throw; the outer catch
                                    // absorbs it, the fix flags stay set, and the loop's NA line
                                    // is returned. The strings are used as given and do not pass
                                    // through formatCoordinates.
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    if (jsonObject != null) {
                                        longtitude = jsonObject.getString("locLong");
                                        latitude = jsonObject.getString("locLat");
                                        strLongtitude = longtitude;
                                        strLatitude = latitude;
                                    }
                                }
                            }
                        }

                        if (coordinates.toString().length() > 0) {
                            coordinates.delete(0, coordinates.length());
                        }

                        // The timestamp was captured before the interface lookup, so it marks when
                        // the fallback began.
                        coordinates.append(ApiAgent.getInstance().formatTimeStamp(timeInMillis) + ";" + strLatitude + ";" + strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc + ";" + lac);
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Fused Location Info :- " + coordinates.toString(), new Object[0]);
                    }

                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Received recent Location Co-Ordinates :- " + coordinates.toString(), new Object[0]);
                }
            }

            // Clearing the flags means the next call reports only fixes that arrive after this
            // point. An exception thrown above skips this reset.
            hasGpsFix = false;
            hasNetworkFix = false;
            updateCount = 0;
            retryCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return coordinates.toString();
    }

    // Formats the latest fix and notifies the UI through a JavaScript callback when the position moved beyond the displacement threshold.
    public void reportUiLocation(boolean isStopRequired) {
        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Entering getUILocationInfoOnEvent", new Object[0]);

        // Holds the "time;latitude;longitude" triple, which is written only to the log; the UI
        // receives the JSON built below.
        StringBuffer coordinates = new StringBuffer();

        String strLatitude = notAvailable;
        String strLongtitude = notAvailable;
        float accuracy = 0;
        // Gates the JavaScript callback, so only a move past the displacement setting notifies the
        // UI.
        boolean isLocationMoving = false;

        try {
            String timeInMillis;
            // The fix flags are not cleared here, so each later callback reports through the same
            // branch until getLocationInfo or requestInitialLocation clears them.
            if (hasGpsFix) {
                if (locationManager == null) {
                    locationManager = (LocationManager) ApiAgent.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
                }


                boolean isGProviderEnabled = false;


                if (locationManager != null) {
                    isGProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Location Providers State :- " + isGProviderEnabled, new Object[0]);
                }

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS Before mLastUIPublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastUIPublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS mLastKnownUIGLatitudeDegrees =" + lastGpsLatitude +
                        " mLastKnownUIGLongitudeDegrees = " + lastGpsLongitude, new Object[0]);

                int difffLocation = calculateDistance(lastPublishedLatitude, lastPublishedLongitude, lastGpsLatitude, lastGpsLongitude);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Location provider difffLocation = " + difffLocation, new Object[0]);
                // With a setting of 50 m, a fix 30 m from the published point sends nothing to the
                // UI; one 80 m away moves the published point and marks the location as moving.
                if (difffLocation > GlobalSettingsAgent.getInstance().getRemoteGpsLocDisplacement()) {
                    lastPublishedLatitude = lastGpsLatitude;
                    lastPublishedLongitude = lastGpsLongitude;
                    isLocationMoving = true;
                }

                formatCoordinates(lastPublishedLatitude, lastPublishedLongitude, true);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " GPS After mLastUIPublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastUIPublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                if (isGProviderEnabled && (gpsLatitudeText != null)) {
                    strLatitude = gpsLatitudeText;
                }
                if (isGProviderEnabled && (gpsLongitudeText != null)) {
                    strLongtitude = gpsLongitudeText;
                }
                timeInMillis = ApiAgent.getInstance().formatTimeStamp(gpsFixTime);
                coordinates.append(timeInMillis + ";" + strLatitude + ";" + strLongtitude);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps Location is Found :- " + coordinates.toString(), new Object[0]);
                // Listener callbacks pass false, so these removals happen only when an outside
                // caller asks for them.
                if (isStopRequired) {
                    if (gpsListener != null) {
                        locationManager.removeUpdates(gpsListener);
                    }
                    if (networkListener != null) {
                        locationManager.removeUpdates(networkListener);
                    }
                }
                // The best cached GPS accuracy, in whole metres, is reported. Clearing the cache
                // afterwards means the next GPS fix is accepted whatever its accuracy.
                accuracy = cachedAccuracy;
                cachedAccuracy = 0;
            } else if (hasNetworkFix) {
                if (locationManager == null) {
                    locationManager = (LocationManager) ApiAgent.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
                }

                boolean isNwrkProviderEnabled = false;
                if (locationManager != null) {
                    isNwrkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Location Providers State :- " + isNwrkProviderEnabled, new Object[0]);
                }

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network Before mLastUIPublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastUIPublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network mLastKnownUINLatitudeDegrees =" + lastNetworkLatitude +
                        " mLastKnownUINLongitudeDegrees = " + lastNetworkLongitude, new Object[0]);

                int difffLocation = calculateDistance(lastPublishedLatitude, lastPublishedLongitude, lastNetworkLatitude, lastNetworkLongitude);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network Provider difffLocation = " + difffLocation, new Object[0]);
                if (difffLocation > GlobalSettingsAgent.getInstance().getRemoteNetworkLocDisplacement()) {
                    lastPublishedLatitude = lastNetworkLatitude;
                    lastPublishedLongitude = lastNetworkLongitude;
                    isLocationMoving = true;
                }

                formatCoordinates(lastPublishedLatitude, lastPublishedLongitude, false);

                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", " Network After mLastUIPublishedLatitudeDegrees =" + lastPublishedLatitude +
                        " mLastUIPublishedLongitudeDegrees = " + lastPublishedLongitude, new Object[0]);

                if (isNwrkProviderEnabled && (networkLatitudeText != null)) {
                    strLatitude = networkLatitudeText;
                }
                if (isNwrkProviderEnabled && (networkLongitudeText != null)) {
                    strLongtitude = networkLongitudeText;
                }
                timeInMillis = ApiAgent.getInstance().formatTimeStamp(networkFixTime);
                coordinates.append(timeInMillis + ";" + strLatitude + ";" + strLongtitude);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Location is Found :- " + coordinates.toString(), new Object[0]);
                if (isStopRequired) {
                    if (gpsListener != null) {
                        locationManager.removeUpdates(gpsListener);
                    }
                    if (networkListener != null) {
                        locationManager.removeUpdates(networkListener);
                    }
                }
                // Network accuracy keeps its float value and is not cleared; the GPS cache is
                // cleared as well, so the next GPS fix is accepted.
                accuracy = networkAccuracy;
                cachedAccuracy = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When neither flag is set, or the movement stayed within the setting, the UI receives
        // nothing for this call.
        if (isLocationMoving == true) {
            JSONArray locationJSONArray = new JSONArray();
            // Builds one object with the keys Longitude, Latitude, Accuracy, clientReportTime
            // (current epoch milliseconds) and an empty description, wrapped in a one-element
            // array.
            JSONObject locationObject = new JSONObject();
            try {
                locationObject.put("Longitude", strLongtitude);
                locationObject.put("Latitude", strLatitude);
                locationObject.put("Accuracy", accuracy);
                locationObject.put("clientReportTime", System.currentTimeMillis());
                locationObject.put("description", "");
                locationJSONArray.put(locationObject);

                // The array's string form becomes the argument of the JavaScript call. The JSON
                // serializer quotes the degree-minute-second text, so its colons stay inside
                // string literals.
                String uiCB = "javascript:PocAlertCB.locationChangeCB(" + locationJSONArray + ")";
                JsBridge.getInstance().callJsFunction(uiCB);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Converts signed decimal degrees into unsigned D:MM:SS.ss text followed by a hemisphere
     * letter and stores it in the GPS or network fields. Worked example: -33.8688 converts to
     * "-33:52:7.68", loses the minus sign, has its seconds padded to "33:52:07.68" and ends as
     * "33:52:07.68S".
     */
    private void formatCoordinates(double latitude, double longitude, boolean isFormatForGps) {
        StringBuffer bufferLatitude = new StringBuffer();
        StringBuffer bufferLongitude = new StringBuffer();

        // FORMAT_SECONDS yields degrees, minutes and seconds separated by colons, a leading minus
        // for negative input, up to five fractional digits on the seconds and no zero padding.
        String inLatitude = android.location.Location.convert(latitude, android.location.Location.FORMAT_SECONDS);
        String inLongitude = android.location.Location.convert(longitude, android.location.Location.FORMAT_SECONDS);

        // Location.convert formats with the default locale's decimal separator, so the same
        // separator is looked up here for the searches below; in a locale using ',', the seconds
        // appear as "7,68".
        DecimalFormatSymbols locale = new DecimalFormatSymbols(Locale.getDefault());
        char seperator = locale.getDecimalSeparator();

        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Co-Ordinates :-  strLat = " + latitude + ";" + inLatitude + " strLong = " + longitude + ";" + inLongitude + " Seperator = " + seperator, new Object[0]);

        bufferLatitude.append(inLatitude);
        bufferLongitude.append(inLongitude);

        // Only a minus at position 0 is removed; the hemisphere letter appended later carries the
        // sign instead.
        int indexOfMinus = bufferLatitude.indexOf("-");
        if (indexOfMinus != -1 && indexOfMinus == 0) {
            bufferLatitude.deleteCharAt(indexOfMinus);
        }
        indexOfMinus = bufferLongitude.indexOf("-");
        if (indexOfMinus != -1 && indexOfMinus == 0) {
            bufferLongitude.deleteCharAt(indexOfMinus);
        }

        // Degrees and minutes are integers, so the first separator found belongs to the seconds.
        // "33:52:7.68123" has the separator at index 7 and length 13, so everything from index 10
        // is deleted, giving "33:52:7.68". This truncates rather than rounds: 7.689 becomes 7.68.
        int indexOfDot = bufferLatitude.indexOf(seperator + "");
        if (indexOfDot != -1 && (bufferLatitude.length() - indexOfDot) >= 3) {
            bufferLatitude.delete(indexOfDot + 3, bufferLatitude.length());
        }

        indexOfDot = bufferLongitude.indexOf(seperator + "");
        if (indexOfDot != -1 && (bufferLongitude.length() - indexOfDot) >= 3) {
            bufferLongitude.delete(indexOfDot + 3, bufferLongitude.length());
        }

        // In "33:52:7.68" the last colon is at 5 and the separator at 7; the gap is 2, so a zero
        // is inserted, giving "33:52:07.68". Whole seconds such as "33:52:7" have no separator and
        // stay unpadded.
        int lastIndexOfColon = bufferLatitude.lastIndexOf(":");
        if (lastIndexOfColon != -1) {
            indexOfDot = bufferLatitude.indexOf(seperator + "", lastIndexOfColon);
            if (indexOfDot != -1) {
                if (indexOfDot - lastIndexOfColon <= 2) {
                    bufferLatitude.insert(lastIndexOfColon + 1, "0");
                }
            }
        }

        lastIndexOfColon = bufferLongitude.lastIndexOf(":");
        if (lastIndexOfColon != -1) {
            indexOfDot = bufferLongitude.indexOf(seperator + "", lastIndexOfColon);
            if (indexOfDot != -1) {
                if (indexOfDot - lastIndexOfColon <= 2) {
                    bufferLongitude.insert(lastIndexOfColon + 1, "0");
                }
            }
        }

        // Pad a single-digit value after the first ':' to two digits.
        int firstIndexOfColon = bufferLatitude.indexOf(":");
        // The seconds padding shifts only characters after the last colon, so the colon gap still
        // measures the minutes: in "12:5:30.25" the colons sit at 2 and 4, the gap is 2, and the
        // result is "12:05:30.25".
        lastIndexOfColon = bufferLatitude.lastIndexOf(":");
        if (lastIndexOfColon != -1 && firstIndexOfColon != -1) {
            if ((lastIndexOfColon - firstIndexOfColon) <= 2) {
                bufferLatitude.insert(firstIndexOfColon + 1, "0");
            }
        }

        firstIndexOfColon = bufferLongitude.indexOf(":");
        lastIndexOfColon = bufferLongitude.lastIndexOf(":");
        if (lastIndexOfColon != -1 && firstIndexOfColon != -1) {
            if ((lastIndexOfColon - firstIndexOfColon) <= 2) {
                bufferLongitude.insert(firstIndexOfColon + 1, "0");
            }
        }

        // Normalises the separator to '.', so "33:52:07,68" becomes "33:52:07.68" and the output
        // does not depend on the locale.
        if (seperator != '.') {
            int indexOfDot1 = bufferLatitude.indexOf(seperator + "");
            if (indexOfDot1 != -1) {
                bufferLatitude.replace(indexOfDot1, indexOfDot1 + 1, ".");
            }
            indexOfDot1 = bufferLongitude.indexOf(seperator + "");
            if (indexOfDot1 != -1) {
                bufferLongitude.replace(indexOfDot1, indexOfDot1 + 1, ".");
            }
        }

        // The hemisphere comes from the signed input: negative latitude gives S and zero or
        // positive gives N; negative longitude gives W and zero or positive gives E. So 0.0
        // reports as N and E.
        if (latitude < 0d) {
            bufferLatitude.append("S");
        } else {
            bufferLatitude.append("N");
        }

        if (longitude < 0d) {
            bufferLongitude.append("W");
        } else {
            bufferLongitude.append("E");
        }

        // Only the selected pair of text fields is overwritten; the other provider's text keeps
        // its previous value.
        if (isFormatForGps) {
            gpsLatitudeText = bufferLatitude.toString();
            gpsLongitudeText = bufferLongitude.toString();
            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps CO-Ordinates :-  strLat = " + gpsLatitudeText + " strLong = " + gpsLongitudeText, new Object[0]);
        } else {
            networkLatitudeText = bufferLatitude.toString();
            networkLongitudeText = bufferLongitude.toString();
            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network CO-Ordinates:-  strLat = " + networkLatitudeText + " strLong = " + networkLongitudeText, new Object[0]);
        }
    }
    // Calculate difference between two sets of coordinates. Unit of measurements is Meters.
    private int calculateDistance(double oldLat, double oldLong, double newLat, double newLong) {
        // Stays 0 when anything below throws, so the callers compare a failure as a zero-metre
        // move and keep the published point.
        int distanceInt = 0;

        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "findLocationDiff:- oldLat = " + oldLat +
                " oldLong = " + oldLong +
                " newLat = " + newLat +
                " newLong = " + newLong, new Object[0]);

        try {
            Location locationA = new Location("point 1");

            locationA.setLatitude(oldLat);
            locationA.setLongitude(oldLong);

            Location locationB = new Location("point 2");

            locationB.setLatitude(newLat);
            locationB.setLongitude(newLong);

            // Location.distanceTo returns an approximate distance in metres measured on the WGS84
            // ellipsoid.
            float distanceFloat = (locationA.distanceTo(locationB));

            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "distanceFloat = " + distanceFloat, new Object[0]);

            // Math.round on a float yields an int, rounding halves up: 50.4 becomes 50, which does
            // not exceed a 50 m setting, while 50.5 becomes 51, which does.
            distanceInt = Math.round(distanceFloat);

            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "distanceInt = " + distanceInt, new Object[0]);

        } catch (Exception ex) {
            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "findLocationDiff = " + ex.getMessage(), new Object[0]);
        }

        return distanceInt;
    }
    // Register for location updates.
    // timeInMilliSecs is not used; updates are always requested with a minimum interval of 0.
    public boolean startLocationUpdates(long timeInMilliSecs) {
        // Without a context, nothing is registered and false is returned. Otherwise the manager is
        // fetched again on every call, replacing any earlier one.
        if (ApiAgent.getInstance().getContext() != null) {
            locationManager = (LocationManager) ApiAgent.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (isGpsProviderEnabled) {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps Location Provider is Enabled :- ", new Object[0]);
                    try {
                        // Callbacks are delivered on ApiAgent's looper here, whereas
                        // requestInitialLocation and the polling loop use the main looper.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, ApiAgent.getInstance().getLooper());
                    } catch (IllegalArgumentException iae) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "IllegalArgumentException = " + iae.toString(), new Object[0]);
                    } catch (NullPointerException npe) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "NullPointerException = " + npe.toString(), new Object[0]);
                    } catch (SecurityException npe) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "NullPointerException = " + npe.toString(), new Object[0]);
                    }
                } else {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps Location Provider not Enabled :- ", new Object[0]);
                }

                if (isNetworkProviderEnabled) {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Location Provider has Enabled :- ", new Object[0]);
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener, ApiAgent.getInstance().getLooper());
                    } catch (IllegalArgumentException iae) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "IllegalArgumentException = " + iae.toString(), new Object[0]);
                    } catch (NullPointerException npe) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "NullPointerException = " + npe.toString(), new Object[0]);
                    } catch (SecurityException npe) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "NullPointerException = " + npe.toString(), new Object[0]);
                    }
                } else {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Location Provider not Enabled :- ", new Object[0]);
                }
                // Returns true when at least one provider is enabled, even if its registration
                // call threw and was only logged.
                if (isGpsProviderEnabled || isNetworkProviderEnabled) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike removeAllUpdates, this checks locationManager for null, so it can run before any
     * registration.
     */
    public void unregisterListeners() {

        try {
            AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--- unRegisterLocationListner called ---", new Object[0]);

            if (gpsListener != null && locationManager != null) {
                locationManager.removeUpdates(gpsListener);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--- mLocationListener removeUpdates Done ---", new Object[0]);
            }

            if (networkListener != null && locationManager != null) {
                locationManager.removeUpdates(networkListener);
                AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--- mNetLocationListener removeUpdates called ---", new Object[0]);
            }

            // Clears the GPS accuracy cache so the first fix after a future registration is
            // accepted.
            cachedAccuracy = 0;

            // Calls isFeatureA on the object registered for the geolocation interface, ignoring
            // its result; the call is skipped when nothing is registered.
            FeatureFlags knGeoLocation = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);
            {
                if (knGeoLocation != null) {
                    knGeoLocation.isFeatureA();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Set up a listener to the GPS/Network provider to fetch last known location.
    public void requestInitialLocation() {
        AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Entering requestInitialLocationUpdate:" + source, new Object[0]);

        // Every coordinate, text field and fix flag returns to its empty state, so the published
        // point is measured from latitude 0, longitude 0 again. cachedAccuracy is not reset here
        // and keeps filtering GPS fixes until removeAllUpdates, unregisterListeners or
        // reportUiLocation clears it.
        lastPublishedLatitude = 0;
        lastPublishedLongitude = 0;
        lastGpsLatitude = 0;
        lastGpsLongitude = 0;
        lastNetworkLatitude = 0;
        lastNetworkLongitude = 0;
        gpsLatitudeText = null;
        gpsLongitudeText = null;
        networkLatitudeText = null;
        networkLongitudeText = null;
        hasGpsFix = false;
        hasNetworkFix = false;

        // Without a context, the state above is still reset but no listener is registered.
        Context mcontext = ApiAgent.getInstance().getContext();

        if (mcontext != null) {
            locationManager = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {
                boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (isGpsProviderEnabled) {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps Location Provider is Enabled :- ", new Object[0]);
                    try {
                        // Callbacks arrive on the main looper, where the listeners record fixes
                        // and, for the geolocation instance, push UI reports.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, mcontext.getMainLooper());
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    }
                } else {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Gps Location Provider not Enabled :- ", new Object[0]);
                }

                if (isNetworkProviderEnabled) {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Location Provider is Enabled :- ", new Object[0]);
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener, mcontext.getMainLooper());
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    }
                } else {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "--------- Network Location Provider not Enabled :- ", new Object[0]);
                }

                try {
                    // Blocks the calling thread for 300 ms after registering and before the last
                    // known locations are read.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // These last known locations are only tested for null. Their coordinates are not
                // stored and no fix flag is set, so a non-null value only suppresses the
                // isFeatureD call below.
                Location gpstLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                // Only when both providers have no last known location does this branch run.
                if ((gpstLocation == null && networkLocation == null)) {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "No LastKnown location found from GPS/Network providers. Invoke Fused Location", new Object[0]);
                    // Only the geolocation instance calls isFeatureD on the registered interface;
                    // its result is ignored.
                    if (source == LocationSource.INSTANCE_GEOLOCATION) {
                        FeatureFlags knGeoLocation = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);
                        if (knGeoLocation != null) {
                            knGeoLocation.isFeatureD();
                        }
                    }

                } else {
                    AppLogger.logDebugFormat("com.fenmezo.platform.LocationPlugin", "Found", new Object[0]);
                }
            }
        }
    }
}
