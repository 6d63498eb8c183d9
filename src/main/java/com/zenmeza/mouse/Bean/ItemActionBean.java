/*
 * Describes one action entry: its ActionData group, a type string, an Android Drawable icon, an
 * int image value, a name, a detail text and a vip flag. The constructor stores all seven
 * arguments as given, and every field has a getter and setter, so an entry can be edited after
 * creation.
 */
package com.zenmeza.mouse.Bean;

import android.graphics.drawable.Drawable;

import com.zenmeza.mouse.Util.ActionData;

public class ItemActionBean {
    private ActionData.GroupEnum mGroup;
    private String actionType;
    /**
     * The Drawable is held by reference, so one instance may be shared by several entries; no copy
     * is made here.
     */
    private Drawable appIcon;
    private int actionImg;
    private String actionName;
    private String actionDetail;
    /**
     * Following the usual bean pattern for booleans, the accessors are isVip and setVip rather
     * than getIsVip, which matters to any code that looks them up by name.
     */
    private boolean isVip;
    public ItemActionBean(ActionData.GroupEnum group, String actionType,Drawable appIcon, int actionImg,String actionName,String actionDetail,boolean isVip) {
        mGroup = group;
        this.actionType = actionType;
        this.appIcon = appIcon;
        this.actionImg = actionImg;
        this.actionName = actionName;
        this.actionDetail = actionDetail;
        this.isVip = isVip;
    }

    public ActionData.GroupEnum getGroup() {
        return mGroup;
    }

    public void setGroup(ActionData.GroupEnum group) {
        this.mGroup = group;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

}
