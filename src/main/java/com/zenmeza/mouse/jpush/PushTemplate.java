/*
 * Runs complete sends on top of PushHttp. Each entry point first fetches a fresh token with the
 * app credentials and builds the actual request only inside that callback. push sends a
 * notification or a pass-through message to one alias. pushList first creates a list message to
 * obtain a task id, then sends that task to all aliases in userIDList. The caller's listener gets
 * the result of the last request, or false with an empty string when the token request fails or
 * the type is not handled.
 */
package com.zenmeza.mouse.jpush;

import com.zenmeza.mouse.inteface.OnBasicListener;

import java.util.List;

public class PushTemplate {

    /**
     * Only OnlyNotic and OnlyExtra are handled by the senders; NoticAndExtra falls to default, sends
     * nothing and is reported to the listener as a failure.
     */
    public enum PushType{
        OnlyNotic,//只发送通知
        OnlyExtra,//只发送透传
        NoticAndExtra;//发送通知+透传
    }

    /**
     * 发送单个推送
     */
    public static void push(final String appID, final String appKey, final String masterSecret, final PushType pushType, final String userID, final String title, final String msg, final String extra, final OnBasicListener onBasicListener) {
        // Parameters are final so the anonymous callback can read them. No token is cached, so
        // every call makes a token request before sending.
        PushHttp.getToken(appID, appKey, masterSecret, new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String token) {
                // If the token fails, onBasicListener gets the failure.
                if (isSuccess) {
                    switch (pushType){
                        case OnlyNotic:
                            // OnlyNotic uses title and msg and ignores extra; OnlyExtra below uses
                            // only extra.
                            PushHttp.pushNotic(token, appID, userID, title, msg, onBasicListener);
                            break;
                        case OnlyExtra:
                            PushHttp.pushExtra(token, appID, userID, extra, onBasicListener);
                            break;
                        // NoticAndExtra ends here with no request, reported as a failure.
                        default:
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "");
                            }
                            break;
                    }
                } else if (onBasicListener != null) {
                    onBasicListener.result(false, "");
                }
            }
        });
    }

    /**
     * 批量发送推送：先获取taskID，再按别名列表发送
     */
    public static void pushList(final String appID, final String appKey, final String masterSecret, final PushType pushType, final List<String> userIDList, final String title, final String msg, final String extra, final OnBasicListener onBasicListener) {
        // Uses the same token step as push. token is declared final in the callback so the nested
        // task-id callbacks can reuse it for the second request.
        PushHttp.getToken(appID, appKey, masterSecret, new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, final String token) {
                if (isSuccess) {
                    switch (pushType){
                        case OnlyNotic:
                            // The task id from this first request goes into PushHttp.pushList
                            // together with the same token and aliases. The caller's listener is
                            // passed on, so it hears only the outcome of that final request.
                            PushHttp.getPushListNoticTaskID(token, appID, title, msg, new OnBasicListener() {
                                @Override
                                public void result(boolean isSuccess, String taskID) {
                                    PushHttp.pushList(token, taskID, appID, userIDList, onBasicListener);
                                }
                            });
                            break;
                        case OnlyExtra:
                            // Makes the same two requests, but the message holds extra as a
                            // pass-through payload, and title and msg are not used.
                            PushHttp.getPushListExtraTaskID(token, appID, extra, new OnBasicListener() {
                                @Override
                                public void result(boolean isSuccess, String taskID) {
                                    PushHttp.pushList(token, taskID, appID, userIDList, onBasicListener);
                                }
                            });
                            break;
                        default:
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "");
                            }
                            break;
                    }
                } else if (onBasicListener != null) {
                    onBasicListener.result(false, "");
                }
            }
        });
    }
}
