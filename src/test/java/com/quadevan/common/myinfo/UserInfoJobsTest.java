/*
 * Robolectric tests of the personal centre and the screens it opens, for three seeded users. User
 * 1001 is an approved driver, 1002 an approved agent and 1003 a driver under review. The tests tap
 * menu items, take the started screen with `open()` or `next()`, and hand results back with
 * `back`. They then check the stub server's stored users, feedback and uploads. `refused` provokes
 * a "no such user" reply by briefly removing the user. `resubmit` sends a profile and checks the
 * centre shows it under review again. Tests that install an error route reset toasts first, so an
 * older identical toast cannot satisfy the wait.
 */
package com.quadevan.common.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.quadevan.agent.smart.ProductParameterDetailsActivity;
import com.quadevan.common.myinfo.agent.WodeYundanAActivity;
import com.quadevan.common.myinfo.driver.WodeYundanDActivity;
import com.quadevan.common.myinfo.driver.ZiliaoDShenHeZhongActivity;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.login.ChoiceActivity;
import com.quadevan.logisticsdriver.login.LoginActivity;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.SharedPreferencesUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.util.List;

import stubserver.UserApi;

/** The personal centre, profiles, feedback, settings, share and logout. */
public class UserInfoJobsTest extends CentreTestCase {

    @Test
    public void centreShowsTheUserAndOpensTheMenuOfEachRole() {
        UserInfoActivity c = centre("1001");
        assertEquals("张建国", textOf(c, R.id.tv_name));
        assertEquals("13800000001", textOf(c, R.id.tv_phone));
        assertEquals("审核成功", textOf(c, R.id.tv_ziliao_zhuantai));
        // The same waybill item opens a driver or an agent screen depending on the user's role.
        opens(c, R.id.it_dingdan, WodeDingdanActivity.class);
        opens(c, R.id.it_wodeyundan, WodeYundanDActivity.class);
        opens(c, R.id.it_xiaoxizhongxin, XiaoXiZhongXinActivity.class);

        c = centre("1002");
        assertEquals("李明", textOf(c, R.id.tv_name));
        opens(c, R.id.it_wodeyundan, WodeYundanAActivity.class);
    }

    @Test
    public void approvedAgentChangesTheAvatar() throws Exception {
        UserInfoActivity c = centre("1002");
        tap(c, R.id.it_ziliao);
        Activity profile = open().get();
        assertEquals("郑州顺达物流有限公司", textOf(profile, R.id.ed_gsname));
        // A first photo lets the refused save be tried. The later distinct 300 px blue image is
        // the one whose stored copy is compared.
        pickPhoto(profile, R.id.sh_touxiang);
        refused(profile, R.id.btn_title_right2, "1002");
        File avatar = pickPhoto(profile, R.id.sh_touxiang, image(300, Color.BLUE));
        tap(profile, R.id.btn_title_right2);
        waitFor("saved", profile::isFinishing);
        assertStored(avatar, server.users.get("1002").photo);
        back(c, profile);
        // Lets the centre's reload finish; it then caches the server's new photo path in the
        // `headImg` preference.
        idle();
        assertEquals(server.users.get("1002").photo, SharedPreferencesUtils.getParam("headImg", ""));
    }

    @Test
    public void approvedDriverChangesAvatarAndBackupPhone() throws Exception {
        UserInfoActivity c = centre("1001");
        tap(c, R.id.it_ziliao);
        Activity profile = open().get();
        assertEquals("豫A12345", textOf(profile, R.id.ed_chepai));
        pickPhoto(profile, R.id.rl_head);
        type(profile, R.id.ed_bphone, "13700000009");
        refused(profile, R.id.btn_title_right2, "1001");
        File avatar = pickPhoto(profile, R.id.rl_head, image(300, Color.BLUE));
        tap(profile, R.id.btn_title_right2);
        waitFor("saved", profile::isFinishing);
        UserApi.User u = server.users.get("1001");
        assertEquals("13700000009", u.standyPhone);
        // Both the backup phone and the avatar are saved by the same save tap.
        assertStored(avatar, u.photo);
    }

