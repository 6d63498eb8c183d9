/*
 * Builds the settings screen: two rows open other activities, a seek bar sets the floating point's
 * size, and two switches store the vibration and track options. Each control is first filled from
 * its stored value and only then given a listener, so the initial sync writes nothing back. All of
 * this work uses mContext, which only the one-argument constructor sets.
 */
package com.zenmeza.mouse.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.mouse.Activity.LibActivity;
import com.zenmeza.mouse.Activity.PermissionActivity;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.StateBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings tab: the script library, the permission guide, the floating point's size, vibration and
 * screen capture.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    private Context mContext;

    /**
     * Sets nothing, so mContext stays null, and onCreateView relies on it.
     */
    public SettingFragment() {
    }

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops the layout parameters of the layout's root view.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        StateBarUtil.setPadding(mContext, view.findViewById(R.id.id_remain));

        View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LibActivity for the library row and PermissionActivity for any other id;
                // the permission row is the only other view wired to this listener.
                mContext.startActivity(new Intent(mContext, v.getId() == R.id.id_lib ? LibActivity.class : PermissionActivity.class));
            }
        };
        view.findViewById(R.id.id_lib).setOnClickListener(openListener);
        view.findViewById(R.id.id_permission).setOnClickListener(openListener);

        SeekBar pointSize = view.findViewById(R.id.id_point_size);
        // The stored size is applied before the listener is attached, so this call neither saves
        // nor posts an event.
        pointSize.setProgress(FloatUtil.getFloatPoint(mContext));
        pointSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress step during a drag, so the value is saved and the event
                // posted many times, not once at release.
                FloatUtil.setFloatPoint(mContext, progress);
                // MyApp resizes the floating point on this event.
                EventBus.getDefault().post(new ChangViewBean("actionView"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        CompoundButton vibrate = view.findViewById(R.id.id_vibrate);
        CompoundButton track = view.findViewById(R.id.id_track);
        vibrate.setChecked(ActionAsSDK.getCloseAllVibrate(mContext));
        track.setChecked(FloatUtil.getTrackImg(mContext));
        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.id_vibrate) {
                    ActionAsSDK.setCloseAllVibrate(mContext, isChecked);
                } else {
                    FloatUtil.setTrackImg(mContext, isChecked);
                }
            }
        };
        vibrate.setOnCheckedChangeListener(switchListener);
        track.setOnCheckedChangeListener(switchListener);
        return view;
    }
}
