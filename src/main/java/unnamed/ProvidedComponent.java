/*
 * Marker interface with no methods; TypedComponent extends it.
 */
package unnamed;

public interface ProvidedComponent {
}
