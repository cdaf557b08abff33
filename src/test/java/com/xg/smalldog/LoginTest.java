/*
 * Exercises LoginActivity against a stub server. It covers password login for three known users
 * and the screen each is sent to, a wrong password, and a phone refused before any request. It
 * also covers login with an SMS code the stub records, and a password reset through AlertActivity
 * followed by a login with the new password. passwordLogin fills the form and taps login, and
 * startedClass polls until the screen starts its next activity, because the server replies arrive
 * asynchronously.
 */
package com.xg.smalldog;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.pickup.NewMainActivity;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.ui.activity.AlertActivity;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.register.RegisterStepSecondActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in with a password or an SMS code, and resetting a forgotten password. */
public class LoginTest extends AppTestSupport {

    private LoginActivity openLogin() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Only fills the two fields; the screen's own checks run when tapLoginAndGrant taps login, so
     * empty or short input still reaches them.
     */
    private static void passwordLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.mEt_login_accout)).setText(phone);
        ((EditText) login.findViewById(R.id.mEt_login_scrite)).setText(password);
        tapLoginAndGrant(login);
    }

    private static String startedClass(LoginActivity login) throws Exception {
        // A one-element array lets the lambda keep the intent it polls for, since a lambda can
        // only capture effectively final locals.
        final Intent[] started = new Intent[1];
        // The condition calls nextStarted on each poll until it returns an intent, so a start that
        // follows a late reply is still caught.
        waitFor(() -> (started[0] = nextStarted(login)) != null);
        return started[0].getComponent().getClassName();
    }

    @Test
    public void knownUsersGetInAndAreRoutedByType() throws Exception {
        LoginActivity login = openLogin();
        passwordLogin(login, BUYER, PASSWORD);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        // The stored login must be set as well as the next screen, because later launches route by
        // it.
        assertEquals("2", MyApplication.getUserInfo().getUser_type());
        assertTrue(login.isFinishing());

        LoginActivity second = openLogin();
        passwordLogin(second, NEW_USER, PASSWORD);
        assertEquals(RegisterStepSecondActivity.class.getName(), startedClass(second));

        LoginActivity third = openLogin();
        passwordLogin(third, MALL_USER, PASSWORD);
        assertEquals(NewMainActivity.class.getName(), startedClass(third));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        passwordLogin(login, BUYER, "wrong-password");
        waitForToast("密码错误");
        // With no started screen and no stored user, a failed login leaves nothing behind.
        assertNull(nextStarted(login));
        assertNull(MyApplication.getUserInfo());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedByTheScreen() throws Exception {
        LoginActivity login = openLogin();
        passwordLogin(login, "", PASSWORD);
        EditText account = (EditText) login.findViewById(R.id.mEt_login_accout);
        assertEquals("账号输入错误", account.getError().toString());

        // A seven-digit number must get the same field error as the empty one, on the same field.
        passwordLogin(login, "1380000", PASSWORD);
        assertEquals("账号输入错误", account.getError().toString());
        // Settling lets pending work run, so the null checks below would catch a request that got
        // past the field check.
        settle();
        assertNull(nextStarted(login));
        assertNull(MyApplication.getUserInfo());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.mLl_login_phoneLogin));
        ((EditText) login.findViewById(R.id.mEt_login_msmPhone)).setText(BUYER);
        // The stub server keeps the last code sent per phone, and the test types it back in as a
        // user would.
        click(login.findViewById(R.id.mTv_loginPhone_getCode));
        waitFor(() -> StubServer.lastSmsCode(BUYER) != null);
        TextView getCode = (TextView) login.findViewById(R.id.mTv_loginPhone_getCode);
        // Waiting for the control to turn disabled makes sure the screen has handled the send
        // before the code is entered.
        waitFor(() -> !getCode.isEnabled());

        ((EditText) login.findViewById(R.id.mEt_login_msmCode)).setText(StubServer.lastSmsCode(BUYER));
        tapLoginAndGrant(login);
        assertEquals(MainActivity.class.getName(), startedClass(login));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndThenLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.mTv_login_forgetScrit));
        // The forgot-password link opens AlertActivity, whose phone field must be visible for this
        // reset path.
        AlertActivity alert = follow(nextStarted(login), AlertActivity.class);

        EditText phone = (EditText) alert.findViewById(R.id.mEv_alert_phone);
        assertTrue(phone.isShown());
        phone.setText(BUYER);
        click(alert.findViewById(R.id.mTv_alert_getCode));
        waitFor(() -> StubServer.lastSmsCode(BUYER) != null);
        ((EditText) alert.findViewById(R.id.mEt_alert_code)).setText(StubServer.lastSmsCode(BUYER));
        ((EditText) alert.findViewById(R.id.mTv_alert_newPwd)).setText("654321");
        ((EditText) alert.findViewById(R.id.mEt_alert_newPwdAgin)).setText("654321");
        click(alert.findViewById(R.id.mTv_alert_ok));
        // The alert finishing is the only sign of a successful reset that the test waits on before
        // logging in again.
        waitFor(alert::isFinishing);

        LoginActivity again = openLogin();
        passwordLogin(again, BUYER, PASSWORD);
        // The old password must now fail, which shows the reset changed the password on the
        // server.
        waitForToast("密码错误");
        passwordLogin(again, BUYER, "654321");
        assertEquals(MainActivity.class.getName(), startedClass(again));
        assertNotNull(MyApplication.getUserInfo());
    }
}
