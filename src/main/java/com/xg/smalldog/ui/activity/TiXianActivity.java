/*
 * Hosts two fragments in one FrameLayout and lets the user switch between them with two tab
 * headers. onPageLoading reports success at once, with no data step. Once the layout is inflated,
 * initView sets up the title bar and initFragment attaches both fragments, showing the money
 * fragment and hiding the gold one. Tab clicks recolor the headers and toggle which fragment is
 * shown. The shared FragmentManager field is set in initFragment and must be set before any tab
 * click. The title's right-hand text opens TxRecordActivity.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.ui.fragment.TiXianGoldFragment;
import com.xg.smalldog.ui.fragment.TiXianMoneyFragment;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.UIUtils;

public class TiXianActivity extends BaseActivity {


    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mTextView_title_right)
    TextView mTextViewTitleRight;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTv_tixian_benjing)
    TextView mTvTixianBenjing;
    @BindView(R.id.mView_tixian_line)
    View mViewTixianLine;
    @BindView(R.id.mLl_tixian_benjing)
    LinearLayout mLlTixianBenjing;
    @BindView(R.id.mTv_tixian_jingbi)
    TextView mTvTixianJingbi;
    @BindView(R.id.mView_tixian_line_jingbi)
    View mViewTixianLineJingbi;
    @BindView(R.id.mLl_tixian_jingbi)
    LinearLayout mLlTixianJingbi;
    @BindView(R.id.mFragment_content)
    FrameLayout mFragmentContent;
    /**
     * Both fragments stay attached to mFragment_content after initFragment; switching tabs only
     * changes which one is visible, so neither is rebuilt on a switch.
     */
    private TiXianMoneyFragment tiXianMoneyFragment;
    private TiXianGoldFragment tiXianGoldFragment;
    private FragmentManager manager;
    /**
     * The tags let initFragment find fragments the FragmentManager restored when the activity was
     * recreated, so no second copy is stacked in the container.
     */
    private static final String TAG_MONEY = "tixian_money";
    private static final String TAG_GOLD = "tixian_gold";

    @Override
    protected int getSuccessView() {
        return R.layout.activity_ti_xian;
    }

    @Override
    protected void onPageLoading() {
        // Nothing needs to load, so the page goes straight to the layout returned by
        // getSuccessView.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity(){
        show();
    }

    /**
     * Runs after that layout is inflated, so the bound views and the mFragment_content container
     * exist when the fragments are attached.
     */
    @Override
    protected void onSuccessViewInflated() {
        initView();
        initFragment();
    }

    private void initFragment() {
        manager = getSupportFragmentManager();
        // The lookup returns null on a fresh start; a new fragment is created then.
        tiXianMoneyFragment = (TiXianMoneyFragment) manager.findFragmentByTag(TAG_MONEY);
        if (tiXianMoneyFragment == null) {
            tiXianMoneyFragment = new TiXianMoneyFragment();
        }
        tiXianGoldFragment = (TiXianGoldFragment) manager.findFragmentByTag(TAG_GOLD);
        if (tiXianGoldFragment == null) {
            tiXianGoldFragment = new TiXianGoldFragment();
        }
        FragmentTransaction initTransaction = manager.beginTransaction();
        // A restored fragment is already added, and adding it again makes the FragmentManager
        // throw, so add is done only for fragments that are not attached yet.
        if (!tiXianMoneyFragment.isAdded()) {
            initTransaction.add(R.id.mFragment_content,tiXianMoneyFragment,TAG_MONEY);
        }
        if (!tiXianGoldFragment.isAdded()) {
            initTransaction.add(R.id.mFragment_content,tiXianGoldFragment,TAG_GOLD);
        }
        // The money fragment is the starting tab. The show and hide happen in the same transaction
        // as the adds, so both fragments never appear together.
        initTransaction.show(tiXianMoneyFragment)
                .hide(tiXianGoldFragment)
                .commit();
    }

    private void initView() {
        // Top padding equal to the status bar height moves the title bar content below the status
        // bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
        mTextViewTitle.setText("提现方式");
        // The right-hand title text is made visible here; clicking it opens TxRecordActivity.
        mTextViewTitleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.mImageView_title, R.id.mTextView_title_right, R.id.mLl_tixian_benjing, R.id.mLl_tixian_jingbi})
    public void onViewClicked(View view) {
        // Each tab branch restyles both headers, then shows its own fragment and hides the other
        // in one transaction.
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mTextView_title_right:
                startActivity(new Intent(this,TxRecordActivity.class));
                break;
            case R.id.mLl_tixian_benjing:
                // The selected header gets the blue text and a visible underline, and the other
                // header gets black text and a hidden underline.
                mTvTixianBenjing.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                mViewTixianLine.setBackgroundColor(UIUtils.getColor(R.color.color00a1fe));
                mTvTixianJingbi.setTextColor(UIUtils.getColor(R.color.color000000));
                mViewTixianLineJingbi.setVisibility(View.INVISIBLE);
                mViewTixianLine.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = manager.beginTransaction();
                // The fragment is normally attached already by initFragment, so this add runs only
                // if it is not, and the transaction just shows and hides.
                if (!tiXianMoneyFragment.isAdded()){
                    transaction.add(R.id.mFragment_content,tiXianMoneyFragment,TAG_MONEY);
                }
                transaction.show(tiXianMoneyFragment)
                        .hide(tiXianGoldFragment)
                        .commit();
                break;
            case R.id.mLl_tixian_jingbi:
                mTvTixianBenjing.setTextColor(UIUtils.getColor(R.color.color000000));
                mViewTixianLineJingbi.setBackgroundColor(UIUtils.getColor(R.color.color00a1fe));
                mTvTixianJingbi.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                mViewTixianLine.setVisibility(View.INVISIBLE);
                mViewTixianLineJingbi.setVisibility(View.VISIBLE);
                FragmentTransaction transaction1 = manager.beginTransaction();
                if (!tiXianGoldFragment.isAdded()){
                    transaction1.add(R.id.mFragment_content,tiXianGoldFragment,TAG_GOLD);
                }
                transaction1.show(tiXianGoldFragment)
                        .hide(tiXianMoneyFragment)
                        .commit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's resume to MobclickAgent; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
