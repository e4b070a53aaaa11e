package resolvers;

/** The backend's pending-credential token for a multi-factor sign-in. */
public final class SessionInfo {
    public final String token;

    /**
     * The token is kept as given, with no check for null or empty.
     */
    public SessionInfo(String token) {
        this.token = token;
    }
}
