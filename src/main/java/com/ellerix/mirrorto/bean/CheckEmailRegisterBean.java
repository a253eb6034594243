/*
 * Reports, for an account, its notice email and whether a provider is bound. It is Serializable,
 * so default Java serialization writes all three fields.
 */
package com.ellerix.mirrorto.bean;

import java.io.Serializable;

public class CheckEmailRegisterBean implements Serializable {

    private String account;
    private String notice_email;
    /**
     * Primitive, so the no-argument constructor leaves it false rather than null.
     */
    private boolean has_bind_provider;

    public CheckEmailRegisterBean(String account, String notice_email, boolean has_bind_provider) {
        this.account = account;
        this.notice_email = notice_email;
        this.has_bind_provider = has_bind_provider;
    }

    public CheckEmailRegisterBean() {
    }

    public String getAccount() {
        return account;
    }

    public String getNotice_email() {
        return notice_email;
    }

    /**
     * The accessor names follow the field names, so this getter is isHas_bind_provider rather than
     * isHasBindProvider.
     */
    public boolean isHas_bind_provider() {
        return has_bind_provider;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setHas_bind_provider(boolean has_bind_provider) {
        this.has_bind_provider = has_bind_provider;
    }

    public void setNotice_email(String notice_email) {
        this.notice_email = notice_email;
    }

    @Override
    public String toString() {
        return "CheckEmailRegisterBean{" +
                "account='" + account + '\'' +
                ", notice_email='" + notice_email + '\'' +
                ", has_bind_provider=" + has_bind_provider +
                '}';
    }
}
