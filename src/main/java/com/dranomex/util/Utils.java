package com.dranomex.util;

/**
 * Renders bytes as lowercase hex, two digits per byte; for example {0x0a, (byte)0xff} gives
 * "0aff".
 */
public class Utils {
	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for(byte b : bytes) {
			// The & 0xff stops a negative byte from widening to an int such as ffffffff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
