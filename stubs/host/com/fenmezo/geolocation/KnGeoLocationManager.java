// Stand-in for the geolocation manager module (com.fenmezo.geolocation), which is not in this
// project: the app loads it by name (InterfaceRegistry) as its geolocation interface FeatureFlags.
// This plain stand-in answers from Android's LocationManager (shadowed by Robolectric), with the
// fused provider as the module's fused location.
package com.fenmezo.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import obfuscated.ApiAgent;
import obfuscated.FeatureFlags;

/**
 * The geolocation module as the app uses it: start() follows the fused location, isFeatureA()
 * stops following it, isFeatureD() asks for a fused fix now (the last one the fused provider
 * knows), stopLocating() stops at exit, getFeatureList() gives the latest fused fix as
 * [{"locLat": .., "locLong": ..}] (null while there is none).
 */
public class KnGeoLocationManager implements FeatureFlags {

    private static KnGeoLocationManager instance;

    private Location latest;
    private boolean following;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            synchronized (KnGeoLocationManager.this) {
                latest = location;
            }
        }
    };

    public static synchronized KnGeoLocationManager getInstance() {
        if (instance == null) {
            instance = new KnGeoLocationManager();
        }
        return instance;
    }

    private LocationManager locationManager() {
        Context context = ApiAgent.getInstance().getContext();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public synchronized boolean start() {
        LocationManager lm = locationManager();
        if (lm == null || !lm.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
            return false;
        }
        try {
            lm.requestLocationUpdates(LocationManager.FUSED_PROVIDER, 0, 0, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            return false;
        }
        following = true;
        return true;
    }

    @Override
    public boolean stopLocating() {
        return isFeatureA();
    }

    @Override
    public synchronized boolean isFeatureA() {
        LocationManager lm = locationManager();
        if (lm != null) {
            lm.removeUpdates(listener);
        }
        boolean was = following;
        following = false;
        return was;
    }

    @Override
    public synchronized boolean isFeatureD() {
        LocationManager lm = locationManager();
        if (lm == null || !lm.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
            return false;
        }
        try {
            Location last = lm.getLastKnownLocation(LocationManager.FUSED_PROVIDER);
            if (last != null) {
                latest = last;
            }
        } catch (SecurityException e) {
            return false;
        }
        return latest != null;
    }

    @Override
    public boolean isEdgeConfigEnabled() {
        return false;
    }

    @Override
    public synchronized JSONArray getFeatureList() {
        isFeatureD();
        if (latest == null) {
            return null;
        }
        try {
            JSONObject fix = new JSONObject();
            fix.put("locLat", String.valueOf(latest.getLatitude()));
            fix.put("locLong", String.valueOf(latest.getLongitude()));
            return new JSONArray().put(fix);
        } catch (JSONException e) {
            return null;
        }
    }
}
