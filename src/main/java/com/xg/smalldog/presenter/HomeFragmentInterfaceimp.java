/*
 * Every request follows the same path: clear the params map inherited from BasePresenter, fill it,
 * post the encrypted data tagged with this presenter, and send the adapter's success, error-code
 * or network-failure outcome back to HomeFragment. Replies can arrive after the user has left, so
 * callbacks that touch the fragment check gone() first. The version check is a chain. Banben
 * decides whether to offer an update, showUpdateDialog asks the user, and downloadUpdate fetches
 * the APK and starts the installer. LoadHome is the only call that switches the page's
 * LoadingPager state.
 */
package com.xg.smalldog.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.homebean.HomeInfo;
import com.xg.smalldog.bean.homebean.HomeListInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.HomeFragmentInterface;
import com.xg.smalldog.ui.fragment.HomeFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

import java.io.File;

import dutil.DUtil;
import dutil.callback.DownloadCallback;

/**
 * Presenter for HomeFragment: loads the home info and the filtered task list, takes a task, reads
 * the server clock, asks for a priority account check and checks for a newer app version
 * (and downloads it). Replies
 * for a fragment that is no longer attached are dropped.
 */
public class HomeFragmentInterfaceimp extends BasePresenter implements HomeFragmentInterface {
    /**
     * The fragment that receives every reply. Its getActivity() also decides gone() and supplies
     * the context for toasts and dialogs.
     */
    private HomeFragment homeFragment;
    /** Last server time (unix seconds) read by getPHPTime, 0 until known. */
    private long serverTime;

    public HomeFragmentInterfaceimp(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Fragment.getActivity() returns null once the fragment is detached, so true here means there
     * is no screen left to update.
     */
    private boolean gone() {
        return homeFragment.getActivity() == null;
    }

    /**
     * Reads user_id from the login stored app-wide in MyApplication, so every request that sends
     * user_id needs a stored login first.
     */
    private String uid() {
        return MyApplication.getUserInfo().getUser_id();
    }

    /**
     * Does nothing when the fragment is detached or msg is null or empty, so callers can pass the
     * server's message as it is.
     */
    private void toast(String msg) {
        Activity activity = homeFragment.getActivity();
        if (activity != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Version check: offers the download link of a newer version. */
    @Override
    public void Banben(String type, String versionName) {
        // params is shared by every method here. Clearing it first keeps keys from an earlier
        // request, such as LoadTask's filters, out of this one's map.
        params.clear();
        params.put("user_id", uid());
        params.put("type", type);
        params.put("version", versionName);
        OkGo.<String>post(Api.BANBENGGENGXIN)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // Only an is_update equal to the string "1" opens the dialog. A missing
                        // resData, a detached fragment or any other value such as "0" or "" ends
                        // quietly, and error codes and network failures are ignored as well.
                        JSONObject data = jsonObject.optJSONObject("resData");
                        if (data == null || gone() || !"1".equals(data.optString("is_update"))) {
                            return;
                        }
                        showUpdateDialog(data);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                    }

                    @Override
                    protected void getFaildNet() {
                    }
                });
    }

