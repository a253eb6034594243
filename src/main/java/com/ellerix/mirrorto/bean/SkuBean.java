/*
 * Describes one sellable item with public string fields and a list of Detail price options.
 */
package com.ellerix.mirrorto.bean;

import java.util.List;

public class SkuBean {

    public String sku_id;
    public String feature_id;
    public String name;
    public String content;
    public String is_hot;
    public List<Detail> buy_list;
    /**
     * Starts as "0" and showSavedPrice as false; nothing in this class changes either.
     */
    public String savedPrice = "0";
    public boolean showSavedPrice = false;
    public String automatically_subscribe;
    public String feature_code;
    public String license_id;
    public String product_name;
    public String logo_url;
    public String button_text;
    public String buy_url;

    /**
     * True only when license_id is exactly "3"; null gives false.
     */
    public boolean isForever() {
        return "3".equals(license_id);
    }

    public boolean isSubscribe() {
        return "1".equals(automatically_subscribe);
    }

    public static class Detail {
        public String virtual_price;
        public String actual_price;
        public String button_text;
        public String buy_url;
        public String func_name;
        public String actual_price_text;
        public String average_price;
        public String average_price_text;
        public String virtual_price_text;
        /**
         * These three default to empty strings rather than null, unlike the other Detail fields.
         */
        public String differencePrice = "";
        public String myPrice = "";
        public String currencySymbols = "";
    }
}
