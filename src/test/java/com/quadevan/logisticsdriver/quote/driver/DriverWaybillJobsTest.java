/*
 * Drives a driver's waybill jobs from HomeDriverActivity against the stub server: the quote hall's
 * open and quoted tabs, the history tabs for running, under review, done and rejected waybills,
 * finishing transport with or without a receipt upload, and deletion. home() logs a driver in,
 * grants coarse location and waits until the profile state and the location report arrive, so each
 * test starts from a loaded home screen. Lists are reached through page() and list(), which find a
 * tab's fragment by its pager tag and unwrap the pull-to-refresh list, and rows are clicked by
 * waybill number through clickRow() and num(), so tests do not depend on row order. Loads and
 * submits reply asynchronously, so checks wait on list contents or on the server's waybill state.
 */
package com.quadevan.logisticsdriver.quote.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.AppTestCase;
import com.quadevan.bean.WaybillBean;
import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.quote.driver.history.HisQuoteActivity;
import com.quadevan.logisticsdriver.quote.driver.history.UpPicDingdanActivity;
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteActivity;
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteDetailsActivity;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.view.SwipeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;
import stubserver.WaybillApi;

/** The driver's waybill jobs from the home screen: the quote hall, my quotes, finishing, resubmitting and history. */
public class DriverWaybillJobsTest extends AppTestCase {

    private HomeDriverActivity home(String userId, String name, String phone, String state) {
        loggedInAs(userId, "1", name, phone);
        // Granted before the screen is built, so the location report awaited below can be sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeDriverActivity home = Robolectric.buildActivity(HomeDriverActivity.class).setup().get();
        // userInfoState is saved once the profile arrives; waiting for the expected state makes
        // later checks run against the loaded profile.
        waitFor("profile", () -> state.equals(SharedPreferencesUtils.getParam("userInfoState", "")));
        waitForLocationReport(userId);
        return home;
    }

    /** Driver 1001 at home; state "1" free, "4" with a waybill on the road. */
    private HomeDriverActivity driver(String state) {
        return home("1001", "张建国", "13800000001", state);
    }

    private <T extends Activity> T fromHome(HomeDriverActivity home, int button, Class<T> type) {
        home.findViewById(button).performClick();
        // Returns the started screen, typed as the caller expects.
        return next(home, type);
    }