    /** Taps save while the server knows no such user, so it refuses; then gives the user back. */
    private void refused(Activity profile, int save, String userId) {
        // The removed user object is put back unchanged after the refusal, so the next save
        // succeeds against the same data.
        UserApi.User u = server.users.users.remove(userId);
        tap(profile, save);
        waitFor("refused", () -> "用户不存在".equals(toast()));
        server.users.users.put(userId, u);
    }

    /** Picks a photo for each slot and resubmits the profile; the centre it goes back to shows it under review. */
    private UserApi.User resubmit(UserInfoActivity c, Activity profile, String userId, int... slots) throws Exception {
        for (int id : slots) {
            pickPhoto(profile, id);
        }
        tap(profile, R.id.btn_shenhe_status);
        // The screen finishes only when the server accepted the resubmission.
        waitFor("resubmitted", profile::isFinishing);
        back(c, profile);
        // Runs the centre's reload after the result, which refreshes the status label.
        idle();
        assertEquals("审核中", textOf(c, R.id.tv_ziliao_zhuantai));
        return server.users.get(userId);
    }

    @Test
    public void driverProfileUnderReviewIsReadOnlyAndARejectedOneIsResubmitted() throws Exception {
        UserInfoActivity c = centre("1003");
        assertEquals("审核中", textOf(c, R.id.tv_ziliao_zhuantai));
        tap(c, R.id.it_ziliao);
        Activity review = open().get();
        assertEquals("王德海", textOf(review, R.id.ed_name));
        // Under review, fields are not focusable and the submit button is disabled.
        assertFalse(review.findViewById(R.id.ed_name).isFocusable());
        assertEquals("审核中...", textOf(review, R.id.btn_shenhe_status));
        assertFalse(review.findViewById(R.id.btn_shenhe_status).isEnabled());

        server.users.rejectUser("1003", "照片不清晰");
        c = centre("1003");
        assertEquals("审核失败", textOf(c, R.id.tv_ziliao_zhuantai));
        tap(c, R.id.it_ziliao);
        Activity again = open().get();
        // A rejected driver profile opens the editable screen instead of the read-only one.
        assertEquals(ZiliaoDShenHeZhongActivity.class, again.getClass());
        type(again, R.id.ed_chepai, "豫A67891");
        for (int id : new int[]{R.id.idcard_img1, R.id.idcard_img2, R.id.driving_img1, R.id.driving_img2}) {
            pickPhoto(again, id);
        }
        refused(again, R.id.btn_shenhe_status, "1003");
        File licence = pickPhoto(again, R.id.driving_img2, image(300, Color.BLUE));
        UserApi.User u = resubmit(c, again, "1003");
        // After resubmission the user's state is "0" again, which is the state the centre shows as
        // under review.
        assertEquals("0", u.state);
        assertEquals("豫A67891", u.carLicence);
        assertStored(licence, u.drivingLicenceUp);
    }

    @Test
    public void rejectedAgentProfileIsFixedAndResubmitted() throws Exception {
        server.users.rejectUser("1002", "缺少营业执照");
        UserInfoActivity c = centre("1002");
        tap(c, R.id.it_ziliao);
        Activity profile = open().get();
        assertEquals("重新提交审核", textOf(profile, R.id.btn_shenhe_status));
        tap(profile, R.id.btn_shenhe_status);
        // Validation runs before any upload and names the first missing photo.
        assertEquals("请上传身份证正面照片", toast());
        type(profile, R.id.ed_dizhi, "河南省郑州市金水区花园路99号");
        UserApi.User u = resubmit(c, profile, "1002", R.id.id_card_img1, R.id.id_card_img2, R.id.shop_img1, R.id.shop_img2);
        assertEquals("0", u.state);
        assertEquals("河南省郑州市金水区花园路99号", u.companyAddress);
        // Uploaded files are stored under paths starting with "upload/".
        assertTrue(u.companyLicense.startsWith("upload/"));
    }

