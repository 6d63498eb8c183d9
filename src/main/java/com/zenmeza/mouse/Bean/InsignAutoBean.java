/*
 * Wraps a single AutoBean reference that is set in the constructor and replaceable through the
 * setter. The object is held, not copied, and null is accepted.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.AutoBean;

public class InsignAutoBean {
    private AutoBean mAutoBean;
    public InsignAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }
    public AutoBean getAutoBean() {
        return mAutoBean;
    }
    public void setAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }

}
