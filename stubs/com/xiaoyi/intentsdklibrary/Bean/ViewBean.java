package com.xiaoyi.intentsdklibrary.Bean;

import android.graphics.Rect;

/**
 * Stand-in for the maker's intent SDK: what one view of the screen shows (from its accessibility node).
 */
public class ViewBean {
    private final String className;
    private final String viewId;
    private final String text;
    private final Rect rect;

    public ViewBean(String className, String viewId, String text, Rect rect) {
        this.className = className;
        this.viewId = viewId;
        this.text = text;
        this.rect = rect;
    }

    public String getClassName() {
        return className;
    }

    public String getViewId() {
        return viewId;
    }

    public String getText() {
        return text;
    }

    public Rect getRect() {
        return rect;
    }
}
