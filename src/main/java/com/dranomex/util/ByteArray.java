/*
 * Big-endian 16-bit helpers for byte arrays.
 */
package com.dranomex.util;

/*
 * 16位整数按大端（高字节在前）读写
 */
public class ByteArray {
	public static void write16bit(int value, byte[] code, int index) {
		code[index] = (byte)(value >>> 8);
		code[index + 1] = (byte)value;
	}

	public static int readS16bit(byte[] code, int index) {
		// The high byte is not masked, so the result is sign-extended: bytes 0xFF,0xFE read as -2,
		// not 65534.
		return (code[index] << 8) | (code[index + 1] & 0xff);
	}
}
