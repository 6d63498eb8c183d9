/*
 * One macro as a single object: its trigger, steps and icon travel together, and Gson turns the
 * whole object into the stored row and back. Field names therefore double as JSON keys, so a
 * renamed field comes back unset when older rows are read. After construction only the name can be
 * changed; the other shown members are getters.
 */
package com.zenmeza.mouse.Bean.SQL;

import java.util.List;

/**
 * 一个宏：它的动作、触发方式和图标都在里面，由 AutoBeanSqlUtil 整个保存
 */
public class AutoBean {
    /**
     * A boxed Long, so it can be null; it is not a column of the auto table.
     */
    private Long id;
    private String autoID;
    private String autoType;            //"0"应用 "1"工具 "2"生活 "3"工作 "4"娱乐 "5"其他
    private String autoName;
    private String autoImg;             //图标 Base64
    private String autoRemark;
    private String groupID;             //global、app、auto
    private String other;               //备用字段
    private int repeatNum;              //执行次数，-1 无限
    private boolean isAs;               //含无障碍动作
    private boolean enable;
    private boolean otherFlag;          //备用字段
    private String creator;             //admin 或创建时间
    private String phoneID;
    private String otherText;           //备用字段
    /**
     * Order among macros. A downloaded macro gets the count of stored macros here, which places it
     * after them.
     */
    private int sortNum;
    private ExecuteBean executeBean;
    /**
     * Declared as Object, so when Gson reads it back it yields generic maps, lists, strings,
     * numbers or booleans rather than the class that was saved.
     */
    private Object otherBean;           //备用字段
    /**
     * Steps of the macro, each an ActionBean carrying its own autoID and sortNum.
     */
    private List<ActionBean> actionList;

    public AutoBean(Long id, String autoID, String autoType, String autoName, String autoImg, String autoRemark, String groupID,
                    String other, int repeatNum, boolean isAs, boolean enable, boolean otherFlag, String creator, String phoneID,
                    String otherText, int sortNum, ExecuteBean executeBean, Object otherBean, List<ActionBean> actionList) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.autoImg = autoImg;
        this.autoRemark = autoRemark;
        this.groupID = groupID;
        this.other = other;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.enable = enable;
        this.otherFlag = otherFlag;
        this.creator = creator;
        this.phoneID = phoneID;
        this.otherText = otherText;
        this.sortNum = sortNum;
        this.executeBean = executeBean;
        this.otherBean = otherBean;
        this.actionList = actionList;
    }

    public String getAutoID() {
        return autoID;
    }

    public String getAutoType() {
        return autoType;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getAutoImg() {
        return autoImg;
    }

    public String getAutoRemark() {
        return autoRemark;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public ExecuteBean getExecuteBean() {
        return executeBean;
    }

    public List<ActionBean> getActionList() {
        return actionList;
    }
}
