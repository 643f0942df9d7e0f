// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// Memory: the struct memory behind the SWIG wrappers' swigCPtr values. Every address the
// wrappers hold maps to a Java-side record here.
package com.kn.jni.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in's address space. An allocation is a block of one or more elements that lie
 * STRIDE apart, so element i of a block is at base + i * STRIDE, the way a C array of structs
 * lies in memory; any address inside a block resolves to its element. An element is a field map:
 * a struct keeps its fields by their SWIG names, a cell (an int or enum out-value, intp,
 * KN_ERROR, ...) and a pointer slot keep their one value under the field "". Addresses are never
 * reused and free/delete only marks a block, so a late finalizer cannot reach another record.
 */
final class Memory {

    /** Distance between the elements of a block (also what a SizeOf...Struct field reports). */
    static final long STRIDE = 0x100;

    /** What the elements of a block hold. */
    enum Kind { STRUCTS, POINTERS, CELLS }

    /** An embedded struct member: its address belongs to the parent and is copied with it. */
    static final class Child {
        final long address;
        Child(long address) { this.address = address; }
    }

    static final class Block {
        final long base;
        final String type;
        final Kind kind;
        final Map<String, Object>[] elements;
        boolean freed;

        @SuppressWarnings("unchecked")
        Block(long base, String type, Kind kind, int count) {
            this.base = base;
            this.type = type;
            this.kind = kind;
            this.elements = new Map[count];
            for (int i = 0; i < count; i++) {
                elements[i] = new HashMap<>();
            }
        }
    }

    private final TreeMap<Long, Block> blocks = new TreeMap<>();
    private long next = 0x100000L;

    /** Allocates count elements (at least one) of the given type and kind; returns the base. */
    synchronized long alloc(String type, Kind kind, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("negative element count " + count + " for " + type);
        }
        int n = Math.max(count, 1);
        long base = next;
        next += ((n * STRIDE + 0xFFF) & ~0xFFFL) + 0x1000;
        blocks.put(base, new Block(base, type, kind, n));
        return base;
    }

    synchronized Block block(long address) {
        Map.Entry<Long, Block> e = blocks.floorEntry(address);
        if (address == 0 || e == null || address >= e.getValue().base + e.getValue().elements.length * STRIDE) {
            throw new IllegalStateException(String.format("engine stand-in: no memory at 0x%x", address));
        }
        return e.getValue();
    }

    /** The field map of the element at an address (the element the address falls in). */
    synchronized Map<String, Object> element(long address) {
        Block b = block(address);
        return b.elements[(int) ((address - b.base) / STRIDE)];
    }

    synchronized Object get(long address, String field) {
        return element(address).get(field);
    }

    synchronized void put(long address, String field, Object value) {
        element(address).put(field, value);
    }

    /** Reads a cell (int/enum out-value or int array element); an unwritten cell reads 0. */
    synchronized int cell(long address) {
        Object v = get(address, "");
        return v == null ? 0 : Natives.toInt(v);
    }

    synchronized void setCell(long address, int value) {
        put(address, "", value);
    }

    /** Allocates a one-element cell holding value. */
    long newCell(String type, int value) {
        long p = alloc(type, Kind.CELLS, 1);
        setCell(p, value);
        return p;
    }

    /** The address of the embedded member field of the struct at address, made on first use. */
    synchronized long child(long address, String field, String type) {
        Object v = get(address, field);
        if (v instanceof Child) {
            return ((Child) v).address;
        }
        long c = alloc(type, Kind.STRUCTS, 1);
        put(address, field, new Child(c));
        return c;
    }

    /** Copies the struct at from into the struct at to, embedded members by value. */
    synchronized void copy(long from, long to) {
        if (from == to) {
            return;
        }
        Map<String, Object> src = element(from);
        Map<String, Object> dst = element(to);
        dst.clear();
        for (Map.Entry<String, Object> f : src.entrySet()) {
            if (f.getValue() instanceof Child) {
                long c = alloc(block(((Child) f.getValue()).address).type, Kind.STRUCTS, 1);
                copy(((Child) f.getValue()).address, c);
                dst.put(f.getKey(), new Child(c));
            } else {
                dst.put(f.getKey(), f.getValue());
            }
        }
    }

    /** Marks the block at base freed; only the base of a block may be freed, as with free(). */
    synchronized void free(long base) {
        if (base == 0) {
            return;
        }
        Block b = block(base);
        if (b.base != base) {
            throw new IllegalStateException(String.format("engine stand-in: free of 0x%x inside block 0x%x (%s)", base, b.base, b.type));
        }
        b.freed = true;
    }

    synchronized void clear() {
        blocks.clear();
    }
}
