// Part of the stand-in for the app's backend server: the smart mall (goods, shops, cart, addresses, orders, reviews).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class MallApi {
    public static class Category { public String id, typeName, description, icon; }
    public static class Shop { public String id, name, type, isHost, headImg, phone; public int salesVolume; }
    public static class Goods { public String id, shopId, type, isHost, name, titleImg, imgList, price, norms, info; public int paymentNum; }
    public static class Product { public String id, goodsId, norms, price, img, state; public int repertory; }
    public static class Advert { public String showContent, skipWay, content; }
    public static class Evaluation { public String goodsId, createById, photo, nickName, create_date, content, speName; }
    public static class CartLine { public String id, userId, productId; public int number; }
    public static class Address { public String id, userId, shipName, phone, area, address, isDefault; }
    public static class Track { public String acceptStation, acceptTime; }
    public static class Order { public String id, userId, payType, expType, total; public boolean paid; public List<OrderSon> sons = new ArrayList<>(); public List<CartLine> cartLines = new ArrayList<>(); }
    public static class OrderSon {
        public String id, orderId, userId, goodsId, productId, goodsImg, goodsName, number, subtotal, flowState,
                linkman, linkphone, shipAddress, leaveMsg, expFrim, expPhone, logisticCode;
        public List<Map<String, String>> norms;
        public List<Track> list = new ArrayList<>();
    }
    static class Seed { List<Category> categories; List<Shop> shops; List<Goods> goods; List<Product> products; List<Advert> adverts; List<Evaluation> evaluations; }

    private final StubServer s;
    public final List<Category> categories;
    public final List<Shop> shops;
    public final List<Goods> goods;
    public final List<Product> products;
    public final List<Advert> adverts;
    public final List<Evaluation> evaluations;
    public final List<CartLine> carts = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private final Map<String, String> images = new HashMap<>();
    private int next = 1000;

    private MallApi(StubServer s) {
        this.s = s;
        Seed d = StubServer.seed("seed-mall.json", Seed.class);
        categories = d.categories; shops = d.shops; goods = d.goods; products = d.products; adverts = d.adverts; evaluations = d.evaluations;
        categories.forEach(c -> c.icon = img(c.icon));
        shops.forEach(p -> p.headImg = img(p.headImg));
        goods.forEach(g -> {
            g.titleImg = img(g.titleImg);
            g.imgList = List.of(g.imgList.split(",")).stream().map(this::img).collect(Collectors.joining(","));
        });
        products.forEach(p -> p.img = img(p.img));
        adverts.forEach(a -> a.showContent = img(a.showContent));
        evaluations.forEach(e -> e.photo = img(e.photo));
    }

    static void register(StubServer s) {
        MallApi m = new MallApi(s);
        s.mall = m;
        s.route("api/homeApi/findHomeInfoList", m::home);
        s.route("api/commodityTypeApi/findCommodityTypeList", r -> StubServer.ok(Map.of("commodityTypes", page(m.categories, r, "pageNum"))));
        s.route("api/storeApi/findStoreList", m::storeList);
        s.route("api/storeApi/findStoreDetailCommodityList", m::storeDetail);
        s.route("api/commodityApi/findCommodityList", r -> StubServer.ok(Map.of("commodityList", page(m.findGoods(r), r, "pageNum"))));
        s.route("api/commodityApi/findCommodityDetail", m::goodsDetail);
        s.route("api/productApi/findCommodityProduct", m::product);
        s.route("api/evaluationApi/findEvaluationList", m::evaluationList);
        s.route("api/evaluationApi/saveuserEvaluationCommodity", m::saveEvaluation);
        s.route("api/carApi/saveShopCar", m::saveCar);
        s.route("api/carApi/findUserCarList", m::carList);
        s.route("api/carApi/updateShopCar", m::updateCar);
        s.route("api/carApi/deleteUserCarList", m::deleteCar);
        s.route("api/shipAddressApi/findUserDefaultShipAddress", m::defaultAddress);
        s.route("api/shipAddressApi/findUserShipAddressList", r -> StubServer.ok(Map.of("shipAddressList",
                page(m.addresses.stream().filter(a -> a.userId.equals(r.userId())).collect(Collectors.toList()), r, "pageNum"))));
        s.route("api/shipAddressApi/saveShipAddress", m::saveAddress);
        s.route("api/shipAddressApi/updateShipAddress", m::saveAddress);
        s.route("api/shipAddressApi/isDefaultShipAddress", m::setDefault);
        s.route("api/shipAddressApi/deleteShipAddress", r -> msg(m.addresses.removeIf(a -> a.id.equals(r.p("id"))), "删除成功", "地址不存在"));
        s.route("api/orderApi/saveOrder", m::saveOrder);
        s.route("api/orderApi/findUserOrderList", m::orderList);
        s.route("api/orderApi/findUserOrderDetail", r -> { OrderSon o = m.son(r.p("orderSonId")); return o == null ? StubServer.fail("订单不存在") : StubServer.ok(o); });
        s.route("api/orderApi/getExpByOrderSon", m::logistics);
        s.route("api/orderApi/UserConfirmTake", m::confirmTake);
    }

    // ---- what other parties do (tests and the start command call these) ----

    /** The payment service reports the order (id as saveOrder returned it) paid: its lines wait for shipping, the stock is taken and the cart lines it came from are gone. */
    public boolean payOrder(String orderId) {
        synchronized (s) {
            Order o = orders.stream().filter(x -> x.id.equals(orderId)).findFirst().orElse(null);
            if (o == null || o.paid) return false;
            o.paid = true;
            for (OrderSon son : o.sons) {
                son.flowState = "1";
                Product p = product(son.productId);
                p.repertory = Math.max(0, p.repertory - Integer.parseInt(son.number));
                Goods g = goods(son.goodsId);
                g.paymentNum++;
                shop(g.shopId).salesVolume += Integer.parseInt(son.number);
            }
            carts.removeAll(o.cartLines);
            return true;
        }
    }

    /** The seller ships an order (or one order line): lines waiting for shipping become 确认收货. */
    public boolean shipOrder(String orderId, String expFrim, String expPhone, String logisticCode) {
        synchronized (s) {
            boolean done = false;
            for (OrderSon son : sons(orderId)) {
                if (!"1".equals(son.flowState)) continue;
                son.flowState = "2";
                son.expFrim = expFrim; son.expPhone = expPhone; son.logisticCode = logisticCode;
                track(son, "卖家已发货，" + expFrim + "已揽收，运单号" + logisticCode);
                done = true;
            }
            return done;
        }
    }

    /** A courier's scan of an order (or one order line): shown first in 查看物流. */
    public void addTracking(String orderId, String text) {
        synchronized (s) { sons(orderId).forEach(son -> track(son, text)); }
    }

    // ---- home, categories, shops, goods ----

    private Object home(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("advertisHomeTop", adverts);
        d.put("commodityTypes", categories);
        d.put("commodityList", page(findGoods(r), r, "pageIndex"));
        d.put("stores", page(findShops(r), r, "pageIndex"));
        d.put("countCar", countCar(r.userId()));
        return StubServer.ok(d);
    }

    private Object storeList(Req r) {
        return StubServer.ok(Map.of("storeList", page(findShops(r), r, "pageNum")));
    }

    private Object storeDetail(Req r) {
        Shop p = shop(r.p("shopId"));
        if (p == null) return StubServer.fail("店铺不存在");
        Map<String, Object> store = new LinkedHashMap<>();
        store.put("headImg", p.headImg);
        store.put("name", p.name);
        store.put("salesVolume", String.valueOf(p.salesVolume));
        store.put("salesStock", String.valueOf(shopGoods(p.id).size()));
        store.put("phone", p.phone);
        List<Map<String, Object>> list = shopGoods(p.id).stream().map(MallApi::item).collect(Collectors.toList());
        return StubServer.ok(Map.of("store", store, "commoditys", page(list, r, "pageNum")));
    }

    private Object goodsDetail(Req r) {
        Goods g = goods(r.p("commodityId"));
        if (g == null) return StubServer.fail("商品不存在");
        boolean norms = hasNorms(g);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", g.name);
        c.put("price", g.price);
        c.put("paymentNum", String.valueOf(g.paymentNum));
        c.put("titleImg", g.titleImg);
        c.put("imgList", g.imgList);
        c.put("isNorms", norms ? "1" : "0");
        c.put("shopId", g.shopId);
        c.put("norms", g.norms);
        c.put("info", g.info);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("commodity", c);
        d.put("productId", norms ? "" : products.stream().filter(p -> p.goodsId.equals(g.id)).map(p -> p.id).findFirst().orElse(""));
        d.put("countCar", countCar(r.userId()));
        d.put("evaluationList", reviews(g.id));
        return StubServer.ok(d);
    }

    private Object product(Req r) {
        Map<String, String> want = normsMap(r.p("norms"));
        Product p = products.stream().filter(x -> x.goodsId.equals(r.p("commodityId")) && normsMap(x.norms).equals(want)).findFirst().orElse(null);
        if (p == null) return StubServer.fail("该规格暂无货品");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", p.id);
        o.put("img", p.img);
        o.put("price", p.price);
        o.put("repertory", String.valueOf(p.repertory));
        o.put("norms", p.norms);
        return StubServer.ok(Map.of("state", p.state, "product", o));
    }

    private Object evaluationList(Req r) {
        List<Evaluation> all = reviews(r.p("commodityId"));
        return StubServer.ok(Map.of("countEvaluation", String.valueOf(all.size()), "evaluationList", page(all, r, "pageNum")));
    }

    private Object saveEvaluation(Req r) {
        OrderSon o = son(r.p("orderSonId"));
        if (o == null || !"3".equals(o.flowState)) return StubServer.fail("该订单不能评价");
        Evaluation e = new Evaluation();
        e.goodsId = o.goodsId;
        e.createById = r.p("createById");
        UserApi.User u = s.users.get(e.createById);
        e.nickName = u == null ? "" : u.name == null || u.name.isEmpty() ? u.loginName : u.name;
        e.photo = u == null ? "" : u.photo;
        e.create_date = now();
        e.content = r.p("content");
        e.speName = StubServer.GSON.toJson(o.norms);
        evaluations.add(0, e);
        o.flowState = "4";
        return msg(true, "评价成功", "");
    }

    // ---- cart ----

    private Object saveCar(Req r) {
        Product p = product(r.p("productId"));
        if (p == null) return StubServer.fail("货品不存在");
        String user = r.p("createById");
        CartLine c = carts.stream().filter(x -> x.userId.equals(user) && x.productId.equals(p.id)).findFirst().orElse(null);
        if (c == null) {
            c = new CartLine();
            c.id = id(); c.userId = user; c.productId = p.id;
            carts.add(c);
        }
        c.number += r.i("number", 1);
        Map<String, Object> m = StubServer.ok(countCar(user));
        m.put("msg", "加入购物车成功");
        return m;
    }

    private Object carList(Req r) {
        List<Map<String, Object>> cars = new ArrayList<>();
        for (CartLine c : carts) {
            if (!c.userId.equals(r.userId())) continue;
            Product p = product(c.productId);
            Goods g = goods(p.goodsId);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", c.id);
            e.put("img", p.img);
            e.put("name", g.name);
            e.put("price", p.price);
            e.put("norms", p.norms);
            e.put("number", c.number);
            cars.add(e);
        }
        return StubServer.ok(Map.of("cars", page(cars, r, "pageNum")));
    }

    private Object updateCar(Req r) {
        CartLine c = carts.stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
        if (c != null) c.number = r.i("number", c.number);
        return msg(c != null, "修改成功", "修改数量失败");
    }

    private Object deleteCar(Req r) {
        List<String> ids = List.of(r.p("ids", "").split(","));
        return msg(carts.removeIf(c -> ids.contains(c.id)), "删除成功", "删除失败");
    }

    // ---- addresses ----

    private Object defaultAddress(Req r) {
        Address a = addresses.stream().filter(x -> x.userId.equals(r.userId()) && "1".equals(x.isDefault)).findFirst().orElse(null);
        return a == null ? StubServer.fail("暂无默认地址") : StubServer.ok(a);
    }

    private Object saveAddress(Req r) {
        String user = r.p("createById");
        Address a;
        if (r.p("id", "").isEmpty()) {
            a = new Address();
            a.id = id(); a.userId = user;
            a.isDefault = addresses.stream().anyMatch(x -> x.userId.equals(user)) ? "0" : "1";
            addresses.add(a);
        } else {
            a = addresses.stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
            if (a == null) return StubServer.fail("地址不存在");
        }
        a.shipName = r.p("shipName"); a.phone = r.p("phone"); a.area = r.p("area"); a.address = r.p("address");
        return msg(true, "保存成功", "");
    }

    private Object setDefault(Req r) {
        String user = r.p("createById");
        if (addresses.stream().noneMatch(a -> a.id.equals(r.p("id")) && a.userId.equals(user))) return StubServer.fail("地址不存在");
        addresses.stream().filter(a -> a.userId.equals(user)).forEach(a -> a.isDefault = a.id.equals(r.p("id")) ? "1" : "0");
        return msg(true, "设置成功", "");
    }

    // ---- orders ----

    private Object saveOrder(Req r) {
        String user = r.userId();
        Address a = addresses.stream().filter(x -> x.id.equals(r.p("shipAddressId")) && x.userId.equals(user)).findFirst().orElse(null);
        List<String[]> lines = new ArrayList<>();
        List<CartLine> used = new ArrayList<>();
        if (!r.p("carIds", "").isEmpty()) {
            List<String> ids = List.of(r.p("carIds").split(","));
            for (CartLine c : carts) if (c.userId.equals(user) && ids.contains(c.id)) { used.add(c); lines.add(new String[]{c.productId, "" + c.number}); }
        } else if (product(r.p("productId")) != null) {
            lines.add(new String[]{r.p("productId"), "" + Math.max(1, r.i("num", 1))});
        }
        if (a == null || lines.isEmpty()) {
            Map<String, Object> m = StubServer.fail(a == null ? "请选择收货地址" : "请选择商品");
            m.put("data", "");
            return m;
        }
        Order o = new Order();
        o.id = "DD" + id(); o.userId = user; o.payType = r.p("payType"); o.expType = r.p("expType");
        BigDecimal total = BigDecimal.ZERO;
        for (String[] l : lines) {
            Product p = product(l[0]);
            Goods g = goods(p.goodsId);
            OrderSon son = new OrderSon();
            son.id = id(); son.orderId = o.id; son.userId = user; son.goodsId = g.id; son.productId = p.id;
            son.goodsImg = p.img; son.goodsName = g.name; son.number = l[1];
            BigDecimal sub = new BigDecimal(p.price).multiply(new BigDecimal(l[1])).setScale(2);
            son.subtotal = sub.toPlainString();
            total = total.add(sub);
            son.norms = StubServer.GSON.fromJson(p.norms, new TypeToken<List<Map<String, String>>>() {}.getType());
            son.flowState = "0";
            son.linkman = a.shipName; son.linkphone = a.phone; son.shipAddress = a.area + a.address; son.leaveMsg = r.p("leaveMsg", "");
            o.sons.add(son);
        }
        o.total = total.toPlainString();
        o.cartLines = used;
        orders.add(o);
        Map<String, Object> m = StubServer.ok(o.id);
        m.put("msg", "下单成功");
        return m;
    }

    private Object orderList(Req r) {
        List<String> states = "0".equals(r.p("state")) ? List.of("1", "2") : "1".equals(r.p("state")) ? List.of("3", "4") : List.of("1", "2", "3", "4");
        List<OrderSon> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--)
            for (OrderSon son : orders.get(i).sons) if (son.userId.equals(r.userId()) && states.contains(son.flowState)) list.add(son);
        return StubServer.ok(page(list, r, "pageNum"));
    }

    private Object logistics(Req r) {
        OrderSon o = son(r.p("id"));
        if (o == null) return StubServer.fail("订单不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("state", o.list.isEmpty() ? "0" : "3".equals(o.flowState) || "4".equals(o.flowState) ? "3" : "2");
        d.put("goodsImg", o.goodsImg);
        d.put("expFrim", o.expFrim);
        d.put("expPhone", o.expPhone);
        d.put("logisticCode", o.logisticCode);
        d.put("list", o.list);
        return StubServer.ok(d);
    }

    private Object confirmTake(Req r) {
        OrderSon o = son(r.p("orderSonId"));
        if (o == null || !o.userId.equals(r.userId()) || !"2".equals(o.flowState)) return StubServer.fail("该订单不能确认收货");
        o.flowState = "3";
        return msg(true, "确认收货成功", "");
    }

    // ---- helpers ----

    private List<Map<String, Object>> findGoods(Req r) {
        return goods.stream().filter(g -> g.name.contains(r.p("name", "")) && match(g.type, r.p("type")) && match(g.isHost, r.p("isHost")))
                .map(MallApi::item).collect(Collectors.toList());
    }

    private List<Map<String, Object>> findShops(Req r) {
        return shops.stream().filter(p -> p.name.contains(r.p("name", "")) && match(p.type, r.p("type")) && match(p.isHost, r.p("isHost")))
                .map(p -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", p.id);
                    m.put("headImg", p.headImg);
                    m.put("name", p.name);
                    m.put("salesVolume", String.valueOf(p.salesVolume));
                    m.put("salesStock", String.valueOf(shopGoods(p.id).size()));
                    m.put("imgList", shopGoods(p.id).stream().limit(3).map(g -> g.titleImg).collect(Collectors.joining(",")));
                    return m;
                }).collect(Collectors.toList());
    }

    private static Map<String, Object> item(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("titleImg", g.titleImg);
        m.put("price", g.price);
        m.put("paymentNum", String.valueOf(g.paymentNum));
        return m;
    }

    private List<Goods> shopGoods(String shopId) { return goods.stream().filter(g -> g.shopId.equals(shopId)).collect(Collectors.toList()); }
    private List<Evaluation> reviews(String goodsId) { return evaluations.stream().filter(e -> e.goodsId.equals(goodsId)).collect(Collectors.toList()); }
    private Goods goods(String id) { return goods.stream().filter(g -> g.id.equals(id)).findFirst().orElse(null); }
    private Shop shop(String id) { return shops.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null); }
    private Product product(String id) { return products.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null); }
    private boolean hasNorms(Goods g) { return !normsMap(g.norms).isEmpty(); }
    private String countCar(String user) { return String.valueOf(carts.stream().filter(c -> c.userId.equals(user)).count()); }
    private String id() { return String.valueOf(next++); }
    private static boolean match(String value, String want) { return want == null || want.isEmpty() || want.equals("全部") || want.equals(value); }

    private OrderSon son(String id) {
        for (Order o : orders) for (OrderSon son : o.sons) if (son.id.equals(id)) return son;
        return null;
    }

    private List<OrderSon> sons(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o.sons;
        OrderSon son = son(id);
        return son == null ? List.of() : List.of(son);
    }

    private static void track(OrderSon son, String text) {
        Track t = new Track();
        t.acceptStation = text;
        t.acceptTime = now();
        son.list.add(0, t);
    }

    private static Map<String, String> normsMap(String json) {
        Map<String, String> m = new HashMap<>();
        if (json == null || json.isEmpty()) return m;
        List<Map<String, String>> list = StubServer.GSON.fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        for (Map<String, String> kv : list) m.put(kv.get("key"), kv.get("val"));
        return m;
    }

    private static <T> List<T> page(List<T> all, Req r, String pageParam) {
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i(pageParam, 1)) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> msg(boolean ok, String yes, String no) {
        Map<String, Object> m = ok ? StubServer.ok(null) : StubServer.fail(no);
        if (ok) m.put("msg", yes);
        return m;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** A plain placeholder PNG per seed image name, stored with the uploads and served back from there. */
    private String img(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage b = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = b.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.WHITE);
            g.fillRect(60, 60, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(b, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return s.saveUpload(out.toByteArray(), "mall.png");
        });
    }
}
