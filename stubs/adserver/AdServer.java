/*
 * Stand-in for the ad SDK's ad server (the fixed host in SndoMoAdSplashView and SendData), which is an
 * ad service and not rebuilt. It answers the SDK's ad requests and image fetches from the ads of the
 * settings file it is started with, and records the install reports it gets. The SDK reaches it through
 * the standard http.proxyHost/http.proxyPort settings pointed at this machine.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AdServer {
	private final File dir;
	private final Properties ads = new Properties();
	private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private HttpServer server;

	/** Settings: ad.N.image (an image file, relative to the settings file) and ad.N.page, N from 1. */
	public AdServer(File settings) throws IOException {
		dir = settings.getAbsoluteFile().getParentFile();
		try (InputStream in = new FileInputStream(settings)) {
			ads.load(in);
		}
	}

	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The install reports received, each as its form fields. */
	public List<Map<String, String>> reports() {
		return reports;
	}

	/** The ad requests received, each as its parameters. */
	public List<Map<String, String>> requests() {
		return requests;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String image = path.contains("/img/") ? ads.getProperty("ad." + path.substring(path.lastIndexOf('/') + 1) + ".image") : null;
		String host = exchange.getRequestURI().getHost();
		if (host == null) host = exchange.getRequestHeaders().getFirst("Host");
		byte[] answer;
		String type = "text/plain; charset=utf-8";
		int status = 200;
		if (path.endsWith("/report")) {
			reports.add(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			answer = "ok".getBytes(StandardCharsets.UTF_8);
		} else if (path.endsWith("/getad")) {
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			requests.add(params);
			int wanted = params.containsKey("adnum") ? Integer.parseInt(params.get("adnum")) : 1;
			String base = "http://" + host + path.substring(0, path.length() - "getad".length());
			answer = json(wanted, base).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		} else if (image != null) {
			answer = Files.readAllBytes(new File(dir, image).toPath());
			type = "image/png";
		} else {
			status = 404;
			answer = "not found".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	private String json(int wanted, String base) {
		StringBuilder list = new StringBuilder();
		int n = 0;
		while (n < wanted && ads.getProperty("ad." + (n + 1) + ".image") != null) {
			n++;
			if (n > 1) list.append(',');
			list.append("{\"material\":\"").append(base).append("img/").append(n)
					.append("\",\"curl\":\"").append(ads.getProperty("ad." + n + ".page", "")).append("\"}");
		}
		return "{\"adnum\":" + n + ",\"ads\":[" + list + "]}";
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty()) return map;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			map.merge(key, value, (a, b) -> a + "," + b);
		}
		return map;
	}
}
