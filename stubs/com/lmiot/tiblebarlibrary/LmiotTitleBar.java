package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.mouse.R;

/**
 * Stand-in for the maker's title bar view (com.lmiot.tiblebarlibrary, not served by any registry):
 * back, title and menu in a row; their text comes from the layout's tb_back (返回 when absent),
 * tb_title and tb_menu (the title also from setTitle).
 */
public class LmiotTitleBar extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.colorPrimary);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LmiotTitleBar);
        String back = a.getString(R.styleable.LmiotTitleBar_tb_back);
        mBack = addText(back == null ? "返回" : back, 0);
        mTitle = addText(a.getString(R.styleable.LmiotTitleBar_tb_title), 1);
        mMenu = addText(a.getString(R.styleable.LmiotTitleBar_tb_menu), 0);
        a.recycle();
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 0, 32, 0);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(v);
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showTvMenu(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
