// Stand-in for the theme catalogue server (not reachable here): a small HTTP server on loopback that answers
// GET /themes/{category} with {"data":{"themes":[...]}} from the data file stubs/catalogue/themes.json
// (or the file named by the system property catalogue.data). Unknown categories get an empty list;
// everything else, images included, gets 404.
package catalogue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CatalogueServer {
    public static final int PORT = 8321;
    private static final String THEMES_PATH = "/themes/";

    private static CatalogueServer running;

    private final HttpServer server;
    private final JsonObject catalogue;

    private CatalogueServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("catalogue.data", "stubs/catalogue/themes.json")),
                StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized CatalogueServer start() {
        if (running == null) {
            try {
                running = new CatalogueServer();
            } catch (IOException e) {
                throw new IllegalStateException("catalogue server could not start", e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (CatalogueServer.class) {
            server.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String category = path.startsWith(THEMES_PATH) ? path.substring(THEMES_PATH.length()) : "";
        if (!"GET".equals(exchange.getRequestMethod()) || category.isEmpty() || category.contains("/")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonElement themes = catalogue.get(category);
        JsonObject data = new JsonObject();
        data.add("themes", themes != null ? themes : new JsonArray());
        JsonObject result = new JsonObject();
        result.add("data", data);
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("catalogue server on http://127.0.0.1:" + PORT + "/");
    }
}
