// The host's part (a stand-in for Android and the page), not the product: see PttHost.
// StartSession: the start runner's session inside Robolectric. StartRunner runs it through JUnit;
// it boots a PttHost and then plays the lines it reads from standard input (StartRunner's grammar).
// While no line waits, the main looper keeps running what the program's threads post to it, so
// what arrives by itself (engine upcalls, timers already due) is printed as it comes.
// It runs under the JVM's own TLS (ConscryptMode OFF), which the local mail server (MailServer) needs.
// OnModel: the same session on a phone of the model -Dptt.model names (ModelPhone).
// Its name does not end in "Test", so the build's test run leaves it out.
package nl.ixvoza.ptt.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartSession {

    /** The session on a phone of the model -Dptt.model names. */
    @Config(application = ModelPhone.class)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public static class OnModel extends StartSession {
    }

    private static final String END = new String("end of input");

    @Test
    public void run() throws Exception {
        PttHost host = new PttHost()
                .refusePermissions(Boolean.getBoolean("ptt.refusePermissions"))
                .refuseBatteryOptimization(Boolean.getBoolean("ptt.refuseBatteryOptimization"))
                .echo(StartRunner.out)
                .addressBook();
        if (Boolean.getBoolean("ptt.smtp")) {
            try {
                host.mailServer();
            } catch (Throwable t) {
                StartRunner.error("mail server", t);
            }
        }
        try {
            host.boot(System.getProperty("ptt.launcher", PttHost.LAUNCHER));
        } catch (Throwable t) {
            StartRunner.error("boot", t);
        }
        StartRunner.out.println("ready");
        StartRunner.out.flush();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                StartRunner.out.println("error reading standard input: " + e);
            }
            lines.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        while (true) {
            String line = lines.poll(100, TimeUnit.MILLISECONDS);
            if (line == null) {
                host.settle();
                continue;
            }
            if (line == END || !StartRunner.play(host, line)) {
                break;
            }
        }
        host.close();
    }
}
