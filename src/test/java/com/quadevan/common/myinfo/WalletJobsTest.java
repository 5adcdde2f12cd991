/*
 * Drives the seed driver 1001's wallet and withdrawal screens against the stub server, checking
 * both what each screen shows and what the server then holds. wallet() keeps the wallet's
 * controller so a test can pause and resume it after a child screen finishes, which makes it
 * reload. toSmsStep walks the three add-card steps up to a sent SMS code and is shared by the two
 * card tests. withdrawal() opens the withdrawal screen, latest() reads the first entry of the
 * server's withdrawal list, and oneCard() seeds the pack under P1001 before a screen loads it. The
 * balance starts at 1280.50, so each balance asserted is that minus what was withdrawn.
 */
package com.quadevan.common.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.quadevan.logisticsdriver.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;

import stubserver.UserApi;

/** The wallet (WeChat, Alipay, bank cards) and withdrawals, with their error paths. */
public class WalletJobsTest extends CentreTestCase {

    /**
     * Opens the wallet through the it_wodekabao entry of user 1001's centre; the controller, not
     * the activity, is returned so resume() can drive its lifecycle.
     */
    private ActivityController<Activity> wallet() {
        tap(centre("1001"), R.id.it_wodekabao);
        return open();
    }

    /** Back from a finished screen to the wallet, which reloads on resume. */
    private static void resume(ActivityController<Activity> wallet) {
        wallet.pause().resume();
        // Idling after the resume lets the reload it starts run before the caller reads the
        // screen.
        idle();
    }

    private UserApi.CardPack pack() {
        return server.users.packs.get("P1001");
    }

    @Test
    public void wechatAndAlipayAccountsAreBound() {
        ActivityController<Activity> w = wallet();
        // Before any binding the tv_is_bind_wechat label reads 未绑定; after the bind screen finishes
        // and the wallet reloads, it reads 已绑定.
        assertEquals("未绑定", textOf(w.get(), R.id.tv_is_bind_wechat));
        tap(w.get(), R.id.bind_wechat_layout);
        Activity bind = open().get();
        // Both bindings type into the same activity_bind_account_code field; the second bind
        // screen is told apart only by its title.
        type(bind, R.id.activity_bind_account_code, "wx_zhangjg");
        tap(bind, R.id.bind_immediately);
        waitFor("bound", bind::isFinishing);
        resume(w);
        assertEquals("已绑定", textOf(w.get(), R.id.tv_is_bind_wechat));

        tap(w.get(), R.id.bind_alipay_layout);
        bind = open().get();
        assertEquals("绑定支付宝", textOf(bind, R.id.title_text));
        type(bind, R.id.activity_bind_account_code, "zjg@example.com");
        tap(bind, R.id.bind_immediately);
        waitFor("bound", bind::isFinishing);
        resume(w);
        assertEquals("已绑定", textOf(w.get(), R.id.tv_is_bind_alipay));
        // The server keeps each bound account on the pack, in its wechat and alipay fields.
        assertEquals("wx_zhangjg", pack().wechat);
        assertEquals("zjg@example.com", pack().alipay);
    }

