/*
 * Tests the main screen, entered as the buyer, against the stub server. It covers the five bottom
 * tabs with their order badges, and the home page built from banners, notices and per-platform
 * task lists. It also covers taking tasks, the progress tab's per-status order pages, confirming
 * or rejecting a refund, the me tab's balances and shortcuts, and the session timeout. Helpers
 * reach each tab's fragment through FragmentFactory, and loadHome and progressPage wait for the
 * replies that fill a page. Assertions also read the stub server's state, so each test checks both
 * the screen and the server's record.
 */
package com.xg.smalldog;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.MessageActivity;
import com.xg.smalldog.ui.activity.SettingActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.ui.activity.TiXianActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.activity.VipActivity;
import com.xg.smalldog.ui.activity.recharge.RechargeActivity;
import com.xg.smalldog.ui.fragment.FindFragment;
import com.xg.smalldog.ui.fragment.FragmentFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its five tabs, the home page, the progress tab and the me tab. */
public class MainScreenTest extends AppTestSupport {

    /**
     * Fragments come from FragmentFactory by tab index, so this is null until that tab's fragment
     * has built its view.
     */
    private static View page(int tab) {
        return FragmentFactory.getFragment(tab).getView();
    }

    private static void tapTab(MainActivity main, int tab) throws Exception {
        // The CommonTabLayout's children are taken as the tabs in order, so the same index selects
        // the pager page and the FragmentFactory key.
        click(((CommonTabLayout) main.findViewById(R.id.main_tablayout)).getChildAt(tab));
        settle();
    }

    /** Lets the home page's calls and the calls their replies start finish. */
    private static void loadHome() throws Exception {
        // Two rounds are needed because a finished reply can start further calls: the first wait
        // drains the first requests, the second drains the ones their handlers started. The OkGo
        // dispatcher count is zero only when no call is in flight.
        for (int round = 0; round < 2; round++) {
            settle();
            waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        }
    }

