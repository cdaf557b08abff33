/*
 * Serves the point record page: loads its records and cancels a withdrawal, reporting every result
 * to the GlodFragment given at construction. Each call wipes the inherited params map, fills it,
 * and posts it AES-encrypted as one "data" field tagged with this presenter. OkGoAdapter separates
 * network failure, server error and success. The load and the cancel each have their own trio of
 * fragment callbacks. Record lists are taken from resData.data and always reach the fragment as a
 * list, even when the server sends none.
 */
package com.xg.smalldog.presenter.recordfragmentpersenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.record.RecordInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.presenter.recordfragmentpersenter.ineter.GlodFragmentInterface;
import com.xg.smalldog.ui.fragment.recordfragment.GlodFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter of the gold (金币) record page: loads pages of point records (type "point",
 * "points_task" or "points_rewards") from MONEYRECODE, and cancels a pending withdrawal through
 * WITHDRAWALCANCEL.
 */
public class GlodFragmentInterfaceimp extends BasePresenter implements GlodFragmentInterface {

    private GlodFragment fragment;

    public GlodFragmentInterfaceimp(GlodFragment fragment) {
        this.fragment = fragment;
    }

    /** tag is the record type, page the offset of the first record (steps of 10). */
    @Override
    public void loadGlodRecord(String tag, int page) {
        // params outlives a single call, so this clear keeps a withdrawal_id from an earlier
        // cancel out of the load request.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type", tag);
        // Forwarded as is, so the fragment must already supply record offsets, for example 20 for
        // the third page.
        params.put("start_p", page);
        OkGo.<String>post(Api.MONEYRECODE)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        fragment.onNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // No resData, or no data array, leaves array null and skips the parse.
                        JSONObject resData = jsonObject.optJSONObject("resData");
                        JSONArray array = resData == null ? null : resData.optJSONArray("data");
                        List<RecordInfo> list = null;
                        if (array != null) {
                            // Gson needs the TypeToken subclass to recover the erased element
                            // type; without it the elements would not be built as RecordInfo
                            // beans.
                            list = JsonUtil.parseJsonToList(array.toString(), new TypeToken<List<RecordInfo>>() {
                            }.getType());
                        }
                        // The fragment always receives a list: an empty ArrayList when nothing was
                        // parsed.
                        fragment.getSuccessfulData(list == null ? new ArrayList<RecordInfo>() : list);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        fragment.getErrorCode(msg);
                    }
                });
    }

    /** tag is the withdrawal_id of the record to cancel. */
    @Override
    public void cancel(String tag) {
        // Drops the type and start_p of a previous load, so the cancel sends only user_id and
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
                        fragment.onNetFaildcancel();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // Only the message string is forwarded; the reply body is ignored for a
                        // cancel.
                        fragment.setSuccessfulData(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        fragment.getErrorCodeCancel(msg);
                    }
                });
    }
}
