/*
 * Shows saved automations from AutoBeanSqlUtil in three grids, one each for the groups "global",
 * "app" and "auto", with an add tile at the end of each grid, plus banners for permissions that
 * are still missing. onResume reloads and sorts all three lists and rechecks the banners, and a
 * FreshViewBean posted on EventBus also reloads the lists while the view exists. Tapping a tile
 * posts a DoAutoBean start event. A long press opens a menu to rename, edit, send to the home
 * screen or delete the entry, and every change is followed by a reload.
 */
package com.zenmeza.mouse.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.Util.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.Activity.choseList.ActionListActivity;
import com.zenmeza.mouse.Activity.choseList.AutoListActivity;
import com.zenmeza.mouse.Activity.choseList.MouseListActivity;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.DoAutoBean;
import com.zenmeza.mouse.Bean.FreshViewBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData;
import com.zenmeza.mouse.Util.ClickUtils;
import com.zenmeza.mouse.Util.Constants;
import com.zenmeza.mouse.Util.EditDialogUtil;
import com.zenmeza.mouse.Util.LayoutDialogUtil;
import com.zenmeza.mouse.Util.PhoneUtil;
import com.zenmeza.mouse.Util.ShortCutUtils;
import com.zenmeza.mouse.Util.StateBarUtil;
import com.zenmeza.mouse.Util.ToastUtil;
import com.zenmeza.mouse.View.MyGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As in HomeFragment, mContext comes from the one-argument constructor or from onAttach, and is
 * used for inflation, dialogs and starting activities.
 */
