/*
 * Refresh event posted on EventBus; its value has no getter here.
 */
package com.zenmeza.mouse.Bean;

/**
 * 通知列表刷新
 */
public class FreshViewBean {
    private String value;

    public FreshViewBean(String value) {
        this.value = value;
    }
}
