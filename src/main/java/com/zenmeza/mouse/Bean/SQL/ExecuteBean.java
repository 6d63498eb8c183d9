/*
 * Trigger of a macro, fixed at construction: type chooses the kind and detail holds its data. name
 * is stored but has no getter.
 */
package com.zenmeza.mouse.Bean.SQL;

/**
 * 触发方式：type "0" 手动、"1" 时间（detail 为 TimerBean 的 Gson）、"2" 通知文字、"3" 屏幕文字（多个用#隔开）
 */
public class ExecuteBean {
    private String type;
    private String name;
    private String detail;

    public ExecuteBean(String type, String name, String detail) {
        this.type = type;
        this.name = name;
        this.detail = detail;
    }

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
