/*
 * Shows one page of the online script library and saves chosen scripts as local macros.
 * onCreateView asks for the list by type, or by name when a keyword is given, and fills a
 * ListView. Each row's button downloads that script and rewrites its JSON to join the "auto" group
 * at the end of the order. The script is then saved and a refresh event posted.
 */
package com.zenmeza.mouse.Share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmeza.mouse.Bean.FreshViewBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Share.Bean.DownloadFileBeanRes;
import com.zenmeza.mouse.Share.Bean.SearchFileBeanRes.BodyBean.DataBean.ScriptListBean;
import com.zenmeza.mouse.Share.inteface.OnDownListener;
import com.zenmeza.mouse.Share.inteface.OnSearchListener;
import com.zenmeza.mouse.Util.HttpUtilNew;
import com.zenmeza.mouse.Util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 脚本库的一页：某一分类（或搜索关键字）的脚本，点下载存为本地宏（"auto" 组）
 */
public class ChoseShareFragment extends Fragment {
    private Context mContext;
    private String mType;
    private String mName;

    public ChoseShareFragment(Context context, String type) {
        this(context, type, null);
    }

    /**
     * SearchShareActivity passes a null type and a keyword; the two-argument form leaves name
     * null.
     */
    public ChoseShareFragment(Context context, String type, String name) {
        mContext = context;
        mType = type;
        mName = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        final ListView listView = view.findViewById(R.id.id_listview);
        // The request is sent each time the view is created, and the adapter is replaced when the
        // answer arrives.
        HttpUtilNew.getInstance().searchScript(mType, mName, new OnSearchListener() {
            @Override
            public void result(List<ScriptListBean> list) {
                listView.setAdapter(new ShareAdapter(list));
            }
        });
        return view;
    }

    private void downScript(String scriptID) {
        HttpUtilNew.getInstance().downScript(scriptID, new OnDownListener() {
            @Override
            public void result(List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                // An empty list means nothing came back, so nothing is saved.
                if (list.isEmpty()) {
                    ToastUtil.err("下载失败");
                    return;
                }
                for (DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean bean : list) {
                    // 存到"我的脚本"，排在最后
                    JsonObject json = JsonParser.parseString(bean.getScript_context()).getAsJsonObject();
                    json.addProperty("groupID", "auto");
                    // Counted fresh for each script: with 3 macros stored, the first download gets
                    // 3 and the next gets 4, so each lands after the others. A script whose autoID
                    // is already stored replaces that row instead, and the count does not grow.
                    json.addProperty("sortNum", AutoBeanSqlUtil.getInstance().searchAll().size());
                    AutoBeanSqlUtil.getInstance().add(new Gson().fromJson(json, AutoBean.class));
                }
                // Posted once after all scripts are saved, not once per script.
                EventBus.getDefault().post(new FreshViewBean(""));
                ToastUtil.success("下载成功");
            }
        });
    }

    private class ShareAdapter extends BaseAdapter {
        private List<ScriptListBean> mList;

        ShareAdapter(List<ScriptListBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_share, null);
            final ScriptListBean bean = mList.get(position);
            ((TextView) view.findViewById(R.id.id_name)).setText(bean.getScript_name());
            ((TextView) view.findViewById(R.id.id_note)).setText(bean.getScript_note());
            view.findViewById(R.id.id_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downScript(bean.getScript_id());
                }
            });
            return view;
        }
    }
}
