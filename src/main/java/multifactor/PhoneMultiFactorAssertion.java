/*
 * Labels an SMS credential with the factor id "phone" for a multi-factor sign-in.
 */
package multifactor;

public final class PhoneMultiFactorAssertion extends MultiFactorAssertion {
    public final PhoneAuthCredential credential;

    public PhoneMultiFactorAssertion(PhoneAuthCredential credential) {
        super("phone");
        this.credential = credential;
    }
}
