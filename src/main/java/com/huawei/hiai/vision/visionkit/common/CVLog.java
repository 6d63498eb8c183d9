/*
 * Logging front end over android.util.Log. Every message is written under the single tag "CVLog",
 * with the caller's tag folded into the message text and the text escaped by encodeLog. Debug and
 * verbose output are switched on once at class load from a system property check, while info,
 * warning and error output are always on. Debug string messages are split into 2000-character
 * pieces. Error calls that carry a JSONException or one of several listed exception types log one
 * line with no stack trace.
 */
package com.huawei.hiai.vision.visionkit.common;

import android.util.Log;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.util.ConcurrentModificationException;
import java.util.MissingResourceException;
import java.util.jar.JarException;

import org.json.JSONException;

public abstract class CVLog{
    public static final String TAG = "CVLog";

    /**
     * Overwritten by init during class loading, so this default is never consulted by any logging
     * call.
     */
    private static boolean Logd = false;

    private static boolean Logv = false;

    private static boolean Logi = true;

    private static boolean Logw = true;

    private static boolean Loge = true;

    private static final int MAX_STRING_LEN = 2000;
    
    static{
        // Runs once at class load, so later changes to the debug property are not seen until the
        // process restarts.
        init();
    }

    private static void init(){
        Logd = CVSystemPropertiesUtil.isDebugOn();
        // Verbose output is tied to the debug switch and has no separate setting.
        Logv = Logd;
    }

    public static void v(String tag, String msg){
        if (Logv) {
            Log.v(TAG, encodeLog(tag + ": " + msg));
        }
    }

    public static void d(String tag, String msg){
        if (Logd) {
            // Only this overload splits long text; every other overload passes the whole message
            // to Log in one call.
            printLongLog(TAG, tag + ": " + msg);
        }
    }

    public static void d(String tag, Throwable exception){
        if (Logd) {
            Log.d(TAG, encodeLog(tag + ": "), exception);
        }
    }

    public static void d(String tag, String msg, Throwable exception){
        if (Logd) {
            Log.d(TAG, encodeLog(tag + ": " + msg), exception);
        }
    }

    public static void i(String tag, String msg){
        if (Logi) {
            Log.i(TAG, encodeLog(tag + ": " + msg));
        }
    }
    
    public static void i(String tag, Throwable exception){
        if (Logi) {
            Log.i(TAG, encodeLog(tag + ": "), exception);
        }
    }
    
    public static void i(String tag, String msg, Throwable exception){
        if (Logi) {
            Log.i(TAG, encodeLog(tag + ": " + msg), exception);
        }
    }

    public static void w(String tag, String msg){
        if (Logw) {
            Log.w(TAG, encodeLog(tag + ": " + msg));
        }
    }
    
    public static void w(String tag, Throwable exception){
        if (Logw) {
            Log.w(TAG, encodeLog(tag + ": "), exception);
        }
    }
    
    public static void w(String tag, String msg, Throwable exception){
        if (Logw) {
            Log.w(TAG, encodeLog(tag + ": " + msg), exception);
        }
    }

    public static void e(String tag, String msg){
        if (Loge) {
            Log.e(TAG, encodeLog(tag + ": " + msg));
        }
    }

    public static void e(String tag, Throwable tr){
        if (!Loge) {
            return;
        }
        String newTag = tag + ": ";
        // isAssignableFrom also matches subclasses. For these only the tag and message plus a
        // fixed suffix are logged, and the exception text and stack trace are dropped.
        if (tr != null && JSONException.class.isAssignableFrom(tr.getClass())) {
            Log.e(TAG, encodeLog(newTag) + " from JSONException!");
        } else {
            // For the listed exception types only the class name is appended, so their message and
            // stack trace are left out of the log.
            if (tr != null && isSensitiveException(tr)) {
                Log.e(TAG, encodeLog(newTag) + tr.getClass());
            } else if (tr != null){
                Log.e(TAG, encodeLog(newTag), tr);
            } else{
                // With a null throwable the text "null" is appended so the line still shows that
                // no exception was given.
                Log.e(TAG, encodeLog(newTag) + "null");
            }
        }
    }

    public static void e(String tag, String msg, Throwable tr){
        if (!Loge) {
            return;
        }
        String newTag = tag + ": " + msg;
        if (tr != null && JSONException.class.isAssignableFrom(tr.getClass())) {
            Log.e(TAG, encodeLog(newTag) + " from JSONException!");
        } else {
            if (tr != null && isSensitiveException(tr)) {
                Log.e(TAG, encodeLog(newTag) + tr.getClass());
            } else if (tr != null){
                Log.e(TAG, encodeLog(newTag), tr);
            } else{
                Log.e(TAG, encodeLog(newTag) + "null");
            }
        }

    }

    private static void printLongLog(String tag, String msg){
        int end;
        // Example: a 4500-character message prints pieces [0, 2000), [2000, 4000) and [4000,
        // 4500). Each piece is escaped after splitting, so an escaped piece can exceed 2000
        // characters. An empty message prints nothing.
        for (int start = 0; start < msg.length(); start = end) {
            end = start + MAX_STRING_LEN;
            Log.d(tag, encodeLog(msg.length() <= end ? msg.substring(start) : msg.substring(start, end)));
        }
    }

    /**
     * 返回编码后的字符串
     * @param log 要编码的字符串
     * @return 编码后字符串
     */
    private static String  encodeLog(String log){
        String tmp = log;
        // '%' must be escaped first; otherwise the "%24", "%0D" and "%0A" inserted below would
        // have their '%' escaped again.
        if (tmp.indexOf('%') >= 0) {
            tmp = tmp.replace("%", "%25");
        }
        if (tmp.indexOf('$') >= 0) {
            tmp = tmp.replace("$", "%24");
        }
        // Replacing CR and LF keeps each call on a single log line, so a message cannot forge
        // extra lines.
        if (tmp.indexOf('\r') >= 0) {
            tmp = tmp.replace("\r", "%0D");
        }
        if (tmp.indexOf('\n') >= 0) {
            tmp = tmp.replace("\n", "%0A");
        }
        // Everything from the first occurrence of the JSONException class name onward is dropped
        // and replaced by the fixed suffix.
        int index = tmp.indexOf("org.json.JSONException");
        if (index != -1) {
            tmp = tmp.substring(0, index) + " from JSONException!";
        }
        return tmp;
    }
    
    /**
     * 对于遇到的敏感异常，我们需要将其输出减少至一行
     */
    private static boolean isSensitiveException(Throwable tr){
        // Matches each listed type and its subclasses, including two Error types as well as
        // exceptions.
        return (FileNotFoundException.class.isAssignableFrom(tr.getClass())
                || JarException.class.isAssignableFrom(tr.getClass())
                || MissingResourceException.class.isAssignableFrom(tr.getClass())
                || ConcurrentModificationException.class.isAssignableFrom(tr.getClass())
                || BindException.class.isAssignableFrom(tr.getClass())
                || OutOfMemoryError.class.isAssignableFrom(tr.getClass())
                || StackOverflowError.class.isAssignableFrom(tr.getClass()));
    }
}
