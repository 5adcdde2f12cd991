package com.quadevan.logisticsdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quadevan.AppTestCase;
import com.quadevan.logisticsdriver.login.ChoiceActivity;
import com.quadevan.logisticsdriver.login.LoginActivity;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LaunchTest extends AppTestCase {

    @Test
    public void launcherIsTheRoleChoiceAndEachRoleOpensLoginWithItsFrom() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(ChoiceActivity.class.getName(), launchers.get(0).activityInfo.name);

        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        // the customer-service number comes from the server's system parameters
        waitFor("kfPhone", () -> "400-800-1234".equals(SharedPreferencesUtils.getParam("kfPhone", "")));

        choice.findViewById(R.id.btn_jjren).performClick();
        Intent started = shadowOf(choice).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("经纪人", started.getExtras().getString("from"));

        choice.findViewById(R.id.btn_driver).performClick();
        started = shadowOf(choice).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("司机", started.getExtras().getString("from"));
    }
}
