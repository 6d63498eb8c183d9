/*
 * Static catalogue for the macro editor: groups with their names and icons, every action with its
 * display text, group and two flags, and three OCR sources. Actions are stored by name(), so
 * renaming or removing a constant leaves saved steps pointing at a name that no longer exists.
 * Adding or reordering constants leaves saved steps intact.
 */
package com.zenmeza.mouse.Util;

import com.zenmeza.mouse.R;

/**
 * 动作、分组和OCR方式；ActionEnum 的 name() 存在 ActionBean.actionType 里
 */
public class ActionData {

    /**
     * 分组，声明顺序即选择界面的顺序
     */
    public enum GroupEnum {
        /**
         * groupName is the label shown to users and groupImg a drawable id; every action in the
         * group reuses this icon.
         */
        click("点击", R.drawable.group_click),
        swipe("滑动", R.drawable.group_swipe),
        text("文字", R.drawable.group_text),
        image("图片", R.drawable.group_image),
        view("控件", R.drawable.group_view),
        wait("等待", R.drawable.group_wait),
        logic("逻辑", R.drawable.group_logic),
        app("应用", R.drawable.group_app),
        tip("提示", R.drawable.group_tip),
        tool("工具", R.drawable.group_tool),
        quicker("快捷", R.drawable.group_quicker),
        settingTool("系统设置", R.drawable.group_setting),
        mouse("鼠标", R.drawable.group_mouse);

        private String groupName;
        private int groupImg;

        GroupEnum(String groupName, int groupImg) {
            this.groupName = groupName;
            this.groupImg = groupImg;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupImg() {
            return groupImg;
        }
    }

