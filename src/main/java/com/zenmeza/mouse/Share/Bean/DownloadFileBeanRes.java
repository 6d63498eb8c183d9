/*
 * Gson target for the download response, reduced to body.data.script_list. Field names must equal
 * the JSON keys, since no naming annotations are used. script_context stays a raw string, and the
 * caller parses it again into an AutoBean.
 */
package com.zenmeza.mouse.Share.Bean;

import java.util.List;

/**
 * Des:下载脚本接口返回bean（只取 body.data.script_list）；script_context 是整个宏（AutoBean 的 Json）
 */

public class DownloadFileBeanRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<ScriptListBean> script_list;

            public List<ScriptListBean> getScript_list() {
                return script_list;
            }

            public static class ScriptListBean {

                private String script_context;

                public String getScript_context() {
                    return script_context;
                }
            }
        }
    }
}
