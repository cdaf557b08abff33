/*
 * Loads an order's existing comment details and submits its comment and delivery photos. loadData
 * posts the user and order ids and parses resData into a GoodCommentInfo for the activity.
 * setDateToSerVer uploads each image's bytes to Qiniu under a newly generated name and records
 * each expected Qiniu address in params. It calls setKeyToOurServer only once the shared index
 * counter reaches the image count. With no images it sends empty picture fields and submits at
 * once.
 */
package com.xg.smalldog.presenter;

import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.GoodCommentInfo;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.GetGoodsAndGoodCommentActivityinter;
import com.xg.smalldog.ui.activity.GetGoodsAndGoodCommentActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.UploadManagerUtils;

import java.util.List;

import org.json.JSONObject;

//取货与评价页面数据获取接口层
public class GetGoodsAndGoodCommentActivityinterimp extends BasePresenter implements GetGoodsAndGoodCommentActivityinter {

	/**
	 * Receives every outcome of both loading and submitting, plus the upload failure toast.
	 */
	private GetGoodsAndGoodCommentActivity 		getGoodsAndGoodCommentActivity;

	public GetGoodsAndGoodCommentActivityinterimp(GetGoodsAndGoodCommentActivity getGoodsAndGoodCommentActivity) {
		this.getGoodsAndGoodCommentActivity = getGoodsAndGoodCommentActivity;
		}
	/**按图片顺序对应的请求参数名，值为图片在七牛中的存储地址*/
    private String[] keys = {"comments_pic", "delivery_pic"};
	
	//评价信息接口调用
	@Override
	public void loadData(final String orderid) {
		params.clear();
		LoginInfo userInfo = MyApplication.getUserInfo();
		params.put("user_id", userInfo.getUser_id());
		params.put("order_id", orderid);
		
		((PostRequest) OkGo.post(Api.ORDERCOMMENTSINFO).tag(this).params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())).execute(new OkGoAdapter() {
			@Override
			protected void getFaildNet() {
				LogUtil.d("test", "getFaildNet");
				getGoodsAndGoodCommentActivity.getFaildNet();
			}
			@Override
			public void getSucessfulData(JSONObject jsonObject, String msg) {
				// Expects resData to be present; its whole text maps onto GoodCommentInfo.
				JSONObject jsonObjects = jsonObject.optJSONObject("resData");
				GoodCommentInfo info = JsonUtil.parseJsonToBean(jsonObjects.toString(), GoodCommentInfo.class);
				getGoodsAndGoodCommentActivity.getSuccessfulData(info);
			}
			@Override
			protected void getErrorCode(String res_code) {
				LogUtil.d("test", "getErrorCode");
				getGoodsAndGoodCommentActivity.getErrorCode(res_code);
			}
		});
	}

	@Override
	public void setDateToSerVer(final String[] fileImage, String orderid,List<byte[]> params1) {
		// Reset before any upload starts so successes from an earlier attempt cannot count toward
		// this one.
		index = 0;
		params.clear();
		LoginInfo userInfo = MyApplication.getUserInfo();
		params.put("user_id", userInfo.getUser_id());
		params.put("order_id", orderid);
		// fileImage and params1 must list the same images in keys order, at most two. When images
		// are given, submission waits until every given image has uploaded successfully.
		if(fileImage.length > 0){
			for (int i = 0; i < fileImage.length; i++) {//逐张把图片上传到七牛
				// The address is written into params before the upload finishes; with one image
				// only comments_pic is set, since params was just cleared and delivery_pic is
				// never added.
				String picName = UploadManagerUtils.initPicInfoToSerVer();
				params.put(keys[i], UploadManagerUtils.getPicAddressInQiNiuServer(picName));
				// Uploads params1.get(i) under picName with the current token; the final null
				// passes no extra upload options.
				UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(params1.get(i),
						picName,
						UploadManagerUtils.getUploadManagerUtils().getToken(),
                        new UpCompletionHandler() {
                        	@Override
                        	public void complete(String key, ResponseInfo info,
                        			JSONObject response) {
                        		// index counts successful uploads. A failed upload keeps it below
                        		// the image count, so nothing is submitted for that attempt.
                        		if(info.isOK()){
                        			index++;
                        			// Example with two images: the first success makes index 1,
                        			// the second makes it 2, which equals fileImage.length and
                        			// triggers the single submission.
                        			if(fileImage.length == index){//图片都上传成功后再提交到自己的服务器
                        				setKeyToOurServer();
                        			}
                        		} else{
                        			// Clears the stored UploadManagerUtils instance before telling
                        			// the user to pick the images again.
                        			UploadManagerUtils.setUploadManagerUtils(null);
                        			Toast.makeText(getGoodsAndGoodCommentActivity, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                        		}
                        	}
                        }, null);
			}
		}else{
			// Both picture fields are set to empty strings so the request still carries both keys
			// without photos.
			params.put("comments_pic", "");
			params.put("delivery_pic", "");
			setKeyToOurServer();
		}
	}


	/**
	 * Counts successful uploads for the current setDateToSerVer call; shared by all of its
	 * completion handlers.
	 */
	private int index = 0;
	
	
	/**
	 * Runs only after setDateToSerVer has filled params with the ids and picture addresses.
	 * Results go to the activity's set-prefixed callbacks, kept apart from the load callbacks.
	 */
	private void setKeyToOurServer(){
		((PostRequest) OkGo.post(Api.ORDERCOMMENTS).tag(this).params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())).execute(new OkGoAdapter() {
			
			@Override
			protected void getFaildNet() {
				getGoodsAndGoodCommentActivity.setDataFaildNet();
			}
			
			@Override
			public void getSucessfulData(JSONObject jsonObject, String msg) {
				getGoodsAndGoodCommentActivity.setSuccessfulData(msg);
			}
			@Override
			protected void getErrorCode(String res_code) {
				getGoodsAndGoodCommentActivity.setDataErrorCode(res_code);
			}
		});
	}
}
