// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Doing an order task: task detail, shop/link check, pay order, address, screenshots, receive and
 * review, follow-up review, compare-product steps.
 *
 * An order's own delivery address (after a change) is kept in Order.extra under "receive_name",
 * "receive_mobile", "province", "city", "region", "address"; a trade is a compare-product task
 * when Trade.extra "compete_product" is 1.
 */
final class TaskRoutes {
    /** Screenshot fields the pay-order submit may carry. */
    private static final List<String> PAY_IMAGES = Arrays.asList("kwd_img", "goods_bottom_img", "order_img", "order_img2", "talk_img");
    /** Seconds between the end of a compare-product first stage and the start of its second. */
    static final long SECOND_STAGE_DELAY = 86400;

    private TaskRoutes() {
    }

    static void register() {
        StubServer.route("/order/task_order_todo", TaskRoutes::taskTodo);
        StubServer.route("/ordertodo/task_order_jhs_todo", TaskRoutes::taskTodo);
        StubServer.route("/ordertodo/task_order_tqg_todo", TaskRoutes::taskTodo);
        StubServer.route("/order/check_tkl_url", TaskRoutes::checkLink);
        StubServer.route("/order/pay_order", TaskRoutes::payOrder);
        StubServer.route("/order/change_receive_address", TaskRoutes::changeAddress);
        StubServer.route("/ordertodo/change_order_image", TaskRoutes::changeImage);
        StubServer.route("/ordertodo/to_comments", TaskRoutes::toComments);
        StubServer.route("/order/comments", TaskRoutes::comments);
        StubServer.route("/ordertodo/to_comments_axpend", TaskRoutes::toCommentsAppend);
        StubServer.route("/ordertodo/comments_apped", TaskRoutes::commentsAppend);
        StubServer.route("/order/compete_product_step", TaskRoutes::competeStep);
        StubServer.route("/order/compete_product_finished", TaskRoutes::competeFinished);
    }

    /**
     * Task detail of an order, any trade type (CommonTskInfo; the PDD screen reads the same shape
     * as PddInfo, the Double-11 screens trade_double11 and order_front). Reads user_id, order_id.
     */
    private static Route.Reply taskTodo(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        State.Trade t = s.trades.get(o.tradeId);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        String start = State.time(o.startTime);
        JsonObject account = obj("account_name", a == null ? "" : a.accountName,
                "surplus_brush_num", a == null ? "0" : String.valueOf(a.surplusBrushNum),
                "receive_name", receiver(o, a, "receive_name"), "receive_mobile", receiver(o, a, "receive_mobile"),
                "address", address(o, a));
        JsonObject info = obj("trade_id", String.valueOf(t.id), "order_sn", o.sn, "plat_id", t.platId,
                "plat_name", State.platName(t.platId), "shop_name", t.shopName, "trade_type", t.tradeType,
                "trade_type_name", State.tradeTypeName(t.tradeType), "first_start_time", start,
                "shop_grant_auth", PayReturnRoutes.shopGrantAuth(t), "expired_time", o.cancelTime);
        JsonObject item = obj("goods_name", t.goodsName, "goods_img", t.img(), "goods_url", t.goodsUrl,
                "price", money(t.price), "show_price", money(t.price), "buy_num", String.valueOf(t.buyNum),
                "color", t.color, "size", t.size, "is_post", t.isPost, "order_prompt", t.orderPrompt);
        JsonObject search = obj("id", String.valueOf(t.id), "trade_id", String.valueOf(t.id), "trade_sn", t.sn,
                "plat_id", t.platId, "kwd", t.kwd, "num", String.valueOf(t.buyNum), "surplus_num", String.valueOf(t.remaining),
                "order_way", t.orderWay, "area", t.area, "discount", t.discount,
                "search_img", t.img(), "search_img2", "", "goods_cate", "", "classify1", "", "classify2", "",
                "classify3", "", "classify4", "", "low_price", money(Math.floor(t.price * 0.8)),
                "high_price", money(Math.ceil(t.price * 1.2)), "type_way", "1",
                "jhs_type", "4".equals(t.tradeType) ? "1" : "", "tqg_time", "5".equals(t.tradeType) ? start : "");
        JsonObject d11 = obj("id", String.valueOf(t.id), "trade_id", String.valueOf(t.id), "trade_sn", t.sn,
                "type", t.tradeType, "source", t.d11Source, "front_money", Math.round(t.d11FrontMoney),
                "final_payment", Math.round(t.d11FinalPayment), "activity_img", "", "goods_img", t.img(),
                "activity_url", "", "activity_cate", t.d11ActivityCate, "final_time", t.d11FinalTime);
        JsonObject front = obj("id", String.valueOf(o.id), "user_id", String.valueOf(o.userId), "pay_sn", o.paySn,
                "order_sn", o.sn, "front_status", Integer.parseInt(o.frontStatus), "front_money", Math.round(t.d11FrontMoney),
                "front_img", o.image("front_img"), "front_img2", o.image("front_img2"), "front_time", 0);
        JsonObject requirements = obj("chat", 0, "coupon", 0, "credit", 0, "coupon_link", "",
                "is_post", "1".equals(t.isPost) ? 1 : 0);
        return ok("获取成功", obj("first_start_time", start, "binding_account", account, "trade_info", info,
                "trade_item", item, "trade_search", search, "trade_double11", d11, "order_front", front,
                "task_requirements", requirements,
                "price_section", money(Math.floor(t.price * 0.8)) + "-" + money(Math.ceil(t.price * 1.2))));
    }

