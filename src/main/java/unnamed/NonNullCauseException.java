/*
 * Runtime exception that always carries a cause, substituting a new NullPointerException when none
 * is given.
 */
package unnamed;

/** Non null cause exception. */
public final class NonNullCauseException extends RuntimeException {

  public NonNullCauseException(String msg, Throwable cause) {
    super(msg, cause != null ? cause : new NullPointerException());
  }
}
