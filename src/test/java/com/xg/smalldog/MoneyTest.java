/*
 * Exercises the buyer's money screens against the stub server: withdrawing principal and gold in
 * TiXianActivity, picking the orders a principal withdrawal covers, the four record tabs with
 * cancelling a withdrawal, buying VIP and recharging. Each test opens the me tab with meTab(), and
 * open() taps a button and follows the intent it started into the next screen. List rows exist
 * only after layout, so reads go through texts() or a waitFor whose condition first calls frame(),
 * advancing the main looper 50 ms. Payment is simulated with MoneyRoutes.markLatestPaid between
 * two checks of the same order.
 */
package com.xg.smalldog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.TiXianActivity;
import com.xg.smalldog.ui.activity.TixianDesCriptionActivity;
import com.xg.smalldog.ui.activity.TxRecordActivity;
import com.xg.smalldog.ui.activity.VipActivity;
import com.xg.smalldog.ui.activity.recharge.RechargeActivity;
import com.xg.smalldog.ui.fragment.recordfragment.CashFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.MoneyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing principal and gold, withdrawal details and cancelling, records, VIP, recharge. */
public class MoneyTest extends AppTestSupport {

    /** The "me" tab of the main screen, loaded. */
    private static MainActivity meTab() throws Exception {
        MainActivity main = startAsBuyer();
        click(main.getCommonTabLayout().getChildAt(4));
        // Child 4 is the me tab; the withdraw button being shown means the tab's fragment is
        // built.
        waitFor(() -> main.findViewById(R.id.mIv_me_tixian) != null && main.findViewById(R.id.mIv_me_tixian).isShown());
        return main;
    }

    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
        click(from.findViewById(button));
        T next = follow(nextStarted(from), screen);
        // Lets the new screen's first requests answer before the caller reads it.
        settle();
        return next;
    }

    private static TiXianActivity withdrawScreen(MainActivity main) throws Exception {
        TiXianActivity tixian = open(main, R.id.mIv_me_tixian, TiXianActivity.class);
        waitFor(() -> visibleTexts(tixian.getWindow().getDecorView()).contains("申请提现"));
        return tixian;
    }

    private static TiXianActivity goldTab(TiXianActivity tixian) throws Exception {
        // Switches to the gold page; principal is the page shown first.
        click(tixian.findViewById(R.id.mLl_tixian_jingbi));
        settle();
        return tixian;
    }

    private static void withdrawGold(TiXianActivity tixian, String coins, String password) {
        ((EditText) tixian.findViewById(R.id.mTv_tixian_gold_jb_set)).setText(coins);
        ((EditText) tixian.findViewById(R.id.mTv_fragment_yongjin_tixian_pwd)).setText(password);
        // Submits without waiting; callers wait for the toast that answers.
        click(tixian.findViewById(R.id.mTv_fragment_yongjin_tixian_please));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen's texts, lists laid out (a frame's time passes). */
    private static List<String> texts(Activity a) throws Exception {
        settle();
        // settle() runs pending work and frame() lets a layout pass happen, so rows exist as views
        // before texts are collected.
        frame();
        return visibleTexts(a.getWindow().getDecorView());
    }

    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Returns true so it can lead a waitFor condition with &&, advancing the clock on every
        // poll.
        return true;
    }

    private static void selectTab(TxRecordActivity records, int index) throws Exception {
        TabLayout tabs = records.findViewById(R.id.mTabLayout_jl);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        settle();
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        // First attached fragment of that class, else the test fails.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static TxRecordActivity recordsAfterWithdrawal(TiXianActivity tixian) throws Exception {
        // A successful withdrawal closes the screen and starts the records screen from it.
        assertTrue(tixian.isFinishing());
        TxRecordActivity records = follow(nextStarted(tixian), TxRecordActivity.class);
        settle();
        return records;
    }

    @Test
    public void withdrawGoldWithTheTradePasswordChangesBalanceAndRecords() throws Exception {
        MainActivity main = meTab();
        TiXianActivity tixian = goldTab(withdrawScreen(main));
        assertEquals("25.5", text(tixian, R.id.mTv_fragment_yongjin_tixian_glod));
        assertEquals("王小明", text(tixian, R.id.mTv_fragment_yongjin_tixian_name));
        withdrawGold(tixian, "20", PASSWORD);
        // 20 coins from the 25.5 balance show 18.00 received, and the toast confirms the same
        // figure.
        assertEquals("18.00", text(tixian, R.id.mTv_fragment_yongjin_tixian_getMoney));
        waitForToast("提现申请已提交，预计到账18.00元");

        TxRecordActivity records = recordsAfterWithdrawal(tixian);
        selectTab(records, 1);
        List<String> gold = texts(records);
        assertTrue(gold.toString(), gold.contains("金币提现") && gold.contains("-20.00"));

        TiXianActivity again = goldTab(withdrawScreen(main));
        // Reopened, the screen reads 25.5 − 20 = 5.5, so the server's balance changed.
        assertEquals("5.5", text(again, R.id.mTv_fragment_yongjin_tixian_glod));
    }

    @Test
    public void withdrawAllPrincipalThenNothingIsLeftToChoose() throws Exception {
        MainActivity main = meTab();
        TiXianActivity tixian = withdrawScreen(main);
        assertEquals("300.00", text(tixian, R.id.mTv_fragment_benjing_tixian_money));
        assertEquals("168.9", text(tixian, R.id.mTv_fragment_benjing_tixian_money_dai));
        // 300.00 withdrawable and 168.9 pending; withdrawing all shows 299.0 received.
        assertEquals("实际到账：299.0元", text(tixian, R.id.mTv_fragment_benjing_tixian_4));
        ((EditText) tixian.findViewById(R.id.mTv_fragment_benjing_tixian_pwd)).setText(PASSWORD);
        click(tixian.findViewById(R.id.mTv_fragment_benjing_tixian_ok));
        waitForToast("提现申请已提交，预计到账299.00元");

        List<String> principal = texts(recordsAfterWithdrawal(tixian));
        assertTrue(principal.toString(), principal.contains("本金提现") && principal.contains("-300.00"));

        TiXianActivity again = withdrawScreen(main);
        assertEquals("0.00", text(again, R.id.mTv_fragment_benjing_tixian_money));
        click(again.findViewById(R.id.mTv_fragment_benjing_tixian_ok));
        waitForToast("请先选择提现单数");
        click(again.findViewById(R.id.mRl_fragment_tixian_alldanshu));
        // With 0.00 left, confirming is refused for lack of picked orders and the picker refuses
        // to open, starting nothing.
        waitForToast("当前没有能提现的订单");
        assertNull(nextStarted(again));
    }

    @Test
    public void wrongTradePasswordShowsTheServersMessage() throws Exception {
        MainActivity main = meTab();
        TiXianActivity tixian = goldTab(withdrawScreen(main));
        withdrawGold(tixian, "10", "000000");
        waitForToast("提现密码错误");
        assertFalse(tixian.isFinishing());
        TiXianActivity again = goldTab(withdrawScreen(main));
        // A refused password keeps the screen open and the balance at 25.5.
        assertEquals("25.5", text(again, R.id.mTv_fragment_yongjin_tixian_glod));
    }

    @Test
    public void goldWithNothingOrAnOddAmountIsRefusedByTheScreen() throws Exception {
        MainActivity main = meTab();
        TiXianActivity tixian = goldTab(withdrawScreen(main));
        withdrawGold(tixian, "", PASSWORD);
        waitForToast("金币不能为空");
        withdrawGold(tixian, "15", PASSWORD);
        waitForToast("提现金币数需要为10.0的整数倍哦");
        withdrawGold(tixian, "30", PASSWORD);
        // The screen checks in turn: empty, 15 not a multiple of 10, then 30 above the 25.5 coins.
        waitForToast("可提现金币不足");
        assertFalse(tixian.isFinishing());
    }

    @Test
    public void pickOrdersInTheDetailsWithdrawAndCancel() throws Exception {
        MainActivity main = meTab();
        TiXianActivity tixian = withdrawScreen(main);
        click(tixian.findViewById(R.id.mRl_fragment_tixian_alldanshu));
        Intent pick = nextStarted(tixian);
        TixianDesCriptionActivity details = follow(pick, TixianDesCriptionActivity.class);
        List<String> rows = texts(details);
        assertTrue(rows.toString(), rows.contains("声动数码旗舰店") && rows.contains("实付：120.00元") && rows.contains("总金额：300.0元"));
        ListView list = details.findViewById(R.id.mListView_tianxidescription);
        list.performItemClick(list.getChildAt(1), 1, 0);
        // Tapping row 1 unchecks it, leaving one order picked.
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.mCb_adaper_tixian)).isChecked());
        details.onBackPressed();
        // Robolectric does not return a finished activity's result by itself, so the picker's
        // result code and intent are delivered by hand.
        shadowOf(tixian).receiveResult(pick, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("已选择任务:1笔", text(tixian, R.id.mTv_fragment_benjing_tixian_1));

        ((EditText) tixian.findViewById(R.id.mTv_fragment_benjing_tixian_pwd)).setText(PASSWORD);
        click(tixian.findViewById(R.id.mTv_fragment_benjing_tixian_ok));
        waitForToast("提现申请已提交，预计到账179.00元");
        TxRecordActivity records = recordsAfterWithdrawal(tixian);
        selectTab(records, 2);
        CashFragment cash = fragment(records, CashFragment.class);
        ListView withdrawals = cash.getView().findViewById(R.id.mListView_glod);
        // The cash list lives in CashFragment; its single row is the new withdrawal awaiting
        // review.
        waitFor(() -> frame() && withdrawals.getChildCount() == 1);
        View row = withdrawals.getChildAt(0);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.item_adapter_cash_status)).getText().toString());
        click(row.findViewById(R.id.item_adapter_cash_cancel));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("撤销成功");
        // The same row turns to 已撤销 after the list reloads.
        waitFor(() -> frame() && "已撤销".equals(((TextView) withdrawals.getChildAt(0).findViewById(R.id.item_adapter_cash_status)).getText().toString()));

        // Cancelling returned the 300.00 to the withdrawable principal.
        assertEquals("300.00", text(withdrawScreen(main), R.id.mTv_fragment_benjing_tixian_money));
    }

    @Test
    public void browseTheFourRecordTabs() throws Exception {
        MainActivity main = meTab();
        GridView grid = main.findViewById(R.id.mGridView_2);
        // Grid item 1 opens the records screen on its principal tab.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        TxRecordActivity records = follow(nextStarted(main), TxRecordActivity.class);
        List<String> principal = texts(records);
        assertTrue(principal.toString(), principal.contains("订单本金返款") && principal.contains("+180.00"));
        SmartRefreshLayout more = records.findViewById(R.id.mSmartRefreshLayout_bj);
        more.autoLoadmore();
        waitFor(() -> !more.isLoading());
        // Loading more keeps the rows already shown, so the list is appended to, not replaced.
        assertTrue(texts(records).containsAll(principal));
        selectTab(records, 1);
        List<String> gold = texts(records);
        assertTrue(gold.toString(), gold.contains("任务佣金") && gold.contains("+10.00") && gold.contains("活动奖励"));
        selectTab(records, 2);
        assertTrue(texts(records).contains("佣金提现记录"));
        selectTab(records, 3);
        List<String> vip = texts(records);
        assertTrue(vip.toString(), vip.contains("开通VIP 12个月") && vip.contains("298.00元"));
    }

    @Test
    public void chooseAVipGroupIsAnsweredUnpaidUntilPaid() throws Exception {
        MainActivity main = meTab();
        VipActivity vip = open(main, R.id.mIv_me_xufei, VipActivity.class);
        GridView plans = vip.findViewById(R.id.mGridView);
        // Four plans are laid out; item 1 is the 3-month plan at 80元.
        waitFor(() -> frame() && plans.getChildCount() == 4);
        plans.performItemClick(plans.getChildAt(1), 1, 0);
        assertEquals("3个月", text(vip, R.id.mTv_vip_viptime));
        assertEquals("80元", text(vip, R.id.mTv_vip_vipmoney));
        click(vip.findViewById(R.id.mTv_vip_ok));
        waitForToast("订单未支付，请完成支付80元后再试");
        // Confirming before payment is answered with the unpaid amount and the screen stays open.
        assertFalse(vip.isFinishing());

        // The assert ensures an order was marked paid before the retry.
        assertTrue(MoneyRoutes.markLatestPaid(BUYER));
        click(vip.findViewById(R.id.mTv_vip_ok));
        waitForToast("会员开通成功");
        assertEquals(3, shadowOf(vip).getResultCode());
        // Success sets result code 3 and hands back the new points, 35.50.
        assertEquals("35.50", shadowOf(vip).getResultIntent().getStringExtra("points"));
    }

    @Test
    public void rechargePickAnAmountAndTheStatusAnswersUnpaid() throws Exception {
        RechargeActivity recharge = open(meTab(), R.id.mIv_me_chongzhi, RechargeActivity.class);
        RecyclerView packages = recharge.findViewById(R.id.recharge_recyclerview);
        // Waits for at least two packages laid out; child 1 is the one paid with 50元 for 52 coins.
        waitFor(() -> frame() && packages.getChildCount() >= 2);
        assertTrue(texts(recharge).contains("充值52金币"));
        click(packages.getChildAt(1));
        settle();
        click(recharge.findViewById(R.id.recharge_check));
        // The unpaid answer appears in the status text, not a toast.
        waitFor(() -> "未支付，请扫码支付50元".equals(text(recharge, R.id.recharge_status)));
        assertFalse(recharge.isFinishing());

        assertTrue(MoneyRoutes.markLatestPaid(BUYER));
        click(recharge.findViewById(R.id.recharge_check));
        waitForToast("充值成功，52金币已到账");
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        // The second check finds the order paid, returns RESULT_OK and closes the screen.
        assertTrue(recharge.isFinishing());
    }
}