    /** Holder name, card number, agreement and reserved phone, up to the SMS step. */
    private Activity toSmsStep(ActivityController<Activity> w) {
        tap(w.get(), R.id.add_bank_card);
        Activity one = open().get();
        type(one, R.id.activity_add_card1_username, "张建国");
        type(one, R.id.activity_add_card1_account, "6222021234567890123");
        // The account field groups digits in fours as they are typed: the 19 digits
        // 6222021234567890123 show as 6222 0212 3456 7890 123, with the last group holding the
        // remaining three.
        assertEquals("6222 0212 3456 7890 123", textOf(one, R.id.activity_add_card1_account));
        tap(one, R.id.activity_add_card1_next);
        Activity two = open().get();
        // Step two names the bank from the card number typed on step one.
        assertEquals("中国工商银行-牡丹灵通卡", textOf(two, R.id.activity_add_card2_bankname));
        type(two, R.id.activity_add_card2_phone, "13800000001");
        tap(two, R.id.activity_add_card2_next);
        // Pressing next with the agreement box unchecked only shows this toast.
        assertEquals("添加银行卡需同意用户协议！", toast());
        // tv_xieyi opens the agreement text, checked here by its title and opening heading.
        tap(two, R.id.tv_xieyi);
        idle();
        Activity agreement = open().get();
        assertEquals("服务协议", textOf(agreement, R.id.title_text));
        assertTrue(textOf(agreement, R.id.activity_product_parameter_content).startsWith("速达卡车用户服务协议\n\n一、"));
        // Checking ck_aggress is what lets the same next press move on to step three.
        tap(two, R.id.ck_aggress);
        tap(two, R.id.activity_add_card2_next);
        Activity three = open().get();
        tap(three, R.id.activity_add_card3_send_code);
        // The wait is on the app's toast, so the screen has handled the SMS reply, not just the
        // server producing a code.
        waitFor("the app's SMS reply", () -> "验证码已发送".equals(toast()));
        return three;
    }

    @Test
    public void bankCardIsAddedWithTheSmsCodeAndDeleted() {
        ActivityController<Activity> w = wallet();
        Activity three = toSmsStep(w);
        // The code typed is the one the server last sent to the reserved phone.
        type(three, R.id.activity_add_card3_write_code, server.users.lastSmsCode("13800000001"));
        tap(three, R.id.activity_add_card3_complete);
        waitFor("added", three::isFinishing);
        // Finishing step three must return to the existing wallet rather than start another on top
        // of it.
        assertNull("no second wallet over the first", next());
        // The new card is the pack's first entry, holding the number without the display spaces.
        UserApi.Card card = pack().cards.get(0);
        assertEquals("6222021234567890123", card.cardNum);
        assertEquals("中国工商银行-牡丹灵通卡", card.cardType);
        assertEquals("张建国", card.cardPeople);

        resume(w);
        ListView list = w.get().findViewById(R.id.my_bank_card_listview);
        assertEquals(1, list.getCount());
        // A row is labelled with the last four digits of the card number, here 0123.
        assertNotNull(findByText(list, "尾号0123"));
        // The long-click listener is called directly on row 0; the positive button of the dialog
        // it shows deletes the card.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deletion and the reload after it reply asynchronously, so the count is polled until it
        // drops to zero.
        waitFor("reloaded", () -> list.getCount() == 0);
        assertTrue(pack().cards.isEmpty());
    }

    @Test
    public void wrongSmsCodeAddsNoCard() {
        Activity three = toSmsStep(wallet());
        // The code typed is made to differ from the one sent: 000000, unless the sent code is
        // 000000 itself, then 111111.
        type(three, R.id.activity_add_card3_write_code, "000000".equals(server.users.lastSmsCode("13800000001")) ? "111111" : "000000");
        tap(three, R.id.activity_add_card3_complete);
        waitFor("refused", () -> "短信验证码错误".equals(toast()));
        assertTrue(pack().cards.isEmpty());
    }

    private Activity withdrawal() {
        // The withdrawal screen opens from the it_tixian entry of user 1001's centre.
        tap(centre("1001"), R.id.it_tixian);
        return open().get();
    }

    private UserApi.Withdrawal latest() {
        // Index 0 holds the newest withdrawal, as the record tabs test shows by finding the last
        // posted amount, 30, in the pending tab.
        return server.users.withdrawals.get(0);
    }

