/*
 * Robolectric tests of the shop orders screen against the stub `MallApi` server. The `@Before`
 * step places, pays and ships one order through direct server calls, so each test starts with one
 * order line waiting for receipt. Each test reaches the orders screen through the broker's home
 * and the personal centre, then reads the pager's tabs and their pull-to-refresh lists. After the
 * UI actions, the tests check details, logistics, receipt, review and paging against the server's
 * own objects.
 */
package com.quadevan.common.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.AppTestCase;
import com.quadevan.agent.FirstPageActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stubserver.MallApi;

/** Orders, details, logistics and confirm receipt; reviewing a received item. */
public class OrderJobsTest extends AppTestCase {

    /**
     * The server's own order-line object, so states the server writes show up here: "3" after
     * receipt, "4" after a review.
     */
    private MallApi.OrderSon line;

    /** An order of product 1 placed and paid, then shipped by the seller with one courier scan. */
    @Before
    public void shippedOrder() throws Exception {
        loggedInAs("1002", "0", "李明", "13900000001");
        MallApi.Address a = new MallApi.Address();
        a.id = "a1"; a.userId = "1002"; a.shipName = "李明"; a.phone = "13900000001";
        a.area = "广东省广州市天河区"; a.address = "体育西路1号"; a.isDefault = "1";
        // `saveOrder` names shipping address "a1", so this address must exist before any order is
        // placed.
        server.mall.addresses.add(a);
        String id = shipped("1");
        server.mall.addTracking(id, "【广州】快件已到达天河营业点");
        // The first line of the first order is the one `shipped("1")` just created.
        line = server.mall.orders.get(0).sons.get(0);
    }

    /** An order of one piece of the product, placed, paid and shipped by the seller; returns its id. */
    private String shipped(String productId) throws Exception {
        // The reply's "data" field carries the new order's id.
        String id = new JSONObject(post("api/orderApi/saveOrder", "userId", "1002", "productId", productId, "num", "1",
                "carIds", "", "shipAddressId", "a1", "payType", "wechat", "expType", "0", "leaveMsg", "工作日送达"))
                .getString("data");
        // Paid and then shipped, which puts the order in the first tab with its confirm-receipt
        // button.
        server.mall.payOrder(id);
        server.mall.shipOrder(id, "顺丰速运", "95338", "SF1234567890");
        return id;
    }

    /** The broker's home stores the profile that the personal centre shows; its head opens the centre. */
    private WodeDingdanActivity openOrdersFromPersonalCentre() {
        FirstPageActivity home = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // The home screen stores the profile asynchronously. Opening the centre before it is
        // stored would leave the centre with no profile to show.
        waitFor("profile stored", () -> SharedPreferencesUtils.getObjectFromShare("user") != null);
        UserInfoActivity me = open(home, R.id.agent_firstpage_head);
        return open(me, R.id.it_dingdan);
    }

