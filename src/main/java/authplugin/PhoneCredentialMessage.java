package authplugin;

/** A phone credential as the Dart side sends it: the verification id and the SMS code. */
public final class PhoneCredentialMessage {
    /**
     * Either field may be null; PluginMessageCodec writes nulls as they are.
     */
    public String verificationId;
    public String verificationCode;
}
