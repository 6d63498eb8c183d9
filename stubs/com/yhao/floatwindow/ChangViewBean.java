package com.yhao.floatwindow;

/**
 * Stand-in for the event of the maker's modified com.yhao.floatwindow library that names a floating
 * window whose settings changed.
 */
public class ChangViewBean {
    private final String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
