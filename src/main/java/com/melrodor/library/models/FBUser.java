/*
 * Mutable holder for a Facebook sign-in result, with the token, its expiry and profile fields each
 * set through its own setter.
 */
package com.melrodor.library.models;

import java.util.Date;

/**
 * Facebook profile and token, as read by FacebookLogin after a Facebook sign-in.
 */
public class FBUser {
    /**
     * Only the token, user id, image URL and email have getters; expirationDate, name, gender and
     * birthday can be set here but not read back.
     */
    private String authToken;
    private Date expirationDate;
    private String userId;
    private String name;
    private String imgUrl;
    private String emailId;
    private String gender;
    private String birthday;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Writes birthday; the class has no getter that returns it.
     */
    public void setBitrhday(String birthday) {
        this.birthday = birthday;
    }
}
