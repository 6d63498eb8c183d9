/*
 * Carries a pass-through message's type and value; it has setters only, so nothing here reads them
 * back.
 */
package com.zenmeza.mouse.Bean;

/**
 * 透传消息内容（Gson）
 */
public class AdminPushBean {
    private String type;
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
