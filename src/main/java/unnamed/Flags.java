/*
 * Declares one Boolean flag, enableConfigListener, whose default is false.
 */
package unnamed;

public final class Flags {
    public static final Flag<Boolean> enableConfigListener = new Flag<>(false);
}
