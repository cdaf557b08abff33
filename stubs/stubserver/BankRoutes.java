// Stand-in for the app's HTTP backend (api.taskshop.example) and for the card-BIN lookup of
// ccdcapi.alipay.com: not the real servers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Real name and bank cards: the ID card (submitted for review, status "1"), the bank card of the
 * old form and its branch list, the three-step binding (real name, card with an SMS code of type
 * 7 → bound, status "2"), and the card-BIN lookup that tells the bank from the card number.
 *
 * The user's ID card and bank card live in State.User.idCard / .bankCard (maps with the keys of
 * IdCardInfo / BankCardInfo); the real name given in step one is kept in this area until the card
 * is bound.
 */
final class BankRoutes {
    /** Bank codes (as the BIN lookup answers them) and names, as in assets/newbank.json. */
    static final Map<String, String> BANKS = new LinkedHashMap<>();
    /** Card number prefixes (BIN) of each bank code. */
    private static final String[][] BINS = {
            {"ICBC", "622202", "620200", "955880"}, {"ABC", "622848", "622845"}, {"BOC", "621661", "621785", "456351"},
            {"CCB", "621700", "622700", "436742"}, {"COMM", "622260", "622262"}, {"PSBC", "621799", "622188"},
            {"CMB", "622588", "621483", "410062"}, {"CITIC", "622690"}, {"CEB", "622660"}, {"CIB", "622909", "622908"},
    };

    static {
        String[] names = {"ICBC", "中国工商银行", "ABC", "中国农业银行", "BOC", "中国银行", "CCB", "中国建设银行",
                "COMM", "交通银行", "PSBC", "中国邮政储蓄银行", "CMB", "招商银行", "CITIC", "中信银行", "CEB", "中国光大银行",
                "CIB", "兴业银行"};
        for (int i = 0; i < names.length; i += 2) BANKS.put(names[i], names[i + 1]);
    }

    private BankRoutes() {
    }

    static void register() {
        StubServer.route("/member/get_id_card", r -> ok("获取成功", idCard(r.user())));
        StubServer.route("/member/id_card_add", BankRoutes::idCardAdd);
        StubServer.route("/member/get_buy_account", r -> ok("获取成功", bankCard(r.user())));
        StubServer.route("/web/get_bank_info", BankRoutes::branches);
        StubServer.route("/auth/realnaeme", BankRoutes::realName);
        StubServer.route("/auth/account_step_st", BankRoutes::stepOne);
        StubServer.route("/auth/account_step_secode", BankRoutes::stepTwo);
    }

    /** Real name and ID number given in step one, by user id. */
    private static Map<Integer, String[]> steps(State s) {
        return s.area("bank", HashMap::new);
    }

    // ---- ID card ----

    private static final String[] ID_KEYS = {"account_name", "id_card_no", "id_card_img", "id_gesture", "binding_id", "binding_status", "check_reason"};
    private static final String[] CARD_KEYS = {"account_name", "account_card", "bank_name", "bank_short_name", "province", "city", "sub_branch", "binding_status", "check_reason"};

    /** IdCardInfo; every field "" when none was submitted. */
    private static JsonObject idCard(State.User u) {
        JsonObject o = new JsonObject();
        for (String k : ID_KEYS) o.add(k, Json.of(u.idCard == null ? "" : u.idCard.get(k)));
        return o;
    }

