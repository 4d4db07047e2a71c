/*
 * Single-method interface checking whether an int number is valid.
 */
package unnamed;

public interface EnumVerifier {
    boolean isValid(int number);
}
