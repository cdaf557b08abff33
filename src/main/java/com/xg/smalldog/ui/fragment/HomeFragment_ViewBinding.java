/*
 * Connects a HomeFragment instance to the views of its inflated layout, and later undoes that
 * link. The constructor looks up each view by resource id in the given source view and stores it
 * in the matching fragment field. For twelve of the views it also installs a debounced click
 * listener that forwards the clicked view to the fragment's onViewClicked. Each view that gets a
 * listener is also kept in a field of this class, so that unbind can clear the fragment's fields,
 * remove every listener and drop these references. unbind is meant to run once, after the
 * constructor has finished.
 */
package com.xg.smalldog.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.CommonTabLayout;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.smalldog.R;
import com.xg.smalldog.ui.weigit.MyListView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled at the start of unbind, and
   * that null is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can detach it.
   * All of them are set once in the constructor and nulled in unbind.
   */
  private View mTvHomeTbNumberView;

  private View mLlHomeAllView;

  private View mLlHomeDfzjView;

  private View mLlHomeYjpxView;

  private View mLlHomeDfpxView;

  private View newbieTaskView;

  private View homefrgementLayoutTaobaoView;

  private View homefrgementLayoutJindongView;

  private View homefrgementLayoutPinduoduoView;

  private View topBtnView;

  /**
   * This view and homefrgementLayoutScanView have no matching field on the fragment, so these
   * fields are the only references that let unbind remove their listeners.
   */
  private View newbieGuideView;

  private View homefrgementLayoutScanView;

  /**
   * Must run on the UI thread. source is the root of the inflated layout. If an id is missing from
   * it, or belongs to a view of a different class, the ButterKnife lookup throws with the quoted
   * description, and binding stops partway.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because the untyped lookup result is needed
    // both for the typed field and for attaching the listener.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BGABanner.class);
    target.mArqueeView = Utils.findRequiredViewAsType(source, R.id.mArqueeView, "field 'mArqueeView'", SimpleMarqueeView.class);
    // Clickable views take two steps: findRequiredView returns the plain View, then castView
    // checks its class for the field. The description names both the field and the method, so a
    // failure points at both users of the id.
    view = Utils.findRequiredView(source, R.id.mTv_home_tb_number, "field 'mTvHomeTbNumber' and method 'onViewClicked'");
    target.mTvHomeTbNumber = Utils.castView(view, R.id.mTv_home_tb_number, "field 'mTvHomeTbNumber'", TextView.class);
    mTvHomeTbNumberView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
    // anonymous listener captures target, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the cases
        // apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mTabLayouttwo = Utils.findRequiredViewAsType(source, R.id.mTabLayouttwo, "field 'mTabLayouttwo'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.mLl_home_all, "field 'mLlHomeAll' and method 'onViewClicked'");
    target.mLlHomeAll = Utils.castView(view, R.id.mLl_home_all, "field 'mLlHomeAll'", LinearLayout.class);
    mLlHomeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLl_home_dfzj, "field 'mLlHomeDfzj' and method 'onViewClicked'");
    target.mLlHomeDfzj = Utils.castView(view, R.id.mLl_home_dfzj, "field 'mLlHomeDfzj'", LinearLayout.class);
    mLlHomeDfzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHomeUpOne = Utils.findRequiredViewAsType(source, R.id.mIv_home_up_one, "field 'mIvHomeUpOne'", ImageView.class);
    target.mIvHomeDownOne = Utils.findRequiredViewAsType(source, R.id.mIv_home_down_one, "field 'mIvHomeDownOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLl_home_yjpx, "field 'mLlHomeYjpx' and method 'onViewClicked'");
    target.mLlHomeYjpx = Utils.castView(view, R.id.mLl_home_yjpx, "field 'mLlHomeYjpx'", LinearLayout.class);
    mLlHomeYjpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHomeUpTwo = Utils.findRequiredViewAsType(source, R.id.mIv_home_up_two, "field 'mIvHomeUpTwo'", ImageView.class);
    target.mIvHomeDownTwo = Utils.findRequiredViewAsType(source, R.id.mIv_home_down_two, "field 'mIvHomeDownTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLl_home_dfpx, "field 'mLlHomeDfpx' and method 'onViewClicked'");
    target.mLlHomeDfpx = Utils.castView(view, R.id.mLl_home_dfpx, "field 'mLlHomeDfpx'", LinearLayout.class);
    mLlHomeDfpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.mTvHome1 = Utils.findRequiredViewAsType(source, R.id.mTv_home_1, "field 'mTvHome1'", TextView.class);
    target.mTvHome2 = Utils.findRequiredViewAsType(source, R.id.mTv_home_2, "field 'mTvHome2'", TextView.class);
    target.mTvHome3 = Utils.findRequiredViewAsType(source, R.id.mTv_home_3, "field 'mTvHome3'", TextView.class);
    target.mTvHome4 = Utils.findRequiredViewAsType(source, R.id.mTv_home_4, "field 'mTvHome4'", TextView.class);
    target.mTvHomeMoney1 = Utils.findRequiredViewAsType(source, R.id.mTv_home_money_1, "field 'mTvHomeMoney1'", TextView.class);
    target.mTvHomeMoney2 = Utils.findRequiredViewAsType(source, R.id.mTv_home_money_2, "field 'mTvHomeMoney2'", TextView.class);
    target.mTvHomeTbAccountNum = Utils.findRequiredViewAsType(source, R.id.mTv_home_tb_accountNum, "field 'mTvHomeTbAccountNum'", TextView.class);
    target.fragmenttvtaobaonumber = Utils.findRequiredViewAsType(source, R.id.fragment_tv_taobaonumber, "field 'fragmenttvtaobaonumber'", TextView.class);
    target.fragment_tv_jindongnumber = Utils.findRequiredViewAsType(source, R.id.fragment_tv_jindongnumber, "field 'fragment_tv_jindongnumber'", TextView.class);
    target.fragment_tv_pinduoduonumber = Utils.findRequiredViewAsType(source, R.id.fragment_tv_pinduoduonumber, "field 'fragment_tv_pinduoduonumber'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The id newbie_task is stored in the field mLinearLayoutHomeHead. An error message would
    // therefore name that field, not the id.
    view = Utils.findRequiredView(source, R.id.newbie_task, "field 'mLinearLayoutHomeHead' and method 'onViewClicked'");
    target.mLinearLayoutHomeHead = Utils.castView(view, R.id.newbie_task, "field 'mLinearLayoutHomeHead'", LinearLayout.class);
    newbieTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homefrgement_layout_taobao, "field 'homefrgement_layout_taobao' and method 'onViewClicked'");
    target.homefrgement_layout_taobao = Utils.castView(view, R.id.homefrgement_layout_taobao, "field 'homefrgement_layout_taobao'", LinearLayout.class);
    homefrgementLayoutTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homefrgement_layout_jindong, "field 'homefrgement_layout_jindong' and method 'onViewClicked'");
    target.homefrgement_layout_jindong = Utils.castView(view, R.id.homefrgement_layout_jindong, "field 'homefrgement_layout_jindong'", LinearLayout.class);
    homefrgementLayoutJindongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homefrgement_layout_pinduoduo, "field 'homefrgement_layout_pinduoduo' and method 'onViewClicked'");
    target.homefrgement_layout_pinduoduo = Utils.castView(view, R.id.homefrgement_layout_pinduoduo, "field 'homefrgement_layout_pinduoduo'", LinearLayout.class);
    homefrgementLayoutPinduoduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'top_btn' and method 'onViewClicked'");
    target.top_btn = Utils.castView(view, R.id.top_btn, "field 'top_btn'", Button.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_home_slview, "field 'scrollView'", ScrollView.class);
    target.fragment_tv_scannumber = Utils.findRequiredViewAsType(source, R.id.fragment_tv_scannumber, "field 'fragment_tv_scannumber'", TextView.class);
    target.home_roll_msg = Utils.findRequiredViewAsType(source, R.id.home_roll_msg, "field 'home_roll_msg'", TextView.class);
    // newbie_guide and homefrgement_layout_scan are bound only for clicks. The fragment has no
    // field for them, and the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.newbie_guide, "method 'onViewClicked'");
    newbieGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homefrgement_layout_scan, "method 'onViewClicked'");
    homefrgementLayoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means an overriding unbind must call this one. target is read and cleared before
   * anything else, so a repeated call throws instead of touching fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without keeping those
    // views reachable through its fields.
    target.mBanner = null;
    target.mArqueeView = null;
    target.mTvHomeTbNumber = null;
    target.mTabLayout = null;
    target.mTabLayouttwo = null;
    target.mLlHomeAll = null;
    target.mLlHomeDfzj = null;
    target.mIvHomeUpOne = null;
    target.mIvHomeDownOne = null;
    target.mLlHomeYjpx = null;
    target.mIvHomeUpTwo = null;
    target.mIvHomeDownTwo = null;
    target.mLlHomeDfpx = null;
    target.mListView = null;
    target.mTvHome1 = null;
    target.mTvHome2 = null;
    target.mTvHome3 = null;
    target.mTvHome4 = null;
    target.mTvHomeMoney1 = null;
    target.mTvHomeMoney2 = null;
    target.mTvHomeTbAccountNum = null;
    target.fragmenttvtaobaonumber = null;
    target.fragment_tv_jindongnumber = null;
    target.fragment_tv_pinduoduonumber = null;
    target.mSmartRefreshLayout = null;
    target.mLinearLayoutHomeHead = null;
    target.homefrgement_layout_taobao = null;
    target.homefrgement_layout_jindong = null;
    target.homefrgement_layout_pinduoduo = null;
    target.top_btn = null;
    target.scrollView = null;
    target.fragment_tv_scannumber = null;
    target.home_roll_msg = null;

    // Removing each listener breaks the view-to-fragment link that the captured target created.
    // None of these fields can be null here, because the constructor sets each one from a required
    // lookup.
    mTvHomeTbNumberView.setOnClickListener(null);
    mTvHomeTbNumberView = null;
    mLlHomeAllView.setOnClickListener(null);
    mLlHomeAllView = null;
    mLlHomeDfzjView.setOnClickListener(null);
    mLlHomeDfzjView = null;
    mLlHomeYjpxView.setOnClickListener(null);
    mLlHomeYjpxView = null;
    mLlHomeDfpxView.setOnClickListener(null);
    mLlHomeDfpxView = null;
    newbieTaskView.setOnClickListener(null);
    newbieTaskView = null;
    homefrgementLayoutTaobaoView.setOnClickListener(null);
    homefrgementLayoutTaobaoView = null;
    homefrgementLayoutJindongView.setOnClickListener(null);
    homefrgementLayoutJindongView = null;
    homefrgementLayoutPinduoduoView.setOnClickListener(null);
    homefrgementLayoutPinduoduoView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    newbieGuideView.setOnClickListener(null);
    newbieGuideView = null;
    homefrgementLayoutScanView.setOnClickListener(null);
    homefrgementLayoutScanView = null;
  }
}
