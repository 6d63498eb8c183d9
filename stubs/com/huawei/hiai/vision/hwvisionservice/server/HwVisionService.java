package com.huawei.hiai.vision.hwvisionservice.server;

import android.graphics.Bitmap;

import com.huawei.hiai.vision.visionkit.IHwVisionService;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.internal.MemoryShare;
import com.xiaoyi.ocrlibrary.OCRSDK;

import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the phone's vision service (the component com.huawei.hiai/...HwVisionService that
 * HwVisionManager binds): the binder the host hands to bindService. Text detection hands on to
 * the OCR engine; the other engines find nothing.
 */
public class HwVisionService extends IHwVisionService.Stub {
    private static final AnnotateResult NO_RESULT = new AnnotateResult("{\"resultCode\":0}");

    @Override
    public String getVersionInfo() {
        return "1";
    }

    @Override
    public String getServerState() {
        return "ready";
    }

    @Override
    public AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feature, IVisionCallback callback) {
        String text = JSONObject.quote(OCRSDK.getInstance().getText(bitmap));
        return new AnnotateResult("{\"resultCode\":0,\"common_text\":{\"value\":" + text + "}}");
    }

    @Override
    public AnnotateResult visionDetectImage(Bitmap bitmap, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionCompareFace(Bitmap bitmap1, Bitmap bitmap2, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionClusterFaces(List<MemoryShare> memoryShares, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionMultiDetect(Bitmap bitmap, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionDetectVideo(String path, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionDetectVideoScore(String path, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public AnnotateResult visionGetVideoCover(String[] paths, Feature feature, IVisionCallback callback) {
        return NO_RESULT;
    }

    @Override
    public boolean visionStopDetectVideo(String[] paths, Feature feature) {
        return false;
    }
}
