/*
 * Presenter behind an account-binding screen: it loads an existing binding, requests a mobile
 * verification code, submits the binding form, and picks and uploads the proof images. Each
 * network method clears the inherited params map, refills it, posts an encrypted "data" field
 * tagged with this presenter, and passes the outcome to the view through a matching result
 * callback. Image handling runs in order. initPhoto opens the picker once permissions are held.
 * The caller then passes the chosen Uri to setImageBitmap. The upload result comes back as a
 * Handler message whose what is the original requestCode.
 */
package com.xg.smalldog.ui.activity.pinduoduo.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.qiniu.android.storage.UpCompletionHandler
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.pinduoduo.view.IPinDuoDuoAccountAddView
import com.xg.smalldog.utils.AesParamesUtils
import com.xg.smalldog.utils.PhotoUtils
import com.xg.smalldog.utils.UploadManagerUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import org.json.JSONObject

/**
 * Holds the Context used for toasts, resource lookups and permission checks, and the view that
 * receives every result; both are fixed at construction.
 */
class PinDuoDuoAccountAddCompl: BasePresenter, IPinDuoDuoAccountAddPresenter{
    val context: Context
    val iPinDuoDuoAccountAddView: IPinDuoDuoAccountAddView
    constructor(context: Context, iPinDuoDuoAccountAddView: IPinDuoDuoAccountAddView){
        this.context = context
        this.iPinDuoDuoAccountAddView = iPinDuoDuoAccountAddView
    }

    /**
     * On success the view gets the resData object as JSON text. On a server error it gets an empty
     * string. On a network failure nothing is reported, so the view may never see a result.
     */
    override fun getAccountData(account_id: String) {
        // params is shared by every request in this presenter, so it is cleared first to keep keys
        // from an earlier request out of this one.
        params.clear()
        params["user_id"] = MyApplication.getUserInfo().user_id
        params["binding_id"] = account_id
        OkGo.post<String>(Api.USERBINGINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter(){
                    override fun getSucessfulData(resJson: JSONObject?, message: String?) {
                        val resData = resJson!!.optJSONObject("resData")
                        iPinDuoDuoAccountAddView.getAccountDataResult(resData.toString())
                    }

                    override fun getFaildNet() {

                    }

                    override fun getErrorCode(message: String?) {
                        iPinDuoDuoAccountAddView.getAccountDataResult("")
                    }

                })
    }

