/*
 * Shows the home screen: inflates its layout, binds the title bar and the spacer layout, and
 * passes the spacer to StateBarUtil.setPadding. It wires the title bar so that the back button
 * opens AddAutoActivity and the title calls OCRUtils.choseCamera. Views are bound in onCreateView
 * and released in onDestroyView, so the title bar may only be used between those two calls.
 * onResume relies on this when it makes the bar visible again.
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.OCR.OCRUtils;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.StateBarUtil;

/**
 * mContext comes from the one-argument constructor, or from onAttach when the system re-creates
 * the fragment through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_remain)
    RelativeLayout mIdRemain;
    private Context mContext;
    private Activity mActivity;

    public HomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public HomeFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Returned by getMyActivity; it is also the context, which a re-created fragment needs.
        this.mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns null until onAttach has run, because only onAttach assigns mActivity.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Must run before the next two lines, because both of them read the bound fields.
        ButterKnife.bind(this, view);


        StateBarUtil.setPadding(mContext, mIdRemain);
        setTitle();
        return view;
    }


    /**
     * Only the back and title buttons do anything; the menu callback is empty.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                Intent intent = new Intent(mContext, AddAutoActivity.class);
                // Passes an empty autoID, whereas MouseFragment's edit menu passes the selected
                // bean's ID.
                intent.putExtra("autoID", "");
                mContext.startActivity(intent);
            }

            @Override
            public void onTitleClick(View v) {
                OCRUtils.choseCamera();
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mIdTitleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound fields, so mIdTitleBar cannot be used again until onCreateView binds it
        // again.
        ButterKnife.unbind(this);

    }
}
