/*
 * Checks that MainActivityHelper.disableShiftMode clears the support library's private
 * mShiftingMode flag on a bottom navigation bar with four tabs, reading the flag by reflection
 * before and after the call.
 */
package com.zenmeza.mouse.Activity;

import android.app.Application;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.view.ContextThemeWrapper;

import com.zenmeza.mouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHelperTest {

    @Test
    public void disableShiftModeTurnsOffShiftingOfFourTabs() throws Exception {
        // The view reads theme attributes when it is built, so it needs a context themed with
        // AppTheme.
        BottomNavigationView nav = new BottomNavigationView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Four items are used because the support library turns shifting mode on when there are
        // more than three, which the first assertion confirms.
        for (int i = 0; i < 4; i++) {
            nav.getMenu().add(0, i, i, "tab" + i);
        }
        // The menu view holding the item views is the bar's first child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) nav.getChildAt(0);
        // The flag is private, so the test reads it by reflection.
        Field shifting = BottomNavigationMenuView.class.getDeclaredField("mShiftingMode");
        shifting.setAccessible(true);
        assertTrue(shifting.getBoolean(menuView));

        MainActivityHelper.disableShiftMode(nav);

        assertFalse(shifting.getBoolean(menuView));
    }
}
