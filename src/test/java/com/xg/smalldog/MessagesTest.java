/*
 * Covers the message list, the profile's avatar and login-password changes, the version update
 * download, logout and the help page's share bridge, each started from the buyer's main screen
 * under Robolectric against StubServer state. The WebView shadow registered through @Config
 * records the URL given to postUrl, so a test can tell which page WebViewActivity posted. Server
 * data is changed under State.LOCK before the screens act or read back after they did, and the
 * paging tests depend on the list showing ten rows a page, newest first.
 */
package com.xg.smalldog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.activity.AlertActivity;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.MessageActivity;
import com.xg.smalldog.ui.activity.PersonActivity;
import com.xg.smalldog.ui.activity.SettingActivity;
import com.xg.smalldog.webview.WebViewActivity;
import com.xg.smalldog.wxapi.WXEntryActivity;

import android.webkit.WebView;

import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, profile (login password), version update, logout, web pages and sharing. */
@Config(shadows = MessagesTest.PostRecordingWebView.class)
public class MessagesTest extends AppTestSupport {

    /** The WebView shadow, also recording postUrl (WebViewActivity posts its pages). */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Holds the last URL passed to postUrl; null until one is posted.
         */
        String postedUrl;

        /**
         * Replaces WebView.postUrl for every WebView in these tests; the posted body is ignored.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
        }
    }

    private static String postedUrl(WebViewActivity page) {
        // The cast holds only because @Config registers this shadow for WebView.
        return ((PostRecordingWebView) Shadow.extract(page.findViewById(R.id.mWebView))).postedUrl;
    }

    /** Opens the "我的" tab and taps one of its buttons; returns the Intent it started. */
    private static Intent tapOnMeTab(MainActivity main, int buttonId) throws Exception {
        // Tab index 4 opens the me tab.
        click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(4));
        // The tab's views exist only after the switch has been processed, so the wait also
        // requires the button to be shown before it is tapped.
        waitFor(() -> main.findViewById(R.id.mGridView_2) != null && main.findViewById(buttonId).isShown());
        click(main.findViewById(buttonId));
        // Only the Intent started by this tap is returned; nothing else is started here.
        return nextStarted(main);
    }

    private static Intent tapGridItem(MainActivity main, int position) throws Exception {
        // Reuses tapOnMeTab to open the tab; its click on the grid itself and the Intent it
        // returns are not used.
        tapOnMeTab(main, R.id.mGridView_2);
        GridView grid = main.findViewById(R.id.mGridView_2);
        // A row view is built through the adapter and passed with id 0, since the grid may not
        // have laid out that row.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        return nextStarted(main);
    }

    /** The message list once the first page (count rows) is shown. */
    private static ListView shownRows(MessageActivity messages, int count) throws Exception {
        // Count 0 is allowed, which lets a test wait for a list the server refused to fill.
        waitFor(() -> messages.findViewById(R.id.mListView_message) != null
                && ((ListView) messages.findViewById(R.id.mListView_message)).getAdapter().getCount() == count);
        return messages.findViewById(R.id.mListView_message);
    }

    private static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row with a null convertView, so rows that were never laid out can still
            // be read.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_tv_title)).getText().toString());
        }
        return titles;
    }

    /** Messages to everyone published by the server, newest last. */
    private static void publishMessages(int count) {
        synchronized (State.LOCK) {
            State s = StubServer.state();
            // For count 11: ids 101 to 111, titles 通知1 to 通知11.
            for (int i = 1; i <= count; i++) {
                State.Message m = new State.Message();
                m.id = 100 + i;
                m.title = "通知" + i;
                m.contents = "内容" + i;
                m.url = "http://m.taskshop-cn.example/message/" + m.id;
                // Created times rise with i, so 通知11 is the newest; all are newer than now - 100.
                m.createdTime = State.now() - 100 + i;
                s.messages.add(m);
            }
        }
    }

    @Test
    public void messagesAreListedPageByPageAndOneOpens() throws Exception {
        // Eleven new messages plus the three the server already holds give 14, shown as a page of
        // 10 and a page of 4.
        publishMessages(11);
        MainActivity main = startAsBuyer();
        MessageActivity messages = follow(tapOnMeTab(main, R.id.mIv_me_message), MessageActivity.class);
        ListView list = shownRows(messages, 10);
        // The newest message leads the first page.
        assertEquals("通知11", rows(list).get(0));

        ((SmartRefreshLayout) messages.findViewById(R.id.mSmartRefreshLayout_message)).autoLoadmore();
        waitFor(() -> list.getAdapter().getCount() == 14);
        // Page two starts with the oldest new message, followed by the three older messages
        // already held.
        assertEquals(java.util.Arrays.asList("通知1", "平台公告：双十一活动开始", "接单须知", "返款到账通知"), rows(list).subList(10, 14));

        // Position 11 is the first of the three older messages.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 0);
        WebViewActivity page = follow(nextStarted(messages), WebViewActivity.class);
        // The page posts that message's own URL.
        assertEquals("http://m.taskshop-cn.example/message/1", postedUrl(page));
    }

    @Test
    public void refreshAfterPageTwoShowsTheFirstPageAgain() throws Exception {
        publishMessages(11);
        MainActivity main = startAsBuyer();
        MessageActivity messages = follow(tapOnMeTab(main, R.id.mIv_me_message), MessageActivity.class);
        ListView list = shownRows(messages, 10);
        SmartRefreshLayout refresh = messages.findViewById(R.id.mSmartRefreshLayout_message);
        refresh.autoLoadmore();
        waitFor(() -> list.getAdapter().getCount() == 14);
        // A refresh after page two must bring back only the first page.
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("通知11", rows(list).get(0));
        // Loading more after the refresh must fetch page two again, not page three.
        refresh.autoLoadmore();
        waitFor(() -> list.getAdapter().getCount() == 14);
        assertEquals("通知1", rows(list).get(10));
    }

    @Test
    public void messageListRefusedByTheServerIsToasted() throws Exception {
        MainActivity main = startAsBuyer();
        synchronized (State.LOCK) {
            // The user is removed after start, so the list request is the one refused.
            StubServer.state().users.remove(10001);
        }
        MessageActivity messages = follow(tapOnMeTab(main, R.id.mIv_me_message), MessageActivity.class);
        // The list stays empty and the server's refusal is shown as a toast.
        shownRows(messages, 0);
        assertEquals("用户不存在，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    private static PersonActivity openPerson(MainActivity main) throws Exception {
        return follow(tapOnMeTab(main, R.id.mIv_me_icon), PersonActivity.class);
    }

    @Test
    public void newAvatarIsUploadedAndShownOnTheMeTab() throws Exception {
        MainActivity main = startAsBuyer();
        PersonActivity person = openPerson(main);
        ImageView icon = main.findViewById(R.id.mIv_me_icon);
        // Before the change the icon holds the picture from the layout.
        assertEquals("BitmapDrawable", icon.getDrawable().getClass().getSimpleName()); // the layout's picture
        click(person.findViewById(R.id.mRl_person_headPic));
        // Robolectric reports the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(person).getNextStartedActivity().getAction());
        // Answers request code 98 with all three permissions granted, zero being
        // PERMISSION_GRANTED.
        person.onRequestPermissionsResult(98, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, 0, 0});
        answerImagePick(person);
        waitForToast("头像修改成功");

        synchronized (State.LOCK) {
            String avatar = StubServer.state().userByMobile(BUYER).avatar;
            // The new avatar URL lies under the user's folder on the picture host and names an
            // image the server stored.
            assertTrue(avatar, avatar.startsWith(Api.BASEURLPIC + "/10001/")
                    && StubServer.state().images.containsKey(avatar.substring(Api.BASEURLPIC.length() + 1)));
        }
        // the me tab shows the picture loaded from the image host instead
        // Picasso hands loaded pictures to the screen in batches, 200 ms apart
        waitFor(() -> {
            // Each poll advances the main looper by 200 ms so a batch can arrive.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return icon.getDrawable() != null && "PicassoDrawable".equals(icon.getDrawable().getClass().getSimpleName());
        });
    }

    @Test
    public void loginPasswordIsChangedWithAnSmsCode() throws Exception {
        MainActivity main = startAsBuyer();
        PersonActivity person = openPerson(main);
        click(person.findViewById(R.id.mTv_person_setLoginMima));
        AlertActivity alert = follow(nextStarted(person), AlertActivity.class);
        // The alert screen shows the buyer's phone, to which the code is sent.
        assertEquals(BUYER, ((TextView) alert.findViewById(R.id.mTv_alert_phone)).getText().toString());

        click(alert.findViewById(R.id.mTv_alert_getCode));
        // The toast shows the phone with its middle digits masked.
        waitForToast("验证码已发送至138****0001");
        ((EditText) alert.findViewById(R.id.mEt_alert_code)).setText(StubServer.lastSmsCode(BUYER));
        ((EditText) alert.findViewById(R.id.mTv_alert_newPwd)).setText("abc123");
        ((EditText) alert.findViewById(R.id.mEt_alert_newPwdAgin)).setText("abc123");
        click(alert.findViewById(R.id.mTv_alert_ok));
        waitForToast("登录密码修改成功");
        // A successful change finishes the alert screen.
        assertTrue(alert.isFinishing());
        synchronized (State.LOCK) {
            assertEquals("abc123", StubServer.state().userByMobile(BUYER).password);
        }
    }

    @Test
    public void wrongCodeOrMismatchedPasswordsLeaveThePasswordAlone() throws Exception {
        MainActivity main = startAsBuyer();
        PersonActivity person = openPerson(main);
        click(person.findViewById(R.id.mTv_person_setLoginMima));
        AlertActivity alert = follow(nextStarted(person), AlertActivity.class);
        click(alert.findViewById(R.id.mTv_alert_getCode));
        waitForToast("验证码已发送至138****0001");
        String code = StubServer.lastSmsCode(BUYER);
        ((EditText) alert.findViewById(R.id.mEt_alert_code)).setText(code);
        ((EditText) alert.findViewById(R.id.mTv_alert_newPwd)).setText("abc123");
        ((EditText) alert.findViewById(R.id.mEt_alert_newPwdAgin)).setText("abc124");
        click(alert.findViewById(R.id.mTv_alert_ok));
        // Mismatched passwords are refused by the screen before any request.
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());

        ((EditText) alert.findViewById(R.id.mEt_alert_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) alert.findViewById(R.id.mEt_alert_newPwdAgin)).setText("abc123");
        click(alert.findViewById(R.id.mTv_alert_ok));
        waitForToast("验证码错误");
        assertTrue(!alert.isFinishing());
        synchronized (State.LOCK) {
            // Neither attempt changed the stored password.
            assertEquals(PASSWORD, StubServer.state().userByMobile(BUYER).password);
        }
    }

    private static AlertDialog updateDialog() throws Exception {
        // Waits until the latest dialog is an AlertDialog and is showing, since the update check
        // answers after start.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        synchronized (State.LOCK) {
            // The app reports version 1.0, so "1.1" is newer and the update dialog appears.
            StubServer.state().latestVersion = "1.1";
        }
        MainActivity main = startAsBuyer();
        AlertDialog dialog = updateDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("发现新版本 1.1"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent[] install = new Intent[1];
        // The installer Intent is started only after the download has finished.
        waitFor(() -> (install[0] = nextStarted(main)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is stored under the app's files directory, named after the version.
        File apk = new File(main.getFilesDir(), "download/app-1.1.apk");
        assertTrue(install[0].getData().toString().endsWith("/download/app-1.1.apk"));
        // Compares the first four bytes of the stored file, so an empty file or an error page
        // fails the check.
        assertArrayEquals(new byte[]{'P', 'K', 5, 6}, java.util.Arrays.copyOf(Files.readAllBytes(apk.toPath()), 4));
    }

    @Test
    public void aFailedDownloadIsToldAndNothingIsInstalled() throws Exception {
        synchronized (State.LOCK) {
            StubServer.state().latestVersion = "2.0";
            // Removing the file makes the server answer 404 for the download.
            StubServer.state().images.remove("download/app-release.apk");
        }
        MainActivity main = startAsBuyer();
        click(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("下载失败：HTTP 404");
        // After a failed download the installer is never started.
        assertNull(nextStarted(main));
    }

    @Test
    public void logoutClosesEverythingAndShowsLogin() throws Exception {
        MainActivity main = startAsBuyer();
        SettingActivity setting = follow(tapOnMeTab(main, R.id.mIv_me_setting), SettingActivity.class);
        // The current version appears in the setting row's label.
        assertTrue(visibleTexts(setting.getWindow().getDecorView()).contains("检查新版本(当前版本1.0)"));
        click(setting.findViewById(R.id.mTv_setting_loginout));
        follow(nextStarted(setting), LoginActivity.class);
        // Logout finishes both screens and starts the login screen.
        assertTrue(main.isFinishing() && setting.isFinishing());
        // the finished main screen is destroyed: the process, and the login screen, go on
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "performDestroy");
        // Read only after main has been destroyed; null means no login info is stored any more.
        assertNull(PrefUtils.getprefUtils().getEncryptedObject("pref_login_info_key", LoginInfo.class, null));
        // the app opened again while its process still runs: no login is remembered
        assertEquals(LoginActivity.class.getName(), nextStarted(startFromLauncher()).getComponent().getClassName());
    }

    /** The novice help page from the "我的" grid; its script calls initTask.setapp() to share. */
    private static WebViewActivity helpPageAskingToShare(MainActivity main) throws Exception {
        // Grid position 4 opens the novice help page.
        Intent help = tapGridItem(main, 4);
        assertEquals(Api.HELPNOVICE, help.getStringExtra("weburl"));
        WebViewActivity page = follow(help, WebViewActivity.class);
        // The page registers a JavaScript interface named initTask, which the test calls in place
        // of the page's script.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("initTask");
        java.lang.reflect.Method setapp = bridge.getClass().getMethod("setapp");
        // Reflection may not reach the method of a non-public class without this.
        setapp.setAccessible(true);
        // the WebView calls the bridge on a thread of its own
        Exception[] failed = new Exception[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                setapp.invoke(bridge);
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        // join makes the call complete before the test goes on; a failure in the thread is
        // rethrown on the test thread.
        bridgeThread.start();
        bridgeThread.join();
        if (failed[0] != null) throw failed[0];
        // Runs what the bridge posted to the main thread, which shows the share dialog.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void helpPageScriptOpensTheShareSheetForWeChat() throws Exception {
        MainActivity main = startAsBuyer();
        WebViewActivity page = helpPageAskingToShare(main);
        assertEquals(Api.HELPNOVICE, postedUrl(page));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.pop_share_wechat));
        Intent wx = nextStarted(page);
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // WeChat sharing passes type "0" and the buyer's register link to WXEntryActivity.
        assertEquals("0", wx.getStringExtra("type"));
        assertEquals("http://m.app.example/user/register/10001/A10001", wx.getStringExtra("share_url"));
    }

    @Test
    public void sharingGoesThroughTheStandIns() throws Exception {
        MainActivity main = startAsBuyer();
        WebViewActivity page = helpPageAskingToShare(main);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.pop_share_qq));
        click(share.findViewById(R.id.pop_share_weibo));
        // The QQ and Weibo entries start no screen.
        assertNull(nextStarted(page));
        click(share.findViewById(R.id.pop_share_moment));
        WXEntryActivity wx = follow(nextStarted(page), WXEntryActivity.class);
        // The moments share opens WXEntryActivity, which finishes at once after toasting.
        assertTrue(wx.isFinishing());
        assertEquals("分享到微信朋友圈（未接入微信）：http://m.app.example/user/register/10001/A10001",
                ShadowToast.getTextOfLatestToast());
    }
}
