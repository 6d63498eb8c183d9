/*
 * Sets up the app's main process and then acts as its central hub for EventBus messages. On
 * startup it records a static instance and context, registers itself on the EventBus, and
 * initialises the databases, native code, OCR, analytics, push and ad libraries. It also builds
 * the floating pause panel. Its @Subscribe handlers build the floating action button and menu.
 * They also drive the pause panel, and pause, resume, start or stop a single AutoThread. State
 * shared across handlers is the static SDK.pause and SDK.isRunning flags, the current thread and
 * AutoBean, and the pause panel's views. A list of open activities lets exit finish them all
 * before ending the process.
 */
package com.zenmeza.mouse.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.hiai.vision.common.ConnectionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xiaoyi.intentsdklibrary.Bean.ShareBeanSqlUtil;
import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.jni.JNITest;
import com.xiaoyi.ocrlibrary.OCRSDK;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;
import com.zenmeza.mouse.AD.SDK.ADSDK;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.Activity.ZxingActivity;
import com.zenmeza.mouse.Bean.AppBean;
import com.zenmeza.mouse.Bean.DoAutoBean;
import com.zenmeza.mouse.Bean.InitFloatBean;
import com.zenmeza.mouse.Bean.MyToastBean;
import com.zenmeza.mouse.Bean.OCRTypeBean;
import com.zenmeza.mouse.Bean.ResetBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Bean.ZxingTypeBean;
import com.zenmeza.mouse.ImgSDK.TrackSDK;
import com.zenmeza.mouse.OCR.OCRUtils;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Thread.AutoThread;
import com.zenmeza.mouse.Util.ActionData;
import com.zenmeza.mouse.Util.ActionUtils;
import com.zenmeza.mouse.Util.ClickUtils;
import com.zenmeza.mouse.Util.Constants;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.DebugUtli;
import com.zenmeza.mouse.Util.DpUtil;
import com.zenmeza.mouse.Util.FloatManager;
import com.zenmeza.mouse.Util.LayoutDialogUtil;
import com.zenmeza.mouse.Util.LogUtil;
import com.zenmeza.mouse.Util.LoopUtils;
import com.zenmeza.mouse.Util.ToastUtil;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

public class MyApp extends Application {

    private static final String TAG = "MyApp";

    /**
     * Set in onCreate only in the main process, so getInstance returns null in any other process
     * of the app and before onCreate runs.
     */
    private static MyApp instance = null;

    /**
     * Filled by addActivity and trimmed by removeActivity; exit calls finish on each entry still
     * present.
     */
    private List<Activity> activityList = new LinkedList<>();

    /**
     * On SUCCESS the callback only logs; any other status goes to the base class's handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    LogUtil.d(TAG, "OpenCV loaded successfully");
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getCurProcessName(this);
        // Application.onCreate runs once per process of the app, so all setup is limited to the
        // process named after the package. If getCurProcessName finds no match, it returns an
        // empty string and nothing here is initialised.
        if (processName.equals(getPackageName())) {
            instance = this;
            mContext = getApplicationContext();
            // Makes every @Subscribe method of this class live for the whole process; the shown
            // code never unregisters it.
            EventBus.getDefault().register(this);
            closeAndroidPDialog();

            // Ad setup failures are caught so the rest of onCreate still runs.
            try {
                ADSDK.getInstance().init(this, DataUtil.getTTAPPID(getContext()), DataUtil.getGDTAPPID(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The database helpers must be ready before handlers such as showQuickList or
            // startAuto query AutoBeanSqlUtil.
            AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
            ShareBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
            reslovePorvideFile();
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            LoadOpenCV();
            initBaiDuORC();
            setWidthAndHeight();
            initHuaWeiOCR();

            // On non-debug builds the native init is delayed by 6000 ms on a Handler tied to the
            // main looper; mContext is already set by the time the Runnable reads it.
            if (!DebugUtli.isDebugVersion(getInstance())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JNITest.xyInit(getContext());
                    }
                }, 6000);
            }
            ZXingLibrary.initDisplayOpinion(this);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setLogEnabled(false);
            PushManager.getInstance().initialize(this);
            // Built last, so the pause panel's view fields stay null until here; the
            // TopClickTypeBean handler null-checks them for that reason.
            setFloatViewPause();
        }
    }

    /**
     * Matches the current pid against ActivityManager's list of running processes and returns that
     * entry's name, or an empty string when no entry matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Binds to the vision service; once connected it calls LoopUtils.testHuwWeiOCRText, and a
     * disconnect is only logged.
     */
    private void initHuaWeiOCR() {
        VisionBase.init(this, new ConnectionCallback() {
            @Override
            public void onServiceConnect() {
                LogUtil.d(TAG, "huawei_onServiceConnect ");
                LoopUtils.testHuwWeiOCRText();
            }

            @Override
            public void onServiceDisconnect() {
                LogUtil.d(TAG, "huawei_onServiceDisconnect");
            }
        });
    }

