// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Buyer accounts: binding overview, Taobao/JD/Pinduoduo accounts, QQ/WeChat ids, regions.
 *
 * Stored account status (State.BuyerAccount.status) "1" pending, "2" verified, "3" rejected; the
 * account lists send it as the app's account_status "0" pending, "1" verified, "2" rejected.
 * BuyerAccount.isOrder is the account's mode as the app sends it when binding: "1" order
 * (payment) account, "0" browse account; list requests name the modes is_order "1" / "2".
 * A bound account's details (Alipay/real name, sex, order number, screenshot URLs by the field
 * name they were sent under) live in BuyerAccount.extra.
 */
final class AccountRoutes {
    /** Accounts of one mode a user may bind on one platform. */
    static final int ACCOUNT_LIMIT = 3;
    /** SMS type of the account-binding codes (check_mobile). */
    static final String SMS_TYPE = "7";

    /** Screenshot fields each binding endpoint takes, by platform and mode (order / browse). */
    private static final String[] TB_IMAGES = {"member_info_img", "shop_record_img", "real_name_auth_img"};
    private static final String[] JD_IMAGES = {"shop_record_img", "jd_account_img", "member_info_img", "jd_baitiao_img", "jd_realname_img"};
    private static final String[] JD_BROWSE_IMAGES = {"shop_record_img", "jd_account_img", "member_info_img"};
    private static final String[] PDD_IMAGES = {"member_info_img", "shop_record_img"};

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private AccountRoutes() {
    }

    static void register() {
        StubServer.route("/member/user_account", AccountRoutes::overview);
        StubServer.route("/member/user_binding_accounts", AccountRoutes::accountList);
        StubServer.route("/member/user_binding", AccountRoutes::accountDetail);
        StubServer.route("/member/check_mobile", AccountRoutes::checkMobile);
        StubServer.route("/member/taobao_account_binding", r -> bind(r, "1"));
        StubServer.route("/member/jd_account_binding", r -> bind(r, "4"));
        StubServer.route("/member/pdd_account_binding", r -> bind(r, "14"));
        StubServer.route("/member/user_address_upd", AccountRoutes::changeAddress);
        StubServer.route("/auth/change_wx_qq", AccountRoutes::changeQqWeixin);
        // The Pinduoduo order task screen; the task area serves these for every task type and
        // wins when registered (it is listed before this area).
    }

    /** Details of the seed accounts (screenshots, names), made once after each reset. */
    private static void seed(State s) {
        s.area("accounts", () -> {
            for (State.BuyerAccount a : s.accounts.values()) {
                if (a.extra.containsKey("order_sn")) continue;
                a.extra.put("4".equals(a.platId) ? "real_name" : "alipay_name", "王小明");
                a.extra.put("sex", "1");
                a.extra.put("order_sn", "1000" + a.id + "2024");
                for (String field : imageFields(a.platId, a.isOrder)) {
                    String key = "seed/account/" + a.id + "_" + field + ".png";
                    s.images.put(key, PNG);
                    a.extra.put(field, State.IMG + "/" + key);
                }
            }
            return Boolean.TRUE;
        });
    }

    private static String[] imageFields(String plat, String isOrder) {
        if ("4".equals(plat)) return "0".equals(isOrder) ? JD_BROWSE_IMAGES : JD_IMAGES;
        if ("14".equals(plat)) return PDD_IMAGES;
        return TB_IMAGES;
    }

    // ---- overview ----

    /**
     * bean/BandingInfo. Each code indexes account_status_list: 0 no bank card, 1 pending,
     * 2 verified, 3 rejected, 4 nothing submitted. bank_account is the bank card's binding status
     * (0 without a card). A platform's code is its best account: verified, else pending, else
     * rejected.
     */
    private static Route.Reply overview(Req r) {
        State s = r.state;
        State.User u = r.user();
        int bank = 0;
        if (u.bankCard != null) {
            try {
                bank = Integer.parseInt(State.nz(u.bankCard.get("binding_status")).trim());
            } catch (NumberFormatException e) {
                bank = 1;
            }
        }
        return ok("获取成功", obj("bank_account", bank, "qq", u.qq, "weixin", u.weixin,
                "payment_tb_binding", bindingCode(s, u, "1", "1"), "browse_tb_binding", bindingCode(s, u, "1", "0"),
                "payment_jd_binding", bindingCode(s, u, "4", "1"), "browse_jd_binding", bindingCode(s, u, "4", "0"),
                "payment_pdd_binding", bindingCode(s, u, "14", "1"),
                "account_status_list", Arrays.asList("未绑定", "审核中", "已绑定", "审核未通过", "未提交")));
    }

