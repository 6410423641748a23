/*
 * Stand-in for the outside services (the Dailymotion API and pages, Vimeo player pages,
 * OpenSubtitles, web pages), which cannot be reached here: a small HTTP server on 127.0.0.1 that
 * answers each request from the local files under stubs/site/, the way the real service would.
 * A request path maps to the file at that path, or to that path plus ".json" or ".html". In the
 * JSON and HTML files, ${server} stands for this server's base URL, as links to it.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StandInServer {

    public final HttpServer server;
    public final File root;

    public StandInServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL of the server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File fileFor(String path) {
        for (String ending : new String[]{"", ".json", ".html"}) {
            File file = new File(root, path + ending);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    public void answer(HttpExchange exchange) throws IOException {
        File file = fileFor(exchange.getRequestURI().getPath());
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        String name = file == null ? "" : file.getName();
        if (name.endsWith(".json") || name.endsWith(".html")) {
            body = new String(body, StandardCharsets.UTF_8).replace("${server}", url()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".gz") ? "application/gzip" : "text/html");
        exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
