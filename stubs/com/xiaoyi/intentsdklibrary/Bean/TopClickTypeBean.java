package com.xiaoyi.intentsdklibrary.Bean;

/**
 * Stand-in for the maker's intent SDK: the pause float event, with the text that it shows.
 */
public class TopClickTypeBean {
    private final TopClickType topClickType;
    private final String msg;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }

    public String getMsg() {
        return msg;
    }
}