    /**
     * Only called after gone() was false, so the activity is non-null. force_update "1" makes the
     * dialog non-cancelable and leaves out the later button, so updating is the only way out; any
     * other value gives a cancelable dialog with both buttons.
     */
    private void showUpdateDialog(JSONObject data) {
        final Activity activity = homeFragment.getActivity();
        final String url = data.optString("download_url");
        final String version = data.optString("version");
        boolean force = "1".equals(data.optString("force_update"));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本 " + version);
        builder.setMessage(data.optString("content"));
        builder.setCancelable(!force);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // optString returns "" for a missing download_url, and in that case the button
                // just closes the dialog without downloading anything.
                if (!TextUtils.isEmpty(url)) {
                    downloadUpdate(activity, url, version);
                }
            }
        });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * Downloads the new version's APK (DUtil) into the app's files/download folder with a progress
     * dialog, then hands it to the package installer through the app's FileProvider.
     */
    private void downloadUpdate(final Activity activity, String url, String version) {
        // The dialog is non-cancelable with a maximum of 100, so the download's percent maps onto
        // it directly. Only onCancel, onFinish and onError dismiss it; pause and wait leave it on
        // screen.
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle("正在下载新版本");
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
        // Saves to the app's private files/download folder as app-<version>.apk. For example,
        // version "2.3.0" gives files/download/app-2.3.0.apk.
        DUtil.init(activity)
                .url(url)
                .name("app-" + version + ".apk")
                .path(new File(activity.getFilesDir(), "download").getPath())
                .childTaskCount(1)
                .build()
                .start(new DownloadCallback() {
                    @Override
                    public void onStart(long curLength, long totalLength, float percent) {
                    }

                    @Override
                    public void onProgress(long curLength, long totalLength, float percent) {
                        // The float percent is truncated, so 57.9 shows as 57.
                        progress.setProgress((int) percent);
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onCancel() {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinish(File file) {
                        progress.dismiss();
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // Another app cannot open a plain files-dir path, so the APK is handed
                        // over as a FileProvider content URI. The authority string must match the
                        // app's declared provider, or getUriForFile throws
                        // IllegalArgumentException.
                        install.setDataAndType(FileProvider.getUriForFile(activity, "com.xg.smalldog.fileprovider", file),
                                "application/vnd.android.package-archive");
                        // The read grant lets the package installer open the content URI, and
                        // NEW_TASK starts it in its own task.
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }

                    @Override
                    public void onWait() {
                    }

                    @Override
                    public void onError(String error) {
                        progress.dismiss();
                        Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void LoadHome() {
        params.clear();
        params.put("user_id", uid());
        OkGo.<String>post(Api.LOADHOME)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        if (gone()) {
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("resData");
                        // A missing resData gives a null info. That null is still passed to the
                        // fragment as a success, together with msg.
                        HomeInfo info = data == null ? null : JsonUtil.parseJsonToBean(data.toString(), HomeInfo.class);
                        // The home views must exist before the info is shown in them.
                        homeFragment.setState(LoadingPager.LoadResult.success);
                        homeFragment.getHomeInfoSuccessful(info, msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        if (!gone()) {
                            homeFragment.getErrorCode(msg);
                        }
                    }

                    @Override
                    protected void getFaildNet() {
                        // Detached fragments are skipped because setState and getString both act
                        // on the fragment.
                        if (gone()) {
                            return;
                        }
                        homeFragment.getNetFaild();
                        // Without home info the page cannot be shown: offer the retry view.
                        homeFragment.setState(LoadingPager.LoadResult.error);
                        toast(homeFragment.getString(R.string.Error_net));
                    }
                });
    }

    @Override
    public void getPHPTime() {
        // Sends only pt=android and no user_id, so this call needs no stored login.
        params.clear();
        params.put("pt", "android");
        OkGo.<String>post(Api.PHPTIME)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        try {
                            // resData is read as text and trimmed, so " 1500 " parses to 1500. A
                            // missing value comes back as "" and, like any non-number, lands in
                            // the catch, which resets serverTime to 0. On error codes and network
                            // failures serverTime keeps its last value.
                            serverTime = Long.parseLong(jsonObject.optString("resData").trim());
                        } catch (NumberFormatException e) {
                            serverTime = 0;
                        }
                        Log.d("HomeFragment", "server time " + serverTime);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                    }

                    @Override
                    protected void getFaildNet() {
                    }
                });
    }

    @Override
    public void LoadTask(String plat_id, String trade_type, int goods_price_sort, int reward_point_sort,
                         String goods_price_interval, int page, int is_plus, String account_id) {
        // All filter arguments go out as given, with the int sorts, page and is_plus put as
        // numbers.
        params.clear();
        params.put("user_id", uid());
        params.put("plat_id", plat_id);
        params.put("trade_type", trade_type);
        params.put("goods_price_sort", goods_price_sort);
        params.put("reward_point_sort", reward_point_sort);
        params.put("goods_price_interval", goods_price_interval);
        params.put("page", page);
        params.put("is_plus", is_plus);
        params.put("account_id", account_id);
        OkGo.<String>post(Api.HOMETASK)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        if (gone()) {
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("resData");
                        HomeListInfo info = data == null ? null : JsonUtil.parseJsonToBean(data.toString(), HomeListInfo.class);
                        // A reply with no resData, or with listDes or listData null, is reported
                        // like a server error using msg. getHomeListSuccessful therefore only
                        // receives an info whose two lists are both non-null.
                        if (info == null || info.getListDes() == null || info.getListData() == null) {
                            homeFragment.getErrorCode(msg);
                            return;
                        }
                        homeFragment.getHomeListSuccessful(info);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        if (!gone()) {
                            homeFragment.getErrorCode(msg);
                        }
                    }

                    @Override
                    protected void getFaildNet() {
                        // Unlike LoadHome, a network failure here does not switch the page to the
                        // error state; it only notifies the fragment and shows the toast.
                        if (!gone()) {
                            homeFragment.getNetFaild();
                            toast(homeFragment.getString(R.string.Error_net));
                        }
                    }
                });
    }

    /** Takes a task with the chosen buyer account; success hands over the new order id. */
    @Override
    public void getTask(String trade_id, String account_id, String plat_id, String trade_type) {
        params.clear();
        params.put("user_id", uid());
        params.put("trade_id", trade_id);
        params.put("account_id", account_id);
        params.put("plat_id", plat_id);
        params.put("trade_type", trade_type);
        OkGo.<String>post(Api.ADDORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        if (gone()) {
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("resData");
                        // order_id falls back to "" when resData is missing, and resBusCode is
                        // passed as text ("" when absent). The fragment gets both values plus msg
                        // and decides what to do from them.
                        String orderId = data == null ? "" : data.optString("order_id");
                        homeFragment.getTaskOrderSn(jsonObject.optString("resBusCode"), orderId, msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        if (!gone()) {
                            homeFragment.getErrorCode(msg);
                        }
                    }

                    @Override
                    protected void getFaildNet() {
                        if (!gone()) {
                            homeFragment.getNetFaild();
                            toast(homeFragment.getString(R.string.Error_net));
                        }
                    }
                });
    }

    /** Asks the platform to verify this buyer account first; the answer is shown as a toast. */
    @Override
    public void checkAccountFirst(String account_id) {
        params.clear();
        params.put("user_id", uid());
        params.put("account_id", account_id);
        OkGo.<String>post(Api.Check_Account_First)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // toast() already skips a detached fragment and an empty msg, so the
                        // success and error paths need no gone() check.
                        toast(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        toast(msg);
                    }

                    @Override
                    protected void getFaildNet() {
                        // gone() is checked first here because reading the string resource needs
                        // the fragment to be attached.
                        if (!gone()) {
                            toast(homeFragment.getString(R.string.Error_net));
                        }
                    }
                });
    }
}
