/*
 * Unchecked exception whose message reads "HTTP <code> <message>" from the response, for example
 * "HTTP 404 Not Found".
 */
package unnamed;

public class  HttpErrorException extends RuntimeException {
    public HttpErrorException(HttpResponse<?> response) {
        super(messageFor(response));
    }

    public static String messageFor(HttpResponse<?> response) {
        Checks.checkNotNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }
}
