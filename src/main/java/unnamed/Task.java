package unnamed;

/** A result that arrives later: a value or the error that stopped it. */
public class Task<T> extends java.util.concurrent.CompletableFuture<T> {
}
