package helpers;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * R8-merged class; kind 29 encrypts merchant messages with the merchant key: AES-256-GCM under
 * the SHA-256 of the key text, a random 12-byte nonce in front of the ciphertext, all Base64.
 * The GCM tag makes a wrong key or altered text fail to decrypt instead of giving garbage.
 */
public final class RequestEncryptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final int kind;
    public String key;

    public RequestEncryptor(int kind) {
        this.kind = kind;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String encrypt(String plainText) throws GeneralSecurityException {
        byte[] nonce = new byte[12];
        RANDOM.nextBytes(nonce);
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(ByteBuffer.allocate(12 + cipherText.length).put(nonce).put(cipherText).array(), Base64.NO_WRAP);
    }

    public String decrypt(String message) throws GeneralSecurityException {
        byte[] bytes = Base64.decode(message, Base64.NO_WRAP);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(bytes, 12)).doFinal(bytes, 12, bytes.length - 12);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, byte[] nonce) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
