/*
 * Keeps every upload and task result in static maps that all requests share for the life of the
 * JVM, so a picture can be fetched under files/ID after its PUT, and tests can read REPORTS
 * afterwards. The calls depend on order: start() sets base, which the JSON replies embed; POST /
 * names an ID; PUT stores the bytes under it; and the task POST looks for the first files/ID in
 * its decoded body. The result is made as soon as the task is created, so status answers SUCCESS
 * for any known taskId and FAILED otherwise. Any exception in a handler becomes a 500 reply
 * carrying its text.
 */
package app.ai;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's AI server (the {@code https://api*.example/} hosts), listening on
 * localhost. Point the app at it with the system property {@code camerax.ai.server} set to
 * {@link #start()}'s URL. It serves what the app calls: POST / gives an upload URL and a public URL,
 * PUT /upload/ID stores the picture, POST /api/client/hub/tasks creates a task on the pictures
 * named in its body, /api/client/hub/tasks/status and /result answer the task, GET /files/ID
 * returns a picture, and any other POST (the content report) is recorded and answered
 * {"success":true}. A task's result is made from its first uploaded picture with its contrast
 * stretched.
 */
public final class AiServer {
    private static final Pattern FILE_ID = Pattern.compile("files/([0-9a-f-]{36})");
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, String> TASKS = new ConcurrentHashMap<>();
    /** Bodies of the reports received. */
    public static final Map<String, String> REPORTS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String base;

    private AiServer() {
    }

    /** Starts the server once and returns its base URL (ending in '/'). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", AiServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = read(exchange.getRequestBody());
        try {
            if (method.equals("PUT") && path.startsWith("/upload/")) {
                FILES.put(path.substring("/upload/".length()), body);
                send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] file = FILES.get(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/jpeg", file);
                }
            } else if (method.equals("POST") && path.equals("/")) {
                String id = UUID.randomUUID().toString();
                JSONObject data = new JSONObject().put("upload_url", base + "upload/" + id).put("public_url", base + "files/" + id);
                json(exchange, new JSONObject().put("data", data));
            } else if (method.equals("POST") && path.equals("/api/client/hub/tasks")) {
                // The task comes as a form whose "params" field holds the picture addresses.
                String text = URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8");
                Matcher matcher = FILE_ID.matcher(text);
                if (!matcher.find() || !FILES.containsKey(matcher.group(1))) {
                    json(exchange, new JSONObject().put("error", "no uploaded picture in the task"));
                    return;
                }
                String resultId = UUID.randomUUID().toString();
                FILES.put(resultId, stretchContrast(FILES.get(matcher.group(1))));
                String taskId = UUID.randomUUID().toString();
                TASKS.put(taskId, resultId);
                json(exchange, new JSONObject().put("taskId", taskId).put("requestId", UUID.randomUUID().toString()));
            } else if (method.equals("GET") && path.startsWith("/api/client/hub/tasks/")) {
                String query = exchange.getRequestURI().getQuery();
                String taskId = param(query, "taskId");
                String resultId = taskId == null ? null : TASKS.get(taskId);
                if (path.endsWith("/status")) {
                    json(exchange, new JSONObject().put("status", resultId != null ? "SUCCESS" : "FAILED")
                            .put("requestId", String.valueOf(param(query, "requestId"))));
                } else if (resultId != null) {
                    JSONObject result = new JSONObject().put("fileUrl", base + "files/" + resultId);
                    json(exchange, new JSONObject().put("results", new JSONArray().put(result)));
                } else {
                    json(exchange, new JSONObject().put("results", new JSONArray()));
                }
            } else if (method.equals("POST")) {
                REPORTS.put(UUID.randomUUID().toString(), new String(body, StandardCharsets.UTF_8));
                json(exchange, new JSONObject().put("success", true));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The picture with each colour channel stretched to the full 0..255 range, as JPEG. */
    private static byte[] stretchContrast(byte[] picture) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            throw new IOException("the upload is not a picture");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int min = 255;
        int max = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                for (int shift = 0; shift <= 16; shift += 8) {
                    int value = (rgb >> shift) & 255;
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        int range = Math.max(1, max - min);
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int out = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    out |= ((((rgb >> shift) & 255) - min) * 255 / range) << shift;
                }
                result.setRGB(x, y, out);
            }
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ImageIO.write(result, "jpg", stream);
        return stream.toByteArray();
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
