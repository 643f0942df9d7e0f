// The host's part (a stand-in for the device), not the product: see PttHost.
// ModelPhone: the program's Application on a phone of another model. Build.MODEL is set before the
// program starts (PocApplication.onCreate reads it): the model named by -Dptt.model, else FLIP, a flip
// phone of the E4 series with an outer display and, as each of that series, no touchscreen. Used through @Config(application = ModelPhone.class)
// (StartSession.OnModel for the runner, tests of the outer display).
package nl.ixvoza.ptt.host;

import android.content.pm.PackageManager;

import com.fenmezo.PocApplication;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

public class ModelPhone extends PocApplication {

    /** A flip phone (E4 series): its outer display shows the program's messages. */
    public static final String FLIP = "E4710";

    @Override
    public void onCreate() {
        String model = System.getProperty("ptt.model", FLIP);
        ShadowBuild.setModel(model);
        // The flip phones (E4 series) have keys and no touchscreen.
        Shadows.shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, !model.matches(".*E4\\d{3}.*"));
        super.onCreate();
    }
}
