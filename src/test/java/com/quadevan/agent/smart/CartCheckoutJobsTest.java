/*
 * Drives the mall's cart, checkout and shipping-address screens under Robolectric against an
 * in-process stub server, and checks both what the screens show and what the server's mall state
 * holds afterwards. Each test seeds server.mall through small helpers, builds the activity, acts
 * on its views, then waits for the asynchronous replies before asserting. Screens opened by a tap
 * are built from the intent that was started, and back() hands a finished screen's result to its
 * parent. The payment classes answer unpaid unless a test switches them to paid, always inside
 * try/finally so the next test starts unpaid again.
 */
package com.quadevan.agent.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.AppTestCase;
import com.quadevan.bean.ShoppingCarEntity;
import com.quadevan.logisticsdriver.R;
import com.yu.pay.alipay.client.Alipay;
import com.yu.pay.weixin.WXPay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;

import stubserver.MallApi;
import stubserver.StubServer;

/** The cart, checkout and payment, and the shipping addresses. */
public class CartCheckoutJobsTest extends AppTestCase {

    @Before
    public void login() {
        // Runs before every test; the seeding helpers stamp userId "1001" on each row so the rows
        // belong to this logged-in user.
        loggedInAs("1001", "1", "张建国", "13800000001");
    }

    /**
     * Rows are appended, so the call order fixes the indexes that tests later read from
     * server.mall.carts.
     */
    private void cart(String id, String productId, int number) {
        MallApi.CartLine c = new MallApi.CartLine();
        c.id = id; c.userId = "1001"; c.productId = productId; c.number = number;
        server.mall.carts.add(c);
    }

    /**
     * isDefault is the string "1" or "0". The object added to the list is returned, so a test can
     * read server-side edits straight from it, as with a2.phone.
     */
    private MallApi.Address address(String id, String name, String isDefault) {
        MallApi.Address a = new MallApi.Address();
        a.id = id; a.userId = "1001"; a.shipName = name; a.phone = "13800000001";
        a.area = "广东省广州市天河区"; a.address = "体育西路1号"; a.isDefault = isDefault;
        server.mall.addresses.add(a);
        return a;
    }

