/*
 * Maps each OkGo string response to one of three abstract callbacks. onSuccess decrypts the body
 * with AesUtils.decrypt and parses the plain text as a JSONObject. It then compares resBusCode
 * with Constants.RESPOSE_SUCESSFUL to pick getSucessfulData or getErrorCode. Any missing body,
 * failed decryption or malformed JSON goes to getFaildNet, as does every onError.
 */
package com.xg.smalldog.base;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xg.smalldog.config.Constants;
import com.xg.smalldog.utils.AesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of every backend call: decrypts the body with the app's AES and reads the envelope
 * {resBusCode, resultMessage, resData}. Success ("0001") hands the whole envelope and its message
 * to getSucessfulData; another code hands the message (which carries the code itself for the codes
 * screens compare, such as "2222") to getErrorCode; a transport or format failure calls
 * getFaildNet.
 */
public abstract class OkGoAdapter extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        // A null body and a null decryption result both lead to the network-failure callback
        // below.
        String plain = response.body() == null ? null : AesUtils.decrypt(response.body());
        JSONObject envelope;
        try {
            envelope = plain == null ? null : new JSONObject(plain);
        } catch (JSONException e) {
            // A body that does not parse as JSON after decryption is handled as a network failure,
            // not as a server error.
            envelope = null;
        }
        if (envelope == null) {
            getFaildNet();
            return;
        }
        // optString returns an empty string for a missing key, so message is never null.
        String message = envelope.optString("resultMessage");
        // A missing resBusCode reads as an empty string and is therefore routed to getErrorCode.
        if (Constants.RESPOSE_SUCESSFUL.equals(envelope.optString("resBusCode"))) {
            getSucessfulData(envelope, message);
        } else {
            getErrorCode(message);
        }
    }

    @Override
    public void onError(Response<String> response) {
        getFaildNet();
    }

    public abstract void getSucessfulData(JSONObject jsonObject, String msg);

    protected abstract void getErrorCode(String msg);

    protected abstract void getFaildNet();
}
