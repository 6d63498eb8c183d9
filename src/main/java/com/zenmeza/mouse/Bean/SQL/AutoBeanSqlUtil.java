/*
 * Stores macros in a SQLite file, one row per autoID, with the whole AutoBean kept as Gson JSON
 * beside the two columns used for lookup. initDbHelp must run once before any other call, since
 * every method goes through mHelper.
 */
package com.zenmeza.mouse.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 宏的数据库：一行一个宏，按 autoID 唯一，整个 AutoBean（动作、触发、图标）以 Gson 存在 json 列
 */
public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    private SQLiteOpenHelper mHelper;
    private Gson mGson = new Gson();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Schema version 1 with an empty onUpgrade, so a higher version number would leave the
        // existing table as it is.
        mHelper = new SQLiteOpenHelper(context, "auto.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE auto (autoID TEXT PRIMARY KEY, groupID TEXT, json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 新增，autoID 已存在时替换
     */
    public void add(AutoBean autoBean) {
        ContentValues values = new ContentValues();
        values.put("autoID", autoBean.getAutoID());
        values.put("groupID", autoBean.getGroupID());
        values.put("json", mGson.toJson(autoBean));
        // replace is SQLite's INSERT OR REPLACE, so saving a bean whose autoID already exists
        // overwrites that row instead of failing.
        mHelper.getWritableDatabase().replace("auto", null, values);
    }

    public void delByID(String autoID) {
        mHelper.getWritableDatabase().delete("auto", "autoID = ?", new String[]{autoID});
    }

    public AutoBean searchByID(String autoID) {
        List<AutoBean> list = search("autoID = ?", autoID);
        // autoID is the primary key, so the list holds at most one bean; null means no row
        // matched.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<AutoBean> searchAll() {
        return search(null);
    }

    public List<AutoBean> searchAllByGroup(String groupID) {
        return search("groupID = ?", groupID);
    }

    private List<AutoBean> search(String selection, String... args) {
        List<AutoBean> list = new ArrayList<>();
        // No orderBy is given, so rows come back in SQLite's own order; sortNum sits inside the
        // JSON and is not applied here.
        Cursor cursor = mHelper.getReadableDatabase().query("auto", new String[]{"json"}, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            list.add(mGson.fromJson(cursor.getString(0), AutoBean.class));
        }
        cursor.close();
        return list;
    }
}
