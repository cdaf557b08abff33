/*
 * Applies AES in CBC mode with PKCS5 padding, using the same key and IV constants in both
 * directions, so text from encrypt comes back unchanged through decrypt. The ciphertext is carried
 * as Base64 text.
 */
package com.xg.smalldog.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    // 加密解密密钥
    public static final String SKEY = "YOUR_AES_KEY_16B";
    //初始向量
    public static final String IVPARAMETER = "1234567812345678";
    //编码方式
    public static final String ENCODINGFORMAT = "utf-8";
 
    /**
     * 加密
     * @param data    准备加密的字符串
     * @return
     * @throws Exception
     */
    public static String encrypt(String data) throws Exception {
        // Cipher.init throws unless the key bytes are 16, 24 or 32 long, and the IV must be one
        // 16-byte block.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = SKEY.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IVPARAMETER.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // The plaintext is encoded as UTF-8, then padded up to the next multiple of 16 bytes. A
        // 20-byte input, for example, gives 32 bytes of ciphertext before Base64 encoding.
        byte[] encrypted = cipher.doFinal(data.getBytes(ENCODINGFORMAT));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密
     * @param data  需要解密的字符串
     * @return
     */
    public static String decrypt(String data) {
        // Reverses encrypt: decode the Base64, decrypt with the same key and IV, then read the
        // bytes as UTF-8. Any failure, such as malformed Base64 or bad padding, becomes a null
        // return.
        try {
            byte[] raw = SKEY.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = null;
  
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(IVPARAMETER.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(data, Base64.DEFAULT);//先用base64解密

        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original ,ENCODINGFORMAT);
        return originalString;
        } catch (Exception e) {
        return null;
        }
    }
}
