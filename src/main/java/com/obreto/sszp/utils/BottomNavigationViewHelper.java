/*
 * Makes every bottom navigation item keep its label visible and stop shifting when selected, by
 * reaching into the view's internal menu view and switching shifting off item by item. Call it
 * after the menu has been inflated, since it changes only the items that exist then.
 */
package com.obreto.sszp.utils;

import android.annotation.SuppressLint;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

/**
 * 去掉底部导航栏的位移效果，始终显示文字
 */
public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the menu view is the first child of BottomNavigationView; a different layout
        // makes this cast throw.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            // setShifting and updateMenuView are library-internal APIs, hence the RestrictedApi
            // suppression.
            item.setShifting(false);
        }
        // Re-lays out the items so the label mode and the shifting change show right away.
        menuView.updateMenuView();
    }
}
