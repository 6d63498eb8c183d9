/*
 * Request body for a pass-through message to the given aliases in one call, with no separate
 * create step. It has only setters, and its snake_case field names are the JSON keys.
 */
package com.zenmeza.mouse.jpush.Bean;

import java.util.List;

/**
 * 个推按别名单推透传：{request_id, settings{ttl}, audience{alias}, push_message{transmission}}
 */
public class PushSingleBeanExtra {
    private String request_id;
    private SettingsBean settings;
    /**
     * Without an audience the body names no recipient.
     */
    private AudienceBean audience;
    private PushMessageBean push_message;

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
    }

    public void setAudience(AudienceBean audience) {
        this.audience = audience;
    }

    public void setPush_message(PushMessageBean push_message) {
        this.push_message = push_message;
    }

    public static class SettingsBean {
        /**
         * Stays 0 unless setTtl is called.
         */
        private int ttl;

        public void setTtl(int ttl) {
            this.ttl = ttl;
        }
    }

    public static class AudienceBean {
        /**
         * A list even for one recipient, so callers wrap a single user ID in it.
         */
        private List<String> alias;

        public void setAlias(List<String> alias) {
            this.alias = alias;
        }
    }

    public static class PushMessageBean {
        /**
         * Sent as given; structured data must be encoded into this string first.
         */
        private String transmission;

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }
    }
}
