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

	private static String self = "127.0.0.1";

	private final Path data;
	private final Path logs;
	/** The request being answered, for the endpoints that read its headers or client address. */
	private final ThreadLocal<HttpExchange> current = new ThreadLocal<>();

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
		self = address;
		StubServer stub = new StubServer(data, logs);
		HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 50);
		server.createContext("/", stub::handle);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		System.out.println("stand-in server on " + address + ":" + port + ", data " + data.toAbsolutePath());
	}

	private void handle(HttpExchange exchange) throws IOException {
		current.set(exchange);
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
		if (path.startsWith("/analyze/")) {
			return keep("analytics.txt", params);
		}
		if (path.startsWith("/error/")) {
			return keep("analytics-errors.txt", params);
		}
		if (path.equals("/suggestions/")) {
			return suggestions(params.get("q"));
		}
		if (path.equals("/service/geo")) {
			return geo();
		}
		if (path.equals("/share")) {
			return keepUpload(body);
		}
		if (path.endsWith(".html")) {
			return file("text/html", data.resolve("html").resolve(Paths.get(path).getFileName()));
		}
		if (path.startsWith("/feeds/")) {
			return file("application/rss+xml", data.resolve("feeds").resolve(Paths.get(path).getFileName()));
		}
		if (path.equals("/RssUTF8Converter.ashx")) {
			return convertToUtf8(params.get("url"));
		}
		if (path.equals("/weather/getwoeid/")) {
			return woeid(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("long")));
		}
		if (path.equals("/forecastrss")) {
			return forecast(params.get("w"), params.get("u"));
		}
		if (path.equals("/offers") || path.equals("/api/offerwall/default.aspx")) {
			return offers(params.get("installedPackages"), params.get("maxAppsCount"));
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
	 * Fetches the feed at the given URL (from this stand-in, as its host names point here) and
	 * re-encodes it from the encoding its prolog declares to UTF-8.
	 */
	private Response convertToUtf8(String url) throws IOException {
		java.net.URL feed = new java.net.URL(url);
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http", self, feed.getFile()).openConnection();
		connection.setRequestProperty("Host", feed.getHost());
		byte[] bytes = readAll(connection.getInputStream());
		String prolog = new String(bytes, 0, Math.min(bytes.length, 200), StandardCharsets.ISO_8859_1);
		Matcher m = Pattern.compile("encoding=\"([^\"]+)\"").matcher(prolog);
		String text = new String(bytes, m.find() ? m.group(1) : "ISO-8859-1");
		text = text.replaceFirst("encoding=\"[^\"]+\"", "encoding=\"UTF-8\"");
		return new Response("application/rss+xml", text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The woeid of the city of stubs/data/cities.txt nearest to the coordinates.
	 */
	private Response woeid(double lat, double lon) throws IOException {
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] city : cities()) {
			double d = Math.pow(Double.parseDouble(city[3]) - lat, 2) + Math.pow(Double.parseDouble(city[4]) - lon, 2);
			if (d < best) {
				best = d;
				nearest = city;
			}
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><woeid>" + nearest[0] + "</woeid></result>";
		return new Response("text/xml", xml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A forecast for the city of the woeid: temperatures from its latitude, in Celsius or (u=f)
	 * Fahrenheit, for today and the next two days.
	 */
	private Response forecast(String woeid, String units) throws IOException {
		for (String[] city : cities()) {
			if (city[0].equals(woeid)) {
				boolean f = "f".equalsIgnoreCase(units);
				int high = (int) Math.round(32 - Math.abs(Double.parseDouble(city[3])) * 0.4);
				java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US);
				java.time.LocalDate today = java.time.LocalDate.now();
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"><channel>\n")
						.append("<yweather:location city=\"").append(city[1]).append("\" country=\"").append(city[2]).append("\"/>")
						.append("<yweather:units temperature=\"").append(f ? "F" : "C").append("\" speed=\"").append(f ? "mph" : "km/h").append("\"/>\n")
						.append("<yweather:wind chill=\"").append(degrees(high - 2, f)).append("\" speed=\"10\"/><yweather:atmosphere humidity=\"50\" visibility=\"10\"/>\n")
						.append("<item><yweather:condition text=\"Sunny\" code=\"32\" date=\"").append(today.format(day)).append("\"/>\n");
				for (int i = 0; i < 3; i++) {
					xml.append("<yweather:forecast date=\"").append(today.plusDays(i).format(day)).append("\" low=\"").append(degrees(high - 8 - i, f))
							.append("\" high=\"").append(degrees(high - i, f)).append("\" text=\"").append(i == 0 ? "Sunny" : "Cloudy").append("\" code=\"").append(i == 0 ? 32 : 26).append("\"/>\n");
				}
				xml.append("</item>\n</channel></rss>\n");
				return new Response("text/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		return null;
	}

	private static long degrees(int celsius, boolean fahrenheit) {
		return fahrenheit ? Math.round(celsius * 9 / 5.0 + 32) : celsius;
	}

	/** stubs/data/cities.txt: woeid, city, country, latitude, longitude; one city a line. */
	private java.util.List<String[]> cities() throws IOException {
		java.util.List<String[]> cities = new java.util.ArrayList<>();
		for (String line : Files.readAllLines(data.resolve("cities.txt"), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				cities.add(line.split("\t"));
			}
		}
		return cities;
	}

	/**
	 * The offers of the catalogue stubs/data/offers.json whose package is not among the posted
	 * installed packages, at most maxAppsCount of them.
	 */
	private Response offers(String installedPackages, String maxAppsCount) throws IOException {
		java.util.Set<String> installed = new java.util.HashSet<>(java.util.Arrays.asList((installedPackages == null ? "" : installedPackages).split(",")));
		int max = maxAppsCount == null ? 10 : Integer.parseInt(maxAppsCount);
		StringBuilder list = new StringBuilder();
		int count = 0;
		for (String line : Files.readAllLines(data.resolve("offers.json"), StandardCharsets.UTF_8)) {
			Matcher m = Pattern.compile("\"packageName\":\"([^\"]+)\"").matcher(line);
			if (line.trim().startsWith("{") && m.find() && !installed.contains(m.group(1)) && count < max) {
				list.append(count++ == 0 ? "" : ",").append(line.trim().replaceAll(",$", ""));
			}
		}
		String json = "{\"result\":{\"sponsered\":{\"application\":[" + list + "]}}}";
		return new Response("application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Appends what was posted to a file of the log folder, one line a request.
	 */
	private Response keep(String name, Map<String, String> params) throws IOException {
		String line = params.toString().replace("\n", "\\n") + "\n";
		Files.write(logs.resolve(name), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return new Response("text/plain", "ok".getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The words of the word list that start with the query, as the toolbar suggestion XML.
	 */
	private Response suggestions(String query) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
		String prefix = query == null ? "" : query.trim().toLowerCase();
		for (String word : Files.readAllLines(data.resolve("words.txt"), StandardCharsets.UTF_8)) {
			if (!prefix.isEmpty() && word.toLowerCase().startsWith(prefix)) {
				xml.append("<CompleteSuggestion><suggestion data=\"").append(word).append("\"/></CompleteSuggestion>");
			}
		}
		return new Response("text/xml", xml.append("</toplevel>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The caller's country code: the region of its Accept-Language, else the longest address
	 * prefix of stubs/data/geo.txt that the client address starts with.
	 */
	private Response geo() throws IOException {
		HttpExchange exchange = current.get();
		String language = exchange.getRequestHeaders().getFirst("Accept-Language");
		String country = "";
		if (language != null && language.matches("[a-zA-Z]{2}[-_][a-zA-Z]{2}.*")) {
			country = language.substring(3, 5).toUpperCase();
		} else {
			String address = exchange.getRemoteAddress().getAddress().getHostAddress();
			int best = -1;
			for (String line : Files.readAllLines(data.resolve("geo.txt"), StandardCharsets.UTF_8)) {
				String[] entry = line.trim().split("\\s+");
				if (entry.length == 2 && address.startsWith(entry[0]) && entry[0].length() > best) {
					best = entry[0].length();
					country = entry[1];
				}
			}
		}
		return new Response("text/plain", country.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Keeps the zip of a multipart share upload in the log folder under its posted file name.
	 */
	private Response keepUpload(byte[] body) throws IOException {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Matcher m = Pattern.compile("filename=\"([^\"/\\\\]+)\"").matcher(text);
		int start = m.find() ? text.indexOf("\r\n\r\n", m.end()) + 4 : -1;
		int end = text.lastIndexOf("\r\n--");
		if (start < 4 || end < start) {
			return null;
		}
		Files.write(logs.resolve("share-" + m.group(1)), java.util.Arrays.copyOfRange(body, start, end));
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
