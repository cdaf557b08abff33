/*
 * Drives the buyer-account screens under Robolectric against StubServer: each test starts as the
 * buyer, moves from the me tab or the home screen through list and form activities by following
 * the Intents they start, fills fields, picks pop-up entries and screenshots, then checks both
 * what the screen shows and what the server's State stored. Set-up that changes State (a
 * rejection, an extra account, the novice flag) is done under State.LOCK before the screens load
 * it. A form opened for a result is finished by the test's taps, but its result reaches the opener
 * only through returnResult, so the opener's reload can be awaited afterwards.
 */
package com.xg.smalldog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.smalldog.ui.activity.BindJingDongAccountActivity;
import com.xg.smalldog.ui.activity.BindTaoBaoAccountActivity;
import com.xg.smalldog.ui.activity.BoundJingDongListActivity;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.NewPersonTestActivity;
import com.xg.smalldog.ui.activity.QQAndChatActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoAccountAddActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoAcountListActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoMissionActivity;
import com.xg.smalldog.wheelview.WheelView;
import android.support.v7.widget.RecyclerView;
import com.xg.smalldog.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buyer accounts: binding overview, Taobao/JD/Pinduoduo accounts, QQ/WeChat, novice page, PDD task. */
public class AccountsTest extends AppTestSupport {

