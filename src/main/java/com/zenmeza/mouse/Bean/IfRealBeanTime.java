/*
 * Carries a condition built from two time strings, startTime and endTime, a delay and a count as
 * ints, and two ActionBean references. The constructor stores all of them unchanged, and each is
 * exposed through one getter and one setter.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanTime {
    /**
     * Both times are free-form strings with no format check, and nothing here compares them. An
     * endTime earlier than startTime, or a null value, is stored as given.
     */
    private String startTime;
    private String endTime;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * The two ActionBean references come last and are stored without copying.
     */
    public IfRealBeanTime(String startTime, String endTime, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
