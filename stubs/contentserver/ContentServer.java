package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's content servers (*.launcher.example), which cannot be had here. The app
 * keeps its URLs; the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=port) sends its
 * requests here, and absolute-form requests are answered by host and path:
 * GET http://host/a/b serves the file data/host/a/b (404 when missing); POST (or PUT) to it stores
 * the body as the next numbered file in the folder data/host/a/b (1, 2, ...) and answers
 * {"success":true}. So the answers come from the data folder, and what is posted lands there.
 * A list is a table, data/host/a/b.tsv (tab-separated, the first line names the columns): GET
 * http://host/a/b?query answers {"failed":false,"hasMore":...,"items":[...]} with the rows as
 * objects of strings, after the query: a parameter that names a column keeps the rows of that
 * value; keywords keeps those whose name holds it; order=N sorts by the column orderN (ranks,
 * first the smallest); page (from 1) and pagesize cut one page.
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
        File table = new File(data, host + uri.getPath() + ".tsv");
        byte[] body = null;
        if (exchange.getRequestMethod().equals("GET")) {
            if (table.isFile())
                body = query(table, uri.getRawQuery()).getBytes("UTF-8");
            else if (file.isFile())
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

    private static String query(File table, String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                String[] nv = pair.split("=", 2);
                params.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
            }
        List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
        List<String> columns = Arrays.asList(lines.get(0).split("\t"));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty())
                continue;
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (int i = 0; i < columns.size(); i++)
                row.put(columns.get(i), i < values.length ? values[i] : "");
            boolean kept = true;
            for (Map.Entry<String, String> param : params.entrySet())
                if (row.containsKey(param.getKey()) && !row.get(param.getKey()).equals(param.getValue()))
                    kept = false;
            String keywords = params.get("keywords");
            if (keywords != null && !String.valueOf(row.get("name")).toLowerCase().contains(keywords.toLowerCase()))
                kept = false;
            if (kept)
                rows.add(row);
        }
        String order = "order" + params.get("order");
        if (columns.contains(order))
            rows.sort(Comparator.comparingDouble(row -> Double.parseDouble(row.get(order))));
        int size = params.containsKey("pagesize") ? Integer.parseInt(params.get("pagesize")) : Math.max(1, rows.size());
        int from = params.containsKey("page") ? (Integer.parseInt(params.get("page")) - 1) * size : 0;
        List<Map<String, String>> page = rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
        List<String> items = new ArrayList<String>();
        for (Map<String, String> row : page) {
            List<String> fields = new ArrayList<String>();
            for (Map.Entry<String, String> field : row.entrySet())
                fields.add(quote(field.getKey()) + ":" + quote(field.getValue()));
            items.add("{" + String.join(",", fields) + "}");
        }
        return "{\"failed\":false,\"hasMore\":" + (from + size < rows.size()) + ",\"items\":[" + String.join(",", items) + "]}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
