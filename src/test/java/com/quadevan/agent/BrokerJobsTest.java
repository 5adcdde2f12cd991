/*
 * Drives the broker's screens end to end against the stub server; each test logs in as broker 1002
 * through dashboard and works from there through the waybill board, the driver roster, the two
 * add-driver steps and the broker's own waybills. A test first shapes the server's data (offers,
 * drivers, positions, or a route that answers with an error page), then taps views and uses
 * waitFor to run the main looper until the server's stored state, a toast or a list shows the
 * outcome. Pager screens are reached through page and shows, and the roster through allList, names
 * and inAudit.
 */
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
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.yu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.UserApi;
import stubserver.WaybillApi;
import org.robolectric.android.controller.ActivityController;
import java.io.File;

/** The broker's jobs, each from the dashboard of seed broker 1002. */
public class BrokerJobsTest extends AppTestCase {

    @Test
    public void dashboardLoadsProfileAndAvatarAndOpensItsScreens() {
        // Gives broker 1002 a stored photo path, so the profile load has an avatar to save into
        // headImg; the wait below compares the two.
        server.users.get("1002").photo = server.saveUpload(new byte[]{1}, "head.png");
        // Runs the role choice first, as the app does when it starts, so kfPhone is already stored
        // when the dashboard opens.
        roleChoice();
        FirstPageActivity home = dashboard();
        waitFor("avatar", () -> server.users.get("1002").photo.equals(SharedPreferencesUtils.getParam("headImg", "")));
        opens(home, R.id.agent_firstpage_daibaojia, DaiBaoJiaActivity.class);
        // The roster opened from the dashboard is given the from extra, which the add-driver test
        // checks again after its last step.
        assertEquals("首页", opens(home, R.id.agent_firstpage_driver_list, DriverListActivity.class).getStringExtra("from"));
        opens(home, R.id.agent_firstpage_smart, SmartFirstPageActivity.class);
        opens(home, R.id.agent_firstpage_head, UserInfoActivity.class);
        tap(home, R.id.agent_firstpage_call);
        // The call button opens a dialog; the check looks for the exact line holding the
        // customer-service number.
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), "客服：400-800-1234"));
        // an error page in place of the profile is told, not a crash
        server.route("api/user/getInfoById", r -> "<html>500</html>");
        // A second dashboard built after the route change makes a new profile request, which now
        // receives HTML instead of the reply the app parses.
        Robolectric.buildActivity(FirstPageActivity.class).setup();
        waitFor("error shown", () -> "服务器异常".equals(toast()));
    }

    @Test
    public void quoteAWaybillFromTheBoard() {
        DaiBaoJiaActivity board = open(dashboard(), R.id.agent_firstpage_daibaojia);
        ListView open = page(board, 0);
        waitFor("open waybills", () -> waybillNums(open).size() == 6);
        assertEquals("YD20250603002", waybillNums(open).get(0));
        open.performItemClick(null, 1, 0);
        QuoteDetailsActivity details = next(board);
        assertEquals("待报价", details.getIntent().getStringExtra("page"));
        tap(details, R.id.btn_commit_baojia);
        View input = latestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_input_money)).setText("2450");
        input.findViewById(R.id.btn_commit).performClick();
        // Waits on the server's record, not the screen: waybill 2008 must hold the offer 2450
        // under broker 1002's id.
        waitFor("offer stored", () -> "2450".equals(server.waybills.get("2008").offers.get("1002")));
        // The details screen finishes itself after a delay; idling the looper 200 ms per round
        // moves its clock forward until that happens.
        waitFor("success shown for a second", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return details.isFinishing();
        });
        // back then hands this result code to the board, whose open list then shrinks from six
        // waybills to five.
        assertEquals(10, shadowOf(details).getResultCode());
        back(board, details);
        waitFor("quoted waybill leaves the open list", () -> waybillNums(open).size() == 5);
        assertFalse(waybillNums(open).contains("YD20250603002"));
    }

    @Test
    public void dispatchAnOrderedWaybillFromTheRowButton() {
        // Approving driver 1003 gives broker 1002 two approved drivers, so the list offers a
        // choice.
        server.waybills.approveDriver("1003");
        DaiBaoJiaActivity board = open(dashboard(), R.id.agent_firstpage_daibaojia);
        ListView ordered = shows(board, 2, "YD20250530001");
        // The row's dispatch button starts the driver list and closes the board, both checked
        // next.
        row(ordered, 0).findViewById(R.id.btn_paidan).performClick();
        assertTrue(board.isFinishing());
        DriverListActivity drivers = next(board);
        waitFor("drivers", () -> names(drivers).equals(Arrays.asList("王德海", "张建国")));
        assertEquals(View.VISIBLE, drivers.findViewById(R.id.activity_driver_list_btn).getVisibility());
        // Adapter position 2 is the second name after the header row, so its check mark shows on
        // data row 1.
        allList(drivers).performItemClick(null, 2, 0);
        assertEquals(View.VISIBLE, row(allList(drivers), 1).findViewById(R.id.choose_driver_img).getVisibility());
        tap(drivers, R.id.activity_driver_list_btn);
        waitFor("dispatched", () -> drivers.isFinishing());
        // The server moved waybill 2002 to SENDING for driver 1001 and set that user's state to 4.
        WaybillApi.Waybill w = server.waybills.get("2002");
        assertEquals(WaybillApi.SENDING, w.state);
        assertEquals("1001", w.driverId);
        assertEquals("4", server.users.get("1001").state);
        assertEquals("派单成功", toast());
        // The driver list goes back to the board with FLAG_ACTIVITY_CLEAR_TOP set.
        Intent back = started(drivers, DaiBaoJiaActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void dispatchFromDetailsWithNoDriverChosen() {
        // Moving driver 1001 to another broker leaves broker 1002 with no approved driver and only
        // the one under review.
        server.users.get("1001").brokerId = "9999";
        DaiBaoJiaActivity board = open(dashboard(), R.id.agent_firstpage_daibaojia);
        ListView ordered = page(board, 2);
        waitFor("ordered waybills", () -> waybillNums(ordered).size() == 1);
        ordered.performItemClick(null, 1, 0);
        QuoteDetailsActivity details = next(board);
        // On an ordered waybill the quote button carries the dispatch text instead.
        assertEquals("派单给司机", textOf(details, R.id.btn_commit_baojia));
        tap(details, R.id.btn_commit_baojia);
        Intent toDrivers = shadowOf(details).getNextStartedActivity();
        assertEquals("2002", toDrivers.getStringExtra("wayBillId"));
        // no approved driver yet: nothing to dispatch to
        DriverListActivity drivers = Robolectric.buildActivity(DriverListActivity.class, toDrivers).setup().get();
        // Waiting for the audit list shows the roster load has ended, so the tap below meets an
        // empty list of drivers and not one still loading.
        waitFor("audit list", () -> inAudit(drivers).getAdapter().getCount() == 1);
        tap(drivers, R.id.activity_driver_list_btn);
        assertEquals("请先添加司机", toast());
        // The waybill stays ORDERED: no dispatch reached the server.
        assertEquals(WaybillApi.ORDERED, server.waybills.get("2002").state);
        // with drivers but none chosen, the first in A-Z order gets it
        server.users.get("1001").brokerId = "1002";
        server.waybills.approveDriver("1003");
        // A new driver list built from the same intent reloads the roster now that 1001 is back
        // with 1002 and 1003 is approved.
        DriverListActivity again = Robolectric.buildActivity(DriverListActivity.class, toDrivers).setup().get();
        waitFor("drivers", () -> names(again).size() == 2);
        tap(again, R.id.activity_driver_list_btn);
        waitFor("dispatched", () -> again.isFinishing());
        assertEquals("1003", server.waybills.get("2002").driverId);
    }

    @Test
    public void followOwnWaybillsAndTheDriversPosition() {
        // Waybill 2002 gets driver 1001 and a reported position, for the details and map checks
        // below.
        server.waybills.setDriver("2002", "1001");
        server.waybills.reportPosition("1001", "113.65", "34.76");
        // With 2003 dispatched and put in AUDIT and 2004 dispatched with a failed receipt, each of
        // the four pages of my waybills has one waybill to show.
        dispatched("2003").state = WaybillApi.AUDIT;
        dispatched("2004");
        server.waybills.failReceipt("2004");
        UserInfoActivity me = open(dashboard(), R.id.agent_firstpage_head);
        WodeYundanAActivity mine = open(me, R.id.it_wodeyundan);
        ListView sending = shows(mine, 0, "YD20250530001");
        shows(mine, 1, "YD20250601001");
        sending.performItemClick(null, 1, 0);
        QuoteDetailsActivity details = next(mine);
        assertEquals("张建国", textOf(details, R.id.tv_siji));
        // The broker's own dispatched waybill shows no quote or dispatch button.
        assertEquals(View.GONE, details.findViewById(R.id.btn_commit_baojia).getVisibility());
        DriverNowPositionActivity map = open(details, R.id.ll_siji);
        // The map screen tells a found position with a toast.
        waitFor("position", () -> "司机当前位置".equals(toast()));
        // no report from the driver yet
        server.waybills.positions.clear();
        // A new map screen from the same intent asks the server again and now finds no report.
        Robolectric.buildActivity(DriverNowPositionActivity.class, map.getIntent()).setup();
        waitFor("no position", () -> "暂无司机位置信息".equals(toast()));
        // Pages 2 and 3 are checked last; page makes the pager select each one before its list is
        // read.
        shows(mine, 2, "YD20250520001");
        shows(mine, 3, "YD20250601002");
    }

    @Test
    public void rosterSortedWithSideBarSearchAndDetails() {
        // Nine approved drivers join the one already there, giving ten with names spread over many
        // initials so the sort order shows.
        for (String name : new String[]{"孔亮", "安平", "江涛", "白云", "黄河", "陈刚", "高山", "丁一", "方圆"}) {
            driver(name, "1");
        }
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        waitFor("roster", () -> names(drivers).size() == 10);
        // The roster comes back sorted A to Z by the letter the side bar indexes each name under.
        assertEquals(Arrays.asList("安平", "白云", "陈刚", "丁一", "方圆", "高山", "黄河", "江涛", "孔亮", "张建国"), names(drivers));
        assertEquals(View.GONE, drivers.findViewById(R.id.activity_driver_list_btn).getVisibility());
        SideBar bar = (SideBar) drivers.findViewById(R.id.sidrbar);
        // With the bar's height split into 27 equal bands, 2.5/27 of it falls in the middle of the
        // band with index 2.
        float y = bar.getHeight() * 2.5f / 27; // "C"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // Lets the work posted by the touch run, so the letter dialog and the list scroll are done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("C", textOf(drivers, R.id.dialog));
        assertEquals(3, allList(drivers).getFirstVisiblePosition()); // 陈刚, under the header row
        allList(drivers).performItemClick(null, 0, 0); // the header row (the drivers under review)
        assertNull(shadowOf(drivers).getNextStartedActivity());
        EditText search = (EditText) drivers.findViewById(R.id.activity_driver_list_search);
        search.setText("张");
        // The search is fired through the editor's send action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The filter covers both lists: only the matching approved driver remains and the audit
        // list is empty.
        waitFor("search", () -> names(drivers).equals(Arrays.asList("张建国")) && inAudit(drivers).getAdapter().getCount() == 0);
        allList(drivers).performItemClick(null, 1, 0);
        DriverDetailsActivity details = next(drivers);
        assertEquals("张建国", textOf(details, R.id.driver_name));
        // The ID number comes back masked: 18 characters with the first four and last three digits
        // shown and eleven stars between.
        assertEquals("4101***********518", textOf(details, R.id.driver_idcard));
        assertEquals("13800000001", textOf(details, R.id.driver_phone));
        assertEquals("暂无备用电话", textOf(details, R.id.driver_beiyong_phone));
        assertEquals("厢式", textOf(details, R.id.driver_chexing));
        assertEquals("9.6米", textOf(details, R.id.driver_chechang));
        // an error page in place of the roster is told, not a crash
        server.route("api/user/getDriverList", r -> "<html>500</html>");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("error told", () -> "服务器异常".equals(toast()));
        // The failed reload leaves the previous search result on screen.
        assertEquals(Arrays.asList("张建国"), names(drivers));
    }

    @Test
    public void addADriver() throws Exception {
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        tap(drivers, R.id.btn_title_right2);
        // Kept as a controller so the first step can be paused and resumed by hand around the
        // second step.
        ActivityController<AddDriverActivity> addStep = build(shadowOf(drivers).getNextStartedActivity());
        AddDriverActivity add = addStep.get();
        // Opening the add screen closes the roster.
        assertTrue(drivers.isFinishing());
        type(add, R.id.edit_driver_name, "孙志强");
        type(add, R.id.edit_driver_phone, "13700000009");
        type(add, R.id.edit_driver_code, "410101199001011234");
        tap(add, R.id.choose_driver_sex);
        View sex = latestDialog().getWindow().getDecorView();
        // Picking the dialog's second option and confirming sets the text checked next.
        sex.findViewById(R.id.dialog_choose_type_two).performClick();
        sex.findViewById(R.id.dialog_choose_type_sure).performClick();
        assertEquals("女", textOf(add, R.id.choose_driver_sex));
        // Each pickPhoto answers the gallery with a blank 60 by 40 PNG and returns the copy the
        // photo screen made.
        pickPhoto(add, R.id.upload_img1);
        pickPhoto(add, R.id.upload_img2);
        AddDriverTwoActivity first = open(add, R.id.tv_next);
        // Pausing the first step and resuming it after the second step's back press follows the
        // lifecycle of returning to it.
        addStep.pause();
        // back to the first step for another ID front photo, then on again
        first.onBackPressed();
        addStep.resume();
        // The second pick must be what the second step receives, checked through its img1 extra.
        File front = pickPhoto(add, R.id.upload_img1);
        AddDriverTwoActivity two = open(add, R.id.tv_next);
        assertEquals(front.getAbsolutePath(), two.getIntent().getStringExtra("img1"));
        type(two, R.id.edit_chejiahao, "LSV2A8BN5JN123456");
        type(two, R.id.edit_chepaihao, "豫A55555");
        YunShuCheActivity car = open(two, R.id.choose_car_type);
        ViewGroup lengths = (ViewGroup) car.findViewById(R.id.tf_sku_group);
        // The car lengths load from the server; all four must be on screen before one is picked.
        waitFor("car parameters", () -> lengths.getChildCount() == 4);
        lengths.getChildAt(2).performClick(); // 9.6米
        ((ViewGroup) car.findViewById(R.id.tf_sku_group_2)).getChildAt(1).performClick(); // 高栏
        tap(car, R.id.tv_qding);
        // Hands the chosen type back to the second step, which shows the type name and then the
        // length.
        back(two, car);
        assertEquals("高栏 9.6米", textOf(two, R.id.choose_car_type));
        pickPhoto(two, R.id.upload_img1);
        pickPhoto(two, R.id.upload_img2);
        tap(two, R.id.tv_next);
        waitFor("added", () -> two.isFinishing());
        assertEquals("添加成功，请等待审核", toast());
        UserApi.User u = server.users.byPhone("13700000009");
        assertEquals(Arrays.asList("孙志强", "0", "1002", "0", "3", "3", "高栏", "9.6米", "豫A55555"),
                Arrays.asList(u.name, u.sex, u.brokerId, u.state, u.carType, u.carNum, u.carTypeName, u.carNumName, u.carLicence));
        // Each of the four photos in the user record names an upload the server holds.
        for (String p : new String[]{u.idCardPhotoOn, u.idCardPhotoUp, u.drivingLicenceOn, u.drivingLicenceUp}) {
            assertNotNull(server.upload(p));
        }
        DriverListActivity roster = next(two);
        assertEquals("首页", roster.getIntent().getStringExtra("from"));
        // The new driver joins the one already under review, making two.
        waitFor("new driver under review", () -> inAudit(roster).getAdapter().getCount() == 2);
    }

    @Test
    public void addADriverWithFieldsMissing() throws Exception {
        DriverListActivity drivers = open(dashboard(), R.id.agent_firstpage_driver_list);
        AddDriverActivity add = open(drivers, R.id.btn_title_right2);
        // An empty form is refused first with the general message.
        tap(add, R.id.tv_next);
        assertEquals("请完善信息", toast());
        type(add, R.id.edit_driver_name, "孙志强");
        type(add, R.id.edit_driver_phone, "13700000009");
        type(add, R.id.edit_driver_code, "410101199001011234");
        ((TextView) add.findViewById(R.id.choose_driver_sex)).setText("男");
        tap(add, R.id.tv_next);
        // With all text filled in, the missing ID front photo is the next refusal.
        assertEquals("请上传身份证正面", toast());
        pickPhoto(add, R.id.upload_img1);
        pickPhoto(add, R.id.upload_img2);
        AddDriverTwoActivity two = open(add, R.id.tv_next);
        type(two, R.id.edit_chejiahao, "LSV2A8BN5JN123456");
        tap(two, R.id.tv_next);
        assertEquals("请完善资料", toast());
        type(two, R.id.edit_chepaihao, "豫A55555");
        tap(two, R.id.choose_car_type);
        // Answers the car type pick directly with result code 103 and the four extras, instead of
        // opening the car type screen.
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivity(), 103, new Intent().putExtra("xing", "厢式").putExtra("chang", "4.2米")
                .putExtra("xingid", "1").putExtra("changid", "1"));
        tap(two, R.id.tv_next);
        assertEquals("请上传驾驶证照片", toast());
        // settle gives any request the refusals might have sent time to reach the server before
        // checking that no user was created.
        settle();
        assertNull(server.users.byPhone("13700000009"));
    }

    @Test
    public void driverUnderReviewAndResubmitARejectedOne() throws Exception {
        UserApi.User rejected = server.users.get("1003");
        // Four stored uploads give the rejected driver a full set of photos, so the resubmit can
        // replace one and keep the rest.
        rejected.idCardPhotoOn = server.saveUpload(new byte[]{1}, "a.jpg");
        rejected.idCardPhotoUp = server.saveUpload(new byte[]{2}, "b.jpg");
        rejected.drivingLicenceOn = server.saveUpload(new byte[]{3}, "c.jpg");
        rejected.drivingLicenceUp = server.saveUpload(new byte[]{4}, "d.jpg");
        String oldFront = rejected.idCardPhotoOn, licence = rejected.drivingLicenceOn;
        // One rejected driver and one new driver under review; the audit list shows both, the
        // rejected one first.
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
        // A driver still under review is shown read-only, with the status button disabled.
        assertFalse(look.findViewById(R.id.ed_name).isFocusable());
        assertEquals("审核中...", textOf(look, R.id.btn_shenhe_status));
        assertFalse(look.findViewById(R.id.btn_shenhe_status).isEnabled());

        audit.performItemClick(null, 0, 0);
        shenHeDefailDriverActivity fix = next(drivers);
        // The rejected row opens the same screen for editing, told so through the fromPage extra.
        assertEquals("审核未通过", fix.getIntent().getStringExtra("fromPage"));
        assertEquals("平板,13米", textOf(fix, R.id.ed_chexing));
        type(fix, R.id.ed_chepai, "豫A99999");
        pickPhoto(fix, R.id.idcard_img1);
        tap(fix, R.id.btn_shenhe_status);
        waitFor("resubmitted", () -> fix.isFinishing());
        assertEquals("提交成功，请等待审核", toast());
        // Resubmitting puts the driver back under review with the new plate and the same broker.
        assertEquals(Arrays.asList("0", "豫A99999", "1002"), Arrays.asList(rejected.state, rejected.carLicence, rejected.brokerId));
        // Only the ID front photo was replaced; the licence photo keeps its stored path.
        assertNotEquals(oldFront, rejected.idCardPhotoOn);
        assertEquals(licence, rejected.drivingLicenceOn);
        back(drivers, fix);
        // After the result is handed back, the list reloads and its first row shows the driver
        // under review.
        waitFor("list reloaded", () -> "审核中...".equals(((TextView) row(inAudit(drivers), 0)
                .findViewById(R.id.item_in_audit_status)).getText().toString()));
    }

    @Test
    public void driversPositionTellsAnErrorPageOrAnEmptyReply() {
        server.waybills.setDriver("2002", "1001");
        WodeYundanAActivity mine = open(open(dashboard(), R.id.agent_firstpage_head), R.id.it_wodeyundan);
        shows(mine, 0, "YD20250530001").performItemClick(null, 1, 0);
        QuoteDetailsActivity details = next(mine);
        // The position request now answers with an error page.
        server.route("api/mapLocation/getCurrentNewWaybill", r -> "<html>500</html>");
        DriverNowPositionActivity map = open(details, R.id.ll_siji);
        waitFor("error page told", () -> "服务器异常".equals(toast()));
        // Clearing toasts means the next wait can only pass on a toast shown after this point.
        ShadowToast.reset();
        // A blank reply must be told with the same message as an error page.
        server.route("api/mapLocation/getCurrentNewWaybill", r -> " ");
        Robolectric.buildActivity(DriverNowPositionActivity.class, map.getIntent()).setup();
        waitFor("empty reply told", () -> "服务器异常".equals(toast()));
    }

    @Test
    public void myWaybillsTellAnErrorPage() {
        server.route("api/waybill/getBillListBroker", r -> "<html>500</html>");
        WodeYundanAActivity mine = open(open(dashboard(), R.id.agent_firstpage_head), R.id.it_wodeyundan);
        waitFor("error page told on 进行中", () -> "服务器异常".equals(toast()));
        ShadowToast.reset();
        // Selecting page 2 makes its fragment load, which hits the same failing route.
        page(mine, 2);
        waitFor("error page told on 已完成", () -> "服务器异常".equals(toast()));
    }

    @Test
    public void myWaybillsLoadOnAfterAFailedPullDownAndPullUp() {
        // 31 dispatched waybills fill a first page of 30 and leave one for a second page.
        for (int i = 0; i < 31; i++) {
            dispatched(server.waybills.postWaybill("河南省", "郑州市", "湖北省", "武汉市", "钢材", "3000", false).id);
        }
        WodeYundanAActivity mine = open(open(dashboard(), R.id.agent_firstpage_head), R.id.it_wodeyundan);
        ListView sending = page(mine, 0);
        waitFor("first page", () -> waybillNums(sending).size() == 30);
        // Both pulls fail while offline, and the network is switched back on afterwards.
        pullDownAndUpOffline(sending);
        swipeUp(sending);
        // The later pull-up loads the second page, showing the failed attempts left paging
        // working.
        waitFor("both pages", () -> waybillNums(sending).size() == 31);
    }

    // ---- helpers ----

    private FirstPageActivity dashboard() {
        // The login preferences must be stored before the activity is built, as FirstPageActivity
        // starts behind the login.
        loggedInAs("1002", "0", "李明", "13900000001");
        FirstPageActivity home = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // The profile load has ended once userInfoState is 1; tests act only after that.
        waitFor("profile", () -> "1".equals(SharedPreferencesUtils.getParam("userInfoState", "")));
        return home;
    }

    /** The list of pager page i (pages are made when shown or next to the shown one). */
    private static ListView page(Activity a, int i) {
        ((ViewPager) a.findViewById(R.id.vp_list)).setCurrentItem(i);
        // Finds the page's fragment by the tag format FragmentPagerAdapter uses,
        // android:switcher:<pager id>:<position>; a page not made yet gives null and the next line
        // throws.
        Fragment f = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + i);
        // The pull-to-refresh view wraps the ListView that getRefreshableView returns.
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh)).getRefreshableView();
    }

    /** Waits until pager page i lists just the given waybill. */
    private static ListView shows(Activity tabs, int i, String waybillNum) {
        ListView list = page(tabs, i);
        // Passes only when the page lists exactly this one waybill; any other content keeps
        // waiting until the timeout.
        waitFor("page " + i + ": " + waybillNum, () -> waybillNums(list).equals(Arrays.asList(waybillNum)));
        return list;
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
        // Three steps in order: broker 1002 offers 3000, the shipper takes that quote, then driver
        // 1001 is set.
        server.waybills.get(id).offers.put("1002", "3000");
        server.waybills.takeQuote(id, "1002");
        server.waybills.setDriver(id, "1001");
        return server.waybills.get(id);
    }

    /** A driver of broker 1002 in the given state ("1" approved, "0" under review). */
    private UserApi.User driver(String name, String state) {
        // The phone is 137 followed by 10000000 plus the current user count, so with 5 users it is
        // 13710000005; phones stay distinct while users are only added.
        UserApi.User u = server.users.create("137" + (10000000 + server.users.users.size()), "1");
        u.name = name;
        u.state = state;
        u.brokerId = "1002";
        u.idCard = "410101199001010000";
        return u;
    }
}
