package com.quadevan.common.myinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.quadevan.AppTestCase;
import com.quadevan.agent.FirstPageActivity;
import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.UserApi;

/** The personal centre reached as the app reaches it, and the steps its job tests share. */
public abstract class CentreTestCase extends AppTestCase {

    /** Logs the seed user in (prefs), opens its home screen and taps the avatar there. */
    protected UserInfoActivity centre(String userId) {
        // The user must exist on the stub server, or u is null here.
        UserApi.User u = server.users.get(userId);
        loggedInAs(userId, u.userType, u.name, u.phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // User type "0" opens the agent's home; any other opens the driver's.
        boolean agent = "0".equals(u.userType);
        Class<? extends Activity> type = agent ? FirstPageActivity.class : HomeDriverActivity.class;
        Activity home = Robolectric.buildActivity(type).setup().get();
        // The home screen stores the user in prefs once its profile request answers.
        waitFor("the home screen's user", () -> SharedPreferencesUtils.getObjectFromShare("user") != null);
        if (!agent) {
            // A driver's home also sends a location report; waiting for it keeps that request from
            // still running when the centre opens.
            waitForLocationReport(userId);
        }
        tap(home, agent ? R.id.agent_firstpage_head : R.id.civ_head);
        return (UserInfoActivity) open().get();
    }

    protected static Intent next() {
        // Read from the application, so it finds the intent whichever activity started it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity last started, and waits until its first server call has answered. */
    protected static ActivityController<Activity> open() {
        ActivityController<Activity> c = build(next());
        idle();
        return c;
    }

    /** Waits until the loading spinner is gone. */
    protected static void idle() {
        // Passes at once on screens that never show a dialog.
        waitFor("the reply", () -> latestDialog() == null || !latestDialog().isShowing());
    }

    /** Taps submit on a reply with nothing in it, which says 服务器异常 and keeps the screen; then on a flag-200 reply without msg, which closes it with no toast. */
    protected void emptyThenSuccessWithoutMessage(Activity screen, String api, int submit) {
        // An empty body counts as a failed reply and the screen stays open.
        server.route(api, r -> "");
        tap(screen, submit);
        waitFor("the error", () -> "服务器异常".equals(toast()));
        assertFalse(screen.isFinishing());
        server.route(api, r -> "{\"flag\":\"200\"}");
        // Cleared so the null check below sees only the second tap's toast.
        ShadowToast.reset();
        tap(screen, submit);
        waitFor("sent", screen::isFinishing);
        assertNull(toast());
    }

    /** Logs phone in on a new session of its own, as another phone would; returns that session's cookie. */
    protected String loginElsewhere(String phone) throws Exception {
        // A null cookie makes the login below start a fresh session.
        cookie = null;
        // Keeps the digits of msg: a reply with "msg":"123456" gives 123456, sent back as the
        // secret.
        String ts = post("api/login/getCurSysTimestamp", "phone", phone).replaceAll(".*\"msg\":\"(\\d+)\".*", "$1");
        post("api/login/getMsgCode", "phone", phone, "secret", ts);
        // The stub server keeps the last SMS code sent to each phone.
        post("api/login/login", "phone", phone, "msgCode", server.users.lastSmsCode(phone));
        return cookie;
    }
}
