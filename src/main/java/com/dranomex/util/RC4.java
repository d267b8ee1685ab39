/*
 * Implements the RC4 stream cipher: a key-scheduling pass shuffles a 256-entry box according to
 * the key, then each output byte is the input byte XORed with the next keystream byte. The box is
 * rebuilt on every call, so applying rc4 twice with the same key restores the input, which main
 * shows.
 */
package com.dranomex.util;

import java.io.UnsupportedEncodingException;

public class RC4 {
	public static byte[] rc4(byte[] content, String key) {
		int[] sbox = new int[256];
		byte[] keyBox = new byte[256];
		for(int i=0; i<256; i++) {
			sbox[i] = i;
		}
		for(int i=0; i<256; i++) {
			// Each char is cut to its low 8 bits and the key repeats to fill all 256 slots. An
			// empty key throws ArithmeticException from the modulo.
			keyBox[i] = (byte)key.charAt(i % key.length());
		}
		int j = 0;
		for(int i=0; i<256; i++) {
			j = (sbox[i] + j + (keyBox[i] & 0xff)) % 256;
			int temp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = temp;
		}
		int i = 0;
		j = 0;
		
		byte[] result = new byte[content.length];
		for(int k=0; k<content.length; k++) {
			i = (i + 1) % 256;
			j = (sbox[i] + j) % 256;
			int temp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = temp;
			// Box entries are always 0..255, so this works out to (sbox[i] + sbox[j]) mod 256; for
			// example, 200 + 100 gives index 44.
			int index = (sbox[i] + sbox[j] % 256) % 256;
			result[k] = (byte)(content[k] ^ sbox[index]);
		}
		return result;
	}
	
	public static void main(String[] args) throws UnsupportedEncodingException {
		String key = "abcdefg";
		byte[] content = {115, 98};

		byte[] result = rc4(content, key);
		
		byte[] code = new byte[2];
		ByteArray.write16bit(29538, code, 0);
		System.out.println("code：" + code.length + "bytes, " + (char)code[0] + (char)code[1]);
		
		System.out.println("加密前：" + content.length + "bytes, " + ByteArray.readS16bit(content, 0));
		System.out.println("加密后：" + result.length + "bytes, " + ByteArray.readS16bit(result, 0));
		
		int port = ByteArray.readS16bit(result, 0);
		
		System.out.println("32bit: " + port + "\t16bit: " + (short)port);
		
		byte[] decode = rc4(result, key);
		System.out.println("解密后：" + decode.length + "bytes, " + ByteArray.readS16bit(decode, 0));
	}
}
