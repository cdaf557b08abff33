/*
 * Fetches one page of VIP purchase records for the VipFragment given at construction and reports
 * the outcome through its callbacks. The inherited params map is cleared, filled with the user id,
 * type and offset, and posted AES-encrypted as the "data" field. Unlike the other record
 * presenters, it parses the whole resData object into a single VipRecordInfo rather than a list.
 * There is no cancel request here.
 */
package com.xg.smalldog.presenter.recordfragmentpersenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.record.VipRecordInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.VipFragmentinterface;
import com.xg.smalldog.ui.fragment.recordfragment.VipFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Presenter of the VIP record page: loads pages of VIP purchases (type "vip") from MONEYRECODE.
 */
public class VipFragmentinterfaceimp extends BasePresenter implements VipFragmentinterface {

    private VipFragment vipFragment;

    public VipFragmentinterfaceimp(VipFragment vipFragment) {
        this.vipFragment = vipFragment;
    }

    /** tag is the record type, page the offset of the first record (steps of 10). */
    @Override
    public void loadVipRecord(String tag, int page) {
        // params is inherited and reused across calls, so clearing keeps stale keys from an
        // earlier request out of this one.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type", tag);
        // Passed through unchanged; no page-to-offset conversion happens here.
        params.put("start_p", page);
        OkGo.<String>post(Api.MONEYRECODE)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        vipFragment.onNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        JSONObject resData = jsonObject.optJSONObject("resData");
                        // A missing resData gives a fresh VipRecordInfo from its no-argument
                        // constructor. The fragment therefore always gets a non-null object,
                        // though its fields may be empty.
                        VipRecordInfo info = resData == null ? null : JsonUtil.parseJsonToBean(resData.toString(), VipRecordInfo.class);
                        vipFragment.getSuccessfulData(info == null ? new VipRecordInfo() : info);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        vipFragment.getErrorCode(msg);
                    }
                });
    }
}
