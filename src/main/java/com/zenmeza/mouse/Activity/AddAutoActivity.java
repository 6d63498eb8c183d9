/*
 * Edits one macro: its name, repeat count, icon, category, remark, trigger type and an ordered
 * list of actions, and saves it as an AutoBean. onCreate either creates a new ID with an empty
 * action list or loads the stored AutoBean named by the "autoID" extra and fills the form from it.
 * onResume reloads the icon and rebuilds the list adapter. All list edits (add, insert, paste,
 * delete, drag) change the static mActionBeanList in place and renumber each sortNum to follow the
 * list order. DataUtil.mInsertNum and DataUtil.mCopyAction carry the insert position and the
 * copied action between dialog callbacks. saveData checks the form and hands one AutoBean to
 * AutoBeanSqlUtil.
 */
package com.zenmeza.mouse.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.InitFloatBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Bean.SQL.ExecuteBean;
import com.zenmeza.mouse.Bean.TimerBean;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData;
import com.zenmeza.mouse.Util.ActionRemarkUtil;
import com.zenmeza.mouse.Util.ActionUtils;
import com.zenmeza.mouse.Util.ApplicationInfoUtil;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.EditDialogUtil;
import com.zenmeza.mouse.Util.FileUtils;
import com.zenmeza.mouse.Util.FloatManager;
import com.zenmeza.mouse.Util.HelpUtils;
import com.zenmeza.mouse.Util.MathUtils;
import com.zenmeza.mouse.Util.PhoneUtil;
import com.zenmeza.mouse.Util.TimeUtils;
import com.zenmeza.mouse.Util.ToastUtil;
import com.zenmeza.mouse.inteface.OnDetailBeanListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 添加宏
 */
