package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Acp (com.mylhyl, not served by any registry): asks Android for the permissions and
 * reports onGranted, or onDenied with those that were refused.
 */
public class Acp {
    static AcpListener sListener;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.mPermissions) {
            if (mContext.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        sListener = listener;
        mContext.startActivity(new Intent(mContext, AcpActivity.class)
                .putExtra("permissions", missing.toArray(new String[0])));
    }
}
