/*
 * Robolectric tests that drive the mall screens from the home page opened in openHome. They tap
 * views, then check the started intents, list rows, toasts and the cart lines the stub server
 * records. Replies arrive asynchronously, so most checks come after waitFor. Tests add rows to
 * server.mall, switch the network with online, or reroute endpoints with server.route to reach
 * paging, offline and error paths. The private helpers at the end reach list rows behind
 * pull-to-refresh wrappers, fire refresh listeners directly and work the spec dialog.
 */
package com.quadevan.agent.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quadevan.AppTestCase;
import com.quadevan.bean.CommodityList;
import com.quadevan.bean.Stores;
import com.quadevan.logisticsdriver.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.MallApi;

/** The mall from its home page, as a driver opens it from HomeDriverActivity (no extras). */
public class MallJobsTest extends AppTestCase {
    private SmartFirstPageActivity home;

    /**
     * Runs before each test, so every test starts on a home page whose first reply has arrived.
     * Without the wait, the hot goods list could still be empty when a test reads or taps it.
     */
    @Before
    public void openHome() {
        // Seed user 1001 of type "1"; this id is the userId the tests later expect on cart lines
        // the server records.
        loggedInAs("1001", "1", "张建国", "13800000001");
        home = Robolectric.buildActivity(SmartFirstPageActivity.class).setup().get();
        waitFor("home data", () -> rows(home, R.id.activity_smart_firstpage_hot_goods).getCount() > 0);
    }

