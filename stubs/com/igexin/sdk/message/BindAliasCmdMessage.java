package com.igexin.sdk.message;

/** Stand-in for Getui's bind-alias result (com.igexin, not served by any registry): serial number and result code. */
public class BindAliasCmdMessage extends GTCmdMessage {
    private final String mSn;
    private final int mCode;

    public BindAliasCmdMessage(int action, String sn, int code) {
        super(action);
        mSn = sn;
        mCode = code;
    }

    public String getSn() {
        return mSn;
    }

    public int getCode() {
        return mCode;
    }
}
