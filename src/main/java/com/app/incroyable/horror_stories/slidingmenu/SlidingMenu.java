package com.app.incroyable.horror_stories.slidingmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A menu behind the screen's content that slides in from the side and out again. Mode 0 puts it
 * on the left, 1 on the right; touch mode 2 lets only toggle open it.
 */
public class SlidingMenu extends DrawerLayout {
    public View menu;
    public int behindOffset;
    public int gravity = Gravity.START;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** The menu covers the screen but for the behind offset. */
    public void setMenu(View menu) {
        if (this.menu != null) {
            removeView(this.menu);
        }
        this.menu = menu;
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        addView(menu, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
    }

    public void toggle(boolean animate) {
        if (isDrawerOpen(gravity)) {
            closeDrawer(gravity, animate);
        } else {
            openDrawer(gravity, animate);
        }
    }

    public void setShadowWidthRes(int resId) {
        setDrawerElevation(getResources().getDimensionPixelSize(resId));
    }

    public void setShadowDrawable(int resId) {
        setDrawerShadow(resId, Gravity.START);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /** How dark the content grows as the menu slides over it, from 0 to 1. */
    public void setFadeDegree(float degree) {
        setScrimColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    public void setTouchModeAbove(int mode) {
        setDrawerLockMode(mode == 2 ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }

    public void setMode(int mode) {
        gravity = mode == 1 ? Gravity.END : Gravity.START;
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).gravity = gravity;
            menu.requestLayout();
        }
    }
}