    /**
     * Native graphics mode gives views real text and layout measurements, which the badge geometry
     * loop at the end of this test relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsTheMallOpensWhatIsTappedAndRefreshes() throws Exception {
        // The expected values come from the seed data: the first category tile, 4 hot goods and 3
        // hot shops.
        assertEquals("汽车用品", textOf(home, R.id.activity_smart_firstpage_title1));
        assertEquals("更多分类 等你来挑", textOf(home, R.id.activity_smart_firstpage_content3));
        ListAdapter goods = rows(home, R.id.activity_smart_firstpage_hot_goods);
        assertEquals(4, goods.getCount());
        assertEquals("汽车四季通用坐垫", ((CommodityList) goods.getItem(0)).getName());
        assertEquals(3, rows(home, R.id.activity_smart_firstpage_hot_shop).getCount());
        View badge = home.findViewById(R.id.activity_smart_firstpage_bgv);
        // With no cart line for this user the badge starts hidden; it only shows after the reload
        // further down.
        assertEquals(View.GONE, badge.getVisibility());

        // banners: a goods page, a shop, an article (taps 500 ms apart, or FastDoubleClick drops them)
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.findjob_vp)).getChildAt(0);
        pager.setCurrentItem(1);
        // The three banner children are clicked in turn, each expected to start a different kind
        // of screen.
        pager.getChildAt(0).performClick();
        assertEquals("1", started(home, GoodsDetailsActivity.class).getStringExtra("goodsId"));
        // 510 ms leaves a 10 ms margin over the 500 ms window.
        Thread.sleep(510);
        pager.getChildAt(1).performClick();
        assertEquals("2", started(home, ShopDetailsActivity.class).getStringExtra("shopId"));
        Thread.sleep(510);
        pager.getChildAt(2).performClick();
        // The article banner opens the parameter-details screen, whose content text carries the
        // article body.
        Activity article = next(home, ProductParameterDetailsActivity.class);
        assertTrue(textOf(article, R.id.activity_product_parameter_content).contains("商城满199减20"));

        // Only the first category tile is checked for the title extra; the other entries are
        // checked only for the screen they start.
        assertEquals("汽车用品", opens(home, R.id.activity_smart_firstpage_layout1, ShopListActivity.class).getStringExtra("title"));
        opens(home, R.id.activity_smart_firstpage_layout3, OtherTypeActivity.class);
        opens(home, R.id.search_shop_or_goods, SmartSearchActivity.class);
        opens(home, R.id.activity_smart_firstpage_shoppingcar, ShoppingCarActivity.class);
        // Row 0 is rebuilt through the adapter rather than found on screen, and its enter button
        // is tapped; the first hot shop has id 1.
        tap(row(home, R.id.activity_smart_firstpage_hot_shop, 0).findViewById(R.id.item_hot_shop_enter));
        assertEquals("1", started(home, ShopDetailsActivity.class).getStringExtra("shopId"));

        // the cart filled elsewhere: a pull down from the top reloads and shows the badge again
        MallApi.CartLine line = new MallApi.CartLine();
        // The line belongs to the logged-in user 1001, so the next home reload counts it: one line
        // gives the badge text "1".
        line.id = "9"; line.userId = "1001"; line.productId = "5"; line.number = 1;
        server.mall.carts.add(line);
        // The pull-down on the refresh layout reloads the home data, including the cart count
        // behind the badge.
        swipeDown(home.findViewById(R.id.refresh_layout));
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", textOf(home, R.id.activity_smart_firstpage_bgv));
        // with the badge shown the search box keeps its width: a finger on it opens the search
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A dispatched touch, unlike performClick, goes through hit-testing, so it only opens the
        // search if the box still covers its own centre with the badge shown.
        touch(home.findViewById(R.id.search_shop_or_goods));
        started(home, SmartSearchActivity.class);
        // the whole badge shows on the 购物车 corner, on a 360 dp and a 411 dp wide screen
        View title = home.findViewById(R.id.layout_title), text = home.findViewById(R.id.activity_smart_firstpage_shoppingcar_text);
        ViewGroup cart = (ViewGroup) badge.getParent();
        // Each width is converted from dp to px with the screen density, e.g. 360 dp at density
        // 2.0 is 720 px. The title is then measured exactly that wide with unspecified height and
        // laid out at the origin.
        for (int dp : new int[] {360, 411}) {
            int width = Math.round(dp * home.getResources().getDisplayMetrics().density);
            title.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            title.layout(0, 0, width, title.getMeasuredHeight());
            // The cart's drawn area in its own coordinates. The badge's getLeft/getTop values are
            // relative to its parent, the cart, so both rectangles compare directly. With
            // clipToPadding set, children are clipped at the padding, so the padding is removed
            // from the area.
            Rect drawn = new Rect(0, 0, cart.getWidth(), cart.getHeight());
            if (cart.getClipToPadding()) {
                drawn.set(cart.getPaddingLeft(), cart.getPaddingTop(), cart.getWidth() - cart.getPaddingRight(), cart.getHeight() - cart.getPaddingBottom());
            }
            assertTrue(dp + " dp", drawn.contains(new Rect(badge.getLeft(), badge.getTop(), badge.getRight(), badge.getBottom())));
            // The badge must stick out to the right of and above the label's edges, and the cart
            // must end within the screen width.
            assertTrue(badge.getRight() > text.getRight() && badge.getTop() < text.getTop() && cart.getRight() <= width);
        }
    }

    @Test
    public void allCategoriesLeadToACategorysShops() {
        tap(home, R.id.activity_smart_firstpage_layout3);
        Activity types = next(home, OtherTypeActivity.class);
        waitFor("categories", () -> rows(types, R.id.activity_other_type_gridview).getCount() == 5);
        // Five categories fill the grid once loaded; performItemClick at grid position 3 is
        // expected to open the 食品饮料 shop list.
        refreshable(types, R.id.activity_other_type_gridview).performItemClick(null, 3, 3);
        Intent shopList = started(types, ShopListActivity.class);
        assertEquals("食品饮料", shopList.getStringExtra("title"));

        // build creates the shop list screen from the captured intent, so it gets the title extra
        // as it would in the app.
        Activity shops = build(shopList).get();
        waitFor("shops", () -> rows(shops, R.id.activity_shop_list_refresh_list).getCount() > 0);
        assertEquals(1, rows(shops, R.id.activity_shop_list_refresh_list).getCount());
        assertEquals("老司机零食铺", ((Stores) rows(shops, R.id.activity_shop_list_refresh_list).getItem(0)).getName());
        // Position 1, not 0: the count is 1, so position 0 is the list header and position 1 is
        // the only shop, id 4.
        refreshable(shops, R.id.activity_shop_list_refresh_list).performItemClick(null, 1, 1);
        assertEquals("4", started(shops, ShopDetailsActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void searchFindsGoodsAndThenShopsByTheKeyword() {
        // openSearch types the keyword and submits it through the editor's search action. One
        // goods item and one shop match 轮胎.
        Activity search = openSearch("轮胎");
        waitFor("goods found", () -> rows(search, R.id.fragment_goods).getCount() == 1);
        assertEquals("全钢子午线卡车轮胎", ((CommodityList) rows(search, R.id.fragment_goods).getItem(0)).getName());
        // Position 1 is the first goods row past the list header.
        refreshable(search, R.id.fragment_goods).performItemClick(null, 1, 1);
        assertEquals("3", started(search, GoodsDetailsActivity.class).getStringExtra("goodsId"));

        // Switching to the 店铺 tab loads shops for the same keyword.
        clickText(search, "店铺");
        waitFor("shops found", () -> rows(search, R.id.fragment_shop).getCount() == 1);
        assertEquals("顺驰轮胎专营店", ((Stores) rows(search, R.id.fragment_shop).getItem(0)).getName());
        tap(row(search, R.id.fragment_shop, 0).findViewById(R.id.item_hot_shop_enter));
        assertEquals("2", started(search, ShopDetailsActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void anEmptySearchListsAllGoodsAndAPullDownThenSendsNothing() {
        // An empty keyword is still submitted and lists all six goods.
        Activity search = openSearch("");
        waitFor("all goods", () -> rows(search, R.id.fragment_goods).getCount() == 6);
        // The pull-down then sends nothing: the screen only toasts and keeps its six rows.
        swipeDown(search.findViewById(R.id.fragment_goods));
        // Runs 150 ms of queued main-looper work before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("无更多加载内容", toast());
        assertEquals(6, rows(search, R.id.fragment_goods).getCount());
    }

    @Test
    public void shopPageListsItsGoodsAndCallsTheSeller() {
        // Hot shop row 0 is shop 1, whose page lists its 3 goods.
        tap(row(home, R.id.activity_smart_firstpage_hot_shop, 0).findViewById(R.id.item_hot_shop_enter));
        Activity shop = next(home, ShopDetailsActivity.class);
        waitFor("store", () -> rows(shop, R.id.activity_shop_details_shop_goods).getCount() == 3);
        assertEquals("安途汽车用品旗舰店", textOf(shop, R.id.activity_shop_details_shop_name));
        assertEquals("共3件宝贝", textOf(shop, R.id.activity_shop_details_shop_total));
        // Position 2 skips the header and picks the second goods row, goodsId 1.
        refreshable(shop, R.id.activity_shop_details_shop_goods).performItemClick(null, 2, 2);
        assertEquals("1", started(shop, GoodsDetailsActivity.class).getStringExtra("goodsId"));

        // The permission is granted first, so confirming the dialog is expected to start the call
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickText(shop, "卖家电话：13800001111");
        // Confirms the dial prompt; the number comes from the loaded store details.
        tap(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001111", call.getDataString());
    }

    @Test
    public void goodsPageChoosesASpecAddsToCartAndBuysNow() {
        // openGoods opens hot goods row 0; its base price of 168.00 shows until a spec is chosen.
        GoodsDetailsActivity page = openGoods();
        assertEquals("￥168.00", textOf(page, R.id.activity_goods_details_goods_price));
        assertEquals("56人付款", textOf(page, R.id.activity_goods_details_goods_pay));
        assertEquals("全部评价（2）", textOf(page, R.id.activity_goods_details_evaluate_num));

        // The black seven-seat product costs 198.00 and has 10 in stock.
        Dialog spec = chooseSpec(page, "黑色", "七座", "库存10件");
        assertEquals("￥198.00", ((TextView) spec.findViewById(R.id.iv_choice_sku_price)).getText().toString());
        // Quantity starts at 1: two plus taps make 3, shown after confirm as 数量3.
        tap(spec.findViewById(R.id.btn_plus));
        tap(spec.findViewById(R.id.btn_plus));
        tap(spec.findViewById(R.id.btn_confirm));
        assertEquals("数量3", textOf(page, R.id.activity_goods_details_choose_norms));

        // Adding to cart posts product 2 with quantity 3 for user 1001. The reply's count then
        // shows the page badge with 1.
        tap(page, R.id.activity_goods_details_join_shoppingcar);
        waitFor("cart badge", () -> page.findViewById(R.id.activity_goods_details_bgv).getVisibility() == View.VISIBLE);
        assertEquals("1", textOf(page, R.id.activity_goods_details_bgv));
        assertEquals("加入购物车成功", toast());
        // Index 0 is the line this test added, since no cart line exists before it.
        MallApi.CartLine line = server.mall.carts.get(0);
        assertEquals("1001 2 3", line.userId + " " + line.productId + " " + line.number);

        tap(page, R.id.activity_goods_details_all_evaluate);
        Activity reviews = next(page, EvaluateActivity.class);
        waitFor("reviews", () -> rows(reviews, R.id.activity_evaluate_refresh_list).getCount() == 2);
        assertEquals("全部评价（2）", textOf(reviews, R.id.activity_evaluate_num));
        tap(page, R.id.activity_goods_details_look_details);
        Activity details = next(page, ProductParameterDetailsActivity.class);
        assertTrue(textOf(details, R.id.activity_product_parameter_content).contains("透气亚麻面料"));

        Intent buy = opens(page, R.id.activity_goods_details_buy_now, SmartBalanceActivtity.class);
        // Worked total: 198.00 × 3 = 594.00, sent with the product id, the quantity and the form
        // 立即购买.
        assertEquals("2 3 立即购买 594.00", buy.getStringExtra("productId") + " " + buy.getStringExtra("num")
                + " " + buy.getStringExtra("form") + " " + buy.getStringExtra("total"));
        // The checkout screen built from that intent shows the same total.
        assertEquals("合计：￥594.00", textOf(build(buy).get(), R.id.tv_price_all));

        // back on the home page the badge shows the count the goods page hands back
        page.onBackPressed();
        back(home, page);
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_smart_firstpage_bgv).getVisibility());
        assertEquals("1", textOf(home, R.id.activity_smart_firstpage_bgv));
    }

    @Test
    public void cartAndBuyNowWantAChosenSpecOnSaleAndInStock() {
        GoodsDetailsActivity page = openGoods();
        // Before any spec is chosen, both buttons refuse with the same toast.
        tap(page, R.id.activity_goods_details_join_shoppingcar);
        assertEquals("请选择商品的规格！", toast());
        tap(page, R.id.activity_goods_details_buy_now);
        assertEquals("请选择商品的规格！", toast());

        Dialog spec = openSpecs(page);
        // Confirming with no tag picked gives the attribute toast, not the page buttons' spec
        // toast.
        tap(spec.findViewById(R.id.btn_confirm));
        assertEquals("请选择商品属性！", toast());

        // a spec in stock, then one off sale: the earlier product must not stay chosen
        spec = chooseSpec(page, "黑色", "七座", "库存10件");
        // With 七座 still picked, switching the colour to 米色 asks for a product that is off sale.
        pick(spec, "米色");
        waitFor("off sale", () -> "该货品已下架".equals(toast()));
        tap(spec.findViewById(R.id.btn_confirm));
        // The no-spec toast here means the off-sale pick did not add anything; the empty server
        // cart is checked at the end.
        tap(page, R.id.activity_goods_details_join_shoppingcar);
        assertEquals("请选择商品的规格！", toast());

        // 米色 five-seat is on sale but has 0 in stock. Buy-now refuses it, no screen starts, and
        // the server cart stays empty.
        spec = chooseSpec(page, "米色", "五座", "库存0件");
        tap(spec.findViewById(R.id.btn_confirm));
        tap(page, R.id.activity_goods_details_buy_now);
        assertEquals("该商品暂时无货", toast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(server.mall.carts.isEmpty());
    }

    @Test
    public void categoriesPageOnAfterAFailedLoadAndARefreshShowsTheTop() throws Exception {
        // Twenty categories, ids 6 to 25, join the 5 seed ones: 25 in all, which the test expects
        // as a page of 20, then a page of 5.
        for (int i = 6; i <= 25; i++) {
            MallApi.Category c = new MallApi.Category();
            c.id = "" + i; c.typeName = "分类" + i; c.description = ""; c.icon = "";
            server.mall.categories.add(c);
        }
        tap(home, R.id.activity_smart_firstpage_layout3);
        Activity types = next(home, OtherTypeActivity.class);
        waitFor("first page", () -> rows(types, R.id.activity_other_type_gridview).getCount() == 20);
        // the second page fails for want of network; the next pull-up brings it
        online(false);
        // pull calls the grid's own listener. Offline, the second-page request fails with the
        // no-network toast.
        pull(types, R.id.activity_other_type_gridview, true);
        waitFor("no network", () -> "世界最远的距离就是没有网".equals(toast()));
        online(true);
        // The retry must ask for page two again, or the count would never reach exactly 25.
        pull(types, R.id.activity_other_type_gridview, true);
        waitFor("second page", () -> rows(types, R.id.activity_other_type_gridview).getCount() == 25);
        AdapterView<?> grid = refreshable(types, R.id.activity_other_type_gridview);
        // After appending, the grid is expected to scroll to the new rows, so the first visible
        // position leaves 0.
        waitFor("at the new rows", () -> grid.getFirstVisiblePosition() > 0);
        // a pull-down reloads the first page and shows it from the top
        pull(types, R.id.activity_other_type_gridview, false);
        waitFor("first page again", () -> rows(types, R.id.activity_other_type_gridview).getCount() == 20);
        waitFor("at the top", () -> grid.getChildCount() > 0 && grid.getFirstVisiblePosition() == 0);
    }

    @Test
    public void shopPageOpenedOfflineCallsNobodyThenPagesOnAfterAFailedLoad() throws Exception {
        // Twenty goods for shop 1, ids 7 to 26, join its 3 seed goods: 23 in all, paged as 20 and
        // then 3.
        for (int i = 7; i <= 26; i++) {
            MallApi.Goods g = new MallApi.Goods();
            g.id = "" + i; g.shopId = "1"; g.type = "汽车用品"; g.isHost = "0"; g.name = "商品" + i;
            g.titleImg = ""; g.imgList = ""; g.price = "10.00"; g.norms = ""; g.info = "";
            server.mall.goods.add(g);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Offline from the start, so the store details never load and no phone number is known.
        online(false);
        tap(row(home, R.id.activity_smart_firstpage_hot_shop, 0).findViewById(R.id.item_hot_shop_enter));
        Activity shop = next(home, ShopDetailsActivity.class);
        waitFor("no network", () -> "世界最远的距离就是没有网".equals(toast()));
        // the store has not loaded: there is no number to call
        tap(shop.findViewById(R.id.activity_shop_details_shop_phone));
        tap(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("电话号码不能为空", toast());
        assertNull(shadowOf(shop).getNextStartedActivity());

        online(true);
        // Online again, a pull-down loads the first page of 20.
        pull(shop, R.id.activity_shop_details_shop_goods, false);
        waitFor("first page", () -> rows(shop, R.id.activity_shop_details_shop_goods).getCount() == 20);
        online(false);
        pull(shop, R.id.activity_shop_details_shop_goods, true);
        // Also waits for the loading dialog to close, so the retry below starts only after the
        // failed request has finished.
        waitFor("no network again", () -> "世界最远的距离就是没有网".equals(toast()) && !latestDialog().isShowing());
        online(true);
        pull(shop, R.id.activity_shop_details_shop_goods, true);
        // The retry appends the remaining 3 rows: 20 + 3 = 23.
        waitFor("second page", () -> rows(shop, R.id.activity_shop_details_shop_goods).getCount() == 23);
    }

    @Test
    public void reviewsPageOnAfterAFailedLoad() throws Exception {
        // 21 reviews for goods 1 join its 2 seed reviews: 23 in all, paged as 20 and then 3.
        for (int i = 1; i <= 21; i++) {
            MallApi.Evaluation e = new MallApi.Evaluation();
            e.goodsId = "1"; e.createById = ""; e.photo = ""; e.nickName = "车友" + i;
            e.create_date = "2024-06-01 08:00:00"; e.content = "好评" + i; e.speName = "[]";
            server.mall.evaluations.add(e);
        }
        GoodsDetailsActivity page = openGoods();
        tap(page, R.id.activity_goods_details_all_evaluate);
        Activity reviews = next(page, EvaluateActivity.class);
        waitFor("first page", () -> rows(reviews, R.id.activity_evaluate_refresh_list).getCount() == 20);
        online(false);
        pull(reviews, R.id.activity_evaluate_refresh_list, true);
        // Lets the failed request finish before the network comes back.
        settle();
        online(true);
        pull(reviews, R.id.activity_evaluate_refresh_list, true);
        waitFor("second page", () -> rows(reviews, R.id.activity_evaluate_refresh_list).getCount() == 23);
    }

    @Test
    public void goodsPageOpenedOfflineHasNoDetailsToShow() {
        online(false);
        // Row 0 of the hot goods list; offline, its details never load.
        refreshableList(home, R.id.activity_smart_firstpage_hot_goods).performItemClick(null, 0, 0);
        GoodsDetailsActivity page = next(home, GoodsDetailsActivity.class);
        waitFor("no network", () -> "世界最远的距离就是没有网".equals(toast()));
        // With no details loaded, the look-details button starts nothing.
        tap(page, R.id.activity_goods_details_look_details);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void errorPagesAndRepliesWithoutDataLeaveTheMallScreensEmpty() {
        GoodsDetailsActivity page = openGoods();
        // Only the product-by-spec endpoint returns an HTML error page here; picking both tags
        // requests it.
        server.route("api/productApi/findCommodityProduct", r -> "<html>500</html>");
        Dialog spec = openSpecs(page);
        pick(spec, "黑色");
        pick(spec, "七座");
        waitFor("spec", () -> "服务器异常".equals(toast()));
        // Clears the toasts so each answer() below sees only its own screen's reply.
        ShadowToast.reset();
        // Two rounds run: first an HTML error page, then a flag-200 reply with no data. Each round
        // routes every listed mall endpoint to that reply.
        for (String reply : new String[] {"<html>500</html>", "{\"flag\":\"200\",\"msg\":\"成功\"}"}) {
            for (String route : new String[] {"homeApi/findHomeInfoList", "commodityTypeApi/findCommodityTypeList", "storeApi/findStoreList",
                    "storeApi/findStoreDetailCommodityList", "commodityApi/findCommodityList", "commodityApi/findCommodityDetail",
                    "evaluationApi/findEvaluationList"}) {
                server.route("api/" + route, r -> reply);
            }
            // "<html>500</html>" starts with "<", so the expected toast is 服务器异常. The JSON reply
            // gives null, meaning no toast at all.
            String error = reply.startsWith("<") ? "服务器异常" : null;
            swipeDown(home.findViewById(R.id.refresh_layout));
            assertEquals(error, answer());
            Activity types = open(home, R.id.activity_smart_firstpage_layout3);
            assertEquals(error, answer());
            Activity shops = open(home, R.id.activity_smart_firstpage_layout1);
            assertEquals(error, answer());
            tap(row(home, R.id.activity_smart_firstpage_hot_shop, 0).findViewById(R.id.item_hot_shop_enter));
            Activity shop = next(home, ShopDetailsActivity.class);
            // The shop page is the one screen expected to toast 数据获取失败 on a reply without data.
            assertEquals(error == null ? "数据获取失败" : error, answer());
            refreshableList(home, R.id.activity_smart_firstpage_hot_goods).performItemClick(null, 0, 0);
            Activity goods = next(home, GoodsDetailsActivity.class);
            assertEquals(error, answer());
            Activity reviews = open(goods, R.id.activity_goods_details_all_evaluate);
            // The reviews screen is expected to show no toast in either round.
            assertNull(answer());
            Activity search = openSearch("轮胎");
            assertEquals(error, answer());
            clickText(search, "店铺");
            assertEquals(error, answer());
            // After either kind of reply, the six lists together must hold no rows.
            assertEquals(0, rows(types, R.id.activity_other_type_gridview).getCount() + rows(shops, R.id.activity_shop_list_refresh_list).getCount()
                    + rows(shop, R.id.activity_shop_details_shop_goods).getCount() + rows(reviews, R.id.activity_evaluate_refresh_list).getCount()
                    + rows(search, R.id.fragment_goods).getCount() + rows(search, R.id.fragment_shop).getCount());
        }
    }

    // ---- helpers ----

    private GoodsDetailsActivity openGoods() {
        // Home starts the goods page for a result with request code 10. The wait ends once the
        // goods name from the details reply is shown.
        refreshableList(home, R.id.activity_smart_firstpage_hot_goods).performItemClick(null, 0, 0);
        assertEquals(10, shadowOf(home).getNextStartedActivityForResult().requestCode);
        GoodsDetailsActivity page = next(home, GoodsDetailsActivity.class);
        waitFor("goods", () -> "汽车四季通用坐垫".equals(textOf(page, R.id.activity_goods_details_goods_name)));
        return page;
    }

    /**
     * Settles the new search screen before typing, then submits the keyword through the editor's
     * search action, as the keyboard's search key would. The keyword may be empty.
     */
    private Activity openSearch(String keyword) {
        tap(home, R.id.search_shop_or_goods);
        Activity search = next(home, SmartSearchActivity.class);
        settle();
        type(search, R.id.edit_search, keyword);
        ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /**
     * Taps the choose-spec row and returns the dialog it opens, settled so that its tags are
     * built.
     */
    private static Dialog openSpecs(Activity page) {
        tap(page, R.id.choose_norms_layout);
        Dialog spec = latestDialog();
        settle();
        return spec;
    }

    /** Taps a spec tag: the tag's TextView sits in the TagFlowLayout's clickable container. */
    private static void pick(Dialog spec, String value) {
        // Settles first so that the tags reflect the latest reply before the text is looked up.
        settle();
        ((View) findByText(spec.getWindow().getDecorView(), value).getParent()).performClick();
    }

    /** Opens the spec dialog, taps two tags and waits for it to show the stock of the product that matches them. */
    private static Dialog chooseSpec(Activity page, String colour, String seats, String stock) {
        Dialog spec = openSpecs(page);
        pick(spec, colour);
        pick(spec, seats);
        // Waits on the stock text because the product for the two tags is looked up
        // asynchronously.
        waitFor(stock, () -> stock.equals(((TextView) spec.findViewById(R.id.tv_goods_num)).getText().toString()));
        return spec;
    }

    /** A finger put down and lifted on the middle of the view where it lies in its window. */
    private static void touch(View view) {
        // Coordinates are relative to the window, which is what the root view takes in
        // dispatchTouchEvent. For example, a 200×40 view at (80, 24) is touched at (180, 44).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Down at t and up 50 ms later, both with t as the down time, make one tap gesture.
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click that the view posts on ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list or grid with that id; for a pull-to-refresh view, the list inside it. */
    private static AdapterView<?> refreshable(Activity activity, int id) {
        // A pull-to-refresh view wraps the real AdapterView; any other view with that id is cast
        // as it is.
        View view = activity.findViewById(id);
        return view instanceof PullToRefreshAdapterViewBase ? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView() : (AdapterView<?>) view;
    }

    private static ListView refreshableList(Activity activity, int id) {
        return (ListView) refreshable(activity, id);
    }

    /** The screen's own rows, without the pull-to-refresh header and footer. */
    private static ListAdapter rows(Activity activity, int id) {
        Object adapter = refreshable(activity, id).getAdapter();
        // A ListView with a header or footer wraps its adapter in HeaderViewListAdapter.
        // Unwrapping keeps counts and item indexes to the screen's own rows, e.g. a count of 1 for
        // one shop even though the header is there.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (ListAdapter) adapter;
    }

    private static View row(Activity activity, int id, int position) {
        // With no convertView, getView builds a fresh row for that position, not the one on
        // screen.
        return rows(activity, id).getView(position, null, refreshable(activity, id));
    }

    /** Calls the pull-to-refresh view's own listener, as a pull up (up) or down to its end does. */
    private static void pull(Activity activity, int id, boolean up) throws Exception {
        // The listener sits in the library's private field mOnRefreshListener2, read by
        // reflection. Calling it starts the screen's load without any gesture.
        PullToRefreshBase<?> view = (PullToRefreshBase<?>) activity.findViewById(id);
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) listener.get(view);
        if (up) {
            l.onPullUpToRefresh(view);
        } else {
            l.onPullDownToRefresh(view);
        }
    }

    /** Waits for the reply to the screen's request (its loading dialog closes); returns the toast it showed, if any. */
    private static String answer() {
        // The wait ends once the latest dialog, the screen's loading dialog, has been dismissed.
        waitFor("reply", () -> !latestDialog().isShowing());
        String shown = toast();
        // The reset lets the next answer() return null when its screen shows no toast.
        ShadowToast.reset();
        return shown;
    }
}
