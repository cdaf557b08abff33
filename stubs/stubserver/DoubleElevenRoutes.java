// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Double-11 (pre-sale) tasks. The tab lists them through /Trade/lists (HomeRoutes; a trade's
 * extra "list_type" names the page, 111 or 112, that also lists a task of another type) and takes
 * them through /order/add_order (OrderRoutes). Here: the deposit (front money) and the balance
 * (final payment), timed by the server clock against the task's d11_final_time: the deposit
 * before it, the balance from it on. A deposit-only task (111) is placed once the deposit is in;
 * a 112 order stays open (front_status "1") until its balance is paid, at the latest a day after
 * the final time.
 */
final class DoubleElevenRoutes {
    /** Seconds after d11_final_time within which the balance must be paid. */
    static final long BALANCE_WINDOW = 86400;
    /** Overpayment above the reference amount that the screens refuse (and so does the server). */
    static final double MAX_OVER = 20;

    private DoubleElevenRoutes() {
    }

    static void register() {
        StubServer.route("/order/front_money_pay_order", DoubleElevenRoutes::frontMoney);
        StubServer.route("/order/final_payment_pay_order", DoubleElevenRoutes::finalPayment);
        // Shared endpoints owned by other areas (task, accounts): registered only if absent.
    }

    /** Double-11 tasks of the other types, listed on the tab's pages (list_type). */
    static void seed(State s) {
        d11(s, 2014, "113", "111", "双十一零食旗舰店", "坚果礼盒 1.5kg", 129.00, "");
        d11(s, 2015, "114", "112", "双十一服饰旗舰店", "羊毛围巾", 159.00, "");
        d11(s, 2016, "115", "112", "双十一家纺旗舰店", "纯棉四件套", 299.00, "");
        // This shop granted access to its orders: no order screenshots are asked for.
        s.trades.get(2009).extra.put("shop_grant_auth", "1");
    }

    private static void d11(State s, int id, String type, String listType, String shop, String goods, double price, String source) {
        State.Trade t = new State.Trade();
        t.id = id;
        t.sn = "T" + id;
        t.platId = "1";
        t.tradeType = type;
        t.shopName = shop;
        t.itemTitle = shop;
        t.goodsName = goods;
        t.price = price;
        t.baseReward = 12;
        t.phoneReward = 1;
        t.remaining = 3;
        t.kwd = goods;
        t.area = "全国";
        t.d11Source = source;
        t.d11FinalTime = State.now() + 86400L * 3;
        t.imgKey = "seed/goods/" + id + ".png";
        s.images.put(t.imgKey, s.images.get("seed/goods/2001.png"));
        t.goodsUrl = "https://item.taobao.com/item.htm?id=" + id;
        t.orderPrompt = "请按关键词搜索进店，货比三家后下单。";
        t.extra.put("list_type", listType);
        s.trades.put(id, t);
    }

    /** 111 and 112 are the deposit types. */
    private static boolean deposit(State.Trade t) {
        return "111".equals(t.tradeType) || "112".equals(t.tradeType);
    }

    /**
     * Pay the deposit. Reads user_id, order_id, pay_sn (the shop's order number), pay_money,
     * kwd_img, order_img, order_img2 (screenshots: order_img required unless the shop granted
     * access). Only before the task's final time, once per order.
     */
    private static Route.Reply frontMoney(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        State.Trade t = s.trades.get(o.tradeId);
        if (!deposit(t)) throw BizException.fail("该任务不是定金任务");
        if (!"0".equals(o.status) || !"0".equals(o.frontStatus)) throw BizException.fail("定金已提交，请勿重复提交");
        if (State.now() >= t.d11FinalTime) throw BizException.fail("定金支付时间已过");
        String paySn = r.need("pay_sn", "请输入订单编号");
        double paid = paid(r, t.d11FrontMoney, "定金");
        String img = screenshots(r, t);
        o.frontStatus = "1";
        o.images.put("front_img", img);
        o.images.put("front_img2", r.str("order_img2"));
        o.images.put("kwd_img", r.str("kwd_img"));
        o.extra.put("front_pay_sn", paySn);
        o.extra.put("front_money", paid);
        o.extra.put("front_time", State.now());
        if ("111".equals(t.tradeType)) {
            o.status = "1";
            o.paySn = paySn;
            o.payMoney = paid;
            o.payTime = State.now();
            return ok("定金提交成功，等待审核", obj("order_id", String.valueOf(o.id), "order_status", o.status));
        }
        o.cancelTime = t.d11FinalTime + BALANCE_WINDOW;
        return ok("定金提交成功，请于" + new java.text.SimpleDateFormat("MM月dd日 HH:mm").format(new java.util.Date(t.d11FinalTime * 1000))
                + "后支付尾款", obj("order_id", String.valueOf(o.id), "order_status", o.status, "front_status", o.frontStatus));
    }

    /**
     * Pay the balance of a 112 order whose deposit is in, from the task's final time on. Reads
     * user_id, order_id, pay_sn, pay_money, order_img, order_img2. The order is then placed (1).
     */
    private static Route.Reply finalPayment(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        State.Trade t = s.trades.get(o.tradeId);
        if (!"112".equals(t.tradeType)) throw BizException.fail("该任务没有尾款");
        if (!"1".equals(o.frontStatus)) throw BizException.fail("请先支付定金");
        if (!"0".equals(o.status)) throw BizException.fail("尾款已提交，请勿重复提交");
        if (State.now() < t.d11FinalTime) throw BizException.fail("尾款支付时间未到");
        String paySn = r.need("pay_sn", "请输入订单编号");
        double paid = paid(r, t.d11FinalPayment, "尾款");
        String img = screenshots(r, t);
        o.status = "1";
        o.paySn = paySn;
        o.payMoney = paid + ((Number) o.extra.getOrDefault("front_money", t.d11FrontMoney)).doubleValue();
        o.payTime = State.now();
        o.images.put("order_img", img);
        o.images.put("order_img2", r.str("order_img2"));
        return ok("尾款提交成功，等待审核", obj("order_id", String.valueOf(o.id), "order_status", o.status));
    }

    private static double paid(Req r, double due, String what) {
        double paid;
        try {
            paid = Double.parseDouble(r.need("pay_money", "请输入实付" + what + "金额"));
        } catch (NumberFormatException e) {
            throw BizException.fail("请输入正确的金额");
        }
        if (paid <= 0) throw BizException.fail("请输入正确的金额");
        if (paid - due > MAX_OVER) throw BizException.fail("填入金额和参考金额差值大于20元,请联系客服");
        return paid;
    }

    /** The order screenshot (unless the shop granted access), an image the image host stores. */
    private static String screenshots(Req r, State.Trade t) {
        String img = r.str("order_img");
        if (img.isEmpty() && !"1".equals(PayReturnRoutes.shopGrantAuth(t))) throw BizException.fail("请上传订单截图");
        for (String url : new String[]{img, r.str("order_img2"), r.str("kwd_img")}) {
            if (url.isEmpty()) continue;
            String prefix = State.IMG + "/";
            if (!url.startsWith(prefix) || !r.state.images.containsKey(url.substring(prefix.length())))
                throw BizException.fail("图片不存在，请重新上传");
        }
        return img;
    }
}
