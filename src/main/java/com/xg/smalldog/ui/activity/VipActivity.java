/*
 * Shows the membership recharge screen. It reads the account's expiry time, phone number, points
 * and group from the launching Intent, asks the presenter for the VipInfo plans, and fills a grid
 * with them. The presenter answers through the get* methods when plans load and the set* methods
 * when a purchase completes. The tapped grid position is kept in mPos, and the confirm button
 * sends that plan's month count to the presenter. On success the new expiry, group and points go
 * back to the caller with result code 3 and the screen closes.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.VipAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.VipInfo;
import com.xg.smalldog.presenter.VipActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.VipActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VipActivity extends BaseActivity {
    @BindView(R.id.mImageView_center_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_center_title)
    TextView mTextViewTitle;
    @BindView(R.id.relativelayout_center_title)
    RelativeLayout mRelativeLayoutTitle;

    @BindView(R.id.mTv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.mTv_vip_time)
    TextView mTvVipTime;
    @BindView(R.id.mGridView)
    GridView mGridView;
    @BindView(R.id.mTv_vip_ok)
    TextView mTvVipOk;
    @BindView(R.id.mTv_vip_icon)
    ImageView mTvVipIcon;
    @BindView(R.id.mTv_vip_viptime)
    TextView mTvVipViptime;
    @BindView(R.id.mTv_vip_isvip)
    TextView mTvVipIsvip;
    @BindView(R.id.mTv_vip_vipmoney)
    TextView mTvVipVipmoney;
    @BindView(R.id.mTv_vip_keyong)
    TextView mTvVipKeyong;

    /**
     * Created in initAdapter; getSuccessful passes each loaded batch of plans to it.
     */
    private VipAdapter adapter;

    /**
     * Plans from the server in grid order; the click and confirm handlers index into it by
     * position, and initView reads its first item as the default.
     */
    private List<VipInfo> mList = new ArrayList<VipInfo>();
    /**
     * Grid position of the selected plan, 0 until an item is tapped; the confirm button buys
     * mList.get(mPos).
     */
    private int mPos = 0;
    private String expireTime;
    private String mobile;
    private String userPoints;
    private String groupId;
    private VipActivityInterface presenter;



    @Override
    protected void onPageLoading() {
        //加载数据
        presenter.getData();
    }

    @Override
    protected void initActivity() {

        //获取传递过来的数据
        expireTime = getIntent().getStringExtra("expire_time");
        // getStringExtra returns null for a missing extra, so initView checks each of these with
        // TextUtils.isEmpty or a constant-first equals before use.
        mobile = getIntent().getStringExtra("mobile");
        userPoints = getIntent().getStringExtra("user_points");
        groupId = getIntent().getStringExtra("group_id");

        //逻辑代码
        presenter = new VipActivityInterfaceimp(this);

        //页面显示
        show();

    }

    /**
     * Runs once the success layout exists, so the bound views are usable here; initView reads
     * mList.get(0), so at least one plan must be in mList by then.
     */
    @Override
    protected void onSuccessViewInflated() {
        //布局加载成功
        
        //初始化布局，数据的展示
        initView();

        //初始化Adapter
        initAdapter();
    }

    private void initAdapter() {

        //list来源
        adapter = new VipAdapter(VipActivity.this);
        mGridView.setAdapter(adapter);

        //条目点击事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so the confirm button buys the plan that was last tapped.
                mPos = position;
                adapter.initPos(position);

                VipInfo vipInfo = mList.get(position);
                mTvVipViptime.setText(vipInfo.getMonth() + "个月");
                // Group id 2 is the group that shows the VIP icon in initView; such plans display
                // 是, and any other id displays 否.
                if (vipInfo.getGroup_id() == 2) {
                    mTvVipIsvip.setText("是");
                } else {
                    mTvVipIsvip.setText("否");
                }

                mTvVipVipmoney.setText(vipInfo.getPrice() + "元");

            }
        });
    }

    private void initView() {
        //3.布局、控件或者组件初始化
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(VipActivity.this), 0, 0);  //设置沉浸式
        mTextViewTitle.setText("会员充值");
        //获取群组类型，如果是VIP组
        if ("2".equals(groupId)) {
            //vip图标显示
            mTvVipIcon.setVisibility(View.VISIBLE);
        } else {
            //非vip图标隐藏
            mTvVipIcon.setVisibility(View.GONE);
        }

        //设置到期时间
        if (!TextUtils.isEmpty(expireTime)) {
            // Formatting of the raw expire_time is left to TimeUtils; an empty value leaves the
            // layout's own text.
            mTvVipTime.setText(TimeUtils.stringToTimeForTear(expireTime));
        }

        //获取手机号
        if (!TextUtils.isEmpty(mobile)) {
            mTvVipName.setText(mobile);
        }

        //获取可用积分
        if (!TextUtils.isEmpty(userPoints)) {
            // Usable points are the balance minus 20, never below zero, e.g. "50.5" gives 30.5 and
            // "12" gives 0; parseDouble throws NumberFormatException on non-numeric text.
            Double user_points = Double.parseDouble(userPoints.toString().trim());
            Double can_use_point;
            if (user_points - 20 < 0) {
                can_use_point = (double) 0;
            } else {
                can_use_point = user_points - 20;
            }
            // BigDecimal supplies the half-up rounding to two decimals; cups + "" then prints the
            // double, so 30.5 shows as 30.5, not 30.50, and zero shows as 0.0.
            BigDecimal bg = new BigDecimal(can_use_point);
            double cups = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvVipKeyong.setText(cups+"");
        }


        //具体充值时间,具体金额，默认显示第一个
        mTvVipViptime.setText(mList.get(0).getMonth() + "个月");
        mTvVipVipmoney.setText(mList.get(0).getPrice() + "元");

        //第一项是否为VIP
        if (2 == mList.get(0).getGroup_id()) {
            mTvVipIsvip.setText("是");
        } else {
            mTvVipIsvip.setText("否");
        }
    }

    @OnClick({R.id.mImageView_center_title, R.id.mTv_vip_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_center_title:
                finish();
                break;
            case R.id.mTv_vip_ok:
                //点击确定后，显示支付中界面
                VipInfo info = mList.get(mPos);
                //显示进度条
                showProgressDialog("支付中。。。");
                // Only the plan's month count is sent; each of the set* callbacks below hides this
                // dialog before showing its message.
                presenter.setGolodToServer(info.getMonth());
                break;
        }
    }





    /**
     * Load failure: switches the page to its error state and toasts the network error text.
     */
    public void getNetFaild() {
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * Server-reported error while loading: the page still switches to its success layout, and only
     * the message is shown.
     */
    public void getErrorCode(String msg) {
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends to mList rather than replacing it, while the adapter receives just this batch.
     */
    public void getSuccessful(List<VipInfo> list) {
        //从网络下载，将数据添加到集合中，去展示界面
        mList.addAll(list);
        setState(LoadingPager.LoadResult.success);
        adapter.initData(list);
    }

    public void setErrorCode(String msg) {
        hideProgressDialog();
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    public void setNetFaild() {
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * Purchase success: optString gives an empty string for any key missing from data, and a null
     * data would throw here.
     */
    public void setSucessfulData(String msg, JSONObject data) {
        hideProgressDialog();
        //Activity中输出提示信息
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();

        //给上一个界面传递参数
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("expire_time", data.optString("expire_time"));
        bundle.putString("group_id", data.optString("group_id"));
        bundle.putString("points", data.optString("points"));
        intent.putExtras(bundle);
        setResult(3, intent);
        finish();
    }


    /**
     * Layout used for the success state of the loading page.
     */
    @Override
    protected int getSuccessView() {
        return R.layout.activity_vip;
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * Pairs with the MobclickAgent.onResume call above for analytics session tracking.
     */
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
