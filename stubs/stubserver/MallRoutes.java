// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * The coupon mall (taokeda): home page, categories, goods of a category (paged, four sort
 * flags), goods details, shops, favourites. The goods are State's seed goods 9001..9004 and the
 * ones this area adds (9005..9016); the area's own state holds the categories, shops and carousel.
 *
 * Goods as the mall's beans read them: {id, title, d_title, pic, cid, org_price, price, istmall
 * ("1" Taobao, "2" Tmall), sales_num, quan_price, quan_surplus, quan_receive}, all strings.
 */
final class MallRoutes {
    static final int PAGE_SIZE = 10;
    /** Category 0 is the "精选" entry of the classify page, which goes back to the main page. */
    static final String FEATURED = "0";

    private MallRoutes() {
    }

    static void register() {
        StubServer.route("/taokeda/home", MallRoutes::home);
        StubServer.route("/taokeda/get_category", MallRoutes::categories);
        StubServer.route("/taokeda/get_goods_category", MallRoutes::categoryGoods);
        StubServer.route("/taokeda/get_goods_info", MallRoutes::goodsInfo);
        StubServer.route("/taokeda/add_collect", MallRoutes::addCollect);
        StubServer.route("/taokeda/my_collect", MallRoutes::myCollect);
        StubServer.route("/taokeda/get_seller_info", MallRoutes::sellerInfo);
    }

    // ---- the area's state ----

    static final class Seller {
        String id, name, type, goodsDesc, service, shipping, img;
    }

    static final class Mall {
        final Map<String, String> categories = new LinkedHashMap<>();   // id → name
        final Map<String, Seller> sellers = new LinkedHashMap<>();
        final List<State.Goods> goods = new ArrayList<>();
        final List<String> carousel = new ArrayList<>();               // image URLs
    }

    static Mall mall(State s) {
        return s.area("mall", () -> seed(s));
    }

    private static Mall seed(State s) {
        Mall m = new Mall();
        m.categories.put(FEATURED, "精选");
        m.categories.put("1", "居家日用");
        m.categories.put("2", "母婴玩具");
        m.categories.put("3", "数码家电");
        seller(s, m, "1", "优品家居旗舰店", "1", "4.9", "4.8", "4.8");
        seller(s, m, "2", "乐童玩具专营店", "0", "4.7", "4.8", "4.6");
        seller(s, m, "3", "极客数码旗舰店", "1", "4.8", "4.9", "4.7");
        for (State.Goods g : s.goods) {
            // Each seed goods is sold by the shop of its category.
            g.sellerId = g.cid;
            g.istmall = "1".equals(m.sellers.get(g.cid).type) ? "2" : "1";
            m.goods.add(g);
        }
        String[] home = {"棉麻收纳箱 3个装", "加厚浴巾 两条装", "家用洗衣凝珠 60颗", "硅藻泥浴室地垫",
                "不锈钢晾衣架", "抽真空压缩袋 8件套", "竹纤维洗碗布 10片", "香薰加湿器", "懒人折叠沙发", "记忆棉靠垫"};
        for (int i = 0; i < home.length; i++) {
            goods(s, m, 9005 + i, home[i], "1", "1", 39.9 + 10 * i, 29.9 + 8 * i, 5 + i % 3 * 5, 300 + 97 * i);
        }
        goods(s, m, 9015, "遥控越野车 四驱", "2", "2", 129.0, 99.0, 30, 760);
        goods(s, m, 9016, "降噪蓝牙耳机", "3", "3", 299.0, 239.0, 60, 4100);
        m.carousel.add(s.goods.get(0).pic);
        m.carousel.add(s.goods.get(2).pic);
        return m;
    }

    private static void seller(State s, Mall m, String id, String name, String type, String desc, String service, String shipping) {
        Seller x = new Seller();
        x.id = id;
        x.name = name;
        x.type = type;
        x.goodsDesc = desc;
        x.service = service;
        x.shipping = shipping;
        x.img = s.goods.get(Integer.parseInt(id) - 1).pic;   // a stored seed picture
        m.sellers.put(id, x);
    }

    private static void goods(State s, Mall m, int id, String title, String cid, String sellerId,
                              double org, double price, double quan, int sales) {
        State.Goods g = new State.Goods();
        g.id = id;
        g.title = title;
        g.dTitle = title.split(" ")[0];
        g.cid = cid;
        g.sellerId = sellerId;
        g.istmall = "1".equals(m.sellers.get(sellerId).type) ? "2" : "1";
        g.orgPrice = org;
        g.price = price;
        g.quanPrice = quan;
        g.salesNum = sales;
        g.quanReceive = sales % 1000;
        g.quanSurplus = 1000 - g.quanReceive;
        // Seed pictures share the stored keys of the seed goods.
        g.pic = s.goods.get(id % s.goods.size()).pic;
        m.goods.add(g);
    }

