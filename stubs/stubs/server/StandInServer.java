/*
 * Stand-in for the outside services (the Dailymotion API and video JSON, Vimeo player pages,
 * OpenSubtitles, web pages), which cannot be reached here: a small HTTP server on 127.0.0.1. It
 * does the services' work from one small data set, stubs/data/services.json (Dailymotion channels
 * and videos with their thumbnail and quality files, Vimeo videos, subtitle files with their language), and
 * computes each answer from the request:
 * - api/channels, api/channel/<id>/videos: the Dailymotion API's lists, the videos in the asked
 *   sort, paged by limit and page, with only the asked fields and has_more;
 * - json/video/<id>: the Dailymotion video's asked fields (its title and stream URLs), as the site
 *   answers;
 * - vimeo/video/<id>: the Vimeo player page, whose config lists the video's progressive files;
 * - opensubtitles/search/query-<words>/sublanguageid-<language>: the subtitles of that language
 *   whose movie has all the words, [] when none; opensubtitles/download/<file>.gz: the file, gzipped.
 * Any other path is a plain file under stubs/site/ (web pages and media files), or 404.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class StandInServer {

    public final HttpServer server;
    public final File root;
    public final File dataDir;
    public final JsonObject data;
    public final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public StandInServer(File root) throws IOException {
        this.root = root;
        dataDir = new File(root.getParentFile(), "data");
        data = JsonParser.parseString(read(new File(dataDir, "services.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL of the server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        String[] parts = path.split("/");
        Object answer = null;
        String type = "application/json";
        if (path.equals("api/channels")) {
            answer = page(list(data.getAsJsonObject("dailymotion").getAsJsonArray("channels")), query);
        } else if (parts.length == 4 && path.startsWith("api/channel/") && parts[3].equals("videos")) {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : list(data.getAsJsonObject("dailymotion").getAsJsonArray("videos"))) {
                if (video.get("channel").getAsString().equals(parts[2])) {
                    videos.add(video);
                }
            }
            // recent: newest first; trending and visited: most viewed first.
            String sort = query.getOrDefault("sort", "recent");
            videos.sort(Comparator.comparingLong((JsonObject video) ->
                    video.get(sort.equals("recent") ? "created_time" : "views_total").getAsLong()).reversed());
            answer = page(videos, query);
        } else if (path.startsWith("json/video/")) {
            JsonObject video = find("dailymotion", "videos", parts[2]);
            if (video != null) {
                answer = fields(video, query.getOrDefault("fields", "title"));
            }
        } else if (path.startsWith("vimeo/video/")) {
            JsonObject video = find("vimeo", "videos", parts[2]);
            if (video != null) {
                answer = playerPage(video);
                type = "text/html";
            }
        } else if (path.startsWith("opensubtitles/search/")) {
            answer = subtitles(parts[2].substring("query-".length()), parts[3].substring("sublanguageid-".length()));
        } else if (path.startsWith("opensubtitles/download/") && path.endsWith(".gz")) {
            File file = new File(dataDir, "subtitles/" + parts[2].substring(0, parts[2].length() - 3));
            if (file.isFile()) {
                ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
                answer = gzipped.toByteArray();
                type = "application/gzip";
            }
        } else {
            File file = new File(root, path);
            if (file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
                type = path.endsWith(".mp4") ? "video/mp4" : "text/html";
            }
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer : answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8)
                : answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    public JsonObject find(String service, String kind, String id) {
        for (JsonObject item : list(data.getAsJsonObject(service).getAsJsonArray(kind))) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** A Dailymotion list: the asked page of the items, each with only the asked fields. */
    public JsonObject page(List<JsonObject> items, Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, items.size()); i++) {
            shown.add(fields(items.get(i), query.getOrDefault("fields", "id")));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("limit", limit);
        answer.addProperty("has_more", page * limit < items.size());
        answer.add("list", shown);
        return answer;
    }

    /** The asked fields of an item: its own values, and a thumbnail or stream field's URL from its files. */
    public JsonObject fields(JsonObject item, String fields) {
        JsonObject answer = new JsonObject();
        for (String field : fields.split(",")) {
            JsonObject files = item.has("files") ? item.getAsJsonObject("files") : new JsonObject();
            answer.add(field, files.has(field) ? new JsonPrimitive(url() + files.get(field).getAsString()) : item.get(field));
        }
        return answer;
    }

    /** The player page: its config holds the progressive files, the language and the title. */
    public String playerPage(JsonObject video) {
        JsonArray progressive = new JsonArray();
        for (Map.Entry<String, JsonElement> file : video.getAsJsonObject("files").entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("quality", file.getKey());
            entry.addProperty("url", url() + file.getValue().getAsString());
            progressive.add(entry);
        }
        String id = video.get("id").getAsString();
        return "<html><body><script>var config = {\"request\":{\"files\":{\"dash\":{\"base\":\"" + url() + "vimeo/dash/" + id
                + "/\"},\"progressive\":" + gson.toJson(progressive) + "},\"lang\":\"en\"},\"video\":{\"title\":"
                + gson.toJson(video.get("title")) + ",\"id\":" + id + "}};</script></body></html>";
    }

    /** The subtitle files of the language whose movie name has every word of the query. */
    public JsonArray subtitles(String words, String language) {
        JsonArray found = new JsonArray();
        for (JsonObject subtitle : list(data.getAsJsonObject("opensubtitles").getAsJsonArray("subtitles"))) {
            boolean matches = subtitle.get("language").getAsString().equals(language);
            for (String word : words.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
                matches &= subtitle.get("movie").getAsString().toLowerCase().contains(word);
            }
            if (matches) {
                JsonObject entry = new JsonObject();
                entry.addProperty("SubFileName", subtitle.get("file").getAsString());
                entry.addProperty("MovieName", subtitle.get("movie").getAsString());
                entry.addProperty("SubDownloadLink", url() + "opensubtitles/download/" + subtitle.get("file").getAsString() + ".gz");
                found.add(entry);
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }
}
