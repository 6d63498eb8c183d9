package com.xiaoyi.intentsdklibrary.Bean;

/**
 * Stand-in for the maker's intent SDK: what the pause float is asked to do.
 */
public enum TopClickType {
    SHOW, PAUSE, RESUME, EXIT
}
