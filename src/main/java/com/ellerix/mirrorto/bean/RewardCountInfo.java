/*
 * Pairs a reward count with the number of people invited; both are nullable Integers set by the
 * constructor or the setters.
 */
package com.ellerix.mirrorto.bean;

public class RewardCountInfo {

    /**
     * Stored independently of invitedCount; nothing here derives one from the other.
     */
    private Integer rewardCount;
    //已邀请人数
    private Integer invitedCount;

    public RewardCountInfo() {
    }

    public RewardCountInfo(Integer rewardCount, Integer invitedCount) {
        this.rewardCount = rewardCount;
        this.invitedCount = invitedCount;
    }

    public Integer getInvitedCount() {
        return invitedCount;
    }

    public Integer getRewardCount() {
        return rewardCount;
    }

    public void setInvitedCount(Integer invitedCount) {
        this.invitedCount = invitedCount;
    }

    public void setRewardCount(Integer rewardCount) {
        this.rewardCount = rewardCount;
    }

    @Override
    public String toString() {
        // Prints both counts, with null shown as "null".
        return "RewardCountInfo{" +
                "rewardCount=" + rewardCount +
                ", invitedCount=" + invitedCount +
                '}';
    }
}
