package com.dramenia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the feedback server, listening on localhost. Point the app at it with the
 * "feedback_server" setting set to {@link #start()}'s URL. POST /send keeps a user's message (its
 * uid, content, type and picture); POST /messages answers, for a uid and a "time", the replies
 * newer than that time as [{"content","source":"1","time":ms,"read":false}]. Replies are what
 * support writes: {@link #reply} adds one.
 */
public final class FeedbackServer {
    /** The messages each user (uid) sent. */
    public static final Map<String, List<JSONObject>> RECEIVED = new ConcurrentHashMap<>();
    private static final Map<String, List<JSONObject>> REPLIES = new ConcurrentHashMap<>();
    private static HttpServer server;

    /**
     * Starts the server once; returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/feedback/send", FeedbackServer::send);
            server.createContext("/feedback/messages", FeedbackServer::messages);
            server.start();
        }
        return "http://localhost:" + server.getAddress().getPort() + "/feedback";
    }

    /**
     * Adds support's reply to a user.
     */
    public static void reply(String uid, String content) {
        JSONObject message = new JSONObject();
        try {
            message.put("content", content).put("source", "1").put("time", String.valueOf(System.currentTimeMillis())).put("read", false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        REPLIES.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
    }

    private static void send(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            if (body.optString("content").trim().isEmpty()) {
                answer(exchange, 400, "{\"success\":false}");
                return;
            }
            RECEIVED.computeIfAbsent(body.getString("uid"), k -> new ArrayList<>()).add(body);
            answer(exchange, 200, "{\"success\":true}");
        } catch (Exception e) {
            answer(exchange, 400, "{\"success\":false}");
        }
    }

    private static void messages(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            long since = body.optLong("time", 0L);
            JSONArray newer = new JSONArray();
            for (JSONObject reply : REPLIES.getOrDefault(body.getString("uid"), new ArrayList<>())) {
                if (Long.parseLong(reply.getString("time")) > since) {
                    newer.put(reply);
                }
            }
            answer(exchange, 200, newer.toString());
        } catch (Exception e) {
            answer(exchange, 400, "[]");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
