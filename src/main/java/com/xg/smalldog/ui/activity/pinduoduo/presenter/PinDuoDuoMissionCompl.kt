/*
 * Drives the order flow: loading an order, submitting payment proof, cancelling, checking a link,
 * and picking and uploading a screenshot. Each request method clears the inherited params map,
 * refills it, and posts an encrypted payload tagged with this presenter. Results reach
 * IPinDuoDuoMissionView, where an empty string marks a failed call. Images follow a fixed order:
 * initPhoto opens the picker, the activity passes the chosen Uri to setImageBitmap, and qiNiuToImg
 * uploads the resized bytes to Qiniu. It then posts the bitmap and public URL to the caller's
 * Handler, and those URLs are what commitOrder later sends.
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
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.pinduoduo.view.IPinDuoDuoMissionView
import com.xg.smalldog.utils.AesParamesUtils
import com.xg.smalldog.utils.PhotoUtils
import com.xg.smalldog.utils.UploadManagerUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.json.JSONObject

/**
 * 拼多多订单流程Presenter
 */
class PinDuoDuoMissionCompl : BasePresenter, IPinDuoDuoMissionPresenter {


    /**
     * Callback target for every request result; the context is used for toasts and resources.
     */
    val iPinDuoDuoMissionView: IPinDuoDuoMissionView

    val context: Context

    constructor(context: Context, iPinDuoDuoMissionView: IPinDuoDuoMissionView) {
        this.context = context
        this.iPinDuoDuoMissionView = iPinDuoDuoMissionView
    }