    @Test
    public void moneyIsWithdrawnToWechatAndToAChosenCard() {
        Activity t = withdrawal();
        assertEquals("1280.50", textOf(t, R.id.activity_tixian_account_balance));
        type(t, R.id.activity_tixian_write_need_money, "100");
        tap(t, R.id.activity_tixian_immediately);
        waitFor("sent", t::isFinishing);
        // With no card chosen the request carries getWay 1 and the driver's phone; the server
        // records it in state 0 and deducts at once, 1280.50 - 100 = 1180.50.
        assertEquals("1", latest().getWay);
        assertEquals("0", latest().state);
        assertEquals("13800000001", latest().phone);
        assertEquals(new BigDecimal("1180.50"), server.users.get("1001").balance);

        // Seeding a card gives the choose_bankcard_pay list a row 0 to pick.
        oneCard();
        t = withdrawal();
        tap(t, R.id.choose_bankcard_pay);
        Activity cards = open().get();
        ((ListView) cards.findViewById(R.id.my_bank_card_listview)).performItemClick(null, 0, 0);
        back(t, cards);
        idle();
        // The chosen card shows the last four digits of 6217001234567890, 7890, followed by 储蓄卡.
        assertEquals("尾号7890储蓄卡", textOf(t, R.id.item_bank_card_code));
        type(t, R.id.activity_tixian_write_need_money, "200");
        tap(t, R.id.activity_tixian_immediately);
        waitFor("sent", t::isFinishing);
        // A card withdrawal carries getWay 2 and the card number; the balance falls again, 1180.50
        // - 200 = 980.50.
        assertEquals("2", latest().getWay);
        assertEquals("6217001234567890", latest().bankCard);
        assertEquals(new BigDecimal("980.50"), server.users.get("1001").balance);
    }

    @Test
    public void withdrawalWithNoAmountOrOverTheBalanceIsRefused() {
        Activity t = withdrawal();
        // An empty amount and a lone dot are both refused as no amount; 5000 passes that check but
        // exceeds the 1280.50 balance.
        tap(t, R.id.activity_tixian_immediately);
        assertEquals("请填写提现金额", toast());
        type(t, R.id.activity_tixian_write_need_money, ".");
        tap(t, R.id.activity_tixian_immediately);
        assertEquals("请填写提现金额", toast());
        type(t, R.id.activity_tixian_write_need_money, "5000");
        tap(t, R.id.activity_tixian_immediately);
        assertEquals("当前余额不足", toast());
        // Settling lets any request the taps did start reach the server, so an empty list shows
        // that nothing was sent.
        settle();
        assertTrue(server.users.withdrawals.isEmpty());
        assertEquals(new BigDecimal("1280.50"), server.users.get("1001").balance);
    }

    @Test
    public void withdrawalAnsweredWithNothingSaysServerErrorAndASuccessWithoutAMessageCloses() {
        Activity t = withdrawal();
        type(t, R.id.activity_tixian_write_need_money, "100");
        // The helper takes the endpoint and the button that sends to it; the 100 typed first gets
        // the request past the amount checks.
        emptyThenSuccessWithoutMessage(t, "api/user/withdrawal", R.id.activity_tixian_immediately);
    }

