/*
 * Sends requests to the Getui REST v2 push API with OkHttpUtils and builds each JSON body from
 * bean classes with Gson. getToken signs appKey, a millisecond timestamp and masterSecret with
 * SHA-256 and trades the signature for an auth token, which every other method sends in a "token"
 * header. A single send posts one alias to /push/single/alias. A list send takes two requests: the
 * first posts to /push/list/message to create a message and get its task id, and pushList then
 * sends that task id to many aliases. Results arrive asynchronously through an optional
 * OnBasicListener, with false and an empty string on failure.
 */
package com.zenmeza.mouse.jpush;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenmeza.mouse.Util.LogUtil;
import com.zenmeza.mouse.Util.TimeUtils;
import com.zenmeza.mouse.inteface.OnBasicListener;
import com.zenmeza.mouse.jpush.Bean.GetExtraTaskID;
import com.zenmeza.mouse.jpush.Bean.GetNoticTaskID;
import com.zenmeza.mouse.jpush.Bean.GetTokenBean;
import com.zenmeza.mouse.jpush.Bean.GetTokenBeanRes;
import com.zenmeza.mouse.jpush.Bean.PushBasicRes;
import com.zenmeza.mouse.jpush.Bean.PushListBeanNotic;
import com.zenmeza.mouse.jpush.Bean.PushMessageRes;
import com.zenmeza.mouse.jpush.Bean.PushSingleBeanExtra;
import com.zenmeza.mouse.jpush.Bean.PushSingleBeanNotic;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Holds no instance state: every method is static and builds a fresh Gson. The only shared value
 * is baseUrl, so changing it at runtime redirects all later requests.
 */
public class PushHttp {
    // Getui REST address that every call below starts from
    public static String baseUrl = "https://restapi.getui.com/v2/";