    @Test
    public void resubmitAnsweredWithAnErrorPageSaysServerError() throws Exception {
        // The error route stays in place for the whole test, so every save below gets the error
        // page.
        server.route("api/user/saveEntity", r -> "<html>500</html>");
        String[] users = {"1002", "1003"};
        int[][] slots = {{R.id.id_card_img1, R.id.id_card_img2, R.id.shop_img1, R.id.shop_img2},
                {R.id.idcard_img1, R.id.idcard_img2, R.id.driving_img1, R.id.driving_img2}};
        for (int i = 0; i < users.length; i++) {
            server.users.rejectUser(users[i], "照片不清晰");
            tap(centre(users[i]), R.id.it_ziliao);
            Activity profile = open().get();
            for (int id : slots[i]) {
                pickPhoto(profile, id);
            }
            ShadowToast.reset();
            tap(profile, R.id.btn_shenhe_status);
            waitFor("the error", () -> "服务器异常".equals(toast()));
            // On an error reply the profile screen stays open, so the user's input is not lost.
            assertFalse(profile.isFinishing());
        }
        tap(centre("1001"), R.id.it_ziliao);
        Activity approved = open().get();
        pickPhoto(approved, R.id.rl_head);
        ShadowToast.reset();
        tap(approved, R.id.btn_title_right2);
        waitFor("the error", () -> "服务器异常".equals(toast()));
        assertFalse(approved.isFinishing());
    }

    @Test
    public void feedbackIsSentWithAPhotoAndAnEmptyOneIsRefused() throws Exception {
        UserInfoActivity c = centre("1001");
        tap(c, R.id.it_yijianfankui);
        Activity feedback = open().get();
        tap(feedback, R.id.activity_feedback_submit);
        assertEquals("请提交反馈内容", toast());
        // An empty feedback is refused on the device; nothing reaches the server.
        assertTrue(server.users.feedbacks.isEmpty());

        pickPhoto(feedback, R.id.activity_feedback_upload_img);
        type(feedback, R.id.activity_feedback_content, "希望增加夜间模式");
        tap(feedback, R.id.activity_feedback_submit);
        waitFor("sent", feedback::isFinishing);
        UserApi.Feedback f = server.users.feedbacks.get(0);
        assertEquals("希望增加夜间模式", f.content);
        assertEquals("张建国", f.createByName);
        assertTrue(f.file.startsWith("upload/"));
    }