    private static int bindingCode(State s, State.User u, String plat, String isOrder) {
        int code = 4;
        for (State.BuyerAccount a : s.accountsOf(u, plat)) {
            if (!isOrder.equals(a.isOrder)) continue;
            if ("2".equals(a.status)) return 2;
            if ("1".equals(a.status)) code = 1;
            else if ("3".equals(a.status) && code == 4) code = 3;
        }
        return code;
    }

    // ---- account lists ----

    /**
     * Accounts of one platform. Reads user_id, plat_id ("1", "4", "14"), is_order ("1" order
     * accounts, "2" browse accounts, absent: both). Answers {can_add, traffic_add, list,
     * account_limit}: can_add 1 while the requested mode is below ACCOUNT_LIMIT, traffic_add 1
     * while browse accounts may still be added. frozen_reason is an array, except without
     * is_order (the browse-task screens read it as one text).
     */
    private static Route.Reply accountList(Req r) {
        State s = r.state;
        State.User u = r.user();
        seed(s);
        String plat = r.str("plat_id");
        if (!Arrays.asList("1", "4", "14").contains(plat)) throw BizException.fail("平台参数错误");
        String mode = r.str("is_order");
        String wanted = "2".equals(mode) ? "0" : "1".equals(mode) ? "1" : null;
        JsonArray list = new JsonArray();
        for (State.BuyerAccount a : s.accountsOf(u, plat)) {
            if (wanted == null || wanted.equals(a.isOrder)) list.add(row(a, wanted == null));
        }
        int canAdd = count(s, u, plat, wanted == null ? "1" : wanted) < ACCOUNT_LIMIT ? 1 : 0;
        int trafficAdd = count(s, u, plat, "0") < ACCOUNT_LIMIT ? 1 : 0;
        return ok("获取成功", obj("can_add", canAdd, "traffic_add", trafficAdd, "list", list, "account_limit", obj()));
    }

    private static int count(State s, State.User u, String plat, String isOrder) {
        int n = 0;
        for (State.BuyerAccount a : s.accountsOf(u, plat)) if (isOrder.equals(a.isOrder)) n++;
        return n;
    }

    /** The app's account_status: "0" pending, "1" verified, "2" rejected. */
    static String wireStatus(State.BuyerAccount a) {
        if ("2".equals(a.status)) return "1";
        if ("3".equals(a.status)) return "2";
        return "0";
    }

    /** bean/AccountInfo.TaobaoAccountInfo (also ScanMissionAccountBean.ListBean). */
    private static JsonObject row(State.BuyerAccount a, boolean reasonAsText) {
        List<String> frozen = reasons(a.extra.get("frozen_reason"));
        return obj("account_id", String.valueOf(a.id), "account_name", a.accountName,
                "account_status", wireStatus(a), "frozen_status", a.frozenStatus, "is_order", a.isOrder,
                "modify_account_name", "3".equals(a.status) ? "1" : "0",
                "province", a.province, "city", a.city, "region", a.region, "address", a.address,
                "receive_name", a.receiveName, "receive_mobile", a.receiveMobile,
                "surplus_brush_num", String.valueOf(a.surplusBrushNum), "surplus_traffic_num", String.valueOf(a.surplusTrafficNum),
                "uncheck_reason", a.uncheckReason,
                "frozen_reason", reasonAsText ? (Object) String.join("，", frozen) : frozen,
                "frozen_start_time", String.valueOf(a.extra.getOrDefault("frozen_start_time", "0")),
                "frozen_end_time", String.valueOf(a.extra.getOrDefault("frozen_end_time", "0")));
    }

    @SuppressWarnings("unchecked")
    private static List<String> reasons(Object v) {
        if (v instanceof List) return (List<String>) v;
        List<String> out = new ArrayList<>();
        if (v != null && !v.toString().isEmpty()) out.add(v.toString());
        return out;
    }

