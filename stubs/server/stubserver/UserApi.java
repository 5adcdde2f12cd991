// Part of the stand-in for the app's backend server: users, login, profile, messages, wallet, system parameters.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class UserApi {
    /** A user as getInfoById's data carries it, plus the account fields the server keeps. */
    public static class User {
        public String id, loginName, userType, name, phone, sex, idCard, standyPhone, state;
        public String companyName, companyAddress, companyPhoto, companyLicense;
        public String idCardPhotoOn, idCardPhotoUp, drivingLicenceOn, drivingLicenceUp;
        public String carVin, carLicence, carType, carNum, carTypeName, carNumName;
        public String photo, brokerId, isOverData;
        public BigDecimal balance;
    }

    public static class Message {
        public String id, userId, type, title, content, createDate, isRead;
    }

    public static class Card {
        public String id, cardType, cardNum, phone, cardPeople;
    }

    public static class CardPack {
        public String id, userId, wechat, alipay;
        public List<Card> cards = new ArrayList<>();
    }

    public static class Withdrawal {
        public String id, userId, userName, state, price, getWay, bank, phone, bankCard, createDate, remarks;
    }

    public static class Feedback {
        public String createByName, content, file, createDate;
    }

    static class Seed {
        List<User> users;
        List<Map<String, String>> carPars;
        Map<String, String> codes;
        List<Message> messages;
    }

    private final StubServer s;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, CardPack> packs = new LinkedHashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Map<String, String>> carPars;
    public final Map<String, String> codes;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> liveSession = new HashMap<>();
    private final Set<String> timestamps = new HashSet<>();
    private final Random random = new Random();
    private String lastCaptcha;
    private int nextId = 1000;
    private int serial = 100;

    private UserApi(StubServer s) {
        this.s = s;
        Seed seed = StubServer.seed("seed-users.json", Seed.class);
        carPars = seed.carPars;
        codes = seed.codes;
        for (User u : seed.users) {
            if (u.balance == null) u.balance = BigDecimal.ZERO;
            users.put(u.id, u);
            nextId = Math.max(nextId, Integer.parseInt(u.id) + 1);
        }
        for (Message m : seed.messages) addMessage(m.userId, m.type, m.title, m.content);
    }

    static void register(StubServer s) {
        System.setProperty("java.awt.headless", "true");
        UserApi u = new UserApi(s);
        s.users = u;
        s.route("validateCodeServlet", u::captchaImage);
        s.route("api/login/validateCode", r -> r.p("code", "").equalsIgnoreCase((String) r.session().get("captcha"))
                ? msg("200", "验证成功") : msg("500", "图形验证码错误"));
        s.route("api/login/getCurSysTimestamp", u::timestamp);
        s.route("api/login/getMsgCode", u::msgCode);
        s.route("api/login/login", u::login);
        s.route("api/login/loginOut", u::loginOut);
        s.route("api/login/uploadPhoto", u::uploadPhoto);
        s.route("api/user/getInfoById", r -> u.info(u.users.get(r.p("id")), "成功"));
        s.route("api/user/saveEntity", u::saveEntity);
        s.route("api/carPar/getList", r -> StubServer.ok(u.carPars));
        s.route("api/message/count", u::messageCount);
        s.route("api/message/getList", u::messageList);
        s.route("api/message/allIsRead", u::allIsRead);
        s.route("api/message/remove", r -> u.messages.removeIf(m -> m.id.equals(r.p("id"))) ? msg("200", "删除成功") : msg("500", "消息不存在"));
        s.route("api/system/addFeedBack", u::feedback);
        s.route("api/system/getCodeValue", r -> StubServer.ok(u.codes.getOrDefault(r.p("codeName", ""), "")));
        s.route("api/user/getBankBalanceById", r -> u.users.containsKey(r.p("id"))
                ? StubServer.ok(money(u.users.get(r.p("id")).balance)) : StubServer.fail("用户不存在"));
        s.route("api/user/withdrawal", u::withdrawal);
        s.route("api/user/withdrawalList", u::withdrawalList);
        s.route("api/user/getMyBankCard", u::myBankCard);
        s.route("api/user/saveMyBankCardPack", u::savePack);
        s.route("api/user/addMyBankCard", u::addCard);
        s.route("api/user/delMyBankCard", r -> {
            for (CardPack p : u.packs.values()) if (p.cards.removeIf(c -> c.id.equals(r.p("id")))) return msg("200", "删除成功");
            return msg("500", "银行卡不存在");
        });
    }

    // ---- for tests, the start command and the other modules ----

    public User get(String userId) { synchronized (s) { return userId == null ? null : users.get(userId); } }

    public User byPhone(String phone) {
        synchronized (s) {
            for (User u : users.values()) if (phone != null && phone.equals(u.loginName)) return u;
            return null;
        }
    }

    /** A new account (state "" until a profile is saved). */
    public User create(String phone, String userType) {
        synchronized (s) {
            User u = new User();
            u.id = String.valueOf(nextId++);
            u.loginName = phone;
            u.phone = phone;
            u.userType = userType;
            u.state = "";
            u.sex = "1";
            u.idCard = "";
            u.standyPhone = "";
            u.photo = "";
            u.isOverData = "false";
            u.balance = BigDecimal.ZERO;
            users.put(u.id, u);
            return u;
        }
    }

    public String lastSmsCode(String phone) { synchronized (s) { return smsCodes.get(phone); } }

    /** The captcha text kept in that session, or the last one drawn when sessionId is null. */
    public String captcha(String sessionId) {
        synchronized (s) {
            return sessionId == null ? lastCaptcha : (String) s.sessions.getOrDefault(sessionId, Map.of()).get("captcha");
        }
    }

    public void approveUser(String userId) {
        synchronized (s) {
            users.get(userId).state = "1";
            addMessage(userId, "0", "资料审核", "您的资料已审核通过");
        }
    }

    public void rejectUser(String userId, String reason) {
        synchronized (s) {
            users.get(userId).state = "2";
            addMessage(userId, "0", "资料审核", "您的资料审核未通过：" + reason);
        }
    }

    public void addIncome(String userId, String amount) {
        synchronized (s) {
            User u = users.get(userId);
            u.balance = u.balance.add(new BigDecimal(amount));
        }
    }

    /** The back office pays out (state "1") or refuses (state "2", amount back to the balance). */
    public void passWithdrawal(String id) { synchronized (s) { withdrawal(id).state = "1"; } }

    public void failWithdrawal(String id, String reason) {
        synchronized (s) {
            Withdrawal w = withdrawal(id);
            w.state = "2";
            w.remarks = reason;
            users.get(w.userId).balance = users.get(w.userId).balance.add(new BigDecimal(w.price));
        }
    }

    public void addMessage(String userId, String type, String title, String content) {
        synchronized (s) {
            Message m = new Message();
            m.id = String.valueOf(++serial);
            m.userId = userId;
            m.type = type;
            m.title = title;
            m.content = content;
            m.createDate = now();
            m.isRead = "0";
            messages.add(0, m);
        }
    }

    // ---- session check ----

    boolean kicked(Req r) {
        String uid = (String) r.session().get("userId");
        return uid != null && !r.sessionId().equals(liveSession.get(uid));
    }

    Map<String, Object> kickedReply() { return msg("401", "当前账号在别处登录"); }

    // ---- handlers ----

    private Object captchaImage(Req r) throws Exception {
        String chars = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        String code = sb.toString();
        r.session().put("captcha", code);
        lastCaptcha = code;
        System.out.println("[stub] captcha " + r.sessionId() + ": " + code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        r.contentType("image/png");
        return out.toByteArray();
    }

    private Object timestamp(Req r) {
        if (r.p("phone", "").isEmpty()) return msg("500", "请输入手机号");
        String t = String.valueOf(System.currentTimeMillis());
        timestamps.add(t);
        return msg("200", t);
    }

    private Object msgCode(Req r) {
        String phone = r.p("phone", "");
        if (phone.isEmpty()) return msg("500", "请输入手机号");
        if (!timestamps.remove(r.p("secret", ""))) return msg("500", "非法请求");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub] SMS to " + phone + ": " + code);
        return msg("200", "验证码已发送");
    }

    private Object login(Req r) {
        String phone = r.p("phone", "");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(r.p("msgCode"))) return msg("500", "短信验证码错误");
        smsCodes.remove(phone);
        User u = byPhone(phone);
        if (u == null) u = create(phone, "0".equals(r.p("userType")) ? "0" : "1");
        r.session().put("userId", u.id);
        liveSession.put(u.id, r.sessionId());
        Map<String, Object> m = msg("200", "登录成功");
        m.put("data", Map.of("id", u.id, "nickName", empty(u.name) ? u.loginName : u.name, "loginName", u.loginName));
        m.put("rows", Map.of("clientDigest", UUID.randomUUID().toString(), "userType", u.userType,
                "isOverData", "true".equals(u.isOverData) ? "true" : "false"));
        return m;
    }

    private Object loginOut(Req r) {
        String uid = r.p("id");
        if (uid != null && uid.equals(r.session().get("userId"))) {
            r.session().remove("userId");
            liveSession.remove(uid, r.sessionId());
        }
        return msg("200", "退出成功");
    }

    private Object uploadPhoto(Req r) {
        User u = users.get(r.userId());
        if (u == null) return msg("500", "用户不存在");
        Req.Upload f = r.file("headImgFile");
        if (f == null) return msg("500", "请选择头像");
        u.photo = s.saveUpload(f.bytes, f.fileName);
        return msg("200", "修改头像成功");
    }

    private Object info(User u, String message) {
        if (u == null) return msg("500", "用户不存在");
        Map<String, Object> m = StubServer.ok(u);
        m.put("msg", message);
        m.put("rows", Map.of("photo", u.photo == null ? "" : u.photo));
        return m;
    }

    private Object saveEntity(Req r) {
        User u = users.get(r.p("userId"));
        if (u == null) return msg("500", "用户不存在");
        for (String k : new String[]{"name", "sex", "idCard", "phone", "standyPhone", "companyName", "companyAddress",
                "carVin", "carLicence", "carType", "carNum"}) {
            String v = r.p(k);
            if (v == null) continue;
            switch (k) {
                case "name": u.name = v; break;
                case "sex": u.sex = v; break;
                case "idCard": u.idCard = v; break;
                case "phone": u.phone = v; break;
                case "standyPhone": u.standyPhone = v; break;
                case "companyName": u.companyName = v; break;
                case "companyAddress": u.companyAddress = v; break;
                case "carVin": u.carVin = v; break;
                case "carLicence": u.carLicence = v; break;
                case "carType": u.carType = v; u.carTypeName = carParName("typeId", v, "typeName"); break;
                default: u.carNum = v; u.carNumName = carParName("lenghtId", v, "lenghtName"); break;
            }
        }
        String[] fields = {"idCardPhotoOn", "idCardPhotoUp", "drivingLicenceUp", "drivingLicenceOn", "companyPhoto", "companyLicense", "photo"};
        for (int i = 0; i < fields.length; i++) {
            Req.Upload f = r.file("file" + (i + 1));
            if (f == null) continue;
            String path = s.saveUpload(f.bytes, f.fileName);
            switch (fields[i]) {
                case "idCardPhotoOn": u.idCardPhotoOn = path; break;
                case "idCardPhotoUp": u.idCardPhotoUp = path; break;
                case "drivingLicenceUp": u.drivingLicenceUp = path; break;
                case "drivingLicenceOn": u.drivingLicenceOn = path; break;
                case "companyPhoto": u.companyPhoto = path; break;
                case "companyLicense": u.companyLicense = path; break;
                default: u.photo = path; break;
            }
        }
        if (r.p("idCard") != null) {
            u.state = "0";
            u.isOverData = "true";
            return info(u, "提交成功，请等待审核");
        }
        return info(u, "保存成功");
    }

    private String carParName(String idKey, String id, String nameKey) {
        for (Map<String, String> c : carPars) if (id.equals(c.get(idKey))) return c.get(nameKey);
        return "";
    }

    private Object messageCount(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String[] t : new String[][]{{"0", "sys"}, {"1", "waybill"}}) {
            int unread = 0;
            String latest = "";
            for (Message m : messages) {
                if (!m.userId.equals(r.userId()) || !m.type.equals(t[0])) continue;
                if (latest.isEmpty()) latest = m.content;
                if ("0".equals(m.isRead)) unread++;
            }
            data.put(t[1], Map.of("count", String.valueOf(unread), "value", latest));
        }
        return StubServer.ok(data);
    }

    private Object messageList(Req r) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.userId.equals(r.userId()) && m.type.equals(r.p("type"))) list.add(m);
        return StubServer.ok(StubServer.page(list, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    private Object allIsRead(Req r) {
        for (Message m : messages) if (m.userId.equals(r.userId()) && m.type.equals(r.p("type"))) m.isRead = "1";
        return msg("200", "已全部标为已读");
    }

    private Object feedback(Req r) {
        if (r.p("content", "").trim().isEmpty()) return msg("500", "请填写反馈内容");
        Feedback f = new Feedback();
        f.createByName = r.p("createByName", "");
        f.content = r.p("content");
        Req.Upload file = r.file("file");
        f.file = file == null ? "" : s.saveUpload(file.bytes, file.fileName);
        f.createDate = now();
        feedbacks.add(f);
        return msg("200", "提交成功，感谢您的反馈");
    }

    private Object withdrawal(Req r) {
        User u = users.get(r.userId());
        if (u == null) return msg("500", "用户不存在");
        BigDecimal price;
        try {
            price = new BigDecimal(r.p("price", "").trim());
        } catch (NumberFormatException e) {
            return msg("500", "提现金额有误");
        }
        if (price.signum() <= 0) return msg("500", "提现金额不能小于等于0");
        if (price.compareTo(u.balance) > 0) return msg("500", "当前余额不足");
        Withdrawal w = new Withdrawal();
        w.getWay = r.p("getWay", "1");
        CardPack pack = pack(u.id);
        if ("2".equals(w.getWay)) {
            Card c = null;
            for (Card k : pack.cards) if (k.id.equals(r.p("bankCardId"))) c = k;
            if (c == null) return msg("500", "请选择银行卡");
            w.bank = c.cardType;
            w.bankCard = c.cardNum;
        } else {
            String account = "0".equals(w.getWay) ? pack.alipay : pack.wechat;
            w.phone = empty(account) ? r.p("phone", u.phone) : account;
        }
        u.balance = u.balance.subtract(price);
        w.id = String.valueOf(++serial);
        w.userId = u.id;
        w.userName = r.p("userName", u.name);
        w.state = "0";
        w.price = money(price);
        w.createDate = now();
        w.remarks = "";
        withdrawals.add(0, w);
        return msg("200", "提现申请已提交，请等待审核");
    }

    private Object withdrawalList(Req r) {
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) if (w.userId.equals(r.userId()) && w.state.equals(r.p("state", w.state))) list.add(w);
        return StubServer.ok(StubServer.page(list, r.i("pageNo", 1), r.i("pageSize", 20)));
    }

    private Object myBankCard(Req r) {
        if (!users.containsKey(r.userId())) return msg("500", "用户不存在");
        CardPack p = pack(r.userId());
        List<Map<String, String>> li = new ArrayList<>();
        for (Card c : p.cards) {
            li.add(Map.of("id", c.id, "cardType", c.cardType, "cardNum", c.cardNum.substring(Math.max(0, c.cardNum.length() - 4))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", p.id);
        data.put("wechat", p.wechat == null ? "" : p.wechat);
        data.put("alipay", p.alipay == null ? "" : p.alipay);
        data.put("cardLi", li);
        return StubServer.ok(data);
    }

    private Object savePack(Req r) {
        CardPack p = packs.get(r.p("id", ""));
        if (p == null) {
            if (!users.containsKey(r.p("createById"))) return msg("500", "用户不存在");
            p = pack(r.p("createById"));
        }
        if (!r.p("wechat", "").isEmpty()) p.wechat = r.p("wechat");
        if (!r.p("alipay", "").isEmpty()) p.alipay = r.p("alipay");
        return msg("200", "绑定成功");
    }

    private Object addCard(Req r) {
        String phone = r.p("phone", "");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(r.p("msgCode"))) return msg("500", "短信验证码错误");
        CardPack p = packs.get(r.p("packId", ""));
        if (p == null) {
            if (r.userId() == null || !users.containsKey(r.userId())) return msg("500", "卡包不存在");
            p = pack(r.userId());
        }
        String num = r.p("cardNum", "").replace(" ", "");
        if (num.length() < 6) return msg("500", "银行卡号有误");
        smsCodes.remove(phone);
        Card c = new Card();
        c.id = String.valueOf(++serial);
        c.cardType = r.p("cardType", "");
        c.cardNum = num;
        c.phone = phone;
        c.cardPeople = r.p("cardPeople", "");
        p.cards.add(c);
        return msg("200", "添加成功");
    }

    // ---- helpers ----

    private CardPack pack(String userId) {
        for (CardPack p : packs.values()) if (p.userId.equals(userId)) return p;
        CardPack p = new CardPack();
        p.id = "P" + userId;
        p.userId = userId;
        p.wechat = "";
        p.alipay = "";
        packs.put(p.id, p);
        return p;
    }

    private Withdrawal withdrawal(String id) {
        for (Withdrawal w : withdrawals) if (w.id.equals(id)) return w;
        throw new IllegalArgumentException("no withdrawal " + id);
    }

    static Map<String, Object> msg(String flag, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", flag);
        m.put("msg", msg);
        return m;
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static boolean empty(String v) { return v == null || v.isEmpty(); }
}
