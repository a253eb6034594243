/*
 * Holds the result of a login as plain strings: a token, a bind flag, member identifiers, two
 * email fields, a brand id and two URLs. Nothing is checked or converted, so each getter returns
 * exactly what was set, and null for anything never set. The snake_case field names are kept as
 * they are, which lets a field-name-based mapper fill them directly.
 */
package com.ellerix.mirrorto.bean;

public class AuthLoginBean {

    /**
     * Stored and returned as given; the class neither checks nor refreshes it.
     */
    private String token;

    /**
     * Kept as a String, not a boolean, so callers must compare the text themselves.
     */
    private String is_bind;
    private String member_id;
    private String member_code;
    private String email;
    private String notice_email;
    private String sources_brand_id;
    private String account_url;
    private String icart_url;

    public String getAccount_url() {
        return account_url;
    }

    public String getEmail() {
        return email;
    }

    public String getIcart_url() {
        return icart_url;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getMember_code() {
        return member_code;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNotice_email() {
        return notice_email;
    }

    public String getSources_brand_id() {
        return sources_brand_id;
    }

    public String getToken() {
        return token;
    }

    public void setAccount_url(String account_url) {
        this.account_url = account_url;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIcart_url(String icart_url) {
        this.icart_url = icart_url;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNotice_email(String notice_email) {
        this.notice_email = notice_email;
    }

    public void setSources_brand_id(String sources_brand_id) {
        this.sources_brand_id = sources_brand_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints every field verbatim, token and email included, with null fields shown as the text
     * null.
     */
    @Override
    public String toString() {
        return "AuthLoginBean{" +
                "token='" + token + '\'' +
                ", is_bind='" + is_bind + '\'' +
                ", member_id='" + member_id + '\'' +
                ", member_code='" + member_code + '\'' +
                ", email='" + email + '\'' +
                ", notice_email='" + notice_email + '\'' +
                ", sources_brand_id='" + sources_brand_id + '\'' +
                ", account_url='" + account_url + '\'' +
                ", icart_url='" + icart_url + '\'' +
                '}';
    }
}
