/*
 * Reads a six-byte socket address from a stream and turns it into an InetSocketAddress through
 * AddressUtils.
 */
package com.dranomex.packet;

import com.dranomex.util.AddressUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

public class Packet {
	/**
	 * 读取6字节的地址：4字节IP，2字节端口
	 */
	public static InetSocketAddress readAddress(DataInputStream dis) throws IOException {
		byte[] bytes = new byte[6];
		// readFully blocks until all six bytes arrive and throws EOFException if the stream ends
		// first.
		dis.readFully(bytes);
		return AddressUtils.convertToAddress(bytes);
	}
}
