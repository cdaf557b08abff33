// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/** Orders: take a task, my orders, order detail, give up, confirm completion, reject refund. */
final class OrderRoutes {
    /** Seconds a taken task may stay in status 0 before it times out (97). */
    static final long ORDER_TIME_LIMIT = 2 * 3600;

    private OrderRoutes() {
    }

    static void register() {
        StubServer.route("/order/add_order", OrderRoutes::addOrder);
        StubServer.route("/order/batch", OrderRoutes::batch);
        StubServer.route("/order/order_info", r -> ok("获取成功", orderInfo(r.state, r.state.orderOf(r.user(), r.str("order_id")))));
        StubServer.route("/order/cancel", OrderRoutes::cancel);
        StubServer.route("/order/complete", OrderRoutes::complete);
        StubServer.route("/order/reject_refund", OrderRoutes::rejectRefund);
    }

    /**
     * Take a task. Reads user_id, trade_id, account_id (buyer account), plat_id, trade_type.
     * Freezes 1 coin until the order ends. Answers {order_id, order_sn, trade_type, d11_source}.
     * Refusals: "2222" when the buyer account is not verified yet; Double-11 tasks (111/112):
     * "6100" without a bank card, "6110" when the account has no delivery address.
     */
    private static Route.Reply addOrder(Req r) {
        State s = r.state;
        State.User u = r.user();
        s.expireOrders();
        if (!"2".equals(u.userType)) throw BizException.fail("当前账号不能接任务");
        if (u.isFailure() == 1) throw BizException.fail("会员已过期,不能接单");
        State.Trade t = s.trades.get(r.integer("trade_id", -1));
        if (t == null) throw BizException.fail("任务不存在");
        if (t.remaining <= 0) throw BizException.fail("任务已被抢完，请选择其他任务");
        State.BuyerAccount a = s.accounts.get(r.integer("account_id", -1));
        if (a == null || a.userId != u.id) throw BizException.fail("请先选择接单买号");
        if (!a.platId.equals(t.platId)) throw BizException.fail("买号平台与任务平台不一致");
        if ("3".equals(a.status)) throw BizException.fail("该买号未通过检验，不能接单");
        if (!"2".equals(a.status)) throw BizException.special(BizException.NOT_VERIFIED);
        if (!"0".equals(a.frozenStatus)) throw BizException.fail("该买号已被冻结");
        if (a.surplusBrushNum <= 0) throw BizException.fail("该买号本月可接任务数已用完");
        boolean d11 = "111".equals(t.tradeType) || "112".equals(t.tradeType);
        if (d11 && u.bankCard == null) throw BizException.special(BizException.NO_BANK_CARD);
        if (d11 && a.fullAddress().isEmpty()) throw BizException.special(BizException.NO_ADDRESS);
        for (State.Order o : s.orders.values()) {
            if (o.tradeId == t.id && o.accountId == a.id && !Arrays.asList("97", "98", "99").contains(o.status))
                throw BizException.fail("该买号已接过此任务");
        }
        if (u.points < 1) throw BizException.fail("金币不足1个，无法接单");

        State.Order o = new State.Order();
        o.id = s.newId();
        o.sn = s.newOrderSn(o.id);
        o.userId = u.id;
        o.tradeId = t.id;
        o.accountId = a.id;
        o.startTime = State.now();
        o.cancelTime = o.startTime + ORDER_TIME_LIMIT;
        s.orders.put(o.id, o);
        t.remaining--;
        a.surplusBrushNum--;
        u.points -= 1;
        u.frozenPoints += 1;
        o.coinFrozen = true;
        return ok("接单成功", obj("order_id", String.valueOf(o.id), "order_sn", o.sn,
                "trade_type", t.tradeType, "d11_source", t.d11Source));
    }

