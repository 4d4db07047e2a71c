/*
 * Empty final class holding no fields or methods.
 */
package unnamed;

public final class PrimaryResult {
}
