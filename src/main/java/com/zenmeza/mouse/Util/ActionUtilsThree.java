/*
 * Runs a two-level picker for adding one action to an automation. choseAction opens a bottom
 * dialog whose grid shows every action group except logic and mouse. Tapping a group swaps the
 * grid for a list of that group's ActionEnum values. Tapping an action either builds an ActionBean
 * at once or first goes through choseActionType to collect a DetailBean, using editors, screen
 * captures or floating overlays. save then hands the ActionBean to the listener stored by
 * choseAction, so choseAction must run first to set the listener and the auto ID, and one
 * singleton holds the state for the current session.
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
import com.zenmeza.mouse.Util.ActionData.ActionEnum;
import com.zenmeza.mouse.Util.ActionData.GroupEnum;
import com.zenmeza.mouse.inteface.OnDetailBeanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActionUtilsThree {
    /**
     * Eagerly created single instance; all picker fields below live on it, so every new
     * choseAction call overwrites the previous session's listener, ID, views and pending action.
     */
    private static final ActionUtilsThree ourInstance = new ActionUtilsThree();

    public static ActionUtilsThree getInstance() {
        return ourInstance;
    }

    private ActionUtilsThree() {
    }

    /**
     * Picker dialog from the latest choseAction call; static and replaced on each call after the
     * old one is dismissed, so show and hide always act on the newest picker.
     */
    private static Dialog mDialog;
    private TextView mTitle;
    private GridView mGridView;
    private ListView mListView;
    private AppCompatCheckBox mCheckBack;
    private ImageView mBtBack;
    /**
     * Action built by the most recent tap in the action list; cleared to null by choseAction and
     * read by save.
     */
    private ActionBean mActionBean;
    /**
     * ID created once per choseAction call and stamped into every ActionBean built in that
     * session.
     */
    private String mAutoID;
    private OnActionResultListener mOnActionResultListener;
    /**
     * Tip dialog shown by tipMenu when the picker is cancelled while the tip flag is still off.
     */
    private static Dialog mDialogMenu;

    /**
     * Re-shows the current picker, for example after a capture overlay is cancelled; does nothing
     * before the first choseAction call or while the picker is already visible.
     */
    public void show(){
        if (mDialog!=null){
            if (!mDialog.isShowing()){
                mDialog.show();
            }
        }
    }

    /**
     * Dismisses the picker without touching any field, so show can bring the same dialog and its
     * grid or list state back; used while an editor or overlay takes the screen.
     */
    public void hide(){
        if (mDialog!=null){
            if (mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
    }

    /**
     * Closes the picker, hands the last built action to the listener, then opens AddAutoActivity.
     * With isStart true the activity always opens; otherwise it opens only when the "back
     * to edit" setting is on. NEW_TASK is required because the start uses the application context.
     */
    public void save(boolean isStart){
        if (mDialog!=null){
            if (mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
        // mActionBean is null when the confirm button calls save(true) before any action was chosen
        // in this dialog; the listener receives it as is.
        if (mOnActionResultListener!=null){
            mOnActionResultListener.result(mActionBean);
        }
        if (isStart){
            Intent intent=new Intent(MyApp.getContext(), AddAutoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        }else {
            if (DataUtil.getAutoBackEdit(MyApp.getContext())){
                Intent intent=new Intent(MyApp.getContext(), AddAutoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Starts a new picker session. It dismisses any open picker, stores the listener, creates a
     * fresh auto ID, clears the pending action, then builds the dialog and wires its controls. The
     * caller learns the result only through onActionResultListener when save runs.
     */
    public void choseAction(String title,OnActionResultListener onActionResultListener){
        if (mDialog!=null){
            if (mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
        mOnActionResultListener=onActionResultListener;
        mAutoID = TimeUtils.createAutoID();
        // Cleared so that pressing confirm before choosing anything cannot resend an action left
        // from an earlier session.
        mActionBean = null;
        // Bottom dialog built from the application context; the layout holds both the group grid
        // and the action list, toggled by visibility.
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_add_action,true);
        GroupEnum[] values = GroupEnum.values();
        List<GroupEnum> groupEnums=new ArrayList<>();
        // Keeps the groups in enum declaration order, skipping logic and mouse; that order also
        // decides each cell's background colour in GropupAdapter.
        for (GroupEnum groupEnum : values) {
            if (!groupEnum.equals(GroupEnum.logic)){
                if (!groupEnum.equals(GroupEnum.mouse)){
                    groupEnums.add(groupEnum);
                }
            }
        }
        // Views are kept in fields because the adapters' click listeners toggle them later, after
        // this method has returned.
        mTitle = mDialog.findViewById(R.id.bt_title);
        mBtBack = mDialog.findViewById(R.id.bt_back);
        mCheckBack = mDialog.findViewById(R.id.id_check_back);
        mGridView = mDialog.findViewById(R.id.id_gridview);
        mListView = mDialog.findViewById(R.id.id_listview);
        TextView cancelView=mDialog.findViewById(R.id.tv_cancel);
        TextView sureView=mDialog.findViewById(R.id.tv_sure);
        GropupAdapter gropupAdapter = new GropupAdapter(groupEnums);
        mGridView.setAdapter(gropupAdapter);
        mTitle.setText(title);
        // Back returns from the action list to the group grid; the back button and the checkbox
        // are visible only in list mode, which the grid item click turns on.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtBack.setVisibility(View.GONE);
                mCheckBack.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            }
        });
        // The checkbox starts from the persisted back-to-edit flag and writes every toggle
        // straight back, so it changes what save(false) does in this session and in later ones.
        mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
        mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataUtil.setAutoBackEdit(MyApp.getContext(),isChecked);
            }
        });
        // Cancel closes the picker and goes back to the floating action menu; while the tip flag
        // is off it shows the tip dialog instead, and that dialog then opens the menu itself.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (DataUtil.getTipFloatMenu(MyApp.getContext())){
                    FloatManager.show(InitFloatBean.FloatType.action);
                }else {
                    tipMenu();
                }
            }
        });
        // Confirm delivers whatever mActionBean currently holds and always opens AddAutoActivity.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(true);
            }
        });
    }

    /**
     * Shows a system-level tip before the floating action menu returns. Both buttons reopen the
     * menu; only the cancel button sets the tip flag, after which choseAction's cancel path goes
     * straight to the menu.
     */
    private void tipMenu() {
        if (null!=mDialogMenu){
            if (mDialogMenu.isShowing()){
                mDialogMenu.dismiss();
            }
        }
        mDialogMenu = LayoutDialogUtil.createSysDailog(MyApp.getContext(), R.layout.dialog_tip_floatmenu);
        // Not cancelable, so the dialog can only be left through one of its two buttons, and each
        // of them reopens the action menu.
        mDialogMenu.setCancelable(false);
        TextView cancelView = mDialogMenu.findViewById(R.id.tv_cancel);
        TextView sureView = mDialogMenu.findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before dismissing means the next picker cancel skips this
                // dialog.
                DataUtil.setTipFloatMenu(MyApp.getContext(),true);
                mDialogMenu.dismiss();
                FloatManager.show(InitFloatBean.FloatType.action);
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMenu.dismiss();
                FloatManager.show(InitFloatBean.FloatType.action);
            }
        });
    }

    /**
     * Grid adapter over the filtered groups. Each cell carries its own click listener that
     * captures its GroupEnum, so selection does not rely on getItem or getItemId.
     */
    private class GropupAdapter extends BaseAdapter{
        List<GroupEnum> mList;

        public GropupAdapter(List<GroupEnum> list) {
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
            // A new view is inflated for every position and convertView is never reused, so each
            // call also attaches a new click listener.
            View itemView = View.inflate(MyApp.getContext(), R.layout.item_grouptype, null);
            TextView nameView = itemView.findViewById(R.id.id_name);
            ImageView imageView = itemView.findViewById(R.id.id_img);
            // Cycles through sixteen backgrounds by position: position 0 gets cbg1, position 15
            // falls to the default and gets cbg16, and position 16 wraps back to cbg1, 17 to cbg2.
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
            GroupEnum groupEnum=mList.get(position);
            // Glide puts the group icon into the ImageView's content, drawn over the coloured
            // background set above.
            Glide.with(MyApp.getContext()).load(groupEnum.getGroupImg()).into(imageView);
            nameView.setText(groupEnum.getGroupName());
            // Tapping a group switches to list mode (back button and checkbox shown, grid hidden)
            // and fills the list with that group's actions.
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
     * Scans every ActionEnum and keeps the ones whose group matches the tapped group, in enum
     * order; a group with no actions gives an empty list. Each call installs a new adapter and
     * replaces the previous one.
     */
    private void showListView(GroupEnum groupEnum){
        List<ActionEnum> actionEnums=new ArrayList<>();
        ActionEnum[] values = ActionEnum.values();
        for (ActionEnum value : values) {
            if (value.getGroupType()==groupEnum){
                actionEnums.add(value);
            }
        }
        ActionAdapter adapter = new ActionAdapter(actionEnums);
        mListView.setAdapter(adapter);
    }

    /**
     * List adapter for one group's actions; like GropupAdapter it inflates every row anew and
     * gives each row its own click listener capturing its ActionEnum.
     */
    private class ActionAdapter extends BaseAdapter{
        List<ActionEnum> mList;

        public ActionAdapter(List<ActionEnum> list) {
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
            View itemView = View.inflate(MyApp.getContext(), R.layout.item_grouptype_action,null);
            TextView nameView = itemView.findViewById(R.id.id_name);
            TextView detailView = itemView.findViewById(R.id.id_detail);
            ImageView imageView = itemView.findViewById(R.id.id_img);
            // Same sixteen-colour cycle as the grid, restarting at cbg1 for row 0 of each group's
            // list.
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
            ActionEnum actionEnum=mList.get(position);
            Glide.with(MyApp.getContext()).load(actionEnum.getActionImg()).into(imageView);
            nameView.setText(actionEnum.getActionName());
            // A null or empty remark hides the detail line completely, so the row shows only icon
            // and name.
            String actionRemark = actionEnum.getActionRemark();
            if (TextUtils.isEmpty(actionRemark)){
                detailView.setVisibility(View.GONE);
            }else {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(actionRemark);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions that need parameters hide the picker and open their editor through
                    // choseActionType with no default. The ActionBean is built only when the
                    // editor reports back, and its DetailBean is serialized to JSON as the last
                    // constructor argument.
                    if (actionEnum.isHasDetail()){
                        hide();
                        choseActionType(actionEnum,null, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean hasSet, DetailBean detailBean) {
                                ToastUtil.success("添加成功！");
                                // The bean is tied to this session through mAutoID; the other
                                // positional values are fixed and shared with the branch below,
                                // which differs only by storing an empty string instead of JSON.
                                mActionBean = new ActionBean(TimeUtils.createActionID(),actionEnum.toString(),actionEnum.getActionName(),"",mAutoID,
                                        0,false,0,TimeUtils.getCurrentTime(),true,actionEnum.isAs(), new Gson().toJson(detailBean));
                                // save(false) dismisses the already hidden picker, delivers this
                                // bean and opens AddAutoActivity only if back-to-edit is on.
                                save(false);
                            }
                        });
                    }else {
                        // Actions without parameters are saved at once with an empty detail
                        // string; the toast comes after save here, before it in the branch above.
                        mActionBean = new ActionBean(TimeUtils.createActionID(),actionEnum.toString(),actionEnum.getActionName(),"",mAutoID,
                                0,false,0,TimeUtils.getCurrentTime(),true,actionEnum.isAs(),"");
                        save(false);
                        ToastUtil.success("添加成功！");
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Callback stored by choseAction and invoked on each save call while it is set.
     */
    public interface OnActionResultListener{
        void result(ActionBean actionBean);
    }

    private Handler mHandler=new Handler();

    /**
     * Repeat timer for a held arrow button in the point overlay; setTouch stops the old one before
     * each new press, so at most one runs through these fields.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Coordinate readout of the latest point overlay, rewritten on every PointView location
     * callback.
     */
    private TextView mLocation;

    /**
     * Collects the parameters for one action and reports them as a DetailBean through
     * onDetailBeanListener, forcing hasSet to true whatever the editor passed. A non-null
     * defaultDetailBean pre-fills the editor when an existing action is edited; when it is null,
     * the capture-based actions first gather screen data. ActionEnum values not named in the
     * switch do nothing and never call the listener.
     */
    public void choseActionType(ActionEnum actionEnum, DetailBean defaultDetailBean, OnDetailBeanListener onDetailBeanListener){
        switch (actionEnum){
            case Tool_web:
            case Tool_call:
            case Tool_qq:
            case Tool_tb_search:
            case Tool_jd_search:
            case Tool_gd_location:
            case Tool_gd_near:
            case Tool_urlscheme:
            case Tool_zxing_code:
            case System_screen_ligth:
            case System_set_volume:
                // The text-style tool actions share one editor; only the hint, the pre-filled
                // value and the keyboard type differ per action.
                String hint="";
                String defaultStr="";
                int inputType=InputType.TYPE_CLASS_TEXT;
                switch (actionEnum){
                    case Tool_web:
                        hint="请输入要打开的网页";
                        defaultStr="https://www.baidu.com";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_call:
                        hint="请输入拨打的电话";
                        defaultStr="10086";
                        inputType= InputType.TYPE_CLASS_PHONE;
                        break;
                    case Tool_qq:
                        hint="请输入聊天的QQ";
                        defaultStr="123456789";
                        inputType= InputType.TYPE_CLASS_NUMBER;
                        break;
                    case Tool_tb_search:
                        hint="请输入要搜索的商品";
                        defaultStr="华为Mate40";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_jd_search:
                        hint="请输入要搜索的商品";
                        defaultStr="华为Mate40";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_gd_location:
                        hint="请输入要导航的地址";
                        defaultStr="广州海心沙";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_gd_near:
                        hint="请输入要搜索的目标";
                        defaultStr="美食";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_urlscheme:
                        hint="请输入要打开的URL Scheme";
                        defaultStr="";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case Tool_zxing_code:
                        hint="请输入要生成二维码的内容";
                        defaultStr="";
                        inputType= InputType.TYPE_CLASS_TEXT;
                        break;
                    case System_screen_ligth:
                        hint="请输入屏幕亮度：0-100";
                        defaultStr="50";
                        // Brightness and volume take decimal numbers; the 0-100 range appears only
                        // in the hint and is not enforced here.
                        inputType= InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        break;
                    case System_set_volume:
                        hint="请输入音量大小：0-100";
                        defaultStr="50";
                        inputType= InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        break;
                }

                // Both the default string and defaultDetailBean are passed on; buttomTool decides
                // which one pre-fills the field.
                EditDialogUtil.getInstance().buttomTool(hint, inputType, defaultStr, defaultDetailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean hasSet, DetailBean detailBean) {
                        // hasSet from the editor is dropped and replaced with true, the same
                        // pattern used by every branch below.
                        onDetailBeanListener.result(true,detailBean);
                    }
                });

                break;
            // VIEW_ALL shows an explanation, then on confirmation opens a view inspector over all
            // visible views; this branch never calls onDetailBeanListener, so no ActionBean is
            // built from it.
            case VIEW_ALL:
                EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "操作说明", "1.点击确定后将会显示所有可见控件;\n\n2.点击任一控件可以查看到具体属性;\n\n3.点击手机返回按钮可以退出;", 0, new EditDialogUtil.setOnSureListener() {
                    @Override
                    public void sureClick(boolean isSure) {
                        NoteInfoViewSDK.getInstance().chose(MyApp.getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
                            @Override
                            public void result(ViewBean viewBean, String ids) {
                            }
                        });
                    }
                },true);
                break;
            case Tip_toast_success:
            case Tip_toast_err:
            case Tip_toast_warn:
            case Tip_toast_normal:
            case Tip_dialog:
            case Tip_phone_speak:
                // All the tip actions share one editor, which receives the existing detail when
                // editing.
                EditDialogUtil.getInstance().buttomTip(defaultDetailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean hasSet, DetailBean detailBean) {
                        onDetailBeanListener.result(true,detailBean);
                    }
                });
                break;
            case Text_input_one:
                EditDialogUtil.getInstance().buttomInput(defaultDetailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean hasSet, DetailBean detailBean) {
                        onDetailBeanListener.result(true,detailBean);
                    }
                });
                break;
            case App_open:
            case App_clsoe:
            case App_manager:
                // Unlike the other editors, the app chooser always receives null rather than
                // defaultDetailBean.
                EditDialogUtil.getInstance().buttomChoseAPP(null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean hasSet, DetailBean detailBean) {
                        onDetailBeanListener.result(true,detailBean);
                    }
                });
                break;
            case VIEW_CLICK_ID:
            case VIEW_WAIT_ID:
            case VIEW_WAIT_ACTIVITY:
                EditDialogUtil.getInstance().buttomView(defaultDetailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean hasSet, DetailBean detailBean) {
                        onDetailBeanListener.result(true,detailBean);
                    }
                });

                break;
            case Text_click:
                EditDialogUtil.getInstance().buttomText(defaultDetailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean hasSet, DetailBean detailBean) {
                        onDetailBeanListener.result(true,detailBean);
                    }
                });
                break;
            case Img_click:
                // New image actions start with a screen-region capture, and an empty path only
                // shows a failure toast without calling the listener. A successful capture is
                // stored as a Base64 string together with PicLike 60, Repeat 1, Druation 50 and
                // zero offsets before the editor opens.
                if (null==defaultDetailBean) {
                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                        @Override
                        public void result(boolean hasSet, String path) {
                            if (TextUtils.isEmpty(path)) {
                                ToastUtil.err("截图失败");
                            } else {
                                DetailBean detailBean = new DetailBean();
                                String base64String = FileUtils.fileToBase64String(path);
                                detailBean.setImgString(base64String);
                                detailBean.setPicLike(60);
                                detailBean.setRepeat(1);
                                detailBean.setDruation(50);
                                detailBean.setOffsetX(0);
                                detailBean.setOffsetY(0);
                                EditDialogUtil.getInstance().buttomImg(detailBean, new OnDetailBeanListener() {
                                    @Override
                                    public void result(boolean hasSet, DetailBean detailBean) {
                                        onDetailBeanListener.result(true, detailBean);
                                    }
                                });
                            }
                        }
                    });
                }else {
                    // Existing image actions skip the capture and open the editor on the stored
                    // detail.
                    EditDialogUtil.getInstance().buttomImg(defaultDetailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            case Click_rect_n_times:
                // New rectangle actions first ask LoopUtils for a rectangle, then open the editor
                // with Repeat 1 and Druation 50; the hasSet flag from the capture is not checked.
                if (null==defaultDetailBean) {
                    LoopUtils.getRectData(new LoopUtils.OnGetRectListener() {
                        @Override
                        public void result(boolean hasSet, Rect rect) {
                            DetailBean detailBean = new DetailBean();
                            detailBean.setRect(rect);
                            detailBean.setRepeat(1);
                            detailBean.setDruation(50);
                            EditDialogUtil.getInstance().buttomPointRect(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean hasSet, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                }else {
                    EditDialogUtil.getInstance().buttomPointRect(defaultDetailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;

            case Click_one:
                // New single clicks first build the point overlay, then show it through
                // FloatManager; confirming in the overlay produces the DetailBean that pre-fills
                // buttomPoint.
                if (null==defaultDetailBean) {
                    addPointView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            EditDialogUtil.getInstance().buttomPoint(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean hasSet, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                    // Shown after addPointView has finished building the window, so the freshly
                    // inflated overlay is the one that appears.
                    FloatManager.show(InitFloatBean.FloatType.pointView);
                }else {
                    EditDialogUtil.getInstance().buttomPoint(defaultDetailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            // Both swipe kinds share the same two-point overlay and editor; only existing actions
            // skip the overlay.
            case Swipe_plus:
            case Swipe_drap:
                if (null==defaultDetailBean) {
                    addSwipeView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            EditDialogUtil.getInstance().buttomSwipe(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean hasSet, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                    // Shown only after addSwipeView has built the window, as in the single-click
                    // branch.
                    FloatManager.show(InitFloatBean.FloatType.swipPlus);
                }else {
                    EditDialogUtil.getInstance().buttomSwipe(defaultDetailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            case Action_random_time:
                // Both branches open the same editor; in the first one defaultDetailBean is
                // already null, so passing null changes nothing.
                if (null==defaultDetailBean){
                    EditDialogUtil.getInstance().buttomRandomTime(null, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            onDetailBeanListener.result(true,detailBean);
                        }
                    });
                }else {
                    EditDialogUtil.getInstance().buttomRandomTime(defaultDetailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean detailBean) {
                            onDetailBeanListener.result(true,detailBean);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds a full-screen floating overlay for picking one screen point, moved with four arrow
     * buttons, and reports the point through the listener on confirm. An exception during setup is
     * printed, and then the listener is not called.
     */
    private void addPointView(OnDetailBeanListener onDetailBeanListener){
        try {
            // Destroys any leftover window with this tag first, so only one point overlay exists
            // and it uses the newly inflated view.
            if (null != FloatWindow.get("pointView")) {
                FloatWindow.destroy("pointView");
            }
            View view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            TextView cancelView = view.findViewById(R.id.id_cancel);
            TextView sureView = view.findViewById(R.id.id_sure);
            mLocation = view.findViewById(R.id.id_location);
            ImageView btnLeft = view.findViewById(R.id.id_left);
            ImageView btnRight = view.findViewById(R.id.id_right);
            ImageView btnUp = view.findViewById(R.id.id_up);
            ImageView btnDown = view.findViewById(R.id.id_down);
            PointView pointView = view.findViewById(R.id.id_pointview);
            // The readout shows the overlay-relative position; the status bar shift is added only
            // when the result is built on confirm.
            pointView.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int x,int y) {
                    mLocation.setText("X=" + x + ",Y=" + y);
                }
            });

            // Overlay size follows orientation. In portrait it is mWidth by mHeight; in landscape
            // the two swap and the navigation bar height is added to the width, e.g. mWidth 1080,
            // mHeight 2340 and a 130 px bar give a 2470 by 1080 window.
            boolean screenPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
            if (screenPortrait){
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mHeight+MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Arrow buttons here repeat while held (see setTouch), unlike the single-step clicks
            // of the swipe overlay.
            setTouch(btnLeft,"left",pointView);
            setTouch(btnRight,"right",pointView);
            setTouch(btnUp,"up",pointView);
            setTouch(btnDown,"down",pointView);
            // Cancel hides the overlay and brings the picker back; no result is delivered.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    show();
                }
            });
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    // Overlay coordinates are turned into screen coordinates by adding the status
                    // bar height: to Y in portrait, to X in landscape. Example: centre (540, 900)
                    // with a 72 px status bar becomes (540, 972) in portrait.
                    int cententX = pointView.getCententX();
                    int cententY = pointView.getCententY();
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())){
                        cententY += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }else {
                        cententX += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    DetailBean detailBean=new DetailBean();
                    detailBean.setPointX0(cententX);
                    detailBean.setPointY0(cententY);
                    // Starting values are one repeat and 50 duration; the editor opened next by
                    // choseActionType can change them.
                    detailBean.setRepeat(1);
                    detailBean.setDruation(50);
                    onDetailBeanListener.result(true,detailBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长按点击效果处理
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouch(View view, String flag,PointView pointView) {
        // Returning true consumes every event, so the button keeps receiving the gesture until UP
        // or CANCEL, which stops the repeat timer.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Moves once at once so a quick tap still moves one step; the earlier
                        // timer is stopped before a new one is created so two repeaters never run
                        // together.
                        pointView.change(flag);
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own thread rather than the main thread.
                                pointView.change(flag);
                            }
                        };
                        // While the button is held, the point moves again every 20 ms after the
                        // first move on ACTION_DOWN, until ACTION_UP or ACTION_CANCEL stops it.
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        stopTimer();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cancels the task and the timer and clears both fields, so calling it again, or with nothing
     * scheduled, does nothing; exceptions are only printed.
     */
    private void stopTimer(){
        try {
            if (null!=mTask){
                mTask.cancel();
                mTask=null;
            }
            if (null!=mTimer){
                mTimer.cancel();
                mTimer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe counterpart of addPointView: builds a full-screen overlay holding a start and an end
     * point, sized by orientation in the same way, and delivers both endpoints on confirm. Setup
     * exceptions are printed and the listener is then not called.
     */
    private void addSwipeView(OnDetailBeanListener onDetailBeanListener){
        try {
            // Same single-window rule as the point overlay, under its own tag.
            if (null != FloatWindow.get("swipeView")) {
                FloatWindow.destroy("swipeView");
            }
            View view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            TextView cancelView = view.findViewById(R.id.id_cancel);
            TextView sureView = view.findViewById(R.id.id_sure);
            ImageView btnLeft = view.findViewById(R.id.id_left);
            ImageView btnRight = view.findViewById(R.id.id_right);
            ImageView btnUp = view.findViewById(R.id.id_up);
            ImageView btnDown = view.findViewById(R.id.id_down);
            SwipeView swipeView = view.findViewById(R.id.id_swipe_view);

            boolean screenPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
            if (screenPortrait){
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mHeight+MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }


            // Each arrow click moves the swipe by one step; there is no hold-to-repeat here.
            setClick(btnLeft,"left",swipeView);
            setClick(btnRight,"right",swipeView);
            setClick(btnUp,"up",swipeView);
            setClick(btnDown,"down",swipeView);
            // Cancel hides the overlay and returns to the picker without any result.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.swipPlus);
                    show();
                }
            });
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.swipPlus);
                    int cententX0 = swipeView.getCententX0();
                    int cententX1 = swipeView.getCententX1();
                    int cententY0 = swipeView.getCententY0();
                    int cententY1 = swipeView.getCententY1();
                    // Both endpoints get the same status bar shift, on Y in portrait and on X in
                    // landscape, so the swipe keeps its length and direction.
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())){
                        cententY0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententY1 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }else {
                        cententX0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententX1 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    DetailBean detailBean=new DetailBean();
                    detailBean.setPointX0(cententX0);
                    detailBean.setPointY0(cententY0);
                    detailBean.setPointX1(cententX1);
                    detailBean.setPointY1(cententY1);
                    detailBean.setRepeat(1);
                    // Swipes start at 300 duration and one repeat, longer than the 50 used for
                    // single clicks.
                    detailBean.setDruation(300);
                    onDetailBeanListener.result(true,detailBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a direction flag to SwipeView on each click; which endpoint moves is decided inside
     * SwipeView.
     */
    private void setClick(ImageView view, String flag,SwipeView swipeView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.change(flag);
            }
        });
    }
}
