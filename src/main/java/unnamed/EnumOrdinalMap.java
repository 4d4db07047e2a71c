/*
 * Builds a table from MethodKind constants to the case numbers 1 to 7 that
 * PlatformMessage.dynamicMethod switches on.
 */
package unnamed;

public final class EnumOrdinalMap {

    /**
     * Each slot is indexed by a constant minus one and holds zero until the static block sets it;
     * a zero slot matches no case in a switch over this table.
     */
    public static final int[] ordinalMap = new int[ProtoMessage.MethodKind.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
        // leaves only its own slot at zero and does not stop class initialization.
        try {
            ordinalMap[ProtoMessage.MethodKind.NEW_INSTANCE-1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ProtoMessage.MethodKind.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ProtoMessage.MethodKind.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ProtoMessage.MethodKind.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ProtoMessage.MethodKind.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ProtoMessage.MethodKind.GET_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ProtoMessage.MethodKind.SET_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
