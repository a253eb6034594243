/*
 * Describes one product permission with public string fields, three lists of ChildPermission and a
 * nested BuyInfo type for purchase options. The boolean helpers compare a field to a fixed string
 * with the literal first, so a null field yields false rather than an exception.
 */
package com.ellerix.mirrorto.bean;

import java.util.List;

public class PermissionBean {
    public String product_name;
    public String id;
    public String permissions_name;
    public String failure_time;
    public String sku_id;
    public String status;
    public List<ChildPermission> exclude_data;
    public List<ChildPermission> self_data;
    public List<ChildPermission> alone_data;
    public String is_unsubscribe;
    public String button_text;
    public String button_type;
    public String automatically_subscribe;
    public String pay_channel;
    public String buy_url;
    public String failure_time_text;


    /**
     * True only when status is exactly "1"; "01", " 1" or null give false.
     */
    public boolean isActive() {
        return "1".equals(status);
    }

    /**
     * True for pay_channel "18" or "19"; isGooglePay below accepts only "18", so "19" passes this
     * check but not that one.
     */
    public boolean isGoogleOrApplePay() {
        return "18".equals(pay_channel) || "19".equals(pay_channel);
    }

    public boolean isGooglePay() {
        return "18".equals(pay_channel);
    }

    /**
     * Same rule as isActive, applied to automatically_subscribe.
     */
    public boolean isSubscribe() {
        return "1".equals(automatically_subscribe);
    }

    /**
     * A child entry whose counts are primitive ints that default to 0, so a missing count reads as
     * zero, not null. Unlike the parent, automatically_subscribe and status are ints here.
     */
    public static class ChildPermission {
        public String id;
        public String f_sku_id;
        public String permissions_id;
        public String permissions_name;
        public String name;
        public String sku_id;
        public String feature_id;
        public int total_num;
        public int use_num;
        public String unit;
        public int automatically_subscribe;
        public int status;
        public int surplus_num;
        public String total_num_text;
        public String surplus_num_text;
        public String button_type;
        public String available_text;
        public String button_text;
        public String pay_channel;
        public String is_unsubscribe;
        /**
         * Null until assigned; toString then prints it as "null".
         */
        public List<BuyInfo> buy_list;

        @Override
        public String toString() {
            return "ChildPermission{" +
                    "id='" + id + '\'' +
                    ", f_sku_id='" + f_sku_id + '\'' +
                    ", permissions_id='" + permissions_id + '\'' +
                    ", permissions_name='" + permissions_name + '\'' +
                    ", name='" + name + '\'' +
                    ", sku_id='" + sku_id + '\'' +
                    ", feature_id='" + feature_id + '\'' +
                    ", total_num=" + total_num +
                    ", use_num=" + use_num +
                    ", unit='" + unit + '\'' +
                    ", automatically_subscribe=" + automatically_subscribe +
                    ", status=" + status +
                    ", surplus_num=" + surplus_num +
                    ", total_num_text='" + total_num_text + '\'' +
                    ", surplus_num_text='" + surplus_num_text + '\'' +
                    ", button_type='" + button_type + '\'' +
                    ", available_text='" + available_text + '\'' +
                    ", button_text='" + button_text + '\'' +
                    ", pay_channel='" + pay_channel + '\'' +
                    ", is_unsubscribe='" + is_unsubscribe + '\'' +
                    ", buy_list=" + buy_list +
                    '}';
        }
    }

    /**
     * One purchase option; actual_price is a primitive double defaulting to 0.0, while
     * virtual_price stays a String.
     */
    public static class BuyInfo {
        public String func_name;
        public String sku_id;
        public double actual_price;
        public String button_text;
        public String buy_url;
        public String virtual_price;

    }
}
