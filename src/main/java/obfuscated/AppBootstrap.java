package obfuscated;

import android.app.Application;

/**
 * First set-up of the process, run from Application.attachBaseContext before any other component
 * exists: the platform agent gets the context the early callers (receivers, alarms) rely on.
 */
public class AppBootstrap {

    private AppBootstrap() {
    }

    public static void attach(Application application) {
        ApiAgent.getInstance().setContext(application);
    }
}