    private static ListView tab(WodeDingdanActivity orders, int page) {
        // `FragmentPagerAdapter` tags its fragments "android:switcher:<pager id>:<position>". Tab
        // 0 holds orders waiting for receipt and tab 1 holds received ones.
        View view = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + page).getView();
        return ((PullToRefreshListView) view.findViewById(R.id.pull_refresh)).getRefreshableView();
    }

    private static String button(ListView list) {
        // Returns null while the list has no shown row yet, so `waitFor` can poll it before the
        // load finishes.
        return shownRow(list, 0) == null ? null : ((TextView) shownRow(list, 0).findViewById(R.id.tv_qren)).getText().toString();
    }

    @Test
    public void ordersDetailsLogisticsAndConfirmReceipt() throws Exception {
        WodeDingdanActivity orders = openOrdersFromPersonalCentre();
        ListView waiting = tab(orders, 0);
        waitFor("order row", () -> "确认收货".equals(button(waiting)));
        assertEquals("汽车四季通用坐垫", ((TextView) shownRow(waiting, 0).findViewById(R.id.tv_goodname)).getText().toString());
        assertEquals("￥168.00", ((TextView) shownRow(waiting, 0).findViewById(R.id.tv_price)).getText().toString());

        // A list with headers puts its first data row at position `getHeaderViewsCount()`.
        waiting.performItemClick(shownRow(waiting, 0), waiting.getHeaderViewsCount(), 0);
        OrderDetailsActivity details = next(orders);
        assertEquals(line.id, details.getIntent().getStringExtra("orderSonId"));
        waitFor("details", () -> "收货人：李明".equals(textOf(details, R.id.tv_user_name)));
        assertEquals("收货地址:广东省广州市天河区体育西路1号", textOf(details, R.id.tv_address));
        assertEquals("工作日送达", textOf(details, R.id.et_write_meesage));
        assertEquals(View.VISIBLE, details.findViewById(R.id.look_wuliu).getVisibility());

        LogisticsActivity logistics = open(details, R.id.look_wuliu);
        waitFor("logistics", () -> "物流状态：运输中".equals(textOf(logistics, R.id.tv_logistics_state)));
        assertEquals("物流公司：顺丰速运", textOf(logistics, R.id.tv_logistics_company));
        assertEquals("运单编号：SF1234567890", textOf(logistics, R.id.tv_logistics_order_num));
        View steps = logistics.findViewById(R.id.lv_logistics_list);
        waitFor("courier scan", () -> findByText(steps, "【广州】快件已到达天河营业点") != null);

        tap(shownRow(waiting, 0).findViewById(R.id.tv_qren));
        waitFor("received", () -> "确认收货成功".equals(toast())
                && findByText(waiting, "确认收货") == null);
        // Confirming receipt removes the only row from the waiting tab.
        assertEquals(0, dataRows(waiting));
        assertEquals("3", line.flowState);

        // another order shipped meanwhile: a pull down that starts off the empty view's text reloads the list
        shipped("5");
        swipeDown((View) waiting.getParent().getParent());
        waitFor("reloaded", () -> findByText(waiting, "车载手机支架") != null);
        assertEquals("确认收货", button(waiting));
        // error pages in place of the details or the list are told, not a crash
        server.route("api/orderApi/findUserOrderDetail", r -> "<html>500</html>");
        // The details screen is built again from the same intent, so only the error route differs.
        Robolectric.buildActivity(OrderDetailsActivity.class, details.getIntent()).setup();
        waitFor("details error told", () -> "服务器异常".equals(toast()));
        ShadowToast.reset();
        server.route("api/orderApi/findUserOrderList", r -> "<html>500</html>");
        swipeDown((View) waiting.getParent().getParent());
        waitFor("list error told", () -> "服务器异常".equals(toast()));
        // A failed refresh keeps the row loaded before it.
        assertEquals("确认收货", button(waiting));
    }

    @Test
    public void reviewAReceivedItem() throws Exception {
        // Receipt is confirmed through the API, so the line starts in the received tab.
        post("api/orderApi/UserConfirmTake", "userId", "1002", "orderSonId", line.id);
        WodeDingdanActivity orders = openOrdersFromPersonalCentre();
        ListView received = tab(orders, 1);
        waitFor("received row", () -> "去评价".equals(button(received)));

        tap(shownRow(received, 0).findViewById(R.id.tv_qren));
        // The review screen is started for result 101, and the test builds it from that intent.
        IntentForResult toReview = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(101, toReview.requestCode);
        CommentGoodsActivity review = Robolectric.buildActivity(CommentGoodsActivity.class, toReview.intent).setup().get();
        assertEquals("汽车四季通用坐垫", textOf(review, R.id.tv_goods_name));
        tap(review, R.id.submmit_comment);
        // An empty review is refused before anything is sent.
        assertEquals("请输入评价内容", toast());

        type(review, R.id.comment_content, "做工不错，很合适");
        tap(review, R.id.submmit_comment);
        // The screen finishes once the server has accepted the review.
        waitFor("review saved", review::isFinishing);
        MallApi.Evaluation saved = server.mall.evaluations.get(0);
        assertEquals("1", saved.goodsId);
        assertEquals("做工不错，很合适", saved.content);
        assertEquals("李明", saved.nickName);
        assertEquals("4", line.flowState);
        // The review is also visible through the product's public review list.
        assertTrue(post("api/evaluationApi/findEvaluationList", "commodityId", "1").contains("做工不错，很合适"));

        // Delivers the result so the orders screen reloads and the button changes.
        back(orders, review);
        waitFor("reviewed", () -> "已评价".equals(button(received)));
    }

    @Test
    public void failedLoadsSkipNoPageAndKeepTheList() throws Exception {
        // 44 lines plus the one from `@Before` make 45: pages of 20, 20 and 5.
        for (int i = 1; i <= 44; i++) {
            MallApi.OrderSon son = new MallApi.OrderSon();
            son.id = "s" + i; son.userId = "1002"; son.flowState = "2"; son.goodsName = "商品" + i;
            MallApi.Order order = new MallApi.Order();
            order.sons.add(son);
            server.mall.orders.add(order);
        }
        WodeDingdanActivity orders = openOrdersFromPersonalCentre();
        ListView waiting = tab(orders, 0);
        waitFor("page 1", () -> dataRows(waiting) == 20);
        online(false);
        swipeUp(waiting);
        waitFor("no network told", () -> "世界最远的距离就是没有网".equals(toast()));
        online(true);
        swipeUp(waiting);
        // 40 means the failed pull did not advance the page; a skip would have loaded page 3 and
        // reached only 25.
        waitFor("page 2, not page 3", () -> dataRows(waiting) == 40);
        // a refresh that fails leaves the list as it was: the next pull up appends page 3
        waiting.setSelection(0);
        settle();
        ShadowToast.reset();
        online(false);
        swipeDown((View) waiting.getParent().getParent());
        waitFor("no network told", () -> "世界最远的距离就是没有网".equals(toast()));
        online(true);
        swipeUp(waiting);
        // The failed refresh kept both the rows and the page counter, so this pull up adds page
        // 3's five rows: 40 + 5 = 45.
        waitFor("page 3 appended", () -> dataRows(waiting) == 45);
        // The first row is the last order added.
        assertEquals("商品44", ((TextView) row(waiting, 0).findViewById(R.id.tv_goodname)).getText().toString());
    }
}
