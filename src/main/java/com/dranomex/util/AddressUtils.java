/*
 * Packs an IPv4 address and port into 6 bytes, the four address bytes followed by two port bytes.
 * It encrypts or decrypts only the address part with AES128 and leaves the port in the clear.
 * Because AES128 keeps the length unchanged, the result is still 6 bytes, and convertToAddress can
 * turn it back into an InetSocketAddress, as main does to show the scrambled address.
 */
package com.dranomex.util;

import java.net.InetSocketAddress;

public class AddressUtils {
	/**
	 * 加密IP地址
	 */
	public static byte[] encrypt(String ip, int port, String key) {
		//先转成bytes
		byte[] bytes = convertToBytes(ip, port);
		
		//提取出ip和port的bytes
		byte[] ipBytes = new byte[bytes.length - 2];
		for(int i=0; i<ipBytes.length; i++) {
			ipBytes[i] = bytes[i];
		}
		byte[] portBytes = new byte[]{bytes[bytes.length-2], bytes[bytes.length-1]};
		
		//对ip加密（只加密ip，端口不加密）
		try {
			ipBytes = AES128.encrypt(ipBytes, key);
		} catch (Exception e) {
			return null;	//加密失败时返回null
		}
		
		//将加密后的ip填回去
		for(int i=0; i<ipBytes.length; i++) {
			bytes[i] = ipBytes[i];
		}
		
		//填入端口
		bytes[bytes.length-2] = portBytes[0];
		bytes[bytes.length-1] = portBytes[1];
		return bytes;
	}
	
	/**
	 * 解密IP地址
	 */
	public static InetSocketAddress decrypt(byte[] bytes, String key) {
		//提取出ip和port的bytes
		byte[] ipBytes = new byte[bytes.length - 2];
		// The caller's array is overwritten in place below with the decrypted bytes, and input
		// shorter than 2 bytes makes the array size negative, which throws.
		for(int i=0; i<ipBytes.length; i++) {
			ipBytes[i] = bytes[i];
		}
		byte[] portBytes = new byte[]{bytes[bytes.length-2], bytes[bytes.length-1]};
		
		//对ip解密
		try {
			ipBytes = AES128.decrypt(ipBytes, key);
		} catch (Exception e) {
			return null;
		}
		
		//将解密后的ip填回去
		for(int i=0; i<ipBytes.length; i++) {
			bytes[i] = ipBytes[i];
		}
		
		//填入端口
		bytes[bytes.length-2] = portBytes[0];
		bytes[bytes.length-1] = portBytes[1];
		
		//获得地址
		return convertToAddress(bytes);
	}
	
	public static InetSocketAddress convertToAddress(byte[] bytes) {
		if(bytes.length != 6)	return null;
		// Masking undoes the signed byte cast, so 241, which was stored as -15, prints as 241
		// again.
		String ip = (bytes[0] & 0xff) + "." + (bytes[1] & 0xff) + "." + (bytes[2] & 0xff)
				+ "." + (bytes[3] & 0xff);
		// The signed 16-bit value is masked to 0..65535, so -1 becomes port 65535.
		int port = ByteArray.readS16bit(bytes, 4) & 0xffff;
		return new InetSocketAddress(ip, port);
	}
	
	public static byte[] convertToBytes(String ip, int port) {
		byte[] bytes = new byte[6];
		String[] ips = ip.split("\\.");
		for(int i=0; i<ips.length; i++) {
			// Values above 127 wrap into negative bytes here, and an address with fewer than four
			// parts leaves the remaining address bytes zero.
			bytes[i] = (byte)Integer.parseInt(ips[i]);
		}
		ByteArray.write16bit(port, bytes, 4);
		return bytes;
	}
	
	public static void main(String[] args) {
		String ip = "10.241.4.141";
		int port = 11111;
		System.out.println("before: " + ip + ":" + port);
		InetSocketAddress addr = convertToAddress(encrypt(ip, port, "test"));
		System.out.println("encrypt: " + addr);
		System.out.println("decrypt: " + decrypt(convertToBytes(addr.getAddress().getHostAddress(), addr.getPort()), "test"));
	}
}
