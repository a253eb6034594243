/*
 * Wraps a list of order records in its public data field; each OrderInfoBean holds one order's
 * strings and an amount. Fields and accessors keep underscored names, and the nested class is
 * static so it can be built without an outer OrderBean. No logic beyond getting and setting runs
 * here, so every value is whatever was assigned, null included.
 */
package com.ellerix.mirrorto.bean;

import java.util.List;

public class OrderBean {
    /**
     * Public and unset by default, so it is null until filled; check it before iterating.
     */
    public List<OrderInfoBean> data;

    public static class OrderInfoBean {

        /**
         * created_at is kept as raw text; nothing here parses it into a date.
         */
        private String created_at;
        /**
         * id, order_no and order_id are three separate strings; nothing in this class relates
         * them.
         */
        private String id;
        private String flow_type;
        private String flow_currency_id;
        /**
         * The only numeric field, a boxed Double that is null when never set; unboxing it then
         * throws a NullPointerException.
         */
        private Double amount;
        private String amount_type;

        /**
         * currency_code and payment_channel_id are plain strings with no checks, so any value is
         * accepted.
         */
        private String currency_code;
        private String payment_channel_id;
        private String order_no;
        private String sku_name;
        private String order_status_text;

        /**
         * Subscription status is held three ways, this text plus subscribe_status and
         * subscribe_status_name below; each is set on its own and none is derived from another.
         */
        private String subscribe_status_text;
        /**
         * The two email fields, register_email and user_email, are stored independently.
         */
        private String register_email;
        private String user_email;
        /**
         * Unlike amount, the discount and coupon amounts are Strings, so arithmetic with amount
         * needs parsing first.
         */
        private String discount_amount;
        private String coupon_amount;

        private String subscribe_status;
        private String subscribe_status_name;

        private String order_id;

        /**
         * sku_id and sku_name stay separate strings; the class does not look one up from the
         * other.
         */
        private String sku_id;

        /**
         * Returns the boxed value as is, possibly null.
         */
        public Double getAmount() {
            return amount;
        }

        public String getAmount_type() {
            return amount_type;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getFlow_currency_id() {
            return flow_currency_id;
        }

        public String getFlow_type() {
            return flow_type;
        }

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public String getPayment_channel_id() {
            return payment_channel_id;
        }

        public String getRegister_email() {
            return register_email;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSubscribe_status() {
            return subscribe_status;
        }

        public String getSubscribe_status_name() {
            return subscribe_status_name;
        }

        public String getSubscribe_status_text() {
            return subscribe_status_text;
        }

        public String getUser_email() {
            return user_email;
        }

        /**
         * Accepts null, which clears the amount.
         */
        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setAmount_type(String amount_type) {
            this.amount_type = amount_type;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setFlow_currency_id(String flow_currency_id) {
            this.flow_currency_id = flow_currency_id;
        }

        public void setFlow_type(String flow_type) {
            this.flow_type = flow_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_status_text(String order_status_text) {
            this.order_status_text = order_status_text;
        }

        public void setPayment_channel_id(String payment_channel_id) {
            this.payment_channel_id = payment_channel_id;
        }

        public void setRegister_email(String register_email) {
            this.register_email = register_email;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setSubscribe_status(String subscribe_status) {
            this.subscribe_status = subscribe_status;
        }

        public void setSubscribe_status_name(String subscribe_status_name) {
            this.subscribe_status_name = subscribe_status_name;
        }

        public void setSubscribe_status_text(String subscribe_status_text) {
            this.subscribe_status_text = subscribe_status_text;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }
    }
}
