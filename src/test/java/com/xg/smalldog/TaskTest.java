/*
 * Robolectric tests that drive the buyer's order-task flow through the app's screens against an
 * in-process stub server, then check what the server's state recorded. Most tests start with
 * openProgress, which launches the app as the buyer and taps the order's row in a tab list. Each
 * screen the app starts is reached by following the Intent it queued. The helpers share the static
 * main field, so openFromList works only after openProgress or startAsBuyer has set it. Tests
 * change or read the server's orders, trades and images through server(), which holds State.LOCK,
 * to seed cases or assert results.
 */
package com.xg.smalldog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xg.smalldog.ui.activity.AlertAddressActivity;
import com.xg.smalldog.ui.activity.CommonTaskActivity;
import com.xg.smalldog.ui.activity.CommonTaskActivityJD;
import com.xg.smalldog.ui.activity.GetGoodsAndGoodCommentActivity;
import com.xg.smalldog.ui.activity.OtherTaskActivity;
import com.xg.smalldog.ui.activity.PayReturnCompleteActivity;
import com.xg.smalldog.ui.activity.PayReturnNextActivity;
import com.xg.smalldog.ui.activity.PayReturnProgressActivity;
import com.xg.smalldog.ui.activity.ReviewActivity;
import com.xg.smalldog.ui.activity.task.TaskOperationFirstActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoMissionActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doing an order task, from the order's progress screen. */
public class TaskTest extends AppTestSupport {

    /** From the launcher to the progress screen of the order, through the "任务进展" tab's list. */
    static TaskProgressActivity openProgress(int orderId) throws Exception {
        // This sets the shared main field that openFromList reads, so it has to come first.
        main = startAsBuyer();
        return openFromList(orderId);
    }

    /**
     * Static so the helpers can reach the launched MainActivity without passing it around; every
     * test reassigns it, directly or through openProgress, before any openFromList call.
     */
    static MainActivity main;

