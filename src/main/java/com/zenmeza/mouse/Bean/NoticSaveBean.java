/*
 * Pairs a flag string with a set of strings. The constructor and setter store the caller's set
 * itself, so later changes to that set through either side are seen by both.
 */
package com.zenmeza.mouse.Bean;

import java.util.Set;
import java.util.TreeSet;

public class NoticSaveBean {
    private String flag;
    private Set<String> noticList = new TreeSet<>();
    public NoticSaveBean(String flag, Set<String> noticList) {
        this.flag = flag;
        this.noticList = noticList;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public Set<String> getNoticList() {
        return noticList;
    }
    public void setNoticList(Set<String> noticList) {
        this.noticList = noticList;
    }

}
