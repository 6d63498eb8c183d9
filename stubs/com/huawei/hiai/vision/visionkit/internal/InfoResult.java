package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the vision kit's progress report to a callback; nothing reads its content. */
public class InfoResult implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<InfoResult> CREATOR = new Creator<InfoResult>() {
        @Override
        public InfoResult createFromParcel(Parcel source) {
            return new InfoResult();
        }

        @Override
        public InfoResult[] newArray(int size) {
            return new InfoResult[size];
        }
    };
}
