/*
 * Carries five public strings for a user, set directly or through the five-argument constructor in
 * member_id, email, token, account_url, sources_brand_id order.
 */
package com.ellerix.mirrorto.bean;

public  class UserBean {
    public String member_id;
    public String email;
    public String token;
    public String account_url;
    public String sources_brand_id;

    public UserBean() {
    }

    /**
     * toString writes all five fields, each wrapped in single quotes; a null field prints as the
     * text null.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "member_id='" + member_id + '\'' +
                ", email='" + email + '\'' +
                ", token='" + token + '\'' +
                ", account_url='" + account_url + '\'' +
                ", sources_brand_id='" + sources_brand_id + '\'' +
                '}';
    }

    public UserBean(String member_id, String email, String token, String account_url, String sources_brand_id) {
        this.member_id = member_id;
        this.email = email;
        this.token = token;
        this.account_url = account_url;
        this.sources_brand_id = sources_brand_id;
    }
}
