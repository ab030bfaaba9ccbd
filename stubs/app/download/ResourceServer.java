// Stands in for the app's resource server (the *.example pack, config and typeface hosts), on localhost.
package app.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's resource server (the {@code https://*.example/} hosts of the sticker,
 * filter, background, shape and beauty-decoration packs, the resource config and the typefaces),
 * listening on localhost. Point the app at it with the system property
 * {@code camerax.resource.server} (com.lzy.okgo.request.base.Request.RESOURCE_SERVER) set to
 * {@link #start()}'s URL; a request for https://HOST/PATH then comes here as /HOST/PATH.
 * <p>
 * It serves, made in code: camerax_res_cfg.txt, the config JSON ("sticker" pack zips,
 * "sticker_thumb" thumbnails beside them, "sticker_free"); .png/.jpg as a solid picture; .ttf as the
 * Roboto copy in src/main/assets/fonts; and .zip laid out as the app unpacks it:
 * <ul>
 * <li>.../s20_camera/NAME.zip (art and halo overlays, backgrounds, shape frames and textures): the
 * pictures flat, as the app unpacks them into the pack's own folder (shape_frame_01.png ...,
 * shape_texture_01.png ..., NAME_01.png ...); a shape frame is one disc on transparent, its opening;</li>
 * <li>.../Lut/NAME.zip (LUT filter groups): flat LUTs filter_lut_NAME_k1.png ... that turn every colour
 * halfway to a tint of the pack's own;</li>
 * <li>.../cutbg/KIND_N.zip (layered cut-out backgrounds): folder KIND_N/ with KIND_back_N.png (.jpg for
 * space) and KIND_fore_N.png;</li>
 * <li>any other NAME.zip (sticker and emoji packs): folder NAME/ with NAME_01.png ...</li>
 * </ul>
 */
public final class ResourceServer {
    /** The sticker packs the config lists, by the names the editors key them by. */
    static final String[] STICKER_PACKS = {"arrow", "alien", "drink", "weather", "heart_love", "diary_love", "wave",
            "emojis", "face", "glass", "heart", "shines", "stars"};
    static final String STICKER_BASE = "https://resources.example/photo_editor/resource/s20_camera/sticker/";
    private static HttpServer server;
    private static String base;

    private ResourceServer() {
    }

    /** Starts the server once and returns its base URL (ending in '/'). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ResourceServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        String lower = file.toLowerCase();
        int dot = file.lastIndexOf('.');
        String name = dot > 0 ? file.substring(0, dot) : file;
        try {
            if (file.equals("camerax_res_cfg.txt")) {
                send(exchange, 200, "text/plain", config().getBytes(StandardCharsets.UTF_8));
            } else if (lower.endsWith(".zip")) {
                send(exchange, 200, "application/zip", zip(path, name));
            } else if (lower.endsWith(".png")) {
                send(exchange, 200, "image/png", image(solid(256, name), "png"));
            } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                send(exchange, 200, "image/jpeg", image(solid(256, name), "jpg"));
            } else if (lower.endsWith(".ttf") && new File("src/main/assets/fonts/Roboto-Regular.ttf").isFile()) {
                send(exchange, 200, "font/ttf", Files.readAllBytes(new File("src/main/assets/fonts/Roboto-Regular.ttf").toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The resource config: each list holds objects {"1": url}, {"2": url} ... in order; "sticker_free" names the free pack. */
    static String config() throws Exception {
        JSONArray packs = new JSONArray();
        JSONArray thumbs = new JSONArray();
        for (int i = 0; i < STICKER_PACKS.length; i++) {
            String key = String.valueOf(i + 1);
            packs.put(new JSONObject().put(key, STICKER_BASE + STICKER_PACKS[i] + ".zip"));
            thumbs.put(new JSONObject().put(key, STICKER_BASE + STICKER_PACKS[i] + ".png"));
        }
        return new JSONObject().put("sticker", packs).put("sticker_thumb", thumbs)
                .put("sticker_free", new JSONArray().put(new JSONObject().put("1", STICKER_PACKS[0]))).toString();
    }

    /** The zip at path (whose file name without ".zip" is name), laid out as the class comment says. */
    static byte[] zip(String path, String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (path.contains("/Lut/")) {
                for (int i = 1; i <= 3; i++) {
                    put(zip, "filter_lut_" + name + "_k" + i + ".png", image(lut(name), "png"));
                }
            } else if (path.contains("/cutbg/") && name.lastIndexOf('_') > 0) {
                String kind = name.substring(0, name.lastIndexOf('_'));
                String number = name.substring(name.lastIndexOf('_') + 1);
                String back = kind.equals("space") ? "jpg" : "png";
                put(zip, name + "/" + kind + "_back_" + number + "." + back, image(solid(512, name), back));
                put(zip, name + "/" + kind + "_fore_" + number + ".png", image(disc(512, kind), "png"));
            } else if (path.matches(".*/s20_camera/[^/]+\\.zip")) {
                String prefix = name.equals("ShapeFrame") ? "shape_frame_" : name.equals("ShapeTexture") ? "shape_texture_" : name + "_";
                int count = name.equals("ShapeFrame") ? 16 : name.equals("ShapeTexture") ? 26 : 12;
                for (int i = 1; i <= count; i++) {
                    BufferedImage picture = name.equals("ShapeFrame") ? disc(512, prefix + i) : solid(512, prefix + i);
                    put(zip, prefix + (i < 10 ? "0" : "") + i + ".png", image(picture, "png"));
                }
            } else {
                for (int i = 1; i <= 8; i++) {
                    put(zip, name + "/" + name + "_0" + i + ".png", image(solid(256, name + i), "png"));
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String entry, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(data);
        zip.closeEntry();
    }

    /** A size x size picture of one colour, taken from seed. */
    static BufferedImage solid(int size, String seed) {
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0xFF000000 | seed.hashCode(), true));
        g.fillRect(0, 0, size, size);
        g.dispose();
        return picture;
    }

    /** A size x size transparent picture with one disc in the middle, its colour taken from seed. */
    static BufferedImage disc(int size, String seed) {
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0xFF000000 | seed.hashCode(), true));
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        return picture;
    }

    /** The 512 x 512 lookup table (8 x 8 tiles of 64 x 64) that maps every colour halfway to a tint taken from seed. */
    static BufferedImage lut(String seed) {
        // Spread so that names alike (outside_r, outside_v) get tints far apart.
        int tint = seed.hashCode() * 0x9E3779B9;
        BufferedImage lut = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                int blue = ((y / 64) * 8 + x / 64) * 255 / 63;
                int red = (x % 64) * 255 / 63;
                int green = (y % 64) * 255 / 63;
                red = (red + (tint >> 16 & 0xFF)) / 2;
                green = (green + (tint >> 8 & 0xFF)) / 2;
                blue = (blue + (tint & 0xFF)) / 2;
                lut.setRGB(x, y, (red << 16) | (green << 8) | blue);
            }
        }
        return lut;
    }

    static byte[] image(BufferedImage picture, String format) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, format, bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
