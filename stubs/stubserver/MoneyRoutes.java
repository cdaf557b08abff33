// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Money: withdrawals of principal and gold coins, money records, VIP groups, recharge.
 *
 * Balances are the user's own (State.User.points, .deposit): OrderRoutes credits a completed
 * order's reward to points and, for platform refunds, its amount to deposit. The principal is
 * withdrawn by order: the withdrawable orders are the completed platform-refund orders (plus the
 * seed's earlier ones, which back the seed deposit) not in a withdrawal that is still standing.
 * A withdrawal waits for review (status "0") and may be cancelled then (status "6"), which gives
 * the coins or the principal back.
 *
 * Paying (VIP, recharge) goes to a payment service that is not rebuilt: every payment stays
 * unpaid until {@link #markLatestPaid(String)} — called by a test only — says the user paid.
 */
public final class MoneyRoutes {
    static final int PAGE_SIZE = 10;
    /** Coins are withdrawn in multiples of this (and at least this many). */
    static final int COIN_STEP = 10;
    static final int WITHDRAWALS_A_MONTH = 5;
    /** Least cash (yuan) a coin withdrawal may pay out. */
    static final int LIMIT_LOWER = 5;
    /** Principal withdrawals below this pay a fee of 1 yuan. */
    static final double FREE_FROM = 500;

    private MoneyRoutes() {
    }

    static void register() {
        StubServer.route("/member/wait_withdrawal_summary", MoneyRoutes::depositSummary);
        StubServer.route("/member/wait_withdrawal_list", MoneyRoutes::depositList);
        StubServer.route("/member/withdrawal_deposit", MoneyRoutes::withdrawDeposit);
        StubServer.route("/member/wait_points_summary", MoneyRoutes::pointsSummary);
        StubServer.route("/member/withdrawal_point", MoneyRoutes::withdrawPoints);
        StubServer.route("/member/withdrawal_cancel", MoneyRoutes::cancel);
        StubServer.route("/member/user_money_record", MoneyRoutes::records);
        StubServer.route("/member/get_pay_group_list", MoneyRoutes::groups);
        StubServer.route("/member/pay_group", MoneyRoutes::payGroup);
        StubServer.route("/web/recharge", MoneyRoutes::recharge);
        StubServer.route("/web/check_recharge_status", MoneyRoutes::rechargeStatus);
    }

    // ---- the area's state ----

    /** Principal credited to a user for one order (a State order, or one of the seed's earlier ones). */
    static final class Deposit {
        int orderId, userId;
        String orderSn, shopName, accountName, goodsImg, bindingType = "taobao";
        double amount;
        long time;
    }

    static final class Withdrawal {
        int id, userId;
        String sn, kind;                 // "deposit" or "points"
        double amount, userAmount;       // principal (yuan) or coins; what is paid out (yuan)
        String status = "0";             // 0 review, 1 checked, 2 done, 3 failed, 4/5 refund, 6 cancelled
        long time;
        List<Integer> orderIds = new ArrayList<>();
    }

    /** A line of the coin or VIP ledger. kind: "task", "rewards", "vip". */
    static final class Entry {
        int userId, withdrawalId;
        String kind, type, orderSn = "", comments = "";
        double amount;
        long time, expireTime;
    }

    static final class Payment {
        int userId, month;
        String random, kind;             // "vip" or "recharge"
        int amount, points;
        boolean paid, applied;
        long time;
    }

    static final class Money {
        final List<Deposit> earlier = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<Entry> entries = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
        int nextWithdrawal = 7001;
    }

    static Money area(State s) {
        return s.area("money", () -> seed(s));
    }

    private static Money seed(State s) {
        Money m = new Money();
        long t = State.now();
        State.User buyer = s.userByMobile("13800000001");
        if (buyer != null) {
            // The seed buyer's 300.00 principal comes from two orders finished before the seed's own.
            m.earlier.add(deposit(buyer, 29001, "DD2024050129001", "暖暖家居专营店", "tb_xiaowang", 120.00, t - 86400L * 40, "taobao"));
            m.earlier.add(deposit(buyer, 29002, "DD2024051229002", "声动数码旗舰店", "tb_xiaowang", 180.00, t - 86400L * 30, "tmall"));
            m.entries.add(entry(buyer, "rewards", "邀请奖励", "", 3.00, t - 86400L * 60, "好友完成首单"));
            m.entries.add(entry(buyer, "rewards", "活动奖励", "", 13.50, t - 86400L * 50, "新手任务奖励"));
            Entry vip = entry(buyer, "vip", "开通VIP 12个月", "", 298, buyer.expireTime - 86400L * 365, "");
            vip.expireTime = buyer.expireTime;
            m.entries.add(vip);
        }
        return m;
    }

    private static Deposit deposit(State.User u, int orderId, String sn, String shop, String account, double amount, long time, String binding) {
        Deposit d = new Deposit();
        d.orderId = orderId;
        d.userId = u.id;
        d.orderSn = sn;
        d.shopName = shop;
        d.accountName = account;
        d.goodsImg = "";
        d.amount = amount;
        d.time = time;
        d.bindingType = binding;
        return d;
    }

    private static Entry entry(State.User u, String kind, String type, String orderSn, double amount, long time, String comments) {
        Entry e = new Entry();
        e.userId = u.id;
        e.kind = kind;
        e.type = type;
        e.orderSn = orderSn;
        e.amount = amount;
        e.time = time;
        e.comments = comments;
        return e;
    }

    /**
     * Marks the user's newest unpaid payment (VIP or recharge) paid, as the payment service would
     * once the user paid. For tests only. Returns false when there is none.
     */
    public static boolean markLatestPaid(String mobile) {
        synchronized (State.LOCK) {
            State s = StubServer.state();
            State.User u = s.userByMobile(mobile);
            if (u == null) return false;
            List<Payment> payments = area(s).payments;
            for (int i = payments.size() - 1; i >= 0; i--) {
                Payment p = payments.get(i);
                if (p.userId == u.id && !p.paid) {
                    p.paid = true;
                    return true;
                }
            }
            return false;
        }
    }

    // ---- principal ----

    /** Every principal credited to the user: the seed's earlier orders and completed platform-refund orders. */
    static List<Deposit> deposits(State s, State.User u) {
        List<Deposit> out = new ArrayList<>();
        for (Deposit d : area(s).earlier) if (d.userId == u.id) out.add(d);
        for (State.Order o : s.ordersOf(u)) {
            State.Trade t = s.trades.get(o.tradeId);
            if (!"7".equals(o.status) || t == null || "0".equals(t.platRefund)) continue;
            State.BuyerAccount a = s.accounts.get(o.accountId);
            Deposit d = new Deposit();
            d.orderId = o.id;
            d.userId = u.id;
            d.orderSn = o.sn;
            d.shopName = t.shopName;
            d.accountName = a == null ? "" : a.accountName;
            d.goodsImg = t.img();
            d.amount = s.orderAmount(o);
            d.time = o.confirmTime;
            out.add(d);
        }
        return out;
    }

    /** The deposits not in a standing (not cancelled) principal withdrawal. */
    static List<Deposit> withdrawable(State s, State.User u) {
        List<Deposit> out = new ArrayList<>();
        for (Deposit d : deposits(s, u)) {
            boolean taken = false;
            for (Withdrawal w : area(s).withdrawals)
                taken |= w.userId == u.id && "deposit".equals(w.kind) && !"6".equals(w.status) && w.orderIds.contains(d.orderId);
            if (!taken) out.add(d);
        }
        return out;
    }

    /** Principal still tied up in orders under way (status 1..5, platform refund). */
    private static double pendingDeposit(State s, State.User u) {
        double sum = 0;
        for (State.Order o : s.ordersOf(u)) {
            State.Trade t = s.trades.get(o.tradeId);
            if (o.status.length() == 1 && o.status.compareTo("1") >= 0 && o.status.compareTo("5") <= 0
                    && t != null && !"0".equals(t.platRefund)) sum += s.orderAmount(o);
        }
        return sum;
    }

    private static int pendingOrders(State s, State.User u) {
        int n = 0;
        for (State.Order o : s.ordersOf(u)) {
            State.Trade t = s.trades.get(o.tradeId);
            if (o.status.length() == 1 && o.status.compareTo("1") >= 0 && o.status.compareTo("5") <= 0
                    && t != null && !"0".equals(t.platRefund)) n++;
        }
        return n;
    }

    /** The bank card as the withdrawal screens show it: "" when there is none. */
    private static Object account(State.User u) {
        if (u.bankCard == null) return "";
        return obj("true_name", u.bankCard.get("account_name"), "account_card", u.bankCard.get("account_card"),
                "sub_branch", State.nz(u.bankCard.get("bank_name")) + State.nz(u.bankCard.get("sub_branch")));
    }

    /**
     * Principal summary: order_money_wait / order_nums_wait are the withdrawable orders,
     * order_money_all / order_nums_all add the principal of orders still under way.
     */
    private static Route.Reply depositSummary(Req r) {
        State s = r.state;
        State.User u = r.user();
        List<Deposit> free = withdrawable(s, u);
        double wait = 0;
        List<String> ids = new ArrayList<>();
        for (Deposit d : free) {
            wait += d.amount;
            ids.add(String.valueOf(d.orderId));
        }
        return ok("获取成功", obj("order_money_all", money(wait + pendingDeposit(s, u)),
                "order_nums_all", String.valueOf(free.size() + pendingOrders(s, u)),
                "order_money_wait", money(wait), "order_nums_wait", String.valueOf(free.size()),
                "order_list", ids, "account", account(u)));
    }

    /** The withdrawable orders, newest first, all chosen at first. */
    private static Route.Reply depositList(Req r) {
        State s = r.state;
        List<Deposit> free = withdrawable(s, r.user());
        free.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray out = new JsonArray();
        for (Deposit d : free) {
            out.add(obj("order_id", String.valueOf(d.orderId), "account_name", d.accountName,
                    "complete_time", State.time(d.time), "goods_img", d.goodsImg, "order_money", money(d.amount),
                    "order_sn", d.orderSn, "shop_name", d.shopName, "binding_type", d.bindingType, "isCaptialstate", true));
        }
        return ok("获取成功", out);
    }

    /** Checks the trade password the user typed (with_password). */
    private static void checkTradePassword(Req r, State.User u) {
        if (u.bankCard == null) throw BizException.fail("请先绑定银行卡");
        if (u.tradePassword.isEmpty()) throw BizException.fail("请先设置提现密码");
        String pwd = r.str("with_password");
        if (pwd.isEmpty()) throw BizException.fail("请输入提现密码");
        if (!u.tradePassword.equals(pwd)) throw BizException.fail("提现密码错误");
    }

    /** Withdraw the principal of the chosen orders (deposit_orders: [order id]). Fee 1 below 500. */
    private static Route.Reply withdrawDeposit(Req r) {
        State s = r.state;
        State.User u = r.user();
        checkTradePassword(r, u);
        List<String> chosen = r.list("deposit_orders");
        if (chosen.isEmpty()) throw BizException.fail("请选择提现订单");
        List<Deposit> free = withdrawable(s, u);
        Withdrawal w = newWithdrawal(s, u, "deposit");
        for (String id : chosen) {
            Deposit found = null;
            for (Deposit d : free) if (String.valueOf(d.orderId).equals(id)) found = d;
            if (found == null) throw BizException.fail("订单不可提现或已提现");
            if (w.orderIds.contains(found.orderId)) continue;
            w.orderIds.add(found.orderId);
            w.amount += found.amount;
        }
        double fee = w.amount >= FREE_FROM ? 0 : 1;
        if (w.amount <= fee) throw BizException.fail("提现金额不足以支付手续费");
        w.userAmount = w.amount - fee;
        u.deposit -= w.amount;
        area(s).withdrawals.add(w);
        return ok("提现申请已提交，预计到账" + money(w.userAmount) + "元", obj("withdrawal_id", String.valueOf(w.id)));
    }

    private static Withdrawal newWithdrawal(State s, State.User u, String kind) {
        Withdrawal w = new Withdrawal();
        w.id = area(s).nextWithdrawal++;
        w.userId = u.id;
        w.kind = kind;
        w.time = State.now();
        w.sn = "TX" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(w.time * 1000L)) + w.id;
        return w;
    }

    // ---- coins ----

    /** Cash a coin is worth: VIP (group 2) 0.9, others 0.8. */
    static double percent(State.User u) {
        return "2".equals(u.groupId) ? 0.9 : 0.8;
    }

    private static int withdrawalsLeftThisMonth(State s, State.User u) {
        String month = new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date());
        int n = 0;
        for (Withdrawal w : area(s).withdrawals)
            if (w.userId == u.id && "points".equals(w.kind) && !"6".equals(w.status)
                    && month.equals(new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date(w.time * 1000L)))) n++;
        return Math.max(0, WITHDRAWALS_A_MONTH - n);
    }

    /** Coin summary: {account, points:{user_points, user_amount, percent, limit_lower, is_whole, times}}. */
    private static Route.Reply pointsSummary(Req r) {
        State s = r.state;
        State.User u = r.user();
        double pct = percent(u);
        JsonObject points = obj("user_points", round(u.points), "user_amount", round(u.points * pct), "percent", pct,
                "limit_lower", LIMIT_LOWER, "is_whole", COIN_STEP, "times", withdrawalsLeftThisMonth(s, u));
        return ok("获取成功", obj("account", account(u), "points", points));
    }

    /** Withdraw coins (with_point, a multiple of 10) at the member's rate; 5 withdrawals a month. */
    private static Route.Reply withdrawPoints(Req r) {
        State s = r.state;
        State.User u = r.user();
        checkTradePassword(r, u);
        int coins;
        try {
            coins = Integer.parseInt(r.str("with_point"));
        } catch (NumberFormatException e) {
            throw BizException.fail("请输入提现金币数");
        }
        if (coins < COIN_STEP || coins % COIN_STEP != 0) throw BizException.fail("提现金币数需为" + COIN_STEP + "的整数倍");
        if (coins > u.points) throw BizException.fail("可提现金币不足");
        if (coins * percent(u) < LIMIT_LOWER) throw BizException.fail("提现金额不能低于" + LIMIT_LOWER + "元");
        if (withdrawalsLeftThisMonth(s, u) <= 0) throw BizException.fail("本月提现次数已用完");
        Withdrawal w = newWithdrawal(s, u, "points");
        w.amount = coins;
        w.userAmount = round(coins * percent(u));
        u.points -= coins;
        area(s).withdrawals.add(w);
        return ok("提现申请已提交，预计到账" + money(w.userAmount) + "元", obj("withdrawal_id", String.valueOf(w.id)));
    }

    /** Cancel a withdrawal still waiting for review; the coins or the principal go back. */
    private static Route.Reply cancel(Req r) {
        State s = r.state;
        State.User u = r.user();
        Withdrawal w = null;
        for (Withdrawal x : area(s).withdrawals) if (String.valueOf(x.id).equals(r.str("withdrawal_id")) && x.userId == u.id) w = x;
        if (w == null) throw BizException.fail("提现记录不存在");
        if ("6".equals(w.status)) throw BizException.fail("该提现已撤销");
        if (!"0".equals(w.status)) throw BizException.fail("提现已审核，不能撤销");
        w.status = "6";
        if ("points".equals(w.kind)) u.points += w.amount;
        else u.deposit += w.amount;
        return ok("撤销成功", obj("withdrawal_id", String.valueOf(w.id), "withdrawal_status", w.status));
    }

    // ---- records ----

    /** A row of a record list with its time, newest first. */
    private static final class Row {
        final long time;
        final JsonObject json;

        Row(long time, JsonObject json) {
            this.time = time;
            this.json = json;
        }
    }

    /**
     * Money records of one kind (type): deposit, point (all coins), points_task, points_rewards,
     * withdrawal_deposit, withdrawal_points, vip. start_p is the offset of the first row (10 a
     * page). Answers {count, data}.
     */
    private static Route.Reply records(Req r) {
        State s = r.state;
        State.User u = r.user();
        String type = r.str("type");
        List<Row> rows = new ArrayList<>();
        Money m = area(s);
        switch (type) {
            case "deposit":
                for (Deposit d : deposits(s, u))
                    rows.add(new Row(d.time, depositRow(d.time, "+" + money(d.amount), d.orderSn, "订单本金返款", "")));
                for (Withdrawal w : m.withdrawals) {
                    if (w.userId != u.id || !"deposit".equals(w.kind)) continue;
                    rows.add(new Row(w.time, depositRow(w.time, "-" + money(w.amount), w.sn, "本金提现", String.valueOf(w.id))));
                }
                break;
            case "point":
            case "points_task":
            case "points_rewards":
                for (State.Order o : s.ordersOf(u)) {
                    State.Trade t = s.trades.get(o.tradeId);
                    if (!"7".equals(o.status) || t == null || "points_rewards".equals(type)) continue;
                    rows.add(new Row(o.confirmTime, pointRow(o.confirmTime, "任务佣金", o.sn, "+" + money(t.reward()), "完成任务" + t.goodsName, "")));
                }
                for (Entry e : m.entries) {
                    if (e.userId != u.id || "vip".equals(e.kind) || ("points_task".equals(type) && !"task".equals(e.kind))
                            || ("points_rewards".equals(type) && !"rewards".equals(e.kind))) continue;
                    rows.add(new Row(e.time, pointRow(e.time, e.type, e.orderSn, (e.amount >= 0 ? "+" : "") + money(e.amount), e.comments, "")));
                }
                if (!"point".equals(type)) break;
                for (Withdrawal w : m.withdrawals) {
                    if (w.userId != u.id || !"points".equals(w.kind)) continue;
                    rows.add(new Row(w.time, pointRow(w.time, "金币提现", w.sn, "-" + money(w.amount), "提现" + money(w.userAmount) + "元", String.valueOf(w.id))));
                }
                break;
            case "withdrawal_deposit":
            case "withdrawal_points":
                for (Withdrawal w : m.withdrawals) {
                    if (w.userId != u.id || !type.equals("withdrawal_" + w.kind)) continue;
                    rows.add(new Row(w.time, obj("withdrawal_id", String.valueOf(w.id), "withdrawal_sn", w.sn,
                            "add_time", date(w.time), "user_amount", money(w.userAmount), "status_txt", statusText(w.status),
                            "withdrawal_status", w.status, "withdrawal_cnt", String.valueOf(Math.max(1, w.orderIds.size())),
                            "withdrawal_desc", "deposit".equals(w.kind) ? "本金" + money(w.amount) + "元" : money(w.amount) + "金币")));
                }
                break;
            case "vip":
                for (Entry e : m.entries) {
                    if (e.userId != u.id || !"vip".equals(e.kind)) continue;
                    rows.add(new Row(e.time, obj("action_time", date(e.time), "action_note", e.type,
                            "score_nums", money(e.amount) + "元", "expire_time", String.valueOf(e.expireTime))));
                }
                break;
            default:
                throw BizException.fail("记录类型错误");
        }
        rows.sort((a, b) -> Long.compare(b.time, a.time));
        int from = Math.max(0, r.integer("start_p", 0));
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) data.add(rows.get(i).json);
        return ok("获取成功", obj("count", rows.size(), "data", data));
    }

    private static JsonObject depositRow(long time, String nums, String sn, String note, String withdrawalId) {
        return obj("action_time", date(time), "score_nums", nums, "order_sn", sn, "action_note", note, "withdrawal_id", withdrawalId);
    }

    private static JsonObject pointRow(long time, String type, String sn, String nums, String comments, String withdrawalId) {
        return obj("action_type", type, "order_sn", sn, "action_time", date(time), "action_week", week(time),
                "score_nums", nums, "comments", comments, "withdrawal_id", withdrawalId);
    }

    static String statusText(String status) {
        switch (status) {
            case "0": return "待审核";
            case "1": return "已审核";
            case "2": return "已完成";
            case "3": return "提现失败";
            case "4": return "返款中";
            case "5": return "返款失败";
            default: return "已撤销";
        }
    }

    // ---- VIP ----

    /** VIP plans by month: {month, group_id, price (yuan), give_point (coins)}. */
    private static final int[][] PLANS = {{1, 2, 30, 0}, {3, 2, 80, 10}, {6, 2, 150, 30}, {12, 2, 298, 80}};

    /** The plans, an object keyed by plan id; the longest is the default. */
    private static Route.Reply groups(Req r) {
        r.user();
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < PLANS.length; i++) {
            int[] p = PLANS[i];
            out.put(String.valueOf(i + 1), obj("id", String.valueOf(i + 1), "group_id", p[1], "month", p[0], "price", p[2],
                    "give_point", String.valueOf(p[3]), "default", i == PLANS.length - 1));
        }
        return ok("获取成功", out);
    }

    /**
     * Buy the plan of pay_time months. The price is paid to the payment service: until it reports
     * the payment, the answer is "unpaid" (0002). Once paid, the membership is extended from
     * max(now, expiry), the plan's coins are given, and the answer is {expire_time, group_id, points}.
     */
    private static Route.Reply payGroup(Req r) {
        State s = r.state;
        State.User u = r.user();
        int month = r.integer("pay_time", 0);
        int[] plan = null;
        for (int[] p : PLANS) if (p[0] == month) plan = p;
        if (plan == null) throw BizException.fail("会员套餐不存在");
        Payment pay = null;
        for (Payment p : area(s).payments) if (p.userId == u.id && "vip".equals(p.kind) && p.month == month && !p.applied) pay = p;
        if (pay == null) {
            pay = newPayment(s, u, "vip", plan[2], plan[3]);
            pay.month = month;
        }
        if (!pay.paid) throw BizException.fail("订单未支付，请完成支付" + plan[2] + "元后再试");
        pay.applied = true;
        u.expireTime = Math.max(State.now(), u.expireTime) + 86400L * 30 * month;
        u.groupId = String.valueOf(plan[1]);
        u.points += plan[3];
        Entry e = entry(u, "vip", "开通VIP " + month + "个月", "", plan[2], State.now(), "");
        e.expireTime = u.expireTime;
        area(s).entries.add(e);
        if (plan[3] > 0) area(s).entries.add(entry(u, "rewards", "会员赠送", "", plan[3], State.now(), "开通VIP " + month + "个月赠送"));
        return ok("会员开通成功", obj("expire_time", String.valueOf(u.expireTime), "group_id", u.groupId, "points", money(u.points)));
    }

    private static Payment newPayment(State s, State.User u, String kind, int amount, int points) {
        Payment p = new Payment();
        p.userId = u.id;
        p.kind = kind;
        p.amount = amount;
        p.points = points;
        p.time = State.now();
        p.random = String.format("%016x", s.random.nextLong());
        area(s).payments.add(p);
        return p;
    }

    // ---- recharge ----

    /** Coin packages: {amount (yuan), points}. */
    private static final int[][] PACKAGES = {{10, 10}, {50, 52}, {100, 106}, {200, 215}};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * The packages, and a payment for the chosen amount ("" = the first package): its payment
     * code picture (img_url) and its key (random).
     */
    private static Route.Reply recharge(Req r) {
        State s = r.state;
        State.User u = r.user();
        String amount = r.str("amount");
        int[] pack = amount.isEmpty() ? PACKAGES[0] : null;
        for (int[] p : PACKAGES) if (String.valueOf(p[0]).equals(amount)) pack = p;
        if (pack == null) throw BizException.fail("充值金额不正确");
        Payment pay = newPayment(s, u, "recharge", pack[0], pack[1]);
        String key = "pay/qr/" + pay.random + ".png";
        s.images.put(key, PNG);
        List<Object> list = new ArrayList<>();
        for (int[] p : PACKAGES) list.add(obj("amount", p[0], "points", p[1]));
        return ok("获取成功", obj("amount_list", list, "img_url", State.IMG + "/" + key, "random", pay.random));
    }

    /** What became of the payment random: status "0" unpaid, "1" paid (the coins are credited once). */
    private static Route.Reply rechargeStatus(Req r) {
        State s = r.state;
        State.User u = r.user();
        Payment pay = null;
        for (Payment p : area(s).payments) if (p.userId == u.id && "recharge".equals(p.kind) && p.random.equals(r.str("random"))) pay = p;
        if (pay == null) throw BizException.fail("充值记录不存在");
        if (!pay.paid) return ok("未支付，请扫码支付" + pay.amount + "元", obj("status", "0"));
        if (!pay.applied) {
            pay.applied = true;
            u.points += pay.points;
            area(s).entries.add(entry(u, "rewards", "金币充值", "", pay.points, State.now(), "充值" + pay.amount + "元"));
        }
        return ok("充值成功，" + pay.points + "金币已到账", obj("status", "1"));
    }

    // ---- helpers ----

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000L));
    }

    static String week(long seconds) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
