/*
 * Encrypts and decrypts byte arrays with AES-128 in CFB mode, deriving both the key and the IV
 * from a password string. encrypt and decrypt each build the same 16-byte key through initAESKey,
 * then run a fresh Cipher over the whole input in a single doFinal call. Nothing is shared between
 * calls, and the same password maps to the same key on both sides. main runs a round trip on a
 * sample string.
 */
package com.dranomex.util;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * 使用AES的CFB(Cipher Feedback，密文反馈)模式，无填充，密文与明文等长
 */
public class AES128 {
	//用密码初始化AES密钥，长度为128bit，即16个字节（不足16字节则补0）
	private static void initAESKey(byte[] aesKey, String key) {
		// Only the first 16 password bytes are used, and a shorter password is padded with zeros,
		// so "test" gives its 4 bytes followed by 12 zero bytes.
		byte[] bytes = StringUtils.string2Bytes(key);
		int i = 0;
		for(; i<aesKey.length && i<bytes.length; i++) {
			aesKey[i] = bytes[i % bytes.length];
		}
		for(; i<aesKey.length; i++) {
			aesKey[i] = 0;
		}
	}
	
	public static byte[] encrypt(byte[] content, String key) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		byte[] aesKey = new byte[16];		//128bit
		initAESKey(aesKey, key);		//密码初始化密钥

		SecretKeySpec sKeySpec = new SecretKeySpec(aesKey, "AES");		//创建密钥对象
		// The IV is the same 16 bytes as the key, so decrypt can rebuild it from the password
		// alone and nothing extra has to travel with the ciphertext.
		IvParameterSpec ivspec = new IvParameterSpec(aesKey);		//创建初始化向量

		Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");		//创建密码器
		cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivspec);		//初始化
		// Input of any length is accepted, which is what lets AddressUtils encrypt a bare 4-byte
		// IP.
		byte[] cryptograph = cipher.doFinal(content);		//加密
		return cryptograph;
	}
	
	public static byte[] decrypt(byte[] content, String key) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		byte[] aesKey = new byte[16];		//128bit
		initAESKey(aesKey, key);		//密码初始化密钥

		// 还原密钥，并初始化密码器
		SecretKeySpec sKeySpec = new SecretKeySpec(aesKey, "AES");
		IvParameterSpec ivspec = new IvParameterSpec(aesKey);
		Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, sKeySpec,ivspec);

		// 还原明文
		byte[] result = cipher.doFinal(content);
		return result;
	}
	
	public static void main(String[] args) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException, IOException, InvalidAlgorithmParameterException {
		String address = "10.241.4.132:1111";
		String password = "test";
		byte[] result = encrypt(StringUtils.string2Bytes(address), password);
		System.out.println("加密前：\t" + address.length() + "bytes\t" + address);
		System.out.println("密码：\t" + password);
		System.out.println("加密后：\t" + result.length + "bytes\t" + Utils.toHex(result).toUpperCase());
		for(int i=0; i<result.length; i++) {
			// Masking with 0xFF prints each byte as 0 to 255 instead of as a signed value.
			System.out.print((result[i] & 0xFF) + " ");
		}System.out.println();
		System.out.println("解密后：\t" + StringUtils.bytes2String(decrypt(result, password)));
	}
}
