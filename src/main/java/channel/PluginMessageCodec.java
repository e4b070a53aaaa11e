/*
 * Writes each plug-in type as its marker byte followed by an ordinary encoded value, so decoding
 * reuses readValue for the payload. Writes check the plug-in types first and fall back to super.
 * Reads see these markers only through readValueOfType, because the default switch never matches
 * them.
 */
package channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import authplugin.PhoneCredentialMessage;
import mapsplugin.RendererType;

/**
 * The plug-ins' message codec: the default types, a RendererType (type 129, then its ordinal) and
 * a PhoneCredentialMessage (type 130, then the list [verificationId, verificationCode]).
 */
public final class PluginMessageCodec extends DefaultMessageCodec {
    public static final PluginMessageCodec INSTANCE = new PluginMessageCodec();

    /**
     * The casts are needed because 129 and 130 exceed byte's range; they are stored as -127 and
     * -126.
     */
    private static final byte RENDERER_TYPE = (byte) 129, PHONE_CREDENTIAL = (byte) 130;

    @Override
    protected void writeValue(ByteArrayOutputStream out, Object value) {
        if (value instanceof RendererType) {
            out.write(RENDERER_TYPE);
            // The ordinal is encoded as a full INT value, so ordinal 1 gives 81 03 00 00 00 01,
            // and reordering RendererType's constants changes what a byte stream means.
            writeValue(out, ((RendererType) value).ordinal());
        } else if (value instanceof PhoneCredentialMessage) {
            out.write(PHONE_CREDENTIAL);
            PhoneCredentialMessage credential = (PhoneCredentialMessage) value;
            writeValue(out, Arrays.asList(credential.verificationId, credential.verificationCode));
        } else {
            super.writeValue(out, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer in) {
        if (type == RENDERER_TYPE) {
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException.
            return RendererType.values()[(Integer) readValue(in)];
        } else if (type == PHONE_CREDENTIAL) {
            List fields = (List) readValue(in);
            PhoneCredentialMessage credential = new PhoneCredentialMessage();
            credential.verificationId = (String) fields.get(0);
            credential.verificationCode = (String) fields.get(1);
            return credential;
        }
        return super.readValueOfType(type, in);
    }
}
