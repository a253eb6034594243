/*
 * Request body pairing a product id and a uuid with an optional count; the two-argument
 * constructor leaves count null. There is no no-argument constructor, so the fields are supplied
 * when the bean is made.
 */
package com.ellerix.mirrorto.bean;

public class InvitationRequest {

    private Integer productId;
    private String uuid;
    /**
     * Package-private unlike its neighbours, so classes in this package can read it directly.
     */
    Integer count;

    public Integer getCount() {
        return count;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public InvitationRequest(Integer productId, String uuid, Integer count) {
        this.productId = productId;
        this.uuid = uuid;
        this.count = count;
    }

    public InvitationRequest(Integer productId, String uuid) {
        this.productId = productId;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Leaves count out of the printed text.
        return "InvitationRequest{" +
                "productId=" + productId +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
