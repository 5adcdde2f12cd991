/*
 * Robolectric tests that drive the message centre and its per-type message list against the stub
 * server that `CentreTestCase` holds in `server`. Each test seeds or changes server data, opens
 * the screens, waits with `waitFor` for the asynchronous loads, then checks both the views and the
 * server's message store. `rows` and `adapter` dig the inner `ListView` and its `MessageAdapter`
 * out of the pull-to-refresh wrapper. `unread` counts straight from the server store, and
 * `swipeOpen` builds a left swipe by hand.
 */
package com.quadevan.common.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.common.adapter.MessageAdapter;
import com.quadevan.logisticsdriver.R;
import com.yu.view.SwipeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MessageJobsTest extends CentreTestCase {

    /**
     * `getRefreshableView` returns the inner `ListView`, which holds the header rows and receives
     * the touch events.
     */
    private ListView rows(XiaoXiXiangqingActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.xiaofei_lv)).getRefreshableView();
    }

    private MessageAdapter adapter(XiaoXiXiangqingActivity a) {
        // The list has header views, so its adapter is a `HeaderViewListAdapter`. It has to be
        // unwrapped to reach `MessageAdapter`, whose counts leave the headers out.
        return (MessageAdapter) ((HeaderViewListAdapter) rows(a).getAdapter()).getWrappedAdapter();
    }

    private long unread(String userId, String type) {
        // Reads the server's store, not the app's. After "read all" on type "0" this count drops
        // to 0, which is how the test proves the server applied the change.
        return server.users.messages.stream().filter(m -> m.userId.equals(userId) && m.type.equals(type) && "0".equals(m.isRead)).count();
    }

    /**
     * Sends DOWN, three MOVEs and UP at x 300, 260, 200, 120, 60 along the row's middle, 10 ms
     * apart, a net 240 px to the left. The events go to the list rather than the row, so the
     * list's own interception sees the gesture as it would a real finger.
     */
    private static void swipeOpen(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xs = {300, 260, 200, 120, 60};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xs[i], y, 0);
            list.dispatchTouchEvent(e);
            // Each obtained event goes back to the pool once the list has handled it.
            e.recycle();
        }
    }

    @Test
    public void centreCountsListPagesReadsAllAndSwipeDeletes() throws Exception {
        // the shipper takes the driver's quote on 2008: the server writes him a waybill message
        server.waybills.takeQuote("2008", "1001");
        // With the two system messages the stub seeds for this user, this makes 23 unread system
        // messages: one full 20-row page plus 3.
        for (int i = 1; i <= 21; i++) server.addMessage("1001", "0", "系统通知", "通知" + i);
        UserInfoActivity info = centre("1001");
        info.findViewById(R.id.it_xiaoxizhongxin).performClick();
        XiaoXiZhongXinActivity centre = next(info, XiaoXiZhongXinActivity.class);
        // The first badge counts system messages and the second counts waybill messages; only the
        // waybill written by `takeQuote` adds to the second.
        waitFor("counts", () -> "23".equals(textOf(centre, R.id.itv_mesg_num)));
        assertEquals("通知21", textOf(centre, R.id.system_content));
        assertEquals("1", textOf(centre, R.id.itv_mesg_num2));
        assertTrue(textOf(centre, R.id.order_content).startsWith("您有新的运单"));

        centre.findViewById(R.id.rl_xitong).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(101, sent.requestCode);
        assertEquals("0", sent.intent.getStringExtra("messageType"));
        assertEquals("系统消息", sent.intent.getStringExtra("title"));
        // Robolectric does not start activities itself, so the list is built from the captured
        // intent. `setup` runs create, start and resume.
        ActivityController<XiaoXiXiangqingActivity> ctl = Robolectric.buildActivity(XiaoXiXiangqingActivity.class, sent.intent).setup();
        XiaoXiXiangqingActivity list = ctl.get();
        waitFor("first page", () -> adapter(list).getCount() == 20);
        // a pull up with no network loads nothing; the next one still loads page 2
        online(false);
        swipeUp(rows(list));
        waitFor("no network told", () -> "世界最远的距离就是没有网".equals(toast()));
        online(true);
        swipeUp(rows(list));
        // 23 means page 2 was requested. If the failed pull had advanced the page number, the next
        // pull would have asked for page 3 and added nothing.
        waitFor("second page", () -> adapter(list).getCount() == 23);
        // back from the background: the list is reloaded, not appended to
        ctl.pause().stop().restart().start().resume();
        // 20 rather than 43 shows the restart replaced the rows with page 1 instead of appending
        // it.
        waitFor("reloaded", () -> adapter(list).getCount() == 20);

        clickText(list, "阅读全部");
        // the toast comes as the list's reload starts; its reply scrolls the list, so wait for it (its loading dialog closes)
        waitFor("read all", () -> "已全部标为已读".equals(toast()) && !latestDialog().isShowing());
        assertEquals(0, unread("1001", "0"));
        // "Read all" is scoped to the opened type, so the waybill message stays unread.
        assertEquals(1, unread("1001", "1"));

        ListView lv = rows(list);
        lv.setSelection(0);
        waitFor("rows laid out", () -> lv.getChildCount() > 1 && lv.getFirstVisiblePosition() <= lv.getHeaderViewsCount());
        // Subtracting the first visible position from the header count gives the child index of
        // the first data row. For example, with one header and position 0 visible, that is child
        // 1. This row holds the newest notice, number 21.
        SwipeLayout row = (SwipeLayout) lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
        swipeOpen(lv, row);
        // Lets the swipe animation finish before the open state and translation are checked.
        settle();
        assertEquals(1, adapter(list).getUnClosedCount());
        assertTrue(row.getFrontView().getTranslationX() < 0);
        row.findViewById(R.id.bt_delete).performClick();
        // In this dialog the negative button carries out the delete.
        AlertDialog confirm = (AlertDialog) latestDialog();
        // The text is read before deleting, because afterwards the row view may show another
        // message.
        String content = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
        // Still 20 rows: nothing is removed until the dialog is answered.
        assertEquals(20, adapter(list).getCount());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("deleted", () -> adapter(list).getCount() == 19);
        assertEquals("删除成功", toast());
        assertTrue(server.users.messages.stream().noneMatch(m -> content.equals(m.content)));

        list.findViewById(R.id.btn_title_left).performClick();
        assertTrue(list.isFinishing());
        assertEquals(101, shadowOf(list).getResultCode());
        // Delivers result 101 to the centre, which reloads its counts.
        back(centre, list);
        waitFor("centre reloaded", () -> centre.findViewById(R.id.itv_mesg_num).getVisibility() == View.GONE);
        // The newest notice was deleted, so notice 20 is now the latest the centre shows.
        assertEquals("通知20", textOf(centre, R.id.system_content));
    }

    @Test
    public void notificationOpenedBroadcastOpensTheCentre() {
        loggedInAs("1001", "1", "张建国", "13800000001");
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under id 7 so the test can check that the broadcast's handler cancels it.
        nm.notify(7, new Notification.Builder(app, "jpush").setContentTitle("运单消息").setSmallIcon(R.drawable.ic_stub).build());
        // as the JPush SDK sends it: its action, the app's package as category, the notification's extras
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        // Runs the main looper so the broadcast reaches its receiver.
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(XiaoXiZhongXinActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts the centre from a non-activity context, which requires
        // `FLAG_ACTIVITY_NEW_TASK`.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, shadowOf(nm).size());
        XiaoXiZhongXinActivity centre = Robolectric.buildActivity(XiaoXiZhongXinActivity.class, started).setup().get();
        // With no seeded waybill messages, only the two system messages are counted, and the
        // waybill badge stays hidden.
        waitFor("counts", () -> "2".equals(textOf(centre, R.id.itv_mesg_num)));
        assertEquals("欢迎使用速达卡车，祝您一路平安", textOf(centre, R.id.system_content));
        assertEquals("暂无运单消息", textOf(centre, R.id.order_content));
        assertEquals(View.GONE, centre.findViewById(R.id.itv_mesg_num2).getVisibility());
    }

    @Test
    public void refusedDeleteKeepsTheRowAndServerDownIsToasted() {
        loggedInAs("1001", "1", "张建国", "13800000001");
        ActivityController<XiaoXiXiangqingActivity> ctl = Robolectric.buildActivity(XiaoXiXiangqingActivity.class,
                new Intent().putExtra("messageType", "0").putExtra("title", "系统消息")).setup();
        XiaoXiXiangqingActivity list = ctl.get();
        ListView lv = rows(list);
        waitFor("rows", () -> adapter(list).getCount() == 2 && lv.getChildCount() > 1);
        // the message is gone on the server meanwhile
        server.users.messages.clear();
        lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition()).findViewById(R.id.bt_delete).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("refused", () -> "消息不存在".equals(toast()));
        // A refused delete leaves the local rows untouched.
        assertEquals(2, adapter(list).getCount());
        // back on the screen the list reloads empty: no old row is left to delete
        ctl.pause().resume();
        waitFor("reloaded empty", () -> list.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        // error pages in place of the list or the counts are told, not a crash
        server.route("api/message/getList", r -> "<html>500</html>");
        ctl.pause().resume();
        waitFor("list error told", () -> "服务器异常".equals(toast()));
        // Clears earlier toasts so the next wait cannot match an older toast with the same text.
        ShadowToast.reset();
        server.route("api/message/count", r -> "<html>500</html>");
        Robolectric.buildActivity(XiaoXiZhongXinActivity.class).setup();
        waitFor("error page told", () -> "服务器异常".equals(toast()));
        ShadowToast.reset();
        server.stop();
        XiaoXiZhongXinActivity centre = Robolectric.buildActivity(XiaoXiZhongXinActivity.class).setup().get();
        waitFor("server error", () -> "服务器异常".equals(toast()));
        // With no reply at all, the badge is left hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.itv_mesg_num).getVisibility());
    }
}
