// Stand-in for the sub-LCD manager (com.fenmezo.sublcd.api), the outer display's API of the flip
// phones (E4 series), which is not in this project: the app loads it by name (PocApplication) and
// calls it by reflection (SecondaryDisplayNotificationManager). This plain stand-in keeps what the
// outer display shows and mirrors each shown notification, as the lines of its layout, on the
// phone's notification list under the tag "sublcd" (title "sub display"), so that a host sees it.
package com.fenmezo.sublcd.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubLcdManager {

    public static final String TAG = "sublcd";

    private final Context context;
    private final Map<Integer, String> shown = new LinkedHashMap<>();
    private boolean awake;
    private int selectedIndex = -1;

    public SubLcdManager(Context context) {
        this.context = context;
    }

    /** A notification on the outer display: its layout's texts, one line each. Returns 0. */
    public synchronized int notify(int id, Notification notification) {
        if (notification == null || notification.contentView == null) {
            return -1;
        }
        View view = notification.contentView.apply(context, new FrameLayout(context));
        List<String> lines = new ArrayList<>();
        texts(view, lines);
        show(id, String.join(" / ", lines));
        return 0;
    }

    /** A list on the outer display (call history), with its title. Returns 0. */
    public synchronized int notify(int id, ArrayList<String> list, String title) {
        show(id, title + ": " + String.join(" / ", list == null ? new ArrayList<String>() : list));
        return 0;
    }

    public synchronized int cancel(int id) {
        if (shown.remove(id) == null) {
            return -1;
        }
        manager().cancel(TAG, id);
        return 0;
    }

    public synchronized int cancelAll() {
        for (Integer id : new ArrayList<>(shown.keySet())) {
            cancel(id);
        }
        awake = false;
        return 0;
    }

    /** The annunciator tray icons are part of the outer display too: "icon" and the icon's resource name. */
    public synchronized int notifyIconToAnnunciatorTray(int id, Notification notification) {
        show(id, "icon " + context.getResources().getResourceEntryName(notification.icon));
        return 0;
    }

    public synchronized int cancelAnnunciatorIconFromTray(int id) {
        return cancel(id);
    }

    public synchronized int wakeUpSecDisplay(boolean wake) {
        awake = wake;
        return 0;
    }

    /** The entry the user picked in a list on the outer display; -1 while none is. */
    public synchronized int getSelectedIndex() {
        return selectedIndex;
    }

    public synchronized void select(int index) {
        selectedIndex = index;
    }

    /** What the outer display shows now, by notification id. */
    public synchronized Map<Integer, String> shown() {
        return new LinkedHashMap<>(shown);
    }

    public synchronized boolean isAwake() {
        return awake;
    }

    private void show(int id, String text) {
        shown.put(id, text);
        Notification mirror = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("sub display")
                .setContentText(text)
                .build();
        manager().notify(TAG, id, mirror);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(String.valueOf(((TextView) v).getText()));
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
