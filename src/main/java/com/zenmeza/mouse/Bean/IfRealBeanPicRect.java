/*
 * Holds the same image-path condition fields as IfRealBeanPic plus four int edges: left, top,
 * right and bottom. The constructor sets them all together. Each accessor reads or replaces one
 * field, so the edges can be changed one at a time after construction.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanPicRect {
    private String imgPaht;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;
    /**
     * The four edges are stored independently with no ordering check, so nothing guarantees left
     * <= right or top <= bottom. For example, left 300 and right 100 are stored as given, and a
     * reader computing width as right - left would get -200.
     */
    private int left,top,right,bottom;
    /**
     * Argument order matters: the edges come last, in left, top, right, bottom order, after the
     * two ActionBean references.
     */
    public IfRealBeanPicRect(String imgPaht, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther,int left,int top,int right, int bottom) {
        this.imgPaht = imgPaht;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    public String getImgPaht() {
        return imgPaht;
    }

    public void setImgPaht(String imgPaht) {
        this.imgPaht = imgPaht;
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

    public void setActionBean(ActionBean mActionBean) {
        this.mActionBean = mActionBean;
    }
    public ActionBean getActionBeanOther() {
        return mActionBeanOther;
    }
    public void setActionBeanOther(ActionBean mActionBeanOther) {
        this.mActionBeanOther = mActionBeanOther;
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