    /** Taps the row of a list as the user does. */
    private static void tapRow(ListView list, int position) {
        // The row's view, position and id are passed as a real tap would, and idling the main
        // looper then runs whatever the click handler posted.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Opens the progress tab on the page with that index and waits for its orders. */
    private static View progressPage(MainActivity main, int index) throws Exception {
        tapTab(main, 3);
        // Index 3 is the progress tab; its fragment holds its own TabLayout and a ViewPager of
        // order pages.
        FindFragment find = (FindFragment) FragmentFactory.getFragment(3);
        TabLayout tabs = (TabLayout) find.getView().findViewById(R.id.find_tablayout);
        // The TabLayout's first child holds the tab views, so its child at index is the tab for
        // that page.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        settle();
        // The page's view may only exist after the pager has moved, so the wait covers both its
        // creation and its list.
        Fragment p = ((FragmentPagerAdapter) find.getmViewPager().getAdapter()).getItem(index);
        waitFor(() -> p.getView() != null && p.getView().findViewById(R.id.mListView_findtask) != null);
        return p.getView();
    }

    private static State.Order order(int id) {
        // Orders are looked up by id in the stub state's map; an unknown id yields null.
        return StubServer.state().orders.get(id);
    }

    @Test
    public void theFiveTabsShowAndSwitch() throws Exception {
        MainActivity main = startAsBuyer();
        CommonTabLayout tabs = (CommonTabLayout) main.findViewById(R.id.main_tablayout);
        // Badges on two tabs: the user's open orders (1 to place, 1 to receive, 1 to confirm).
        assertEquals(Arrays.asList("主页", "免费领钱", "天猫6.18", "3", "任务进展", "3", "我的"), visibleTexts(tabs));
        ViewPager pager = main.getViewpager();

        tapTab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView posters = (RecyclerView) page(1).findViewById(R.id.rv);
        waitFor(() -> posters.getAdapter() != null);
        assertEquals(2, posters.getAdapter().getItemCount());

        tapTab(main, 4);
        assertEquals(4, pager.getCurrentItem());
        // The me tab fills the user's name from a reply, so the test polls rather than reading
        // once.
        waitFor(() -> visibleTexts(page(4)).contains("买家小王"));

        tapTab(main, 0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void homeShowsBannersNoticesAndTasksFromTheServer() throws Exception {
        StubServer.state().notices.get(0).put("contents", "今日新增任务50单");
        MainActivity main = startAsBuyer();
        View home = page(0);
        assertEquals(3, ((BGABanner) home.findViewById(R.id.mBanner)).getItemCount());
        List<String> shown = visibleTexts(home);
        assertTrue(shown.contains("今日新增任务50单"));
        // The entry right after the edited notice is checked only by its prefix.
        assertTrue(shown.get(shown.indexOf("今日新增任务50单") + 1).startsWith("用户138****5678 刚刚完成任务"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("10.00", "3.00", "淘宝、天猫(9)", "京东(2)", "拼多多(1)",
                "淘：tb_xiaowang(可接任务数：5)")));
        assertTrue(shown.containsAll(Arrays.asList("潮壳数码配件店", "小狗服饰旗舰店")));
        // At first only the default platform's tasks are listed; the JD shop appears only after
        // switching.
        assertFalse(shown.contains("京选厨具专营店"));

        // JD: its own accounts and its task list.
        click(home.findViewById(R.id.homefrgement_layout_jindong));
        // the task list and the home info (its accounts) are two replies, in either order
        waitFor(() -> visibleTexts(home).containsAll(Arrays.asList("京选厨具专营店", "京：jd_xiaowang(可接任务数：5)")));
        // The first platform's shop must be gone after the switch, so the list is replaced, not
        // appended to.
        assertFalse(visibleTexts(home).contains("潮壳数码配件店"));
    }

    @Test
    public void takingATaskOpensItsProgressScreenWithTheNewOrder() throws Exception {
        MainActivity main = startAsBuyer();
        ListView tasks = (ListView) page(0).findViewById(R.id.mListView);
        // Row 0 is the shop that tapRow takes below.
        assertEquals("潮壳数码配件店", ((TextView) tasks.getChildAt(0).findViewById(R.id.item_home_shopname)).getText().toString());

        tapRow(tasks, 0);
        waitForToast("接单成功");
        Intent progress = nextStarted(main);
        assertEquals(TaskProgressActivity.class.getName(), progress.getComponent().getClassName());
        // The progress screen gets the new order's id as a string extra, which is also the key in
        // the stub's order map.
        State.Order taken = order(Integer.parseInt(progress.getStringExtra("order_id")));
        // The order, with trade 2007, account 501 and status "0", and the trade's remaining count
        // of 5, are all read from the server state, not from the screen.
        assertEquals(2007, taken.tradeId);
        assertEquals(501, taken.accountId);
        assertEquals("0", taken.status);
        assertEquals(5, StubServer.state().trades.get(2007).remaining);
    }

    @Test
    public void goingBackToTheMainScreenShowsTheHomePageRefreshed() throws Exception {
        MainActivity main = startAsBuyer();
        tapTab(main, 4);
        // The server data changes while the me tab shows, so only a reload can bring the new
        // notice and one banner fewer.
        StubServer.state().notices.get(0).put("contents", "今日新增任务50单");
        StubServer.state().banners.remove(0);

        MainActivity.gotoMainActivityHomeFragmentAndRefresh(main);
        // The restart is only recorded as a started intent, so the test delivers it to the running
        // activity's onNewIntent itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, nextStarted(main));
        assertEquals(0, main.getViewpager().getCurrentItem());
        waitFor(() -> visibleTexts(page(0)).contains("今日新增任务50单"));
        // Three banners before, one removed, so two must show after the refresh.
        assertEquals(2, ((BGABanner) page(0).findViewById(R.id.mBanner)).getItemCount());
    }

    @Test
    public void aReturnVisitTaskWaitsOnTheAddToCartPage() throws Exception {
        MainActivity main = startAsBuyer();
        View home = page(0);
        // Tab 1 of the home page's own tab layout lists a different set of tasks, which includes
        // the shop waited for.
        click(((CommonTabLayout) home.findViewById(R.id.mTabLayout)).getChildAt(1));
        waitFor(() -> visibleTexts(home).contains("暖暖家居专营店"));
        tapRow((ListView) home.findViewById(R.id.mListView), 0);
        waitForToast("接单成功");
        State.Order taken = order(Integer.parseInt(nextStarted(main).getStringExtra("order_id")));
        assertEquals(2002, taken.tradeId);

        // The new order must appear with that status text on page 3 and be absent from page 4, so
        // it shows on one status page only.
        List<String> addToCart = visibleTexts(progressPage(main, 3));
        assertTrue(addToCart.contains(taken.sn));
        assertTrue(addToCart.contains("待加购"));
        assertFalse(visibleTexts(progressPage(main, 4)).contains(taken.sn));
    }

    @Test
    public void aTaskTakenTwiceWithOneAccountIsRefused() throws Exception {
        MainActivity main = startAsBuyer();
        ListView tasks = (ListView) page(0).findViewById(R.id.mListView);
        tapRow(tasks, 0);
        waitForToast("接单成功");
        // The first start is consumed here, so the null check below sees only a start caused by
        // the second tap.
        nextStarted(main);
        tapRow(tasks, 0);
        waitForToast("该买号已接过此任务");
        assertNull(nextStarted(main));
    }

    @Test
    public void anExpiredMemberCannotTakeTasks() throws Exception {
        // The expiry is moved a minute into the past before the main screen starts, so the screen
        // loads an expired member.
        StubServer.state().users.get(10001).expireTime = State.now() - 60;
        MainActivity main = startAsBuyer();
        // The count is taken before the tap so the check after settling shows that no order was
        // created.
        int orders = StubServer.state().orders.size();
        tapRow((ListView) page(0).findViewById(R.id.mListView), 0);
        // The toast is read at once without waiting, so the refusal happens on the screen before
        // any reply.
        assertEquals("会员已过期,不能接单", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(orders, StubServer.state().orders.size());
        assertNull(nextStarted(main));
    }

    @Test
    public void takingWithAnUncheckedAccountOffersThePriorityCheck() throws Exception {
        TaskTest.takenOrder(2007, 501);   // the first account has taken that task already
        MainActivity main = startAsBuyer();
        View home = page(0);
        click(home.findViewById(R.id.mTv_home_tb_number));
        // The account picker is a PopupWindow whose content's first child is the list; row 1 is
        // built through the adapter, so it need not be laid out.
        PopupWindow accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) ((ViewGroup) accounts.getContentView()).getChildAt(0);
        assertEquals(Arrays.asList("tb_xiaowang2(可接任务数：5)"), visibleTexts(choices.getAdapter().getView(1, null, choices)));
        tapRow(choices, 1);
        loadHome();   // the picked account's tasks, then the home info's reload

        newProcess();   // the next start from the launcher keeps the pick
        // In the new process the launcher start is followed to MainActivity and the home page is
        // loaded again before the kept account is checked.
        main = follow(nextStarted(startFromLauncher()), MainActivity.class);
        loadHome();
        home = page(0);
        assertEquals("淘：tb_xiaowang2(可接任务数：5)", ((TextView) home.findViewById(R.id.mTv_home_tb_accountNum)).getText().toString());
        ListView tasks = (ListView) home.findViewById(R.id.mListView);
        // The row is built from the adapter because the list may not be laid out yet.
        assertEquals("潮壳数码配件店", ((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.item_home_shopname)).getText().toString());

        tapRow(tasks, 0);
        // With this account a tap shows an alert instead of starting a progress screen; the dialog
        // may show only after a reply, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的淘宝账号暂还没有被检验，请耐心等待检验",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(nextStarted(main));

        // The positive button asks for a priority check, which the stub records on account 502.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("已申请优先验号，客服将尽快为您检验");
        assertTrue(StubServer.state().accounts.get(502).priorityCheck);
    }

    @Test
    public void theProgressTabListsMyOrdersPerStatus() throws Exception {
        MainActivity main = startAsBuyer();
        // Pages 4 to 7 are checked by a status text or an order number: 30003 on page 6, 30004 but
        // not 30001 on page 7. Page 0 lists four orders.
        assertTrue(visibleTexts(progressPage(main, 4)).contains("待下单"));
        assertTrue(visibleTexts(progressPage(main, 5)).contains("去收货"));
        assertTrue(visibleTexts(progressPage(main, 6)).contains("订单编号" + order(30003).sn));
        List<String> done = visibleTexts(progressPage(main, 7));
        assertTrue(done.contains(order(30004).sn));
        assertFalse(done.contains(order(30001).sn));
        assertEquals(4, ((ListView) progressPage(main, 0).findViewById(R.id.mListView_findtask)).getCount());
    }

    @Test
    public void confirmingARefundMovesTheOrderToDone() throws Exception {
        MainActivity main = startAsBuyer();
        View confirm = progressPage(main, 6);
        // The action on page 6 opens TaskProgressActivity instead of confirming in place.
        click(confirm.findViewById(R.id.mTv_findtask_state_two));
        TaskProgressActivity progress = follow(nextStarted(main), TaskProgressActivity.class);
        // The confirm control may be missing or hidden until the order detail loads, so both are
        // polled.
        waitFor(() -> progress.findViewById(R.id.mTv_taskprogress_zreo_ok) != null
                && progress.findViewById(R.id.mTv_taskprogress_zreo_ok).getVisibility() == View.VISIBLE);
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_ok));
        // The confirm control opens a dialog, and its confirm button sends the request.
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.dialog_waitqr_quren));
        waitForToast("确认成功，佣金11.00金币已到账");
        // The server must now hold status "7", which is what later puts the order on page 7.
        assertEquals("7", order(30003).status);
        // The progress screen is closed so the pages beneath it can be checked again.
        progress.finish();

