// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// Natives: where every native of com.kn.jni.CdeApiJNI lands (ShadowCdeApiJNI hands each call
// here by name). Families register the natives they implement; the generic layer answers struct
// memory, arrays, cells and directors; any other native throws, naming itself.
package com.kn.jni.standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dispatch of the natives. The body of a native is a {@link Native}; {@link #register} binds
 * one to a native's name (the families do this in their install method, listed in
 * {@link #FAMILIES}). Natives nobody registered are resolved once by name pattern:
 * new_X / delete_X / free, X_field_get / X_field_set, X_Array_getitem / _setitem / _cast /
 * _frompointer, intp-style _value / _assign, get_enum_X, and the director natives. Whatever
 * matches none of these throws UnsupportedOperationException with the native's name.
 */
public final class Natives {

    /** The body of one native: gets the native's arguments, returns its value (or null for void). */
    interface Native {
        Object call(Object[] a);
    }

    /** The families of engine jobs; each one's install(...) registers its natives and events. */
    private static final String[] FAMILIES = {"com.kn.jni.standin.StartupFamily", "com.kn.jni.standin.CallsFamily",
            "com.kn.jni.standin.ContactsFamily", "com.kn.jni.standin.GroupsFamily", "com.kn.jni.standin.FavoritesFamily", "com.kn.jni.standin.HistoryFamily", "com.kn.jni.standin.PresenceFamily", "com.kn.jni.standin.PlatformFamily", "com.kn.jni.standin.SettingsFamily", "com.kn.jni.standin.ReportsFamily", "com.kn.jni.standin.KapFamily"};

    private static final Map<String, Native> bodies = new ConcurrentHashMap<>();
    private static final Map<String, Method> jniMethods = new HashMap<>();
    private static volatile boolean installed;

    private Natives() {
    }

    static void register(String nativeName, Native body) {
        if (jni(nativeName) == null) {
            throw new IllegalStateException("engine stand-in: CdeApiJNI has no native " + nativeName);
        }
        bodies.put(nativeName, body);
    }

    static Object invoke(String name, Object... args) {
        install();
        Native body = bodies.get(name);
        if (body == null) {
            body = resolve(name);
            bodies.put(name, body);
        }
        return body.call(args);
    }

    static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        ClassLoader loader = Natives.class.getClassLoader();
        try {
            // Under Robolectric the natives are rewritten into plain methods, so they are told
            // apart by name: everything but the SwigDirector_ upcalls and the instrumenter's own
            // members ('$' or "__" in the name) is a native.
            for (Method m : Class.forName("com.kn.jni.CdeApiJNI", false, loader).getDeclaredMethods()) {
                String n = m.getName();
                if (Modifier.isStatic(m.getModifiers()) && !n.startsWith("SwigDirector_") && !n.contains("$")
                        && !n.startsWith("__")) {
                    jniMethods.put(n, m);
                }
            }
            Generic.install();
            for (String family : FAMILIES) {
                Class.forName(family, true, loader).getDeclaredMethod("install").invoke(null);
            }
        } catch (ReflectiveOperationException e) {
            installed = false;
            throw new IllegalStateException("engine stand-in: cannot install the families", e);
        }
    }

    /** The declaration of a native of CdeApiJNI, or null. */
    static Method jni(String name) {
        install();
        return jniMethods.get(name);
    }

    private static Native resolve(final String name) {
        Native generic = Generic.resolve(name);
        if (generic != null) {
            return generic;
        }
        return new Native() {
            @Override
            public Object call(Object[] a) {
                throw new UnsupportedOperationException("engine stand-in does not implement native CdeApiJNI." + name);
            }
        };
    }

    /**
     * Checks, when CdeApiJNI's static initializer runs swig_module_init, that the shadow gives a
     * body to every native with the same parameter types (a native the shadow misses would
     * silently answer 0 under Robolectric).
     */
    static void checkShadowParity() {
        TreeSet<String> natives = new TreeSet<>();
        for (Method m : jniMethods.values()) {
            natives.add(m.getName() + Arrays.toString(m.getParameterTypes()));
        }
        TreeSet<String> shadowed = new TreeSet<>();
        for (Method m : ShadowCdeApiJNI.class.getDeclaredMethods()) {
            shadowed.add(m.getName() + Arrays.toString(m.getParameterTypes()));
        }
        TreeSet<String> missing = new TreeSet<>(natives);
        missing.removeAll(shadowed);
        if (!missing.isEmpty()) {
            throw new IllegalStateException("engine stand-in: ShadowCdeApiJNI lacks natives (run gen_shadow.py): " + missing);
        }
    }

    // ---- argument and result conversion -------------------------------------------------

    static long ptr(Object[] a, int i) {
        return toLong(a[i]);
    }

    static long toLong(Object v) {
        if (v instanceof Character) {
            return (Character) v;
        }
        return ((Number) required(v)).longValue();
    }

    static int toInt(Object v) {
        if (v instanceof Character) {
            return (Character) v;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        return ((Number) required(v)).intValue();
    }

    static short toShort(Object v) {
        return (short) toInt(v);
    }

    static boolean toBoolean(Object v) {
        return v instanceof Boolean ? (Boolean) v : toInt(v) != 0;
    }

    static char toChar(Object v) {
        return v instanceof Character ? (Character) v : (char) toInt(v);
    }

    private static Object required(Object v) {
        if (v == null) {
            throw new IllegalStateException("engine stand-in: a native body gave no value where one is needed");
        }
        return v;
    }

    /** The typed zero a never-written field reads as (memory starts zeroed, as with calloc). */
    static Object zero(Class<?> type) {
        if (type == long.class) {
            return 0L;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == boolean.class) {
            return false;
        }
        return null;
    }

    static List<String> registeredNames() {
        return new ArrayList<>(new TreeSet<>(bodies.keySet()));
    }
}
