/*
 * Holds one summary of order amounts, order counts, a list of order strings and a nested account
 * record, reachable only through getters, setters and a toString. No method computes or checks
 * anything. Amounts and counts stay as the strings they were given, so any arithmetic or
 * comparison is left to callers, which must parse them and cope with null or non-numeric text.
 */
package com.xg.smalldog.bean;

import java.util.List;

public class TixianInfo {
	//总金额 待计算
	private String order_money_all;
	//待计算金额
	private String order_money_wait;
	//总订单数量
	private String order_nums_all;
	//待计算订单数量
	private String order_nums_wait;
	//订单显示列表
	private List<String> order_list;
	//账户详细情况
	private AccountBean account;
		/**
		 * Static nested, so an AccountBean can be built without a TixianInfo instance. It has no
		 * toString override, so the account part of the outer toString prints the default
		 * class-name-and-hash form rather than its fields.
		 */
		public static class AccountBean{
			
			private String true_name;
			private String account_card;
			private String sub_branch;
			
			public String getAccount_card() {
				return account_card;
			}
			public void setAccount_card(String account_card) {
				this.account_card = account_card;
			}
			public String getSub_branch() {
				return sub_branch;
			}
			public void setSub_branch(String sub_branch) {
				this.sub_branch = sub_branch;
			}
			public String getTrue_name() {
				return true_name;
			}
			public void setTrue_name(String true_name) {
				this.true_name = true_name;
			}
		}
		@Override
		public String toString() {
			// Prints account first, then the other fields in an order that differs from their
			// declaration. Null fields appear as the text null, and order_list uses the list's own
			// toString.
			return "TixianInfo{" +
					"account=" + account +
					", order_money_all='" + order_money_all + '\'' +
					", order_money_wait='" + order_money_wait + '\'' +
					", order_nums_all='" + order_nums_all + '\'' +
					", order_nums_wait='" + order_nums_wait + '\'' +
					", order_list=" + order_list +
					'}';
		}

		public List<String> getOrder_list() {
			return order_list;
		}
		/**
		 * Keeps the caller's list reference as is, so later changes to that list show through
		 * getOrder_list.
		 */
		public void setOrder_list(List<String> order_list) {
			this.order_list = order_list;
		}
		public AccountBean getAccount() {
			return account;
		}
		public void setAccount(AccountBean account) {
			this.account = account;
		}
		public String getOrder_money_all() {
			return order_money_all;
		}
		public void setOrder_money_all(String order_money_all) {
			this.order_money_all = order_money_all;
		}
		public String getOrder_money_wait() {
			return order_money_wait;
		}
		public void setOrder_money_wait(String order_money_wait) {
			this.order_money_wait = order_money_wait;
		}
		public String getOrder_nums_all() {
			return order_nums_all;
		}
		public void setOrder_nums_all(String order_nums_all) {
			this.order_nums_all = order_nums_all;
		}
		public String getOrder_nums_wait() {
			return order_nums_wait;
		}
		public void setOrder_nums_wait(String order_nums_wait) {
			this.order_nums_wait = order_nums_wait;
		}
	
}
