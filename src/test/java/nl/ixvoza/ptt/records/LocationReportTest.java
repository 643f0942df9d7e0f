package nl.ixvoza.ptt.records;

import android.content.Context;
import android.location.LocationManager;

import com.kn.jni.standin.EngineEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import nl.ixvoza.ptt.host.PttHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the server's location publish timer, the phone's fixes, the reports the engine gets. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

    private static ShadowLocationManager locations() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The location reports (JNIBridge event 19) the engine got so far. */
    private static String reports() {
        return EngineEvents.raise("platform");
    }

    /** The program started with GPS on and network off, a 60 s publish timer, and a GPS fix in Amsterdam. */
    private static PttHost startWithGpsFix() {
        PttHost host = ReportsSupport.start();
        locations().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        host.engine("location-interval", "60");
        host.idle(500);
        host.location(LocationManager.GPS_PROVIDER, 52.3702, 4.8952);
        host.idle(300);
        return host;
    }

    @Test
    public void gpsFixIsReportedToTheEngineOnThePublishTimer() throws Exception {
        PttHost host = startWithGpsFix();
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue("no location alarm set", ReportsSupport.fireAlarm(host, "LocationUpdateAlarmReceiver"));

        String engine = reports();
        assertTrue(engine, engine.matches("(?s).*string 19 \\d{4}-\\d\\d-\\d\\dT[^;]*;52:22:\\d\\d\\.\\d\\dN;4:53:\\d\\d\\.\\d\\dE;.*"));

        // Each period listens again and reports its own fix, not the last known GPS one.
        host.location(LocationManager.NETWORK_PROVIDER, 40.6892, -74.0445);
        assertTrue(ReportsSupport.fireAlarm(host, "LocationUpdateAlarmReceiver"));
        assertTrue(reports(), reports().contains(";40:41:21.12N;74:02:40.2W;"));
        host.location(LocationManager.GPS_PROVIDER, 48.8584, 2.2945);
        assertTrue(ReportsSupport.fireAlarm(host, "LocationUpdateAlarmReceiver"));
        assertTrue(reports(), reports().contains(";48:51:30.24N;2:17:40.2E;"));
    }

    @Test
    public void withoutUsableProvidersTheReportCarriesNaOrTheFusedFix() throws Exception {
        // A fix arrives, then the user turns GPS off before the report: no coordinates.
        PttHost host = startWithGpsFix();
        locations().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertTrue(ReportsSupport.fireAlarm(host, "LocationUpdateAlarmReceiver"));
        String engine = reports();
        assertTrue(engine, engine.contains("Z;NA;NA;"));

        // No provider has a location at all: the geolocation module's fused fix is reported as it is.
        host.location(LocationManager.FUSED_PROVIDER, 48.8584, 2.2945);
        assertTrue(ReportsSupport.fireAlarm(host, "LocationUpdateAlarmReceiver"));
        engine = reports();
        assertTrue(engine, engine.contains("Z;48.8584;2.2945;"));
    }
}
