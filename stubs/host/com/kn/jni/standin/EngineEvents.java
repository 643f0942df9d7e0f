// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// EngineEvents: the public entry through which server-side events are raised on the stand-in
// engine (the start runner's `engine <event> ...` lines call raise), and its test controls.
package com.kn.jni.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server-side events of the stand-in engine. Each family registers the events it can raise
 * (see the family's install); {@link #raise} runs one by name, e.g. from the runner line
 * {@code engine data-down} as {@code raise("data-down")}. An event's upcalls come from the
 * engine thread like every other upcall; {@link #awaitIdle} waits for them to be made.
 */
public final class EngineEvents {

    /** One server-side event: takes the words after its name, returns a line to print. */
    interface Event {
        String raise(String[] args);
    }

    private static final Map<String, Event> events = new TreeMap<>();
    private static final Map<String, String> usages = new TreeMap<>();
    private static final List<Runnable> resets = new CopyOnWriteArrayList<>();

    private EngineEvents() {
    }

    static synchronized void on(String name, String usage, Event event) {
        events.put(name, event);
        usages.put(name, usage);
    }

    static void onReset(Runnable reset) {
        resets.add(reset);
    }

    /** Raises the named event with its arguments; returns what it reports. */
    public static String raise(String event, String... args) {
        Natives.install();
        Event e;
        synchronized (EngineEvents.class) {
            e = events.get(event);
        }
        if (e == null) {
            throw new IllegalArgumentException("engine stand-in: unknown event '" + event + "'; known: " + names());
        }
        return e.raise(args == null ? new String[0] : args);
    }

    /** Raises an event given as one line, e.g. "subscriber 15550100001 Ann Smith". */
    public static String raiseLine(String line) {
        String[] words = line.trim().split("\\s+");
        return raise(words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The events known, each with its usage. */
    public static synchronized List<String> names() {
        Natives.install();
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> u : usages.entrySet()) {
            out.add(u.getValue());
        }
        return out;
    }

    /** Waits until the engine has made every upcall due so far; false after timeoutMillis. */
    public static boolean awaitIdle(long timeoutMillis) {
        return Engine.awaitIdle(timeoutMillis);
    }

    /** Forgets every family's data (the registered directors stay, as the app registers once). */
    public static void reset() {
        Natives.install();
        Engine.awaitIdle(5000);
        for (Runnable r : resets) {
            r.run();
        }
    }
}
