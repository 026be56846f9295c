// Stand-in for the app's PHP backend, for the tests and the README start: a small HTTP server on
// 127.0.0.1 that answers the endpoints the app calls (util.RequestInterface) from the seed data in
// backend.json, and keeps what the app sends (bookmarks, results) in memory. It also serves each
// current affair's image and PDF itself (/files/ca<id>.png, /files/ca<id>.pdf), made in code.
// Run: java backend.Backend [port] (default 8080); data from -Dbackend.data=<file>, else /backend.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Backend implements HttpHandler {
    JsonObject seed;
    // "kind:user_id" -> bookmarked item ids
    Map<String, Set<String>> bookmarks = new HashMap<>();
    // "kind:exam_id" -> user_id -> score
    Map<String, Map<String, Double>> results = new HashMap<>();

    Backend(JsonObject seed) {
        this.seed = seed;
    }

    public static HttpServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", new Backend(load()));
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static JsonObject load() throws IOException {
        String path = System.getProperty("backend.data");
        InputStream in = path != null ? new FileInputStream(path) : Backend.class.getResourceAsStream("/backend.json");
        if (in == null) in = new FileInputStream("stubs/backend/data/backend.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath().substring(1);
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (path.matches("files/ca\\d+\\.(png|pdf)")) {
            JsonObject item = find(seed.getAsJsonArray("current_affairs"), "id", path.replaceAll("\\D", ""));
            if (item != null) {
                boolean png = path.endsWith(".png");
                send(ex, 200, png ? "image/png" : "application/pdf", png ? png() : pdf(item.get("title").getAsString()));
                return;
            }
        }
        JsonObject answer = answer(path, p, host);
        if (answer == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    JsonObject answer(String path, Map<String, String> p, String host) {
        JsonArray categories = seed.getAsJsonArray("categories");
        JsonArray subjects = flat(categories, "subjects");
        switch (path) {
            case "login.php":
                for (JsonElement e : seed.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject().deepCopy();
                    if (user.get("phone").getAsString().equals(p.get("phone")) && user.remove("password").getAsString().equals(p.get("password"))) {
                        JsonObject login = msg(true, "Login Successfully");
                        login.add("data", user);
                        return login;
                    }
                }
                return msg(false, "Invalid phone number or password");
            case "index_category.php":
                return list(without(categories, "subjects"));
            case "index_subject.php":
                return list(without(sub(categories, p.get("class_id"), "subjects"), "topics"));
            case "index_super_subcat.php":
                return list(without(sub(subjects, p.get("subject_id"), "topics"), "questions"));
            case "index_quiz.php":
                return list(sub(flat(subjects, "topics"), p.get("chapter_id"), "questions"));
            case "index_current_affair.php":
                return list(items("current_affairs", host));
            case "index_daily_quiz_category.php":
                return list(items("daily_quizzes", host));
            case "index_live_test_category.php":
                return list(items("live_tests", host));
            case "index_instruction.php":
                return list(sub(seed.getAsJsonArray("daily_quizzes"), p.get("cat_id"), "instructions"));
            case "index_live_test_instruction.php":
                return list(sub(seed.getAsJsonArray("live_tests"), p.get("cat_id"), "instructions"));
            case "index_daily_quiz.php":
                return list(sub(seed.getAsJsonArray("daily_quizzes"), p.get("cat_id"), "questions"));
            case "index_live_test.php":
                return list(sub(seed.getAsJsonArray("live_tests"), p.get("cat_id"), "questions"));
            case "save_current_affair_bookmark.php":
                return saveBookmark("current_affairs", p);
            case "save_daily_quiz_bookmark.php":
                return saveBookmark("daily_quizzes", p);
            case "index_current_affair_bookmark.php":
                return listBookmarks("current_affairs", p, host);
            case "index_daily_quiz_bookmark.php":
                return listBookmarks("daily_quizzes", p, host);
            case "index_current_affair_delete_bookmark.php":
                return deleteBookmark("current_affairs", p);
            case "index_daily_quiz_delete_bookmark.php":
                return deleteBookmark("daily_quizzes", p);
            case "save_daily_quiz_result.php":
                return saveResult("daily_quizzes", p);
            case "save_test_series_result.php":
                return saveResult("live_tests", p);
            case "index_daily_quiz_result.php":
                return result("daily_quizzes", p);
            case "index_test_series_result.php":
                return result("live_tests", p);
        }
        return null;
    }

    /** The list rows of current affairs or quizzes: post_id = id, URLs on this host, question counts. */
    JsonArray items(String key, String host) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String id = item.get("id").getAsString();
            item.addProperty("post_id", id);
            if (item.has("questions")) {
                item.addProperty("totalquestion", String.valueOf(item.remove("questions").getAsJsonArray().size()));
                item.remove("instructions");
            } else {
                item.addProperty("image", host + "/files/ca" + id + ".png");
                item.addProperty("pdf_url_en", host + "/files/ca" + id + ".pdf");
            }
            out.add(item);
        }
        return out;
    }

    JsonObject saveBookmark(String key, Map<String, String> p) {
        if (find(seed.getAsJsonArray("users"), "user_id", p.get("user_id")) == null) return msg(false, "User not found");
        if (find(seed.getAsJsonArray(key), "id", p.get("post_id")) == null) return msg(false, "Post not found");
        boolean added = bookmarks.computeIfAbsent(key + ":" + p.get("user_id"), k -> new LinkedHashSet<>()).add(p.get("post_id"));
        return added ? msg(true, "Bookmark saved successfully") : msg(false, "Already bookmarked");
    }

    JsonObject listBookmarks(String key, Map<String, String> p, String host) {
        JsonArray all = items(key, host), out = new JsonArray();
        for (String id : bookmarks.getOrDefault(key + ":" + p.get("user_id"), new LinkedHashSet<>())) out.add(find(all, "id", id));
        return list(out);
    }

    JsonObject deleteBookmark(String key, Map<String, String> p) {
        boolean removed = bookmarks.getOrDefault(key + ":" + p.get("user_id"), new LinkedHashSet<>()).remove(p.get("post_id"));
        return removed ? msg(true, "Bookmark deleted successfully") : msg(false, "Bookmark not found");
    }

    JsonObject saveResult(String key, Map<String, String> p) {
        if (find(seed.getAsJsonArray("users"), "user_id", p.get("user_id")) == null) return msg(false, "User not found");
        if (find(seed.getAsJsonArray(key), "id", p.get("exam_id")) == null) return msg(false, "Exam not found");
        String score = p.get("score");
        if (score == null || !score.matches("-?\\d+(\\.\\d+)?")) return msg(false, "Invalid score");
        results.computeIfAbsent(key + ":" + p.get("exam_id"), k -> new HashMap<>()).put(p.get("user_id"), Double.valueOf(score));
        return msg(true, "Result saved successfully");
    }

    JsonObject result(String key, Map<String, String> p) {
        Map<String, Double> scores = results.getOrDefault(key + ":" + p.get("exam_id"), new HashMap<>());
        Double mine = scores.get(p.get("user_id"));
        JsonObject data = new JsonObject();
        String position = mine == null ? "0" : String.valueOf(1 + scores.values().stream().filter(s -> s > mine).count());
        data.addProperty("rank", mine == null ? "No Data Available" : position);
        data.addProperty("score_position", position);
        data.addProperty("totaluser", String.valueOf(scores.size()));
        JsonObject answer = msg(mine != null, mine == null ? "No Data Available" : "Result found");
        answer.add("data", data);
        return answer;
    }

    static JsonObject msg(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject list(JsonArray data) {
        JsonObject o = msg(data.size() > 0, data.size() > 0 ? "Data found" : "No Data Found");
        o.add("data", data);
        return o;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The children (key) of the row with this id, or none. */
    static JsonArray sub(JsonArray list, String id, String key) {
        JsonObject row = find(list, "id", id);
        return row == null ? new JsonArray() : row.getAsJsonArray(key);
    }

    /** Every row's children (key) in one list. */
    static JsonArray flat(JsonArray list, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.addAll(e.getAsJsonObject().getAsJsonArray(key));
        return out;
    }

    /** Copies of the rows without their children (key). */
    static JsonArray without(JsonArray list, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove(key);
            out.add(row);
        }
        return out;
    }

    /** Query or form pairs, URL-decoded; empty pairs (Retrofit's "?&cat_id=3") are skipped. */
    static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A small plain placeholder picture. */
    static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F51B5));
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        g.fillRect(20, 40, 120, 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = "BT /F1 14 Tf 30 100 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
