/*
 * Callback that delivers a success flag together with a DetailBean result.
 */
package com.zenmeza.mouse.inteface;

import com.zenmeza.mouse.Bean.DetailBean;

public interface OnDetailBeanListener {

    void result(boolean isSuccess, DetailBean detailBean);
}
