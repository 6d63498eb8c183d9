package com.xiaoyi.intentsdklibrary.SDK;

/**
 * Stand-in for the run state of the maker's intent SDK (com.xiaoyi.intentsdklibrary, served by no
 * registry): the running macro's step count and step, and whether it runs or pauses.
 */
public class SDK {
    public static volatile int allNum;
    public static volatile int nowNum;
    public static volatile boolean isRunning;
    public static volatile boolean pause;
}
