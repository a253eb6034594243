/*
 * Carries an invitation code and a uuid as a plain pair, filled either through the two-argument
 * constructor or the setters.
 */
package com.ellerix.mirrorto.bean;

/**
 * Fields are package-private, so same-package code can bypass the accessors.
 */
public class AddInvitationRequest {
    public String getInvitationCode() {
        return invitationCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    String invitationCode;

    public AddInvitationRequest(String invitationCode, String uuid) {
        this.invitationCode = invitationCode;
        this.uuid = uuid;
    }

    String uuid;

    public AddInvitationRequest() {

    }
}
