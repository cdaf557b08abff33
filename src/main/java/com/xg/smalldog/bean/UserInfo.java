/*
 * Carries a flat set of user profile and balance values as 26 String fields, each with a matching
 * getter and setter and no other logic. Every value is stored as text, including the ones named as
 * points, counts, flags and times, so nothing here parses, validates or defaults it, and an unset
 * field stays null. The accessor names keep the underscores (getUser_id for user_id), so JavaBeans
 * introspection reports property names equal to the field names.
 */
package com.xg.smalldog.bean;

/**
 * No toString, equals or hashCode is overridden. Two instances with the same values are therefore
 * not equal, and printing one shows only the class name and hash.
 */
public class UserInfo {
	private String  qq;
	private String invite_code;
	private String add_car_order;
	private String avatar;
	/**
	 * can_user_point, frozen_points and user_points are three separate strings. Nothing here keeps
	 * any sum or difference among them, so a caller must update each one itself.
	 */
	private String can_user_point;
	private String expire_time;
	private String frozen_points;
	private String group_id;
	private String harvest_order;
	/**
	 * is_failure and is_novice are flags held as strings, not booleans, so their true and false
	 * spellings are whatever the setter was given.
	 */
	private String is_failure;
	private String is_novice;
	/**
	 * message_count is text as well. Callers that show or compare it as a number need to parse it
	 * and handle null.
	 */
	private String message_count;
	private String mobile;
	private String nickname;
	private String partner_id;
	private String place_order;
	private String return_order;
	/**
	 * The field and its accessors share the spelling trade_possword, so any mapping by name must
	 * use it exactly.
	 */
	private String trade_possword;
	private String user_id;
	private String user_name;
	private String user_points;
	/**
	 * The wath_ fields and with_deposit have distinct names and independent accessors, and no code
	 * here links with_deposit to wath_deposit.
	 */
	private String wath_deposit;
	private String wath_points;
	private String wath_refund_deposit;
	private String with_deposit;
	private String withdrawal_sum;
	public String getInvite_code() {
		return invite_code;
	}
	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getAdd_car_order() {
		return add_car_order;
	}
	public void setAdd_car_order(String add_car_order) {
		this.add_car_order = add_car_order;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getCan_user_point() {
		return can_user_point;
	}
	public void setCan_user_point(String can_user_point) {
		this.can_user_point = can_user_point;
	}
	public String getExpire_time() {
		return expire_time;
	}
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	public String getFrozen_points() {
		return frozen_points;
	}
	public void setFrozen_points(String frozen_points) {
		this.frozen_points = frozen_points;
	}
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public String getHarvest_order() {
		return harvest_order;
	}
	public void setHarvest_order(String harvest_order) {
		this.harvest_order = harvest_order;
	}
	public String getIs_failure() {
		return is_failure;
	}
	public void setIs_failure(String is_failure) {
		this.is_failure = is_failure;
	}
	public String getIs_novice() {
		return is_novice;
	}
	public void setIs_novice(String is_novice) {
		this.is_novice = is_novice;
	}
	public String getMessage_count() {
		return message_count;
	}
	public void setMessage_count(String message_count) {
		this.message_count = message_count;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPartner_id() {
		return partner_id;
	}
	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}
	public String getPlace_order() {
		return place_order;
	}
	public void setPlace_order(String place_order) {
		this.place_order = place_order;
	}
	public String getReturn_order() {
		return return_order;
	}
	public void setReturn_order(String return_order) {
		this.return_order = return_order;
	}
	public String getTrade_possword() {
		return trade_possword;
	}
	public void setTrade_possword(String trade_possword) {
		this.trade_possword = trade_possword;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_points() {
		return user_points;
	}
	public void setUser_points(String user_points) {
		this.user_points = user_points;
	}
	public String getWath_deposit() {
		return wath_deposit;
	}
	public void setWath_deposit(String wath_deposit) {
		this.wath_deposit = wath_deposit;
	}
	public String getWath_points() {
		return wath_points;
	}
	public void setWath_points(String wath_points) {
		this.wath_points = wath_points;
	}
	public String getWath_refund_deposit() {
		return wath_refund_deposit;
	}
	public void setWath_refund_deposit(String wath_refund_deposit) {
		this.wath_refund_deposit = wath_refund_deposit;
	}
	public String getWith_deposit() {
		return with_deposit;
	}
	public void setWith_deposit(String with_deposit) {
		this.with_deposit = with_deposit;
	}
	public String getWithdrawal_sum() {
		return withdrawal_sum;
	}
	public void setWithdrawal_sum(String withdrawal_sum) {
		this.withdrawal_sum = withdrawal_sum;
	}
	
}
