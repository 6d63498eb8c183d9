/*
 * Handles callbacks from the Getui push SDK. It stores the client id in DataUtil.pushID, logs
 * pass-through payloads, and opens MainActivity when a notification is tapped. After a successful
 * alias bind it sets DataUtil.hasSetPushTag and runs checkUserID. Unless the app is locked, that
 * check makes sure a session id exists, then sends it through PushUtils as a pass-through message
 * addressed by this device's IMEI.
 */
package com.zenmeza.mouse.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.xiaoyi.gsonlibrary.ArrayGson;
import com.zenmeza.mouse.Activity.MainActivity;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.AdminPushBean;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.LogUtil;
import com.zenmeza.mouse.Util.PhoneUtil;
import com.zenmeza.mouse.Util.TimeUtils;
import com.zenmeza.mouse.inteface.OnBasicListener;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 */
public class DemoIntentService extends GTIntentService {

    private static final String TAG = "DemoIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }


    /**
     * 透传监听
     *
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        final byte[] payload = msg.getPayload();
        // The bytes are decoded with the platform default charset.
        String payloadStr = new String(payload);
        LogUtil.d(TAG, "个推透传：" + payloadStr);

        resloveExtraData(payloadStr);
    }

    /**
     * 获取个推的ClientId
     *
     * @param context
     * @param clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> clienti " + clientid);
        // A shared static field; each new client id replaces the previous one.
        DataUtil.pushID = clientid;

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }


    /**
     * onReceiveCommandResult监听,绑定别名、取消绑定别名执行的回调
     *
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        int action = cmdMessage.getAction();
        /**
         * 绑定别名的回调
         */
        if (action == 10010) {
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            String sn = bindAliasCmdMessage.getSn();
            int code = bindAliasCmdMessage.getCode();

            // Only a bind that succeeded (code 0) sets the flag and runs the session check; after a
            // failed one the flag stays unset, so MainActivity binds again when it next starts.
            if (code == 0) {
                DataUtil.hasSetPushTag = true;
                checkUserID();
            }

        }


    }

    /**
     * 通知到达，只有个推通道下发的通知会回调此方法
     *
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        jumpActivity(context);
    }

    /**
     * 未锁定时确保本地有SessionID，并以透传方式推送给本设备
     */
    private void checkUserID() {
        // When the app is locked, no session id is created and nothing is sent.
        if (DataUtil.getLocked(MyApp.getContext())) {
            return;
        }
        // A session id is generated only when none is stored, so later binds resend the same id.
        if (TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext()))) {
            DataUtil.setSessionID(MyApp.getContext(), TimeUtils.createAutoID());
        }
        AdminPushBean adminPushBean = new AdminPushBean();
        adminPushBean.setType("PUSH_ADMIN_CHECKSESSIONID");
        adminPushBean.setValue(DataUtil.getSessionID(MyApp.getContext()));
        // The message is addressed by the device IMEI as alias. The callback ignores the result,
        // so a failed send is neither logged nor retried.
        PushUtils.getInstance().pushOne(PushTemplate.PushType.OnlyExtra, PhoneUtil.getIMEI(MyApp.getContext()), "推送测试", "推送测试！", new ArrayGson().toJson(adminPushBean), new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
            }
        });
    }

    private void jumpActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // A Service context has no task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only logs the payload; no field or screen is updated here.
     */
    private void resloveExtraData(String extraData) {
        LogUtil.d(TAG, "额外信息客户端:" + extraData);
    }

}
