/*
 * Exercises four parts of the library layer under Robolectric: form posts through HttpConnectUtil,
 * multipart uploads through UploadUtil, list binding through CommonAdapter, and the mask that
 * GuideLayout draws. The server field, waitFor and settle are inherited from AppTestCase. Each
 * HTTP test first routes a path on that server, then calls the utility with a URL ending in that
 * path, and checks either the reply string or the captured Req.
 */
package com.yu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.hubert.library.GuideLayout;
import com.app.hubert.library.HighLight;
import com.quadevan.AppTestCase;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.UploadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Req;
import stubserver.StubServer;

/** The rules of the library layer that the jobs rest on. */
public class LibraryRulesTest extends AppTestCase {

    /**
     * Turns the callback-style sendPost into a blocking call. Each of the three callbacks stores a
     * non-null string, so the wait ends whichever one fires, and an error shows up as the returned
     * text in the caller's assertion.
     */
    private static String post(String name) {
        AtomicReference<String> reply = new AtomicReference<>();
        HttpConnectUtil.sendPost("http://203.0.113.10:8080/tywl/api/echo", new String[]{"name"}, new String[]{name},
                new HttpConnectUtil.HttpCallbackListener() {
                    public void onSuccess(String result) { reply.set(result); }
                    public void onError(Exception e) { reply.set(e.toString()); }
                    public void notNet() { reply.set("notNet"); }
                });
        waitFor("reply", () -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void postGoesToTheAppServerInUtf8AndSendsBackTheSessionCookie() {
        // The route echoes the server-side session id and the decoded name joined by '|'. One
        // reply therefore checks both the cookie and the UTF-8 round trip of a name containing '&'
        // and '='.
        server.route("api/echo", r -> StubServer.ok(r.sessionId() + "|" + r.p("name")));
        String first = post("张三 & 李四=1");
        // Takes everything before the first '|' in the data field, e.g. "data":"ABC|张三 & 李四=1"
        // gives ABC.
        String sid = first.replaceAll(".*\"data\":\"([^|]*)\\|.*", "$1");
        assertEquals(StubServer.GSON.toJson(StubServer.ok(sid + "|张三 & 李四=1")), first);
        assertEquals("JSESSIONID=" + sid, HttpConnectUtil.SESSID);
        // The second reply must carry the same id, which holds only if the client sent the stored
        // cookie back.
        assertEquals(StubServer.GSON.toJson(StubServer.ok(sid + "|again")), post("again"));
    }

    @Test
    public void uploadSendsEachFileUnderItsPartAndLeavesOutPathsThatAreNoFiles() throws Exception {
        AtomicReference<Req> got = new AtomicReference<>();
        server.route("api/up", r -> { got.set(r); return StubServer.ok(null); });
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File a = new File(dir, "a.jpg");
        File b = new File(dir, "b.png");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), "png".getBytes());
        // Of the four paths, only the first and last are files: the second does not exist and the
        // third is the cache directory itself. So only file1 and file4 may reach the server.
        String reply = UploadUtil.batchUplodMulti("http://203.0.113.10:8080/tywl/api/up", new String[]{"userId"},
                new String[]{"1001"}, Arrays.asList("file1", "file2", "file3", "file4"),
                Arrays.asList(a.getPath(), dir.getPath() + "/none.jpg", dir.getPath(), b.getPath()), 2);
        assertEquals(StubServer.GSON.toJson(StubServer.ok(null)), reply);
        Req req = got.get();
        assertEquals("1001", req.p("userId"));
        assertEquals(Arrays.asList("file1", "file4"), new ArrayList<>(req.files().keySet()));
        assertEquals("a.jpg", req.file("file1").fileName);
        assertArrayEquals(new byte[]{1, 2, 3}, req.file("file1").bytes);
        assertArrayEquals("png".getBytes(), req.file("file4").bytes);
    }

    @Test
    public void refreshDataShowsTheListItIsGivenAndItsLaterChanges() {
        Context context = RuntimeEnvironment.getApplication();
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, new ArrayList<>(Arrays.asList("old")),
                android.R.layout.simple_list_item_1) {
            public void convert(ViewHolder holder, String item) { holder.setText(android.R.id.text1, item); }
        };
        ListView listView = new ListView(context);
        List<String> given = new ArrayList<>(Arrays.asList("甲", "乙"));
        // The list is changed after refreshData, and only notifyDataSetChanged follows. A count of
        // 3 and a third row therefore pass only if the adapter shows the very list it was given.
        adapter.refreshData(given);
        given.add("丙");
        adapter.notifyDataSetChanged();
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(given.get(i), ((TextView) adapter.getView(i, null, listView)).getText().toString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideLayoutClearsThePixelsUnderEachHighLightOfEachShape() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<HighLight> highLights = new ArrayList<>();
        List<View> holes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View hole = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 80);
            // Places the four 80x80 holes in a 2x2 grid at margins 10 or 170, e.g. i = 3 gives
            // (170, 170). The holes then cover 10–90 and 170–250 on each axis.
            params.setMargins(10 + i % 2 * 160, 10 + i / 2 * 160, 0, 0);
            root.addView(hole, params);
            holes.add(hole);
            highLights.add(new HighLight(hole, HighLight.Type.values()[i]));
        }
        highLights.get(3).setRound(30);
        GuideLayout guide = new GuideLayout(activity);
        guide.setHighLights(highLights);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(guide);
        settle();
        Bitmap bitmap = Bitmap.createBitmap(guide.getWidth(), guide.getHeight(), Bitmap.Config.ARGB_8888);
        guide.draw(new Canvas(bitmap));

        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // Point (130, 130) in root lies in the gap between all holes, so it must show the mask
        // colour. This assumes the guide's pixels line up with screen coordinates.
        assertEquals(0xb2000000, bitmap.getPixel(at[0] + 130, at[1] + 130));
        for (int i = 0; i < 4; i++) {
            HighLight.Type type = highLights.get(i).getType();
            holes.get(i).getLocationOnScreen(at);
            assertEquals(type.name(), 0, bitmap.getPixel(at[0] + 40, at[1] + 40));
            // Pixel (3, 3) sits in the corner of the hole's box. A rectangle must clear (20, 20)
            // and change that corner, while every other shape, including the fourth with radius
            // 30, must leave it masked.
            int corner = bitmap.getPixel(at[0] + 3, at[1] + 3);
            if (type == HighLight.Type.RECTANGLE) {
                assertEquals(0, bitmap.getPixel(at[0] + 20, at[1] + 20));
                assertNotEquals(0xb2000000, corner);
            } else {
                assertEquals(type.name(), 0xb2000000, corner);
            }
        }
    }
}
