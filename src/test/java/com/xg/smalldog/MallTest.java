/*
 * Drives the coupon mall screens end to end, logging in as the mall user against the stub server
 * and checking what each screen shows and starts. The helpers find things the way a user would:
 * tab() taps the bottom strip, page() fetches a tab's fragment view, scrolled() brings a list row
 * into layout, text() waits for a visible TextView with exact text, and tapRow() clicks the
 * clickable view around it. openFrom() turns the intent a screen just started into the next
 * activity, so a test walks from mall to details to shop. Tests needing other server data change
 * StubServer's state under State.LOCK before logging in.
 */
package com.xg.smalldog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.pickup.AboutUsActivity;
import com.xg.pickup.FeedBackActivity;
import com.xg.pickup.NewClassifyListActivity;
import com.xg.pickup.NewGoodsDetailsActivity;
import com.xg.pickup.NewMainActivity;
import com.xg.pickup.NewShopDetailsActivity;
import com.xg.pickup.TicketHelpActivity;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.activity.LoginActivity;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.webview.WebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The coupon mall (com.xg.pickup), as the coupon-mall user 13800000003 uses it. */
public class MallTest extends AppTestSupport {

    private static NewMainActivity openMall() throws Exception {
        // Login must land on NewMainActivity, not MainActivity; every test starts here, so server
        // changes a test needs must come before this call.
        return logIn(startApp(), MALL_USER, PASSWORD, NewMainActivity.class);
    }

    /** Taps a tab of the mall's bottom strip (0 main, 1 classify, 2 favourites, 3 mine). */
    private static void tab(NewMainActivity mall, int index) throws Exception {
        TabLayout tabs = (TabLayout) mall.findViewById(R.id.new_main_tablayout);
        // The TabLayout's first child is the strip holding one view per tab, so index counts tabs
        // from the left; settle() lets the switch and its loads finish.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        settle();
    }

