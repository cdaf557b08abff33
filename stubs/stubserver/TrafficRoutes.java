// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Browse ("traffic") tasks: the user browses a shop's goods with a browse account (a buyer account
 * with is_order "0") and proves it with screenshots. The tasks are trades marked
 * {@code extra.traffic = true} (seeded by {@link #seed(State)}); the browse orders are this area's
 * own state. Browse order statuses: 0 to submit, 1 under review, 2 commission pending, 3 rejected,
 * 7 completed, 97 timed out, 98 cancelled, 99 given up.
 */
final class TrafficRoutes {
    /** Seconds a browse task may stay unsubmitted (the operate screen says one hour). */
    static final long TIME_LIMIT = 3600;
    static final String TYPE_NAME = "浏览任务";
    /** Service flags, in the order of {@link Spec#services}. */
    static final String[] SERVICES = {"collect_goods", "add_to_cart", "collect_shop", "get_coupon", "item_evaluate", "compare_goods"};
    /** Screenshot keys of the completion request (imgs) and the order's stored image names. */
    static final String[][] COMPLETE_IMAGES = {{"key_words", "key_words_img"}, {"goods_top", "goods_top_img"},
            {"goods_bottom", "goods_bottom_img"}, {"user_info", "user_info_img"}, {"collect_goods", "collect_goods_img"},
            {"add_to_cart", "shop_cart_img"}, {"collect_shop", "collect_shop_img"}, {"item_evaluate", "goods_eval_img"},
            {"get_coupon", "coupon_img"}};
    static final List<String> IMAGE_NAMES = Arrays.asList("key_words_img", "goods_top_img", "goods_bottom_img",
            "user_info_img", "collect_goods_img", "collect_shop_img", "shop_cart_img", "goods_eval_img", "coupon_img");

    private TrafficRoutes() {
    }

    /** What a browse task asks for, kept in the trade's extra under "spec". */
    static final class Spec {
        String title, priceSection, cartNums = "1";
        int[] services = new int[6];
    }

    /** A browse task taken by a user with one of their browse accounts. */
    static final class TrafficOrder {
        int id, userId, tradeId, accountId;
        String sn, status = "0", kwd;
        long startTime, cancelTime, submitTime;
        List<String> reasons = new ArrayList<>();
        List<String> uncheckedReason = new ArrayList<>();
        Map<String, String> images = new LinkedHashMap<>();
    }

    static final class Area {
        final Map<Integer, TrafficOrder> orders = new LinkedHashMap<>();
    }

    static void register() {
        StubServer.route("/traffic/index", TrafficRoutes::index);
        StubServer.route("/traffic/lists", TrafficRoutes::lists);
        StubServer.route("/traffic/add_order", TrafficRoutes::addOrder);
        StubServer.route("/traffic/task_order_todo", TrafficRoutes::todo);
        StubServer.route("/traffic/complete", TrafficRoutes::complete);
        StubServer.route("/traffic/cancel", TrafficRoutes::cancel);
        StubServer.route("/traffic/order_info", TrafficRoutes::orderInfo);
        StubServer.route("/traffic/change_order_image", TrafficRoutes::changeOrderImage);
        StubServer.route("/traffic/batch", TrafficRoutes::batch);
        // Shared with the order screens (owned by the task area): registered only if absent.
    }

    /** Browse tasks on offer and the seed buyer's Taobao browse account (JD has none). */
    static void seed(State s) {
        State.User buyer = s.users.get(10001);
        State.BuyerAccount a = new State.BuyerAccount();
        a.id = 505;
        a.userId = buyer.id;
        a.platId = "1";
        a.isOrder = "0";
        a.accountName = "tb_liulan";
        a.receiveName = "王小明";
        a.receiveMobile = buyer.mobile;
        s.accounts.put(a.id, a);

        task(s, 7001, "1", "浏览收藏加购", "小狗服饰旗舰店", "纯棉T恤 男款短袖", "纯棉T恤 男", 0.80, 5, 1, 1, 0, 0, 0, 1);
        task(s, 7002, "1", "浏览关注店铺领券", "暖暖家居专营店", "316不锈钢保温杯", "保温杯 不锈钢", 0.60, 5, 0, 0, 1, 1, 0, 0);
        task(s, 7003, "1", "浏览商品", "声动数码旗舰店", "蓝牙耳机 降噪入耳式", "蓝牙耳机", 0.30, 3, 0, 0, 0, 0, 0, 0);
        task(s, 7004, "4", "京东浏览收藏", "京选个护自营店", "声波电动牙刷", "电动牙刷", 0.50, 4, 1, 0, 0, 0, 1, 0);
    }

    private static void task(State s, int id, String plat, String title, String shop, String goods, String kwd,
                             double reward, int remaining, int... services) {
        State.Trade t = new State.Trade();
        t.id = id;
        t.sn = "L" + id;
        t.platId = plat;
        t.tradeType = "0";
        t.shopName = shop;
        t.goodsName = goods;
        t.itemTitle = shop;
        t.kwd = kwd;
        t.price = 59 + id % 7 * 10;
        t.baseReward = reward;
        t.remaining = remaining;
        t.color = "随机";
        t.size = "随机";
        t.orderWay = "综合";
        t.area = "全国";
        t.orderPrompt = "请按关键词搜索进店，浏览主图和详情页后再按要求操作。";
        t.imgKey = "seed/traffic/" + id + ".png";
        s.images.put(t.imgKey, s.images.get("seed/goods/2001.png"));
        t.goodsUrl = "4".equals(plat) ? "https://item.jd.com/" + id + ".html" : "https://item.taobao.com/item.htm?id=" + id;
        Spec spec = new Spec();
        spec.title = title;
        spec.priceSection = money(t.price - 10) + "-" + money(t.price + 10);
        spec.services = services;
        t.extra.put("traffic", Boolean.TRUE);
        t.extra.put("spec", spec);
        s.trades.put(id, t);
    }

    private static Area area(State s) {
        return s.area("traffic", Area::new);
    }

    private static Spec spec(State.Trade t) {
        return (Spec) t.extra.get("spec");
    }

    /** The user's browse accounts usable for tasks: verified, not frozen. */
    private static JsonArray browseAccounts(State s, State.User u, String plat) {
        JsonArray out = new JsonArray();
        for (State.BuyerAccount a : s.accountsOf(u, plat)) {
            if ("0".equals(a.isOrder) && "2".equals(a.status) && "0".equals(a.frozenStatus)) {
                out.add(obj("account_id", String.valueOf(a.id), "account_name", a.accountName));
            }
        }
        return out;
    }

    /** Platforms with browse tasks and the user's browse accounts. Reads user_id. */
    private static Route.Reply index(Req r) {
        State.User u = r.user();
        JsonArray plats = new JsonArray();
        plats.add(obj("plat_id", "1", "plat_title", "淘宝浏览"));
        plats.add(obj("plat_id", "4", "plat_title", "京东浏览"));
        return ok("获取成功", obj("plat_list", plats, "account_taobao", browseAccounts(r.state, u, "1"),
                "account_jd", browseAccounts(r.state, u, "4")));
    }

    /**
     * Browse tasks of a platform with places left, minus those the account already took (and did
     * not give up). Reads plat_id, user_id, account_id. Answers {data:[{title, rewards, trade_id, maps}]}.
     */
    private static Route.Reply lists(Req r) {
        State s = r.state;
        r.user();
        expire(s);
        String plat = r.str("plat_id");
        String accountId = r.str("account_id");
        JsonArray data = new JsonArray();
        for (State.Trade t : s.trades.values()) {
            if (!isTraffic(t) || t.remaining <= 0 || (!plat.isEmpty() && !plat.equals(t.platId))) continue;
            if (!accountId.isEmpty() && takenBy(s, t.id, accountId)) continue;
            data.add(obj("title", spec(t).title, "rewards", money(t.baseReward), "trade_id", String.valueOf(t.id), "maps", t.kwd));
        }
        return ok("获取成功", obj("data", data));
    }

    private static boolean isTraffic(State.Trade t) {
        return Boolean.TRUE.equals(t.extra.get("traffic"));
    }

    private static boolean takenBy(State s, int tradeId, String accountId) {
        for (TrafficOrder o : area(s).orders.values()) {
            if (o.tradeId == tradeId && String.valueOf(o.accountId).equals(accountId) && !gone(o)) return true;
        }
        return false;
    }

    /** Given up, cancelled or timed out. */
    private static boolean gone(TrafficOrder o) {
        return "97".equals(o.status) || "98".equals(o.status) || "99".equals(o.status);
    }

    /** Unsubmitted browse orders past their deadline time out (97) and free their place. */
    private static void expire(State s) {
        long now = State.now();
        for (TrafficOrder o : area(s).orders.values()) {
            if ("0".equals(o.status) && o.cancelTime < now) {
                o.status = "97";
                free(s, o);
            }
        }
    }

    private static void free(State s, TrafficOrder o) {
        State.Trade t = s.trades.get(o.tradeId);
        if (t != null) t.remaining++;
        State.BuyerAccount a = s.accounts.get(o.accountId);
        if (a != null) a.surplusTrafficNum++;
    }

    /** The user's browse order; refused when unknown or someone else's. */
    private static TrafficOrder order(Req r, State.User u) {
        expire(r.state);
        TrafficOrder o = area(r.state).orders.get(r.integer("order_id", -1));
        if (o == null || o.userId != u.id) throw BizException.fail("订单不存在");
        return o;
    }

    /**
     * Take a browse task. Reads plat_id, user_id, account_id (a verified browse account of the
     * task's platform), trade_id, maps (the keyword the list offered). Answers {order_id}.
     */
    private static Route.Reply addOrder(Req r) {
        State s = r.state;
        State.User u = r.user();
        expire(s);
        if (!"2".equals(u.userType)) throw BizException.fail("当前账号不能接任务");
        State.Trade t = s.trades.get(r.integer("trade_id", -1));
        if (t == null || !isTraffic(t)) throw BizException.fail("任务不存在");
        State.BuyerAccount a = s.accounts.get(r.integer("account_id", -1));
        if (a == null || a.userId != u.id || !"0".equals(a.isOrder)) throw BizException.fail("请先选择浏览买号");
        if (!a.platId.equals(t.platId)) throw BizException.fail("买号平台与任务平台不一致");
        if (!"2".equals(a.status)) throw BizException.fail("该买号还未通过检验，不能接浏览任务");
        if (!"0".equals(a.frozenStatus)) throw BizException.fail("该买号已被冻结");
        if (t.remaining <= 0) throw BizException.fail("任务已被抢完，请选择其他任务");
        if (!t.kwd.equals(r.str("maps"))) throw BizException.fail("任务信息已变更，请刷新列表");
        for (TrafficOrder o : area(s).orders.values()) {
            if (o.accountId != a.id) continue;
            if ("0".equals(o.status)) throw BizException.fail("该买号还有未完成的浏览任务，请先完成");
            if (o.tradeId == t.id && !gone(o)) throw BizException.fail("该买号已接过此任务");
        }
        if (a.surplusTrafficNum <= 0) throw BizException.fail("该买号今日可接浏览任务数已用完");

        TrafficOrder o = new TrafficOrder();
        o.id = s.newId();
        o.sn = "LL" + s.newOrderSn(o.id).substring(2);
        o.userId = u.id;
        o.tradeId = t.id;
        o.accountId = a.id;
        o.kwd = t.kwd;
        o.startTime = State.now();
        o.cancelTime = o.startTime + TIME_LIMIT;
        area(s).orders.put(o.id, o);
        t.remaining--;
        a.surplusTrafficNum--;
        return ok("接单成功，请在1小时内完成", obj("order_id", String.valueOf(o.id)));
    }

    /** What the operate screen shows (TrafficToDoBean). Reads user_id, order_id; status 0 only. */
    private static Route.Reply todo(Req r) {
        State s = r.state;
        TrafficOrder o = order(r, r.user());
        if (!"0".equals(o.status)) throw BizException.fail("该任务" + statusText(o.status) + "，不能再操作");
        State.Trade t = s.trades.get(o.tradeId);
        Spec spec = spec(t);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        JsonObject services = new JsonObject();
        for (int i = 0; i < SERVICES.length; i++) services.addProperty(SERVICES[i], spec.services[i]);
        return ok("获取成功", obj("service_list", services, "price_section", spec.priceSection,
                "binding_account", obj("account_name", a == null ? "" : a.accountName),
                "trade_info", obj("order_sn", o.sn, "shop_name", t.shopName, "plat_id", t.platId,
                        "trade_type_name", TYPE_NAME, "trade_id", String.valueOf(t.id),
                        "first_start_time", String.valueOf(o.startTime), "cancel_time", o.cancelTime,
                        "cart_nums", spec.cartNums),
                "trade_item", obj("goods_name", t.goodsName, "show_price", money(t.price), "color", t.color,
                        "size", t.size, "order_prompt", t.orderPrompt),
                "trade_search", obj("kwd", o.kwd, "order_way", t.orderWay, "area", t.area, "discount", t.discount,
                        "search_img", t.img())));
    }

    /**
     * Submit a browse order for review: status 0 → 1. Reads user_id, order_id, imgs {key_words,
     * goods_top, goods_bottom, user_info, collect_goods, add_to_cart, collect_shop, item_evaluate |
     * get_coupon}. Keyword, top and bottom screenshots and those of the task's services are
     * required, each an image the image host stores.
     */
    private static Route.Reply complete(Req r) {
        State s = r.state;
        TrafficOrder o = order(r, r.user());
        if ("97".equals(o.status)) throw BizException.fail("任务已超时取消");
        if (!"0".equals(o.status)) throw BizException.fail("该任务" + statusText(o.status) + "，请勿重复提交");
        JsonObject imgs = r.params.has("imgs") && r.params.get("imgs").isJsonObject()
                ? r.params.getAsJsonObject("imgs") : new JsonObject();
        Req in = new Req(r.path, imgs, s);
        int[] services = spec(s.trades.get(o.tradeId)).services;
        need(in, "key_words", "请上传关键词截图");
        need(in, "goods_top", "请上传商品顶部截图");
        need(in, "goods_bottom", "请上传商品底部截图");
        if (services[0] == 1) need(in, "collect_goods", "请上传收藏商品截图");
        if (services[1] == 1) need(in, "add_to_cart", "请上传购物车截图");
        if (services[2] == 1) need(in, "collect_shop", "请上传关注店铺截图");
        if (services[3] == 1 && services[4] == 0) need(in, "get_coupon", "请上传优惠券截图");
        if (services[4] == 1 && services[3] == 0) need(in, "item_evaluate", "请上传浏览评价截图");
        Map<String, String> images = new LinkedHashMap<>();
        for (String[] k : COMPLETE_IMAGES) {
            String url = in.str(k[0]);
            if (url.isEmpty()) continue;
            stored(s, url);
            images.put(k[1], url);
        }
        o.images.putAll(images);
        o.status = "1";
        o.submitTime = State.now();
        return ok("提交成功，等待审核", obj("order_id", String.valueOf(o.id), "order_status", o.status));
    }

    private static void need(Req imgs, String key, String msg) {
        if (imgs.str(key).isEmpty()) throw BizException.fail(msg);
    }

    /** The URL must name an image the image host stores (an upload that reached it). */
    private static void stored(State s, String url) {
        String prefix = State.IMG + "/";
        if (!url.startsWith(prefix) || !s.images.containsKey(url.substring(prefix.length())))
            throw BizException.fail("图片不存在，请重新上传");
    }

    /** Give up a browse task not yet submitted. Reads user_id, order_id, reason ([s]). */
    private static Route.Reply cancel(Req r) {
        State s = r.state;
        TrafficOrder o = order(r, r.user());
        if (!"0".equals(o.status)) throw BizException.fail("该任务" + statusText(o.status) + "，不能放弃");
        List<String> reasons = r.list("reason");
        if (reasons.isEmpty()) throw BizException.fail("请选择放弃任务的理由");
        o.status = "99";
        o.reasons = reasons;
        free(s, o);
        return ok("任务已放弃", obj("order_id", String.valueOf(o.id), "order_status", o.status));
    }

    /** One browse order (TrafficOrderBean). Reads user_id, order_id. */
    private static Route.Reply orderInfo(Req r) {
        State s = r.state;
        TrafficOrder o = order(r, r.user());
        State.Trade t = s.trades.get(o.tradeId);
        Spec spec = spec(t);
        State.BuyerAccount a = s.accounts.get(o.accountId);
        JsonObject images = obj("order_id", String.valueOf(o.id), "order_sn", o.sn, "trade_id", String.valueOf(t.id),
                "trade_sn", t.sn, "add_time", String.valueOf(o.submitTime), "modify_time", String.valueOf(o.submitTime));
        for (String name : IMAGE_NAMES) images.addProperty(name, State.nz(o.images.get(name)));
        JsonObject reply = obj("order_id", String.valueOf(o.id), "trade_id", String.valueOf(t.id),
                "user_id", String.valueOf(o.userId), "account_id", String.valueOf(o.accountId),
                "plat_name", State.platName(t.platId), "trade_type_txt", TYPE_NAME, "order_status", o.status,
                "order_status_txt", statusText(o.status), "order_sn", o.sn, "reward_points", t.baseReward,
                "search_img", t.img(), "first_start_time", String.valueOf(o.startTime), "order_prompt", t.orderPrompt,
                "account_name", a == null ? "" : a.accountName, "color", t.color, "size", t.size,
                "show_price", money(t.price), "shop_name", t.shopName, "cancel_time", o.cancelTime,
                "order_images", images, "search", new JsonArray(), "kwd", Arrays.asList(o.kwd),
                "unchecked_reason", o.uncheckedReason,
                "pre_check_time", o.submitTime > 0 ? String.valueOf(o.submitTime + 86400) : "");
        for (int i = 0; i < SERVICES.length; i++) reply.addProperty(SERVICES[i], spec.services[i]);
        return ok("获取成功", reply);
    }

    static String statusText(String status) {
        switch (status) {
            case "0": return "待提交";
            case "1": return "待审核";
            case "2": return "待发佣金";
            case "3": return "审核未过";
            case "7": return "已完成";
            case "97": return "已超时取消";
            case "98": return "已取消";
            case "99": return "已放弃";
            default: return "";
        }
    }

    /**
     * Replace one screenshot of a submitted order (under review or rejected). Reads user_id,
     * order_id, key_words (an image name such as goods_top_img), img_url.
     */
    private static Route.Reply changeOrderImage(Req r) {
        State s = r.state;
        TrafficOrder o = order(r, r.user());
        if (!"1".equals(o.status) && !"3".equals(o.status)) throw BizException.fail("该任务" + statusText(o.status) + "，不能修改截图");
        String name = r.str("key_words");
        if (!IMAGE_NAMES.contains(name)) throw BizException.fail("截图类型错误");
        String url = r.need("img_url", "请上传截图");
        stored(s, url);
        o.images.put(name, url);
        return ok("截图已更换", obj("order_id", String.valueOf(o.id), name, url));
    }

    /** The user's browse orders, newest first, 10 a page (refused past the last). Reads user_id, page. */
    private static Route.Reply batch(Req r) {
        State s = r.state;
        State.User u = r.user();
        expire(s);
        int page = Math.max(1, r.integer("page", 1));
        List<TrafficOrder> mine = new ArrayList<>();
        for (TrafficOrder o : area(s).orders.values()) if (o.userId == u.id) mine.add(o);
        mine.sort((x, y) -> y.id - x.id);
        JsonArray data = new JsonArray();
        int from = (page - 1) * HomeRoutes.PAGE_SIZE, to = Math.min(mine.size(), page * HomeRoutes.PAGE_SIZE);
        // The progress page takes a refusal as "no (more) data": it steps its page back and shows
        // its empty view.
        if (from >= to) throw BizException.fail(page == 1 ? "暂无浏览任务" : "没有更多了");
        for (int i = from; i < to; i++) {
            TrafficOrder o = mine.get(i);
            State.Trade t = s.trades.get(o.tradeId);
            State.BuyerAccount a = s.accounts.get(o.accountId);
            data.add(obj("order_id", String.valueOf(o.id), "plat_id", t.platId, "user_id", String.valueOf(o.userId),
                    "order_sn", o.sn, "traffic_status", o.status, "add_time", String.valueOf(o.startTime),
                    "reward_points", money(t.baseReward), "account_name", a == null ? "" : a.accountName,
                    "plat_name", State.platName(t.platId), "search_img", t.img(), "trade_type_txt", TYPE_NAME,
                    "cancel_time", String.valueOf(o.cancelTime), "first_start_time", String.valueOf(o.startTime)));
        }
        return ok("获取成功", obj("has_next", to < mine.size() ? 1 : 0, "data", data));
    }
}
