/*
 * Looks up every view the task-progress screen uses from a root view, stores each in a field of
 * the activity, and routes clicks on fourteen of them to the activity's single onViewClicked
 * method. The constructor does all lookups in one pass and fails fast if any id is absent or has
 * the wrong widget type. It also keeps a private reference to each clickable view so that unbind
 * can later detach the listeners. unbind reverses the work: it clears the activity's fields and
 * the listeners, and it can run only once per binding.
 */
package com.xg.smalldog.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.smalldog.R;

/**
 * Holds the binding between one TaskProgressActivity and its views for one layout inflation.
 * Create it after the activity's content view is set, and call unbind once when the views are no
 * longer needed.
 */
public class TaskProgressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind treats null here as "already unbound" and
   * throws instead of clearing twice.
   */
  private TaskProgressActivity target;

  /**
   * Each of these fields keeps the same View object that was given a click listener in the
   * constructor. They are separate from the activity's own fields because unbind nulls those first
   * and still needs these references to remove the listeners.
   */
  private View view2131296863;

  private View view2131297231;

  private View view2131297232;

  private View view2131297208;

  private View view2131297210;

  private View view2131297206;

  private View view2131297207;

  private View view2131297209;

  private View view2131297214;

  private View view2131297215;

  private View view2131297225;

  private View view2131297226;

  private View view2131297222;

  private View view2131297230;

  /**
   * Uses the window's decor view as the search root, so the lookup covers the whole window. If the
   * activity's layout has not been inflated yet, the first required view is missing and the lookup
   * throws.
   */
  @UiThread
  public TaskProgressActivity_ViewBinding(TaskProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields on target in a fixed sequence. If any lookup throws, the fields and listeners
   * set before that point stay assigned, and no binding object is returned.
   */
  @UiThread
  public TaskProgressActivity_ViewBinding(final TaskProgressActivity target, View source) {
    this.target = target;

    // One temporary variable is reused for every view that needs both a field and a click
    // listener. It is overwritten each time, so it is only valid between its own find and
    // setOnClickListener calls.
    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id. The
    // description string goes into that exception's message, which names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.mImageView_title, "field 'mImageViewTitle' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the given description if
    // it is not. A layout change of widget type shows up here as a failure at bind time.
    target.mImageViewTitle = Utils.castView(view, R.id.mImageView_title, "field 'mImageViewTitle'", ImageView.class);
    // Kept so that unbind can call setOnClickListener(null) on exactly this view.
    view2131296863 = view;
    // DebouncingOnClickListener swallows a second click that arrives before the first has finished
    // being handled. This stops a quick double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor parameter target, not this.target.
        // Clearing this.target therefore does not stop clicks, which is why unbind must remove the
        // listener itself.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType performs the lookup and the type check in one step. It is used for
    // views that need a field but no click handler, so no reference is kept here for later
    // cleanup.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextViewTitle'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // The following lookups are display-only. Their widget types (TextView versus ImageView) must
    // match the layout, or binding throws.
    target.mTvTaskprogressZreoTitle = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_title, "field 'mTvTaskprogressZreoTitle'", TextView.class);
    target.mTvTaskprogressZreoTime = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_time, "field 'mTvTaskprogressZreoTime'", TextView.class);
    target.mTvTaskprogressZreoType = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_type, "field 'mTvTaskprogressZreoType'", TextView.class);
    target.mTvTaskprogressZreoName = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_name, "field 'mTvTaskprogressZreoName'", TextView.class);
    target.mTvTaskprogressZreoIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_icon, "field 'mTvTaskprogressZreoIcon'", ImageView.class);
    target.mTvTaskprogressFirstIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_first_icon, "field 'mTvTaskprogressFirstIcon'", ImageView.class);
    target.mTvTaskprogressZreoNumber = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_number, "field 'mTvTaskprogressZreoNumber'", TextView.class);
    target.mTvTaskprogressZreoAccount = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_account, "field 'mTvTaskprogressZreoAccount'", TextView.class);
    target.mTvTaskprogressZreoDianfu = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_dianfu, "field 'mTvTaskprogressZreoDianfu'", TextView.class);
    target.mTvTaskprogressZreoDianfudanjia = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_dianfu_danjia, "field 'mTvTaskprogressZreoDianfudanjia'", TextView.class);
    target.mTvTaskprogressZreoDianfuture = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_dianfu_ture, "field 'mTvTaskprogressZreoDianfuture'", TextView.class);
    target.mTvTaskprogressZreoYongjin = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_yongjin, "field 'mTvTaskprogressZreoYongjin'", TextView.class);
    target.mTvTaskprogressZreoStatus = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_status, "field 'mTvTaskprogressZreoStatus'", TextView.class);
    // The same pattern as the title image applies: the view is found, cast, remembered and given a
    // listener. Every clickable view below repeats these four steps.
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_zreo_giveup, "field 'mTvTaskprogressZreoGiveup' and method 'onViewClicked'");
    target.mTvTaskprogressZreoGiveup = Utils.castView(view, R.id.mTv_taskprogress_zreo_giveup, "field 'mTvTaskprogressZreoGiveup'", TextView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTaskprogressZreoTishi = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_tishi, "field 'mTvTaskprogressZreoTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_zreo_go, "field 'mTvTaskprogressZreoGo' and method 'onViewClicked'");
    target.mTvTaskprogressZreoGo = Utils.castView(view, R.id.mTv_taskprogress_zreo_go, "field 'mTvTaskprogressZreoGo'", TextView.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five "one_pic" images and the two "three_pic" images below are clickable. The "icon"
    // images in between get no listener.
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_one_pic_one, "field 'mTvTaskprogressOnePicOne' and method 'onViewClicked'");
    target.mTvTaskprogressOnePicOne = Utils.castView(view, R.id.mTv_taskprogress_one_pic_one, "field 'mTvTaskprogressOnePicOne'", ImageView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_one_pic_two, "field 'mTvTaskprogressOnePicTwo' and method 'onViewClicked'");
    target.mTvTaskprogressOnePicTwo = Utils.castView(view, R.id.mTv_taskprogress_one_pic_two, "field 'mTvTaskprogressOnePicTwo'", ImageView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_one_pic_eight, "field 'mTvTaskprogressOnePicEight' and method 'onViewClicked'");
    target.mTvTaskprogressOnePicEight = Utils.castView(view, R.id.mTv_taskprogress_one_pic_eight, "field 'mTvTaskprogressOnePicEight'", ImageView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_one_pic_nine, "field 'mTvTaskprogressOnePicNine' and method 'onViewClicked'");
    target.mTvTaskprogressOnePicNine = Utils.castView(view, R.id.mTv_taskprogress_one_pic_nine, "field 'mTvTaskprogressOnePicNine'", ImageView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_one_pic_ten, "field 'mTvTaskprogressOnePicTen' and method 'onViewClicked'");
    target.mTvTaskprogressOnePicTen = Utils.castView(view, R.id.mTv_taskprogress_one_pic_ten, "field 'mTvTaskprogressOnePicTen'", ImageView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only, so they have no entry among the cached view fields.
    target.mTvTaskprogressOneTime = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_one_time, "field 'mTvTaskprogressOneTime'", TextView.class);
    target.mTvTaskprogressOneIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_one_icon, "field 'mTvTaskprogressOneIcon'", ImageView.class);
    target.mTvTaskprogressTwoTime = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_two_time, "field 'mTvTaskprogressTwoTime'", TextView.class);
    target.mTvTaskprogressTwoIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_two_icon, "field 'mTvTaskprogressTwoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_three_pic_one, "field 'mTvTaskprogressThreePicOne' and method 'onViewClicked'");
    target.mTvTaskprogressThreePicOne = Utils.castView(view, R.id.mTv_taskprogress_three_pic_one, "field 'mTvTaskprogressThreePicOne'", ImageView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_three_pic_two, "field 'mTvTaskprogressThreePicTwo' and method 'onViewClicked'");
    target.mTvTaskprogressThreePicTwo = Utils.castView(view, R.id.mTv_taskprogress_three_pic_two, "field 'mTvTaskprogressThreePicTwo'", ImageView.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTaskprogressThreeTime = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_three_time, "field 'mTvTaskprogressThreeTime'", TextView.class);
    target.mTvTaskprogressThreeIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_three_icon, "field 'mTvTaskprogressThreeIcon'", ImageView.class);
    // This view and item_task_progress_zero_axpend are bound as LinearLayout, and
    // rl_rw_datail_lldp as RelativeLayout. The container type in the layout must match these
    // classes.
    target.mTv_taskprogress_zreo_ll = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_ll, "field 'mTv_taskprogress_zreo_ll'", LinearLayout.class);
    target.mTv_taskprogress_four_title_type = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_four_title_type, "field 'mTv_taskprogress_four_title_type'", TextView.class);
    target.mTvTaskprogressFourTitle = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_four_title, "field 'mTvTaskprogressFourTitle'", TextView.class);
    target.mTvTaskprogressFourTime = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_four_time, "field 'mTvTaskprogressFourTime'", TextView.class);
    target.mTvTaskprogressFourIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_four_icon, "field 'mTvTaskprogressFourIcon'", ImageView.class);
    target.mTvTaskprogressFiveTitle = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_five_title, "field 'mTvTaskprogressFiveTitle'", TextView.class);
    target.mTvTaskprogressFiveTime = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_five_time, "field 'mTvTaskprogressFiveTime'", TextView.class);
    target.mTvTaskprogressFiveIcon = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_five_icon, "field 'mTvTaskprogressFiveIcon'", ImageView.class);
    target.mTvTaskprogressZreoTishi_1 = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_tishi_1, "field 'mTvTaskprogressZreoTishi_1'", TextView.class);
    target.mTvTaskprogressZreoTishi_2 = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_tishi_2, "field 'mTvTaskprogressZreoTishi_2'", TextView.class);
    target.mTvTaskprogressZreoBohui = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_bohui, "field 'mTvTaskprogressZreoBohui'", TextView.class);
    target.mTvTaskprogressZreoOk = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_ok, "field 'mTvTaskprogressZreoOk'", TextView.class);
    // chakan1 and chakan2 share the same handler. onViewClicked must tell them apart by the id of
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_zreo_chakan1, "field 'mTvTaskprogressZreoChakan1' and method 'onViewClicked'");
    target.mTvTaskprogressZreoChakan1 = Utils.castView(view, R.id.mTv_taskprogress_zreo_chakan1, "field 'mTvTaskprogressZreoChakan1'", TextView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_zreo_chakan2, "field 'mTvTaskprogressZreoChakan2' and method 'onViewClicked'");
    target.mTvTaskprogressZreoChakan2 = Utils.castView(view, R.id.mTv_taskprogress_zreo_chakan2, "field 'mTvTaskprogressZreoChakan2'", TextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_rw_detail_hbsj = Utils.findRequiredViewAsType(source, R.id.tv_rw_detail_hbsj, "field 'tv_rw_detail_hbsj'", TextView.class);
    target.tv_rw_detail_ltxd = Utils.findRequiredViewAsType(source, R.id.tv_rw_detail_ltxd, "field 'tv_rw_detail_ltxd'", TextView.class);
    target.rl_rw_datail_lldp = Utils.findRequiredViewAsType(source, R.id.rl_rw_datail_lldp, "field 'rl_rw_datail_lldp'", RelativeLayout.class);
    target.item_task_progress_zero_axpend = Utils.findRequiredViewAsType(source, R.id.item_task_progress_zero_axpend, "field 'item_task_progress_zero_axpend'", LinearLayout.class);
    target.mTv_taskprogress_zreo_axpend_title = Utils.findRequiredViewAsType(source, R.id.mTv_taskprogress_zreo_axpend_title, "field 'mTv_taskprogress_zreo_axpend_title'", TextView.class);
    // This is the only clickable view whose field name uses underscores. Its cached reference is
    // view2131297222.
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_zreo_axpend_btn, "field 'mTv_taskprogress_zreo_axpend_btn' and method 'onViewClicked'");
    target.mTv_taskprogress_zreo_axpend_btn = Utils.castView(view, R.id.mTv_taskprogress_zreo_axpend_btn, "field 'mTv_taskprogress_zreo_axpend_btn'", TextView.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound but given no listener here, so any refresh callback has to be
    // attached by the activity itself.
    target.task_progress_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.task_progress_swipeRefreshLayout, "field 'task_progress_swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This is the last binding, and it is the fourteenth view wired to onViewClicked. That matches
    // the fourteen cached view fields cleared in unbind.
    view = Utils.findRequiredView(source, R.id.mTv_taskprogress_zreo_fuzhi, "field 'mTvTaskprogressZreoFuZhi' and method 'onViewClicked'");
    target.mTvTaskprogressZreoFuZhi = Utils.castView(view, R.id.mTv_taskprogress_zreo_fuzhi, "field 'mTvTaskprogressZreoFuZhi'", TextView.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProgressActivity target = this.target;
    // A second call finds target already null and throws. Callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field resets marks the binding as unbound even if a later
    // line throws.
    this.target = null;

    // After these assignments, any activity code that reads these fields gets null. Code running
    // after unbind must not touch them.
    target.mImageViewTitle = null;
    target.mTextViewTitle = null;
    target.mRelativeLayoutTitle = null;
    target.mTvTaskprogressZreoTitle = null;
    target.mTvTaskprogressZreoTime = null;
    target.mTvTaskprogressZreoType = null;
    target.mTvTaskprogressZreoName = null;
    target.mTvTaskprogressZreoIcon = null;
    target.mTvTaskprogressFirstIcon = null;
    target.mTvTaskprogressZreoNumber = null;
    target.mTvTaskprogressZreoAccount = null;
    target.mTvTaskprogressZreoDianfu = null;
    target.mTvTaskprogressZreoDianfudanjia = null;
    target.mTvTaskprogressZreoDianfuture = null;
    target.mTvTaskprogressZreoYongjin = null;
    target.mTvTaskprogressZreoStatus = null;
    target.mTvTaskprogressZreoGiveup = null;
    target.mTvTaskprogressZreoTishi = null;
    target.mTvTaskprogressZreoGo = null;
    target.mTvTaskprogressOnePicOne = null;
    target.mTvTaskprogressOnePicTwo = null;
    target.mTvTaskprogressOnePicEight = null;
    target.mTvTaskprogressOnePicNine = null;
    target.mTvTaskprogressOnePicTen = null;
    target.mTvTaskprogressOneTime = null;
    target.mTvTaskprogressOneIcon = null;
    target.mTvTaskprogressTwoTime = null;
    target.mTvTaskprogressTwoIcon = null;
    target.mTvTaskprogressThreePicOne = null;
    target.mTvTaskprogressThreePicTwo = null;
    target.mTvTaskprogressThreeTime = null;
    target.mTvTaskprogressThreeIcon = null;
    target.mTv_taskprogress_zreo_ll = null;
    target.mTv_taskprogress_four_title_type = null;
    target.mTvTaskprogressFourTitle = null;
    target.mTvTaskprogressFourTime = null;
    target.mTvTaskprogressFourIcon = null;
    target.mTvTaskprogressFiveTitle = null;
    target.mTvTaskprogressFiveTime = null;
    target.mTvTaskprogressFiveIcon = null;
    target.mTvTaskprogressZreoTishi_1 = null;
    target.mTvTaskprogressZreoTishi_2 = null;
    target.mTvTaskprogressZreoBohui = null;
    target.mTvTaskprogressZreoOk = null;
    target.mTvTaskprogressZreoChakan1 = null;
    target.mTvTaskprogressZreoChakan2 = null;
    target.tv_rw_detail_hbsj = null;
    target.tv_rw_detail_ltxd = null;
    target.rl_rw_datail_lldp = null;
    target.item_task_progress_zero_axpend = null;
    target.mTv_taskprogress_zreo_axpend_title = null;
    target.mTv_taskprogress_zreo_axpend_btn = null;
    target.task_progress_swipeRefreshLayout = null;
    target.mTvTaskprogressZreoFuZhi = null;

    // Each listener holds a reference to the activity through its captured target. Removing it
    // lets a view that outlives the activity drop that reference, and it stops late clicks from
    // reaching onViewClicked.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    // This block must cover every cached field set in the constructor. A clickable view added
    // without a matching line here keeps its listener after unbind.
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
  }
}
