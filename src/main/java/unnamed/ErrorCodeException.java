/*
 * Checked exception that carries an integer code along with its message.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
    public final int code;
    
    public ErrorCodeException(String message, int code) {
        super(message);
        this.code = code;
    }
    
    public final int getCode(){
        return code;
    }
}
