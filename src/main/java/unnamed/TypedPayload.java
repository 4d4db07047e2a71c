/*
 * Immutable holder that pairs a request source and an integer code with an arbitrary payload
 * object.
 */
package unnamed;

public final class TypedPayload {
    public final int code;
    public final RequestSource source;
    public final Object payload;

    public TypedPayload(RequestSource source, int code, Object payload) {
        this.source = source;
        this.code = code;
        this.payload = payload;
    }
}
