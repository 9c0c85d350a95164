/*
 * Produces and checks SHA1-with-RSA signatures over UTF-8 text, with keys and signatures carried
 * as Base64 strings. sign uses a PKCS#8 private key and verify uses an X.509 public key. Both
 * methods catch every exception, print its stack trace and return a fallback value instead of
 * throwing.
 */
package com.galrovel.android.sdk.pay.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class AlipaySigner {

	/**
	 * Returns the Base64-encoded signature. It returns null if the key cannot be decoded or
	 * signing fails, so callers have to check for null.
	 */
	public static String sign(String content, String privateKeyContent) {
		String sign = null;
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKeyContent));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("utf-8"));
			sign = Base64.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * Returns true only when the signature verifies against the content. A malformed key, bad
	 * Base64 input or a mismatching signature all give false.
	 */
	public static boolean verify(String content, String signedString,
			String publicKeyContent) {
		boolean flag = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKeyContent);
			PublicKey pubKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(encodedKey));
			Signature signatureChecker = Signature.getInstance("SHA1WithRSA");
			signatureChecker.initVerify(pubKey);
			signatureChecker.update(content.getBytes("utf-8"));
			flag = signatureChecker.verify(Base64.decode(signedString));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}
