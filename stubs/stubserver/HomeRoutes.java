// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/** Main screen: home page, task list, account priority check, version check, invite posters. */
final class HomeRoutes {
    static final int PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register() {
        StubServer.route("/banner/get_home_page", HomeRoutes::homePage);
        StubServer.route("/trade/lists", HomeRoutes::tradeList);
        StubServer.route("/verify/check_account_first", HomeRoutes::checkAccountFirst);
        StubServer.route("/banner/version", HomeRoutes::version);
        StubServer.route("/banner/invite", HomeRoutes::invite);
    }

    /** HomeInfo (see HomeFragment): accounts per platform are the user's non-frozen payment accounts. */
    private static Route.Reply homePage(Req r) {
        State s = r.state;
        State.User u = r.user();
        double taskIncome = 0;
        for (State.Order o : s.ordersOf(u)) {
            State.Trade t = s.trades.get(o.tradeId);
            if ("7".equals(o.status) && t != null) taskIncome += t.reward();
        }
        boolean bound = false;
        for (State.BuyerAccount a : s.accountsOf(u, null)) bound |= "2".equals(a.status);
        return ok("获取成功", obj(
                "banner", s.banners, "notice", s.notices, "roll_msgs", s.rollMsgs,
                "account_taobao", homeAccounts(s, u, "1"), "account_jd", homeAccounts(s, u, "4"),
                "account_pdd", homeAccounts(s, u, "14"),
                "task_income", money(taskIncome), "promotion_income", money(u.promotionIncome),
                "taokouling", s.taokouling, "finish_bind", bound ? "1" : "0", "finish_test", u.novice ? "0" : "1"));
    }

    private static JsonArray homeAccounts(State s, State.User u, String plat) {
        JsonArray out = new JsonArray();
        for (State.BuyerAccount a : s.accountsOf(u, plat)) {
            if (!"1".equals(a.isOrder) || !"0".equals(a.frozenStatus) || "3".equals(a.status)) continue;
            out.add(obj("account_id", String.valueOf(a.id), "account_name", a.accountName,
                    "surplus_brush_num", String.valueOf(a.surplusBrushNum), "show_tips", a.showTips,
                    "account_status", a.status));
        }
        return out;
    }

