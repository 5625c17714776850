// Stand-in for the app's content host (the remote storage and CDN that serve the word packs and
// word images), which can't be had here: a small HTTP server on 127.0.0.1 that serves the files
// under stubs/content-server/content at the paths the app asks for. Not part of the app.
package contentserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Started by the tests that need content and by the start command (StartApp); it sets the
 * system property {@code content.host} (read by unnamed.Domains.getHost()) to its address.
 * The folder it serves is the system property {@code content.root}, by default
 * stubs/content-server/content under the working directory (the project's root under Maven).
 */
public final class ContentServer {
    private static HttpServer server;

    private ContentServer() {
    }

    /** Starts the server on a free port (once) and points {@code content.host} at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Path root = Paths.get(System.getProperty("content.root", "stubs/content-server/content")).toAbsolutePath().normalize();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Image urls are the host (ending in '/') + "/storage/...": the request's "//storage/..."
                // would parse as a host name, so the raw target is read and its slashes collapsed.
                String path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                // A feed (JSON, or a file without an extension) names the server's own files as
                // "{host}<path>": they get the server's address, which is known only once it runs.
                String name = file.getFileName().toString();
                if (path.endsWith(".json") || !name.contains(".")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{host}", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/").getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json; charset=utf-8" : "image/jpeg");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("content.host", host);
        return host;
    }

    /** Stops the server; {@code content.host} keeps the address, which now refuses connections. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }
}
