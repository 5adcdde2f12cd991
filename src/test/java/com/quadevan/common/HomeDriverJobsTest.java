/*
 * Robolectric tests of the driver home screen. Each test opens it through home(), which logs seed
 * user 1001 in, grants coarse location plus any extra permissions and builds the activity. The
 * tests then check the profile stored in shared preferences, the map's my-location setup, the
 * position reported to the server, an error toast, and the customer-service call.
 */
package com.quadevan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.amap.api.maps.model.MyLocationStyle;
import com.quadevan.AppTestCase;
import com.quadevan.bean.UserInfoBean;
import com.quadevan.logisticsdriver.R;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The driver's home (profile, map, location reports) and the call to customer service. */
public class HomeDriverJobsTest extends AppTestCase {

    /**
     * Permissions are granted before setup, so they are already in place when the screen is
     * created. Only the dialing test passes CALL_PHONE.
     */
    private HomeDriverActivity home(String... permissions) {
        loggedInAs("1001", "1", "张建国", "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        return Robolectric.buildActivity(HomeDriverActivity.class).setup().get();
    }

    @Test
    public void homeLoadsTheProfileShowsMyLocationAndReportsEveryFix() {
        HomeDriverActivity home = home();
        // The profile is read back from shared preferences, where userInfoState becomes "1" and
        // the user object is stored.
        waitFor("profile", () -> "1".equals(SharedPreferencesUtils.getParam("userInfoState", "")));
        assertEquals("张建国", ((UserInfoBean.UserInfoEntity) SharedPreferencesUtils.getObjectFromShare("user")).getName());
        // The map must follow the user's location, with the marker shown and my-location enabled.
        MyLocationStyle style = home.mMapView.getMap().getMyLocationStyle();
        assertEquals(MyLocationStyle.LOCATION_TYPE_FOLLOW, style.getMyLocationType());
        assertTrue(style.isMyLocationShowing());
        assertTrue(home.mMapView.getMap().isMyLocationEnabled());
        // the map SDK's own fix reaches the app's listener, which reports it
        waitFor("position saved", () -> server.waybills.positions.containsKey("1001"));
    }

    @Test
    public void homeTellsAnErrorPageInPlaceOfTheProfile() {
        // The profile endpoint returns an HTML page, which the screen is expected to report as
        // 服务器异常.
        server.route("api/user/getInfoById", r -> "<html>500</html>");
        home();
        waitFor("error page told", () -> "服务器异常".equals(toast()));
    }

    @Test
    public void callCustomerServiceDialsTheNumberFromTheSystemParameters() {
        roleChoice();
        HomeDriverActivity home = home(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.call_phone).performClick();
        // The dialog shows the customer-service number. Confirming it with CALL_PHONE granted
        // starts an ACTION_CALL intent to that number.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-800-1234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