    private static State.Goods find(Mall m, String id) {
        for (State.Goods g : m.goods) if (String.valueOf(g.id).equals(id)) return g;
        return null;
    }

    /** The mall's pictures are https links (its list adapters put "https:" before others). */
    static String https(String url) {
        return url.startsWith("http://") ? "https://" + url.substring("http://".length()) : url;
    }

    static JsonObject goodsJson(State.Goods g) {
        return obj("id", String.valueOf(g.id), "title", g.title, "d_title", g.dTitle, "pic", https(g.pic),
                "cid", g.cid, "org_price", money(g.orgPrice), "price", money(g.price), "istmall", g.istmall,
                "sales_num", String.valueOf(g.salesNum), "quan_price", money(g.quanPrice),
                "quan_surplus", String.valueOf(g.quanSurplus), "quan_receive", String.valueOf(g.quanReceive));
    }

    private static JsonArray goodsArray(List<State.Goods> list) {
        JsonArray a = new JsonArray();
        for (State.Goods g : list) a.add(goodsJson(g));
        return a;
    }

    private static JsonObject sellerJson(Seller x) {
        return obj("seller_id", x.id, "seller_name", x.name, "seller_type", x.type, "goods_desc", x.goodsDesc,
                "seller_service", x.service, "shipping_service", x.shipping, "img_url", https(x.img));
    }

    private static List<Integer> favourites(State s, State.User u) {
        return s.favourites.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    // ---- routes ----

    /**
     * Main page: banner_1 the carousel, banner_2 three slots (the first three real categories
     * with their number of goods), banner_3 news lines (the best-selling goods' coupons),
     * goods_list_1 the newest goods, goods_list_2 the best sellers.
     */
    private static Route.Reply home(Req r) {
        Mall m = mall(r.state);
        JsonArray banner1 = new JsonArray();
        for (String img : m.carousel) banner1.add(obj("img", https(img), "url", ""));
        JsonArray banner2 = new JsonArray();
        for (Map.Entry<String, String> c : m.categories.entrySet()) {
            if (FEATURED.equals(c.getKey()) || banner2.size() == 3) continue;
            List<State.Goods> in = inCategory(m, c.getKey());
            banner2.add(obj("img", in.isEmpty() ? "" : https(in.get(0).pic), "url", "",
                    "remark", c.getValue(), "sremark", in.size() + "款好货领券购"));
        }
        List<State.Goods> bestSellers = new ArrayList<>(m.goods);
        bestSellers.sort(Comparator.comparingInt((State.Goods g) -> -g.salesNum));
        JsonArray banner3 = new JsonArray();
        for (State.Goods g : bestSellers.subList(0, Math.min(3, bestSellers.size()))) {
            banner3.add(obj("img", "", "url", "", "remark", g.dTitle + "已售" + g.salesNum + "件",
                    "sremark", "领" + money(g.quanPrice) + "元券，券后" + money(g.price) + "元"));
        }
        List<State.Goods> newest = new ArrayList<>(m.goods);
        newest.sort(Comparator.comparingInt((State.Goods g) -> -g.id));
        return ok("获取成功", obj("banner_1", banner1, "banner_2", banner2, "banner_3", banner3,
                "goods_list_1", goodsArray(newest.subList(0, Math.min(6, newest.size()))),
                "goods_list_2", goodsArray(bestSellers.subList(0, Math.min(PAGE_SIZE, bestSellers.size())))));
    }

    private static List<State.Goods> inCategory(Mall m, String cid) {
        List<State.Goods> out = new ArrayList<>();
        for (State.Goods g : m.goods) if (g.cid.equals(cid)) out.add(g);
        return out;
    }

    /** Categories [{id, category, img_url}], "精选" first (its picture: the best seller's). */
    private static Route.Reply categories(Req r) {
        Mall m = mall(r.state);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> c : m.categories.entrySet()) {
            List<State.Goods> in = FEATURED.equals(c.getKey()) ? m.goods : inCategory(m, c.getKey());
            State.Goods best = null;
            for (State.Goods g : in) if (best == null || g.salesNum > best.salesNum) best = g;
            out.add(obj("id", c.getKey(), "category", c.getValue(), "img_url", best == null ? "" : https(best.pic)));
        }
        return ok("获取成功", out);
    }

