package com.quadevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.login.ChoiceActivity;
import com.yu.picture.PictureActivity;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Base of the job tests: a fresh stand-in server per test, the app pointed at it, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port. A new server per test means no test sees another's data.
        server = new StubServer(0);
        server.start();
        System.setProperty("app.server", server.baseUrl());
        // Drops the session a previous test left in the app's static field.
        HttpConnectUtil.SESSID = "";
    }

    @After
    public void stopServer() {
        // Checked twice with a pause between. The last looper task may have started a thread that
        // had not yet entered app code at the first check.
        waitFor("the app's replies and image loads to end", () -> workDone() && pause() && workDone());
        // Cleared only after the wait, so requests still in flight reach this test's server.
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * No worker thread runs the app's code, Glide has no load in flight and the main looper has nothing due: what lands after
     * the test would run in the next test's set-up. Glide drops a load from its engine's jobs once the main looper has handed
     * on its result; the engine is not public.
     */
    private static boolean workDone() {
        Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
        // The test's own thread always runs com.quadevan code, so it must not count as busy.
        threads.remove(Thread.currentThread());
        for (StackTraceElement[] stack : threads.values()) {
            for (StackTraceElement frame : stack) {
                // Any other thread with a frame in the app's packages means app work is still
                // running.
                if (frame.getClassName().startsWith("com.quadevan.") || frame.getClassName().startsWith("com.yu.")) {
                    return false;
                }
            }
        }
        try {
            // Checked first so that asking for the engine never sets Glide up just to find it
            // idle.
            if (Glide.isSetup()) {
                Glide glide = Glide.get(RuntimeEnvironment.getApplication());
                Method engine = Glide.class.getDeclaredMethod("getEngine");
                engine.setAccessible(true);
                Field jobs = Engine.class.getDeclaredField("jobs");
                jobs.setAccessible(true);
                // Reflection on non-public members: if Glide renames them, the lookup throws and
                // the test fails with an AssertionError.
                if (!((Map<?, ?>) jobs.get(engine.invoke(glide))).isEmpty()) {
                    return false;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Due tasks only. Delayed tasks wait, because PAUSED looper mode does not move the clock
        // here.
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Gives a thread that has just been started the time to enter the app's code; true. */
    private static boolean pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked once more before failing, so the last
        // looper run is still seen.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs only tasks due now; the looper clock does not advance, so postDelayed work
            // needs idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                // Gives worker threads time to post their results to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets worker threads and the main looper settle for a short while. */
    public static void settle() {
        // About 300 ms (15 × 20) with no condition, for cases where nothing observable marks the
        // end.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Stores the preferences that a finished login leaves, for tests that start behind the login. */
    protected static void loggedInAs(String userId, String userType, String name, String phone) {
        SharedPreferencesUtils.setParam("userId", userId);
        SharedPreferencesUtils.setParam("userType", userType);
        SharedPreferencesUtils.setParam("userName", name);
        SharedPreferencesUtils.setParam("userPhone", phone);
        SharedPreferencesUtils.setParam("isOverData", "true");
    }

    /** Waits for the first location report of the driver's home: its map sends it at a time of its own, with a loading dialog that would stand in for the latest dialog a test opens. */
    protected void waitForLocationReport(String driverId) {
        // The dialog must also be gone; otherwise latestDialog() would still return the map's
        // loading dialog, not the one the test opens next.
        waitFor("location report", () -> server.waybills.positions.containsKey(driverId) && !latestDialog().isShowing());
    }

    /** Opens the launcher's role choice, as the app starts, and waits for the customer-service number that it loads. */
    protected static ChoiceActivity roleChoice() {
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        // The role choice loads kfPhone from the server; an empty preference means the reply has
        // not landed yet.
        waitFor("kfPhone", () -> !"".equals(SharedPreferencesUtils.getParam("kfPhone", "")));
        return choice;
    }

    /** The first view under root whose text equals the given text. */
    public static View findByText(View root, String text) {
        // Exact, whole-text match; contentEquals also accepts styled text. Search is depth-first
        // in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clickText(Activity activity, String text) {
        View view = findByText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // fail throws, so a missing view never reaches performClick.
            fail("no view with text " + text);
        }
        view.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Dialog latestDialog() {
        // Null if no dialog has been shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    /** ButterKnife's click debounce is a static flag that a posted task re-arms; each test starts armed. */
    @Before
    public void rearmButterKnifeClicks() throws Exception {
        // The flag is static, and a test may end before the posted re-arm runs. Without this, the
        // next test's first ButterKnife click would be ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks a view and runs the main looper once (ButterKnife's @OnClick ignores a second click before that). */
    public static void tap(View view) {
        view.performClick();
        // The idle runs the posted re-arm, so a following tap is not swallowed by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i (after the header views) of a list that has been laid out. */
    public static View shownRow(ListView list, int i) {
        // Child index counts only laid-out rows: 1 header, first visible 0, i = 2 gives child 3.
        // Null if that row is off screen.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** How many data rows a list's adapter holds, header and footer views left out. */
    public static int dataRows(ListView list) {
        // Header views include the pull-to-refresh list's own header, so they are subtracted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The session cookie of post's other client; null: a new session. */
    protected String cookie;

    /** Posts a form to the stand-in server as another client would, in the session of cookie (kept from the reply); returns the reply. */
    protected String post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // keysAndValues alternates key, value. An odd count throws at the last key. Only values
        // are URL-encoded.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // Every path sits under /tywl/ on the test server.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/tywl/" + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.setDoOutput(true);
        // Writing a body with doOutput set makes this a POST.
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // An error status throws from getInputStream, which fails the test.
        try (InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (c.getHeaderField("Set-Cookie") != null) {
                // Keeps only the name=value part before the first ';'. A reply without Set-Cookie
                // leaves the old session in place.
                cookie = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            return reply;
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view with that id, as tap(View). */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Builds and sets up the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> build(Intent intent) {
        assertNotNull("no activity started", intent);
        try {
            // Needs an explicit intent: getComponent() is null for an implicit one, and this line
            // then throws.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that from started last, built and set up. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // built once.
        return AppTestCase.<T>build(shadowOf(from).getNextStartedActivity()).get();
    }

    /** The activity that from started last, which must be the given screen, built and set up. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return screen.cast(build(started(from, screen)).get());
    }

    /** Taps the view with that id and builds the activity the tap started. */
    public static <T extends Activity> T open(Activity from, int id) {
        tap(from, id);
        return next(from);
    }

    /** The intent that from started last, which must start the given screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Also takes the intent off the queue. A null intent throws here instead of failing an
        // assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view with that id, which must start the given screen; returns the intent. */
    public static Intent opens(Activity from, int id, Class<?> screen) {
        tap(from, id);
        return started(from, screen);
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    public static void back(Activity parent, Activity child) {
        // The child's own intent is passed so the parent matches the result to its request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps a photo slot and answers the gallery pick of the PictureActivity it starts with a blank image. */
    public static File pickPhoto(Activity screen, int slot) throws Exception {
        File image = File.createTempFile("gallery", ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pickPhoto(screen, slot, image);
    }

    /** Taps a photo slot and answers the gallery pick of the PictureActivity it starts with the image file; returns the file it hands back. */
    public static File pickPhoto(Activity screen, int slot, File image) {
        PictureActivity picture = open(screen, slot);
        // Snapshot of the cache, so only a pic_ file made by this pick counts.
        List<String> before = Arrays.asList(picture.getCacheDir().list());
        tap(picture, R.id.btn_gallery_update);
        Intent pick = shadowOf(picture).getNextStartedActivityForResult().intent;
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // A successful gallery pick must close the picture screen.
        assertTrue(picture.isFinishing());
        shadowOf(picture).clearNextStartedActivities();
        File made = null;
        for (File f : picture.getCacheDir().listFiles()) {
            // If several new pic_ files appear, the last one listed is kept. Null if none.
            if (f.getName().startsWith("pic_") && !before.contains(f.getName())) {
                made = f;
            }
        }
        return made;
    }

    /** The list views under root, in layout order. */
    public static List<ListView> listViews(View root) {
        List<ListView> found = new ArrayList<>();
        // A ListView's own children are not searched, so lists nested in rows are not found.
        if (root instanceof ListView) {
            found.add((ListView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(listViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** Row i (after the header views) of a list, made by its adapter. */
    public static View row(ListView list, int i) {
        // A fresh row from the adapter, not the shown one, so rows off screen work too. The
        // position includes header views.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The texts of the view with that id in each data row of a list. */
    public static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < dataRows(list); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** A finger drawn down from the top of the view: what starts a pull-to-refresh. */
    public static void swipeDown(View view) {
        long t = SystemClock.uptimeMillis();
        // Finger down at y = 10, moving through y = 40, 60, 200 and 400 at t + y ms, lifted at 400
        // after 500 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y : new int[] {40, 60, 200, 400}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The waybill numbers a waybill list shows. */
    public static List<String> waybillNums(ListView list) {
        return texts(list, R.id.tv_huowu_order);
    }

    /** A new PNG image of the given width and colour, for the gallery to hand back. */
    public static File image(int width, java.awt.Color color) throws Exception {
        // Height is two thirds of width: width 90 gives 90 × 60. fillRect(width, width) is
        // clipped, so the whole image is filled.
        BufferedImage image = new BufferedImage(width, width * 2 / 3, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, width);
        File source = File.createTempFile("gallery", ".png");
        source.deleteOnExit();
        ImageIO.write(image, "png", source);
        return source;
    }

    /** The server holds the bytes of the file sent under that path. */
    protected void assertStored(File sent, String path) throws Exception {
        assertNotNull(path);
        // The server must hold byte-for-byte the file's content.
        assertArrayEquals(Files.readAllBytes(sent.toPath()), server.upload(path));
    }

    /** Turns the device's network on or off, as the app's requests see it. */
    public static void online(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app sees as offline.
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** With the network off, pulls a pull-to-refresh list down and then up, each failing as no network; then turns the network back on. */
    public static void pullDownAndUpOffline(ListView list) {
        online(false);
        // The list sits two levels inside the pull-to-refresh view, which handles the drag.
        swipeDown((View) list.getParent().getParent());
        waitFor("pull-down fails", () -> "世界最远的距离就是没有网".equals(toast()));
        // Reset so the pull-up wait cannot pass on the pull-down's toast.
        ShadowToast.reset();
        swipeUp(list);
        waitFor("pull-up fails", () -> "世界最远的距离就是没有网".equals(toast()));
        online(true);
    }

    /** Scrolls a pull-to-refresh list to its end and draws a finger up from its bottom: what starts a load of more. */
    public static void swipeUp(ListView list) {
        // Last data row: getCount() includes headers and footers, so footers are taken off and 1
        // more for a zero-based index.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        waitFor("end of the list shown", () -> list.getLastVisiblePosition() >= list.getCount() - list.getFooterViewsCount() - 1);
        View view = (View) list.getParent().getParent();
        int h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        // Mirror of swipeDown from the bottom: h - 10 up to h - 400. The view must be taller than
        // 400 px for y to stay positive.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h - 10, 0));
        for (int y : new int[] {40, 60, 200, 400}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, h - y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, h - 400, 0));
    }
}
