/*
 * Runs one scripted action on the caller's AutoThread. doAction skips disabled actions, posts the
 * action name over EventBus, parses the action's JSON into a DetailBean, and then dispatches on
 * the action type. Gestures, screenshots and node reads go through ActionAsSDK; app, URL and
 * system calls go through ActionNormalSDK; anything that shows UI is posted to the main-looper
 * Handler. Conditions and loops call doAction again through doIf or the loop body. Every long step
 * polls goOn, which blocks while the thread is paused and returns false once the thread exits or
 * SDK.isRunning is cleared.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Base64;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.Bean.ViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.ocrlibrary.OCRSDK;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.OCRTypeBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.ZxingTypeBean;
import com.zenmeza.mouse.Thread.AutoThread;

import org.greenrobot.eventbus.EventBus;

/**
 * 执行一个动作：在 AutoThread 线程里同步执行，执行完才返回；判断和循环里的动作递归执行
 */
public class DoActionUtils {
    /**
     * Dialogs, floating views and the region picker must be created on the UI thread, not on
     * AutoThread, so those cases post to this handler and return without waiting.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first speak action and kept for the life of the process, so later speak
     * actions reuse the same engine.
     */
    private static TextToSpeech mSpeech;

    private static Context context() {
        return MyApp.getContext();
    }

