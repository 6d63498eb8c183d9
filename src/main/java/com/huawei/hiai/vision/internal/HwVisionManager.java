/*
 * Keeps one process-wide binding to a remote vision service and hands out its binder interface to
 * callers. init stores an application-level context and a connection callback, then either reports
 * "connected" at once if a binder is already held or starts a bind. The ServiceConnection fills
 * the binder when the system connects it, reads the server's version string into an API level, and
 * notifies the callback; a disconnect clears the binder and notifies again. init must run before
 * destroy, unBindService or any bind, because mContext stays null until then.
 */
package com.huawei.hiai.vision.internal;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hiai.vision.common.ConnectionCallback;
import com.huawei.hiai.vision.visionkit.IHwVisionService;
import com.huawei.hiai.vision.visionkit.common.CVLog;

public class HwVisionManager {
    private static final String TAG = "HwVisionManager";
    private static final String VISION_SERVICE = "com.huawei.hiai.vision.hwvisionservice";
    private static final String PKG_NAME = "com.huawei.hiai";
    private static final String CLS_NAME = "com.huawei.hiai.vision.hwvisionservice.server.HwVisionService";
    /**
     * Static, so clear() can reset it without an instance; both notify helpers check it for null
     * before each call.
     */
    private static ConnectionCallback mServiceConnectionStatusCallback;
    /**
     * Stays 0 until a connection reports a non-empty numeric version, e.g. "12" becomes 12; an
     * empty or non-numeric string leaves the previous value.
     */
    private int mCurrentServerAPILevel = 0;
    private Context mContext;

    private HwVisionManager() {
    }

    private static volatile HwVisionManager sInstance;

    /**
     * Non-null only between onServiceConnected and a disconnect or destroy; getHwVisionService
     * reads it without taking the lock.
     */
    private IHwVisionService sHwVisionService;

    private void notifyServiceIsConnected() {
        if (mServiceConnectionStatusCallback != null) {
            mServiceConnectionStatusCallback.onServiceConnect();
        }
    }

    private void notifyServiceDisconnected() {
        if (mServiceConnectionStatusCallback != null) {
            mServiceConnectionStatusCallback.onServiceDisconnect();
        }
    }

    /**
     * A non-Application context is swapped for its application context, so the binding is not tied
     * to a shorter-lived component; a null context fails with a NullPointerException at the swap.
     */
    public synchronized void init(Context context, ConnectionCallback callback) {
        if (context instanceof Application) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        mServiceConnectionStatusCallback = callback;
        // When a binder is already held, the new callback is told at once and no second bind is
        // made.
        if (sHwVisionService != null) {
            notifyServiceIsConnected();
        } else {
            connectBinderService();
        }
    }

    /**
     * Unlike unBindService, this does not catch the exception Android throws when the connection
     * was never bound.
     */
    public synchronized void destroy() {
        mContext.unbindService(serviceConnection);
        mServiceConnectionStatusCallback = null;
        sHwVisionService = null;
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static final HwVisionManager getInstance() {
        if (null == sInstance) {
            synchronized (HwVisionManager.class) {
                if (null == sInstance) {
                    sInstance = new HwVisionManager();
                }
            }
        }
        return sInstance;
    }

    public IHwVisionService getHwVisionService() {
        return sHwVisionService;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CVLog.d(TAG, "Vision service connected!");
            sHwVisionService = IHwVisionService.Stub.asInterface(service);
            String versionInfo;
            try {
                // A failed version read is only logged; the callback is still notified below.
                versionInfo = sHwVisionService.getVersionInfo();
                if (!TextUtils.isEmpty(versionInfo)) {
                    mCurrentServerAPILevel = Integer.parseInt(versionInfo);
                    CVLog.i(TAG, "onServiceConnected version " + mCurrentServerAPILevel);
                }
            } catch (NumberFormatException e) {
                CVLog.e(TAG, "onServiceConnected NumberFormatException error." + e.getMessage());
            } catch (RemoteException t) {
                CVLog.e(TAG, "Link to death error." + t.getMessage());
            }
            notifyServiceIsConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android may later reconnect the same binding, which runs onServiceConnected again
            // and refills the binder.
            sHwVisionService = null;
            notifyServiceDisconnected();
            CVLog.d(TAG, "service disconnected" + name);
        }
    };

    private synchronized void connectBinderService() {
        Intent intent = new Intent();
        // Explicit component in another package, bound with BIND_AUTO_CREATE so the service is
        // created on demand.
        intent.setComponent(new ComponentName(PKG_NAME, CLS_NAME));
        intent.setPackage(mContext.getPackageName());
        CVLog.d(TAG, "to call bindService " + PKG_NAME);
        boolean result = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        CVLog.d(TAG, "connectBinderService bindService: " + result);
        // A refused bind produces no connection callback, so the caller is told "disconnected"
        // here instead.
        if (!result) {
            notifyServiceDisconnected();
        }
    }

    /**
     * 解绑Service.
     */
    public void unBindService() {
        // Any exception, such as unbinding a connection that is not bound, is logged and dropped.
        try {
            CVLog.d(TAG, "unbind service");
            mContext.unbindService(serviceConnection);
        } catch (Exception e) {
            CVLog.e(TAG, "unbind service connection error." + e.getMessage());
        }
    }

    /**
     * public method of getversioninfo.
     *
     * @return versionInfo
     */
    public String getVersionInfo() {
        CVLog.d(TAG, "getVersionInfo");
        // "wrong version" comes back both when no binder is held and when the remote call fails,
        // so callers cannot tell the two apart.
        IHwVisionService service = getHwVisionService();
        if (service != null) {
            try {
                return service.getVersionInfo();
            } catch (RemoteException t) {
                CVLog.e(TAG, "getVersionInfo error: " + t.getMessage());
                return "wrong version";
            }
        } else {
            return "wrong version";
        }
    }

    /**
     * public method of getServerState.
     *
     * @return  server state
     */
    public String getServerState() {
        CVLog.d(TAG, "getServerState");
        // As with getVersionInfo, "unknown!" covers both the unbound case and a remote failure.
        IHwVisionService service = getHwVisionService();
        if (service != null) {
            try {
                return service.getServerState();
            } catch (RemoteException t) {
                CVLog.e(TAG, "getServerState error: " + t.toString());
                return "unknown!";
            }
        } else {
            return "unknown!";
        }
    }

    /**
     * Drops only the callback; the binding and binder stay in place.
     */
    public static void clear() {
        mServiceConnectionStatusCallback = null;
    }

    /**
     * 0 means no connection has yet reported a parseable version.
     */
    public int getCurrentServerAPILevel() {
        return mCurrentServerAPILevel;
    }
}
