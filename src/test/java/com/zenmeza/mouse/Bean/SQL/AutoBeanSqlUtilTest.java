/*
 * Round-trips macros through AutoBeanSqlUtil's database. The first test saves a macro with two
 * actions and an execute bean, initialises the helper again, and requires the macro read back to
 * turn into the same Gson JSON. The second checks three things: adding with an existing ID
 * replaces the entry, a group lookup returns only that group, and deleting by ID removes the
 * entry.
 */
package com.zenmeza.mouse.Bean.SQL;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AutoBeanSqlUtilTest {
    /**
     * The util is a shared instance, so initDbHelp before each test points it at that test's
     * application.
     */
    private final AutoBeanSqlUtil mSql = AutoBeanSqlUtil.getInstance();

    @Before
    public void open() {
        mSql.initDbHelp(RuntimeEnvironment.getApplication());
    }

    private static AutoBean macro(String autoID, String group, String name) {
        List<ActionBean> actions = new ArrayList<>();
        // The two actions differ in their flags, text and detail, so the round trip covers
        // booleans, empty strings and a JSON detail; the ExecuteBean adds a nested object.
        actions.add(new ActionBean("a1", "Click_one", "单击", "", autoID, 5, true, 0, "t", true, true, "{\"pointX0\":10}"));
        actions.add(new ActionBean("a2", "Tip_dialog", "弹窗提示", "备注", autoID, 1, false, 1, "t", false, false, ""));
        return new AutoBean(null, autoID, "1", name, "aWNvbg==", "说明", group, "", 3, true, true, false, "admin", "", "", 2,
                new ExecuteBean("2", "通知文字触发", "早#晚"), null, actions);
    }

    @Test
    public void macroComesBackWholeAfterReopening() {
        AutoBean saved = macro("1", "auto", "m");
        mSql.add(saved);

        // Initialising again means the read follows a reopen of the helper.
        mSql.initDbHelp(RuntimeEnvironment.getApplication());

        // Comparing the Gson JSON checks every serialised field at once.
        assertEquals(new Gson().toJson(saved), new Gson().toJson(mSql.searchByID("1")));
    }

    @Test
    public void addReplacesSameIdGroupsFilterAndDeleteRemoves() {
        // Two adds with ID 1 leave one auto macro, named new; with the global macro the total is
        // 2.
        mSql.add(macro("1", "auto", "old"));
        mSql.add(macro("1", "auto", "new"));
        mSql.add(macro("2", "global", "g"));

        List<AutoBean> autos = mSql.searchAllByGroup("auto");
        assertEquals(1, autos.size());
        assertEquals("new", autos.get(0).getAutoName());
        assertEquals(2, mSql.searchAll().size());

        mSql.delByID("1");
        assertNull(mSql.searchByID("1"));
        assertEquals(0, mSql.searchAllByGroup("auto").size());
    }
}
