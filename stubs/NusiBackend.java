/*
 * Stand-in for the app's content backend, which cannot be had here: a small HTTP server on the
 * JDK alone. It serves every endpoint of network/ASAppService under /api/v1/ from the files in
 * stubs/data, answers versionCheck.php and gallery_images.php by working them out from that data,
 * serves the placeholder pictures in stubs/images under /images/, and answers 404 to anything else.
 * "{base}" in a data file becomes this server's own address, so picture URLs point back at it.
 *
 * Run: java stubs/NusiBackend.java PORT [STUBS_FOLDER]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NusiBackend {
    private final Path root;
    private final String base;

    NusiBackend(Path root, String base) {
        this.root = root;
        this.base = base;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path root = Paths.get(args.length > 1 ? args[1] : "stubs");
        String base = "http://127.0.0.1:" + port;
        NusiBackend backend = new NusiBackend(root, base);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        System.out.println("backend stand-in serving " + base + "/api/v1/");
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = null;
            String type = "application/json; charset=utf-8";
            if (path.matches("/api/v1/[A-Za-z_-]+\\.php")) {
                String endpoint = path.substring("/api/v1/".length());
                if (endpoint.equals("versionCheck.php")) {
                    body = versionCheck(query.get("device_os"), query.get("current_version"));
                } else if (endpoint.equals("gallery_images.php")) {
                    body = galleryImages(query.get("id"));
                } else {
                    body = data(endpoint.replace(".php", ".json"));
                }
            } else if (path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
                Path picture = root.resolve("images").resolve(path.substring("/images/".length()));
                body = Files.exists(picture) ? Files.readAllBytes(picture) : null;
                type = "image/png";
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** A data file with {base} replaced by this server's address, or null when there is none. */
    byte[] data(String name) throws IOException {
        Path file = root.resolve("data").resolve(name);
        if (!Files.exists(file)) {
            return null;
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base)
                .getBytes(StandardCharsets.UTF_8);
    }

    /** result 0 when the app's version is older than the latest that versions.properties holds for its OS. */
    byte[] versionCheck(String deviceOs, String currentVersion) throws IOException {
        Properties latest = new Properties();
        try (Reader reader = Files.newBufferedReader(root.resolve("data").resolve("versions.properties"))) {
            latest.load(reader);
        }
        String newest = deviceOs == null ? null : latest.getProperty(deviceOs);
        boolean older = newest != null && compareVersions(currentVersion == null ? "0" : currentVersion, newest) < 0;
        return ("{\"result\":" + (older ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
    }

    /** Compares dotted versions part by part as numbers: 1.9 is older than 1.10. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int number(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The photos of one gallery, from gallery_images.tsv (gallery id, tab, picture path). */
    byte[] galleryImages(String galleryId) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(root.resolve("data").resolve("gallery_images.tsv"), StandardCharsets.UTF_8)) {
            String[] columns = line.split("\t");
            if (columns.length == 2 && !line.startsWith("#") && columns[0].equals(galleryId)) {
                json.append(json.length() > 1 ? "," : "").append("{\"photo\":\"").append(base).append(columns[1]).append("\"}");
            }
        }
        return json.append("]").toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return values;
    }
}
