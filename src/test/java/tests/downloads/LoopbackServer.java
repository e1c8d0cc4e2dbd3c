/*
 * Serves test bytes over HTTP on an ephemeral loopback port. Tests fill files by path and read the
 * URL from url. They can also make the next requests to a path fail with a 404 by putting a count
 * under that path in failures.
 */
package tests.downloads;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

// A bounded HTTP server on 127.0.0.1 serving the bytes a test put under a path.
public final class LoopbackServer implements AutoCloseable {
    /**
     * Holds the bytes served at each request path; a path with no entry gets a 404.
     */
    public final Map<String, byte[]> files = new HashMap<>();
    /**
     * Holds, for each path, how many coming requests still fail before its bytes are served.
     */
    final Map<String, Integer> failures = new HashMap<>();
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        // Port 0 takes a free ephemeral port, and 8 is the backlog of pending connections.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 8);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = files.get(path);
            Integer fails = failures.get(path);
            // A positive count answers this request with a 404 and lowers the count by one, so a
            // count of 1 fails only the first request.
            if (fails != null && fails > 0) {
                failures.put(path, fails - 1);
                body = null;
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // A HEAD request gets its length only in the header, with -1 sending no body.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // A 6 x 4 picture, as PNG bytes.
    public static byte[] png() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new 6 by 4 RGB image has all-zero pixels, so the PNG shows a black picture.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
