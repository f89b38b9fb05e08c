package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the app's content servers (*.launcher.example), which cannot be had here. The app
 * keeps its URLs; the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=port) sends its
 * requests here, and absolute-form requests are answered by host and path:
 * GET http://host/a/b serves the file data/host/a/b (404 when missing); POST (or PUT) to it stores
 * the body as the next numbered file in the folder data/host/a/b (1, 2, ...) and answers
 * {"success":true}. So the answers come from the data folder, and what is posted lands there.
 * Run: java -cp target/classes contentserver.ContentServer data-folder [port, 8080]
 */
public class ContentServer {
    private final File data;
    private final HttpServer server;

    public ContentServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println("content server on 127.0.0.1:" + server.getPort() + ", data " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        File file = new File(data, host + uri.getPath());
        byte[] body = null;
        if (exchange.getRequestMethod().equals("GET")) {
            if (file.isFile())
                body = Files.readAllBytes(file.toPath());
        } else {
            file.mkdirs();
            try (InputStream in = exchange.getRequestBody()) {
                Files.write(new File(file, String.valueOf(file.list().length + 1)).toPath(), in.readAllBytes());
            }
            body = "{\"success\":true}".getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }
}
