/*
 * Pairs one AutoBean with its list of ActionBeans so both travel together as one value.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;

import java.util.List;

public class AutoSaveBean {

    private AutoBean mAutoBean;
    private List<ActionBean> mActionBeanList;

    public AutoSaveBean(AutoBean autoBean, List<ActionBean> actionBeanList) {
        mAutoBean = autoBean;
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getActionBeanList.
        mActionBeanList = actionBeanList;
    }


    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }

    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    public void setActionBeanList(List<ActionBean> actionBeanList) {
        this.mActionBeanList = actionBeanList;
    }

}
