/*
 * Shows the stored scenes of group "auto" in ascending sort order and lets the user run, edit,
 * delete or create them. Every resume reloads the list from AutoBeanSqlUtil, sorts it, installs a
 * new adapter and toggles the empty-state view, so changes made in AddAutoActivity appear on
 * return. Tapping a row asks for confirmation and then posts a start event. The row's more button
 * opens a menu for editing or deletion, and a long press on it goes straight to editing. New
 * scenes start from either the title-bar menu or the add button, and both open AddAutoActivity
 * with an empty autoID.
 */
package com.zenmeza.mouse.Activity.choseList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.Bean.DoAutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.Constants;
import com.zenmeza.mouse.Util.EditDialogUtil;
import com.zenmeza.mouse.Util.FileUtils;
import com.zenmeza.mouse.Util.LayoutDialogUtil;
import com.zenmeza.mouse.Util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AutoListActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_add)
    TextView mIdAdd;
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    private Intent mIntent;
    /**
     * Holds the rows currently shown; each showListView call replaces and re-sorts it.
     */
    private List<AutoBean> mAutoBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolist);
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // mIntent is overwritten on each use and holds nothing between clicks.
                mIntent = new Intent(AutoListActivity.this,AddAutoActivity.class);
                mIntent.putExtra("autoID", "");
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showListView();
    }

    private void showListView() {
        // Only group "auto" is read, so scenes that ActionListActivity stores under "global" do
        // not appear here.
        mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAllByGroup("auto");
        sortList(mAutoBeanList);
        AutoAdapter autoAdapter = new AutoAdapter(mAutoBeanList);
        mIdListview.setAdapter(autoAdapter);
        // With no scenes the list stays empty and id_empty is shown in its place.
        if (mAutoBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
    }

    private void sortList(List<AutoBean> mAutoBeanList) {
        // Sorts in place by sortNum, smallest first. For sortNums 5 and 2 compare returns 1, so
        // the scene with 2 comes first. Collections.sort is stable, so equal sortNums keep their
        // stored order.
        Collections.sort(mAutoBeanList, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean auto1, AutoBean auto2) {
                if (auto1.getSortNum() > auto2.getSortNum()) {
                    return 1;
                }
                if (auto1.getSortNum() == auto2.getSortNum()) {
                    return 0;
                }
                return -1;
            }
        });
    }


    private class AutoAdapter extends BaseAdapter {

        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> autoBeanList) {
            mList = autoBeanList;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row and binds the scene at this position to it; the
            // listeners capture that scene through the final autoBean.
            View item_auto = View.inflate(AutoListActivity.this, R.layout.item_show_auto, null);
            LinearLayout mIdBg = (LinearLayout) item_auto.findViewById(R.id.id_bg);
            TextView mIdName = (TextView) item_auto.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) item_auto.findViewById(R.id.id_detail);
            ImageView mIdMore = (ImageView) item_auto.findViewById(R.id.id_more);
            RoundedImageView mAutoIcon = (RoundedImageView) item_auto.findViewById(R.id.auto_icon);
            ImageView mIdAdd = item_auto.findViewById(R.id.id_add);
            final AutoBean autoBean = mList.get(position);
            String path = FileUtils.getAutoIconPath(autoBean);
            // A scene with an icon path loads that file; otherwise the bundled icon drawable is
            // used.
            if (!TextUtils.isEmpty(path)) {
                Glide.with(AutoListActivity.this)
                        .load(path)
                        .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mAutoIcon);
            } else {
                Glide.with(AutoListActivity.this)
                        .load(R.drawable.icon)
                        .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mAutoIcon);
            }
            // Captured as final so the confirmation text inside the listener can use it.
            final String autoName = autoBean.getAutoName();
            mIdName.setText(autoName);
            mIdDetail.setText(autoBean.getAutoRemark());
            item_auto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing runs unless the user confirms; cancelling leaves the scene
                    // untouched.
                    LayoutDialogUtil.showSureDialog(AutoListActivity.this,
                            "温馨提示", "您是否要执行：" + autoName + "吗？", true, true,
                            "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean result) {
                                    if (result) {
                                        // Running the scene is only posted as a start event on
                                        // EventBus; whichever subscriber handles it does the work.
                                        EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean));
                                    }
                                }
                            }, false);
                }
            });

            // A long press skips the menu and opens the editor for this scene directly; returning
            // true consumes the event so no click follows.
            mIdMore.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent intent = new Intent(AutoListActivity.this, AddAutoActivity.class);
                    intent.putExtra("autoID", autoBean.getAutoID());
                    startActivity(intent);
                    return true;
                }
            });
            mIdMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(autoBean);
                }
            });
            mIdAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return item_auto;
        }
    }

    /**
     * 更多点击框
     *
     * @param autoBean
     */
    private void showMoreDialog(final AutoBean autoBean) {
        // Menu order matters because the click index maps to these entries: 0 for editing and 1
        // for deletion.
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_edit, "重新编辑", null));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_del, "删除动作", null));
        EditDialogUtil.getInstance().buttomMenuDialog(
                AutoListActivity.this, 4,
                menuBeans, new EditDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int i) {
                        switch (i) {
                            case 0:
                                // Passes the scene's autoID to AddAutoActivity, unlike the empty
                                // autoID used for new scenes.
                                Intent intent = new Intent(AutoListActivity.this, AddAutoActivity.class);
                                intent.putExtra("autoID", autoBean.getAutoID());
                                startActivity(intent);
                                break;
                            case 1:
                                LayoutDialogUtil.showSureDialog(
                                        AutoListActivity.this,
                                        "温馨提示",
                                        "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？",
                                        true, true, "取消", "确定",
                                        new LayoutDialogUtil.OnResultClickListener() {
                                            @Override
                                            public void result(boolean result) {
                                                if (result) {
                                                    // After the delete, showListView reloads and
                                                    // re-sorts the list and updates the empty view. The
                                                    // remaining scenes keep their sortNum values.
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
     * Invoked through the binder's debounced listener on id_add, with the same effect as the
     * title-bar menu.
     */
    @OnClick(R.id.id_add)
    public void onViewClicked() {
        mIntent = new Intent(AutoListActivity.this,AddAutoActivity.class);
        mIntent.putExtra("autoID", "");
        startActivity(mIntent);
    }
}
