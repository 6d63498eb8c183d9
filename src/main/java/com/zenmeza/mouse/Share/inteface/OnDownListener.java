package com.zenmeza.mouse.Share.inteface;

import com.zenmeza.mouse.Share.Bean.DownloadFileBeanRes;

import java.util.List;

/**
 * Des:下载结果返回接口
 */

public interface OnDownListener {
    /**
     * Receives the script list from the download response body.
     */
    void result(List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> list);
}
