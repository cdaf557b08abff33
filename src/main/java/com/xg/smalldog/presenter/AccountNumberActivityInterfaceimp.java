package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.AccountInfo;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.AccountNumberActivityInterface;
import com.xg.smalldog.ui.activity.BoundJingDongListActivity;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class AccountNumberActivityInterfaceimp extends BasePresenter implements AccountNumberActivityInterface {
    private BoundTaoBaoListActivity mBoundTaoBaoListActivity;
    private BoundJingDongListActivity mBoundJingDongListActivity;

    public AccountNumberActivityInterfaceimp(BoundTaoBaoListActivity boundTaoBaoListActivity) {
        mBoundTaoBaoListActivity = boundTaoBaoListActivity;
    }

    public AccountNumberActivityInterfaceimp(BoundJingDongListActivity boundJingDongListActivity, String platId) {
        mBoundJingDongListActivity = boundJingDongListActivity;
    }

    @Override
    public void initSerVerData(String mPlatId, String mIsOrder) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("user_id", userInfo.getUser_id());
        params.put("plat_id", mPlatId);
        params.put("is_order", mIsOrder);
        ((PostRequest) OkGo.post(Api.BINDACCOUNT).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {mBoundTaoBaoListActivity.getFaildNet();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        JSONObject resData = result.optJSONObject("resData");
                        String province = "";
                        String city = "";
                        String region = "";
                        String bankType = "";
                        if (("" + resData.optString("account_limit")).length() > 4) {
                            JSONObject accountlimit = resData.optJSONObject("account_limit");
                            if (accountlimit != null && accountlimit.length() > 0) {
                                province = accountlimit.optString("province");
                                city = accountlimit.optString("city");
                                region = accountlimit.optString("region");
                                bankType = accountlimit.optString("alipay_name");
                            }
                        }
                        AccountInfo accountInfo = JsonUtil.parseJsonToBean(resData.toString(), AccountInfo.class);
                        mBoundTaoBaoListActivity.getSucessfulDataTaoBao(accountInfo, province, city, region, bankType);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        mBoundTaoBaoListActivity.getErrorCode(errorCode);
                    }
                });
    }

    @Override
    public void initJDSerVerData(String mPlatId, String mIsOrder) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("user_id", userInfo.getUser_id());
        params.put("plat_id", mPlatId);
        params.put("is_order", mIsOrder);
        ((PostRequest) OkGo.post(Api.BINDACCOUNT).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {mBoundJingDongListActivity.getFaildNet();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        JSONObject resData = result.optJSONObject("resData");
                        AccountInfo accountInfo = JsonUtil.parseJsonToBean(resData.toString(), AccountInfo.class);
                        mBoundJingDongListActivity.getSucessfulData(accountInfo);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        mBoundJingDongListActivity.getErrorCode(errorCode);
                    }
                });
    }
}