    private static String receiver(State.Order o, State.BuyerAccount a, String key) {
        Object own = o.extra.get(key);
        if (own != null) return own.toString();
        if (a == null) return "";
        return State.nz("receive_name".equals(key) ? a.receiveName : a.receiveMobile);
    }

    private static String address(State.Order o, State.BuyerAccount a) {
        if (o.extra.containsKey("address")) {
            return o.extra.get("province") + "" + o.extra.get("city") + o.extra.get("region") + o.extra.get("address");
        }
        return a == null ? "" : a.fullAddress();
    }

    /** A goods link's item id: the task's id in the seed's links. */
    private static final Pattern ITEM_ID = Pattern.compile("(?:[?&]id=|item\\.jd\\.com/|goods_id=)(\\d+)");

    /**
     * Shop / goods link check. Reads trade_id, tkl_url (typed shop name, goods link or a shared
     * text holding the link), type ("order"; "complete" for the compare-product target). Passes
     * when the text is the shop's name, or names the task's item (its goods link, or a link whose
     * item id is the task's).
     */
    private static Route.Reply checkLink(Req r) {
        r.user();
        State.Trade t = r.state.trades.get(r.integer("trade_id", -1));
        if (t == null) throw BizException.fail("任务不存在");
        String link = r.need("tkl_url", "请输入店铺名称或商品链接").trim();
        Matcher item = ITEM_ID.matcher(link);
        boolean names = item.find() ? item.group(1).equals(String.valueOf(t.id)) : link.contains(t.goodsUrl);
        if (!link.replaceAll("\\s+", "").equalsIgnoreCase(t.shopName.replaceAll("\\s+", "")) && !names) {
            throw BizException.fail("complete".equals(r.str("type")) ? "目标商品链接不正确，请重新核对" : "店铺名称或商品链接不正确，请重新核对");
        }
        return ok("核对成功", obj("trade_id", String.valueOf(t.id)));
    }

