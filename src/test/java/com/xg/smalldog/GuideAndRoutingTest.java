/*
 * Drives the launcher activity, GuideActivity, under Robolectric and checks two paths. On a first
 * run it shows a two-page guide, and its enter or skip control clears the "isfirstcomeapp"
 * preference and hands over to the login screen. On later runs it finishes at once and starts a
 * screen chosen from the stored login. routeOf sets that preference and the stored user before
 * each launch, and login builds the user records it feeds in.
 */
package com.xg.smalldog;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.pickup.NewMainActivity;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.ui.activity.GuideActivity;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.register.RegisterStepSecondActivity;
import com.xg.smalldog.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher: the first-run guide, then routing by the stored login. */
public class GuideAndRoutingTest extends AppTestSupport {

    /**
     * Builds the intent the home-screen launcher sends, so the guide sees the same action and
     * category as on a real start.
     */
    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GuideActivity.class);
    }

    @Test
    public void firstLaunchShowsGuidePagesAndEnterOpensLogin() throws Exception {
        GuideActivity guide = launch(GuideActivity.class, launcherIntent());
        BGABanner banner = (BGABanner) guide.findViewById(R.id.banner_guide_background);
        assertEquals(2, banner.getItemCount());

        click(guide.findViewById(R.id.btn_guide_enter));

        // The default of true means this passes only if the guide actually wrote false, not
        // because the key was absent.
        assertFalse(PrefUtils.getprefUtils().getBoolean("isfirstcomeapp", true));
        assertTrue(guide.isFinishing());
        LoginActivity login = follow(nextStarted(guide), LoginActivity.class);
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void skipAlsoEndsTheGuide() throws Exception {
        GuideActivity guide = launch(GuideActivity.class, launcherIntent());
        click(guide.findViewById(R.id.tv_guide_skip));
        assertFalse(PrefUtils.getprefUtils().getBoolean("isfirstcomeapp", true));
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    private String routeOf(LoginInfo stored) {
        // Marking the first run as done must come before the launch, or the guide pages would show
        // and nothing would be started.
        PrefUtils.getprefUtils().putBoolean("isfirstcomeapp", false);
        if (stored != null) {
            // Null skips this, so the first call adds no user; each later call replaces the user
            // stored by the one before.
            MyApplication.setUserInfo(stored);
        }
        GuideActivity guide = launch(GuideActivity.class, launcherIntent());
        assertTrue(guide.isFinishing());
        return nextStarted(guide).getComponent().getClassName();
    }

    private static LoginInfo login(String userType, String bindId, int regAuthStatus) {
        LoginInfo info = new LoginInfo();
        info.setUser_type(userType);
        info.setT_bind_id(bindId);
        info.setReg_auth_status(regAuthStatus);
        // Every record gets the same non-empty user id, so the cases differ only in the three
        // fields passed in.
        info.setUser_id("1");
        return info;
    }

    @Test
    public void laterLaunchRoutesByStoredLogin() {
        // No user or an empty user type goes to login. Type "2" with bind id "5" goes to
        // MainActivity. A bind id of "0" goes to RegisterStepSecondActivity with status 0 or 3,
        // and to NewMainActivity with status 2, for types "9" and "2" alike.
        assertEquals(LoginActivity.class.getName(), routeOf(null));
        assertEquals(LoginActivity.class.getName(), routeOf(login("", "0", 2)));
        assertEquals(MainActivity.class.getName(), routeOf(login("2", "5", 2)));
        assertEquals(RegisterStepSecondActivity.class.getName(), routeOf(login("9", "0", 0)));
        assertEquals(RegisterStepSecondActivity.class.getName(), routeOf(login("9", "0", 3)));
        assertEquals(NewMainActivity.class.getName(), routeOf(login("9", "0", 2)));
        assertEquals(NewMainActivity.class.getName(), routeOf(login("2", "0", 2)));
    }
}
