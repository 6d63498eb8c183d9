package com.igexin.sdk.message;

/** Stand-in for Getui's command result (com.igexin, not served by any registry): its action code. */
public class GTCmdMessage {
    private final int mAction;

    public GTCmdMessage(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
