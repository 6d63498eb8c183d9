/*
 * Pairs an integer type code with an AutoBean so one object can carry the requests listed below.
 * The constructor and setter accept any int, not only 0, 1 or 2.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.AutoBean;

public class DoAutoBean {
    /*
    type=0用于刷新ItemView的进度
    type=1用于暂停脚本
    type=2用于刷新ListView的selectedStyle
     */
    private int type;
    private AutoBean mAutoBean;

    public DoAutoBean(int type, AutoBean autoBean) {
        this.type = type;
        mAutoBean = autoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        mAutoBean = autoBean;
    }
}
