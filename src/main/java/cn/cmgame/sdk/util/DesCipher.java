/*
 * Holds two DES Cipher objects built once from one key. The constructor derives an eight-byte key
 * from the key text and initializes one cipher to encrypt and one to decrypt; encrypt runs the
 * encrypting cipher over a whole buffer.
 */
package cn.cmgame.sdk.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
	private Cipher encryptCipher;
	private Cipher decryptCipher;

	public DesCipher(String keyText) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		Key key = createKey(keyText.getBytes());
		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	public final byte[] encrypt(byte[] data) throws BadPaddingException, IllegalBlockSizeException {
		return encryptCipher.doFinal(data);
	}

	// Uses at most the first eight bytes of the key text, zero-padded to eight.
	private static Key createKey(byte[] keyBytes) {
		byte[] desKey = new byte[8];
		// The loop stops at the shorter length: a 3-byte key fills desKey[0..2], and a 10-byte key
		// keeps bytes 0 to 7 and drops bytes 8 and 9.
		for (int i = 0; i < keyBytes.length && i < desKey.length; i++) {
			desKey[i] = keyBytes[i];
		}
		return new SecretKeySpec(desKey, "DES");
	}
}
