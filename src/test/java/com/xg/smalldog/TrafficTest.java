/*
 * Robolectric tests that drive the browse-task screens from the buyer's home screen against a stub
 * server whose shared State the tests read and change under State.LOCK. Helpers open the market
 * once the home counters have arrived, give RecyclerViews a fixed size so their rows exist, find
 * rows by the texts they show, and reach the market's private pop-ups through reflection. The
 * tests cover filtering by platform and account, binding an account, taking a task and checking
 * its link, uploading timed screenshots, replacing a screenshot, and giving a task up. Most steps
 * wait for a toast or a text before going on, because server replies are handled asynchronously.
 */
package com.xg.smalldog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.smalldog.ui.activity.BindJingDongAccountActivity;
import com.xg.smalldog.ui.activity.BoundJingDongListActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionActivity;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionDetailctivity;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionOperateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse ("traffic") tasks: the market, taking and doing a task, its details, giving it up. */
public class TrafficTest extends AppTestSupport {
    /** Home → "浏览任务" (once the home lists have arrived) → the browse market with its tasks. */
    private ScanMissionActivity openMarket() throws Exception {
        // Uses a freshly started buyer home screen; the overload below lets a test reuse one it
        // already holds.
        return openMarket(startAsBuyer());
    }

    /**
     * Waits for both home counters before tapping, so the entry opens with the task list and the
     * account both loaded.
     */
    private ScanMissionActivity openMarket(MainActivity main) throws Exception {
        TextView scan = (TextView) main.findViewById(R.id.fragment_tv_scannumber);
        TextView account = (TextView) main.findViewById(R.id.mTv_home_tb_accountNum);
        // the task list's reply counts the browse tasks, the home info's (the entry reads it) names the account
        waitFor(() -> "浏览任务(4)".equals(scan.getText().toString()) && account.getText().toString().contains("tb_xiaowang"));
        click(main.findViewById(R.id.homefrgement_layout_scan));
        // The market is reached by following the intent the home screen started, not by building
        // it directly.
        ScanMissionActivity market = follow(nextStarted(main), ScanMissionActivity.class);
        RecyclerView list = (RecyclerView) market.findViewById(R.id.scan_mission_recycleview);
        // Waits for an adapter with items first, because laying out an empty list would give row()
        // no children to search.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates child views only when measured and laid out, and row() searches
        // those children.
        layOut(list);
        return market;
    }

    /**
     * Width is exactly 1080 and height at most 1920, then the view is laid out at its measured
     * height; a RecyclerView only creates the rows that fit in that height, so rows further down
     * cannot be found.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The row (of a list or pop-up) showing that text. */
    static View row(ViewGroup list, String text) {
        // Only direct children are searched and the first row whose visible texts include the
        // exact string is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message lists every visible text so a failing lookup shows what was on screen.
        throw new AssertionError("no row <" + text + "> in " + visibleTexts(list));
    }

    /** The pop-up the screen keeps in that field. */
    private static PopupWindow popup(Activity screen, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, so a field declared in a
        // superclass throws NoSuchFieldException; setAccessible opens a private field.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (PopupWindow) f.get(screen);
    }

    /** The pop-up the screen keeps in that field, once shown: its list, laid out. */
    private static RecyclerView popupList(Activity screen, String field) throws Exception {
        PopupWindow popup = popup(screen, field);
        // Asserting the pop-up is showing makes a tap that failed to open it fail here rather than
        // at a later lookup.
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The pop-up's content is not part of the activity's laid-out tree, so it is measured and
        // laid out here before its rows are read.
        layOut(content);
        return (RecyclerView) content.findViewById(R.id.scan_mission_popwindow_recycleview);
    }

    private static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** Picks the platform in the market's platform pop-up. */
    private static void pickPlatform(ScanMissionActivity market, String title) throws Exception {
        // Opens the platform pop-up, taps the matching row, then settles so the market's reload
        // for that platform is handled.
        click(market.findViewById(R.id.scan_mission_active));
        click(row(popupList(market, "platIdPopWindow"), title));
        settle();
    }

