/*
 * Converts text to Base64 AES cipher text and back; encrypt and decrypt are inverses when both are
 * given the same key and IV strings. The constructor only checks that the transformation is
 * available and stores nothing, so an instance carries no state between calls.
 */
package com.selteza.areaofficer_level_wise.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and IV taken as the UTF-8 bytes of the given strings. Cipher
 * text is Base64. Each call uses its own Cipher, as one instance is shared by requests running
 * on different threads.
 */
public class CryptLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The Cipher is thrown away; only the exceptions this call may raise matter, so an
        // unsupported transformation surfaces when the object is built.
        Cipher.getInstance(TRANSFORMATION);
    }

    public String encrypt(String plainText, String key, String iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // A key whose UTF-8 bytes are not 16, 24 or 32 long throws InvalidKeyException; an IV that
        // is not 16 bytes throws InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        // NO_WRAP produces a single line with no line breaks, so the result can be placed in a
        // JSON string as it is.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key, String iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
        // DEFAULT decoding accepts input that contains line breaks; the wrong key or IV, or
        // damaged input, usually ends in BadPaddingException.
        byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(decrypted, "UTF-8");
    }
}
