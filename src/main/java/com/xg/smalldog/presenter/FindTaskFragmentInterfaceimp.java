/*
 * Requests data for the find-task screen through three POST calls: a page of orders filtered by
 * status, marking an order complete, and a page of traffic batches. Each call clears the inherited
 * params map and fills it with the logged-in user's id plus its own arguments. It then posts one
 * "data" field built by AesParamesUtils. OkGoAdapter callbacks split each response into network
 * failure, success JSON and server error code. Order results go to the fragment's own methods,
 * while traffic batch results go to the view interface as one string.
 */
package com.xg.smalldog.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.taskbean.OrderTaskInfo;
import com.xg.smalldog.bean.taskbean.OrderTaskListdes;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.FindTaskFragmentInterface;
import com.xg.smalldog.ui.fragment.FindTaskFragment;
import com.xg.smalldog.ui.fragment.view.FindTaskFragmentView;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import java.util.List;

import org.json.JSONObject;

//找任务页面数据获取接口层
public class FindTaskFragmentInterfaceimp extends BasePresenter implements FindTaskFragmentInterface {

	/**
	 * Receives only the traffic batch result; order results go to the fragment field below.
	 */
	private FindTaskFragmentView findTaskFragmentView;
	private FindTaskFragment 	findTaskFragment;

	public FindTaskFragmentInterfaceimp(FindTaskFragment findTaskFragment ,FindTaskFragmentView findTaskFragmentView) {
		this.findTaskFragment = findTaskFragment;
		this.findTaskFragmentView = findTaskFragmentView;
	}
	
	//订单列表接口调用
	@Override
	public void getOrder(int page ,String order_status) {
		// Assumes a user is logged in; a null user would fail at getUser_id.
		LoginInfo userInfo = MyApplication.getUserInfo();
		params.clear();
		params.put("order_status", order_status);
		params.put("user_id", userInfo.getUser_id());
		params.put("page",page);
		
		((PostRequest) OkGo.post(Api.ORDERBATCH).tag(this).params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())).execute(new OkGoAdapter() {
			@Override
			protected void getFaildNet() {
				findTaskFragment.getfaildNet();
			}
			@Override
			public void getSucessfulData(JSONObject jsonObject, String msg) {
				// Expects resData to hold a list_data array and a list_des object; the list is
				// parsed with a TypeToken so Gson keeps the OrderTaskInfo element type.
				JSONObject jsonObject2 = jsonObject.optJSONObject("resData");
				List<OrderTaskInfo> list = JsonUtil.parseJsonToList(jsonObject2.optJSONArray("list_data").toString(), new TypeToken<List<OrderTaskInfo>>(){}.getType());
				OrderTaskListdes list_des = JsonUtil.parseJsonToBean(jsonObject2.optJSONObject("list_des").toString(), OrderTaskListdes.class);
				findTaskFragment.getSuccessfulData(list,list_des);
			}
			@Override
			protected void getErrorCode(String res_code) {
				findTaskFragment.getErrorCode(res_code);
			}
		});
	}
	
	/**
	 * 订单完成接口
	 */
	@Override
	public void orderComplete(String order_id) {
		LoginInfo userInfo = MyApplication.getUserInfo();
		params.clear();
		params.put("user_id",userInfo.getUser_id());
		params.put("order_id", order_id);
		((PostRequest) OkGo.post(Api.ORDERCOMPLETE).tag(this).params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())).execute(new OkGoAdapter() {
			
			@Override
			protected void getFaildNet() {
				// Completion outcomes use the fragment's separate confirm callbacks, so they do
				// not mix with order list handling.
				findTaskFragment.getfaildNetfirrm();
			}
			
			@Override
			public void getSucessfulData(JSONObject jsonObject, String msg) {
				//把服务端返回的消息交给页面提示
				findTaskFragment.getSuccessfirrm(msg);
			}
			
			@Override
			protected void getErrorCode(String res_code) {
				findTaskFragment.getErrorCodefirrm(res_code);
			}
			
		});
	}
	
	@Override
	public void getTrafficBatch(int page) {
		LoginInfo userInfo = MyApplication.getUserInfo();
		params.clear();
		params.put("user_id", userInfo.getUser_id());
		params.put("page",page);  
		
		((PostRequest) OkGo.post(Api.Traffic_Batch).tag(this).params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())).execute(new OkGoAdapter() {
			
			@Override
			protected void getFaildNet() {
				
				// An empty string tells the view the batch could not be loaded, the same signal
				// given for an error code.
				findTaskFragmentView.getTrafficBatchResult("");
				
			}
			
			@Override
			public void getSucessfulData(JSONObject jsonObject, String msg) {
				
				JSONObject jsonObject2 = jsonObject.optJSONObject("resData");
				
				// Hands over all of resData as raw JSON text; parsing is left to the view.
				findTaskFragmentView.getTrafficBatchResult(jsonObject2.toString());
				
			}
			
			@Override
			protected void getErrorCode(String res_code) {
				
				findTaskFragmentView.getTrafficBatchResult("");
				
			}
		});
		
		
		
	}

}
