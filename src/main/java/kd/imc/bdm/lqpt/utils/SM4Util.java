/*
 * Encrypts and decrypts UTF-8 text with SM4 in ECB mode with PKCS7 padding, using Bouncy Castle.
 * Both public methods share one block routine; they differ only in direction and in whether they
 * hex-encode the output or hex-decode the input.
 */
package kd.imc.bdm.lqpt.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4/ECB/PKCS7 加解密：密钥为 32 位十六进制，密文为十六进制
 */
public class SM4Util {
    public static String encryptEcb(String hexKey, String data) throws InvalidCipherTextException {
        return Hex.toHexString(sm4(true, hexKey, data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptEcb(String hexKey, String cipherText) throws InvalidCipherTextException {
        return new String(sm4(false, hexKey, Hex.decode(cipherText)), StandardCharsets.UTF_8);
    }

    private static byte[] sm4(boolean encrypt, String hexKey, byte[] input) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(Hex.decode(hexKey)));
        // getOutputSize gives only an upper bound. On decryption, removing the padding makes the
        // real output shorter, so the array is trimmed to the number of bytes actually written.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, output, 0);
        length += cipher.doFinal(output, length);
        return Arrays.copyOf(output, length);
    }
}
