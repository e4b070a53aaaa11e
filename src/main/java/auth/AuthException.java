package auth;

/** The account service refused to issue a token; the message is its error text. */
public class AuthException extends Exception {
    /**
     * The message is null when the result bundle had no "Error" entry.
     */
    public AuthException(String message) {
        super(message);
    }
}
