/*
 * Runs the app's server-backed jobs against local servers that are started on free ports before
 * each test. The backend URL is stored through DataUtil, the push client's base URL is set
 * directly, and the HTTP proxy system properties send OCR requests to the OCR server. The
 * answering helper adds a server that gives one fixed answer, for the gzip and error cases. Each
 * test waits on a flag, an adapter, a log count or listener results through MainLooper.idleUntil.
 * Every server is stopped and the proxy properties cleared after each test.
 */
package com.zenmeza.mouse;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.sun.net.httpserver.HttpServer;
import com.zenmeza.mouse.Activity.LibActivity;
import com.zenmeza.mouse.Activity.MainActivity;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Share.SearchShareActivity;
import com.zenmeza.mouse.Util.CarNumUtil;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.PhoneUtil;
import com.zenmeza.mouse.inteface.OnBasicListener;
import com.zenmeza.mouse.jpush.DemoIntentService;
import com.zenmeza.mouse.jpush.PushHttp;
import com.zenmeza.mouse.jpush.PushTemplate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import server.BackendServer;
import server.GetuiServer;
import server.OcrDemoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that talk to servers, each against its stand-in in stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer own;

    /** A server of the test's own on 127.0.0.1 that gives every request the one JSON answer, gzipped if asked to. */
    private HttpServer answering(final String json, final boolean gzip) throws IOException {
        // Port 0 lets the system pick a free port, read back through getAddress; the server is
        // kept in own so stopServers can stop it.
        own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The try block closes the GZIPOutputStream before the body's size is read, so the
            // gzip trailer is written and the length counts it.
            try (OutputStream out = gzip ? new GZIPOutputStream(body) : body) {
                out.write(json.getBytes("UTF-8"));
            }
            // The Content-Encoding header tells the client whether to inflate the body; identity
            // sends the bytes as they are.
            exchange.getResponseHeaders().set("Content-Encoding", gzip ? "gzip" : "identity");
            // Passing the exact byte count gives a fixed-length response, so the client reads the
            // whole body without chunking.
            exchange.sendResponseHeaders(200, body.size());
            exchange.getResponseBody().write(body.toByteArray());
            exchange.close();
        });
        own.start();
        return own;
    }

    @Before
    public void startServers() throws Exception {
        // Gives secure settings a fixed ANDROID_ID for any job that reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        // start(0) returns the port it picked, and that port becomes the app's server URL.
        DataUtil.setServerUrl(app, "http://127.0.0.1:" + BackendServer.start(0));
        PushHttp.baseUrl = "http://127.0.0.1:" + GetuiServer.start(0) + "/v2/";
        // The proxy properties route plain-HTTP requests that use the JVM's default proxy choice
        // through the OCR server, without their URLs being changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + OcrDemoServer.start(0));
    }

    @After
    public void stopServers() {
        BackendServer.stop();
        GetuiServer.stop();
        OcrDemoServer.stop();
        if (own != null) {
            own.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void firstLaunchRegistersTheUser() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Registration at start is done once DataUtil.getUserRetist turns true; the backend must
        // then hold a user under the phone's IMEI.
        MainLooper.idleUntil(() -> DataUtil.getUserRetist(app));
        assertTrue(BackendServer.hasUser(PhoneUtil.getIMEI(app)));
    }

    @Test
    public void libraryListsATypeAndAKeywordAndADownloadBecomesAMacro() throws Exception {
        List<ActionBean> actions = Collections.singletonList(new ActionBean("a1", "Click_one", "单击", "", "m1", 5, true, 0, "t", true, true, "{\"pointX0\":10}"));
        String macro = new Gson().toJson(new AutoBean(null, "m1", "0", "打卡", "", "上班", "", "", 1, true, true, false, "t", "", "", 0, null, null, actions));
        // The two scripts are stored under types 0 and 2 with the same macro JSON; the list
        // LibActivity shows first must hold only one entry, 打卡.
        BackendServer.addScript("0", "打卡", "上班", macro);
        BackendServer.addScript("2", "记账", "", macro);

        LibActivity lib = Robolectric.buildActivity(LibActivity.class).setup().get();
        ListView list = lib.findViewById(R.id.id_listview);
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("打卡", ((TextView) item.findViewById(R.id.id_name)).getText().toString());
        // The download button stores the macro, and its action list must equal the uploaded one
        // field for field.
        item.findViewById(R.id.id_down).performClick();
        MainLooper.idleUntil(() -> !AutoBeanSqlUtil.getInstance().searchAllByGroup("auto").isEmpty());
        assertEquals(new Gson().toJson(actions), new Gson().toJson(AutoBeanSqlUtil.getInstance().searchByID("m1").getActionList()));

        ((ViewGroup) lib.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        // The title bar's menu slot opens a search dialog. The text 记 at child 1 of its layout is
        // the keyword, and confirming starts SearchShareActivity, which must list only 记账.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.id_layout)).getChildAt(1)).setText("记");
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent search = shadowOf(lib).getNextStartedActivity();
        ListView found = Robolectric.buildActivity(SearchShareActivity.class, search).setup().get().findViewById(R.id.id_listview);
        MainLooper.idleUntil(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("记账", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.id_name)).getText().toString());
    }

    @Test
    public void bindAliasEndsInASessionCheckPushAcceptedByGetui() throws Exception {
        // setupService creates the service; a client ID followed by a bind-alias result starts the
        // session-check push, which the push server records in accepted.
        DemoIntentService service = Robolectric.setupService(DemoIntentService.class);
        service.onReceiveClientId(app, "client1");
        service.onReceiveCommandResult(app, new BindAliasCmdMessage(10010, "sn1", 0));
        MainLooper.idleUntil(() -> !GetuiServer.accepted.isEmpty());
        // The last accepted request must start with the single-alias path, hold the IMEI in its
        // alias array, and carry the session-check key and the current session ID.
        String push = GetuiServer.accepted.get(GetuiServer.accepted.size() - 1);
        assertTrue(push, push.startsWith("/v2/YOUR_GETUI_APP_ID/push/single/alias ")
                && push.contains("\"alias\":[\"" + PhoneUtil.getIMEI(app) + "\"]")
                && push.contains("PUSH_ADMIN_CHECKSESSIONID") && push.contains(DataUtil.getSessionID(app)));
    }

    @Test
    public void plateIsReadFromAnImage() throws Exception {
        // Draws ABC123 in 64 px text with Paint's default black on a 400x120 white canvas and
        // saves it as PNG for the OCR call.
        Bitmap bitmap = Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText("ABC123", 20, 85, paint);
        File file = File.createTempFile("plate", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CarNumUtil.getInstance().OCR(file.getAbsolutePath());
        // The job logs twice under the CarNumUtil tag, and the second entry, holding the answer,
        // must carry the plate number.
        MainLooper.idleUntil(() -> ShadowLog.getLogsForTag("CarNumUtil").size() == 2);
        String log = ShadowLog.getLogsForTag("CarNumUtil").get(1).msg;
        assertTrue(log, log.contains("\"number\":\"ABC123\""));
    }

    @Test
    public void plateIsReadFromAGzippedAnswer() throws Exception {
        // Points the proxy at a server with a gzipped answer after @Before set it, so the client
        // must inflate the body to find the number. The image file is left empty because that
        // answer does not depend on it.
        System.setProperty("http.proxyPort", "" + answering("{\"errno\":0,\"msg\":\"success\",\"data\":{\"words_result\":{\"number\":\"ABC123\"}}}", true).getAddress().getPort());
        CarNumUtil.getInstance().OCR(File.createTempFile("plate", ".png").getAbsolutePath());
        MainLooper.idleUntil(() -> ShadowLog.getLogsForTag("CarNumUtil").size() == 2);
        String log = ShadowLog.getLogsForTag("CarNumUtil").get(1).msg;
        assertTrue(log, log.contains("\"number\":\"ABC123\""));
    }

    @Test
    public void aFailedPushIsToldToItsListener() throws Exception {
        List<Boolean> results = new ArrayList<>();
        // Each listener call appends its success flag, so the list's size counts the answers
        // received.
        OnBasicListener listener = (isSuccess, msg) -> results.add(isSuccess);
        List<String> aliases = Collections.singletonList(PhoneUtil.getIMEI(app));
        // the combined type in a batch, against the stand-in
        PushTemplate.pushList("app1", "key1", "secret1", PushTemplate.PushType.NoticAndExtra, aliases, "t", "m", "e", listener);
        // Waits for the batch's answer, which the final assertion requires to be false as well.
        MainLooper.idleUntil(() -> results.size() == 1);
        // Getui's auth answers an error without a data object
        PushHttp.baseUrl = "http://127.0.0.1:" + answering("{\"code\":20001,\"msg\":\"sign error\"}", false).getAddress().getPort() + "/v2/";
        // The base URL now points at a server that answers every request with an auth error and no
        // data object, and both the single push and the batch must report false.
        PushTemplate.push("app1", "key1", "secret1", PushTemplate.PushType.OnlyExtra, aliases.get(0), "t", "m", "e", listener);
        PushTemplate.pushList("app1", "key1", "secret1", PushTemplate.PushType.OnlyNotic, aliases, "t", "m", "e", listener);
        MainLooper.idleUntil(() -> results.size() == 3);
        // Three answers in total: the first batch, the single push and the second batch, each
        // reported as a failure.
        assertEquals(Arrays.asList(false, false, false), results);
    }
}