    // ---- helpers ----

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A lambda cannot assign a local, so the one-slot array carries the Intent out: the
        // condition both stores the next started Intent and ends the wait once there is one, and
        // follow then launches it as the given type.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(from)) != null);
        return follow(started[0], type);
    }

    /** The text of a view of the screen ("" while the screen is still loading). */
    private static String text(Activity a, int id) {
        // findViewById gives null until the screen has inflated that view, so the helper answers
        // "" and callers wait on length() > 0 instead of catching a NullPointerException.
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /**
     * Sets the text directly instead of sending keys; the cast throws ClassCastException if the id
     * names a view that is not an EditText.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Whether the screen shows that text, after a layout pass (lists create their rows in it). */
    private static boolean shows(Activity a, String text) {
        // A list creates its row views only during measure and layout, so without this pass texts
        // inside rows would not be found by visibleTexts.
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the root a screen-sized area so the rows have room to be
        // created.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return visibleTexts(root).contains(text);
    }

    /** From the launcher: log in, "我的" tab, "账户管理". */
    private static UserBindingStatusActivity openOverview() throws Exception {
        MainActivity main = startAsBuyer();
        // Tab index 4 is the fifth tab of the bottom bar.
        click(((CommonTabLayout) main.findViewById(R.id.main_tablayout)).getChildAt(4));
        settle();
        AdapterView<?> grid = main.findViewById(R.id.mGridView_2);
        // Grid position 3 is passed as both the position and the id of the clicked item.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        UserBindingStatusActivity overview = next(main, UserBindingStatusActivity.class);
        // The overview fills its status labels from a server reply, so a non-empty Taobao label is
        // what marks the reply as applied.
        waitFor(() -> text(overview, R.id.mTv_isband_tb).length() > 0);
        return overview;
    }

    /** Picks a region in the wheel pop-up and confirms it. */
    private static void chooseRegion(int province, int city, int district) {
        // Takes whichever PopupWindow was shown last, so this must be called straight after the
        // tap that opens the wheel pop-up; for example, indices (2, 1, 2) read back as 广东省深圳市南山区
        // in fillTaobaoForm.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        ((WheelView) v.findViewById(R.id.item_wheelview_1)).setCurrentItem(province);
        ((WheelView) v.findViewById(R.id.item_wheelview_2)).setCurrentItem(city);
        ((WheelView) v.findViewById(R.id.item_wheelview_3)).setCurrentItem(district);
        // The chosen region is applied only on this confirm tap; setting the wheels alone does not
        // fill the form.
        click(v.findViewById(R.id.item_yes));
    }

    /** Picks an entry in the single-choice pop-up. */
    private static void choose(int position) {
        // Like chooseRegion, relies on the single-choice list being the most recently shown
        // pop-up.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.pop_choice_list);
        // No row view is passed, only the position and the same value as id; the click listener
        // gets a null view.
        list.performItemClick(null, position, position);
        // Runs the main-looper tasks the click posted, so the form has taken the choice before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing that text (a dialog's button). */
    private static void clickText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, so more
        // than one view can match.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The last match in tree order is tapped; with no match, get(-1) throws
        // IndexOutOfBoundsException and the test fails there.
        click(found.get(found.size() - 1));
    }

    /** Taps "get code" and types the code the receiver's phone got. */
    private static void smsCode(Activity a, int button, int field, String phone) throws Exception {
        click(a.findViewById(button));
        // The wait ends once the server has recorded a code for that phone number, which may
        // differ from the buyer's own number.
        waitFor(() -> StubServer.lastSmsCode(phone) != null);
        // the screen has the server's answer before the user types the code
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        // The code is read after both waits, so the latest code issued for this phone is the one
        // typed.
        type(a, field, StubServer.lastSmsCode(phone));
    }

    /** Hands the finished form's result back to the screen that opened it. */
    private static void returnResult(Activity opener, Activity form, Intent opened) {
        // The form must already have called finish with RESULT_OK; these two asserts fail the test
        // otherwise.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Delivers the form's result Intent to the opener as the answer to the Intent that opened
        // it, which is why callers keep that Intent from startedBy.
        shadowOf(opener).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    /**
     * Same wait as next, without following, for callers that need the Intent again for
     * returnResult.
     */
    private static Intent startedBy(Activity a) throws Exception {
        // One-slot array for the same reason as in next.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(a)) != null);
        return started[0];
    }

    private static State.BuyerAccount account(String name) {
        // State is shared with the server side, so it is read only under State.LOCK.
        synchronized (State.LOCK) {
            // Returns the first account with that name in the map's iteration order.
            for (State.BuyerAccount a : StubServer.state().accounts.values()) if (a.accountName.equals(name)) return a;
        }
        // null when no account has that name; missingFieldIsRefusedByTheScreen relies on this to
        // prove nothing was stored.
        return null;
    }

    /** Taps a screenshot slot (granting the camera and storage permissions the screen asks for) and picks a picture. */
    private static void pickScreenshot(Activity a, View slot) throws Exception {
        // Checked before the click because the grant made below would change the answer; the
        // screen asks only when the camera permission is still missing.
        boolean asks = a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        click(slot);
        if (asks) {
            // Every permission of the last request is granted in the shadow application and
            // reported back with a zero-filled result array, zero being
            // PackageManager.PERMISSION_GRANTED.
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // With permissions settled, the image pick the screen started is answered.
        answerImagePick(a);
    }

    /** The screenshots went to the image host: each URL names an uploaded image stored there. */
    private static void assertUploaded(Object... urls) {
        for (Object url : urls) {
            // Strips State.IMG and the slash after it to get the storage key: a URL IMG + "/a.jpg"
            // gives key "a.jpg".
            String key = String.valueOf(url).substring(State.IMG.length() + 1);
            // A key under seed/ would be an image the server already held, so it must be a new one
            // that is present in the stored images.
            assertTrue(url + " not stored", !key.startsWith("seed/") && StubServer.state().images.containsKey(key));
        }
    }

    /** Fills the new Taobao account's form, all but the screenshots. */
    private static void fillTaobaoForm(BindTaoBaoAccountActivity form, String name) throws Exception {
        // Fills fields in form order; the receiver phone is not the buyer's, so the SMS code is
        // read for that receiver number.
        type(form, R.id.mEt_bandtaobao_account, name);
        type(form, R.id.et_shr_name, "李四");
        type(form, R.id.et_shr_phone, "13912345678");
        smsCode(form, R.id.mTv_bind_getCode_two, R.id.mEt_bind_code_two, "13912345678");
        click(form.findViewById(R.id.mRl_band_city_two));
        chooseRegion(2, 1, 2);
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_set_city));
        type(form, R.id.mEt_bandtaobao_address, "科技园路8号");
        type(form, R.id.mEt_bandtaobao_payname, "李四");
        click(form.findViewById(R.id.mRl_band_sex));
        // Position 1 is what the server later stores as sex "2".
        choose(1);
        click(form.findViewById(R.id.mRl_band_xunyu));
        // Position 4 is stored as reputation "4", the position itself.
        choose(4);
        click(form.findViewById(R.id.mRl_band_year));
        // The birth-date picker is a dialog; confirming it without changes keeps its preset date,
        // which is why tests compare the stored birth with the age field instead of a fixed date.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(form, R.id.mEt_bandtaobao_bianhao, "240612345678");
    }

    // ---- jobs ----

    @Test
    public void overviewShowsWhatIsBoundAndOpensEachBinder() throws Exception {
        UserBindingStatusActivity overview = openOverview();
        // These expectations depend on the account data the server state holds before any test
        // changes it.
        assertEquals("已绑定", text(overview, R.id.mTv_isband_tb));
        assertEquals("已绑定", text(overview, R.id.mTv_isband_pinduoduo));
        assertEquals("已绑定", text(overview, R.id.mTv_isband_tb_scan));
        assertEquals("未提交", text(overview, R.id.mTv_isband_jingdong_scan));
        assertEquals("10001001", text(overview, R.id.mTv_isband_qq));
        assertEquals("未绑定", text(overview, R.id.mTv_isband_chat));

        int[] rows = {R.id.mRl_band_tb, R.id.mRl_band_jingdong_scan, R.id.mRl_band_pinduoduo, R.id.mRl_band_chat};
        Class<?>[] targets = {BoundTaoBaoListActivity.class, BoundJingDongListActivity.class,
                PinDuoDuoAcountListActivity.class, QQAndChatActivity.class};
        // nextStarted takes each started Intent off the queue, so every turn of the loop checks
        // only the Intent its own click started.
        for (int i = 0; i < rows.length; i++) {
            click(overview.findViewById(rows[i]));
            Intent started = nextStarted(overview);
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
        }
        // Launched directly with is_order "2", the same list class must title itself for JD browse
        // accounts.
        BoundJingDongListActivity browse = follow(new Intent(overview, BoundJingDongListActivity.class).putExtra("is_order", "2"),
                BoundJingDongListActivity.class);
        waitFor(() -> "绑定京东浏览账号".equals(text(browse, R.id.mTextView_Title)));
    }

    /** The platform's reviewer (not rebuilt) rejects an account. */
    private static void reject(int accountId, String reason) {
        synchronized (State.LOCK) {
            State.BuyerAccount a = StubServer.state().accounts.get(accountId);
            // Status "3" is what the list renders as the rejected, tap-to-modify row; the reason
            // is appended, so earlier reasons stay.
            a.status = "3";
            a.uncheckReason.add(reason);
        }
    }

    /** Waits for a form that loads its account: its page shows once a second after the answer. */
    private static void waitForForm(Activity form, int field) throws Exception {
        waitFor(() -> {
            // The form's page appears only one second after the account's reply, so every poll
            // advances the main looper by a second.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return text(form, field).length() > 0;
        });
    }

    @Test
    public void modifyRejectedTaobaoAccount() throws Exception {
        // Rejected before the overview opens, so the list loads the account already rejected.
        reject(502, "会员中心截图不清晰");
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_tb));
        BoundTaoBaoListActivity list = next(overview, BoundTaoBaoListActivity.class);
        waitFor(() -> shows(list, "审核不过,点击修改"));
        // Reasons are listed numbered, each followed by a newline.
        assertTrue(shows(list, "失败原因:\n1)会员中心截图不清晰\n"));
        ListView rows = list.findViewById(R.id.mListView_accountNumber);
        // Row 1 is the rejected tb_xiaowang2 account; tapping it opens the form filled with that
        // account instead of an empty one.
        rows.performItemClick(null, 1, 1);
        Intent opened = startedBy(list);
        BindTaoBaoAccountActivity form = follow(opened, BindTaoBaoAccountActivity.class);
        waitForForm(form, R.id.mEt_bandtaobao_account);
        assertEquals("tb_xiaowang2", text(form, R.id.mEt_bandtaobao_account));
        assertEquals("北京市北京市海淀区", text(form, R.id.tv_set_city));

        type(form, R.id.mEt_bandtaobao_account, "tb_xiaowang3");
        // Modifying an account sends the code to the buyer's own phone.
        smsCode(form, R.id.mTv_bind_getCode_two, R.id.mEt_bind_code_two, BUYER);
        click(form.findViewById(R.id.mRl_band_sex));
        choose(0);
        click(form.findViewById(R.id.mRl_band_year));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The confirmed date is written as yyyy-MM-dd.
        assertTrue(text(form, R.id.mEt_bandtaobao_age).matches("\\d{4}-\\d{2}-\\d{2}"));
        click(form.findViewById(R.id.mTv_bind_tijiao));
        waitForToast("提交成功，请等待审核");
        // Tapping the success dialog's confirm button finishes the form; returnResult asserts
        // that.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_waitqr_quren));
        returnResult(list, form, opened);
        // The list reloads after the result and shows the new name as waiting for review.
        waitFor(() -> shows(list, "tb_xiaowang3") && shows(list, "待审核"));
    }

    @Test
    public void bindNewTaobaoAccountWithScreenshots() throws Exception {
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_tb));
        BoundTaoBaoListActivity list = next(overview, BoundTaoBaoListActivity.class);
        waitFor(() -> shows(list, "tb_xiaowang2"));
        click(list.findViewById(R.id.mTv_addAccount));
        Intent opened = startedBy(list);
        BindTaoBaoAccountActivity form = follow(opened, BindTaoBaoAccountActivity.class);
        fillTaobaoForm(form, "tb_newbuyer");
        ViewGroup slots = form.findViewById(R.id.mGridLayout);
        // The first three children of the grid are the three screenshot slots this form needs.
        for (int i = 0; i < 3; i++) pickScreenshot(form, slots.getChildAt(i));
        click(form.findViewById(R.id.mTv_bind_tijiao));
        waitForToast("提交成功，请等待审核");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_waitqr_quren));
        returnResult(list, form, opened);
        waitFor(() -> shows(list, "tb_newbuyer") && shows(list, "待审核"));
        State.BuyerAccount added = account("tb_newbuyer");
        // fullAddress joins the region picked in the wheel with the street typed.
        assertEquals("广东省深圳市南山区科技园路8号", added.fullAddress());
        assertEquals("2", added.extra.get("sex"));
        // the credit level picked (its position in the list) and the birth date shown
        assertEquals("4", added.extra.get("reputation"));
        assertEquals(text(form, R.id.mEt_bandtaobao_age), added.extra.get("birth"));
        // All three screenshots must be new uploads, not images the server already held.
        assertUploaded(added.extra.get("member_info_img"), added.extra.get("shop_record_img"), added.extra.get("real_name_auth_img"));
    }

    @Test
    public void missingFieldIsRefusedByTheScreen() throws Exception {
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_tb));
        BoundTaoBaoListActivity list = next(overview, BoundTaoBaoListActivity.class);
        waitFor(() -> shows(list, "tb_xiaowang2"));
        click(list.findViewById(R.id.mTv_addAccount));
        BindTaoBaoAccountActivity form = next(list, BindTaoBaoAccountActivity.class);
        type(form, R.id.mEt_bandtaobao_account, "tb_newbuyer");
        // With only the account name typed, submit stops at the first empty field and toasts its
        // name.
        click(form.findViewById(R.id.mTv_bind_tijiao));
        assertEquals("收货人姓名", ShadowToast.getTextOfLatestToast());

        fillTaobaoForm(form, "tb_newbuyer");
        click(form.findViewById(R.id.mTv_bind_tijiao));
        // Everything else filled, the screenshots alone are still missing, so the screen refuses
        // again.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        // Lets any pending request finish before checking that none reached the server.
        settle();
        assertNull(account("tb_newbuyer"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void bindNewJdAccountWithScreenshots() throws Exception {
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_jingdong));
        BoundJingDongListActivity list = next(overview, BoundJingDongListActivity.class);
        waitFor(() -> shows(list, "jd_xiaowang"));
        click(list.findViewById(R.id.mTv_addAccount));
        Intent opened = startedBy(list);
        BindJingDongAccountActivity form = follow(opened, BindJingDongAccountActivity.class);
        type(form, R.id.mEt_band_jingdong_name, "jd_newbuyer");
        type(form, R.id.mEt_band_jingdong_real_name, "李四");
        type(form, R.id.mEt_band_jingdong_shr, "李四");
        type(form, R.id.mEt_band_jingdong_shr_phone, "13912345678");
        smsCode(form, R.id.mTv_bind_getCode_two_jingdong, R.id.mEt_bind_code_two, "13912345678");
        click(form.findViewById(R.id.mRl_band_city_two));
        chooseRegion(2, 1, 2);
        type(form, R.id.mEt_bandtaobao_address, "科技园路8号");
        ViewGroup slots = form.findViewById(R.id.mGridLayout);
        // The JD form has five screenshot slots, all filled.
        for (int i = 0; i < 5; i++) pickScreenshot(form, slots.getChildAt(i));
        click(form.findViewById(R.id.mTv_bind_tijiao));
        // Unlike the Taobao form, no confirm dialog is tapped before returning the result.
        waitForToast("提交成功，请等待审核");
        returnResult(list, form, opened);
        waitFor(() -> shows(list, "jd_newbuyer") && shows(list, "待审核"));
        State.BuyerAccount added = account("jd_newbuyer");
        assertEquals("广东省深圳市南山区科技园路8号", added.fullAddress());
        assertEquals("李四", added.extra.get("real_name"));
        assertUploaded(added.extra.get("shop_record_img"), added.extra.get("jd_account_img"),
                added.extra.get("member_info_img"), added.extra.get("jd_baitiao_img"), added.extra.get("jd_realname_img"));
    }

    @Test
    public void bindNewPinduoduoAccountWithScreenshots() throws Exception {
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_pinduoduo));
        PinDuoDuoAcountListActivity list = next(overview, PinDuoDuoAcountListActivity.class);
        waitFor(() -> shows(list, "pdd_xiaowang"));
        click(list.findViewById(R.id.pdd_account_add));
        Intent opened = startedBy(list);
        PinDuoDuoAccountAddActivity form = follow(opened, PinDuoDuoAccountAddActivity.class);
        type(form, R.id.pdd_add_account, "pdd_newbuyer");
        type(form, R.id.pdd_add_order_sn, "240612345678");
        type(form, R.id.pdd_add_receiver, "李四");
        type(form, R.id.pdd_add_phone, "13912345678");
        smsCode(form, R.id.pdd_add_get_code, R.id.pdd_add_code, "13912345678");
        click(form.findViewById(R.id.pdd_add_city_rl));
        chooseRegion(2, 1, 2);
        type(form, R.id.pdd_add_address, "科技园路8号");
        // Each screenshot is uploaded as soon as it is picked, so its upload toast is awaited
        // before the next slot.
        for (int slot : new int[]{R.id.pdd_add_img_member, R.id.pdd_add_img_order}) {
            pickScreenshot(form, form.findViewById(slot));
            waitForToast("截图上传成功");
        }
        click(form.findViewById(R.id.pdd_add_submit));
        // Submitting finishes this form by itself, with no dialog in between.
        waitFor(form::isFinishing);
        returnResult(list, form, opened);
        waitFor(() -> shows(list, "pdd_newbuyer") && shows(list, "待审核"));
        State.BuyerAccount added = account("pdd_newbuyer");
        assertEquals("广东省深圳市南山区科技园路8号", added.fullAddress());
        assertUploaded(added.extra.get("member_info_img"), added.extra.get("shop_record_img"));
    }

    @Test
    public void setQqAndWeChatIds() throws Exception {
        UserBindingStatusActivity overview = openOverview();
        int[] rows = {R.id.mRl_band_qq, R.id.mRl_band_chat};
        String[] ids = {"123456789", "wx_buyer01"};
        String[] done = {"QQ号修改成功", "微信号修改成功"};
        // Each edit screen is opened, saved and its result returned in turn, so the overview
        // reloads after each one.
        for (int i = 0; i < 2; i++) {
            click(overview.findViewById(rows[i]));
            Intent opened = startedBy(overview);
            QQAndChatActivity edit = follow(opened, QQAndChatActivity.class);
            type(edit, R.id.mTv_qqchat_accout, ids[i]);
            click(edit.findViewById(R.id.mTv_qqchat_baocun));
            waitForToast(done[i]);
            returnResult(overview, edit, opened);
        }
        // The WeChat label is the last one changed, so waiting on it covers both reloads.
        waitFor(() -> "wx_buyer01".equals(text(overview, R.id.mTv_isband_chat)));
        assertEquals("123456789", text(overview, R.id.mTv_isband_qq));
    }

    @Test
    public void novicePageOpensTheExamAndTheBindings() throws Exception {
        // Marks the buyer as novice before start, so the home screen offers the novice entry.
        StubServer.state().users.get(10001).novice = true;
        MainActivity main = startAsBuyer();
        // The home account line comes from a reply, so it is awaited before tapping the novice
        // entry.
        waitFor(() -> shows(main, "淘：tb_xiaowang(可接任务数：5)"));
        click(main.findViewById(R.id.newbie_task));
        NewPersonTestActivity novice = next(main, NewPersonTestActivity.class);
        assertEquals("已绑定", text(novice, R.id.tv_novice_bind_status));
        assertEquals("未绑定", text(novice, R.id.tv_novice_test_status));
        click(novice.findViewById(R.id.rl_study_kaoshi));
        Intent exam = nextStarted(novice);
        assertEquals(WebViewActivity.class.getName(), exam.getComponent().getClassName());
        // The exam is a web page opened through WebViewActivity with its URL in the weburl extra.
        assertEquals("http://m.taskshop-cn.example/help/test", exam.getStringExtra("weburl"));
        click(novice.findViewById(R.id.rl_study_band));
        UserBindingStatusActivity overview = next(novice, UserBindingStatusActivity.class);
        waitFor(() -> "已绑定".equals(text(overview, R.id.mTv_isband_tb)));
    }

    @Test
    public void pinduoduoTaskWithScreenshotsFromTaskProgress() throws Exception {
        MainActivity main = startAsBuyer();
        // Switches the home list to the Pinduoduo tasks.
        click(main.findViewById(R.id.homefrgement_layout_pinduoduo));
        AdapterView<?> tasks = main.findViewById(R.id.mListView);
        // the list shows the Pinduoduo tasks once their reply has replaced the Taobao ones, and the
        // tap takes one with the Pinduoduo account once the home info (a reply of its own) has come
        waitFor(() -> shows(main, "拼拼日用百货店") && text(main, R.id.mTv_home_tb_accountNum).contains("pdd_xiaowang"));
        // Taps the first task; without the wait above the tap could take a stale Taobao row or an
        // account not yet loaded.
        tasks.performItemClick(null, 0, 0);
        TaskProgressActivity progress = next(main, TaskProgressActivity.class);
        // The button appears only once the progress page has loaded, and settle lets the remaining
        // work finish before it is tapped.
        waitFor(() -> progress.findViewById(R.id.mTv_taskprogress_zreo_go) != null);
        settle();
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_go));
        PinDuoDuoMissionActivity task = next(progress, PinDuoDuoMissionActivity.class);
        waitFor(() -> "抽纸".equals(text(task, R.id.pdd_mission_kwd)));
        assertEquals("pdd_xiaowang", text(task, R.id.pdd_mission_account));
        assertEquals("39.90元", text(task, R.id.pdd_mission_should_pay));

        click(task.findViewById(R.id.pdd_mission_commit));
        // Committing before the shop link is checked is refused by the screen.
        assertEquals("请核对商品链接", ShadowToast.getTextOfLatestToast());
        type(task, R.id.pdd_mission_link, "别家店铺");
        click(task.findViewById(R.id.pdd_mission_link_check));
        // A wrong shop name is refused by the server, and the result line says so.
        waitFor(() -> "店铺名称或商品链接不正确，请重新核对".equals(text(task, R.id.pdd_mission_link_result)));
        type(task, R.id.pdd_mission_link, "拼拼日用百货店");
        click(task.findViewById(R.id.pdd_mission_link_check));
        waitFor(() -> "核对成功".equals(text(task, R.id.pdd_mission_link_result)));
        type(task, R.id.pdd_mission_money, "39.90");
        type(task, R.id.pdd_mission_pay_sn, "240612000001");
        click(task.findViewById(R.id.pdd_mission_commit));
        // Amount and order number filled, the two screenshots are still required.
        assertEquals("请上传搜索截图和订单截图", ShadowToast.getTextOfLatestToast());
        for (int slot : new int[]{R.id.pdd_mission_img1, R.id.pdd_mission_img2}) {
            pickScreenshot(task, task.findViewById(slot));
            waitForToast("截图上传成功");
        }
        click(task.findViewById(R.id.pdd_mission_commit));
        waitForToast("提交成功，等待商家审核");
        assertTrue(task.isFinishing());
        // The order id travels as a String extra and keys the server's orders map as an int.
        State.Order order = StubServer.state().orders.get(Integer.parseInt(task.getIntent().getStringExtra("order_id")));
        // After submission the server holds the order with status "1".
        assertEquals("1", order.status);
        assertUploaded(order.images.get("kwd_img"), order.images.get("order_img"));
    }

    // ---- faults ----

    @Test
    public void wrongSmsCodeLeavesTheAccountRejected() throws Exception {
        // Account 503 is the jd_xiaowang account checked below; it is rejected before the list
        // loads.
        reject(503, "京享值截图不符");
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_jingdong));
        BoundJingDongListActivity list = next(overview, BoundJingDongListActivity.class);
        waitFor(() -> shows(list, "jd_xiaowang"));
        ((ListView) list.findViewById(R.id.mListView_accountNumber)).performItemClick(null, 0, 0);
        BindJingDongAccountActivity form = next(list, BindJingDongAccountActivity.class);
        waitForForm(form, R.id.mEt_band_jingdong_name);
        smsCode(form, R.id.mTv_bind_getCode_two_jingdong, R.id.mEt_bind_code_two, BUYER);
        // Picks a code that surely differs from the real one: if the real code is "000000" it
        // types "111111", otherwise "000000".
        type(form, R.id.mEt_bind_code_two, "000000".equals(StubServer.lastSmsCode(BUYER)) ? "111111" : "000000");
        click(form.findViewById(R.id.mTv_bind_tijiao));
        waitForToast("验证码错误");
        assertTrue(!form.isFinishing());
        // The refused submission leaves the account rejected, with status "3".
        assertEquals("3", account("jd_xiaowang").status);
        // The title's back image closes the form without submitting.
        click(form.findViewById(R.id.mImageView_title));
        assertTrue(form.isFinishing());
    }

    @Test
    public void addingIsRefusedAtTheLimitAndBadIdsByTheServer() throws Exception {
        synchronized (State.LOCK) {
            State.BuyerAccount third = new State.BuyerAccount();
            third.id = 599;
            third.userId = 10001;
            // With platId "1" the account is listed among the Taobao accounts, as the wait below
            // shows.
            third.platId = "1";
            third.accountName = "tb_third";
            StubServer.state().accounts.put(third.id, third);
        }
        UserBindingStatusActivity overview = openOverview();
        click(overview.findViewById(R.id.mRl_band_tb));
        BoundTaoBaoListActivity list = next(overview, BoundTaoBaoListActivity.class);
        waitFor(() -> shows(list, "tb_third"));
        click(list.findViewById(R.id.mTv_addAccount));
        // With this extra account the list refuses to open the add form: it toasts and starts
        // nothing.
        assertEquals("不能添加新的垫付账号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(list));
        // The title's back button finishes the list, returning to the overview used next.
        click(list.findViewById(R.id.btn_imageView_title));
        assertTrue(list.isFinishing());

        click(overview.findViewById(R.id.mRl_band_qq));
        QQAndChatActivity edit = next(overview, QQAndChatActivity.class);
        // "12ab" has letters; the server refuses it and the edit screen stays open.
        type(edit, R.id.mTv_qqchat_accout, "12ab");
        click(edit.findViewById(R.id.mTv_qqchat_baocun));
        waitForToast("QQ号格式不正确");
        assertTrue(!edit.isFinishing());
    }
}
