/*
 * Posts a MyToastBean to the default EventBus. The four methods differ only in the type they tag
 * the message with: success, error, warning or info.
 */
package com.zenmeza.mouse.Util;

import com.zenmeza.mouse.Bean.MyToastBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 可在任意线程调用：发出 MyToastBean，由 MyApp 在主线程显示
 */
public class ToastUtil {
    public static void success(String msg) {
        // If no subscriber is registered, EventBus logs the event as unhandled and no toast
        // appears.
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TyEum.SUCCESS, msg));
    }

    public static void err(String msg) {
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TyEum.ERR, msg));
    }

    public static void warning(String msg) {
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TyEum.WARNING, msg));
    }

    public static void info(String msg) {
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TyEum.INFO, msg));
    }
}
