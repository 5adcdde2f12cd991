package com.quadevan.common.myinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.quadevan.AppTestCase;
import com.quadevan.agent.FirstPageActivity;
import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.utils.SharedPreferencesUtils;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.UserApi;

/** The personal centre reached as the app reaches it, and the steps its job tests share. */
public abstract class CentreTestCase extends AppTestCase {

    /** Clicks the view, then runs the main looper so that the next click counts too. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seed user in (prefs), opens its home screen and taps the avatar there. */
    protected UserInfoActivity centre(String userId) {
        UserApi.User u = server.users.get(userId);
        loggedInAs(userId, u.userType, u.name, u.phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean agent = "0".equals(u.userType);
        Class<? extends Activity> type = agent ? FirstPageActivity.class : HomeDriverActivity.class;
        Activity home = Robolectric.buildActivity(type).setup().get();
        waitFor("the home screen's user", () -> SharedPreferencesUtils.getObjectFromShare("user") != null);
        click(home, agent ? R.id.agent_firstpage_head : R.id.civ_head);
        return (UserInfoActivity) open().get();
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity last started, and waits until its first server call has answered. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> open() {
        Intent intent = next();
        try {
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<Activity> c = Robolectric.buildActivity(type, intent).setup();
            idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the loading spinner is gone. */
    protected static void idle() {
        waitFor("the reply", () -> latestDialog() == null || !latestDialog().isShowing());
    }

    /** Hands the child's result back to the screen that started it for a result. */
    protected static void back(Activity parent, Activity child) {
        Intent request = child.getIntent();
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Picks a new image from the gallery in the PictureActivity just started. */
    protected static void pickPicture() throws Exception {
        Activity picture = open().get();
        click(picture, R.id.btn_gallery_update);
        File file = new File(picture.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(picture).getNextStartedActivity();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A call of the server from elsewhere (another phone): returns the body and keeps the session in cookie. */
    protected String call(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/tywl/" + pathAndQuery).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (c.getHeaderField("Set-Cookie") != null) {
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        }
        return body;
    }

    protected String cookie;

    /** Logs phone in on a new session of its own, as another phone would; returns that session's cookie. */
    protected String loginElsewhere(String phone) throws Exception {
        cookie = null;
        String ts = call("api/login/getCurSysTimestamp?phone=" + phone).replaceAll(".*\"msg\":\"(\\d+)\".*", "$1");
        call("api/login/getMsgCode?phone=" + phone + "&secret=" + ts);
        call("api/login/login?phone=" + phone + "&msgCode=" + server.users.lastSmsCode(phone));
        return cookie;
    }
}
