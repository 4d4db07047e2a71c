/*
 * Shared EnumVerifier that accepts a number only when Platform.forNumber maps it, which means 0, 1
 * and 2.
 */
package unnamed;

public final class PlatformVerifier implements EnumVerifier {
    public static final EnumVerifier verifier;

    @Override
    public final boolean isValid(int number) {
        return PlatformMessage.Platform.forNumber(number) != null;
    }
    static {
        verifier = new PlatformVerifier();
    }
}