    /**
     * My orders. Reads user_id, order_status, page (10 a page, newest first). order_status is one
     * of the progress pages' codes (FindFragment): ""/"all" every order, "100" to add to the cart
     * (status 0 of a return-visit task, 2 or 114, before its first stage ends), "101" the other
     * status-0 orders, "102" placed and not yet received (1, 2, 3), "103" activity tasks (111-115)
     * still open, "104" refund stage (4, 5, 6); otherwise a status or a comma list ("97,98,99").
     * Answers {list_data:[OrderTaskInfo], list_des:{count, page, page_size}}.
     */
    private static Route.Reply batch(Req r) {
        State s = r.state;
        State.User u = r.user();
        String st = r.str("order_status");
        int page = Math.max(1, r.integer("page", 1));
        List<State.Order> matched = new ArrayList<>();
        for (State.Order o : s.ordersOf(u)) if (onPage(st, o, s.trades.get(o.tradeId))) matched.add(o);
        matched.sort((x, y) -> Long.compare(y.startTime, x.startTime) != 0 ? Long.compare(y.startTime, x.startTime) : y.id - x.id);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * HomeRoutes.PAGE_SIZE; i < Math.min(matched.size(), page * HomeRoutes.PAGE_SIZE); i++) {
            list.add(orderTask(s, matched.get(i)));
        }
        return ok("获取成功", obj("list_data", list,
                "list_des", obj("count", matched.size(), "page", page, "page_size", HomeRoutes.PAGE_SIZE)));
    }

    /** Whether the order belongs on the progress page with that code (see batch). */
    static boolean onPage(String code, State.Order o, State.Trade t) {
        String type = t == null ? "" : t.tradeType;
        switch (code) {
            case "":
            case "all":
                return true;
            case "100":
                return "0".equals(o.status) && ("2".equals(type) || "114".equals(type)) && o.firstEndTime <= 0;
            case "101":
                return "0".equals(o.status) && !onPage("100", o, t);
            case "102":
                return Arrays.asList("1", "2", "3").contains(o.status);
            case "103":
                return Arrays.asList("111", "112", "113", "114", "115").contains(type)
                        && !Arrays.asList("7", "97", "98", "99").contains(o.status);
            case "104":
                return Arrays.asList("4", "5", "6").contains(o.status);
            default:
                return Arrays.asList(code.split("\\s*,\\s*")).contains(o.status);
        }
    }

    /** Give up a task. Reads user_id, order_id, reason ([s]). Allowed in status 0 and 1. */
    private static Route.Reply cancel(Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = s.orderOf(u, r.str("order_id"));
        if (!"0".equals(o.status) && !"1".equals(o.status)) throw BizException.fail("当前订单状态不能放弃");
        List<String> reasons = r.list("reason");
        if (reasons.isEmpty()) throw BizException.fail("请选择放弃任务的原因");
        o.status = "99";
        o.reasons = reasons;
        release(u, o);
        State.Trade t = s.trades.get(o.tradeId);
        if (t != null) t.remaining++;
        State.BuyerAccount a = s.accounts.get(o.accountId);
        if (a != null) a.surplusBrushNum++;
        return ok("任务已放弃", obj("order_id", String.valueOf(o.id), "order_status", o.status));
    }

    /**
     * Confirm the refund was received: status 4 or 5 → 7. Credits the reward (and, for platform
     * refunds, the principal) and releases the frozen coin. Reads user_id, order_id.
     */
    private static Route.Reply complete(Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = s.orderOf(u, r.str("order_id"));
        if ("7".equals(o.status)) throw BizException.fail("订单已完成，请勿重复确认");
        if (!"4".equals(o.status) && !"5".equals(o.status)) throw BizException.fail("当前订单状态不能确认完成");
        State.Trade t = s.trades.get(o.tradeId);
        o.status = "7";
        o.confirmTime = State.now();
        if (o.refundTime <= 0) o.refundTime = o.confirmTime;
        release(u, o);
        if (t != null) {
            u.points += t.reward();
            if (!"0".equals(t.platRefund)) u.deposit += s.orderAmount(o);
        }
        return ok("确认成功，佣金" + (t == null ? "" : money(t.reward())) + "金币已到账", obj());
    }

    /** Reject the merchant's refund: status 4 or 5 → 6. Reads user_id, order_id, reason (s or [s], optional). */
    private static Route.Reply rejectRefund(Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = s.orderOf(u, r.str("order_id"));
        if (!"4".equals(o.status) && !"5".equals(o.status)) throw BizException.fail("当前订单状态不能驳回");
        List<String> reasons = r.list("reason");
        o.status = "6";
        o.reasons = reasons;
        o.uncheckReason = reasons.isEmpty() ? "未收到返款" : String.join("，", reasons);
        return ok("已驳回，平台将介入处理", obj());
    }

    /** The coin frozen when the task was taken goes back to the user. */
    private static void release(State.User u, State.Order o) {
        if (o.coinFrozen) {
            o.coinFrozen = false;
            u.frozenPoints -= 1;
            u.points += 1;
        }
    }

    // ---- shapes ----

    /** bean/taskbean/OrderTaskInfo. */
    static JsonObject orderTask(State s, State.Order o) {
        State.Trade t = s.trades.get(o.tradeId);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        return obj("order_id", String.valueOf(o.id), "order_sn", o.sn, "brush_order_sn", o.paySn,
                "order_status", o.status, "account_name", a == null ? "" : a.accountName,
                "trade_type", t.tradeType, "trade_type_txt", State.tradeTypeName(t.tradeType),
                "item_title", t.itemTitle, "search_img", t.img(), "price", money(t.price),
                "order_amount", money(s.orderAmount(o)), "reward_points", money(t.reward()),
                "first_start_time", State.time(o.startTime), "first_end_time", String.valueOf(o.firstEndTime),
                "second_start_time", String.valueOf(o.secondStartTime), "cancel_time", State.time(o.cancelTime),
                "print_time", State.time(o.startTime), "limit_eval_time", String.valueOf(o.limitEvalTime),
                "source", t.d11Source, "front_status", o.frontStatus, "uncheck_reason", o.uncheckReason,
                "check_error", o.checkError, "has_comments_append", o.hasCommentsAppend, "plat_refund", t.platRefund);
    }

    /** bean/taskbean/TaskDescriptionInfo (order progress screen). */
    static JsonObject orderInfo(State s, State.Order o) {
        State.Trade t = s.trades.get(o.tradeId);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        JsonObject op = obj("pay_time", State.time(o.payTime), "send_time", State.time(o.sendTime),
                "confirm_time", State.time(o.confirmTime), "refund_time", State.time(o.refundTime),
                "comment_time", State.time(o.commentTime), "check_time", State.time(o.checkTime),
                "check_error", String.valueOf(o.checkError));
        JsonObject images = obj("order_id", String.valueOf(o.id), "trade_serial_no", o.sn,
                "browse", obj("kwd_img", o.image("kwd_img"), "goods_bottom_img", o.image("goods_bottom_img")),
                "receive", obj("delivery_img", o.image("delivery_img"), "goods_eval_img", o.image("goods_eval_img")),
                "collect", obj("shop_cart_img", o.image("shop_cart_img"), "collect_shop_img", o.image("collect_shop_img"),
                        "collect_goods_img", o.image("collect_goods_img")),
                "consultation", obj("order_img", o.image("order_img"), "talk_img", o.image("talk_img"), "order_img2", o.image("order_img2")),
                "search", obj("kwd_img", o.image("kwd_img")));
        return obj("order_id", String.valueOf(o.id), "order_sn", o.sn, "trade_serial_no", o.sn,
                "trade_id", String.valueOf(t.id), "trade_type", t.tradeType, "order_status", o.status,
                "user_id", String.valueOf(o.userId), "account_id", String.valueOf(o.accountId),
                "account_name", a == null ? "" : a.accountName, "plat_name", State.platName(t.platId),
                "shop_name", t.shopName, "goods_name", t.goodsName, "goods_url", t.goodsUrl, "item_id", String.valueOf(t.id),
                "search_img", t.img(), "search_img2", t.img(), "color", t.color, "size", t.size,
                "buy_num", String.valueOf(t.buyNum), "price", money(t.price), "order_amount", money(s.orderAmount(o)),
                "reward_points", money(t.reward()), "pay_sn", o.paySn, "express_sn", o.expressSn,
                "eval_type", t.evalType, "comments_type", "100", "order_prompt", t.orderPrompt,
                "plat_refund", t.platRefund, "compete_product", t.extra.getOrDefault("compete_product", 0), "has_comments_append", o.hasCommentsAppend,
                "has_comments_rewards", 0.0,
                "first_start_time", State.time(o.startTime), "first_end_time", String.valueOf(o.firstEndTime),
                "second_start_time", String.valueOf(o.secondStartTime), "cancel_time", State.time(o.cancelTime),
                "operation_time", op, "order_images", images,
                "front_money", (int) t.d11FrontMoney, "front_img", o.image("front_img"), "front_img2", o.image("front_img2"),
                "front_time", 0, "front_status", o.frontStatus,
                "d11_source", t.d11Source, "d11_front_money", money(t.d11FrontMoney), "d11_final_payment", money(t.d11FinalPayment),
                "d11_activity_img", "", "d11_goods_img", t.img(), "d11_activity_url", "", "d11_activity_cate", t.d11ActivityCate,
                "d11_final_time", String.valueOf(t.d11FinalTime));
    }
}