    /**
     * A server error code only shows a toast and never calls the view; only a network failure
     * reports an empty result.
     */
    override fun getOrderInfo(orderId: String) {
        val userInfo = MyApplication.getUserInfo()

        params.clear()
        params["order_id"] = orderId
        params["user_id"] = userInfo.getUser_id()

        OkGo.post<Any>(Api.TASKFISTDAY)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.getOrderInfoResult("")
                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        val data = json.optJSONObject("resData")
                        Log.d("test", data.toString())
                        // The view gets resData as raw JSON text and does its own parsing.
                        iPinDuoDuoMissionView.getOrderInfoResult(data.toString())
                    }
                })

    }

    /**
     * imageUris are matched by position to kwd_img, order_img and order_img2, so no more than
     * three entries may be passed or keys.get(i) throws. For example ["u1", null] sends
     * kwd_img=u1, order_img="" and no order_img2.
     */
    override fun commitOrder(imageUris: Array<String>, orderNmber: String, setMoney: String, orderId: String) {
        params.clear()
        params["pay_sn"] = orderNmber
        params["order_id"] = orderId
        val userInfo = MyApplication.getUserInfo()
        params["user_id"] = userInfo.getUser_id()

        params["pay_money"] = setMoney
        // goods_bottom_img is a fixed flag and talk_img is always sent empty.
        params["goods_bottom_img"] = "1"
        var talk_img = ""
        params["talk_img"] = talk_img

        var keys = arrayOf("kwd_img", "order_img", "order_img2")
        for (i in imageUris.indices) {
            if (imageUris.get(i) == null) {
                params[keys.get(i)] = ""
            } else {
                params[keys.get(i)] = imageUris.get(i)
            }
        }

        OkGo.post<Any>(Api.PAYORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.commitOrderResult("")
                    }

                    override fun getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.commitOrderResult("")
                    }

                    // Success toasts the server message and also forwards it, so a non-empty
                    // result means the order was accepted.
                    override fun getSucessfulData(json: JSONObject, message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.commitOrderResult(message)
                    }
                })
    }

    override fun giveUpOrder(orderId: String, reason: Array<String>) {
        val userInfo = MyApplication.getUserInfo()

        params.clear()
        params["order_id"] = orderId
        params["user_id"] = userInfo.getUser_id()
        // The reason array is stored in params as a whole array, not joined into one string.
        params["reason"] = reason

        OkGo.post<Any>(Api.ORDERCANCEL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.giveUpOrderResult("")
                    }

                    override fun getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.giveUpOrderResult("")
                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        iPinDuoDuoMissionView.giveUpOrderResult(message)
                    }
                })

    }


    /**
     * The view gets a status code: 0 means the link passed, 1 means the server rejected it with
     * its message, and -1 means a network failure with an empty message.
     */
    override fun checkLink(trade_id: String, shopUri: String) {
        params.clear()
        params["trade_id"] = trade_id
        params["tkl_url"] = shopUri
        val userInfo = MyApplication.getUserInfo()
        params["user_id"] = userInfo.getUser_id()
        // type is fixed to "order" for this check.
        params["type"] = "order"

        OkGo.post<Any>(Api.CHECKTKLURL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getErrorCode(message: String) {
                        iPinDuoDuoMissionView.checkLinkResult(message, 1)
                    }

                    override fun getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show()
                        iPinDuoDuoMissionView.checkLinkResult("", -1)
                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        iPinDuoDuoMissionView.checkLinkResult(message, 0)
                    }
                })
    }

    /**
     * The picker opens only when camera and both storage permissions are all granted. Otherwise
     * the permissions are requested with code 98 and nothing else happens, so the caller must call
     * again after the grant. The picker allows exactly one item, with camera capture turned off.
     */
    override fun initPhoto(activity: Activity, requestCode: Int) {
        var permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        if (checkPermissionAllGranted(permissions)) {
            Matisse.from(activity)
                    .choose(MimeType.allOf()) // 选择 mime 的类型
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.dp120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(PicassoEngine())
                    .theme(R.style.Matisse_Dracula)
                    .capture(false)
                    .captureStrategy(
                            CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                    .forResult(requestCode)
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    98)
        }
    }

    /**
     * Both the decoded bitmap and the file path come from the same Uri; a null path stops the
     * upload with a toast in qiNiuToImg.
     */
    override fun setImageBitmap(uri: Uri, requestCode: Int, handler: Handler) {
        //转换实际地址
        var bitmap = PhotoUtils.getBitmapFromUri(context, uri)
        var path = PhotoUtils.getRealFilePath(uri)
        qiNiuToImg(path, bitmap, requestCode, handler)
    }

    /**
     * Sets a string resource and makes any links in it clickable.
     */
    override fun setMovementMethod(textView: TextView, id: Int) {
        textView.setText(id)
        textView.setMovementMethod(LinkMovementMethod.getInstance())
    }


    /**
     * 检测是否拥有权限
     */
    private fun checkPermissionAllGranted(permissions: Array<String>): Boolean {
        // Returns false as soon as any single permission is missing.
        permissions.forEach {
            if (ActivityCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Uploads the resized bytes under a freshly built key. On success it sends a Handler message
     * whose what is requestCode, so the receiver can tell which image slot it belongs to.
     */
    private fun qiNiuToImg(imageUri: String?, bitmap: Bitmap?, requestCode: Int, handler: Handler) {
        if (null == imageUri) {
            Toast.makeText(context, "图片获取失败", Toast.LENGTH_LONG).show()
        } else {
            val bs = PhotoUtils.resizePhoto(imageUri)
            // resizePhoto returning null aborts before any upload, and the caller's Handler gets
            // no message.
            if (null == bs) {
                Toast.makeText(context, "图片资源较大，处理失败", Toast.LENGTH_LONG).show()
                return
            }
            // setUploadManagerUtils is given null before the key and token are taken for this
            // upload.
            UploadManagerUtils.setUploadManagerUtils(null)
            val picKey: String = UploadManagerUtils.initPicInfoToSerVer()
            UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(bs, picKey, UploadManagerUtils.getUploadManagerUtils().getToken(), object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    // On failure the bitmap is recycled and no message is posted, so the caller
                    // must let the user pick again.
                    if (!info.isOK) {
                        bitmap?.recycle()
                        // The predicate trims every character at or below a space, including
                        // control characters, before comparing the error text.
                        val upfail: String = info.error.toString().trim({ it <= ' ' })
                        if ("expiredtoken".equals(upfail)) {
                            try {
                                UploadManagerUtils.setUploadManagerUtils(null)
                                Toast.makeText(context, "图片上传失败，请重新选择上传！", Toast.LENGTH_LONG).show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            Toast.makeText(context, "图片上传失败，请重新选择上传！", Toast.LENGTH_LONG).show()
                        }
                        return
                    }
                    Log.d("test", Gson().toJson(response))
                    val map = HashMap<String, Any>()
                    // The map carries "bitmap" when decoding succeeded and always carries "key" as
                    // a full URL. For example, key abc.jpg becomes BASEURLPIC + "/abc.jpg".
                    bitmap?.let { map.put("bitmap", it) }
                    map.put("key", Api.BASEURLPIC + "/" + key)
                    handler.obtainMessage(requestCode, map).sendToTarget()
                }
            }, null)
        }
    }


}
