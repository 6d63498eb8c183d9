/*
 * Holds just code and msg, so any response body can be read into it while its other fields are
 * ignored.
 */
package com.zenmeza.mouse.jpush.Bean;

/**
 * 个推返回：code 为 0 即成功
 */
public class PushBasicRes {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
