/*
 * Tests the pre-sale task tab of the main screen against the seeded backend: which tasks each page
 * lists, which screen each taken task opens, paying a deposit and later the balance, a deposit
 * with an uploaded screenshot, giving a task up, and the refusals the server sends when a task is
 * taken. openTab and page wait until the tab's account line and the current pager page's list are
 * filled, and lay the list out by hand so its rows exist as views. Row lookup, clicking by text
 * and uploads come from TrafficTest; backend changes go under State.LOCK, and screens are reached
 * by following the intent the previous screen started.
 */
package com.xg.smalldog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.CommonTaskActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.PayReturnTaskActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeOneActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeThreeActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeTwoActivity;
import com.xg.smalldog.ui.fragment.FragmentFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.xg.smalldog.TrafficTest.all;
import static com.xg.smalldog.TrafficTest.clickText;
import static com.xg.smalldog.TrafficTest.row;
import static com.xg.smalldog.TrafficTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Double-11 (pre-sale) tasks: the tab, taking them, deposit, balance, giving up, refusals. */
public class DoubleElevenTest extends AppTestSupport {

    /** Main → the "天猫6.18" tab, once the account is chosen and the deposit page listed. */
    private static RecyclerView openTab(MainActivity main) throws Exception {
        // Child 2 of the main tab layout is the pre-sale tab; the account line is filled only once
        // the account reply arrives, which is what the wait is for.
        click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(2));
        TextView account = (TextView) main.findViewById(R.id.double_eleven_accout);
        waitFor(() -> "当前买号:tb_xiaowang(可接任务数:5)".equals(account.getText().toString()));
        return page(main);
    }

    /** The Double-11 page on show, with its tasks. */
    private static RecyclerView page(MainActivity main) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.double_eleven_viewpager);
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>", so the
            // current page's fragment is found by that tag in the tab fragment's child manager;
            // any missing link gives null and the wait goes on.
            Fragment shown = FragmentFactory.getFragment(2).getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.double_eleven_viewpager + ":" + pager.getCurrentItem());
            View page = shown == null ? null : shown.getView();
            list[0] = page == null ? null : (RecyclerView) page.findViewById(R.id.double_eleven_child_recycleview);
            // An adapter with at least one item means the page's reply has been handled.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Measuring 1080 wide and at most 1920 tall and laying out at that size makes RecyclerView
        // bind its rows as child views, which row and visibleTexts search.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list[0].layout(0, 0, 1080, list[0].getMeasuredHeight());
        return list[0];
    }

    private static RecyclerView secondPage(MainActivity main) throws Exception {
        // Child 1 of the inner tab layout switches to the second page; settle lets its list load
        // before page waits on it.
        click(((ViewGroup) main.findViewById(R.id.double_eleven_tablayout)).getChildAt(1));
        settle();
        return page(main);
    }

    /**
     * The screen a taken task opens is known only when the server replies, so the next started
     * intent is polled for.
     */
    private static Intent takeTask(MainActivity main, RecyclerView page, String shop) throws Exception {
        click(row(page, shop));
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(main)) != null);
        return started[0];
    }

    private static List<String> texts(View v) {
        return visibleTexts(v);
    }

    @Test
    public void theTabListsPreSaleTasksByType() throws Exception {
        MainActivity main = startAsBuyer();
        List<String> deposit = texts(openTab(main));
        // Each page lists only its own type: a shop of the other page must be absent.
        assertTrue(deposit.containsAll(Arrays.asList("定金任务", "双十一美妆旗舰店", "双11当天任务", "双十一零食旗舰店")));
        assertFalse(deposit.contains("双十一家电旗舰店"));
        List<String> balance = texts(secondPage(main));
        assertTrue(balance.containsAll(Arrays.asList("定金+尾款任务", "双十一家电旗舰店", "双十一服饰旗舰店", "双十一家纺旗舰店")));
        assertFalse(balance.contains("双十一美妆旗舰店"));
    }

    @Test
    public void eachTypeTakenOpensTheScreenTheCodeNames() throws Exception {
        MainActivity main = startAsBuyer();
        RecyclerView deposit = openTab(main);
        // This intent is only checked, not launched; the day-of task is launched to see its title
        // filled from its data.
        assertEquals(DoubleElevenTypeOneActivity.class.getName(), takeTask(main, deposit, "双十一美妆旗舰店").getComponent().getClassName());
        Intent dayOf = takeTask(main, deposit, "双十一零食旗舰店");
        DoubleElevenTypeOneActivity one = follow(dayOf, DoubleElevenTypeOneActivity.class);
        TextView title = (TextView) one.findViewById(R.id.titlebar_title_tv);
        waitFor(() -> "当天任务".equals(title.getText().toString()));

        RecyclerView balance = secondPage(main);
        DoubleElevenTypeTwoActivity two = follow(takeTask(main, balance, "双十一家电旗舰店"), DoubleElevenTypeTwoActivity.class);
        TextView shop = (TextView) two.findViewById(R.id.de_details_one_task_shopname);
        waitFor(() -> "双十一家电旗舰店".equals(shop.getText().toString()));
        Intent revisit = takeTask(main, balance, "双十一服饰旗舰店");
        assertEquals(PayReturnTaskActivity.class.getName(), revisit.getComponent().getClassName());
        Intent refund = takeTask(main, balance, "双十一家纺旗舰店");
        assertEquals(CommonTaskActivity.class.getName(), refund.getComponent().getClassName());
        // The refund task was taken after the revisit task, so its order_id extra, read as a
        // number, must be larger.
        assertTrue(Integer.parseInt(refund.getStringExtra("order_id")) > Integer.parseInt(revisit.getStringExtra("order_id")));
    }

    /** The seconds the submit countdown runs after a good link check, as its timer would tick them. */
    private static void countdownRunsOut(Activity screen) throws Exception {
        // Reaches the screen's private handlerTj by reflection; the name must match the screen's
        // field or the lookup throws.
        Field f = screen.getClass().getDeclaredField("handlerTj");
        f.setAccessible(true);
        Handler ticks = (Handler) f.get(screen);
        // 200 messages with what 0 must cover the whole countdown, since the tests expect submit
        // enabled afterwards; settle then handles them.
        for (int i = 0; i < 200; i++) ticks.obtainMessage(0).sendToTarget();
        settle();
    }

    @Test
    public void payTheDepositThenTheBalanceAfterTheFinalTime() throws Exception {
        MainActivity main = startAsBuyer();
        DoubleElevenTypeTwoActivity two = follow(takeTask(main, openBalancePage(main), "双十一家电旗舰店"), DoubleElevenTypeTwoActivity.class);
        TextView shop = (TextView) two.findViewById(R.id.de_details_one_task_shopname);
        waitFor(() -> "双十一家电旗舰店".equals(shop.getText().toString()));
        List<String> amounts = texts(two.getWindow().getDecorView());
        // The failure message lists every text on the window.
        assertTrue(amounts.toString(), amounts.containsAll(Arrays.asList("50元", "249元", "299.0元")));

        ((EditText) two.findViewById(R.id.db_typetwo_task_link)).setText("https://item.taobao.com/item.htm?id=2009");
        click(two.findViewById(R.id.db_typetwo_task_link_check));
        waitForToast("核对成功");
        View commit = two.findViewById(R.id.de_commit_ll);
        assertFalse(commit.isEnabled());
        countdownRunsOut(two);
        assertTrue(commit.isEnabled());
        ((EditText) two.findViewById(R.id.de_details_two_money_result)).setText("71");
        ((EditText) two.findViewById(R.id.de_details_two_no)).setText("2019110112345");
        click(commit);
        assertEquals("填入金额和参考金额差值大于20元,请联系客服", ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.de_details_two_money_result)).setText("50");
        click(commit);
        waitFor(two::isFinishing);
        // The toast continues after this prefix with text the test leaves unchecked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定金提交成功，请于"));
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());

        // The server's clock reaches the task's final time.
        synchronized (State.LOCK) {
            // A final time one minute before State.now() puts the trade past its final time.
            StubServer.state().trades.get(2009).d11FinalTime = State.now() - 60;
        }
        // Progress tab, "全部" page, pulled down to refresh: the order is the newest.
        click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(3));
        // The progress tab's first page is found by its pager tag, and autoRefresh reloads it from
        // the backend.
        View all = FragmentFactory.getFragment(3).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.find_viewpager + ":0").getView();
        ListView orders = (ListView) all.findViewById(R.id.mListView_findtask);
        ((SmartRefreshLayout) all.findViewById(R.id.mSmartRefreshLayout_findtask)).autoRefresh();
        // Five orders are expected after the refresh; the click is given a row view the adapter
        // builds for position 0.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 5);
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        TaskProgressActivity progress = follow(nextStarted(main), TaskProgressActivity.class);
        waitFor(() -> texts(progress.getWindow().getDecorView()).contains("任务类型：定金+尾款任务"));
        click(progress.findViewById(R.id.mTv_taskprogress_zreo_go));
        DoubleElevenTypeThreeActivity three = follow(nextStarted(progress), DoubleElevenTypeThreeActivity.class);
        TextView due = (TextView) three.findViewById(R.id.de_three_final_payment);
        waitFor(() -> "应付尾款:249元".equals(due.getText().toString()));
        // The screenshot area is hidden here, so amount and order number are all the form needs.
        assertEquals(View.GONE, three.findViewById(R.id.de_three_img_ll).getVisibility());

        ((EditText) three.findViewById(R.id.de_three_money)).setText("249");
        click(three.findViewById(R.id.de_three_commit));
        // 249 matches the balance due; the submit without an order number is refused at once.
        assertEquals("请输入订单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) three.findViewById(R.id.de_three_no)).setText("2019111100001");
        click(three.findViewById(R.id.de_three_commit));
        waitForToast("尾款提交成功，等待审核");
        assertTrue(three.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(three).getResultCode());
    }

    private static RecyclerView openBalancePage(MainActivity main) throws Exception {
        openTab(main);
        return secondPage(main);
    }

    @Test
    public void payATypeOneDepositWithItsScreenshots() throws Exception {
        MainActivity main = startAsBuyer();
        DoubleElevenTypeOneActivity one = follow(takeTask(main, openTab(main), "双十一美妆旗舰店"), DoubleElevenTypeOneActivity.class);
        TextView title = (TextView) one.findViewById(R.id.titlebar_title_tv);
        waitFor(() -> "定金任务".equals(title.getText().toString()));
        ((EditText) one.findViewById(R.id.db_typeone_task_link)).setText("双十一美妆旗舰店");
        click(one.findViewById(R.id.db_typeone_task_link_check));
        waitForToast("核对成功");
        countdownRunsOut(one);
        ((EditText) one.findViewById(R.id.de_details_two_money_result)).setText("20");
        ((EditText) one.findViewById(R.id.de_details_two_no)).setText("2019110100002");
        click(one.findViewById(R.id.de_commit_ll));
        assertEquals("请上传订单截图一", ShadowToast.getTextOfLatestToast());

        // Counting the backend's images before and after shows the picture was uploaded.
        int stored = storedImages();
        File order = upload(one, one.findViewById(R.id.de_details_two_img1));
        assertEquals(stored + 1, storedImages());
        click(one.findViewById(R.id.de_commit_ll));
        assertEquals("浏览时间不足5分钟，请重新获取图片，并保证足够的浏览时间", ShadowToast.getTextOfLatestToast());
        // the user browses the goods six minutes before paying and taking the screenshot
        assertTrue(order.setLastModified(System.currentTimeMillis() + 6 * 60 * 1000));
        click(one.findViewById(R.id.de_commit_ll));
        waitFor(one::isFinishing);
        assertEquals("定金提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
    }

    private static int storedImages() {
        synchronized (State.LOCK) {
            return StubServer.state().images.size();
        }
    }

    @Test
    public void aDepositTaskCanBeGivenUp() throws Exception {
        MainActivity main = startAsBuyer();
        DoubleElevenTypeOneActivity one = follow(takeTask(main, openTab(main), "双十一美妆旗舰店"), DoubleElevenTypeOneActivity.class);
        TextView title = (TextView) one.findViewById(R.id.titlebar_title_tv);
        waitFor(() -> "定金任务".equals(title.getText().toString()));
        click(one.findViewById(R.id.titlebar_right_tv));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The give-up dialog needs a reason, picked by its text, before confirming.
        clickText((ViewGroup) dialog.findViewById(R.id.dialog_giveup_reasons), "不想做了");
        click(dialog.findViewById(R.id.dialog_giveup_ok));
        waitForToast("任务已放弃");
        assertTrue(one.isFinishing());
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theRefusalCodesLeadWhereTheCodeSendsThem() throws Exception {
        MainActivity main = startAsBuyer();
        RecyclerView deposit = openTab(main);

        // An account still waiting for its check ("2222").
        click(main.findViewById(R.id.double_eleven_accout_change));
        // Item 1 of the account chooser's list is the account whose check is pending; choosing it
        // updates the account line at once.
        latestAlert().getListView().performItemClick(null, 1, 1);
        TextView account = (TextView) main.findViewById(R.id.double_eleven_accout);
        assertEquals("当前买号:tb_xiaowang2(可接任务数:5)", account.getText().toString());
        click(row(page(main), "双十一美妆旗舰店"));
        waitForToast("您的淘宝账号暂还没有被检验，请耐心等待检验");

        // No bank card for withdrawals ("6100").
        click(main.findViewById(R.id.double_eleven_accout_change));
        // Back to item 0, then the card of the user stored under id 10001 is removed, so the take
        // is refused with a dialog.
        latestAlert().getListView().performItemClick(null, 0, 0);
        synchronized (State.LOCK) {
            StubServer.state().userById("10001").bankCard = null;
        }
        click(row(page(main), "双十一美妆旗舰店"));
        // The dialog arrives with the reply, so the wait checks its type, that it shows, and its
        // positive button's label before clicking.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestAlert().isShowing()
                && latestAlert().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "去绑定".contentEquals(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(UserBindingStatusActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A bank card, but no delivery address on the account ("6110").
        synchronized (State.LOCK) {
            State s = StubServer.state();
            // An empty map counts as a card; blanking account 501's province, city, region and
            // address leads to the next refusal, whose button opens the account list.
            s.userById("10001").bankCard = new java.util.HashMap<>();
            State.BuyerAccount a = s.accounts.get(501);
            a.province = a.city = a.region = a.address = "";
        }
        click(row(page(main), "双十一美妆旗舰店"));
        waitFor(() -> latestAlert().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "去完善".contentEquals(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        BoundTaoBaoListActivity accounts = follow(nextStarted(main), BoundTaoBaoListActivity.class);
        // The account list is ready once its bind-order-account text shows.
        waitFor(() -> texts(accounts.getWindow().getDecorView()).contains("绑定淘宝订单账号"));
    }
}
