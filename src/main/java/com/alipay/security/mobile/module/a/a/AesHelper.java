/*
 * Encrypts and decrypts text with AES under a key derived from a password, and exchanges the
 * result as an uppercase hex string. Both directions build the key through buildKeySpec, which
 * fills a fresh 16-byte salt, and take their IV from loadIv, so a round trip needs both calls to
 * yield the same IV. The encrypted form carries its salt ahead of the ciphertext, so decrypt can
 * rebuild the key from the password alone. Each public method returns null on any failure instead
 * of throwing.
 */
package com.alipay.security.mobile.module.a.a;

import com.alipay.security.mobile.module.a.TextCheck;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesHelper {
	private static String secret = "";

	// Takes every fourth character of the stored value.
	public static String readSecret() {
		String result = "";
		// The bound is length minus one. For a 9-character value this reads indices 0 and 4 but
		// not 8.
		for (int i = 0; i < secret.length() - 1; i = i + 4) {
			result += secret.charAt(i);
		}
		return result;
	}

	public static String encrypt(String password, String text) {
		String result = null;
		try {
			PBEKeySpec keySpec = buildKeySpec(password);
			// The text is converted with the platform default charset, and decrypt decodes with
			// the same one.
			byte bytes[] = text.getBytes();
			byte iv[] = loadIv();
			SecretKeySpec secretKeySpec = new SecretKeySpec(SecretKeyFactory
					.getInstance("")
					.generateSecret(keySpec).getEncoded(), "AES");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
			byte salt[] = keySpec.getSalt();
			// Output is the salt followed by the ciphertext.
			ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(bytes.length));
			byteBuffer.put(salt);
			cipher.doFinal(ByteBuffer.wrap(bytes), byteBuffer);
			// result is set only here, so any earlier exception leaves it null.
			result = toHex(byteBuffer.array());
		} catch (Exception exception) {
			return result;
		}
		return result;

	}

	/**
	 * Each byte becomes two characters, high nibble first. For byte -1, (b >> 4) & 0xf is 15,
	 * giving "FF". A null array gives an empty string.
	 */
	private static String toHex(byte bytes[]) {

		String s;
		if (bytes == null) {
			s = "";
		} else {
			StringBuffer stringbuffer = new StringBuffer(
					2 * bytes.length);
			for (int i = 0; i < bytes.length; i++) {
				byte b = bytes[i];
				stringbuffer.append("0123456789ABCDEF".charAt(0xf & b >> 4)).append("0123456789ABCDEF".charAt(b & 0xf));
			}

			s = stringbuffer.toString();
		}
		return s;


	}

	// Fills a 16-byte salt through a reflectively loaded class and builds the key spec from it.
	private static PBEKeySpec buildKeySpec(String password)
			throws UnsupportedEncodingException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {


		Class<?> clz = Class.forName(new String(HiddenStrings.toBytes("")));
		Object instance = clz.newInstance();
		byte salt[] = new byte[16];
		Method method = clz.getMethod("", salt.getClass());
		method.setAccessible(true);
		method.invoke(instance, new Object[]{salt});
		// The key spec uses 10 iterations and a 128-bit key, and decrypt repeats both.
		return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
	}

	public static String decrypt(String password, String hex) {
		try {
			PBEKeySpec keySpec = buildKeySpec(password);
			// An odd trailing character is dropped. A length of 5 gives 2 bytes.
			int len = hex.length() / 2;
			byte data[] = new byte[len];
			for (int i = 0; i < len; i++) {
				// "FF" parses to 255 and byteValue turns it into -1, which undoes toHex.
				data[i] = Integer.valueOf(
						hex.substring(i * 2, i * 2 + 2), 16).byteValue();
			}
			byte iv[] = loadIv();
			byte plain[];
			// Sixteen bytes or fewer hold at most the salt and no ciphertext.
			if (data.length <= 16) {
				plain = null;
			} else {
				// The first 16 bytes are the salt, the rest is the ciphertext.
				PBEKeySpec pbeKeySpec = new PBEKeySpec(keySpec.getPassword(),
						Arrays.copyOf(data, 16), 10, 128);
				SecretKeySpec secretKeySpec = new SecretKeySpec(
						SecretKeyFactory.getInstance("").generateSecret(pbeKeySpec)
								.getEncoded(), "AES");
				Cipher cipher = Cipher.getInstance("");
				cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
				plain = cipher.doFinal(data, 16, data.length - 16);
			}
			if (plain == null) {
				// Throwing here sends this path to the catch, so it also returns null.
				throw new Exception();
			} else {

				String plainText = new String(plain);
				// An empty plaintext is reported as null, the same as a failure.
				if (TextCheck.isNotEmpty(plainText)) {
					return plainText;
				} else {
					return null;
				}
			}
		} catch (Exception exception) {
			return null;
		}
	}


	// Takes every second character of the stored value and decodes it.
	private static byte[] loadIv() {
		byte[] result = null;

		try {
			char[] IV = "".toCharArray();
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < IV.length; i = i + 2) {
				builder.append(IV[i]);
			}
			result = HiddenStrings.toBytes(builder.toString());
		} catch (Exception e) {
			// After a failure, null is returned, so IvParameterSpec throws and the caller returns
			// null.
			e.printStackTrace();

		}
		return result;
	}

}
