/*
 * One step of a macro, tied to its macro by autoID and placed by sortNum. Its per-action settings
 * live as a JSON string in jsonDetail, so the same class fits every action type. The constructor
 * alone sets the ID, type, name, owner, creation time and accessibility flag. The remark, delay,
 * unit, order, enable state and detail can be changed through setters.
 */
package com.zenmeza.mouse.Bean.SQL;

/**
 * 一个动作；jsonDetail 是它的 DetailBean（Gson）
 */
public class ActionBean {
    private String actionID;
    private String actionType;      //ActionEnum 的名字
    private String actionName;
    private String actionRemark;
    private String autoID;
    /**
     * Read together with msUnit: delayTime 500 with msUnit true is a 500 ms delay.
     */
    private int delayTime;
    private boolean msUnit;         //延时单位是否为毫秒
    /**
     * Position of the step among its macro's steps; setSortNum changes it in place.
     */
    private int sortNum;
    private String createTime;
    private boolean enable;
    private boolean as;             //是否需要无障碍服务
    private String jsonDetail;

    /**
     * Arguments come in the same order as the fields, so two adjacent parameters of one type, such
     * as enable and as, compile even when swapped.
     */
    public ActionBean(String actionID, String actionType, String actionName, String actionRemark, String autoID, int delayTime,
                      boolean msUnit, int sortNum, String createTime, boolean enable, boolean as, String jsonDetail) {
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.msUnit = msUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.as = as;
        this.jsonDetail = jsonDetail;
    }

    public String getActionID() {
        return actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public String getAutoID() {
        return autoID;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isMsUnit() {
        return msUnit;
    }

    public void setMsUnit(boolean msUnit) {
        this.msUnit = msUnit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAs() {
        return as;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }
}
