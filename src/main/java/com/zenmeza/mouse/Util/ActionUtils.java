/*
 * Runs the bottom-sheet flow that picks one automation step and turns it into an ActionBean.
 * choseAction opens a dialog whose grid lists action groups; tapping a group fills a list with
 * that group's actions, and tapping an action either saves it at once or first goes through
 * choseActionType to collect details. choseActionType sends each action kind to a floating picker
 * (a movable point or a two-point swipe), a screen crop or rectangle capture, a second-level
 * action choice, or an EditDialogUtil form, then returns the edited DetailBean through a listener.
 * The single shared instance keeps the current dialog, listener, auto ID and last built ActionBean
 * between these calls, so choseAction must run first to reset them. save passes that bean to the
 * listener and may reopen AddAutoActivity.
 */
package com.zenmeza.mouse.Util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.Bean.ViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MyStateBarUtil;
import com.yhao.floatwindow.PointView;
import com.yhao.floatwindow.SwipeView;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.InitFloatBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.inteface.OnDetailBeanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述： 选择动作并添加
 */
public class ActionUtils {

    /**
     * The main picker dialog. It is static, so every caller sees the same one; choseAction
     * replaces it each time, and show, hide and save act on whichever dialog was built last.
     */
    private static Dialog mDialog;
    /**
     * The one-time hint dialog built by tipMenu. It is kept here so a second tipMenu call can
     * dismiss the earlier one before building a new one.
     */
    private static Dialog mDialogMenu;
    /**
     * Views looked up from mDialog by choseAction. The adapters and the back button switch between
     * grid mode (action groups) and list mode (actions in one group) by toggling these.
     */
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    private GridView mGridView;
    private ListView mListView;
    private TextView mTitle;
    /**
     * Timer and task behind hold-to-repeat on the point picker's arrow buttons. stopTimer cancels
     * both and sets them to null, so at most one repeating task exists at a time.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Coordinate label of the point picker. The PointView location callback rewrites it as
     * "X=..,Y=.." whenever the point moves.
     */
    private TextView mLocation;
    /**
     * Receives mActionBean when save runs. It is replaced on every choseAction call, so only the
     * latest caller is notified.
     */
    private OnActionResultListener mOnActionResultListener;
    /**
     * Created fresh by choseAction and stamped into every ActionBean built from that dialog
     * session, so all actions picked before the next choseAction call share it.
     */
    private String mAutoID;
    /**
     * The last action built from a list tap. choseAction resets it to null, so save reports null
     * if nothing was picked since the menu opened.
     */
    private ActionBean mActionBean;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * loads this class. It is used to defer the final dialogs of the multi-step condition and loop
     * flows to a later message.
     */
    private Handler mHandler = new Handler();

    /**
     * Created eagerly when the class loads. Together with the private constructor, this makes
     * getInstance the only way to reach the instance.
     */
    private final static ActionUtils ourInstance = new ActionUtils();

    public static ActionUtils getInstance() {
        return ourInstance;
    }

    private ActionUtils() {
    }

