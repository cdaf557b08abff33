/*
 * Drives the app's return-visit order flow under Robolectric against an in-process stub server,
 * from taking the task through day one, the wait, day two and the completion screen. The test sets
 * up orders in two ways. Its own HTTP calls use the same encrypted form protocol as the app, so
 * the server's rules run. Direct edits of the shared State under State.LOCK move times, such as
 * starting day two early or passing the cancel deadline. The user side starts at the launcher,
 * taps the order's row on the orders tab and presses "go" on the progress page. Each test then
 * checks the screen's text against the fields the server stored on the order.
 */
package com.xg.smalldog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.PayReturnCompleteActivity;
import com.xg.smalldog.ui.activity.PayReturnNextActivity;
import com.xg.smalldog.ui.activity.PayReturnProgressActivity;
import com.xg.smalldog.ui.activity.PayReturnTaskActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay-return (return-visit) tasks: day one, the wait, day two, done. */
public class PayReturnTest extends AppTestSupport {
    /**
     * The one shop name both day-one and day-two checks accept; the tests type any other name to
     * get the mismatch toast.
     */
    private static final String SHOP = "暖暖家居专营店";   // the seeded return-visit task 2002

    // ---- the server's side (the test's own calls, not the app's) ----

    /** Calls the backend as a client would and returns resData (refusals fail the test). */
    private static JsonObject api(String path, String json) throws Exception {
        // The JSON goes through StubServer.encrypt and travels as the single form field "data",
        // and the reply is decrypted with the matching call.
        Request req = new Request.Builder().url(State.API + path)
                .post(new FormBody.Builder().add("data", StubServer.encrypt(json)).build()).build();
        // A new OkHttpClient is built for each call, and the whole reply body is read before it is
        // parsed.
        String body = new OkHttpClient().newCall(req).execute().body().string();
        JsonObject reply = JsonParser.parseString(StubServer.decrypt(body)).getAsJsonObject();
        // Any resBusCode other than "0001" fails the test, and the server's resultMessage becomes
        // the failure message.
        assertEquals(reply.get("resultMessage").getAsString(), "0001", reply.get("resBusCode").getAsString());
        return reply.getAsJsonObject("resData");
    }

    /** The buyer takes the return-visit task 2002 with his Taobao account; the server makes the order. */
    private static String takeReturnVisitTask() throws Exception {
        // Uses user 10001, trade 2002 and account 501, and hands back the new order's id as a
        // string, the form later api calls embed in their JSON.
        return api("/order/add_order", "{\"user_id\":\"10001\",\"trade_id\":\"2002\",\"account_id\":\"501\"}")
                .get("order_id").getAsString();
    }

    /**
     * Parses the id to index the server's order map and returns the map's own Order object, so
     * later reads see whatever the server has written since.
     */
    private static State.Order order(String id) {
        synchronized (State.LOCK) {
            return StubServer.state().orders.get(Integer.parseInt(id));
        }
    }

    /** Day one done through the server, and day two already begun a minute ago (moved times). */
    private static String orderOnDayTwo() throws Exception {
        String id = takeReturnVisitTask();
        // Finishes day one the way the app would, so the server records the first visit by its own
        // rules.
        api("/order/first_returnvisit_order", "{\"user_id\":\"10001\",\"order_id\":\"" + id + "\"}");
        // Moves day two's start 60 s into the past so the app treats day two as already begun. The
        // lock guards this write against server threads, and the nested lock taken inside order()
        // is reentrant.
        synchronized (State.LOCK) {
            order(id).secondStartTime = State.now() - 60;
        }
        return id;
    }

    // ---- the user's side ----

