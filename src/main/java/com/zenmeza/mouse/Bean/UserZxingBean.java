/*
 * Holds three strings, userBrand, userModel and userID, which are set together by the constructor
 * and each replaceable on its own. ZxingBean declares the same three fields alongside its other
 * values.
 */
package com.zenmeza.mouse.Bean;

public class UserZxingBean {
    private String userBrand;
    private String userModel;
    private String userID;
    public UserZxingBean(String userBrand, String userModel, String userID) {
        this.userBrand = userBrand;
        this.userModel = userModel;
        this.userID = userID;
    }
    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
