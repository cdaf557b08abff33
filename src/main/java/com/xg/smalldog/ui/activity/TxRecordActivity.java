/*
 * Shows a title bar over a TabLayout linked to a ViewPager with one page per entry in tabs.
 * MyViewPagerAdapter takes the page count and titles from that array and gets each page's fragment
 * from FragmentFactoryForRecord by position. onPageLoading reports success at once, and the pager
 * is built once the layout is inflated. A non-empty "code" extra, read in initActivity, makes the
 * pager open on page index 2 instead of the first page.
 */
package com.xg.smalldog.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.ui.fragment.recordfragment.FragmentFactoryForRecord;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.TablayoutUtils;

public class TxRecordActivity extends BaseActivity {


    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTabLayout_jl)
    TabLayout mTabLayoutJl;
    @BindView(R.id.mViewpager_jl)
    ViewPager mViewpagerJl;
    /**
     * The array's order sets both the tab titles and the positions passed to the fragment factory;
     * its length is the page count.
     */
    private String[] tabs = {"本金记录", "金币记录", "提现记录", "会员记录"};
    private String code;

    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity() {
        // code is read before show(), so it is ready when initViewPager checks it.
        code = getIntent().getStringExtra("code");
        show();
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_tx_record;
    }

    @Override
    protected void onSuccessViewInflated() {
        initView();
        initViewPager();
    }

    private void initView() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("资金记录");
    }

    private void initViewPager() {
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewpagerJl.setAdapter(myViewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle and keeps the tab
        // selection in step with paging.
        mTabLayoutJl.setupWithViewPager(mViewpagerJl);
        TablayoutUtils.setIndicator(this,mTabLayoutJl,20,20);
        // Any non-empty code opens index 2, the third page. A null or empty code leaves the pager
        // on its first page.
        if (!TextUtils.isEmpty(code)){
            mViewpagerJl.setCurrentItem(2);
        }
    }

    @OnClick({R.id.mImageView_title, R.id.mTextView_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mTextView_title:
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a
     * position yet, so each page's fragment is kept and reused after it is first created.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactoryForRecord.getFragment(position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position stays within 0 to 3 because getCount returns tabs.length.
            return tabs[position];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
