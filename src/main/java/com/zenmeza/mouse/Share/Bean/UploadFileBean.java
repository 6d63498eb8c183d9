package com.zenmeza.mouse.Share.Bean;

/**
 * Des:上传文件接口返回bean
 */

public class UploadFileBean {

    /**
     * head : {"cmd":"","session_id":"","time_stamp":""}
     * body : {"data":{},"result":{"errcode":"","errmsg":""}}
     */

    private HeadBean head;
    /**
     * Field names follow the keys of the response JSON shown above, underscores included, so a
     * renamed field would no longer match its key.
     */
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * All three head values are strings, time_stamp included, so callers parse them themselves.
     */
    public static class HeadBean {
        /**
         * cmd :
         * session_id :
         * time_stamp :
         */

        private String cmd;
        private String session_id;
        private String time_stamp;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }
    }

    /**
     * The sample above shows data as {}, but DataBean below declares the script fields the upload
     * can return.
     */
    public static class BodyBean {
        /**
         * data : {}
         * result : {"errcode":"","errmsg":""}
         */

        private DataBean data;
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Unset int fields stay 0 and unset String fields stay null, so 0 cannot be told apart
         * from a missing key.
         */
        public static class DataBean {

            private String script_id;
            private String script_type_code;
            private String account_id;
            private String script_name;
            private String script_type_id;
            private String script_img;
            private String script_note;
            private String script_context;
            /**
             * Size is held as a String, not a number; convert it before any arithmetic.
             */
            private String script_size;
            private String script_pwd;
            /**
             * The int fields below default to 0, not null, when absent.
             */
            private int script_action_sum;
            private String user_scene;
            private String phone_size;
            private String soft_code;
            private String soft_version_code;
            private int enabled_down;
            private int need_acc_point;

            public String getScript_id() {
                return script_id;
            }

            public void setScript_id(String script_id) {
                this.script_id = script_id;
            }

            public String getScript_type_code() {
                return script_type_code;
            }

            public void setScript_type_code(String script_type_code) {
                this.script_type_code = script_type_code;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getScript_name() {
                return script_name;
            }

            public void setScript_name(String script_name) {
                this.script_name = script_name;
            }

            public String getScript_type_id() {
                return script_type_id;
            }

            public void setScript_type_id(String script_type_id) {
                this.script_type_id = script_type_id;
            }

            public String getScript_img() {
                return script_img;
            }

            public void setScript_img(String script_img) {
                this.script_img = script_img;
            }

            public String getScript_note() {
                return script_note;
            }

            public void setScript_note(String script_note) {
                this.script_note = script_note;
            }

            public String getScript_context() {
                return script_context;
            }

            public void setScript_context(String script_context) {
                this.script_context = script_context;
            }

            public String getScript_size() {
                return script_size;
            }

            public void setScript_size(String script_size) {
                this.script_size = script_size;
            }

            public String getScript_pwd() {
                return script_pwd;
            }

            public void setScript_pwd(String script_pwd) {
                this.script_pwd = script_pwd;
            }

            public int getScript_action_sum() {
                return script_action_sum;
            }

            public void setScript_action_sum(int script_action_sum) {
                this.script_action_sum = script_action_sum;
            }

            public String getUser_scene() {
                return user_scene;
            }

            public void setUser_scene(String user_scene) {
                this.user_scene = user_scene;
            }

            public String getPhone_size() {
                return phone_size;
            }

            public void setPhone_size(String phone_size) {
                this.phone_size = phone_size;
            }

            public String getSoft_code() {
                return soft_code;
            }

            public void setSoft_code(String soft_code) {
                this.soft_code = soft_code;
            }

            public String getSoft_version_code() {
                return soft_version_code;
            }

            public void setSoft_version_code(String soft_version_code) {
                this.soft_version_code = soft_version_code;
            }

            public int getEnabled_down() {
                return enabled_down;
            }

            public void setEnabled_down(int enabled_down) {
                this.enabled_down = enabled_down;
            }

            public int getNeed_acc_point() {
                return need_acc_point;
            }

            public void setNeed_acc_point(int need_acc_point) {
                this.need_acc_point = need_acc_point;
            }
        }

        /**
         * errcode is a String, so compare it with equals() and not as a number.
         */
        public static class ResultBean {
            /**
             * errcode :
             * errmsg :
             */

            private String errcode;
            private String errmsg;

            public String getErrcode() {
                return errcode;
            }

            public void setErrcode(String errcode) {
                this.errcode = errcode;
            }

            public String getErrmsg() {
                return errmsg;
            }

            public void setErrmsg(String errmsg) {
                this.errmsg = errmsg;
            }
        }
    }
}
