/*
 * Holds only empty nested classes with no fields, so Gson fills nothing into them.
 */
package com.zenmeza.mouse.Share.Bean;

/**
 * Des:未读消息接口返回bean（只含 OnMsgListener 用到的 body.data.grade_list 类型）
 */

public class SearchMsgBeanRes {

    public static class BodyBean {

        public static class DataBean {

            public static class GradeListBean {
            }
        }
    }
}
