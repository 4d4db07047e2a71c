package unnamed;

/** Kinds of request, numbered from 1 like the switch tables that map them. */
public final class RequestKind {
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;
    public static final int TERTIARY = 3;

    public final int value;

    public RequestKind(int value) {
        this.value = value;
    }

    public static int[] values() {
        return new int[]{PRIMARY, SECONDARY, TERTIARY};
    }
}
