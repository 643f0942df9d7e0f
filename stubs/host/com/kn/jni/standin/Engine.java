// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// Engine: the stand-in engine's core: its memory, the registered directors, the engine thread
// that makes every upcall, and the helpers the families use to answer a request.
package com.kn.jni.standin;

import com.kn.jni.KN_ERROR;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The engine core shared by the families. Requests are answered in two steps, as the real
 * engine does: the native writes its error cell and returns at once, and the answer the code
 * waits on comes later as an upcall, made from the single engine thread "cde-engine" (never from
 * the caller's thread) through CdeApiJNI.SwigDirector_Callback_* / SwigDirector_VendorCallback_*
 * on the registered director objects, in the order the requests were made.
 */
final class Engine {

    static final Memory memory = new Memory();

    private static final Map<Long, Object> directors = new ConcurrentHashMap<>();
    private static volatile Object callback;
    private static volatile Object vendorCallback;
    private static final Map<String, Method> upcalls = new HashMap<>();
    private static final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cde-engine");
        t.setDaemon(true);
        return t;
    });

    private Engine() {
    }

    static void connectDirector(long address, Object director) {
        directors.put(address, director);
    }

    static void setCallback(Object cb) {
        callback = cb;
    }

    static void setVendorCallback(Object cb) {
        vendorCallback = cb;
    }

    static boolean hasCallback() {
        return callback != null;
    }

    /** Finds the SwigDirector_ upcalls of CdeApiJNI, as SWIG's module init looks them up. */
    static synchronized void checkDirectorUpcalls() {
        try {
            Class<?> jni = Class.forName("com.kn.jni.CdeApiJNI", false, Engine.class.getClassLoader());
            for (Method m : jni.getDeclaredMethods()) {
                if (m.getName().startsWith("SwigDirector_")) {
                    m.setAccessible(true);
                    upcalls.put(m.getName(), m);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("engine stand-in: no CdeApiJNI", e);
        }
        if (upcalls.isEmpty()) {
            throw new IllegalStateException("engine stand-in: CdeApiJNI has no SwigDirector_ upcalls");
        }
    }

    /** Runs a job on the engine thread, after every job posted before it. */
    static void post(Runnable job) {
        thread.execute(() -> {
            try {
                job.run();
            } catch (Throwable t) {
                // A native caller would see this as a pending exception; the engine goes on.
                System.err.println("engine stand-in: job failed on the engine thread");
                t.printStackTrace();
            }
        });
    }

    /** Upcall Callback.name(args) through SwigDirector_Callback_name, on the engine thread. */
    static void upcall(String name, Object... args) {
        post(() -> direct("SwigDirector_Callback_" + name, callback, args));
    }

    /** Upcall VendorCallback.name(args) through SwigDirector_VendorCallback_name, on the engine thread. */
    static void vendorUpcall(String name, Object... args) {
        post(() -> direct("SwigDirector_VendorCallback_" + name, vendorCallback, args));
    }

    /**
     * Upcall Callback.name(args) on the engine thread; the engine goes on (its next upcall) only
     * when the threads the callback started for it have ended, at most waitMillis.
     */
    static void upcallAwaitingHandlers(long waitMillis, String name, Object... args) {
        post(() -> {
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            direct("SwigDirector_Callback_" + name, callback, args);
            long until = System.currentTimeMillis() + waitMillis;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                long left = until - System.currentTimeMillis();
                if (!before.contains(t) && t.isDaemon() && left > 0) {
                    try {
                        t.join(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        });
    }

    private static Object direct(String upcall, Object self, Object[] args) {
        Method m;
        synchronized (Engine.class) {
            m = upcalls.get(upcall);
        }
        if (m == null) {
            throw new IllegalStateException("engine stand-in: CdeApiJNI has no upcall " + upcall);
        }
        if (self == null) {
            System.err.println("engine stand-in: no director registered; " + upcall + " dropped");
            return null;
        }
        Class<?>[] types = m.getParameterTypes();
        Object[] call = new Object[types.length];
        call[0] = self;
        for (int i = 1; i < types.length; i++) {
            Object v = args[i - 1];
            if (types[i] == long.class) {
                v = Natives.toLong(v);
            } else if (types[i] == int.class) {
                v = Natives.toInt(v);
            } else if (types[i] == short.class) {
                v = Natives.toShort(v);
            }
            call[i] = v;
        }
        try {
            return m.invoke(null, call);
        } catch (InvocationTargetException e) {
            System.err.println("engine stand-in: " + upcall + " threw");
            e.getCause().printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the engine thread has run every job posted so far; false on time-out. */
    static boolean awaitIdle(long timeoutMillis) {
        CountDownLatch done = new CountDownLatch(1);
        thread.execute(done::countDown);
        try {
            return done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    // ---- answering a request ---------------------------------------------------------------

    /** Writes code into the caller's KN_ERROR cell (if it passed one); returns the short result. */
    static short answer(long errorCell, KN_ERROR code) {
        if (errorCell != 0) {
            memory.setCell(errorCell, code.swigValue());
        }
        return (short) (code == KN_ERROR.KN_SUCCESS ? 1 : 0);
    }

    static short ok(long errorCell) {
        return answer(errorCell, KN_ERROR.KN_SUCCESS);
    }

    /** Writes a string into a caller's byte buffer and its length into the caller's int cell. */
    static void writeBytes(byte[] buffer, long lengthCell, String value) {
        byte[] b = value.getBytes();
        int n = Math.min(b.length, buffer.length);
        System.arraycopy(b, 0, buffer, 0, n);
        if (lengthCell != 0) {
            memory.setCell(lengthCell, n);
        }
    }
}
