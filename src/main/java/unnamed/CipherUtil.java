/*
 * Encrypts and decrypts bytes with Triple DES in CBC mode with PKCS5 padding, plus string wrappers
 * that convert between text and encoded ciphertext through helpers. No method throws: on any
 * failure all four return null.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    /**
     * Shared by both directions, so changing it changes encryption and decryption together.
     */
    public static String transformation = "DESede/CBC/PKCS5Padding";

    /** 加密
     */
    public static byte[] encrypt(String key, byte[] data,String iv) {
        byte[] encryptedData = null;
        try {
            // The key string's default-charset bytes are the raw key; a length DESede rejects
            // makes init throw, which gives null.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = null;
            cipher = Cipher.getInstance(transformation);
            // CBC with DESede needs an 8-byte IV, built here by a helper from the cipher and the
            // iv string.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(com.alipay.sdk.m.n.c.a(cipher,iv)));
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
        }
        return encryptedData;
    }

    /** 解密
     */
    public static byte[] decrypt(String key, byte[] data, String iv) {
        byte[] encryptedData = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = null;
            cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(com.alipay.sdk.m.n.c.a(cipher,iv)));
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
        }
        return encryptedData;
    }

    public static String encryptToString(String key, String strIn,String iv) {
        try {
            // Plaintext bytes use the platform default charset, and decryptFromString reads the
            // result back with the same default.
            return com.alipay.sdk.m.n.a.a(encrypt(key, strIn.getBytes(),iv));
        } catch (Exception e) {}
        return null;
    }

    public static String decryptFromString(String key, String strIn,String iv) {
        try {
            byte[] strs = decrypt(key, com.alipay.sdk.m.n.a.a(strIn),iv);
            // If decrypt returned null, new String throws, which is caught and turned into null.
            return new String(strs);
        } catch (Exception e) {}
        return null;
    }
}
