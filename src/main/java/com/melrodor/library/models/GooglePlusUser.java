/*
 * Mutable holder for a Google sign-in result: profile image, email, ID token, name and the account
 * id kept in gPlusId.
 */
package com.melrodor.library.models;

/**
 * Google account data, as read by GooglePlusLogin after a Google sign-in.
 */
public class GooglePlusUser {
    private String imgUrl;
    private String emailId;
    private String idToken;
    private String name;
    private String gPlusId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * emailId and name have setters only, so this class gives no way to read them back.
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGPlusId() {
        return gPlusId;
    }

    public void setGPlusId(String gPlusId) {
        this.gPlusId = gPlusId;
    }
}
