package com.zenmeza.mouse.Util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class ActionRemarkUtil {
    /**
     * A user remark wins. Actions without detail get the prompt text. Otherwise a summary is built
     * from the detail JSON.
     */
    public static String getRemark(ActionBean bean) {
        // Throws if actionType is null or not the exact name of an ActionEnum constant.
        ActionData.ActionEnum action = Enum.valueOf(ActionData.ActionEnum.class, bean.getActionType());
        Gson gson = new Gson();
        // Parsed before the remark check. A null jsonDetail gives null here, and the cases below
        // dereference detail.
        DetailBean detail = gson.fromJson(bean.getJsonDetail(), DetailBean.class);

        String remark = bean.getActionRemark();

        if (!TextUtils.isEmpty(remark)) {//有备注
            return remark;
        } else if (!action.isHasDetail()) {//无操作详情
            return "点击此处可备注";
        } else {//无备注
            switch (action) {
                case Action_random_time:
                    return "时间范围" + detail.getMinNum() + "~" + detail.getMaxNum() + "秒";
                case Click_one:
                    return "点击位置" + detail.getPointX0() + "," + detail.getPointY0() + ",\n点击次数" + detail.getRepeat() + "次";
                case Click_rect_n_times:
                    // The order is left, right, top, bottom, not left, top, right, bottom.
                    return "点击区域(" + detail.getRect().left + "," + detail.getRect().right + ","
                            + detail.getRect().top + "," + detail.getRect().bottom + "),\n重复次数" + detail.getRepeat() + "次";
                case Swipe_plus:
                case Swipe_drap:
                    return "点击路径(" + detail.getPointX0() + "," + detail.getPointY0() + "),"
                            + "(" + detail.getPointX1() + "," + detail.getPointY1() + "),\n重复次数" + detail.getRepeat() + "次";
                case App_open:
                case App_clsoe:
                case App_manager:
                    return "点击此处可备注";
                case VIEW_CLICK_ID:
                    return "点击的ID:" + detail.getText();
                case VIEW_WAIT_ID:
                    return "等待的ID:" + detail.getText();
                case VIEW_WAIT_ACTIVITY:
                    return "等待的页面:" + detail.getText();
                case Text_click:
                    return (detail.isOCR() ? "(OCR识别)" : "(Android原生文字)") + "点击的文字:" + detail.getText();
                case Text_input_one:
                    return (detail.isCover() ? "(覆盖)" : "(不覆盖)") + "输入的文字:" + detail.getText();
                case Img_click:
                    return "路径:" + FileUtils.getActionImgPath(detail.getImgString()) + ",相似度:" + detail.getPicLike() + ",\n点击次数:" + detail.getRepeat();
                case If_text_full:
                    return "检测的文字:" + detail.getText() + "\n满足后执行:" + getName(detail.getIFActionBean()) + ",\n不满足后执行:" + getName(detail.getElseActionBean());
                case If_img_full:
                    return "图片:" + FileUtils.getActionImgPath(detail.getImgString()) + "\n满足后执行:" + getName(detail.getIFActionBean()) + ",\n不满足后执行:" + getName(detail.getElseActionBean());
                case If_wait_text:
                    return "等待的文字:" + detail.getText() + ",\n超时时间:" + detail.getDruation() + "秒";
                case If_for:
                    // Shows only how many actions there are; the list itself must be non-null.
                    return "执行的动作:" + detail.getActionBeanList().size() + "个";
                case Tip_toast_success:
                case Tip_toast_err:
                case Tip_toast_warn:
                case Tip_toast_normal:
                case Tip_dialog:
                case Tip_phone_speak:
                    return "提示文字:" + detail.getText();
                default:
                    return "点击此处可备注";
            }
        }
    }

    /**
     * 条件动作的名称，没有选动作时为“无”
     */
    private static String getName(ActionBean bean) {
        return bean == null ? "无" : bean.getActionName();
    }
}
