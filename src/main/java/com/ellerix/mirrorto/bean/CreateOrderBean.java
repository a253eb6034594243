/*
 * Order-creation data: amount, channel, currency, order number, type and redirect URL. The fields
 * use snake_case names matching the accessors.
 */
package com.ellerix.mirrorto.bean;

public class CreateOrderBean {
    /**
     * The amount is a String, so no numeric parsing or rounding happens here.
     */
    private String amount;
    private String channel_code;
    private String currency;
    private String order_no;
    /**
     * Boxed Integer, so an unset order type stays null rather than 0.
     */
    private Integer order_type;
    private String redirect_url;

    public String getAmount() {
        return amount;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrder_no() {
        return order_no;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
