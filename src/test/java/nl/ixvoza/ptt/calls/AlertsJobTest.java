package nl.ixvoza.ptt.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import obfuscated.AppNotifications;
import obfuscated.UIController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToneGenerator;

/** J4: instant personal alerts, missed-call alerts and pager messages, sent and received, through the program started as the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /** Alerts sent from the page and received from the server: page, notification bar, tone, and the page's dismissal. */
    @Test
    public void alertsReachThePageAndTheNotificationBar() {
        host = new PttHost().boot().login();

        int mark = mark();
        host.exec("CallHandlerPlugin", "sendIpa", "[[{\"teluri\":\"tel:+15550100005\",\"alertScreen\":1}]]");
        host.idle(400);
        host.engine("peer", "15550100006", "dnd");
        host.exec("CallHandlerPlugin", "sendIpa", "[[{\"teluri\":\"tel:+15550100006\",\"alertScreen\":1}]]");
        host.idle(400);
        assertEquals(List.of("script javascript: CallStatusCB.sendIpaSuccessCB()", "script javascript: CallStatusCB.sendIpaFailureCB(1)"),
                lines(mark, "script javascript: CallStatusCB.sendIpa"));

        int tones = ShadowToneGenerator.getPlayedTones().size();
        mark = mark();
        host.engine("alert", "15550100007", "name=Eve");
        host.idle(300);
        List<String> shown = lines(mark, "script javascript:PocAlert.displayPocAlert(");
        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).startsWith("script javascript:PocAlert.displayPocAlert({\"teluri\":\"tel:+15550100007\",\"name\":\"Eve\",\"alertType\":1,"));
        assertEquals("Instant Personal Alert | Received an instant personal alert from Eve", notification(35));
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());

        mark = mark();
        host.engine("missed-call", "private", "15550100008", "name=Frank");
        host.idle(800);
        shown = lines(mark, "script javascript:PocAlert.displayPocAlert(");
        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("\"teluri\":\"tel:+15550100008\",\"name\":\"Frank\",\"alertType\":3,") && shown.get(0).contains("\"alertQueueSize\":2"));
        assertTrue(notification(35), notification(35).startsWith("Missed Call Alert | "));

        mark = mark();
        host.engine("pager", "15550100009", "meet", "at", "noon");
        assertEquals("tel:+15550100009 | meet at noon", notification(421));

        // The page dismisses the alert it shows; the other queued alert is shown next.
        mark = mark();
        host.exec("PoCAlertPlugin", "alertDismissed", "[[{\"call\":\"false\",\"dismiss\":\"false\"}]]");
        assertTrue(lines(mark, "result PoCAlertPlugin").get(0).endsWith(" OK \"OK\""));
        assertEquals(1, lines(mark, "script javascript:PocAlert.displayPocAlert(").size());
        assertTrue(lines(mark, "script javascript:PocAlert.displayPocAlert(").get(0).contains("\"alertQueueSize\":1"));
    }

    /**
     * With repeat on, an unanswered alert is repeated by its alarm every 20 s until the page dismisses it, for an
     * instant personal alert only once the server's alert timer is 20 s or more; the page's tone action keeps quiet
     * during a call.
     */
    @Test
    public void anUnansweredAlertIsRepeatedUntilDismissed() {
        host = new PttHost().boot().login();
        host.exec("SettingsMgrPlugin", "setAlertRepeat", "[\"1\"]");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) UIController.getInstance().getContext().getSystemService(Context.ALARM_SERVICE));

        host.engine("alert", "15550100007", "name=Eve");
        host.idle(300);
        assertEquals("no repeat under the default alert timer", null, repeatAlarm(alarms));
        host.exec("PoCAlertPlugin", "alertDismissed", "[[{\"call\":\"false\",\"dismiss\":\"false\"}]]");

        int mark = mark();
        host.engine("ipa-timer", "30");
        assertEquals(List.of("script javascript: AppSettingsCB.setIPADismissalTimerCB(30)"), lines(mark, "script javascript: AppSettingsCB.setIPADismissalTimerCB"));
        host.engine("alert", "15550100007", "name=Eve");
        host.idle(300);
        ShadowAlarmManager.ScheduledAlarm repeat = repeatAlarm(alarms);
        assertTrue("no repeat alarm", repeat != null);

        int tones = ShadowToneGenerator.getPlayedTones().size();
        alarms.fireAlarm(repeat);
        host.idle(300);
        assertEquals("the repeat plays the alert tone again", tones + 1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue("the repeat is set again", repeatAlarm(alarms) != null);

        host.exec("PoCAlertPlugin", "alertDismissed", "[[{\"call\":\"false\",\"dismiss\":\"false\"}]]");
        assertEquals(null, notification(35));
        assertEquals(null, repeatAlarm(alarms));

        // The page asks for the alert tone while a call is up: none is played.
        host.exec("CallHandlerPlugin", "groupCall", "[[{\"id\":\"grp1\",\"groupName\":\"Team\",\"callScreen\":1}]]");
        host.idle(400);
        tones = ShadowToneGenerator.getPlayedTones().size();
        mark = mark();
        host.exec("PoCAlertPlugin", "PlayAlertTone", "[1]");
        assertTrue(lines(mark, "result PoCAlertPlugin").get(0).endsWith(" OK \"OK\""));
        assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
        host.exec("CallHandlerPlugin", "endCall", "[]");
        host.idle(800);
    }

    /** The alarm UIController sets for the alert repeat (AlarmScheduler's action for timer 679910), or null. */
    private static ShadowAlarmManager.ScheduledAlarm repeatAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.operation != null && "nl.ixvoza.ptt.action.cde_alarm_receiver679910".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return a;
            }
        }
        return null;
    }

    /** "title | text" of the notification the program shows under id, or null (read where AppNotifications posts). */
    private static String notification(int id) {
        Notification n = shadowOf(AppNotifications.notificationManager).getNotification(id);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private int mark() {
        return host.output().size();
    }

    private List<String> lines(int mark, String prefix) {
        List<String> out = new ArrayList<>();
        for (String l : host.outputSince(mark)) {
            if (l.startsWith(prefix)) {
                out.add(l);
            }
        }
        return out;
    }
}
