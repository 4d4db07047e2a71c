/*
 * Single-method interface applying itself to an untyped target object.
 */
package unnamed;

public interface BundleWriter {
    void apply(Object target);
}
