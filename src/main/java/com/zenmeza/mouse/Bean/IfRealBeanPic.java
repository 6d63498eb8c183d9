/*
 * Carries an image-path condition as a mutable holder: the path string, a delay, a count and two
 * ActionBean references. The constructor stores the five arguments unchanged, and each accessor
 * pair reads or replaces one field without any checks.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanPic {
    private String imgPaht;
    /**
     * delayTime and num are plain ints with no range check, so zero or negative values pass
     * through unchanged to whoever reads them.
     */
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;
    public IfRealBeanPic(String imgPaht, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.imgPaht = imgPaht;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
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
}
