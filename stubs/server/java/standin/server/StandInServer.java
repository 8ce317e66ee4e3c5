/*
 * Server stand-in (stubs/server): a small working replacement of the app's business server.
 * StandInServer: the HTTP side on 127.0.0.1 (com.sun.net.httpserver). POST /api takes
 * {"_parameters":[{"<method>":{...}}]} and answers {"result":[...]}; POST /notifyresponse takes the
 * flat notification answer; GET /<path> serves files from stubs/server/static.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final Db db;
	private final Api api;
	private final File staticDir;

	private StandInServer(HttpServer http, ExecutorService pool, Db db, Api api, File staticDir) {
		this.http = http;
		this.pool = pool;
		this.db = db;
		this.api = api;
		this.staticDir = staticDir;
	}

	/**
	 * Starts the stand-in on 127.0.0.1:port (0 = any free port), keeping its database and uploaded
	 * files in dataDir. A new dataDir is seeded from stubs/server/seed.sql (system property
	 * standin.seed overrides the file, standin.static the static folder).
	 */
	public static StandInServer start(int port, File dataDir) throws Exception {
		File home = new File(System.getProperty("standin.home", "stubs/server"));
		File seed = new File(System.getProperty("standin.seed", new File(home, "seed.sql").getPath()));
		File staticDir = new File(System.getProperty("standin.static", new File(home, "static").getPath()));
		dataDir.mkdirs();
		Db db = new Db(new File(dataDir, "standin.db"), seed);
		Api api = new Api(db, new File(dataDir, "files"), staticDir);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ExecutorService pool = Executors.newFixedThreadPool(4);
		StandInServer s = new StandInServer(http, pool, db, api, staticDir);
		http.createContext("/", s::handle);
		http.setExecutor(pool);
		http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** Changes the stand-in's data as the back office would (":p1".. for the values); answers the count. */
	public int update(String sql, String... values) throws java.sql.SQLException {
		return db.update(sql, values);
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		db.close();
	}

	/** The first row of a query on the stand-in's database (":p1".. for the values), or null. */
	public Map<String, String> first(String sql, String... values) throws java.sql.SQLException {
		return db.first(sql, values);
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(System.getProperty("standin.port", "8090"));
		File dir = new File(System.getProperty("standin.dir", "target/standin"));
		StandInServer s = start(port, dir);
		System.out.println("Server stand-in listening on " + s.url() + " (data in " + dir.getAbsolutePath() + ")");
		System.out.println("Business calls: POST " + s.url() + "/api ; notification answers: POST " + s.url() + "/notifyresponse");
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			if ("POST".equalsIgnoreCase(method)) {
				String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
				String p = path.replaceAll("/+$", "");
				if (p.endsWith("/notifyresponse")) {
					sendJson(ex, api.notifyResponse(parseObject(body)));
				} else if (p.endsWith("/api") || p.isEmpty()) {
					sendJson(ex, dispatch(body));
				} else {
					send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
				}
			} else if ("GET".equalsIgnoreCase(method)) {
				serveStatic(ex, path);
			} else {
				send(ex, 405, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json",
					("{\"error\":\"server_error\",\"error_description\":" + new com.google.gson.JsonPrimitive(String.valueOf(e.getMessage())) + "}")
							.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** One entry of the result array per method object of _parameters. */
	private JsonObject dispatch(String body) {
		JsonArray result = new JsonArray();
		JsonObject req = parseObject(body);
		JsonArray params = req != null && req.has("_parameters") && req.get("_parameters").isJsonArray()
				? req.getAsJsonArray("_parameters") : null;
		if (params == null) {
			// A bare {"<method>":{...}} is taken as one call.
			params = new JsonArray();
			if (req != null) params.add(req);
		}
		for (JsonElement el : params) {
			if (!el.isJsonObject()) continue;
			for (Map.Entry<String, JsonElement> call : el.getAsJsonObject().entrySet()) {
				JsonObject fields = call.getValue().isJsonObject() ? call.getValue().getAsJsonObject() : new JsonObject();
				for (JsonElement entry : api.call(call.getKey(), fields)) result.add(entry);
			}
		}
		if (result.size() == 0) result.add(Api.error("No method given"));
		JsonObject out = new JsonObject();
		out.add("result", result);
		return out;
	}

	private static JsonObject parseObject(String body) {
		try {
			JsonElement e = JsonParser.parseString(body);
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private void serveStatic(HttpExchange ex, String path) throws IOException {
		File f = new File(staticDir, path);
		String canon = f.getCanonicalPath();
		if (!canon.startsWith(staticDir.getCanonicalPath()) || !f.isFile()) {
			send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = f.getName().toLowerCase();
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
				: name.endsWith(".json") ? "application/json" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
