package com.xg.smalldog.bean;

public class GoldInfo {

    private AccountBean account;
    private PointsBean points;

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public PointsBean getPoints() {
        return points;
    }

    public void setPoints(PointsBean points) {
        this.points = points;
    }

    public static class AccountBean {

        private String account_card;
        private String sub_branch;
        private String true_name;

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

    public static class PointsBean {
        @Override
        public String toString() {
            return "PointsBean{" +
                    "limit_lower=" + limit_lower +
                    ", percent=" + percent +
                    ", times=" + times +
                    ", user_amount=" + user_amount +
                    ", user_points=" + user_points +
                    ", is_whole=" + is_whole +
                    '}';
        }

        /**
         * limit_lower : 50000
         * percent : 0.05
         * times : 1
         * user_amount : 56.23
         * user_points : 8439
         * is_whole : 0
         */

        private int limit_lower;
        private double percent;
        private int times;
        private double user_amount;
        private double user_points;
        private double is_whole;

        public double getIs_whole() {
            return is_whole;
        }

        public void setIs_whole(double is_whole) {
            this.is_whole = is_whole;
        }

        public int getLimit_lower() {
            return limit_lower;
        }

        public void setLimit_lower(int limit_lower) {
            this.limit_lower = limit_lower;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public double getUser_amount() {
            return user_amount;
        }

        public void setUser_amount(double user_amount) {
            this.user_amount = user_amount;
        }

        public double getUser_points() {
            return user_points;
        }

        public void setUser_points(double user_points) {
            this.user_points = user_points;
        }
    }
}
