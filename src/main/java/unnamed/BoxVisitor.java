/*
 * Single-method interface that is handed a BoxHandler to visit.
 */
package unnamed;

public interface BoxVisitor {
    void visit(BoxHandler handler);
}