    /**
     * One bound account for its form: bean/TaobaoInfo (and PddAccountInfo). The screenshot slots
     * are named as each form reads them back: Taobao alipay_img / shop_record_img / account_img
     * = member_info_img / shop_record_img / real_name_auth_img; JD alipay_img / account_img /
     * shop_record_img / jd_baitiao_img / jd_realname_img = its five slots in submit order;
     * Pinduoduo account_img / shop_record_img = member_info_img / shop_record_img.
     */
    private static Route.Reply accountDetail(Req r) {
        State s = r.state;
        State.User u = r.user();
        seed(s);
        State.BuyerAccount a = own(s, u, r.str("binding_id"));
        String alipayImg, shopImg, accountImg;
        if ("4".equals(a.platId)) {
            alipayImg = extra(a, "shop_record_img");
            accountImg = extra(a, "jd_account_img");
            shopImg = extra(a, "member_info_img");
        } else if ("14".equals(a.platId)) {
            alipayImg = "";
            accountImg = extra(a, "member_info_img");
            shopImg = extra(a, "shop_record_img");
        } else {
            alipayImg = extra(a, "member_info_img");
            shopImg = extra(a, "shop_record_img");
            accountImg = extra(a, "real_name_auth_img");
        }
        return ok("获取成功", obj("binding_id", String.valueOf(a.id), "plat_name", State.platName(a.platId),
                "accountName", a.accountName, "trueName", extra(a, "4".equals(a.platId) ? "real_name" : "alipay_name"),
                "receiverName", a.receiveName, "phoneNumber", a.receiveMobile,
                "province", a.province, "city", a.city, "region", a.region, "address", a.address,
                "taobao_order_sn", extra(a, "order_sn"), "sex", extra(a, "sex"), "birth", extra(a, "birth"),
                "reputation", extra(a, "reputation"), "taoqi", extra(a, "taoqi"),
                "account_status", wireStatus(a), "frozen_status", a.frozenStatus,
                "frozen_reason", reasons(a.extra.get("frozen_reason")), "unCheckReason", a.uncheckReason,
                "alipay_img", alipayImg, "shop_record_img", shopImg, "account_img", accountImg,
                "jd_baitiao_img", extra(a, "jd_baitiao_img"), "jd_realname_img", extra(a, "jd_realname_img")));
    }

    private static String extra(State.BuyerAccount a, String key) {
        Object v = a.extra.get(key);
        return v == null ? "" : v.toString();
    }

