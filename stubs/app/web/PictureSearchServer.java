/*
 * Serves a folder's pictures on a localhost port as search results, from one daemon thread that
 * answers one connection at a time.
 */
package app.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside picture-search service the web backgrounds come from. It answers the
 * app's search query ({@code /api/?key=..&q=WORD&..}) on localhost with the pictures of a folder
 * whose file names contain WORD (all of them when none do), in the service's JSON form, and serves
 * the pictures themselves under {@code /pics/NAME}. The app is pointed at it through the
 * "web_bg_search_url" setting, e.g. {@code http://localhost:PORT/api/?key=YOUR_PIXABAY_API_KEY&q=}.
 */
public final class PictureSearchServer implements Runnable {
    private final ServerSocket socket;
    private final File folder;

    public PictureSearchServer(File folder) throws IOException {
        this.folder = folder;
        this.socket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        Thread thread = new Thread(this, "picture-search");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The base address, e.g. http://localhost:40123.
     */
    public String url() {
        return "http://localhost:" + socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // the socket was closed or the client went away
            }
        }
    }

    private void answer(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        String[] parts = line.toString().trim().split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        OutputStream out = client.getOutputStream();
        if (path.startsWith("/pics/")) {
            File file = new File(folder, new File(URLDecoder.decode(path.substring(6), "UTF-8")).getName());
            if (!file.isFile()) {
                send(out, "404 Not Found", "text/plain", new byte[0]);
                return;
            }
            byte[] body = new byte[(int) file.length()];
            try (FileInputStream stream = new FileInputStream(file)) {
                int read = 0;
                while (read < body.length) {
                    read += stream.read(body, read, body.length - read);
                }
            }
            send(out, "200 OK", "image/png", body);
            return;
        }
        String query = "";
        int q = path.indexOf("q=");
        if (q >= 0) {
            int end = path.indexOf('&', q);
            query = URLDecoder.decode(end < 0 ? path.substring(q + 2) : path.substring(q + 2, end), "UTF-8").toLowerCase();
        }
        File[] files = folder.listFiles();
        StringBuilder hits = new StringBuilder();
        boolean anyMatch = false;
        if (files != null) {
            for (File file : files) {
                // The API key is ignored, and a word that no file name contains gives every
                // picture, where the real service would give no hits.
                anyMatch |= file.getName().toLowerCase().contains(query);
            }
            int id = 0;
            for (File file : files) {
                if (file.isFile() && (!anyMatch || file.getName().toLowerCase().contains(query))) {
                    String pic = url() + "/pics/" + file.getName();
                    hits.append(hits.length() == 0 ? "" : ",").append("{\"id\":").append(++id)
                            .append(",\"previewURL\":\"").append(pic).append("\",\"webformatURL\":\"").append(pic)
                            .append("\",\"largeImageURL\":\"").append(pic).append("\"}");
                }
            }
        }
        // "total" counts every folder entry, matching or not and file or not, where the real
        // service counts its hits.
        byte[] body = ("{\"total\":" + (files == null ? 0 : files.length) + ",\"hits\":[" + hits + "]}").getBytes(StandardCharsets.UTF_8);
        send(out, "200 OK", "application/json", body);
    }

    private static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