    /**
     * HomeListInfo. Filters: plat_id, trade_type, is_plus (0 all, 1 extra reward, 2 regular,
     * 3 recommended), goods_price_interval ("0", "a-b", "500+"), goods_price_sort /
     * reward_point_sort (1 ascending, -1 descending, 0 none), page (10 a page). Tasks with no
     * places left, and tasks the chosen account_id already took, are not offered.
     */
    private static Route.Reply tradeList(Req r) {
        State s = r.state;
        s.expireOrders();
        String plat = r.str("plat_id");
        String type = r.str("trade_type");
        int isPlus = r.integer("is_plus", 0);
        String interval = r.str("goods_price_interval");
        int priceSort = r.integer("goods_price_sort", 0);
        int rewardSort = r.integer("reward_point_sort", 0);
        int page = Math.max(1, r.integer("page", 1));
        String accountId = r.str("account_id");

        int tb = 0, jd = 0, pdd = 0, other = 0;
        List<State.Trade> matched = new ArrayList<>();
        for (State.Trade t : s.trades.values()) {
            if (t.remaining <= 0 || takenBy(s, t, accountId) || Boolean.TRUE.equals(t.extra.get("traffic"))) continue;
            if ("1".equals(t.platId)) tb++;
            else if ("4".equals(t.platId)) jd++;
            else if ("14".equals(t.platId)) pdd++;
            else other++;
            if (!plat.isEmpty() && !plat.equals(t.platId)) continue;
            if (!type.isEmpty() && !type.equals(t.tradeType) && !type.equals(t.extra.get("list_type"))) continue;
            if (isPlus == 1 && t.addReward <= 0) continue;
            if (isPlus == 2 && t.addReward > 0) continue;
            if (isPlus == 3 && t.recommendWeight <= 0) continue;
            if (!inInterval(t.totalFee(), interval)) continue;
            matched.add(t);
        }
        Comparator<State.Trade> order = Comparator.comparingInt(t -> -t.recommendWeight);
        if (rewardSort != 0) order = Comparator.comparingDouble(t -> rewardSort * t.reward());
        if (priceSort != 0) order = Comparator.comparingDouble(t -> priceSort * t.totalFee());
        matched.sort(order.thenComparingInt(t -> -t.id));

        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) {
            State.Trade t = matched.get(i);
            list.add(obj("trade_id", String.valueOf(t.id), "trade_type", t.tradeType,
                    "trade_type_des", State.tradeTypeName(t.tradeType), "item_title", t.itemTitle,
                    "goods_name", t.goodsName, "img_url", t.img(), "price", money(t.price),
                    "buy_num", String.valueOf(t.buyNum), "total_fee", money(t.totalFee()),
                    "base_reward", money(t.baseReward), "phone_reward", money(t.phoneReward),
                    "add_reward", money(t.addReward), "reward_points", money(t.reward()),
                    "eval_type", t.evalType, "phone_num", String.valueOf(t.remaining),
                    "recommend_weight", String.valueOf(t.recommendWeight)));
        }
        JsonObject des = obj("tbCountOrder", tb, "jdCountOrder", jd, "pddCountOrder", pdd,
                "tfCountOrder", trafficCount(s), "otherCountOrder", other, "aliCountOrder", 0,
                "countNums", matched.size(), "countOrder", matched.size(), "pageSize", PAGE_SIZE, "nowPage", page);
        return ok("获取成功", obj("listDes", des, "listData", list));
    }

    /** Browse (traffic) tasks on offer; the traffic area may store them in extra under "traffic". */
    private static int trafficCount(State s) {
        int n = 0;
        for (State.Trade t : s.trades.values()) if (Boolean.TRUE.equals(t.extra.get("traffic")) && t.remaining > 0) n++;
        return n;
    }

    private static boolean takenBy(State s, State.Trade t, String accountId) {
        if (accountId.isEmpty()) return false;
        for (State.Order o : s.orders.values()) {
            if (o.tradeId == t.id && String.valueOf(o.accountId).equals(accountId)
                    && !o.status.equals("97") && !o.status.equals("98") && !o.status.equals("99")) return true;
        }
        return false;
    }

    static boolean inInterval(double price, String interval) {
        if (interval.isEmpty() || "0".equals(interval)) return true;
        try {
            if (interval.endsWith("+")) return price >= Double.parseDouble(interval.substring(0, interval.length() - 1));
            String[] p = interval.split("-");
            return price >= Double.parseDouble(p[0]) && price <= Double.parseDouble(p[1]);
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** Asks for a buyer account to be checked first. Reads user_id, account_id. */
    private static Route.Reply checkAccountFirst(Req r) {
        State.User u = r.user();
        State.BuyerAccount a = r.state.accounts.get(r.integer("account_id", -1));
        if (a == null || a.userId != u.id) throw BizException.fail("买号不存在");
        if ("2".equals(a.status)) throw BizException.fail("该买号已通过检验，无需优先验号");
        if ("3".equals(a.status)) throw BizException.fail("该买号未通过检验，请修改后重新提交");
        if (a.priorityCheck) throw BizException.fail("已申请优先验号，请耐心等待");
        a.priorityCheck = true;
        return ok("已申请优先验号，客服将尽快为您检验", obj("account_id", String.valueOf(a.id)));
    }

    /**
     * Version check. Reads type ("1" Android) and the app's version name (version / version_name /
     * versionName). Answers {version, is_update "0"/"1", force_update, download_url, content}.
     */
    private static Route.Reply version(Req r) {
        String current = r.str("version", "version_name", "versionName", "banben");
        String latest = r.state.latestVersion;
        boolean newer = !current.isEmpty() && compareVersions(latest, current) > 0;
        return ok(newer ? "发现新版本" : "已是最新版本", obj("version", latest, "is_update", newer ? "1" : "0",
                "force_update", "0", "download_url", newer ? r.state.latestVersionUrl : "",
                "content", newer ? "修复已知问题，提升稳定性" : ""));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Invite posters: array of {img, url}, url = the user's share link. */
    private static Route.Reply invite(Req r) {
        State.User u = r.user();
        JsonArray out = new JsonArray();
        for (String key : r.state.invitePosters) {
            out.add(obj("img", State.IMG + "/" + key,
                    "url", "http://m.app.example/user/register/" + u.id + "/" + u.inviteCode));
        }
        return ok("获取成功", out);
    }
}
