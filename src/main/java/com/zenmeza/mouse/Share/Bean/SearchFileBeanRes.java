/*
 * Gson target for the search response, reduced to each script's id, name and note under
 * body.data.script_list. Field names must match the JSON keys exactly. The list shows the name and
 * note, and the id is what a download request sends.
 */
package com.zenmeza.mouse.Share.Bean;

import java.util.List;

/**
 * Des:搜索脚本接口返回bean（只取 body.data.script_list）
 */

public class SearchFileBeanRes {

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

                /**
                 * Passed unchanged to downScript when the row's download button is pressed.
                 */
                private String script_id;
                private String script_name;
                private String script_note;

                public String getScript_id() {
                    return script_id;
                }

                public String getScript_name() {
                    return script_name;
                }

                public String getScript_note() {
                    return script_note;
                }
            }
        }
    }
}
