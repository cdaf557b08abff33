/*
 * Talks to the server for the principal record page and hands every outcome to the BenjingFragment
 * given at construction; nothing is returned. Both requests reset and fill the inherited params
 * map, then post it AES-encrypted as one "data" form field tagged with this presenter. OkGoAdapter
 * splits each response into network failure, server error code and success, and each of these maps
 * to its own fragment callback. The cancel request uses separate cancel-specific callbacks, so the
 * fragment can tell the two flows apart.
 */
package com.xg.smalldog.presenter.recordfragmentpersenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.BenjinInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.BenjingFragmentInterface;
import com.xg.smalldog.ui.fragment.recordfragment.BenjingFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter of the principal (本金) record page: loads pages of records from MONEYRECODE and
 * cancels a pending withdrawal through WITHDRAWALCANCEL.
 */
public class BenjingFragmentInterfaceimp extends BasePresenter implements BenjingFragmentInterface {

    /** Records per page; this page counts in pages, the endpoint in record offsets. */
    private static final int PAGE_SIZE = 10;

    /**
     * Receives every callback. It is set once in the constructor and is not null-checked anywhere
     * here, so the presenter must be built with a real fragment.
     */
    private BenjingFragment benjingFragment;

    public BenjingFragmentInterfaceimp(BenjingFragment benjingFragment) {
        this.benjingFragment = benjingFragment;
    }

    @Override
    public void loadBenjing(String tag, int page) {
        // Both requests share params, so clearing drops keys left by a previous call. Without it,
        // a cancelTask after loadBenjing would still send type and start_p.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type", tag);
        // The fragment passes a page index, which is turned here into the record offset the
        // endpoint expects: page 0 sends 0, page 2 sends 20.
        params.put("start_p", page * PAGE_SIZE);
        // AesParamsEncrypt takes no argument, so every field above must already be in params when
        // this request chain is built.
        OkGo.<String>post(Api.MONEYRECODE)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        benjingFragment.onNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // A reply with no resData, or whose data list is missing, yields an empty
                        // list, so getSuccessfulData never receives null. For example, resData
                        // {"data":null} hands over an empty ArrayList.
                        JSONObject resData = jsonObject.optJSONObject("resData");
                        BenjinInfo info = resData == null ? null : JsonUtil.parseJsonToBean(resData.toString(), BenjinInfo.class);
                        List<BenjinInfo.DataBean> data = info == null || info.getData() == null
                                ? new ArrayList<BenjinInfo.DataBean>() : info.getData();
                        benjingFragment.getSuccessfulData(data);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        benjingFragment.getErrorCode(msg);
                    }
                });
    }

    /** tag is the withdrawal_id of the record to cancel. */
    @Override
    public void cancelTask(String tag) {
        // Clearing removes the type and start_p that a prior load put in, leaving only user_id and
        // withdrawal_id.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("withdrawal_id", tag);
        OkGo.<String>post(Api.WITHDRAWALCANCEL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        benjingFragment.onNetFaildcancel();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // Only the server's message is passed on; nothing in the reply body is
                        // read for a cancel.
                        benjingFragment.setSuccessfulData(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        benjingFragment.getErrorCodeCancel(msg);
                    }
                });
    }
}
