/*
 * Serializable model of the signed-in user: account and client type, session fields, profile
 * fields, and phone and email lists with their verified state. Plain fields go through getters and
 * setters. The mobile and email data is rebuilt as a whole by setMobileList and setEmailList, each
 * of which splits a value-to-verified map. getSocialImageUrl filters imgUrl by clientType, so the
 * sign-in source decides whether a picture is returned.
 */
package com.melrodor.library.models;

import com.melrodor.library.configs.SSOConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The signed-in SSO user. BaseSSOManager stores it serialized under "current_user"; SSOResponse
 * carries it as "data". userId and ssoid hold the same profile value.
 */
public class User implements Serializable {
    /**
     * Kept fixed so a stored User still reads back after compatible class changes; changing it
     * makes Java serialization reject copies stored earlier.
     */
    private static final long serialVersionUID = 1L;

    private SSOConstants.USER_TYPE typeUser;
    private SSOConstants.ClientType clientType;
    private String ssec;
    private String ticketId;
    private String firstName;
    private String lastName;
    private String dob;
    private String imgUrl;
    private String emailId;
    private String userId;
    private String ssoid;
    private String gender;
    private String city;
    private String address;
    private String mobile;
    private String tgId;
    private long loginTime;
    /**
     * The lists start empty, so their getters return a list even before any set*List call.
     */
    private ArrayList<String> unVerifiedMobileList = new ArrayList<>();
    private ArrayList<String> verifiedEmailList = new ArrayList<>();
    private ArrayList<String> unVerifiedEmailList = new ArrayList<>();

    public SSOConstants.USER_TYPE getTypeUser() {
        return typeUser;
    }

    public void setTypeUser(SSOConstants.USER_TYPE typeUser) {
        this.typeUser = typeUser;
    }

    public SSOConstants.ClientType getClientType() {
        return clientType;
    }

    public void setClientType(SSOConstants.ClientType clientType) {
        this.clientType = clientType;
    }

    public void setSsec(String ssec) {
        this.ssec = ssec;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The picture of a Facebook or Google user (their sign-in put it into imgUrl); null for others.
     */
    public String getSocialImageUrl() {
        return clientType == SSOConstants.ClientType.FB || clientType == SSOConstants.ClientType.GOOGLE_PLUS ? imgUrl : null;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The verified mobile; an unverified one is in getUnVerifiedMobileList.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTgId(String tgId) {
        this.tgId = tgId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Takes the profile's mobiles with their verified state: the first verified one becomes the
     * mobile, the unverified ones the unverified list.
     */
    public void setMobileList(Map<String, Boolean> mobiles) {
        // Both are cleared first, so each call fully replaces earlier data rather than merging
        // with it; a null map leaves no mobile and an empty list.
        mobile = null;
        unVerifiedMobileList = new ArrayList<>();
        if (mobiles == null) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : mobiles.entrySet()) {
            // Boolean.TRUE.equals treats a null flag as unverified. For example, the map {"111":
            // false, "222": true, "333": true} in that order sends 111 to the unverified list and
            // makes 222 the mobile, and 333, a second verified number, is kept nowhere. Which
            // verified number counts as first depends on the map's iteration order.
            if (!Boolean.TRUE.equals(entry.getValue())) {
                unVerifiedMobileList.add(entry.getKey());
            } else if (mobile == null) {
                mobile = entry.getKey();
            }
        }
    }

    /**
     * Never null.
     */
    public List<String> getUnVerifiedMobileList() {
        // Returns the live list, so a caller's changes alter this user.
        return unVerifiedMobileList;
    }

    /**
     * Takes the profile's emails with their verified state and splits them into the two lists.
     */
    public void setEmailList(Map<String, Boolean> emails) {
        // Both lists are replaced, never merged. For example, {"a@x": true, "b@x": false, "c@x":
        // null} gives verified [a@x] and unverified [b@x, c@x], in map order.
        verifiedEmailList = new ArrayList<>();
        unVerifiedEmailList = new ArrayList<>();
        if (emails == null) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : emails.entrySet()) {
            (Boolean.TRUE.equals(entry.getValue()) ? verifiedEmailList : unVerifiedEmailList).add(entry.getKey());
        }
    }

    /**
     * Like the other list getters, this returns the live list rather than a copy.
     */
    public List<String> getVerifiedEmailList() {
        return verifiedEmailList;
    }

    public List<String> getUnVerifiedEmailList() {
        return unVerifiedEmailList;
    }
}
