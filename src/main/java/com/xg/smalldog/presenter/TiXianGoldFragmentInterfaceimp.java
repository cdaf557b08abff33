/*
 * Fetches the user's withdrawable-points summary and submits a points withdrawal, sending results
 * back to the owning TiXianGoldFragment. Each request refills the inherited params map and then
 * posts a single "data" field built by AesParamsEncrypt. initData reports through the fragment's
 * get* callbacks, and setDataToSerVer reports through its set* callbacks, so the fragment can tell
 * the two requests apart. Both methods share one params map, so each clears it before adding its
 * own keys.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.GoldInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.TiXianGoldFragmentInterface;
import com.xg.smalldog.ui.fragment.TiXianGoldFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class TiXianGoldFragmentInterfaceimp extends BasePresenter implements TiXianGoldFragmentInterface {
    private TiXianGoldFragment tiXianGoldFragment;
    public TiXianGoldFragmentInterfaceimp(TiXianGoldFragment tiXianGoldFragment) {
        this.tiXianGoldFragment = tiXianGoldFragment;
    }
    @Override
    public void initData() {
        // Clearing removes with_point and with_password left behind by an earlier setDataToSerVer
        // call.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<GoldInfo>post(Api.JINBITIXIAN).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        tiXianGoldFragment.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {
                        JSONObject resData = json.optJSONObject("resData");
                        System.out.println("=====qweqwe====ww=="+resData.toString());
                        // An empty or missing account selects a hand-built bean; optString gives
                        // "" for a missing key. That bean has a null account and only points,
                        // parsed into a PointsBean. Any other account value lets JsonUtil parse
                        // the whole resData into GoldInfo. For example,
                        // {"account":"","points":{...}} takes the first branch.
                        if (resData.optString("account").toString().length()<1||resData.optString("account")==null) {
                            GoldInfo goldInfo=new GoldInfo();
                            goldInfo.setAccount(null);
                            goldInfo.setPoints(JsonUtil.parseJsonToBean(resData.optString("points").toString(), GoldInfo.PointsBean.class));
                            tiXianGoldFragment.getSucessfulData(goldInfo);
                        }else {
                            GoldInfo goldInfo = JsonUtil.parseJsonToBean(resData.toString(), GoldInfo.class);
                            System.out.println("=========ww==" + goldInfo.getPoints().toString());
                            tiXianGoldFragment.getSucessfulData(goldInfo);
                        }
                    }

                    @Override
                    protected void getErrorCode(String mag) {
                        tiXianGoldFragment.getErrorCode(mag);
                    }
                });
    }

    @Override
    public void setDataToSerVer(String et_gold,String et_psw) {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        // The amount and password are sent exactly as typed; no checks are made here.
        params.put("with_point", et_gold);
        params.put("with_password", et_psw);
        OkGo.<GoldInfo>post(Api.WITHDRAWALPOINT).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // Network failure of the withdrawal goes to setNetFaild, not to
                        // getNetFaild as in initData.
                        tiXianGoldFragment.setNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {

                        tiXianGoldFragment.setSucessfulData(msg);
                    }

                    @Override
                    protected void getErrorCode(String mag) {
                        tiXianGoldFragment.setErrorCode(mag);
                    }
                });

    }
}
