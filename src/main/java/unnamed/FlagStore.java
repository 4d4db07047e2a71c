package unnamed;

/** Flag values; no flag is overridden here, so each has its default. */
public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public static FlagStore get() {
        return instance;
    }

    public <T> T getValue(Flag<T> flag) {
        return flag.defaultValue;
    }
}