    @Test
    public void marketFiltersByPlatformAndAccount() throws Exception {
        MainActivity main = startAsBuyer();
        ScanMissionActivity market = openMarket(main);
        List<String> shown = texts(market);
        // Before any choice the market shows the first platform, its browse account and that
        // account's tasks; tasks of the other platform are absent.
        assertTrue(shown.containsAll(java.util.Arrays.asList("淘宝浏览", "tb_liulan", "浏览收藏加购", "浏览关注店铺领券", "浏览商品")));
        assertFalse(shown.contains("京东浏览收藏"));

        click(market.findViewById(R.id.scan_mission_account));
        RecyclerView accounts = popupList(market, "accoutIdPopWindow");
        // Exactly one account is offered for the first platform.
        assertEquals(1, accounts.getAdapter().getItemCount());
        assertEquals("tb_liulan", ((TextView) accounts.getChildAt(0).findViewById(R.id.item_scan_mission_popwindow_name)).getText().toString());

        // JD: no browse account yet, so no tasks, and the account button offers to add one.
        pickPlatform(market, "京东浏览");
        shown = texts(market);
        assertTrue(shown.contains("京东浏览"));
        assertTrue(shown.contains("+ 新增账号"));
        assertFalse(shown.contains("浏览商品"));

        // A tap on the platform button before the market's platforms have arrived shows none;
        // once they have, the next tap offers them.
        click(market.findViewById(R.id.id_back_btn));
        click(main.findViewById(R.id.homefrgement_layout_scan));
        // Built by hand instead of follow(), so the main looper does not run between creation and
        // the tap below.
        ScanMissionActivity early = org.robolectric.Robolectric.buildActivity(ScanMissionActivity.class, nextStarted(main))
                .create().start().postCreate(null).resume().get();
        // tapped without running the main looper, so the index answer is not handled yet
        early.findViewById(R.id.scan_mission_active).performClick();
        // Zero items: the platform list is still empty.
        assertEquals(0, popupList(early, "platIdPopWindow").getAdapter().getItemCount());
        // Dismissed so that pickPlatform's tap shows it again and popupList's isShowing check
        // reflects that new showing.
        popup(early, "platIdPopWindow").dismiss();
        RecyclerView tasks = (RecyclerView) early.findViewById(R.id.scan_mission_recycleview);
        // An adapter on the task list signals that the pending replies have now been handled.
        waitFor(() -> tasks.getAdapter() != null);
        pickPlatform(early, "京东浏览");
        assertTrue(texts(early).contains("+ 新增账号"));
    }

    /**
     * Market (JD, no browse account) → bound-account list in browse mode → a new JD browse account
     * with its three screenshots; once the platform has passed it, the market offers it.
     */
    @Test
    public void bindAJdBrowseAccountFromTheMarket() throws Exception {
        MainActivity main = startAsBuyer();
        ScanMissionActivity market = openMarket(main);
        pickPlatform(market, "京东浏览");
        click(market.findViewById(R.id.scan_mission_account));
        Intent opened = nextStarted(market);
        // The bound-account list opens with is_order "2", and the market finishes itself as it
        // leaves.
        assertEquals("2", opened.getStringExtra("is_order"));
        assertTrue(market.isFinishing());
        BoundJingDongListActivity list = follow(opened, BoundJingDongListActivity.class);
        // The title belongs to the page the server's answer shows.
        waitFor(() -> list.findViewById(R.id.mTextView_Title) != null
                && "绑定京东浏览账号".equals(((TextView) list.findViewById(R.id.mTextView_Title)).getText().toString()));

        click(list.findViewById(R.id.mTv_addAccount));
        Intent add = nextStarted(list);
        BindJingDongAccountActivity form = follow(add, BindJingDongAccountActivity.class);
        ((EditText) form.findViewById(R.id.mEt_band_jingdong_name)).setText("jd_liulan");
        ((EditText) form.findViewById(R.id.mEt_band_jingdong_real_name)).setText("王小明");
        ViewGroup slots = (ViewGroup) form.findViewById(R.id.mGridLayout);
        assertEquals(3, slots.getChildCount());
        // Screenshots are only picked here, not uploaded one by one; the count rises by three only
        // after the form is submitted.
        int before = storedImages();
        for (int i = 0; i < 3; i++) pick(form, slots.getChildAt(i));
        click(form.findViewById(R.id.mTv_bind_tijiao));
        waitForToast("提交成功，请等待审核");
        assertEquals(before + 3, storedImages());
        assertTrue(form.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the form's
        // result code and intent are handed to the list.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> {
            // Laid out again on each poll, since the list rebuilds its rows when the refreshed
            // data arrives.
            layOut(list.getWindow().getDecorView());
            return texts(list).containsAll(java.util.Arrays.asList("jd_liulan", "待审核"));
        });
        // The new row shows no "收货人：" label.
        assertFalse(texts(list).contains("收货人："));
        State.BuyerAccount added = null;
        // The stub server's state is shared with its request handling, so it is read and changed
        // only under State.LOCK.
        synchronized (State.LOCK) {
            for (State.BuyerAccount a : StubServer.state().accounts.values()) if ("jd_liulan".equals(a.accountName)) added = a;
            // The server stored the new account with isOrder "0".
            assertEquals("0", added.isOrder);
            // the platform's reviewer (not rebuilt) passes the account
            added.status = "2";
        }

