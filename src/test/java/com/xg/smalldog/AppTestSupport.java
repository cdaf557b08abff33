/*
 * Shared harness for the app's Robolectric tests: each test gets a running, freshly seeded backend
 * and app singletons reset as in a new process, and afterwards outstanding network calls are
 * drained and timer threads emptied so nothing reaches the next test. Between those, tests use the
 * helpers to act as a user and as the system would: launch activities through their lifecycle,
 * follow the intent an activity started, tap views, fill forms, and answer permission and
 * image-pick requests. Network replies are delivered on the main looper, so every wait runs that
 * looper instead of only sleeping.
 */
package com.xg.smalldog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.UserManager;
import com.xg.smalldog.ui.activity.GuideActivity;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.utils.AppActivityManager;
import com.xg.smalldog.utils.DeviceUuidUtils;
import com.xg.smalldog.utils.PrefUtils;
import com.xg.smalldog.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs in this JVM on port 80 (the hosts file
 * given to the JVM maps the app's host names to this machine), seeded afresh before each test;
 * the app's process-wide singletons start empty, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /** Seeded accounts (see stubserver.State). */
    public static final String BUYER = "13800000001";
    public static final String NEW_USER = "13800000002";
    public static final String MALL_USER = "13800000003";
    public static final String PASSWORD = "123456";

    @Before
    public void startBackendAndFreshProcess() throws Exception {
        // The order matters: the server and the DNS override are in place, and the state reseeded,
        // before newProcess lets any part of the app issue a request.
        StubServer.start(80);
        // the device's network DNS server, which the upload SDK asks for its hosts
        ShadowSystemProperties.override("net.dns1", System.getProperty("stubserver.address", "127.0.0.1"));
        // Reseeding drops whatever an earlier test changed in the backend (cards, trades,
        // accounts).
        StubServer.reset();
        newProcess();
    }

    /** What a new process of the app starts with: its singletons empty, its preferences kept. */
    static void newProcess() throws Exception {
        // Nulling the cached instances makes the app build them again on next use; each name must
        // match the app's private field exactly, or getDeclaredField throws and every test fails
        // in setup.
        setStatic(PrefUtils.class, "prefUtils", null);
        setStatic(DeviceUuidUtils.class, "deviceUuidUtils", null);
        setStatic(ToastUtil.class, "toast", null);
        // The UserManager instance itself is kept; only its login and user data are cleared, so
        // the app sees nobody logged in.
        Object users = UserManager.getInstance();
        setField(users, "mLoginInfo", null);
        setField(users, "mUserInfo", null);
        // A new empty list replaces the activity stack, dropping the previous test's activities.
        setField(AppActivityManager.getInstance(), "activities", new ArrayList<Activity>());
    }

    /** Lets calls still in flight finish, so that no reply reaches the next test. */
    @After
    public void finishCallsInFlight() throws Exception {
        // Polls, within waitFor's ten seconds, until OkHttp reports no running calls, then settles
        // so their callbacks run now rather than in the next test.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();
        stopTimers();
    }

    /**
     * Stops the screens' countdown timers (java.util.Timer, as Timer.cancel does): the screens of
     * a test are never destroyed, and a tick could otherwise reach the next test's main looper
     * while Robolectric is still setting it up.
     */
    private static void stopTimers() throws Exception {
        // Timer's thread class is not public, so it is found by class name among all live threads
        // and its fields reached by reflection; a JDK whose TimerThread lacks these fields makes
        // the lookup throw and teardown fail.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!"java.util.TimerThread".equals(t.getClass().getName())) continue;
            Field queueField = t.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(t);
            Field more = t.getClass().getDeclaredField("newTasksMayBeScheduled");
            more.setAccessible(true);
            Method clear = queue.getClass().getDeclaredMethod("clear");
            clear.setAccessible(true);
            // Under the queue's lock, clearing newTasksMayBeScheduled and emptying the queue, then
            // notify wakes the thread waiting on the empty queue so its loop ends.
            synchronized (queue) {
                more.setBoolean(t, false);
                clear.invoke(queue);
                queue.notify();
            }
        }
    }

    /**
     * Sets a private static field; it must be declared by type itself, since getDeclaredField does
     * not look in superclasses.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * The field must be declared by the target's runtime class, not one of its superclasses.
     */
    static void setField(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from the first call; the condition is checked after each
        // looper run, so one already true returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that turns true on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The sleep gives network threads time to post replies to the looper before the next
            // idle.
            Thread.sleep(20);
        }
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String expected) throws Exception {
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast <" + expected + ">, latest was <" + ShadowToast.getTextOfLatestToast() + ">");
        }
    }

    /** Runs the main looper for a while so pending replies are handled. */
    public static void settle() throws Exception {
        // 25 rounds of idle plus a 20 ms sleep, about half a second, then one more idle for work
        // posted during the last sleep.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts the activity as the system does: an activity that finishes in onCreate goes no
     * further through its lifecycle.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // create() runs onCreate; an activity that finishes there comes back created only, never
        // started or resumed.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // Runs what the lifecycle posted to the main looper before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Follows the intent an activity started: starts its target as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent started, Class<T> expected) {
        // Fails when nothing was started, the intent is implicit, or it names another class; the
        // same intent, extras included, is given to the new activity.
        if (started == null || started.getComponent() == null
                || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + ", started " + started);
        }
        return launch(expected, started);
    }

    /**
     * The next screen the activity started, or null. A permission request is the system's
     * dialog, not a screen of the app: tests answer it with onRequestPermissionsResult.
     */
    public static Intent nextStarted(Activity activity) {
        Intent next;
        // Robolectric records every startActivity in order and each call consumes one; implicit
        // REQUEST_PERMISSIONS intents are drained until a screen's intent or nothing remains.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    /** The texts of the visible TextViews (buttons and fields included), in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Returning here skips the whole subtree of a hidden or gone view.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button extend TextView, so typed text and labels are collected too; empty
        // texts are skipped.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order, which gives the layout order.
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Starts the program from its launcher, as on a first run: the guide, then "enter". */
    public static LoginActivity startApp() throws Exception {
        GuideActivity guide = startFromLauncher();
        click(guide.findViewById(R.id.btn_guide_enter));
        // follow fails the test unless the intent left after any permission requests opens the
        // login screen.
        return follow(nextStarted(guide), LoginActivity.class);
    }

    /** The user taps the app's icon on the launcher. */
    public static GuideActivity startFromLauncher() {
        // An explicit class plus MAIN and LAUNCHER gives the activity the same action and category
        // it gets from the home screen.
        return launch(GuideActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GuideActivity.class));
    }

    /**
     * Logs in with a password on the login screen (granting the phone-state permission the
     * screen asks for) and starts the screen the app routes to.
     */
    public static <T extends Activity> T logIn(LoginActivity login, String phone, String password, Class<T> routedTo) throws Exception {
        ((EditText) login.findViewById(R.id.mEt_login_accout)).setText(phone);
        ((EditText) login.findViewById(R.id.mEt_login_scrite)).setText(password);
        tapLoginAndGrant(login);
        // A one-element array lets the lambda hand the intent it found back out.
        final Intent[] started = new Intent[1];
        // The assignment sits inside the condition: each pass consumes the next started intent,
        // and the wait ends on the first one that is not a permission request, the screen routed
        // to after the login reply.
        waitFor(() -> (started[0] = nextStarted(login)) != null);
        T screen = follow(started[0], routedTo);
        // Lets the routed screen's own first requests reply before it is returned.
        settle();
        return screen;
    }

    /** The login button asks for the phone-state permission; the user grants it. */
    public static void tapLoginAndGrant(LoginActivity login) {
        click(login.findViewById(R.id.mTv_login_denglu));
        // The grant is delivered straight to the screen's callback with request code 0; the code
        // the screen itself used is not compared.
        login.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** From the launcher to the main screen, logged in as the seeded buyer. */
    public static MainActivity startAsBuyer() throws Exception {
        return logIn(startApp(), BUYER, PASSWORD, MainActivity.class);
    }

    /**
     * Answers the image picker the activity opened (the system's ACTION_GET_CONTENT screen) with
     * a small picture the user picks; returns its Uri.
     */
    public static Uri answerImagePick(Activity activity) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        if (pick == null || !Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            throw new AssertionError("expected the image picker, started " + pick);
        }
        // nanoTime in the name keeps each picked file distinct when a test picks more than once.
        File file = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        // A 16×16 bitmap of one colour, written as PNG; the quality of 100 has no effect on
        // lossless PNG.
        Bitmap picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0, 161, 254));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // Delivers RESULT_OK with the file's Uri as data for the picker's intent, then runs what
        // the result posted.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();
        return uri;
    }

    /** Clicks the view and lets the click's debounce reset, as a user's next tap would find it. */
    public static void click(View v) {
        // performClick runs the listener synchronously; the idle runs what it posted, but network
        // replies still need waitFor or settle.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
