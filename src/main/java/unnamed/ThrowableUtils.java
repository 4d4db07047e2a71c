/*
 * Raises a list of errors as a single throw, and prints a throwable's stack trace to a writer.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.List;

public final class ThrowableUtils {
    /** Rethrows the one error given, or all of them as suppressed errors of one exception. */
    public static void throwIfAny(List<Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        Throwable first = errors.get(0);
        // A single checked exception can't be rethrown as it is, so it falls through and is
        // wrapped like a longer list.
        if (errors.size() == 1) {
            if (first instanceof RuntimeException) {
                throw (RuntimeException) first;
            }
            if (first instanceof Error) {
                throw (Error) first;
            }
        }
        // Example: three errors give the message "3 errors", the first as cause and the other two
        // as suppressed.
        RuntimeException all = new RuntimeException(errors.size() + " errors", first);
        for (Throwable error : errors.subList(1, errors.size())) {
            all.addSuppressed(error);
        }
        throw all;
    }

    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }
}
