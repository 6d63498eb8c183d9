/*
 * Shows or hides floating windows from the floatwindow library by mapping each
 * InitFloatBean.FloatType to the tag its window was registered under.
 */
package com.zenmeza.mouse.Util;

import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.zenmeza.mouse.Bean.InitFloatBean;

/**
 * 按类型显示、隐藏已建好的悬浮窗（没建的不处理）
 */
public class FloatManager {

    public static void show(InitFloatBean.FloatType floatType) {
        IFloatWindow floatWindow = FloatWindow.get(getTag(floatType));
        if (floatWindow != null) {
            floatWindow.show();
        }
    }

    public static void hide(InitFloatBean.FloatType floatType) {
        IFloatWindow floatWindow = FloatWindow.get(getTag(floatType));
        if (floatWindow != null) {
            floatWindow.hide();
        }
    }

    /**
     * 与 MyApp、ActionUtils 建悬浮窗时的 tag 一致
     */
    private static String getTag(InitFloatBean.FloatType floatType) {
        switch (floatType) {
            // These cases exist because their tags differ from the constant names; for example,
            // swipPlus is registered as swipeView.
            case action:
                return "actionView";
            case menu:
                return "actionMenu";
            case pause:
                return "floatViewPause";
            case pointView:
                return "pointView";
            case swipPlus:
                return "swipeView";
            default:
                // Any other type uses the enum constant's own name as its tag, so its window must
                // be built under exactly that name.
                return floatType.toString();
        }
    }
}
