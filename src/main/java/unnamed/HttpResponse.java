/*
 * A response typed by T that reports a numeric code and a message.
 */
package unnamed;

public interface HttpResponse<T> {
    int code();

    String message();
}
