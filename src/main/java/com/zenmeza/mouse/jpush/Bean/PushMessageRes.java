/*
 * Create-message response. data.taskid is the value a batch push request later sends.
 */
package com.zenmeza.mouse.jpush.Bean;

/**
 * 个推创建消息返回：{code, msg, data{taskid}}
 */
public class PushMessageRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String taskid;

        public String getTaskid() {
            return taskid;
        }
    }
}
