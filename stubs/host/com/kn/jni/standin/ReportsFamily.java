// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// ReportsFamily: what the engine reports to the server for the operator: the logs the server asks
// for (on-demand logging and the compressed log upload) and the location publish interval it sets.
package com.kn.jni.standin;

import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SUB_CONFIG_INFO_TYPE;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The reports family. The server asks for the device's logs with the event {@code log-request
 * <secs>} (upcall KN_OnEnableLoggingCB(secs): log for secs seconds, 0 = send what there is now);
 * KN_UploadCompressedLog then takes a zip from the app: the engine reads the file, the server keeps
 * it (see {@code uploads}) and KN_OnLogUploadCompletedCB(details, 1) reports it done, or (details, 0)
 * when the file cannot be read as a zip or the server refuses uploads ({@code log-upload refuse}).
 * The event {@code location-interval <secs>} is the server's location publish timer
 * (KN_OnSubscriberConfigInfoChangeCB, KN_CONFIG_LOC_PUBLISH_TIMER); the locations the app then
 * publishes reach the engine through JNIBridge (PlatformFamily's events, code 19).
 */
final class ReportsFamily {

    /** One compressed log the server received. */
    static final class Upload {
        final String name;
        final long size;
        final List<String> entries;

        Upload(String name, long size, List<String> entries) {
            this.name = name;
            this.size = size;
            this.entries = entries;
        }

        @Override
        public String toString() {
            return name + " (" + size + " bytes: " + entries + ")";
        }
    }

    /** What the server received and how it answers (guarded by the class lock). */
    static final class State {
        final List<Upload> uploads = new ArrayList<>();
        boolean refuseUploads;
        long loggingRequested = -1;
        int locationInterval = -1;
    }

    static State state = new State();

    private ReportsFamily() {
    }

    static void install() {
        Natives.register("KN_UploadCompressedLog", a -> upload(Natives.ptr(a, 0), Natives.ptr(a, 2)));

        EngineEvents.on("log-request", "log-request <secs>: the server asks for the device's logs of the next secs seconds (0: now)",
                a -> requestLogs(Long.parseLong(a[0])));
        EngineEvents.on("log-upload", "log-upload <accept|refuse>: whether the server takes the logs the app uploads",
                a -> acceptUploads(a[0]));
        EngineEvents.on("uploads", "uploads: the compressed logs the server received", a -> describe());
        EngineEvents.on("location-interval", "location-interval <secs>: the server sets the location publish timer",
                a -> locationInterval(Integer.parseInt(a[0])));
        EngineEvents.onReset(() -> {
            synchronized (ReportsFamily.class) {
                state = new State();
            }
        });
    }

    /** The uploads received so far (for tests). */
    static synchronized List<Upload> uploads() {
        return Collections.unmodifiableList(new ArrayList<>(state.uploads));
    }

    // ---- natives ---------------------------------------------------------------------------

    private static short upload(long details, long error) {
        if (details == 0) {
            return Engine.answer(error, KN_ERROR.KN_FAILURE);
        }
        String name = (String) Engine.memory.get(details, "fileName");
        String path = (String) Engine.memory.get(details, "pFilePath");
        if (name == null || path == null) {
            return Engine.answer(error, KN_ERROR.KN_FAILURE);
        }
        Upload received = null;
        File file = new File(path, name);
        synchronized (ReportsFamily.class) {
            if (!state.refuseUploads) {
                List<String> entries = new ArrayList<>();
                try (ZipFile zip = new ZipFile(file)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        entries.add(e.getName().substring(e.getName().lastIndexOf('/') + 1));
                    }
                    received = new Upload(name, file.length(), entries);
                    state.uploads.add(received);
                } catch (IOException e) {
                    received = null;
                }
            }
        }
        // The engine answers later with its own copy of the details, as the app's may be gone.
        long copy = Engine.memory.alloc("KN_UploadLogDetails", Memory.Kind.STRUCTS, 1);
        Engine.memory.put(copy, "fileName", name);
        Engine.memory.put(copy, "pFilePath", path);
        Engine.upcall("KN_OnLogUploadCompletedCB", copy, (short) (received != null ? 1 : 0));
        return Engine.ok(error);
    }

    // ---- server-side events ------------------------------------------------------------------

    private static String requestLogs(long secs) {
        if (!Engine.hasCallback()) {
            throw new IllegalStateException("log-request: the app has not registered its engine callback yet");
        }
        synchronized (ReportsFamily.class) {
            state.loggingRequested = secs;
        }
        Engine.upcall("KN_OnEnableLoggingCB", secs);
        return "log-request " + secs + " s";
    }

    private static synchronized String acceptUploads(String how) {
        if (!how.equals("accept") && !how.equals("refuse")) {
            throw new IllegalArgumentException("log-upload <accept|refuse>");
        }
        state.refuseUploads = how.equals("refuse");
        return "log-upload " + how;
    }

    private static String locationInterval(int secs) {
        if (!Engine.hasCallback()) {
            throw new IllegalStateException("location-interval: the app has not registered its engine callback yet");
        }
        synchronized (ReportsFamily.class) {
            state.locationInterval = secs;
        }
        Memory mem = Engine.memory;
        long data = mem.newCell("int", secs);
        long info = mem.alloc("KN_SubscriberConfigInfo", Memory.Kind.STRUCTS, 1);
        mem.put(info, "configInfoType", KN_SUB_CONFIG_INFO_TYPE.KN_CONFIG_LOC_PUBLISH_TIMER.swigValue());
        mem.put(info, "data", data);
        long list = mem.alloc("KN_SubscriberConfigInfo*", Memory.Kind.POINTERS, 1);
        mem.put(list, "", info);
        Engine.upcall("KN_OnSubscriberConfigInfoChangeCB", list, 1L);
        return "location-interval " + secs + " s";
    }

    static synchronized String describe() {
        return "uploads " + state.uploads + (state.refuseUploads ? " (refusing)" : "")
                + " logRequest=" + state.loggingRequested + " locationInterval=" + state.locationInterval;
    }
}
