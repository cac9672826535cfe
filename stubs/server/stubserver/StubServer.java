// Stand-in for the app's REST server (the real one can't be had here): serves every path the app
// calls, from seed.json beside this file and the in-memory State. Run: see README.md.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** An endpoint: returns the answer for a request, or throws Refused. */
    public interface Handler {
        Reply handle(Req req) throws Refused;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject seed;
    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        AccountApi.register(this);
        HotelApi.register(this);
        BookingApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on " + server.baseUrl());
    }

    /** Starts a server on the port; 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.parse(ex);
            Handler handler = routes.get(req.path);
            if (handler != null) {
                synchronized (this) {
                    reply = handler.handle(req);
                }
            } else if (state.pictures.containsKey(req.path)) {
                reply = new Reply("image/png", state.pictures.get(req.path));
            } else if (req.path.startsWith("images/")) {
                reply = Reply.png(req.path);
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
        } catch (Refused r) {
            reply = Reply.json(r.answer());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(Refused.answer(1, "Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(200, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A refused request: answered with a non-zero code and the message. */
    public static class Refused extends Exception {
        final int code;

        public Refused(String message) {
            this(1, message);
        }

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }

        JsonObject answer() {
            return answer(code, getMessage());
        }

        static JsonObject answer(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("error", true);
            o.addProperty("message", message);
            return o;
        }
    }

    /** A request: its path without the leading slash, its form or multipart fields and files. */
    public static class Req {
        public String path;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, java.util.List<byte[]>> files = new HashMap<>();

        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        /** The field's value, or Refused with "<label> is required". */
        public String need(String name, String label) throws Refused {
            String v = get(name);
            if (v.isEmpty()) {
                throw new Refused(label + " is required");
            }
            return v;
        }

        static Req parse(HttpExchange ex) throws IOException {
            Req req = new Req();
            String raw = ex.getRequestURI().getRawPath();
            req.path = raw.startsWith("/") ? raw.substring(1) : raw;
            if (ex.getRequestURI().getRawQuery() != null) {
                req.urlEncoded(ex.getRequestURI().getRawQuery());
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null) {
                return req;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                req.urlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                req.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            return req;
        }

        private void urlEncoded(String s) throws IOException {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.put(k, v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attribute(head, "name");
                if (name == null) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attribute(head, "filename") != null) {
                    files.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(bytes);
                } else {
                    form.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String key) {
            int i = head.indexOf(key + "=\"");
            return i < 0 ? null : head.substring(i + key.length() + 2, head.indexOf('"', i + key.length() + 2));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** An answer: JSON, an HTML page or a picture. */
    public static class Reply {
        final String contentType;
        final byte[] body;

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        /** {"code":0,"error":false,"message":...,"response":...}; response may be null. */
        public static Reply ok(String message, Object response) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("error", false);
            o.addProperty("message", message);
            o.add("response", GSON.toJsonTree(response));
            return json(o);
        }

        public static Reply json(Object o) {
            return new Reply("application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String page) {
            return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        /** A picture the data names (images/NAME.png): a solid square, its colour from the name. */
        static Reply png(String path) {
            int rgb = path.hashCode() & 0xffffff;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return new Reply("image/png", out.toByteArray());
        }
    }
}