        View done = progressPage(main, 7);
        ((SmartRefreshLayout) done.findViewById(R.id.mSmartRefreshLayout_findtask)).autoRefresh();
        waitFor(() -> visibleTexts(done).contains(order(30003).sn));
        ((SmartRefreshLayout) confirm.findViewById(R.id.mSmartRefreshLayout_findtask)).autoRefresh();
        waitFor(() -> ((ListView) confirm.findViewById(R.id.mListView_findtask)).getCount() == 0);
    }

    @Test
    public void rejectingARefundPostsTheReason() throws Exception {
        MainActivity main = startAsBuyer();
        View confirm = progressPage(main, 6);
        click(confirm.findViewById(R.id.mTv_findtask_bohui_two));
        Dialog reject = ShadowDialog.getLatestDialog();
        click(reject.findViewById(R.id.dialog_bohui_ok));
        // With no reason picked, ok only shows a toast, read without waiting, and the dialog stays
        // open.
        assertEquals("请选择或填写驳回原因", ShadowToast.getTextOfLatestToast());

        click(reject.findViewById(R.id.dialog_bohui_reason_2));
        ((EditText) reject.findViewById(R.id.dialog_bohui_remark)).setText("少返了10元");
        click(reject.findViewById(R.id.dialog_bohui_ok));
        waitForToast("已驳回，平台将介入处理");
        assertFalse(reject.isShowing());
        // The chosen reason and the remark are joined into one stored reason, and the status
        // becomes "6".
        assertEquals("6", order(30003).status);
        assertEquals("返款金额不对：少返了10元", order(30003).uncheckReason);
    }

    @Test
    public void theMeTabShowsTheBalancesAndOpensItsScreens() throws Exception {
        MainActivity main = startAsBuyer();
        tapTab(main, 4);
        View me = page(4);
        waitFor(() -> visibleTexts(me).contains("买家小王"));
        // Field ids and expected amounts pair by index, so the two arrays must keep the same
        // length and order.
        int[] amounts = {R.id.mTv_money_1, R.id.mTv_money_2, R.id.mTv_money_3, R.id.mTv_money_4, R.id.mTv_money_5, R.id.mTv_money_6};
        String[] expected = {"25.50", "17.00", "1.00", "300.00", "168.90", "0.00"};
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(expected[i], ((TextView) me.findViewById(amounts[i])).getText().toString());
        }
        assertTrue(visibleTexts(me).contains("A10001"));

        Object[][] buttons = {{R.id.mIv_me_message, MessageActivity.class}, {R.id.mIv_me_setting, SettingActivity.class},
                {R.id.mIv_me_tixian, TiXianActivity.class}, {R.id.mIv_me_xufei, VipActivity.class},
                {R.id.mIv_me_chongzhi, RechargeActivity.class}};
        // Each button is tapped and the next start checked in turn, so every button must start
        // exactly one screen.
        for (Object[] b : buttons) {
            click(me.findViewById((Integer) b[0]));
            assertEquals(((Class<?>) b[1]).getName(), nextStarted(main).getComponent().getClassName());
        }
        android.widget.GridView menu = (android.widget.GridView) me.findViewById(R.id.mGridView_2);
        // Grid item 3 is tapped with id 0 and must open UserBindingStatusActivity.
        menu.performItemClick(menu.getChildAt(3), 3, 0);
        assertEquals(UserBindingStatusActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The "待收货" tab opens the progress tab on that page.
        click(((CommonTabLayout) me.findViewById(R.id.me_tablayout)).getChildAt(2));
        // The me tab's third tab moves the main pager to page 3 and the progress tab's pager to
        // page 5.
        assertEquals(3, main.getViewpager().getCurrentItem());
        assertEquals(5, ((FindFragment) FragmentFactory.getFragment(3)).getmViewPager().getCurrentItem());
    }

    @Test
    public void twelveHoursAfterLoginTheSessionEndsAtTheLoginScreen() throws Exception {
        MainActivity main = startAsBuyer();
        // Reflection reaches the private login time and timer task, so renaming either field
        // breaks this test.
        Field time = MainActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        Field task = MainActivity.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        // The task is run directly rather than waited for, so the test decides when the hourly
        // check fires.
        Runnable hourlyCheck = (Runnable) task.get(main);

        // One hour in: the hourly check leaves the session alone.
        time.set(main, System.currentTimeMillis() - 3600_000L);
        hourlyCheck.run();
        settle();
        assertFalse(main.isFinishing());

        // Twelve hours in: every screen closes and the login screen opens.
        time.set(main, System.currentTimeMillis() - 12 * 3600_000L);
        hourlyCheck.run();
        waitForToast("登录失效，请重新登录");
        assertTrue(main.isFinishing());
        // The screen started next must be LoginActivity.
        follow(nextStarted(main), LoginActivity.class);
    }
}
