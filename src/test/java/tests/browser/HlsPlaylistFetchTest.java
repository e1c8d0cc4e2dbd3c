/*
 * Serves a fixed HLS master playlist from a local HTTP server, checks that M3u8Parser.fetchText
 * hands back its text exactly, then stops the server and checks the same address gives an empty
 * string.
 */
package tests.browser;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import parser.M3u8Parser;

// Media detection reads an HLS playlist through M3u8Parser's client: a page's playlist comes back
// as text, and an address that answers nothing gives "" instead of an error.
public class HlsPlaylistFetchTest {

    @Test
    public void fetchesPlaylistTextAndGivesEmptyOnFailure() throws Exception {
        String playlist = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/index.m3u8\n";
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 4);
        server.createContext("/master.m3u8", exchange -> {
            byte[] body = playlist.getBytes(StandardCharsets.UTF_8);
            // The length sent is the body's byte count, so the client reads exactly the playlist.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            M3u8Parser parser = new M3u8Parser();
            assertEquals(playlist, M3u8Parser.fetchText(parser, "http://127.0.0.1:" + port + "/master.m3u8"));
            // With nothing listening on the port, the second fetch fails to connect.
            server.stop(0);
            assertEquals("", M3u8Parser.fetchText(parser, "http://127.0.0.1:" + port + "/master.m3u8"));
        } finally {
            // Also runs when an assertion fails before the stop inside the try block, so the
            // server is always shut down.
            server.stop(0);
        }
    }
}
