/*
 * Stand-in server: a small working replacement, on this machine, for the servers that the app
 * calls (settings, strings, resources, fonts, crash reports, ...). It is not the real service: it
 * serves the files in stubs/data and computes from each request what a real server would.
 * stubs/hosts points the host names that the code names at it.
 *
 * Run: java stubs/StubServer.java [port] [data dir] [log dir] [address]
 *      (defaults: 80 stubs/data target/stubs 127.0.0.1)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

	private static final Pattern SETTINGS = Pattern.compile("/screenalyze/pub/(\\d+)/(\\d+)/settings/(\\w+)\\.json");
	private static final Pattern ZIP = Pattern.compile(".*/drawable-(small|normal|large|xlarge)\\.zip");
	private static final Pattern GALLERY = Pattern.compile("/((icons|bg|sounds|rss)_gallery\\.json)");
	private static final Pattern DRAWABLE = Pattern.compile(".*/drawable-(small|normal|large|xlarge)/([^/]+)\\.png");

	private final Path data;
	private final Path logs;

	StubServer(Path data, Path logs) {
		this.data = data;
		this.logs = logs;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
		Path logs = Paths.get(args.length > 2 ? args[2] : "target/stubs");
		String address = args.length > 3 ? args[3] : "127.0.0.1";
		Files.createDirectories(logs);
		StubServer stub = new StubServer(data, logs);
		HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 50);
		server.createContext("/", stub::handle);
		server.start();
		System.out.println("stand-in server on " + address + ":" + port + ", data " + data.toAbsolutePath());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String host = exchange.getRequestHeaders().getFirst("Host");
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		if ("POST".equals(exchange.getRequestMethod())) {
			params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
		}
		int status = 200;
		try {
			Response response = route(host, path, params, body);
			if (response == null) {
				status = 404;
				response = new Response("text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
			}
			exchange.getResponseHeaders().set("Content-Type", response.type);
			exchange.sendResponseHeaders(status, response.body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(response.body);
			}
		} catch (RuntimeException | IOException e) {
			status = 500;
			e.printStackTrace();
			exchange.sendResponseHeaders(status, -1);
		} finally {
			exchange.close();
			System.out.println(status + " " + exchange.getRequestMethod() + " http://" + host + exchange.getRequestURI());
		}
	}

	private Response route(String host, String path, Map<String, String> params, byte[] body) throws IOException {
		Matcher m;
		if ((m = SETTINGS.matcher(path)).matches()) {
			return settings(host, m.group(1), m.group(2));
		}
		if (path.equals("/strings.json")) {
			return file("application/json", data.resolve("strings.json"));
		}
		if ((m = ZIP.matcher(path)).matches()) {
			return new Response("application/zip", zipDrawables());
		}
		if ((m = DRAWABLE.matcher(path)).matches()) {
			return file("image/png", data.resolve("drawable").resolve(m.group(2) + ".png"));
		}
		if (path.endsWith(".png")) {
			return file("image/png", data.resolve("img").resolve(Paths.get(path).getFileName()));
		}
		if (path.startsWith("/fonts/") || path.startsWith("/android/fonts/")) {
			return file("font/ttf", data.resolve("fonts").resolve(Paths.get(path).getFileName()));
		}
		if ((m = GALLERY.matcher(path)).matches()) {
			return gallery(host, m.group(1));
		}
		if (path.startsWith("/snd/")) {
			return file("audio/wav", data.resolve("snd").resolve(Paths.get(path).getFileName()));
		}
		if (path.startsWith("/exception")) {
			return keep("crash-reports.txt", params);
		}
		return null;
	}

	/**
	 * The publisher's settings document, with its links pointing at the host that was asked.
	 */
	private Response settings(String host, String publisherId, String homebaseId) throws IOException {
		Path file = data.resolve("settings.json");
		String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
				.replace("@HOST@", host);
		return new Response("application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A settings gallery (logo, background, sound, RSS), its links pointing at the host that was
	 * asked.
	 */
	private Response gallery(String host, String name) throws IOException {
		String json = new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8)
				.replace("@HOST@", host);
		return new Response("application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Every drawable of the data folder, zipped as the app's resource repository.
	 */
	private byte[] zipDrawables() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.list(data.resolve("drawable"))) {
			for (Path png : (Iterable<Path>) files.sorted()::iterator) {
				zip.putNextEntry(new ZipEntry("drawable/" + png.getFileName()));
				zip.write(Files.readAllBytes(png));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * Appends what was posted to a file of the log folder, one line a request.
	 */
	private Response keep(String name, Map<String, String> params) throws IOException {
		String line = params.toString().replace("\n", "\\n") + "\n";
		Files.write(logs.resolve(name), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return new Response("text/plain", "ok".getBytes(StandardCharsets.UTF_8));
	}

	private static Response file(String type, Path file) throws IOException {
		return Files.isRegularFile(file) ? new Response(type, Files.readAllBytes(file)) : null;
	}

	private static Map<String, String> parseForm(String form) {
		Map<String, String> result = new LinkedHashMap<>();
		if (form == null || form.isEmpty()) {
			return result;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				result.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				result.put(key, value);
			}
		}
		return result;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static final class Response {
		final String type;
		final byte[] body;

		Response(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}
	}
}
