package com.zenmeza.mouse.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.zenmeza.mouse.Bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfoUtil {
    /**
     * Passed as the flags of getInstalledPackages; 0 asks for no extra package data.
     */
    public static final int DEFAULT = 0;
    public static final int SYSTEM_APP = 1;
    public static final int NONSYSTEM_APP = 2;

    //获取所有app
    public static ArrayList<AppBean> getAllApp(Context context) {
        ArrayList<AppBean> list = new ArrayList<>();
        // Every installed package is listed, system ones included; nothing here filters them.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(DEFAULT);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);

            // Label and icon are loaded for each package, so the time grows with the number of
            // apps installed.
            AppBean bean = new AppBean(
                    packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                    packageInfo.packageName,
                    packageInfo.versionName,
                    packageInfo.versionCode,
                    packageInfo.applicationInfo.loadIcon(context.getPackageManager())
            );

            list.add(bean);
        }
        return list;
    }

    public static Drawable findAppIcon(Context context ,String packageName){
        try {
           // Returns null when the package is not installed or lookup fails.
           return context.getPackageManager().getApplicationIcon(packageName);
        }catch (Exception e){
            e.printStackTrace();

            return null;
        }
    }

}
