/*
 * Models one page of a list response: a ListDesBean of integer counts and paging values, and a
 * list of ListDataBean rows whose fields are all strings. HomeListInfo only stores and returns the
 * two parts by reference. Neither nested class derives, checks or relates any value. The int
 * counts default to 0 and the string fields to null when never set, so an unset count cannot be
 * told apart from a real zero.
 */
package com.xg.smalldog.bean.homebean;

import java.util.List;

public class HomeListInfo {
	/**
	 * Both fields start null, so callers reading getListDes or getListData before the setters run
	 * must handle that.
	 */
	private ListDesBean listDes; 
	private List<ListDataBean> listData;
	public ListDesBean getListDes() {
		return listDes;
	}
	public void setListDes(ListDesBean listDes) {
		this.listDes = listDes;
	}
	public List<ListDataBean> getListData() {
		return listData;
	}
	/**
	 * Stores the given list reference without copying, so later edits made through it are seen by
	 * getListData.
	 */
	public void setListData(List<ListDataBean> listData) {
		this.listData = listData;
	}
	/**
	 * Static nested, so it can be created as new HomeListInfo.ListDesBean() with no outer
	 * instance.
	 */
	public static class ListDesBean{
		/**
		 * tfCountOrder and tbCountOrder are separate fields with their own accessors.
		 * getTbCountOrder, declared here, returns the tbCountOrder field declared further down,
		 * which Java allows for instance fields used inside methods.
		 */
		private int tfCountOrder;
		public int getTbCountOrder() {
			return tbCountOrder;
		}
		public void setTbCountOrder(int tbCountOrder) {
			this.tbCountOrder = tbCountOrder;
		}
		public int getOtherCountOrder() {
			return otherCountOrder;
		}
		public void setOtherCountOrder(int otherCountOrder) {
			this.otherCountOrder = otherCountOrder;
		}
		public int getAliCountOrder() {
			return aliCountOrder;
		}
		public void setAliCountOrder(int aliCountOrder) {
			this.aliCountOrder = aliCountOrder;
		}
		private int tbCountOrder;
		private int otherCountOrder;
		private int aliCountOrder;
		/**
		 * pageSize, nowPage, countOrder and countNums are set independently. Nothing here computes
		 * a page count or checks that nowPage lies within range, and no code keeps countOrder
		 * equal to the sum of the per-platform counts.
		 */
		private int pageSize;
		private int nowPage;
		private int countOrder;
		private int countNums;
		private int jdCountOrder;
		public int getJdCountOrder() {
			return jdCountOrder;
		}
		public void setJdCountOrder(int jdCountOrder) {
			this.jdCountOrder = jdCountOrder;
		}
		public int getTfCountOrder() {
			return tfCountOrder;
		}
		public void setTfCountOrder(int tfCountOrder) {
			this.tfCountOrder = tfCountOrder;
		}
		private int pddCountOrder;
		public int getPddCountOrder() {
			return pddCountOrder;
		}
		public void setPddCountOrder(int pddCountOrder) {
			this.pddCountOrder = pddCountOrder;
		}
		public int getPageSize() {
			return pageSize;
		}
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public int getNowPage() {
			return nowPage;
		}
		public void setNowPage(int nowPage) {
			this.nowPage = nowPage;
		}
		public int getCountOrder() {
			return countOrder;
		}
		public void setCountOrder(int countOrder) {
			this.countOrder = countOrder;
		}
		public int getCountNums() {
			return countNums;
		}
		public void setCountNums(int countNums) {
			this.countNums = countNums;
		}
	}
	/**
	 * Each row keeps every value as text, prices and rewards included. A caller summing or sorting
	 * by price, total_fee or the reward fields must parse them and handle null or non-numeric
	 * strings.
	 */
	public static class ListDataBean{
		private String add_reward;
		private String base_reward;
		private String buy_num;
		private String eval_type;
		private String goods_name;
		private String item_title;
		private String phone_num;
		private String phone_reward;
		private String price;
		private String recommend_weight;
		private String reward_points;
		private String total_fee;
		private String trade_id;
		/**
		 * trade_type and trade_type_des are stored side by side, and no code here derives one from
		 * the other, so both must be set for them to stay consistent.
		 */
		private String trade_type;
		private String trade_type_des;
		private String img_url;
		public String getTrade_type() {
			return trade_type;
		}
		public void setTrade_type(String trade_type) {
			this.trade_type = trade_type;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getReward_points() {
			return reward_points;
		}
		public void setReward_points(String reward_points) {
			this.reward_points = reward_points;
		}
		public String getAdd_reward() {
			return add_reward;
		}
		public void setAdd_reward(String add_reward) {
			this.add_reward = add_reward;
		}
		public String getBase_reward() {
			return base_reward;
		}
		public void setBase_reward(String base_reward) {
			this.base_reward = base_reward;
		}
		public String getBuy_num() {
			return buy_num;
		}
		public void setBuy_num(String buy_num) {
			this.buy_num = buy_num;
		}
		public String getEval_type() {
			return eval_type;
		}
		public void setEval_type(String eval_type) {
			this.eval_type = eval_type;
		}
		public String getGoods_name() {
			return goods_name;
		}
		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}
		public String getImg_url() {
			return img_url;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		public String getItem_title() {
			return item_title;
		}
		public void setItem_title(String item_title) {
			this.item_title = item_title;
		}
		public String getPhone_num() {
			return phone_num;
		}
		public void setPhone_num(String phone_num) {
			this.phone_num = phone_num;
		}
		public String getPhone_reward() {
			return phone_reward;
		}
		public void setPhone_reward(String phone_reward) {
			this.phone_reward = phone_reward;
		}
		public String getRecommend_weight() {
			return recommend_weight;
		}
		public void setRecommend_weight(String recommend_weight) {
			this.recommend_weight = recommend_weight;
		}
		public String getTotal_fee() {
			return total_fee;
		}
		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}
		public String getTrade_id() {
			return trade_id;
		}
		public void setTrade_id(String trade_id) {
			this.trade_id = trade_id;
		}
		public String getTrade_type_des() {
			return trade_type_des;
		}
		public void setTrade_type_des(String trade_type_des) {
			this.trade_type_des = trade_type_des;
		}
		
	}
}