    public static void doAction(AutoThread thread, ActionBean bean) throws Exception {
        // Checked before any work is done, so a disabled action, or a thread told to exit, returns
        // without posting the status text.
        if (!bean.isEnable() || !goOn(thread)) {
            return;
        }
        // Posted with the SHOW type and the action name so that an EventBus subscriber can display
        // the step that is running.
        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "正在执行：" + bean.getActionName()));
        // valueOf throws IllegalArgumentException for a stored type that ActionEnum does not
        // contain, and the exception propagates out through throws Exception.
        ActionData.ActionEnum action = ActionData.ActionEnum.valueOf(bean.getActionType());
        // The JSON is parsed again on each call, so edits to the stored detail take effect the
        // next time the action runs.
        final DetailBean detail = new Gson().fromJson(bean.getJsonDetail(), DetailBean.class);
        ActionAsSDK as = ActionAsSDK.getInstance();
        ActionNormalSDK normal = ActionNormalSDK.getInstance();
        switch (action) {
            case Click_one://单击某一个点
                // goOn is checked before each click, so with repeat 5 a stop takes effect after
                // the click in progress; a repeat of 0 or less clicks nothing.
                for (int i = 0; i < detail.getRepeat() && goOn(thread); i++) {
                    as.clickXY(detail.getPointX0(), detail.getPointY0(), detail.getDruation());
                }
                break;
            case Click_rect_n_times://指定区域快速多次点击
                for (int i = 0; i < detail.getRepeat() && goOn(thread); i++) {
                    // Passes a count of 1, so each pass of the loop makes one tap in the rect
                    // while the loop supplies the repetition and the stop check.
                    as.clickRect(detail.getRect(), 1, detail.getDruation());
                }
                break;
            case Swipe_plus://两点之间滑动
            case Swipe_drap://拖拽 两点之间拖拽
                for (int i = 0; i < detail.getRepeat() && goOn(thread); i++) {
                    // Both gestures share one loop, and only the SDK call differs by action type.
                    if (action == ActionData.ActionEnum.Swipe_plus) {
                        as.swipe(detail.getPointX0(), detail.getPointY0(), detail.getPointX1(), detail.getPointY1(), detail.getDruation());
                    } else {
                        as.drag(detail.getPointX0(), detail.getPointY0(), detail.getPointX1(), detail.getPointY1(), detail.getDruation());
                    }
                }
                break;
            case Action_random_time://等待一段随机时间（秒）
                // Picks a time between min and max seconds: with min 2, max 5 and a random value
                // of 0.4, the wait is 2 + 0.4 × 3 = 3.2 s, or 3200 ms. Using the sliced sleep lets
                // a stop end the wait early and a pause stretch it.
                sleep(thread, (long) ((detail.getMinNum() + Math.random() * (detail.getMaxNum() - detail.getMinNum())) * 1000));
                break;
            case App_open:
                normal.openApp(context(), detail.getPackName());
                break;
            case App_clsoe:
                normal.closeApp(context(), detail.getPackName());
                break;
            case App_manager:
                normal.manageApp(context(), detail.getPackName());
                break;
            case Text_input_one://输入一段文字
                // The cover flag is passed negated, so ticking the cover box in the editor sends
                // false as the second argument.
                as.inputText(detail.getText(), !detail.isCover());
                break;
            case Text_click://点击指定文字
                // In OCR mode this taps the center of the first recognised line that contains the
                // text, with a fixed 50 ms press, and taps nothing when no line matches; otherwise
                // the accessibility SDK finds and clicks the text.
                if (detail.isOCR()) {
                    Rect rect = findOcrText(detail.getText());
                    if (rect != null) {
                        as.clickXY(rect.centerX(), rect.centerY(), 50);
                    }
                } else {
                    as.clickText(detail.getText());
                }
                break;
            case Img_click://点击指定图片
                // The image is searched for only once, before the loop, so every repeat taps the
                // same point plus the offset even if the screen changes between taps; when there
                // is no match there are no taps.
                Point point = findImg(detail);
                for (int i = 0; point != null && i < detail.getRepeat() && goOn(thread); i++) {
                    as.clickXY(point.x + detail.getOffsetX(), point.y + detail.getOffsetY(), detail.getDruation());
                }
                break;
            case If_img_full://如果屏幕存在某图片
                // A condition runs just one follow-up action, the IF or Else bean that doIf picks.
                doIf(thread, findImg(detail) != null, detail);
                break;
            case If_text_full://判断文字是否存在
                doIf(thread, hasText(detail), detail);
                break;
            case If_wait_text://如果等待文字出现，超时（秒）为止
            case VIEW_WAIT_ID://等待ID控件出现或消失
            case VIEW_WAIT_ACTIVITY://等待Activity窗口出现或消失
                // For wait actions Druation holds seconds, so 10 gives a deadline 10 000 ms ahead;
                // multiplying by 1000L keeps the product in long arithmetic.
                long end = System.currentTimeMillis() + detail.getDruation() * 1000L;
                boolean ok;
                // Polls about every 300 ms until the target is found, the deadline passes or the
                // thread stops, and checks at least once even when the timeout is 0. For the view
                // waits, value 0 (the disappear box unchecked in buttomView) is passed to the SDK
                // as true.
                do {
                    ok = action == ActionData.ActionEnum.If_wait_text ? hasText(detail)
                            : action == ActionData.ActionEnum.VIEW_WAIT_ID ? as.waitView(detail.getText(), detail.getValue() == 0, 0)
                            : as.waitActivity(detail.getText(), detail.getValue() == 0, 0);
                } while (!ok && System.currentTimeMillis() < end && sleep(thread, 300));
                // A wait that times out or is stopped takes the Else branch; if the thread has
                // stopped, the branch's own doAction returns at once.
                doIf(thread, ok, detail);
                break;
            case If_for://重复多次，-1表示无限循环
                // A repeat of -1 loops until goOn turns false, a value n runs the list n times,
                // and any other value of 0 or below runs nothing. Each nested action checks goOn
                // itself, so a stop also takes effect partway through the list.
                for (int k = 0; (detail.getRepeat() == -1 || k < detail.getRepeat()) && goOn(thread); k++) {
                    for (ActionBean actionBean : detail.getActionBeanList()) {
                        doAction(thread, actionBean);
                    }
                }
                break;
            case VIEW_ALL://显示所有可见控件
                // Posted to the UI thread without waiting, so the script goes on while the overlay
                // is showing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NoteInfoViewSDK.getInstance().chose(context(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
                            @Override
                            public void result(ViewBean viewBean, String error) {

                            }
                        });
                    }
                });
                break;
            case VIEW_CLICK_ID://点击指定ID控件
                as.clickViewId(detail.getText());
                break;
            case Tip_toast_success:
                ToastUtil.success(detail.getText());
                break;
            case Tip_toast_err:
                ToastUtil.err(detail.getText());
                break;
            case Tip_toast_warn:
                ToastUtil.warning(detail.getText());
                break;
            case Tip_toast_normal:
                ToastUtil.info(detail.getText());
                break;
            case Tip_dialog://弹出有标题内容的对话框
                // The script does not wait for the dialog: doAction returns as soon as the dialog
                // is posted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LayoutDialogUtil.showSureDialog(context(), detail.getTitle(), detail.getText(), true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {

                            }
                        }, true);
                    }
                });
                break;
            case Tip_phone_speak://语音朗读内容
                // The engine can speak only after onInit, so the first speak waits for that
                // callback; later calls speak directly, and QUEUE_ADD lines the text up behind
                // anything still being spoken.
                if (mSpeech == null) {
                    mSpeech = new TextToSpeech(context(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            mSpeech.speak(detail.getText(), TextToSpeech.QUEUE_ADD, null, "speak");
                        }
                    });
                } else {
                    mSpeech.speak(detail.getText(), TextToSpeech.QUEUE_ADD, null, "speak");
                }
                break;
            case System_set_volume:
                // The text is parsed as a float and truncated, so "7.9" sets 7; text that is not a
                // number throws NumberFormatException out of doAction.
                normal.setVolume(context(), (int) Float.parseFloat(detail.getText()));
                break;
            case System_screen_ligth:
                normal.setBrightness(context(), (int) Float.parseFloat(detail.getText()));
                break;
            case Tool_zxing_code://生成二维码
                // Both QR tools only post a ZxingTypeBean, carrying the text to encode or the
                // fixed string reslove to ask for a scan; an EventBus subscriber does the actual
                // work.
                EventBus.getDefault().post(new ZxingTypeBean(detail.getText()));
                break;
            case Tool_zxing_reslove://扫一扫
                EventBus.getDefault().post(new ZxingTypeBean("reslove"));
                break;
            case Tool_urlscheme:
                normal.openUrlScheme(context(), detail.getText());
                break;
            case Tool_gd_near:
                normal.gdNear(context(), detail.getText());
                break;
            case Tool_gd_location:
                normal.gdLocation(context(), detail.getText());
                break;
            case Tool_jd_search:
                normal.jdSearch(context(), detail.getText());
                break;
            case Tool_tb_search:
                normal.tbSearch(context(), detail.getText());
                break;
            case Tool_qq:
                normal.openQQ(context(), detail.getText());
                break;
            case Tool_call:
                normal.callPhone(context(), detail.getText());
                break;
            case Tool_web:
                normal.openUrl(context(), detail.getText());
                break;
            case Tool_jd_list://京东订单：App里打开，没装就打开网页
                // The false result of openUrlScheme drives the fallback: when the scheme cannot be
                // opened, the same order list opens as a web page instead.
                if (!normal.openUrlScheme(context(), "openapp.jdmobile://virtual?params=" + Uri.encode("{\"category\":\"jump\",\"des\":\"orderlist\"}"))) {
                    normal.openUrl(context(), "https://wqs.jd.com/order/orderlist_merge.shtml");
                }
                break;
            case Tool_tb_list://淘宝订单
                if (!normal.openUrlScheme(context(), "taobao://h5.m.taobao.com/mlapp/olist.html")) {
                    normal.openUrl(context(), "https://h5.m.taobao.com/mlapp/olist.html");
                }
                break;
            case Tool_wx_sao://微信扫一扫：带扫码参数打开微信
                // A null launch intent means the package is not installed, so the user gets an
                // error toast instead.
                Intent intent = context().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (intent == null) {
                    ToastUtil.err("请先安装微信");
                } else {
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    // NEW_TASK is needed because the app context, not an activity, starts the
                    // intent; CLEAR_TOP brings the app's existing task back to its root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context().startActivity(intent);
                }
                break;
            case Tool_zfb_sao://支付宝扫一扫
                normal.openUrlScheme(context(), "alipayqr://platformapi/startapp?saId=10000007");
                break;
            case Tool_zfb_car://支付宝乘车码
                normal.openUrlScheme(context(), "alipays://platformapi/startapp?appId=200011235");
                break;
            case Tool_OCR_cut://截图识字
                EventBus.getDefault().post(new OCRTypeBean(ActionData.OCREnum.cut));
                break;
            case Tool_shortcut_full://全屏截图
                // The capture runs on AutoThread and is saved under the MouseAPP name with a fresh
                // ID; showSaved reports an empty result path as a failure.
                showSaved(ImgUtil.saveBitmpToFile(as.screenshot(), "MouseAPP", TimeUtils.createID()));
                break;
            case Tool_shortcut_rect://区域截图
                // A region capture needs the user to drag a rect, so it runs on the UI thread and
                // reports through its callback after doAction has already returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                            @Override
                            public void result(boolean issuccess, String rectImgPath) {
                                showSaved(rectImgPath);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 退出或已停止时返回 false；暂停时在这里等到恢复
     */
    private static boolean goOn(AutoThread thread) {
        // The pause is checked only when the thread is not exiting, so a stop issued during a
        // pause is not held; after onPause returns, both exit flags are read fresh.
        if (thread.pause && !thread.exit) {
            thread.onPause();
        }
        // Both the thread's own exit flag and the static SDK.isRunning must allow work, so
        // clearing SDK.isRunning stops any AutoThread at its next check.
        return !thread.exit && SDK.isRunning;
    }

    /**
     * 分段睡眠，退出或停止时提前返回 false
     */
    private static boolean sleep(AutoThread thread, long ms) throws InterruptedException {
        // Sleeps in slices of at most 100 ms so that a stop is noticed within about 100 ms: 250 ms
        // runs as 100, 100 and 50. The deadline is fixed before the loop starts, so time spent
        // paused inside goOn counts toward ms.
        long end = System.currentTimeMillis() + ms;
        while (goOn(thread)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return true;
            }
            Thread.sleep(Math.min(left, 100));
        }
        // Returning false tells callers such as the wait loop to give up instead of going on.
        return false;
    }

    /**
     * 条件满足执行 IFActionBean，否则执行 ElseActionBean（没有就不执行）
     */
    private static void doIf(AutoThread thread, boolean yes, DetailBean detail) throws Exception {
        // The branch goes back through doAction, so it can itself be a condition or a loop and
        // nest further.
        ActionBean next = yes ? detail.getIFActionBean() : detail.getElseActionBean();
        if (next != null) {
            doAction(thread, next);
        }
    }

    /**
     * 屏幕上有没有这段文字：isOCR 时用 OCR 识别截图，否则查无障碍控件的文字和描述
     */
    private static boolean hasText(DetailBean detail) {
        if (detail.isOCR()) {
            return findOcrText(detail.getText()) != null;
        }
        // Matches the text as a case-sensitive substring of each visible node's text or content
        // description, and returns on the first hit.
        for (AccessibilityNodeInfo node : ActionAsSDK.getInstance().visibleNodes()) {
            CharSequence text = node.getText();
            CharSequence desc = node.getContentDescription();
            if ((text != null && text.toString().contains(detail.getText())) || (desc != null && desc.toString().contains(detail.getText()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * OCR 识别截图，返回第一行含这段文字的位置
     */
    private static Rect findOcrText(String text) {
        // Takes a fresh screenshot on each call, so each poll of the wait loop recognises the
        // current screen again.
        for (OCRSDK.TextLine line : OCRSDK.getInstance().getLines(ActionAsSDK.getInstance().screenshot())) {
            if (line.text.contains(text)) {
                return line.rect;
            }
        }
        return null;
    }

    /**
     * 在截图上找动作里存的图片（Base64 PNG），返回中心点，没找到返回 null
     */
    private static Point findImg(DetailBean detail) {
        // The stored template is decoded on every call, and the 0-100 PicLike value from the
        // editor is passed straight to ImgMatchUtils.
        byte[] bytes = Base64.decode(detail.getImgString(), Base64.DEFAULT);
        return ImgMatchUtils.find(ActionAsSDK.getInstance().screenshot(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length), detail.getPicLike());
    }

    private static void showSaved(String path) {
        // TextUtils.isEmpty covers both null and the empty string, so a save that yields either
        // one shows the error toast.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("截图失败");
        } else {
            ToastUtil.success("截图已保存：" + path);
        }
    }
}