    /** Taps the order's row in the list of the "任务进展" tab. */
    static TaskProgressActivity openFromList(int orderId) throws Exception {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tablayout);
        // Child 3 of the tab layout is the tab whose list holds the order rows.
        click(tabs.getChildAt(3));
        String sn = snOf(orderId);
        // A one-slot array lets the lambda hand the found row back, since a lambda may only
        // capture effectively final locals.
        final View[] row = new View[1];
        waitFor(() -> (row[0] = rowOf(main.getWindow().getDecorView(), sn)) != null);
        View button = row[0].findViewById(R.id.mTv_findtask_state);
        // A row carries two state buttons; when the first is hidden or sits in a parent that is
        // not shown, the second one is tapped instead.
        if (button.getVisibility() != View.VISIBLE || !((View) button.getParent()).isShown()) {
            button = row[0].findViewById(R.id.mTv_findtask_state_two);
        }
        click(button);
        // Waiting for the order number on screen means callers get a progress screen that has
        // already loaded this order.
        TaskProgressActivity progress = follow(nextStarted(main), TaskProgressActivity.class);
        waitFor(() -> texts(progress).contains("任务编号：" + sn));
        return progress;
    }

    static String snOf(int orderId) {
        // The lookup takes the same lock as server(); an id with no order gives a null entry, and
        // reading sn from it throws NullPointerException.
        synchronized (stubserver.State.LOCK) {
            return stubserver.StubServer.state().orders.get(orderId).sn;
        }
    }

    /**
     * Depth-first search; for a visible ListView it asks the adapter to build every row with no
     * convertView, so rows not laid out on screen can still be matched, and the returned row is
     * that newly built view.
     */
    private static View rowOf(View v, String sn) {
        if (v instanceof ListView && v.isShown()) {
            // The row as the list shows it once the user has scrolled to it.
            ListView list = (ListView) v;
            for (int i = 0; i < list.getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                TextView number = (TextView) item.findViewById(R.id.mTv_findtask_number);
                // The match is exact text equality between the row's number field and sn.
                if (number != null && sn.equals(number.getText().toString())) {
                    return item;
                }
            }
        }
        // A ListView with no matching row falls through to this child search too; children are
        // searched in order and the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) v).getChildAt(i), sn);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null keeps the waitFor in openFromList polling until the list has loaded the row.
        return null;
    }

    static List<String> texts(Activity a) {
        // Texts come from the whole window's decor view, and callers use contains, so a text must
        // match a shown string exactly.
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** Runs code on the server's state, as another party (the merchant, the clock) would. */
    static <T> T server(java.util.function.Function<State, T> f) {
        // The function runs under State.LOCK and its result is returned as is, so an Order
        // returned here is the server's own object, read later outside the lock.
        synchronized (State.LOCK) {
            return f.apply(StubServer.state());
        }
    }

    static State.Order order(int id) {
        // Gives null for an id with no order.
        return server(s -> s.orders.get(id));
    }

    /** A fresh status-0 order of the buyer for a task, as if taken just now. */
    static int takenOrder(int tradeId, int accountId) {
        // Builds the order inside the lock so newId, newOrderSn and the put happen together; the
        // sn is derived from the new id.
        return server(s -> {
            State.Order o = new State.Order();
            o.id = s.newId();
            o.sn = s.newOrderSn(o.id);
            o.userId = 10001;
            o.tradeId = tradeId;
            o.accountId = accountId;
            // startTime is 60 before State.now() and cancelTime 7200 after startTime; with now at
            // 1000 that gives 940 and 8140, in whatever unit State.now() uses.
            o.startTime = State.now() - 60;
            o.cancelTime = o.startTime + 7200;
            s.orders.put(o.id, o);
            return o.id;
        });
    }

    /** Clicks "go" on the progress screen and starts the task screen it opens. */
    static <T extends Activity> T go(TaskProgressActivity progress, Class<T> screen) throws Exception {
        // The Intent the progress screen queued is followed into an instance of the given class;
        // settle runs before the screen is returned.
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_go));
        T started = follow(nextStarted(progress), screen);
        settle();
        return started;
    }

    static void shows(Activity a, String text) throws Exception {
        try {
            waitFor(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("<" + text + "> not in " + texts(a));
        }
    }

    /**
     * setText fills the field directly with no key events; a view that is not an EditText fails
     * the cast.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Same as the Activity overload, for a field inside a dialog.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    static void clickButton(int which) {
        // Works only when the latest dialog is a support AlertDialog; which takes a
        // DialogInterface.BUTTON_ constant.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(which).performClick();
        // Idling the main looper runs work the click posted, so the caller sees its effects.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Ticks the second reason in the give-up dialog on show and confirms it. */
    static void giveUpForTheSecondReason() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 1 of the reasons group is the second reason; giveUpWithReasons shows the server
        // stores its text.
        click(((ViewGroup) dialog.findViewById(R.id.dialog_giveup_reasons)).getChildAt(1));
        click(dialog.findViewById(R.id.dialog_giveup_ok));
        waitForToast("任务已放弃");
    }

    // ---- jobs ----

    @Test
    public void progressShowsTheOrderAndItsSteps() throws Exception {
        // Order 30002 comes from the stub server's seeded state.
        TaskProgressActivity progress = openProgress(30002);
        List<String> texts = texts(progress);
        assertTrue(texts.contains("买号：tb_xiaowang"));
        assertTrue(texts.contains("任务类型：图文好评"));
        assertTrue(texts.contains("已发货，待收货"));
        assertTrue(texts.contains("等待好评"));
        // Either the exact seeded time or any payment-time label is accepted.
        assertTrue(texts.contains("2026/12/11 14:44:25") || texts.stream().anyMatch(t -> t.startsWith("订单付款时间：")));
    }

    @Test
    public void commonTaskChecksTheShopLink() throws Exception {
        TaskProgressActivity progress = openProgress(30001);
        CommonTaskActivity task = go(progress, CommonTaskActivity.class);
        assertTrue(texts(task).contains("小狗服饰旗舰店"));
        // A wrong shop name is entered first so both the error toast and the retry hint are
        // checked before the right name is entered.
        type(task, R.id.mTv_dotask_heduiaddress, "别的店铺");
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("店铺名称或商品链接不正确，请重新核对");
        assertTrue(texts(task).contains("请重新输入链接"));
        type(task, R.id.mTv_dotask_heduiaddress, "小狗服饰旗舰店");
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("核对成功");
        assertTrue(texts(task).contains("恭喜你，通过了验证"));
    }

    @Test
    public void eachTradeTypeOpensItsTaskScreen() throws Exception {
        // Both orders are created before the app starts so the list loads them; only the first
        // goes through openProgress, and the later ones reuse main through openFromList.
        int jd = takenOrder(2004, 503);
        int jhs = takenOrder(2003, 501);
        TaskProgressActivity progress = openProgress(jd);
        CommonTaskActivityJD jdTask = go(progress, CommonTaskActivityJD.class);
        shows(jdTask, "声波电动牙刷 成人款");
        // The title image ends the JD task screen.
        click(jdTask.findViewById(R.id.btn_imageView_title));
        assertTrue(jdTask.isFinishing());
        progress = openFromList(jhs);
        OtherTaskActivity other = go(progress, OtherTaskActivity.class);
        shows(other, "蓝牙耳机 降噪入耳式");
        // The extra the progress screen passed to the other-task screen for this trade.
        assertEquals("4", other.getIntent().getStringExtra("trade_type"));
        progress = openFromList(30001);
        shows(go(progress, CommonTaskActivity.class), "运动短裤 速干");
    }

    @Test
    public void jdLinkDirectTaskChecksTheGoodsLinkAndGivesUp() throws Exception {
        int id = takenOrder(2004, 503);
        CommonTaskActivityJD task = go(openProgress(id), CommonTaskActivityJD.class);
        shows(task, "声波电动牙刷 成人款");
        // The latest dialog at this point is the tip the JD screen shows on opening, naming the
        // buyer account to use.
        TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_tishi);
        assertEquals("请使用京东买号 jd_xiaowang 完成任务", tip.getText().toString());
        // Order of checks: empty input, then a goods link for another item, then the matching one.
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("请输入店铺名称或商品链接");
        type(task, R.id.mTv_dotask_heduiaddress, "https://item.jd.com/2005.html");
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("店铺名称或商品链接不正确，请重新核对");
        type(task, R.id.mTv_dotask_heduiaddress, "https://item.jd.com/2004.html");
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("核对成功");
        assertTrue(texts(task).contains("恭喜你，通过了验证"));
        // The title's right button opens the give-up dialog that giveUpForTheSecondReason takes as
        // the latest dialog.
        click(task.findViewById(R.id.tv_title_right));
        giveUpForTheSecondReason();
        assertTrue(task.isFinishing());
        // The task screen ends with RESULT_OK, and the server moves the order to status "99".
        assertEquals(Activity.RESULT_OK, shadowOf(task).getResultCode());
        assertEquals("99", order(id).status);
    }

    @Test
    public void pinduoduoGiveUpClosesTheProgress() throws Exception {
        int id = takenOrder(2006, 504);
        TaskProgressActivity progress = openProgress(id);
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_go));
        // The Intent is kept because Robolectric does not pass a finished screen's result back by
        // itself; receiveResult does that below.
        Intent toTask = nextStarted(progress);
        PinDuoDuoMissionActivity task = follow(toTask, PinDuoDuoMissionActivity.class);
        shows(task, "抽纸");
        click(task.findViewById(R.id.pdd_title_right));
        giveUpForTheSecondReason();
        assertTrue(task.isFinishing());
        shadowOf(progress).receiveResult(toTask, shadowOf(task).getResultCode(), shadowOf(task).getResultIntent());
        // The progress screen closes itself once it gets the task screen's result.
        assertTrue(progress.isFinishing());
        assertEquals("99", order(id).status);
    }

    @Test
    public void giveUpWithReasons() throws Exception {
        TaskProgressActivity progress = openProgress(30001);
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_giveup));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no reason ticked only toasts; the dialog stays for a second try.
        click(dialog.findViewById(R.id.dialog_giveup_ok));
        waitForToast("请选择放弃任务的理由");
        ViewGroup reasons = (ViewGroup) dialog.findViewById(R.id.dialog_giveup_reasons);
        click(reasons.getChildAt(1));
        type(dialog, R.id.dialog_giveup_other, "临时有事");
        click(dialog.findViewById(R.id.dialog_giveup_ok));
        waitForToast("任务已放弃");
        assertTrue(progress.isFinishing());
        assertEquals("99", order(30001).status);
        // The server keeps the ticked reason's text followed by the typed text, in that order.
        assertEquals(java.util.Arrays.asList("商品价格与任务不符", "临时有事"), order(30001).reasons);
    }

    @Test
    public void changeTheDeliveryAddressWithAnSmsCode() throws Exception {
        CommonTaskActivity task = go(openProgress(30001), CommonTaskActivity.class);
        click(task.findViewById(R.id.mTv_address_modifi));
        Intent toAddress = nextStarted(task);
        AlertAddressActivity address = follow(toAddress, AlertAddressActivity.class);
        type(address, R.id.mEt_address_name, "李四");
        type(address, R.id.mEt_address_phone, "13912345678");
        click(address.findViewById(R.id.mTv_address_getCode));
        // The request for a code has to reach the server before a code exists to type.
        waitFor(() -> StubServer.lastSmsCode("13912345678") != null);
        click(address.findViewById(R.id.mRl_address_city));
        // The city row opens a popup window, and its confirm item accepts the current pick.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_yes));
        type(address, R.id.mEt_address_address_des, "幸福路8号");
        // The first code always differs from the real one: a real "000000" gives "111111", and
        // anything else gives "000000".
        type(address, R.id.mEt_address_code, "000000".equals(StubServer.lastSmsCode("13912345678")) ? "111111" : "000000");
        click(address.findViewById(R.id.mTv_address_ok));
        waitForToast("验证码错误");
        type(address, R.id.mEt_address_code, StubServer.lastSmsCode("13912345678"));
        click(address.findViewById(R.id.mTv_address_ok));
        waitForToast("收货地址修改成功");
        assertTrue(address.isFinishing());
        // The address screen's result is handed back to the task screen by hand, which then shows
        // the new receiver.
        shadowOf(task).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(texts(task).contains("李四"));
        assertTrue(texts(task).stream().anyMatch(t -> t.endsWith("幸福路8号 13912345678")));
        assertEquals("李四", order(30001).extra.get("receive_name"));
    }

    @Test
    public void receiveTheGoodsAndSubmitTheReview() throws Exception {
        // openFromList is spelled out here because the row's button text must be checked, and its
        // button must lead to a confirm dialog rather than the progress screen.
        main = startAsBuyer();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tablayout);
        click(tabs.getChildAt(3));
        String sn = snOf(30002);
        final View[] row = new View[1];
        waitFor(() -> (row[0] = rowOf(main.getWindow().getDecorView(), sn)) != null);
        assertEquals("去收货", ((TextView) row[0].findViewById(R.id.mTv_findtask_state)).getText().toString());
        click(row[0].findViewById(R.id.mTv_findtask_state));
        // The positive button of the dialog the state button opened is what starts the review
        // screen.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        GetGoodsAndGoodCommentActivity review = follow(nextStarted(main), GetGoodsAndGoodCommentActivity.class);
        shows(review, "晒图要求：保存以下图片，评价时一起上传（点击图片保存到相册）");
        click(review.findViewById(R.id.mTv_getGoods_ok));
        waitForToast("收货好评已提交，等待商家返款");
        assertTrue(review.isFinishing());
        assertEquals("4", order(30002).status);
        assertTrue(texts(openFromList(30002)).contains("已确认好评，待返款"));
    }

    @Test
    public void compareProductFirstStep() throws Exception {
        // The trade flag is set before the order is taken, so the first step shows the competitor
        // list.
        server(s -> s.trades.get(2001).extra.put("compete_product", 1));
        int id = takenOrder(2001, 501);
        TaskOperationFirstActivity first = go(openProgress(id), TaskOperationFirstActivity.class);
        waitFor(() -> texts(first).contains("纯棉T恤"));
        ViewGroup list = (ViewGroup) first.findViewById(R.id.task_op_compete_list);
        assertEquals(3, list.getChildCount());
        assertTrue(texts(first).contains("店铺：暖暖家居专营店"));
        String[] urls = {"https://item.taobao.com/item.htm?id=2002", "https://item.taobao.com/item.htm?id=2003", "https://item.taobao.com/item.htm?id=2007"};
        for (int i = 0; i < 3; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.item_compete_link)).setText(i == 2 ? urls[0] : urls[i]);
        }
        type(first, R.id.task_op_link, "https://item.taobao.com/item.htm?id=2001");
        click(first.findViewById(R.id.task_op_check));
        waitFor(() -> texts(first).contains("恭喜你，通过了验证"));
        click(first.findViewById(R.id.task_op_submit));
        waitFor(() -> "提交失败，请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) list.getChildAt(2).findViewById(R.id.item_compete_link)).setText("看看这个 " + urls[2]);
        click(first.findViewById(R.id.task_op_submit));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(first)) != null);
        assertEquals(PayReturnProgressActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(String.valueOf(id), next[0].getStringExtra("order_id"));
        // A secondStartTime still ahead of now sends the buyer to the waiting screen.
        assertTrue(order(id).secondStartTime > State.now());

        // the wait, then day two once it has begun (a shop that waives screenshots)
        shows(follow(next[0], PayReturnProgressActivity.class), "任务编号：" + snOf(id));
        // The shop flag is set and secondStartTime moved into the past, so reopening the first
        // step goes on to day two at once.
        server(s -> s.trades.get(2001).extra.put("shop_grant_auth", "1"));
        server(s -> s.orders.get(id).secondStartTime = State.now() - 60);
        TaskOperationFirstActivity again = go(openFromList(id), TaskOperationFirstActivity.class);
        waitFor(() -> (next[0] = nextStarted(again)) != null);
        PayReturnNextActivity day2 = follow(next[0], PayReturnNextActivity.class);
        waitFor(() -> day2.findViewById(R.id.mTv_return_setname) != null);
        type(day2, R.id.mTv_return_setname, "小狗服饰旗舰店");
        click(day2.findViewById(R.id.mTv_return_hedui));
        waitForToast("核对成功");
        // PayReturnTest's helper waits 101 seconds after the shop check, before the amounts are
        // typed.
        PayReturnTest.waitSeconds(101);
        type(day2, R.id.mTv_return_needmoney_shuru, "59");
        type(day2, R.id.mTv_return_needmoney_number, "3344556677889900");
        click(day2.findViewById(R.id.mTv_dotask_tjsh_next));
        waitForToast("提交成功，等待商家审核");
        follow(nextStarted(day2), PayReturnCompleteActivity.class);
        // After the day-two submit the server has the order at status "1".
        assertEquals("1", order(id).status);
    }

    static void answerFromGallery(Activity a) {
        // Takes the queued picker Intent off the queue and checks that it is a GET_CONTENT
        // request.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 16x16 PNG lets the screen decode the picture it reads back.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime makes each Uri unique, so two picks in one test never share an entry in the
        // shadow content resolver.
        android.net.Uri uri = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        // Answers the picker as a gallery app would: RESULT_OK with the Uri as data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The user allows what the screen just asked for in the system's permission dialog. */
    static void grantAsked(Activity a) {
        // Peeking leaves a non-permission Intent queued for the caller; a Robolectric permission
        // request shows up as a started Intent with this action.
        Intent next = shadowOf(a).peekNextStartedActivity();
        if (next == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            return;
        }
        shadowOf(a).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /** Picks a picture for the upload slot (tag) of the screen; waits until the image host stores it. */
    static String pickAndUpload(Activity a, View slot) throws Exception {
        return pickAndUpload(a, slot, false);
    }

    /**
     * As above; fromGallery answers with a content:// picture as a gallery app does (a screen that
     * shows the picked Uri in an ImageView cannot open a file Uri under the test JVM).
     */
    static String pickAndUpload(Activity a, View slot, boolean fromGallery) throws Exception {
        // The keys are copied before the click, so the new upload is the first key missing from
        // this snapshot; if several appear, findFirst takes whichever the set yields first.
        java.util.Set<String> before = server(s -> new java.util.HashSet<>(s.images.keySet()));
        click(slot);
        grantAsked(a);
        if (fromGallery) {
            answerFromGallery(a);
        } else {
            answerImagePick(a);
        }
        final String[] key = new String[1];
        // Polls through server() so each read of the images map holds the lock.
        waitFor(() -> (key[0] = server(s -> s.images.keySet().stream().filter(k -> !before.contains(k)).findFirst().orElse(null))) != null);
        settle();
        // The returned URL is State.IMG, a slash, and the key; with key k it is State.IMG + "/k",
        // the form the order's image fields are compared to.
        return State.IMG + "/" + key[0];
    }

    /** The phone's gallery, as far as a screen deletes from it: every screenshot named is there. */
    public static class Gallery extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        /**
         * Every delete reports one row removed; the other operations do nothing.
         */
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 1; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void uploadScreenshotsAndSubmitThePayment() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
        CommonTaskActivity task = go(openProgress(30001), CommonTaskActivity.class);
        type(task, R.id.mTv_dotask_heduiaddress, "小狗服饰旗舰店");
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("核对成功");
        // Each of the three checks has to be answered yes; the amount-rule test shows a no is
        // refused.
        click(task.findViewById(R.id.rb_dotask_three_1_yes));
        click(task.findViewById(R.id.rb_dotask_three_2_yes));
        click(task.findViewById(R.id.rb_dotask_three_3_yes));
        type(task, R.id.mEt_dotask_shuRmoney, "45");
        type(task, R.id.mEt_dotask_order, "1234567890123");
        View root = task.getWindow().getDecorView();
        // The upload slots are found by their view tags, 1000 and 1001.
        String kwd = pickAndUpload(task, root.findViewWithTag(1000));
        String paid = pickAndUpload(task, root.findViewWithTag(1001));
        click(task.findViewById(R.id.mTv_dotask_tjsh));
        // Waiting on the server's status shows the submit landed before the delete dialog is
        // answered.
        waitFor(() -> "1".equals(order(30001).status));
        settle();
        // "一键删除": the two picked screenshots are deleted from the gallery
        clickButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("提交成功，等待商家审核");
        java.util.Set<String> deleted = new java.util.HashSet<>();
        // The first selection argument of each delete is collected; the assertion below needs that
        // set to equal the paths of the cache files whose names start with picked.
        for (org.robolectric.shadows.ShadowContentResolver.DeleteStatement d
                : shadowOf(task.getContentResolver()).getDeleteStatements()) {
            deleted.add(d.getSelectionArgs()[0]);
        }
        java.util.Set<String> picked = new java.util.HashSet<>();
        for (java.io.File f : task.getCacheDir().listFiles((dir, name) -> name.startsWith("picked"))) {
            picked.add(f.getPath());
        }
        assertEquals(picked, deleted);
        assertTrue(task.isFinishing());
        // Each screenshot is stored under its own key on the order, holding the URL the upload
        // produced.
        assertEquals(kwd, order(30001).image("kwd_img"));
        assertEquals(paid, order(30001).image("order_img"));
        assertEquals("1234567890123", order(30001).paySn);
        List<String> texts = texts(openFromList(30001));
        assertTrue(texts.contains("已付款"));
        assertTrue(texts.contains("任务已经提交，等待商家审核。"));
    }

    @Test
    public void replaceAScreenshotWhileTheMerchantChecks() throws Exception {
        // An image already seeded for order 30002 is reused so order 30001 has a screenshot
        // without an upload.
        String seeded = order(30002).image("kwd_img");
        server(s -> {
            State.Order o = s.orders.get(30001);
            o.status = "1";
            o.payTime = State.now();
            // The lambda must return a value for Function, so it returns what put gives back.
            return o.images.put("kwd_img", seeded);
        });
        TaskProgressActivity progress = openProgress(30001);
        click(progress.findViewById(R.id.mTv_taskprogress_one_pic_one));
        String replaced = pickAndUpload(progress, ShadowDialog.getLatestDialog().findViewById(R.id.mTv_2), true);
        waitForToast("图片修改成功");
        assertEquals(replaced, order(30001).image("kwd_img"));
    }

    @Test
    public void submitAFollowUpReview() throws Exception {
        // The flag is set before opening, so the progress screen offers the follow-up review
        // button.
        server(s -> s.orders.get(30004).hasCommentsAppend = 1);
        TaskProgressActivity progress = openProgress(30004);
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_axpend_btn));
        ReviewActivity review = follow(nextStarted(progress), ReviewActivity.class);
        shows(review, "有线耳机 Type-C");
        click(review.findViewById(R.id.review_submit));
        // Submitting with no picture is refused first.
        waitForToast("请上传追评截图");
        // Child 0 of the picture grid is the upload slot.
        String pic = pickAndUpload(review, ((ViewGroup) review.findViewById(R.id.review_pic_grid)).getChildAt(0));
        click(review.findViewById(R.id.review_submit));
        waitForToast("追评已提交，等待商家确认");
        assertTrue(review.isFinishing());
        assertEquals(pic, order(30004).image("append_img"));
        assertTrue(texts(openFromList(30004)).stream().anyMatch(t -> t.startsWith("已追评, 等待商家确认发放佣金")));
    }

    @Test
    public void jdReviewUploadsItsTwoScreenshots() throws Exception {
        int id = takenOrder(2005, 503);
        // The status is changed before launching so the list loads the order with it.
        server(s -> s.orders.get(id).status = "3");
        main = startAsBuyer();
        click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(3));
        final View[] row = new View[1];
        waitFor(() -> (row[0] = rowOf(main.getWindow().getDecorView(), snOf(id))) != null);
        click(row[0].findViewById(R.id.mTv_findtask_state));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        GetGoodsAndGoodCommentActivity review = follow(nextStarted(main), GetGoodsAndGoodCommentActivity.class);
        shows(review, "第一步：去京东评价并截图");
        click(review.findViewById(R.id.mTv_getGoods_ok));
        waitForToast("请选择截图");
        View root = review.getWindow().getDecorView();
        // Both slots, tags 1000 and 1001, are picked here without pickAndUpload, so the server's
        // images are checked afterwards.
        for (int tag = 1000; tag <= 1001; tag++) {
            click(root.findViewWithTag(tag));
            grantAsked(review);
            answerImagePick(review);
        }
        click(review.findViewById(R.id.mTv_getGoods_ok));
        waitForToast("收货好评已提交，等待商家返款");
        assertEquals("4", order(id).status);
        for (String key : new String[]{"goods_eval_img", "delivery_img"}) {
            String url = order(id).image(key);
            // Dropping State.IMG and the slash gives the key back; State.IMG + "/k" gives k.
            assertTrue(server(s -> s.images.containsKey(url.substring(State.IMG.length() + 1))));
        }
    }

    // ---- rules and error paths ----

    @Test
    public void commonTaskRefusesAnAmountTooFarAboveTheReference() throws Exception {
        CommonTaskActivity task = go(openProgress(30001), CommonTaskActivity.class);
        // The order of checks: shop first, then the three confirmations, then the amount, then the
        // screenshots.
        click(task.findViewById(R.id.mTv_dotask_tjsh));
        waitForToast("请先核对店铺");
        type(task, R.id.mTv_dotask_heduiaddress, "小狗服饰旗舰店");
        click(task.findViewById(R.id.mTv_dotask_hedui));
        waitForToast("核对成功");
        click(task.findViewById(R.id.rb_dotask_three_1_yes));
        click(task.findViewById(R.id.rb_dotask_three_2_no));
        click(task.findViewById(R.id.rb_dotask_three_3_yes));
        click(task.findViewById(R.id.mTv_dotask_tjsh));
        waitForToast("请确认已浏览目标商品3分钟以上");
        click(task.findViewById(R.id.rb_dotask_three_2_yes));
        // 65.01 is refused and 65 passes, so the amount limit for this order sits exactly at 65.
        type(task, R.id.mEt_dotask_shuRmoney, "65.01");
        click(task.findViewById(R.id.mTv_dotask_tjsh));
        waitForToast("填入金额和参考金额差值大于20元,请联系客服");
        type(task, R.id.mEt_dotask_shuRmoney, "65");
        type(task, R.id.mEt_dotask_order, "1234567890123");
        click(task.findViewById(R.id.mTv_dotask_tjsh));
        waitForToast("请选择完截图再提交");
        // None of the refused submits changed the order, which is still at status "0".
        assertEquals("0", order(30001).status);
    }
}
