/*
 * Shows a list of image-and-link entries fetched from the server for the current user, with a
 * pull-to-refresh gesture that repeats the fetch. It skips the base class's loading phase by
 * reporting success at once. When the success layout is inflated, it sets up the title bar and
 * makes the first request. Each response rebuilds the RecyclerView's adapter from the returned
 * array, and the refresh spinner is stopped whenever a request ends.
 */
package com.xg.smalldog.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.WebImgAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.WebImgB;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitePlainTextFragment extends BaseFragment {


    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.mTextViewTitle)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayoutTitle)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.sl)
    SwipeRefreshLayout mSl;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_invite_plain_text ;
    }

    /**
     * Reports success immediately, so the success layout is used without waiting for a load. The
     * real data arrives later through getData.
     */
    @Override
    protected void onLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initFragmentOnCreate() {
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        MyApplication.getUserInfo().getInvite_url();
        imageView.setVisibility(View.GONE);

        // Top padding equal to the status bar height keeps the title row below the status bar.
        mRelativeLayoutTitle.setPadding(0,AppUtils.getStatusBarHeight(mActivity),0,0);
        mTextViewTitle.setText("免费领钱");
       getData();
        // Pulling down fetches again, and that request's onFinish turns the spinner off.
        mSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * The page name given to onPageStart here has to match the one passed to onPageEnd in onPause,
     * so the analytics start and end calls pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(getContext());
    }

    /**
     * The parameter map belongs to a shared singleton, so it is cleared first to drop entries left
     * by earlier requests. Only user_id is then encrypted into the single data parameter.
     */
    private void  getData(){
        AesParamesUtils.getAesParamesUtils().getParams().clear();
        AesParamesUtils.getAesParamesUtils().getParams().put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.BANNER_INVITE).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                ToastUtil.showToast("网络异常");
            }

            @Override
            protected void getErrorCode(String time) {

            }

            @Override
            public void getSucessfulData(JSONObject result, String msg) {
                // A missing or non-array resData throws JSONException, which is only printed, so
                // the list already on screen stays. optString returns a default instead of
                // throwing when img or url is absent. An empty array yields an empty adapter.
                try {
                    JSONArray resData = result.getJSONArray("resData");

                    List<WebImgB> list =new ArrayList<>();

                    for (int i = 0; i < resData.length(); i++) {
                        JSONObject jsonObject = resData.getJSONObject(i);
                        WebImgB webImgB =new WebImgB();
                        String img = jsonObject.optString("img");
                        String url = jsonObject.optString("url");
                        webImgB.setImg(img);
                        webImgB.setUrl(url);
                        list.add(webImgB);
                    }
                    // A new layout manager and a new adapter are set on every success, so a
                    // refresh replaces the whole list rather than appending to it.
                    mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRv.setAdapter(new WebImgAdapter(getActivity(),list));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            // Runs after both success and failure, so the spinner stops either way. The
            // isRefreshing check skips the call when the request did not come from a pull.
            @Override
            public void onFinish() {
                super.onFinish();
                if (mSl.isRefreshing()){
                    mSl.setRefreshing(false);
                }
            }
        });
    }

}