    /** The page of a TiXianRecordFragment tab. */
    private static View tab(FragmentActivity records, int i) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so tab i is
        // found by building that tag for vp_list; getView() is null until the page is created.
        return records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + i).getView();
    }

    private static void shows(FragmentActivity records, int i, String text) {
        // Polls until tab i exists and contains the text; the null check covers a page not yet
        // created.
        waitFor(text, () -> tab(records, i) != null && findByText(tab(records, i), text) != null);
    }

    @Test
    public void withdrawalRecordsAreListedByReviewState() throws Exception {
        for (String price : new String[]{"10", "20", "30"}) {
            // Three withdrawals of 10, 20 and 30 are posted straight to the endpoint, without the
            // screen.
            post("api/user/withdrawal", "userId", "1001", "getWay", "1", "phone", "13800000001", "price", price);
        }
        // Index 2 is the 10 withdrawal and index 1 the 20 one, as the tabs below expect: 10
        // passes, 20 fails with a reason, 30 stays pending.
        server.users.passWithdrawal(server.users.withdrawals.get(2).id);
        server.users.failWithdrawal(server.users.withdrawals.get(1).id, "账户信息有误");
        Activity t = withdrawal();
        tap(t, R.id.tv_tixian_record);
        FragmentActivity records = (FragmentActivity) open().get();
        shows(records, 0, "申请金额：￥30.00");
        // The pending tab shows the account phone with its middle four digits masked.
        assertNotNull(findByText(tab(records, 0), "提现账号：138****0001"));
        assertNull(findByText(tab(records, 0), "申请金额：￥20.00"));
        // the back office passes it meanwhile: a pull down reloads the tab empty
        server.users.passWithdrawal(server.users.withdrawals.get(0).id);
        swipeDown(tab(records, 0).findViewById(R.id.pull_refresh));
        waitFor("reloaded empty", () -> findByText(tab(records, 0), "申请金额：￥30.00") == null);
        // Each review state has its own tab: 审核失败 at index 1 shows the failure reason, 审核成功 at
        // index 2 shows only the passed amount.
        clickText(records, "审核失败");
        shows(records, 1, "账户信息有误");
        assertNotNull(findByText(tab(records, 1), "申请金额：￥20.00"));
        clickText(records, "审核成功");
        shows(records, 2, "申请金额：￥10.00");
        assertNull(findByText(tab(records, 2), "申请金额：￥20.00"));
    }

    /** The seed driver's card pack, with one card in it. */
    private void oneCard() {
        // Putting a new pack under P1001 replaces whatever pack the server held for that id.
        UserApi.CardPack p = new UserApi.CardPack();
        p.id = "P1001";
        p.userId = "1001";
        UserApi.Card card = new UserApi.Card();
        card.id = "C1";
        card.cardType = "中国建设银行-龙卡储蓄卡";
        card.cardNum = "6217001234567890";
        p.cards.add(card);
        server.users.packs.put(p.id, p);
    }

    @Test
    public void cardListThatIsRefusedOrNoJsonShowsNoCards() {
        oneCard();
        ActivityController<Activity> w = wallet();
        ListView list = w.get().findViewById(R.id.my_bank_card_listview);
        assertEquals(1, list.getCount());
        // With the user removed the server refuses the card-list request, and the reloaded list is
        // empty rather than keeping the old row.
        UserApi.User u = server.users.users.remove("1001");
        resume(w);
        assertEquals(0, list.getCount());
        // Restoring the user shows the card again, so the empty list came from the refusal.
        server.users.users.put("1001", u);
        resume(w);
        assertEquals(1, list.getCount());
        // An HTML body where JSON is expected gives the 服务器异常 toast and again an empty list.
        server.route("api/user/getMyBankCard", r -> "<html>500</html>");
        resume(w);
        assertEquals("服务器异常", toast());
        assertEquals(0, list.getCount());
    }

    @Test
    public void longPressOnACardToWithdrawToOnlyAsksToDeleteIt() {
        oneCard();
        tap(withdrawal(), R.id.choose_bankcard_pay);
        Activity cards = open().get();
        ListView list = cards.findViewById(R.id.my_bank_card_listview);
        View row = list.getChildAt(0);
        // The touch point is the centre of the first row in the list's own coordinates: half its
        // width across, its top plus half its height down.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A dispatched touch, instead of calling the long-click listener, lets the chooser's own
        // click and long-click handling both see the gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper is advanced past the long-press timeout, with 200 ms to spare, while the
        // finger is down, so the long press fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals("是否删除当前银行卡？", shadowOf((AlertDialog) latestDialog()).getMessage().toString());
        // The long press only asks to delete; it neither picks the card nor closes the chooser.
        assertFalse(cards.isFinishing());
    }

    @Test
    public void recordsAnsweredWithAnErrorPageSayServerError() {
        server.route("api/user/withdrawalList", r -> "<html>500</html>");
        tap(withdrawal(), R.id.tv_tixian_record);
        // The screen the tap started is built from its intent, which runs its list request against
        // the HTML route.
        build(next());
        waitFor("the error", () -> "服务器异常".equals(toast()));
    }
}