    public static void getToken(String appID, String appKey, String masterSecret, final OnBasicListener listener) {
        String url = baseUrl + appID + "/auth";
        // One timestamp string is both hashed into the signature and sent in the body, so the two
        // always agree.
        String timeStamp = "" + System.currentTimeMillis();
        // The input order is appKey, then timestamp, then masterSecret. If hashing fails, SHA256
        // returns an empty string and the request is still sent with that empty signature.
        String sign = SHA256(appKey + timeStamp + masterSecret);
        GetTokenBean getTokenBean = new GetTokenBean(sign, timeStamp, appKey);
        // The body is the GetTokenBean serialized by Gson and posted as UTF-8 JSON. The reply
        // comes back later through the callback below, so this method returns before any result
        // exists.
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(getTokenBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // Request failures end here, and the listener gets false with an empty
                    // message.
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("PushHttp", "获取token失败：");
                        if (listener != null) {
                            listener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res) {
                        LogUtil.d("PushHttp", "获取token成功");
                        // A malformed body or missing data object is reported as a failure.
                        try {
                            GetTokenBeanRes getTokenBeanRes = new Gson().fromJson(res, GetTokenBeanRes.class);
                            if (listener != null) {
                                // The token travels in the msg argument; PushTemplate reads it as
                                // the token only when isSuccess is true.
                                listener.result(true, getTokenBeanRes.getData().getToken());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Sends one notification to one alias. The body carries a request id, the ttl setting, an
     * audience made of that single alias, and a notification whose click type is "startapp".
     */
    public static void pushNotic(String token, String appID, String userID, String noticTitle, String noticContent, final OnBasicListener listener) {
        String url = baseUrl + appID + "/push/single/alias";
        PushSingleBeanNotic pushSingleBeanNotic = new PushSingleBeanNotic();
        // A new TimeUtils.createID() value is taken on each call.
        pushSingleBeanNotic.setRequest_id(TimeUtils.createID());
        PushSingleBeanNotic.SettingsBean settings = new PushSingleBeanNotic.SettingsBean();
        // Every message this class builds uses the same ttl value, 3600000.
        settings.setTtl(3600000);
        pushSingleBeanNotic.setSettings(settings);
        PushSingleBeanNotic.AudienceBean audience = new PushSingleBeanNotic.AudienceBean();
        List<String> aliaList = new ArrayList<>();
        // The audience list always has exactly one entry, the given userID, even when that is null
        // or empty.
        aliaList.add(userID);
        audience.setAlias(aliaList);
        pushSingleBeanNotic.setAudience(audience);
        PushSingleBeanNotic.PushMessageBean pushMessageBean = new PushSingleBeanNotic.PushMessageBean();
        PushSingleBeanNotic.PushMessageBean.NotificationBean noticBean = new PushSingleBeanNotic.PushMessageBean.NotificationBean();
        noticBean.setTitle(noticTitle);
        noticBean.setBody(noticContent);
        noticBean.setClick_type("startapp");
        pushMessageBean.setNotification(noticBean);
        pushSingleBeanNotic.setPush_message(pushMessageBean);
        // The token goes in a request header, not in the body; every send below uses the same
        // header.
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(new Gson().toJson(pushSingleBeanNotic))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (listener != null) {
                            listener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            // Gson returns null for an empty body, which lands in the else branch
                            // below instead of throwing.
                            PushBasicRes pushBasicRes = new Gson().fromJson(res, PushBasicRes.class);
                            if (pushBasicRes != null) {
                                if (listener != null) {
                                    // Success means code 0 in the reply. The server's msg is
                                    // passed on in both cases, so the caller receives the server's
                                    // text even on failure.
                                    listener.result(pushBasicRes.getCode() == 0, pushBasicRes.getMsg());
                                }
                            } else {
                                if (listener != null) {
                                    listener.result(false, "");
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Creates a list message that has a notification but no audience. The task id read from the
     * reply is what the caller then passes to pushList together with the aliases.
     */
    public static void getPushListNoticTaskID(String token, String appID, String noticTitle, String noticContent, final OnBasicListener listener) {
        String url = baseUrl + appID + "/push/list/message";
        GetNoticTaskID getNoticTaskID = new GetNoticTaskID();
        getNoticTaskID.setRequest_id(TimeUtils.createID());
        GetNoticTaskID.SettingsBean settings = new GetNoticTaskID.SettingsBean();
        settings.setTtl(3600000);
        getNoticTaskID.setSettings(settings);
        GetNoticTaskID.PushMessageBean pushMessageBean = new GetNoticTaskID.PushMessageBean();
        GetNoticTaskID.PushMessageBean.NotificationBean noticBean = new GetNoticTaskID.PushMessageBean.NotificationBean();
        noticBean.setTitle(noticTitle);
        noticBean.setBody(noticContent);
        noticBean.setClick_type("startapp");
        pushMessageBean.setNotification(noticBean);
        getNoticTaskID.setPush_message(pushMessageBean);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(new Gson().toJson(getNoticTaskID))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("PushHttp", "获取messageID失败：");
                        if (listener != null) {
                            listener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            PushMessageRes pushMessageRes = new Gson().fromJson(res, PushMessageRes.class);
                            if (pushMessageRes != null) {
                                if (listener != null) {
                                    // Success does not check any reply code: any body that parses
                                    // yields true with data's taskid. If getData() returns null,
                                    // the NullPointerException is caught below and reported as
                                    // false.
                                    listener.result(true, pushMessageRes.getData().getTaskid());
                                }
                            } else {
                                if (listener != null) {
                                    listener.result(false, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same two-step list flow as getPushListNoticTaskID and also posts to
     * /push/list/message, but the message carries the extraStr pass-through payload instead of a
     * notification.
     */
    public static void getPushListExtraTaskID(String token, String appID, String extraStr, final OnBasicListener listener) {
        String url = baseUrl + appID + "/push/list/message";
        GetExtraTaskID getExtraTaskID = new GetExtraTaskID();
        getExtraTaskID.setRequest_id(TimeUtils.createID());
        GetExtraTaskID.SettingsBean settings = new GetExtraTaskID.SettingsBean();
        settings.setTtl(3600000);
        getExtraTaskID.setSettings(settings);
        GetExtraTaskID.PushMessageBean pushMessageBean = new GetExtraTaskID.PushMessageBean();
        // extraStr goes into the transmission field unchanged; no title or body is set for this
        // kind of message.
        pushMessageBean.setTransmission(extraStr);
        getExtraTaskID.setPush_message(pushMessageBean);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(new Gson().toJson(getExtraTaskID))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("PushHttp", "获取messageID失败：");
                        if (listener != null) {
                            listener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            PushMessageRes pushMessageRes = new Gson().fromJson(res, PushMessageRes.class);
                            if (pushMessageRes != null) {
                                if (listener != null) {
                                    // As in getPushListNoticTaskID, any parsed body counts as
                                    // success, and a null data object ends in the catch as false.
                                    listener.result(true, pushMessageRes.getData().getTaskid());
                                }
                            } else {
                                if (listener != null) {
                                    listener.result(false, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "");
                            }
                        }

                    }
                });
    }

    /**
     * Sends an existing task id to every alias in aliaList via /push/list/alias. No request id,
     * ttl or message content is sent here; only the task id links this call to the message created
     * earlier.
     */
    public static void pushList(String token, String taskID, String appID, List<String> aliaList, final OnBasicListener listener) {
        String url = baseUrl + appID + "/push/list/alias";
        PushListBeanNotic pushListBean = new PushListBeanNotic();
        PushListBeanNotic.AudienceBean audienceBean = new PushListBeanNotic.AudienceBean();
        // aliaList is serialized during this call, so later changes to the caller's list do not
        // affect the request. An empty list is still sent as it is.
        audienceBean.setAlias(aliaList);
        pushListBean.setAudience(audienceBean);
        pushListBean.setTaskid(taskID);
        pushListBean.setIs_async(false);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(new Gson().toJson(pushListBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("PushHttp", "批量发送通知失败：");
                        if (listener != null) {
                            listener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            // Reply handling matches pushNotic: code 0 means success, msg is
                            // passed on, and an empty body becomes false.
                            PushBasicRes pushBasicRes = new Gson().fromJson(res, PushBasicRes.class);
                            if (pushBasicRes != null) {
                                if (listener != null) {
                                    listener.result(pushBasicRes.getCode() == 0, pushBasicRes.getMsg());
                                }
                            } else {
                                if (listener != null) {
                                    listener.result(false, "");
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Sends one pass-through message to a single alias. It builds the same body as pushNotic,
     * except that the message holds extraStr as transmission instead of a notification.
     */
    public static void pushExtra(String token, String appID, String userID, String extraStr, final OnBasicListener listener) {
        String url = baseUrl + appID + "/push/single/alias";
        PushSingleBeanExtra pushSingleBeanExtra = new PushSingleBeanExtra();
        pushSingleBeanExtra.setRequest_id(TimeUtils.createID());
        PushSingleBeanExtra.SettingsBean settings = new PushSingleBeanExtra.SettingsBean();
        settings.setTtl(3600000);
        pushSingleBeanExtra.setSettings(settings);
        PushSingleBeanExtra.AudienceBean audience = new PushSingleBeanExtra.AudienceBean();
        List<String> aliaList = new ArrayList<>();
        aliaList.add(userID);
        audience.setAlias(aliaList);
        pushSingleBeanExtra.setAudience(audience);
        PushSingleBeanExtra.PushMessageBean pushMessageBean = new PushSingleBeanExtra.PushMessageBean();
        pushMessageBean.setTransmission(extraStr);
        pushSingleBeanExtra.setPush_message(pushMessageBean);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(new Gson().toJson(pushSingleBeanExtra))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("PushHttp", "发送透传失败：");
                        if (listener != null) {
                            listener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            PushBasicRes pushBasicRes = new Gson().fromJson(res, PushBasicRes.class);
                            if (pushBasicRes != null) {
                                if (listener != null) {
                                    listener.result(pushBasicRes.getCode() == 0, pushBasicRes.getMsg());
                                }
                            } else {
                                if (listener != null) {
                                    listener.result(false, "");
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.result(false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Returns the SHA-256 digest of strText as 64 lowercase hex characters, 32 bytes at two
     * characters each. It returns an empty string if any step throws, for example on a null
     * strText.
     */
    private static String SHA256(final String strText) {
        String strResult;
        try {
            // 创建加密对象 并傳入加密類型
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // 传入要加密的字符串
            messageDigest.update(strText.getBytes("UTF-8"));
            // 將 byte 結果轉換爲十六進制 string
            strResult = byte2Hex(messageDigest.digest());
        } catch (Exception e) {
            // The error goes to standard output, not to LogUtil, and the caller sees only the
            // empty result.
            System.out.println("getSHA256 is error" + e.getMessage());
            strResult = "";
        }
        return strResult;
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns the signed byte into 0..255. Byte -1 becomes 255 and "ff", whereas
            // without the mask toHexString(-1) would give "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            // Values below 16 give one digit, so a 0 is prefixed. Byte 10 gives "a" and is written
            // as "0a", which keeps every byte at two characters.
            if (temp.length() == 1) {
                stringBuilder.append("0");

            }
            stringBuilder.append(temp);

        }
        return stringBuilder.toString();

    }
}
