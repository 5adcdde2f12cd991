// Part of the stand-in for the app's backend server: one request (query, form or multipart params, uploads, session).
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public static class Upload {
        public String fileName;
        public byte[] bytes;

        Upload(String fileName, byte[] bytes) { this.fileName = fileName; this.bytes = bytes; }
    }

    private final String path;
    private final String sessionId;
    private final Map<String, Object> session;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private final Map<String, List<String>> parts = new LinkedHashMap<>();
    private String contentType;

    Req(String path, String query, String type, byte[] body, String sessionId, Map<String, Object> session) {
        this.path = path;
        this.sessionId = sessionId;
        this.session = session;
        form(query);
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String path() { return path; }
    public String sessionId() { return sessionId; }
    public Map<String, Object> session() { return session; }
    public Map<String, String> params() { return params; }
    public Map<String, List<Upload>> files() { return files; }
    /** Every plain multipart part of that name, in order. */
    public List<String> parts(String name) { return parts.getOrDefault(name, List.of()); }
    public String p(String name) { return params.get(name); }

    public String p(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The first non-empty upload of a part, or null. */
    public Upload file(String part) {
        for (Upload u : files.getOrDefault(part, List.of())) if (u.bytes.length > 0) return u;
        return null;
    }

    /** Param userId, else the user logged in on this session. */
    public String userId() {
        String u = params.get("userId");
        return u != null && !u.isEmpty() ? u : (String) session.get("userId");
    }

    public String contentType() { return contentType; }
    public Req contentType(String type) { contentType = type; return this; }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            params.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(end, headEnd + 4));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content));
                else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                    parts.computeIfAbsent(name, k -> new ArrayList<>()).add(params.get(name));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=(?:\"([^\"]*)\"|([^;\r\n]*))").matcher(head);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2).trim()) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
