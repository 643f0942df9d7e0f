/*
 * Builds and posts the app's status-bar notifications through one shared NotificationManager: an
 * ongoing self-presence notification, a call-alert notification, a counted message notification
 * and a plain message notification, each under a fixed ID so a later call replaces or cancels it.
 * Each show method cancels its old ID, picks icon and text from its arguments plus device,
 * settings and power checks, builds with NotificationCompat on a channel chosen by API level, then
 * notifies. Two static fields carry the message count between calls, and the clear methods cancel
 * by the same IDs. On flip devices presence and call-alert changes are mirrored to the secondary
 * display.
 */
package obfuscated;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.fenmezo.PocApplication;

import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.StartupActivity;

public class AppNotifications {

    private static final String TAG = "AppNotificationMgr";
    /**
     * Starts true, so a non-notify showPttNotification call returns early until a logged-out or
     * alerts-disabled call sets this false; it goes back to true once alerts are enabled and the
     * message branch runs.
     */
    private static boolean ptxNotified = true;
    /**
     * Counts notifying message calls since the last clearPttNotification; it only grows here and
     * is reset to 0 only there, so three notifying calls with no clear in between show "3".
     */
    private static int pendingMessageCount = 0;

    /**
     * Initialised before the static block below runs (fields and static blocks run in text order),
     * and reads PocApplication.appContext, so that context must be set before this class is first
     * touched or class loading fails.
     */
    public static NotificationManager notificationManager = (NotificationManager) PocApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

    static {
        // Channels exist only on API 26+, where every builder below must name one of the two IDs
        // created here; older builders take no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String NOTIFICATION_CHHANNEL_ID = "default";
            CharSequence name = "Primary Channel";
            int importance = NotificationManager.IMPORTANCE_LOW;

            // The "default" channel is low importance, so its notifications appear without sound
            // or heads-up; presence, SMS and foreground call alerts use it.
            NotificationChannel notificationChmesNotifyChannel = new NotificationChannel(NOTIFICATION_CHHANNEL_ID, name, importance);
            notificationChmesNotifyChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChmesNotifyChannel);

            final String NOTIFICATION_CHHANNEL_ID_SILENT = "HeadsUp";
            CharSequence name_SILENT = "Primary Channel_2";
            int importance_SILENT = NotificationManager.IMPORTANCE_HIGH;