    /**
     * Submit the payment: status 0 → 1. Reads user_id, order_id, pay_sn, pay_money and the
     * screenshot URLs (kwd_img, goods_bottom_img, order_img, order_img2, talk_img; "" or "1" = none).
     * The order screenshot is required; every URL must name an image the upload host holds.
     */
    private static Route.Reply payOrder(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        if (!"0".equals(o.status)) throw BizException.fail("订单已提交，请勿重复提交");
        String paySn = r.need("pay_sn", "请输入订单编号");
        double money;
        try {
            money = Double.parseDouble(r.str("pay_money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) throw BizException.fail("请输入实际付款金额");
        if (r.str("order_img").isEmpty()) throw BizException.fail("请上传订单付款截图");
        for (String key : PAY_IMAGES) {
            String url = r.str(key);
            if (url.startsWith("http") && !stored(s, url)) throw BizException.fail("截图上传失败，请重新上传");
        }
        for (String key : PAY_IMAGES) {
            if (r.str(key).startsWith("http")) o.images.put(key, r.str(key));
        }
        o.paySn = paySn;
        o.payMoney = money;
        o.payTime = State.now();
        o.status = "1";
        return ok("提交成功，等待商家审核", obj("order_id", String.valueOf(o.id), "order_status", o.status));
    }

    /** True when the URL points at an image the image host stores. */
    private static boolean stored(State s, String url) {
        String prefix = State.IMG + "/";
        return url.startsWith(prefix) && s.images.containsKey(url.substring(prefix.length()));
    }

    /**
     * Change the delivery address of an order not yet paid. Reads user_id, order_id, province,
     * city, region, address, receive_name, receive_mobile, phone_code (SMS type 6 sent to
     * receive_mobile). Answers TaskNewAddress.
     */
    private static Route.Reply changeAddress(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        if (!"0".equals(o.status)) throw BizException.fail("订单已提交，不能修改收货地址");
        String name = r.need("receive_name", "姓名不能为空");
        String mobile = r.need("receive_mobile", "请输入电话号码");
        String province = r.need("province", "请选择城市");
        String address = r.need("address", "请输入详细地址");
        s.checkSms(mobile, r.str("phone_code"), "6");
        o.extra.put("receive_name", name);
        o.extra.put("receive_mobile", mobile);
        o.extra.put("province", province);
        o.extra.put("city", r.str("city"));
        o.extra.put("region", r.str("region"));
        o.extra.put("address", address);
        return ok("收货地址修改成功", obj("province", province, "city", r.str("city"), "region", r.str("region"),
                "address", address, "receive_name", name, "receive_mobile", mobile));
    }

    /**
     * Replace one screenshot of an order. Reads user_id, order_id, key_words (kwd_img,
     * goods_bottom_img, order_img, order_img2, talk_img while the order is 0 or 1;
     * goods_eval_img, delivery_pic once the review is submitted, status 4), img_url.
     */
    private static Route.Reply changeImage(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        String key = r.need("key_words", "请选择要修改的图片");
        boolean receive = "goods_eval_img".equals(key) || "delivery_pic".equals(key);
        if (!receive && !PAY_IMAGES.contains(key)) throw BizException.fail("图片类型错误");
        boolean open = receive ? "4".equals(o.status) : "0".equals(o.status) || "1".equals(o.status);
        if (!open) throw BizException.fail("图片已经不能修改了");
        String url = r.need("img_url", "请上传图片");
        if (!stored(s, url)) throw BizException.fail("截图上传失败，请重新上传");
        o.images.put("delivery_pic".equals(key) ? "delivery_img" : key, url);
        return ok("图片修改成功", obj());
    }

    /** Review requirement of an order waiting for receipt (status 3): GoodCommentInfo. */
    private static Route.Reply toComments(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        if (!"3".equals(o.status)) throw BizException.fail("当前订单状态不能收货好评");
        State.Trade t = s.trades.get(o.tradeId);
        List<String> pics = new ArrayList<>();
        String type;
        if ("3".equals(t.tradeType)) {
            type = "200";
            pics.add(t.img());
        } else {
            type = t.kwd.isEmpty() ? "100" : "102";
        }
        return ok("获取成功", obj("comments_type", type, "kwds_comments", keywords(t), "eval_content", evalContent(t),
                "pic_order_url", pics, "video_url", ""));
    }

    private static List<String> keywords(State.Trade t) {
        List<String> out = new ArrayList<>();
        if (!t.kwd.isEmpty()) out.add(t.kwd + "质量很好");
        if (!t.color.isEmpty()) out.add(t.color + "很正");
        out.add("物流很快");
        return out;
    }

    private static String evalContent(State.Trade t) {
        return "收到" + t.goodsName + "了，" + (t.color.isEmpty() ? "" : t.color + t.size + "，") + "和描述一致，很满意。";
    }

    /**
     * Confirm receipt and post the review: status 3 → 4. Reads user_id, order_id, comments_pic,
     * delivery_pic (URLs; both required for JD and PDD orders, none for Taobao).
     */
    private static Route.Reply comments(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        if (!"3".equals(o.status)) throw BizException.fail("当前订单状态不能收货好评");
        State.Trade t = s.trades.get(o.tradeId);
        String comments = r.str("comments_pic"), delivery = r.str("delivery_pic");
        if (!"1".equals(t.platId) && (comments.isEmpty() || delivery.isEmpty())) throw BizException.fail("请上传好评截图和签收截图");
        for (String url : Arrays.asList(comments, delivery)) {
            if (!url.isEmpty() && !stored(s, url)) throw BizException.fail("截图上传失败，请重新上传");
        }
        if (!comments.isEmpty()) o.images.put("goods_eval_img", comments);
        if (!delivery.isEmpty()) o.images.put("delivery_img", delivery);
        o.commentTime = State.now();
        o.status = "4";
        return ok("收货好评已提交，等待商家返款", obj());
    }

    /** Follow-up review requirement (CommentAxpendInfo) of a completed order that asks for one. */
    private static Route.Reply toCommentsAppend(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        if (o.hasCommentsAppend != 1) throw BizException.fail("该订单不需要追评");
        State.Trade t = s.trades.get(o.tradeId);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        return ok("获取成功", obj("order_id", String.valueOf(o.id), "order_sn", o.sn, "order_status", o.status,
                "user_id", String.valueOf(o.userId), "account_id", String.valueOf(o.accountId),
                "account_name", a == null ? "" : a.accountName, "trade_id", String.valueOf(t.id),
                "plat_name", State.platName(t.platId), "shop_name", t.shopName, "goods_name", t.goodsName,
                "color", t.color, "size", t.size, "express_sn", o.expressSn, "print_time", State.time(o.startTime),
                "eval_type", t.evalType, "comments_type", "100", "kwds_comments", keywords(t),
                "eval_content", "用了一段时间，" + t.goodsName + "依然很好用，推荐购买。", "order_prompt", t.orderPrompt));
    }

    /** Submit the follow-up review. Reads user_id, order_id, comments_pic (URL). */
    private static Route.Reply commentsAppend(Req r) {
        State s = r.state;
        State.Order o = s.orderOf(r.user(), r.str("order_id"));
        if (o.hasCommentsAppend == 2) throw BizException.fail("已追评，请勿重复提交");
        if (o.hasCommentsAppend != 1) throw BizException.fail("该订单不需要追评");
        String pic = r.need("comments_pic", "请上传追评截图");
        if (!stored(s, pic)) throw BizException.fail("截图上传失败，请重新上传");
        o.images.put("append_img", pic);
        o.hasCommentsAppend = 2;
        return ok("追评已提交，等待商家确认", obj());
    }

    /** The goods to compare with: the other tasks of the same platform (at most three). */
    private static List<State.Trade> competitors(State s, State.Trade t) {
        List<State.Trade> out = new ArrayList<>();
        for (State.Trade other : s.trades.values()) {
            if (other.id != t.id && other.platId.equals(t.platId) && out.size() < 3) out.add(other);
        }
        return out;
    }

    static boolean isCompareProduct(State.Trade t) {
        return Integer.valueOf(1).equals(t.extra.get("compete_product"));
    }

    private static State.Order competeOrder(Req r) {
        State.Order o = r.state.orderOf(r.user(), r.str("order_id"));
        State.Trade t = r.state.trades.get(o.tradeId);
        if (!isCompareProduct(t)) throw BizException.fail("该订单不是货比任务");
        if (!"0".equals(o.status) || o.firstEndTime > 0) throw BizException.fail("该任务已提交，无需再次操作");
        return o;
    }

    /** Compare-product first step: CompeteProductInfo {trade_info, trade_search, compete_list}. */
    private static Route.Reply competeStep(Req r) {
        State s = r.state;
        State.Order o = competeOrder(r);
        State.Trade t = s.trades.get(o.tradeId);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        JsonArray list = new JsonArray();
        for (State.Trade c : competitors(s, t)) {
            list.add(obj("id", String.valueOf(c.id), "goods_img", c.img(), "goods_name", c.goodsName,
                    "shop_name", c.shopName, "goods_price", money(c.price)));
        }
        JsonObject info = obj("order_id", String.valueOf(o.id), "order_sn", o.sn, "account_name", a == null ? "" : a.accountName,
                "trade_id", String.valueOf(t.id), "trade_type", t.tradeType, "trade_type_name", State.tradeTypeName(t.tradeType),
                "plat_id", t.platId, "plat_name", State.platName(t.platId), "plat_pname", State.platName(t.platId),
                "first_start_time", State.time(o.startTime), "expired_time", o.cancelTime);
        JsonObject search = obj("id", String.valueOf(t.id), "trade_id", String.valueOf(t.id), "trade_sn", t.sn,
                "plat_id", t.platId, "kwd", t.kwd, "order_way", t.orderWay, "area", t.area, "discount", t.discount,
                "low_price", money(Math.floor(t.price * 0.8)), "high_price", money(Math.ceil(t.price * 1.2)),
                "goods_cate", "", "classify1", "", "classify2", "", "classify3", "", "classify4", "",
                "search_img", t.img(), "search_img2", "", "num", String.valueOf(t.buyNum), "surplus_num", String.valueOf(t.remaining));
        return ok("获取成功", obj("trade_info", info, "trade_search", search, "compete_list", list));
    }

    /**
     * Compare-product first step done. Reads user_id, order_id, link_list ([s], one link per goods
     * to compare, in the order of compete_list). Sets the second stage's start; answers
     * {second_start_time}.
     */
    private static Route.Reply competeFinished(Req r) {
        State s = r.state;
        State.Order o = competeOrder(r);
        List<State.Trade> compete = competitors(s, s.trades.get(o.tradeId));
        List<String> links = r.list("link_list");
        if (links.size() != compete.size()) throw BizException.fail("请粘贴每个对比商品的链接");
        for (int i = 0; i < links.size(); i++) {
            if (!links.get(i).contains(compete.get(i).goodsUrl)) throw BizException.fail("第" + (i + 1) + "个对比商品链接不正确");
        }
        long now = State.now();
        o.firstEndTime = now;
        o.secondStartTime = now + SECOND_STAGE_DELAY;
        o.cancelTime = o.secondStartTime + 86400;
        return ok("提交成功，请在第二天继续完成下单", obj("second_start_time", String.valueOf(o.secondStartTime)));
    }
}
