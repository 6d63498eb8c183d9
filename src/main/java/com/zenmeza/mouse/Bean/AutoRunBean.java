/*
 * Wraps one AutoBean in its own object type; the constructor and setter both just replace the held
 * reference.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.AutoBean;

public class AutoRunBean {

    private AutoBean mAutoBean;

    public AutoRunBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }


}
