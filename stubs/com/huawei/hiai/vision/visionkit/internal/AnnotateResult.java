package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the vision kit's detection result: the service's JSON reply. */
public class AnnotateResult implements Parcelable {
    private final String mResult;

    public AnnotateResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResult);
    }

    public static final Creator<AnnotateResult> CREATOR = new Creator<AnnotateResult>() {
        @Override
        public AnnotateResult createFromParcel(Parcel source) {
            return new AnnotateResult(source.readString());
        }

        @Override
        public AnnotateResult[] newArray(int size) {
            return new AnnotateResult[size];
        }
    };
}
