/*
 * Holds a client's id and secret, and writes both to a stream as two modified-UTF-8 strings, id
 * first, so a reader must read them back in that order.
 */
package com.dranomex.sdk;

import java.io.DataOutputStream;
import java.io.IOException;

public class ClientInfo {
	private String id;
	private String secret;

	public ClientInfo(String id, String secret) {
		this.id = id;
		this.secret = secret;
	}

	public String getId() {
		return id;
	}

	public static void writeClientInfo(DataOutputStream dos, ClientInfo client) throws IOException {
		// writeUTF throws UTFDataFormatException when a string's encoded form is longer than 65535
		// bytes.
		dos.writeUTF(client.id);
		dos.writeUTF(client.secret);
	}
}
