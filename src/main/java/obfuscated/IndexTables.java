package obfuscated;

/* Small static index helpers */
public class IndexTables {

    // Returns 0 (start index)
    public static final int zeroIndex() {
        return 0;
    }

    // Step delta by range: <4 => 0, <10 => idx-3, else idx-6
    public static final int indexStep(int idx) {
        // Examples: 5 gives 2 and 9 gives 6, but 10 gives 4, so the result drops at 10.
        if (idx < 4) return 0;
        if (idx < 10) return idx - 3;
        return idx - 6;
    }

    // Low base: 7 if idx < 7, else 10
    public static final int lowIndexBase(int idx) {
        // All three bases split at 7, the same bound isLowRange uses.
        if (idx < 7) return 7;
        return 10;
    }

    // High base: 8 if idx < 7, else 11
    public static final int highIndexBase(int idx) {
        if (idx < 7) return 8;
        return 11;
    }

    // Alternate base: 9 if idx < 7, else 11
    public static final int altIndexBase(int idx) {
        if (idx < 7) return 9;
        return 11;
    }

    // True if idx < 7
    public static final boolean isLowRange(int idx) {
        return idx < 7;
    }

    // Length minus 2, capped at 3
    public static final int clampLength(int length) {
        // There is no lower bound: length 1 gives -1, while lengths 5 and 6 both give 3.
        int v = length - 2;
        if (v >= 4) {
            return 3;
        }
        return v;
    }
}
