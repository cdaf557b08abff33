/*
 * Tests the binding screens reached from the main screen's fifth tab: the real-name form checked
 * field by field, the old bank-card form showing an approved card and letting a rejected one be
 * changed, and the three-step binding after which the overview shows the card as bound. Each test
 * logs in as the seeded buyer, edits the backend's state under State.LOCK where a case needs it,
 * and checks both the screens and what the backend stored. Helpers open overview rows, fill
 * fields, answer the camera and pick items from choice popups.
 */
package com.xg.smalldog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.smalldog.ui.activity.BindBankCardActivity;
import com.xg.smalldog.ui.activity.BindIdCardActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.activity.info.BindBankNewActivity;
import com.xg.smalldog.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real name (ID card) and bank cards: the old form and the three-step binding. */
public class BankTest extends AppTestSupport {
    /**
     * The permissions the ID-card screen asks for before opening the camera; all three are granted
     * together.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The binding overview, from the "me" tab's menu. */
    private static UserBindingStatusActivity overview() throws Exception {
        MainActivity main = startAsBuyer();
        // Child 4 of the tab layout is the tab whose menu grid holds the binding entry; the grid
        // fills in after a reply, hence the wait for more than three children.
        click(main.getCommonTabLayout().getChildAt(4));
        GridView menu = main.findViewById(R.id.mGridView_2);
        waitFor(() -> menu != null && menu.isShown() && menu.getChildCount() > 3);
        // Item 3 of the grid opens the binding overview; the click needs its child view, position
        // 3 and id 0.
        menu.performItemClick(menu.getChildAt(3), 3, 0);
        UserBindingStatusActivity overview = follow(nextStarted(main), UserBindingStatusActivity.class);
        settle();
        return overview;
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) throws Exception {
        click(from.findViewById(row));
        T next = follow(nextStarted(from), screen);
        settle();
        return next;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a photo; the camera returns a small picture (permission granted on first ask). */
    private static void takePhoto(BindIdCardActivity idCard, int photo, int request) {
        // On the first tap no camera intent is recorded because the screen asked for permission
        // instead (nextStarted skips that request); granting at application level and calling the
        // callback with the photo's request code makes it open the camera.
        click(idCard.findViewById(photo));
        Intent camera = nextStarted(idCard);
        if (camera == null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
            idCard.onRequestPermissionsResult(request, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED,
                    PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            camera = nextStarted(idCard);
        }
        // The picture goes back in the "data" extra, where ACTION_IMAGE_CAPTURE puts a thumbnail
        // when no output file is given.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(idCard).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the item with that text in the latest choice popup; false if it has none. */
    private static boolean pick(String item) {
        // Items are matched by equals on the adapter's item; performItemClick with a null view
        // still fires the listener for position i.
        ListView list = popup().getContentView().findViewById(R.id.pop_choice_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return true;
            }
        }
        return false;
    }

    /** The review rejects the seed buyer's card (the old form then lets the user bind again). */
    private static void rejectCard() {
        // The server thread shares State, so the stored card is changed under State.LOCK and the
        // next read of the card sees the new status and reason.
        synchronized (State.LOCK) {
            Map<String, String> card = StubServer.state().userByMobile(BUYER).bankCard;
            card.put("binding_status", "3");
            card.put("check_reason", "开户行信息有误");
        }
    }

    @Test
    public void theRealNameNeedsNameNumberAndTwoPhotosThenGoesToReview() throws Exception {
        BindIdCardActivity idCard = open(overview(), R.id.mRl_band_shenfz, BindIdCardActivity.class);
        // Each submit is tried with one more field filled; a toast names the first missing one.
        click(idCard.findViewById(R.id.mTv_idcard_tj));
        waitForToast("姓名不能为空");
        type(idCard, R.id.mEt_idcard_name, "王小明");
        click(idCard.findViewById(R.id.mTv_idcard_tj));
        waitForToast("身份证号不能为空");
        type(idCard, R.id.mEt_idcard_idcard, "11010119900307123X");
        click(idCard.findViewById(R.id.mTv_idcard_tj));
        waitForToast("身份正面照不能为空");
        // Request code 1 for the first photo and 2 for the second, the codes takePhoto passes to
        // the permission callback.
        takePhoto(idCard, R.id.mIv_idcard_pic_one, 1);
        click(idCard.findViewById(R.id.mTv_idcard_tj));
        waitForToast("手势截图不能为空");
        assertFalse(idCard.isFinishing());

        // With both photos the real name goes to review (the server takes only uploaded photos).
        takePhoto(idCard, R.id.mIv_idcard_pic_two, 2);
        click(idCard.findViewById(R.id.mTv_idcard_tj));
        waitForToast("提交成功，请等待审核");
        // The screen finishes with RESULT_OK, and the backend holds the number with binding_status
        // "1".
        assertEquals(Activity.RESULT_OK, shadowOf(idCard).getResultCode());
        synchronized (State.LOCK) {
            Map<String, String> card = StubServer.state().userByMobile(BUYER).idCard;
            assertEquals("11010119900307123X", card.get("id_card_no"));
            assertEquals("1", card.get("binding_status"));
        }
    }

    @Test
    public void theOldFormShowsTheCardAndARejectedOneIsEditable() throws Exception {
        UserBindingStatusActivity overview = overview();
        BindBankCardActivity form = open(overview, R.id.mRl_band_bankcard, BindBankCardActivity.class);
        // The first open shows the seeded approved card read-only: the submit control shows the
        // status and is disabled.
        assertEquals("6222020200112233445", text(form, R.id.mEt_bind_banknumber));
        assertEquals("中关村支行", text(form, R.id.mTv_bind_zh));
        assertEquals("通过", text(form, R.id.mEt_bind_tj));
        assertFalse(form.findViewById(R.id.mEt_bind_tj).isEnabled());

        // The backend changes after the first form was read, so a second form is opened from the
        // same overview to show the rejected card.
        rejectCard();
        BindBankCardActivity rejected = open(overview, R.id.mRl_band_bankcard, BindBankCardActivity.class);
        assertEquals("审核不通过:开户行信息有误", text(rejected, R.id.activity_bind_bank_tv_wtg));
        assertEquals("重新提交", text(rejected, R.id.mEt_bind_tj));
        // Another bank and city, then one of the bank's branches there.
        click(rejected.findViewById(R.id.mRl_bind_bank));
        pick("中国建设银行");
        assertEquals("中国建设银行", text(rejected, R.id.mTv_bind_bank));
        click(rejected.findViewById(R.id.mRl_bind_city));
        ((WheelView) popup().getContentView().findViewById(R.id.item_wheelview_1)).setCurrentItem(1);
        click(popup().getContentView().findViewById(R.id.item_yes));
        assertEquals("上海市上海市", text(rejected, R.id.mTv_bind_city));
        click(rejected.findViewById(R.id.mRl_bind_zh));
        // The branch list is fetched for the chosen bank and city, so pick returns false until the
        // reply has filled the popup.
        waitFor(() -> popup().isShowing() && pick("中国建设银行上海市中心支行"));
        assertEquals("中国建设银行上海市中心支行", text(rejected, R.id.mTv_bind_zh));
        click(rejected.findViewById(R.id.mEt_bind_tj));
        Intent next = nextStarted(rejected);
        // Resubmitting the edited card opens the three-step binding screen.
        assertEquals(BindBankNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void threeStepBindingBindsTheCardShownAsBoundInTheOverview() throws Exception {
        synchronized (State.LOCK) {
            // With no card on record the overview shows the unbound text and its row opens the
            // three-step screen.
            StubServer.state().userByMobile(BUYER).bankCard = null;
        }
        UserBindingStatusActivity overview = overview();
        assertEquals("未绑定", text(overview, R.id.mTv_isband_bankcard));
        click(overview.findViewById(R.id.mRl_band_bankcard));
        Intent started = nextStarted(overview);
        BindBankNewActivity steps = follow(started, BindBankNewActivity.class);
        settle();
        assertEquals("第一步：填写实名信息", text(steps, R.id.bind_bank_new_step));
        type(steps, R.id.bind_bank_first_name, "王小明");
        // A ten-character ID number is refused with a format toast, and the screen stays on step
        // one.
        type(steps, R.id.bind_bank_first_idcard, "1101011990");
        click(steps.findViewById(R.id.bind_bank_first_btn));
        waitForToast("身份证号格式不正确");
        type(steps, R.id.bind_bank_first_idcard, "11010119900307123X");
        click(steps.findViewById(R.id.bind_bank_first_btn));
        waitFor(() -> "第二步：绑定银行卡".equals(text(steps, R.id.bind_bank_new_step)));
        settle();
        assertEquals("王小明", text(steps, R.id.bind_bank_second_username));
        assertEquals(BUYER, text(steps, R.id.bind_bank_second_phone));

        // The bank comes from the card-BIN lookup (https), then the SMS code is sent.
        type(steps, R.id.bind_bank_second_cardNo, "6222020200112233446");
        click(steps.findViewById(R.id.bind_bank_second_phone_btn));
        // The SMS code is read from the server's record for the buyer's number and typed in as a
        // user would.
        waitFor(() -> StubServer.lastSmsCode(BUYER) != null);
        waitFor(() -> "中国工商银行".equals(text(steps, R.id.bind_bank_second_name)));
        type(steps, R.id.bind_bank_second_sms, StubServer.lastSmsCode(BUYER));
        click(steps.findViewById(R.id.bind_bank_second_btn));
        waitFor(() -> "第三步：绑定完成".equals(text(steps, R.id.bind_bank_new_step)));
        // Runs five seconds of the main looper's posted work, after which the screen must have
        // finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(steps.isFinishing());
        // Robolectric does not pass results between activities, so the finished screen's result
        // code is handed to the overview for the intent it started; the overview then shows the
        // card as bound.
        shadowOf(overview).receiveResult(started, shadowOf(steps).getResultCode(), null);
        waitFor(() -> "已绑定".equals(text(overview, R.id.mTv_isband_bankcard)));
    }
}
