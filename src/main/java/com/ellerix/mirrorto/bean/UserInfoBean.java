/*
 * Models a user record made of public string fields plus a nested Permission object, and turns two
 * of those strings into booleans: isVip reads vip_type_of_product and Permission.isSubscribe reads
 * automatically_subscribe. Both compare by exact string equality against literals, so a value such
 * as " 2" or "02" does not match.
 */
package com.ellerix.mirrorto.bean;

public class UserInfoBean {

    public String create_time;
    public String id;
    public String email;
    public String country_code;
    public String country_value;
    public String brand_id;
    public String vip_type;
    public String vip_type_of_product;
    public String is_free;
    public String first_name;
    public String last_name;
    public String gender;
    public String gender_value;
    public String birthday;
    public String birthday_value;
    public String address;
    public String uuid;
    public Permission permission;

    /**
     * True only when vip_type_of_product is exactly "2"; calling equals on the literal means a
     * null field yields false instead of throwing.
     */
    public boolean isVip() {
        return "2".equals(vip_type_of_product);
    }

    /**
     * Permission keeps its fields private behind getters and setters, except
     * automatically_subscribe, which is public and has a getter but no setter.
     */
    public static class Permission {
        private String permission_id;
        private String pay_channel;
        private String sku_id;
        private String failure_time;
        private String failure_time_text;
        public String automatically_subscribe;

        public String getAutomatically_subscribe() {
            return automatically_subscribe;
        }

        private String buy_url;
        private String permission_composite_status;

        public String getPermission_id() {
            return permission_id;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getFailure_time() {
            return failure_time;
        }

        public String getFailure_time_text() {
            return failure_time_text;
        }

        public String getBuy_url() {
            return buy_url;
        }

        public String getPermission_composite_status() {
            return permission_composite_status;
        }

        public void setPermission_composite_status(String permission_composite_status) {
            this.permission_composite_status = permission_composite_status;
        }

        public void setBuy_url(String buy_url) {
            this.buy_url = buy_url;
        }

        public void setFailure_time_text(String failure_time_text) {
            this.failure_time_text = failure_time_text;
        }

        public void setFailure_time(String failure_time) {
            this.failure_time = failure_time;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public void setPermission_id(String permission_id) {
            this.permission_id = permission_id;
        }

        /**
         * True for "1" or "2"; any other value, including null or "0", gives false, and null never
         * throws since equals is called on the literals.
         */
        public boolean isSubscribe() {
            return "1".equals(automatically_subscribe) || "2".equals(automatically_subscribe);
        }
    }
}