            // The "HeadsUp" channel is high importance so its notifications can pop up over the
            // current screen; call alerts posted while the app is in the background and message
            // notifications use it.
            NotificationChannel notificationChmesNotifyChannel_SILENT = new NotificationChannel(NOTIFICATION_CHHANNEL_ID_SILENT, name_SILENT, importance_SILENT);
            notificationChmesNotifyChannel_SILENT.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Sound and vibration are cleared on this channel, so its alerts pop up silently
            // unless the notification itself asks for more.
            notificationChmesNotifyChannel_SILENT.setSound(null, null);
            notificationChmesNotifyChannel_SILENT.setVibrationPattern(new long[]{ });
            notificationManager.createNotificationChannel(notificationChmesNotifyChannel_SILENT);
        }
    }

    /**
     * Posts the self-presence notification under ID 38 after removing the one posted by
     * showPresenceNotification under ID 34, so at most one presence notification from the two
     * methods is visible; apart from that swap and the missing EULA override, the choice of icon,
     * text and ongoing flag matches showPresenceNotification.
     */
    public static void showPresenceNotificationApi18(Context context, PresenceState presenceState, boolean isUserInitited) {
        // presenceState.toString() runs outside the try, so a null state throws to the caller
        // instead of being swallowed.
        AppLogger.logDebugFormat(TAG, "------showPresenceNotificationForAPI18:Setting Self Presence onSelfPresenceChanged to " + presenceState.toString(), new Object[0]);
        AppLogger.logDebugFormat(TAG, "------showPresenceNotificationForAPI18:IsUserInitited " + isUserInitited, new Object[0]);
        try {
            // Removes the other presence variant's ID 34 before posting under 38.
            notificationManager.cancel(34);
            int icon = -1;
            PendingIntent contentIntent = null;
            CharSequence contentTitle = "";
            CharSequence tickerText = "";
            CharSequence contentText = "";

            // Every branch of this if/else chain assigns the icon, so the -1 placeholder never
            // reaches the builder.
            if (presenceState == PresenceState.ENUM_PRESENCE_DND) {
                // Models whose name contains "E4610" get the vector drawables; all others get the
                // regular drawables, and the same test decides the offline text below.
                if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                    icon = R.drawable.self_presence_dnd_vector;
                } else {
                    icon = R.drawable.self_presence_dnd;
                }
                contentText = context.getString(R.string.str_notif_presence_busy);
                tickerText = context.getString(R.string.str_notif_presence_busy);
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 with the same action and component makes this the same
                // PendingIntent as the others built here for StartupActivity, and
                // FLAG_UPDATE_CURRENT overwrites its extras.
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (presenceState == PresenceState.ENUM_PRESENCE_AVAILABLE) {
                if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                    icon = R.drawable.self_presence_available_vector;
                } else {
                    icon = R.drawable.self_presence_available;
                }
                tickerText = context.getString(R.string.str_presence_available);
                contentText = context.getString(R.string.str_presence_available);
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                    icon = R.drawable.self_presence_offline_vector;
                } else {
                    icon = R.drawable.self_presence_offline;
                }
                // Below Marshmallow there is no battery-optimisation exemption to query, so the
                // plain offline text is always used.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

                    tickerText = context.getString(R.string.str_presence_offline);
                    contentText = context.getString(R.string.str_presence_offline);
                } else {
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                    boolean isAppWhitelisted = false;
                    if (pm != null) {
                        // True when the user has exempted this package from battery optimisation;
                        // stays false if no PowerManager is returned.
                        isAppWhitelisted = pm.isIgnoringBatteryOptimizations(
                                context.getPackageName());
                    }
                    AppLogger.logDebugFormat(TAG, "------isAppWhitelisted: " + isAppWhitelisted, new Object[0]);
                    // Permission state is read from the activity held by DataConnectionControl;
                    // with no activity it counts as not granted.
                    StartupActivity strtUpActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                    boolean isblockingPermsEnabled = false;
                    if (strtUpActivity != null) { isblockingPermsEnabled = strtUpActivity.arePermissionsGranted(); }
                    AppLogger.logDebugFormat(TAG, "------isblockingPermsEnabled: " + isblockingPermsEnabled, new Object[0]);

                    // Plain offline text only when both checks pass or on the "E4610" model; for
                    // example exempted but permissions not granted falls through to the prompt
                    // asking the user to open the app.
                    if ((isAppWhitelisted && isblockingPermsEnabled) || DeviceSpecificConfiguration.getModel().contains("E4610")) {
                        tickerText = context.getString(R.string.str_presence_offline);
                        contentText = context.getString(R.string.str_presence_offline);
                    } else {
                        tickerText = context.getString(R.string.str_att_need_touch_shw_app);
                        contentText = context.getString(R.string.str_att_need_touch_shw_app);
                    }

                }
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            long when = System.currentTimeMillis();
            // The title is the same for every state; only icon, ticker and body vary.
            contentTitle = context.getString(R.string.str_presence_dlg_title);

            NotificationCompat.Builder builder;
            // On API 26+ the builder must name a channel; presence always uses the low-importance
            // "default" channel.
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new NotificationCompat.Builder(context, "default");
            } else {
                builder = new NotificationCompat.Builder(context);
            }

            if (Build.VERSION.SDK_INT >= 22) {
                // Presence notifications share the "presNotifyGrp" group on API 22+.
                builder.setGroup("presNotifyGrp");
            }
            builder.setSmallIcon(icon);
            builder.setTicker(tickerText);
            builder.setContentText(contentText);
            builder.setContentTitle(contentTitle);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            builder.setWhen(when);

            builder.setContentIntent(contentIntent);

            // Available, DND and non-user-initiated offline make the notification ongoing so it
            // can't be swiped away; only user-initiated offline is dismissible, and any other
            // state leaves the builder's default.
            if (((presenceState == PresenceState.ENUM_PRESENCE_AVAILABLE) || (presenceState == PresenceState.ENUM_PRESENCE_DND))
                    || ((presenceState == PresenceState.ENUM_PRESENCE_OFFLINE) && !isUserInitited)) {
                builder.setOngoing(true);
            } else if (presenceState == PresenceState.ENUM_PRESENCE_OFFLINE && isUserInitited) {
                builder.setOngoing(false);
            }

            final Notification notification = builder.build();

            notificationManager.notify(38, notification);
            // Flip devices also show the state on the secondary display, after the main
            // notification is posted.
            if (GlobalSettingsAgent.isFlipDevice) { SecondaryDisplayNotificationManager.getInstance().showPresence(presenceState); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the self-presence notification under ID 34 after removing the ID 38 one from
     * showPresenceNotificationApi18; it picks icon and text per state like that method, then
     * replaces both texts with the open-the-app prompt while GlobalSettingsAgent.isEulaChanged is
     * set.
     */
    public static void showPresenceNotification(Context context, PresenceState presenceState, boolean isUserInitited) {
        // Like the Api18 variant, a null presenceState throws here, outside the try; inside it the
        // switch would throw on null as well.
        AppLogger.logDebugFormat(TAG, "------Setting Self Presence onSelfPresenceChanged to " + presenceState.toString()  + "isUserInitited is:" + isUserInitited, new Object[0]);
        try {
            notificationManager.cancel(38);
            int icon = -1;
            PendingIntent contentIntent = null;
            CharSequence contentTitle = "";
            CharSequence tickerText = "";
            CharSequence contentText = "";

            // The switch body is one scope, so notificationIntent declared in the first case is
            // only assigned in the later cases; removing or reordering that first case breaks
            // compilation.
            switch (presenceState) {
                case ENUM_PRESENCE_AVAILABLE:
                    if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                        icon = R.drawable.self_presence_available_vector;
                    } else {
                        icon = R.drawable.self_presence_available;
                    }
                    tickerText = context.getString(R.string.str_presence_available);
                    contentText = context.getString(R.string.str_presence_available);
                    Intent notificationIntent = new Intent(context, StartupActivity.class);
                    notificationIntent.setAction(Intent.ACTION_MAIN);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case ENUM_PRESENCE_DND:
                    if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                        icon = R.drawable.self_presence_dnd_vector;
                    } else {
                        icon = R.drawable.self_presence_dnd;
                    }
                    contentText = context.getString(R.string.str_notif_presence_busy);
                    tickerText = context.getString(R.string.str_notif_presence_busy);
                    notificationIntent = new Intent(context, StartupActivity.class);
                    notificationIntent.setAction(Intent.ACTION_MAIN);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                // Any state other than available or DND, offline included, takes this branch and
                // gets the offline icon.
                default:
                    if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                        icon = R.drawable.self_presence_offline_vector;
                    }
                    else
                    {
                        icon = R.drawable.self_presence_offline;
                    }

                    // Below Marshmallow the plain offline text is always shown; from Marshmallow
                    // on it depends on the battery exemption and permission checks.
                    if ( (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                        tickerText = context.getString(R.string.str_presence_offline);
                        contentText = context.getString(R.string.str_presence_offline);
                    }
                    else {

                        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                        boolean isAppWhitelisted = false;
                        if (pm != null)
                        {
                            isAppWhitelisted = pm.isIgnoringBatteryOptimizations(
                                    context.getPackageName());
                        }

                        AppLogger.logDebugFormat(TAG, "------isAppWhitelisted: " + isAppWhitelisted, new Object[0]);
                        StartupActivity strtUpActivity = (StartupActivity)DataConnectionControl.getInstance().getAppContext();
                        boolean isblockingPermsEnabled = false;

                        if (strtUpActivity != null) { isblockingPermsEnabled = strtUpActivity.arePermissionsGranted(); }
                        AppLogger.logDebugFormat(TAG, "------isblockingPermsEnabled: " + isblockingPermsEnabled, new Object[0]);

                        // Example: on a model without "E4610", exempted from battery optimisation
                        // but with permissions not granted, the body becomes the open-the-app
                        // prompt instead of the offline text.
                        if ((isAppWhitelisted && isblockingPermsEnabled) || DeviceSpecificConfiguration.getModel().contains("E4610"))
                        {
                            tickerText = context.getString(R.string.str_presence_offline);
                            contentText = context.getString(R.string.str_presence_offline);
                        }
                        else
                        {
                            tickerText = context.getString(R.string.str_att_need_touch_shw_app);
                            contentText = context.getString(R.string.str_att_need_touch_shw_app);
                        }

                    }
                    notificationIntent = new Intent(context, StartupActivity.class);
                    notificationIntent.setAction(Intent.ACTION_MAIN);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
            }

            AppLogger.logDebugFormat(TAG, "------IS_EULA_CHANGED: " + GlobalSettingsAgent.isEulaChanged, new Object[0]);

            // Runs after the switch, so a changed EULA overrides the text for every state, while
            // icon and ongoing flag still follow the state.
            if (GlobalSettingsAgent.isEulaChanged) {
                contentText = context.getString(R.string.str_att_need_touch_shw_app);
                tickerText = context.getString(R.string.str_att_need_touch_shw_app);
            }

            long when = System.currentTimeMillis();

            contentTitle = context.getString(R.string.str_presence_dlg_title);

            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new NotificationCompat.Builder(context, "default");
            } else {
                builder = new NotificationCompat.Builder(context);
            }

            if (Build.VERSION.SDK_INT >= 22) {
                builder.setGroup("presNotifyGrp");
            }
            builder.setSmallIcon(icon);
            builder.setTicker(tickerText);
            builder.setContentText(contentText);
            builder.setContentTitle(contentTitle);

            if (Build.VERSION.SDK_INT >= 21) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            builder.setWhen(when);

            builder.setContentIntent(contentIntent);

            // Same ongoing rules as the Api18 variant: only user-initiated offline can be swiped
            // away.
            if(((presenceState == PresenceState.ENUM_PRESENCE_AVAILABLE) || (presenceState == PresenceState.ENUM_PRESENCE_DND))
                    || ((presenceState == PresenceState.ENUM_PRESENCE_OFFLINE) && !isUserInitited)) {
                builder.setOngoing(true);
            }
            else if (presenceState == PresenceState.ENUM_PRESENCE_OFFLINE && isUserInitited) {
                builder.setOngoing(false);
            }

            final Notification notification = builder.build();

            // Posted under 34, the ID that showPresenceNotificationApi18 cancels.
            notificationManager.notify(34, notification);
            if (GlobalSettingsAgent.isFlipDevice) { SecondaryDisplayNotificationManager.getInstance().showPresence(presenceState); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the call-alert notification under ID 35, replacing any earlier one; title and ticker
     * depend on the alert type, the body can be rewritten for missed calls when feature 6 is on,
     * and when wake-up is allowed it lights and wakes the screen for up to 20 seconds.
     */
    public static void showCallAlertNotification(Context context, String callerNum, String callerName, AlertType missedAlert, boolean isNotify, CallType2 groupCallType) {
        String tag = TAG;
        // missedAlert.toString() is outside the try, so a null alert type throws to the caller.
        AppLogger.logDebugFormat(tag, "------showIPANotification()  " + missedAlert.toString(), new Object[0]);
        String textContent;
        String tickerContent;
        try {
            notificationManager.cancel(35);

            // The queued alert count becomes the notification's number badge below.
            int noOfMsgs = PocAlertQueue.getInstance().getAlertCount();

            StringBuffer sb = new StringBuffer();
            // Default body is the received-alert string, a space and the caller's name; only the
            // missed-call branch further down replaces it.
            sb.append(context.getString(R.string.str_recived_ipa));
            sb.append(" ");
            sb.append(callerName);
            textContent = sb.toString();

            long when = System.currentTimeMillis();

            // Instant-alert wording is the default, so alert types not matched below keep it.
            tickerContent = context.getString(R.string.str_IPA_from) + ": " + callerName;
            String msgTitle = context.getString(R.string.str_ipa);

            if (missedAlert == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                tickerContent = context.getString(R.string.str_IPA_from) + ": " + callerName;
                msgTitle = context.getString(R.string.str_ipa);
            } else if (missedAlert == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                tickerContent = context.getString(R.string.str_missed_call_from) + ": " + callerName;
                msgTitle = context.getString(R.string.str_missed_alert);
            } else if (missedAlert == AlertType.ENUM_MISSED_CALL_ALERT) {
                tickerContent = context.getString(R.string.str_missed_call_from) + ": " + callerName;
                msgTitle = context.getString(R.string.str_missed_alert);
            }

            // The body is rebuilt only when DataConnectionControl reports feature 6 enabled and
            // the alert is one of the two missed types.
            if (DataConnectionControl.getInstance().isFeatureEnabled(6)) {
                String grCallType="";
                // Call types not listed leave grCallType empty, giving a body such as "<received>
                // <empty> <from> Alice" with two adjacent spaces; a null call type throws inside
                // the try and nothing is posted.
                switch (groupCallType) {
                    case  ENUM_ONE_TO_ONE_PRIVATE_CALL:
                        grCallType = context.getString(R.string.str_call_private);
                        break;
                    case  ENUM_PRE_ARRANGED_GROUP_CALL:
                        grCallType = context.getString(R.string.str_call_group);
                        break;
                    case  ENUM_ADHOC_GROUP_CALL:
                        grCallType = context.getString(R.string.str_call_adhoc);
                        break;
                    default:
                        break;
                }
                if (missedAlert == AlertType.ENUM_CALL_ALERT_TYPE_MISSED || missedAlert == AlertType.ENUM_MISSED_CALL_ALERT) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(context.getString(R.string.str_recived_mca));
                    buffer.append(" ");
                    buffer.append(grCallType);
                    buffer.append(" ");
                    buffer.append(context.getString(R.string.str_from));
                    buffer.append(" ");
                    buffer.append(callerName);
                    textContent = buffer.toString();
                }
            }

            // Default pending icon, swapped for the vector version on the "E4610" model as in the
            // presence methods.
            int icon = R.drawable.presence_sb_pending;
            if (DeviceSpecificConfiguration.getModel().contains("E4610")) {
                icon = R.drawable.presence_sb_pending_vector;
            }

            Intent notificationIntent = new Intent(context, StartupActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26+ background alerts go to the high-importance "HeadsUp" channel so they
                // pop up; in the foreground they use the quieter "default" channel.
                if (!ApiAgent.getInstance().isPocAppInForeground()) {
                    builder = new NotificationCompat.Builder(context, "HeadsUp");
                } else {
                    builder = new NotificationCompat.Builder(context, "default");
                }
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setContentText(textContent);
            builder.setContentTitle(msgTitle);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(icon);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(textContent));
            // With isNotify false the ticker is cleared; with it true on API 21+ and the app in
            // the background, high priority lets older devices show the alert as heads-up.
            if (isNotify) {
                builder.setTicker(tickerContent);
                if (Build.VERSION.SDK_INT >= 21) {
                    if (!ApiAgent.getInstance().isPocAppInForeground()) {
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        builder.setVibrate(new long[] {});
                    }
                }
            } else {
                builder.setTicker(null);
            }

            builder.setSmallIcon(icon);
            // Sets the same icon, ticker and time again with the same choices as above, so the
            // result does not change.
            builder.setTicker(isNotify ? tickerContent : null);
            builder.setWhen(when);
            boolean bgrndMode = SettingsMgr.getInstance().isBackgroundCallMode();
            // Reduces to alertWakeupEnabled || !bgrndMode: lights are requested when wake-up
            // alerts are on or background call mode is off; the identical test below decides the
            // wake lock.
            if ((GlobalSettingsAgent.alertWakeupEnabled) || (!bgrndMode && !GlobalSettingsAgent.alertWakeupEnabled)) {
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
            }
            // Badge number from the alert queue read at the start; a count of 0 shows no number on
            // most launchers.
            builder.setNumber(noOfMsgs);
            builder.setSubText("");
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            notificationManager.notify(35, notification);
            if (GlobalSettingsAgent.isFlipDevice) {
                // A null presence asks the secondary display to refresh for the alert without a
                // new presence state.
                SecondaryDisplayNotificationManager.getInstance().showPresence((PresenceState) null);
            }

            if ((GlobalSettingsAgent.alertWakeupEnabled) || (!bgrndMode && !GlobalSettingsAgent.alertWakeupEnabled)) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired.
                PowerManager.WakeLock pw = pm.newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK,
                        "nl.ixvoza.ptt.util.AppNotificationMgr");
                if (!pw.isHeld()) {
                    // The timed acquire releases itself after 20000 ms, so no release call is
                    // needed; a fresh lock is built on each call.
                    pw.acquire(20000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the counted message notification under ID 10000000 when the UI state machine reports
     * state 2 and message alerts are enabled; each notifying call adds one to the shared count,
     * and a non-notifying call re-shows the current count only if the last attempt did not post.
     */
    public static void showPttNotification(Context context, String callerNum, String callerName, AlertType pttAlert, boolean isNotify, String msgBody) {
        String textContent = null;
        String tickerContent = null;
        try {
            // Counted before the login check, so messages arriving while logged out still add to
            // the total shown once logged in.
            if (isNotify) {
                pendingMessageCount++;
            }

            // state 2: logged in
            if (UiEventStateMachine.getInstance().getState() == 2) {
                String tag = TAG;
                if (isNotify) {
                    tickerContent = msgBody;
                    textContent = context.getString(R.string.str_ptx_msg_you) + " " + pendingMessageCount + context.getString(R.string.str_ptx_multiple_msgs);
                } else if (!isNotify && ptxNotified) {
                    return;
                }

                // Picks plural or singular wording from the count: 1 gives "… 1 <single message>",
                // 2 gives "… 2 <multiple messages>"; this replaces the text set in the isNotify
                // branch above.
                if (pendingMessageCount > 1) {
                    textContent = context.getString(R.string.str_ptx_msg_you) + " " + pendingMessageCount + " " + context.getString(R.string.str_ptx_multiple_msgs);
                } else {
                    textContent = context.getString(R.string.str_ptx_msg_you) + " " + pendingMessageCount + " " + context.getString(R.string.str_ptx_single_msg);
                }

                // With message alerts disabled nothing is posted and ptxNotified is set false, so
                // a later non-notifying call will try again.
                if (!SettingsMgr.getInstance().isAlertAudioEnabled(SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT)) {
                    AppLogger.logDebugFormat(tag, "Not Showning GCM notification. Alert settings is disabled", new Object[0]);
                    ptxNotified = false;
                } else {
                    // A count of 0 is possible only from a non-notifying call after a clear; then
                    // nothing is posted but ptxNotified is still set true below.
                    if (pendingMessageCount > 0) {
                        String contentTitle;

                        AppLogger.logDebugFormat(tag, "---- showPTXNotification ---- telUri -------" + callerNum + "name:" + callerName, new Object[0]);

                        // Cancels using callerNum as the tag together with the fixed ID, so only
                        // an entry posted with that tag is removed.
                        notificationManager.cancel(callerNum, 10000000);

                        int icon = R.drawable.presence_sb_pending;
                        contentTitle = context.getString(R.string.str_app_name);

                        // Built on PocApplication.appContext instead of the passed context, so the
                        // launch does not depend on the caller's lifecycle.
                        Intent notificationIntent = new Intent(PocApplication.appContext, StartupActivity.class);
                        notificationIntent.setAction(Intent.ACTION_MAIN);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // StartupActivity receives flag_activity = 10; extras are not part of
                        // PendingIntent matching, so FLAG_UPDATE_CURRENT puts this extra on the
                        // PendingIntent shared with the other StartupActivity notifications here.
                        notificationIntent.putExtra("flag_activity", 10);
                        PendingIntent contentIntent = PendingIntent.getActivity(PocApplication.appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder builder;

                        if (Build.VERSION.SDK_INT >= 26) {
                            // Message notifications always use the high-importance "HeadsUp"
                            // channel on API 26+, unlike call alerts, which choose by foreground
                            // state.
                            builder = new NotificationCompat.Builder(context, "HeadsUp");
                        } else {
                            builder = new NotificationCompat.Builder(context);
                        }
                        builder.setContentText(textContent);
                        builder.setContentTitle(contentTitle);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setSmallIcon(icon);
                        builder.setTicker(tickerContent);
                        // Tapping the notification removes it, though the count stays until
                        // clearPttNotification runs.
                        builder.setAutoCancel(true);

                        // Vibrates (500 ms wait, 500 ms on) only when there is no active app call,
                        // no GSM call and GlobalSettingsAgent reports a connection.
                        if ((!PocMisc.getInstance().getActiveCall()) && (!PocMisc.getInstance().isDeviceOnGsmCall())) {
                            if (GlobalSettingsAgent.getInstance().isConnected()) {
                                builder.setVibrate(new long[]{500, 500});
                            }
                        }
                        // Blue LED, on 100 ms and off 3000 ms, on devices that honour
                        // per-notification lights.
                        builder.setLights(Color.BLUE, 100, 3000);

                        builder.setContentIntent(contentIntent);
                        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(textContent));
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        Notification notification = builder.build();

                        notificationManager.notify(10000000, notification);

                        // The same no-call condition plus enabled message alerts triggers
                        // DataConnectionControl.disableDataForId(18L).
                        if ((!PocMisc.getInstance().getActiveCall()) && (!PocMisc.getInstance().isDeviceOnGsmCall())) {
                            if (SettingsMgr.getInstance().isAlertAudioEnabled(SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT)) {
                                DataConnectionControl.getInstance().disableDataForId(18L);
                            }
                        }

                        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                        if (powerManager != null) {
                            boolean isScreenOn;
                            // isInteractive exists from API 20; older devices use isScreenOn.
                            if (Build.VERSION.SDK_INT >= 20) {
                                isScreenOn = powerManager.isInteractive();
                            } else {
                                isScreenOn = powerManager.isScreenOn();
                            }

                            AppLogger.logDebugFormat("screen on.................................", isScreenOn + "", new Object[0]);

                            if (!isScreenOn) {
                                PowerManager.WakeLock wl = powerManager.newWakeLock((PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK), "MYNotificationLock");
                                // Wakes the screen only when it is off; the 100 ms timeout
                                // releases the lock automatically.
                                if (wl != null && !wl.isHeld()) { wl.acquire(100); }
                            }
                        }
                    }
                    // Set whenever message alerts are enabled, including when the count was 0 and
                    // nothing was posted.
                    ptxNotified = true;
                }
            } else {
                String tag2 = TAG;
                AppLogger.logDebugFormat(tag2, "Not Showning GCM notification. App is not logged in yet", new Object[0]);
                // Logged out: nothing is posted and ptxNotified is set false, but the count
                // already includes this message.
                ptxNotified = false;
            }
        } catch (Exception e) {
            // Every failure is only logged, so the count may already have grown with no
            // notification posted.
            AppLogger.logUi(TAG, "Error in showSmsNotification(): " + e.getMessage());
        }
    }

    /**
     * Removes the message notification and resets the pending count to 0; with a null context
     * neither happens, and the next message continues the old count.
     */
    public static void clearPttNotification(Context context) {
        try {
            if (context != null) {
              NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
              mgr.cancel(10000000);
              pendingMessageCount = 0;
              AppLogger.logDebugFormat(TAG, "---- clearPTXNotification ---- Cleared -------", new Object[0]);
            } else {
              AppLogger.logDebugFormat(TAG, "--- clearPTXNotification --- Context is null ---", new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the call-alert notification under ID 35 and refreshes the secondary display on flip
     * devices; does nothing but log when context is null.
     */
    public static void clearCallAlertNotification(Context context) {
        try
        {
            if (context != null) {
                NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mgr.cancel(35);
                AppLogger.logDebugFormat(TAG, "---- clearCallAlertNotification ---- Cleared -------", new Object[0]);
                if (GlobalSettingsAgent.isFlipDevice) {
                    SecondaryDisplayNotificationManager.getInstance().showPresence((PresenceState) null);
                }
            } else {
                AppLogger.logDebugFormat(TAG, "--- clearCallAlertNotification --- Context is null ---", new Object[0]);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void clearAllNotifications(Context context) {
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has posted, ongoing presence included, so
            // presence must be shown again afterwards to reappear.
            mgr.cancelAll();
            if (GlobalSettingsAgent.isFlipDevice) {
                // Flip devices also reset the secondary display and clear its annunciator icon.
                SecondaryDisplayNotificationManager.getInstance().cancelAllAndReset();
                SecondaryDisplayNotificationManager.getInstance().clearAnnunciatorIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a standalone notification under ID 421 with sender as title and message as text,
     * opening the system messaging app on tap; a null context fails inside the try and is only
     * logged.
     */
    public static void showSmsNotification(Context context, String ipaFrom, String msgBody)
    {
        try
        {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes the previous one first, so only the latest message appears.
            mgr.cancel(421);

            int icon = android.R.drawable.ic_dialog_email;
            CharSequence tickerText = msgBody;
            CharSequence contentTitle = ipaFrom;
            CharSequence contentText = msgBody;

            Intent localIntent = new Intent(Intent.ACTION_MAIN);
            // Targets the activity that handles the "vnd.android-dir/mms-sms" type instead of an
            // app component.
            localIntent.setType("vnd.android-dir/mms-sms");
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Flags 0: an existing PendingIntent for this intent is reused as is.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    localIntent, 0);

            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new NotificationCompat.Builder(context, "default");
            } else {
                builder  = new NotificationCompat.Builder(context);
            }

            builder.setContentText(contentText);
            builder.setContentTitle(contentTitle);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(icon);
            builder.setTicker(tickerText);
            builder.setAutoCancel(true);
            // DEFAULT_ALL asks for sound, vibration and lights; on API 26+ the "default" channel's
            // low importance governs instead.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setContentIntent(contentIntent);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
            Notification notification = builder.build();
            mgr.notify(421, notification);
        }
        catch (Exception e)
        {
            AppLogger.logUi(TAG, "Error in showSmsNotification(): " + e.getMessage());
        }
    }
}
