package com.alipay.security.mobile.module.a.a;

import com.alipay.security.mobile.module.a.a_2;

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
		String result = new String();
		for (int i = 0; i < secret.length() - 1; i = i + 4) {
			result += secret.charAt(i);
		}
		return result;
	}

	public static String encrypt(String s, String s1) {
		String result = null;
		try {
			PBEKeySpec keySpec = buildKeySpec(s);
			byte bytes[] = s1.getBytes();
			byte iv[] = loadIv();
			SecretKeySpec secretKeySpec = new SecretKeySpec(SecretKeyFactory
					.getInstance("")
					.generateSecret(keySpec).getEncoded(), "AES");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(1, secretKeySpec, new IvParameterSpec(iv));
			byte salt[] = keySpec.getSalt();
			// Output is the salt followed by the ciphertext.
			ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(bytes.length));
			byteBuffer.put(salt);
			cipher.doFinal(ByteBuffer.wrap(bytes), byteBuffer);
			result = toHex(byteBuffer.array());
		} catch (Exception exception) {
			return result;
		}
		return result;

	}

	private static String toHex(byte abyte0[]) {

		String s;
		if (abyte0 == null) {
			s = "";
		} else {
			StringBuffer stringbuffer = new StringBuffer(
					2 * abyte0.length);
			for (int i = 0; i < abyte0.length; i++) {
				byte b = abyte0[i];
				stringbuffer.append((new StringBuilder()).append("0123456789ABCDEF".charAt(0xf & b >> 4)).append("0123456789ABCDEF".charAt(b & 0xf)).toString());
			}

			s = stringbuffer.toString();
		}
		return s;


	}

	// Fills a 16-byte salt through a reflectively loaded class and builds the key spec from it.
	private static PBEKeySpec buildKeySpec(String s)
			throws UnsupportedEncodingException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {


		Class<?> clz = Class.forName(new String(a.a("")));
		Object localColumns = clz.newInstance();
		byte salt[] = new byte[16];
		Method method = clz.getMethod("", salt.getClass());
		method.setAccessible(true);
		method.invoke(localColumns, new Object[]{salt});
		return new PBEKeySpec(s.toCharArray(), salt, 10, 128);
	}

	public static String decrypt(String s, String s1) {
		try {
			PBEKeySpec keySpec = buildKeySpec(s);
			int len = s1.length() / 2;
			byte arrayOfByte[] = new byte[len];
			for (int k1 = 0; k1 < len; k1++) {
				arrayOfByte[k1] = Integer.valueOf(
						s1.substring(k1 * 2, k1 * 2 + 2), 16).byteValue();
			}
			byte iv[] = loadIv();
			byte abyte1[];
			if (arrayOfByte.length <= 16) {
				abyte1 = null;
			} else {
				// The first 16 bytes are the salt, the rest is the ciphertext.
				PBEKeySpec pbeKeySpec = new PBEKeySpec(keySpec.getPassword(),
						Arrays.copyOf(arrayOfByte, 16), 10, 128);
				SecretKeySpec secretKeySpec = new SecretKeySpec(
						SecretKeyFactory.getInstance("").generateSecret(pbeKeySpec)
								.getEncoded(), "AES");
				Cipher cipher = Cipher.getInstance("");
				cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
				abyte1 = cipher.doFinal(arrayOfByte, 16, arrayOfByte.length - 16);
			}
			if (abyte1 == null) {
				throw new Exception();
			} else {

				String s2 = new String(abyte1);
				if (a_2.c(s2)) {
					return s2;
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
			result = a.a(builder.toString());
		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}

}
