/*
 * Interface with one method, destroy(), which takes nothing and returns nothing.
 */
package unnamed;

public interface WebViewController {
    void destroy();
}
