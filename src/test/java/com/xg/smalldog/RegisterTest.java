/*
 * Drives registration from the login screen's register link against the stub server. The SMS code
 * is read back from the server's record of sent codes, so no real message is needed. The success
 * test turns the server's invitation switch on, gets an unknown invite code refused, then
 * registers with a known one. It then logs in with the new credentials.
 */
package com.xg.smalldog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.RegisterActivity;
import com.xg.smalldog.ui.activity.register.RegisterStepSecondActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering a new account from the login screen's register link. */
public class RegisterTest extends AppTestSupport {
    /**
     * A number not registered on the stub server, as the empty-code test asserts.
     */
    private static final String NEW_PHONE = "13912345678";

    private static RegisterActivity openRegister() throws Exception {
        LoginActivity login = startApp();
        View link = login.findViewById(R.id.mTv_login_register);
        // Polls until the link is visible, since the login screen may still be laying out.
        waitFor(link::isShown);
        click(link);
        return follow(nextStarted(login), RegisterActivity.class);
    }

    private static void fill(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private static void requestCode(RegisterActivity register, String phone) {
        fill(register, R.id.mEt_register_phone, phone);
        click(register.findViewById(R.id.mTv_register_getCode));
    }

    /**
     * The fixed password "abc123" is the one the success test later logs in with.
     */
    private static void submit(RegisterActivity register, String code) {
        fill(register, R.id.mEt_register_code, code);
        fill(register, R.id.mEt_register_scrit, "abc123");
        fill(register, R.id.mEt_register_qq, "123456789");
        click(register.findViewById(R.id.mTv_register_register));
    }

    @Test
    public void newPhoneRegistersWithItsSmsCodeThenLogsIn() throws Exception {
        // Turns on the server's invitation setting, so the invite code the test types is checked
        // against known users.
        StubServer.state().registrationInvitation = "1";
        RegisterActivity register = openRegister();
        requestCode(register, NEW_PHONE);
        waitFor(() -> StubServer.lastSmsCode(NEW_PHONE) != null);
        fill(register, R.id.mEt_register_invite, "A99999");
        submit(register, StubServer.lastSmsCode(NEW_PHONE));
        waitForToast("邀请码不存在");
        fill(register, R.id.mEt_register_invite, "A10001");
        submit(register, StubServer.lastSmsCode(NEW_PHONE));
        waitFor(register::isFinishing);
        // The invite code A10001 links the new account to user 10001 as its pid.
        assertEquals(10001, StubServer.state().userByMobile(NEW_PHONE).pid);

        RegisterStepSecondActivity second = follow(nextStarted(register), RegisterStepSecondActivity.class);
        TextView status = (TextView) second.findViewById(R.id.register_step_second_status);
        assertEquals("注册成功，尚未进行注册认证", status.getText().toString());

        click(second.findViewById(R.id.register_step_second_login));
        LoginActivity login = follow(nextStarted(second), LoginActivity.class);
        // The new account has no certification yet, so logging in is expected to land on
        // RegisterStepSecondActivity again.
        logIn(login, NEW_PHONE, "abc123", RegisterStepSecondActivity.class);
    }

    @Test
    public void emptySmsCodeIsRefusedByTheScreen() throws Exception {
        RegisterActivity register = openRegister();
        fill(register, R.id.mEt_register_phone, NEW_PHONE);
        submit(register, "");
        waitForToast("验证码不能为空");
        // Lets pending work run before checking that the screen stayed open and the server created
        // no user.
        settle();
        assertTrue(!register.isFinishing());
        assertNull(StubServer.state().userByMobile(NEW_PHONE));
    }

    @Test
    public void aRegisteredPhoneIsRefusedWithTheServersMessage() throws Exception {
        RegisterActivity register = openRegister();
        // BUYER is already registered, so the server refuses and sends no SMS code.
        requestCode(register, BUYER);
        waitForToast("该手机号已注册");
        assertNull(StubServer.lastSmsCode(BUYER));
    }
}
