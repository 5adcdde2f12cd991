package com.quadevan.logisticsdriver.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quadevan.AppTestCase;
import com.quadevan.agent.FirstPageActivity;
import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.picture.PictureActivity;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;
import stubserver.UserApi;

public class LoginJobsTest extends AppTestCase {

    @Test
    public void savedUsersLogInToTheirHomeScreens() {
        Intent next = login(R.id.btn_jjren, "13900000001");
        assertEquals(FirstPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("0", SharedPreferencesUtils.getParam("userType", ""));

        next = login(R.id.btn_driver, "13800000001");
        assertEquals(HomeDriverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", SharedPreferencesUtils.getParam("userId", ""));
        assertEquals("张建国", SharedPreferencesUtils.getParam("userName", ""));
        assertEquals("1", SharedPreferencesUtils.getParam("userType", ""));
        assertEquals("true", SharedPreferencesUtils.getParam("isOverData", ""));
        assertEquals("1001", JPushInterface.getAlias());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // the driver's "注册" opens the driver's profile screen
        LoginActivity login = loginScreen(R.id.btn_driver);
        clickText(login, "注册");
        assertEquals(DriverInfoActivity1.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesABadPhoneAWrongCaptchaAndAWrongSmsCode() {
        LoginActivity login = loginScreen(R.id.btn_driver);
        tap(login, R.id.btn_get_code);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_input_tel, "1380000000");
        tap(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.users.captcha(null));

        String phone = "13600000002";
        askCode(login, phone, "0000");
        waitFor("captcha refused", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(server.users.lastSmsCode(phone));

        askCode(login, phone, null);
        waitFor("SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_input_code, server.users.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitFor("SMS code refused", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(server.users.byPhone(phone));
    }

    @Test
    public void newBrokerCompletesTheProfileToTheDashboard() throws Exception {
        Intent next = login(R.id.btn_jjren, "13700000001");
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("false", SharedPreferencesUtils.getParam("isOverData", ""));
        ActivityController<InfoActivity> infoStep = Robolectric.buildActivity(InfoActivity.class, next).setup();
        InfoActivity info = infoStep.get();
        type(info, R.id.edit_name, "赵磊");
        type(info, R.id.edit_phone, "13700000001");
        type(info, R.id.edit_idcard, "440106199001011234");
        type(info, R.id.edit_company_name, "广州速达物流");
        tap(info, R.id.address_layout);
        Dialog picker = latestDialog();
        List<ListView> lists = listViews(picker.getWindow().getDecorView(), new ArrayList<ListView>());
        lists.get(0).performItemClick(null, 3, 3);
        lists.get(2).performItemClick(null, 1, 1);
        findByText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省广州市白云区", textOf(info, R.id.choose_tv_address));
        type(info, R.id.edit_address, "机场路1号");
        pickPhoto(info, R.id.upload_id_zheng, 300, Color.RED);
        File back = pickPhoto(info, R.id.upload_id_fan, 300, Color.GREEN);
        tap(info, R.id.tv_next);
        InfoPicActivity first = Robolectric.buildActivity(InfoPicActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        infoStep.pause();

        // back to the first step for another ID front photo, then on again
        first.onBackPressed();
        infoStep.resume();
        File front = pickPhoto(info, R.id.upload_id_zheng, 600, Color.BLUE);
        tap(info, R.id.tv_next);
        Intent picStep = shadowOf(info).getNextStartedActivity();
        assertEquals(front.getAbsolutePath(), picStep.getStringExtra("img1"));
        InfoPicActivity pics = Robolectric.buildActivity(InfoPicActivity.class, picStep).setup().get();
        File shop = pickPhoto(pics, R.id.shop_img, 450, Color.YELLOW);
        File licence = pickPhoto(pics, R.id.yinyezhizhao_img, 900, Color.CYAN);
        tap(pics, R.id.tv_next);
        waitFor("dashboard", () -> shadowOf(pics).peekNextStartedActivity() != null);
        assertEquals(FirstPageActivity.class.getName(), shadowOf(pics).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pics.isFinishing());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("true", SharedPreferencesUtils.getParam("isOverData", ""));

        UserApi.User u = server.users.byPhone("13700000001");
        assertEquals("0", u.userType);
        assertEquals("赵磊", u.name);
        assertEquals("440106199001011234", u.idCard);
        assertEquals("广州速达物流", u.companyName);
        assertEquals("广东省广州市白云区机场路1号", u.companyAddress);
        assertEquals("0", u.state);
        assertStored(front, u.idCardPhotoOn);
        assertStored(back, u.idCardPhotoUp);
        assertStored(shop, u.companyPhoto);
        assertStored(licence, u.companyLicense);
    }

    @Test
    public void newDriverCompletesTheProfileToTheHomeScreen() throws Exception {
        Intent next = login(R.id.btn_driver, "13600000001");
        assertEquals(DriverInfoActivity1.class.getName(), next.getComponent().getClassName());
        DriverInfoActivity1 step1 = Robolectric.buildActivity(DriverInfoActivity1.class, next).setup().get();
        type(step1, R.id.edit_name, "孙丽");
        type(step1, R.id.edit_idcard, "410102199203034521");
        tap(step1, R.id.choose_sex_layout);
        Dialog sex = latestDialog();
        sex.findViewById(R.id.dialog_choose_type_two).performClick();
        sex.findViewById(R.id.dialog_choose_type_sure).performClick();
        assertEquals("女", textOf(step1, R.id.choose_sex));
        File front = pickPhoto(step1, R.id.upload_id_zheng, 300, Color.RED);
        File back = pickPhoto(step1, R.id.upload_id_fan, 600, Color.GREEN);
        tap(step1, R.id.tv_next);
        DriverInfoActivity2 step2 = Robolectric.buildActivity(DriverInfoActivity2.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        type(step2, R.id.edit_chepaihao, "豫A55555");
        type(step2, R.id.edit_chejiahao, "LFV2A21K5E4123456");

        tap(step2, R.id.choose_chexing_layout);
        Intent forCar = shadowOf(step2).getNextStartedActivityForResult().intent;
        YunShuCheActivity car = Robolectric.buildActivity(YunShuCheActivity.class, forCar).setup().get();
        ViewGroup types = car.findViewById(R.id.tf_sku_group_2);
        waitFor("vehicle lengths", () -> types.getChildCount() == 3);
        ((View) findByText(car.findViewById(R.id.tf_sku_group), "9.6米").getParent()).performClick();
        assertEquals(2, types.getChildCount());
        ((View) findByText(types, "高栏").getParent()).performClick();
        tap(car, R.id.tv_qding);
        assertTrue(car.isFinishing());
        shadowOf(step2).receiveResult(forCar, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        assertEquals("高栏 9.6米", textOf(step2, R.id.tv_car_type));
        pickPhoto(step2, R.id.upload_jiashizheng, 450, Color.YELLOW);
        File vehicleLicence = pickPhoto(step2, R.id.upload_xingshizheng, 900, Color.CYAN);

        // a submit the server refuses, then a retry with another driving licence photo
        String id = (String) SharedPreferencesUtils.getParam("userId", "");
        UserApi.User u = server.users.users.remove(id);
        tap(step2, R.id.tv_submit);
        waitFor("refused", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.users.users.put(id, u);
        File drivingLicence = pickPhoto(step2, R.id.upload_jiashizheng, 1200, Color.MAGENTA);
        tap(step2, R.id.tv_submit);
        waitFor("driver home", () -> shadowOf(step2).peekNextStartedActivity() != null);
        assertEquals(HomeDriverActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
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
        assertStored(drivingLicence, u.drivingLicenceUp);
        assertStored(vehicleLicence, u.drivingLicenceOn);
    }

    /** The login screen as the role choice opens it. */
    private LoginActivity loginScreen(int roleButton) {
        Activity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        choice.findViewById(roleButton).performClick();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
    }

    /** Types the phone, opens the captcha dialog and answers it (null: with the server's captcha). */
    private void askCode(LoginActivity login, String phone, String answer) {
        String before = server.users.captcha(null);
        type(login, R.id.et_input_tel, phone);
        tap(login, R.id.btn_get_code);
        waitFor("captcha", () -> !Objects.equals(before, server.users.captcha(null)));
        Dialog dialog = null;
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
        waitFor("SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_input_code, server.users.lastSmsCode(phone));
        tap(login, R.id.btn_login);
        waitFor("next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Taps a photo slot and answers PictureActivity's gallery pick with a new image; returns the file it hands back. */
    private File pickPhoto(Activity screen, int slot, int width, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, width * 2 / 3, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, width);
        File source = File.createTempFile("gallery", ".png");
        source.deleteOnExit();
        ImageIO.write(image, "png", source);
        tap(screen, slot);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), intent.getComponent().getClassName());
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        List<String> before = Arrays.asList(picture.getCacheDir().list());
        tap(picture, R.id.btn_gallery_update);
        Intent pick = shadowOf(picture).getNextStartedActivityForResult().intent;
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        assertTrue(picture.isFinishing());
        shadowOf(picture).clearNextStartedActivities();
        File made = null;
        for (File f : picture.getCacheDir().listFiles()) {
            if (f.getName().startsWith("pic_") && !before.contains(f.getName())) {
                made = f;
            }
        }
        return made;
    }

    /** A click, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStored(File sent, String path) throws Exception {
        assertNotNull(path);
        assertArrayEquals(Files.readAllBytes(sent.toPath()), server.upload(path));
    }

    private static List<ListView> listViews(View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
