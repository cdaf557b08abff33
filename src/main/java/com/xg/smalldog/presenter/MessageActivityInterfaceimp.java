/*
 * Fetches one page of the user's message list for MessageActivity. loadMessage fills the inherited
 * params with the user id and the requested page, then posts them as an encrypted "data" field.
 * The adapter callbacks pass a network failure, a server error message or the parsed list to the
 * activity.
 */
package com.xg.smalldog.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.MessageInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.MessageActivityInterface;
import com.xg.smalldog.ui.activity.MessageActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageActivityInterfaceimp extends BasePresenter implements MessageActivityInterface {
    private MessageActivity messageActivity;

    public MessageActivityInterfaceimp(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void loadMessage(int page) {
        // Cleared first because params is shared across this presenter's requests. The page number
        // goes through unchanged, so the caller drives paging.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("page", page);
        OkGo.<String>post(Api.MESSAGELIST)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        messageActivity.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // "resData" is read as an array. The TypeToken carries the full
                        // List<MessageInfo> type, which a class literal cannot express because of
                        // generic erasure, so the parser can build MessageInfo elements.
                        JSONArray array = jsonObject.optJSONArray("resData");
                        List<MessageInfo> messageInfos = JsonUtil.parseJsonToList(array.toString(), new TypeToken<List<MessageInfo>>() {
                        }.getType());
                        messageActivity.getSucessfulData(messageInfos);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        messageActivity.getErrorCode(msg);
                    }
                });
    }
}
