// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// Generic: the natives every family needs and that follow from SWIG's naming alone: struct
// allocation and fields, arrays of structs or of pointers, int and enum cells, the directors.
package com.kn.jni.standin;

import java.lang.reflect.Method;

/** Bodies for the natives whose meaning follows from their SWIG name (see {@link Natives}). */
final class Generic {

    private Generic() {
    }

    static void install() {
        Natives.register("swig_module_init", a -> {
            Natives.checkShadowParity();
            Engine.checkDirectorUpcalls();
            return null;
        });
        Natives.register("new_Callback", a -> Engine.memory.alloc("Callback", Memory.Kind.STRUCTS, 1));
        Natives.register("new_VendorCallback", a -> Engine.memory.alloc("VendorCallback", Memory.Kind.STRUCTS, 1));
        Natives.register("Callback_director_connect", a -> {
            Engine.connectDirector(Natives.ptr(a, 1), a[0]);
            return null;
        });
        Natives.register("VendorCallback_director_connect", a -> {
            Engine.connectDirector(Natives.ptr(a, 1), a[0]);
            return null;
        });
        Natives.register("Callback_change_ownership", a -> {
            Engine.memory.put(Natives.ptr(a, 1), "javaOwned", Natives.toBoolean(a[2]));
            return null;
        });
        Natives.register("VendorCallback_change_ownership", a -> {
            Engine.memory.put(Natives.ptr(a, 1), "javaOwned", Natives.toBoolean(a[2]));
            return null;
        });
        Natives.register("setCallback", a -> {
            Engine.setCallback(a[1]);
            return null;
        });
        Natives.register("setVendorCallback", a -> {
            Engine.setVendorCallback(a[1]);
            return null;
        });
        Natives.register("delCallback", a -> {
            Engine.setCallback(null);
            return null;
        });
        Natives.register("delVendorCallback", a -> {
            Engine.setVendorCallback(null);
            return null;
        });
        Natives.register("free", a -> {
            Engine.memory.free(Natives.ptr(a, 0));
            return null;
        });
    }

    /** A body for a native named after a SWIG pattern, or null. */
    static Natives.Native resolve(String name) {
        final Memory mem = Engine.memory;
        if (name.startsWith("new_")) {
            final String type = name.substring(4);
            final Method m = Natives.jni(name);
            if (m.getParameterCount() == 0) {
                return a -> mem.alloc(type, Memory.Kind.STRUCTS, 1);
            }
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == int.class) {
                final Memory.Kind kind = arrayKind(type);
                return a -> mem.alloc(type, kind, Natives.toInt(a[0]));
            }
            return null;
        }
        if (name.startsWith("delete_")) {
            return a -> {
                mem.free(Natives.ptr(a, 0));
                return null;
            };
        }
        if (name.startsWith("get_enum_")) {
            return a -> mem.cell(Natives.ptr(a, 0));
        }
        if (name.endsWith("_cast") || name.endsWith("_frompointer")) {
            return a -> Natives.ptr(a, 0);
        }
        if (name.endsWith("_getitem")) {
            return a -> getitem(Natives.ptr(a, 0), Natives.toInt(a[2]));
        }
        if (name.endsWith("_setitem")) {
            return a -> {
                setitem(Natives.ptr(a, 0), Natives.toInt(a[2]), a[3]);
                return null;
            };
        }
        if (name.endsWith("p_value")) {
            final Class<?> ret = Natives.jni(name).getReturnType();
            return a -> {
                int v = mem.cell(Natives.ptr(a, 0));
                return ret == long.class ? (Object) (v & 0xFFFFFFFFL) : (Object) v;
            };
        }
        if (name.endsWith("p_assign")) {
            return a -> {
                mem.setCell(Natives.ptr(a, 0), Natives.toInt(a[2]));
                return null;
            };
        }
        if (name.endsWith("_get") || name.endsWith("_set")) {
            return field(name);
        }
        return null;
    }

    private static Memory.Kind arrayKind(String type) {
        if (type.equals("int_Array")) {
            return Memory.Kind.CELLS;
        }
        try {
            Class<?> wrapper = Class.forName("com.kn.jni." + type, false, Generic.class.getClassLoader());
            String castType = wrapper.getMethod("cast").getReturnType().getSimpleName();
            return castType.startsWith("SWIGTYPE_p_p_") ? Memory.Kind.POINTERS : Memory.Kind.STRUCTS;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("engine stand-in: cannot tell the element kind of " + type, e);
        }
    }

    static Object getitem(long array, int i) {
        Memory mem = Engine.memory;
        long at = array + i * Memory.STRIDE;
        switch (mem.block(array).kind) {
            case POINTERS: {
                Object v = mem.get(at, "");
                return v == null ? 0L : Natives.toLong(v);
            }
            case CELLS:
                return mem.cell(at);
            // For struct arrays this stub gives back the element's own address inside the block,
            // unlike SWIG's array_class getitem, which returns the element by value and so hands
            // Java a newly allocated copy that Java owns.
            default:
                mem.element(at);
                return at;
        }
    }

    static void setitem(long array, int i, Object value) {
        Memory mem = Engine.memory;
        long at = array + i * Memory.STRIDE;
        switch (mem.block(array).kind) {
            case POINTERS:
                mem.element(at);
                mem.put(at, "", Natives.toLong(value));
                break;
            case CELLS:
                mem.element(at);
                mem.setCell(at, Natives.toInt(value));
                break;
            default:
                mem.copy(Natives.toLong(value), at);
        }
    }

    /** X_field_get / X_field_set, X being the longest prefix that names a com.kn.jni class. */
    private static Natives.Native field(String name) {
        String core = name.substring(0, name.length() - 4);
        String struct = null;
        for (int i = core.lastIndexOf('_'); i > 0; i = core.lastIndexOf('_', i - 1)) {
            try {
                Class.forName("com.kn.jni." + core.substring(0, i), false, Generic.class.getClassLoader());
                struct = core.substring(0, i);
                break;
            } catch (ClassNotFoundException e) {
                // a shorter prefix may name the struct
            }
        }
        if (struct == null) {
            return null;
        }
        final String f = core.substring(struct.length() + 1);
        Method getter = Natives.jni(core + "_get");
        Method setter = Natives.jni(core + "_set");
        boolean pointerNamed = f.length() > 1 && f.charAt(0) == 'p' && Character.isUpperCase(f.charAt(1));
        boolean structSetter = setter != null && setter.getParameterCount() == 4
                && !setter.getParameterTypes()[3].getSimpleName().startsWith("SWIGTYPE_");
        final boolean embedded = getter != null && getter.getReturnType() == long.class && !pointerNamed
                && (setter == null || structSetter);
        final String childType = structSetter ? setter.getParameterTypes()[3].getSimpleName()
                : struct + "_" + f;
        final Memory mem = Engine.memory;
        if (name.endsWith("_get")) {
            final Object zero = Natives.zero(getter.getReturnType());
            if (embedded) {
                return a -> mem.child(Natives.ptr(a, 0), f, childType);
            }
            return a -> {
                Object v = mem.get(Natives.ptr(a, 0), f);
                return v == null ? zero : v;
            };
        }
        if (embedded) {
            return a -> {
                long from = Natives.ptr(a, 2);
                if (from == 0) {
                    throw new IllegalArgumentException("engine stand-in: " + name + " copies from address 0");
                }
                mem.copy(from, mem.child(Natives.ptr(a, 0), f, childType));
                return null;
            };
        }
        return a -> {
            mem.put(Natives.ptr(a, 0), f, a[2]);
            return null;
        };
    }
}
