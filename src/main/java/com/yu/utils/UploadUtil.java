/*
 * Writes a multipart/form-data body by hand: one part per text field, then one part per existing
 * local file, then the closing boundary. The connection comes from HttpConnectUtil.open and the
 * reply is read with HttpConnectUtil.read, so the session cookie and the server redirect apply,
 * and a non-2xx status ends up as the empty-string result.
 */
package com.yu.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 阻塞式 multipart 上传（调用方自行放在子线程），返回响应体，失败返回 ""
 */
public class UploadUtil {

    private static final String BOUNDARY = "----YuUploadBoundary7d4a6d158c9";

    /** 所有文件都以同一个表单名 fileKey 上传 */
    public static String batchUplod(String url, String[] keys, String[] values, String fileKey,
                                    List<String> filePaths) {
        // One key per path, so fileKeys.get(i) in batchUplodMulti exists for every file.
        List<String> fileKeys = new ArrayList<String>();
        for (int i = 0; i < filePaths.size(); i++) {
            fileKeys.add(fileKey);
        }
        return batchUplodMulti(url, keys, values, fileKeys, filePaths, 1);
    }

    /** 第 i 个文件以表单名 fileKeys.get(i) 上传；不是本地已有文件的条目不上传 */
    public static String batchUplodMulti(String url, String[] keys, String[] values,
                                         List<String> fileKeys, List<String> filePaths, int n) {
        try {
            HttpURLConnection conn = HttpConnectUtil.open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            // Each text part is a boundary line, a disposition with the field name, a blank line,
            // the value and CRLF. Keys and values are parallel arrays, and a null value is sent
            // empty.
            for (int i = 0; i < keys.length; i++) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + keys[i]
                        + "\"\r\n\r\n"
                        + (values[i] == null ? "" : values[i]) + "\r\n").getBytes("UTF-8"));
            }
            for (int i = 0; i < filePaths.size(); i++) {
                String path = filePaths.get(i);
                File file = path == null ? null : new File(path);
                // Null paths, missing files and directories are skipped without error; fileKeys
                // still needs an entry at index i for each file that is kept.
                if (file == null || !file.isFile()) {
                    continue;
                }
                // Guessed from the extension, so "a.jpg" gives image/jpeg; unknown extensions fall
                // back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKeys.get(i)
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                        + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                // CRLF ends the file data before the next boundary.
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary carries the trailing "--".
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            return new String(HttpConnectUtil.read(conn), "UTF-8");
        } catch (Exception e) {
            LogUtil.e("UploadUtil", e.toString());
            return "";
        }
    }
}
