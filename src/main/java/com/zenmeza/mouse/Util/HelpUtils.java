/*
 * Keeps one help text per field of the script editor as HelpType constants and shows the chosen
 * text in a simple dialog.
 */
package com.zenmeza.mouse.Util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 编辑脚本页面各项的帮助说明
 */
public class HelpUtils {

    public enum HelpType {
        name("脚本的名称，用来在列表中区分不同的脚本。"),
        repeat("整个脚本重复执行的次数，-1表示无限循环。"),
        icon("脚本的图标，可以从相册选择或者拍照。"),
        type("脚本的分类，方便分组查找。"),
        remark("脚本的备注，说明这个脚本是做什么的。"),
        execute("脚本的触发方式：手动、定时、通知文字或屏幕文字出现时执行。"),
        action("脚本按顺序执行的动作，长按可以拖动排序。");

        private String text;

        HelpType(String text) {
            this.text = text;
        }
    }

    public static void show(Context context, HelpType helpType) {
        // A null button listener still lets the button dismiss the dialog when it is pressed.
        new AlertDialog.Builder(context).setTitle("帮助").setMessage(helpType.text).setPositiveButton("知道了", null).show();
    }
}