        // The title image leaves the list; a new market is then opened from the same home screen.
        click(list.findViewById(R.id.mImageView_Title));
        market = openMarket(main);
        pickPlatform(market, "京东浏览");
        // An effectively final copy, because the lambda below cannot capture market, which is
        // reassigned.
        ScanMissionActivity reopened = market;
        waitFor(() -> {
            layOut(reopened.findViewById(R.id.scan_mission_recycleview));
            return texts(reopened).containsAll(java.util.Arrays.asList("jd_liulan", "京东浏览收藏"));
        });
        click(market.findViewById(R.id.scan_mission_account));
        RecyclerView accounts = popupList(market, "accoutIdPopWindow");
        assertEquals(1, accounts.getAdapter().getItemCount());
        assertTrue(visibleTexts(accounts).contains("jd_liulan"));
        // its "+ 新增账号" row leads to the same list
        click(accounts.getRootView().findViewById(R.id.scan_mission_popwindow_add));
        opened = nextStarted(market);
        assertEquals(BoundJingDongListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("is_order"));
    }

    @Test
    public void takeABrowseTaskAndCheckItsLink() throws Exception {
        ScanMissionActivity market = openMarket();
        RecyclerView list = (RecyclerView) market.findViewById(R.id.scan_mission_recycleview);
        // The take button inside the row is tapped, not the row itself.
        click(row(list, "浏览收藏加购").findViewById(R.id.item_scanmission_task));
        waitForToast("接单成功，请在1小时内完成");
        ScanMissionOperateActivity operate = follow(nextStarted(market), ScanMissionOperateActivity.class);
        TextView shop = (TextView) operate.findViewById(R.id.db_typetwo_task_shopname);
        waitFor(() -> "小狗服饰旗舰店".equals(shop.getText().toString()));
        // Collect goods, add to cart and compare are this task's extra steps: the upload step moves back.
        assertTrue(texts(operate).containsAll(java.util.Arrays.asList("浏览任务", "纯棉T恤 男", "tb_liulan",
                "收藏商品", "加入购物车", "货比三家", "第六步")));
        // The latest dialog tells the user which buyer account to use.
        assertEquals("请使用买号 tb_liulan 完成任务",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_tishi)).getText().toString());

        // Submitting before the link has been checked only shows a toast.
        click(operate.findViewById(R.id.de_commit_ll));
        assertEquals("请核对商品链接", ShadowToast.getTextOfLatestToast());
        EditText link = (EditText) operate.findViewById(R.id.db_typetwo_task_link);
        // The link with id 7003 does not belong to this task, so the check fails.
        link.setText("https://item.taobao.com/item.htm?id=7003");
        click(operate.findViewById(R.id.db_typetwo_task_link_check));
        waitForToast("店铺名称或商品链接不正确，请重新核对");
        // The right id followed by an extra spm parameter still passes the check.
        link.setText("https://item.taobao.com/item.htm?id=7001&spm=a1z10");
        click(operate.findViewById(R.id.db_typetwo_task_link_check));
        waitForToast("核对成功");

        // One open browse task per account.
        click(row(list, "浏览商品").findViewById(R.id.item_scanmission_task));
        // A second task for the same account is refused, and no screen is started.
        waitForToast("该买号还有未完成的浏览任务，请先完成");
        assertNull(nextStarted(market));
    }

    /**
     * Counts the images the stub server has stored; upload() and the tests compare it before and
     * after.
     */
    private static int storedImages() {
        synchronized (State.LOCK) {
            return StubServer.state().images.size();
        }
    }

    /** Picks a screenshot for the slot and waits until its upload is stored and handed back; returns the file. */
    static File upload(Activity screen, View slot) throws Exception {
        // Waits until exactly one more image is stored, then settles so the screen handles the
        // reply before the next step.
        int before = storedImages();
        File picked = pick(screen, slot);
        waitFor(() -> storedImages() == before + 1);
        settle();
        return picked;
    }

    /** Taps a screenshot slot (granting the permissions the first tap asks for) and picks a picture. */
    private static File pick(Activity screen, View slot) throws Exception {
        click(slot);
        // Only peeked, so an image-pick intent stays queued for answerImagePick; a permission
        // request is taken off the queue, the permissions are granted and the slot is tapped
        // again.
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) {
            shadowOf(screen).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            click(slot);
        }
        // Returns the picked picture as a File so a caller can change its modification time.
        return new File(answerImagePick(screen).getPath());
    }

    /** Takes "浏览商品", checks its link, uploads its three screenshots and submits it. */
    private ScanMissionOperateActivity submitBrowseTask(MainActivity main) throws Exception {
        // Unlike the first task, this one accepts the id-7003 link.
        ScanMissionActivity market = openMarket(main);
        click(row((RecyclerView) market.findViewById(R.id.scan_mission_recycleview), "浏览商品").findViewById(R.id.item_scanmission_task));
        waitForToast("接单成功，请在1小时内完成");
        ScanMissionOperateActivity operate = follow(nextStarted(market), ScanMissionOperateActivity.class);
        TextView shop = (TextView) operate.findViewById(R.id.db_typetwo_task_shopname);
        waitFor(() -> "声动数码旗舰店".equals(shop.getText().toString()));
        ((EditText) operate.findViewById(R.id.db_typetwo_task_link)).setText("https://item.taobao.com/item.htm?id=7003");
        click(operate.findViewById(R.id.db_typetwo_task_link_check));
        waitForToast("核对成功");

        upload(operate, operate.findViewById(R.id.scan_mission_operate_keyimg));
        upload(operate, operate.findViewById(R.id.scan_mission_operate_topimg));
        click(operate.findViewById(R.id.de_commit_ll));
        // With two of the three screenshots uploaded, submitting asks for the bottom one.
        assertEquals("请上传商品底部截图", ShadowToast.getTextOfLatestToast());
        File bottom = upload(operate, operate.findViewById(R.id.scan_mission_operate_bottomimg));
        click(operate.findViewById(R.id.de_commit_ll));
        // Submitting right after the uploads fails on the two-minute gap between the keyword and
        // bottom screenshots.
        assertEquals("关键词截图和商品最底部截图间隔两分钟", ShadowToast.getTextOfLatestToast());
        // the user scrolls down the goods page for a few minutes before the bottom screenshot
        assertTrue(bottom.setLastModified(System.currentTimeMillis() + 4 * 60 * 1000));
        click(operate.findViewById(R.id.de_commit_ll));
        waitForToast("提交成功，等待审核");
        assertTrue(operate.isFinishing());
        return operate;
    }

    @Test
    public void operateABrowseTaskWithItsScreenshotsToCompletion() throws Exception {
        MainActivity main = startAsBuyer();
        int before = storedImages();
        submitBrowseTask(main);
        // Submitting stored the three screenshots, one per upload.
        assertEquals(before + 3, storedImages());
        // The new order is the first row of the browse-orders page and waits for review.
        assertTrue(visibleTexts(browseOrders(main).getChildAt(0)).containsAll(java.util.Arrays.asList("tb_liulan", "待审核")));
    }

    @Test
    public void aScreenshotOfASubmittedTaskIsReplacedOnItsDetails() throws Exception {
        MainActivity main = startAsBuyer();
        submitBrowseTask(main);
        // Tapping the order row opens its details screen.
        click(browseOrders(main).getChildAt(0));
        ScanMissionDetailctivity details = follow(nextStarted(main), ScanMissionDetailctivity.class);
        TextView status = (TextView) details.findViewById(R.id.scan_mission_details_status);
        waitFor(() -> "待审核".equals(status.getText().toString()));
        RecyclerView rows = (RecyclerView) details.findViewById(R.id.scan_mission_details_recycleview);
        // The details rows must be laid out before row() can find the top screenshot.
        layOut(rows);
        View top = row(rows, "商品顶部截图");
        upload(details, top.findViewById(R.id.item_traffic_details_img));
        // Uploading on a submitted task's details replaces that screenshot.
        waitForToast("截图已更换");
    }

    /** Main → "任务进展" → "浏览任务" page, with the user's browse orders listed. */
    private static RecyclerView browseOrders(MainActivity main) throws Exception {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tablayout);
        // The fourth tab (index 3) holds the task-progress page.
        click(tabs.getChildAt(3));
        settle();
        View find = main.findViewById(R.id.find_tablayout);
        clickText((ViewGroup) find, "浏览任务");
        // A one-element array lets the lambda hand back the list it found, since it cannot assign
        // a local variable.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (View v : all(main.getWindow().getDecorView())) {
                // Several lists may share this id; only the one that is shown and has items is
                // taken.
                if (v.getId() == R.id.fragment_findtask_recycleview && v.getVisibility() == View.VISIBLE && v.isShown()
                        && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
                    list[0] = (RecyclerView) v;
                    return true;
                }
            }
            return false;
        });
        // Laid out so getChildAt(0) returns the first order row.
        layOut(list[0]);
        return list[0];
    }

    /**
     * Collects the root and all its descendants in depth-first order, the root first.
     */
    static List<View> all(View root) {
        List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static void clickText(ViewGroup root, String text) {
        for (View v : all(root)) {
            // The first TextView whose text equals the string exactly is used.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                click(target);
                return;
            }
        }
        throw new AssertionError("no <" + text + "> in " + visibleTexts(root));
    }

    @Test
    public void detailsOfATakenTaskAndGivingItUp() throws Exception {
        MainActivity main = startAsBuyer();
        ScanMissionActivity market = openMarket(main);
        click(row((RecyclerView) market.findViewById(R.id.scan_mission_recycleview), "浏览商品").findViewById(R.id.item_scanmission_task));
        waitForToast("接单成功，请在1小时内完成");

        View order = browseOrders(main).getChildAt(0);
        // A task that has just been taken shows its account, a commission of 0.30 and "待提交".
        assertTrue(visibleTexts(order).containsAll(java.util.Arrays.asList("tb_liulan", "佣金:0.30", "待提交")));
        click(order);
        ScanMissionDetailctivity details = follow(nextStarted(main), ScanMissionDetailctivity.class);
        TextView status = (TextView) details.findViewById(R.id.scan_mission_details_status);
        waitFor(() -> "待提交".equals(status.getText().toString()));
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("声动数码旗舰店", "买号:tb_liulan", "0.3金币",
                "关键词搜索截图", "商品顶部截图", "商品底部截图")));

        click(details.findViewById(R.id.scan_mission_details_giveup));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_giveup_ok));
        // Confirming without a reason only shows a toast.
        assertEquals("请选择放弃任务的理由", ShadowToast.getTextOfLatestToast());
        // The reason is picked by its text within the reasons container.
        clickText((ViewGroup) dialog.findViewById(R.id.dialog_giveup_reasons), "没有时间浏览");
        click(dialog.findViewById(R.id.dialog_giveup_ok));
        waitForToast("任务已放弃");
        // Giving the task up closes the details screen.
        assertTrue(details.isFinishing());
        // The place is free again: the market offers the task once more.
        assertTrue(texts(openMarket(main)).contains("浏览商品"));
    }
}
