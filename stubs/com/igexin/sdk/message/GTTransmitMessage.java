package com.igexin.sdk.message;

/** Stand-in for Getui's pass-through message (com.igexin, not served by any registry). */
public class GTTransmitMessage {
    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
