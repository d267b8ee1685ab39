/*
 * Round-trip and fixed-output tests for AES128, AddressUtils and RC4.
 */
package com.dranomex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;

public class CipherTest {

	@Test
	public void aesRoundTripKeepsLengthForShortAndLongKeys() throws Exception {
		byte[] plain = StringUtils.string2Bytes("10.241.4.132:1111");
		// A four-byte key and a key longer than sixteen bytes are both tried, so key lengths under
		// and over one AES block are covered.
		for (String key : new String[] { "test", "a key longer than sixteen bytes" }) {
			byte[] cipher = AES128.encrypt(plain, key);
			// The ciphertext must be exactly as long as the 17-byte plaintext, so no padding is
			// added.
			assertEquals(plain.length, cipher.length);
			assertFalse(Arrays.equals(plain, cipher));
			assertEquals("10.241.4.132:1111", StringUtils.bytes2String(AES128.decrypt(cipher, key)));
		}
	}

	@Test
	public void addressEncryptKeepsPortInClear() {
		byte[] bytes = AddressUtils.encrypt("10.241.4.141", 11111, "test");
		// Reading the port from the encrypted bytes still gives 11111, so encrypt leaves the port
		// bytes unencrypted; the clone means decrypt gets bytes convertToAddress never touched.
		assertEquals(11111, AddressUtils.convertToAddress(bytes.clone()).getPort());
		assertEquals(new InetSocketAddress("10.241.4.141", 11111), AddressUtils.decrypt(bytes, "test"));
		// Five bytes, one short of the six that Packet.readAddress reads, convert to null.
		assertNull(AddressUtils.convertToAddress(new byte[5]));
	}

	@Test
	public void rc4MatchesKnownVectorsAndReverses() {
		byte[] one = RC4.rc4(StringUtils.string2Bytes("Plaintext"), "Key");
		// The output must equal fixed hex strings, and running rc4 again with the same key
		// restores the input because the keystream is XORed in both directions.
		assertEquals("bbf316e8d940af0ad3", Utils.toHex(one));
		byte[] two = RC4.rc4(StringUtils.string2Bytes("Attack at dawn"), "Secret");
		assertEquals("45a01f645fc35b383552544b9bf5", Utils.toHex(two));
		assertArrayEquals(StringUtils.string2Bytes("Attack at dawn"), RC4.rc4(two, "Secret"));
		// Key characters above 0x7f check that a non-ASCII key still reverses.
		byte[] high = RC4.rc4(new byte[] { 1, 2, 3 }, "\u00e9\u00ff");
		assertArrayEquals(new byte[] { 1, 2, 3 }, RC4.rc4(high, "\u00e9\u00ff"));
	}
}