    @Test
    public void uploadsAnsweredWithNothingSayServerErrorAndASuccessWithoutAMessageCloses() throws Exception {
        tap(centre("1001"), R.id.it_yijianfankui);
        Activity feedback = open().get();
        type(feedback, R.id.activity_feedback_content, "希望增加夜间模式");
        emptyThenSuccessWithoutMessage(feedback, "api/system/addFeedBack", R.id.activity_feedback_submit);

        // An empty reply to the photo upload is reported as a server error, and the profile stays
        // open.
        server.route("api/login/uploadPhoto", r -> "");
        tap(centre("1002"), R.id.it_ziliao);
        Activity profile = open().get();
        pickPhoto(profile, R.id.sh_touxiang);
        tap(profile, R.id.btn_title_right2);
        waitFor("the error", () -> "服务器异常".equals(toast()));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void settingsShowTheVersionAndTheAboutPage() {
        UserInfoActivity c = centre("1002");
        tap(c, R.id.it_shezhi);
        Activity settings = open().get();
        assertEquals("通运卡车1.0", textOf(settings, R.id.activity_setting_version));
        tap(settings, R.id.activity_setting_about_us);
        idle();
        Activity about = open().get();
        // The about page reuses the product-parameter screen with a different title and text.
        assertEquals(ProductParameterDetailsActivity.class, about.getClass());
        assertEquals("关于我们", textOf(about, R.id.title_text));
        assertEquals("速达卡车是一款连接货主、经纪人与司机的物流平台，提供运单报价、派单、在途跟踪与智慧商城服务。",
                textOf(about, R.id.activity_product_parameter_content).trim());
    }

    @Test
    public void appIsSharedToWechatFriendsAndMoments() {
        UserInfoActivity c = centre("1001");
        // The shared list is counted first, so entries from earlier tests do not shift the indexes
        // checked below.
        int before = ShareSDK.getShared().size();
        tap(c, R.id.it_fenxianghaoyou);
        latestDialog().findViewById(R.id.dialog_share_wechat).performClick();
        // Picking a target closes the share dialog, so it is opened again for the second share.
        tap(c, R.id.it_fenxianghaoyou);
        latestDialog().findViewById(R.id.dialog_share_wechat_friend).performClick();
        List<Platform.ShareParams> shared = ShareSDK.getShared();
        assertEquals(before + 2, shared.size());
        assertEquals("Wechat", shared.get(before).getPlatform());
        assertEquals("速达卡车", shared.get(before).getTitle());
        assertEquals("WechatMoments", shared.get(before + 1).getPlatform());
        assertTrue(shared.get(before + 1).getUrl().endsWith("/tywl/web/download.html"));
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void logoutReturnsToTheRoleChoice() {
        UserInfoActivity c = centre("1002");
        tap(c, R.id.tv_tuichu);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("logged out", c::isFinishing);
        assertEquals(ChoiceActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));
        // Logout clears both the stored user id and the push alias.
        assertEquals("", JPushInterface.getAlias());
    }

    @Test
    public void loginElsewhereForcesLogoutAndTheNextLoginWorks() throws Exception {
        // The role choice loads the customer-service number checked at the end.
        roleChoice();
        // The app is given the session of a first login. The second login for the same phone then
        // makes that session stale, so the next request from the withdraw screen is answered as
        // logged in elsewhere.
        HttpConnectUtil.SESSID = loginElsewhere("13800000001");
        UserInfoActivity c = centre("1001");
        loginElsewhere("13800000001");
        tap(c, R.id.it_tixian);
        Robolectric.buildActivity(TiXianActivity.class, next()).setup();
        waitFor("forced logout", c::isFinishing);
        assertEquals("当前账号在别处登录", toast());
        assertEquals("", SharedPreferencesUtils.getParam("userId", ""));
        Activity login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen is told which role it returns to.
        assertEquals("司机", login.getIntent().getStringExtra("from"));

        type(login, R.id.et_input_tel, "13800000001");
        tap(login, R.id.btn_get_code);
        // after the forced logout the captcha opens a new session whose cookie the app takes from the reply: answer once it has that reply (its loading dialog gone)
        waitFor("captcha", () -> server.users.captcha(null) != null && !latestDialog().isShowing());
        // The loading dialog opened after the captcha dialog is the latest shown, so the captcha
        // dialog is the second-to-last.
        Dialog captcha = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        ((TextView) captcha.findViewById(R.id.dialog_get_code_edit)).setText(server.users.captcha(null));
        captcha.findViewById(R.id.dialog_get_code_sure).performClick();
        waitFor("sms code", () -> "验证码已发送".equals(toast()));
        type(login, R.id.et_input_code, server.users.lastSmsCode("13800000001"));
        tap(login, R.id.btn_login);
        waitFor("logged in", login::isFinishing);
        assertEquals("1001", SharedPreferencesUtils.getParam("userId", ""));
        // the customer-service number that the role choice loaded survives the forced logout
        Activity home = open().get();
        tap(home, R.id.call_phone);
        assertEquals("400-800-1234", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
