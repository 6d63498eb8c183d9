/*
 * Checks ActionRemarkUtil.getRemark: a bean without a remark gets a summary built from its JSON
 * detail, and a remark, once set, is returned instead.
 */
package com.zenmeza.mouse.Util;


import com.google.gson.Gson;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActionRemarkUtilTest {

    private static ActionBean action(ActionData.ActionEnum e, String jsonDetail) {
        // Type, name and the isAs flag all come from the enum constant, so the bean matches what
        // the app stores for that action.
        return new ActionBean("id", e.toString(), e.getActionName(), "", "1", 0, false, 0, "", true, e.isAs(), jsonDetail);
    }

    @Test
    public void summaryOfTheDetailUnlessARemarkIsSet() {
        DetailBean detail = new DetailBean();
        detail.setText("确定");
        detail.setIFActionBean(action(ActionData.ActionEnum.Click_one, ""));
        detail.setElseActionBean(action(ActionData.ActionEnum.Swipe_plus, ""));
        ActionBean bean = action(ActionData.ActionEnum.If_text_full, new Gson().toJson(detail));

        // The summary's lines are joined with \n: the text checked, then the then action's name
        // followed by a comma, then the else action's name.
        assertEquals("检测的文字:确定\n满足后执行:单击,\n不满足后执行:滑动", ActionRemarkUtil.getRemark(bean));

        bean.setActionRemark("我的备注");
        assertEquals("我的备注", ActionRemarkUtil.getRemark(bean));
    }
}
