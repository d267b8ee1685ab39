/*
 * Stand-in for the list server that HttpToolkit.main asks for nodes (http://localhost/listserver.do).
 * The real server can't be had; this one speaks HttpToolkit.main's side of the protocol and takes its
 * clients and nodes from the settings file it is started with.
 */
package listserver;

import com.dranomex.conf.Configuration;
import com.dranomex.util.AES128;
import com.dranomex.util.AddressUtils;
import com.dranomex.util.StringUtils;
import com.dranomex.util.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListServer {
	private final Configuration settings;
	private final Map<String, String> keys = new ConcurrentHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	public ListServer(String settingsFile) {
		settings = new Configuration(settingsFile);
	}

	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/listserver.do", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = parse(query);
		params.putAll(parse(body));
		String answer;
		try {
			answer = answer(params);
		} catch (Exception e) {
			answer = "ERROR " + e.getMessage();
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	String answer(Map<String, String> params) throws Exception {
		String action = params.get("action");
		String clientId = params.get("CLIENT_ID");
		if (clientId == null) return "ERROR no client";
		if ("SAY_HELLO".equals(action)) {
			byte[] raw = new byte[8];
			random.nextBytes(raw);
			String key = Utils.toHex(raw);
			keys.put(clientId, key);
			return key;
		}
		if (!"GET_NODES".equals(action)) return "ERROR unknown action";
		String key = keys.get(clientId);
		String info = params.get("ENCRYPT_INFO");
		if (key == null || info == null) return "ERROR no key";
		byte[] clientBytes = AES128.decrypt(Base64.decodeBase64(info), key);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(clientBytes));
		String id = in.readUTF();
		String secret = in.readUTF();
		if (!id.equals(clientId) || !secret.equals(settings.getProperty("client." + id + ".secret")))
			return "ERROR client refused";

		String high = settings.getProperty("node.high", "");
		String others = settings.getProperty("nodes", "");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		writeBlock(out, high.isEmpty() ? new byte[0] : AddressUtils.encrypt(host(high), port(high), key));
		writeBlock(out, AES128.encrypt(StringUtils.string2Bytes(key), secret));
		writeBlock(out, AES128.encrypt(clientBytes, key));
		String[] nodes = others.isEmpty() ? new String[0] : others.split(",");
		out.writeInt(nodes.length + (high.isEmpty() ? 0 : 1));
		if (!high.isEmpty()) writeNode(out, 2, high);
		for (String node : nodes) writeNode(out, 3, node.trim());
		return Base64.encodeBase64URLSafeString(bos.toByteArray());
	}

	private static void writeBlock(DataOutputStream out, byte[] block) throws IOException {
		out.writeInt(block.length);
		out.write(block);
	}

	private static void writeNode(DataOutputStream out, int type, String node) throws IOException {
		out.writeShort(type);
		out.write(AddressUtils.convertToBytes(host(node), port(node)));
	}

	private static String host(String node) {
		return node.substring(0, node.lastIndexOf(':'));
	}

	private static int port(String node) {
		return Integer.parseInt(node.substring(node.lastIndexOf(':') + 1));
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null || text.isEmpty()) return map;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	public static void main(String[] args) throws IOException {
		int port = new ListServer(args[0]).start(args.length > 1 ? Integer.parseInt(args[1]) : 80);
		System.out.println("list server on port " + port);
	}
}