@SuppressLint("ValidFragment")
public class MouseFragment extends Fragment {
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_remain)
    RelativeLayout mIdRemain;
    @Bind(R.id.id_system_dialog_layout)
    LinearLayout mIdSystemDialogLayout;
    @Bind(R.id.id_float_check)
    LinearLayout mIdFloatCheck;
    @Bind(R.id.id_xiaomi)
    LinearLayout mIdXiaomi;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;
    @Bind(R.id.id_global_gridview)
    MyGridView mIdGlobalGridview;
    @Bind(R.id.id_app_gridview)
    MyGridView mIdAppGridview;
    @Bind(R.id.id_auto_gridview)
    MyGridView mIdAutoGridview;
    private Context mContext;
    private Activity mActivity;
    /**
     * Replaced by each showListView call, and the adapters keep references to these same list
     * objects.
     */
    private List<AutoBean> mGlobalAutoList;
    private List<AutoBean> mAppAutoList;
    private List<AutoBean> mAutoList;
    /**
     * Shared by all add tiles; each click overwrites it before starting the chosen activity.
     */
    private Intent mIntent;

    public MouseFragment() {
    }

    @SuppressLint("ValidFragment")
    public MouseFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mouse, null);
        // Must come before the following lines and before onResume, all of which use the bound
        // fields.
        ButterKnife.bind(this, view);

        StateBarUtil.setPadding(mContext, mIdRemain);
        setTitle();
        // Registered while the view exists: onDestroyView unregisters, so a refresh never reaches
        // the unbound views.
        if (!EventBus.getDefault().isRegistered(MouseFragment.this)) {
            // EventBus throws when the same subscriber registers twice, which is why this call
            // sits inside the isRegistered check.
            EventBus.getDefault().register(MouseFragment.this);
        }

        return view;
    }

    /**
     * Only the menu button reacts: it hides the title bar, and the next onResume shows it again.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                mIdTitleBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mIdTitleBar.setVisibility(View.VISIBLE);
        // Reloading on every resume shows any changes made in the list or editor activities when
        // the user returns.
        showListView();
        checkPermission();

    }

    /**
     * Each banner is visible only while its check fails. The Xiaomi banner is always hidden on
     * phones from other makers, whatever CheckUtil would report. Tapping a banner opens a settings
     * screen through onViewClicked, and the next resume runs these checks again.
     */
    private void checkPermission() {
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            if (CheckUtil.checkXiaoMiOP(MyApp.getContext())) {
                mIdXiaomi.setVisibility(View.GONE);
            } else {
                mIdXiaomi.setVisibility(View.VISIBLE);
            }
        } else {
            mIdXiaomi.setVisibility(View.GONE);
        }

        if (ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            mIdSystemDialogLayout.setVisibility(View.GONE);
        } else {
            mIdSystemDialogLayout.setVisibility(View.VISIBLE);
        }

        if (CheckUtil.checkOp(MyApp.getContext())) {
            mIdFloatCheck.setVisibility(View.GONE);
        } else {
            mIdFloatCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on resume, on each FreshViewBean, and after a rename or delete. It builds new adapters
     * each time instead of updating the old ones.
     */
    private void showListView() {
        mGlobalAutoList = AutoBeanSqlUtil.getInstance().searchAllByGroup("global");
        mAppAutoList = AutoBeanSqlUtil.getInstance().searchAllByGroup("app");
        mAutoList = AutoBeanSqlUtil.getInstance().searchAllByGroup("auto");

        // The lists are sorted before the adapters are made, so tile order follows sortNum.
        sortList(mGlobalAutoList);
        sortList(mAppAutoList);
        sortList(mAutoList);

        mIdGlobalGridview.setAdapter(new MouseAdapter(mGlobalAutoList, "global"));
        mIdAppGridview.setAdapter(new MouseAdapter(mAppAutoList, "app"));
        mIdAutoGridview.setAdapter(new MouseAdapter(mAutoList, "auto"));
    }

    /**
     * Sorts the list in place by ascending sortNum; for example, sortNums 3, 1, 2 become 1, 2, 3.
     * Collections.sort is stable, so entries with equal sortNum keep the order the query returned.
     */
    private void sortList(List<AutoBean> list) {
        Collections.sort(list, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean o1, AutoBean o2) {
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                }
                if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                }
                return -1;
            }
        });
    }

    /**
     * These are the same three IDs that the view binder wires up. Each one opens a settings screen
     * through ActionNormalSDK, using the application context.
     */
    @OnClick({R.id.id_system_dialog_layout, R.id.id_float_check, R.id.id_xiaomi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_system_dialog_layout:
                ActionNormalSDK.getInstance().gotoAsSetting(MyApp.getContext());
                break;
            case R.id.id_float_check:
                ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                break;
            case R.id.id_xiaomi:
                ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                break;
        }
    }


    /**
     * Searches ActionData.ActionEnum linearly by its toString form and returns null when no
     * constant matches. In that case getView skips the icon step and leaves both image views as
     * the layout defines them.
     */
    private ActionData.ActionEnum getActionEnum(String actionType) {
        ActionData.ActionEnum[] actionEnums = ActionData.ActionEnum.values();
        for (ActionData.ActionEnum ae : actionEnums) {
            if (ae.toString().equals(actionType)) {
                return ae;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the guarded register in onCreateView, so the next
        // onCreateView can register again.
        EventBus.getDefault().unregister(MouseFragment.this);
        ButterKnife.unbind(this);

    }


    /**
     * Menu positions follow the order of menuBeanList: 0 renames, 1 edits properties, 2 sends to
     * the home screen and 3 deletes. Every dialog is built on mContext.
     */
    private void showMoreDialog(final AutoBean autoBean) {
        List<EditDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.mm_edit, "修改名称", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.mm_edit, "编辑属性", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.mm_del, "删除该动作", null));

        EditDialogUtil.getInstance().buttomMenuDialog(mContext, 5, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        EditDialogUtil.getInstance().edit(mContext, 1, "修改名称", "请输入新名称", autoBean.getAutoName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String msg) {
                                // The renamed bean is passed back through add, and the grids
                                // reload to show the new name.
                                autoBean.setAutoName(msg);
                                AutoBeanSqlUtil.getInstance().add(autoBean);
                                showListView();
                            }
                        }, false);
                        break;
                    case 1:
                        // Only beans in the "auto" group open AddAutoActivity with their ID; for
                        // any other group a warning toast is shown instead.
                        if (autoBean.getGroupID().equals("auto")) {
                            Intent intent = new Intent(mContext, AddAutoActivity.class);
                            intent.putExtra("autoID", autoBean.getAutoID());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.warning("无属性可以编辑");
                        }
                        break;
                    case 2:
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                // A true result adds the shortcut and reports success; a false
                                // result opens the app's own settings page through
                                // gotoSelfSetting.
                                if (result) {
                                    // The cast needs mContext to be an Activity, which holds once
                                    // onAttach has set it.
                                    ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                                    ToastUtil.success("发送成功！");
                                } else {
                                    ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                }
                            }
                        }, false);

                        break;
                    case 3:
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您确定要删除:\n" + autoBean.getAutoName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                // Only a true result deletes by autoID; the grids then reload so
                                // that the tile disappears.
                                if (result) {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                    ToastUtil.success("删除成功！");
                                    showListView();
                                }
                            }
                        }, false);

                        break;
                }
            }
        }, false, false);
    }


    /**
     * Delivered on the main thread, which showListView needs because it sets adapters on views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshViewBean bean) {
        showListView();
    }


    /**
     * There is one adapter per group, and mType decides which list activity the trailing add tile
     * opens.
     */
    private class MouseAdapter extends BaseAdapter {
        private List<AutoBean> mList;
        private String mType;

        public MouseAdapter(List<AutoBean> list, String type) {
            mList = list;
            mType = type;
        }

        @Override
        public int getCount() {
            // Adds one cell for the add tile. With 2 beans the count is 3: positions 0 and 1 are
            // beans and position 2 is the add tile. An empty list gives only the add tile.
            return mList.size() + 1;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(mContext, R.layout.item_mouse, null);
            LinearLayout bgLayout = (LinearLayout) v.findViewById(R.id.id_bg);
            RelativeLayout addLayout = (RelativeLayout) v.findViewById(R.id.id_add);
            ImageView imageView = (ImageView) v.findViewById(R.id.id_icon);
            ImageView iconImg = (ImageView) v.findViewById(R.id.id_icon_img);
            TextView textView = (TextView) v.findViewById(R.id.id_name);

            // Any position below mList.size() is a bean; the position equal to it is the add tile.
            if (i != mList.size()) {
                bgLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                final AutoBean autoBean = mList.get(i);
                textView.setText(autoBean.getAutoName());
                // The tile's icon comes from the first action in the bean's action list.
                String actionType = autoBean.getActionList().get(0).getActionType();
                ActionData.ActionEnum ae = getActionEnum(actionType);

                if (ae != null) {
                    ActionData.GroupEnum groupType = ae.getGroupType();
                    // Actions in the quicker, app and tool groups show their image in iconImg,
                    // every other group uses imageView, and the view not used is hidden.
                    switch (groupType) {
                        case quicker:
                        case app:
                        case tool:
                            iconImg.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            Glide.with(mContext).load(ae.getActionImg()).into(iconImg);
                            break;
                        default:
                            iconImg.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(ae.getActionImg()).into(imageView);
                            break;

                    }
                }


                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickUtils.Click(MyApp.getContext());
                        // Posts a start event with the bean for whichever subscriber runs the action;
                        // this class only posts it.
                        EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean));
                    }
                });
                // Returning true consumes the long press, so the click listener does not also fire
                // and post a start event.
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClickUtils.Click(MyApp.getContext());

                        showMoreDialog(autoBean);
                        return true;
                    }
                });
            } else {
                bgLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "global" opens ActionListActivity, "app" opens MouseListActivity and
                        // "auto" opens AutoListActivity. When the user comes back, onResume
                        // reloads the grids.
                        switch (mType) {
                            case "global":
                                mIntent = new Intent(mContext, ActionListActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case "app":
                                mIntent = new Intent(mContext, MouseListActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case "auto":
                                mIntent = new Intent(mContext, AutoListActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                        }
                    }
                });
            }

            return v;
        }

    }
}