    private static State.BuyerAccount own(State s, State.User u, String bindingId) {
        State.BuyerAccount a = null;
        try {
            a = s.accounts.get(Integer.parseInt(bindingId.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (a == null || a.userId != u.id) throw BizException.fail("买号不存在");
        return a;
    }

    // ---- SMS code, binding, address ----

    /** SMS code to the receiver's phone. Reads mobile, pingtai ("taobao"/"jd"/"pdd"), type, user_id. */
    private static Route.Reply checkMobile(Req r) {
        r.user();
        String mobile = AuthRoutes.mobile(r);
        if (!Arrays.asList("taobao", "jd", "pdd").contains(r.str("pingtai"))) throw BizException.fail("平台参数错误");
        r.state.issueSms(mobile, SMS_TYPE);
        return ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7), obj());
    }

    /**
     * Binds (binding_id "0") or resubmits a buyer account of one platform; it then waits for the
     * platform's check (status pending). Order accounts (is_order "1") need the receiver, the
     * address and the SMS code sent to the receiver's phone; a new account needs every
     * screenshot of its form, each an image stored on the image host.
     */
    private static Route.Reply bind(Req r, String plat) {
        State s = r.state;
        State.User u = r.user();
        seed(s);
        String platName = "4".equals(plat) ? "京东" : "14".equals(plat) ? "拼多多" : "淘宝";
        String bindingId = r.str("binding_id");
        State.BuyerAccount a = bindingId.isEmpty() || "0".equals(bindingId) ? null : own(s, u, bindingId);
        if (a != null && !plat.equals(a.platId)) throw BizException.fail("买号平台不一致");
        if (a != null && !"0".equals(a.frozenStatus)) throw BizException.fail("该买号已被冻结");
        if (a != null && "1".equals(a.status)) throw BizException.fail("该买号正在审核中，请勿重复提交");
        String isOrder = a != null ? a.isOrder : "0".equals(r.str("is_order")) ? "0" : "1";
        String name = r.need("account_name", "请输入" + platName + "账号");
        for (State.BuyerAccount other : s.accounts.values()) {
            if (other != a && other.platId.equals(plat) && other.accountName.equalsIgnoreCase(name))
                throw BizException.fail("该" + platName + "账号已被绑定");
        }
        if (a == null && count(s, u, plat, isOrder) >= ACCOUNT_LIMIT)
            throw BizException.fail("最多只能绑定" + ACCOUNT_LIMIT + "个" + platName + ("1".equals(isOrder) ? "垫付" : "浏览") + "账号");
        String realName = "";
        if ("1".equals(plat)) realName = r.need("alipay_name", "请输入支付宝认证姓名");
        if ("4".equals(plat)) realName = r.need("real_name", "请输入京东实名认证姓名");
        String sex = r.str("sex");
        if ("1".equals(plat) && !"1".equals(sex) && !"2".equals(sex)) throw BizException.fail("请选择性别");
        String orderSn = "14".equals(plat) ? r.need("pdd_order_sn", "请输入订单编号")
                : "1".equals(plat) ? r.need("taobao_order_sn", "请输入订单编号") : "";
        String receiver = r.str("receive_name", "consignee");
        String mobile = r.str("receive_mobile");
        boolean withAddress = "1".equals(isOrder) || "14".equals(plat);
        if (withAddress) {
            if (receiver.isEmpty()) throw BizException.fail("请输入收货人姓名");
            if (!mobile.matches("1\\d{10}")) throw BizException.fail("收货人手机号格式不正确");
            if (r.str("province").isEmpty() || r.str("city").isEmpty()) throw BizException.fail("请选择所在地区");
            r.need("address", "请输入详细地址");
        }
        String[] fields = imageFields(plat, isOrder);
        List<String> images = new ArrayList<>();
        for (String f : fields) {
            String url = r.str(f);
            if (url.isEmpty() && a != null) url = extra(a, f);
            if (url.isEmpty()) throw BizException.fail("请上传全部截图");
            checkImage(s, url);
            images.add(url);
        }
        if (withAddress) s.checkSms(mobile, r.str("verify_code"), SMS_TYPE);

        boolean created = a == null;
        if (created) {
            a = new State.BuyerAccount();
            a.id = s.newId();
            a.userId = u.id;
            a.platId = plat;
            a.isOrder = isOrder;
            s.accounts.put(a.id, a);
        }
        a.accountName = name;
        a.status = "1";
        a.uncheckReason.clear();
        a.receiveName = withAddress ? receiver : "";
        a.receiveMobile = withAddress ? mobile : "";
        a.province = withAddress ? r.str("province") : "";
        a.city = withAddress ? r.str("city") : "";
        a.region = withAddress ? r.str("region") : "";
        a.address = withAddress ? r.str("address") : "";
        a.extra.put("4".equals(plat) ? "real_name" : "alipay_name", realName);
        a.extra.put("order_sn", orderSn);
        for (String k : new String[]{"sex", "birth", "reputation", "taoqi"}) {
            String v = r.str(k);
            a.extra.put(k, "0".equals(v) ? "" : v);
        }
        for (int i = 0; i < fields.length; i++) a.extra.put(fields[i], images.get(i));
        return ok(created ? "提交成功，请等待审核" : "修改成功，请等待审核",
                obj("binding_id", String.valueOf(a.id), "account_status", wireStatus(a)));
    }

    /** An uploaded screenshot: a URL of the image host naming an image that is stored there. */
    private static void checkImage(State s, String url) {
        String prefix = State.IMG + "/";
        if (!url.startsWith(prefix) || !s.images.containsKey(url.substring(prefix.length())))
            throw BizException.fail("截图上传失败，请重新上传");
    }

    /**
     * Completes the address of a verified order account (it stays verified). Reads user_id,
     * binding_id, receive_name, receive_mobile, province, city, region, address, verify_code,
     * shop_record_img (kept when empty).
     */
    private static Route.Reply changeAddress(Req r) {
        State s = r.state;
        State.User u = r.user();
        seed(s);
        State.BuyerAccount a = own(s, u, r.str("binding_id"));
        if (!"0".equals(a.frozenStatus)) throw BizException.fail("该买号已被冻结");
        String receiver = r.need("receive_name", "请输入收货人姓名");
        String mobile = r.str("receive_mobile");
        if (!mobile.matches("1\\d{10}")) throw BizException.fail("收货人手机号格式不正确");
        if (r.str("province").isEmpty() || r.str("city").isEmpty()) throw BizException.fail("请选择所在地区");
        String address = r.need("address", "请输入详细地址");
        String shopImg = r.str("shop_record_img");
        if (!shopImg.isEmpty()) checkImage(s, shopImg);
        s.checkSms(mobile, r.str("verify_code"), SMS_TYPE);
        a.receiveName = receiver;
        a.receiveMobile = mobile;
        a.province = r.str("province");
        a.city = r.str("city");
        a.region = r.str("region");
        a.address = address;
        if (!shopImg.isEmpty()) a.extra.put("shop_record_img", shopImg);
        return ok("收货地址修改成功", obj());
    }

    /** QQ (5-12 digits) or WeChat id (6-20 letters, digits, _ or -, starting with a letter). */
    private static Route.Reply changeQqWeixin(Req r) {
        State.User u = r.user();
        String type = r.str("type");
        String account = r.need("new_account", "请输入号码");
        if ("qq".equals(type)) {
            if (!account.matches("[1-9]\\d{4,11}")) throw BizException.fail("QQ号格式不正确");
            u.qq = account;
            return ok("QQ号修改成功", obj("qq", account));
        }
        if ("weixin".equals(type)) {
            if (!account.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) throw BizException.fail("微信号格式不正确");
            u.weixin = account;
            return ok("微信号修改成功", obj("weixin", account));
        }
        throw BizException.fail("修改类型错误");
    }

}