    static boolean validIdNumber(String id) {
        return id.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * Submit the real name for review: account_name, id_card_no, id_card_img and id_gesture (image
     * URLs on the image host, uploaded before). Refused once passed.
     */
    private static Route.Reply idCardAdd(Req r) {
        State s = r.state;
        State.User u = r.user();
        if (u.idCard != null && "2".equals(u.idCard.get("binding_status"))) throw BizException.fail("实名认证已通过，不能修改");
        String name = r.need("account_name", "请输入真实姓名");
        String id = r.need("id_card_no", "请输入身份证号");
        if (!validIdNumber(id)) throw BizException.fail("身份证号格式不正确");
        String front = r.str("id_card_img"), gesture = r.str("id_gesture");
        if (!stored(s, front)) throw BizException.fail("请上传身份证正面照");
        if (!stored(s, gesture)) throw BizException.fail("请上传手持身份证照片");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("account_name", name);
        card.put("id_card_no", id.toUpperCase());
        card.put("id_card_img", front);
        card.put("id_gesture", gesture);
        card.put("binding_id", u.idCard == null ? String.valueOf(s.newId()) : u.idCard.get("binding_id"));
        card.put("binding_status", "1");
        card.put("check_reason", "");
        u.idCard = card;
        return ok("提交成功，请等待审核", obj());
    }

    /** True when the URL is an image the image host holds. */
    private static boolean stored(State s, String url) {
        String prefix = State.IMG + "/";
        return url.startsWith(prefix) && s.images.containsKey(url.substring(prefix.length()));
    }

    // ---- bank card, old form ----

    /** BankCardInfo; every field "" when there is no card. */
    private static JsonObject bankCard(State.User u) {
        JsonObject o = new JsonObject();
        for (String k : CARD_KEYS) o.add(k, Json.of(u.bankCard == null ? "" : u.bankCard.get(k)));
        return o;
    }

    /** Branches of the bank (short_name) in the city: [{sub_branch}]. */
    private static Route.Reply branches(Req r) {
        String bank = BANKS.get(r.str("short_name"));
        if (bank == null) throw BizException.fail("请先选择开户银行");
        String province = r.str("province"), city = r.str("city");
        if (city.isEmpty()) throw BizException.fail("请先选择开户城市");
        String place = city.startsWith(province) ? city : province + city;
        JsonArray out = new JsonArray();
        for (String b : new String[]{"分行营业部", "中心支行", "人民路支行", "解放路支行"}) out.add(obj("sub_branch", bank + place + b));
        return ok("获取成功", out);
    }

    // ---- three-step binding ----

    /** Step one's form: the real name and ID number on record (submitted ID card or earlier step one). */
    private static Route.Reply realName(Req r) {
        State.User u = r.user();
        String[] step = steps(r.state).get(u.id);
        String name = step != null ? step[0] : u.idCard != null ? u.idCard.get("account_name") : "";
        String id = step != null ? step[1] : u.idCard != null ? u.idCard.get("id_card_no") : "";
        return ok("获取成功", obj("realname", name, "idcard", id));
    }

    /** Step one: realname and idcard; must match a passed real-name check when there is one. */
    private static Route.Reply stepOne(Req r) {
        State.User u = r.user();
        String name = r.need("realname", "请输入真实姓名");
        String id = r.need("idcard", "请输入身份证号").toUpperCase();
        if (!validIdNumber(id)) throw BizException.fail("身份证号格式不正确");
        if (u.idCard != null && "2".equals(u.idCard.get("binding_status"))
                && (!name.equals(u.idCard.get("account_name")) || !id.equals(u.idCard.get("id_card_no"))))
            throw BizException.fail("姓名或身份证号与实名认证不一致");
        steps(r.state).put(u.id, new String[]{name, id});
        return ok("实名信息已保存", obj("realname", name, "idcard", id));
    }

    /**
     * Step two: bank_card, bank_code (the BIN lookup's answer) and verify_code (SMS type 7 to the
     * user's mobile). Binds the card in the name of step one.
     */
    private static Route.Reply stepTwo(Req r) {
        State.User u = r.user();
        String[] step = steps(r.state).get(u.id);
        if (step == null) throw BizException.fail("请先填写实名信息");
        String card = r.need("bank_card", "请输入银行卡号").replace(" ", "");
        String code = binBank(card);
        if (code == null) throw BizException.fail("银行卡号输入不对");
        if (!code.equals(r.str("bank_code"))) throw BizException.fail("请先获取验证码");
        r.state.checkSms(u.mobile, r.str("verify_code"), "7");
        Map<String, String> bank = new LinkedHashMap<>();
        bank.put("account_name", step[0]);
        bank.put("account_card", card);
        bank.put("bank_name", BANKS.get(code));
        bank.put("bank_short_name", code);
        bank.put("province", "");
        bank.put("city", "");
        bank.put("sub_branch", "");
        bank.put("binding_status", "2");
        bank.put("check_reason", "");
        u.bankCard = bank;
        steps(r.state).remove(u.id);
        return ok("银行卡绑定成功", obj());
    }

    // ---- card-BIN lookup (host ccdcapi.alipay.com) ----

    /** The bank code of a valid card number (12-19 digits, Luhn check, known BIN), else null. */
    static String binBank(String card) {
        if (!card.matches("\\d{12,19}")) return null;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        if (sum % 10 != 0) return null;
        for (String[] bin : BINS) for (int i = 1; i < bin.length; i++) if (card.startsWith(bin[i])) return bin[0];
        return null;
    }

    /**
     * validateAndCacheCardInfo.json: cardNo from the query or the form; plain JSON
     * {validated, bank, cardType, key, stat, messages}.
     */
    static void cardBin(HttpExchange ex, byte[] body) throws IOException {
        String card = StubServer.formField(new String(body, StandardCharsets.UTF_8), "cardNo");
        if (card == null) card = StubServer.formField(ex.getRequestURI().getRawQuery(), "cardNo");
        card = card == null ? "" : card.trim();
        String code = binBank(card);
        JsonObject reply = code == null
                ? obj("validated", false, "key", card, "stat", "ok", "messages", obj("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo"))
                : obj("validated", true, "bank", code, "cardType", "DC", "key", card, "stat", "ok", "messages", new JsonArray());
        StubServer.send(ex, 200, "application/json;charset=UTF-8", StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), null);
    }
}