    /**
     * Re-shows the last built main dialog when it exists and is hidden. The point and swipe
     * pickers call this from their cancel buttons, because the list tap hid the dialog before
     * opening a picker.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Dismisses the main dialog if it is showing. A null dialog (choseAction never called) is
     * ignored.
     */
    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Finishes a pick: closes the menu, reports mActionBean, then decides whether to open the
     * editor. isStart true (from the confirm button) always opens AddAutoActivity; isStart false
     * (from a list item) opens it only when the stored auto-back-to-edit setting is on.
     */
    public void save(boolean isStart) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // The listener gets mActionBean as it is, which may be null when the confirm button is
        // pressed before any item was chosen.
        if (mOnActionResultListener != null) {
            mOnActionResultListener.result(mActionBean);
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when the context starting an Activity is not
        // itself an Activity, which is why both branches add it before startActivity.
        if (isStart) {
            Intent intent = new Intent(MyApp.getContext(), AddAutoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } else {
            //添加后是否返回编辑页面
            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                // Only reached from list-item saves. Whether the editor reopens follows the same
                // preference that the checkbox in choseAction reads and writes.
                Intent intent = new Intent(MyApp.getContext(), AddAutoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        }
    }

    //显示主菜单
    public void choseAction(OnActionResultListener onActionResultListener) {
        // Any dialog left from an earlier call is closed before the field is overwritten, so two
        // menus never stay on screen at once.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // These three resets start a new session: a new listener, a new auto ID shared by every
        // action added from this menu, and no chosen action yet.
        mOnActionResultListener = onActionResultListener;
        mAutoID = TimeUtils.createAutoID();
        mActionBean = null;

        // Builds a fresh bottom dialog from dialog_add_action. Each view field below is looked up
        // from this new dialog, so the adapters always act on the current one.
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_add_action, true);

        // values() returns groups in declaration order, so the grid shows them in that order with
        // the mouse group left out; every other group is kept.
        ActionData.GroupEnum[] gArray = ActionData.GroupEnum.values();
        List<ActionData.GroupEnum> groupList = new ArrayList<>();
        for (ActionData.GroupEnum g : gArray) {
            if (!g.equals(ActionData.GroupEnum.mouse)) {
                groupList.add(g);
            }
        }
        // These lookups must follow the dialog creation above; the adapters' click handlers read
        // these fields later to switch modes.
        mTitle = mDialog.findViewById(R.id.bt_title);
        mBtBack = mDialog.findViewById(R.id.bt_back);
        mCheckBack = mDialog.findViewById(R.id.id_check_back);
        mGridView = mDialog.findViewById(R.id.id_gridview);
        mListView = mDialog.findViewById(R.id.id_listview);
        TextView cancel = mDialog.findViewById(R.id.tv_cancel);
        TextView sure = mDialog.findViewById(R.id.tv_sure);
        // The grid starts as the visible first level. The list is filled only when a group tile is
        // tapped, in GropupAdapter.
        mGridView.setAdapter(new GropupAdapter(groupList));

        // Back returns from list mode to grid mode: it restores the fixed title and hides the back
        // button, the checkbox and the list. This is the reverse of what a group tap does.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitle.setText("选择动作类型");
                mBtBack.setVisibility(View.GONE);
                mCheckBack.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            }
        });

        // The checkbox is set from the stored preference before its listener is attached, so this
        // initial setChecked does not write the value back.
        mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));

        // Each toggle is saved immediately, and save(false) reads the same value to decide whether
        // to reopen the editor after an item is added.
        mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataUtil.setAutoBackEdit(MyApp.getContext(), isChecked);
            }
        });

        // Cancel closes the menu and brings up the action float. If the float-menu hint has not
        // been marked as seen, tipMenu shows the hint first, and that dialog's buttons show the
        // float instead.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // getTipFloatMenu true means the hint was already acknowledged, so the float is
                // shown directly; otherwise the hint dialog handles it.
                if (DataUtil.getTipFloatMenu(MyApp.getContext())) {
                    FloatManager.show(InitFloatBean.FloatType.action);
                } else {
                    tipMenu();
                }
            }
        });

        // Confirming always reopens the editor through save(true), with the action picked in this
        // menu, or null when none was picked.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(true);
            }
        });
    }

    //提示开启气球，如果以前提示过则不显示
    private void tipMenu() {
        // A hint dialog still on screen from an earlier call is dismissed before the field is
        // replaced.
        if(mDialogMenu!=null&&mDialogMenu.isShowing()){
            mDialogMenu.dismiss();
        }
        // Built as a system-level dialog that cannot be dismissed with back or an outside tap, so
        // the user has to press one of its two buttons.
        mDialogMenu = LayoutDialogUtil.createSysDailog(MyApp.getContext(), R.layout.dialog_tip_floatmenu);
        mDialogMenu.setCancelable(false);
        TextView cancel = mDialogMenu.findViewById(R.id.tv_cancel);
        TextView sure = mDialogMenu.findViewById(R.id.tv_sure);
        // This button stores the hint flag as true, so the next cancel in choseAction skips the
        // hint and shows the float directly.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataUtil.setTipFloatMenu(MyApp.getContext(),true);
                mDialogMenu.dismiss();
                FloatManager.show(InitFloatBean.FloatType.action);
            }
        });
        // This button shows the float without storing the flag, so the hint returns the next time
        // the menu is cancelled.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMenu.dismiss();
                FloatManager.show(InitFloatBean.FloatType.action);
            }
        });
    }

    //显示二级菜单
    private void showListView(ActionData.GroupEnum groupEnum) {
        // Keeps every action whose group matches the tapped group, in enum declaration order. A
        // group with no actions gives an empty list.
        ActionData.ActionEnum[] aArray = ActionData.ActionEnum.values();
        List<ActionData.ActionEnum> actionList = new ArrayList<>();
        for (ActionData.ActionEnum a : aArray) {
            if (a.getGroupType() == groupEnum) {
                actionList.add(a);
            }
        }
        // A new adapter replaces the old one on each group tap, so the list never mixes actions
        // from different groups.
        mListView.setAdapter(new ActionAdapter(actionList));
    }

    //选择项目（添加或修改时调用）
    public void choseActionType(ActionData.ActionEnum actionEnum, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        // Each case has two paths: with a null detailBean (adding), it gathers fresh input first,
        // through a float, a screen capture or chained dialogs; with an existing bean (editing),
        // it opens the matching EditDialogUtil form directly. In both paths the form's result is
        // forwarded to onDetailBeanListener with success set to true. Each case returns, so no
        // case falls into the next.
        switch (actionEnum) {
            case Click_one://单击某一个点
                // When adding, the point float is built first and its confirm callback opens the
                // point form with the coordinates it produced.
                if (detailBean == null) {
                    addPointView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            EditDialogUtil.getInstance().buttomPoint(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                    // Shown only after addPointView has built the window tagged pointView; the
                    // order matters because the float must exist before FloatManager can show it.
                    FloatManager.show(InitFloatBean.FloatType.pointView);
                } else {
                    EditDialogUtil.getInstance().buttomPoint(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // When adding, the user first marks a rectangle on screen. The new bean starts with
            // repeat 1 and Druation 50 before the rectangle form opens.
            case Click_rect_n_times://指定区域快速多次点击
                if (detailBean == null) {
                    LoopUtils.getRectData(new LoopUtils.OnGetRectListener() {
                        @Override
                        public void result(boolean issuccess, Rect rect) {
                            // The result flag from getRectData is not checked here, so the bean is
                            // built from whatever rect is returned.
                            DetailBean bean = new DetailBean();
                            bean.setRect(rect);
                            bean.setRepeat(1);
                            bean.setDruation(50);
                            EditDialogUtil.getInstance().buttomPointRect(bean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomPointRect(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // Both swipe and drag share one two-point picker and form. The stored DetailBean has
            // the same shape for both, and the enum value stays the only difference.
            case Swipe_plus://两点之间滑动
            case Swipe_drap://拖拽 两点之间拖拽
                if (detailBean == null) {
                    addSwipeView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            EditDialogUtil.getInstance().buttomSwipe(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                    // Shown after addSwipeView has built the window tagged swipeView, in the same
                    // order as the point case.
                    FloatManager.show(InitFloatBean.FloatType.swipPlus);
                } else {
                    EditDialogUtil.getInstance().buttomSwipe(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // Both branches call the same form; the null check only decides whether null or the
            // existing bean is passed in.
            case Action_random_time://等待一段随机时间
                if (detailBean == null) {
                    EditDialogUtil.getInstance().buttomRandomTime(null, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomRandomTime(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // The three app actions share one app-picker form, which always receives null rather
            // than detailBean, in both add and edit.
            case App_open:
            case App_clsoe:
            case App_manager:
                EditDialogUtil.getInstance().buttomChoseAPP(null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                return;
            // These actions all use one text-entry form, set up with a hint, a default value and a
            // keyboard type chosen per action. detailBean, possibly null, is passed through
            // unchanged.
            case System_set_volume://调节音量
            case System_screen_ligth://调节屏幕亮度
            case Tool_zxing_code://打开图片二维码并自动识别
            case Tool_urlscheme://打开url scheme
            case Tool_gd_near://高德地图周边搜索
            case Tool_gd_location://高德地图导航
            case Tool_jd_search://京东搜索
            case Tool_tb_search://淘宝搜索
            case Tool_qq://跳转QQ
            case Tool_call://拨打电话
            case Tool_web://打开网址
                // The zxing and urlscheme cases set no default, so their form opens with an empty
                // value; every other case in this group sets one.
                String info_hint = "";
                String info_default = "";
                // Every case listed below sets its own type, so this value is only a fallback.
                int inputType = InputType.TYPE_CLASS_TEXT;
                // The inner switch only fills in the form parameters. Cases not listed here keep
                // the empty strings and the plain text type set above.
                switch (actionEnum) {
                    // Volume and brightness accept numbers, and the decimal flag also lets the
                    // keyboard enter a fractional value; the hint states 0-100 and the default is
                    // 50.
                    case System_set_volume:
                        info_hint = "请输入音量大小：0-100";
                        info_default = "50";
                        inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        break;
                    case System_screen_ligth:
                        info_hint = "请输入屏幕亮度：0-100";
                        info_default = "50";
                        inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        break;
                    case Tool_zxing_code:
                        info_hint = "请输入要生成二维码的内容";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_urlscheme:
                        info_hint = "请输入要打开的URL Scheme";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_gd_near:
                        info_hint = "请输入要搜索的目标";
                        info_default = "美食";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_gd_location:
                        info_hint = "请输入要导航的地址";
                        info_default = "广州海心沙";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_jd_search:
                        info_hint = "请输入要搜索的商品";
                        info_default = "华为Mate40";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_tb_search:
                        info_hint = "请输入要搜索的商品";
                        info_default = "华为Mate40";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                    // The chat-number case uses a plain number keyboard, and the phone case uses
                    // the phone keyboard so dial characters can be typed.
                    case Tool_qq:
                        info_hint = "请输入聊天的QQ";
                        info_default = "123456789";
                        inputType = InputType.TYPE_CLASS_NUMBER;
                        break;
                    case Tool_call:
                        info_hint = "请输入拨打的电话";
                        info_default = "10086";
                        inputType = InputType.TYPE_CLASS_PHONE;
                        break;
                    case Tool_web:
                        info_hint = "请输入要打开的网页";
                        info_default = "https://www.baidu.com";
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                }
                // One call serves all eleven cases. With detailBean non-null, the form is given
                // the existing bean together with the per-case hint and default.
                EditDialogUtil.getInstance().buttomTool(info_hint, inputType, info_default, detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                return;
            // When adding, the form starts from a bean with empty text and Druation 0.
            case If_wait_text://如果等待文字出现
                if (detailBean == null) {
                    DetailBean bean = new DetailBean();
                    bean.setText("");
                    bean.setDruation(0);
                    EditDialogUtil.getInstance().buttomWaitText(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomWaitText(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // Adding a text condition is a four-step chain, each step started from the previous
            // callback: instruction dialog, text input, action to run when the text is found,
            // action to run when it is not. Only then is the combined bean edited in the
            // judge-text form.
            case If_text_full://判断文字是否存在
                if (detailBean == null) {
                    // The instruction dialog's callback ignores isSure, so the chain goes on
                    // whichever flag it reports.
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.输入要判断的目标文字;\n\n" +
                            "2.选择条件满足后要执行的动作;\n\n" +
                            "3.选择条件不满足后要执行的动作;", 0, new EditDialogUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean isSure) {
                            //弹出文字输入框
                            EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "检测的文字", "请输入文字", "", new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(String value) {
                                    //弹出动作选择框
                                    ToastUtil.warning("请选择满足后要执行的动作！");
                                    // The second-level picker is called twice in a row. The first
                                    // result becomes the if-action and the second the else-action,
                                    // and both are captured by the nested callbacks until the
                                    // final bean is built.
                                    ActionUtilsSecond.getInstance().choseAction("第二层：选择条件满足后要执行的动作", new ActionUtilsSecond.OnActionResultListener() {
                                        @Override
                                        public void result(ActionBean ifActionbean) {
                                            ToastUtil.warning("请选择不满足后要执行的动作！");
                                            ActionUtilsSecond.getInstance().choseAction("第二层：选择条件不满足后要执行的动作", new ActionUtilsSecond.OnActionResultListener() {
                                                @Override
                                                public void result(ActionBean elseActionbean) {
                                                    //DetailBeanNew 保存 条件文字+满足动作+不满足动作  放入DetailBean最终返回
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The final bean holds only three things: the text
                                                            // typed in step two and the two chosen ActionBeans.
                                                            // The judge-text form then edits it.
                                                            DetailBean detailBeanNew = new DetailBean();
                                                            detailBeanNew.setText(value);
                                                            detailBeanNew.setIFActionBean(ifActionbean);
                                                            detailBeanNew.setElseActionBean(elseActionbean);
                                                            EditDialogUtil.getInstance().buttomJudgeText(detailBeanNew, new OnDetailBeanListener() {
                                                                @Override
                                                                public void result(boolean isSuccess, DetailBean detailBean) {
                                                                    onDetailBeanListener.result(true, detailBean);
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            }, true);
                        }
                    }, true);
                } else {
                    EditDialogUtil.getInstance().buttomJudgeText(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // The image condition follows the same chain as the text condition, but the first
            // input is a cropped screenshot instead of typed text.
            case If_img_full://如果屏幕存在某图片
                if (detailBean == null) {
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.选择要判断的目标图片;\n\n" +
                            "2.选择条件满足后要执行的动作;\n\n" +
                            "3.选择条件不满足后要执行的动作;", 0, new EditDialogUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean isSure) {
                            //弹出屏幕截图
                            LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                                // An empty path ends the flow after an error toast; the
                                // second-level pickers never open and onDetailBeanListener is not
                                // called.
                                @Override
                                public void result(boolean issuccess, String rectImgPath) {
                                    if (TextUtils.isEmpty(rectImgPath)) {
                                        ToastUtil.err("截图失败");
                                    } else {
                                        //弹出动作选择框
                                        ToastUtil.warning("请选择满足后要执行的动作！");
                                        // As in the text condition, the two picker results become
                                        // the if-action and else-action, in that order.
                                        ActionUtilsSecond.getInstance().choseAction("第二层：选择条件满足后要执行的动作", new ActionUtilsSecond.OnActionResultListener() {
                                            @Override
                                            public void result(ActionBean ifActionbean) {
                                                ToastUtil.warning("请选择不满足后要执行的动作！");
                                                ActionUtilsSecond.getInstance().choseAction("第二层：选择条件不满足后要执行的动作", new ActionUtilsSecond.OnActionResultListener() {
                                                    @Override
                                                    public void result(ActionBean elseActionbean) {
                                                        //DetailBeanNew 保存 条件图片+满足动作+不满足动作  放入DetailBean最终返回
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The screenshot file is read into a Base64 string,
                                                                // so the bean carries the image data itself rather
                                                                // than the file path. PicLike starts at 60 before
                                                                // the form opens.
                                                                DetailBean detailBeanNew = new DetailBean();
                                                                detailBeanNew.setImgString(FileUtils.fileToBase64String(rectImgPath));
                                                                detailBeanNew.setPicLike(60);
                                                                detailBeanNew.setIFActionBean(ifActionbean);
                                                                detailBeanNew.setElseActionBean(elseActionbean);
                                                                EditDialogUtil.getInstance().buttomJudgeImg(detailBeanNew, new OnDetailBeanListener() {
                                                                    @Override
                                                                    public void result(boolean isSuccess, DetailBean detailBean) {
                                                                        onDetailBeanListener.result(true, detailBean);
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }, true);
                } else {
                    EditDialogUtil.getInstance().buttomJudgeImg(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // The text-input and text-click actions pass detailBean straight to their forms, so
            // add and edit take the same path.
            case Text_input_one://输入一段文字
                EditDialogUtil.getInstance().buttomInput(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                return;
            case Text_click://点击指定文字
                EditDialogUtil.getInstance().buttomText(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                return;
            // When adding, a cropped screenshot becomes the click target. Its bean starts with
            // PicLike 60, repeat 1, Druation 50 and a zero X/Y offset.
            case Img_click://点击指定图片
                if (detailBean == null) {
                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                        @Override
                        public void result(boolean issuccess, String rectImgPath) {
                            // An empty path shows an error toast and stops, so no bean is produced
                            // and the listener is not called.
                            if (TextUtils.isEmpty(rectImgPath)) {
                                ToastUtil.err("截图失败");
                            } else {
                                // As in the image condition, the crop is stored as a Base64 string
                                // taken from the file at rectImgPath.
                                DetailBean bean = new DetailBean();
                                bean.setImgString(FileUtils.fileToBase64String(rectImgPath));
                                bean.setPicLike(60);
                                bean.setRepeat(1);
                                bean.setDruation(50);
                                bean.setOffsetX(0);
                                bean.setOffsetY(0);
                                EditDialogUtil.getInstance().buttomImg(bean, new OnDetailBeanListener() {
                                    @Override
                                    public void result(boolean isSuccess, DetailBean detailBean) {
                                        onDetailBeanListener.result(true, detailBean);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomImg(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
            // After the instruction dialog, this opens the all-visible-controls viewer. Its result
            // callback is empty, and this case never calls onDetailBeanListener.
            case VIEW_ALL://显示所有可见控件
                EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.点击确定后将会显示所有可见控件;\n\n" +
                        "2.点击任一控件可以查看到具体属性;\n\n" +
                        "3.点击手机返回按钮可以退出;", 0, new EditDialogUtil.setOnSureListener() {
                    @Override
                    public void sureClick(boolean isSure) {
                        NoteInfoViewSDK.getInstance().chose(MyApp.getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
                            @Override
                            public void result(ViewBean viewBean, String error) {

                            }
                        });
                    }
                }, true);
                return;
            // The three view-based actions share one form, with detailBean passed through as is.
            case VIEW_CLICK_ID://点击指定ID控件
            case VIEW_WAIT_ID://等待ID控件出现或消失
            case VIEW_WAIT_ACTIVITY://等待Activity窗口出现或消失
                EditDialogUtil.getInstance().buttomView(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                return;
            // All six tip actions, from the toast variants to the dialog and read-aloud, share one
            // form and pass detailBean through unchanged.
            case Tip_toast_success://toast提示成功
            case Tip_toast_err://toast提示错误
            case Tip_toast_warn://toast提示警告
            case Tip_toast_normal://toast普通提示
            case Tip_dialog://弹出有标题内容的对话框
            case Tip_phone_speak://语音朗读内容
                EditDialogUtil.getInstance().buttomTip(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                return;
            // Adding a loop is a chain: instruction dialog, a list editor for the actions inside
            // the loop, then a count entry. The final bean holds the action list and the count as
            // its repeat value before the loop form edits it.
            case If_for://重复多次
                if (detailBean == null) {
                    // The isSure flag is not checked, so the chain continues after the instruction
                    // dialog closes.
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.添加第1个动作;\n\n" +
                            "2.添加第2个动作;\n\n" +
                            "3.添加第n个动作……;\n\n" +
                            "4.输入要for循环的次数;", 0, new EditDialogUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean isSure) {
                            //弹出动作选择框
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // froMethod receives null, so the loop body starts as an empty
                                    // list. The returned list is captured by the nested callbacks
                                    // below.
                                    EditDialogUtil.getInstance().froMethod(null, new EditDialogUtil.OnActionListListener() {
                                        @Override
                                        public void result(final List<ActionBean> actionList) {

                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The signed-number keyboard allows a minus sign, so
                                                    // -1 can be entered for an endless loop, as the hint
                                                    // says.
                                                    EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, "执行次数", "请输入执行次数（-1表示无限循环）", "", new EditDialogUtil.EditMethod() {
                                                        @Override
                                                        public void edit(final String value) {
                                                            Log.d("ActionUtilsdf", value);
                                                            //DetailBeanNew 保存 动作列表+执行次数  放入DetailBean最终返回
                                                            DetailBean detailBeanNew = new DetailBean();
                                                            // The count text is converted with MathUtils.getInt,
                                                            // so "5" gives repeat 5 and "-1" gives repeat -1.
                                                            detailBeanNew.setActionBeanList(actionList);
                                                            // Each stage is posted to mHandler rather than
                                                            // opened inside the previous dialog's callback, so
                                                            // the next dialog is created on a later message of
                                                            // that Looper.
                                                            detailBeanNew.setRepeat(MathUtils.getInt(value));

                                                            mHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    EditDialogUtil.getInstance().buttomFor(detailBeanNew, new OnDetailBeanListener() {
                                                                        @Override
                                                                        public void result(boolean isSuccess, DetailBean detailBean) {
                                                                            onDetailBeanListener.result(true, detailBean);
                                                                        }
                                                                    });
                                                                }
                                                            });

                                                        }
                                                    }, true);
                                                }
                                            });


                                        }
                                    });
                                }
                            });


                        }
                    }, true);
                } else {
                    // When editing, the stored loop bean goes straight to the loop form, skipping
                    // the instruction and list steps.
                    EditDialogUtil.getInstance().buttomFor(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                return;
        }
    }

    //点击一个点view
    private void addPointView(final OnDetailBeanListener onDetailBeanListener) {
        // Any exception while building the float is printed and swallowed. The picker then never
        // appears and onDetailBeanListener is never called.
        try {
            //判断重复
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }

            View view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);

            TextView cancel = view.findViewById(R.id.id_cancel);
            TextView sure = view.findViewById(R.id.id_sure);
            mLocation = view.findViewById(R.id.id_location);
            ImageView left = view.findViewById(R.id.id_left);
            ImageView right = view.findViewById(R.id.id_right);
            ImageView up = view.findViewById(R.id.id_up);
            ImageView down = view.findViewById(R.id.id_down);
            // The crosshair view. Its current centre is read when the user confirms.
            final PointView pointView = view.findViewById(R.id.id_pointview);

            // The label follows every move, whether the point is dragged or stepped with the arrow
            // buttons.
            pointView.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int x0, int y0) {
                    mLocation.setText("X=" + x0 + ",Y=" + y0);
                }
            });

            // The float fills the screen. In portrait it uses MyApp.mWidth by MyApp.mHeight; in
            // landscape the two are swapped and the navigation-bar height is added to the width.
            // For example, mWidth 1080, mHeight 2160 and a 126 px bar give a 2286 by 1080 window.
            if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mWidth)                               //设置控件宽高
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))      //设置控件宽高
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Each arrow nudges the point once on press and keeps nudging while held, through
            // setTouch.
            setTouch(left, "left", pointView);//长按遥控器
            setTouch(right, "right", pointView);//长按遥控器
            setTouch(up, "up", pointView);//长按遥控器
            setTouch(down, "down", pointView);//长按遥控器

            // Cancel hides the float and re-shows the main menu that the list tap hid, so the user
            // can pick another action. The listener is not called.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    show();
                }
            });

            // Confirm vibrates, hides the float and builds the click bean from the crosshair
            // centre, which becomes the result of the point flow in choseActionType.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.pointView);

                    // The centre is measured inside the float, so the status-bar height is added
                    // to bring it to screen coordinates: on Y in portrait, on X in landscape. A
                    // centre of (200, 300) with a 60 px bar is stored as (200, 360) in portrait
                    // and (260, 300) in landscape.
                    int x0 = pointView.getCententX();
                    int y0 = pointView.getCententY();

                    //加上状态栏高度，竖屏加在Y上，横屏加在X上
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        y0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        x0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    // Besides the point, the bean starts with repeat 1 and Druation 50, the same
                    // starting values as the rectangle and image click cases.
                    DetailBean bean = new DetailBean();
                    bean.setPointX0(x0);
                    bean.setPointY0(y0);

                    bean.setRepeat(1);
                    bean.setDruation(50);

                    onDetailBeanListener.result(true, bean);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an arrow into a hold-to-repeat control for the point picker, with the direction passed
     * as which ("left", "right", "up", "down").
     */
    private void setTouch(View view, final String which, final PointView pointView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Press: move once at once so a quick tap still gives one step, then start a
                    // timer that repeats the move every 20 ms after a first 20 ms delay.
                    case MotionEvent.ACTION_DOWN: {
                        pointView.change(which);
                        // Any timer still running is stopped before a new one is created, so a
                        // second arrow pressed without a release does not leave two timers moving
                        // the point.
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                pointView.change(which);
                            }
                        };
                        mTimer.schedule(mTask, 20, 20);
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    // Release or cancel ends the repetition. Cancel matters when the gesture is
                    // taken away, for example when the finger slides off and a parent claims the
                    // touch.
                    case MotionEvent.ACTION_UP: {
                        stopTimer();
                    }
                    break;
                }
                // Returning true consumes the gesture; without it ACTION_UP or ACTION_CANCEL would
                // not arrive and the timer would keep running.
                return true;
            }
        });
    }

    /**
     * Cancels the task and the timer and sets both fields to null, so calling it again, or with
     * nothing running, does nothing. Errors are printed and swallowed.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //两点之间滑动view
    private void addSwipeView(final OnDetailBeanListener onDetailBeanListener) {
        // Follows the same steps as addPointView, but for two points. Exceptions are printed, and
        // then no window appears and no result is returned.
        try {
            //判断重复
            if (FloatWindow.get("swipeView") != null) {
                // As with pointView, a leftover window tagged swipeView is destroyed so the new
                // one can take the tag.
                FloatWindow.destroy("swipeView");
            }

            View view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);

            TextView cancel = view.findViewById(R.id.id_cancel);
            TextView sure = view.findViewById(R.id.id_sure);
            ImageView left = view.findViewById(R.id.id_left);
            ImageView right = view.findViewById(R.id.id_right);
            ImageView up = view.findViewById(R.id.id_up);
            ImageView down = view.findViewById(R.id.id_down);
            final SwipeView swipeView = view.findViewById(R.id.id_swipe_view);

            // The window size follows the same portrait and landscape rule as the point picker,
            // including the navigation bar added to the landscape width.
            if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mWidth)                               //设置控件宽高
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))      //设置控件宽高
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Unlike the point picker, each arrow moves the swipe view only one step per tap;
            // there is no hold-to-repeat timer.
            setClick(left, "left", swipeView);
            setClick(right, "right", swipeView);
            setClick(up, "up", swipeView);
            setClick(down, "down", swipeView);

            // Cancel hides the swipe float and re-shows the main menu without calling the
            // listener.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.swipPlus);
                    show();
                }
            });

            // Confirm reads both endpoints of the swipe and returns them as one bean, which
            // becomes the input of the swipe form in choseActionType.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.swipPlus);

                    // Both endpoints get the same status-bar shift as the single point, so the
                    // gesture keeps its shape: both Y values shift in portrait, both X values in
                    // landscape.
                    int x0 = swipeView.getCententX0();
                    int x1 = swipeView.getCententX1();
                    int y0 = swipeView.getCententY0();
                    int y1 = swipeView.getCententY1();

                    //加上状态栏高度，竖屏加在Y上，横屏加在X上
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        y0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        y1 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        x0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        x1 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    // Point 0 is the start and point 1 the end. The bean starts with repeat 1 and
                    // Druation 300, larger than the 50 used for single clicks.
                    DetailBean bean = new DetailBean();
                    bean.setPointX0(x0);
                    bean.setPointY0(y0);
                    bean.setPointX1(x1);
                    bean.setPointY1(y1);

                    bean.setRepeat(1);
                    bean.setDruation(300);

                    onDetailBeanListener.result(true, bean);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap moves the swipe view once in the direction named by which.
     */
    private void setClick(ImageView view, final String which, final SwipeView swipeView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.change(which);
            }
        });
    }

    /**
     * Called once by save with the ActionBean built from a list tap, or with null when the menu is
     * confirmed without a pick.
     */
    public interface OnActionResultListener {
        void result(ActionBean actionBean);
    }

    /**
     * Second-level list of actions in one group. Each row builds an ActionBean on tap, with or
     * without a detail step, and finishes through save(false).
     */
    private class ActionAdapter extends BaseAdapter {

        /**
         * Filtered by showListView, so every entry belongs to the tapped group.
         */
        List<ActionData.ActionEnum> mList;

        public ActionAdapter(List<ActionData.ActionEnum> actionEnums) {
            this.mList = actionEnums;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * getItem and getItemId return placeholders; row data is read from mList by position
         * inside getView.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row is inflated on every call, and the click listener captures this row's enum, so
         * each row keeps its own action.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.item_grouptype_action, null);
            TextView name = view.findViewById(R.id.id_name);
            TextView detail = view.findViewById(R.id.id_detail);
            ImageView imageView = view.findViewById(R.id.id_img);
            final ActionData.ActionEnum actionEnum = mList.get(position);
            ActionData.GroupEnum groupEnum = actionEnum.getGroupType();
            // Tool and quicker icons keep their own colours on a white background. Every other
            // icon is tinted white over a coloured tile.
            if (groupEnum.equals(ActionData.GroupEnum.tool) || groupEnum.equals(ActionData.GroupEnum.quicker)) {
                imageView.setBackgroundResource(R.drawable.cbgwhite);
            } else {
                // LightingColorFilter multiplies each colour channel by the first argument and
                // adds the second, so white plus white saturates every channel and the icon is
                // drawn in solid white.
                imageView.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
                // The tile colour cycles through 16 drawables by row position: position 1 gives
                // cbg2, 15 falls to default and gives cbg16, and 17 wraps to 1 and gives cbg2
                // again.
                switch (position % 16) {
                    case 0:
                        imageView.setBackgroundResource(R.drawable.cbg1);
                        break;
                    case 1:
                        imageView.setBackgroundResource(R.drawable.cbg2);
                        break;
                    case 2:
                        imageView.setBackgroundResource(R.drawable.cbg3);
                        break;
                    case 3:
                        imageView.setBackgroundResource(R.drawable.cbg4);
                        break;
                    case 4:
                        imageView.setBackgroundResource(R.drawable.cbg5);
                        break;
                    case 5:
                        imageView.setBackgroundResource(R.drawable.cbg6);
                        break;
                    case 6:
                        imageView.setBackgroundResource(R.drawable.cbg7);
                        break;
                    case 7:
                        imageView.setBackgroundResource(R.drawable.cbg8);
                        break;
                    case 8:
                        imageView.setBackgroundResource(R.drawable.cbg9);
                        break;
                    case 9:
                        imageView.setBackgroundResource(R.drawable.cbg10);
                        break;
                    case 10:
                        imageView.setBackgroundResource(R.drawable.cbg11);
                        break;
                    case 11:
                        imageView.setBackgroundResource(R.drawable.cbg12);
                        break;
                    case 12:
                        imageView.setBackgroundResource(R.drawable.cbg13);
                        break;
                    case 13:
                        imageView.setBackgroundResource(R.drawable.cbg14);
                        break;
                    case 14:
                        imageView.setBackgroundResource(R.drawable.cbg15);
                        break;
                    default:
                        imageView.setBackgroundResource(R.drawable.cbg16);
                        break;
                }
            }
            // Glide loads the action's image into the same ImageView whose background was just
            // set, so the icon sits on the coloured or white tile.
            Glide.with(MyApp.getContext()).load(actionEnum.getActionImg()).into(imageView);
            name.setText(actionEnum.getActionName());
            String remark = actionEnum.getActionRemark();
            // The detail line shows only when the action has a remark, so rows without one stay
            // one line high.
            if (TextUtils.isEmpty(remark)) {
                detail.setVisibility(View.GONE);
            } else {
                detail.setVisibility(View.VISIBLE);
                detail.setText(remark);
            }
            // A tap builds mActionBean for this action, stamped with the session's mAutoID, then
            // calls save(false), which dismisses the menu and reopens the editor only if the
            // auto-back preference is on.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions with details hide the menu so floats and forms can use the screen.
                    // The ActionBean is built only after choseActionType returns a DetailBean; if
                    // that flow stops early, nothing is saved and the menu stays hidden.
                    if (actionEnum.isHasDetail()) {
                        //隐藏dialog，浮窗添加完毕再显示
                        hide();
                        //选择这个项目并返回DetailBean
                        choseActionType(actionEnum, null, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSuccess, DetailBean detailBean) {
                                ToastUtil.success("添加成功！");

                                // The DetailBean is stored as a Gson JSON string in the last
                                // constructor argument, and the enum's name is stored so the
                                // action type can be found again.
                                mActionBean = new ActionBean(TimeUtils.createActionID(), actionEnum.toString(),
                                        actionEnum.getActionName(), "", mAutoID, 0, false,
                                        0, TimeUtils.getCurrentTime(), true, actionEnum.isAs(), new Gson().toJson(detailBean));

                                // save runs inside the detail callback, after mActionBean is set,
                                // so the listener receives the completed action rather than null.
                                save(false);
                            }
                        });
                    } else {
                        // Actions without details are saved at once with an empty detail string;
                        // the other constructor arguments match the detail branch.
                        mActionBean = new ActionBean(TimeUtils.createActionID(), actionEnum.toString(),
                                actionEnum.getActionName(), "", mAutoID, 0, false,
                                0, TimeUtils.getCurrentTime(), true, actionEnum.isAs(), "");

                        save(false);
                        ToastUtil.success("添加成功！");
                    }

                }
            });

            return view;
        }
    }

    /**
     * First-level grid of action groups. Tapping a tile switches the dialog to list mode for that
     * group.
     */
    private class GropupAdapter extends BaseAdapter {

        List<ActionData.GroupEnum> mList;

        public GropupAdapter(List<ActionData.GroupEnum> groupEnums) {
            mList = groupEnums;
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
            View view = View.inflate(MyApp.getContext(), R.layout.item_grouptype, null);
            TextView name = view.findViewById(R.id.id_name);
            ImageView imageView = view.findViewById(R.id.id_img);
            // Tiles use the same position-based cycle of 16 backgrounds as the action rows, so
            // position 16 wraps back to cbg1.
            switch (position % 16) {
                case 0:
                    imageView.setBackgroundResource(R.drawable.cbg1);
                    break;
                case 1:
                    imageView.setBackgroundResource(R.drawable.cbg2);
                    break;
                case 2:
                    imageView.setBackgroundResource(R.drawable.cbg3);
                    break;
                case 3:
                    imageView.setBackgroundResource(R.drawable.cbg4);
                    break;
                case 4:
                    imageView.setBackgroundResource(R.drawable.cbg5);
                    break;
                case 5:
                    imageView.setBackgroundResource(R.drawable.cbg6);
                    break;
                case 6:
                    imageView.setBackgroundResource(R.drawable.cbg7);
                    break;
                case 7:
                    imageView.setBackgroundResource(R.drawable.cbg8);
                    break;
                case 8:
                    imageView.setBackgroundResource(R.drawable.cbg9);
                    break;
                case 9:
                    imageView.setBackgroundResource(R.drawable.cbg10);
                    break;
                case 10:
                    imageView.setBackgroundResource(R.drawable.cbg11);
                    break;
                case 11:
                    imageView.setBackgroundResource(R.drawable.cbg12);
                    break;
                case 12:
                    imageView.setBackgroundResource(R.drawable.cbg13);
                    break;
                case 13:
                    imageView.setBackgroundResource(R.drawable.cbg14);
                    break;
                case 14:
                    imageView.setBackgroundResource(R.drawable.cbg15);
                    break;
                default:
                    imageView.setBackgroundResource(R.drawable.cbg16);
                    break;
            }

            // Final so the click listener below can capture this tile's group.
            final ActionData.GroupEnum groupEnum = mList.get(position);

            Glide.with(MyApp.getContext()).load(groupEnum.getGroupImg()).into(imageView);
            name.setText(groupEnum.getGroupName());
            // A tap moves from grid mode to list mode: it shows the group name as title, reveals
            // back and the auto-back checkbox, swaps grid for list, then fills the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示二级菜单
                    mTitle.setText(groupEnum.getGroupName());
                    mBtBack.setVisibility(View.VISIBLE);
                    mCheckBack.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // The list is filled last, after the visibility switch, and back only toggles
                    // visibility, so returning to the grid keeps the old adapter until another
                    // group is tapped.
                    showListView(groupEnum);
                }
            });
            return view;
        }
    }
}