    /**
     * Goods of a category, PAGE_SIZE a page (page from 1; a page past the end is empty). Sort
     * flags (1 = chosen): renqi most coupons taken, newest highest id, sales most sold, price
     * cheapest after coupon; none chosen = as listed.
     */
    private static Route.Reply categoryGoods(Req r) {
        Mall m = mall(r.state);
        String cid = r.need("cid", "请选择分类");
        if (!m.categories.containsKey(cid)) throw BizException.fail("分类不存在");
        int page = r.integer("page", 1);
        if (page < 1) throw BizException.fail("页码错误");
        List<State.Goods> list = FEATURED.equals(cid) ? new ArrayList<>(m.goods) : inCategory(m, cid);
        if (r.integer("renqi", 0) == 1) list.sort(Comparator.comparingInt(g -> -g.quanReceive));
        else if (r.integer("newest", 0) == 1) list.sort(Comparator.comparingInt(g -> -g.id));
        else if (r.integer("sales", 0) == 1) list.sort(Comparator.comparingInt(g -> -g.salesNum));
        else if (r.integer("price", 0) == 1) list.sort(Comparator.comparingDouble(g -> g.price));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return ok("获取成功", goodsArray(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
    }

    /** Goods details for the user: goods_info (goods_collect 1 when in the user's favourites) and seller. */
    private static Route.Reply goodsInfo(Req r) {
        Mall m = mall(r.state);
        State.User u = r.user();
        State.Goods g = find(m, r.need("goods_id", "请选择商品"));
        if (g == null) throw BizException.fail("商品不存在或已下架");
        Seller seller = m.sellers.get(g.sellerId);
        long t = State.now();
        JsonObject info = goodsJson(g);
        info.addProperty("goodsid", String.valueOf(560000000000L + g.id));
        info.addProperty("sub_cid", "");
        info.addProperty("dsr", seller.goodsDesc);
        info.addProperty("sellerid", seller.id);
        info.addProperty("commission_jihua", "0");
        info.addProperty("commission_queqiao", "0");
        info.addProperty("jihua_link", "");
        info.addProperty("jihua_shenhe", "0");
        info.addProperty("introduce", g.dTitle + "，" + seller.name + "发货，领券立减" + money(g.quanPrice) + "元");
        info.addProperty("quan_id", "Q" + g.id);
        info.addProperty("quan_price", money(g.quanPrice));
        info.addProperty("quan_start_time", String.valueOf(t - 86400L));
        info.addProperty("quan_time", String.valueOf(t + 86400L * 7));
        info.addProperty("quan_condition", "满" + money(g.orgPrice) + "元可用");
        info.addProperty("quan_m_link", "");
        info.addProperty("quan_link", "https://uland.taobao.com/quan/detail?sellerId=" + seller.id + "&activityId=Q" + g.id);
        JsonArray desc = new JsonArray();
        desc.add(https(g.pic));
        info.add("goods_desc", desc);
        info.addProperty("goods_collect", favourites(r.state, u).contains(g.id) ? 1 : 0);
        return ok("获取成功", obj("goods_info", info, "seller", sellerJson(seller)));
    }

    private static Route.Reply addCollect(Req r) {
        Mall m = mall(r.state);
        State.User u = r.user();
        State.Goods g = find(m, r.need("goods_id", "请选择商品"));
        if (g == null) throw BizException.fail("商品不存在或已下架");
        List<Integer> fav = favourites(r.state, u);
        if (fav.contains(g.id)) throw BizException.fail("该商品已在收藏夹中");
        fav.add(0, g.id);
        return ok("收藏成功", obj());
    }

    /** {collect: the user's favourites, latest first; goods: recommendations, best sellers not collected}. */
    private static Route.Reply myCollect(Req r) {
        Mall m = mall(r.state);
        List<Integer> fav = favourites(r.state, r.user());
        List<State.Goods> collect = new ArrayList<>();
        for (Integer id : fav) {
            State.Goods g = find(m, String.valueOf(id));
            if (g != null) collect.add(g);
        }
        List<State.Goods> others = new ArrayList<>();
        for (State.Goods g : m.goods) if (!fav.contains(g.id)) others.add(g);
        others.sort(Comparator.comparingInt((State.Goods g) -> -g.salesNum));
        return ok("获取成功", obj("collect", goodsArray(collect),
                "goods", goodsArray(others.subList(0, Math.min(PAGE_SIZE, others.size())))));
    }

    private static Route.Reply sellerInfo(Req r) {
        Mall m = mall(r.state);
        Seller seller = m.sellers.get(r.need("seller_id", "请选择店铺"));
        if (seller == null) throw BizException.fail("店铺不存在");
        List<State.Goods> list = new ArrayList<>();
        for (State.Goods g : m.goods) if (g.sellerId.equals(seller.id)) list.add(g);
        list.sort(Comparator.comparingInt((State.Goods g) -> -g.salesNum));
        return ok("获取成功", obj("goods_list", goodsArray(list), "seller", sellerJson(seller)));
    }
}
