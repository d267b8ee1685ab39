/*
 * Tests HttpToolkit against local HTTP servers. get and post go to an echo handler that replies
 * with method, query and body. main runs against a ListServer built from temporary settings,
 * reached through JVM proxy properties.
 */
package com.dranomex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import listserver.ListServer;

import org.junit.Test;

public class HttpToolkitTest {

	@Test
	public void getAndPostReachServer() throws Exception {
		// Port 0 lets the OS pick a free port, which is read back when building base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The parts are joined with spaces, so a GET with query a=1 and an empty body gives
			// "GET a=1 " with a trailing space, and a POST without a query gives "POST null
			// x=2&y=3".
			byte[] out = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body)
					.getBytes(StandardCharsets.UTF_8);
			// The length sent in the headers equals the bytes written, so the reply is not
			// chunked.
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
			assertEquals("GET a=1 ", HttpToolkit.get(base + "?a=1", null));
			assertEquals("POST null x=2&y=3", HttpToolkit.post(base, "x=2&y=3", "UTF-8"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void mainPrintsNodesOfSettingsAndRefusedClientsGetError() throws Exception {
		// A matching client secret with both node settings should print both nodes and the
		// high-security node.
		String ok = runMain("client.111111.secret=CLIENT_SECRET_PLACEHOLDER\nnode.high=127.0.0.9:7000\n"
				+ "nodes=127.0.0.7:7001,127.0.0.8:7002\n");
		assertTrue(ok, ok.contains("nodes: [/127.0.0.7:7001, /127.0.0.8:7002]"));
		assertTrue(ok, ok.contains("highSecurityNode: /127.0.0.9:7000"));

		// A wrong secret, and then an unknown client id, should each make main print a line
		// starting with ERROR.
		assertTrue(runMain("client.111111.secret=other\nnodes=127.0.0.7:7001\n").contains("\nERROR"));
		assertTrue(runMain("client.222222.secret=CLIENT_SECRET_PLACEHOLDER\n").contains("\nERROR"));
	}

	/** Runs HttpToolkit.main with its fixed localhost address sent through a proxy setting to the stand-in. */
	private static String runMain(String settings) throws Exception {
		File file = File.createTempFile("listserver", ".properties");
		file.deleteOnExit();
		Files.writeString(file.toPath(), settings);
		ListServer server = new ListServer(file.getPath());
		// start(0) binds a free port and returns it for the proxy setting.
		int port = server.start(0);
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		// The JVM's default nonProxyHosts excludes localhost from proxying, so it is emptied to
		// send main's local requests through the proxy.
		System.setProperty("http.nonProxyHosts", "");
		try {
			// System.out is swapped for a UTF-8 autoflush capture, and the finally restores it and
			// clears the proxy properties so later tests do not inherit them.
			System.setOut(new PrintStream(out, true, "UTF-8"));
			HttpToolkit.main(new String[0]);
		} finally {
			System.setOut(old);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("http.nonProxyHosts");
			server.stop();
		}
		return out.toString("UTF-8");
	}
}
