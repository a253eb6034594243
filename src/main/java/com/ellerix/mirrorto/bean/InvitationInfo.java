/*
 * Holds one invitation record: ids, an invitation code, a product id, an extension string and
 * three counts. Every field is a nullable boxed number or String set through plain setters, so
 * callers must check for null before unboxing the counts.
 */
package com.ellerix.mirrorto.bean;

public class InvitationInfo {

    /**
     * An Integer id, while uuid is a separate String identifier; both stay null until set.
     */
    private Integer id;
    private String uuid;
    private Integer awardedRewardCount;//已获得奖励的邀请人数
    private String invitationCode;//邀请码
    private Integer productId;//商品Id
    private String extension;
    /**
     * Counted separately from awardedRewardCount; nothing in this class ties the two together or
     * to totalCount.
     */
    private Integer rewardCount;
    private Integer totalCount;//总人数

    public Integer getAwardedRewardCount() {
        return awardedRewardCount;
    }

    public String getExtension() {
        return extension;
    }

    public Integer getId() {
        return id;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getRewardCount() {
        return rewardCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAwardedRewardCount(Integer awardedRewardCount) {
        this.awardedRewardCount = awardedRewardCount;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setRewardCount(Integer rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // totalCount is not included in this output.
        return "InvitationInfo{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", awardedRewardCount=" + awardedRewardCount +
                ", invitationCode='" + invitationCode + '\'' +
                ", productId=" + productId +
                ", extension='" + extension + '\'' +
                ", rewardCount=" + rewardCount +
                '}';
    }
}
