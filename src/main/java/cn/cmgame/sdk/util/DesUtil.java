/*
 * DES helpers in two modes that exchange ciphertext as uppercase hex. ECB builds its key through
 * DESKeySpec from UTF-8 key text; CBC uses a raw SecretKeySpec key and the shared iv array. The
 * ECB methods and cbcDecryptFromHex catch every exception, print its stack trace and return null,
 * while cbcEncryptToHex lets its checked exceptions propagate.
 */
package cn.cmgame.sdk.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtil {
	/**
	 * Initialization vector shared by both CBC methods; decryption needs the same bytes that
	 * encryption used.
	 */
	private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

	private static byte[] ecbEncrypt(byte[] data, String keyText) {
		SecureRandom random = new SecureRandom();
		byte[] result;
		try {
			byte[] keyBytes = keyText.getBytes("UTF-8");
			// DESKeySpec reads the first eight bytes of keyBytes and throws InvalidKeyException
			// when fewer exist; the catch below turns that into a null result.
			DESKeySpec spec = new DESKeySpec(keyBytes);
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, random);
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private static byte[] ecbDecrypt(byte[] data, String keyText) {
		SecureRandom random = new SecureRandom();
		byte[] result;
		try {
			byte[] keyBytes = keyText.getBytes("UTF-8");
			DESKeySpec spec = new DESKeySpec(keyBytes);
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key, random);
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static String cbcEncryptToHex(String text) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec keySpec = new SecretKeySpec("".getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		return toHex(cipher.doFinal(text.getBytes()));
	}

	public static byte[] cbcDecryptFromHex(String hex) {
		byte[] result;
		try {
			// Malformed hex throws NumberFormatException inside fromHex, and the catch turns it
			// into a null result here.
			byte[] data = fromHex(hex);
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			SecretKeySpec keySpec = new SecretKeySpec("".getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private static String toHex(byte[] data) {
		if (data != null) {
			StringBuffer buffer = new StringBuffer(data.length * 2);
			for (int i = 0; i < data.length; i++) {
				byte b = data[i];
				// The 0xf mask keeps one nibble despite sign extension. For byte -1, (-1 >> 4) &
				// 0xf = 15 and -1 & 0xf = 15, giving "FF".
				buffer.append("0123456789ABCDEF".charAt(b >> 4 & 0xf)).append("0123456789ABCDEF".charAt(b & 0xf));
			}
			return buffer.toString();
		}
		return "";
	}

	public static byte[] fromHex(String hex) {
		// An odd-length string drops its last character, so "ABC" decodes to one byte from "AB".
		int length = hex.length() / 2;
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			// Parsing to int and then calling byteValue wraps values above 127: "FF" parses to 255
			// and becomes -1.
			data[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return data;
	}

	public static String ecbEncryptToHex(byte[] data) {
		String hex = null;
		if (data != null) {
			try {
				// A failed ecbEncrypt returns null, which toHex maps to an empty string, so only
				// null input gives null here.
				hex = toHex(ecbEncrypt(data, ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hex;
	}

	public static String ecbDecryptToString(byte[] data) {
		String text = null;
		if (data != null) {
			try {
				byte[] plain = ecbDecrypt(data, "");
				if (plain != null) {
					text = new String(plain, "UTF-8");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return text;
	}
}