    private static View page(NewMainActivity mall, int index) {
        // Takes the fragment at that place in the manager's list, so it relies on tab order and on
        // the fragment being added; pages 2 and 3 are read only after tab() showed them.
        return mall.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The user scrolls the list until its row at that position shows. */
    private static View scrolled(View root, int listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        // Waits for more than position items, so position 4 needs five rows; scrolling earlier
        // would do nothing and the row's texts would never appear.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        settle();
        // Returns the page root, not the list, so a following text() searches the whole page,
        // including the rows just laid out.
        return root;
    }

    /** The main page scrolled down to its row of newest goods. */
    private static View newestGoods(NewMainActivity mall) throws Exception {
        return scrolled(page(mall, 0), R.id.new_mainpage_recyclerview, 4);
    }

    /** The mine page, its menu scrolled to the end. */
    private static View mine(NewMainActivity mall) throws Exception {
        tab(mall, 3);
        // Scrolling to row 6 makes the last menu rows, such as logout, exist as views that tapRow
        // can find.
        return scrolled(page(mall, 3), R.id.new_mine_menu_recyclerview, 6);
    }

    /** The shown TextView with exactly that text (waiting for it), or an error naming what is shown. */
    private static TextView text(View root, String text) throws Exception {
        // The one-element array lets the waitFor lambda hand back the view it found, since a
        // lambda cannot assign a local.
        TextView[] found = new TextView[1];
        try {
            waitFor(() -> (found[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            // On timeout the error is replaced by one listing the visible texts, so a failing step
            // shows what the screen held.
            throw new AssertionError("no <" + text + "> in " + visibleTexts(root));
        }
        return found[0];
    }

    private static TextView find(View v, String text) {
        // An invisible view hides its whole subtree, so text under a hidden parent is never
        // matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Exact whole-text match, depth first, first hit in child order; "收藏" does not match
        // "已收藏".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void tapRow(View root, String text) throws Exception {
        // Starting with the matched TextView itself, climbs to the first view that has a click
        // listener and clicks that one.
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static <T extends Activity> T openFrom(Activity from, Class<T> type) throws Exception {
        T screen = follow(nextStarted(from), type);
        settle();
        return screen;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads only the rows laid out as children, not every adapter item, so get(0) is the top
        // visible row.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_mainpage_four_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void mainPageShowsBannersAndGoods() throws Exception {
        NewMainActivity mall = openMall();
        View main = page(mall, 0);
        text(main, "居家日用");
        ViewGroup carousel = (ViewGroup) main.findViewById(R.id.new_mainpage_zero_bgabanner);
        // The banner widget's first child is a ViewPager; an adapter count of 2 means both banners
        // arrived.
        waitFor(() -> ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount() == 2);
        text(main, "12款好货领券购");
        text(main, "充电宝已售8800件");
        text(newestGoods(mall), "降噪蓝牙耳机");
        text(main, "券后价¥239.00");
        text(scrolled(main, R.id.new_mainpage_recyclerview, 5), "无线充电宝 10000mAh");
    }

    @Test
    public void goodsAddedToFavouritesShowsOnTheFavouritesPage() throws Exception {
        NewMainActivity mall = openMall();
        tapRow(newestGoods(mall), "降噪蓝牙耳机");
        NewGoodsDetailsActivity details = openFrom(mall, NewGoodsDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        text(screen, "券后价¥239.00");
        text(screen, "极客数码旗舰店");
        // The success toast and the label turning into "已收藏" show the favourite was stored.
        click(text(screen, "收藏"));
        waitForToast("收藏成功");
        text(screen, "已收藏");
        details.finish();

        tab(mall, 2);
        View favourites = page(mall, 2);
        text(favourites, "降噪蓝牙耳机");
        text(favourites, "为你推荐");
        // find() checks once without waiting, so the absent empty-state text passes instead of
        // timing out.
        assertNull(find(favourites, "收藏夹还是空的"));
    }

    @Test
    public void emptyFavouritesLeadBackToTheMainPage() throws Exception {
        NewMainActivity mall = openMall();
        tab(mall, 2);
        View favourites = page(mall, 2);
        text(favourites, "收藏夹还是空的");
        click(text(favourites, "去首页逛逛"));
        // The link switches the mall's own pager to item 0 rather than starting a screen.
        assertEquals(0, ((ViewPager) mall.findViewById(R.id.new_main_viewpager)).getCurrentItem());
    }

    @Test
    public void categoryGoodsAreSortedAndPaged() throws Exception {
        NewMainActivity mall = openMall();
        tab(mall, 1);
        // The search is limited to the classify content list because "居家日用" also appears on the
        // main page.
        tapRow(page(mall, 1).findViewById(R.id.new_classify_content_recyclerview), "居家日用");
        NewClassifyListActivity list = openFrom(mall, NewClassifyListActivity.class);
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.new_classify_list_recyclerview);
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("香薰加湿器", titles(goods).get(0));   // most coupons taken first

        click(list.findViewById(R.id.new_classify_list_sort_price));
        waitFor(() -> titles(goods).get(0).equals("棉麻收纳箱 3个装"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.new_classify_list_smartRefreshLayout);
        // autoLoadmore triggers the load as a pull would; page two adds the last 2 goods, 10 + 2 =
        // 12.
        refresh.autoLoadmore();
        waitFor(() -> goods.getAdapter().getItemCount() == 12);
        refresh.autoLoadmore();
        waitForToast("没有更多商品了");
        // A third load finds nothing, so only the toast appears and the count stays 12.
        assertEquals(12, goods.getAdapter().getItemCount());

        click(list.findViewById(R.id.new_classify_list_sort_sales));   // a new sort starts again at page 1
        // Both conditions matter: the count back at 10 shows the list was replaced, not appended
        // to, and the top title shows the sales order.
        waitFor(() -> goods.getAdapter().getItemCount() == 10 && titles(goods).get(0).equals("夏季冰丝凉席三件套"));
    }

    @Test
    public void collectedGoodsIsKnownWhenOpenedAgain() throws Exception {
        NewMainActivity mall = openMall();
        tapRow(newestGoods(mall), "降噪蓝牙耳机");
        NewGoodsDetailsActivity first = openFrom(mall, NewGoodsDetailsActivity.class);
        // Favouriting on the first visit makes the second opening, from the favourites page, start
        // in the collected state.
        click(text(first.getWindow().getDecorView(), "收藏"));
        waitForToast("收藏成功");
        first.finish();

        tab(mall, 2);
        tapRow(page(mall, 2), "降噪蓝牙耳机");
        NewGoodsDetailsActivity again = openFrom(mall, NewGoodsDetailsActivity.class);
        click(text(again.getWindow().getDecorView(), "已收藏"));
        waitForToast("已在收藏夹中");
        click(again.findViewById(R.id.new_goods_details_get_ticket));
        Intent coupon = nextStarted(again);
        assertEquals(WebViewActivity.class.getName(), coupon.getComponent().getClassName());
        // The coupon page URL must end with the goods' activity id; the URL is also the failure
        // message.
        assertTrue(coupon.getStringExtra("weburl"), coupon.getStringExtra("weburl").endsWith("activityId=Q9016"));
    }

    @Test
    public void shopPageShowsTheSellerAndItsGoods() throws Exception {
        NewMainActivity mall = openMall();
        tapRow(newestGoods(mall), "降噪蓝牙耳机");
        NewGoodsDetailsActivity details = openFrom(mall, NewGoodsDetailsActivity.class);
        tapRow(details.getWindow().getDecorView(), "极客数码旗舰店");
        NewShopDetailsActivity shop = openFrom(details, NewShopDetailsActivity.class);
        View screen = shop.getWindow().getDecorView();
        text(screen, "极客数码旗舰店");
        text(screen, "天猫");
        text(screen, "无线充电宝 10000mAh");
        tapRow(screen, "降噪蓝牙耳机");
        Intent next = nextStarted(shop);
        assertEquals(NewGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // A goods row on the shop page opens details with the goods id as the "key" extra, 9016
        // for these earbuds.
        assertEquals("9016", next.getStringExtra("key"));
    }

    @Test
    public void mineMenuOpensItsScreens() throws Exception {
        NewMainActivity mall = openMall();
        View mine = mine(mall);
        text(mine, "ID：10003");

        View switchApp = text(mine, "去做任务");
        click((View) switchApp.getParent());   // not a task buyer: the row does nothing
        // A null next intent proves the tap started nothing.
        assertNull(nextStarted(mall));

        tapRow(mine, "领券帮助");
        // Each row opens its screen from the mall, whose mine view stays usable after; the new
        // screen's title confirms which one came up.
        text(openFrom(mall, TicketHelpActivity.class).getWindow().getDecorView(), "领券帮助");
        tapRow(mine, "关于我们");
        text(openFrom(mall, AboutUsActivity.class).getWindow().getDecorView(), "关于我们");

        tapRow(scrolled(mine, R.id.new_mine_menu_recyclerview, 2), "意见反馈");
        FeedBackActivity feedback = openFrom(mall, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("希望多上架母婴用品");
        click(feedback.findViewById(R.id.feed_back_submit));
        waitForToast("反馈内容已复制，请粘贴发送给客服");
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        // Submitting copies the text with the "意见反馈：" prefix to the clipboard, then opens
        // Api.COMETOQQ in a web page.
        assertEquals("意见反馈：希望多上架母婴用品", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent service = nextStarted(feedback);
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(Api.COMETOQQ, service.getStringExtra("weburl"));

        tapRow(scrolled(mine, R.id.new_mine_menu_recyclerview, 0), "商品分类");
        // The category row switches the mall's pager to page 1 instead of starting a screen.
        assertEquals(1, ((ViewPager) mall.findViewById(R.id.new_main_viewpager)).getCurrentItem());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        NewMainActivity mall = openMall();
        tapRow(mine(mall), "退出登录");
        openFrom(mall, LoginActivity.class);
        assertTrue(mall.isFinishing());
        // the next start, in a new process: the guide was seen, and no login is stored
        newProcess();
        assertEquals(LoginActivity.class.getName(), nextStarted(startFromLauncher()).getComponent().getClassName());
    }

    @Test
    public void taskBuyerWithoutBoundAccountSwitchesToTheTaskApp() throws Exception {
        synchronized (State.LOCK) {
            // Setting userType "2" before login makes the mall user a task buyer for this test.
            StubServer.state().userByMobile(MALL_USER).userType = "2";
        }
        NewMainActivity mall = openMall();
        tapRow(mine(mall), "去做任务");
        // For that user the row starts MainActivity instead of doing nothing.
        assertEquals(MainActivity.class.getName(), nextStarted(mall).getComponent().getClassName());
    }
}
