package nl.ixvoza.ptt.records;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import nl.ixvoza.ptt.host.MailServer;
import nl.ixvoza.ptt.host.PttHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the reports and records share: the program started as the user starts it (with the page's
 * start-up calls, which register the engine's callbacks), the system's alarms, and the mail server
 * the code names (smtp.gmail.com:465, SSL), which is this machine in tests (pom.xml: hosts file and
 * trust store; nl.ixvoza.ptt.host.MailServer).
 */
final class ReportsSupport {

    static final String MAIL = MailServer.MAIL;
    static final String PASSWORD = MailServer.PASSWORD;

    private ReportsSupport() {
    }

    /** Boots the program and makes the page's start-up calls. */
    static PttHost start() {
        PttHost host = new PttHost().boot();
        host.exec("LifeCyclePlugin", "domInitialized", "[]");
        host.exec("LifeCyclePlugin", "initializeApp", "[]");
        host.idle(500);
        return host;
    }

    /** The page's engineering menu stores the log mailbox and switches the auto log publisher. */
    static void mailSettings(PttHost host, String autoPublish) {
        host.exec("SecretOptionPlugin", "savemailconfig", "[[{\"emailId\":\"" + MAIL + "\",\"psswrd\":\"" + PASSWORD + "\"}]]");
        host.exec("SecretOptionPlugin", "autopublish", "[\"" + autoPublish + "\"]");
    }

    /** The system fires the program's alarm whose intent goes to the named receiver; false if none is set. */
    static boolean fireAlarm(PttHost host, String receiverSimpleName) throws Exception {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            PendingIntent pi = alarm.operation;
            Intent intent = pi == null ? null : shadowOf(pi).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().endsWith("." + receiverSimpleName)) {
                pi.send();
                host.idle(300);
                return true;
            }
        }
        return false;
    }

    /** Waits (letting the program run) until cond holds or ms pass. */
    static boolean await(PttHost host, long ms, java.util.function.BooleanSupplier cond) {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            host.idle(100);
        }
        return true;
    }
}
