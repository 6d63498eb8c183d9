/*
 * Holds one colour condition: a position as two strings, a colour string, an int delay and count,
 * and a main and an alternative ActionBean, all set together by the constructor.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanColor {
    /**
     * The coordinates are text, unlike the int delay and count, so they need parsing before use as
     * numbers.
     */
    private String locationX;//位置坐标
    private String locationY;//位置坐标
    private String color;//颜色
    private int delayTime;//延时
    private int num;//总次数
    private ActionBean mActionBean;//执行的动作
    private ActionBean mActionBeanOther;//执行其他的动作

    /**
     * Arguments follow field order. For example, new IfRealBeanColor("120", "340", c, 200, 5, a,
     * b) stores x "120", y "340", colour c, delay 200 and count 5, with a as the main action and b
     * as the other.
     */
    public IfRealBeanColor(String locationX, String locationY, String color, int delayTime, int num, ActionBean actionBean, ActionBean actionBeanOther) {
        this.locationX = locationX;
        this.locationY = locationY;
        this.color = color;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = actionBean;
        this.mActionBeanOther = actionBeanOther;
    }

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ActionBean getActionBean() {
        return mActionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.mActionBean = actionBean;
    }

    public ActionBean getActionBeanOther() {
        return mActionBeanOther;
    }

    public void setActionBeanOther(ActionBean actionBeanOther) {
        this.mActionBeanOther = actionBeanOther;
    }
}
