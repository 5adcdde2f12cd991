// Part of the stand-in for the app's backend server: waybills (quotes, orders, dispatch, receipts), driver positions, a broker's drivers.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class WaybillApi {
    /** Waybill states (the "state" field): 0 open for quotes, 1 a quote chosen and the shipper not yet paid,
     *  2 ordered (a broker's quote taken, no driver yet), 4 sending, 5 audit, 6 done, 7 auditFail. */
    public static final String QUOTATION = "0", CHOSEN = "1", ORDERED = "2", SENDING = "4", AUDIT = "5", DONE = "6", AUDIT_FAIL = "7";
    private static final Map<String, String> STATES = Map.of("quotation", QUOTATION, "ordered", ORDERED, "sending", SENDING,
            "audit", AUDIT, "done", DONE, "auditFail", AUDIT_FAIL);
    private static final String[] DRIVER_KEYS = {"id", "name", "photo", "state", "sex", "phone", "standyPhone", "idCard",
            "idCardPhotoOn", "idCardPhotoUp", "drivingLicenceOn", "drivingLicenceUp", "carVin", "carLicence", "carTypeName",
            "carNumName", "carType", "carNum"};

    /** A waybill with the JSON names of WaybillBean.Waybill; takerId..offers are the server's own (not sent). */
    public static class Waybill {
        public String id, waybillNum, state, startProvinces, startCity, startArea, addAddress, endProvinces, endCity, endArea,
                outAddress, goodsName, goodsWeight, goodsVolume, packaging, addDate, outDate, waybillPrice, offer, driverName,
                waybillCar, label, otherReq, remarks, endotherReqCity, startPeopleName, startPeoplePhoto, endPeopleName,
                endPeoplePhoto, isReceipt, receipt, payState, phone;
        public String takerId, driverId, chosenId;
        public Map<String, String> offers = new LinkedHashMap<>();
    }

    static class Seed { List<Waybill> waybills; }

    private final StubServer s;
    public final Map<String, Waybill> waybills = new LinkedHashMap<>();
    /** Last position reported by each driver: {x (longitude), y (latitude)}. */
    public final Map<String, String[]> positions = new LinkedHashMap<>();
    private int next = 2001;

    private WaybillApi(StubServer s) {
        this.s = s;
        for (Waybill w : StubServer.seed("seed-waybills.json", Seed.class).waybills) postWaybill(w);
    }

    static void register(StubServer s) {
        WaybillApi a = new WaybillApi(s);
        s.waybills = a;
        s.route("api/waybill/getBillListQuotation", a::listQuotation);
        s.route("api/waybill/getBillListDriver", r -> a.list(r, r.p("driverId")));
        s.route("api/waybill/getBillListBroker", r -> a.list(r, r.p("brokerId")));
        s.route("api/waybill/offer", a::offer);
        s.route("api/waybill/driverOver", r -> a.finish(r, false));
        s.route("api/waybill/receipt", r -> a.finish(r, true));
        s.route("api/waybill/deleteWaybill", r -> a.waybills.remove(r.p("id", "")) != null
                ? UserApi.msg("200", "删除成功") : UserApi.msg("500", "运单不存在"));
        s.route("api/waybill/setDriver", a::setDriver);
        s.route("api/mapLocation/saveEntity", r -> {
            a.reportPosition(r.p("createById"), r.p("x"), r.p("y"));
            return UserApi.msg("200", "上传成功");
        });
        s.route("api/mapLocation/getCurrentNewWaybill", a::position);
        s.route("api/user/getDriverList", a::driverList);
        s.route("api/user/addEntity", a::addDriver);
    }

    // ---- for tests and the start command (what the shipper and the back office do) ----

    public Waybill get(String id) { synchronized (s) { return waybills.get(id); } }

    /** A shipper posts a waybill; id, waybillNum, addDate and state are filled in when missing. */
    public Waybill postWaybill(Waybill w) {
        synchronized (s) {
            w.id = w.id != null ? w.id : String.valueOf(next);
            next = Math.max(next, Integer.parseInt(w.id)) + 1;
            if (w.waybillNum == null) w.waybillNum = "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + w.id;
            if (w.addDate == null) w.addDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            if (w.state == null) w.state = QUOTATION;
            if (w.waybillCar == null) w.waybillCar = "";
            if (w.isReceipt == null) w.isReceipt = "0";
            if (w.payState == null) w.payState = w.state.compareTo(ORDERED) >= 0 ? "1" : "0";
            waybills.put(w.id, w);
            return w;
        }
    }

    public Waybill postWaybill(String startProvinces, String startCity, String endProvinces, String endCity,
                               String goodsName, String waybillPrice, boolean receipt) {
        Waybill w = new Waybill();
        w.startProvinces = startProvinces;
        w.startCity = startCity;
        w.endProvinces = endProvinces;
        w.endCity = endCity;
        w.goodsName = goodsName;
        w.waybillPrice = waybillPrice;
        w.goodsWeight = "10";
        w.packaging = "纸箱";
        w.waybillCar = "厢式货车";
        w.startPeopleName = "货主";
        w.startPeoplePhoto = "13800138000";
        w.endPeopleName = "收货人";
        w.endPeoplePhoto = "13900139000";
        w.isReceipt = receipt ? "1" : "0";
        return postWaybill(w);
    }

    /** The shipper picks userId's quote; it shows 待支付 to that user until takeQuote. */
    public void chooseQuote(String waybillId, String userId) {
        synchronized (s) {
            Waybill w = quoted(waybillId, userId);
            w.state = CHOSEN;
            w.chosenId = userId;
            s.addMessage(userId, "1", "运单消息", "您对运单" + w.waybillNum + "的报价已被货主选中，等待货主支付");
        }
    }

    /** The shipper takes (and pays for) userId's quote: a broker's waybill becomes ordered, a driver's sending. */
    public void takeQuote(String waybillId, String userId) {
        synchronized (s) {
            Waybill w = quoted(waybillId, userId);
            w.takerId = userId;
            w.chosenId = userId;
            w.offer = w.offers.get(userId);
            w.payState = "1";
            if ("0".equals(s.users.get(userId).userType)) {
                w.state = ORDERED;
                s.addMessage(userId, "1", "运单消息", "货主已确认您对运单" + w.waybillNum + "的报价，请尽快派单");
            } else {
                assign(w, userId);
            }
        }
    }

    /** The broker's 派单: an ordered waybill goes to driverId (state sending). */
    public void setDriver(String waybillId, String driverId) {
        synchronized (s) { assign(waybill(waybillId), driverId); }
    }

    public void reportPosition(String driverId, String x, String y) {
        synchronized (s) { positions.put(driverId, new String[]{x, y}); }
    }

    /** The back office accepts the receipt / the finished transport: state done. */
    public void passReceipt(String waybillId) {
        synchronized (s) { review(waybill(waybillId), DONE, "审核通过，运单已完成"); }
    }

    /** The back office rejects the receipt: state auditFail, the driver submits it again. */
    public void failReceipt(String waybillId) {
        synchronized (s) { review(waybill(waybillId), AUDIT_FAIL, "回单审核未通过，请重新提交"); }
    }

    /** The back office approves a driver a broker added (state "1"); the broker is told too. */
    public void approveDriver(String userId) {
        synchronized (s) {
            s.users.approveUser(userId);
            UserApi.User u = s.users.get(userId);
            if (u.brokerId != null) s.addMessage(u.brokerId, "0", "司机审核", "司机" + u.name + "已审核通过");
        }
    }

    public void rejectDriver(String userId, String reason) {
        synchronized (s) {
            s.users.rejectUser(userId, reason);
            UserApi.User u = s.users.get(userId);
            if (u.brokerId != null) s.addMessage(u.brokerId, "0", "司机审核", "司机" + u.name + "审核未通过：" + reason);
        }
    }

    // ---- handlers ----

    private Object listQuotation(Req r) {
        String u = r.userId(), st = r.p("state", "");
        if ("quotation".equals(st)) {
            return page(r, w -> QUOTATION.equals(w.state) && !w.offers.containsKey(u) && match(r, w));
        }
        if ("quotated".equals(st)) {
            return page(r, w -> (QUOTATION.equals(w.state) || CHOSEN.equals(w.state)) && w.offers.containsKey(u));
        }
        return list(r, u);
    }

    /** The user's own waybills (taken by or driven by them) in the state asked for ("" = any). */
    private Object list(Req r, String u) {
        String code = STATES.get(r.p("state", ""));
        return page(r, w -> u != null && (u.equals(w.takerId) || u.equals(w.driverId)) && (code == null || code.equals(w.state)));
    }

    private Object page(Req r, Predicate<Waybill> p) {
        String u = r.p("driverId", r.p("brokerId", r.userId()));
        List<Waybill> all = new ArrayList<>(waybills.values());
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (p.test(all.get(i))) out.add(view(all.get(i), u));
        return StubServer.ok(StubServer.page(out, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    private static boolean match(Req r, Waybill w) {
        return any(r.p("startProvinces"), w.startProvinces) && any(r.p("startCity"), w.startCity)
                && any(r.p("endProvinces"), w.endProvinces) && any(r.p("endCity"), w.endCity);
    }

    private static boolean any(String filter, String value) {
        return filter == null || filter.isEmpty() || "全部".equals(filter) || filter.equals(value);
    }

    /** The waybill as the app reads it; before it is taken, offer and waitPay are the viewer's. */
    private JsonObject view(Waybill w, String u) {
        JsonObject o = StubServer.GSON.toJsonTree(w).getAsJsonObject();
        for (String k : new String[]{"takerId", "driverId", "chosenId", "offers"}) o.remove(k);
        if (w.takerId == null && w.offers.containsKey(u)) {
            o.addProperty("offer", w.offers.get(u));
            if (u.equals(w.chosenId)) o.addProperty("waitPay", "1");
        }
        return o;
    }

    private Object offer(Req r) {
        Waybill w = waybills.get(r.p("waybillId", ""));
        if (w == null) return UserApi.msg("500", "运单不存在");
        if (!QUOTATION.equals(w.state)) return UserApi.msg("500", "该运单已停止报价");
        if (s.users.get(r.userId()) == null) return UserApi.msg("500", "用户不存在");
        if (r.p("offer", "").trim().isEmpty()) return UserApi.msg("500", "请输入报价金额");
        w.offers.put(r.userId(), r.p("offer").trim());
        return UserApi.msg("200", "报价成功");
    }

    private Object finish(Req r, boolean receipt) {
        Waybill w = waybills.get(r.p("wayBillId", ""));
        if (w == null) return UserApi.msg("500", "运单不存在");
        if (receipt) {
            List<String> paths = new ArrayList<>();
            for (String kept : r.parts("file")) if (s.upload(kept) != null) paths.add(kept);
            for (Req.Upload f : r.files().getOrDefault("file", List.of())) {
                if (f.bytes.length > 0) paths.add(s.saveUpload(f.bytes, f.fileName));
            }
            if (paths.isEmpty() && (w.receipt == null || w.receipt.isEmpty())) return UserApi.msg("500", "请至少上传一张回单");
            if (!paths.isEmpty()) w.receipt = String.join(",", paths);
        }
        w.state = AUDIT;
        free(w.driverId);
        if (w.takerId != null && !w.takerId.equals(w.driverId)) {
            s.addMessage(w.takerId, "1", "运单消息", "运单" + w.waybillNum + "已完成运输，等待审核");
        }
        return UserApi.msg("200", receipt ? "回单已提交，等待审核" : "运输已完成，等待审核");
    }

    private Object setDriver(Req r) {
        Waybill w = waybills.get(r.p("wayBillId", ""));
        UserApi.User d = s.users.get(r.p("driverId"));
        if (w == null) return UserApi.msg("500", "运单不存在");
        if (d == null || !"1".equals(d.userType)) return UserApi.msg("500", "司机不存在");
        if (!ORDERED.equals(w.state)) return UserApi.msg("500", "该运单已派单");
        assign(w, d.id);
        return UserApi.msg("200", "派单成功");
    }

    private Object position(Req r) {
        Waybill w = waybills.get(r.p("waybillId", ""));
        if (w == null) return UserApi.msg("500", "运单不存在");
        String[] p = w.driverId == null ? null : positions.get(w.driverId);
        if (p == null) return UserApi.msg("500", "暂无司机位置信息");
        Map<String, Object> m = StubServer.ok(Map.of("x", p[0], "y", p[1]));
        m.put("msg", "司机当前位置");
        return m;
    }

    private Object driverList(Req r) {
        String broker = r.userId(), name = r.p("name", "");
        List<JsonObject> audit = new ArrayList<>(), done = new ArrayList<>();
        for (UserApi.User u : s.users.users.values()) {
            if (!"1".equals(u.userType) || broker == null || !broker.equals(u.brokerId)) continue;
            if (!name.isEmpty() && (u.name == null || !u.name.contains(name))) continue;
            JsonObject all = StubServer.GSON.toJsonTree(u).getAsJsonObject(), o = new JsonObject();
            for (String k : DRIVER_KEYS) o.add(k, all.has(k) ? all.get(k) : new JsonPrimitive(""));
            o.addProperty("userId", u.id);
            if ("0".equals(u.state) || "2".equals(u.state)) audit.add(o);
            else if ("1".equals(u.state) || "4".equals(u.state)) done.add(o);
        }
        return StubServer.ok(Map.of("audit", audit, "auditDone", done));
    }

    private Object addDriver(Req r) {
        String broker = r.p("brokerId"), phone = r.p("phone", "");
        if (s.users.get(broker) == null) return UserApi.msg("500", "用户不存在");
        UserApi.User u;
        if (!r.p("id", "").isEmpty()) {
            u = s.users.get(r.p("id"));
            if (u == null) return UserApi.msg("500", "司机不存在");
        } else {
            u = s.users.byPhone(phone);
            if (u != null && (!"1".equals(u.userType) || (u.brokerId != null && !u.brokerId.equals(broker)))) {
                return UserApi.msg("500", "该手机号已被注册");
            }
            if (u == null) u = s.users.create(phone, "1");
        }
        u.brokerId = broker;
        u.name = r.p("name", u.name);
        u.sex = r.p("sex", u.sex);
        u.idCard = r.p("idCard", u.idCard);
        u.phone = r.p("phone", u.phone);
        u.carVin = r.p("carVin", u.carVin);
        u.carLicence = r.p("carLicence", u.carLicence);
        u.carType = r.p("carType", u.carType);
        u.carNum = r.p("carNum", u.carNum);
        for (Map<String, String> c : s.users.carPars) {
            if (c.get("typeId").equals(u.carType)) u.carTypeName = c.get("typeName");
            if (c.get("lenghtId").equals(u.carNum)) u.carNumName = c.get("lenghtName");
        }
        String[] p = {file(r, "file1"), file(r, "file2"), file(r, "file3"), file(r, "file4")};
        if (p[0] != null) u.idCardPhotoOn = p[0];
        if (p[1] != null) u.idCardPhotoUp = p[1];
        if (p[2] != null) u.drivingLicenceUp = p[2];
        if (p[3] != null) u.drivingLicenceOn = p[3];
        u.state = "0";
        u.isOverData = "true";
        return UserApi.msg("200", r.p("id", "").isEmpty() ? "添加成功，请等待审核" : "提交成功，请等待审核");
    }

    // ---- helpers ----

    private String file(Req r, String part) {
        Req.Upload f = r.file(part);
        return f == null ? null : s.saveUpload(f.bytes, f.fileName);
    }

    private Waybill waybill(String id) {
        Waybill w = waybills.get(id);
        if (w == null) throw new IllegalArgumentException("no waybill " + id);
        return w;
    }

    private Waybill quoted(String waybillId, String userId) {
        Waybill w = waybill(waybillId);
        if (!w.offers.containsKey(userId)) throw new IllegalArgumentException(userId + " has not quoted waybill " + waybillId);
        return w;
    }

    /** The driver hauls the waybill: state sending, the driver shows as 跑货中 (user state "4"). */
    private void assign(Waybill w, String driverId) {
        UserApi.User d = s.users.get(driverId);
        w.driverId = driverId;
        w.driverName = d.name;
        w.state = SENDING;
        if ("1".equals(d.state)) d.state = "4";
        s.addMessage(driverId, "1", "运单消息", "您有新的运单" + w.waybillNum + "，请按时装货");
    }

    /** A driver with no other waybill on the road is free again (user state "1"). */
    private void free(String driverId) {
        UserApi.User d = s.users.get(driverId);
        if (d == null || !"4".equals(d.state)) return;
        for (Waybill w : waybills.values()) if (driverId.equals(w.driverId) && SENDING.equals(w.state)) return;
        d.state = "1";
    }

    private void review(Waybill w, String state, String result) {
        String text = "运单" + w.waybillNum + result;
        w.state = state;
        if (w.driverId != null) s.addMessage(w.driverId, "1", "运单消息", text);
        if (w.takerId != null && !w.takerId.equals(w.driverId)) s.addMessage(w.takerId, "1", "运单消息", text);
    }
}
