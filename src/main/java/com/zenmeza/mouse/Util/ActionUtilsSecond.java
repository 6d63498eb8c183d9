/*
 * Runs a bottom-sheet picker that lets the user choose one automation step, collect its settings
 * and return the finished ActionBean to a caller. choseAction builds the dialog with a grid of
 * action groups, and tapping a group switches it to a list of that group's actions through
 * showListView and ActionAdapter. Picking an action either builds an ActionBean at once or goes
 * through choseActionType, which opens a settings editor, sometimes after a floating point or
 * swipe overlay, and calls back with a DetailBean that is stored as JSON in the bean. save then
 * closes the dialog, passes the bean to the listener stored by choseAction and may open
 * AddAutoActivity. The single instance keeps the dialog, the current bean, the session ID and the
 * arrow-repeat timer as state shared by these calls, so choseAction has to run before the adapters
 * or save can do anything useful.
 */
package com.zenmeza.mouse.Util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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
 * Eager singleton: the same object serves every caller, so a second choseAction replaces the
 * listener, the session ID and the dialog views of the first one.
 */
public class ActionUtilsSecond {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ActionUtilsSecond ourInstance = new ActionUtilsSecond();

    public static ActionUtilsSecond getInstance() {
        return ourInstance;
    }

    /**
     * Private so that ourInstance stays the only instance.
     */
    private ActionUtilsSecond() {
    }

