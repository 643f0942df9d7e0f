package nl.ixvoza.ptt.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.kn.jni.standin.EngineEvents;

import nl.ixvoza.ptt.host.PttHost;

import obfuscated.AppLogger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** J10: the engineering menu (SecretOptionPlugin) from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringOptionsTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /**
     * The log level the menu sets is the one AppLogger logs by and the engine takes: at once while
     * console printing is on, else from the app's next start; the logs are copied out.
     */
    @Test
    public void logLevelSetInTheMenuIsTheOneLoggingAndTheEngineUse() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with shared storage
        host = new PttHost().boot();
        // This build starts with the logger off; the menu turns it on and sets the level.
        host.exec("SecretOptionPlugin", "logEnable", "[true]");
        assertEquals("OK 5", result(host.exec("SecretOptionPlugin", "logLevel", "[5]")));
        AppLogger.logDebugFormat("EngineeringOptionsTest", "debug line before the restart");
        assertFalse(EngineEvents.raise("platform").contains("30 5"));
        host.restart(); // the stored level is applied as the app starts
        AppLogger.logDebugFormat("EngineeringOptionsTest", "debug line after the restart");
        assertTrue(EngineEvents.raise("platform").contains("30 5"));

        // With console printing on, a level set applies at once.
        host.exec("SecretOptionPlugin", "logPrintConsole", "[true]");
        assertEquals("OK 3", result(host.exec("SecretOptionPlugin", "logLevel", "[3]")));
        AppLogger.logDebugFormat("EngineeringOptionsTest", "debug line at level three");

        String log = new String(Files.readAllBytes(pltLog().toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("debug line before the restart"));
        assertFalse(log.contains("debug line after the restart"));
        assertTrue(log.contains("debug line at level three"));
        String engine = EngineEvents.raise("platform");
        assertTrue(engine, engine.contains("30 5, 30 3"));
        assertTrue(result(host.exec("SecretOptionPlugin", "getSecretDefaultData", "[1]")).contains("\"logLevel\":3"));

        host.exec("SecretOptionPlugin", "mccmnc", "[[{\"mcc\":\"204\",\"mnc\":\"08\",\"lac\":\"11\",\"cellid\":\"22\"}]]");
        host.idle(200);
        assertTrue(EngineEvents.raise("platform").contains("string 19 204;08;11;22"));

        assertEquals("OK \"OK\"", result(host.exec("SecretOptionPlugin", "copyLogs", "[1]")));
        host.idle(500);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PTT/" + pltLog().getName()).isFile());
    }

    /** Config files restored from shared storage: one there replaces the app's; those not there stay. */
    @Test
    public void configRestoredFromSharedStorageKeepsFilesNotThere() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = new PttHost().boot();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(files, "kn_up_custom.xml").isFile());
        File sd = new File(Environment.getExternalStorageDirectory(), "PTT/kn_up_custom_fenmezo.xml");
        sd.getParentFile().mkdirs();
        Files.write(sd.toPath(), "<restored/>".getBytes(StandardCharsets.UTF_8));
        host.exec("SecretOptionPlugin", "copyConfigfromsdcard", "[1]");
        host.idle(500);
        assertTrue(new File(files, "kn_up_custom.xml").isFile());
        assertEquals("<restored/>", new String(Files.readAllBytes(new File(files, "kn_up_custom_fenmezo.xml").toPath()), StandardCharsets.UTF_8));
    }

    /** The platform log, in the app's files folder where the log mailers collect the logs. */
    static File pltLog() {
        Context app = RuntimeEnvironment.getApplication();
        return new File(app.getFilesDir(), "poc_plt_logs.txt");
    }

    static String result(List<String> lines) {
        for (String l : lines) {
            if (l.startsWith("result ")) {
                return l.substring(l.indexOf(' ', 7) + 1);
            }
        }
        return "no result in " + lines;
    }
}
