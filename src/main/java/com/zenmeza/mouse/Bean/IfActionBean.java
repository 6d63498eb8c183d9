/*
 * Holds one conditional rule: a name and keyword, a delay and a total count, an action to run and
 * an alternative action. There is no constructor, so every field starts null until its setter is
 * called.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfActionBean {
    private String name;//名称
    private String keyWord;//关键字
    /**
     * The delay and total count are strings here, so callers must parse them before using them as
     * numbers. The setters do not reject an empty or non-numeric value.
     */
    private String delayTime;//延时
    private String totalNum;//总次数
    private ActionBean actionBean;//执行的动作
    private ActionBean actionBeanOher;//执行其它的动作
    private String other;//备用字段

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ActionBean getActionBeanOher() {
        return actionBeanOher;
    }

    public void setActionBeanOher(ActionBean actionBeanOher) {
        this.actionBeanOher = actionBeanOher;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
