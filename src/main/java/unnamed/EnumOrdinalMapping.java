/*
 * Builds a table, sized by the number of RequestKind values, that maps each listed RequestKind
 * constant minus one to a switch index of 1, 2 or 3.
 */
package unnamed;

/**
 * Maps {@link RequestKind} values to switch indexes.
 */
public final class EnumOrdinalMapping {

  public static final int[] ordinals = new int[RequestKind.values().length];

  static {
    try {
      ordinals[RequestKind.PRIMARY - 1] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[RequestKind.SECONDARY - 1] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[RequestKind.TERTIARY - 1] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
