package multifactor;

/** Proof of a second factor, handed to the backend to finish a multi-factor sign-in. */
public abstract class MultiFactorAssertion {
    public final String factorId;

    /**
     * Each subclass fixes factorId, as "phone" or "totp".
     */
    protected MultiFactorAssertion(String factorId) {
        this.factorId = factorId;
    }
}
