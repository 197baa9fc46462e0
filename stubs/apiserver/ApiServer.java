// Stands in for the app's API server (the mobile_api hosts, member activation, the news feed and its articles): a small in-memory
// JDK HttpServer seeded from stubs/apiserver/data.json (system property api.data overrides the path).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiServer implements HttpHandler {
    private final JsonObject data;
    private final Map<String, JsonObject> refunds = new HashMap<>();
    private final Set<String> dependents = new HashSet<>();
    private final Map<String, String> members = new HashMap<>();

    ApiServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(int port) throws IOException {
        String file = System.getProperty("api.data", "stubs/apiserver/data.json");
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ApiServer(data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("api.port", 8089);
        start(port);
        System.out.println("API server listening on http://127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject p = params(exchange);
        JsonObject answer = new JsonObject();
        String out = null;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "add_refund.php":
                answer.addProperty("STATUSCODE", refunds.putIfAbsent(text(p, "RECEIPT_NUMBER"), p) == null ? "200" : "100");
                break;
            case "add_dependent.php":
                answer.addProperty("STATUSCODE", text(p, "PRINCIPAL_ID").isEmpty() ? "300"
                        : dependents.add(text(p, "SURNAME") + "|" + text(p, "OTHERNAMES") + "|" + text(p, "DATE_OF_BIRTH")) ? "200" : "100");
                break;
            case "add_principal_member.php":
                answer.addProperty("STATUSCODE", "200");
                answer.addProperty("MEMBER_NEW_ID", members.computeIfAbsent(text(p, "MEMBER_NO"),
                        k -> String.valueOf(data.get("first_member_id").getAsInt() + members.size())));
                break;
            case "activate_member.php":
                JsonObject member = data.getAsJsonObject("members").getAsJsonObject(text(p, "MEMBER_NO"));
                if (member == null) {
                    answer.addProperty("STATUSCODE", "100");
                    break;
                }
                answer = member.deepCopy();
                answer.addProperty("STATUSCODE", "200");
                JsonArray places = new JsonArray();
                double latitude = Double.parseDouble(text(p, "LATITUDE")), longitude = Double.parseDouble(text(p, "LONGITUDE"));
                for (JsonElement facility : data.getAsJsonArray("facilities")) {
                    JsonObject place = facility.getAsJsonObject().deepCopy();
                    String[] at = text(place, "imageUrl").split(",");
                    place.addProperty("longitude", miles(latitude, longitude, Double.parseDouble(at[0]), Double.parseDouble(at[1])));
                    places.add(place);
                }
                answer.add("Place", places);
                break;
            case "existing_conditions_list.php":
                out = data.get("conditions").toString();
                break;
            case "insurance_plans_list.php":
                out = data.get("plans").toString();
                break;
            case "provider_api_rating.php":
                JsonObject ratings = data.getAsJsonObject("ratings");
                String provider = text(p, "provider_id");
                if (text(p, "query_method").equals("update_ratings")) {
                    JsonObject rating = new JsonObject();
                    rating.add("rated_sum", p.get("rated_sum"));
                    rating.add("rated_total", p.get("rated_total"));
                    rating.add("average_rates", p.get("average_rates"));
                    ratings.add(provider, rating);
                    answer.addProperty("STATUSCODE", "200");
                } else if (ratings.has(provider)) {
                    answer = ratings.getAsJsonObject(provider);
                } else {
                    answer.addProperty("rated_sum", 0);
                    answer.addProperty("rated_total", 0);
                }
                break;
            case "news_feed.xml":
                StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>");
                tags(rss, data.getAsJsonObject("channel"));
                for (JsonElement item : data.getAsJsonArray("news")) {
                    rss.append("\n<item>");
                    tags(rss, item.getAsJsonObject());
                    rss.append("</item>");
                }
                out = rss.append("\n</channel>\n</rss>\n").toString();
                exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
                break;
            default:
                answer = null;
                for (JsonElement item : data.getAsJsonArray("news")) {
                    JsonObject news = item.getAsJsonObject();
                    if (path.startsWith("/news/") && text(news, "link").endsWith(path)) {
                        out = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(text(news, "title"))
                                + "</title></head>\n<body><h1>" + escape(text(news, "title")) + "</h1>\n<p>"
                                + escape(text(news, "description")) + "</p></body></html>\n";
                        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    }
                }
        }
        if (out == null && answer != null) {
            out = answer.toString();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        byte[] bytes = (out == null ? "Not found" : out).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(out == null ? 404 : 200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    // a JSON body, or form parameters as strings
    private static JsonObject params(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return params;
    }

    private static String text(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // great-circle distance in miles (haversine, mean earth radius)
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(h));
    }

    private static void tags(StringBuilder xml, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue().getAsString())).append("</").append(field.getKey()).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
