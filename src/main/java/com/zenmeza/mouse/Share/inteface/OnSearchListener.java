package com.zenmeza.mouse.Share.inteface;

import com.zenmeza.mouse.Share.Bean.SearchFileBeanRes;

import java.util.List;

/**
 * Des:搜索结果返回接口
 */

public interface OnSearchListener {
    /**
     * Receives the script list from the search response body.
     */
    void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list);
}
