/*
 * Runs the app's main screen. A bottom navigation bar swaps three fragments in one container. On
 * creation it seeds data on first launch and registers the user when needed. It also signs in
 * analytics by device IMEI, posts seven float-view setup events on EventBus and binds a push
 * alias, retrying on a timer. On every resume it runs an install check in non-debug builds: it
 * checks a splash flag, then compares an MD5 of the signing certificate with a stored value.
 * Either failure shows a dialog the user cannot dismiss. When CheckUtil.checkOp passes, it also
 * sets up six floating SDK views.
 */
package com.zenmeza.mouse.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.zenmeza.mouse.Util.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionJni;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NormalTopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.FreshViewBean;
import com.zenmeza.mouse.Bean.InitFloatBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Bean.SQL.ExecuteBean;
import com.zenmeza.mouse.Fragment.HomeFragment;
import com.zenmeza.mouse.Fragment.MouseFragment;
import com.zenmeza.mouse.Fragment.SettingFragment;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData.ActionEnum;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.DebugUtli;
import com.zenmeza.mouse.Util.FileUtils;
import com.zenmeza.mouse.Util.HttpUtilNew;
import com.zenmeza.mouse.Util.PhoneUtil;
import com.zenmeza.mouse.Util.RawUtils;
import com.zenmeza.mouse.Util.StateBarUtil;
import com.zenmeza.mouse.Util.TimeUtils;
import com.zenmeza.mouse.inteface.OnBasicListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;
    private static final String TAG = "MainActivity";

    /**
     * The three fragment fields are created once in setMenu and reused, so switching tabs swaps
     * the same instances rather than building new ones.
     */
    private HomeFragment mHomeFragment;
    private MouseFragment mMouseFragment;
    private SettingFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        // Seeding runs on its own thread, so onCreate carries on before it finishes; the end is
        // signalled by a FreshViewBean event.
        initFirstData();
        startMethod();

        // No listener is passed, so nothing here reacts to the lookup's result.
        HttpUtilNew.getInstance().findUserBean(null);
        MobclickAgent.onProfileSignIn(PhoneUtil.getIMEI(MyApp.getContext()));


        // The native action layer is only initialized outside debug builds.
        if (!DebugUtli.isDebugVersion(MyApp.getInstance())) {
            ActionJni.init(MyApp.getContext());
        }

        // Runs after ButterKnife.bind and setMenu, so the views and fragments already exist when
        // the events go out.
        initFloatView();
        setJpush();
    }

    private void initFloatView() {
        // Posts one InitFloatBean per FloatType, seven in all, asking subscribers to set up each
        // kind of floating view in this order.
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.action));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.menu));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.hand));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.handPlus));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.track));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.record));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.pause));
    }

    /**
     * Tries to bind the push alias up to three times, at 0, 6 and 12 seconds. It binds on the
     * first attempt that finds a push ID, unless the tag flag is already set. The alias is the
     * IMEI, and the third argument is the current time in milliseconds.
     */
    private void setJpush() {
        if (!TextUtils.isEmpty(DataUtil.pushID)) {
            if (!DataUtil.hasSetPushTag) {
                PushManager.getInstance().bindAlias(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()),String.valueOf(System.currentTimeMillis()));
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(DataUtil.pushID)) {
                        if (!DataUtil.hasSetPushTag) {
                            PushManager.getInstance().bindAlias(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()),String.valueOf(System.currentTimeMillis()));
                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This last attempt does not check pushID; it binds whenever the
                                // tag flag is still unset.
                                if (!DataUtil.hasSetPushTag) {
                                    PushManager.getInstance().bindAlias(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()),String.valueOf(System.currentTimeMillis()));
                                }
                            }
                        }, 6 * 1000);
                    }
                }
            }, 6 * 1000);
        }
    }

    private void startMethod() {

        setMenu();
        // Registration runs after setMenu, so the navigation is already live while the network
        // call is pending.
        JudgeSaveData();
    }

    private void JudgeSaveData() {
        // Registers only when the stored flag shows no earlier registration; the listener ignores
        // the outcome.
        if (!DataUtil.getUserRetist(this)) {
            HttpUtilNew.getInstance().regist(new OnBasicListener() {
                @Override
                public void result(boolean flag, String action) {
                }
            });
        }
    }

    private void initFirstData() {
        // Everything inside runs off the main thread; it reaches the UI only through the EventBus
        // post at the end.
        new Thread() {
            @Override
            public void run() {
                //添加数据过程
                if (DataUtil.getFisrtData(MainActivity.this)) {
                    //第一次启动
                    FileUtils.checkFolder();
                    // The first-launch flag is cleared before the seeding steps run, so this
                    // branch runs at most once even if a later step throws.
                    DataUtil.setFisrtData(MainActivity.this, false);
                    FileUtils.resetData();
                    RawUtils.getAllRawFile();
                    initNormalData();
                } else {
                    // Runs only when the launch is not the first one. The flag is keyed by app
                    // version, so the folder check repeats once after each version change, while
                    // seeding does not.
                    if (DataUtil.getFirstVersionData(MainActivity.this, PhoneUtil.getAPPVersion())) {
                        //第一次启动新版本
                        FileUtils.checkFolder();
                        DataUtil.setFirstVersionData(MainActivity.this, PhoneUtil.getAPPVersion(), false);
                    }
                }
                // Posted after either branch so views can refresh once the data work is done.
                EventBus.getDefault().post(new FreshViewBean(""));
            }
        }.start();
    }

    /**
     * 初始化 常用脚本
     */
    private void initNormalData() {
        // Seeds nine single-action scripts, all in the "global" folder, in this order.
        addAutoByAction("global", ActionEnum.Tool_shortcut_full);
        addAutoByAction("global", ActionEnum.Tool_shortcut_rect);
        addAutoByAction("global", ActionEnum.Tool_OCR_cut);
        addAutoByAction("global", ActionEnum.Tool_zxing_reslove);
        addAutoByAction("global", ActionEnum.Tool_wx_sao);
        addAutoByAction("global", ActionEnum.Tool_zfb_sao);
        addAutoByAction("global", ActionEnum.Tool_zfb_car);
        addAutoByAction("global", ActionEnum.Tool_jd_list);
        addAutoByAction("global", ActionEnum.Tool_tb_list);


    }

    /**
     * 根据ActionEnum 生成AUTO
     *
     * @param folder     文件夹
     * @param actionEnum 命令枚举
     */
    void addAutoByAction(String folder, ActionEnum actionEnum) {
        // The current row count serves as both the sort position and the suffix of sonID. With 3
        // rows, this gives sortNum 3 and sonID equal to the fixed prefix plus "3", and the next
        // call sees 4. The IDs stay distinct only while rows are added and none are removed.
        int sortNum = AutoBeanSqlUtil.getInstance().searchAll().size();
        String sonID = "2021012115000" + sortNum;
        // Wraps the enum as one ActionBean with a fresh action ID, its name, display name and
        // remark. It is linked to its script through sonID.
        ActionBean actionBean = new ActionBean(TimeUtils.createActionID(), actionEnum.toString(), actionEnum.getActionName(), actionEnum.getActionRemark(), sonID, 0, false, 0, TimeUtils.getCurrentTime(), true, actionEnum.isAs(), "");
        List<ActionBean> list = new ArrayList<>();
        list.add(actionBean);
        // Builds the script around that one action, keyed by sonID, in the given folder at
        // position sortNum, owned by "admin". Its ExecuteBean marks it as triggered manually.
        AutoBean autoBean = new AutoBean(null, sonID, "0", actionEnum.getActionName(), "", "", folder, "", 0, actionEnum.isAs(), true, false, "admin", "", "", sortNum, new ExecuteBean("0", "手动触发", ""), null, list);
        AutoBeanSqlUtil.getInstance().add(autoBean);
    }

    private void setMenu() {


        mMouseFragment = new MouseFragment(this);
        mHomeFragment = new HomeFragment(this);
        mSettingFragment = new SettingFragment(this);

        // Shift mode is turned off before the listener is attached and before the first selection
        // below.
        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_mouse:
                        // commitAllowingStateLoss does not throw once the activity's state is
                        // saved, but such a change may be lost if the activity is recreated.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMouseFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_home:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mHomeFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true marks the tapped item as selected, even for an id not handled
                // above.
                return true;
            }
        });
        // Selecting the item fires the listener set above, so the mouse fragment is the first one
        // shown; this must come after setOnNavigationItemSelectedListener.
        mNavigation.setSelectedItemId(R.id.id_menu_mouse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the checks or view setup is printed and swallowed, so onResume always
        // completes.
        try {
            if (!DebugUtli.isDebugVersion(this)) {
                //检查是否正版
                checkOtherAPP();
            }

            // Runs on every resume while checkOp passes, so all six floating views are initialized
            // again each time the screen returns.
            if (CheckUtil.checkOp(this)) {
                CirCleViewSDK.getInstance().initView(MyApp.getContext());
                TopViewSDKShort.getInstance().initView(MyApp.getContext());
                TopViewSDK.getInstance().initView(MyApp.getContext());
                NormalTopViewSDK.getInstance().initView(MyApp.getContext());
                RectViewSDK.getInstance().initView(MyApp.getContext());
                PathViewSDK.getInstance().initView(MyApp.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkOtherAPP() {
        try {
            // A false splash flag shows the dialog without checking the signature; the signature
            // comparison runs only when the flag is set.
            if (!DataUtil.getCheckSPlashActivity(this)) {
                showPayDialog("请勿采用技术手段跳过广告，开发不易，感谢您的支持!");
            } else {
                if (!getSignature(this).equals(DataUtil.getSign(this))) {
                    //签名不同。
                    showPayDialog("抱歉，非正版软件，请到应用市场下载正版《鼠标右键》，开发不易，感谢支持！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取签名信息

    public static String getSignature(Context context) {
        PackageInfo pis = null;
        try {
            // GET_SIGNATURES fills pis.signatures, and only the first certificate is hashed. Any
            // exception, such as an empty signatures array, is printed and the method returns "".
            pis = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            return encryptionMD5(pis.signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * MD5加密，32位
     *
     * @param byteStr 需要加密的内容
     * @return 返回 byteStr的md5值
     */

    public static String encryptionMD5(byte[] byteStr) {
        // Builds the digest as lowercase hex, two characters per byte, so the 16-byte MD5 gives 32
        // characters. Masking with 0xFF turns a negative byte into 0 to 255; for example, -1
        // becomes 255, which is "ff". A one-character result is padded, so 0x0A becomes "0a". If
        // an exception occurs, whatever was appended before it is returned.
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5StrBuff.toString();
    }


    /**
     * With setCancelable(false) and no buttons, neither Back nor an outside tap closes this
     * dialog.
     */
    private void showPayDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).
                setMessage(message).
                setCancelable(false).create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
