/*
 * Checks the app's manifest-level setup: ChoiceActivity is the sole launcher, each role button
 * starts LoginActivity with its own from extra, and every declared activity not named in
 * NEEDS_EXTRAS opens with no extras, shows a layout and closes on its back button. The second test
 * collects exceptions from any thread through the default handler and resets it in a finally
 * block, so a crashing screen fails with its name and the handler does not carry over into other
 * tests.
 */
package com.quadevan.logisticsdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.quadevan.AppTestCase;
import com.quadevan.logisticsdriver.login.ChoiceActivity;
import com.quadevan.logisticsdriver.login.LoginActivity;
import com.yu.base.BaseActivity;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LaunchTest extends AppTestCase {

    @Test
    public void launcherIsTheRoleChoiceAndEachRoleOpensLoginWithItsFrom() throws Exception {
        // The launcher query is limited to this app's package, so exactly one match means
        // ChoiceActivity is the only entry point.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(ChoiceActivity.class.getName(), launchers.get(0).activityInfo.name);

        ChoiceActivity choice = roleChoice();
        // the customer-service number comes from the server's system parameters
        assertEquals("400-800-1234", SharedPreferencesUtils.getParam("kfPhone", ""));

        choice.findViewById(R.id.btn_jjren).performClick();
        // getNextStartedActivity removes the intent it returns, so the driver button's intent is
        // the next one read below.
        Intent started = shadowOf(choice).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("经纪人", started.getExtras().getString("from"));

        choice.findViewById(R.id.btn_driver).performClick();
        started = shadowOf(choice).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("司机", started.getExtras().getString("from"));
    }

    /** Screens that crash without the extras their callers pass: the extra each reads first. */
    private static final Map<String, String> NEEDS_EXTRAS = Map.ofEntries(
            Map.entry("AddDriverActivity", "fromPage"), Map.entry("AddDriverTwoActivity", "fromPage"),
            Map.entry("DriverDetailsActivity", "dirverList"), Map.entry("DriverListActivity", "from"),
            Map.entry("shenHeDefailDriverActivity", "data"), Map.entry("AddaddressActivity", "data"),
            Map.entry("ProductParameterDetailsActivity", "title"), Map.entry("ShopListActivity", "title"),
            Map.entry("CommentGoodsActivity", "data"), Map.entry("LogisticsActivity", "orderSonId"),
            Map.entry("OrderDetailsActivity", "orderSonId"), Map.entry("XiaoXiXiangqingActivity", "title"),
            Map.entry("WodeZiliaoAActivity", "data"), Map.entry("ZiliaoAShenHeZhongActivity", "data"),
            Map.entry("WodeZiliaoDActivity", "data"), Map.entry("ZiliaoDShenHeZhongActivity", "fromPage"),
            Map.entry("AddBankCardActivity2", "bankAccount"), Map.entry("AddBankCardActivity3", "userName"),
            Map.entry("BindAccountActivity", "title"), Map.entry("UpPicDingdanActivity", "pageFrom"),
            Map.entry("DriverNowPositionActivity", "wayBillId"), Map.entry("QuoteDetailsActivity", "page"),
            Map.entry("PermissionActivity", "permissions"));

    @Test
    public void eachScreenWithoutExtrasOpensBoundAndItsBackButtonFinishesIt() throws Exception {
        // Screens run as driver 1001, so any that read the logged-in user find one.
        loggedInAs("1001", "1", "张建国", "13800000001");
        List<Throwable> thrown = new ArrayList<>();
        // Exceptions raised off the main thread land in this list instead of ending the run; the
        // check after each screen reports them with its name.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        // GET_ACTIVITIES fills activities with every activity the manifest declares.
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        try {
            int opened = 0;
            for (ActivityInfo info : screens) {
                Class<?> type = Class.forName(info.name);
                // Skipping is by simple name, so a key covers any declared activity with that
                // name.
                if (NEEDS_EXTRAS.containsKey(type.getSimpleName())) {
                    continue;
                }
                // setup() takes the screen through create, start and resume; settle then lets its
                // first requests finish.
                Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
                settle();
                assertTrue(info.name, screen.isResumed());
                // Only a BaseActivity whose findViewByLayout() returns 0 may leave the content
                // frame empty.
                boolean noLayout = screen instanceof BaseActivity && ((BaseActivity) screen).findViewByLayout() == 0;
                assertTrue(info.name, noLayout || ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
                View back = screen.findViewById(R.id.btn_title_left);
                // Title bars use either btn_title_left or img_back; the first one found is used.
                back = back != null ? back : screen.findViewById(R.id.img_back);
                // A hidden or absent back button is not clicked, so such a screen is only checked
                // for opening.
                if (back != null && back.isShown()) {
                    back.performClick();
                    assertTrue(info.name + " back", screen.isFinishing());
                }
                assertTrue(info.name + ": " + thrown, thrown.isEmpty());
                opened++;
            }
            // The count ties the skip list to the manifest: with the 23 entries and, say, 40
            // declared activities, 17 must open, so a key that matches no declared activity fails
            // here.
            assertEquals(screens.length - NEEDS_EXTRAS.size(), opened);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
