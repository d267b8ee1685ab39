/*
 * Converts between strings and UTF-8 bytes; bytes that are not valid UTF-8 decode to replacement
 * characters.
 */
package com.dranomex.util;

import java.nio.charset.StandardCharsets;

public class StringUtils {
	public static byte[] string2Bytes(String str) {
		return str.getBytes(StandardCharsets.UTF_8);
	}

	public static String bytes2String(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