    /**
     * Both success and server error toast the server message. The view then gets that message on
     * success or an empty string on error, and a network failure reports nothing.
     */
    override fun setBindAccount(account_img: String, shop_record_img: String, type: String, account_name: String,
                                consignee: String, receive_mobile: String, currentProviceName: String,
                                currentCityName: String, currentDistrictName: String, address: String,
                                verify_code: String, alipay_name: String, sexIndex: String, birth: String,
                                xunyuIndex: String, taoqiIndex: String, taobao_order_sn: String,
                                binding_id: String, is_order: String) {
        params.clear()

        // consignee fills both receive_name and consignee, and taobao_order_sn is sent under
        // pdd_order_sn. alipay_name, sex, birth, reputation and taoqi always go out as the literal
        // "0".
        params["plat_id"] = "14"
        params["user_id"] = MyApplication.getUserInfo().user_id
        params["account_name"] = account_name
        params["alipay_name"] = "0"
        params["receive_name"] = consignee
        params["consignee"] = consignee
        params["receive_mobile"] = receive_mobile
        params["province"] = currentProviceName
        params["city"] = currentCityName
        params["region"] = currentDistrictName
        params["address"] = address
        params["verify_code"] = verify_code
        params["sex"] = "0"
        params["birth"] = "0"
        params["reputation"] = "0"
        params["taoqi"] = "0"
        params["pdd_order_sn"] = taobao_order_sn
        params["binding_id"] = binding_id
        params["is_order"] = is_order
        // account_img and shop_record_img are expected to be the image URLs built by qiNiuToImg
        // after upload.
        params["member_info_img"] = account_img
        params["shop_record_img"] = shop_record_img
        OkGo.post<String>(Api.Pdd_Account_Binding)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter(){
                    override fun getSucessfulData(resJson: JSONObject?, message: String?) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoAccountAddView.getBindAccountResult(message!!)
                    }

                    override fun getFaildNet() {

                    }

                    override fun getErrorCode(message: String?) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoAccountAddView.getBindAccountResult("")
                    }

                })
    }

    /**
     * Sends the mobile number with fixed pingtai and type values plus the binding id. Result
     * handling matches setBindAccount: a toast, then the message or an empty string to the view.
     */
    override fun getBindCode(receive_mobile: String, binding_id: String) {
        params.clear()
        params["mobile"] = receive_mobile
        params["pingtai"] = "pdd"
        params["type"] = "7"
        params["binding_id"] = binding_id
        params["user_id"] = MyApplication.getUserInfo().user_id
        OkGo.post<String>(Api.CHECKMOBILE)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter(){
                    override fun getSucessfulData(resJson: JSONObject?, message: String?) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoAccountAddView.getBindCodeResult(message!!)
                    }

                    override fun getFaildNet() {

                    }

                    override fun getErrorCode(message: String?) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoAccountAddView.getBindCodeResult("")
                    }

                })
    }


    /**
     * The picker opens only when all three permissions are already granted. It allows a single
     * item of any MIME type, sizes the grid from the dp120 dimension, and keeps camera capture
     * turned off. The selection arrives in the activity's result under requestCode.
     */
    override fun initPhoto(activity: Activity, requestCode: Int) {
        if (checkPermissionAllGranted(arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ))) {
            Matisse.from(activity)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(context.resources.getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(CaptureStrategy(true,"com.xg.smalldog.fileprovider"))
                .forResult(requestCode)
        } else {
            // When permissions are missing no picker opens. They are requested under code 98, not
            // requestCode, so initPhoto has to be called again after the grant.
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 98
            )
        }
    }

    /**
     * Decodes the picked image into a Bitmap for display and resolves its file path for upload.
     * Both are passed on, and the result comes back asynchronously through handler.
     */
    override fun setImageBitmap(uri: Uri, requestCode: Int, handler: Handler) {
        val bitmapFromUri = PhotoUtils.getBitmapFromUri(context, uri)
        val realPath = PhotoUtils.getRealFilePath(uri)
        qiNiuToImg(realPath,bitmapFromUri,requestCode,handler)
    }

    override fun setMovementMethod(textView: TextView, id: Int) {
        textView.setText(id)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns false at the first permission that is not granted. An empty array counts as all
     * granted.
     */
    private fun checkPermissionAllGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Uploads a resized copy of the file at imageUri. A null path or a failed resize shows a toast
     * and stops before any upload, so the handler receives nothing in those cases.
     */
    private fun qiNiuToImg(imageUri: String?,bitmap: Bitmap?,requestCode: Int,handler: Handler) {
        if (imageUri == null) {
            Toast.makeText(context, "图片获取失败！", Toast.LENGTH_LONG).show()
            return
        }
        val bs = PhotoUtils.resizePhoto(imageUri)
        if (bs == null) {
            Toast.makeText(context, "图片资源较大，处理失败", Toast.LENGTH_LONG).show()
            return
        }
        // The shared upload helper is reset before every upload, not only after an expired-token
        // failure.
        UploadManagerUtils.setUploadManagerUtils(null)
        val key = UploadManagerUtils.initPicInfoToSerVer()  //提交服务端前的处理，生成key
        // put sends the resized bytes under the generated key with the helper's token. The
        // completion handler runs when the upload ends, and the trailing null leaves upload
        // options at their defaults.
        UploadManagerUtils.getUploadManagerUtils().uploadManager.put(bs, key, UploadManagerUtils.getUploadManagerUtils().token,
            UpCompletionHandler { key, info, response ->
                if (!info.isOK) {
                    // On failure the bitmap is recycled and never reaches the handler.
                    bitmap?.recycle()
                    val xx = info.error.toString()
                    // Strips leading and trailing characters at or below a space, so "
                    // expiredtoken\n" becomes "expiredtoken".
                    val trim2 = xx.trim { it <= ' ' }
                    val trim = trim2
                    // Only the expiredtoken error also clears the shared helper. Every failure
                    // shows the same retry toast.
                    if (trim == "expiredtoken") {
                        try {
                            UploadManagerUtils.setUploadManagerUtils(null)
                            Toast.makeText(context, "图片上传失败，请重新选择上传！", Toast.LENGTH_LONG).show()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    } else {
                        Toast.makeText(context, "图片上传失败，请重新选择上传！", Toast.LENGTH_LONG).show()
                    }
                    return@UpCompletionHandler
                }
                val gson = Gson()
                Log.d("test", gson.toJson(response))
                val map = HashMap<String,Any>()
                map["bitmap"] = bitmap!!
                // key here is the lambda parameter reported by the upload, which shadows the outer
                // key. For a key of abc the entry becomes Api.BASEURLPIC followed by "/abc".
                map["key"] = Api.BASEURLPIC + "/" + key
                // what is requestCode, so one handler serving several image slots can tell which
                // picker request this upload answers. obj is the map holding the bitmap and the
                // URL.
                handler.obtainMessage(requestCode,map).sendToTarget()
            }, null)
    }

}