    /**
     * The picker dialog built by choseAction. It is null until the first choseAction call, so
     * show, hide and save leave the dialog alone before then. Each choseAction call dismisses the
     * previous dialog and replaces this reference.
     */
    private static Dialog mDialog;
    /**
     * The one-time tip dialog built by tipMenu; like mDialog, it is dismissed and replaced on each
     * call.
     */
    private static Dialog mDialogMenu;
    /**
     * The grid, list, title, back button and checkbox below are looked up from the newest mDialog
     * in choseAction. The adapters' click handlers switch between grid mode and list mode by
     * toggling their visibility.
     */
    private GridView mGridView;
    private ListView mListView;
    private TextView mTitle;
    /**
     * Coordinate label of the point overlay. It is set in addPointView and rewritten by the
     * PointView location listener while the point moves.
     */
    private TextView mLocation;
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    /**
     * The step under construction. choseAction resets it to null, ActionAdapter sets it when an
     * action is finished, and save reads it and hands it to the listener.
     */
    private ActionBean mActionBean;
    /**
     * Session ID made once per choseAction call. Every ActionBean built while that dialog is open
     * carries it as the same value.
     */
    private String mAutoID;
    /**
     * Handler() with no argument binds to the Looper of the thread that initializes the singleton.
     * The posts below queue work on that thread's message queue instead of running it inside the
     * callback that started it.
     */
    private Handler mHandler = new Handler();
    /**
     * Timer and task that repeat an arrow press on the point overlay while the arrow is held. Only
     * one pair exists at a time, and stopTimer cancels both and clears the references.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * 显示列表
     */
    public void show() {
        // Checking both conditions makes repeated calls harmless. The overlay cancel buttons call
        // this to bring back the picker after ActionAdapter hid it.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏列表
     */
    public void hide() {
        // Does nothing when there is no dialog or it is already closed. ActionAdapter calls this
        // before opening an editor or overlay so the picker does not cover it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Callback for choseAction's caller. It fires once per save call and receives the current
     * mActionBean, which may be null.
     */
    public interface OnActionResultListener {
        void result(ActionBean actionBean);
    }

    /**
     * Closes the picker, hands mActionBean to the listener registered by choseAction, then may
     * open AddAutoActivity. With isStart true the activity always opens; with false it opens only
     * when the auto-back setting is on.
     */
    public void save(boolean isStart) {
        // The picker is closed first in both callers: the confirm button and an adapter pick after
        // its settings are done.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Gson writes the JSON literal null when mActionBean is null, so this log still prints on
        // an empty confirm.
        Log.d("ActionUtilsqwe001", new Gson().toJson(mActionBean));
        // mActionBean is null here when the confirm button is pressed before any action was picked
        // in this dialog; the listener receives it as is.
        if (mOnActionResultListener != null) {
            Log.d("ActionUtilsqwe002", new Gson().toJson(mActionBean));
            mOnActionResultListener.result(mActionBean);
        }
        // isStart is true from the confirm button in choseAction and false from ActionAdapter, so
        // a list pick follows the auto-back preference and the confirm button does not.
        if (isStart) {
            Intent intent = new Intent(MyApp.getContext(), AddAutoActivity.class);
            // The flag lets startActivity run from a context that is not an Activity, which the
            // platform requires in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } else {
            // Reads the same preference that the checkbox in choseAction writes, so toggling it in
            // the dialog changes this branch right away.
            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                Intent intent = new Intent(MyApp.getContext(), AddAutoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        }


    }

    /**
     * Replaced on every choseAction call, so only the latest caller is notified; earlier listeners
     * are dropped.
     */
    private OnActionResultListener mOnActionResultListener;

    /**
     * Opens a new picker session: it closes any old dialog, stores the listener, makes a new
     * session ID, clears the bean and builds the dialog with a group grid. The confirm button
     * calls save(true), and the cancel button closes the dialog and shows the floating action
     * window, first showing tipMenu if its preference is not yet set. The steps after the dialog
     * is built only wire views and listeners; picking an action happens later through the
     * adapters.
     */
    @SuppressLint("SetTextI18n")
    public void choseAction(String title, OnActionResultListener onActionResultListener) {
        // Dismissing here keeps an older dialog from staying on screen once its reference is
        // overwritten below.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mOnActionResultListener = onActionResultListener;
        // A new session ID, so steps added in this dialog are grouped apart from those of an
        // earlier call.
        mAutoID = TimeUtils.createAutoID();
        // Cleared so that confirming without a pick reports null instead of the previous session's
        // bean.
        mActionBean = null;
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_add_action, true);
        // values() returns the groups in declaration order. Every group except mouse goes into the
        // grid in that order, so with N groups the grid shows N-1 cells.
        ActionData.GroupEnum[] groupEnums = ActionData.GroupEnum.values();
        List<ActionData.GroupEnum> groupEnumList = new ArrayList<>();
        for (ActionData.GroupEnum groupEnum : groupEnums) {
            if (!groupEnum.equals(ActionData.GroupEnum.mouse)) {
                groupEnumList.add(groupEnum);
            }
        }
        // These lookups need the content of the dialog just built, so they have to come after
        // createBottomDailog.
        mTitle = mDialog.findViewById(R.id.bt_title);
        mBtBack = mDialog.findViewById(R.id.bt_back);
        mCheckBack = mDialog.findViewById(R.id.id_check_back);
        mGridView = mDialog.findViewById(R.id.id_gridview);
        mListView = mDialog.findViewById(R.id.id_listview);
        TextView cancel = mDialog.findViewById(R.id.tv_cancel);
        TextView sure = mDialog.findViewById(R.id.tv_sure);
        mGridView.setAdapter(new GropupAdapter(groupEnumList));
        mTitle.setText(title);
        // Back returns from list mode to grid mode. It hides itself and the checkbox, which
        // GropupAdapter shows only in list mode.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtBack.setVisibility(View.GONE);
                mCheckBack.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            }
        });
        // The stored value is set before the change listener is attached, so this setChecked does
        // not write the preference back.
        mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
        mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataUtil.setAutoBackEdit(MyApp.getContext(), isChecked);
            }
        });

        // Cancel closes the picker and shows the floating action window. While the tip preference
        // is still false, tipMenu is shown instead, and both of its buttons open that same window.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (DataUtil.getTipFloatMenu(MyApp.getContext())) {
                    FloatManager.show(InitFloatBean.FloatType.action);
                } else {
                    tipMenu();
                }
            }
        });

        // Confirm always calls save(true), which opens AddAutoActivity even when no action was
        // picked.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(true);
            }
        });
    }

    /**
     * Shows a tip dialog before the floating action window. Both buttons close it and show the
     * window, but only cancel sets the tip preference to true, so only that choice stops
     * choseAction's cancel path from showing the tip again.
     */
    private void tipMenu() {
        if (mDialogMenu != null && mDialogMenu.isShowing()) {
            mDialogMenu.dismiss();
        }
        mDialogMenu = LayoutDialogUtil.createSysDailog(MyApp.getContext(), R.layout.dialog_tip_floatmenu);
        // Not cancelable, so back and outside taps do not close it; the user has to press one of
        // the two buttons, and both lead to the floating window.
        mDialogMenu.setCancelable(false);
        TextView cancel = mDialogMenu.findViewById(R.id.tv_cancel);
        TextView sure = mDialogMenu.findViewById(R.id.tv_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataUtil.setTipFloatMenu(MyApp.getContext(), true);
                mDialogMenu.dismiss();
                FloatManager.show(InitFloatBean.FloatType.action);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMenu.dismiss();
                FloatManager.show(InitFloatBean.FloatType.action);
            }
        });
    }

    /**
     * Builds the list for one group by scanning every ActionEnum in declaration order and keeping
     * those whose group matches. A new adapter replaces the old one on each group tap, so the list
     * never mixes groups.
     */
    private void showListView(ActionData.GroupEnum groupEnum) {
        List<ActionData.ActionEnum> actionEnums = new ArrayList<>();
        for (ActionData.ActionEnum actionEnum : ActionData.ActionEnum.values()) {
            if (actionEnum.getGroupType() == groupEnum) {
                actionEnums.add(actionEnum);
            }
        }
        mListView.setAdapter(new ActionAdapter(actionEnums));
    }

    /**
     * Dispatches one action type to its settings flow. When detailBeanOld is null, new data is
     * captured first (overlay, screen rectangle, screenshot or a chain of dialogs) and then handed
     * to the editor. Otherwise the stored bean goes straight to the editor. Each path that calls
     * onDetailBeanListener passes true, whatever ok flag the inner editor reported. VIEW_ALL, and
     * any enum constant without a case, never call the listener.
     */
    public void choseActionType(ActionData.ActionEnum actionEnum, DetailBean detailBeanOld, OnDetailBeanListener onDetailBeanListener) {
        switch (actionEnum) {
            case Tool_jd_search:
            case Tool_tb_search:
            case Tool_qq:
            case Tool_call:
            case Tool_web:
            case System_set_volume:
            case System_screen_ligth:
            case Tool_zxing_code:
            case Tool_urlscheme:
            case Tool_gd_near:
            case Tool_gd_location:
                // These defaults hold for the two System_ cases, which keep the decimal number
                // keyboard. Every other case below replaces the input type.
                String hint = "";
                String defaultValue = "";
                // TYPE_CLASS_NUMBER with the decimal flag gives a numeric keyboard that allows a
                // decimal point. For System_set_volume, for example, the user sees that keyboard
                // with a 0-100 hint and a prefilled 50.
                int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                switch (actionEnum) {
                    case Tool_jd_search:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要搜索的商品";
                        defaultValue = "华为Mate40";
                        break;
                    case Tool_tb_search:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要搜索的商品";
                        defaultValue = "华为Mate40";
                        break;
                    case Tool_qq:
                        inputType = InputType.TYPE_CLASS_NUMBER;
                        hint = "请输入聊天的QQ";
                        defaultValue = "123456789";
                        break;
                    case Tool_call:
                        inputType = InputType.TYPE_CLASS_PHONE;
                        hint = "请输入拨打的电话";
                        defaultValue = "10086";
                        break;
                    case Tool_web:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要打开的网页";
                        defaultValue = "https://www.baidu.com";
                        break;
                    case Tool_gd_near:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要搜索的目标";
                        defaultValue = "美食";
                        break;
                    case Tool_gd_location:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要导航的地址";
                        defaultValue = "广州海心沙";
                        break;
                    case Tool_urlscheme:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要打开的URL Scheme";
                        // An empty default leaves the field blank, so only the hint shows.
                        defaultValue = "";
                        break;
                    case Tool_zxing_code:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入要生成二维码的内容";
                        defaultValue = "";
                        break;
                    case System_screen_ligth:
                        hint = "请输入屏幕亮度：0-100";
                        defaultValue = "50";
                        break;
                    case System_set_volume:
                        hint = "请输入音量大小：0-100";
                        defaultValue = "50";
                        break;
                }
                // One editor serves all eleven cases; only the hint, keyboard type and default
                // differ. detailBeanOld is passed so an existing step opens with its saved value.
                EditDialogUtil.getInstance().buttomTool(hint, inputType, defaultValue, detailBeanOld, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean ok, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            // Both branches open the same random-time editor: it gets null for a new step and the
            // stored bean when editing one.
            case Action_random_time:
                if (detailBeanOld == null) {
                    EditDialogUtil.getInstance().buttomRandomTime(null, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomRandomTime(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // For a new tap, addPointView first builds the overlay with its confirm handler, and
            // then the overlay is shown. Once the point is confirmed, the coordinate bean goes to
            // buttomPoint for the rest of the settings.
            case Click_one:
                if (detailBeanOld == null) {
                    addPointView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            EditDialogUtil.getInstance().buttomPoint(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean ok, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                    // Shown only after addPointView has built the overlay. If the build throws,
                    // addPointView catches the exception and the confirm handler never exists.
                    FloatManager.show(InitFloatBean.FloatType.pointView);
                } else {
                    EditDialogUtil.getInstance().buttomPoint(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }

                break;
            // A new rectangle tap starts from the rectangle LoopUtils returns, with one repeat and
            // a 50 duration as editor defaults. The ok flag from getRectData is not checked before
            // the bean is built.
            case Click_rect_n_times:
                if (detailBeanOld == null) {
                    LoopUtils.getRectData(new LoopUtils.OnGetRectListener() {
                        @Override
                        public void result(boolean ok, Rect rect) {
                            DetailBean detailBean = new DetailBean();
                            detailBean.setRect(rect);
                            detailBean.setRepeat(1);
                            detailBean.setDruation(50);
                            EditDialogUtil.getInstance().buttomPointRect(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean ok, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomPointRect(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // Both swipe types use the same overlay and editor and differ only in the enum stored
            // on the final ActionBean.
            case Swipe_drap:
            case Swipe_plus:
                if (detailBeanOld == null) {
                    addSwipeView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            EditDialogUtil.getInstance().buttomSwipe(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean ok, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                    FloatManager.show(InitFloatBean.FloatType.swipPlus);
                } else {
                    EditDialogUtil.getInstance().buttomSwipe(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // The three app actions share the app chooser, which starts with a null bean in both
            // the new and the edit case.
            case App_clsoe:
            case App_manager:
            case App_open:
                EditDialogUtil.getInstance().buttomChoseAPP(null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean ok, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            // Shows an explanation dialog, then asks NoteInfoViewSDK to mark every visible view.
            // sureClick ignores isSure, and the chooser callback is empty, so this branch never
            // calls onDetailBeanListener and save is not reached from here.
            case VIEW_ALL:
                EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.点击确定后将会显示所有可见控件;" +
                                "\n\n2.点击任一控件可以查看到具体属性;" +
                                "\n\n3.点击手机返回按钮可以退出;"
                        , 0, new EditDialogUtil.setOnSureListener() {
                            @Override
                            public void sureClick(boolean isSure) {
                                NoteInfoViewSDK.getInstance().chose(MyApp.getContext(),
                                        NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
                                            @Override
                                            public void result(ViewBean viewBean, String tip) {

                                            }
                                        });
                            }
                        }, true);
                break;
            // The three view-based actions share one editor, which receives the stored bean when
            // editing.
            case VIEW_CLICK_ID:
            case VIEW_WAIT_ID:
            case VIEW_WAIT_ACTIVITY:
                EditDialogUtil.getInstance().buttomView(detailBeanOld, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean ok, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            case Text_click:
                EditDialogUtil.getInstance().buttomText(detailBeanOld, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean ok, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            case Text_input_one:
                EditDialogUtil.getInstance().buttomInput(detailBeanOld, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean ok, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            // A new image tap starts with a screenshot of a chosen region. The file is
            // Base64-encoded into the bean with starting values: similarity 60, one repeat,
            // duration 50 and offsets 0,0.
            case Img_click:
                if (detailBeanOld == null) {
                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                        @Override
                        public void result(boolean ok, String rectImgPath) {
                            // An empty or null path ends the flow with an error toast; the
                            // listener is not called and nothing here calls show() again.
                            if (TextUtils.isEmpty(rectImgPath)) {
                                ToastUtil.err("截图失败");
                                return;
                            }
                            DetailBean detailBean = new DetailBean();
                            detailBean.setImgString(FileUtils.fileToBase64String(rectImgPath));
                            detailBean.setPicLike(60);
                            detailBean.setRepeat(1);
                            detailBean.setDruation(50);
                            detailBean.setOffsetX(0);
                            detailBean.setOffsetY(0);
                            EditDialogUtil.getInstance().buttomImg(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean ok, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomImg(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // A new text condition is a fixed chain: explanation, then text input, then an
            // ActionUtilsThree pick for the match action, then a second pick for the no-match
            // action, and finally the judge editor. Each step starts from the previous callback,
            // so the order cannot change, and leaving any step early ends the chain without a
            // listener call.
            case If_text_full:
                if (detailBeanOld == null) {
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明",
                            "1.输入要判断的目标文字;" +
                                    "\n\n2.选择条件满足后要执行的动作;" +
                                    "\n\n3.选择条件不满足后要执行的动作;",
                            0, new EditDialogUtil.setOnSureListener() {
                                @Override
                                public void sureClick(boolean isSure) {
                                    EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "检测的文字", "请输入文字", "", new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String value) {
                                            ToastUtil.warning("请选择满足后要执行的动作！");
                                            ActionUtilsThree.getInstance().choseAction("第三层：选择条件满足后要执行的动作", new ActionUtilsThree.OnActionResultListener() {
                                                @Override
                                                public void result(ActionBean ifActionbean) {
                                                    ToastUtil.warning("请选择不满足后要执行的动作！");
                                                    ActionUtilsThree.getInstance().choseAction("第三层：选择条件不满足后要执行的动作", new ActionUtilsThree.OnActionResultListener() {
                                                        @Override
                                                        public void result(ActionBean elseActionbean) {
                                                            // Building the bean and opening the judge editor is
                                                            // posted, so it runs on the Handler's thread after
                                                            // the nested picker's callback has returned. The
                                                            // text and both picked beans are captured in the
                                                            // closure.
                                                            mHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    DetailBean detailBean = new DetailBean();
                                                                    detailBean.setText(value);
                                                                    detailBean.setIFActionBean(ifActionbean);
                                                                    detailBean.setElseActionBean(elseActionbean);
                                                                    EditDialogUtil.getInstance().buttomJudgeText(detailBean, new OnDetailBeanListener() {
                                                                        @Override
                                                                        public void result(boolean ok, DetailBean detailBean) {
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
                    EditDialogUtil.getInstance().buttomJudgeText(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // Like the text condition, but the first input is a region screenshot, taken before
            // both nested picks. Only the file path is kept until the last step, where it is
            // Base64-encoded with a starting similarity of 60.
            case If_img_full:
                if (detailBeanOld == null) {
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明",
                            "1.选择要判断的目标图片;" +
                                    "\n\n2.选择条件满足后要执行的动作;" +
                                    "\n\n3.选择条件不满足后要执行的动作;",
                            0, new EditDialogUtil.setOnSureListener() {
                                @Override
                                public void sureClick(boolean isSure) {
                                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                                        @Override
                                        public void result(boolean ok, String rectImgPath) {
                                            // A failed or empty screenshot stops the chain before
                                            // either nested picker opens.
                                            if (TextUtils.isEmpty(rectImgPath)) {
                                                ToastUtil.err("截图失败");
                                                return;
                                            }
                                            ToastUtil.warning("请选择满足后要执行的动作！");
                                            ActionUtilsThree.getInstance().choseAction("第三层：选择条件满足后要执行的动作", new ActionUtilsThree.OnActionResultListener() {
                                                @Override
                                                public void result(ActionBean ifActionbean) {
                                                    ToastUtil.warning("请选择不满足后要执行的动作！");
                                                    ActionUtilsThree.getInstance().choseAction("第三层：选择条件不满足后要执行的动作", new ActionUtilsThree.OnActionResultListener() {
                                                        @Override
                                                        public void result(ActionBean elseActionbean) {
                                                            mHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    DetailBean detailBean = new DetailBean();
                                                                    detailBean.setImgString(FileUtils.fileToBase64String(rectImgPath));
                                                                    detailBean.setPicLike(60);
                                                                    detailBean.setIFActionBean(ifActionbean);
                                                                    detailBean.setElseActionBean(elseActionbean);
                                                                    EditDialogUtil.getInstance().buttomJudgeImg(detailBean, new OnDetailBeanListener() {
                                                                        @Override
                                                                        public void result(boolean ok, DetailBean detailBean) {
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
                                    });
                                }
                            }, true);
                } else {
                    EditDialogUtil.getInstance().buttomJudgeImg(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // A new wait-for-text step starts with empty text and a duration of 0 before its
            // editor opens.
            case If_wait_text:
                if (detailBeanOld == null) {
                    DetailBean detailBean = new DetailBean();
                    detailBean.setText("");
                    detailBean.setDruation(0);
                    EditDialogUtil.getInstance().buttomWaitText(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    EditDialogUtil.getInstance().buttomWaitText(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // A new loop is built in three posted steps: froMethod collects the list of actions, a
            // number dialog asks for the repeat count, and buttomFor opens with a bean that holds
            // both. Each step is posted to mHandler so it starts after the previous dialog's
            // callback returns.
            case If_for:
                if (detailBeanOld == null) {
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.添加第1个动作;" +
                                    "\n\n2.添加第2个动作;" +
                                    "\n\n3.添加第n个动作……;" +
                                    "\n\n4.输入要for循环的次数;"
                            , 0, new EditDialogUtil.setOnSureListener() {
                                @Override
                                public void sureClick(boolean isSure) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            EditDialogUtil.getInstance().froMethod(null, new EditDialogUtil.OnActionListListener() {
                                                @Override
                                                public void result(List<ActionBean> actionBeanList) {
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The signed flag lets the keyboard accept the minus
                                                            // sign that the hint's -1 value needs.
                                                            EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
                                                                    "执行次数", "请输入执行次数（-1表示无限循环）", "", new EditDialogUtil.EditMethod() {
                                                                        @Override
                                                                        public void edit(String value) {
                                                                            Log.d("ActionUtilsdf", value);
                                                                            DetailBean detailBeanNew = new DetailBean();
                                                                            detailBeanNew.setActionBeanList(actionBeanList);
                                                                            // The typed count is converted by MathUtils.getInt
                                                                            // and stored as the repeat value next to the
                                                                            // collected list.
                                                                            detailBeanNew.setRepeat(MathUtils.getInt(value));
                                                                            mHandler.post(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    EditDialogUtil.getInstance().buttomFor(detailBeanNew, new OnDetailBeanListener() {
                                                                                        @Override
                                                                                        public void result(boolean ok, DetailBean detailBean) {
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
                    EditDialogUtil.getInstance().buttomFor(detailBeanOld, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean ok, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // The six tip actions share one editor and differ only in the enum kept on the final
            // bean.
            case Tip_phone_speak:
            case Tip_dialog:
            case Tip_toast_err:
            case Tip_toast_success:
            case Tip_toast_warn:
            case Tip_toast_normal:
                EditDialogUtil.getInstance().buttomTip(detailBeanOld, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean ok, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
        }
    }

    /**
     * Builds a full-screen floating overlay tagged pointView where the user places one point,
     * moved by dragging or by the arrow buttons. Confirm turns the point into a DetailBean and
     * passes it on. Cancel hides the overlay and brings back the picker without calling the
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addPointView(OnDetailBeanListener onDetailBeanListener) {
        try {
            View view;
            // Any earlier overlay with the same tag is destroyed first, so only one point overlay
            // exists and the tag can be reused.
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }
            view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            TextView cancel = view.findViewById(R.id.id_cancel);
            TextView sure = view.findViewById(R.id.id_sure);
            mLocation = view.findViewById(R.id.id_location);

            ImageView left = view.findViewById(R.id.id_left);
            ImageView right = view.findViewById(R.id.id_right);
            ImageView up = view.findViewById(R.id.id_up);
            ImageView down = view.findViewById(R.id.id_down);

            PointView pointView = view.findViewById(R.id.id_pointview);
            // The label is updated as X=..,Y=.. each time PointView reports a new position.
            pointView.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int x, int y) {
                    mLocation.setText("X=" + x + ",Y=" + y);
                }
            });
            // In portrait the overlay uses the stored width and height. In landscape the two are
            // swapped and the navigation-bar height is added to the width.
            if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Each arrow moves the point in its direction, and holding an arrow repeats the move
            // through setTouch.
            setTouch(left, "left", pointView);
            setTouch(right, "right", pointView);
            setTouch(up, "up", pointView);
            setTouch(down, "down", pointView);

            // The overlay is only hidden, not destroyed, and show() reopens the picker that
            // ActionAdapter hid.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    show();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Vibrates once as feedback, then hides the overlay before the coordinates are
                    // read.
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    int x = pointView.getCententX();
                    int y = pointView.getCententY();
                    // PointView reports positions inside the overlay, and the status-bar height is
                    // added on the axis it occupies: y in portrait, x in landscape. For example, a
                    // centre y of 800 with a 60-pixel status bar is stored as 860.
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        y = y + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        x = x + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());

                    }
                    // One repeat and a 50 duration are starting values that buttomPoint can
                    // change.
                    DetailBean detailBean = new DetailBean();
                    detailBean.setPointX0(x);
                    detailBean.setPointY0(y);
                    detailBean.setRepeat(1);
                    detailBean.setDruation(50);
                    onDetailBeanListener.result(true, detailBean);
                }
            });
        } catch (Exception e) {
            // Any failure while building is printed and ignored, so no overlay is built and the
            // listener is never called.
            e.printStackTrace();
        }
    }

    /**
     * Turns an arrow into a repeating button. ACTION_DOWN moves the point once right away, then
     * again every 20 ms after a 20 ms delay, until UP or CANCEL stops the timer. Holding an arrow
     * for 200 ms gives the first move plus about ten timed moves. Returning true claims the
     * gesture so the matching UP reaches this listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouch(View view, String type, PointView pointView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pointView.change(type);
                        // Any running timer is stopped before a new one starts, so two arrows
                        // cannot repeat at the same time.
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's own thread, not the thread that
                                // delivered the touch.
                                pointView.change(type);
                            }
                        };
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        stopTimer();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cancels and clears the task and the timer. When they are already null it does nothing, so UP
     * and CANCEL can both call it.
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

    /**
     * Same flow as addPointView, but the overlay tagged swipeView holds a start and an end point.
     * Confirm packs both into a DetailBean with one repeat and a 300 duration as defaults. The
     * arrows here move once per tap, through setClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addSwipeView(OnDetailBeanListener onDetailBeanListener) {
        try {
            View view;
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }
            view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            TextView cancel = view.findViewById(R.id.id_cancel);
            TextView sure = view.findViewById(R.id.id_sure);

            ImageView left = view.findViewById(R.id.id_left);
            ImageView right = view.findViewById(R.id.id_right);
            ImageView up = view.findViewById(R.id.id_up);
            ImageView down = view.findViewById(R.id.id_down);
            SwipeView swipeView = view.findViewById(R.id.id_swipe_view);
            if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            setClick(left, "left", swipeView);
            setClick(right, "right", swipeView);
            setClick(up, "up", swipeView);
            setClick(down, "down", swipeView);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.swipPlus);
                    show();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.swipPlus);
                    // Both ends are read from the SwipeView before the status-bar offset is
                    // applied.
                    int x0 = swipeView.getCententX0();
                    int x1 = swipeView.getCententX1();
                    int y0 = swipeView.getCententY0();
                    int y1 = swipeView.getCententY1();

                    // Both points get the same offset on the status-bar axis. In portrait a swipe
                    // from y 500 to 1500 with a 60-pixel bar becomes 560 to 1560, and x is
                    // unchanged.
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        y0 = y0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        y1 = y1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        x0 = x0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        x1 = x1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    DetailBean detailBean = new DetailBean();
                    detailBean.setPointX0(x0);
                    detailBean.setPointY0(y0);
                    detailBean.setPointX1(x1);
                    detailBean.setPointY1(y1);
                    detailBean.setRepeat(1);
                    detailBean.setDruation(300);
                    onDetailBeanListener.result(true, detailBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One move per tap; unlike setTouch, holding an arrow does not repeat.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setClick(ImageView view, String type, SwipeView swipeView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.change(type);
            }
        });
    }

    /**
     * Grid adapter for action groups. Each cell is inflated new on every getView call, and getItem
     * and getItemId return fixed placeholder values, so callers have to index mList by position.
     */
    private class GropupAdapter extends BaseAdapter {
        List<ActionData.GroupEnum> mList;

        public GropupAdapter(List<ActionData.GroupEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = View.inflate(MyApp.getContext(), R.layout.item_grouptype, null);
            TextView nameTextView = itemView.findViewById(R.id.id_name);
            ImageView imgView = itemView.findViewById(R.id.id_img);
            // Backgrounds cycle through sixteen drawables by position modulo 16. Position 17 gives
            // 17 % 16 = 1 and uses cbg2, and position 15 falls to default and uses cbg16.
            switch (i % 16) {
                case 0:
                    imgView.setBackgroundResource(R.drawable.cbg1);
                    break;
                case 1:
                    imgView.setBackgroundResource(R.drawable.cbg2);
                    break;
                case 2:
                    imgView.setBackgroundResource(R.drawable.cbg3);
                    break;
                case 3:
                    imgView.setBackgroundResource(R.drawable.cbg4);
                    break;
                case 4:
                    imgView.setBackgroundResource(R.drawable.cbg5);
                    break;
                case 5:
                    imgView.setBackgroundResource(R.drawable.cbg6);
                    break;
                case 6:
                    imgView.setBackgroundResource(R.drawable.cbg7);
                    break;
                case 7:
                    imgView.setBackgroundResource(R.drawable.cbg8);
                    break;
                case 8:
                    imgView.setBackgroundResource(R.drawable.cbg9);
                    break;
                case 9:
                    imgView.setBackgroundResource(R.drawable.cbg10);
                    break;
                case 10:
                    imgView.setBackgroundResource(R.drawable.cbg11);
                    break;
                case 11:
                    imgView.setBackgroundResource(R.drawable.cbg12);
                    break;
                case 12:
                    imgView.setBackgroundResource(R.drawable.cbg13);
                    break;
                case 13:
                    imgView.setBackgroundResource(R.drawable.cbg14);
                    break;
                case 14:
                    imgView.setBackgroundResource(R.drawable.cbg15);
                    break;
                default:
                    imgView.setBackgroundResource(R.drawable.cbg16);
                    break;
            }
            ActionData.GroupEnum groupEnum = mList.get(i);
            // Glide loads the group image into the same ImageView, drawn over the background set
            // above.
            Glide.with(MyApp.getContext()).load(groupEnum.getGroupImg()).into(imgView);
            nameTextView.setText(groupEnum.getGroupName());
            // Tapping a group switches to list mode, showing the back button and auto-back
            // checkbox, and fills the list with that group's actions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBtBack.setVisibility(View.VISIBLE);
                    mCheckBack.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    showListView(groupEnum);
                }
            });
            return itemView;
        }
    }

    /**
     * List adapter for the actions of one group. A tap either finishes the step right away or
     * gathers its settings first through choseActionType. Like GropupAdapter, it inflates a new
     * row on every call and returns placeholder items and IDs.
     */
    private class ActionAdapter extends BaseAdapter {
        List<ActionData.ActionEnum> mList;

        public ActionAdapter(List<ActionData.ActionEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = View.inflate(MyApp.getContext(), R.layout.item_grouptype_action, null);
            TextView nameTextView = itemView.findViewById(R.id.id_name);
            TextView detailView = itemView.findViewById(R.id.id_detail);
            ImageView imgView = itemView.findViewById(R.id.id_img);

            // Same modulo-16 background cycle as the group grid, counted from the list position.
            switch (i % 16) {
                case 0:
                    imgView.setBackgroundResource(R.drawable.cbg1);
                    break;
                case 1:
                    imgView.setBackgroundResource(R.drawable.cbg2);
                    break;
                case 2:
                    imgView.setBackgroundResource(R.drawable.cbg3);
                    break;
                case 3:
                    imgView.setBackgroundResource(R.drawable.cbg4);
                    break;
                case 4:
                    imgView.setBackgroundResource(R.drawable.cbg5);
                    break;
                case 5:
                    imgView.setBackgroundResource(R.drawable.cbg6);
                    break;
                case 6:
                    imgView.setBackgroundResource(R.drawable.cbg7);
                    break;
                case 7:
                    imgView.setBackgroundResource(R.drawable.cbg8);
                    break;
                case 8:
                    imgView.setBackgroundResource(R.drawable.cbg9);
                    break;
                case 9:
                    imgView.setBackgroundResource(R.drawable.cbg10);
                    break;
                case 10:
                    imgView.setBackgroundResource(R.drawable.cbg11);
                    break;
                case 11:
                    imgView.setBackgroundResource(R.drawable.cbg12);
                    break;
                case 12:
                    imgView.setBackgroundResource(R.drawable.cbg13);
                    break;
                case 13:
                    imgView.setBackgroundResource(R.drawable.cbg14);
                    break;
                case 14:
                    imgView.setBackgroundResource(R.drawable.cbg15);
                    break;
                default:
                    imgView.setBackgroundResource(R.drawable.cbg16);
                    break;
            }

            ActionData.ActionEnum actionEnum = mList.get(i);
            Glide.with(MyApp.getContext()).load(actionEnum.getActionImg()).into(imgView);
            nameTextView.setText(actionEnum.getActionName());
            String remark = actionEnum.getActionRemark();
            // TextUtils.isEmpty covers both null and empty, so a row with no remark shows no
            // detail line.
            if (TextUtils.isEmpty(remark)) {
                detailView.setVisibility(View.GONE);
            } else {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(remark);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions with settings hide the picker, run choseActionType and build the
                    // bean only in its callback, with the DetailBean stored as JSON. Actions
                    // without settings build the bean at once with an empty detail string. Both
                    // branches end in save(false).
                    if (actionEnum.isHasDetail()) {
                        hide();
                        choseActionType(actionEnum, null, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean ok, DetailBean detailBean) {
                                ToastUtil.success("添加成功！");
                                // Fresh action ID, the enum constant name, its display name and
                                // this session's mAutoID, plus the current time and the enum's
                                // isAs flag; the other arguments are fixed literals.
                                mActionBean = new ActionBean(TimeUtils.createActionID(),
                                        actionEnum.toString(),
                                        actionEnum.getActionName(),
                                        "",
                                        mAutoID,
                                        0,
                                        false,
                                        0,
                                        TimeUtils.getCurrentTime(),
                                        true,
                                        actionEnum.isAs(),
                                        new Gson().toJson(detailBean)
                                );
                                // save(false) closes the already hidden picker, reports the bean
                                // and opens AddAutoActivity only when the auto-back preference is
                                // on.
                                save(false);
                            }
                        });
                    } else {
                        mActionBean = new ActionBean(TimeUtils.createActionID(),
                                actionEnum.toString(),
                                actionEnum.getActionName(),
                                "",
                                mAutoID,
                                0,
                                false,
                                0,
                                TimeUtils.getCurrentTime(),
                                true,
                                actionEnum.isAs(),
                                ""
                        );
                        // Here the success toast comes after save, while the settings branch shows
                        // it before building the bean.
                        save(false);
                        ToastUtil.success("添加成功！");
                    }

                }
            });
            return itemView;
        }
    }
}
