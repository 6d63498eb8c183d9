/*
 * Time trigger serialized into ExecuteBean.detail; both values are strings that only the
 * constructor sets.
 */
package com.zenmeza.mouse.Bean;

/**
 * 时间触发（Gson）：week 为星期数字 0-6（0 为周日），time 为时间
 */
public class TimerBean {
    private String week;
    private String time;

    public TimerBean(String week, String time) {
        this.week = week;
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public String getTime() {
        return time;
    }
}
