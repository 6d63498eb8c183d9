/*
 * Authentication request holding a signature, a timestamp and an app key, all set once in the
 * constructor. The timestamp must be the same value that was hashed into the signature.
 */
package com.zenmeza.mouse.jpush.Bean;

/**
 * 个推鉴权请求：sign = sha256(appkey + timestamp + masterSecret)
 */
public class GetTokenBean {
    private String sign;
    private String timestamp;
    private String appkey;

    public GetTokenBean(String sign, String timestamp, String appkey) {
        this.sign = sign;
        this.timestamp = timestamp;
        this.appkey = appkey;
    }
}
