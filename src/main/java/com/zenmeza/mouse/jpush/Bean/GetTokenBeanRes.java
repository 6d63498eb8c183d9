/*
 * Authentication response. Only the token inside data is read, and data stays null when the body
 * has no data object.
 */
package com.zenmeza.mouse.jpush.Bean;

/**
 * 个推鉴权返回：{code, msg, data{expire_time, token}}
 */
public class GetTokenBeanRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
