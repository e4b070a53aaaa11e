package multifactor;

/** A one-time password from the authenticator app enrolled under enrollmentId. */
public final class TotpMultiFactorAssertion extends MultiFactorAssertion {
    public final String enrollmentId;
    public final String oneTimePassword;

    public TotpMultiFactorAssertion(String enrollmentId, String oneTimePassword) {
        // The factor id is "totp", and both strings are stored as given, without checks.
        super("totp");
        this.enrollmentId = enrollmentId;
        this.oneTimePassword = oneTimePassword;
    }
}
