/*
 * Holds one static LocalHolder, created once when this class initializes.
 */
package unnamed;

public abstract class SharedHolder {
    public static final LocalHolder SHARED_INSTANCE = new LocalHolder(new ValueSource((byte) 13), (byte) 1);
}
