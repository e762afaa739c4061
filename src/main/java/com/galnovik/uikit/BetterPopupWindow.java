/*
 * Wraps a PopupWindow that is sized to its content, focusable and closed by outside touches, and
 * places it relative to an anchor view. Content is built lazily: the first show calls the
 * subclass's onCreate, which must call setContentView, or onCreate runs again on every show.
 */
package com.galnovik.uikit;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown beside its anchor view. Subclasses build the content in onCreate, which runs
 * before the first show; a touch outside the popup closes it.
 */
public abstract class BetterPopupWindow {

    protected View anchor;
    private PopupWindow window;

    public BetterPopupWindow(View anchor) {
        this.anchor = anchor;
        window = new PopupWindow(anchor.getContext());
        // A fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    protected abstract void onCreate();

    public void setContentView(View root) {
        window.setContentView(root);
    }

    /**
     * Shows the popup at the anchor's place on screen, moved by the offsets.
     */
    public void showLikeQuickAction(int xOffset, int yOffset) {
        if (window.getContentView() == null) {
            onCreate();
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // NO_GRAVITY makes x and y the screen position of the popup's top-left corner, here the
        // anchor's top-left corner plus the offsets; an anchor at (40, 300) with offsets (0, -150)
        // shows the popup at (40, 150).
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset,
                location[1] + yOffset);
    }
}
