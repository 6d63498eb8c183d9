package com.zenmeza.mouse.Share.inteface;

/**
 * Des:脚本ID返回接口
 */

public interface OnAutoIDListener {
    /**
     * Receives the script id produced by the operation.
     */
    void result(String id);
}
