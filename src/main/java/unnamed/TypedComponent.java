/*
 * A ProvidedComponent typed by three parameters that adds no methods.
 */
package unnamed;

public interface TypedComponent<R, P, T> extends ProvidedComponent {
}