    /**
     * The pull-to-refresh widget wraps the real ListView, and rows and header counts live on that
     * inner list.
     */
    private static ListView list(View screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /**
     * Presses the positive button of the newest AlertDialog, so call it only right after a tap
     * that shows a confirmation.
     */
    private static void confirm() {
        tap(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Reaches the cart the way a user does, through the home page's cart button.
     */
    private ShoppingCarActivity openCartFromMall() {
        SmartFirstPageActivity home = Robolectric.buildActivity(SmartFirstPageActivity.class).setup().get();
        return open(home, R.id.activity_smart_firstpage_shoppingcar);
    }

    /** Checkout as the goods page's 立即购买 opens it for goods 2 (product 5, no specs). */
    private ActivityController<SmartBalanceActivtity> buyNow() {
        // One unit at 39.90 matches the "total" extra. All extras, num and total included, are
        // passed as strings.
        ShoppingCarEntity goods = new ShoppingCarEntity();
        goods.setName("车载手机支架"); goods.setNorms("无"); goods.setPrice("39.90"); goods.setNumber(1);
        ArrayList<ShoppingCarEntity> list = new ArrayList<ShoppingCarEntity>();
        list.add(goods);
        Intent intent = new Intent().putExtra("productId", "5").putExtra("num", "1").putExtra("form", "立即购买")
                .putExtra("total", "39.90").putExtra("list", list);
        return Robolectric.buildActivity(SmartBalanceActivtity.class, intent).setup();
    }

    /**
     * way is the option's view id inside the delivery dialog: btn_kdi shows 快递 and btn_zti shows
     * 自提. btn_ok then confirms it.
     */
    private static void chooseWay(SmartBalanceActivtity pay, int way) {
        tap(pay, R.id.btn_way);
        Dialog dialog = latestDialog();
        tap(dialog.findViewById(way));
        tap(dialog.findViewById(R.id.btn_ok));
    }

    @Test
    public void cartQuantitySelectAllAndDelete() {
        cart("c1", "1", 1);
        cart("c2", "5", 2);
        ShoppingCarActivity car = openCartFromMall();
        ListView list = list(car.getWindow().getDecorView(), R.id.shopping_car_refresh_list);
        waitFor("cart rows", () -> shownRow(list, 1) != null && findByText(list, "车载手机支架") != null);

        // Plus on row 0 takes c1 from 1 to 2, and reduce on row 1 takes c2 from 2 to 1. Each
        // change is written to the server.
        tap(shownRow(list, 0).findViewById(R.id.btn_plus));
        tap(shownRow(list, 1).findViewById(R.id.btn_reduce));
        waitFor("quantities saved", () -> server.mall.carts.get(0).number == 2 && server.mall.carts.get(1).number == 1);
        assertEquals("2", textOf(car, R.id.tv_goodsnum));

        tap(shownRow(list, 0).findViewById(R.id.ctv_cheack_box));
        // Row 0 alone is 2 units of product 1 at 336.00, so 168.00 each.
        waitFor("total of one row", () -> "合计：￥336.00".equals(textOf(car, R.id.shopping_car_total)));
        tap(car, R.id.shopping_car_check_all);
        // Select-all adds c2's single unit: 336.00 + 39.90 = 375.90.
        waitFor("total of all", () -> "合计：￥375.90".equals(textOf(car, R.id.shopping_car_total)));
        tap(shownRow(list, 0).findViewById(R.id.ctv_cheack_box));
        // Unchecking row 0 leaves 39.90 and also clears the select-all box.
        waitFor("first row unchecked", () -> "合计：￥39.90".equals(textOf(car, R.id.shopping_car_total)));
        assertFalse(((CheckedTextView) car.findViewById(R.id.shopping_car_check_all)).isChecked());

        // Only c2 is checked, so the delete removes c2 and keeps c1, and the total drops back to
        // 0.00.
        clickText(car, "删除");
        confirm();
        waitFor("deleted", () -> "删除成功".equals(toast()));
        assertEquals(1, server.mall.carts.size());
        assertEquals("c1", server.mall.carts.get(0).id);
        assertEquals(1, dataRows(list));
        assertEquals("合计：￥0.00", textOf(car, R.id.shopping_car_total));

        // the last line checked, then gone elsewhere: a pull down reloads the cart empty, and its total with it
        tap(shownRow(list, 0).findViewById(R.id.ctv_cheack_box));
        waitFor("total of the last row", () -> "合计：￥336.00".equals(textOf(car, R.id.shopping_car_total)));
        server.mall.carts.clear();
        swipeDown(car.findViewById(R.id.shopping_car_refresh_list));
        waitFor("reloaded empty", () -> dataRows(list) == 0);
        assertEquals("合计：￥0.00", textOf(car, R.id.shopping_car_total));
    }

    @Test
    public void checkoutFromCartUnpaidThenPaidByWeChatReloadsTheCart() {
        address("a1", "张建国", "1");
        cart("c1", "1", 1);
        cart("c2", "5", 2);
        ShoppingCarActivity car = openCartFromMall();
        ListView list = list(car.getWindow().getDecorView(), R.id.shopping_car_refresh_list);
        waitFor("cart rows", () -> shownRow(list, 1) != null);
        tap(shownRow(list, 1).findViewById(R.id.ctv_cheack_box));
        // c2 is 2 units at 39.90, which gives 79.80.
        waitFor("total", () -> "合计：￥79.80".equals(textOf(car, R.id.shopping_car_total)));
        tap(car, R.id.shopping_car_pay);
        // The cart starts checkout for a result with request code 100 and passes the checked line
        // ids as carIds.
        IntentForResult toPay = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(100, toPay.requestCode);
        assertEquals("c2", toPay.intent.getStringExtra("carIds"));

        SmartBalanceActivtity pay = Robolectric.buildActivity(SmartBalanceActivtity.class, toPay.intent).setup().get();
        waitFor("default address", () -> "联系人：张建国".equals(textOf(pay, R.id.tv_user_name)));
        assertEquals("合计：￥79.80", textOf(pay, R.id.tv_price_all));
        chooseWay(pay, R.id.btn_kdi);
        assertEquals("快递", textOf(pay, R.id.tv_way));
        type(pay, R.id.et_write_meesage, "工作日送达");
        // unpaid: the cart line and the stock stay for the next try
        MallApi.Product product = server.mall.products.stream().filter(p -> p.id.equals("5")).findFirst().get();
        int stock = product.repertory;
        tap(pay, R.id.btn_pay_order);
        waitFor("unpaid answer", () -> "支付失败！code=1".equals(toast()));
        assertEquals(2, server.mall.carts.size());
        assertEquals(stock, product.repertory);
        WXPay.setTestAnswerPaid(true);
        try {
            tap(pay, R.id.btn_pay_order);
            waitFor("paid", pay::isFinishing);
        } finally {
            WXPay.setTestAnswerPaid(false);
        }
        assertEquals("支付成功！", toast());
        assertEquals(100, shadowOf(pay).getResultCode());
        // The unpaid tap already placed order 0, and each tap places a new order, so the paid one
        // sits at index 1. Its id is what was passed to WeChat.
        MallApi.Order order = server.mall.orders.get(1);
        assertEquals(order.id, WXPay.getLastPayParam());
        assertTrue(server.mall.payOrder(order.id));
        assertEquals("wechat", order.payType);
        // expType is "0" for 快递 here and "1" for 自提 in the buy-now test.
        assertEquals("0", order.expType);
        MallApi.OrderSon line = order.sons.get(0);
        assertEquals("79.80", line.subtotal);
        assertEquals("工作日送达", line.leaveMsg);
        assertEquals("1", line.flowState);
        // Only a paid order drops the bought cart line and takes its 2 units off the stock.
        assertEquals(1, server.mall.carts.size());
        assertEquals(stock - 2, product.repertory);

        // Handing the result back makes the cart reload in place. The bought row is gone and
        // nothing is checked, so the total is 0.00.
        back(car, pay);
        waitFor("cart reloaded in place", () -> dataRows(list) == 1);
        assertEquals("合计：￥0.00", textOf(car, R.id.shopping_car_total));
    }

    @Test
    public void buyNowUnpaidByWeChatThenPaidByAlipay() {
        address("a1", "张建国", "1");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsId", "2")).setup().get();
        waitFor("goods page", () -> findByText(goods.getWindow().getDecorView(), "车载手机支架") != null);
        SmartBalanceActivtity pay = open(goods, R.id.activity_goods_details_buy_now);
        assertEquals("立即购买", pay.getIntent().getStringExtra("form"));
        waitFor("default address", () -> "联系人：张建国".equals(textOf(pay, R.id.tv_user_name)));
        assertEquals("合计：￥39.90", textOf(pay, R.id.tv_price_all));
        chooseWay(pay, R.id.btn_zti);
        assertEquals("自提", textOf(pay, R.id.tv_way));
        tap(pay, R.id.btn_pay_order);
        waitFor("unpaid answer", () -> "支付失败！code=1".equals(toast()));
        // An unpaid answer keeps checkout open for another try.
        assertFalse(pay.isFinishing());
        MallApi.Order unpaid = server.mall.orders.get(0);
        assertFalse(unpaid.paid);
        assertEquals("0", unpaid.sons.get(0).flowState);
        // The unpaid order is kept with flowState "0", while a paid line gets "1".
        assertEquals("1", unpaid.expType);

        // Switching to Alipay before the second tap sends the new order through Alipay, and WeChat
        // is not used.
        tap(pay, R.id.btn_pay_ali);
        Alipay.setTestAnswerPaid(true);
        try {
            tap(pay, R.id.btn_pay_order);
            waitFor("paid", pay::isFinishing);
        } finally {
            Alipay.setTestAnswerPaid(false);
        }
        MallApi.Order paid = server.mall.orders.get(1);
        assertEquals(paid.id, Alipay.getLastPayParam());
        assertEquals("alipay", paid.payType);
        assertTrue(server.mall.payOrder(paid.id));
        assertEquals("1", paid.sons.get(0).flowState);
        assertEquals("5", paid.sons.get(0).productId);
    }

    @Test
    public void addAddressFromCheckoutWithThePicker() {
        // No address is seeded, so paying is refused and no order is placed.
        SmartBalanceActivtity pay = buyNow().get();
        settle();
        tap(pay, R.id.btn_pay_order);
        assertEquals("请选择收货地址", toast());
        assertTrue(server.mall.orders.isEmpty());

        AddressListActivity addresses = open(pay, R.id.layout_no_address);
        settle();
        AddaddressActivity add = open(addresses, R.id.btn_title_right2);
        // The list's add button opens the form with form "add".
        assertEquals("add", add.getIntent().getStringExtra("form"));
        type(add, R.id.et_user_name, "张建国");
        type(add, R.id.et_user_phone, "13800000001");
        type(add, R.id.et_address, "体育西路1号");
        // Without an area picked, the form refuses to save and nothing reaches the server.
        tap(add, R.id.btn_add_address);
        assertEquals("请完善相关信息", toast());
        assertTrue(server.mall.addresses.isEmpty());

        tap(add, R.id.tv_choice_city);
        Dialog picker = latestDialog();
        View pickerView = picker.getWindow().getDecorView();
        ((ListView) findByText(pickerView, "北京市").getParent()).performItemClick(null, 3, 3);
        tap(findByText(pickerView, "确定"));
        assertEquals("广东省广州市天河区", textOf(add, R.id.tv_choice_city));
        tap(add, R.id.btn_add_address);
        waitFor("saved", add::isFinishing);
        // Saving finishes with result code 10. The first address saved becomes the default without
        // being chosen.
        assertEquals(10, shadowOf(add).getResultCode());
        MallApi.Address saved = server.mall.addresses.get(0);
        assertEquals("广东省广州市天河区", saved.area);
        assertEquals("1", saved.isDefault);

        back(addresses, add);
        ListView list = list(addresses.getWindow().getDecorView(), R.id.lv_address_list);
        waitFor("new row", () -> findByText(list, "收货地址：广东省广州市天河区体育西路1号") != null);
    }

    @Test
    public void editDefaultDeleteAndPickAnAddress() {
        address("a1", "张建国", "1");
        MallApi.Address a2 = address("a2", "李明", "0");
        MallApi.Address a3 = address("a3", "王德海", "0");
        ActivityController<SmartBalanceActivtity> controller = buyNow();
        SmartBalanceActivtity pay = controller.get();
        waitFor("default address", () -> "联系人：张建国".equals(textOf(pay, R.id.tv_user_name)));
        AddressListActivity addresses = open(pay, R.id.layout_yes_address);
        ListView list = list(addresses.getWindow().getDecorView(), R.id.lv_address_list);
        waitFor("rows", () -> shownRow(list, 2) != null);

        // Row 1 is a2, since rows follow the seeding order.
        tap(shownRow(list, 1).findViewById(R.id.item_edit));
        AddaddressActivity edit = next(addresses);
        assertEquals("李明", textOf(edit, R.id.et_user_name));
        type(edit, R.id.et_user_phone, "13900000001");
        tap(edit, R.id.btn_add_address);
        waitFor("edited", edit::isFinishing);
        assertEquals("13900000001", a2.phone);
        back(addresses, edit);
        waitFor("edited row", () -> findByText(list, "13900000001") != null);

        // Choosing row 2 makes a3 the default and clears a1's flag on the server.
        tap(shownRow(list, 2).findViewById(R.id.item_choose));
        waitFor("new default shown", () -> shownRow(list, 2) != null
                && ((CheckedTextView) shownRow(list, 2).findViewById(R.id.item_choose)).isChecked());
        assertEquals("1", a3.isDefault);
        assertEquals("0", server.mall.addresses.get(0).isDefault);

        // Deletes a1, the former default, after confirming.
        tap(shownRow(list, 0).findViewById(R.id.item_delete));
        confirm();
        waitFor("deleted", () -> dataRows(list) == 2 && findByText(list, "收货人：张建国") == null);
        assertNull(server.mall.addresses.stream().filter(a -> a.id.equals("a1")).findFirst().orElse(null));

        // The position counts header views, so the first data row sits at getHeaderViewsCount().
        list.performItemClick(shownRow(list, 0), list.getHeaderViewsCount(), 0);
        assertTrue(addresses.isFinishing());
        // Pausing before the result comes back and resuming after it follows the device order,
        // where onActivityResult runs before onResume. Checkout then shows the picked a2 with its
        // edited phone.
        controller.pause();
        back(pay, addresses);
        controller.resume();
        settle();
        assertEquals("联系人：李明", textOf(pay, R.id.tv_user_name));
        assertEquals("13900000001", textOf(pay, R.id.tv_phone_number));
    }

    @Test
    public void aRefusedDeleteUpdatesTheTotalAndAReplyWithoutDataKeepsTheCart() {
        cart("c1", "1", 1);
        cart("c2", "5", 2);
        ShoppingCarActivity car = openCartFromMall();
        ListView list = list(car.getWindow().getDecorView(), R.id.shopping_car_refresh_list);
        waitFor("cart rows", () -> shownRow(list, 1) != null);
        // The delete call now fails, while the rows are still held by the server.
        server.route("api/carApi/deleteUserCarList", r -> StubServer.fail("删除失败"));
        tap(shownRow(list, 1).findViewById(R.id.ctv_cheack_box));
        waitFor("total", () -> "合计：￥79.80".equals(textOf(car, R.id.shopping_car_total)));
        clickText(car, "删除");
        confirm();
        waitFor("refused", () -> "删除失败".equals(toast()));
        assertEquals(2, server.mall.carts.size());
        // the row left the list, and its total went with it
        assertEquals("合计：￥0.00", textOf(car, R.id.shopping_car_total));
        // The row left the screen even though the server refused to delete it.
        assertEquals(1, dataRows(list));

        // a reply that says 200 and carries no data: the cart stays as it is
        server.route("api/carApi/findUserCarList", r -> StubServer.ok(null));
        swipeDown(car.findViewById(R.id.shopping_car_refresh_list));
        // The loading dialog closes once the reply is handled. That is the only signal when the
        // reply carries no data.
        waitFor("reply", () -> !latestDialog().isShowing());
        assertEquals(1, dataRows(list));
    }

    @Test
    public void anErrorPageForTheAddressListIsToasted() {
        address("a1", "张建国", "1");
        SmartBalanceActivtity pay = buyNow().get();
        waitFor("default address", () -> "联系人：张建国".equals(textOf(pay, R.id.tv_user_name)));
        // An HTML page in place of JSON makes the list screen toast 服务器异常 and stay empty.
        server.route("api/shipAddressApi/findUserShipAddressList", r -> "<html>500</html>");
        AddressListActivity addresses = open(pay, R.id.layout_yes_address);
        waitFor("server error", () -> "服务器异常".equals(toast()));
        assertEquals(0, dataRows(list(addresses.getWindow().getDecorView(), R.id.lv_address_list)));
    }
}
