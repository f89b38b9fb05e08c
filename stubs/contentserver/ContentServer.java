package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's content servers (api.launcher.example, download.launcher.example,
 * search.example, wallpapers.example, themes.example, api.example), which cannot be had here. The
 * app keeps its URLs; the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=port) sends
 * its requests here, and absolute-form requests are answered by host and path:
 * GET http://host/a/b serves the file data/host/a/b (404 when missing); POST (or PUT) to it stores
 * the body as the next numbered file in the folder data/host/a/b (1, 2, ...) and answers
 * {"status":{"code":1}}. So the answers come from the data folder, and what is posted lands there.
 * A list is a table, data/host/a/b.tsv (tab-separated, the first line names the columns): GET
 * http://host/a/b?query answers {"failed":false,"hasMore":...,"items":[...]} with the rows as
 * objects of strings, after the query: a parameter that names a column keeps the rows of that
 * value; keywords keeps those whose name holds it; order=N (or sort=N) sorts by the column orderN
 * (sortN; ranks, first the smallest); page (from 1) and pagesize cut one page. A form posted to a
 * table's path (url-encoded, or multipart) adds a row of its fields; the file of a multipart form
 * is the numbered file stored, and its field holds the URL it is served at, md5 its md5. A column
 * named name=value gives that value to the rows posted without it.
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
            File saved = new File(file, String.valueOf(file.list().length + 1));
            byte[] posted;
            try (InputStream in = exchange.getRequestBody()) {
                posted = in.readAllBytes();
            }
            Files.write(saved.toPath(), posted);
            body = "{\"status\":{\"code\":1}}".getBytes("UTF-8");
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = null;
            if (type.startsWith("application/x-www-form-urlencoded"))
                form = params(new String(posted, "UTF-8"));
            else if (type.startsWith("multipart/form-data"))
                form = parts(posted, type.substring(type.indexOf("boundary=") + 9), saved, "http://" + host + uri.getPath() + "/" + saved.getName());
            if (form != null && table.isFile())
                addRow(table, form);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }

    private static Map<String, String> params(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                String[] nv = pair.split("=", 2);
                params.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
            }
        return params;
    }

    private static String query(File table, String rawQuery) throws IOException {
        Map<String, String> params = params(rawQuery);
        List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
        List<String> columns = Arrays.asList(lines.get(0).replaceAll("=[^\t]*", "").split("\t"));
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
        String order = params.containsKey("sort") ? "sort" + params.get("sort") : "order" + params.get("order");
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

    /**
     * Adds the values to the table as its last row, in the order of its columns; a column
     * name=value gives value where the values have none.
     */
    private static void addRow(File table, Map<String, String> values) throws IOException {
        List<String> row = new ArrayList<String>();
        for (String column : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8).get(0).split("\t")) {
            String[] named = column.split("=", 2);
            row.add(values.getOrDefault(named[0], named.length > 1 ? named[1] : "").replaceAll("[\t\r\n]", " "));
        }
        Files.write(table.toPath(), (String.join("\t", row) + "\n").getBytes("UTF-8"), StandardOpenOption.APPEND);
    }

    /**
     * The fields of a multipart form. Its file is written to saved instead of the whole form; its
     * field holds url, where the file is served, and md5 the file's md5.
     */
    private static Map<String, String> parts(byte[] posted, String boundary, File saved, String url) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        for (String part : new String(posted, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (start < 0 || !name.find())
                continue;
            byte[] value = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, start).contains("filename=")) {
                Files.write(saved.toPath(), value);
                values.put(name.group(1), url);
                try {
                    values.put("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(value))));
                } catch (NoSuchAlgorithmException e) {
                    throw new IOException(e);
                }
            } else {
                values.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
