/*
 * Binder callback contract that reports asynchronous detection results, progress info, errors and
 * a request id across processes. A Proxy wraps a remote IBinder and turns each call into a
 * transaction: the interface token, then an int flag of 1 or 0 telling whether a parcelable
 * follows, then the parcelable itself. Stub.onTransact on the receiving side checks the token,
 * reads the flag and the object in the same order, and calls the matching method of the Stub
 * subclass. The two sides stay compatible only while both use the same descriptor, transaction
 * codes and field order.
 */
package com.huawei.hiai.vision.visionkit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.ErrorResult;
import com.huawei.hiai.vision.visionkit.internal.InfoResult;

/**
 * 异步运行时，使用的回调
 * 
 */
public interface IVisionCallback extends IInterface{

    /**
     * 检测成功时使用的回调
     * @param result 检测结果
     *
     * @throws RemoteException 远程异常
     */
    void onDetectedResult(AnnotateResult result) throws RemoteException;

    /**
     * 检测过程中，使用的回调
     * @param result 检测结果
     *
     * @throws RemoteException 远程异常
     */
    void onDetectedInfo(InfoResult result) throws RemoteException;

    /**
     * 检测出错时，使用的回调
     * @param result 检测结果
     *
     * @throws RemoteException 远程异常
     */
    void onDetectedError(ErrorResult result) throws RemoteException;

    /**
     * 获取请求id
     * @return 请求id
     *
     * @throws RemoteException 远程异常
     */
    String getRequestID() throws RemoteException;

    /**
     * 接口
     */
    abstract class Stub extends Binder implements IVisionCallback{
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface in
         * onTransact; a mismatch makes the incoming call fail instead of being dispatched.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IVisionCallback";
        /**
         * Transaction codes identify the method on the wire, so each value must stay the same on
         * both sides of the Binder.
         */
        static final int TRANSACTION_onDetectedResult = 0x1;
        static final int TRANSACTION_onDetectedInfo = 0x2;
        static final int TRANSACTION_onDetectedError = 0x3;
        static final int TRANSACTION_getRequestID = 0x4;

        /**
         * 构造器
         */
        public Stub(){
            // Registers this object under the descriptor so that queryLocalInterface, called by
            // asInterface in the same process, returns it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取IVisionCallback接口
         * @param obj 远程ibinder对象
         * @return IVisionCallback实例
         */
        public static IVisionCallback asInterface(IBinder obj){
            // A null binder gives null, a binder from the same process gives the local
            // implementation without any parceling, and any other binder is wrapped in a Proxy.
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IVisionCallback) {
                return (IVisionCallback) iin;
            }
            return new Proxy(obj);
        }
    
        public IBinder asBinder(){
            return this;
        }
    
        /**
         * Returning true marks the code as handled. The reply gets a no-exception header after the
         * method returns normally, which the Proxy's readException expects to find first.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
            switch (code) {
            	case TRANSACTION_onDetectedResult:
                    data.enforceInterface(DESCRIPTOR);
            		AnnotateResult annotateResult;
            		// A 0 flag means the sender passed null, so no parcelable is read and the
            		// method receives null, mirroring the 1 or 0 written by the Proxy.
            		if (0 != data.readInt()) {
            			annotateResult = AnnotateResult.CREATOR.createFromParcel(data);
            		} else {
            			annotateResult = null;
            		}
            		this.onDetectedResult(annotateResult);
                    reply.writeNoException();
                    return true;
        
            	case TRANSACTION_onDetectedInfo:
                    data.enforceInterface(DESCRIPTOR);
            		InfoResult infoResult;
            		if (0 != data.readInt()) {
            			infoResult = InfoResult.CREATOR.createFromParcel(data);
            		} else {
            			infoResult = null;
            		}
            		this.onDetectedInfo(infoResult);
                    reply.writeNoException();
            		return true;
            	
            	case TRANSACTION_onDetectedError:
            	    data.enforceInterface(DESCRIPTOR);
            	    ErrorResult errorResult;
            		if (0 != data.readInt()) {
            			errorResult = ErrorResult.CREATOR.createFromParcel(data);
            		} else {
            			errorResult = null;
            		}
            		this.onDetectedError(errorResult);
                    reply.writeNoException();
                    return true;
        
            	case TRANSACTION_getRequestID:
            	    data.enforceInterface(DESCRIPTOR);
            		// The exception header is written before the string because the Proxy reads
            		// them in that order: readException, then readString.
            		String resultString = this.getRequestID();
                    reply.writeNoException();
            		reply.writeString(resultString);
            		return true;
            	
            	// The Binder framework's descriptor query is answered without enforceInterface,
            	// since that request carries no interface token.
            	case INTERFACE_TRANSACTION:
            		reply.writeString(DESCRIPTOR);
            		return true;
            	
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    
        /**
         * Holds only the remote binder. Each call obtains two pooled Parcels and recycles them in
         * finally, so they are released even when transact or readException throws.
         */
        private static class Proxy implements IVisionCallback{
            private IBinder mRemote;
    
            Proxy(IBinder remote){
                mRemote = remote;
            }
    
            public IBinder asBinder(){
                return mRemote;
            }
    
            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }

            @Override
            public void onDetectedResult(AnnotateResult result) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call that blocks until the remote onTransact
                    // has returned and filled the reply.
                    mRemote.transact(TRANSACTION_onDetectedResult, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                        _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDetectedInfo(InfoResult result) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onDetectedInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDetectedError(ErrorResult result) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onDetectedError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            @Override
            public String getRequestID() throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRequestID, _data, _reply, 0);
                    _reply.readException();
                    // The string is read only after readException succeeds, so a remote failure
                    // surfaces as an exception rather than a bogus id.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
