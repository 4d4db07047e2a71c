/*
 * Anything that reports an int number through getNumber.
 */
package unnamed;

public interface NumberedEnum {
    int getNumber();
}