public class AddAutoActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_edit_name)
    EditText mIdEditName;
    @Bind(R.id.id_edit_repeat)
    EditText mIdEditRepeat;
    @Bind(R.id.auto_img)
    RoundedImageView mAutoImg;
    @Bind(R.id.id_add_img)
    LinearLayout mIdAddImg;
    @Bind(R.id.bt_life)
    RadioButton mBtLife;
    @Bind(R.id.bt_work)
    RadioButton mBtWork;
    @Bind(R.id.bt_tool)
    RadioButton mBtTool;
    @Bind(R.id.bt_video)
    RadioButton mBtVideo;
    @Bind(R.id.bt_other)
    RadioButton mBtOther;
    @Bind(R.id.id_edit_remark)
    EditText mIdEditRemark;
    @Bind(R.id.id_execute_type)
    LinearLayout mIdExecuteType;
    @Bind(R.id.id_name_help)
    ImageView mIdNameHelp;
    @Bind(R.id.id_repeat_help)
    ImageView mIdRepeatHelp;
    @Bind(R.id.id_icon_help)
    ImageView mIdIconHelp;
    @Bind(R.id.id_type_help)
    ImageView mIdTypeHelp;
    @Bind(R.id.id_remark_help)
    ImageView mIdRemarkHelp;
    @Bind(R.id.id_execute_help)
    ImageView mIdExecuteHelp;
    @Bind(R.id.id_action_help)
    ImageView mIdActionHelp;
    @Bind(R.id.id_execute_img)
    ImageView mIdExecuteImg;
    @Bind(R.id.id_execute_text)
    TextView mIdExecuteText;
    @Bind(R.id.id_execute_detail)
    TextView mIdExecuteDetail;
    @Bind(R.id.id_action_listview)
    SwipeMenuRecyclerView mIdActionListview;
    @Bind(R.id.show01)
    RadioButton mShow01;
    @Bind(R.id.show02)
    RadioButton mShow02;
    @Bind(R.id.id_show01_layout)
    ScrollView mIdShow01Layout;
    @Bind(R.id.id_show02_layout)
    LinearLayout mIdShow02Layout;
    @Bind(R.id.id_add_action)
    TextView mIdAddAction;
    @Bind(R.id.bt_app)
    RadioButton mBtApp;
    private static final String TAG = "AddAutoActivity";
    /**
     * Static and public, so the list outlives this instance and is reachable from outside.
     * onCreate replaces it on every launch, and the adapter always reads this field rather than
     * its own copy.
     */
    public static List<ActionBean> mActionBeanList;
    private Intent mIntent;
    private FileInputStream mInputStream;
    /**
     * Absolute path of the file that the camera is told to write into. It is set just before the
     * capture intent starts.
     */
    private String mFilePath;
    /**
     * ID of the macro being edited, either passed in or newly created. It also names the icon file
     * <id>.png and is used to look the icon up again in onResume and saveData.
     */
    private String mAutoID;
    /**
     * Trigger that is saved with the macro. It falls back to type "0" whenever none is stored or
     * chosen.
     */
    private ExecuteBean mExecuteBean;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint, because currentTimeMillis minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Last timer settings. They are handed to the time dialog as its preset and are null until a
     * time trigger is loaded or chosen.
     */
    private TimerBean mTimerBean;
    /**
     * Replaced by each showListView call. The drag listener and the more-menu always use whichever
     * adapter is current.
     */
    private ActionAdapter mActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_auto);
        // Binding has to come before setTitle and setDrag, since both use bound views.
        ButterKnife.bind(this);
        setTitle();
        setDrag();
        // A missing or empty extra means a new macro. Any other value is treated as the ID of a
        // stored one.
        mAutoID = getIntent().getStringExtra("autoID");
        if (TextUtils.isEmpty(mAutoID)) {
            mAutoID = TimeUtils.createAutoID();
            // A new macro defaults to the app category, which saveData stores as type "0".
            mBtApp.setChecked(true);

            mActionBeanList = new ArrayList<>();
            mExecuteBean = new ExecuteBean("0", "手动触发", "");
            // performClick runs onViewClicked, so a new macro opens on the first tab with the
            // second tab hidden.
            mShow01.performClick();
        } else {
            // Existing macros open on the action-list tab.
            mShow02.performClick();
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
            String autoIconPath = FileUtils.getAutoIconPath(autoBean);
            if (!TextUtils.isEmpty(autoIconPath)) {
                RequestOptions requestOptions = new RequestOptions();
                // A fresh random signature gives each load a new cache key. Glide therefore reads
                // the file again instead of showing a cached copy of an icon that was overwritten
                // at the same path.
                requestOptions.signature(new ObjectKey(UUID.randomUUID().toString()));
                Glide.with(this).load(autoIconPath).apply(requestOptions).into(mAutoImg);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.signature(new ObjectKey(UUID.randomUUID().toString()));
                Glide.with(this).load(R.drawable.icon).apply(requestOptions).into(mAutoImg);
            }
            // The edited list is the stored bean's own action list, so every later change goes
            // into it directly.
            mActionBeanList = autoBean.getActionList();
            mIdEditName.setText(autoBean.getAutoName());
            mIdEditRepeat.setText(autoBean.getRepeatNum() + "");
            // Maps stored category codes to radio buttons, the reverse of the chain in saveData. A
            // code outside "0" to "5" leaves no button checked, and saving then falls back to "0".
            switch (autoBean.getAutoType()) {
                case "0":
                    mBtApp.setChecked(true);
                    break;
                case "1":
                    mBtTool.setChecked(true);
                    break;
                case "2":
                    mBtLife.setChecked(true);
                    break;
                case "3":
                    mBtWork.setChecked(true);
                    break;
                case "4":
                    mBtVideo.setChecked(true);
                    break;
                case "5":
                    mBtOther.setChecked(true);
                    break;
            }
            mIdEditRemark.setText(autoBean.getAutoRemark());
            mExecuteBean = autoBean.getExecuteBean();
            if (mExecuteBean == null) {
                mExecuteBean = new ExecuteBean("0", "手动触发", "");
            }
            // Turns the trigger code into an int. An unknown code stays -1, no case below matches,
            // and the trigger row keeps whatever the layout shows by default.
            int executeType = -1;
            switch (mExecuteBean.getType()) {
                case "0":
                    executeType = 0;
                    break;
                case "1":
                    executeType = 1;
                    break;
                case "2":
                    executeType = 2;
                    break;
                case "3":
                    executeType = 3;
                    break;
            }
            switch (executeType) {
                case 0:
                    Glide.with(this).load(R.drawable.execute_hand).into(mIdExecuteImg);
                    mIdExecuteText.setText("手动触发");
                    mIdExecuteDetail.setVisibility(View.GONE);
                    break;
                case 1:
                    String json = mExecuteBean.getDetail();
                    // For time triggers the detail is TimerBean JSON, as written by setExecuteType
                    // case 1.
                    mTimerBean = new Gson().fromJson(json, TimerBean.class);
                    Glide.with(this).load(R.drawable.execute_time).into(mIdExecuteImg);
                    // Each digit 0 to 6 in the week string becomes a weekday character, with 0 as
                    // Sunday. For example, a string holding 1 and 5 shows the characters for
                    // Monday and Friday. Other characters are left as they are.
                    String week = mTimerBean.getWeek()
                            .replace("0", "日")
                            .replace("1", "一")
                            .replace("2", "二")
                            .replace("3", "三")
                            .replace("4", "四")
                            .replace("5", "五")
                            .replace("6", "六");
                    mIdExecuteDetail.setVisibility(View.VISIBLE);
                    mIdExecuteText.setText("时间触发");
                    mIdExecuteDetail.setText("时间:" + mTimerBean.getTime() + "\r\r重复:" + week);
                    break;
                case 2:
                    Glide.with(this).load(R.drawable.execute_notic).into(mIdExecuteImg);
                    mIdExecuteDetail.setVisibility(View.VISIBLE);
                    mIdExecuteText.setText("通知文字触发");
                    // Trigger words are stored joined by '#'. For display each '#' becomes two
                    // carriage returns, so "a#b" shows as "a\r\rb".
                    mIdExecuteDetail.setText("触发文字:" + mExecuteBean.getDetail().replace("#", "\r\r"));
                    break;
                case 3:
                    Glide.with(this).load(R.drawable.execute_screen).into(mIdExecuteImg);
                    mIdExecuteDetail.setVisibility(View.VISIBLE);
                    mIdExecuteText.setText("屏幕文字触发");
                    mIdExecuteDetail.setText("触发文字:" + mExecuteBean.getDetail().replace("#", "\r\r"));
                    break;
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The icon is found again by mAutoID each time the screen returns, so an image cropped or
        // captured meanwhile is shown. The random signature again skips Glide's cache.
        String autoIconPath = FileUtils.getAutoIconPathByAutoID(mAutoID);
        if (!TextUtils.isEmpty(autoIconPath)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.signature(new ObjectKey(UUID.randomUUID().toString()));
            Glide.with(this).load(autoIconPath).apply(requestOptions).into(mAutoImg);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.signature(new ObjectKey(UUID.randomUUID().toString()));
            Glide.with(this).load(R.drawable.icon).apply(requestOptions).into(mAutoImg);
        }
        // The adapter is rebuilt here so that the list loaded or changed in onCreate is displayed.
        showListView();
    }

    /**
     * 初始化标题头
     */
    private void setTitle() {
        // Back goes through exit, which needs a second press within two seconds. The menu button
        // saves. Title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                exit();
            }

            @Override
            public void onMenuClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Each call makes a new ActionAdapter and sets it, which redraws every row. addAction relies
     * on this after each add.
     */
    private void showListView() {
        mActionAdapter = new ActionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIdActionListview.setLayoutManager(linearLayoutManager);
        mIdActionListview.setAdapter(mActionAdapter);
    }

    /**
     * 设置列表可以拖动
     */
    private void setDrag() {
        SwipeMenuCreator swipeMenuCreatorRight = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(AddAutoActivity.this);
                deleteItem.setText(R.string.rm);
                deleteItem.setWidth(120);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTextColor(Color.WHITE);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        // 设置Item点击事件。
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();
                int direction = swipeMenuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = swipeMenuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = swipeMenuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            }
        };
        // Swipe-to-dismiss is off and long-press dragging is on, so rows are reordered by
        // long-press and are not removed by swiping.
        mIdActionListview.setItemViewSwipeEnabled(false);
        mIdActionListview.setLongPressDragEnabled(true);

        // 菜单点击监听。
        mIdActionListview.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {

            // The drag calls this for each step with the two adapter positions. sortData swaps
            // them and renumbers sortNum. Returning true lets the row move on screen.
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                mActionAdapter.sortData(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不接受换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
            }
        };
        // 绑定拖拽事件。
        mIdActionListview.setLongPressDragEnabled(true);
        mIdActionListview.setOnItemMoveListener(mItemMoveListener);

        // While a row is dragged it goes half transparent with the red background. Going back to
        // idle restores full alpha and the normal background. Every row layout must contain
        // R.id.id_main, or findViewById here returns null.
        mIdActionListview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 拖拽的时候背景就透明了，这里我们可以添加一个特殊背景。
                if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1.0f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg);
                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg_red);

                }
            }
        });
    }


    /**
     * 设置宏图标
     */
    private void setAutoImg() {
        // Two-item bottom menu. Position 0 picks an image from the gallery (request 1001, then
        // cropped in onActivityResult). Position 1 takes a photo after the camera permission is
        // granted (request 1008).
        List<EditDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));


        EditDialogUtil.getInstance().buttomMenuDialog(AddAutoActivity.this, 4, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        startActivityForResult(mIntent, 1001);

                        break;
                    case 1:
                        // The camera path runs only once the permission is granted. A denial only
                        // shows a warning toast.
                        Acp.getInstance(AddAutoActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            // The target file, <autoID>.png under MouseAPP/temp,
                                            // is created together with its parent folders before
                                            // the capture starts, so the output Uri names a path
                                            // that exists. Any I/O failure is only printed.
                                            File file = new File(Environment.getExternalStorageDirectory() + "/MouseAPP/temp", mAutoID + ".png");
                                            if (!file.exists()) {
                                                File mFile = new File(file.getParent());
                                                mFile.mkdirs();
                                                file.createNewFile();
                                            }
                                            mFilePath = file.getAbsolutePath();
                                            //调用相机拍照
                                            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            Uri uri = Uri.fromFile(new File(mFilePath));
                                            // 指定存储路径，这样就可以保存原图了
                                            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(mIntent, 1008);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtil.warning("缺少必要权限");
                                    }
                                });

                        break;
                }

            }
        }, false, false);

    }

    @OnClick({R.id.show01, R.id.show02, R.id.id_name_help, R.id.id_repeat_help, R.id.id_icon_help, R.id.id_add_img, R.id.id_type_help, R.id.id_remark_help, R.id.id_execute_help, R.id.id_execute_type, R.id.id_action_help, R.id.id_add_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show01:
                mIdShow01Layout.setVisibility(View.VISIBLE);
                mIdShow02Layout.setVisibility(View.GONE);
                break;
            case R.id.show02:
                mIdShow01Layout.setVisibility(View.GONE);
                mIdShow02Layout.setVisibility(View.VISIBLE);
                break;
            case R.id.id_add_action:
                // A plain add appends, whatever an earlier insert left unused.
                DataUtil.mInsertNum = -1;
                addAction();
                break;
            case R.id.id_name_help:
                HelpUtils.show(this, HelpUtils.HelpType.name);
                break;
            case R.id.id_repeat_help:
                HelpUtils.show(this, HelpUtils.HelpType.repeat);
                break;
            case R.id.id_icon_help:
                HelpUtils.show(this, HelpUtils.HelpType.icon);
                break;
            case R.id.id_add_img:
                setAutoImg();
                break;
            case R.id.id_type_help:
                HelpUtils.show(this, HelpUtils.HelpType.type);
                break;
            case R.id.id_remark_help:
                HelpUtils.show(this, HelpUtils.HelpType.remark);
                break;
            case R.id.id_execute_help:
                HelpUtils.show(this, HelpUtils.HelpType.execute);
                break;
            case R.id.id_execute_type:
                setExecuteType();
                break;
            case R.id.id_action_help:
                HelpUtils.show(this, HelpUtils.HelpType.action);
                break;
        }
    }

    /**
     * 添加动作
     */
    private void addAction() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any keyboard left open from the name field before the action chooser appears.
        imm.hideSoftInputFromWindow(mIdEditName.getWindowToken(), 0);

        // The chooser reports through this callback. A null bean means nothing was added, but the
        // list is still rebuilt.
        ActionUtils.getInstance().choseAction(new ActionUtils.OnActionResultListener() {
            @Override
            public void result(ActionBean actionBean) {
                Log.d(TAG, "添加结果：" + new Gson().toJson(actionBean));
                if (actionBean != null) {
                    // Every newly added action starts with a delay of 1. The unit comes from the
                    // chosen bean's isMsUnit.
                    int delayTime = 1;
                    actionBean.setDelayTime(delayTime);
                    // The copy carries every field of the chosen bean, so the appended entry does
                    // not share an object with what ActionUtils returned.
                    ActionBean actionCopy = new ActionBean(actionBean.getActionID(), actionBean.getActionType(),
                            actionBean.getActionName(), actionBean.getActionRemark(), actionBean.getAutoID(),
                            actionBean.getDelayTime(), actionBean.isMsUnit(), actionBean.getSortNum(),
                            actionBean.getCreateTime(), actionBean.isEnable(), actionBean.isAs(), actionBean.getJsonDetail());
                    //插入模式
                    if (DataUtil.mInsertNum != -1) {
                        // Insert mode places the new action right after row mInsertNum and shifts
                        // later sortNums up by one. For example, with sortNums 0 to 3 and
                        // mInsertNum 1, rows 2 and 3 become 3 and 4 and the new one gets 2 at
                        // index 2. mInsertNum is then reset so the next add appends.
                        for (ActionBean b : mActionBeanList) {
                            if (b.getSortNum() > DataUtil.mInsertNum) {
                                b.setSortNum(b.getSortNum() + 1);
                            }
                        }
                        actionBean.setSortNum(DataUtil.mInsertNum + 1);
                        mActionBeanList.add(DataUtil.mInsertNum + 1, actionBean);
                        DataUtil.mInsertNum = -1;
                    } else {
                        // Append mode gives the new action the list size before the add as its
                        // sortNum. With 3 actions it gets 3, which equals its new index.
                        actionCopy.setSortNum(mActionBeanList.size());
                        mActionBeanList.add(actionCopy);
                    }

                }
                showListView();
            }
        });


    }


    /**
     * 设置执行类型
     */
    private void setExecuteType() {
        // The menu order matches the trigger codes "0" to "3" used in onCreate and by the
        // ExecuteBean built in each case.
        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.execute_hand, "手动触发", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.execute_time, "时间触发", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.execute_notic, "通知文字触发", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.execute_screen, "屏幕文字触发", null));

        EditDialogUtil.getInstance().buttomMenuDialog(this, 6, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        Glide.with(AddAutoActivity.this).load(R.drawable.execute_hand).into(mIdExecuteImg);
                        mIdExecuteText.setText("手动触发");
                        mIdExecuteDetail.setVisibility(View.GONE);
                        mExecuteBean = new ExecuteBean("0", "手动触发", "");
                        break;
                    case 1:
                        // The current mTimerBean is the dialog's preset. Only a result with saveIt
                        // true replaces the trigger; otherwise the previous trigger and display
                        // stay.
                        EditDialogUtil.getInstance().buttomTime(AddAutoActivity.this, mTimerBean, new EditDialogUtil.OnTimerBeanListener() {
                            @Override
                            public void result(boolean saveIt, TimerBean timerBean) {
                                if (saveIt) {
                                    mTimerBean = timerBean;
                                    Glide.with(AddAutoActivity.this).load(R.drawable.execute_time).into(mIdExecuteImg);
                                    String week = timerBean.getWeek()
                                            .replace("0", "日")
                                            .replace("1", "一")
                                            .replace("2", "二")
                                            .replace("3", "三")
                                            .replace("4", "四")
                                            .replace("5", "五")
                                            .replace("6", "六");
                                    mIdExecuteDetail.setVisibility(View.VISIBLE);
                                    mIdExecuteText.setText("时间触发");
                                    mIdExecuteDetail.setText("时间:" + timerBean.getTime() + "\r\r重复:" + week);
                                    // The timer is stored as JSON in the trigger detail, and
                                    // onCreate parses it back into mTimerBean.
                                    mExecuteBean = new ExecuteBean("1", "时间触发", new Gson().toJson(timerBean));
                                }
                            }
                        });

                        break;
                    case 2:
                        // Notification trigger, code "2". The entered text is stored unchanged
                        // with its '#' separators and is only split for display.
                        EditDialogUtil.getInstance().edit(AddAutoActivity.this, 1, "触发文字",
                                "请输入触发文字，多个请用#隔开", "", new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String value) {
                                        Glide.with(AddAutoActivity.this).load(R.drawable.execute_notic).into(mIdExecuteImg);
                                        mIdExecuteDetail.setVisibility(View.VISIBLE);
                                        mIdExecuteText.setText("通知文字触发");
                                        mIdExecuteDetail.setText("触发文字:" + value.replace("#", "\r\r"));
                                        mExecuteBean = new ExecuteBean("2", "通知文字触发", value);
                                    }
                                }, false);


                        break;
                    // Screen-text trigger, code "3". It works the same way as case 2 apart from
                    // its code, label and icon.
                    case 3:
                        EditDialogUtil.getInstance().edit(AddAutoActivity.this, 1, "触发文字",
                                "请输入触发文字，多个请用#隔开", "", new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String value) {
                                        Glide.with(AddAutoActivity.this).load(R.drawable.execute_screen).into(mIdExecuteImg);
                                        mIdExecuteDetail.setVisibility(View.VISIBLE);
                                        mIdExecuteText.setText("屏幕文字触发");
                                        mIdExecuteDetail.setText("触发文字:" + value.replace("#", "\r\r"));
                                        mExecuteBean = new ExecuteBean("3", "屏幕文字触发", value);
                                    }
                                }, false);
                        break;
                }
            }
        }, false, false);


    }

    /**
     * 更多操作菜单
     */
    private void showMoreDialog(ActionBean actionBean) {
        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.insert, "插入动作", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制动作", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴动作", null));
        // The fourth item's label depends on the row's current enabled state, because case 3
        // toggles that state.
        list.add(new EditDialogUtil.MenuBean(R.drawable.no_use, actionBean.isEnable() ? "屏蔽动作" : "取消屏蔽", null));

        EditDialogUtil.getInstance().buttomMenuDialog(this, 4, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        //添加动作模式-插入到当前动作之后
                        DataUtil.mInsertNum = mActionBeanList.indexOf(actionBean);
                        addAction();
                        break;
                    case 1:
                        //复制动作
                        DataUtil.mCopyAction = new ActionBean(TimeUtils.createID(), actionBean.getActionType(), actionBean.getActionName(),
                                actionBean.getActionRemark(), actionBean.getAutoID(), actionBean.getDelayTime(), actionBean.isMsUnit(),
                                actionBean.getSortNum(), actionBean.getCreateTime(), actionBean.isEnable(), actionBean.isAs(), actionBean.getJsonDetail());
                        ToastUtil.success("动作复制成功");
                        break;
                    case 2:
                        //粘贴到当前动作之后
                        if (DataUtil.mCopyAction != null) {
                            // Paste uses the same shift as insert. For example, pasting after
                            // index 1 in sortNums 0 to 3 moves rows 2 and 3 to 3 and 4, and the
                            // new action gets 2 at index 2.
                            int insertNum = mActionBeanList.indexOf(actionBean);
                            //排序
                            for (ActionBean b : mActionBeanList) {
                                if (b.getSortNum() > insertNum) {
                                    b.setSortNum(b.getSortNum() + 1);
                                }
                            }
                            // Each paste builds a new bean with a new ID. Pasting twice therefore
                            // gives two separate actions, not the same object twice.
                            ActionBean ab = new ActionBean(
                                    TimeUtils.createID(),
                                    DataUtil.mCopyAction.getActionType(),
                                    DataUtil.mCopyAction.getActionName(),
                                    DataUtil.mCopyAction.getActionRemark(),
                                    DataUtil.mCopyAction.getAutoID(),
                                    DataUtil.mCopyAction.getDelayTime(),
                                    DataUtil.mCopyAction.isMsUnit(),
                                    DataUtil.mCopyAction.getSortNum(),
                                    DataUtil.mCopyAction.getCreateTime(),
                                    DataUtil.mCopyAction.isEnable(),
                                    DataUtil.mCopyAction.isAs(),
                                    DataUtil.mCopyAction.getJsonDetail());

                            ab.setSortNum(insertNum + 1);
                            mActionBeanList.add(insertNum + 1, ab);
                            // Only the rows are redrawn here; the adapter is not replaced.
                            mActionAdapter.notifyDataSetChanged();
                            ToastUtil.success("动作粘贴成功！");
                        } else {
                            ToastUtil.warning("请先复制一个动作到剪切板");
                        }
                        break;
                    case 3:
                        //屏蔽动作
                        actionBean.setEnable(!actionBean.isEnable());
                        mActionAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, false, false);
    }

    /**
     * 列表适配器
     */
    public class ActionAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated with no parent.
            return new ActionViewHolder(View.inflate(AddAutoActivity.this, R.layout.item_action, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        /**
         * Builds one row from mActionBeanList at this position. It parses the action's detail
         * JSON, picks a background by action group and an icon by action type, and sets fresh
         * listeners that capture this row's bean. Reused rows therefore never keep another row's
         * handlers.
         */
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            final ActionViewHolder myHolder = (ActionViewHolder) holder;
            final ActionBean actionBean = mActionBeanList.get(position);
            String actionType = actionBean.getActionType();
            String detailJson = actionBean.getJsonDetail();
            DetailBean detailBean = new Gson().fromJson(detailJson, DetailBean.class);

            // valueOf throws IllegalArgumentException when the stored type string is not the name
            // of an ActionEnum constant, so every stored actionType must match a constant exactly.
            ActionData.ActionEnum savedActionType = ActionData.ActionEnum.valueOf(actionType);
            ActionData.GroupEnum groupType = savedActionType.getGroupType();
            // Tool and quick actions get a white round background; other groups get a white color
            // filter on the coloured ring. Both are set each time, as rows are reused.
            if (groupType.equals(ActionData.GroupEnum.tool) || groupType.equals(ActionData.GroupEnum.quicker)) {
                myHolder.img.setBackgroundResource(R.drawable.cbgwhite);
                myHolder.img.clearColorFilter();
            } else {
                myHolder.img.setBackgroundResource(R.drawable.cbg6);
                // LightingColorFilter multiplies each channel and then adds the second color.
                // Adding full white pushes every channel to 255, so the icon draws solid white on
                // the coloured ring.
                LightingColorFilter lightingColorFilter = new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF);
                myHolder.img.setColorFilter(lightingColorFilter);
            }

            if (savedActionType != null) {
                switch (savedActionType) {
                    case App_open:
                    case App_clsoe:
                    case App_manager:
                        // The row title is the index, the action name and the app name, for
                        // example "2:<name>-<appName>". The installed app's icon is used when it
                        // can be found; otherwise the icon for the action type is shown.
                        myHolder.name.setText(position + ":" + actionBean.getActionName() + "-" + detailBean.getAppName());
                        Drawable appIcon = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                        if (appIcon != null) {
                            myHolder.img.setVisibility(View.GONE);
                            myHolder.imgShort.setVisibility(View.VISIBLE);
                            Glide.with(AddAutoActivity.this).load(appIcon).into(myHolder.imgShort);
                        } else {
                            myHolder.img.setVisibility(View.VISIBLE);
                            myHolder.imgShort.setVisibility(View.GONE);
                            Glide.with(AddAutoActivity.this).load(getIconByActionType(actionBean.getActionType())).into(myHolder.img);

                        }
                        break;
                    case Img_click:
                        myHolder.name.setText(position + ":" + actionBean.getActionName());
                        myHolder.img.setVisibility(View.GONE);
                        myHolder.imgShort.setVisibility(View.VISIBLE);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.signature(new ObjectKey(UUID.randomUUID().toString()));
                        // Image-click rows show the stored target image in the short image view. A
                        // random signature keeps Glide from showing a stale copy.
                        String imagePath = FileUtils.getActionImgPath(detailBean.getImgString());
                        Glide.with(AddAutoActivity.this).load(imagePath).apply(requestOptions).into(myHolder.imgShort);


                        break;
                    default:
                        myHolder.name.setText(position + ":" + actionBean.getActionName());
                        myHolder.img.setVisibility(View.VISIBLE);
                        myHolder.imgShort.setVisibility(View.GONE);
                        Glide.with(AddAutoActivity.this).load(getIconByActionType(actionBean.getActionType())).into(myHolder.img);
                        break;
                }
            }


            // Exactly one of the two background images is visible, depending on the enabled flag.
            boolean isEnable = actionBean.isEnable();
            myHolder.onBg.setVisibility(isEnable ? View.VISIBLE : View.GONE);
            myHolder.offBg.setVisibility(isEnable ? View.GONE : View.VISIBLE);

            // The delay is shown with a millisecond or a second suffix, chosen by isMsUnit.
            if (actionBean.isMsUnit()) {
                myHolder.time.setText(actionBean.getDelayTime() + getString(R.string.ms_));
            } else {
                myHolder.time.setText(actionBean.getDelayTime() + getString(R.string.s_));

            }

            myHolder.actionDetail.setText(ActionRemarkUtil.getRemark(actionBean));


            //各按钮点击事件
            //删除
            myHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by equals, then renumbers from 0. Removing index 1 of four actions
                    // leaves sortNums 0, 1 and 2.
                    mActionBeanList.remove(actionBean);
                    for (int i = 0; i < mActionBeanList.size(); i++) {
                        mActionBeanList.get(i).setSortNum(i);
                    }
                    notifyDataSetChanged();
                }
            });
            //其他
            myHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showMoreDialog(actionBean);
                }
            });
            //排序提示
            myHolder.sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.warning(getString(R.string.l_p_d));
                }
            });
            //设置时间
            myHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog starts from the current delay and unit and writes both back into
                    // this bean.
                    EditDialogUtil.getInstance().editDelayTime(AddAutoActivity.this,
                            actionBean.isMsUnit(),
                            "" + actionBean.getDelayTime(), new EditDialogUtil.EditDelayMethod() {
                                @Override
                                public void edit(int delayTime, boolean msUnit) {
                                    actionBean.setDelayTime(delayTime);
                                    actionBean.setMsUnit(msUnit);
                                    notifyDataSetChanged();
                                }
                            });
                }
            });
            //点击条目编辑备注
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row edits only the remark text, which is written back into this
                    // bean.
                    EditDialogUtil.getInstance().edit(AddAutoActivity.this, 1, getString(R.string.note), getString(R.string.i_order), actionBean.getActionRemark(), new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String value) {
                            actionBean.setActionRemark(value);
                            notifyDataSetChanged();
                        }
                    }, false);
                }
            });
            //编辑
            myHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Actions with detail JSON open the editor for their type, and the returned
                    // DetailBean replaces the stored JSON. Actions without detail JSON fall back
                    // to the remark editor.
                    String json = actionBean.getJsonDetail();
                    if (!TextUtils.isEmpty(json)) {
                        DetailBean detailBean = new Gson().fromJson(json, DetailBean.class);
                        if (detailBean != null) {
                            ActionData.ActionEnum actionEnum = ActionData.ActionEnum.valueOf(actionBean.getActionType());
                            ActionUtils.getInstance().choseActionType(actionEnum, detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isChange, DetailBean d) {
                                    actionBean.setJsonDetail(new Gson().toJson(d));
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        EditDialogUtil.getInstance().edit(AddAutoActivity.this, 1, getString(R.string.note), getString(R.string.i_order), actionBean.getActionRemark(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String value) {
                                actionBean.setActionRemark(value);
                                notifyDataSetChanged();
                            }
                        }, false);
                    }

                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // The count is 0 while the list is null.
            return mActionBeanList == null ? 0 : mActionBeanList.size();
        }


        /****************************************************
         *组件类
         */
        private class ActionViewHolder extends RecyclerView.ViewHolder {

            /**
             * Row views, all looked up once per inflated row in the constructor.
             */
            ImageView img, imgShort, more, edit, del, sort, onBg, offBg;
            TextView name, actionDetail, time;
            LinearLayout timeLayout, detailLayout;

            public ActionViewHolder(View itemView) {
                super(itemView);

                onBg = (ImageView) itemView.findViewById(R.id.cb_bg);
                offBg = (ImageView) itemView.findViewById(R.id.cb_bg_gray);
                img = (ImageView) itemView.findViewById(R.id.id_img);
                imgShort = (ImageView) itemView.findViewById(R.id.id_img_short);
                more = (ImageView) itemView.findViewById(R.id.id_more);
                edit = (ImageView) itemView.findViewById(R.id.id_edit);
                del = (ImageView) itemView.findViewById(R.id.id_del);
                sort = (ImageView) itemView.findViewById(R.id.id_sort);
                name = (TextView) itemView.findViewById(R.id.id_name);
                actionDetail = (TextView) itemView.findViewById(R.id.id_detail_text);
                detailLayout = (LinearLayout) itemView.findViewById(R.id.id_detail_layout);

                timeLayout = (LinearLayout) itemView.findViewById(R.id.id_time_layout);
                time = (TextView) itemView.findViewById(R.id.id_time);

            }
        }

        /**
         * 动画排序
         *
         * @param fromPosition 从
         * @param toPosition   到
         */
        public void sortData(int fromPosition, int toPosition) {

            // Called for each step of a drag with neighbouring positions. The swap moves the data,
            // notifyItemMoved animates the move, and the loop renumbers every sortNum to its
            // index. A bad position, such as -1, throws inside the try and is only printed.
            try {
                Collections.swap(mActionBeanList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);

                for (int i = 0; i < mActionBeanList.size(); i++) {
                    mActionBeanList.get(i).setSortNum(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 由动作类型来获得控件图片
     *
     * @param actionType
     * @return
     */
    private int getIconByActionType(String actionType) {

        // Enum.valueOf throws for a type string that is not the name of an ActionEnum constant.
        // getActionImg then supplies the icon for that type.
        return Enum.valueOf(ActionData.ActionEnum.class, actionType).getActionImg();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        //宏名称
        String name = mIdEditName.getText().toString();
        // Checks the form in a fixed order. An empty name or repeat count switches to the first
        // tab, and an empty action list switches to the second tab, so the user sees the field at
        // fault.
        String repeat = mIdEditRepeat.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.warning("名称不能为空！");
            mShow01.performClick();
            return;
        }
        if (TextUtils.isEmpty(repeat)) {
            ToastUtil.warning("执行次数不能为空！");
            mShow01.performClick();
            return;
        }
        if (mActionBeanList.size() == 0) {
            ToastUtil.warning("请至少添加一个动作！");
            mShow02.performClick();
            return;
        }
        //重复次数
        int repeatInt = MathUtils.getInt(repeat);
        // Category codes: life "2", work "3", tool "1", app "0", video "4", other "5", the same
        // mapping that onCreate reads back. If no button is checked the code stays "0". If several
        // were checked, the last matching test wins.
        String type = "0";
        if (mBtLife.isChecked()) {
            type = "2";
        }
        if (mBtWork.isChecked()) {
            type = "3";
        }
        if (mBtTool.isChecked()) {
            type = "1";
        }
        if (mBtApp.isChecked()) {
            type = "0";
        }
        if (mBtVideo.isChecked()) {
            type = "4";
        }
        if (mBtOther.isChecked()) {
            type = "5";
        }

        String remark = "" + mIdEditRemark.getText().toString().trim();

        if (mExecuteBean == null) {
            mExecuteBean = new ExecuteBean("0", "手动触发", "");
        }
        // The macro is flagged as conditional as soon as any one action has isAs set.
        boolean isCondition = false;
        for (ActionBean a : mActionBeanList) {
            if (a.isAs()) {
                isCondition = true;
                break;
            }
        }
        // The icon file found by mAutoID is embedded in the bean as a Base64 string.
        String imgString = FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID));
        // The action list is passed as it is, with each sortNum already matching its position
        // after the edits above.
        AutoBean autoBean = new AutoBean(null, mAutoID, type, name, imgString, remark, "auto", "", repeatInt,
                isCondition, true, false, TimeUtils.getCurrentTime(), PhoneUtil.getIMEI(MyApp.getContext()), "", -1,
                mExecuteBean, null, mActionBeanList);
        AutoBeanSqlUtil.getInstance().add(autoBean);
        ToastUtil.success("保存成功！");
        // Hides the action floating window before closing, the same as a confirmed exit does.
        FloatManager.hide(InitFloatBean.FloatType.action);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "keyCodeddd:" + keyCode);
        switch (keyCode) {
            // Back goes only to exit. Because super is skipped for this key, the default back
            // handling never starts, so only a second press within two seconds closes the screen.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 两秒内连续点击两次退出
     */
    public void exit() {
        try {
            // For example, a first press at time t shows the hint and records t. A second press at
            // t+1500 is within 2000 and finishes the screen. A press at t+2500 instead shows the
            // hint again and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.info(getString(R.string.c_more));
                exitTime = System.currentTimeMillis();
            } else {
                //执行退出
                FloatManager.hide(InitFloatBean.FloatType.action);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent deta) {
        super.onActivityResult(requestCode, resultCode, deta);
        // A cancelled picker, camera or crop returns here with no change.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // A gallery pick is cropped in free style into <autoID>.png under MouseAPP/temp, the same
        // file the camera writes to. A null Uri or a file error lands in the catch and is only
        // printed.
        if (requestCode == 1001) {
            try {
                Uri uri = deta.getData();
                File file = new File(Environment.getExternalStorageDirectory() + "/MouseAPP/temp", mAutoID + ".png");
                if (!file.exists()) {
                    File mFile = new File(file.getParent());
                    mFile.mkdirs();
                    file.createNewFile();
                }
                UCrop uCrop = UCrop.of(uri, Uri.fromFile(file));
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                options.setToolbarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
                options.setStatusBarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
                options.setFreeStyleCropEnabled(true);

                uCrop.withOptions(options);
                // uCrop.start opens the crop screen for this activity. The icon view is updated by
                // onResume, which reloads the icon by mAutoID when this screen returns.
                uCrop.start(this);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
