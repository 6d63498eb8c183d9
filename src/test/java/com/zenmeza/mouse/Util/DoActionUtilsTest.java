/*
 * Robolectric tests that run whole macros along the app's own path and read what happened from
 * shadows: gestures dispatched by AsService, actions recorded on accessibility nodes, started
 * intents, toasts and stream volume. A macro is built with act, detail, tap and macro, started by
 * run, which posts a DoAutoBean on the default EventBus, and finished when waitEnd sees
 * SDK.isRunning go false. screen must set up AsService's accessibility tree before a run that
 * looks for text or view ids, and show puts real views on screen for screenshots and positions.
 * Each test instance creates its own AsService and destroys it afterwards.
 */
package com.zenmeza.mouse.Util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.DoAutoBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.MainLooper;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData.ActionEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Macros run as the app runs them: DoAutoBean(101) to MyApp, AutoThread and DoActionUtils, one test a family of actions; MacroStartTest uses its helpers. */
@RunWith(RobolectricTestRunner.class)
public class DoActionUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created AsService,
     * which stopService destroys after the test.
     */
    private final ServiceController<AsService> service = Robolectric.buildService(AsService.class).create();

    @After
    public void stopService() {
        service.destroy();
    }

    static ActionBean act(ActionEnum type, DetailBean detail) {
        // Adding Math.random() to the type name gives distinct ids to beans of the same type. Each
        // bean is enabled, takes isAs from the enum, and carries its detail as Gson JSON.
        return new ActionBean(type.name() + Math.random(), type.name(), type.getActionName(), "", "", 0, true, 0, "", true, type.isAs(), new Gson().toJson(detail));
    }

    /** What the editors store: the text, one repeat of 50 ms, and the then and else actions if given. */
    static DetailBean detail(String text, ActionBean... thenElse) {
        DetailBean detail = new DetailBean();
        detail.setText(text);
        detail.setRepeat(1);
        detail.setDruation(50);
        // The then and else actions are set only when exactly two are given; any other count
        // leaves both unset.
        if (thenElse.length == 2) {
            detail.setIFActionBean(thenElse[0]);
            detail.setElseActionBean(thenElse[1]);
        }
        return detail;
    }

    static ActionBean tap(int x, int y) {
        DetailBean detail = detail(null);
        detail.setPointX0(x);
        detail.setPointY0(y);
        return act(ActionEnum.Click_one, detail);
    }

    static AutoBean macro(String group, ActionBean... actions) {
        // The id and the name both come from the group string, so macro("global", …) is labelled
        // "宏global", and the actions are copied into a mutable ArrayList.
        return new AutoBean(null, group + Math.random(), "0", "宏" + group, "", "", group, "", 1, false, true, false, "admin", "", "", 0, null, null, new ArrayList<>(Arrays.asList(actions)));
    }

    /** Runs the macro as a tile does and idles the main looper until the run ends (at most 20 s). */
    static void run(AutoBean macro) throws InterruptedException {
        EventBus.getDefault().post(new DoAutoBean(101, macro));
        waitEnd();
    }

    static void waitEnd() throws InterruptedException {
        // The extra idle after the wait runs anything the finished run left queued on the main
        // looper, such as toasts and dialog dismissals, before the test checks results.
        MainLooper.idleUntil(() -> !SDK.isRunning);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gestures AsService dispatched: "x,y" for a tap, "x0,y0>x1,y1" for a swipe. */
    static List<String> gestures(AsService service) {
        List<String> list = new ArrayList<>();
        for (ShadowAccessibilityService.GestureDispatch g : shadowOf(service).getGesturesDispatched()) {
            // approximate(1) returns flat triples of (fraction, x, y), so p[1], p[2] is the first
            // point and p[4], p[5] the second; only stroke 0 is read. A tap whose two points match
            // prints as "x,y", and a swipe from (10, 20) to (30, 40) prints as "10,20>30,40".
            float[] p = g.description().getStroke(0).getPath().approximate(1);
            String from = Math.round(p[1]) + "," + Math.round(p[2]), to = Math.round(p[4]) + "," + Math.round(p[5]);
            list.add(from.equals(to) ? from : from + ">" + to);
        }
        return list;
    }

    /** The active window's accessibility tree as the system gives AsService (flagReportViewIds): these views' nodes. */
    static List<AccessibilityNodeInfo> screen(AsService service, View... views) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        List<AccessibilityNodeInfo> nodes = new ArrayList<>();
        for (View view : views) {
            AccessibilityNodeInfo node = view.createAccessibilityNodeInfo();
            // The full resource name (package:id/name) is what lets an id-based action such as
            // VIEW_CLICK_ID find the node by "id_msg"; views without an id get none.
            node.setViewIdResourceName(view.getId() == View.NO_ID ? null : view.getResources().getResourceName(view.getId()));
            shadowOf(node).getPerformedActions(); // starts the node's record of actions, shared by the copies AsService gets
            shadowOf(root).addChild(node);
            nodes.add(node);
        }
        // Once set, AsService's getRootInActiveWindow returns this root, whose children are the
        // nodes returned to the test.
        shadowOf(service).setRootInActiveWindow(root);
        return nodes;
    }

    static void show(View view) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Idling lets the new activity lay out the view, so positions and screenshots reflect real
        // bounds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Integer halves of the size are added to the on-screen corner: a 200×50 view at (0, 100)
        // gives "100,125".
        return (at[0] + view.getWidth() / 2) + "," + (at[1] + view.getHeight() / 2);
    }

    @Test
    public void textAndViewActionsActOnTheAccessibilityTree() throws Exception {
        LinearLayout layout = new LinearLayout(app);
        TextView text = new TextView(app);
        text.setText("确定");
        EditText edit = new EditText(app);
        edit.setText("ab");
        edit.setId(R.id.id_msg);
        layout.addView(text);
        layout.addView(edit);
        show(layout);
        edit.requestFocus();
        AccessibilityNodeInfo field = screen(service.get(), text, edit).get(1);
        // With cover set, the first input replaces the text ("X"). Without it, the second input is
        // appended to the node's "ab", giving "abY". The wait targets an id missing from the tree,
        // with duration 1.
        DetailBean cover = detail("X"), wait = detail("id_none");
        cover.setCover(true);
        wait.setDruation(1);
        long start = System.currentTimeMillis();

        run(macro("auto", act(ActionEnum.Text_click, detail("确定")), act(ActionEnum.Text_input_one, cover),
                act(ActionEnum.Text_input_one, detail("Y")), act(ActionEnum.VIEW_CLICK_ID, detail("id_msg")),
                act(ActionEnum.VIEW_WAIT_ID, wait), tap(3, 3)));

        // The failed wait still lets the run go on to the final tap, but only after at least 1000
        // ms have passed.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(Arrays.asList(centre(text), "3,3"), gestures(service.get()));
        List<String> done = new ArrayList<>();
        for (Pair<Integer, Bundle> action : shadowOf(field).getPerformedActionsWithArgs()) {
            // The edit field's node records a click as "click" and a set-text action as its text
            // argument, so the list shows both inputs and then the id click in order.
            done.add(action.first == AccessibilityNodeInfo.ACTION_CLICK ? "click" : "" + action.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
        }
        assertEquals(Arrays.asList("X", "abY", "click"), done);
    }

    @Test
    public void imageActionsFindTheDrawnPatternOnTheScreenshot() throws Exception {
        FrameLayout layout = new FrameLayout(app);
        layout.setBackgroundColor(Color.WHITE);
        View square = new View(app);
        square.setBackgroundColor(Color.RED);
        layout.addView(square, new FrameLayout.LayoutParams(60, 60));
        square.setTranslationX(150);
        square.setTranslationY(250);
        show(layout);
        ActionAsSDK.getInstance().init(app);
        int[] at = new int[2];
        square.getLocationOnScreen(at);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 100×100 crop starts 20 px above and to the left of the 60×60 square, so the crop's
        // centre is the square's centre (at + 30).
        Bitmap.createBitmap(ActionAsSDK.getInstance().screenshot(), at[0] - 20, at[1] - 20, 100, 100).compress(Bitmap.CompressFormat.PNG, 100, png);
        DetailBean click = detail(null), check = detail(null, tap(1, 1), tap(2, 2));
        for (DetailBean img : new DetailBean[]{click, check}) {
            img.setImgString(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
            img.setPicLike(90);
        }
        // With offset (5, −3), the image tap is expected at (at[0] + 35, at[1] + 27).
        click.setOffsetX(5);
        click.setOffsetY(-3);
        AutoBean macro = macro("auto", act(ActionEnum.Img_click, click), act(ActionEnum.If_img_full, check));

        run(macro);
        // The first run matches the image, so it taps the image and then the then action (1,1).
        // Halving the square's height makes the second run miss, so the image tap is skipped and
        // only the else action (2,2) taps.
        square.setScaleY(0.5f);
        run(macro);

        assertEquals(Arrays.asList((at[0] + 35) + "," + (at[1] + 27), "1,1", "2,2"), gestures(service.get()));
    }

    @Test
    public void ocrTextClickTapsTheCentreOfTheRenderedText() throws Exception {
        FrameLayout layout = new FrameLayout(app);
        layout.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(app);
        text.setText("HELLO WORLD");
        text.setTextSize(32);
        text.setTextColor(Color.BLACK);
        layout.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        text.setTranslationX(30);
        text.setTranslationY(200);
        show(layout);
        DetailBean ocr = detail("WORLD");
        // With OCR set, Text_click looks for "WORLD" in the rendered pixels, and the tap must fall
        // within 10 px of the TextView's centre on each axis.
        ocr.setOCR(true);

        run(macro("auto", act(ActionEnum.Text_click, ocr)));

        String[] tapped = gestures(service.get()).get(0).split(","), centre = centre(text).split(",");
        assertEquals(Integer.parseInt(centre[0]), Integer.parseInt(tapped[0]), 10);
        assertEquals(Integer.parseInt(centre[1]), Integer.parseInt(tapped[1]), 10);
    }

    @Test
    public void appAndToolActionsStartIntentsSetVolumeShowToastsAndSkipDisabled() throws Exception {
        DetailBean open = detail(null);
        open.setPackName(app.getPackageName());
        // A disabled action must be skipped, so no tel:110 intent may appear among those started.
        ActionBean disabled = act(ActionEnum.Tool_call, detail("110"));
        disabled.setEnable(false);
        List<ActionBean> actions = new ArrayList<>(Arrays.asList(act(ActionEnum.App_open, open), disabled));
        String[][] texts = {{"Tool_web", "www.baidu.com"}, {"Tool_call", "10086"}, {"Tool_urlscheme", "weixin://dl/scan"}, {"Tool_zxing_code", "码"},
                {"System_set_volume", "50"}, {"Tip_toast_success", "成功"}, {"Tip_toast_err", "错误"}, {"Tip_toast_warn", "警告"}, {"Tip_toast_normal", "普通"}};
        for (String[] text : texts) {
            actions.add(act(ActionEnum.valueOf(text[0]), detail(text[1])));
        }

        run(macro("auto", actions.toArray(new ActionBean[0])));

        ShadowApplication started = shadowOf(app);
        List<String> intents = new ArrayList<>();
        // getNextStartedActivity hands back the newest intent first, so inserting each at index 0
        // lists them in start order. Explicit intents are named by their short class name,
        // implicit ones by their action and data.
        for (Intent intent; (intent = started.getNextStartedActivity()) != null; ) {
            intents.add(0, intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".Activity.MainActivity", "android.intent.action.VIEW http://www.baidu.com", "android.intent.action.DIAL tel:10086",
                "android.intent.action.VIEW weixin://dl/scan", ".Activity.ZxingActivity"), intents);
        assertEquals("码", DataUtil.zxingTypeValue);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A volume text of "50" sets the music stream to half of its maximum, using integer
        // division.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        List<Toast> toasts = started.getShownToasts();
        assertEquals(4, toasts.size());
        for (int i = 0; i < 4; i++) {
            ArrayList<View> found = new ArrayList<>();
            // Rows 5–8 of texts are the four toast actions, so toast i must contain texts[5 +
            // i][1].
            toasts.get(i).getView().findViewsWithText(found, texts[5 + i][1], View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
        }
    }
}