    /** From the launcher: the orders tab, the order's row button, then "go" on its progress page. */
    private static Intent openFromProgress(String rowLabel) throws Exception {
        MainActivity main = startAsBuyer();
        // Child 3 of the tab layout is the orders tab the method's comment refers to.
        click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(3));
        // A one-element array lets the polling lambda hand back the found view, because a lambda
        // may only capture effectively final locals.
        final View[] row = new View[1];
        waitFor(() -> (row[0] = rowButton(main.getWindow().getDecorView(), rowLabel)) != null);
        click(row[0]);
        // The intent main just started is turned into the progress activity. The method waits for
        // its "go" button and returns the next intent unstarted, so each caller picks the screen
        // class it expects through follow.
        TaskProgressActivity progress = follow(nextStarted(main), TaskProgressActivity.class);
        waitFor(() -> progress.findViewById(R.id.mTv_taskprogress_zreo_go) != null);
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_go));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(progress)) != null);
        return next[0];
    }

    /** The visible state button of an order row showing that label. */
    private static View rowButton(View v, String label) {
        // Hidden subtrees are skipped entirely, so a hidden button with the same label is never
        // matched. The search is depth-first and returns the first match in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == R.id.mTv_findtask_state && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowButton(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Lets the screen's clock run (its one-second countdowns), as a user waiting would. */
    static void waitSeconds(int seconds) {
        // Advances the main looper's clock and runs every delayed task that falls due. For
        // example, 11 seconds clears the 10-second notice on day one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String clock(long seconds) {
        // Converts server seconds to milliseconds and formats them in the JVM's default time zone.
        // The result must match the screens' own text for the string comparisons to pass.
        return new SimpleDateFormat("MM月dd日HH:mm").format(new Date(seconds * 1000L));
    }

    /** Day one, opened from the order's progress page, loaded and past its 10-second notice. */
    private static PayReturnTaskActivity openDayOne(String orderSn) throws Exception {
        PayReturnTaskActivity day1 = follow(openFromProgress("待加购"), PayReturnTaskActivity.class);
        // Checks that the view exists first because the layout may not be inflated yet. Waiting
        // for this order's sn proves the screen loaded the server's data.
        waitFor(() -> day1.findViewById(R.id.item_dotask_zero_bianhao) != null
                && orderSn.equals(text(day1, R.id.item_dotask_zero_bianhao)));
        // One second past the 10-second notice gives the countdown a margin to finish.
        waitSeconds(11);
        return day1;
    }

    /** Answers the three questions, checks the shop, closes the notice and waits out the 180 s. */
    private static void passDayOneChecks(PayReturnTaskActivity day1) throws Exception {
        click(day1.findViewById(R.id.rb_dotask_three_1_yes));
        click(day1.findViewById(R.id.rb_dotask_three_2_yes));
        click(day1.findViewById(R.id.rb_dotask_three_3_yes));
        // Runs after the three yes answers. The shop check only passes with SHOP typed into the
        // address field.
        type(day1, R.id.mTv_dotask_heduiaddress, SHOP);
        click(day1.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("核对成功");
        assertEquals("恭喜你，通过了验证", text(day1, R.id.mTv_dotask_isyanzheng));
        // Closes the notice dialog that a passed check opens. It is fetched as the latest dialog,
        // so it must be the last one shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_ok));
        // 182 s of looper time runs out the 180-second browsing timer with a small margin. Only
        // then must the submit button turn clickable.
        waitSeconds(182);
        assertTrue(day1.findViewById(R.id.mTv_dotask_tjsh).isClickable());
    }

    @Test
    public void dayOneLeadsToTheWaitCountingDownToTheServersDeadline() throws Exception {
        String id = takeReturnVisitTask();
        State.Order o = order(id);
        PayReturnTaskActivity day1 = openDayOne(o.sn);
        assertTrue(text(day1, R.id.mTv_dotask_needShopName).endsWith(SHOP));

        passDayOneChecks(day1);
        click(day1.findViewById(R.id.mTv_dotask_tjsh));

        // Polls until the server records firstEndTime, which proves the submit arrived. The
        // secondStartTime the server chose then supplies the time in the expected toast.
        waitFor(() -> order(id).firstEndTime > 0);
        long second = order(id).secondStartTime;
        waitForToast("提交成功，请于" + clock(second) + "后完成下单");
        assertTrue(day1.isFinishing());
        // Day one finishes itself after a successful submit and hands over to the wait screen.
        PayReturnProgressActivity wait = follow(nextStarted(day1), PayReturnProgressActivity.class);
        waitFor(() -> wait.findViewById(R.id.mTv_payreturn_progress_time) != null
                && !text(wait, R.id.mTv_payreturn_progress_time).isEmpty());
        long deadline = order(id).cancelTime;
        assertEquals("任务编号：" + o.sn, text(wait, R.id.mTv_payreturn_progress_number));
        assertTrue(text(wait, R.id.mTv_payreturn_progress_alltime).startsWith("请于" + clock(second) + "-" + clock(deadline)));
        // The countdown is days, hours, minutes and seconds. For example, 1天2小时3分钟4秒 gives
        // ((1*24+2)*60+3)*60+4 = 93784 seconds.
        Matcher m = Pattern.compile("(\\d+)天(\\d+)小时(\\d+)分钟(\\d+)秒").matcher(text(wait, R.id.mTv_payreturn_progress_time));
        assertTrue(m.matches());
        long shown = ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4));
        // The shown seconds must equal the time left until the server's cancelTime within 3 s,
        // which allows for countdown ticks and clock reads between the two values.
        assertTrue(Math.abs(deadline - State.now() - shown) <= 3);
        click(wait.findViewById(R.id.mTv_payreturn_progress_begin));
    }

    @Test
    public void dayTwoPaysAndShowsTheServersAmountsThenGoesHome() throws Exception {
        String id = orderOnDayTwo();
        PayReturnNextActivity day2 = follow(openFromProgress("待下单"), PayReturnNextActivity.class);
        waitFor(() -> day2.findViewById(R.id.mTv_return_setname) != null);
        // The reference amount comes from the seeded task and is shown with one decimal place.
        assertEquals("89.0元", text(day2, R.id.mTv_return_needmoney));

        // A near-miss shop name is refused and the hint asks for the link again. Only SHOP passes
        // on the second try.
        type(day2, R.id.mTv_return_setname, "暖暖家居旗舰店");
        click(day2.findViewById(R.id.mTv_return_hedui));
        waitForToast("店铺名称或商品链接不正确，请重新核对");
        assertEquals("请重新输入链接", text(day2, R.id.mTv_return_isyanzheng));
        type(day2, R.id.mTv_return_setname, SHOP);
        click(day2.findViewById(R.id.mTv_return_hedui));
        waitForToast("核对成功");
        // 101 s of looper time lets the screen's delayed work after a passed check run before the
        // upload slot is used.
        waitSeconds(101);

        // the first screenshot slot: the permissions asked for, then the picker
        int stored = storedImages();
        // Tag 1000 marks the first screenshot slot. The image count is read just before this tap
        // so the upload shows up as exactly one new stored image.
        click(day2.getWindow().getDecorView().findViewWithTag(1000));
        // Robolectric records the runtime permission request as a started activity with this
        // action. Consuming it here keeps it from being mistaken for the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(day2).getNextStartedActivity().getAction());
        // Answers the screen's request code 98 with CAMERA granted, which lets the screen go on to
        // open the image picker.
        day2.onRequestPermissionsResult(98, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        File shot = new File(answerImagePick(day2).getPath());
        waitFor(() -> storedImages() == stored + 1);
        settle();
        // taken after browsing the shop for six minutes
        assertTrue(shot.setLastModified(System.currentTimeMillis() + 6 * 60 * 1000));

        // 89 matches the reference amount exactly, so the amount rule passes.
        type(day2, R.id.mTv_return_needmoney_shuru, "89");
        type(day2, R.id.mTv_return_needmoney_number, "3344556677889900");
        click(day2.findViewById(R.id.mTv_dotask_tjsh_next));
        waitForToast("提交成功，等待商家审核");
        State.Order o = order(id);
        // order_img holds a URL made of State.IMG, a slash and the image key. Stripping that
        // prefix plus one character gives the key the images map is indexed by.
        String shown = o.images.get("order_img");
        synchronized (State.LOCK) {
            assertTrue(shown, StubServer.state().images.containsKey(shown.substring(State.IMG.length() + 1)));
        }
        // A day-two submit moves the order to status "1" and stores the typed payment number as
        // paySn.
        assertEquals("1", o.status);
        assertEquals("3344556677889900", o.paySn);

        PayReturnCompleteActivity done = follow(nextStarted(day2), PayReturnCompleteActivity.class);
        assertEquals("订单编号：" + o.sn, text(done, R.id.mTv_complete_id));
        // The principal is shown to two decimals and the commission in coins. The deadline is one
        // day (86400 s) after the server's payTime.
        assertEquals("89.00元", text(done, R.id.mTv_complete_benjing));
        assertEquals("11.00金币", text(done, R.id.mTv_complete_yongjin));
        assertEquals(clock(o.payTime + 86400) + "前", text(done, R.id.mTv_complete_time));
        click(done.findViewById(R.id.mTv_complete_ok));
        assertEquals(MainActivity.class.getName(), nextStarted(done).getComponent().getClassName());
    }

    private static int storedImages() {
        // Counted under the lock because the server's threads add images while the app uploads.
        synchronized (State.LOCK) {
            return StubServer.state().images.size();
        }
    }

    @Test
    public void wrongShopNameOnDayOneShowsTheServersMessage() throws Exception {
        String id = takeReturnVisitTask();
        PayReturnTaskActivity day1 = openDayOne(order(id).sn);
        // Any name other than SHOP gets the server's refusal message, and the hint line resets to
        // asking for the link.
        type(day1, R.id.mTv_dotask_heduiaddress, "小狗服饰旗舰店");
        click(day1.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("店铺名称或商品链接不正确，请重新核对");
        assertEquals("请重新输入链接", text(day1, R.id.mTv_dotask_isyanzheng));
    }

    @Test
    public void dayOneIsRefusedOnceTheTaskTimedOut() throws Exception {
        String id = takeReturnVisitTask();
        PayReturnTaskActivity day1 = openDayOne(order(id).sn);
        passDayOneChecks(day1);
        // The deadline is moved only after the checks pass, so just the submit sees the timeout.
        // The server then marks the order "97" and leaves firstEndTime at 0.
        synchronized (State.LOCK) {
            order(id).cancelTime = State.now() - 1;
        }
        click(day1.findViewById(R.id.mTv_dotask_tjsh));
        waitForToast("任务已超时取消");
        assertEquals("97", order(id).status);
        assertEquals(0, order(id).firstEndTime);
    }

    @Test
    public void beforeDayTwoStartsTheOrderOpensTheWait() throws Exception {
        String id = takeReturnVisitTask();
        // Only day one is finished here, and secondStartTime stays as the server set it. The same
        // "待下单" row label therefore opens the wait screen instead of day two.
        api("/order/first_returnvisit_order", "{\"user_id\":\"10001\",\"order_id\":\"" + id + "\"}");
        PayReturnProgressActivity wait = follow(openFromProgress("待下单"), PayReturnProgressActivity.class);
        waitFor(() -> wait.findViewById(R.id.mTv_payreturn_progress_number) != null
                && ("任务编号：" + order(id).sn).equals(text(wait, R.id.mTv_payreturn_progress_number)));
    }

    @Test
    public void dayTwoOfAReviewedShopNeedsAFairAmountAndAScreenshot() throws Exception {
        String id = orderOnDayTwo();
        PayReturnNextActivity day2 = follow(openFromProgress("待下单"), PayReturnNextActivity.class);
        waitFor(() -> day2.findViewById(R.id.mTv_return_setname) != null);
        type(day2, R.id.mTv_return_setname, SHOP);
        click(day2.findViewById(R.id.mTv_return_hedui));
        waitForToast("核对成功");
        waitSeconds(101);
        // A lone "." counts as no amount, so the screen asks for the actual payment.
        type(day2, R.id.mTv_return_needmoney_shuru, ".");
        click(day2.findViewById(R.id.mTv_dotask_tjsh_next));
        waitForToast("请输入实际付款金额");
        // 109.5 is 20.5 above the 89 reference, over the 20 limit. Going back to 89 gets past the
        // amount rule and stops only at the missing screenshot, with the order still at "0".
        type(day2, R.id.mTv_return_needmoney_shuru, "109.5");
        type(day2, R.id.mTv_return_needmoney_number, "3344556677889900");
        click(day2.findViewById(R.id.mTv_dotask_tjsh_next));
        waitForToast("填入金额和参考金额差值大于20元,请联系客服");
        type(day2, R.id.mTv_return_needmoney_shuru, "89");
        click(day2.findViewById(R.id.mTv_dotask_tjsh_next));
        waitForToast("请选择完截图在提交");
        assertEquals("0", order(id).status);
    }

    @Test
    public void givingUpOnDayTwoCancelsTheOrderWithTheTickedReason() throws Exception {
        String id = orderOnDayTwo();
        PayReturnNextActivity day2 = follow(openFromProgress("待下单"), PayReturnNextActivity.class);
        waitFor(() -> day2.findViewById(R.id.mTextView_title_right) != null);
        click(day2.findViewById(R.id.mTextView_title_right));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Child 1 of the reasons group is the second reason. The server stores only the reasons
        // ticked, here one, and sets status "99".
        click(((ViewGroup) reasons.findViewById(R.id.dialog_giveup_reasons)).getChildAt(1));
        click(reasons.findViewById(R.id.dialog_giveup_ok));
        waitForToast("任务已放弃");
        assertTrue(day2.isFinishing());
        assertEquals("99", order(id).status);
        assertEquals(java.util.Collections.singletonList("商品价格与任务不符"), order(id).reasons);
    }
}
