/*
 * Request body for creating a pass-through message whose returned taskid is later used for a batch
 * push. It has only setters, so callers fill it in and a serialiser reads the private fields by
 * name; the snake_case names are the JSON keys.
 */
package com.zenmeza.mouse.jpush.Bean;

/**
 * 个推创建透传消息（批量推送用）：{request_id, settings{ttl}, push_message{transmission}}
 */
public class GetExtraTaskID {
    private String request_id;
    private SettingsBean settings;
    private PushMessageBean push_message;

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
    }

    public void setPush_message(PushMessageBean push_message) {
        this.push_message = push_message;
    }

    public static class SettingsBean {
        /**
         * Stays 0 unless setTtl is called, because an int field has no unset state.
         */
        private int ttl;

        public void setTtl(int ttl) {
            this.ttl = ttl;
        }
    }

    public static class PushMessageBean {
        /**
         * The payload is a plain string, so any structure must already be encoded into it by the
         * caller.
         */
        private String transmission;

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }
    }
}
