// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Json.money;
import static stubserver.Json.obj;
import static stubserver.Req.ok;

/** Accounts: SMS codes, login, registration, passwords, server time, user info, avatar. */
final class AuthRoutes {
    private AuthRoutes() {
    }

    /** SMS types: 1 register, 2 login by SMS, 3 trade password, 4 login password, 5 forgot password, 6 order address, 7 bank card / account binding. */
    static void register() {
        StubServer.route("/verify/sms", AuthRoutes::sms);
        StubServer.route("/auth/passlogin", AuthRoutes::passLogin);
        StubServer.route("/auth/mobilelogin", AuthRoutes::mobileLogin);
        StubServer.route("/auth/change_loginpass", AuthRoutes::changePassword);
        StubServer.route("/verify/open_reg_remark", r -> ok("获取成功",
                obj("registe", r.state.registrationOpen, "invitation", r.state.registrationInvitation)));
        StubServer.route("/auth/register", AuthRoutes::registerUser);
        StubServer.route("/verify/get_sys_time", r -> ok("获取成功", String.valueOf(State.now())));
        StubServer.route("/member/user_info", r -> ok("获取成功", userInfo(r.state, r.user())));
        StubServer.route("/auth/set_logo", AuthRoutes::setLogo);
    }

    static String mobile(Req r) {
        String m = r.str("mobile", "phone");
        if (m.isEmpty()) throw BizException.fail("请输入手机号");
        if (!m.matches("1\\d{10}")) throw BizException.fail("手机号格式不正确");
        return m;
    }

