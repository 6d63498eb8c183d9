/*
 * Carries one string value, set at construction and replaceable through the setter, as a single
 * object.
 */
package com.zenmeza.mouse.Bean;

public class ChangeDataBean {
    private String changeData;

    public ChangeDataBean(String changeData) {
        this.changeData = changeData;
    }

    public String getChangeData() {
        return changeData;
    }

    public void setChangeData(String changeData) {
        this.changeData = changeData;
    }

}
