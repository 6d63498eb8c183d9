/*
 * Lists the built-in actions from the quicker, tool and settingTool groups and lets the user turn
 * any one of them into a new, manually triggered scene in the "global" group that holds that
 * single action. Tapping a row's add button either saves the scene at once or, for actions that
 * need a value, first opens an edit dialog for that value and a scene name. Both save paths build
 * one ActionBean and one AutoBean and write them through AutoBeanSqlUtil. Each new scene is placed
 * after the ones already stored by using the current scene count as its sort number.
 */
package com.zenmeza.mouse.Activity.choseList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Bean.SQL.ExecuteBean;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData;
import com.zenmeza.mouse.Util.EditDialogUtil;
import com.zenmeza.mouse.Util.TimeUtils;
import com.zenmeza.mouse.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActionListActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actionlist);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout.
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

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Builds the list from ActionEnum.values() in declaration order and keeps only the three
     * groups that can be added here. Each call installs a fresh adapter.
     */
    private void showListView() {
        List<ActionData.ActionEnum> actionAllList = new ArrayList<>();
        ActionData.ActionEnum[] actionEnums = ActionData.ActionEnum.values();
        for (ActionData.ActionEnum actionEnum : actionEnums) {
            if (actionEnum.getGroupType().equals(ActionData.GroupEnum.quicker)
                    || actionEnum.getGroupType().equals(ActionData.GroupEnum.tool)
                    || actionEnum.getGroupType().equals(ActionData.GroupEnum.settingTool)) {
                actionAllList.add(actionEnum);
            }
        }
        ActionAdapter actionAdapter = new ActionAdapter(actionAllList);
        mIdListview.setAdapter(actionAdapter);
    }

    /**
     * Adapter over a fixed action list; each row wires its own add button to the action it shows.
     */
    private class ActionAdapter extends BaseAdapter {

        private List<ActionData.ActionEnum> mList;

        public ActionAdapter(List<ActionData.ActionEnum> actionList) {
            mList = actionList;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is not reused, so no
            // per-row state carries over between rows.
            View item_view = View.inflate(ActionListActivity.this,R.layout.item_show_action,null);
            ImageView mIdIcon = (ImageView) item_view.findViewById(R.id.id_icon);
            ImageView mIdIconImg = (ImageView) item_view.findViewById(R.id.id_icon_img);
            TextView mIdName = (TextView) item_view.findViewById(R.id.id_name);
            ImageView mIdAdd = (ImageView) item_view.findViewById(R.id.id_add);

            // Declared final so that the click listener created below can capture this row's
            // action.
            final ActionData.ActionEnum actionEnum = mList.get(i);
            mIdName.setText(actionEnum.getActionName());
            // settingTool actions draw their image into id_icon and all other groups into
            // id_icon_img; the unused view is hidden so only one icon shows.
            if (actionEnum.getGroupType().equals(ActionData.GroupEnum.settingTool)) {
                mIdIcon.setVisibility(View.VISIBLE);
                mIdIconImg.setVisibility(View.GONE);
                Glide.with(ActionListActivity.this).load(actionEnum.getActionImg()).into(mIdIcon);
            } else {
                mIdIcon.setVisibility(View.GONE);
                mIdIconImg.setVisibility(View.VISIBLE);
                Glide.with(ActionListActivity.this).load(actionEnum.getActionImg()).into(mIdIconImg);
            }
            mIdAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions flagged as having detail need a value from the user before a scene
                    // can be built from them.
                    if (actionEnum.isHasDetail()) {
                        String hint = "";//输入框提示
                        String title = "";//编辑框标题
                        // Input format code for the dialog. Cases that leave it alone (QQ, volume,
                        // brightness) keep 2, Tool_call uses 3, and the other listed cases and the
                        // default use 1.
                        int type = 2;//编辑框格式
                        switch (actionEnum) {
                            case Tool_call:
                                hint = "请输入手机号码";
                                title = "拨打电话";
                                type = 3;
                                break;
                            case Tool_web:
                                hint = "请输入目标网址，含http开头";
                                title = "打开网页";
                                type = 1;
                                break;
                            case Tool_qq:
                                hint = "请输入QQ号码";
                                title = "QQ聊天";
                                break;
                            case Tool_tb_search:
                                hint = "请输入要搜索的商品";
                                title = "淘宝搜索";
                                type = 1;
                                break;
                            case Tool_jd_search:
                                hint = "请输入要搜索的商品";
                                title = "京东搜索";
                                type = 1;
                                break;
                            case Tool_zxing_code:
                                hint = "请输入生成二维码的内容";
                                title = "生成二维码";
                                type = 1;
                                break;
                            case Tool_gd_near:
                                hint = "请输入要搜索到目标";
                                title = "高德搜索";
                                type = 1;
                                break;
                            case Tool_gd_location:
                                hint = "请输入要导航的地址";
                                title = "高德导航";
                                type = 1;
                                break;
                            case Tool_urlscheme:
                                hint = "请输入URL Scheme";
                                title = "URL Scheme";
                                type = 1;
                                break;
                            case System_set_volume:
                                hint = "请输入声音大小，范围：0-100";
                                title = "设置声音";
                                break;
                            case System_screen_ligth:
                                hint = "请输入屏幕亮度，范围：0-100";
                                title = "设置亮度";
                                break;
                            // A detail action with no case of its own gets an empty hint, an empty
                            // title and format 1.
                            default:
                                type = 1;
                                break;
                        }
                        // The callback receives the entered value and a name. The value goes into
                        // the action's JSON detail and the name becomes the scene name.
                        EditDialogUtil.getInstance().editActionValue(
                                ActionListActivity.this,
                                type,
                                hint,
                                "",
                                1,
                                "请输入动作名称",
                                title, new EditDialogUtil.EditActionMethod() {
                                    @Override
                                    public void edit(String detail, String name) {
                                        //添加动作为场景
                                        addAutoByActionByValue("global",actionEnum,detail,name);
                                        ToastUtil.success("添加成功，请返回首页查看！");
                                    }
                                }, false);
                    } else {
                        //添加动作为场景
                        addAutoByAction("global",actionEnum);
                        ToastUtil.success("添加成功，请返回首页查看！");
                    }
                }
            });
            return item_view;
        }
    }

    /**
     * 通过动作ActionEnum 生成成场景
     *
     * @param autoGroup
     * @param actionEnum
     */
    void addAutoByAction(String autoGroup, ActionData.ActionEnum actionEnum) {
        //生成场景ID
        int mySort = AutoBeanSqlUtil.getInstance().searchAll().size();
        // mySort is the number of scenes stored before this insert. With three saved scenes the
        // new one gets sort number 3, so it lands after them when a list is sorted ascending by
        // sortNum.
        String autoID = TimeUtils.createAutoID();
        List<ActionBean> actionBeanList = new ArrayList();
        // The action is tied to its scene by sharing autoID; the other literal arguments are fixed
        // starting values.
        ActionBean actionBean = new ActionBean(
                TimeUtils.createActionID(),
                actionEnum.toString(),
                actionEnum.getActionName(),
                actionEnum.getActionRemark(),
                autoID,
                0,
                false,
                0,
                TimeUtils.getCurrentTime(),
                true,
                actionEnum.isAs(),
                ""
        );
        actionBeanList.add(actionBean);
        // Every scene added from this screen starts with the same manual-trigger ExecuteBean of
        // type "0".
        ExecuteBean executeBean = new ExecuteBean("0", "手动触发", "");
        // The scene takes the action's name and isAs flag, the given group, the literal "admin"
        // and mySort as its order, and its list holds just the one action.
        AutoBean autoBean = new AutoBean(
                null,
                autoID,
                "0",
                actionEnum.getActionName(),
                "",
                "",
                autoGroup,
                "",
                0,
                actionEnum.isAs(),
                true,
                false,
                "admin",
                "",
                "",
                mySort,
                executeBean,
                null,
                actionBeanList
        );
        // Only this call writes to storage. Nothing here looks for an existing scene built from
        // the same action, so repeated taps add repeated scenes.
        AutoBeanSqlUtil.getInstance().add(autoBean);
    }

    /**
     * 输入框输入后，通过动作ActionEnum 生成成场景
     *
     * @param autoGroup
     * @param actionEnum
     */
    void addAutoByActionByValue(String autoGroup, ActionData.ActionEnum actionEnum, String detail, String name) {
        //生成场景ID
        int mySort = AutoBeanSqlUtil.getInstance().searchAll().size();
        // Same ordering rule as addAutoByAction: the scene count before the insert becomes the new
        // sort number.
        String autoID = TimeUtils.createAutoID();
        List<ActionBean> actionBeanList = new ArrayList();

        /**
         * 执行内容
         */
        DetailBean detailBean = new DetailBean();
        // The entered value is wrapped in a DetailBean and set on the action as Gson JSON after
        // construction, so the value travels with the action.
        detailBean.setText(detail);

        ActionBean actionBean = new ActionBean(
                TimeUtils.createActionID(),
                actionEnum.toString(),
                actionEnum.getActionName(),
                actionEnum.getActionRemark(),
                autoID,
                0,
                false,
                0,
                TimeUtils.getCurrentTime(),
                true,
                actionEnum.isAs(),
                ""
        );
        actionBean.setJsonDetail(new Gson().toJson(detailBean));
        actionBeanList.add(actionBean);

        ExecuteBean executeBean = new ExecuteBean("0", "手动触发", "");
        // This differs from addAutoByAction only in the scene name, which comes from the dialog
        // instead of the action.
        AutoBean autoBean = new AutoBean(
                null,
                autoID,
                "0",
                name,
                "",
                "",
                autoGroup,
                "",
                0,
                actionEnum.isAs(),
                true,
                false,
                "admin",
                "",
                "",
                mySort,
                executeBean,
                null,
                actionBeanList
        );
        AutoBeanSqlUtil.getInstance().add(autoBean);
    }


}
