package com.quadevan.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.AppTestCase;
import com.quadevan.agent.daibaojia.AddDriverActivity;
import com.quadevan.agent.daibaojia.AddDriverTwoActivity;
import com.quadevan.agent.daibaojia.DaiBaoJiaActivity;
import com.quadevan.agent.daibaojia.DriverDetailsActivity;
import com.quadevan.agent.daibaojia.DriverListActivity;
import com.quadevan.agent.daibaojia.shenHeDefailDriverActivity;
import com.quadevan.agent.smart.SmartFirstPageActivity;
import com.quadevan.common.myinfo.UserInfoActivity;
import com.quadevan.common.myinfo.agent.WodeYundanAActivity;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.login.YunShuCheActivity;
import com.quadevan.logisticsdriver.quote.driver.wait.DriverNowPositionActivity;
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteDetailsActivity;
import com.quadevan.sortlist.SideBar;
import com.yu.picture.PictureActivity;
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.UserApi;
import stubserver.WaybillApi;

/** The broker's jobs (issue 6), each from the dashboard of seed broker 1002. */
public class BrokerJobsTest extends AppTestCase {

    @Test
    public void dashboardLoadsProfileAndAvatarAndOpensItsScreens() {
        server.users.get("1002").photo = server.saveUpload(new byte[]{1}, "head.png");
        SharedPreferencesUtils.setParam("kfPhone", "400-800-1234");
        FirstPageActivity home = dashboard();
        waitFor("avatar", () -> server.users.get("1002").photo.equals(SharedPreferencesUtils.getParam("headImg", "")));
        assertEquals(DaiBaoJiaActivity.class.getName(), clickAndNext(home, R.id.agent_firstpage_daibaojia).getComponent().getClassName());
        Intent roster = clickAndNext(home, R.id.agent_firstpage_driver_list);
        assertEquals(DriverListActivity.class.getName(), roster.getComponent().getClassName());
        assertEquals("首页", roster.getStringExtra("from"));
        assertEquals(SmartFirstPageActivity.class.getName(), clickAndNext(home, R.id.agent_firstpage_smart).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), clickAndNext(home, R.id.agent_firstpage_head).getComponent().getClassName());
        click(home, R.id.agent_firstpage_call);
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), "客服：400-800-1234"));
    }

    @Test
    public void quoteAWaybillFromTheBoard() {
        DaiBaoJiaActivity board = open(dashboard(), R.id.agent_firstpage_daibaojia);
        ListView open = page(board, 0);
        waitFor("open waybills", () -> waybillNums(open).size() == 6);
        assertEquals("YD20250603002", waybillNums(open).get(0));
        open.performItemClick(null, 1, 0);
        Intent toDetails = shadowOf(board).getNextStartedActivity();
        QuoteDetailsActivity details = Robolectric.buildActivity(QuoteDetailsActivity.class, toDetails).setup().get();
        assertEquals("待报价", toDetails.getStringExtra("page"));
        click(details, R.id.btn_commit_baojia);
        View input = latestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_input_money)).setText("2450");
        input.findViewById(R.id.btn_commit).performClick();
        waitFor("offer stored", () -> "2450".equals(server.waybills.get("2008").offers.get("1002")));
        waitFor("success shown for a second", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return details.isFinishing();
        });
        assertEquals(10, shadowOf(details).getResultCode());
        shadowOf(board).receiveResult(toDetails, 10, null);
        waitFor("quoted waybill leaves the open list", () -> waybillNums(open).size() == 5);
        assertFalse(waybillNums(open).contains("YD20250603002"));
    }

    @Test
    public void dispatchAnOrderedWaybillFromTheRowButton() {
        server.waybills.approveDriver("1003");
        DaiBaoJiaActivity board = open(dashboard(), R.id.agent_firstpage_daibaojia);
        ListView ordered = page(board, 2);
        waitFor("ordered waybills", () -> waybillNums(ordered).equals(Arrays.asList("YD20250530001")));
        row(ordered, 0).findViewById(R.id.btn_paidan).performClick();
        assertTrue(board.isFinishing());
        DriverListActivity drivers = next(board);
        waitFor("drivers", () -> names(drivers).equals(Arrays.asList("王德海", "张建国")));
        assertEquals(View.VISIBLE, drivers.findViewById(R.id.activity_driver_list_btn).getVisibility());
        allList(drivers).performItemClick(null, 2, 0);
        assertEquals(View.VISIBLE, row(allList(drivers), 1).findViewById(R.id.choose_driver_img).getVisibility());
        click(drivers, R.id.activity_driver_list_btn);
        waitFor("dispatched", () -> drivers.isFinishing());
        WaybillApi.Waybill w = server.waybills.get("2002");
        assertEquals(WaybillApi.SENDING, w.state);
        assertEquals("1001", w.driverId);
        assertEquals("4", server.users.get("1001").state);
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(drivers).getNextStartedActivity();
        assertEquals(DaiBaoJiaActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void dispatchFromDetailsWithNoDriverChosen() {
        server.users.get("1001").brokerId = "9999";
        DaiBaoJiaActivity board = open(dashboard(), R.id.agent_firstpage_daibaojia);
        ListView ordered = page(board, 2);
        waitFor("ordered waybills", () -> waybillNums(ordered).size() == 1);
        ordered.performItemClick(null, 1, 0);
        QuoteDetailsActivity details = next(board);
        assertEquals("派单给司机", textOf(details, R.id.btn_commit_baojia));
        Intent toDrivers = clickAndNext(details, R.id.btn_commit_baojia);
        assertEquals("2002", toDrivers.getStringExtra("wayBillId"));
        // no approved driver yet: nothing to dispatch to
        DriverListActivity drivers = Robolectric.buildActivity(DriverListActivity.class, toDrivers).setup().get();
        waitFor("audit list", () -> inAudit(drivers).getAdapter().getCount() == 1);
        click(drivers, R.id.activity_driver_list_btn);
        assertEquals("请先添加司机", ShadowToast.getTextOfLatestToast());
        assertEquals(WaybillApi.ORDERED, server.waybills.get("2002").state);
        // with drivers but none chosen, the first in A-Z order gets it
        server.users.get("1001").brokerId = "1002";
        server.waybills.approveDriver("1003");
        DriverListActivity again = Robolectric.buildActivity(DriverListActivity.class, toDrivers).setup().get();
        waitFor("drivers", () -> names(again).size() == 2);
        click(again, R.id.activity_driver_list_btn);
        waitFor("dispatched", () -> again.isFinishing());
        assertEquals("1003", server.waybills.get("2002").driverId);
    }

    @Test
    public void followOwnWaybillsAndTheDriversPosition() {
        server.waybills.setDriver("2002", "1001");
        server.waybills.reportPosition("1001", "113.65", "34.76");
        dispatched("2003").state = WaybillApi.AUDIT;
        dispatched("2004");
        server.waybills.failReceipt("2004");
        UserInfoActivity me = open(dashboard(), R.id.agent_firstpage_head);
        WodeYundanAActivity mine = open(me, R.id.it_wodeyundan);
        ListView sending = page(mine, 0);
        waitFor("in progress", () -> waybillNums(sending).equals(Arrays.asList("YD20250530001")));
        ListView audit = page(mine, 1);
        waitFor("under review", () -> waybillNums(audit).equals(Arrays.asList("YD20250601001")));
        sending.performItemClick(null, 1, 0);
        QuoteDetailsActivity details = next(mine);
        assertEquals("张建国", textOf(details, R.id.tv_siji));
        assertEquals(View.GONE, details.findViewById(R.id.btn_commit_baojia).getVisibility());
        DriverNowPositionActivity map = open(details, R.id.ll_siji);
        waitFor("position", () -> "司机当前位置".equals(ShadowToast.getTextOfLatestToast()));
        // no report from the driver yet
        server.waybills.positions.clear();
        Robolectric.buildActivity(DriverNowPositionActivity.class, map.getIntent()).setup();
        waitFor("no position", () -> "暂无司机位置信息".equals(ShadowToast.getTextOfLatestToast()));
        ListView done = page(mine, 2);
        waitFor("done", () -> waybillNums(done).equals(Arrays.asList("YD20250520001")));
        ListView failed = page(mine, 3);
        waitFor("rejected", () -> waybillNums(failed).equals(Arrays.asList("YD20250601002")));
    }

    @Test
    public void rosterSortedWithSideBarSearchAndDetails() {
        for (String name : new String[]{"孔亮", "安平", "江涛", "白云", "黄河", "陈刚", "高山", "丁一", "方圆"}) {
            driver(name, "1");
        }
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        waitFor("roster", () -> names(drivers).size() == 10);
        assertEquals(Arrays.asList("安平", "白云", "陈刚", "丁一", "方圆", "高山", "黄河", "江涛", "孔亮", "张建国"), names(drivers));
        assertEquals(View.GONE, drivers.findViewById(R.id.activity_driver_list_btn).getVisibility());
        SideBar bar = (SideBar) drivers.findViewById(R.id.sidrbar);
        float y = bar.getHeight() * 2.5f / 27; // "C"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("C", textOf(drivers, R.id.dialog));
        assertEquals(3, allList(drivers).getFirstVisiblePosition()); // 陈刚, under the header row
        EditText search = (EditText) drivers.findViewById(R.id.activity_driver_list_search);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("search", () -> names(drivers).equals(Arrays.asList("张建国")) && inAudit(drivers).getAdapter().getCount() == 0);
        allList(drivers).performItemClick(null, 1, 0);
        DriverDetailsActivity details = next(drivers);
        assertEquals("张建国", textOf(details, R.id.driver_name));
        assertEquals("4101***********518", textOf(details, R.id.driver_idcard));
        assertEquals("13800000001", textOf(details, R.id.driver_phone));
        assertEquals("暂无备用电话", textOf(details, R.id.driver_beiyong_phone));
        assertEquals("厢式", textOf(details, R.id.driver_chexing));
        assertEquals("9.6米", textOf(details, R.id.driver_chechang));
    }

    @Test
    public void addADriver() throws Exception {
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        AddDriverActivity add = open(drivers, R.id.btn_title_right2);
        assertTrue(drivers.isFinishing());
        type(add, R.id.edit_driver_name, "孙志强");
        type(add, R.id.edit_driver_phone, "13700000009");
        type(add, R.id.edit_driver_code, "410101199001011234");
        click(add, R.id.choose_driver_sex);
        View sex = latestDialog().getWindow().getDecorView();
        sex.findViewById(R.id.dialog_choose_type_two).performClick();
        sex.findViewById(R.id.dialog_choose_type_sure).performClick();
        assertEquals("女", textOf(add, R.id.choose_driver_sex));
        pickPhoto(add, R.id.upload_img1);
        pickPhoto(add, R.id.upload_img2);
        AddDriverTwoActivity two = open(add, R.id.tv_next);
        type(two, R.id.edit_chejiahao, "LSV2A8BN5JN123456");
        type(two, R.id.edit_chepaihao, "豫A55555");
        click(two, R.id.choose_car_type);
        Intent toCar = shadowOf(two).getNextStartedActivity();
        YunShuCheActivity car = Robolectric.buildActivity(YunShuCheActivity.class, toCar).setup().get();
        ViewGroup lengths = (ViewGroup) car.findViewById(R.id.tf_sku_group);
        waitFor("car parameters", () -> lengths.getChildCount() == 4);
        lengths.getChildAt(2).performClick(); // 9.6米
        ((ViewGroup) car.findViewById(R.id.tf_sku_group_2)).getChildAt(1).performClick(); // 高栏
        click(car, R.id.tv_qding);
        shadowOf(two).receiveResult(toCar, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        assertEquals("高栏 9.6米", textOf(two, R.id.choose_car_type));
        pickPhoto(two, R.id.upload_img1);
        pickPhoto(two, R.id.upload_img2);
        click(two, R.id.tv_next);
        waitFor("added", () -> two.isFinishing());
        assertEquals("添加成功，请等待审核", ShadowToast.getTextOfLatestToast());
        UserApi.User u = server.users.byPhone("13700000009");
        assertEquals(Arrays.asList("孙志强", "0", "1002", "0", "3", "3", "高栏", "9.6米", "豫A55555"),
                Arrays.asList(u.name, u.sex, u.brokerId, u.state, u.carType, u.carNum, u.carTypeName, u.carNumName, u.carLicence));
        for (String p : new String[]{u.idCardPhotoOn, u.idCardPhotoUp, u.drivingLicenceOn, u.drivingLicenceUp}) {
            assertNotNull(server.upload(p));
        }
        DriverListActivity roster = next(two);
        assertEquals("首页", roster.getIntent().getStringExtra("from"));
        waitFor("new driver under review", () -> inAudit(roster).getAdapter().getCount() == 2);
    }

    @Test
    public void addADriverWithFieldsMissing() throws Exception {
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        AddDriverActivity add = open(drivers, R.id.btn_title_right2);
        click(add, R.id.tv_next);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_driver_name, "孙志强");
        type(add, R.id.edit_driver_phone, "13700000009");
        type(add, R.id.edit_driver_code, "410101199001011234");
        ((TextView) add.findViewById(R.id.choose_driver_sex)).setText("男");
        click(add, R.id.tv_next);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, R.id.upload_img1);
        pickPhoto(add, R.id.upload_img2);
        AddDriverTwoActivity two = open(add, R.id.tv_next);
        type(two, R.id.edit_chejiahao, "LSV2A8BN5JN123456");
        click(two, R.id.tv_next);
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());
        type(two, R.id.edit_chepaihao, "豫A55555");
        Intent toCar = clickAndNext(two, R.id.choose_car_type);
        shadowOf(two).receiveResult(toCar, 103, new Intent().putExtra("xing", "厢式").putExtra("chang", "4.2米")
                .putExtra("xingid", "1").putExtra("changid", "1"));
        click(two, R.id.tv_next);
        assertEquals("请上传驾驶证照片", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.users.byPhone("13700000009"));
    }

    @Test
    public void driverUnderReviewAndResubmitARejectedOne() throws Exception {
        UserApi.User rejected = server.users.get("1003");
        rejected.idCardPhotoOn = server.saveUpload(new byte[]{1}, "a.jpg");
        rejected.idCardPhotoUp = server.saveUpload(new byte[]{2}, "b.jpg");
        rejected.drivingLicenceOn = server.saveUpload(new byte[]{3}, "c.jpg");
        rejected.drivingLicenceUp = server.saveUpload(new byte[]{4}, "d.jpg");
        String oldFront = rejected.idCardPhotoOn, licence = rejected.drivingLicenceOn;
        server.waybills.rejectDriver("1003", "照片不清晰");
        driver("钱七", "0");
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        ListView audit = inAudit(drivers);
        waitFor("audit list", () -> audit.getAdapter().getCount() == 2);
        assertEquals("审核未通过", ((TextView) row(audit, 0).findViewById(R.id.item_in_audit_status)).getText().toString());
        assertEquals("审核中...", ((TextView) row(audit, 1).findViewById(R.id.item_in_audit_status)).getText().toString());

        audit.performItemClick(null, 1, 0);
        shenHeDefailDriverActivity look = next(drivers);
        assertEquals("钱七", textOf(look, R.id.ed_name));
        assertFalse(look.findViewById(R.id.ed_name).isFocusable());
        assertEquals("审核中...", textOf(look, R.id.btn_shenhe_status));
        assertFalse(look.findViewById(R.id.btn_shenhe_status).isEnabled());

        audit.performItemClick(null, 0, 0);
        Intent toFix = shadowOf(drivers).getNextStartedActivity();
        shenHeDefailDriverActivity fix = Robolectric.buildActivity(shenHeDefailDriverActivity.class, toFix).setup().get();
        assertEquals("审核未通过", toFix.getStringExtra("fromPage"));
        assertEquals("平板,13米", textOf(fix, R.id.ed_chexing));
        type(fix, R.id.ed_chepai, "豫A99999");
        pickPhoto(fix, R.id.idcard_img1);
        click(fix, R.id.btn_shenhe_status);
        waitFor("resubmitted", () -> fix.isFinishing());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("0", "豫A99999", "1002"), Arrays.asList(rejected.state, rejected.carLicence, rejected.brokerId));
        assertNotEquals(oldFront, rejected.idCardPhotoOn);
        assertEquals(licence, rejected.drivingLicenceOn);
        shadowOf(drivers).receiveResult(toFix, shadowOf(fix).getResultCode(), null);
        waitFor("list reloaded", () -> "审核中...".equals(((TextView) row(inAudit(drivers), 0)
                .findViewById(R.id.item_in_audit_status)).getText().toString()));
    }

    // ---- helpers ----

    private FirstPageActivity dashboard() {
        loggedInAs("1002", "0", "李明", "13900000001");
        FirstPageActivity home = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        waitFor("profile", () -> "1".equals(SharedPreferencesUtils.getParam("userInfoState", "")));
        return home;
    }

    /** Clicks after the main looper ran, so ButterKnife's debounce has re-armed. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static Intent clickAndNext(Activity from, int id) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Clicks the view and starts the screen the click asked for, with its intent. */
    private static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of pager page i (pages are made when shown or next to the shown one). */
    private static ListView page(Activity a, int i) {
        ((ViewPager) a.findViewById(R.id.vp_list)).setCurrentItem(i);
        Fragment f = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + i);
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh)).getRefreshableView();
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> waybillNums(ListView list) {
        return texts(list, R.id.tv_huowu_order);
    }

    private static ListView allList(Activity drivers) {
        return (ListView) drivers.findViewById(R.id.driver_list_all);
    }

    private static List<String> names(Activity drivers) {
        return texts(allList(drivers), R.id.item_in_audit_name);
    }

    private static ListView inAudit(Activity drivers) {
        return (ListView) drivers.findViewById(R.id.driver_list_in_audit);
    }

    /** A waybill broker 1002 quoted, the shipper took and the broker gave to driver 1001. */
    private WaybillApi.Waybill dispatched(String id) {
        server.waybills.get(id).offers.put("1002", "3000");
        server.waybills.takeQuote(id, "1002");
        server.waybills.setDriver(id, "1001");
        return server.waybills.get(id);
    }

    /** A driver of broker 1002 in the given state ("1" approved, "0" under review). */
    private UserApi.User driver(String name, String state) {
        UserApi.User u = server.users.create("137" + (10000000 + server.users.users.size()), "1");
        u.name = name;
        u.state = state;
        u.brokerId = "1002";
        u.idCard = "410101199001010000";
        return u;
    }

    /** Taps the photo slot and answers PictureActivity's gallery pick with a picture file. */
    private static void pickPhoto(Activity screen, int slot) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureActivity pic = open(screen, slot);
        click(pic, R.id.btn_gallery_update);
        Intent pick = shadowOf(pic).getNextStartedActivity();
        shadowOf(pic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(pic.isFinishing());
    }
}
