/*
 * Holds one record's account name, order identifiers, money amount, shop name, image and
 * completion time, all as strings, plus one boolean flag. It has plain getters and setters and no
 * other logic.
 */
package com.xg.smalldog.bean;

/**
 * 提现记录
 * **/

public class WithdrawInfo {
	private String account_name;
	/**
	 * The boolean field is named isCaptialstate while its accessors are isCaptialstate() and
	 * setCaptialstate. JavaBeans introspection therefore calls the property captialstate, whereas
	 * mapping by field name sees isCaptialstate. It defaults to false when never set.
	 */
	private boolean isCaptialstate;
	private String complete_time;
	private String goods_img;
	private String order_id;
	private String order_money;
	private String order_sn;
	private String shop_name;
	private String binding_type;
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getBinding_type() {
		return binding_type;
	}
	public void setBinding_type(String binding_type) {
		this.binding_type = binding_type;
	}
	public boolean isCaptialstate() {
		return isCaptialstate;
	}
	public void setCaptialstate(boolean isCaptialstate) {
		this.isCaptialstate = isCaptialstate;
	}
	public String getAccount_name() {
		return account_name;
	}
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}
	public String getComplete_time() {
		return complete_time;
	}
	public void setComplete_time(String complete_time) {
		this.complete_time = complete_time;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getOrder_money() {
		return order_money;
	}
	public void setOrder_money(String order_money) {
		this.order_money = order_money;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	
}
