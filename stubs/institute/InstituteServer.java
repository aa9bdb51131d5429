package institute;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in for the fisheries institute's server (www.fisheries-institute.example and
 * www.fisheries-info.example, which stubs/hosts points at 127.0.0.1), which can't be had here.
 * On port 80 it serves the bulletin list, a bulletin's report and the report images, all computed
 * from stubs/bulletins.txt and the files in stubs/LineImgSave.
 */
public class InstituteServer {

	static final String[] BULLETIN = { "id", "date", "title", "sea", "unum", "imgfile", "pstate",
			"aview", "rmatter", "etc", "sreport" };
	static final String[] ORGANISM = { "dname", "sdensity", "edensity", "swt", "ewt", "sea" };
	static final String[] REPORT = { "date", "title", "sea", "dname", "sdensity", "edensity", "swt",
			"ewt", "pstate", "aview", "rmatter", "etc", "sreport", "imgfile" };

	/** Starts the server; in a JVM that has started it already, the port is taken and this returns. */
	public static void start() throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/rsh/android/json_data17.jsp", exchange -> {
			List<Map<String, String>> heads = new ArrayList<>();
			for (List<Map<String, String>> bulletin : bulletins()) {
				heads.add(bulletin.get(0));
			}
			send(exchange, 200, "application/json; charset=utf-8",
					messages(heads, "id", "date", "title", "sea", "unum"));
		});
		server.createContext("/rsh/json_data17.jsp", exchange -> {
			Map<String, String> params = params(exchange);
			List<List<Map<String, String>>> bulletins = bulletins();
			List<Map<String, String>> rows = new ArrayList<>();
			for (List<Map<String, String>> bulletin : bulletins) {
				Map<String, String> head = bulletin.get(0);
				boolean wanted = params.containsKey("srcode")
						? head.get("id").equals(params.get("srcode"))
								&& head.get("unum").equals(params.getOrDefault("unum", head.get("unum")))
						: bulletin == bulletins.get(bulletins.size() - 1);
				if (wanted) {
					rows.addAll(bulletin.subList(1, bulletin.size()));
				}
			}
			send(exchange, 200, "application/json; charset=utf-8", messages(rows, REPORT));
		});
		server.createContext("/redtide/Output/LineImgSave/", exchange -> {
			Path name = Paths.get(exchange.getRequestURI().getPath()).getFileName();
			Path file = Paths.get("stubs", "LineImgSave").resolve(name.toString());
			if (Files.isRegularFile(file)) {
				send(exchange, 200, "image/png", Files.readAllBytes(file));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(UTF_8));
			}
		});
		server.start();
	}

	/**
	 * The bulletins, oldest first; each is its own fields, then one map for each organism row,
	 * holding the bulletin's fields with the row's over them.
	 */
	static List<List<Map<String, String>>> bulletins() throws IOException {
		List<List<Map<String, String>>> bulletins = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs", "bulletins.txt"))) {
			String[] fields = line.split("\t", -1);
			if (fields[0].equals("B")) {
				bulletins.add(new ArrayList<>(List.of(put(new HashMap<>(), BULLETIN, fields))));
			} else if (fields[0].equals("O")) {
				List<Map<String, String>> bulletin = bulletins.get(bulletins.size() - 1);
				bulletin.add(put(new HashMap<>(bulletin.get(0)), ORGANISM, fields));
			}
		}
		return bulletins;
	}

	static Map<String, String> put(Map<String, String> map, String[] names, String[] fields) {
		for (int i = 0; i < names.length; i++) {
			map.put(names[i], fields[i + 1]);
		}
		return map;
	}

	/** The parameters of the query string and of a form body. */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String pair : (query + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return params;
	}

	static byte[] messages(List<Map<String, String>> entries, String... keys) {
		StringJoiner list = new StringJoiner(",", "{\"messages\":[", "]}");
		for (Map<String, String> entry : entries) {
			StringJoiner object = new StringJoiner(",", "{", "}");
			for (String key : keys) {
				object.add(quote(key) + ":" + quote(entry.get(key)));
			}
			list.add(object.toString());
		}
		return list.toString().getBytes(UTF_8);
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
