/*
 * Runs the login flow end to end against the stub server: role choice, phone, captcha dialog, SMS
 * code and the login request, then the profile steps a new broker or driver fills before reaching
 * a home screen. loginScreen, askCode and login build on each other, each step waiting on a toast
 * or a change in server state before the next acts on the screen. The profile tests then read the
 * server's user record to check that each typed field and each picked photo reached the right
 * field, including photos replaced on a second try. isOverData is read as the strings true and
 * false.
 */
package com.quadevan.logisticsdriver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quadevan.AppTestCase;
import com.quadevan.agent.FirstPageActivity;
import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.util.List;
import java.util.Objects;

import cn.jpush.android.api.JPushInterface;
import stubserver.UserApi;

public class LoginJobsTest extends AppTestCase {

    @Test
    public void savedUsersLogInToTheirHomeScreens() {
        // Phone 13900000001 belongs to saved broker 1002, whose login goes to FirstPageActivity
        // with userType 0.
        Intent next = login(R.id.btn_jjren, "13900000001");
        assertEquals(FirstPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("0", SharedPreferencesUtils.getParam("userType", ""));

        // Driver 1001 already has a full profile, so isOverData is true, and the login sets the
        // JPushInterface alias to the user id.
        next = login(R.id.btn_driver, "13800000001");
        assertEquals(HomeDriverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("张建国", SharedPreferencesUtils.getParam("userName", ""));
        assertEquals("1", SharedPreferencesUtils.getParam("userType", ""));
        assertEquals("true", SharedPreferencesUtils.getParam("isOverData", ""));
        assertEquals("1001", JPushInterface.getAlias());
        assertEquals("登录成功", toast());

        // the driver's "注册" opens the driver's profile screen
        LoginActivity login = loginScreen(R.id.btn_driver);
        clickText(login, "注册");
        started(login, DriverInfoActivity1.class);
    }

    @Test
    public void loginRefusesABadPhoneAWrongCaptchaAndAWrongSmsCode() {
        LoginActivity login = loginScreen(R.id.btn_driver);
        // With no phone typed the code button only shows a toast; the ten-digit 1380000000 then
        // fails the format check.
        tap(login, R.id.btn_get_code);
        assertEquals("请填写手机号", toast());
        type(login, R.id.et_input_tel, "1380000000");
        tap(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号", toast());
        // Neither refused press asked the server for a captcha.
        assertNull(server.users.captcha(null));

        String phone = "13600000002";
        // A wrong captcha answer is refused before any SMS code is sent to the phone.
        askCode(login, phone, "0000");
        waitFor("captcha refused", () -> "图形验证码错误".equals(toast()));
        // Settling lets any SMS request the refusal might have started finish before the server is
        // checked.
        settle();
        assertNull(server.users.lastSmsCode(phone));

        askCode(login, phone, null);
        waitFor("SMS code", () -> "验证码已发送".equals(toast()));
        // The code typed differs from the one sent: 000000, unless that is the sent code, then
        // 111111.
        type(login, R.id.et_input_code, server.users.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitFor("SMS code refused", () -> "短信验证码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login starts no screen and creates no user for the new phone.
        assertNull(server.users.byPhone(phone));

        // The same wrong code is sent again, this time to a route that answers with an HTML page
        // instead of JSON.
        server.route("api/login/login", r -> "<html>500</html>");
        tap(login, R.id.btn_login);
        waitFor("error page told", () -> "服务器异常".equals(toast()));
    }

    @Test
    public void loginSendsThePhoneTypedOnTheScreen() {
        // the code asked for on an earlier visit of the login screen, typed on this one
        String phone = "13800000001";
        askCode(loginScreen(R.id.btn_driver), phone, null);
        waitFor("SMS code", () -> "验证码已发送".equals(toast()));
        LoginActivity login = loginScreen(R.id.btn_driver);
        type(login, R.id.et_input_tel, phone);
        type(login, R.id.et_input_code, server.users.lastSmsCode(phone));
        tap(login, R.id.btn_login);
        // peekNextStartedActivity leaves the intent queued, so started() can still read it.
        waitFor("driver home", () -> shadowOf(login).peekNextStartedActivity() != null);
        started(login, HomeDriverActivity.class);
    }

    @Test
    public void newBrokerCompletesTheProfileToTheDashboard() throws Exception {
        // Phone 13700000001 has no profile yet, so the broker is sent to InfoActivity with
        // isOverData false.
        Intent next = login(R.id.btn_jjren, "13700000001");
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("false", SharedPreferencesUtils.getParam("isOverData", ""));
        // InfoActivity is built from the started intent so it gets the extras the login passed.
        ActivityController<InfoActivity> infoStep = Robolectric.buildActivity(InfoActivity.class, next).setup();
        InfoActivity info = infoStep.get();
        type(info, R.id.edit_name, "赵磊");
        type(info, R.id.edit_phone, "13700000001");
        type(info, R.id.edit_idcard, "440106199001011234");
        type(info, R.id.edit_company_name, "广州速达物流");
        tap(info, R.id.address_layout);
        Dialog picker = latestDialog();
        // The picker has three list columns; position 3 of the first and position 1 of the third
        // give the region asserted below, and the second column is not clicked.
        List<ListView> lists = listViews(picker.getWindow().getDecorView());
        lists.get(0).performItemClick(null, 3, 3);
        lists.get(2).performItemClick(null, 1, 1);
        findByText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省广州市白云区", textOf(info, R.id.choose_tv_address));
        type(info, R.id.edit_address, "机场路1号");
        pickPhoto(info, R.id.upload_id_zheng, image(300, Color.RED));
        File back = pickPhoto(info, R.id.upload_id_fan, image(300, Color.GREEN));
        // The first step is paused after tv_next, as it would be beneath the screen it started.
        InfoPicActivity first = open(info, R.id.tv_next);
        infoStep.pause();

        // back to the first step for another ID front photo, then on again
        first.onBackPressed();
        infoStep.resume();
        File front = pickPhoto(info, R.id.upload_id_zheng, image(600, Color.BLUE));
        InfoPicActivity pics = open(info, R.id.tv_next);
        // img1 holds the replacement front photo's path, not the one picked before going back.
        assertEquals(front.getAbsolutePath(), pics.getIntent().getStringExtra("img1"));
        File shop = pickPhoto(pics, R.id.shop_img, image(450, Color.YELLOW));
        File licence = pickPhoto(pics, R.id.yinyezhizhao_img, image(900, Color.CYAN));
        tap(pics, R.id.tv_next);
        // The submit replies asynchronously, so the wait is on the started activity.
        waitFor("dashboard", () -> shadowOf(pics).peekNextStartedActivity() != null);
        started(pics, FirstPageActivity.class);
        assertTrue(pics.isFinishing());
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("true", SharedPreferencesUtils.getParam("isOverData", ""));

        UserApi.User u = server.users.byPhone("13700000001");
        assertEquals("0", u.userType);
        assertEquals("赵磊", u.name);
        assertEquals("440106199001011234", u.idCard);
        assertEquals("广州速达物流", u.companyName);
        // The stored address is the picked region followed by the typed street, with no separator.
        assertEquals("广东省广州市白云区机场路1号", u.companyAddress);
        assertEquals("0", u.state);
        // Each photo is compared with the upload stored under its field; front is the replacement
        // picked after going back.
        assertStored(front, u.idCardPhotoOn);
        assertStored(back, u.idCardPhotoUp);
        assertStored(shop, u.companyPhoto);
        assertStored(licence, u.companyLicense);
    }

    @Test
    public void newDriverCompletesTheProfileToTheHomeScreen() throws Exception {
        Intent next = login(R.id.btn_driver, "13600000001");
        // Phone 13600000001 has no profile, so the driver login leads to DriverInfoActivity1.
        assertEquals(DriverInfoActivity1.class.getName(), next.getComponent().getClassName());
        DriverInfoActivity1 step1 = Robolectric.buildActivity(DriverInfoActivity1.class, next).setup().get();
        type(step1, R.id.edit_name, "孙丽");
        type(step1, R.id.edit_idcard, "410102199203034521");
        tap(step1, R.id.choose_sex_layout);
        Dialog sex = latestDialog();
        // dialog_choose_type_two and then the confirm button select 女, which the server stores as
        // sex 0.
        sex.findViewById(R.id.dialog_choose_type_two).performClick();
        sex.findViewById(R.id.dialog_choose_type_sure).performClick();
        assertEquals("女", textOf(step1, R.id.choose_sex));
        File front = pickPhoto(step1, R.id.upload_id_zheng, image(300, Color.RED));
        File back = pickPhoto(step1, R.id.upload_id_fan, image(600, Color.GREEN));
        DriverInfoActivity2 step2 = open(step1, R.id.tv_next);
        type(step2, R.id.edit_chepaihao, "豫A55555");
        type(step2, R.id.edit_chejiahao, "LFV2A21K5E4123456");

        YunShuCheActivity car = open(step2, R.id.choose_chexing_layout);
        ViewGroup types = car.findViewById(R.id.tf_sku_group_2);
        // The vehicle screen loads its options from the server, so the wait is for three types;
        // picking the 9.6米 length narrows them to two.
        waitFor("vehicle lengths", () -> types.getChildCount() == 3);
        ((View) findByText(car.findViewById(R.id.tf_sku_group), "9.6米").getParent()).performClick();
        assertEquals(2, types.getChildCount());
        ((View) findByText(types, "高栏").getParent()).performClick();
        // tv_qding finishes the vehicle screen, and back() delivers its result to step two.
        tap(car, R.id.tv_qding);
        assertTrue(car.isFinishing());
        back(step2, car);
        // The choice shows as type then length; the server later holds type id 3 with both names.
        assertEquals("高栏 9.6米", textOf(step2, R.id.tv_car_type));
        pickPhoto(step2, R.id.upload_jiashizheng, image(450, Color.YELLOW));
        File vehicleLicence = pickPhoto(step2, R.id.upload_xingshizheng, image(900, Color.CYAN));

        // a submit the server refuses, then a retry with another driving licence photo
        String id = (String) SharedPreferencesUtils.getParam("userId", "");
        // Removing the user makes the server refuse the submit with 用户不存在, leaving step two open;
        // putting it back lets the retry succeed.
        UserApi.User u = server.users.users.remove(id);
        tap(step2, R.id.tv_submit);
        waitFor("refused", () -> "用户不存在".equals(toast()));
        server.users.users.put(id, u);
        // This pick replaces the first driving licence photo, so the stored one must be the 1200
        // px image.
        File drivingLicence = pickPhoto(step2, R.id.upload_jiashizheng, image(1200, Color.MAGENTA));
        tap(step2, R.id.tv_submit);
        waitFor("driver home", () -> shadowOf(step2).peekNextStartedActivity() != null);
        started(step2, HomeDriverActivity.class);
        assertTrue(step2.isFinishing());
        assertEquals("true", SharedPreferencesUtils.getParam("isOverData", ""));

        assertEquals("1", u.userType);
        assertEquals("孙丽", u.name);
        assertEquals("0", u.sex);
        assertEquals("410102199203034521", u.idCard);
        assertEquals("LFV2A21K5E4123456", u.carVin);
        assertEquals("豫A55555", u.carLicence);
        assertEquals("3", u.carType);
        assertEquals("高栏", u.carTypeName);
        assertEquals("9.6米", u.carNumName);
        assertEquals("0", u.state);
        assertStored(front, u.idCardPhotoOn);
        assertStored(back, u.idCardPhotoUp);
        // upload_jiashizheng feeds drivingLicenceUp and upload_xingshizheng feeds
        // drivingLicenceOn.
        assertStored(drivingLicence, u.drivingLicenceUp);
        assertStored(vehicleLicence, u.drivingLicenceOn);
    }

    /** The login screen as the role choice opens it. */
    private LoginActivity loginScreen(int roleButton) {
        // A fresh ChoiceActivity each call; the role button's click starts the LoginActivity that
        // next() returns.
        Activity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        choice.findViewById(roleButton).performClick();
        return next(choice);
    }

    /** Types the phone, opens the captcha dialog and answers it (null: with the server's captcha). */
    private void askCode(LoginActivity login, String phone, String answer) {
        // The captcha held before the tap is recorded so the wait can tell when the app has asked
        // for a new one.
        String before = server.users.captcha(null);
        type(login, R.id.et_input_tel, phone);
        tap(login, R.id.btn_get_code);
        // Objects.equals also copes with no earlier captcha, when before is null.
        waitFor("captcha", () -> !Objects.equals(before, server.users.captcha(null)));
        Dialog dialog = null;
        // Shown dialogs pile up over a test, so the loop keeps the last one still showing that has
        // the captcha field.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_get_code_edit) != null) {
                dialog = d;
            }
        }
        ((EditText) dialog.findViewById(R.id.dialog_get_code_edit)).setText(answer != null ? answer : server.users.captcha(null));
        dialog.findViewById(R.id.dialog_get_code_sure).performClick();
    }

    /** Role choice, phone, captcha and SMS code (waiting for the app's reply, not only the server's code); returns the screen the login starts. */
    private Intent login(int roleButton, String phone) {
        LoginActivity login = loginScreen(roleButton);
        askCode(login, phone, null);
        waitFor("SMS code", () -> "验证码已发送".equals(toast()));
        // The code typed is the one the server last sent to the phone.
        type(login, R.id.et_input_code, server.users.lastSmsCode(phone));
        tap(login, R.id.btn_login);
        waitFor("next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // peek waited without consuming; getNextStartedActivity now returns and removes the
        // started intent.
        return shadowOf(login).getNextStartedActivity();
    }
}
