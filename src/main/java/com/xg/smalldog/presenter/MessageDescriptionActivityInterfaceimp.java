/*
 * Loads the detail of a single message for MessageDescriptionActivity. loadData sends the message
 * id and the current user id in the encrypted "data" field to the message-detail endpoint. The
 * reply's "resData" object becomes a MessagedesInfo. Network failures and server errors go to the
 * activity's own handlers.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.MessagedesInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.MessageDescriptionActivityInterface;
import com.xg.smalldog.ui.activity.MessageDescriptionActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class MessageDescriptionActivityInterfaceimp extends BasePresenter implements MessageDescriptionActivityInterface {
    private MessageDescriptionActivity messageDescriptionActivity;

    public MessageDescriptionActivityInterfaceimp(MessageDescriptionActivity messageDescriptionActivity) {
        this.messageDescriptionActivity = messageDescriptionActivity;
    }

    @Override
    public void loadData(String anno_id) {
        // The shared params are reset so that only anno_id and user_id travel with this request.
        params.clear();
        params.put("anno_id", anno_id);
        // A stored user must exist in MyApplication before this is called, since its id is read
        // directly.
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.MESSAGEDETAIL)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        messageDescriptionActivity.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // The success path expects "resData" to be an object. Its text is mapped
                        // onto MessagedesInfo before the activity receives it.
                        JSONObject object = jsonObject.optJSONObject("resData");
                        MessagedesInfo messagedesInfo=JsonUtil.parseJsonToBean(object.toString(),MessagedesInfo.class);
                        messageDescriptionActivity.getSucessfulData(messagedesInfo);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        messageDescriptionActivity.getErrorCode(msg);
                    }
                });
    }
}
