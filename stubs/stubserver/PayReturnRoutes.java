// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Pay-return (return-visit) tasks, trade_type "2" (and "114", its Double-11 form): day one
 * (search, collect, add to cart; no order), the wait, day two (order and pay), then the
 * merchant's check. The order stays in status 0 until day two is submitted (→ 1). Day one sets
 * first_end_time; day two opens at second_start_time (the next day at 00:00, server clock; for
 * "114" the task's Double-11 time when that is later) and ends at cancel_time, a day later.
 * A compare-product order, whose first step is TaskRoutes', has the same wait and day two.
 */
final class PayReturnRoutes {
    /** How long day two stays open, seconds. */
    static final long DAY_TWO_LENGTH = 86400;
    /** A day-two order is checked by the merchant within this many seconds. */
    static final long CHECK_WITHIN = 86400;
    /** How much the paid amount may exceed the task's amount (the app refuses more, too). */
    static final double OVERPAY_LIMIT = 20;

    private static final String TASK_DETAIL = "/order/task_order_todo";

    private PayReturnRoutes() {
    }

    static void register() {
        StubServer.route("/order/first_returnvisit_order", PayReturnRoutes::firstDay);
        StubServer.route("/order/back_visit_step_secode_before", PayReturnRoutes::waitTimes);
        StubServer.route("/order/back_visit_step_secode", PayReturnRoutes::secondDayInfo);
        StubServer.route("/order/second_returnvisit_order_st", PayReturnRoutes::secondDay);
        // Shared with the task screens: the task detail of a return-visit order is answered
        // here, any other order goes to the route the task area registered (if any).
        Route other = StubServer.routeOf(TASK_DETAIL);
        StubServer.route(TASK_DETAIL, r -> {
            State.Order o = r.state.orderOf(r.user(), r.str("order_id"));
            State.Trade t = r.state.trades.get(o.tradeId);
            if (t != null && isReturnVisit(t)) return ok("获取成功", taskInfo(r.state, o, t));
            if (other == null) throw BizException.fail("该订单不是回访任务");
            return other.handle(r);
        });
        if (StubServer.routeOf("/verify/get_sys_time") == null) {
            StubServer.route("/verify/get_sys_time", r -> ok("获取成功", String.valueOf(State.now())));
        }
    }

    static boolean isReturnVisit(State.Trade t) {
        return "2".equals(t.tradeType) || "114".equals(t.tradeType);
    }

    /**
     * The user's open return-visit order named by order_id (status 0, not timed out); a
     * compare-product order (Trade.extra compete_product 1) waits for and does its day two here too.
     */
    private static State.Order openOrder(Req r) {
        State.Order o = r.state.orderOf(r.user(), r.str("order_id"));
        State.Trade t = r.state.trades.get(o.tradeId);
        if (t == null || !isReturnVisit(t) && !TaskRoutes.isCompareProduct(t)) throw BizException.fail("该订单不是回访任务");
        if ("97".equals(o.status)) throw BizException.fail("任务已超时取消");
        if (!"0".equals(o.status)) throw BizException.fail("当前订单状态不能操作");
        return o;
    }

    /**
     * Day one done. Reads user_id, order_id and the screenshots kwd_img, talk_img, shop_cart_img
     * (URLs or ""). Opens day two at the next day's start.
     */
    private static Route.Reply firstDay(Req r) {
        State.Order o = openOrder(r);
        if (o.firstEndTime > 0) throw BizException.fail("今日任务已提交，请于" + clock(o.secondStartTime) + "后继续下单");
        for (String key : new String[]{"kwd_img", "talk_img", "shop_cart_img"}) {
            if (!r.str(key).isEmpty()) o.images.put(key, r.str(key));
        }
        State.Trade t = r.state.trades.get(o.tradeId);
        long now = State.now();
        o.firstEndTime = now;
        o.secondStartTime = "114".equals(t.tradeType) && t.d11FinalTime > now ? t.d11FinalTime : nextDay(now);
        o.cancelTime = o.secondStartTime + DAY_TWO_LENGTH;
        return ok("提交成功，请于" + clock(o.secondStartTime) + "后完成下单", obj("order_id", String.valueOf(o.id),
                "second_start_time", String.valueOf(o.secondStartTime), "cancel_time", String.valueOf(o.cancelTime)));
    }

    /** The day-two window while waiting for it: {start_time, end_time, expire_time, order_sn}. */
    private static Route.Reply waitTimes(Req r) {
        State.Order o = openOrder(r);
        if (o.firstEndTime <= 0) throw BizException.fail("请先完成第一天的任务");
        return ok("获取成功", obj("start_time", String.valueOf(o.secondStartTime), "end_time", String.valueOf(o.cancelTime),
                "expire_time", String.valueOf(o.cancelTime), "order_sn", o.sn));
    }

    /** Day-two task detail (NextTaskInfo); refused before second_start_time. */
    private static Route.Reply secondDayInfo(Req r) {
        State.Order o = secondDayOrder(r);
        State.Trade t = r.state.trades.get(o.tradeId);
        State.BuyerAccount a = r.state.accounts.get(o.accountId);
        return ok("获取成功", obj(
                "trade_info", obj("order_id", o.id, "order_sn", o.sn, "trade_id", String.valueOf(t.id),
                        "trade_type", t.tradeType, "trade_type_name", State.tradeTypeName(t.tradeType),
                        "plat_name", State.platName(t.platId), "shop_name", t.shopName,
                        "second_start_time", String.valueOf(o.secondStartTime), "second_end_time", String.valueOf(o.cancelTime),
                        "expired_time", o.cancelTime, "shop_grant_auth", shopGrantAuth(t)),
                "trade_item", item(t),
                "trade_search", obj("search_img", t.img(), "search_img2", ""),
                "binding_account", account(a)));
    }

    /**
     * Day two done: the order is placed and paid. Reads user_id, order_id, pay_sn (the
     * platform's order number), pay_money, order_img, order_img2. Status 0 → 1 (under check).
     * Answers {check_time (checked before), pay_money, reward}.
     */
    private static Route.Reply secondDay(Req r) {
        State s = r.state;
        State.Order o = secondDayOrder(r);
        State.Trade t = s.trades.get(o.tradeId);
        String paySn = r.need("pay_sn", "请输入订单编号");
        double paid;
        try {
            paid = Double.parseDouble(r.need("pay_money", "请输入实际付款金额"));
        } catch (NumberFormatException e) {
            throw BizException.fail("实际付款金额格式不正确");
        }
        if (paid <= 0) throw BizException.fail("实际付款金额格式不正确");
        if (paid - t.totalFee() > OVERPAY_LIMIT) throw BizException.fail("填入金额和参考金额差值大于20元,请联系客服");
        if (!"1".equals(shopGrantAuth(t)) && r.str("order_img").isEmpty() && r.str("order_img2").isEmpty()) {
            throw BizException.fail("请上传订单截图");
        }
        for (State.Order other : s.orders.values()) {
            if (other != o && paySn.equals(other.paySn)) throw BizException.fail("该订单编号已提交过");
        }
        o.paySn = paySn;
        o.payMoney = paid;
        o.payTime = State.now();
        o.status = "1";
        for (String key : new String[]{"order_img", "order_img2"}) {
            if (!r.str(key).isEmpty()) o.images.put(key, r.str(key));
        }
        return ok("提交成功，等待商家审核", obj("check_time", String.valueOf(o.payTime + CHECK_WITHIN),
                "pay_money", money(paid), "reward", money(t.reward())));
    }

    private static State.Order secondDayOrder(Req r) {
        State.Order o = openOrder(r);
        if (o.firstEndTime <= 0) throw BizException.fail("请先完成第一天的任务");
        if (State.now() < o.secondStartTime) throw BizException.fail("请于" + clock(o.secondStartTime) + "后再下单");
        return o;
    }

    // ---- shapes ----

    /** bean/taskbean/CommonTskInfo for a return-visit order (day one). */
    static JsonObject taskInfo(State s, State.Order o, State.Trade t) {
        String low = String.valueOf((int) Math.floor(t.price * 0.9));
        String high = String.valueOf((int) Math.ceil(t.price * 1.1));
        JsonObject item = item(t);
        item.addProperty("goods_url", t.goodsUrl);
        return obj("first_start_time", State.time(o.startTime), "price_section", low + "-" + high,
                "binding_account", account(s.accounts.get(o.accountId)),
                "task_requirements", obj("chat", flag(t, "chat"), "coupon", flag(t, "coupon"), "credit", flag(t, "credit"),
                        "coupon_link", t.extra.get("coupon_link"), "is_post", "0".equals(t.isPost) ? 0 : 1),
                "trade_info", obj("trade_id", String.valueOf(t.id), "order_sn", o.sn, "plat_id", t.platId,
                        "first_start_time", State.time(o.startTime), "plat_name", State.platName(t.platId),
                        "shop_name", t.shopName, "trade_type", t.tradeType, "trade_type_name", State.tradeTypeName(t.tradeType),
                        "shop_grant_auth", shopGrantAuth(t), "expired_time", o.cancelTime),
                "trade_item", item,
                "trade_search", obj("id", String.valueOf(t.id), "trade_id", String.valueOf(t.id), "trade_sn", t.sn,
                        "num", String.valueOf(t.buyNum), "surplus_num", String.valueOf(t.remaining), "order_way", t.orderWay,
                        "plat_id", t.platId, "kwd", t.kwd, "area", t.area, "discount", t.discount,
                        "low_price", low, "high_price", high, "search_img", t.img(), "search_img2", ""),
                "trade_double11", obj("trade_id", String.valueOf(t.id), "trade_sn", t.sn, "type", t.tradeType,
                        "source", t.d11Source, "front_money", money(t.d11FrontMoney), "final_payment", money(t.d11FinalPayment),
                        "goods_img", t.img(), "activity_cate", t.d11ActivityCate, "final_time", String.valueOf(t.d11FinalTime)));
    }

    private static JsonObject item(State.Trade t) {
        return obj("goods_name", t.goodsName, "goods_img", t.img(), "price", money(t.price), "show_price", money(t.price),
                "buy_num", String.valueOf(t.buyNum), "color", t.color, "size", t.size, "is_post", t.isPost,
                "order_prompt", t.orderPrompt);
    }

    private static JsonObject account(State.BuyerAccount a) {
        if (a == null) return obj("account_name", "", "receive_name", "", "receive_mobile", "", "address", "", "surplus_brush_num", "0");
        return obj("account_name", a.accountName, "receive_name", a.receiveName, "receive_mobile", a.receiveMobile,
                "address", a.fullAddress(), "surplus_brush_num", String.valueOf(a.surplusBrushNum));
    }

    /** "1" when the shop waives screenshot checks (a task's extra "shop_grant_auth"), else "0". */
    static String shopGrantAuth(State.Trade t) {
        return "1".equals(String.valueOf(t.extra.get("shop_grant_auth"))) ? "1" : "0";
    }

    /** A task requirement flag kept in the task's extras (1 = required), 0 when absent. */
    private static int flag(State.Trade t, String key) {
        Object v = t.extra.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** Start of the day after the given time (server's time zone), unix seconds. */
    static long nextDay(long seconds) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toEpochSecond();
    }

    private static String clock(long seconds) {
        return new SimpleDateFormat("MM月dd日HH:mm").format(new Date(seconds * 1000L));
    }
}
