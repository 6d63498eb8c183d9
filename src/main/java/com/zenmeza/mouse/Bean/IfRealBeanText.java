/*
 * Carries a text condition as a mutable holder: a word string, a delay, a count and two ActionBean
 * references. The constructor stores them unchanged, and each is exposed through one getter and
 * one setter.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanText {
    /**
     * Stored as given; null or an empty string is accepted, and nothing here trims or normalizes
     * the text.
     */
    private String word;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    public IfRealBeanText(String word, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.word = word;
        this.delayTime = delayTime;
        this.num = num;
        // The two ActionBean arguments are kept by reference in the order passed, and swapping
        // them at the call site is not detected.
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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
