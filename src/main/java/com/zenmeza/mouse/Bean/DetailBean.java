/*
 * Gathers every parameter one action step might need into a single mutable holder: names and text,
 * numeric limits, an offset, two points, a rectangle, a message, a duration and repeat count,
 * flags, nested ActionBeans for if, else and goto branches, and a list. There is no constructor,
 * so unset objects stay null and unset numbers stay zero or false. Each setter stores its argument
 * as given, without checks.
 */
package com.zenmeza.mouse.Bean;

import android.graphics.Rect;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

import java.util.List;

/**
 * 一条动作详细
 */
public class DetailBean {
    private String name;
    private String appName;
    private String packName;
    private String type;
    private String text;
    private String imgString;
    private String title;
    private String sign;
    private int value;
    /**
     * The setters do not check that MinNum is at most MaxNum, so callers must keep the pair
     * ordered themselves.
     */
    private int MaxNum;
    private int MinNum;
    private int offsetX;
    private int offsetY;
    /**
     * Two points are stored as four separate ints: the first as pointX0 and pointY0, the second as
     * pointX1 and pointY1, each with its own getter and setter.
     */
    private int pointX0;
    private int pointY0;
    private int pointX1;
    private int pointY1;
    private String autoID;
    /**
     * setRect keeps the caller's Rect object, so changing that Rect later also changes what
     * getRect returns.
     */
    private Rect mRect;

    /**
     * These accessors come before isCover is declared below, which Java allows because a method
     * body may use any field of its class.
     */
    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    private String msg;
    /**
     * Spelled druation in the field, getter and setter alike, so all three names must be used as
     * written.
     */
    private int druation;
    private int repeat;                       //循环次数

    private boolean isCover;
    private boolean isOCR;
    private int picLike;
    /**
     * The branch actions stay null until set, so code reading them must handle an absent if, else
     * or goto step.
     */
    private ActionBean mElseActionBean;
    private ActionBean mIFActionBean;
    private ActionBean gotoAction;
    private List<ActionBean> mActionBeanList;

    public boolean isOCR() {
        return isOCR;
    }

    /**
     * The parameter has the same name as the field, so this is needed to assign the field instead
     * of the parameter.
     */
    public void setOCR(boolean isOCR) {
        this.isOCR = isOCR;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    /**
     * Despite its parameter name, this setter fills the general action list, storing the given
     * list itself and not a copy.
     */
    public void setActionBeanList(List<ActionBean> ifActionBeanList) {
        this.mActionBeanList = ifActionBeanList;
    }

    public int getPicLike() {
        return picLike;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public ActionBean getIFActionBean() {
        return mIFActionBean;
    }

    public void setIFActionBean(ActionBean ifActionBean) {
        this.mIFActionBean = ifActionBean;
    }

    public ActionBean getElseActionBean() {
        return mElseActionBean;
    }

    public void setElseActionBean(ActionBean elseActionBean) {
        this.mElseActionBean = elseActionBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMaxNum() {
        return MaxNum;
    }

    public void setMaxNum(int maxNum) {
        MaxNum = maxNum;
    }

    public int getMinNum() {
        return MinNum;
    }

    public void setMinNum(int minNum) {
        MinNum = minNum;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect rect) {
        this.mRect = rect;
    }

    public int getDruation() {
        return druation;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ActionBean getGotoAction() {
        return gotoAction;
    }

    public void setGotoAction(ActionBean gotoAction) {
        this.gotoAction = gotoAction;
    }

    public int getPointX0() {
        return pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointY0() {
        return pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY1() {
        return pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }
}
