// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The server's in-memory state: users, SMS codes, buyer accounts, tasks (trades), orders,
 * messages, mall goods, home-page content and stored images. {@link #reset()} restores the seed.
 * Routes read and change it while holding {@link #LOCK}.
 *
 * Seed accounts (password 123456 for all):
 * <ul>
 * <li>13800000001 — user 10001, user_type "2" (task buyer), reg_auth_status 2, VIP (group 2),
 *     t_bind_id "501". Buyer accounts: 501 tb_xiaowang (Taobao, verified), 502 tb_xiaowang2
 *     (Taobao, pending check → taking a task with it answers "2222"), 503 jd_xiaowang (JD,
 *     verified), 504 pdd_xiaowang (PDD, verified). Has a bank card and orders in statuses
 *     0, 3, 5 and 7.</li>
 * <li>13800000002 — user 10002, user_type "9", reg_auth_status 0 (registration not finished),
 *     no buyer accounts.</li>
 * <li>13800000003 — user 10003, user_type "1" (coupon-mall user).</li>
 * </ul>
 * Tasks on offer 2001..2009 (trade_type 1, 2, 4, 7, 6, 140, 1, 111, 112); full tasks 2010..2013 used
 * by the seed orders 30001..30004; messages; goods 9001..9004. Seeded by their areas: browse tasks
 * 7001..7004 and the Taobao browse account 505 tb_liulan (TrafficRoutes.seed), Double-11 tasks
 * 2014..2016 of types 113..115 (DoubleElevenRoutes.seed).
 *
 * Order statuses (as the order list adapter reads them): 0 to do, 1 placed / under check,
 * 2 waiting for the seller to ship, 3 to receive, 4 waiting for refund, 5 to confirm,
 * 6 refund rejected, 7 completed, 97 timed out, 98 cancelled, 99 given up.
 */
public final class State {
    public static final Object LOCK = new Object();
    public static final String API = "http://api.taskshop.example";
    public static final String IMG = "http://img.taskshop-cdn.example";

    // ---- entities (public fields: later areas add what they need) ----

    public static final class User {
        public int id;
        public String mobile, password, tradePassword = "";
        public String userType, qq = "", weixin = "", userName, avatar = "", inviteCode;
        public int regAuthStatus, pid;
        public String groupId = "1";          // "2" = VIP
        public long regTime, expireTime;
        public double points, frozenPoints, deposit, promotionIncome;
        public boolean novice = true;
        public Map<String, String> bankCard;  // null = no bank card
        public Map<String, String> idCard;    // null = none submitted
        public Map<String, Object> extra = new HashMap<>();

        public int isFailure() {
            return expireTime < now() ? 1 : 0;
        }
    }

    /** A buyer account (Taobao/JD/PDD) bound to a user. status: "1" pending, "2" verified, "3" rejected. */
    public static final class BuyerAccount {
        public int id, userId;
        public String platId, isOrder = "1", accountName, status = "2", frozenStatus = "0";
        public String receiveName, receiveMobile, province, city, region, address;
        public int surplusBrushNum = 5, surplusTrafficNum = 5;
        public boolean priorityCheck;
        public String showTips = "0";
        public List<String> uncheckReason = new ArrayList<>();
        public Map<String, Object> extra = new HashMap<>();

        public String fullAddress() {
            return nz(province) + nz(city) + nz(region) + nz(address);
        }
    }

    /** A task offered by a shop. */
    public static final class Trade {
        public int id, buyNum = 1, remaining, recommendWeight;
        public String sn, platId, tradeType, shopName, goodsName, itemTitle, imgKey, goodsUrl;
        public String color = "", size = "", kwd = "", evalType = "0", platRefund = "1", orderPrompt = "";
        public String isPost = "1", area = "", discount = "", orderWay = "综合";
        public double price, baseReward, phoneReward, addReward;
        public String d11Source = "", d11ActivityCate = "";
        public double d11FrontMoney, d11FinalPayment;
        public long d11FinalTime;
        public Map<String, Object> extra = new HashMap<>();

        public double totalFee() {
            return price * buyNum;
        }

        public double reward() {
            return baseReward + phoneReward + addReward;
        }

        public String img() {
            return IMG + "/" + imgKey;
        }
    }

    /** A task taken by a user with one of its buyer accounts. */
    public static final class Order {
        public int id, userId, tradeId, accountId;
        public String sn, status = "0", paySn = "", expressSn = "", uncheckReason = "", frontStatus = "0";
        public long startTime, firstEndTime, secondStartTime, cancelTime, limitEvalTime;
        public long payTime, sendTime, confirmTime, refundTime, commentTime, checkTime;
        public double payMoney;               // 0 until paid
        public int checkError, hasCommentsAppend;
        public boolean coinFrozen;            // 1 coin frozen while the order is open
        public List<String> reasons = new ArrayList<>();
        public Map<String, String> images = new LinkedHashMap<>(); // kwd_img, goods_bottom_img, order_img, ...
        public Map<String, Object> extra = new HashMap<>();

        public String image(String key) {
            return nz(images.get(key));
        }
    }

    public static final class Message {
        public int id, userId;                // userId 0 = to everyone
        public String title, contents, url;
        public long createdTime;
    }

    public static final class Goods {
        public int id, salesNum, quanSurplus, quanReceive;
        public String title, dTitle, pic, cid, istmall = "1", sellerId = "1";
        public double orgPrice, price, quanPrice;
    }

    // ---- state ----

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, BuyerAccount> accounts = new LinkedHashMap<>();
    public final Map<Integer, Trade> trades = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final Map<Integer, List<Integer>> favourites = new HashMap<>();  // user id → goods ids
    /** Valid SMS codes by mobile + "|" + type (removed once used). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Last SMS text each phone received (what the phone's user reads). */
    public final Map<String, String> lastSms = new HashMap<>();
    /** Home page content: banners {img,url,show_type}, notices {contents,url}, rolling lines. */
    public final List<Map<String, String>> banners = new ArrayList<>();
    public final List<Map<String, String>> notices = new ArrayList<>();
    public final List<String> rollMsgs = new ArrayList<>();
    public final List<String> invitePosters = new ArrayList<>();   // image keys
    public String registrationOpen = "1", registrationInvitation = "", taokouling = "";
    /** The latest release; its file is stored with the images (the CDN host serves it). */
    public String latestVersion = "1.0", latestVersionUrl = IMG + "/" + UPDATE_FILE;
    static final String UPDATE_FILE = "download/app-release.apk";
    /** Stored image bytes by key (uploads and seed pictures). */
    public final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 40000;
    public final Random random = new Random();

    State() {
        seed();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String nz(String s) {
        return s == null ? "" : s;
    }

    public int newId() {
        return ++nextId;
    }

    /** Each endpoint area's own state, made by its supplier on first use after a reset. */
    private final Map<String, Object> areas = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T area(String name, java.util.function.Supplier<T> seed) {
        Object value = areas.get(name);
        if (value == null) {
            value = seed.get();
            areas.put(name, value);
        }
        return (T) value;
    }

    /** Restores the seed state (everything else is dropped). */
    public void reset() {
        users.clear();
        accounts.clear();
        trades.clear();
        orders.clear();
        messages.clear();
        goods.clear();
        favourites.clear();
        smsCodes.clear();
        lastSms.clear();
        banners.clear();
        notices.clear();
        rollMsgs.clear();
        invitePosters.clear();
        images.clear();
        areas.clear();
        registrationOpen = "1";
        registrationInvitation = "";
        latestVersion = "1.0";
        latestVersionUrl = IMG + "/" + UPDATE_FILE;
        nextId = 40000;
        seed();
    }

    // ---- lookups ----

    public User userById(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User userByInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public List<BuyerAccount> accountsOf(User u, String platId) {
        List<BuyerAccount> out = new ArrayList<>();
        for (BuyerAccount a : accounts.values())
            if (a.userId == u.id && (platId == null || a.platId.equals(platId))) out.add(a);
        return out;
    }

    /** The user's order with that id, after applying time-outs; refused when not theirs. */
    public Order orderOf(User u, String orderId) {
        expireOrders();
        Order o = null;
        try {
            o = orders.get(Integer.parseInt(orderId.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || o.userId != u.id) throw BizException.fail("订单不存在");
        return o;
    }

    public List<Order> ordersOf(User u) {
        expireOrders();
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == u.id) out.add(o);
        return out;
    }

    /** Orders still in status 0 after their cancel_time time out (97); the frozen coin is forfeited. */
    public void expireOrders() {
        long t = now();
        for (Order o : orders.values()) {
            if ("0".equals(o.status) && o.cancelTime > 0 && o.cancelTime < t) {
                o.status = "97";
                User u = users.get(o.userId);
                if (u != null && o.coinFrozen) u.frozenPoints = Math.max(0, u.frozenPoints - 1);
                o.coinFrozen = false;
                Trade tr = trades.get(o.tradeId);
                if (tr != null) tr.remaining++;
            }
        }
    }

    // ---- SMS codes ----

    /** Issues a new 6-digit code for (mobile, type), "sends" it (stdout) and returns it. */
    public String issueSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /**
     * Checks a code the user typed against the codes issued to that mobile for any of the given
     * types (no types = any type). A matching code is used up.
     */
    public void checkSms(String mobile, String code, String... types) {
        if (code == null || code.trim().isEmpty()) throw BizException.fail("请输入验证码");
        code = code.trim();
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            String[] k = e.getKey().split("\\|", 2);
            if (!k[0].equals(mobile) || !e.getValue().equals(code)) continue;
            boolean typeOk = types.length == 0;
            for (String t : types) typeOk |= t.equals(k[1]);
            if (typeOk) {
                smsCodes.remove(e.getKey());
                return;
            }
        }
        throw BizException.fail("验证码错误");
    }

    // ---- derived values ----

    public static String platName(String platId) {
        if ("4".equals(platId)) return "jd";
        if ("14".equals(platId)) return "pdd";
        return "taobao";
    }

    public static String tradeTypeName(String tradeType) {
        switch (nz(tradeType)) {
            case "1": return "普通任务";
            case "2": return "回访任务";
            case "3": return "图文好评";
            case "4": return "聚划算";
            case "5": return "淘抢购";
            case "6": return "搜索订单";
            case "7": return "链接直拍";
            case "111": return "定金任务";
            case "112": return "定金+尾款任务";
            case "113": return "双11当天任务";
            case "114": return "双11回访任务";
            case "115": return "退款任务";
            case "140": return "拼多多订单";
            default: return "任务";
        }
    }

    /** Amount paid for the order: the submitted pay_money, else the task's total. */
    public double orderAmount(Order o) {
        if (o.payMoney > 0) return o.payMoney;
        Trade t = trades.get(o.tradeId);
        return t == null ? 0 : t.totalFee();
    }

    public static String time(long seconds) {
        return seconds <= 0 ? "0" : String.valueOf(seconds);
    }

    public String newOrderSn(int id) {
        return "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
    }

    // ---- seed ----

    /** A valid 1x1 PNG, stored under the seed picture keys so Picasso has something to load. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The release file: an empty zip archive (an APK is a zip), 22 bytes. */
    private static final byte[] UPDATE_APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private String seedImage(String key) {
        images.put(key, PNG);
        return key;
    }

    private void seed() {
        long t = now();
        User buyer = user(10001, "13800000001", "2", 2, "买家小王", "A10001", t - 86400L * 200, t + 86400L * 180);
        buyer.groupId = "2";
        buyer.qq = "10001001";
        buyer.points = 25.5;
        buyer.deposit = 300;
        buyer.promotionIncome = 3;
        buyer.novice = false;
        buyer.tradePassword = "123456";
        buyer.bankCard = new LinkedHashMap<>();
        buyer.bankCard.put("account_name", "王小明");
        buyer.bankCard.put("account_card", "6222020200112233445");
        buyer.bankCard.put("bank_name", "工商银行");
        buyer.bankCard.put("bank_short_name", "ICBC");
        buyer.bankCard.put("province", "北京");
        buyer.bankCard.put("city", "北京市");
        buyer.bankCard.put("sub_branch", "中关村支行");
        buyer.bankCard.put("binding_status", "2");
        buyer.bankCard.put("check_reason", "");
        User newbie = user(10002, "13800000002", "9", 0, "新用户", "A10002", t - 3600, t + 86400L * 7);
        newbie.pid = 10001;
        User mall = user(10003, "13800000003", "1", 2, "领券用户", "A10003", t - 86400L * 30, t + 86400L * 30);
        mall.points = 8;

        account(501, buyer, "1", "tb_xiaowang", "2");
        account(502, buyer, "1", "tb_xiaowang2", "1");
        account(503, buyer, "4", "jd_xiaowang", "2");
        account(504, buyer, "14", "pdd_xiaowang", "2");

        trade(2001, "1", "1", "小狗服饰旗舰店", "纯棉T恤 男款短袖", 59.00, 6.00, 1.00, 0, 10, "白色", "L", "纯棉T恤");
        trade(2002, "1", "2", "暖暖家居专营店", "316不锈钢保温杯 500ml", 89.00, 8.00, 1.00, 2.00, 5, "银色", "500ml", "保温杯");
        trade(2003, "1", "4", "声动数码旗舰店", "蓝牙耳机 降噪入耳式", 129.00, 9.00, 1.00, 0, 3, "黑色", "标准版", "蓝牙耳机").recommendWeight = 5;
        trade(2004, "4", "7", "京选个护自营店", "声波电动牙刷 成人款", 199.00, 12.00, 1.00, 3.00, 4, "蓝色", "标准", "");
        trade(2005, "4", "6", "京选厨具专营店", "不粘锅炒锅 30cm", 149.00, 10.00, 1.00, 0, 6, "红色", "30cm", "不粘锅");
        trade(2006, "14", "140", "拼拼日用百货店", "原木抽纸 24包整箱", 39.90, 4.00, 0.50, 0, 8, "原木色", "24包", "抽纸");
        trade(2007, "1", "1", "潮壳数码配件店", "透明手机壳 防摔", 19.90, 4.00, 0.50, 1.50, 6, "透明", "iPhone", "手机壳");
        Trade d1 = trade(2008, "1", "111", "双十一美妆旗舰店", "补水面膜 20片装", 100.00, 10.00, 1.00, 5.00, 3, "", "20片", "面膜");
        d1.d11Source = "2";
        d1.d11FrontMoney = 20;
        d1.d11FinalPayment = 80;
        d1.d11FinalTime = t + 86400L * 3;
        Trade d2 = trade(2009, "1", "112", "双十一家电旗舰店", "空气炸锅 4.5L", 299.00, 15.00, 1.00, 5.00, 2, "白色", "4.5L", "空气炸锅");
        d2.d11Source = "1";
        d2.d11FrontMoney = 50;
        d2.d11FinalPayment = 249;
        d2.d11FinalTime = t + 86400L * 3;

        // Tasks whose places are all taken (remaining 0): only the seed orders below use them.
        trade(2010, "1", "1", "小狗服饰旗舰店", "运动短裤 速干", 45.00, 5.00, 1.00, 0, 0, "黑色", "XL", "运动短裤");
        trade(2011, "1", "3", "潮壳数码配件店", "钢化膜 全屏覆盖", 19.90, 4.00, 0.50, 1.50, 0, "透明", "iPhone", "钢化膜");
        trade(2012, "1", "1", "声动数码旗舰店", "有线耳机 Type-C", 129.00, 9.00, 1.00, 0, 0, "白色", "标准版", "有线耳机");
        trade(2013, "4", "6", "京选厨具专营店", "汤锅 24cm", 149.00, 10.00, 1.00, 0, 0, "银色", "24cm", "汤锅");

        Order todo = order(buyer, 2010, 501, "0", t - 600);
        todo.cancelTime = t + 7200;
        todo.coinFrozen = true;
        buyer.frozenPoints += 1;
        Order receive = order(buyer, 2011, 501, "3", t - 86400L * 5);
        receive.payMoney = 19.90;
        receive.paySn = "20240001112233";
        receive.payTime = t - 86400L * 5 + 1200;
        receive.checkTime = receive.payTime + 3600;
        receive.sendTime = t - 86400L * 3;
        receive.expressSn = "YT1234567890";
        receive.limitEvalTime = t - 3600;
        receive.images.put("kwd_img", IMG + "/" + seedImage("seed/order/kwd_30002.png"));
        receive.images.put("order_img", IMG + "/" + seedImage("seed/order/order_30002.png"));
        Order confirm = order(buyer, 2013, 503, "5", t - 86400L * 8);
        confirm.payMoney = 149.00;
        confirm.paySn = "20240002223344";
        confirm.payTime = t - 86400L * 8 + 1800;
        confirm.checkTime = confirm.payTime + 3600;
        confirm.sendTime = t - 86400L * 7;
        confirm.commentTime = t - 86400L * 4;
        confirm.refundTime = t - 86400L;
        confirm.expressSn = "JD0098765432";
        Order done = order(buyer, 2012, 501, "7", t - 86400L * 15);
        done.payMoney = 129.00;
        done.paySn = "20240003334455";
        done.payTime = t - 86400L * 15 + 900;
        done.checkTime = done.payTime + 3600;
        done.sendTime = t - 86400L * 14;
        done.commentTime = t - 86400L * 10;
        done.refundTime = t - 86400L * 9;
        done.confirmTime = t - 86400L * 9 + 600;

        message(0, "平台公告：双十一活动开始", "双十一定金任务已上线，请在首页查看。", t - 86400L * 2);
        message(0, "接单须知", "请使用已通过检验的买号接单，超时未下单将扣除1金币。", t - 86400L * 5);
        message(10001, "返款到账通知", "您的订单 " + done.sn + " 已完成，佣金已到账。", done.confirmTime);

        goods(9001, "夏季冰丝凉席三件套", "冰丝凉席", "1", 99.00, 69.00, 20, 5321);
        goods(9002, "儿童益智积木玩具", "益智积木", "2", 59.00, 39.00, 10, 2210);
        goods(9003, "无线充电宝 10000mAh", "充电宝", "3", 129.00, 89.00, 30, 8800);
        goods(9004, "天然乳胶枕头", "乳胶枕", "1", 199.00, 129.00, 50, 1200);

        banners.add(banner(seedImage("seed/banner/banner1.png"), "http://m.taskshop.example/help/novice", "1"));
        banners.add(banner(seedImage("seed/banner/banner2.png"), "http://m.taskshop-cn.example/center/invite", "2"));
        banners.add(banner(seedImage("seed/banner/banner3.png"), "", "0"));
        notices.add(notice("新手必读：接单前请先绑定并检验买号", "http://m.taskshop-cn.example/help/test"));
        notices.add(notice("违规处罚规则更新", "http://m.taskshop-cn.example/help/illegal"));
        rollMsgs.add("用户138****5678 刚刚完成任务，获得佣金 6.50 金币");
        rollMsgs.add("用户139****1234 邀请好友，获得推广奖励 3.00 金币");
        invitePosters.add(seedImage("seed/invite/poster1.png"));
        invitePosters.add(seedImage("seed/invite/poster2.png"));
        taokouling = "￥AbCdEfGh123￥ 复制这条信息，打开手机淘宝搜索店铺";
        images.put(UPDATE_FILE, UPDATE_APK);
        TrafficRoutes.seed(this);
        DoubleElevenRoutes.seed(this);
    }

    private User user(int id, String mobile, String type, int regAuth, String name, String invite, long reg, long expire) {
        User u = new User();
        u.id = id;
        u.mobile = mobile;
        u.password = "123456";
        u.userType = type;
        u.regAuthStatus = regAuth;
        u.userName = name;
        u.inviteCode = invite;
        u.regTime = reg;
        u.expireTime = expire;
        users.put(id, u);
        return u;
    }

    private BuyerAccount account(int id, User u, String plat, String name, String status) {
        BuyerAccount a = new BuyerAccount();
        a.id = id;
        a.userId = u.id;
        a.platId = plat;
        a.accountName = name;
        a.status = status;
        a.receiveName = "王小明";
        a.receiveMobile = u.mobile;
        a.province = "北京市";
        a.city = "北京市";
        a.region = "海淀区";
        a.address = "中关村大街1号";
        accounts.put(id, a);
        return a;
    }

    private Trade trade(int id, String plat, String type, String shop, String goodsName, double price,
                        double base, double phone, double add, int remaining, String color, String size, String kwd) {
        Trade t = new Trade();
        t.id = id;
        t.sn = "T" + id;
        t.platId = plat;
        t.tradeType = type;
        t.shopName = shop;
        t.goodsName = goodsName;
        t.itemTitle = shop;
        t.price = price;
        t.baseReward = base;
        t.phoneReward = phone;
        t.addReward = add;
        t.remaining = remaining;
        t.color = color;
        t.size = size;
        t.kwd = kwd;
        t.imgKey = seedImage("seed/goods/" + id + ".png");
        t.goodsUrl = "4".equals(plat) ? "https://item.jd.com/" + id + ".html"
                : "14".equals(plat) ? "https://mobile.yangkeduo.com/goods.html?goods_id=" + id
                : "https://item.taobao.com/item.htm?id=" + id;
        t.orderPrompt = "请按关键词搜索进店，货比三家后下单，勿使用优惠券。";
        t.area = "全国";
        t.platRefund = id % 2 == 0 ? "0" : "1";
        trades.put(id, t);
        return t;
    }

    private Order order(User u, int tradeId, int accountId, String status, long start) {
        Order o = new Order();
        o.id = 30000 + orders.size() + 1;
        o.sn = newOrderSn(o.id);
        o.userId = u.id;
        o.tradeId = tradeId;
        o.accountId = accountId;
        o.status = status;
        o.startTime = start;
        o.cancelTime = start + 7200;
        orders.put(o.id, o);
        return o;
    }

    private void message(int userId, String title, String contents, long time) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.userId = userId;
        m.title = title;
        m.contents = contents;
        m.url = "http://m.taskshop-cn.example/message/" + m.id;
        m.createdTime = time;
        messages.add(m);
    }

    private void goods(int id, String title, String dTitle, String cid, double org, double price, double quan, int sales) {
        Goods g = new Goods();
        g.id = id;
        g.title = title;
        g.dTitle = dTitle;
        g.cid = cid;
        g.orgPrice = org;
        g.price = price;
        g.quanPrice = quan;
        g.salesNum = sales;
        g.quanSurplus = 1000 - sales % 1000;
        g.quanReceive = sales % 1000;
        g.pic = IMG.replace("http:", "https:") + "/" + seedImage("seed/mall/" + id + ".png");
        goods.add(g);
    }

    private static Map<String, String> banner(String key, String url, String showType) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("img", IMG + "/" + key);
        m.put("url", url);
        m.put("show_type", showType);
        return m;
    }

    private static Map<String, String> notice(String contents, String url) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("contents", contents);
        m.put("url", url);
        return m;
    }
}