    /**
     * 动作：名称、说明、图标、分组、是否需要无障碍、是否有操作详情（DetailBean）
     */
    public enum ActionEnum {
        /**
         * The fourth argument is isAs and the fifth isHasDetail, so Click_one needs the
         * accessibility service and carries a detail.
         */
        Click_one("单击", "单击某一个点", GroupEnum.click, true, true),
        Click_rect_n_times("区域连点", "指定区域快速多次点击", GroupEnum.click, true, true),
        Swipe_plus("滑动", "两点之间滑动", GroupEnum.swipe, true, true),
        Swipe_drap("拖拽", "两点之间拖拽", GroupEnum.swipe, true, true),
        Text_input_one("输入文字", "输入一段文字", GroupEnum.text, true, true),
        Text_click("点击文字", "点击指定文字", GroupEnum.text, true, true),
        Img_click("点击图片", "点击指定图片", GroupEnum.image, true, true),
        VIEW_ALL("所有控件", "显示所有可见控件", GroupEnum.view, true, true),
        VIEW_CLICK_ID("点击控件", "点击指定ID控件", GroupEnum.view, true, true),
        VIEW_WAIT_ID("等待控件", "等待ID控件出现或消失", GroupEnum.view, true, true),
        VIEW_WAIT_ACTIVITY("等待窗口", "等待Activity窗口出现或消失", GroupEnum.view, true, true),
        /**
         * Needs no accessibility service but still has a detail, like If_for and every app, tip,
         * tool and system settings action.
         */
        Action_random_time("随机等待", "等待一段随机时间", GroupEnum.wait, false, true),
        If_wait_text("等待文字", "如果等待文字出现", GroupEnum.logic, true, true),
        If_text_full("判断文字", "判断文字是否存在", GroupEnum.logic, true, true),
        If_img_full("判断图片", "如果屏幕存在某图片", GroupEnum.logic, true, true),
        If_for("循环", "重复多次", GroupEnum.logic, false, true),
        /**
         * The remark may be empty, as it is for all three app actions.
         */
        App_open("打开应用", "", GroupEnum.app, false, true),
        App_clsoe("关闭应用", "", GroupEnum.app, false, true),
        App_manager("应用管理", "", GroupEnum.app, false, true),
        Tip_toast_success("成功提示", "toast提示成功", GroupEnum.tip, false, true),
        Tip_toast_err("错误提示", "toast提示错误", GroupEnum.tip, false, true),
        Tip_toast_warn("警告提示", "toast提示警告", GroupEnum.tip, false, true),
        Tip_toast_normal("普通提示", "toast普通提示", GroupEnum.tip, false, true),
        Tip_dialog("弹窗提示", "弹出有标题内容的对话框", GroupEnum.tip, false, true),
        Tip_phone_speak("语音朗读", "语音朗读内容", GroupEnum.tip, false, true),
        Tool_zxing_code("生成二维码", "", GroupEnum.tool, false, true),
        Tool_urlscheme("URL Scheme", "打开url scheme", GroupEnum.tool, false, true),
        Tool_gd_near("高德搜索", "高德地图周边搜索", GroupEnum.tool, false, true),
        Tool_gd_location("高德导航", "高德地图导航", GroupEnum.tool, false, true),
        Tool_jd_search("京东搜索", "京东搜索", GroupEnum.tool, false, true),
        Tool_tb_search("淘宝搜索", "淘宝搜索", GroupEnum.tool, false, true),
        Tool_qq("QQ聊天", "跳转QQ", GroupEnum.tool, false, true),
        Tool_call("拨打电话", "拨打电话", GroupEnum.tool, false, true),
        Tool_web("打开网页", "打开网址", GroupEnum.tool, false, true),
        /**
         * The quicker group is the only one with isHasDetail false. Every constant from here to
         * Tool_tb_list runs without a detail, and only the first three need accessibility.
         */
        Tool_shortcut_full("全屏截图", "", GroupEnum.quicker, true, false),
        Tool_shortcut_rect("区域截图", "", GroupEnum.quicker, true, false),
        Tool_OCR_cut("截图识字", "", GroupEnum.quicker, true, false),
        Tool_zxing_reslove("扫一扫", "", GroupEnum.quicker, false, false),
        Tool_wx_sao("微信扫一扫", "", GroupEnum.quicker, false, false),
        Tool_zfb_sao("支付宝扫一扫", "", GroupEnum.quicker, false, false),
        Tool_zfb_car("支付宝乘车码", "", GroupEnum.quicker, false, false),
        Tool_jd_list("京东订单", "", GroupEnum.quicker, false, false),
        Tool_tb_list("淘宝订单", "", GroupEnum.quicker, false, false),
        /**
         * System settings actions come last and follow the common pattern: no accessibility, with
         * a detail.
         */
        System_set_volume("设置声音", "调节音量", GroupEnum.settingTool, false, true),
        System_screen_ligth("设置亮度", "调节屏幕亮度", GroupEnum.settingTool, false, true);

        private String actionName;
        private String actionRemark;
        private GroupEnum groupType;
        private boolean isAs;
        private boolean isHasDetail;

        /**
         * Every constant passes five values; the icon is not one of them and comes from the group.
         */
        ActionEnum(String actionName, String actionRemark, GroupEnum groupType, boolean isAs, boolean isHasDetail) {
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.groupType = groupType;
            this.isAs = isAs;
            this.isHasDetail = isHasDetail;
        }

        public String getActionName() {
            return actionName;
        }

        public String getActionRemark() {
            return actionRemark;
        }

        /**
         * 图标：与所在分组相同
         */
        public int getActionImg() {
            // So Click_one and Click_rect_n_times both return the group_click drawable.
            return groupType.getGroupImg();
        }

        public GroupEnum getGroupType() {
            return groupType;
        }

        /**
         * True when the action needs the accessibility service; AutoBean.isAs and ActionBean.as
         * hold the same kind of flag for stored data.
         */
        public boolean isAs() {
            return isAs;
        }

        public boolean isHasDetail() {
            return isHasDetail;
        }
    }

    /**
     * Three OCR sources; none of these constants is used inside this class.
     */
    public enum OCREnum {
        cut, photo, camera
    }
}
