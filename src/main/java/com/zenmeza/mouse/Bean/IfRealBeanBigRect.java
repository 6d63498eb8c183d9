/*
 * Holds one region-based condition: a value and sign as strings, an int delay and count, the four
 * edges of a rectangle, and a main and an alternative ActionBean. The constructor sets all ten
 * fields at once, and every field also has its own setter.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanBigRect {
    private String numValue;//数值
    private String sign;//符号
    private int delayTime;//延时
    private int num;//总次数
    /**
     * The edges are plain ints, with no check that left is at most right or that top is at most
     * bottom.
     */
    private int left;//位置坐标
    private int top;//位置坐标
    private int right;//位置坐标
    private int bottom;//位置坐标
    private ActionBean mActionBean;//执行的动作
    private ActionBean mActionBeanOther;//执行其他的动作

    /**
     * Arguments come in a different order from the fields, because both actions precede the edges.
     * For example, new IfRealBeanBigRect("5", ">", 100, 3, a, b, 0, 10, 50, 60) gives left 0, top
     * 10, right 50 and bottom 60, with a as the main action.
     */
    public IfRealBeanBigRect(String numValue, String sign, int delayTime, int num, ActionBean actionBean, ActionBean actionBeanOther, int left, int top, int right, int bottom) {
        this.numValue = numValue;
        this.sign = sign;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = actionBean;
        this.mActionBeanOther = actionBeanOther;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public String getNumValue() {
        return numValue;
    }

    public void setNumValue(String numValue) {
        this.numValue = numValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
