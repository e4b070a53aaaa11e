package multifactor;

/** The verification id of an SMS the backend sent, and the code the user read from it. */
public final class PhoneAuthCredential {
    public final String verificationId;
    public final String smsCode;

    private PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    /**
     * This is the only way to build one. Both values are stored as given, without checks.
     */
    public static PhoneAuthCredential create(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
