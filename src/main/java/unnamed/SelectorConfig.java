/*
 * Holds one RequestKind, named format, fixed at construction.
 */
package unnamed;

public final class SelectorConfig {
    public final RequestKind format;

    public SelectorConfig(RequestKind format) {
        this.format = format;
    }
}
