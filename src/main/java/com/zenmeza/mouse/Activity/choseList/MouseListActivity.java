/*
 * Shows a screen listing every action whose group is mouse, with each row's name and image, and
 * closes when the title bar's back button is pressed. onCreate inflates the layout and binds the
 * views. onResume then rebuilds the list from the enum each time the screen comes to the front,
 * and the inner adapter turns each enum entry into a row.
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
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData;
import com.zenmeza.mouse.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MouseListActivity extends AppCompatActivity {
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mouselist);
        // Must follow setContentView, because binding looks up the ids in the inflated layout.
        // Without it both fields stay null and the next line throws.
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here instead of in onCreate means each return to the screen installs a fresh
        // adapter over the current enum values.
        showListView();
    }

    private void showListView() {
        List<ActionData.ActionEnum> mList = new ArrayList<>();
        for (ActionData.ActionEnum ae : ActionData.ActionEnum.values()) {
            // Keeps the enum's declaration order. If no entry is in the mouse group the list is
            // empty and the adapter reports zero rows.
            if (ae.getGroupType().equals(ActionData.GroupEnum.mouse)) {
                mList.add(ae);
            }
        }
        mIdListview.setAdapter(new ActionAdapter(mList));
    }

    private class ActionAdapter extends BaseAdapter {
        private List<ActionData.ActionEnum> mList;

        public ActionAdapter(List<ActionData.ActionEnum> list) {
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
            // Inflates a new row for every position and sets its name text, then Glide loads the
            // image from getActionImg asynchronously into the icon view.
            View view = View.inflate(MouseListActivity.this, R.layout.item_show_mouse, null);
            ImageView img = view.findViewById(R.id.id_icon_img);
            TextView text = view.findViewById(R.id.id_name);
            ImageView add = view.findViewById(R.id.id_add);
            ActionData.ActionEnum ae = mList.get(position);
            text.setText(ae.getActionName());
            Glide.with(MouseListActivity.this).load(ae.getActionImg()).into(img);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.warning("开发中～");
                }
            });
            return view;
        }
    }
}
