// Part of the stand-in for the app's backend server: HTTP plumbing, routing, sessions and uploads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public UserApi users;
    public WaybillApi waybills;
    public MallApi mall;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        UserApi.register(this);
        WaybillApi.register(this);
        MallApi.register(this);
    }

    public void start() { http.start(); }
    public void stop() { http.stop(0); }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public void route(String path, Handler h) { routes.put(path, h); }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", "200");
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", "500");
        m.put("msg", msg);
        return m;
    }

    /** One page (pageNum from 1) of a list. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public synchronized String saveUpload(byte[] content, String fileName) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + (uploads.size() + 1) + ext.toLowerCase();
        uploads.put(path, content);
        return path;
    }

    public synchronized byte[] upload(String path) { return uploads.get(path); }

    public void addMessage(String userId, String type, String title, String content) {
        users.addMessage(userId, type, title, content);
    }

    /** Reads a JSON seed file from the classpath (stubserver/<name>). */
    public static <T> T seed(String name, Class<T> type) {
        InputStream in = StubServer.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing seed " + name);
        try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(rd, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String path = full.indexOf('/') >= 0 ? full.substring(full.indexOf('/') + 1) : full;
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r;
            Object out;
            int status = 200;
            synchronized (this) {
                Map<String, Object> sess = null;
                String sid = null;
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                if (cookie != null) {
                    for (String c : cookie.split(";")) {
                        String[] kv = c.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) sid = kv[1];
                    }
                }
                if (sid == null) {
                    sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    sessions.put(sid, new HashMap<>());
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
                }
                sess = sessions.get(sid);
                r = new Req(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body, sid, sess);
                Handler h = routes.get(path);
                if (h == null && routes.containsKey(full)) h = routes.get(full);
                if (uploads.containsKey(path)) {
                    r.contentType(path.endsWith(".png") ? "image/png" : "image/jpeg");
                    out = uploads.get(path);
                } else if (h == null) {
                    status = 404;
                    out = fail("not found: " + path);
                } else if (!path.startsWith("api/login/") && users.kicked(r)) {
                    out = users.kickedReply();
                } else {
                    try {
                        out = h.handle(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                        out = fail(String.valueOf(e));
                    }
                }
            }
            byte[] bytes;
            if (out instanceof byte[]) {
                bytes = (byte[]) out;
                ex.getResponseHeaders().set("Content-Type", r.contentType() != null ? r.contentType() : "application/octet-stream");
            } else {
                bytes = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", r.contentType() != null ? r.contentType() : "application/json;charset=UTF-8");
            }
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        s.start();
        System.out.println("stub server on " + s.baseUrl());
    }
}