    /**
     * Static application context for helpers and the adapter; null before onCreate and in non-main
     * processes.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    /**
     * Screen size in pixels, read once by setWidthAndHeight; both stay 0 outside the main process.
     */
    public static int mWidth = 0;
    public static int mHeight = 0;

    /**
     * Reads the default display once at startup, so the values are not refreshed if the
     * orientation changes later.
     */
    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = wm.getDefaultDisplay();
        mHeight = mDisplay.getHeight();
        mWidth = mDisplay.getWidth();
    }

    private void initBaiDuORC() {
        OCRSDK.getInstance().init(getApplicationContext());
    }

    // 加载OpenCV库文件
    private void LoadOpenCV() {
        // initDebug tries the OpenCV native libraries packaged with the app. If that fails,
        // initAsync asks the OpenCV Manager service for version 3.0.0 and reports through
        // mLoaderCallback. On success the callback is called directly with SUCCESS, so both paths
        // end in the same handler.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Removing an activity that is not in the list leaves the list unchanged; LinkedList.remove
     * returns false rather than throwing.
     */
    public void removeActivity(Activity activity) {
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every tracked activity, signs the analytics profile off, and destroys TrackSDK when
     * the track-image setting in FloatUtil is on. It then ends the VM. An exception in any step
     * skips the remaining ones, including System.exit.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            MobclickAgent.onProfileSignOff();

            if (FloatUtil.getTrackImg(getContext())) {
                LogUtil.d(TAG, "录屏结束");
                TrackSDK.getInstance().destroy();
            }

            // Ends the whole process, taking the floating windows and any automation thread with
            // it.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one automation thread is tracked; startThread overwrites the reference, so the previous
     * thread has to be stopped first, as startAuto does.
     */
    private AutoThread mAutoThread;
    /**
     * Set only in startThread and never cleared, so pause and resume messages can still name the
     * last automation after stopThread.
     */
    private AutoBean mAutoBeanNow;

    public void startThread(AutoBean autoBean) {
        mAutoBeanNow = autoBean;
        mAutoThread = new AutoThread(autoBean);
        mAutoThread.start();
    }

    /**
     * pauseThread and resumeThread do nothing before a thread is started or after stopThread has
     * cleared it.
     */
    public void pauseThread() {
        if (mAutoThread != null) {
            mAutoThread.pauseThread();
        }
    }

    public void resumeThread() {
        if (mAutoThread != null) {
            mAutoThread.resumeThread();
        }
    }

    public void stopThread() {
        try {
            if (mAutoThread != null) {
                mAutoThread.stopThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing in finally drops the reference even if stopThread throws, so later pause or
            // resume calls no longer reach that thread.
            mAutoThread = null;
        }
    }

    /**
     * Works through reflection on framework internals. First it makes a PackageParser$Package
     * constructor accessible. Then it sets ActivityThread.mHiddenApiWarningShown to true on the
     * current ActivityThread, marking the hidden-API warning as already shown. Each step has its
     * own try, so a class or field absent on a given Android version is only logged.
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Confirming the dialog (sure is true) ends the process through exit; cancelling only closes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean resetBean) {
        LayoutDialogUtil.showSureDialog(getContext(), "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～", true, true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean sure) {
                if (sure) {
                    MyApp.getInstance().exit();
                }
            }
        }, true);
    }

    /**
     * Maps the toast type to a Toasty style; a type not listed in the switch shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyToastBean myToastBean) {
        String value = myToastBean.getValue();
        switch (myToastBean.getTyEum()) {
            case ERR:
                Toasty.error(getContext(), value).show();
                break;
            case INFO:
                Toasty.normal(getContext(), value).show();
                break;
            case WARNING:
                Toasty.warning(getContext(), value).show();
                break;
            case SUCCESS:
                Toasty.success(getContext(), value).show();
                break;
        }
    }

    /**
     * Rebuilds either the floating action button or the floating menu; other float types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitFloatBean initFloatBean) {
        switch (initFloatBean.getFloatType()) {
            case action:
                setActionView();
                break;
            case menu:
                setActionMenu();
                break;
        }
    }

    /**
     * FloatWindow tag for the action button; the ChangViewBean handler also matches view names
     * against it to resize the button.
     */
    private final String ACTION_TAG = "actionView";

    /**
     * Destroys any window with the same tag before building, so repeated init events replace the
     * button rather than add another. The window is square, sized by getFloatPointWidth, and is
     * hidden through FloatManager right after building. A tap opens the ActionUtils panel.
     */
    private void setActionView() {
        try {
            FloatWindow.destroy(ACTION_TAG);
            View inflate = View.inflate(getContext(), R.layout.layout_action, null);
            int pointSize = getFloatPointWidth();
            FloatWindow
                    .with(getApplicationContext())
                    .setView(inflate)
                    .setTag(ACTION_TAG)
                    .setWidth(pointSize)
                    .setHeight(pointSize)
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();
            FloatManager.hide(InitFloatBean.FloatType.action);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.getInstance().show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same build pattern as setActionView, but with the menu layout and no fixed size; a tap opens
     * showQuickList.
     */
    private void setActionMenu() {
        try {
            FloatWindow.destroy(ACTION_MENU_TAG);
            View inflate = View.inflate(getContext(), R.layout.float_menu, null);
            FloatWindow
                    .with(getApplicationContext())
                    .setView(inflate)
                    .setTag(ACTION_MENU_TAG)
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();
            FloatManager.hide(InitFloatBean.FloatType.action);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQuickList();
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Resizes the action button when a size change names it; other view names are ignored, and
     * nothing happens if the button was never built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean changViewBean) {
        switch (changViewBean.getViewName()) {
            case ACTION_TAG:
                if (FloatWindow.get(ACTION_TAG) != null) {
                    int pointSize = getFloatPointWidth();
                    FloatWindow.get(ACTION_TAG).updateSize(pointSize, pointSize);
                }
                break;
        }
    }


    /**
     * Maps the stored percentage linearly onto 20 to 50 dp, then converts to pixels. For example,
     * sizePro 50 gives 20 + 1500/100 = 35 dp. Integer division truncates, so sizePro 33 gives 20 +
     * 990/100 = 29 dp.
     */
    private int getFloatPointWidth() {
        int sizePro = FloatUtil.getFloatPoint(getContext());
        int size = 20 + 30 * sizePro / 100;
        return DpUtil.dip2px(getContext(), size);
    }

    /**
     * Views of the floating pause panel; all are null until setFloatViewPause runs.
     */
    private View mPauseInflate;
    private ImageView mPausePause;
    private ImageView mPauseResume;
    private ImageView mPauseExit;
    private TextView mPauseTip;
    private TextView mPauseStep;

    /**
     * Tags for the floating menu and the pause panel; each build destroys the window holding its
     * tag first.
     */
    private final String ACTION_MENU_TAG = "actionMenu";
    private final String ACTION_PAUSE_TAG = "floatViewPause";

    /**
     * Builds the pause panel and wires its three buttons. Pause and resume swap their own
     * visibility at once and post PAUSE or RESUME; exit posts EXIT. Each button reacts the same
     * way to a tap and a long press, and the long-press handlers return true so no click follows.
     */
    private void setFloatViewPause() {
        try {
            FloatWindow.destroy(ACTION_PAUSE_TAG);
            mPauseInflate = View.inflate(getContext(), R.layout.layout_float_pause, null);
            FloatWindow
                    .with(getApplicationContext())
                    .setView(mPauseInflate)
                    .setTag(ACTION_PAUSE_TAG)
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();

            mPausePause = mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = mPauseInflate.findViewById(R.id.id_exit);
            mPauseTip = mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = mPauseInflate.findViewById(R.id.id_step);

            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    // The post returns to this class's TopClickTypeBean handler, which repeats the
                    // swap and then calls pauseAuto.
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                }
            });
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                    return true;
                }
            });

            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                }
            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    return true;
                }
            });

            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    // Hiding the panel and stopping the thread happen in the EXIT branch of the
                    // TopClickTypeBean handler, not here.
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                }
            });
            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus by default delivers an event to subscribers of its class and of its interfaces, so
     * any posted List reaches here. It is forwarded to LoopUtils' listener when one is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> appBeanList) {
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(appBeanList);
        }
    }

    /**
     * SHOW makes the panel visible and syncs it to SDK state. PAUSE and RESUME swap the buttons
     * and then change the thread. EXIT hides the panel and stops the automation. The finally
     * blocks run the thread action even if a view update throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean topClickTypeBean) {
        switch (topClickTypeBean.getTopClickType()) {
            case SHOW:
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.VISIBLE);
                    }

                    // SDK.pause decides which button shows: resume while paused, pause otherwise.
                    if (SDK.pause) {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.VISIBLE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.GONE);
                        }
                    } else {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.GONE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.VISIBLE);
                        }
                    }

                    if (mPauseTip != null) {
                        mPauseTip.setText(topClickTypeBean.getMsg());
                    }

                    if (mPauseStep != null) {
                        // nowNum is zero-based, so one is added for display, and the shown step is
                        // capped at allNum. For example, nowNum 2 with allNum 5 shows (3/5), while
                        // nowNum 4 or 5 with allNum 5 both show (5/5).
                        int now = SDK.nowNum + 1;
                        int all = SDK.allNum;
                        if (now >= all) {
                            mPauseStep.setText("（" + all + "/" + all + "）");
                        } else {
                            mPauseStep.setText("（" + now + "/" + all + "）");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the panel is shown even if updating its views failed.
                FloatManager.show(InitFloatBean.FloatType.pause);
                break;
            case PAUSE:
                try {
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.GONE);
                    }
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // pauseAuto posts a SHOW event, which this handler then receives to refresh
                    // the tip text with the paused state.
                    pauseAuto();
                }
                break;
            case RESUME:
                try {
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.GONE);
                    }
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resumeAuto();
                }
                break;
            case EXIT:
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // stopAuto also hides the pause window through FloatManager.
                    stopAuto();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoAutoBean doAutoBean) {
        switch (doAutoBean.getType()) {
            // Start runs the given AutoBean, and stop ends whatever is running. Any other code is
            // ignored.
            case Constants.DOAUTO_TYPE_START:
                //开启
                startAuto(doAutoBean);
                break;
            case Constants.DOAUTO_TYPE_STOP:
                //停止
                stopAuto();
                break;
        }
    }

    /**
     * If any action needs the accessibility service and it is off, this warns, opens the
     * accessibility settings and returns without touching the running thread. Otherwise it clears
     * the pause flag and stops any previous thread so only one runs. It then initialises
     * ActionAsSDK, marks SDK as running, calls ActionNormalSDK.wakeUp and starts a new AutoThread.
     */
    private void startAuto(DoAutoBean doAutoBean) {
        AutoBean autoBean = doAutoBean.getAutoBean();
        //如果是无障碍，检测下
        if (checkAsAction(autoBean)) {
            if (!ActionAsSDK.getInstance().checkAs(getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
                return;
            }
        }
        // Clears any pause left over from the previous run before the new thread is created.
        SDK.pause = false;
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        ActionNormalSDK.getInstance().wakeUp(this);
        startThread(autoBean);
    }

    /**
     * True as soon as one action needs accessibility; an empty action list gives false.
     */
    private boolean checkAsAction(AutoBean autoBean) {
        List<ActionBean> actionList = autoBean.getActionList();
        for (ActionBean actionBean : actionList) {
            if (actionBean.isAs()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the shared flag before resuming the thread, then posts SHOW so the panel shows the
     * running state and the automation's name. If no automation was ever started, the panel text
     * is not refreshed.
     */
    private void resumeAuto() {
        SDK.pause = false;
        LogUtil.d(TAG, "恢复自动化");
        getInstance().resumeThread();
        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "恢复执行：" + mAutoBeanNow.getAutoName()));
        }
    }

    /**
     * Mirror of resumeAuto: sets SDK.pause first, pauses the thread, then posts SHOW with the
     * paused message.
     */
    private void pauseAuto() {
        SDK.pause = true;
        LogUtil.d(TAG, "暂停自动化");
        getInstance().pauseThread();
        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "暂停中：" + mAutoBeanNow.getAutoName()));
        }
    }

    /**
     * Clears isRunning before stopping the thread and leaves SDK.pause as it is; startAuto resets
     * pause on the next run.
     */
    private void stopAuto() {
        SDK.isRunning = false;
        stopThread();
        FloatManager.hide(InitFloatBean.FloatType.pause);
    }

    /**
     * The scan type is handed over through the static DataUtil.zxingTypeValue rather than an
     * Intent extra, so it is set before the activity starts. NEW_TASK is needed because the start
     * uses the application context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(ZxingTypeBean zxingTypeBean) {
        DataUtil.zxingTypeValue = zxingTypeBean.getValue();
        Intent intent = new Intent(getContext(), ZxingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(OCRTypeBean ocrTypeBean) {
        // OCR types not listed in the switch are ignored.
        switch (ocrTypeBean.getOCREnum()) {
            case cut:
                OCRUtils.cutImg(); //截屏并取词
                break;
            case photo:
                OCRUtils.chosePhoto(); //相册 选图取取词
                break;
            case camera:
                OCRUtils.choseCamera(); //相机  拍照取词
                break;
        }
    }

    /**
     * The one quick-list dialog; the item and cancel handlers reference it to dismiss it.
     */
    private Dialog mBottomDailog;

    /**
     * Dismisses and drops any previous dialog before creating a new bottom dialog, so at most one
     * is tracked. The dialog lists the automations stored in the "global" group. Tapping the
     * backdrop or cancel closes it, and the grid items start or edit an automation.
     */
    public void showQuickList() {
        ClickUtils.Click(getContext());
        if (mBottomDailog != null) {
            if (mBottomDailog.isShowing()) {
                mBottomDailog.dismiss();
            }
            mBottomDailog = null;
        }
        mBottomDailog = LayoutDialogUtil.createBottomDailog(getContext(), R.layout.dialog_menu, true);
        LinearLayout idMainLayout = mBottomDailog.findViewById(R.id.id_main_layout);
        GridView idGridview = mBottomDailog.findViewById(R.id.id_gridview);
        TextView idCancel = mBottomDailog.findViewById(R.id.id_cancel);

        List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAllByGroup("global");

        idMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
            }
        });

        idCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
            }
        });

        idGridview.setAdapter(new MyAdapter(autoBeanList));
    }

    /**
     * Item clicks are wired on each inflated row, not through a GridView item listener, so getItem
     * and getItemId play no part in them.
     */
    private class MyAdapter extends BaseAdapter {

        List<AutoBean> mList;

        public MyAdapter(List<AutoBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemInflate = View.inflate(getContext(), R.layout.item_auto_myapp, null);
            ImageView idIcon = itemInflate.findViewById(R.id.id_icon);
            ImageView idIconImg = itemInflate.findViewById(R.id.id_icon_img);
            TextView idName = itemInflate.findViewById(R.id.id_name);
            AutoBean autoBean = mList.get(position);

            // The icon comes from the first action only; get(0) throws for an automation with no
            // actions.
            ActionBean actionBean = autoBean.getActionList().get(0);
            String actionType = actionBean.getActionType();
            // An action type that matches no enum constant leaves both icon views as the layout
            // defines them.
            ActionData.ActionEnum actionEnum = getActionEnum(actionType);
            if (actionEnum != null) {
                ActionData.GroupEnum groupType = actionEnum.getGroupType();
                // The app, tool and quicker groups show their image in idIconImg, and every other
                // group uses idIcon; only one of the two is visible.
                switch (groupType) {
                    case app:
                    case tool:
                    case quicker:
                        idIconImg.setVisibility(View.VISIBLE);
                        idIcon.setVisibility(View.GONE);
                        Glide.with(mContext).load(actionEnum.getActionImg()).into(idIconImg);
                        break;
                    default:
                        idIconImg.setVisibility(View.GONE);
                        idIcon.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(actionEnum.getActionImg()).into(idIcon);
                        break;
                }
            }
            idName.setText(autoBean.getAutoName());


            itemInflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomDailog.dismiss();
                    // Clicking posts a start event, which goes through startAuto, accessibility check
                    // included.
                    EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean));
                }
            });

            itemInflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mBottomDailog.dismiss();
                    // NEW_TASK is required because the activity starts from the application
                    // context.
                    Intent intent = new Intent(mContext, AddAutoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The edit screen finds the automation by the ID passed under the autoID key.
                    intent.putExtra("autoID", autoBean.getAutoID());
                    mContext.startActivity(intent);

                    return true;
                }
            });

            return itemInflate;
        }
    }

    /**
     * Linear search that compares actionType with each constant's toString(); returns null when
     * nothing matches.
     */
    private ActionData.ActionEnum getActionEnum(String actionType) {
        for (ActionData.ActionEnum ae : ActionData.ActionEnum.values()) {
            if (ae.toString().equals(actionType)) {
                return ae;
            }
        }
        return null;
    }


}