    private static Route.Reply sms(Req r) {
        String mobile = mobile(r);
        String type = r.str("type");
        if (type.isEmpty()) type = "2";
        State.User u = r.state.userByMobile(mobile);
        if ("1".equals(type) && u != null) throw BizException.fail("该手机号已注册");
        // Type 6 goes to the receiver's phone of an order's new address, any phone.
        if (!"1".equals(type) && !"6".equals(type) && u == null) throw BizException.fail("该手机号未注册");
        r.state.issueSms(mobile, type);
        return ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7), obj());
    }

    private static Route.Reply passLogin(Req r) {
        String mobile = mobile(r);
        String password = r.str("password", "pwd");
        if (password.isEmpty()) throw BizException.fail("请输入密码");
        State.User u = r.state.userByMobile(mobile);
        if (u == null) throw BizException.fail("该手机号未注册");
        if (!u.password.equals(password)) throw BizException.fail("密码错误");
        return ok("登录成功", loginInfo(r.state, u));
    }

    private static Route.Reply mobileLogin(Req r) {
        String mobile = mobile(r);
        State.User u = r.state.userByMobile(mobile);
        if (u == null) throw BizException.fail("该手机号未注册");
        r.state.checkSms(mobile, r.str("verify_code", "code", "phone_verify"));
        return ok("登录成功", loginInfo(r.state, u));
    }

    private static Route.Reply changePassword(Req r) {
        String mobile = mobile(r);
        State.User u = r.state.userByMobile(mobile);
        if (u == null) throw BizException.fail("该手机号未注册");
        String password = r.need("password", "请输入新密码");
        if (password.length() < 6 || password.length() > 20) throw BizException.fail("密码长度为6-20位");
        String type = r.str("type");
        if (!"login".equals(type) && !"trade".equals(type)) throw BizException.fail("修改类型错误");
        if ("login".equals(type)) r.state.checkSms(mobile, r.str("verify_code"), "4", "5");
        else r.state.checkSms(mobile, r.str("verify_code"), "3", "5");
        if ("login".equals(type)) u.password = password;
        else u.tradePassword = password;
        return ok("login".equals(type) ? "登录密码修改成功" : "交易密码修改成功", obj());
    }

    private static Route.Reply registerUser(Req r) {
        String mobile = mobile(r);
        if (r.state.userByMobile(mobile) != null) throw BizException.fail("该手机号已注册");
        String password = r.need("password", "请输入密码");
        if (password.length() < 6 || password.length() > 20) throw BizException.fail("密码长度为6-20位");
        String qq = r.str("qq");
        if (!qq.isEmpty() && !qq.matches("\\d{5,12}")) throw BizException.fail("QQ号格式不正确");
        int pid = r.integer("pid", 0);
        String judge = r.str("judge");
        if (!judge.isEmpty()) {
            State.User inviter = r.state.userByInviteCode(judge);
            if (inviter == null) throw BizException.fail("邀请码不存在");
            pid = inviter.id;
        }
        r.state.checkSms(mobile, r.str("phone_verify", "verify_code"), "1");
        State.User u = new State.User();
        u.id = r.state.newId();
        u.mobile = mobile;
        u.password = password;
        u.qq = qq;
        u.userType = "9";
        u.regAuthStatus = 0;
        u.pid = pid;
        u.userName = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.inviteCode = "A" + u.id;
        u.regTime = State.now();
        u.expireTime = u.regTime + 86400L * 7;
        r.state.users.put(u.id, u);
        return ok("注册成功", obj("user_type", u.userType, "uid", u.id));
    }

    private static Route.Reply setLogo(Req r) {
        State.User u = r.user();
        String face = r.str("face", "logo_img");
        if (!face.startsWith("http")) throw BizException.fail("请先上传头像");
        u.avatar = face;
        return ok("头像修改成功", obj("logo_img", face));
    }

    // ---- shapes ----

    /**
     * bean/LoginInfo: user_name is the login account (the mobile: BindIdCardActivity reads its last
     * digit); t_bind_id is the first verified Taobao buyer account ("0" if none).
     */
    static JsonObject loginInfo(State s, State.User u) {
        String tBind = "0", jdBind = "0";
        for (State.BuyerAccount a : s.accountsOf(u, null)) {
            if (!"2".equals(a.status)) continue;
            if ("1".equals(a.platId) && "0".equals(tBind)) tBind = String.valueOf(a.id);
            if ("4".equals(a.platId) && "0".equals(jdBind)) jdBind = String.valueOf(a.id);
        }
        return obj("user_id", String.valueOf(u.id), "user_type", u.userType, "reg_auth_status", u.regAuthStatus,
                "user_name", u.mobile, "qq", u.qq, "invite_code", u.inviteCode,
                "invite_url", "http://m.app.example/user/register/" + u.id + "/" + u.inviteCode,
                "expire_time", String.valueOf(u.expireTime), "is_failure", u.isFailure(),
                "user_points", money(u.points + u.frozenPoints), "frozen_points", money(u.frozenPoints),
                "gold_coins", money(u.points), "partner_id", String.valueOf(u.pid),
                "t_bind_id", tBind, "jd_bind_id", jdBind, "reg_time", String.valueOf(u.regTime), "need_txt", 0);
    }

    /**
     * bean/UserInfo. Order counts: add_car_order = status 0 of a return-visit task (2 or 114) not
     * yet past its first stage (待加购), place_order = other status 0 (待下单), harvest_order = status 3
     * (待收货), return_order = status 5 (确认返款).
     */
    static JsonObject userInfo(State s, State.User u) {
        int addCar = 0, place = 0, harvest = 0, ret = 0;
        double wathPoints = 0, wathDeposit = 0, wathRefund = 0;
        for (State.Order o : s.ordersOf(u)) {
            State.Trade t = s.trades.get(o.tradeId);
            switch (o.status) {
                case "0":
                    if (OrderRoutes.onPage("100", o, t)) addCar++;
                    else place++;
                    break;
                case "3":
                    harvest++;
                    break;
                case "5":
                    ret++;
                    break;
                default:
            }
            if (o.status.compareTo("1") >= 0 && o.status.compareTo("5") <= 0 && o.status.length() == 1) {
                wathPoints += t == null ? 0 : t.reward();
                if (t != null && "0".equals(t.platRefund)) wathRefund += s.orderAmount(o);
                else wathDeposit += s.orderAmount(o);
            }
        }
        int unread = 0;
        for (State.Message m : s.messages) if (m.userId == 0 || m.userId == u.id) unread++;
        return obj("user_id", String.valueOf(u.id), "user_name", u.userName, "nickname", u.userName,
                "mobile", u.mobile, "qq", u.qq, "avatar", u.avatar, "invite_code", u.inviteCode,
                "group_id", u.groupId, "expire_time", String.valueOf(u.expireTime), "is_failure", String.valueOf(u.isFailure()),
                "partner_id", String.valueOf(u.pid), "is_novice", u.novice ? "1" : "0",
                "add_car_order", String.valueOf(addCar), "place_order", String.valueOf(place),
                "harvest_order", String.valueOf(harvest), "return_order", String.valueOf(ret),
                "user_points", money(u.points + u.frozenPoints), "can_user_point", money(u.points),
                "frozen_points", money(u.frozenPoints), "wath_points", money(wathPoints),
                "with_deposit", money(u.deposit), "wath_deposit", money(wathDeposit),
                "wath_refund_deposit", money(wathRefund), "withdrawal_sum", money(0),
                "trade_possword", u.tradePassword.isEmpty() ? "0" : "1", "message_count", String.valueOf(unread));
    }
}
