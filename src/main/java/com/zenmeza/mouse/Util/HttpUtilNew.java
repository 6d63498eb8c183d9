/*
 * Sends JSON commands to the backend through OkHttpUtils and turns the replies into listener
 * callbacks. Each public call fills a data object and hands it to post, which wraps it and sends
 * it. User calls read the result code and store the registered flag on success. Script calls read
 * the script list. Network errors and parse failures become a false result or an empty list.
 */
package com.zenmeza.mouse.Util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Share.Bean.DownloadFileBeanRes;
import com.zenmeza.mouse.Share.Bean.SearchFileBeanRes;
import com.zenmeza.mouse.Share.Bean.UploadFileBean;
import com.zenmeza.mouse.Share.inteface.OnDownListener;
import com.zenmeza.mouse.Share.inteface.OnSearchListener;
import com.zenmeza.mouse.inteface.OnBasicListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 后台接口：用户注册与查找、脚本库搜索与下载。地址取自 DataUtil.getServerUrl，
 * 报文为 {head{cmd, session_id, time_stamp}, body{data{...}}}，返回另带 body.result{errcode, errmsg}，errcode "0" 为成功
 */
public class HttpUtilNew {
    /**
     * Created eagerly. The object has no fields, so the singleton only gives callers one shared
     * entry point.
     */
    private static final HttpUtilNew ourInstance = new HttpUtilNew();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    private HttpUtilNew() {
    }

    public void regist(OnBasicListener listener) {
        // Same request as findUserBean apart from cmd, and a success also sets the registered
        // flag.
        user("regist", listener);
    }

    /**
     * 后台已有本机用户时记为已注册；listener 可为 null
     */
    public void findUserBean(OnBasicListener listener) {
        user("find_user", listener);
    }

    private void user(String cmd, final OnBasicListener listener) {
        JsonObject data = new JsonObject();
        // 设备ID作帐号
        data.addProperty("account_id", PhoneUtil.getIMEI(MyApp.getContext()));
        post(cmd, data, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    // A network failure reports false with an empty message and leaves the stored
                    // flag unchanged.
                    listener.result(false, "");
                }
            }

            @Override
            public void onResponse(String res) {
                // These defaults hold when the reply fails to parse: ok stays false and msg stays
                // "".
                boolean ok = false;
                String msg = "";
                try {
                    // Only the result block is read, using UploadFileBean's layout. A reply
                    // without body or result throws NullPointerException, which the catch absorbs.
                    UploadFileBean.BodyBean.ResultBean result = new Gson().fromJson(res, UploadFileBean.class).getBody().getResult();
                    // errcode is compared as the string "0", and writing the comparison this way
                    // round also handles a null errcode.
                    ok = "0".equals(result.getErrcode());
                    msg = result.getErrmsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ok) {
                    // The flag is only ever set to true here, so a failed reply does not undo an
                    // earlier registration.
                    DataUtil.setUserRetist(MyApp.getContext(), true);
                }
                if (listener != null) {
                    listener.result(ok, msg);
                }
            }
        });
    }

    /**
     * 按分类（"0"~"5"）或关键字搜索脚本，不用的条件传 null；失败时返回空列表
     */
    public void searchScript(String typeCode, String name, final OnSearchListener listener) {
        JsonObject data = new JsonObject();
        // A null argument still sends its key, with a JSON null value.
        data.addProperty("script_type_code", typeCode);
        data.addProperty("script_name", name);
        post("search_script", data, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the user calls, the listener is used without a null check, so it must not
                // be null.
                listener.result(new ArrayList<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean>());
            }

            @Override
            public void onResponse(String res) {
                List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list = new ArrayList<>();
                try {
                    // Any exception while parsing keeps the empty list created above.
                    list = new Gson().fromJson(res, SearchFileBeanRes.class).getBody().getData().getScript_list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.result(list);
            }
        });
    }

    /**
     * 下载脚本：列表里是整个宏（script_context）；失败时返回空列表
     */
    public void downScript(String scriptID, final OnDownListener listener) {
        JsonObject data = new JsonObject();
        data.addProperty("script_id", scriptID);
        post("down_script", data, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Same failure rule as searchScript: a non-null listener is required, and it
                // receives an empty list.
                listener.result(new ArrayList<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean>());
            }

            @Override
            public void onResponse(String res) {
                List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> list = new ArrayList<>();
                try {
                    // Parsing follows DownloadFileBeanRes's layout, and any exception keeps the
                    // empty list.
                    list = new Gson().fromJson(res, DownloadFileBeanRes.class).getBody().getData().getScript_list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.result(list);
            }
        });
    }

    /**
     * The URL and session ID are read from DataUtil on every call, so values saved there take
     * effect on the next request.
     */
    private void post(String cmd, JsonObject data, StringCallback callback) {
        JsonObject head = new JsonObject();
        head.addProperty("cmd", cmd);
        head.addProperty("session_id", DataUtil.getSessionID(MyApp.getContext()));
        // The timestamp is the current time in milliseconds since the epoch, sent as a string.
        head.addProperty("time_stamp", System.currentTimeMillis() + "");
        JsonObject body = new JsonObject();
        body.add("data", data);
        JsonObject request = new JsonObject();
        request.add("head", head);
        request.add("body", body);
        // The request is asynchronous: post returns at once, and the result arrives later through
        // the callback's onError or onResponse.
        OkHttpUtils.postString()
                .url(DataUtil.getServerUrl(MyApp.getContext()))
                .content(request.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }
}
