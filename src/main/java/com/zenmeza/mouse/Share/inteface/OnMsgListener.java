package com.zenmeza.mouse.Share.inteface;

import com.zenmeza.mouse.Share.Bean.SearchMsgBeanRes;

import java.util.List;

/**
 * Des:未读消息返回接口
 */

public interface OnMsgListener {
    /**
     * Receives the unread message entries from the search response.
     */
    void result(List<SearchMsgBeanRes.BodyBean.DataBean.GradeListBean> list);
}
