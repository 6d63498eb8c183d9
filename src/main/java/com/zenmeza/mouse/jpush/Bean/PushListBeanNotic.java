/*
 * Batch push request that sends an already created message, identified by its taskid, to a list of
 * aliases.
 */
package com.zenmeza.mouse.jpush.Bean;

import java.util.List;

/**
 * 个推按别名批量推送：{audience{alias}, taskid, is_async}
 */
public class PushListBeanNotic {
    private AudienceBean audience;
    private String taskid;
    /**
     * Stays false unless setIs_async is called.
     */
    private boolean is_async;

    public void setAudience(AudienceBean audience) {
        this.audience = audience;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setIs_async(boolean is_async) {
        this.is_async = is_async;
    }

    public static class AudienceBean {
        /**
         * Aliases are the user IDs that the single-alias push also targets.
         */
        private List<String> alias;

        public void setAlias(List<String> alias) {
            this.alias = alias;
        }
    }
}
