package com.huawei.hiai.vision.visionkit;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.internal.MemoryShare;

import java.util.List;

/**
 * Stand-in for the vision service's binder interface. The service runs in this process, so Stub
 * hands out the local object and has no Proxy or transaction codes.
 */
public interface IHwVisionService extends IInterface {
    String getVersionInfo() throws RemoteException;

    String getServerState() throws RemoteException;

    AnnotateResult visionDetectImage(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

    AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

    AnnotateResult visionCompareFace(Bitmap bitmap1, Bitmap bitmap2, Feature feature, IVisionCallback callback)
            throws RemoteException;

    AnnotateResult visionClusterFaces(List<MemoryShare> memoryShares, Feature feature, IVisionCallback callback)
            throws RemoteException;

    AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

    AnnotateResult visionMultiDetect(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

    AnnotateResult visionDetectVideo(String path, Feature feature, IVisionCallback callback) throws RemoteException;

    AnnotateResult visionDetectVideoScore(String path, Feature feature, IVisionCallback callback) throws RemoteException;

    AnnotateResult visionGetVideoCover(String[] paths, Feature feature, IVisionCallback callback) throws RemoteException;

    boolean visionStopDetectVideo(String[] paths, Feature feature) throws RemoteException;

    abstract class Stub extends Binder implements IHwVisionService {
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IHwVisionService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process has no local interface here, so this returns null, whereas
         * an AIDL-generated Stub wraps such a binder in a Proxy; a non-null result needs the
         * service object to live in this process.
         */
        public static IHwVisionService asInterface(IBinder obj) {
            return obj == null ? null : (IHwVisionService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