    private static View page(Activity tabs, int index) {
        // Framework fragments are used here, so the tab is found through getFragmentManager with
        // the pager's android:switcher:<pager id>:<position> tag.
        return tabs.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + index).getView();
    }

    private static ListView list(Activity tabs, int index) {
        // pull_refresh is a PullToRefreshListView; the rows live in the ListView it wraps.
        return ((PullToRefreshListView) page(tabs, index).findViewById(R.id.pull_refresh)).getRefreshableView();
    }

    private void clickRow(ListView list, String waybillId) {
        // Header views come first in the list's positions: with one header and the waybill third
        // among the rows, the click goes to position 1 + 2 = 3. The waybill must be listed, else
        // indexOf gives -1.
        list.performItemClick(null, list.getHeaderViewsCount() + waybillNums(list).indexOf(num(waybillId)), 0);
    }

    private String num(String waybillId) {
        return server.waybills.get(waybillId).waybillNum;
    }

    private static void pick(ViewGroup root, int column, String item) {
        ListView list = listViews(root).get(column);
        // Each adapter entry is compared with equals and clicked at its index; a missing item
        // clicks nothing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
    }

    private QuoteDetailsActivity openWaybill2007(HomeDriverActivity home) {
        QuoteActivity hall = fromHome(home, R.id.btn_driver_daibaojia, QuoteActivity.class);
        // The hall loads asynchronously, so the wait is for a non-empty list before it is searched
        // for 2007.
        waitFor("open waybills", () -> !waybillNums(list(hall, 0)).isEmpty());
        clickRow(list(hall, 0), "2007");
        return next(hall, QuoteDetailsActivity.class);
    }

    @Test
    public void quoteHallFiltersByStartCityAndTakesTheOffer() {
        QuoteActivity hall = fromHome(driver("1"), R.id.btn_driver_daibaojia, QuoteActivity.class);
        ListView open = list(hall, 0);
        // Five waybills are open to this driver; 2008 is absent because 1001 has already quoted
        // it, as the quoted tab test shows.
        waitFor("open waybills", () -> waybillNums(open).size() == 5);
        assertFalse(waybillNums(open).contains(num("2008")));

        TextView startCity = (TextView) page(hall, 0).findViewById(R.id.check_start_city);
        startCity.performClick();
        ViewGroup picker = (ViewGroup) latestDialog().getWindow().getDecorView();
        // Columns 0 and 1 take province and city; confirming filters the list to 2003 and shows
        // the city on the filter.
        pick(picker, 0, "广东省");
        pick(picker, 1, "广州市");
        findByText(picker, "确定").performClick();
        waitFor("filtered", () -> waybillNums(open).equals(Arrays.asList(num("2003"))));
        assertEquals("广州市", startCity.getText().toString());

        clickRow(open, "2003");
        QuoteDetailsActivity details = next(hall, QuoteDetailsActivity.class);
        assertEquals(num("2003"), textOf(details, R.id.tv_quote_order));
        details.findViewById(R.id.btn_commit_baojia).performClick();
        Dialog offer = latestDialog();
        ((EditText) offer.findViewById(R.id.et_input_money)).setText("3000");
        // The commit with 3000 stores the offer under the driver's id.
        offer.findViewById(R.id.btn_commit).performClick();
        // the success toast stays a second, then the screen closes with result 10
        waitFor("offer taken", () -> {
            // Each poll advances the main looper 200 ms, so the delayed close comes within a few
            // polls instead of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return details.isFinishing();
        });
        assertEquals("3000", server.waybills.get("2003").offers.get("1001"));
        assertEquals(10, shadowOf(details).getResultCode());

        back(hall, details);
        // After returning, the hall reloads with the 广州市 filter still applied, and the quoted 2003
        // no longer appears, leaving the list empty.
        waitFor("quoted waybill leaves the hall", () -> waybillNums(open).isEmpty());
    }

    @Test
    public void quotingNeedsAnApprovedProfileAndAnAmount() {
        // Driver 1003 with profile state 0 is refused by a toast at the quote button.
        QuoteDetailsActivity details = openWaybill2007(home("1003", "王德海", "13800000002", "0"));
        details.findViewById(R.id.btn_commit_baojia).performClick();
        assertEquals("身份审核通过后可以报价", toast());

        // After approval on the server the driver must be loaded afresh: a new home screen waits
        // for state 1.
        server.users.approveUser("1003");
        details = openWaybill2007(home("1003", "王德海", "13800000002", "1"));
        details.findViewById(R.id.btn_commit_baojia).performClick();
        Dialog offer = latestDialog();
        // Committing an empty amount keeps the dialog open with a toast and sends nothing, as the
        // empty offers map shows after settling.
        offer.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入报价金额", toast());
        assertTrue(offer.isShowing());
        settle();
        assertTrue(server.waybills.get("2007").offers.isEmpty());
    }

    @Test
    public void quotedTabShowsMyOfferAndThenThatItAwaitsPayment() {
        HomeDriverActivity home = driver("1");
        QuoteActivity hall = fromHome(home, R.id.btn_driver_daibaojia, QuoteActivity.class);
        clickText(hall, "已报价");
        ListView quoted = list(hall, 1);
        waitFor("my quotes", () -> waybillNums(quoted).equals(Arrays.asList(num("2008"))));
        // Before chooseQuote the row's no_pay_btn is GONE; after it, VISIBLE.
        assertEquals(View.GONE, row(quoted, 0).findViewById(R.id.no_pay_btn).getVisibility());
        assertEquals("提示：若2.00小时内货主未支付，系统将自动删除该报价",
                ((TextView) page(hall, 1).findViewById(R.id.tv_tips)).getText().toString());
        clickRow(quoted, "2008");
        QuoteDetailsActivity details = next(hall, QuoteDetailsActivity.class);
        // The details button shows the quoted amount and is disabled, so no second offer can be
        // made.
        assertEquals("已报价：￥2500", textOf(details, R.id.btn_commit_baojia));
        assertFalse(details.findViewById(R.id.btn_commit_baojia).isEnabled());

        // A fresh hall is opened so the quoted list reloads after the choice; its details then
        // read 待支付.
        server.waybills.chooseQuote("2008", "1001");
        QuoteActivity again = fromHome(home, R.id.btn_driver_daibaojia, QuoteActivity.class);
        ListView chosen = list(again, 1);
        waitFor("chosen quote", () -> waybillNums(chosen).size() == 1);
        assertEquals(View.VISIBLE, row(chosen, 0).findViewById(R.id.no_pay_btn).getVisibility());
        clickRow(chosen, "2008");
        assertEquals("待支付", textOf(next(again, QuoteDetailsActivity.class), R.id.btn_commit_baojia));
    }

    @Test
    public void finishingTransportsWithAndWithoutAReceipt() throws Exception {
        // Two waybills are put on the road for 1001: a newly posted one and seed waybill 2002.
        WaybillApi.Waybill plain = server.waybills.postWaybill("河南省", "郑州市", "湖北省", "武汉市", "钢材", "3000", false);
        server.waybills.setDriver(plain.id, "1001");
        server.waybills.setDriver("2002", "1001");
        HomeDriverActivity home = driver("4");
        HisQuoteActivity history = fromHome(home, R.id.btn_driver_historylist, HisQuoteActivity.class);
        ListView running = list(history, 0);
        waitFor("running waybills", () -> waybillNums(running).size() == 2);

        // The posted waybill finishes in one press: the details screen closes and the server moves
        // it to AUDIT.
        clickRow(running, plain.id);
        QuoteDetailsActivity details = next(history, QuoteDetailsActivity.class);
        assertEquals("完成运输", textOf(details, R.id.btn_commit_baojia));
        details.findViewById(R.id.btn_commit_baojia).performClick();
        waitFor("transport done", details::isFinishing);
        assertEquals(WaybillApi.AUDIT, server.waybills.get(plain.id).state);
        back(history, details);
        // The running list reloads on return and keeps only 2002.
        waitFor("running list reloads", () -> waybillNums(running).equals(Arrays.asList(num("2002"))));

        clickRow(running, "2002");
        details = next(history, QuoteDetailsActivity.class);
        // For 2002 the same press closes details and opens UpPicDingdanActivity for the receipt
        // instead.
        details.findViewById(R.id.btn_commit_baojia).performClick();
        assertTrue(details.isFinishing());
        UpPicDingdanActivity upload = next(details, UpPicDingdanActivity.class);
        pickPhoto(upload, R.id.img1);
        upload.findViewById(R.id.submmit_shenhe).performClick();
        waitFor("receipt under review", () -> WaybillApi.AUDIT.equals(server.waybills.get("2002").state));
        // The receipt field names an upload the server holds.
        assertNotNull(server.upload(server.waybills.get("2002").receipt));
        waitFor("upload closes", upload::isFinishing);
        Intent back = started(upload, HisQuoteActivity.class);
        // The upload returns to history with FLAG_ACTIVITY_CLEAR_TOP; that intent is built as a
        // fresh screen to read tab 1.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        HisQuoteActivity review = AppTestCase.<HisQuoteActivity>build(back).get();
        waitFor("both under review", () -> waybillNums(list(review, 1)).containsAll(Arrays.asList(num("2002"), num(plain.id))));
    }

    @Test
    public void aWaybillNotYetStartedCannotBeFinished() {
        WaybillApi.Waybill w = server.waybills.postWaybill("河南省", "郑州市", "湖北省", "武汉市", "钢材", "3000", false);
        server.waybills.setDriver(w.id, "1001");
        loggedInAs("1001", "1", "张建国", "13800000001");
        // the 进行中 list's row of a waybill not yet started (a state other than 4), opened as the list opens it
        WaybillBean.Waybill row = new Gson().fromJson(StubServer.GSON.toJson(w), WaybillBean.Waybill.class);
        row.setState("3");
        QuoteDetailsActivity details = AppTestCase.<QuoteDetailsActivity>build(new Intent(RuntimeEnvironment.getApplication(),
                QuoteDetailsActivity.class).putExtra("page", "进行中").putExtra("fromPage", "司机运单").putExtra("data", row)).get();
        View button = details.findViewById(R.id.btn_commit_baojia);
        assertEquals("未开始", ((TextView) button).getText().toString());
        long t = SystemClock.uptimeMillis();
        // Touch events are dispatched instead of performClick, which runs a click listener even on
        // a disabled view; a touch goes through the button's own handling, as a finger would. (5,
        // 5) lies inside the button.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        assertFalse(details.isFinishing());
        // The screen stays open and the server state stays SENDING.
        assertEquals(WaybillApi.SENDING, server.waybills.get(w.id).state);
    }

    @Test
    public void quoteHallLoadsOnAfterFailedLoadsAndTellsAnErrorPage() {
        // Sixteen posted waybills plus the five seeded give 21 open ones: a first page of 20, then
        // 1 more on the next page.
        for (int i = 0; i < 16; i++) {
            server.waybills.postWaybill("湖北省", "武汉市", "广东省", "广州市", "钢材", "3000", false);
        }
        QuoteActivity hall = fromHome(driver("1"), R.id.btn_driver_daibaojia, QuoteActivity.class);
        ListView open = list(hall, 0);
        waitFor("first page", () -> waybillNums(open).size() == 20);
        pullDownAndUpOffline(open);
        // After the failed offline attempts, swipeUp loads the second page, ending at 21 rows.
        swipeUp(open);
        waitFor("both pages", () -> waybillNums(open).size() == 21);

        // an end city picked without network: the list shows empty
        online(false);
        page(hall, 0).findViewById(R.id.check_end_city).performClick();
        ViewGroup picker = (ViewGroup) latestDialog().getWindow().getDecorView();
        pick(picker, 0, "湖北省");
        findByText(picker, "确定").performClick();
        View empty = page(hall, 0).findViewById(R.id.no_data);
        waitFor("empty list", () -> empty.getVisibility() == View.VISIBLE);

        online(true);
        server.route("api/waybill/getBillListQuotation", r -> "<html>500</html>");
        // Toasts are reset so an earlier 服务器异常 toast cannot satisfy the wait below.
        ShadowToast.reset();
        // The swipe goes to the pull-to-refresh view two levels above the inner list.
        swipeDown((View) open.getParent().getParent());
        waitFor("error page told", () -> "服务器异常".equals(toast()));
    }

    @Test
    public void rejectedReceiptIsShownAndSubmittedAgain() throws Exception {
        server.waybills.setDriver("2002", "1001");
        // Two uploads are saved and joined with a comma as 2002's receipt; failing it puts 2002 on
        // the rejected tab, index 3.
        String kept = server.saveUpload(new byte[]{1, 2, 3}, "receipt.jpg");
        String replaced = server.saveUpload(new byte[]{4, 5, 6}, "receipt.jpg");
        server.waybills.get("2002").receipt = kept + "," + replaced;
        server.waybills.failReceipt("2002");
        HisQuoteActivity history = fromHome(driver("4"), R.id.btn_driver_historylist, HisQuoteActivity.class);
        clickText(history, "未通过");
        ListView rejected = list(history, 3);
        waitFor("rejected waybill", () -> waybillNums(rejected).equals(Arrays.asList(num("2002"))));

        ((SwipeLayout) row(rejected, 0)).getFrontView().performClick();
        // The row is a SwipeLayout, so clicking its front view is what opened the details; both
        // stored photos appear in the grid.
        QuoteDetailsActivity details = next(history, QuoteDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.gridview_layout).getVisibility());
        assertEquals(2, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals("重新提交审核", textOf(details, R.id.btn_commit_baojia));
        details.findViewById(R.id.btn_commit_baojia).performClick();
        UpPicDingdanActivity upload = next(details, UpPicDingdanActivity.class);
        // photo 1 kept, photo 2 replaced, then replaced again
        pickPhoto(upload, R.id.img2, image(300, java.awt.Color.RED));
        // The second pick replaces the first for img2, so only the 600 px photo should be stored.
        File photo = pickPhoto(upload, R.id.img2, image(600, java.awt.Color.BLUE));
        upload.findViewById(R.id.submmit_shenhe).performClick();
        waitFor("resubmitted", () -> WaybillApi.AUDIT.equals(server.waybills.get("2002").state));
        // The resubmitted receipt keeps two entries: the first unchanged, the second the newly
        // stored photo.
        String[] held = server.waybills.get("2002").receipt.split(",");
        assertEquals(2, held.length);
        assertEquals(kept, held[0]);
        assertStored(photo, held[1]);
        waitFor("upload closes", upload::isFinishing);
    }

    @Test
    public void historyShowsADoneWaybillAndDeletesIt() {
        HisQuoteActivity history = fromHome(driver("1"), R.id.btn_driver_historylist, HisQuoteActivity.class);
        clickText(history, "已完成");
        ListView done = list(history, 2);
        waitFor("done waybill", () -> waybillNums(done).equals(Arrays.asList(num("2001"))));

        // The row is kept so its delete button can be pressed after the details screen has opened.
        View row = row(done, 0);
        ((SwipeLayout) row).getFrontView().performClick();
        QuoteDetailsActivity details = next(history, QuoteDetailsActivity.class);
        assertEquals(num("2001"), textOf(details, R.id.tv_quote_order));
        assertEquals("已完成", textOf(details, R.id.btn_commit_baojia));

        row.findViewById(R.id.bt_delete).performClick();
        // Here the dialog's negative button confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The server drops 2001, and the done tab then shows no_data with no rows.
        waitFor("deleted", () -> server.waybills.get("2001") == null);
        View empty = page(history, 2).findViewById(R.id.no_data);
        waitFor("empty list", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(waybillNums(done).isEmpty());
    }
}
