/*
 * Stand-in for the YouTube Data API v3 server: the two calls the app makes (videos with
 * chart=mostPopular, and search) and the thumbnails they point at, answered from catalogue.tsv
 * beside this file. It listens on 127.0.0.1; run it from the project's root:
 *   java stubs/youtube/ApiStandIn.java PORT
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public class ApiStandIn {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("YouTube API stand-in on http://127.0.0.1:" + args[0] + "/youtube/v3/");
    }

    /** Starts the server on the port (0: a free one) and returns it. */
    public static HttpServer start(int port) throws IOException {
        // Rows: kind, id, title, then region and view count for a video.
        List<String[]> catalogue = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/youtube/catalogue.tsv"))) {
            if (!line.startsWith("#")) catalogue.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, catalogue));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> catalogue) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (!pair.isEmpty()) query.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
        }

        if (path.startsWith("/thumb/") && path.endsWith(".png")) {
            String id = path.substring(7, path.length() - 4);
            for (String[] row : catalogue) {
                if (row[1].equals(id)) {
                    send(exchange, 200, "image/png", thumbnail(id));
                    return;
                }
            }
            error(exchange, 404, "No thumbnail for " + id);
            return;
        }
        boolean search = path.equals("/youtube/v3/search");
        if (!search && !path.equals("/youtube/v3/videos")) {
            error(exchange, 404, "Not Found");
        } else if (!query.containsKey("part")) {
            error(exchange, 400, "Required parameter: part");
        } else if (!query.containsKey("key")) {
            // Any key passes, even an empty one; the API rejects keys that are not valid.
            error(exchange, 403, "The request is missing a valid API key.");
        } else if (!search && !"mostPopular".equals(query.get("chart"))) {
            error(exchange, 400, "No filter selected. Expected one of: chart, id, myRating");
        } else {
            Stream<String[]> rows = catalogue.stream();
            if (search) {
                String q = query.getOrDefault("q", "").toLowerCase();
                // Search looks for the lowercased query inside titles that are lowercased with
                // spaces removed, in catalogue order; the API ranks by relevance by default.
                rows = rows.filter(row -> row[2].toLowerCase().replace(" ", "").contains(q));
            } else {
                String region = query.get("regionCode");
                rows = rows.filter(row -> row[0].equals("video") && (region == null || row[3].equalsIgnoreCase(region)))
                        .sorted(Comparator.comparingLong(row -> -Long.parseLong(row[4])));
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            // maxResults is not held to the API's 0 to 50 range here.
            String items = rows.limit(Integer.parseInt(query.getOrDefault("maxResults", "5"))).map(row -> {
                // Search results give the id as an object: {"kind": "youtube#video", "videoId": ...}.
                String id = search ? "{\"kind\":\"youtube#" + row[0] + "\",\"" + row[0] + "Id\":" + quote(row[1]) + "}" : quote(row[1]);
                return "{\"id\":" + id + ",\"snippet\":{\"title\":" + quote(row[2])
                        + ",\"thumbnails\":{\"medium\":{\"url\":" + quote(host + "/thumb/" + row[1] + ".png") + "}}}}";
            }).collect(Collectors.joining(","));
            // Only items is sent; the API's kind, etag and pageInfo are left out.
            send(exchange, 200, "application/json", ("{\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small PNG of one colour, which the id decides. */
    private static byte[] thumbnail(String id) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 18; i++) image.setRGB(i % 32, i / 32, id.hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        // The API's error also carries an errors list and a status; this body holds only code and
        // message.
        String body = "{\"error\":{\"code\":" + code + ",\"message\":" + quote(message) + "}}";
        send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
