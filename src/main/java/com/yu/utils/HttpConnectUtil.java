/*
 * Sends form-encoded POSTs and image GETs, starting a new thread for each call and reporting
 * through callback interfaces. Both kinds of request go through open, which applies redirect and
 * attaches the session cookie, and through read, which captures any new JSESSIONID and rejects
 * non-2xx statuses. SESSID therefore links every request, including multipart uploads that reuse
 * these helpers. Network availability is checked on the calling thread before any thread starts.
 */
package com.yu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 网络请求：表单POST、图片GET，在子线程执行并保持会话Cookie
 */
public class HttpConnectUtil {

    /** 会话Cookie（如 JSESSIONID=...），"" 表示无会话 */
    public static String SESSID = "";

    /**
     * Action of the broadcast sent when the server reports a forced logout; delivery is limited to
     * this app's package.
     */
    private static final String FORCE_OFFLINE = "com.quadevan.logisticsdriver.FORCE_OFFLINE";

    /**
     * onSuccess and onError run on the worker thread; notNet runs on the caller's thread.
     */
    public interface HttpCallbackListener {
        void onSuccess(String result);

        void onError(Exception e);

        void notNet();
    }

    public interface HttpCallbackListener1 {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);

        void notNet();
    }

    /** 设置了系统属性 app.server 时，用它替换地址的协议、主机和端口 */
    public static String redirect(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + (path < 0 ? "" : url.substring(path));
    }

    public static void sendPost(String url, HttpCallbackListener listener) {
        // Posts an empty form body.
        sendPost(url, new String[0], new String[0], listener);
    }

    public static void sendPost(final String url, final String[] keys, final String[] values,
                                final HttpCallbackListener listener) {
        // notNet is called synchronously, and nothing is sent.
        if (!isNetworkAvailable()) {
            listener.notNet();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // Keys and values are parallel arrays, and a null value is sent as empty; keys
                    // {"a","b"} with values {"x y", null} give "a=x+y&b=". A values array shorter
                    // than keys throws inside the thread and reaches onError.
                    for (int i = 0; i < keys.length; i++) {
                        if (i > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(keys[i], "UTF-8")).append('=')
                                .append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
                    }
                    HttpURLConnection conn = open(url);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    String result = new String(read(conn), "UTF-8");
                    // A JSON reply with flag "401" sends the force-offline broadcast instead, and
                    // the listener gets neither onSuccess nor onError.
                    if (isOffline(result)) {
                        Context context = MyApplication.getContext();
                        context.sendBroadcast(new Intent(FORCE_OFFLINE).setPackage(context.getPackageName()));
                        return;
                    }
                    listener.onSuccess(result);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }).start();
    }

    public static void loadNetImage(final String url, final HttpCallbackListener1 listener) {
        if (!isNetworkAvailable()) {
            listener.notNet();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = read(open(url));
                    // decodeByteArray returns null for bytes it cannot decode, so onSuccess may
                    // receive null.
                    listener.onSuccess(BitmapFactory.decodeByteArray(data, 0, data.length));
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }).start();
    }

    /** 打开连接并带上会话Cookie */
    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(redirect(url)).openConnection();
        // 10s to connect and 20s to read before the call fails with an exception.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        // No Cookie header is sent until a session has been captured.
        if (SESSID != null && SESSID.length() > 0) {
            conn.setRequestProperty("Cookie", SESSID);
        }
        return conn;
    }

    /** 读取响应体，并记下服务器下发的会话Cookie */
    static byte[] read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // Cookies are captured before the status check, so a session set by an error reply still
        // updates SESSID. Only the name=value part before the first ';' is kept, only for
        // JSESSIONID, and a later match overwrites an earlier one.
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    String pair = cookie.split(";")[0].trim();
                    if (pair.startsWith("JSESSIONID=")) {
                        SESSID = pair;
                    }
                }
            }
        }
        // A non-2xx status throws, so callers handle it like any other I/O failure.
        if (code < 200 || code >= 300) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        conn.disconnect();
        return out.toByteArray();
    }

    private static boolean isOffline(String result) {
        try {
            // A reply that is not a JSON object, or that lacks flag, is not treated as offline.
            return "401".equals(new JSONObject(result).optString("flag"));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isNetworkAvailable() {
        // Relies on MyApplication.onCreate having stored the context.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
