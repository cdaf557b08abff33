/*
 * Walks the app through its first screens the way a person would and prints each screen it
 * reaches. It launches the guide from the launcher intent, taps enter, follows whatever that
 * started, fills the login form with the seeded buyer, grants the permission, then follows where
 * the login routes. next ties the steps together: it turns the latest intent an activity started
 * into a launched, printed screen, or returns null when nothing explicit was started.
 */
package com.xg.smalldog;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.xg.smalldog.ui.activity.GuideActivity;
import com.xg.smalldog.ui.activity.LoginActivity;

import org.junit.Test;

/**
 * Starts the program: the backend replacement, then the app from its launcher activity, doing
 * the host's part only (create the activities the app starts) and what a user does on the way:
 * enter from the guide, then log in with the seeded buyer account. Prints each screen reached
 * with its visible texts. Run it with the command in README.md.
 */
public class AppLauncher extends AppTestSupport {

    /**
     * Settling first lets pending replies fill the screen before its texts are read; newlines
     * inside a text are flattened so each text stays on one printed line.
     */
    private static void print(Activity screen) throws Exception {
        settle();
        System.out.println("== screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("   | " + text.replace('\n', ' '));
        }
    }

    private static Activity next(Activity from) throws Exception {
        settle();
        Intent started = nextStarted(from);
        // An implicit intent names no class to build, so the walk stops here and the caller gets
        // null.
        if (started == null || started.getComponent() == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        Activity screen = launch(type, started);
        print(screen);
        return screen;
    }

    @Test
    public void run() throws Exception {
        Activity guide = launch(GuideActivity.class, GuideAndRoutingTest.launcherIntent());
        print(guide);
        click(guide.findViewById(R.id.btn_guide_enter));
        Activity login = next(guide);
        // If enter led anywhere but the login screen there is no form to fill, and the run ends
        // without failing.
        if (!(login instanceof LoginActivity)) {
            return;
        }
        System.out.println(">> log in as " + BUYER + " / " + PASSWORD);
        ((EditText) login.findViewById(R.id.mEt_login_accout)).setText(BUYER);
        ((EditText) login.findViewById(R.id.mEt_login_scrite)).setText(PASSWORD);
        tapLoginAndGrant((LoginActivity) login);
        // The screen reached after login is read only once the login screen is finishing, by which
        // time its reply has been handled on the main looper.
        waitFor(() -> login.isFinishing());
        next(login);
    }
}
