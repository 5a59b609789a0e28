package com.raltazo.iweight.entity;

/**
 * One scale user of an account.
 */
public class UserInfo {

    private final String emailAddress;

    private final String userName;

    private final String pushUserId;

    public UserInfo(String emailAddress, String userName, String pushUserId) {
        this.emailAddress = emailAddress;
        this.userName = userName;
        this.pushUserId = pushUserId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    @Override
    public String toString() {
        return "UserInfo{" + emailAddress + ", " + userName + ", " + pushUserId + "}";
    }
}
