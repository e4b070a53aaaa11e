package resolvers;

/** The user whose first factor the backend accepted and who now owes a second one. */
public final class MultiFactorSession {
    public final String uid;

    /**
     * The uid is kept as given, with no check for null or empty.
     */
    public MultiFactorSession(String uid) {
        this.uid = uid;
    }
}
