package unnamed;

/**
 * Holds a long value split into its last decimal digit and the remaining part.
 */
public final class TimeValue {
    public static final TimeValue INFINITE;
    public final long quotient;
    public final long remainder;
    /**
     * For example, 1234 gives quotient 123 and remainder 4. Negative input keeps its sign in both
     * parts.
     */
    public TimeValue(long val, boolean isRawValue) {
        quotient = val / 10;
        remainder = val % 10;
    }
    static {
        // This is Long.MAX_VALUE / 2, split like any other value into 461168601842738790 and 3.
        INFINITE = new TimeValue(4611686018427387903L, true);
    }

}
